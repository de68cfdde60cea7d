/*
 * Lets the user pick male or female and hands the choice to the hosting activity. Each row checks
 * its own box and unchecks the other, and afterInject clicks the male row so the screen opens with
 * male chosen. Submit reports 21 when the female box is checked and 20 otherwise through
 * OnSexSelectedSubmit, which the activity must implement because onAttach casts it. Analytics
 * tracks the page as "Sex" between onResume and onPause.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.souvi.framework.app.BaseFragmentV4;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;

public class SexSelectFragment extends BaseFragmentV4 {
    @Bind(R.id.fss_male)
    public RelativeLayout mMale;
    @Bind(R.id.fss_male_check)
    public CheckBox mMaleCheck;
    @Bind(R.id.fss_female_check)
    public CheckBox mFemaleCheck;

    private OnSexSelectedSubmit sexSelectedSubmit;

    public interface OnSexSelectedSubmit {
        void onSexSelected(int sex);
    }

    @OnClick(R.id.fss_submit)
    public void submit(View view) {
        // Any state other than female checked, including neither box checked, reports 20.
        if (mFemaleCheck.isChecked())
            sexSelectedSubmit.onSexSelected(21);
        else
            sexSelectedSubmit.onSexSelected(20);
    }

    @OnClick(R.id.fss_male)
    public void male(View v) {
        // Clicking an already selected row does nothing, so a row cannot deselect itself.
        if (!mMaleCheck.isChecked()) {
            mMaleCheck.setChecked(true);
            mFemaleCheck.setChecked(false);
        }
    }

    @OnClick(R.id.fss_female)
    public void female(View v) {
        if (!mFemaleCheck.isChecked()) {
            mMaleCheck.setChecked(false);
            mFemaleCheck.setChecked(true);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_sex;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // performClick runs the bound click listener, which calls male, so the views must already
        // be bound here.
        mMale.performClick();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement OnSexSelectedSubmit.
        sexSelectedSubmit = (OnSexSelectedSubmit) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Sex");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Sex");
    }
}
