/*
 * Runs the checkout screen for one order. On every resume it loads the order by the id in the
 * launching intent, shows a countdown to the payment deadline, and works out what is left to pay
 * after the order's remaining sum and the coupon, credit and account balance deductions.
 * Submitting either pays from the balance alone behind a payment password, or sends a cash order
 * request and hands the returned Alipay or WeChat order data to that SDK. Every server reply
 * arrives in onResponse, which dispatches on the shared type field, so type must be set before
 * each request is sent. Outcomes arrive through the Alipay handler, EventBus events and repeated
 * server checks, and end in onPayed or onFailed.
 */
package com.ixmerex.student.activities.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.souvi.framework.app.ActivityManager;
import com.souvi.framework.view.CustomDialog;
import com.souvi.framework.view.LoadingView;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.ProgressDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.activities.personal.UserProtocolActivity;
import com.ixmerex.student.adapters.InsuranceViewAdapter;
import com.ixmerex.student.event.OrderFailedEvent;
import com.ixmerex.student.event.OrderPayedEvent;
import com.ixmerex.student.event.PayCancelEvent;
import com.ixmerex.student.event.PaySuccessEvent;
import com.ixmerex.student.model.AlipayResponse;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.CheckPayResultResponse;
import com.ixmerex.student.model.CurrentOrderShowResponse;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.model.OrderPayCashResponse;
import com.ixmerex.student.model.PayPassword;
import com.ixmerex.student.model.WxUnifiedPayResponse;
import com.ixmerex.student.payutil.PayResult;
import com.ixmerex.student.payutil.PayUtils;
import com.ixmerex.student.utils.Counter;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.utils.UIUtil;
import com.ixmerex.student.views.InputPWDIalog;
import com.ixmerex.student.views.QuickOptionDialog;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PayActivity extends TitleBarActivity implements
		Counter.CountListener, LoadingView, Response.Listener<BaseResponse>,
		RadioGroup.OnCheckedChangeListener, QuickOptionDialog.OnConfirmClick,
		InputPWDIalog.OnSubmitClickListener {

	private boolean isCredit = false;
	private boolean isOrder = false;

	/**
	 * Static, so the flag outlives this activity. It is set when a verification code is reported
	 * sent with status 1, or when submit opens the set-password dialog.
	 */
	public  static  boolean mIsVerfy=false;
	/**
	 * Both constants go unchanged into the cash order request in requestDeal.
	 */
	public static final RequestUtil.EventType eventType = RequestUtil.EventType.orderPay;
	public final static RequestUtil.TradeType tradeType = RequestUtil.TradeType.payWithApp;

	@Bind(R.id.pay_time_count_down)
	TextView mTimeReceive;

	@Bind(R.id.pay_account_balance_container)
	View mBalanceContainer;

	@Bind(R.id.pay_account_balance)
	TextView mBalance;

	@Bind(R.id.pay_balance_switch)
	CheckBox mBalanceSwitch;

	/** 使用余额时显示的金额 */
	@Bind(R.id.ll_pay_realpay)
	LinearLayout ll_pay_realpay;

	@Bind(R.id.pay_real_pay)
	TextView mRealPay;

	@Bind(R.id.pay_insurance_view)
	View mInsuranceView;

	@Bind(R.id.pay_way_select_area)
	View mPayWaySelectArea;

	@Bind(R.id.pay_way_select_group)
	RadioGroup mPayWaySelectGroup;

	@Bind(R.id.pay_with_ali)
	RadioButton mPayWithAli;

	@Bind(R.id.pay_with_wechat)
	RadioButton mPayWithWeChat;
    /** 使用余额时显示的金额 */
	@Bind(R.id.tv_pay_realpay)
	TextView tv_pay_realpay;

	/**
	 * Null until the first CurrentOrderShowResponse. init, switchUsingBalance, sweichBalance and
	 * calculatePayment all dereference it, so none of them may run before the order arrives.
	 */
	private OrderForm order;

	/**
	 * Replaced on each order load. The old counter is cancelled first, so just one countdown
	 * drives mTimeReceive.
	 */
	private Counter timeCounter;

	private InsuranceViewAdapter insuranceViewAdapter;

	private RequestUtil.Platform platform;

	/**
	 * Tag for the request in flight. onResponse and showLoadingView both switch on it, so a
	 * request must set it first, and each later request overwrites it.
	 */
	private Type type;

	private ProgressDialog progressDialog;

	private QuickOptionDialog quickDialog;
	private InputPWDIalog inputDialog;
	private CustomDialog.Builder builder;
	/**
	 * Trade number taken from the Alipay or WeChat order reply; each payment-status check sends
	 * it.
	 */
	private String tradeNo;
	/**
	 * Counts CHECK_PAY replies and is never reset, so the fifth such reply in this activity's life
	 * ends polling with a dialog.
	 */
	private int mCount;

	/** 优惠券 */
	private float usingCoupon;
	/** 余额 */
	private float usingBalance;
	/**实际支付*/
	private float realPay;
	/** 积分 */
	private int usingCredit;
	/**总的余额*/
	private float totalBalance;
	private RequestUtil.CommitType commitType;
	/**
	 * Set in init when the order has a positive remaining sum. It selects which formula init uses
	 * for the total shown in mRealPay.
	 */
	private boolean isUsedBalance;

	private ProgressDialog dialog;
	/**
	 * Dialog button disabled while a password request runs; onResponse re-enables it on any reply.
	 */
	private View mClickView;
	private PayReq req;
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	private static final int TYPE_DEFAULT= 0;
	private static final int TYPE_CONTINUE = 1;
	/**
	 * Stays zero until the first in-progress check. After that, follow-up checks are scheduled
	 * through a Counter instead of being sent at once.
	 */
	private long lastRequest = 0;
	
	/**
	 * Payment window: 1000 * 60 * 15 = 900000 ms, fifteen minutes after the order time.
	 */
	private static final int TIME_OVER=1000*60*15;
	/** 支付宝调用相关的handler*/
	private Handler mHandler= new Handler() {
		// Runs on the thread that created the activity, so the Alipay result coming from the
		// background pay thread can touch views here. payWithAlipay sends what == 1, the only case
		// handled.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					// A success or pending SDK status is not trusted alone. Both ask the server
					// for the real state of tradeNo, and the reply lands in the CHECK_PAY branch
					// of onResponse.
					type = Type.CHECK_PAY;
					RequestUtil.checkPayResult(tradeNo,
							PayActivity.this, PayActivity.this);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					type = Type.CHECK_PAY;
					RequestUtil.checkPayResult(tradeNo,
							PayActivity.this, PayActivity.this);
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					MyToast.showBottom(getString(R.string.msg_order_pay_cancel));
					onFailed();

				}
				break;
			}
			
			default:
				break;
			}
		};
	};

	/** EventBus */
	public void onEvent(Object o) {
		// EventBus delivers every posted object here, but only PaySuccessEvent and PayCancelEvent
		// are acted on. This check passes null as its last argument, where the Alipay path passes
		// this activity.
		if (o instanceof PaySuccessEvent) {
			type = Type.CHECK_PAY;
			PaySuccessEvent event = (PaySuccessEvent) o;
			RequestUtil.checkPayResult(tradeNo,
					PayActivity.this,null);
		} else if (o instanceof PayCancelEvent) {
			MyToast.showBottom(getString(R.string.msg_order_pay_cancel));
			onFailed();
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_pay;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registration here pairs with unregister in onDestroy, so events keep reaching this
		// activity while another app's payment screen covers it.
		super.onCreate(savedInstanceState);
		// 注册事件监听
		EventBus.getDefault().register(this);
	}

	@Override
	protected void afterInject(Bundle savedInstanceState) {
		MyApp.getInstance().refreshUserInfo();
		setTitle("支付");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The order is fetched on every resume, so returning from the Alipay or WeChat screens
		// reloads it and re-runs init. A missing extra requests id 0.
		getOrderInfo(getIntent().getIntExtra("orderId", 0));
		MobclickAgent.onResume(this);
	}

	private void getOrderInfo(int orderId) {
		RequestUtil.currentOrderShow(orderId, this, getLoadingView());
	}

	/**
	 * Derives the deduction fields from the freshly loaded order and sets up the views; onResponse
	 * calls it after the countdown starts. When the order has both a coupon and used credit, the
	 * credit count is used and the coupon counts as zero. Example: payPrice 100, carFare 10,
	 * couponSum 20, no credit and remainingSum 0 give usingCoupon 20 and a displayed total of
	 * 90.0元.
	 */
	private void init() {
		totalBalance = MyApp.getInstance().getUserCache().getIndividualCenter()
				.getRemainingSum();
		if (order.getCouponSum() > 0) {
			if (order.getUseIntegralCount() > 0) {
				usingCoupon = 0;
				usingCredit = order.getUseIntegralCount();
			} else {
				usingCoupon = order.getCouponSum();
				usingCredit = 0;
			}

		}
		if (order.getRemainingSum() > 0) {
			isUsedBalance = true;
			usingBalance = order.getRemainingSum();
		} else if (order.getRemainingSum() > 0
				&& totalBalance <= 0.0f) {
			isUsedBalance = true;
			usingBalance = order.getRemainingSum();
			mBalanceSwitch.setChecked(false);
			mBalanceSwitch.setEnabled(false);
		}
		mBalance.setText(totalBalance + "元");
		// Called with a null view to apply the checkbox state to usingBalance and compute realPay
		// before anything can be submitted.
		switchUsingBalance(null);
		insuranceViewAdapter = new InsuranceViewAdapter(this, mInsuranceView);
		mPayWaySelectGroup.setOnCheckedChangeListener(this);
		// The group listener is set first, so the checked change below also reaches
		// onCheckedChanged; Alipay is the default platform.
		platform = RequestUtil.Platform.Ali;
		mPayWithAli.setChecked(true);
		// 微信相关
		req = new PayReq();
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		float realTotal;
		if (isUsedBalance) {
 
			realTotal =  order.getPayPrice() + order.getCarFare()
					 -usingCoupon -usingCredit-order.getRemainingSum();
		} else {
			realTotal = order.getPayPrice() + order.getCarFare()
					-usingCoupon -usingCredit;

		}
		// A total of zero or below shows as 0.0元; otherwise it is formatted to one decimal place.
		mRealPay.setText(realTotal > 0 ?String.format("%.1f", realTotal) + "元" :"0.0" + "元");
		sweichBalance();
	}
    /**
     * 根据实际支付的是否大于0
     */
	private void showRemainPay() {
		// The row shows only when the balance covers part but not all of the price, that is, when
		// usingBalance and realPay are both positive.
		if (realPay>0&&usingBalance>0) {
			ll_pay_realpay.setVisibility(View.VISIBLE);
		} else {
			ll_pay_realpay.setVisibility(View.GONE);
		}
	}

	private void startTimeCountDown() {
		if (timeCounter != null) {
			timeCounter.cancel();
		}
		long current = System.currentTimeMillis();
		// Seconds left run from the order time plus TIME_OVER. An order placed 10 minutes ago
		// leaves 300000 ms, so a count of 300; a deadline already passed gives 0.
		long over = order.getOrderData() + TIME_OVER;
		long time = over < current ? 0L : over - current;
		int count = (int) (time / 1000);
		timeCounter = new Counter(count, this);
	}

	@Override
	public void onCount(int currentCount) {
		mTimeReceive.setText(toTime(currentCount));
	}

	@Override
	public void onCountOver() {
		// 超时，提示，finish();
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(getString(R.string.msg_order_pay_overtime));
		builder.setPositiveButton(getString(R.string.btn_confirm),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						onFailed();
						finish();
					}
				});
		CustomDialog dialog = builder.create(false);
		dialog.show();
	}

	/***
	 * 描述时间 mm:ss
	 * 
	 * @param second
	 * @return
	 */
	private String toTime(int second) {
		// 125 seconds gives min 2 and sec 5, shown as 02:05.
		int min = second / 60;
		int sec = second % 60;
		return formatTime(min) + ":" + formatTime(sec);
	}

	private String formatTime(int time) {
		return time < 10 ? "0" + time : "" + time;
	}

	/**
	 * Single callback for every request this activity sends. An order reply is recognised by its
	 * class, and every other reply is routed by type, so the branch taken depends on which request
	 * set type last.
	 */
	@Override
	public void onResponse(BaseResponse response) {
		// Re-enables the button that OnCommitClick or onSubmitClick disabled, whatever the reply
		// says.
		if (mClickView != null) {
			mClickView.setClickable(true);
		}
		if (response!=null)

		if (response instanceof CurrentOrderShowResponse) {
			order = ((CurrentOrderShowResponse) response).getOrderForm();
			startTimeCountDown();
			init();
			isOrder = true;
			showView();
		} else if (type == Type.CODE) {
			// Starts the dialog's resend countdown whatever the status; mIsVerfy is set only on
			// status 1.
			quickDialog.getVerfyCountDown();
			int status = response.getStatus();
			if (status == 1) {
				mIsVerfy=true;
			}

		} else if (type == Type.SET_DEAL) {
			int status = response.getStatus();
			if (status == 1) {
				// Once the password is set, payment proceeds at once with that password, without a
				// second prompt.
				requestDeal(quickDialog.getInputPassword());
			}
		} else if (type == Type.PAY){
			// Balance-only payment has no third-party step, so any reply here is taken as success.
			hideDialog();
			MyToast.showBottom(getString(R.string.msg_order_pay_success));
			onPayed();
			MyApp.getInstance().refreshUserInfo();
			finish();
		} else {
			hideDialog();
			MyApp.getInstance().refreshUserInfo();
			if (type == Type.ALI_PAY) {
				// The cash reply carries the platform order, and its trade number is kept for
				// later status checks before the SDK starts.
				AlipayResponse alipayResponse = ((OrderPayCashResponse) response)
						.getAliresult();
				tradeNo=alipayResponse.getTradeNo();
				payWithAlipay(alipayResponse);
			} else if (type == Type.WECHAT_PAY) {
				// 微信支付，wxUnifiedPayResponse为订单信息
				WxUnifiedPayResponse wxUnifiedPayResponse = ((OrderPayCashResponse) response)
						.getWxresult();
				this.tradeNo=wxUnifiedPayResponse.getOutTradeNo();
				PayUtils.payWithWeChat(req, wxUnifiedPayResponse, msgApi);

			} else if (type == Type.CHECK_PAY) {
				// The fifth check reply stops polling and shows a message whose confirm button
				// still runs onPayed.
				mCount++;
				if (mCount==5) {
					showMessageDialog(getString(R.string.app_check_error));
				} else {
					CheckPayResultResponse checkPayResultResponse=(CheckPayResultResponse)response;
					// Status 2 closes the waiting dialog and completes the order; status 1 keeps
					// polling; any other status does nothing further.
					if (checkPayResultResponse.getPaystatus()==2) {// 交易成功
						if (dialog!=null) {
							dialog.dismiss();
						}
						MyToast.showMiddle(getString(R.string.msg_order_pay_success));
						onPayed();
						MyApp.getInstance().refreshUserInfo();
						finish();
					} else if (checkPayResultResponse.getPaystatus()==1) {//交易中
						if (dialog==null) {
							dialog=ProgressDialog.show(this,getString(R.string.msg_hint_waiting),false);
						}
						type =Type.CHECK_PAY;
						// The first in-progress reply re-checks at once. Later ones re-check only
						// when a fresh Counter reaches onCountOver.
						if (lastRequest == 0) {
							lastRequest = new Date().getTime();
							RequestUtil.checkPayResult(tradeNo,
									this,null);
						} else {
							new Counter(0, 1, 2000, new Counter.CountListener() {
								@Override
								public void onCount(int currentCount) {
								}

								@Override
								public void onCountOver() {
									RequestUtil.checkPayResult(
											tradeNo,PayActivity.this,
											null);
								}
							});
						}
					}
				}
			}
		}
	}

	private void showView() {
		// The container and submit button stay hidden until the order has loaded, so submit can't
		// run with a null order.
		if (isOrder) {
			findViewById(R.id.ap_container).setVisibility(View.VISIBLE);
			findViewById(R.id.pay_btn_submit).setVisibility(View.VISIBLE);
		}
	}

	/** 支付成功 */
	private void onPayed() {
		// Closes the other activities, then posts just the order id inside a new OrderListItem.
		closePath();
		OrderListItem item = new OrderListItem();
		item.setId(order.getId());
		EventBus.getDefault().post(new OrderPayedEvent(item));
	}

	/** 支付失败 */
	private void onFailed() {
		closePath();
		MyApp.getInstance().refreshUserInfo();
		EventBus.getDefault().post(new OrderFailedEvent());
	}

	/** 关闭相关页面 */
	private void closePath() {
		// This class and MainActivity go to ActivityManager.finishAllWitchExcepts as the
		// activities to keep.
		List<Class> excepts = new ArrayList<Class>();
		excepts.add(getClass());
		excepts.add(MainActivity.class);
		ActivityManager.finishAllWitchExcepts(excepts);
	}

	@Override
	public void showLoadingView() {
		// The progress dialog depends on the request type. CODE gets a verification-code hint, the
		// three payment types get a completing-payment hint, and CHECK_PAY, SET_DEAL and the rest
		// get none.
		switch (type) {
		case CODE:
			progressDialog = ProgressDialog.show(this,
					getString(R.string.msg_hint_request_verfycode), false);
			break;
		case PAY:
		case ALI_PAY:
		case WECHAT_PAY:
			progressDialog = ProgressDialog.show(this,
					getString(R.string.msg_hint_complete_pay), false);
			break;
		default:
			break;
		}
	}
	@Override
	public void hideLoadingView() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@OnClick(R.id.pay_balance_switch)
	public void switchUsingBalance(View v) {
		// With no account balance, the balance row is hidden and the checkbox is locked unchecked.
		if (totalBalance == 0.0f) {
			mBalanceSwitch.setChecked(false);
			mBalanceSwitch.setEnabled(false);
			mBalanceContainer.setVisibility(View.GONE);
		} else
			mBalanceContainer.setVisibility(View.VISIBLE);

		if (mBalanceSwitch.isChecked()) {
			// Balance covers what remains after the order's remaining sum and coupon sum, capped
			// at the account balance. Example: payPrice 100 + carFare 10 - 0 - coupon 20 = 90;
			// with totalBalance 50, usingBalance is 50 and calculatePayment gives realPay 40.
			float price = order.getPayPrice() + order.getCarFare()
					- order.getRemainingSum() - order.getCouponSum();
			usingBalance = price > totalBalance ? totalBalance
					: price;
			// realPay here is still the previous value; calculatePayment below sets this row's
			// visibility again with the new one.
			ll_pay_realpay.setVisibility(usingBalance>0&&realPay>0?View.VISIBLE:View.GONE);
		} else {
			usingBalance = 0;
			ll_pay_realpay.setVisibility(View.GONE);
		}
		sweichBalance();
		calculatePayment();
	}

	private void sweichBalance() {
		// When the coupon alone reaches the pay price, the checkbox is unchecked and locked.
		// Otherwise it is unlocked, which also re-enables it after switchUsingBalance disabled it
		// for a zero balance.
		if (usingCoupon >= order.getPayPrice()) {
			mBalanceSwitch.setChecked(false);
			mBalanceSwitch.setClickable(false);
			mBalanceSwitch.setEnabled(false);
		} else {
			mBalanceSwitch.setClickable(true);
			mBalanceSwitch.setEnabled(true);
		}
	}

	@OnClick(R.id.pay_protocol)
	public void protocol() {
		UserProtocolActivity.start(this, getString(R.string.title_user_protocol), "payment.htm");
	}

	/** 计算要支付的钱 */
	public void calculatePayment() {

		// With payPrice 100, carFare 10, balance 110, coupon 0, credit 0 and remaining 0, realPay
		// is 0. That shows 0.0元 and hides the Alipay and WeChat choices, and submit then pays
		// without a cash request.
		realPay=  order
				.getPayPrice()
				+ order.getCarFare()
				- usingBalance- usingCoupon - usingCredit-order.getRemainingSum();
		if (realPay>0) {
			tv_pay_realpay.setText(String.format("%.1f", realPay)+"元");
			mPayWaySelectArea.setVisibility(View.VISIBLE);
		} else {
			tv_pay_realpay.setText("0.0"+"元");
			mPayWaySelectArea.setVisibility(View.GONE);
		}
		showRemainPay();

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only changes the platform the next requestDeal uses; any other id leaves it as it is.
		switch (checkedId) {
		case R.id.pay_with_ali:
			platform = RequestUtil.Platform.Ali;
			break;
		case R.id.pay_with_wechat:
			platform = RequestUtil.Platform.Wechat;
			break;
		}
	}
	//发送验证码
	@Override
	public void OnVerfyClick(long phone) {
		showSoftInput(this, quickDialog.getCurrentFocus());
		// type is set before the request so that onResponse runs the CODE branch for the reply.
		type = Type.CODE;
		commitType = RequestUtil.CommitType.VERFY_CODE;
		RequestUtil.sendVerifyCode(phone, RequestUtil.VerifyType.SET_PASSWORD,
				this, this);
	}

	//支付密码
	@Override
	public void OnCommitClick(String code, View view) {
		mClickView = view;
		// The button stays disabled until onResponse re-enables it.
		mClickView.setClickable(false);
		commitType = RequestUtil.CommitType.COMMIT;
		if (quickDialog.checkVerfyInput()) {
			type = Type.SET_DEAL;
			RequestUtil.setDealPassword(quickDialog.getPassWord(), code, this,
					this);
		}
	}

	@Override
	public void onExit(View view) {
		hideInput(view);
		hideDialog();
	}

	@Override
	public void onLeftExit(View view) {
		showSoftInput(this, view);
		quickDialog.dismiss();
	}

	@Override
	public void onSubmitClick(String code, View view) {
		mClickView = view;
		mClickView.setClickable(false);
		commitType = RequestUtil.CommitType.COMMIT;
		// Pays only when the input dialog accepts the password.
		if (inputDialog.checkPW()) {
			requestDeal(code);

		}
	}

	@Override
	public void onForgetClick(View view) {
		showSetPwDialog(view, false);
		UIUtil.showSoftInput(this);
	}

	public void requestDeal(String code) {
		// An insurance section that is selected but fails its input check stops payment with no
		// request sent.
		if (insuranceViewAdapter.isSelected()) {
			if (!insuranceViewAdapter.checkInput()) {
				return;
			}
		}
		// A positive realPay needs a cash request on the chosen platform. Otherwise the deductions
		// cover everything, and the password goes with the order request inside a PayPassword.
		if (realPay>0) {
			switch (platform) {
			case Ali:
				type = Type.ALI_PAY;
				break;
			case Wechat:
				type = Type.WECHAT_PAY;
				// WeChat payment stops here with a dialog when the app is missing or lacks payment
				// support; type is already WECHAT_PAY, but no request goes out.
				if (!msgApi.isWXAppInstalled()
						|| !msgApi.isWXAppSupportAPI()) {
					CustomDialog.Builder builder=new CustomDialog.Builder(this);
					builder.setMessage(getString(R.string.msg_hint_wx_error));
					builder.setPositiveButton(getString(R.string.btn_confirm),
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					CustomDialog dialog1=builder.create(false);
					dialog1.show();
					//微信未安装，请先安装微信。
					return;
				}
				break;
			}
			order.getPreferentialId();
			// Credit is sent as zero when the order already records used integral.
			int creditUsed = order.getUseIntegralCount()>0?0:usingCredit;
			
			RequestUtil.cashOrderPayForPost(0, order.getId(), code,
					order.getUserId(), creditUsed, usingBalance,
					realPay, tradeType, eventType,"",
					platform, insuranceViewAdapter.getUserName(),
					insuranceViewAdapter.getUserId(), this, this);	
		} else {
			type = Type.PAY;
			PayPassword pay = new PayPassword(code, order.getUserId(),
					order.getId());
			RequestUtil.orderPayForPost(0, order.getId(), order.getUserId(),
					order.getUseIntegralCount()>0?0:usingCredit, usingBalance,"",
					insuranceViewAdapter.getUserName(),
					insuranceViewAdapter.getUserId(), pay, this, this);
		}

	}

	//点击提交后
	public void showSetPwDialog(View view,boolean isShowBack){
		// hideBack is called only when isShowBack is true, as it is from submit. Cancelling this
		// dialog also dismisses the password input dialog.
		if (isShowBack) {
			quickDialog.hideBack();
		}
		quickDialog.setCancelable(true);
		quickDialog.setCanceledOnTouchOutside(false);
		quickDialog.show();
		quickDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (inputDialog.isShowing()) {
					inputDialog.dismiss();
				}
			}
		});
		quickDialog.setOnConfirmClickListener(this);
		UIUtil.showSoftInput(this);
	}
	@OnClick(R.id.pay_btn_submit)
	public void submit(View v) {
		// Each tap makes fresh dialogs. A positive amount with no balance goes straight to the
		// cash request. Any balance use first needs the payment password, and the user is asked to
		// create one when getPW isn't 1. A fully covered order with no balance pays at once.
		int hasPW=MyApp.getInstance().getPW();
		quickDialog = new QuickOptionDialog(this);
		inputDialog = new InputPWDIalog(this);
		if (realPay>0&&usingBalance<=0) {
			
			requestDeal("");
		} else if(usingBalance>0) {
			if (hasPW==1) {
				showInputDialog(v);
			} else {
				mIsVerfy=true;
				showSetPwDialog(v, true);
			}
		
		} else if ((usingBalance<=0&&realPay<=0)) {
			requestDeal("");
			
		}
	}

	public static void start(Context context, int orderId, Serializable io) {
		Intent intent = new Intent(context, PayActivity.class);
		// onResume reads orderId from this intent.
		intent.putExtra("orderId", orderId);
		intent.putExtra("type", TYPE_DEFAULT);
		intent.putExtra("payDetail",io);
		context.startActivity(intent);
	}

	public static void start(Context context, int orderId) {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("type", TYPE_DEFAULT);
		context.startActivity(intent);
	}

	enum Type {
		CHECK_PAY, COUPON, CREDIT, CODE, PAY, ALI_PAY, WECHAT_PAY, SET_DEAL
	}

	/**
	 * 服务器端返回的数据，带入到payTask中返回支付信息。 此处需要用到阿里支付的包及相关的工具类
	 * 
	 * @param response
	 * 
	 */
	public void payWithAlipay(AlipayResponse response) {

		// Builds the Alipay order string by appending the URL-encoded signature and the RSA sign
		// type to the server's signed content. PayTask.pay blocks, so it runs on a new thread, and
		// its result comes back through mHandler as message 1.
		try {
			final String payInfo = response.getSignContent() + "&sign=\""
					+ URLEncoder.encode(response.getSign(), "utf-8") + "\"&"
					+ getSignType();
			// 异步处理支付结果
			Runnable payRunnable = new Runnable() {
				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(PayActivity.this);
					String result = alipay.pay(payInfo);
					// 必须异步调用
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			// 在子线程中调用PayTask的pay方法，防止ANR的错误
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		} catch (UnsupportedEncodingException e) {

		}
	}

	/**
	 * 获取支付宝的signType
	 * 
	 * @return
	 */
	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 解除监听
		EventBus.getDefault().unregister(this);
		// Cancelling stops the countdown from calling back into this destroyed activity.
		if (timeCounter != null) {
			timeCounter.cancel();
		}
		
	}
    /**
     * 显示一个Dialog，
     * @param Msg
     */
	private void showMessageDialog(String Msg){
		// Used when polling gives up; confirming still treats the order as paid and closes the
		// screen.
		builder=new CustomDialog.Builder(this);
		builder.setMessage(Msg);
		builder.setPositiveButton(getString(R.string.btn_confirm),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 提交
						dialog.dismiss();
						// 支付成功
						onPayed();
						// 更新用户
						MyApp.getInstance().refreshUserInfo();
						// 关闭界面
						finish();
					}
				});
		builder.create(true).show();
	}
	public void showInputDialog(View view) {
		inputDialog.setCancelable(true);
		inputDialog.setCanceledOnTouchOutside(false);
		inputDialog.setOnSubmitClickListener(this);
		inputDialog.show();

		UIUtil.showSoftInput(this);
	}

	public void hideDialog() {
		// The null checks cover calls made before submit has created the dialogs.
		if (quickDialog != null) {
			quickDialog.dismiss();
		}
		
		if (inputDialog!=null) {
			inputDialog.dismiss();
		}
	}

	public void hideInputDialog() {
		if (inputDialog != null) {
			inputDialog.dismiss();
		}
	}

	public void hideSetDialog() {
		if (quickDialog != null) {
			quickDialog.dismiss();
		}
	}

	private void hideInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	public static void showSoftInput(Context context, View view1) {

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
		imm.showSoftInput(view1, InputMethodManager.SHOW_FORCED);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

}
