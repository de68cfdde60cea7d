/*
 * Fills comment rows: the student's avatar, name, formatted order time, comment text, and up to
 * three comment images. onBindData parses the image list from one serialized string into
 * imageUrls, which is kept per holder. The image click listeners read that same list, so a tap
 * always uses the urls of the row currently bound to the holder.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;
import com.ixmerex.student.model.OrderFormCommentsListResponse;
import com.ixmerex.student.utils.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EvaluateAdapter extends SimpleAdapter<OrderFormCommentsListResponse.Evaluate> {

	private SimpleDateFormat sdf;
	private OnImageClickListener listener;

	public EvaluateAdapter(Context context, OnImageClickListener listener) {
		super(context, R.layout.evaluate_item);
		// One formatter is shared by all rows, e.g. 1500000000000 ms prints in the device time
		// zone as yyyy-MM-dd HH:mm.
		this.sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		this.listener = listener;
	}

	@Override
	public ViewHolder<OrderFormCommentsListResponse.Evaluate> getViewHolder() {
		return new Holder();
	}

	class Holder extends ViewHolder<OrderFormCommentsListResponse.Evaluate> {

		@Bind(R.id.evaluate_item_user_icon)
		ImageView userImg;
		@Bind(R.id.evaluate_item_user_name)
		TextView userName;
		@Bind(R.id.evaluate_item_date)
		TextView date;
		@Bind(R.id.evaluate_item_comment)
		TextView comment;
		@Bind(R.id.evaluate_item_img_area)
		View imgArea;
		@Bind(R.id.evaluate_item_img_1)
		ImageView image1;
		@Bind(R.id.evaluate_item_img_2)
		ImageView image2;
		@Bind(R.id.evaluate_item_img_3)
		ImageView image3;
		@Bind(R.id.evaluate_item_divider)
		View divider;

		private ImageView[] images;

		private ArrayList<String> imageUrls;

		@Override
		public void onFindView(View root) {
			ButterKnife.bind(this, root);
			// The order matches the layout, so index i in this array is image i of the comment.
			// That index is also what the click listener reports.
			images = new ImageView[] { image1, image2, image3 };
			imageUrls = new ArrayList<>();
			for (int i = 0; i < images.length; i++) {
				final int position = i;
				images[i].setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A tap on an image in a row with no urls does nothing. Otherwise it
						// passes the tapped index and the whole url list, so the viewer can open
						// at that image.
						if (listener != null && !imageUrls.isEmpty()) {
							listener.onImageClick(position, imageUrls);
						}
					}

				});
			}
		}

		@Override
		public void onBindData(OrderFormCommentsListResponse.Evaluate data) {
			String studentImgUrl = data.getStuHeadImg();
			if (studentImgUrl != null && studentImgUrl.trim().length() > 0) {
				HttpUtil.loadImage(studentImgUrl, userImg, R.drawable.icon_default);
			} else {
				userImg.setImageResource(R.drawable.icon_default);
			}
			userName.setText(data.getStudentName());
			// A null order time is shown as epoch 0 (1970-01-01 in UTC) rather than failing.
			date.setText(sdf.format(new Date(data.getOrderTime() == null ? 0L : data.getOrderTime().longValue())));
			comment.setText(data.getComments());

			String urls = data.getCommentsImg();
			
			// The list is cleared before parsing, so urls from the row this holder showed before
			// do not leak into the new row.
			imageUrls.clear();
			// strip list brackets from the serialized url list
			if (urls != null) {
				if (urls.contains("[")) {
					urls = urls.replace("[", "");
				}
				if (urls.contains("]")) {
					urls = urls.replace("]", "");
				}
			}
			// After the brackets are stripped, "[]" becomes empty and the whole image area is
			// hidden.
			if (urls == null || urls.trim().length() <= 0) {
				imgArea.setVisibility(View.GONE);
			} else {
				String[] imgUrls;
				// For example, "[a.jpg,b.jpg]" becomes "a.jpg,b.jpg" and splits into two urls. A
				// single url without a comma becomes a one-element array.
				if (urls.contains(",")) {
					imgUrls = urls.split(",");
				} else {
					imgUrls = new String[] { urls };
				}
				imgArea.setVisibility(View.VISIBLE);
				// Always walks three slots. With two urls, slots 0 and 1 load and show, and slot 2
				// turns INVISIBLE. INVISIBLE keeps its space, so the row height stays the same.
				// Urls beyond the third are ignored.
				for (int i = 0; i < 3; i++) {
					if (i < imgUrls.length) {
						String url = imgUrls[i];
						imageUrls.add(url);
						images[i].setVisibility(View.VISIBLE);
						HttpUtil.loadImage(url, images[i], R.drawable.default_pic);
					} else {
						images[i].setVisibility(View.INVISIBLE);
					}
				}
			}
			// The divider is hidden only on the last row, e.g. with 5 items it is hidden at
			// position 4.
			if (position < mList.size() - 1) {
				divider.setVisibility(View.VISIBLE);
			} else {
				divider.setVisibility(View.GONE);
			}

		}

	}

	public interface OnImageClickListener {
		public void onImageClick(int position, ArrayList<String> imageUrls);
	}
}
