/*
 * Supplies four fragment pages, each a paged, pull-to-refresh list of comments for one category of
 * the teacher set through setTeacherId. A page loads page 1 as soon as its views are injected.
 * Pulling down clears the list and reloads page 1, and pulling up asks for the next page. Each
 * response appends its rows to the same list, which the adapter then shows.
 */
package com.ixmerex.student.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.souvi.framework.app.BaseFragmentV4;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.ImageGallery;
import com.ixmerex.student.model.OrderFormCommentsListResponse;
import com.ixmerex.student.utils.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePagerAdapter extends FragmentPagerAdapter {

	/**
	 * Static, so every adapter and every page fragment shares one value. Each load reads it at
	 * request time, so it must be set before a page's first load.
	 */
	private static int teacherId;
	
	public EvaluatePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public Fragment getItem(int position) {
		EvaluatePageFragment fragment = new EvaluatePageFragment();
		// The position is stored in the fragment's arguments as well as the field, because
		// afterInject reads it back from the arguments.
		fragment.setPosition(position);
		return fragment;
	}

	public void setTeacherId(int teacherId) {
		EvaluatePagerAdapter.teacherId = teacherId;
	}

	public static class EvaluatePageFragment extends BaseFragmentV4 implements
			PullToRefreshBase.OnRefreshListener2<ListView>, EvaluateAdapter.OnImageClickListener,
			Response.Listener<OrderFormCommentsListResponse> {

		@Bind(R.id.evaluate_pager_content)
		PullToRefreshListView mList;
		private int position;
		private List<OrderFormCommentsListResponse.Evaluate> listItems;
		private EvaluateAdapter adapter;
		private int currentPage;

		@Override
		public int getLayoutRes() {
			return R.layout.evaluate_pager_item;
		}

		@Override
		protected void afterInject(Bundle savedInstanceState) {
			// The arguments must already hold "position". That is true for fragments built by
			// getItem, which calls setPosition first.
			position = getArguments().getInt("position");
			mList.setPullToRefreshOverScrollEnabled(false);
			mList.setAutoLoadOnBottom(true);
			mList.setOnRefreshListener(this);
			adapter = new EvaluateAdapter(getActivity(), this);
			adapter.setNoDataView(getNoDataView());
			listItems = new ArrayList<>();
			mList.setAdapter(adapter);
			adapter.setList(listItems);

			// Starts at page 1. The counter is advanced only by pull-up and reset only by
			// pull-down.
			currentPage = 1;
			load(currentPage);
		}

		private View getNoDataView() {
			View noData = View.inflate(getActivity(), R.layout.no_data_view,
					null);
			ImageView image = (ImageView) noData
					.findViewById(R.id.no_data_icon);
			TextView text = (TextView) noData.findViewById(R.id.no_data_indic);

			image.setImageResource(R.drawable.icon_comment);
			text.setText(getString(R.string.msg_subdetail_noeva));
			return noData;
		}

		public void setPosition(int position) {
			this.position = position;
			// Kept in the arguments, so a page the system makes anew loads its own category.
			Bundle args = new Bundle();
			args.putInt("position", position);
			setArguments(args);
		}

		@Override
		public void onImageClick(int position, ArrayList<String> imageUrls) {
			ImageGallery.start(getActivity(), position, imageUrls);
		}

		@Override
		public void onResponse(OrderFormCommentsListResponse response) {
			// Empty or null results still refresh the adapter but do not mark the data as all
			// loaded. Only a non-empty last page does that.
			if (response != null) {
				if (response.getEvaluates() != null
						&& !response.getEvaluates().isEmpty()) {
					listItems.addAll(response.getEvaluates());
					// When the server reports no next page, auto-loading at the bottom stops.
					if(!response.isNextPage()){
						mList.onAllDataLoaded();
					}
				}
				adapter.setList(listItems);
			}
			// Runs even for a null response, so the refresh indicator always stops.
			mList.onRefreshComplete();
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The old rows are cleared before the request returns, so the new page 1 replaces them
			// rather than being appended.
			listItems.clear();
			currentPage = 1;
			load(1);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The counter is incremented before the request. If that page fails, the next pull-up
			// asks for the page after it.
			load(++currentPage);
		}

		// the page position maps to the 1-based comment category
		private void load(int page) {
			// Sends the shared teacherId and this fragment as the response listener. The null
			// final argument is passed as given.
			RequestUtil.commentsList(teacherId, position + 1, page, this, null);
		}
	}
}
