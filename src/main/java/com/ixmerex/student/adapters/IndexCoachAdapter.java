/*
 * Binds coach items into the star-coach row layout. Each Holder looks up its views once in
 * onFindView, then onBindData fills them from a Coach: it computes a good-rating percentage and
 * picks the avatar and album images, falling back to default drawables. The show flag passed to
 * the constructor chooses between two row styles: one with the price, or one without the price
 * that has a blank view under the last row. Row clicks go to the OnIndexCoachClickListener
 * supplied at construction.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.utils.MyLogUtils;
import com.souvi.framework.utils.ParseUtils;
import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.squareup.picasso.Picasso;
import com.ixmerex.student.R;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.utils.HttpUtil;

public class IndexCoachAdapter extends SimpleAdapter<Coach> {
    private OnIndexCoachClickListener listener;
    /**
     * When true, the price is shown and the blank view is hidden; when false, the price and its
     * label are hidden and the blank view shows only under the last row.
     */
    private Boolean show;//为了判断首页是显示星级教练 还是显示教练列表(控制view的显示隐藏)

    public IndexCoachAdapter(Context context, OnIndexCoachClickListener listener, Boolean show) {
        super(context, R.layout.item_star_coach);
        this.listener = listener;
        this.show = show;
    }

    @Override
    public ViewHolder<Coach> getViewHolder() {
        return new Holder();
    }

    public class Holder extends ViewHolder<Coach> {
        private View root;
        private RoundedImageView mIcon;
        private ImageView mSex, mPic;
        private TextView mUsername, mGoodRates, mBargin, mPrice, mPriceIndic;
        private View mBlankView;

        public ImageView getImage() {
            return mPic;
        }

        @Override
        public void onFindView(View view) {
            root = view;
            mIcon = (RoundedImageView) root.findViewById(R.id.isc_user_icon);
            mSex = (ImageView) root.findViewById(R.id.isc_sex);
            mUsername = (TextView) root.findViewById(R.id.isc_username);
            mGoodRates = (TextView) root.findViewById(R.id.isc_good_rates);
            mBargin = (TextView) root.findViewById(R.id.isc_bargin);
            mPic = (ImageView) root.findViewById(R.id.isc_pic);
            mPrice = (TextView) root.findViewById(R.id.isc_price);
            mPriceIndic = (TextView) root.findViewById(R.id.isc_price_indic);
            mBlankView = root.findViewById(R.id.isc_blank);
        }

        @Override
        public void onBindData(final Coach data) {
            if (data == null) {
                MyLogUtils.i("data is null");
            } else {
                //设置教练头像
                if (data.getHeadImg() != null && !"".equals(data.getHeadImg().trim())) {
                    // A non-blank URL is loaded with Picasso, with the default icon shown until
                    // the image arrives; a null or whitespace-only URL sets the default icon
                    // directly.
                    Picasso.with(context).load(data.getHeadImg())
                            .placeholder(R.drawable.icon_default)
                            .into(mIcon);
                } else {
                    mIcon.setImageResource(R.drawable.icon_default);
                }
                mUsername.setText(data.getTeacherName());
                mBargin.setText(data.getOrderCount() + "单");
                // Code 20 sets the man icon and 21 the woman icon; any other value leaves the icon
                // as it was.
                switch (data.getSex()) {
                    case 20:
                        mSex.setImageResource(R.drawable.man);
                        break;
                    case 21:
                        mSex.setImageResource(R.drawable.woman);
                        break;
                    default:
                        break;
                }
                //判断评价总数是否为零
                int allEvaCount = data.getReputablyCount() + data.getModerateCount() + data.getNegativeCount();
                if (allEvaCount == 0) {
                    mGoodRates.setText("0%");
                } else {
                    // The good share is derived by subtraction so the three parts add up to 100.
                    // Example: 1 good, 1 moderate and 1 negative give a total of 3, so med =
                    // round(33.3) = 33, neg = 33, and the text shows 34%. The float division keeps
                    // the ratios from truncating to zero.
                    int med = Math.round((data.getModerateCount() / Float.parseFloat("" + allEvaCount) * 100));
                    int neg = Math.round((data.getNegativeCount() / Float.parseFloat("" + allEvaCount) * 100));
                    mGoodRates.setText((100 - med - neg) + "%");
                }

                // Only the first entry parsed from the album string is used. A blank entry falls
                // back to default_pic; otherwise HttpUtil loads it with the same fallback.
                String firstImg = ParseUtils.parseImgStr(data.getPhotoAlbumImg())[0];
                if ("".equals(firstImg.trim())) {
                    mPic.setImageResource(R.drawable.default_pic);
                } else {
                    HttpUtil.loadImage(firstImg, mPic, R.drawable.default_pic);
                }
                //首页显示教练列表时 才会显示价格
                if (show) {
                    mPrice.setText(data.getPrice() + "");
                    mBlankView.setVisibility(View.GONE);
                } else {
                    //首页显示 星级教练列表, 则把最后一个后面的空白界面显示出来
                    if (position == getList().size() - 1) {
                        mBlankView.setVisibility(View.VISIBLE);
                    } else {
                        mBlankView.setVisibility(View.GONE);
                    }
                    mPrice.setVisibility(View.INVISIBLE);
                    mPriceIndic.setVisibility(View.INVISIBLE);
                }

            }

            // The listener is set outside the null check, so clicking a row bound with null data
            // still passes null to the listener.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onIndexCoachClickListener(data);
                }
            });

        }
    }

    public interface OnIndexCoachClickListener {
        void onIndexCoachClickListener(Coach coach);
    }
}
