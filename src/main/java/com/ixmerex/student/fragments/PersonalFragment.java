/*
 * Shows the student's profile summary: avatar, name, rating percentages, balance, points and order
 * count, all read from the app's user cache by setUserInfo. setUserInfo runs after views are
 * injected, on UserInfoUpdateEvent and LoginEvent from the default EventBus, and when the profile
 * or login screens return. The fragment registers on the bus in onAttach and unregisters in
 * onDetach. Taps open the profile, scanner, address, coupon, more and gallery screens; the profile
 * and scanner first require a login.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.app.BaseFragmentV4;
import com.souvi.framework.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.LoginActivity;
import com.ixmerex.student.activities.personal.AddressActivity;
import com.ixmerex.student.activities.personal.DiscountActivity;
import com.ixmerex.student.activities.personal.GalleryActivity;
import com.ixmerex.student.activities.personal.InfoActivity;
import com.ixmerex.student.activities.personal.MoreActivity;
import com.ixmerex.student.event.LoginEvent;
import com.ixmerex.student.event.UserInfoUpdateEvent;
import com.ixmerex.student.model.LoginResponse;
import com.ixmerex.student.model.UserInfoResponse;
import com.ixmerex.student.utils.HttpUtil;
import com.ixmerex.student.zxing.MipcaActivityCapture;

import de.greenrobot.event.EventBus;

public class PersonalFragment extends BaseFragmentV4 implements View.OnClickListener {
	/**
	 * Request codes for the profile and login screens, matched in onActivityResult.
	 */
	public static final int REQUEST_INFO = 0x333;
	public static final int REQUEST_LOGIN = 0x334;
	@Bind(R.id.fp_user_icon) public RoundedImageView mUserIcon;// 用户头像
	@Bind(R.id.fp_user_name) public TextView mUserName;// 用户名称
	@Bind(R.id.fp_eva_good) public TextView mEvaGood;// 评价好评
	@Bind(R.id.fp_eva_med) public TextView mEvaMed;// 评价中评
	@Bind(R.id.fp_eva_neg) public TextView mEvaNeg;// 评价差评

	@Bind(R.id.fp_bal) public TextView mRemaining;// 余额
	@Bind(R.id.fp_consum) public TextView mConsume;// 积分
	@Bind(R.id.fp_bargin) public TextView mBargin;// 单数

	@Bind(R.id.fp_gallery) public Button mGallery;
	@Bind(R.id.fp_address) public Button mAddress;
	@Bind(R.id.fp_discount) public Button mDiscount;
	@Bind(R.id.fp_more) public Button mMore;

	/**
	 * Set in afterInject and on each LoginEvent; scan checks it to decide whether a login is
	 * needed.
	 */
	private LoginResponse loginResponse;
	private UserInfoResponse.User user;
	/**
	 * Rounded moderate and negative percentages from the last setUserInfo.
	 */
	private int neg, med;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		EventBus.getDefault().register(this);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_personal;
	}

	@Override
	protected void afterInject(Bundle savedInstanceState) {
		super.afterInject(savedInstanceState);
		loginResponse = MyApp.getInstance().getLoginResponse();
		mGallery.setOnClickListener(this);
		mAddress.setOnClickListener(this);
		mDiscount.setOnClickListener(this);
		mMore.setOnClickListener(this);
		// With no login, the name shows the not-logged-in hint; otherwise refreshes of user info
		// and rules are started. In both cases setUserInfo then shows whatever the cache holds
		// now.
		if ((loginResponse = MyApp.getInstance().getLoginResponse()) == null
				|| MyApp.getInstance().getLoginResponse().getUser() == null) {
			mUserName.setText(getString(R.string.msg_hint_noLogin));
		} else {
			MyApp.getInstance().refreshUserInfo();
			MyApp.getInstance().loadRules();
		}
		setUserInfo();
	}

	/**
	 * Receives every event posted on the default bus. A login event updates loginResponse and
	 * shows the cached user (none after a log out); the display also changes on UserInfoUpdateEvent.
	 */
	public void onEvent(Object event){
		if (event instanceof UserInfoUpdateEvent) {
			setUserInfo();
		}else if (event instanceof LoginEvent) {// 登录事件
			loginResponse = MyApp.getInstance().getLoginResponse();
			setUserInfo();
		}
	}

	private void setUserInfo() {
		// A null cache means logged out: every field is reset to zero placeholders and the default
		// icon.
		user = MyApp.getInstance().getUserCache();
		if (user != null) {
			int allEva = user.getIndividualCenter().getCommentCount();
			// A zero count would divide by zero, so all three show 0%.
			if (allEva == 0) {
				mEvaGood.setText("0%");
				mEvaMed.setText("0%");
				mEvaNeg.setText("0%");
			} else {
				// Example: 10 comments, 2 moderate and 1 negative give med 20 and neg 10, so good
				// shows 70%; good is the remainder, which makes the three sum to 100.
				med = Math.round(user.getIndividualCenter().getModerateCount() / (float) allEva * 100f);
				neg = Math.round(user.getIndividualCenter().getNegativeCount() / (float) allEva * 100f);
				// Both may round up (1 moderate, 7 negative: 13 and 88); neg keeps good from going below 0.
				neg = Math.min(neg, 100 - med);
				mEvaGood.setText(100 - med - neg + "%");
				mEvaNeg.setText(neg + "%");
				mEvaMed.setText(med + "%");
			}
			if (!"".equals(user.getIndividualCenter().getHeadImg())) {
				HttpUtil.loadImage(user.getIndividualCenter().getHeadImg(), mUserIcon, R.drawable.icon_default);
			}
			// Falls back to the telephone number when the nickname is empty.
			if (!StringUtil.isNull(user.getIndividualCenter().getNickname())) {
				mUserName.setText(user.getIndividualCenter().getNickname());
			} else {
				mUserName.setText("" + user.getIndividualCenter().getTelephone());
			}
			// Same prefix as the logged-out balance placeholder below.
			mRemaining.setText("\uffe5" + user.getIndividualCenter().getRemainingSum());
			mConsume.setText("" + user.getIndividualCenter().getIntegral());
			mBargin.setText(user.getIndividualCenter().getOrderCount() + "单");
		} else {
			mUserName.setText(getString(R.string.msg_hint_noLogin));
			mUserIcon.setImageResource(R.drawable.icon_default);
			mEvaGood.setText("0%");
			mEvaMed.setText("0%");
			mEvaNeg.setText("0%");
			mRemaining.setText("\uffe50");
			mConsume.setText("0");
			mBargin.setText("0单");
		}
	}

	@OnClick(R.id.fp_user_icon)
	public void showPersonInfo(View v) {
		// Profile details need a login; otherwise the login screen opens for REQUEST_LOGIN.
		if (MyApp.getInstance().getLoginResponse() != null
				&& MyApp.getInstance().getLoginResponse().getUser() != null) {
			InfoActivity.startForResult(this, REQUEST_INFO);
		} else {
			startActivityForResult(new Intent(getActivity(), LoginActivity.class).putExtra("page", REQUEST_LOGIN), REQUEST_LOGIN);
		}
	}

	@OnClick(R.id.fp_scan)
	public void scan(View v) {
		// Unlike showPersonInfo, this checks the loginResponse field, which follows login events,
		// together with the user cache.
		if (loginResponse != null && MyApp.getInstance().getUserCache() != null) {
			Intent intent = new Intent(getActivity(), MipcaActivityCapture.class);
			startActivity(intent);
		} else {
			LoginActivity.start(getActivity(), 0x1000);
		}
	}

	@Override
	public void onClick(View v) {
		// Handles only the four buttons registered in afterInject; the icon and scan clicks go to
		// their own handlers.
		switch (v.getId()) {
		case R.id.fp_address://地址
			AddressActivity.start(getActivity(), AddressActivity.TYPE_SHOW);
			break;
		case R.id.fp_discount://优惠券
			DiscountActivity.startForResult(getActivity(), -1, 0);
			break;
		case R.id.fp_more://更多
			MoreActivity.start(getActivity());
			break;
		case R.id.fp_gallery://相册
			GalleryActivity.start(getActivity());
			break;
		default:
			break;
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Pairs with the register call in onAttach so the bus stops delivering to a detached
		// fragment.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The profile screen refreshes the display only on RESULT_OK; the login screen refreshes
		// on any result, since setUserInfo also handles a still-empty cache.
		if (requestCode == REQUEST_INFO) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				setUserInfo();
				break;
			default:
				break;
			}
		} else if (requestCode == REQUEST_LOGIN) {// 登录返回
			setUserInfo();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking named Person runs from onResume to onPause.
		MobclickAgent.onPageStart("Person");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Person");
	}
}
