/*
 * Binds ReloadFragment's two required views, the reload layout and the reload button, into its
 * fields by id, and unbind clears both; no click handlers are attached.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class ReloadFragment$$ViewBinder<T extends ReloadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted description if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
  }

  @Override
  public void unbind(T target) {
    target.reload = null;
    target.btn_reload = null;
  }
}
