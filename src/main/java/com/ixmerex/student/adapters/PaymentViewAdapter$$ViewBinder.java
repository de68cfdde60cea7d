/*
 * Connects a PaymentViewAdapter's ten view fields to views in an inflated payment layout, and
 * later clears them. bind looks up each id under the source through the finder. It casts the label
 * views to TextView and assigns the three container views as plain View. unbind sets the same ten
 * fields back to null. Each lookup passes a text naming the field, so the error a failed required
 * lookup raises says which field had no view.
 */
package com.ixmerex.student.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class PaymentViewAdapter$$ViewBinder<T extends com.ixmerex.student.adapters.PaymentViewAdapter> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached through ButterKnife.bind in the PaymentViewAdapter constructor, with the inflated
     * payment view as source. The single local view is reused for every lookup, and each value is
     * written into its field before the next lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_payment_course_price, "field 'coursePrice'");
        target.coursePrice = (TextView) finder.castView(view, R.id.order_payment_course_price, "field 'coursePrice'");
        view = finder.findRequiredView(source, R.id.order_payment_discount_container, "field 'discountContainer'");
        // Container fields are declared as View, so they take the found view with no cast. The
        // rows' show and hide logic works on these containers.
        target.discountContainer = view;
        view = finder.findRequiredView(source, R.id.order_payment_discount_title, "field 'discountTitle'");
        target.discountTitle = (TextView) finder.castView(view, R.id.order_payment_discount_title, "field 'discountTitle'");
        view = finder.findRequiredView(source, R.id.order_payment_discount, "field 'discount'");
        target.discount = (TextView) finder.castView(view, R.id.order_payment_discount, "field 'discount'");
        view = finder.findRequiredView(source, R.id.order_payment_balance_container, "field 'balanceContainer'");
        target.balanceContainer = view;
        view = finder.findRequiredView(source, R.id.order_payment_balance_payed, "field 'balancePayed'");
        target.balancePayed = (TextView) finder.castView(view, R.id.order_payment_balance_payed, "field 'balancePayed'");
        view = finder.findRequiredView(source, R.id.order_payment_cash_container, "field 'cashContainer'");
        target.cashContainer = view;
        view = finder.findRequiredView(source, R.id.order_payment_cash_payed, "field 'cashPayed'");
        target.cashPayed = (TextView) finder.castView(view, R.id.order_payment_cash_payed, "field 'cashPayed'");
        view = finder.findRequiredView(source, R.id.order_payment_real_pay_title, "field 'realPayTitle'");
        target.realPayTitle = (TextView) finder.castView(view, R.id.order_payment_real_pay_title, "field 'realPayTitle'");
        view = finder.findRequiredView(source, R.id.order_payment_real_payed, "field 'realPay'");
        target.realPay = (TextView) finder.castView(view, R.id.order_payment_real_payed, "field 'realPay'");
    }

    /**
     * After this every field is null, so a later setPayment call on the target would throw
     * NullPointerException.
     */
    @Override public void unbind(T target) {
        target.coursePrice = null;
        target.discountContainer = null;
        target.discountTitle = null;
        target.discount = null;
        target.balanceContainer = null;
        target.balancePayed = null;
        target.cashContainer = null;
        target.cashPayed = null;
        target.realPayTitle = null;
        target.realPay = null;
    }
}
