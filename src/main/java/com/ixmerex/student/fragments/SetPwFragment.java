/*
 * Shows a bottom-anchored dialog where the signed-in user sets or changes a password after
 * confirming a six-character code requested for a phone number. Text watchers on the phone, code
 * and password fields keep the cached phone, verfyCode and password values and the isPhone flag
 * current, and recolor and enable or disable the code and submit buttons. Requesting a code sets
 * type to VERFY_CODE and goes through RequestUtil; a status-1 reply reaches onResponse, which sets
 * isVerfy and starts a countdown on the code button. Submitting needs that flag, encrypts the
 * password and posts it with the code, token and user id, and dismissing the dialog cancels the
 * countdown.
 */
package com.ixmerex.student.fragments;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.LoadingView;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.order.PayActivity;
import com.ixmerex.student.activities.personal.InfoActivity;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.signature.EyogaSignature;
import com.ixmerex.student.utils.Counter;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.utils.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describ 设置密码
 */
public class SetPwFragment extends DialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, Response.Listener<BaseResponse>, LoadingView {


    private View mRootView;
    private EditText verfy_code, et_password, et_phone;
    private Button btn_getverfy, submit;
    private CheckBox cb_showpw;
    /**
     * Cached copies of the inputs, refreshed as side effects of checkVerfyInput, checkPhoneInput
     * and checkPW; setPw reads verfyCode as it was last cached.
     */
    private String verfyCode, phone, password;
    /**
     * Set just before each request so onResponse can tell a verification-code reply from a
     * password post.
     */
    private SubmitType type;
    /**
     * One dialog slot shared by the code request, through showLoadingView and hideLoadingView, and
     * by the password post in setPw.
     */
    private ProgressDialog progressDialog;
    private Counter codeCounter;
    /**
     * Becomes true only when a code request comes back with status 1; setPw refuses to submit
     * until then.
     */
    private boolean isVerfy;

    /**
     * Clear-password icon, visible only while the password field has text.
     */
    ImageView iv_setpw_delcontent;
    //判断手机号已经输入
    private boolean isPhone;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = View.inflate(getActivity(), R.layout.layout_set_padssword, null);
        initView(mRootView);
        // Removes the dialog's own title area; the layout supplies tv_setpw_title instead.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return mRootView;
    }

    private void initView(View mRootView) {
        ImageView exit = (ImageView) mRootView.findViewById(R.id.iv_setpw_exit);
        iv_setpw_delcontent = (ImageView) mRootView.findViewById(R.id.iv_setpw_delcontent);
        TextView title = (TextView) mRootView.findViewById(R.id.tv_setpw_title);
        ImageView back = (ImageView) mRootView.findViewById(R.id.btn_backtoinput);
        et_password = (EditText) mRootView.findViewById(R.id.et_setpw_password);
        cb_showpw = (CheckBox) mRootView.findViewById(R.id.cb_isshow_pw);
        TextView tv_showpw = (TextView) mRootView.findViewById(R.id.tv_show_pw);
        et_phone = (EditText) mRootView.findViewById(R.id.et_setpw_phone);
        btn_getverfy = (Button) mRootView.findViewById(R.id.btn_setpw_getverfy);
        verfy_code = (EditText) mRootView.findViewById(R.id.et_setpw_verfycode);
        submit = (Button) mRootView.findViewById(R.id.btn_setpw_commit);
        // The back arrow is hidden and gets no click listener.
        back.setVisibility(View.GONE);
        cb_showpw.setOnCheckedChangeListener(this);
        submit.setOnClickListener(this);
        exit.setOnClickListener(this);
        iv_setpw_delcontent.setOnClickListener(this);
        btn_getverfy.setOnClickListener(this);
        tv_showpw.setOnClickListener(this);

        // Prefills the phone from the app's stored number; concatenating with "" turns whatever
        // getTel returns into a string.
        et_phone.setText(MyApp.getInstance().getTel() + "");
        // The check listener is already attached, so if the box starts unchecked this goes through
        // onCheckedChanged and shows the password as plain text.
        cb_showpw.setChecked(true);
        // A havPass of 1 picks the modify-password title and hint; any other value picks the
        // first-time texts.
        int havPass = MyApp.getInstance().getUserCache().getHavPass();
        if (havPass == 1) {
            title.setText(getString(R.string.msg_info_modifyPW));
            et_password.setHint(StringUtil.getString(R.string.msg_info_setPwReinput));
        } else {
            title.setText(getString(R.string.msg_info_setPW));
            et_password.setHint(StringUtil.getString(R.string.msg_info_setPwFirst));
        }

        // Watchers are added after the phone is prefilled, so the prefill updates neither isPhone
        // nor the buttons; they change only on the first edit.
        initListener();
    }

    private void initListener() {
        // beforeTextChanged judges the text before the edit and onTextChanged judges it after, so
        // isPhone ends up matching the new text.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (checkPhoneInput() && checkPW()) {
                    btn_getverfy.setTextColor(Color.parseColor("#5b4863"));
                    btn_getverfy.setClickable(true);
                } else {
                    btn_getverfy.setTextColor(Color.parseColor("#55000000"));
                    btn_getverfy.setClickable(false);
                }
                isPhone = checkPhoneInput();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isPhone = checkPhoneInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verfy_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke in the code field re-caches verfyCode and turns submit on or off.
                checkVerfyInput();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isPhone also depends on password length, so it is refreshed before
                // checkVerfyInput reads it; e.g. growing the password from 5 to 6 characters with
                // a valid phone and a six-character code turns submit on.
                isPhone = checkPhoneInput();
                checkVerfyInput();
                if (s.length() > 0) {
                    iv_setpw_delcontent.setVisibility(View.VISIBLE);
                } else {
                    iv_setpw_delcontent.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setpw_exit:
                getDialog().dismiss();
                break;
            case R.id.btn_setpw_commit:
                // Commit checks run in order: empty password, length 6 to 20, isPhone, then code
                // length; each failure shows its own toast and stops before setPw.
                if (TextUtils.isEmpty(StringUtil.getInput(et_password))) {
                    MyToast.showBottom(getString(R.string.msg_info_inputPW));
                    break;
                }
                if (StringUtil.getInput(et_password).length() >= 6 && StringUtil.getInput(et_password).length() <= 20) {
                    // isPhone is the flag kept by the watchers, not a fresh check, so it reflects
                    // the last edit of the phone or password field.
                    if (!isPhone) {
                        MyToast.showBottom(getString(R.string.msg_info_inputPhone));
                        break;
                    }
                    if (!checkVerfyInput()) {
                        MyToast.showBottom(getString(R.string.msg_info_inputverfycode));
                        break;
                    }
                    setPw(v);
                } else {
                    MyToast.showBottom(getString(R.string.msg_info_pwLimit));
                    break;
                }
                break;
            case R.id.iv_setpw_delcontent:
                // Clearing the text fires the password watcher, which hides this icon and disables
                // submit.
                et_password.setText("");
                break;
            case R.id.tv_show_pw:
                // setChecked below fires onCheckedChanged, whose transformation replaces the one
                // set here: tapping the label while checked ends with the box unchecked and the
                // password masked.
                if (cb_showpw.isChecked()) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    cb_showpw.setChecked(false);
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    cb_showpw.setChecked(true);
                }
                break;
            case R.id.btn_setpw_getverfy:
                if (checkPhoneInput()) {
                    // checkPhoneInput has just re-cached phone, so the parsed value is the current
                    // field text.
                    long phoneNumber = Long.parseLong(phone);
                    type = SubmitType.VERFY_CODE;
                    RequestUtil.sendVerifyCode(phoneNumber, RequestUtil.VerifyType.SET_PASSWORD, this, this);
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mRootView.measure(0, 0);
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation);
        WindowManager windowManager = getDialog().getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Stretches the window to the full display width, anchors it at the bottom and lets its
        // height follow the content.
        params.width = display.getWidth();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setLayout(display.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().getWindow().setAttributes(params);

        //友盟页面统计
        MobclickAgent.onPageStart("Search");

    }

    /**
     * Checked shows the password as plain text, unchecked masks it; it reads the box itself, which
     * matches isChecked here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (cb_showpw.isChecked()) {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * @describ 验证输入的是不是手机号
     */
    private boolean checkPhoneInput() {
        phone = StringUtil.getInput(et_phone);
        // Accepts 11 characters starting with 1 only when the password is also 6 to 20 long, e.g.
        // "12345678901" with a five-character password is rejected; either way it sets the code
        // button's color and clickability.
        if (phone.length() == 11 && phone.startsWith("1") && checkPW()) {
            btn_getverfy.setTextColor(Color.parseColor("#5b4863"));
            btn_getverfy.setClickable(true);
            return true;
        } else {
            btn_getverfy.setTextColor(Color.parseColor("#55000000"));
            btn_getverfy.setClickable(false);
            return false;
        }
    }

    public String getPassWord() {
        // Reads the field afresh; this local password hides the cached field of the same name.
        String password = StringUtil.getInput(et_password);
        String result = "";
        // Out-of-range passwords skip encryption and return the empty string, which setPw treats
        // as nothing to send.
        if (password.length() >= 6 && password.length() <= 20 && !TextUtils.isEmpty(password)) {
            try {
                // Encrypts with the embedded key string as UTF-8; any exception is printed and
                // leaves result empty.
                result = new String(EyogaSignature.rsaEncrypt(
                        password,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCk31jgNdBWUexZlxNkJxd"
                        + "M/NxwGqdwNEh/P2LKPQKgStJys2PBhJAK1W3wmpQ6+u71nXkv0L8k17jVrqMOrEd"
                        + "wiRq4TxcAoDw6vFOh1E+/rPRh6+NJf8GxeCyqL9DDhPNmeeEyeypzBqYc0dt1Q5"
                        + "P1ezWb1b/PHFh5ZpADzz95uwIDAQAB", "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        return result;
    }

    private void setPw(View view) {
        // Needs a cached six-character code and a successful code request; otherwise it only
        // prompts for a code.
        if (!TextUtils.isEmpty(verfyCode) && verfyCode.length() == 6 && isVerfy) {

            final String passWord = getPassWord();
            if (!TextUtils.isEmpty(passWord)) {
                type = SubmitType.COMMIT;
                UIUtil.hideSoftInput(getActivity(), view);
                // A new HttpUtils is built for each submission, with 5000 as its timeout.
                HttpUtils httpUtils = new HttpUtils(5000);
                RequestParams params = new RequestParams();
                params.addBodyParameter("content", passWord);
                params.addBodyParameter("code", verfyCode);
                params.addBodyParameter("token", MyApp.getInstance().getLoginResponse().getToken());
                params.addBodyParameter("userId", MyApp.getInstance().getUserCache().getId() + "");
                // The request runs asynchronously, so the progress dialog created just after send
                // is in place when either callback dismisses it.
                httpUtils.send(HttpRequest.HttpMethod.POST, RequestUtil.SETPW, params, new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        if (progressDialog.isShowing() || progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
                            int status = jsonObject.getInt("status");
                            // Status 1 means success: user info is refreshed and the dialog
                            // closed; any other status shows the server's message.
                            if (status == 1) {
                                MyToast.showBottom(StringUtil.getString(R.string.msg_info_setPWsuccess));
                                MyApp.getInstance().refreshUserInfo();
                                // The user may have closed the dialog while waiting, so it is
                                // dismissed only if still shown.
                                if (getDialog() != null && getDialog().isShowing()) {
                                    getDialog().dismiss();
                                }
                            } else {
                                // A reply without a message field throws JSONException, which is
                                // caught below and shown as the generic failure toast.
                                String message = jsonObject.getString("message");
                                MyToast.showBottom(message + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyToast.showBottom(StringUtil.getString(R.string.msg_info_setPWfailed));
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (progressDialog.isShowing() || progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        MyToast.showBottom(StringUtil.getString(R.string.msg_info_setPWfailed));
                    }
                });
                progressDialog = ProgressDialog.show(getActivity(), getString(R.string.msg_hint_waiting), false);
            }
        } else {
            MyToast.showBottom(getString(R.string.msg_hint_getVerfyCode));
        }
    }

    /**
     * Also caches the password; checkPhoneInput calls it, so password length gates the code button
     * as well.
     */
    public boolean checkPW() {
        password = StringUtil.getInput(et_password);
        // Bounds are inclusive: 6 and 20 characters pass, 5 and 21 fail.
        if (password.length() >= 6 && password.length() <= 20) {
            return true;
        }
        return false;
    }

    /**
     * @describ 验证验证码输入
     */
    public boolean checkVerfyInput() {
        // Also requires isPhone, so submit lights up only once phone, password and a six-character
        // code all pass; it does not check that the code is digits.
        verfyCode = StringUtil.getInput(verfy_code);
        if (verfyCode.length() == 6 && isPhone) {
            submit.setTextColor(Color.parseColor("#ba54a8"));
            submit.setClickable(true);
            return true;
        } else {
            submit.setTextColor(Color.parseColor("#55000000"));
            submit.setClickable(false);
            return false;
        }
    }

    @Override
    public void onResponse(BaseResponse response) {
        // Null replies, other statuses and replies while type is COMMIT are ignored.
        if (null != response && response.getStatus() == 1) {
            if (type == SubmitType.VERFY_CODE) {
                isVerfy = true;
                getVerfyCountDown();
            }
        }
    }

    @Override
    public void showLoadingView() {
        // Shares progressDialog with setPw; hideLoadingView dismisses whichever dialog the field
        // holds last.
        progressDialog = ProgressDialog.show(getActivity(), getString(R.string.msg_hint_request_verfycode), false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Disables the code button and cancels any earlier counter before storing the new one, so only
     * the latest counter is kept.
     */
    public void getVerfyCountDown() {
        btn_getverfy.setEnabled(false);
        if (null != codeCounter) {
            codeCounter.cancel();
        }
        codeCounter = new Counter(60, new Counter.CountListener() {
            @Override
            public void onCount(int currentCount) {
                // Each tick keeps the button disabled and shows the remaining count in its label,
                // e.g. "重新获取(42)".
                btn_getverfy.setEnabled(false);
                btn_getverfy.setText("重新获取(" + currentCount + ")");
                btn_getverfy.setTextColor(Color.parseColor("#55000000"));
            }

            @Override
            public void onCountOver() {
                // Clears the static verification flags on InfoActivity and PayActivity, then
                // re-enables the button with its original label.
                InfoActivity.isVerfy = false;
                PayActivity.mIsVerfy = false;
                btn_getverfy.setEnabled(true);
                btn_getverfy.setTextColor(Color.parseColor("#5b4863"));
                btn_getverfy.setText(getString(R.string.msg_hint_getVerfyCode));
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The countdown writes to this dialog's button, so it ends with the dialog.
        if (null != codeCounter) {
            codeCounter.cancel();
        }
    }

    /**
     * Values for type; onResponse reacts only when it holds VERFY_CODE.
     */
    public enum SubmitType {
        VERFY_CODE, COMMIT
    }

    /**
     * Ends the analytics page opened in onResume under the same "Search" name.
     */
    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd("Search");
    }
}
