/*
 * Wires five views of MoreActivity into its fields and hooks four of them to its click handlers:
 * hotline, call, aboutUs and exitApp. am_check gets only its field, so its checked state changes
 * through hotline and not through a listener of its own. unbind nulls the fields but leaves the
 * listeners on the views.
 */
package com.ixmerex.student.activities.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class MoreActivity$$ViewBinder<T extends com.ixmerex.student.activities.personal.MoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.am_hotline, "field 'mHotline' and method 'hotline'");
    target.mHotline = finder.castView(view, R.id.am_hotline, "field 'mHotline'");
    // DebouncingOnClickListener ignores further clicks that come in before the pending one has
    // been handled, so a quick double tap runs hotline once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hotline(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.am_check, "field 'mCheck'");
    target.mCheck = finder.castView(view, R.id.am_check, "field 'mCheck'");
    view = finder.findRequiredView(source, R.id.am_tel, "field 'mTel' and method 'call'");
    target.mTel = finder.castView(view, R.id.am_tel, "field 'mTel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.call(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.am_about_us, "field 'mAboutUs' and method 'aboutUs'");
    target.mAboutUs = finder.castView(view, R.id.am_about_us, "field 'mAboutUs'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.aboutUs(p0);
        }
      });
    // The listener is attached whatever the visibility of mExitApp, which MoreActivity sets only
    // after binding.
    view = finder.findRequiredView(source, R.id.am_exit, "field 'mExitApp' and method 'exitApp'");
    target.mExitApp = finder.castView(view, R.id.am_exit, "field 'mExitApp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.exitApp(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mHotline = null;
    target.mCheck = null;
    target.mTel = null;
    target.mAboutUs = null;
    target.mExitApp = null;
  }
}
