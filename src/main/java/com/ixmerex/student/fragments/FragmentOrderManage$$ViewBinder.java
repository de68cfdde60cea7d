/*
 * Wires a FragmentOrderManage to its layout: ten views are looked up by id and stored in its
 * fields, and the clear-order button also gets a click listener that calls btn_order_clearOrder.
 * If an id is missing, bind fails with a message naming the field. unbind sets all ten fields back
 * to null.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

@SuppressWarnings("ALL")
public class FragmentOrderManage$$ViewBinder<T extends FragmentOrderManage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.aom_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.aom_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.aom_group, "field 'mGroup'");
        target.mGroup = finder.castView(view, R.id.aom_group, "field 'mGroup'");
        view = finder.findRequiredView(source, R.id.aom_radio_all, "field 'mRadioAll'");
        target.mRadioAll = finder.castView(view, R.id.aom_radio_all, "field 'mRadioAll'");
        view = finder.findRequiredView(source, R.id.aom_radio_ing, "field 'mRadioIng'");
        target.mRadioIng = finder.castView(view, R.id.aom_radio_ing, "field 'mRadioIng'");
        view = finder.findRequiredView(source, R.id.aom_radio_eva, "field 'mRadioEva'");
        target.mRadioEva = finder.castView(view, R.id.aom_radio_eva, "field 'mRadioEva'");
        view = finder.findRequiredView(source, R.id.aom_pager, "field 'mOrderPager'");
        target.mOrderPager = finder.castView(view, R.id.aom_pager, "field 'mOrderPager'");
        // The three indicators are plain Views, so the found view is stored directly with no cast.
        target.mIndAll = finder.findRequiredView(source, R.id.aom_all_indicator, "field 'mIndAll'");
        target.mIndIng = finder.findRequiredView(source, R.id.aom_ing_indicator, "field 'mIndIng'");
        target.mIndEva = finder.findRequiredView(source, R.id.aom_eva_indicator, "field 'mIndEva'");
        // The description names both the field and the method, so a missing button is reported for
        // both uses.
        view = finder.findRequiredView(source, R.id.btn_order_clearOrder, "field 'mClearOrder' and method 'btn_order_clearOrder'");
        target.mClearOrder = finder.castView(view, R.id.btn_order_clearOrder, "field 'mClearOrder'");
        // ButterKnife's DebouncingOnClickListener collapses rapid repeat clicks into one call, so
        // a quick double tap opens the confirmation dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.btn_order_clearOrder(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mGroup = null;
        target.mRadioAll = null;
        target.mRadioIng = null;
        target.mRadioEva = null;
        target.mOrderPager = null;
        target.mIndAll = null;
        target.mIndIng = null;
        target.mIndEva = null;
        target.mClearOrder = null;
    }
}
