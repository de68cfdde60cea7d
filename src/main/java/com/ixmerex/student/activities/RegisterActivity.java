/*
 * Registers a phone number in two server steps: request an SMS code, then submit the number with
 * that code. Both replies arrive in onResponse, which tells them apart by type. checkInput runs
 * before each step and refreshes account. isVerify records that a code request succeeded on this
 * screen, and submit requires it. After each successful code request, the code button stays
 * disabled until a 60-count Counter ends.
 */
package com.ixmerex.student.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.oblelio.mm.common.utility.VerifyUtility;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.MyToast;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.personal.UserProtocolActivity;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.RegisterResponse;
import com.ixmerex.student.utils.Counter;
import com.ixmerex.student.utils.RequestUtil;

/**
 * Registration with phone number, SMS code and an optional invite code. On success the number is
 * kept for the login screen and this screen closes.
 */
public class RegisterActivity extends TitleBarActivity implements Response.Listener<BaseResponse> {
    @Bind(R.id.register_et_tel)
    public EditText mEtTel;
    @Bind(R.id.register_et_verify_code)
    public EditText mEtVerifyCode;
    @Bind(R.id.register_et_invite_code)
    public EditText mEtInviteCode;
    @Bind(R.id.register_btn_verify_code)
    public Button mBtnVerifyCode;

    /**
     * The phone field's text as of the last checkInput. It is refreshed before every request, and
     * saveUserTel saves this value.
     */
    private String account;
    // 判断是否获取了验证码
    private boolean isVerify = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("注册");
    }

    @OnClick(R.id.register_btn_verify_code)
    public void getVerifyCode(View v) {
        if (checkInput()) {
            // The reply goes to onResponse, which treats a non-null reply that is not a
            // RegisterResponse as this code request's answer.
            RequestUtil.sendVerifyCode(Long.valueOf(account), RequestUtil.VerifyType.register, this, getLoadingView());
        }
    }

    @OnClick(R.id.register_btn_submit)
    public void submit(View v) {
        // The checks run in order: a valid phone, then a filled code, then a code requested on
        // this screen. The first failing check shows its message and stops.
        if (checkInput()) {
            if (StringUtil.isNull(mEtVerifyCode)) {
                MyToast.showBottom(getString(R.string.msg_info_inputverfycode));
                return;
            }
            // Only a successful code request on this screen sets isVerify. A code typed without
            // one is refused here.
            if (!isVerify) {
                MyToast.showBottom(getString(R.string.msg_hint_getVerfyCodeP));
                return;
            }
            // An empty invite code is sent as null.
            String inviteCode = StringUtil.isNull(mEtInviteCode) ? null : StringUtil.getInput(mEtInviteCode);
            RequestUtil.register(Long.valueOf(account), StringUtil.getInput(mEtVerifyCode), inviteCode, this, getLoadingView());
        }
    }

    @OnClick(R.id.register_tv_user_protocol)
    public void userProtocol(View v) {
        UserProtocolActivity.start(this, getString(R.string.title_user_protocol), "agreement.htm");
    }

    /**
     * Stores the field's text in account even when it is invalid. Callers read account only after
     * this returns true.
     */
    private boolean checkInput() {
        account = StringUtil.getInput(mEtTel);
        if (!VerifyUtility.validPhoneNumber(account)) {
            MyToast.errorMiddle(getString(R.string.cellphone_invalid));
            return false;
        }
        return true;
    }

    @Override
    public void onResponse(BaseResponse response) {
        // A RegisterResponse ends registration and saves the number for the login screen. A null
        // reply changes nothing.
        if (response instanceof RegisterResponse) {
            MyApp.getInstance().saveUserTel(account);
            finish();
        } else if (response != null) {
            isVerify = true;
            // The button stays disabled while counting, so no second code request starts.
            // onCountOver enables it again.
            mBtnVerifyCode.setEnabled(false);
            new Counter(60, new Counter.CountListener() {
                @Override
                public void onCount(int currentCount) {
                    // Each count puts currentCount into the re-get text through the format string.
                    mBtnVerifyCode.setText(String.format(getString(R.string.msg_hint_reGetVerfyCode), currentCount));
                }

                @Override
                public void onCountOver() {
                    mBtnVerifyCode.setText(getString(R.string.msg_hint_getVerfyCode));
                    mBtnVerifyCode.setEnabled(true);
                }
            });
        }
    }
}
