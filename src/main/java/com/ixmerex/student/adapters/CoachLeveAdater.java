/*
 * Fills each grid cell of the item_sub_detail_grid layout with one string, shown as the label of
 * its check box; the holder finds the box when the view is found and sets only its text on each
 * bind.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;

public class CoachLeveAdater extends SimpleAdapter<String> {

	public CoachLeveAdater(Context context) {
		super(context, R.layout.item_sub_detail_grid);
	}

	@Override
	public ViewHolder<String> getViewHolder() {
		return new Holder();
	}

	class Holder extends ViewHolder<String> {
		private View mRoot;
		private CheckBox mCheck;

		@Override
		public void onFindView(View root) {
			mRoot = root;
			mCheck = (CheckBox) mRoot.findViewById(R.id.icsg_check);
		}

		@Override
		public void onBindData(String data) {
			mCheck.setText(data);
		}

	}

}
