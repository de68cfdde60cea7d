/*
 * Looks up the swipe-menu list and the empty-state view in the source layout and stores them in
 * the target activity's fields, and sends clicks on the add button to the activity's add method.
 */
package com.ixmerex.student.activities.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.souvi.framework.view.swipemenulistview.SwipeMenuListView;
import com.ixmerex.student.R;

public class AddressActivity$$ViewBinder<T extends com.ixmerex.student.activities.personal.AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.atl_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.atl_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'mNoDataView'");
    target.mNoDataView = view;
    view = finder.findRequiredView(source, R.id.atl_add, "method 'add'");
    // The debouncing listener drops quick repeat clicks, so one double tap does not call add
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.add(p0);
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.mList = null;
    target.mNoDataView = null;
  }
}
