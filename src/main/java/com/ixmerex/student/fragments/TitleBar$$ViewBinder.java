/*
 * Fills TitleBar's root, mBack and mTitle fields from the inflated layout, failing on any missing
 * id, and sends debounced clicks on the back button to onBackPress. unbind nulls the three fields
 * again.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class TitleBar$$ViewBinder<T extends TitleBar> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_root, "field 'root'");
    target.root = view;
    // One lookup serves both the mBack field and the onBackPress click handler.
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'mBack' and method 'onBackPress'");
    target.mBack = finder.castView(view, R.id.title_bar_back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_bar_title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.root = null;
    target.mBack = null;
    target.mTitle = null;
  }
}
