/*
 * Binds the wallet fragment's balance text view into mBal and routes clicks on three views to
 * target methods through debounced listeners: aw_total_income to recharge, aw_recharge to score,
 * and aw_detail to detail. unbind clears mBal, the only field set here.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class FragmentWallet$$ViewBinder<T extends FragmentWallet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aw_bal, "field 'mBal'");
    target.mBal = finder.castView(view, R.id.aw_bal, "field 'mBal'");
    // These three views get click listeners only, no fields, yet the lookup is still required and
    // fails if the id is missing.
    view = finder.findRequiredView(source, R.id.aw_total_income, "method 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.recharge(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_recharge, "method 'score'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.score(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_detail, "method 'detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.detail(p0);
      }
    });
  }

  /**
   * The click listeners remain on their views after this.
   */
  @Override public void unbind(T target) {
    target.mBal = null;
  }
}
