/*
 * Fills a grid of icon-and-label tiles from maps that carry an "icon" resource id and a "tag"
 * label. Taps on a tile pass its map to the listener given at construction. A tile whose icon is
 * the whitespace drawable is a blank placeholder, with no label and no tap handler set.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;

import java.util.HashMap;

public class PersonalOpAdapter extends
		SimpleAdapter<HashMap<String, Object>> {

	public PersonalOpAdapter(Context context, OnItemClickListener listener) {
		super(context, R.layout.item_fp_grid);
		this.listener = listener;
	}

	private OnItemClickListener listener;

	class Holder extends ViewHolder<HashMap<String, Object>> {

		private ImageView mIcon;
		private TextView mTag;
		private RelativeLayout mRoot;
		private View root;

		private int count = -1;

		@Override
		public void onFindView(View root) {
			mIcon = (ImageView) root.findViewById(R.id.ifpg_icon);
			mTag = (TextView) root.findViewById(R.id.ifpg_tag);
			mRoot = (RelativeLayout) root.findViewById(R.id.ifpg_root);
			this.root = root;
		}

		@Override
		public void onBindData(final HashMap<String, Object> data) {

			// The icon is parsed from its string form, so an Integer or a numeric String both
			// work. A missing key throws NullPointerException, and non-numeric text throws
			// NumberFormatException.
			int resId = Integer.valueOf(data.get("icon").toString());
			if (resId != R.drawable.drawable_whitespace) {
				mIcon.setImageResource(Integer.valueOf(data.get("icon").toString()));
				mTag.setText("" + data.get("tag"));

				// The anonymous listener captures this call's map, so binding a reused tile again
				// replaces it with the new row's map.
				root.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onItemClick(data);
					}
				});
			}else{
				// The placeholder drawable goes in as a background rather than as the image, and
				// the label is hidden.
				mIcon.setBackgroundResource(resId);
				mTag.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public ViewHolder<HashMap<String, Object>> getViewHolder() {
		return new Holder();
	}

	/**
	 * The callback receives the whole map of the tapped tile, including its "icon" and "tag"
	 * entries.
	 */
	public interface OnItemClickListener {
		public void onItemClick(HashMap<String, Object> data);
	}
}
