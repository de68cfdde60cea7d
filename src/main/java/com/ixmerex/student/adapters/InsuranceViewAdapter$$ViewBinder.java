/*
 * Connects an InsuranceViewAdapter to its layout. bind looks up each view by id inside source,
 * casts it and stores it in the target's fields, and sends clicks on the switch and the rules link
 * to the target's methods through debounced listeners. unbind drops the stored view references.
 */
package com.ixmerex.student.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class InsuranceViewAdapter$$ViewBinder<T extends InsuranceViewAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The switch view is both stored and given a click handler, so its description names both
        // the field and the method for the lookup's error message.
        view = finder.findRequiredView(source, R.id.pay_insurance_switch, "field 'mSwitch' and method 'switchVisibility'");
        target.mSwitch = finder.castView(view, R.id.pay_insurance_switch, "field 'mSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchVisibility(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pay_insurance_open_area, "field 'mInsuranceArea'");
        target.mInsuranceArea = view;
        view = finder.findRequiredView(source, R.id.pay_insurance_user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.pay_insurance_user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.pay_insurance_user_id, "field 'mUserId'");
        target.mUserId = finder.castView(view, R.id.pay_insurance_user_id, "field 'mUserId'");
        // The rules view is only used for its click handler and is not stored in any field.
        view = finder.findRequiredView(source, R.id.pay_insurance_rules, "method 'showRules'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRules(p0);
            }
        });
    }

    @Override
    public void unbind(final T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.mSwitch = null;
        target.mInsuranceArea = null;
        target.mUserName = null;
        target.mUserId = null;
    }
}
