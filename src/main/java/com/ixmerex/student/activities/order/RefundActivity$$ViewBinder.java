/*
 * Finds the notice container and the title and description fields and stores them in
 * RefundActivity. It also routes submit-button clicks to submit. unbind clears only the three
 * fields.
 */
package com.ixmerex.student.activities.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

/**
 * Butter Knife binder for RefundActivity: the notice container, both text fields and the submit
 * click.
 */
public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_notice, "field 'mNotice'");
    // castView returns the field's own type, so no explicit cast is written.
    target.mNotice = finder.castView(view, R.id.refund_notice, "field 'mNotice'");
    view = finder.findRequiredView(source, R.id.refund_et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.refund_et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.refund_et_desc, "field 'mEtDesc'");
    target.mEtDesc = finder.castView(view, R.id.refund_et_desc, "field 'mEtDesc'");
    // The submit button is bound only for its click. Debouncing turns a quick repeated tap into
    // one submit call.
    view = finder.findRequiredView(source, R.id.refund_btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mNotice = null;
    target.mEtTitle = null;
    target.mEtDesc = null;
  }
}
