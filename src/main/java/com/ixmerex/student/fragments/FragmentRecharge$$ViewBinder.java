/*
 * Connects the recharge fragment to its layout. bind looks up nine views by id in source, casts
 * each into the matching field on target, and hooks two views to target methods through debounced
 * click listeners. unbind clears the nine fields again. bind must run once the layout exists and
 * before any of those fields or handlers are used.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class FragmentRecharge$$ViewBinder<T extends FragmentRecharge> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so every id here must exist in the
    // bound view tree. The quoted text only names the member in that failure message.
    view = finder.findRequiredView(source, R.id.recharge_always_use_view, "field 'mAlwaysUseLinear'");
    target.mAlwaysUseLinear = finder.castView(view, R.id.recharge_always_use_view, "field 'mAlwaysUseLinear'");
    view = finder.findRequiredView(source, R.id.recharge_always_use, "field 'mAlwayUseCredit'");
    target.mAlwayUseCredit = finder.castView(view, R.id.recharge_always_use, "field 'mAlwayUseCredit'");
    view = finder.findRequiredView(source, R.id.recharge_group, "field 'mRechargeGroup'");
    target.mRechargeGroup = finder.castView(view, R.id.recharge_group, "field 'mRechargeGroup'");
    view = finder.findRequiredView(source, R.id.recharge_with_zhifubao, "field 'mZhifubao'");
    target.mZhifubao = finder.castView(view, R.id.recharge_with_zhifubao, "field 'mZhifubao'");
    view = finder.findRequiredView(source, R.id.recharge_with_weixin, "field 'mWeixin'");
    target.mWeixin = finder.castView(view, R.id.recharge_with_weixin, "field 'mWeixin'");
    // The same view both fills mMoreChoice and forwards its clicks to moreChoice, which is why the
    // message names both.
    view = finder.findRequiredView(source, R.id.recharge_more_choice, "field 'mMoreChoice' and method 'moreChoice'");
    target.mMoreChoice = finder.castView(view, R.id.recharge_more_choice, "field 'mMoreChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.moreChoice(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_with_credit, "field 'mXinyongka'");
    target.mXinyongka = finder.castView(view, R.id.recharge_with_credit, "field 'mXinyongka'");
    view = finder.findRequiredView(source, R.id.recharge_with_chuxuka, "field 'mChuxuka'");
    target.mChuxuka = finder.castView(view, R.id.recharge_with_chuxuka, "field 'mChuxuka'");
    view = finder.findRequiredView(source, R.id.recharge_indic, "field 'mIndic'");
    target.mIndic = finder.castView(view, R.id.recharge_indic, "field 'mIndic'");
    // recharge_protocol gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.recharge_protocol, "method 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.recharge(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the anonymous click listeners stay on their views and keep their
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.mAlwaysUseLinear = null;
    target.mAlwayUseCredit = null;
    target.mRechargeGroup = null;
    target.mZhifubao = null;
    target.mWeixin = null;
    target.mMoreChoice = null;
    target.mXinyongka = null;
    target.mChuxuka = null;
    target.mIndic = null;
  }
}
