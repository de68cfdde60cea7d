/*
 * Shows a list of image URLs as rounded thumbnails and reports taps to a listener by row position.
 * Each string controls both visibility and content: the literal "null" hides the image, an empty
 * string shows the default picture, and anything else is loaded through HttpUtil.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;
import com.ixmerex.student.utils.HttpUtil;

public class EvaImageAdapter extends SimpleAdapter<String> {

	private OnViewImageListener listener;

	public EvaImageAdapter(Context context, OnViewImageListener listener) {
		super(context, R.layout.item_eva_image);
		this.listener = listener;
	}
	
	@Override
	public ViewHolder<String> getViewHolder() {
		return new Holder();
	}

	class Holder extends ViewHolder<String> {

		private RoundedImageView mIcon;

		@Override
		public void onFindView(View root) {
			mIcon = (RoundedImageView) root.findViewById(R.id.iei_image);
			// Attached once when the views are found. Because it reads the holder's position at
			// tap time, it stays correct when the holder is reused for another row.
			mIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.viewImage(position);
				}
			});
		}

		@Override
		public void onBindData(String data) {
			// Only the text "null", after trimming, hides the view. A blank string keeps it
			// visible so the default picture below can show.
			if("null".equals(data.trim())){
				mIcon.setVisibility(View.GONE);
			} else {
				mIcon.setVisibility(View.VISIBLE);
			}
			// A blank value skips the network load and shows the placeholder directly.
			if("".equals(data.trim())){
				mIcon.setImageResource(R.drawable.default_pic);
			}else{
				HttpUtil.loadImage(data, mIcon, R.drawable.default_pic);
			}
			
		}
	}

	public interface OnViewImageListener {
		public void viewImage(int position);
	}

}
