/*
 * Lets a student tip on an order from their remaining balance, behind a payment password. payTip
 * checks the amount, a password dialog collects the password, and onSubmitClick posts the tip. If
 * the password is forgotten, a second dialog sends a verification code, sets a new password and
 * then pays with it. Every request uses this fragment as its listener, so the type field must be
 * set before each request to tell onResponse how to read the reply.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.souvi.framework.app.BaseFragmentV4;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.personal.UserProtocolActivity;
import com.ixmerex.student.event.TipPayedEvent;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.utils.UIUtil;
import com.ixmerex.student.views.InputPWDIalog;
import com.ixmerex.student.views.QuickOptionDialog;

import de.greenrobot.event.EventBus;

public class PayTipFragment extends BaseFragmentV4 implements Response.Listener<BaseResponse>,
		QuickOptionDialog.OnConfirmClick, InputPWDIalog.OnSubmitClickListener {
	/**
	 * Tells onResponse which request the current reply belongs to; VERIFY_CODE replies fall to the
	 * default branch and do nothing.
	 */
	enum RequestType {
		VERIFY_CODE, SET_PW, TIP
	}

	@Bind(R.id.fpt_remain) public TextView mAccount;
	@Bind(R.id.fpt_cash) public EditText mPayCash;
	@Bind(R.id.fpt_pay_tip) public Button mBtnTip;
	private OrderForm form;
	private OrderListItem item;
	private RequestType type;
	/**
	 * Set once a verification code is requested; OnCommitClick ignores commits until then.
	 */
	private boolean haveVerfy;

	private QuickOptionDialog setPwDialog;
	private InputPWDIalog inputPWDIalog;
	private float remainSum;
	/**
	 * Tip amount parsed in payTip and reused by the tip request and TipPayedEvent.
	 */
	private int tipCounts;


	@Override
	public int getLayoutRes() {
		return R.layout.fragent_pay_tip;
	}

	@OnClick(R.id.fpt_pay_protocol)
	public void userProtocol(View v) {
		UserProtocolActivity.start(getActivity(), getString(R.string.title_pay_protocol), "payment.htm");
	}

	@OnClick(R.id.fpt_pay_tip)
	public void payTip(View v) {
		if (remainSum <= 0) {
			MyToast.showBottom(getString(R.string.msg_sub_charge4tip));
			return;
		}
		if (StringUtil.isNull(mPayCash)) {
			MyToast.showBottom(getString(R.string.msg_sub_chargenum));
			return;
		}
		// Checks run in order: positive balance, non-empty input, 1 to 10, then balance. With
		// remainSum 5.5, entering 8 passes the range check but fails the balance check; with
		// remainSum 12, entering 10 reaches the password dialog.
		tipCounts = Integer.valueOf(StringUtil.getInput(mPayCash));
		if (tipCounts <= 0 || tipCounts > 10) {
			MyToast.showBottom(getString(R.string.msg_sub_tipLimit));
			return;
		}

		if (remainSum < tipCounts) {
			MyToast.showBottom(getString(R.string.msg_sub_remainError));
			return;
		}
		clearFocus();
		showInputPW();
		UIUtil.showSoftInput(getActivity());
	}

	private void clearFocus() {
		mPayCash.clearFocus();
	}

	public void showInputPW() {
		inputPWDIalog = new InputPWDIalog(getActivity());
		inputPWDIalog.setOnSubmitClickListener(this);
		inputPWDIalog.setCanceledOnTouchOutside(false);
		inputPWDIalog.show();
	}

	@Override
	protected void afterInject(Bundle savedInstanceState) {
		super.afterInject(savedInstanceState);
		remainSum = MyApp.getInstance().getUserCache().getIndividualCenter().getRemainingSum();
		mAccount.setText(getString(R.string.msg_sub_countRemain) + remainSum);
		if (item.getReward() != 0) {// 已打赏
			// A reward already exists: text input lets the formatted reward message show, and
			// disabling the field and button keeps payTip from running again.
			mPayCash.setInputType(InputType.TYPE_CLASS_TEXT);
			mPayCash.setText(String.format(getString(R.string.msg_hint_payedTip), item.getReward()));
			mPayCash.setEnabled(false);
			mBtnTip.setEnabled(false);
			mBtnTip.setText(getString(R.string.msg_sub_tipPayed));
		} else {
			mPayCash.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both arguments must be present, since afterInject dereferences item and the payment
		// calls use form's id.
		this.form = (OrderForm) getArguments().getSerializable("form");
		this.item = (OrderListItem) getArguments().getSerializable("item");
	}

	@Override
	public void onResponse(BaseResponse response) {
		if (response == null) {
			return;
		}
		switch (type) {
		case SET_PW:
			// A newly set password is used straight away: success switches type to TIP and pays
			// with the password entered in the reset dialog.
			if (response.getStatus() == 1) {
				type = RequestType.TIP;
				RequestUtil.payTipForPost(form.getId(), tipCounts, setPwDialog.getInputPassword(), this,
						getLoadingView());
			}
			break;
		case TIP:
			// Only the toast depends on status; the balance refresh, TipPayedEvent, RESULT_OK and
			// finishing run for any non-null TIP reply.
			if (response.getStatus() == 1) {
				MyToast.showBottom(getString(R.string.msg_sub_tipPayed_success));
			}
			MyApp.getInstance().refreshUserInfo();
			EventBus.getDefault().post(new TipPayedEvent(item, tipCounts));
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void OnVerfyClick(long phone) {
		// type is set before sending so the reply lands in onResponse's VERIFY_CODE case, which
		// ignores it.
		type = RequestType.VERIFY_CODE;
		haveVerfy = true;
		setPwDialog.getVerfyCountDown();
		RequestUtil.sendVerifyCode(phone, RequestUtil.VerifyType.SET_PASSWORD, this, getLoadingView());

	}

	@Override
	public void OnCommitClick(String code, View view) {
		if (haveVerfy) {
			type = RequestType.SET_PW;
			RequestUtil.setDealPassword(setPwDialog.getPassWord(), code, this, getLoadingView());
		}
	}

	@Override
	public void onExit(View view) {
		hideInput(view);
		getActivity().onBackPressed();
	}

	@Override
	public void onLeftExit(View view) {
		// Backing out of the reset dialog returns to a fresh password dialog instead of leaving
		// the page.
		setPwDialog.dismiss();
		showInputPW();
	}

	@Override
	public void onSubmitClick(String code, View view) {// 密码输入弹窗确认支付回调
		type = RequestType.TIP;
		RequestUtil.payTipForPost(form.getId(), tipCounts, code, this, getLoadingView());
	}

	@Override
	public void onForgetClick(View view) {
		hideDialog();
		showResetPw();
	}

	private void hideDialog() {
		if (inputPWDIalog != null && inputPWDIalog.isShowing()) {
			inputPWDIalog.dismiss();
		}
	}

	private void showResetPw() {
		setPwDialog = new QuickOptionDialog(getActivity());
		setPwDialog.setCanceledOnTouchOutside(false);
		setPwDialog.setOnConfirmClickListener(this);
		setPwDialog.show();
	}

	private void hideInput(View v) {
		InputMethodManager manager =
				((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
		manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PayTip");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PayTip");
	}
}
