/*
 * Connects the welcome fragment to its views. bind looks up three views by id in the source and
 * stores them in the target's fields, then routes clicks on the skip and enter buttons to the
 * target's skip and enter methods. unbind clears the three fields again.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class WelFragment$$ViewBinder<T extends com.ixmerex.student.fragments.WelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent and puts the quoted description in its error, and
    // the attached click listener filters out rapid repeat taps.
    view = finder.findRequiredView(source, R.id.wel_skip, "field 'mSkip' and method 'skip'");
    target.mSkip = finder.castView(view, R.id.wel_skip, "field 'mSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wel_enter, "field 'mEnter' and method 'enter'");
    target.mEnter = finder.castView(view, R.id.wel_enter, "field 'mEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wel_img, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.wel_img, "field 'mBack'");
  }

  @Override
  public void unbind(T target) {
    target.mSkip = null;
    target.mEnter = null;
    target.mBack = null;
  }
}
