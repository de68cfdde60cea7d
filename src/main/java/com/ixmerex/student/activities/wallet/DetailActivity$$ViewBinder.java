/*
 * Connects DetailActivity to its layout. bind looks up the required list view by id and stores it
 * in mList, and unbind clears that field again.
 */
package com.ixmerex.student.activities.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.awd_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.awd_list, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
  }
}
