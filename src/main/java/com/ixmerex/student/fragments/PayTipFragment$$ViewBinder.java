/*
 * Connects PayTipFragment to its layout: bind looks up each required view in source by id, casts
 * it into the matching field, and routes clicks on the tip button and the protocol link to payTip
 * and userProtocol. unbind clears the three view fields.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class PayTipFragment$$ViewBinder<T extends PayTipFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.fpt_remain, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.fpt_remain, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.fpt_cash, "field 'mPayCash'");
    target.mPayCash = finder.castView(view, R.id.fpt_cash, "field 'mPayCash'");
    view = finder.findRequiredView(source, R.id.fpt_pay_tip, "field 'mBtnTip' and method 'payTip'");
    target.mBtnTip = finder.castView(view, R.id.fpt_pay_tip, "field 'mBtnTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTip(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fpt_pay_protocol, "method 'userProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userProtocol(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mAccount = null;
    target.mPayCash = null;
    target.mBtnTip = null;
  }
}
