/*
 * A bottom-anchored dialog collects a contact, either a WeChat id or a phone number as chosen by
 * mBindInfo, together with a verification code. onCreateView inflates the layout and binds the
 * views with ButterKnife. It then sets the title and hint for the mode and attaches text watchers
 * that toggle the get-code and commit buttons. Tapping get-code starts a Counter whose callbacks
 * rewrite the button, and onDismiss cancels that counter and notifies an optional listener.
 * onResume stretches the window to the display width and starts analytics tracking for the page,
 * which onPause ends; mBindInfo must be set before the view is created.
 */
package com.ixmerex.student.fragments;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.utils.Counter;

public class BindInfoFragment  extends DialogFragment
{
    public static final String BIND="bind";
    @Bind(R.id.et_bind_info_contact)
    EditText et_contact;
    @Bind(R.id.et_bind_info_verfy)
    EditText et_verfy;
    @Bind(R.id.btn_bind_commit)
    Button btn_commit;
    @Bind(R.id.btn_bind_getverfy)
    Button btn_getverfy;
    @Bind(R.id.tv_bind_title)
    TextView tv_bind_title;
    /**
     * With the default -1, neither mode branch in initView or in the contact watcher runs, so the
     * title and hint stay as the layout defines them and typing never changes whether get-code is
     * clickable.
     */
    public int mBindInfo=-1;
    private View mRootView;
    private Bundle mBundle;
    private Counter codeCounter;
    OnDismissListener dismissListener;
    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,final Bundle savedInstanceState) {
        mRootView=View.inflate(getActivity(), R.layout.layout_bind_info, null);
        initView(mRootView);
        // This runs before DialogFragment installs the returned view as the dialog's content,
        // which requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return mRootView;
    }

    private void initView(final View mRootView)
    {
        // Binding has to come first, because every later line dereferences the bound fields.
        ButterKnife.bind(this, mRootView);
        et_contact.requestFocus();
        // 0: bind WeChat, 1: bind phone number
        if(mBindInfo==0)
        {
            tv_bind_title.setText(getString(R.string.msg_info_bindWX));
            et_contact.setHint(getString(R.string.msg_info_inputWX));
            et_contact.setMaxEms(6);
        }
        else if(mBindInfo==1)
        {
            et_contact.setMaxEms(11);
            tv_bind_title.setText(getString(R.string.msg_info_bindTEL));
            et_contact.setHint(getString(R.string.msg_info_inputTEL));
        }
        afterInject();
    }
    long lastClick;
    @OnClick(R.id.btn_bind_commit)
    public void btn_bind_commit(final View view)
    {
        // lastClick starts at 0, so the first tap always passes the check. Because lastClick is
        // updated on every tap, even suppressed ones, taps at T, T+3000 and T+7000 show the toast
        // only at T. Only a 5000 ms pause lets it show again.
        long click=System.currentTimeMillis();

        if(click-lastClick>5000)
        {
            MyToast.showBottom("提交绑定");
        }
        lastClick=click;
    }
    private void afterInject()
    {
        et_verfy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
            {
            }
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count)
            {
                String verfyCode=StringUtil.getInput(et_verfy);
                // Only exactly six characters make commit clickable; five or seven turn it grey
                // and unclickable again.
                if(verfyCode.length()==6)
                {
                    btn_commit.setTextColor(Color.parseColor("#5b4863"));
                    btn_commit.setClickable(true);
                }
                else
                {
                    btn_commit.setTextColor(Color.parseColor("#55000000"));
                    btn_commit.setClickable(false);
                }
            }
            @Override
            public void afterTextChanged(final Editable s)
            {
            }
        });
        et_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,final int after)
            {
            }
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
            {
                // The input type is reapplied on every text change, according to the current mode.
                if(mBindInfo==0)
                {
                    et_contact.setInputType(InputType.TYPE_CLASS_TEXT);
                    et_contact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    String wContact=StringUtil.getInput(et_contact);
                    // Any id up to the filter's 20 characters makes get-code clickable.
                    if(wContact.length()>0)
                    {
                        btn_getverfy.setTextColor(Color.parseColor("#5b4863"));
                        btn_getverfy.setClickable(true);
                    }
                    else
                    {
                        btn_getverfy.setTextColor(Color.parseColor("#55000000"));
                        btn_getverfy.setClickable(false);
                    }
                }
                else if(mBindInfo==1)
                {
                    et_contact.setInputType(InputType.TYPE_CLASS_NUMBER);
                    String tel=StringUtil.getInput(et_contact);
                    // Eleven digits are required with a 13, 15 or 18 prefix. For example,
                    // 13812345678 matches, 15412345678 fails because a 4 after 15 is excluded, and
                    // 17012345678 fails on its prefix.
                    if(tel.matches("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$"))
                    {
                        btn_getverfy.setTextColor(Color.parseColor("#5b4863"));
                        btn_getverfy.setClickable(true);
                    }
                    else
                    {
                        btn_getverfy.setTextColor(Color.parseColor("#55000000"));
                        btn_getverfy.setClickable(false);
                    }
                }
            }
            @Override
            public void afterTextChanged(final Editable s)
            {
            }
        });
    }
    @OnClick(R.id.iv_bind_exit)
    public void iv_bind_exit(final View view)
    {
        dismiss();
    }
    @OnClick(R.id.btn_bind_getverfy)
    public void btn_bind_getverfy(final View view)
    {
        getVerfyCountDown();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("BindInfo");
        // Both measure specs are 0, which is MeasureSpec.UNSPECIFIED with size 0; the measured
        // result is not read here.
        mRootView.measure(0, 0);
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation);
        final WindowManager windowManager =getDialog().getWindow().getWindowManager();
        final Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp =getDialog().getWindow().getAttributes();
        // 这里得到手机的宽度
        lp.width =display.getWidth();
        // Full display width, bottom gravity and wrap-content height together place the dialog as
        // a strip along the bottom edge of the screen.
        lp.gravity= Gravity.BOTTOM;
        getDialog().getWindow().setLayout(display.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().getWindow().setAttributes(lp);
    }
    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Cancelling here keeps count callbacks from touching the buttons after the dialog is
        // gone.
        if (codeCounter != null) {
            codeCounter.cancel();
        }
        if(dismissListener!=null)
        {
            dismissListener.onDismiss();
        }
    }
    public void getVerfyCountDown()
    {
        // The button is disabled at once, before any count callback arrives. Any earlier counter
        // is cancelled first, so repeated taps never leave two counters updating the same button.
        btn_getverfy.setEnabled(false);
        if (codeCounter != null) {
            codeCounter.cancel();
        }
        // onCount disables the button and formats currentCount into the re-get hint string.
        // onCountOver re-enables the button and restores the original get-code text.
        codeCounter = new Counter(60, new Counter.CountListener() {
            @Override
            public void onCount(int currentCount) {
                btn_getverfy.setEnabled(false);
                btn_getverfy.setText(String.format(
                        getString(R.string.msg_hint_reGetVerfyCode), currentCount));
                btn_getverfy.setTextColor(Color.parseColor("#55000000"));
            }

            @Override
            public void onCountOver() {
                btn_getverfy.setEnabled(true);
                btn_getverfy.setTextColor(Color.parseColor("#5b4863"));
                btn_getverfy.setText(getString(R.string.msg_hint_getVerfyCode));
            }
        });
    }
    /**
     * Only one listener is held; a new call replaces the previous one, and passing null stops
     * notification.
     */
    public void setOnDismissListener(OnDismissListener listener)
    {
        this.dismissListener=listener;
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // This uses the same page name as onPageStart in onResume, so the two calls pair up.
        MobclickAgent.onPageEnd("BindInfo");
    }
    /**
     * The listener is invoked from onDismiss, after the base dismissal and the counter cancel.
     */
    public interface OnDismissListener
{
    public void onDismiss();
}
}
