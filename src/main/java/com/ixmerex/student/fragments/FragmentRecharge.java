/*
 * Lets the user pick a recharge method from four radio buttons, two of them hidden until the more
 * row is tapped, or an always-use checkbox that excludes them. Each choice goes up to the host
 * activity, which must implement OnRechargeSelecteListener, as selectGroup with an index from 0 to
 * 3 or as selectAlwaysUse. afterInject wires the two change listeners and then clicks the first
 * button, so the host hears an initial selection as soon as the views are bound. setIndic lets the
 * host change the indicator text afterwards.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.souvi.framework.app.BaseFragmentV4;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.personal.UserProtocolActivity;

public class FragmentRecharge extends BaseFragmentV4 {

	@Bind(R.id.recharge_always_use_view)
	public LinearLayout mAlwaysUseLinear;
	@Bind(R.id.recharge_always_use)
	public CheckBox mAlwayUseCredit;
	@Bind(R.id.recharge_group)
	public RadioGroup mRechargeGroup;
	@Bind(R.id.recharge_with_zhifubao)
	public RadioButton mZhifubao;
	@Bind(R.id.recharge_with_weixin)
	public RadioButton mWeixin;
	@Bind(R.id.recharge_more_choice)
	public LinearLayout mMoreChoice;
	@Bind(R.id.recharge_with_credit)
	public RadioButton mXinyongka;
	@Bind(R.id.recharge_with_chuxuka)
	public RadioButton mChuxuka;
	@Bind(R.id.recharge_indic)
	public TextView mIndic;
	/**
	 * Set in onAttach from the host activity; the change listeners call it without a null check.
	 */
	private OnRechargeSelecteListener listener;


	public interface OnRechargeSelecteListener {
		void selectGroup(int group);

		void selectAlwaysUse(Boolean IsSelect);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host activity implements
		// OnRechargeSelecteListener.
		listener = (OnRechargeSelecteListener) activity;
	}

	@OnClick(R.id.recharge_protocol)
	public void recharge(View view) {
		// Opens the payment protocol page, taking its title from string resources.
		UserProtocolActivity.start(getActivity(), getString(R.string.title_pay_protocol), "payment.htm");
	}

	@Override
	protected void afterInject(Bundle savedInstanceState) {
		super.afterInject(savedInstanceState);
		// recharge_group 监听
		mRechargeGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// clearCheck from ticking the box reports the button it unchecks, then -1; only
						// a button that is checked unticks the box.
						RadioButton checked = (RadioButton) group.findViewById(checkedId);
						if (checked != null && checked.isChecked() && mAlwayUseCredit.isChecked())// 当radio发生点击操作时，取消总是使用按钮的选中状态。
							mAlwayUseCredit.setChecked(false);
						// Buttons map to indices 0 to 3 in the order shown. The -1 that clearCheck
						// reports, or any other id, matches no case, so nothing is sent to the
						// host.
						switch (checkedId) {
							case R.id.recharge_with_zhifubao:
								listener.selectGroup(0);
								break;
							case R.id.recharge_with_weixin:
								listener.selectGroup(1);
								break;
							case R.id.recharge_with_credit:
								listener.selectGroup(2);
								break;
							case R.id.recharge_with_chuxuka:
								listener.selectGroup(3);
								break;
						}
					}
				});

		//总是使用的check 监听
		mAlwayUseCredit
				.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						if (mRechargeGroup.getCheckedRadioButtonId() != -1)// 当有其他支付方式为选中状态时，则将其取消
							mRechargeGroup.clearCheck();
						// Both ticking and unticking are passed on, so the host hears false as
						// well as true.
						if (isChecked == true){
							listener.selectAlwaysUse(true);
						}
						else{
							listener.selectAlwaysUse(false);
						}
					}
				});
		// This runs after both listeners are set, so the simulated click reaches the group
		// listener and the host gets selectGroup(0).
		mZhifubao.performClick();
	}

	@OnClick(R.id.recharge_more_choice)
	public void moreChoice(View view) {
		// The change is one-way: nothing here shows the more row again or hides the two extra
		// buttons.
		mMoreChoice.setVisibility(View.GONE);
		mXinyongka.setVisibility(View.VISIBLE);
		mChuxuka.setVisibility(View.VISIBLE);
	}

	/**
	 * Only valid after the views are bound, because mIndic is null before bind and after unbind.
	 */
	public void setIndic(String string) {
		mIndic.setText(string);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.layout_recharge_credit;
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // The page name must match the one in onPause so the analytics can pair the start and end
	    // of this page.
	    MobclickAgent.onPageStart("Recharge");
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("Recharge");
	}

}
