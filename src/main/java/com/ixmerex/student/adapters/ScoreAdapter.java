/*
 * Score list adapter using the item_score_list row layout. Each row gets its own Holder, which
 * finds the title, date, time and score text views of that row. The raw SimpleAdapter type means
 * items arrive as Object.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;

public class ScoreAdapter extends SimpleAdapter {

	public ScoreAdapter(Context context) {
		super(context, R.layout.item_score_list);
	}

	@Override
	public ViewHolder getViewHolder() {
		return new Holder();
	}

	/**
	 * Created anew by every getViewHolder call, so each row view keeps its own four view
	 * references.
	 */
	class Holder extends ViewHolder {

		private TextView mTitle;
		private TextView mDate;
		private TextView mTime;
		private TextView mScoreValue;

		@Override
		public void onFindView(View root) {
			mTitle = (TextView) root.findViewById(R.id.isl_title);
			mDate = (TextView) root.findViewById(R.id.isl_date);
			mTime = (TextView) root.findViewById(R.id.isl_time);
			mScoreValue = (TextView) root.findViewById(R.id.isl_score_value);
		}

		@Override
		public void onBindData(Object data) {
			
		}
	}
}
