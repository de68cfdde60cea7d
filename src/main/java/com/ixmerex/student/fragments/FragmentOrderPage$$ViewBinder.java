/*
 * Binds the fop_order_list view from the layout into FragmentOrderPage.mOrderList and clears that
 * field again on unbind, so the fragment must declare mOrderList as a non-private
 * PullToRefreshListView.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmerex.student.R;

public class FragmentOrderPage$$ViewBinder<T extends FragmentOrderPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout has no
    // fop_order_list, instead of leaving mOrderList null.
    view = (View) finder.findRequiredView(source, R.id.fop_order_list, "field 'mOrderList'");
    target.mOrderList = (PullToRefreshListView) finder.castView(view, R.id.fop_order_list, "field 'mOrderList'");
  }

  @Override public void unbind(T target) {
    target.mOrderList = null;
  }
}
