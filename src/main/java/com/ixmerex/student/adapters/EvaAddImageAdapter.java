/*
 * Shows the images picked for an evaluation as a grid of 90×90 thumbnails loaded from local file
 * paths, each with a delete button. A tap on delete is passed to the listener with the row's
 * position, and the listener decides what to remove.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.squareup.picasso.Picasso;
import com.ixmerex.student.R;

import java.io.File;

public class EvaAddImageAdapter extends SimpleAdapter<String> {

	/**
	 * Called with the tapped row's position. It is never null-checked, so the constructor must be
	 * given a non-null listener.
	 */
	private EvaAddImageAdapter.OnItemListener listener;
	
	public EvaAddImageAdapter(Context context,EvaAddImageAdapter.OnItemListener listener) {
		super(context, R.layout.item_image);
		this.listener = listener;
	}
	
	@Override
	public ViewHolder<String> getViewHolder() {
		return new Holder();
	}
	
	public interface OnItemListener{
		public void onDelete(int position);
	}
	
	class Holder extends ViewHolder<String> {

		RoundedImageView icon;
		ImageView mDelete;
		@Override
		public void onBindData(String data) {
			// only local files are loaded here
			if(!data.contains("http:")){
				// Decodes the local file at 90×90 pixels with RGB_565, two bytes per pixel, which
				// keeps memory low for the grid. The placeholder is shown until decoding finishes.
				Picasso.with(EvaAddImageAdapter.this.context).load(new File(data))
			    .resize(90, 90)
			    .placeholder(R.drawable.default_pic)
			    .config(Bitmap.Config.RGB_565)
			    .into(icon);
			}
			
			mDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The holder's position is read when the tap happens, not when the listener
					// was attached. A rebound holder therefore reports its current row.
					listener.onDelete(position);
					
				}
				
			});
		}

		@Override
		public void onFindView(View root) {
			icon = (RoundedImageView)root.findViewById(R.id.im_icon);
			mDelete = (ImageView) root.findViewById(R.id.delete);
		}
		
	}

}
