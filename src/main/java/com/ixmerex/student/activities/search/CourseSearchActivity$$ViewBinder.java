/*
 * Binds a CourseSearchActivity's four view fields to their layout views by resource id. Taps on
 * the filter view are routed to onFilterViewClick, which receives the tapped view. unbind clears
 * all four fields. findRequiredView throws when an id is absent from the layout.
 */
package com.ixmerex.student.activities.search;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmerex.student.R;

public class CourseSearchActivity$$ViewBinder<T extends CourseSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_filter_title, "field 'filterTitleView'");
    target.filterTitleView = view;
    // One lookup serves both the filterView field and its click listener.
    view = finder.findRequiredView(source, R.id.search_filter_view, "field 'filterView' and method 'onFilterViewClick'");
    target.filterView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFilterViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_view_drawer, "field 'filterDrawer'");
    // The drawer is cast so the activity can open and close it by gravity.
    target.filterDrawer = finder.castView(view, R.id.search_view_drawer, "field 'filterDrawer'");
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'mResultList'");
    target.mResultList = finder.castView(view, R.id.search_result_list, "field 'mResultList'");
  }

  /**
   * Nulls each field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.filterTitleView = null;
    target.filterView = null;
    target.filterDrawer = null;
    target.mResultList = null;
  }
}
