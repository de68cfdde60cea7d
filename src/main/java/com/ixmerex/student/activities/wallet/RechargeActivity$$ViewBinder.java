/*
 * Binds RechargeActivity's views. bind looks up the amount field, the bonus text and the amount
 * grid by id and casts each into its field. It also attaches a debouncing click listener to the
 * submit view that forwards clicks to submit(View). Every lookup is required, so a missing id
 * fails the bind. unbind nulls the three fields but leaves the click listener on the submit view.
 */
package com.ixmerex.student.activities.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.awr_charge_value, "field 'mRechargeValue'");
    target.mRechargeValue = finder.castView(view, R.id.awr_charge_value, "field 'mRechargeValue'");
    view = finder.findRequiredView(source, R.id.awr_intergal, "field 'mIntergal'");
    target.mIntergal = finder.castView(view, R.id.awr_intergal, "field 'mIntergal'");
    view = finder.findRequiredView(source, R.id.gv_select_count, "field 'mGridSelectMoney'");
    target.mGridSelectMoney = finder.castView(view, R.id.gv_select_count, "field 'mGridSelectMoney'");
    view = finder.findRequiredView(source, R.id.awr_submit, "method 'submit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRechargeValue = null;
    target.mIntergal = null;
    target.mGridSelectMoney = null;
  }
}
