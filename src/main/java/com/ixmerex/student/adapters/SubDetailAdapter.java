/*
 * Grid of read-only check boxes labelled with strings, using item_sub_detail_grid, whose root view
 * is itself the CheckBox.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;

public class SubDetailAdapter extends SimpleAdapter {
	public SubDetailAdapter(Context context) {
		super(context, R.layout.item_sub_detail_grid);
	}

	@Override
	public ViewHolder getViewHolder() {
		// A new anonymous holder is made for each row. Raw types let it accept String items.
		return new ViewHolder<String>() {

			CheckBox mRoot;

			@Override
			public void onFindView(View root) {
				mRoot = (CheckBox) root;
				// Not clickable, so taps don't toggle the box, and binding only changes its text.
				mRoot.setClickable(false);
			}

			@Override
			public void onBindData(String data) {
				mRoot.setText(data);
			}
		};
	}
	
}
