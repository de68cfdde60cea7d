/*
 * Grid adapter that shows one thumbnail per map in its list, using the item_gallery_grid layout.
 * getViewHolder supplies a new Holder, whose onFindView caches the ImageView and whose onBindData
 * loads the local file named by the map's "imagePath" entry, with default_pic as the placeholder.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;
import com.ixmerex.student.utils.HttpUtil;

import java.util.HashMap;

public class GalleryGridAdapter extends SimpleAdapter<HashMap<String, Object>>
{
	public GalleryGridAdapter(Context context)
	{
		super(context, R.layout.item_gallery_grid);
	}


	@Override
	public ViewHolder<HashMap<String, Object>> getViewHolder()
	{
		return new Holder();
	}

	class Holder extends ViewHolder<HashMap<String, Object>>
	{
		private ImageView mIv;

		@Override
		public void onFindView(View root)
		{
			mIv = (ImageView) root.findViewById(R.id.igg_iv);
		}

		@Override
		public void onBindData(HashMap<String, Object> data)
		{
			HttpUtil.loadImage("file://" + data.get("imagePath"), mIv, R.drawable.default_pic);
		}
	}
}
