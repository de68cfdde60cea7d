/*
 * Wires LoginActivity's views and click handlers for ButterKnife. bind looks up each required view
 * in source by id, casts the four input views and stores them in the activity's fields, and
 * attaches a debouncing click listener that forwards to the matching activity method. unbind
 * clears those fields. bind has to run after the layout is inflated, because every lookup is
 * required.
 */
package com.ixmerex.student.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class LoginActivity$$ViewBinder<T extends com.ixmerex.student.activities.LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error ButterKnife reports when the view is
        // absent, so it names the field or method that needed the view.
        view = (View) finder.findRequiredView(source, R.id.login_et_tel, "field 'mEtTel'");
        target.mEtTel = (EditText) finder.castView(view, R.id.login_et_tel, "field 'mEtTel'");
        view = (View) finder.findRequiredView(source, R.id.login_et_verify_code, "field 'mEtVerifyCode'");
        target.mEtVerifyCode = (EditText) finder.castView(view, R.id.login_et_verify_code, "field 'mEtVerifyCode'");
        view = (View) finder.findRequiredView(source, R.id.login_btn_verify_code, "field 'mBtnVerifyCode' and method 'getVerifyCode'");
        target.mBtnVerifyCode = (Button) finder.castView(view, R.id.login_btn_verify_code, "field 'mBtnVerifyCode'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
        // getVerifyCode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.getVerifyCode(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.login_btn_submit, "field 'mBtnSubmit' and method 'submit'");
        target.mBtnSubmit = (Button) finder.castView(view, R.id.login_btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.submit(p0);
            }
        });
        // These two views get a click listener but no field, so unbind has nothing to clear for
        // them.
        view = (View) finder.findRequiredView(source, R.id.login_tv_user_protocol, "method 'protocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.protocol(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_login_wx, "method 'iv_login_wx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.iv_login_wx(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled here; the listeners stay on the views and still capture
        // target.
        target.mEtTel = null;
        target.mEtVerifyCode = null;
        target.mBtnVerifyCode = null;
        target.mBtnSubmit = null;
    }
}
