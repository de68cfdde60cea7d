/*
 * Lists coupons for selection, with the same row look and state rules as a plain coupon list but
 * built on SimpleAdapter holders. Each bind fills the row from the coupon, sets a click handler
 * that hands the coupon, the row's round select view, its position and the row root to the
 * listener, then styles the row from its state and from the end date compared with the time given
 * at construction.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.souvi.framework.utils.TimeUtil;
import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;
import com.ixmerex.student.model.CouponListResponse;
import com.ixmerex.student.views.CircleImageView;

public class DiscountAdapter extends SimpleAdapter<CouponListResponse.Coupon> {
    /**
     * State codes matched against Coupon.getState in onBindData.
     */
    public static final int STATE_NOUSE = 0;
    public static final int STATE_INUSE = 1;
    public static final int STATE_TIMEOUT = 2;
    private OnItemClickListener listener;
    /**
     * Reference time; a coupon ending before it is drawn as expired whatever its state.
     */
    private final long mTime;
    private final int price;
    /**
     * Kept for callers through the getter and setter only; it is null until setIsNextPage is
     * called.
     */
    private Boolean isNextPage;

    public DiscountAdapter(Context context, OnItemClickListener onItemClickListener, long time, int price) {
        super(context, R.layout.item_discount_list);
        this.listener = onItemClickListener;
        this.mTime = time;
        this.price = price;
    }

    public Boolean getIsNextPage() {
        return isNextPage;
    }

    public void setIsNextPage(Boolean isNextPage) {
        this.isNextPage = isNextPage;
    }

    public interface OnItemClickListener {
        /**
         * The select view passed is the tapped row's cb_for_select view, so the receiver can
         * change the mark of that exact row.
         */
        void onItemClick(CouponListResponse.Coupon coupon, CircleImageView circleImageView, int pos, View root);
    }

    @Override
    public ViewHolder<CouponListResponse.Coupon> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<CouponListResponse.Coupon> {

        private View mRoot;
        private TextView mTitle;
        private TextView mDate;
        private TextView mUseCondition;
        private TextView mPrice;
        private TextView mPriceTag;
        private ImageView mIconOut;
        private RelativeLayout mContainer;
        private CircleImageView mCbForSelect;


        @Override
        public void onFindView(View root) {
            mRoot = root;
            mTitle = (TextView) mRoot.findViewById(R.id.idl_title);
            mDate = (TextView) mRoot.findViewById(R.id.idl_date);
            mUseCondition = (TextView) mRoot.findViewById(R.id.idl_use_condition);
            mPrice = (TextView) mRoot.findViewById(R.id.idl_price);
            mPriceTag = (TextView) mRoot.findViewById(R.id.idl_price_tag);
            mIconOut = (ImageView) mRoot.findViewById(R.id.idl_is_out);
            mContainer = (RelativeLayout) mRoot.findViewById(R.id.idl_container);
            mCbForSelect = ((CircleImageView) mRoot.findViewById(R.id.cb_for_select));
        }

        @Override
        public void onBindData(final CouponListResponse.Coupon data) {
            // title
            mTitle.setText(data.getCouponName());
            // 日期
            mDate.setText(context.getString(R.string.aw_coupon_time)
                    + TimeUtil.parseTimeToDateArrayAll(data.getEndDate())[0]);
            // 使用条件
            mUseCondition.setText(data.getCouponBrief());
            mPrice.setText(data.getPriceValue()+"");

            // Recreated on each bind so a recycled row reports the coupon it shows now, not the
            // one it was first bound with.
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(data, mCbForSelect, position, mRoot);
                }
            });

            // Expiry is checked before the state, so a coupon in state 1 that ended before mTime
            // still shows the out-of-date image; the other branches hide that image because a
            // recycled row may still show it.
            if (data.getState() == STATE_TIMEOUT || (data.getEndDate() < mTime)) {
                // 已超时
                mContainer.setBackgroundResource(R.drawable.icon_discount_used);
                mIconOut.setVisibility(View.VISIBLE);
                mIconOut.setBackgroundResource(R.drawable.discount_out_of_date);
                mPrice.setTextColor(context.getResources().getColor(R.color.grey_7f));
                mPriceTag.setTextColor(context.getResources().getColor(R.color.grey_7f));
            } else if (data.getState() == STATE_INUSE) {
                // 已使用
                mContainer.setBackgroundResource(R.drawable.icon_discount_used);
                mIconOut.setVisibility(View.GONE);
                mPrice.setTextColor(context.getResources().getColor(R.color.grey_7f));
                mPriceTag.setTextColor(context.getResources().getColor(R.color.grey_7f));
            } else if (data.getState() == STATE_NOUSE) {
                // 未使用
                mContainer.setBackgroundResource(R.drawable.icon_discount_unused);
                mIconOut.setVisibility(View.GONE);
                mPrice.setTextColor(context.getResources().getColor(R.color.light_purple));
                mPriceTag.setTextColor(context.getResources().getColor(R.color.light_purple));
			}
        }

    }

}
