/*
 * Binds the fragment's pull-to-refresh list field by its id, and clears it on unbind.
 */
package com.ixmerex.student.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmerex.student.R;

public class EvaluatePagerAdapter$EvaluatePageFragment$$ViewBinder<T extends EvaluatePagerAdapter.EvaluatePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluate_pager_content, "field 'mList'");
    target.mList = (PullToRefreshListView) finder.castView(view, R.id.evaluate_pager_content, "field 'mList'");
  }

  /**
   * Drops the reference to the list view so the fragment no longer holds the old view.
   */
  @Override public void unbind(T target) {
    target.mList = null;
  }
}
