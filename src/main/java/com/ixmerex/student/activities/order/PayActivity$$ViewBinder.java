/*
 * Connects PayActivity's view fields and click handlers to the inflated layout. bind looks up each
 * view by resource id in source, casts it to the field's declared type where the field isn't a
 * plain View, and stores it on the target. It then attaches click listeners that forward to
 * switchUsingBalance, protocol and submit. unbind clears the stored view fields so the activity no
 * longer holds them.
 */
package com.ixmerex.student.activities.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class PayActivity$$ViewBinder<T extends com.ixmerex.student.activities.order.PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails during binding
   * with the quoted field or method name in the message, instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_time_count_down, "field 'mTimeReceive'");
    target.mTimeReceive = finder.castView(view, R.id.pay_time_count_down, "field 'mTimeReceive'");
    view = finder.findRequiredView(source, R.id.pay_account_balance_container, "field 'mBalanceContainer'");
    target.mBalanceContainer = view;
    view = finder.findRequiredView(source, R.id.pay_account_balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.pay_account_balance, "field 'mBalance'");
    // The balance checkbox is both a field and a click target, so the same view reference gets its
    // listener before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.pay_balance_switch, "field 'mBalanceSwitch' and method 'switchUsingBalance'");
    target.mBalanceSwitch = finder.castView(view, R.id.pay_balance_switch, "field 'mBalanceSwitch'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap doesn't run switchUsingBalance twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.switchUsingBalance(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_realpay, "field 'll_pay_realpay'");
    target.ll_pay_realpay = finder.castView(view, R.id.ll_pay_realpay, "field 'll_pay_realpay'");
    view = finder.findRequiredView(source, R.id.pay_real_pay, "field 'mRealPay'");
    target.mRealPay = finder.castView(view, R.id.pay_real_pay, "field 'mRealPay'");
    view = finder.findRequiredView(source, R.id.pay_insurance_view, "field 'mInsuranceView'");
    target.mInsuranceView = view;
    view = finder.findRequiredView(source, R.id.pay_way_select_area, "field 'mPayWaySelectArea'");
    target.mPayWaySelectArea = view;
    view = finder.findRequiredView(source, R.id.pay_way_select_group, "field 'mPayWaySelectGroup'");
    target.mPayWaySelectGroup = finder.castView(view, R.id.pay_way_select_group, "field 'mPayWaySelectGroup'");
    view = finder.findRequiredView(source, R.id.pay_with_ali, "field 'mPayWithAli'");
    target.mPayWithAli = finder.castView(view, R.id.pay_with_ali, "field 'mPayWithAli'");
    view = finder.findRequiredView(source, R.id.pay_with_wechat, "field 'mPayWithWeChat'");
    target.mPayWithWeChat = finder.castView(view, R.id.pay_with_wechat, "field 'mPayWithWeChat'");
    view = finder.findRequiredView(source, R.id.tv_pay_realpay, "field 'tv_pay_realpay'");
    target.tv_pay_realpay = finder.castView(view, R.id.tv_pay_realpay, "field 'tv_pay_realpay'");
    // pay_protocol has no field; only its click is bound, to protocol, which ignores the clicked
    // view.
    view = finder.findRequiredView(source, R.id.pay_protocol, "method 'protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.protocol();
      }
    });
    // The submit button gets the same debounced wiring, which damps repeated payment submissions
    // from rapid taps. submit receives the clicked view, which it passes on to the password
    // dialogs.
    view = finder.findRequiredView(source, R.id.pay_btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.mTimeReceive = null;
    target.mBalanceContainer = null;
    target.mBalance = null;
    target.mBalanceSwitch = null;
    target.ll_pay_realpay = null;
    target.mRealPay = null;
    target.mInsuranceView = null;
    target.mPayWaySelectArea = null;
    target.mPayWaySelectGroup = null;
    target.mPayWithAli = null;
    target.mPayWithWeChat = null;
    target.tv_pay_realpay = null;
  }
}
