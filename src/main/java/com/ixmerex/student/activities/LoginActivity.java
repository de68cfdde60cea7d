/*
 * Runs the phone-number login screen. Two text watchers enable the verify-code button once the
 * phone has 11 characters and the submit button once the code has 6; getVerifyCode and submit then
 * send requests through RequestUtil, and onResponse handles both results. The shared flag records
 * which request is in flight so showLoadingView can show the matching message, and isVerify, set
 * only after a code request succeeds, gates submit. A WeChat login starts from a button and
 * finishes in onEvent when a WXLoginEvent arrives through EventBus. A successful login stores the
 * user in MyApp, posts a LoginEvent carrying the requested page and closes the screen with a
 * slide-out animation.
 */
package com.ixmerex.student.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.oblelio.mm.common.utility.VerifyUtility;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.LoadingView;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.ProgressDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.personal.UserProtocolActivity;
import com.ixmerex.student.event.LoginEvent;
import com.ixmerex.student.fragments.TitleBar;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.LoginResponse;
import com.ixmerex.student.model.WXLoginEvent;
import com.ixmerex.student.payutil.LoginUtil;
import com.ixmerex.student.utils.Counter;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.zxing.MipcaActivityCapture;

import de.greenrobot.event.EventBus;

public class LoginActivity extends TitleBarActivity implements Response.Listener<BaseResponse>, LoadingView, TitleBar.OnBackClickListener {
    /**
     * These are the request kinds stored in flag; VERIFY is LOGIN + 1, so the two values stay
     * distinct for the switch in showLoadingView.
     */
    public static final int LOGIN = 0x345;
    public static final int VERIFY = LOGIN + 1;
    @Bind(R.id.login_et_tel)
    public EditText mEtTel;
    @Bind(R.id.login_et_verify_code)
    public EditText mEtVerifyCode;
    @Bind(R.id.login_btn_verify_code)
    public Button mBtnVerifyCode;
    @Bind(R.id.login_btn_submit)
    public Button mBtnSubmit;

    /**
     * Holds the phone text last read by checkInput or by the phone watcher; submit and onResponse
     * save it as the user's phone.
     */
    private String account;
    private String verifyCode;
    /**
     * Holds LOGIN or VERIFY once a request has been made; before that it is 0, which matches
     * neither case, so showLoadingView shows no dialog.
     */
    private int flag;
    private ProgressDialog progressDialog;
    // 0表示未选择跳转页面，4096表示登录后跳转扫码页面
    private int mSelectPage;
    // 判断是否获取了验证码
    private boolean isVerify = false;


    // EventBus RegisterBegin
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so WeChat events are received for the whole
        // lifetime of the activity, including while it is paused.
        EventBus.getDefault().unregister(this);
        // Cleared here so that hideLoadingView, which null-checks it, does nothing after the
        // activity is destroyed.
        progressDialog = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(R.anim.push_up_in, 0);
    }

    // EventBus RegisterEnd

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // page defaults to 0 when the caller passed none; it is set by start and startForResult.
        mSelectPage = getIntent().getIntExtra("page", 0);

        setImageResource(R.drawable.chahao);

        // 初始化电话
        mEtTel.setText(MyApp.getInstance().getTel());
        // A saved 11-character phone number enables the code button right away, because the
        // watcher below reacts only to later edits.
        if (StringUtil.getInput(mEtTel).length() == 11) {
            setBtnVerifyEnable(true);
        }

        mEtTel.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private final int charMaxNum = 11;
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mEtTel.getSelectionStart();
                editEnd = mEtTel.getSelectionEnd();
                // Over 11 characters, it deletes the character just before the cursor, writes the
                // text back and restores the cursor. For example, typing a twelfth digit at the
                // end leaves the cursor at 12, so the range 11 to 12 is removed.
                if (temp.length() > charMaxNum) {
                    s.delete(editStart - 1, editEnd);
                    setBtnVerifyEnable(true);
                    int tempSelection = editStart;
                    mEtTel.setText(s);
                    mEtTel.setSelection(tempSelection);//恢复光标位置
                } else if (temp.length() == charMaxNum) {
                    // Only a full 11-character entry updates account here; shorter text leaves the
                    // earlier value, which checkInput overwrites before any request.
                    account = temp.toString();
                    setBtnVerifyEnable(true);
                    // 如果验证码已满6位，提交按钮可点击
                    if (mEtVerifyCode.getText().toString().trim().length() == 6) {
                        setBtnSubmitEnable(true);
                    }
                } else if (temp.length() < charMaxNum) {
                    // Under 11 characters, both buttons are disabled, even if a complete code has
                    // already been typed.
                    setBtnVerifyEnable(false);
                    setBtnSubmitEnable(false);
                }
            }
        });
        mEtVerifyCode.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private final int charMaxNum = 6;
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mEtVerifyCode.getSelectionStart();
                editEnd = mEtVerifyCode.getSelectionEnd();
                // Uses the same trimming as the phone watcher, but with a 6-character limit.
                if (temp.length() > charMaxNum) {
                    s.delete(editStart - 1, editEnd);
                    setBtnSubmitEnable(true);
                    int tempSelection = editStart;
                    mEtVerifyCode.setText(s);
                    mEtVerifyCode.setSelection(tempSelection);//恢复光标位置
                } else if (temp.length() == charMaxNum) {
                    setBtnSubmitEnable(true);
                } else if (temp.length() < charMaxNum) {
                    // Here submit depends only on the code length; the phone is checked again by
                    // the phone watcher and by checkInput on click.
                    setBtnSubmitEnable(false);
                }
            }
        });
    }

    @OnClick(R.id.login_tv_user_protocol)
    public void protocol(View v) {
        UserProtocolActivity.start(this, getString(R.string.title_user_protocol), "agreement.htm");
    }

    @OnClick(R.id.login_btn_submit)
    public void submit(View v) {
        // The phone number is validated first. Then, when StringUtil.isNull does not report the
        // code field, a login is sent only if a code request has already succeeded (isVerify).
        if (checkInput()) {
            if (!StringUtil.isNull(mEtVerifyCode)) {
                if (!isVerify) {
                    MyToast.showBottom(getString(R.string.msg_hint_getVerfyCodeP));
                    return;
                }
                MyApp.getInstance().saveUserTel(account);
                // flag is set before the request because the activity is passed in as the loading
                // view, and showLoadingView picks its message from flag.
                flag = LOGIN;
                verifyCode = StringUtil.getInput(mEtVerifyCode);
                RequestUtil.login(Long.valueOf(account), verifyCode, this, this);
            }
        }
    }

    /**
     * Reads the phone into account as a side effect, so callers can use account afterwards. It
     * shows an error toast and returns false when VerifyUtility rejects the number.
     */
    private boolean checkInput() {
        boolean valid = true;
        account = StringUtil.getInput(mEtTel);
        if (!VerifyUtility.validPhoneNumber(account)) {
            MyToast.errorMiddle(getString(R.string.cellphone_invalid));
            valid = false;
        }
        return valid;
    }

    @OnClick(R.id.iv_login_wx)
    public void iv_login_wx(View view) {
        // 实例化微信
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        LoginUtil.loginWithWX(mWxApi);
    }

    @OnClick(R.id.login_btn_verify_code)
    public void getVerifyCode(View v) {
        if (checkInput()) {
            flag = VERIFY;
            // Requests a login-type code. Success comes back to onResponse as a plain
            // BaseResponse, which starts the 60-step countdown.
            RequestUtil.sendVerifyCode(Long.valueOf(account), RequestUtil.VerifyType.login, this, this);
        }
    }

    //EventBus Begin
    public void onEvent(Object event) {
        // Other event types are ignored, and an empty code from the WeChat callback is treated as
        // a cancelled login.
        if (event instanceof WXLoginEvent) {
            String token = ((WXLoginEvent) event).getCode();
            if (TextUtils.isEmpty(token)) {
                MyToast.showBottom(getString(R.string.msg_hint_login_cancel));
                return;
            }
            // The token is exchanged through RequestUtil with this activity as the listener, so
            // the result arrives in onResponse just as a phone login does.
            RequestUtil.login_wx4token(token, this, getLoadingView());
        }

    }
    //EventBus End

    @Override
    public void onResponse(BaseResponse response) {
        if (response != null) {
            // A LoginResponse means a login by phone or WeChat succeeded; any other non-null
            // BaseResponse is taken as a successful verify-code request.
            if (response instanceof LoginResponse) {
                LoginResponse res = (LoginResponse) response;
                MyApp.getInstance().setLoginInfo(res);

                MyApp.getInstance().saveUserTel(account);
                MyApp.getInstance().setUserCache(res.getUser());
                // Resets the cached nickname to null on every successful login.
                MyApp.getInstance().setUserNick(null);
                // Posted before finishing so subscribers learn which page was requested; page 4096
                // also opens the scan page directly.
                EventBus.getDefault().post(new LoginEvent(mSelectPage));

                if (mSelectPage == 4096)
                    MipcaActivityCapture.start(this);

                finishActivity();
            } else if (response instanceof BaseResponse) {
                isVerify = true;
                // Counts down from 60, putting the remaining count in the button label and keeping
                // the button disabled. When the count ends, the label is reset and the button is
                // enabled again.
                new Counter(60, new Counter.CountListener() {
                    @Override
                    public void onCount(int currentCount) {
                        mBtnVerifyCode.setText(String.format(getString(R.string.msg_hint_reGetVerfyCode), currentCount));
                        setBtnVerifyEnable(false);
                    }

                    @Override
                    public void onCountOver() {
                        mBtnVerifyCode.setText(getString(R.string.msg_hint_getVerfyCode));
                        setBtnVerifyEnable(true);
                    }
                });
            }
        }
    }

    /**
     * Sets the text color and the enabled state together, so the button's look matches whether it
     * can be clicked.
     */
    public void setBtnVerifyEnable(Boolean enable) {
        if (enable) {
            mBtnVerifyCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBtnVerifyCode.setTextColor(getResources().getColor(R.color.transparent_30));
        }
        mBtnVerifyCode.setEnabled(enable);
    }

    public void setBtnSubmitEnable(Boolean enable) {
        if (enable) {
            mBtnSubmit.setTextColor(getResources().getColor(R.color.white));
            mBtnSubmit.setBackgroundResource(R.drawable.btn_round_corner_green);
        } else {
            mBtnSubmit.setTextColor(getResources().getColor(R.color.transparent_30));
            mBtnSubmit.setBackgroundResource(R.drawable.btn_round_corner_green_transparent);
        }
        mBtnSubmit.setEnabled(enable);

    }

    public static void start(Activity context, int page) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    /**
     * page also serves as the request code, so the caller's onActivityResult can tell which page
     * asked for the login.
     */
    public static void startForResult(Activity context, int page) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("page", page);
        context.startActivityForResult(intent, page);
    }




    @Override
    public void showLoadingView() {
        switch (flag) {
            case LOGIN:
                progressDialog = ProgressDialog.show(LoginActivity.this, getString(R.string.msg_hint_loging), true);
                break;
            case VERIFY:
                progressDialog = ProgressDialog.show(LoginActivity.this, getString(R.string.msg_hint_getVerfyCoding), true);
                break;
        }
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackClick() {
        finishActivity();
    }

    /**
     * Both the close button and a successful login exit here, so the slide-out animation pairs
     * with the slide-in set in onStart.
     */
    private void finishActivity() {
        finish();
        overridePendingTransition(0, R.anim.push_up_out);
    }
}
