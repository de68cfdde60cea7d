/*
 * Binds the ListView with id ag_list into GalleryActivity.mList on bind and sets it back to null
 * on unbind; a layout without that id makes bind fail with the quoted field name.
 */
package com.ixmerex.student.activities.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class GalleryActivity$$ViewBinder<T extends com.ixmerex.student.activities.personal.GalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ag_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.ag_list, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
  }
}
