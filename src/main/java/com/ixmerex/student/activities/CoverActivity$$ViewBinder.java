/*
 * Looks up the two buttons of CoverActivity in the given source, stores them in the activity's
 * fields and sends their clicks to register and login; unbind clears the fields. Bind must run
 * before the fields or the click handlers are used.
 */
package com.ixmerex.student.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CoverActivity$$ViewBinder<T extends com.ixmerex.student.activities.CoverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view must exist, or the lookup fails; the description string only names the field and
    // method in that error.
    view = finder.findRequiredView(source, 2131493019, "field 'mBtnRegister' and method 'register'");
    target.mBtnRegister = finder.castView(view, 2131493019, "field 'mBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493020, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = finder.castView(view, 2131493020, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBtnRegister = null;
    target.mBtnLogin = null;
  }
}
