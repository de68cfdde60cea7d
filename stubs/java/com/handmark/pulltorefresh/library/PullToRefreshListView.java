// Replacement for the pull-to-refresh library: a pull-to-refresh ListView that can also load the next page when scrolled to its bottom.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private boolean autoLoadOnBottom;
    private boolean allDataLoaded;
    private int scrollState;
    private AbsListView.OnScrollListener onScrollListener;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // only a scroll by the user reaching the last row loads the next page
                if (autoLoadOnBottom && !allDataLoaded && scrollState != SCROLL_STATE_IDLE
                        && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Once the user scrolls to the last row, this list starts the page load
                    // itself. The library's own list only reports that moment to an
                    // OnLastItemVisibleListener and leaves any loading to the app.
                    startRefresh(false);
                }
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs);
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshableView();
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = getRefreshableView();
        if (allDataLoaded) {
            return false;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return last == null || (list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** With true, reaching the last row while scrolling loads the next page (onPullUpToRefresh). */
    public void setAutoLoadOnBottom(boolean autoLoad) {
        autoLoadOnBottom = autoLoad;
    }

    /** No further page: loading at the bottom stops until reset(). */
    public void onAllDataLoaded() {
        allDataLoaded = true;
    }

    public void reset() {
        allDataLoaded = false;
    }
}
