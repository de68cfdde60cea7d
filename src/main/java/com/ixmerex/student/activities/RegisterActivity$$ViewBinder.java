/*
 * Looks up four views of the register layout by id, casts them into RegisterActivity's public
 * fields, and sends clicks on three views to getVerifyCode, submit and userProtocol. Every lookup
 * is required, so a layout without one of these ids fails during bind. The description string
 * names the field or method for that error. unbind clears only the four fields, so the click
 * listeners stay on the views.
 */
package com.ixmerex.student.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

/**
 * Connects the annotated fields and click methods of RegisterActivity to views in its layout.
 */
public class RegisterActivity$$ViewBinder<T extends com.ixmerex.student.activities.RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.register_et_tel, "field 'mEtTel'");
        target.mEtTel = (EditText) finder.castView(view, R.id.register_et_tel, "field 'mEtTel'");
        view = (View) finder.findRequiredView(source, R.id.register_et_verify_code, "field 'mEtVerifyCode'");
        target.mEtVerifyCode = (EditText) finder.castView(view, R.id.register_et_verify_code, "field 'mEtVerifyCode'");
        view = (View) finder.findRequiredView(source, R.id.register_et_invite_code, "field 'mEtInviteCode'");
        target.mEtInviteCode = (EditText) finder.castView(view, R.id.register_et_invite_code, "field 'mEtInviteCode'");
        // The verify-code button is both a field and a click target, so this one lookup serves
        // both.
        view = (View) finder.findRequiredView(source, R.id.register_btn_verify_code, "field 'mBtnVerifyCode' and method 'getVerifyCode'");
        target.mBtnVerifyCode = (Button) finder.castView(view, R.id.register_btn_verify_code, "field 'mBtnVerifyCode'");
        // The debouncing listener drops a tap that comes right after another, so a quick double
        // tap sends one code request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.getVerifyCode(p0);
            }
        });
        // Submit and the protocol link are bound only for clicks, so no field holds them.
        view = (View) finder.findRequiredView(source, R.id.register_btn_submit, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.submit(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.register_tv_user_protocol, "method 'userProtocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.userProtocol(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtTel = null;
        target.mEtVerifyCode = null;
        target.mEtInviteCode = null;
        target.mBtnVerifyCode = null;
    }
}
