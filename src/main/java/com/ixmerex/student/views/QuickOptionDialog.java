/*
 * Bottom-aligned dialog for setting or changing a payment password: the user enters a new
 * password, an 11-character phone number starting with 1 and a 6-character verification code, and
 * buttons are enabled as the inputs become valid. The constructor inflates and binds the layout,
 * and onCreate sizes the window, fills in the cached phone, chooses the set or change title and
 * attaches text watchers. checkPhoneInput also requires checkPW and its result is kept in isPhone,
 * which checkVerfyInput and commit read. Requests leave through the OnConfirmClick listener, which
 * must be set before any handler button is pressed.
 */
package com.ixmerex.student.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.MyToast;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.order.PayActivity;
import com.ixmerex.student.signature.EyogaSignature;
import com.ixmerex.student.utils.Counter;

/**
 * 设置或修改支付密码的底部弹出框
 */
public class QuickOptionDialog extends Dialog implements CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {
	/**
	 * 处理点击事件的接口
	 * 
	 */
	public interface OnConfirmClick {
		/**
		 * Receives the code text as typed; the password is fetched separately through getPassWord
		 * or getInputPassword.
		 */
		void OnCommitClick(String verfyCode, View v);

		/**
		 * Called only after checkPhoneInput passes, with the phone text parsed to a long.
		 */
		void OnVerfyClick(long telephone);
		
		/**
		 * onLeftExit comes from the back button and onExit from the exit icon; the dialog does not
		 * dismiss itself for either.
		 */
		void onLeftExit(View v);

		void onExit(View v);
	}

	/**
	 * Dereferenced with no null check by every listener-calling handler.
	 */
	private OnConfirmClick mListener;

	// 记录电话，验证码，密码
	private String phone = "";
	/**
	 * phone and verfyCode are refreshed from their fields each time checkPhoneInput or
	 * checkVerfyInput runs.
	 */
	private String verfyCode = "";
	/**
	 * Written by checkPW on every call.
	 */
	private String password;

	private Counter codeCounter;// 验证码计时器

	/**
	 * Holds the last checkPhoneInput result, which means phone and password length are both valid.
	 */
	private boolean isPhone = false;// 判断电话号码是否输入完成

	public void showSoftInput(Context mContext, View view) {
		((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view,
				InputMethodManager.SHOW_FORCED);
	}

	private Context mContext;
	private InputMethodManager imm;
	/* 记录当前输入焦点 */
	private CurrentFocus type = CurrentFocus.PW;

	// 设置支付密码的当前输入焦点
	public enum CurrentFocus {
		PW, VERFYCODE, PHONE
	}

	/**
	 * requestWindowFeature must come before setContentView, because Android rejects feature
	 * requests once content is added; binding works on contentView directly, so it can come first.
	 */
	@SuppressLint("InflateParams")
	private QuickOptionDialog(Context context, int defStyle) {
		super(context, defStyle);
		mContext = context;
		setCanceledOnTouchOutside(false);
		View contentView = getLayoutInflater().inflate(R.layout.layout_set_padssword, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ButterKnife.bind(this, contentView);
		// Registered here so that the setChecked(true) in onCreate fires onCheckedChanged.
		cb_isshow_pw.setOnCheckedChangeListener(this);

		super.setContentView(contentView);
	}

	private QuickOptionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public QuickOptionDialog(Context context) {
		this(context, R.style.quick_option_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 窗口显示在底部 */
		getWindow().setGravity(Gravity.BOTTOM);
		/* 获取输入法 */
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		/* 获取屏幕宽度，指定弹出框的宽度为填充全屏 */
		WindowManager windowManager = getWindow().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Sets the width to the display width in pixels.
		params.width = display.getWidth();
		getWindow().setAttributes(params);

		/* 从缓存中获取电话并显示 */
		et_setpw_phone.setText("" + MyApp.getInstance().getTel());

		// Fires onCheckedChanged, so the password starts out shown as plain text.
		cb_isshow_pw.setChecked(true);

		/* 获取用户是否已经设置过支付支付密码 */
		int haveSetPassword = MyApp.getInstance().getUserCache().getHavPass();
		// A value of 1 means a password already exists and this is a change; any other value means
		// first-time setup.
		if (haveSetPassword == 1) {
			/* 用户已经设置过支付密码，本次为修改 */
			tv_setpw_title.setText("修改支付密码");
			et_password.setHint(StringUtil.getString(R.string.msg_info_setPwReinput));
		} else {
			/* 用户未设置密码，本次为设置 */
			tv_setpw_title.setText("设置支付密码");
			et_password.setHint(StringUtil.getString(R.string.msg_info_setPwFirst));
		}
		/* 电话输入改变激活验证码按钮 */
		et_setpw_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Runs with the new text; it recolors the code button and refreshes isPhone.
				isPhone = checkPhoneInput();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// This sees the text before the edit; onTextChanged runs right after with the new
				// text, so the final button state follows the new input.
				if (checkPhoneInput() && checkPW()) { // 电话号码符合且密码符合
					btn_setpw_getverfy.setTextColor(Color.parseColor("#5b4863"));
					btn_setpw_getverfy.setClickable(true);
				} else { // 电话号码不符合或不输入新密码
					btn_setpw_getverfy.setTextColor(Color.parseColor("#55000000"));
					btn_setpw_getverfy.setClickable(false);
				}
				isPhone = checkPhoneInput();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		/* 验证码输入改变激活提交按钮 */
		et_setpw_verfycode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Uses the stored isPhone; editing only the code does not recheck the phone or
				// password.
				checkVerfyInput();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		/* 密码输入改变激活验证码按钮和提交按钮 */
		et_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The phone check includes the password length, so a password edit has to rerun it
				// before the commit button is re-evaluated.
				isPhone = checkPhoneInput();

				checkVerfyInput();

				// The clear icon is shown only while the password field is not empty.
				if (s.length() > 0) {
					iv_setpw_delcontent.setVisibility(View.VISIBLE);
				} else {
					iv_setpw_delcontent.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the checkbox state rather than the isChecked argument; checked means the password
		// is shown as plain text.
		if (cb_isshow_pw.isChecked()) {
			et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	@OnClick(R.id.tv_show_pw)
	public void showPw(View v) {
		// setChecked triggers onCheckedChanged, which applies the transformation for the new
		// state. For example, checked becomes unchecked and the password ends up masked, matching
		// the checkbox.
		if (cb_isshow_pw.isChecked()) {
			et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			cb_isshow_pw.setChecked(false);
		} else {
			et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
			cb_isshow_pw.setChecked(true);
		}
	}

	@OnClick(R.id.btn_backtoinput)
	public void backToInput(View view) {
		mListener.onLeftExit(view);
	}

	@OnClick(R.id.iv_setpw_delcontent)
	public void delete(View view) {
		// Clearing the field fires the password watcher, which hides this icon and disables both
		// buttons.
		et_password.setText("");
	}

	@OnClick(R.id.iv_setpw_exit)
	public void exit(View view) {
		mListener.onExit(view);
	}

	@Bind(R.id.tv_setpw_title)
	TextView tv_setpw_title;




	@Bind(R.id.et_setpw_password)
	EditText et_password;


	@Bind(R.id.cb_isshow_pw)
	CheckBox cb_isshow_pw;

	@Bind(R.id.tv_show_pw)
	TextView tv_show_pw;

	@Bind(R.id.iv_setpw_delcontent)
	ImageView iv_setpw_delcontent;

	@Bind(R.id.et_setpw_phone)
	EditText et_setpw_phone;

	@Bind(R.id.et_setpw_verfycode)
	EditText et_setpw_verfycode;

	@Bind(R.id.btn_setpw_getverfy)
	Button btn_setpw_getverfy;

	@Bind(R.id.btn_setpw_commit)
	Button btn_setpw_commit;

	@Bind(R.id.btn_backtoinput)
	ImageView btn_backtoinput;

	public void hideBack() {
		btn_backtoinput.setVisibility(View.GONE);
	}

	/** 点击获取验证码发送请求 */
	@OnClick(R.id.btn_setpw_getverfy)
	public void getVerfy(View view) {
		type = CurrentFocus.VERFYCODE;
		if (checkPhoneInput()) {
			// An 11-digit number such as 13912345678 fits easily inside a long.
			long phoneNumber = Long.parseLong(phone);
			/* 输入法未激活时弹出软键盘 */
			if (!imm.isActive(view)) {
				showSoftInput(getContext(), view);
			}

			mListener.OnVerfyClick(phoneNumber);
		}
	}

	/** 判断电话号码输入的是否正确
	 * 同时判断新密码是否输入正确
	 * */
	private boolean checkPhoneInput() {
		// Passes only if the text has exactly 11 characters, starts with 1 and checkPW passes. For
		// example, 13912345678 with password abc123 enables and darkens the code button, while
		// 1391234567 (10 characters) greys it out and makes it unclickable.
		phone = StringUtil.getInput(et_setpw_phone);
		if (phone.length() != 11 || !phone.startsWith("1") || !checkPW()) {  // 电话号码不符合或不输入新密码
			btn_setpw_getverfy.setTextColor(Color.parseColor("#55000000"));
			btn_setpw_getverfy.setClickable(false);
			return false;
		} else {
			btn_setpw_getverfy.setTextColor(Color.parseColor("#5b4863"));
			btn_setpw_getverfy.setClickable(true);
			return true;
		}
	}

	/** 判断密码位数是否合法*/
	public boolean checkPW() {
		// The bounds are inclusive: a length of 5 fails, 6 and 20 pass, and 21 fails.
		password = StringUtil.getInput(et_password);
		/* 密码长度为6-20位 */
		if (password.length() < 6 || password.length() > 20) {
			return false;
		}
		return true;
	}

	/** 判断验证码输入是否正确 */
	public boolean checkVerfyInput() {
		// Needs exactly 6 characters and a true isPhone; only then is the commit button colored
		// and clickable.
		verfyCode = StringUtil.getInput(et_setpw_verfycode);
		if (verfyCode.length() != 6 || !isPhone) {
			btn_setpw_commit.setTextColor(Color.parseColor("#55000000"));
			btn_setpw_commit.setClickable(false);
			return false;
		} else {
			btn_setpw_commit.setTextColor(Color.parseColor("#ba54a8"));
			btn_setpw_commit.setClickable(true);
			return true;
		}
	}

	/**
	 * Always returns the password field, whichever view actually has focus.
	 */
	@Override
	public View getCurrentFocus() {
		/* 密码框显示完成需要获取到焦点 */
		return et_password;
	}

	/** 加密密码 */
	public String getPassWord() {
		// Returns an empty string for input outside 6–20 characters; otherwise it RSA-encrypts the
		// text with the embedded public key.
		String input = StringUtil.getInput(et_password);
		String pw = "";

		/* 密码长度为6-20位 */
		if (input.length() < 6 || input.length() > 20 || TextUtils.isEmpty(input)) {
			return "";
		}

		try {
			// new String(byte[]) decodes the encrypted bytes with the platform default charset.
			pw = new String(EyogaSignature.rsaEncrypt(input,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCk31jgNdBWUexZlx"
							+ "NkJxdM/NxwGqdwNEh/P2LKPQKgStJys2PBhJAK1W3wmpQ6+u71nXkv0L8k17jVrqMOrEdwiRq4TxcA"
							+ "oDw6vFOh1E+/rPRh6+NJf8GxeCyqL9DDhPNmeeEyeypzBqYc0dt1Q5P1ezWb1b/PHFh5ZpADzz95uw"
							+ "IDAQAB", "utf-8"));

		} catch (Exception e) {
			// On any encryption exception pw is still empty, so the caller gets an empty string.
			e.printStackTrace();
			return pw;
		}
		return pw;
	}

	public String getInputPassword() {
		return StringUtil.getInput(et_password);
	}

	/** 提交验证码 */
	@OnClick(R.id.btn_setpw_commit)
	public void commit(View view) {

		// Checks run in order: empty password, length, isPhone, then code; the first failure shows
		// its toast and the listener is not called.
		if (TextUtils.isEmpty(StringUtil.getInput(et_password))) {
			MyToast.showBottom("请输入密码");
		} else if (StringUtil.getInput(et_password).length() < 6 || StringUtil.getInput(et_password).length() > 20) {
			MyToast.showBottom("密码长度在6-20位");
		} else if (!isPhone) {
			MyToast.showBottom("请输入手机号码");
		} else if (!checkVerfyInput()) {
			MyToast.showBottom("请输入验证码");
		} else {
			mListener.OnCommitClick(StringUtil.getInput(et_setpw_verfycode), view);
		}
	}

	/** 验证码倒数控制 */
	public void getVerfyCountDown() {
		// Cancels any running counter first so that only one countdown updates the button.
		btn_setpw_getverfy.setEnabled(false);
		if (codeCounter != null) {
			codeCounter.cancel();
		}
		// Starts a counter from 60; each tick keeps the button disabled and shows the remaining
		// count.
		codeCounter = new Counter(60, new Counter.CountListener() {
			@Override
			public void onCountOver() {
				// Clears the shared PayActivity flag when the countdown ends, then restores the
				// button.
				PayActivity.mIsVerfy = false;
				btn_setpw_getverfy.setEnabled(true);
				btn_setpw_getverfy.setTextColor(Color.parseColor("#5b4863"));
				btn_setpw_getverfy.setText("获取验证码");
			}

			@Override
			public void onCount(int currentCount) {
				/* 设置按钮字体颜色为透明度 */
				btn_setpw_getverfy.setEnabled(false);
				btn_setpw_getverfy.setText("重新获取(" + currentCount + ")");
				btn_setpw_getverfy.setTextColor(Color.parseColor("#55000000"));
			}
		});
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Maps the focused field id to a CurrentFocus value; any other id leaves type unchanged.
		switch (v.getId()) {
		case R.id.et_setpw_password:
			type = CurrentFocus.PW;
			break;
		case R.id.et_setpw_verfycode:
			type = CurrentFocus.VERFYCODE;
			break;
		case R.id.et_setpw_phone:
			type = CurrentFocus.PHONE;
			break;
		default:
			break;
		}
	}

	public void setOnConfirmClickListener(OnConfirmClick listener) {
		mListener = listener;
	}
}
