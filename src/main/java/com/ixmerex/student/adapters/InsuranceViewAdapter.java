/*
 * Manages an accident-insurance opt-in section. The constructor binds the views through
 * ButterKnife and loads the fade animations, and the switch fades the name and ID input area in or
 * out. checkInput validates both fields before the caller reads them with getUserName and
 * getUserId. The animation callbacks toggle visibility, clear the inputs when the section closes,
 * and lock the switch while a fade runs.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.souvi.framework.utils.Snippet;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.MyToast;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.personal.UserProtocolActivity;

/**
 * 意外险
 */
public class InsuranceViewAdapter implements Animation.AnimationListener {
    private Context context;
    @Bind(R.id.pay_insurance_open_area)
    View mInsuranceArea;
    @Bind(R.id.pay_insurance_switch)
    CheckBox mSwitch;
    @Bind(R.id.pay_insurance_user_name)
    EditText mUserName;
    @Bind(R.id.pay_insurance_user_id)
    EditText mUserId;

    private Animation fadeIn, fadeOut;
    /**
     * This is true between the start and end callbacks of either fade, and switchVisibility
     * ignores clicks while it is set.
     */
    private boolean animating;

    public InsuranceViewAdapter(Context context, View view) {
        this.context = context;
        ButterKnife.bind(this, view);
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.abc_fade_in);
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.abc_fade_out);
        // Both animations report to this object, so the callbacks below run for fade-in and
        // fade-out alike and read the switch state to tell which one it is.
        fadeIn.setAnimationListener(this);
        fadeOut.setAnimationListener(this);
    }

    @OnClick(R.id.pay_insurance_switch)
    public void switchVisibility(View v) {
        if (!animating) {
            if (mSwitch.isChecked()) {
                mInsuranceArea.startAnimation(fadeIn);
            } else {
                mInsuranceArea.startAnimation(fadeOut);
            }
        }
    }

    @OnClick(R.id.pay_insurance_rules)
    public void showRules(View v) {
        UserProtocolActivity.start(context,
                context.getString(R.string.title_insurance),
                "insuranceagreement.htm");
    }

    public boolean isSelected() {
        return mSwitch.isChecked();
    }

    public String getUserName() {
        return StringUtil.getInput(mUserName);
    }

    public String getUserId() {
        return StringUtil.getInput(mUserId);
    }

    /**
     * Returns true only when both fields are non-empty and the ID passes checkIDNo. Otherwise it
     * shows a toast for the first problem found and returns false.
     */
    public boolean checkInput() {
        if (StringUtil.isNull(mUserName)) {
            MyToast.showBottom(context.getString(R.string.msg_insurance_name));
        } else if (StringUtil.isNull(mUserId)) {
            MyToast.showBottom(context.getString(R.string.msg_insurance_id));
        } else {
            return checkIDNo(StringUtil.getInput(mUserId));
        }
        return false;
    }

    /**
     * 验证身份证的合法性
     *
     * @param id18   身份证号
     * @return 是否合法
     */
    public boolean checkIDNo(String id18) {
        char[] alpha = id18.toCharArray();
        // Only lengths below 18 are rejected here, which also guarantees that alpha[17] exists
        // below.
        if (id18.length() < 18) {//判断身份证长度
            MyToast.showBottom(context.getString(R.string.msg_insurance_id_limit));
        } else if (alpha[0] == '0') {
            MyToast.showBottom(context.getString(R.string.msg_insurance_id_first));
        } else {
            String temp = id18.substring(0, 17);
            // A string equal to both its upper- and lower-case forms contains no cased letters, so
            // digits pass while any letter among the first 17 characters fails.
            if (temp.equals(temp.toUpperCase()) && temp.equals(temp.toLowerCase())) {
                // Snippet.getValidateCode computes a check character from the first 17 characters,
                // and it must equal the 18th character exactly, case included.
                if (Snippet.getValidateCode(temp) != alpha[17]) {//判断最后一位
                    MyToast.showBottom(context.getString(R.string.msg_insurance_id_error));
                    return false;
                }
                return true;
            } else {
                MyToast.showBottom(context.getString(R.string.msg_insurance_id_errorFormat));
            }
        }
        return false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animating = true;
        mSwitch.setEnabled(false);
        if (mSwitch.isChecked()) {
            // The area becomes visible when the fade-in starts so the animation can be seen; it is
            // hidden only after the fade-out ends.
            mInsuranceArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!mSwitch.isChecked()) {
            mInsuranceArea.setVisibility(View.GONE);
            // Closing the section clears the typed name and ID, so reopening it shows empty
            // fields.
            mUserName.getText().clear();
            mUserId.getText().clear();
        }
        mSwitch.setEnabled(true);
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
