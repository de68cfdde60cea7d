package com.ixmerex.student.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that forwards debounced taps to getVerifyCode on the bound RegisterActivity.
 */
class RegisterActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;

  final RegisterActivity target;

  RegisterActivity$$ViewBinder$1(RegisterActivity$$ViewBinder binder, RegisterActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.getVerifyCode(p0);
  }
}
