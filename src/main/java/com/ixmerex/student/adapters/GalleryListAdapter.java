/*
 * List adapter in which each row shows one image bucket: its name as a date label and its images
 * in an embedded grid. Each Holder creates its own GalleryGridAdapter once in onFindView and
 * attaches it to the row's grid; onBindData then only replaces that adapter's list, so a reused
 * row reuses its grid adapter.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.souvi.framework.view.NoScrollGridView;
import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;

import java.util.HashMap;
import java.util.List;

public class GalleryListAdapter extends SimpleAdapter<HashMap<String, Object>>
{
	public GalleryListAdapter(Context context)
	{
		super(context, R.layout.item_gallery);
	}


	@Override
	public ViewHolder<HashMap<String, Object>> getViewHolder()
	{
		return new Holder();
	}

	class Holder extends ViewHolder<HashMap<String, Object>>
	{
		private NoScrollGridView mGrid;
		private TextView mDate;
		private GalleryGridAdapter adapter;

		@Override
		public void onFindView(View root)
		{
			mGrid = (NoScrollGridView) root.findViewById(R.id.ig_grid);
			mDate = (TextView) root.findViewById(R.id.ig_date);
			// Uses the outer adapter's context, since the holder needs one to build the inner
			// adapter.
			adapter = new GalleryGridAdapter(GalleryListAdapter.this.context);
			mGrid.setAdapter(adapter);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void onBindData(HashMap<String, Object> data)
		{
			mDate.setText((String) data.get("bucketName"));
			// Unchecked cast: "imageList" must hold a list of maps, each with the "imagePath"
			// entry that GalleryGridAdapter reads.
			adapter.setList((List<HashMap<String, Object>>) data.get("imageList"));
		}
	}
}
