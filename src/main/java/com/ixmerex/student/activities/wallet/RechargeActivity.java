/*
 * Lets the user enter a recharge amount, choose Alipay or WeChat through the embedded recharge
 * fragment (selectGroup), and pay, then polls the server until the payment settles. submit sends a
 * unified-pay request. onResponse receives the order reply, records tradeOutNo and hands the order
 * to the matching SDK. Completion comes back either through the Alipay result handler or as a
 * PaySuccessEvent on the EventBus; both call checkPayResult, and those replies return to
 * onResponse. Rules from MyApp drive the bonus line shown while the amount is typed.
 */
package com.ixmerex.student.activities.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.CustomDialog;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.ProgressDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.SelectoMoneyAdapter;
import com.ixmerex.student.event.PayCancelEvent;
import com.ixmerex.student.event.PaySuccessEvent;
import com.ixmerex.student.event.RuleSuccessEvent;
import com.ixmerex.student.fragments.FragmentRecharge;
import com.ixmerex.student.model.AlipayResponse;
import com.ixmerex.student.model.ChargeBean;
import com.ixmerex.student.model.CheckPayResultResponse;
import com.ixmerex.student.model.TradeRuleResponse;
import com.ixmerex.student.model.WxUnifiedPayResponse;
import com.ixmerex.student.payutil.PayResult;
import com.ixmerex.student.payutil.PayUtils;
import com.ixmerex.student.utils.Counter;
import com.ixmerex.student.utils.RequestUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RechargeActivity extends TitleBarActivity implements FragmentRecharge.OnRechargeSelecteListener,Response.Listener,TextWatcher
{
    @Bind(R.id.awr_charge_value)
    public EditText mRechargeValue;
    @Bind(R.id.awr_intergal)
    TextView mIntergal;
    @Bind(R.id.gv_select_count)
    GridView mGridSelectMoney;

    /**
     * Counts the status-1 replies from checkPayResult. The fifth one ends polling with an error
     * dialog.
     */
    private int mCount;
    private CustomDialog.Builder builder;
    private ProgressDialog dialog;
    /**
     * Stays 0 until the first follow-up check is sent. After that, further checks go through a
     * Counter instead of being sent at once.
     */
    private long lastRequest;
    private FragmentRecharge fragmentRecharge = null;
    private FragmentManager manager = null;
    /**
     * Passed as the first argument of both unified-pay requests.
     */
    public static final int PLATFORM = 3;


    public static final RequestUtil.EventType eventType = RequestUtil.EventType.recharge;
    public static final RequestUtil.TradeType tradeType = RequestUtil.TradeType.payWithApp;

    private PayUtils.PayStyle style;//选择的充值方式

    /**
     * May be null until a RuleSuccessEvent arrives in onEvent. afterTextChanged hides the bonus
     * line while it is null.
     */
    private List<TradeRuleResponse.Rule> rules;

    /**
     * Order number of the current payment, taken from the WeChat or Alipay order reply and sent
     * with every checkPayResult call.
     */
    private String tradeOutNo;

    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    private PayReq req;

    @Override
    protected void afterInject(Bundle savedInstanceState)
    {
        super.afterInject(savedInstanceState);
        setTitle(getString(R.string.aw_total_charge));
        // Needed for onEvent to receive pay and rule events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        rules = MyApp.getInstance().getRules();
        // With no rules cached, a load is started, and onEvent reads them again when a
        // RuleSuccessEvent comes in.
        if(rules == null)
        {
            MyApp.getInstance().loadRules();
        }
        // Every edit of the amount now runs afterTextChanged, which updates the bonus line.
        mRechargeValue.addTextChangedListener(this);
        //支付微信对象
        req = new PayReq();

        // The app id is registered with the WeChat API before any payment is sent through msgApi.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        manager = getSupportFragmentManager();
        // The recharge fragment must be declared in this layout with that id, because its
        // indicator text is set straight after the lookup.
        fragmentRecharge = (FragmentRecharge)manager.findFragmentById(R.id.awr_recharge);
        fragmentRecharge.setIndic(getString(R.string.aw_allow_protocol));
        fillChargeMoney();
    }

    /**
     * Fills the amount grid with four fixed ChargeBean entries, each built from two numbers and
     * NORMAL status, shown through SelectoMoneyAdapter.
     */
    private void fillChargeMoney() {

        ArrayList<ChargeBean> chargeBeans=new ArrayList<>();


        chargeBeans.add(new ChargeBean(6000,300,ChargeBean.Status.NORMAL));
        chargeBeans.add(new ChargeBean(12000,500,ChargeBean.Status.NORMAL));
        chargeBeans.add(new ChargeBean(24000,2000,ChargeBean.Status.NORMAL));
        chargeBeans.add(new ChargeBean(48000,5000,ChargeBean.Status.NORMAL));

        SelectoMoneyAdapter selectoMoneyAdapter=new SelectoMoneyAdapter(this);
        selectoMoneyAdapter.setList(chargeBeans);
        mGridSelectMoney.setAdapter(selectoMoneyAdapter);

    }

    @OnClick(R.id.awr_submit)
    public void submit(View v)
    {
        // An empty amount only shows a dismissible dialog, and no request is sent.
        if (StringUtil.isNull(mRechargeValue))
        {
            builder = new CustomDialog.Builder(this).setMessage(getString(R.string.aw_charge_no_empty)).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            builder.create(false).show();
        }
        else
        {
            // Integer.valueOf parses the whole input, so the field is expected to hold digits
            // only.
            int cash = Integer.valueOf(StringUtil.getInput(mRechargeValue));
            // Amounts above 999999 are stopped with a dialog before any request.
            if(cash > 999999)
            {
                builder = new CustomDialog.Builder(this).setMessage(getString(R.string.aw_charge_limit_max)).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                builder.create(false).show();
            }
            else
            {
                // style must already be set by selectGroup. The amount is multiplied by 100 for
                // both requests, so an input of 50 is sent as 5000. Replies arrive in onResponse.
                switch (style)
                {
                    case alipay:
                        RequestUtil.aliUnifiedPay(PLATFORM, tradeType, (cash * 100), getString(R.string.aw_eyoga_charge), eventType, this, null);
                        break;
                    case weiChat:
                        RequestUtil.wxUnifiedPay(PLATFORM, tradeType, (cash * 100), getString(R.string.aw_eyoga_charge), eventType, this, null);
                        break;
                }
            }
        }
    }

    /**
     * Shown when polling gives up. Confirming refreshes the user info and closes the activity.
     */
    private void showMessageDialog(String msg){
        builder = new CustomDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MyApp.getInstance().refreshUserInfo();
                finish();
            }
        });
        builder.create(true).show();
    }

    /**
     * The Object parameter lets EventBus deliver every posted event here. Only three event types
     * are acted on, and all others fall through.
     */
    public void onEvent(Object event)
    {
        if (event instanceof PaySuccessEvent)
        {
            // A success event does not settle the payment by itself: the server is asked about
            // tradeOutNo, and onResponse decides.
            RequestUtil.checkPayResult(tradeOutNo,this, null);
        }
        else if (event instanceof PayCancelEvent)
        {
            MyToast.showBottom(getString(R.string.aw_charge_cancel));
        }
        else if (event instanceof RuleSuccessEvent)//充值规则回调
        {
            rules = MyApp.getInstance().getRules();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_wallet_recharge;
    }
    /**
     * Index 0 selects Alipay and 1 selects WeChat. Any other id leaves style unchanged.
     */
    @Override
    public void selectGroup(int id) {
        switch (id)
        {
            case 0:
                style = PayUtils.PayStyle.alipay;
                break;
            case 1:
                style = PayUtils.PayStyle.weiChat;
                break;
        }
    }
    @Override
    public void selectAlwaysUse(Boolean bool) {
    }

    /**
     * Dispatches on the runtime type of the reply. A WeChat order starts the WeChat payment, an
     * Alipay order goes to payWithAlipay, and a pay-status reply drives the polling. A null reply
     * or any other type is ignored.
     */
    @Override
    public void onResponse(Object response) {
        if(response!=null)
        {
            if(response instanceof WxUnifiedPayResponse)
            {
                WxUnifiedPayResponse wxUnifiedPayResponse = (WxUnifiedPayResponse)response;
                // Stored before paying, so the later status checks query this order.
                tradeOutNo = wxUnifiedPayResponse.getOutTradeNo();
                PayUtils.payWithWeChat(req, wxUnifiedPayResponse, msgApi);
            }
            else if(response instanceof CheckPayResultResponse)
            {
                CheckPayResultResponse checkPayResultResponse = (CheckPayResultResponse)response;
                // Status 1 keeps polling, 2 ends with success, and any other value ends with a
                // failure toast.
                if(checkPayResultResponse.getPaystatus() == 1) {
                    // The waiting dialog is created on the first status-1 reply and reused for the
                    // later polls.
                    if (dialog == null) {
                        dialog = ProgressDialog.show(this, getString(R.string.msg_hint_waiting), false);
                    }
                    // Replies one to four each lead to another check. The fifth closes the waiting
                    // dialog and shows the error dialog instead of checking again.
                    mCount++;
                    if (mCount == 5 && (dialog != null || dialog.isShowing())) {
                        dialog.dismiss();
                        showMessageDialog(getString(R.string.app_check_error));
                    } else {
                            // The first follow-up is sent at once and stamps lastRequest. Later
                            // ones are sent from the Counter's onCountOver.
                            if (lastRequest == 0) {
                                lastRequest = new Date().getTime();
                                RequestUtil.checkPayResult(tradeOutNo, this, null);
                            }else {
                                     Counter counter = new Counter(0, 1, 2000, new Counter.CountListener() {
                                        @Override
                                        public void onCount(int currentCount) {

                                        }

                                        @Override
                                        public void onCountOver() {
                                            RequestUtil.checkPayResult(tradeOutNo, RechargeActivity.this, null);
                                        }
                                    });
                            }
                    }

                }else if(checkPayResultResponse.getPaystatus() == 2){
                    // Success closes the waiting dialog if it is showing, refreshes the user info
                    // and leaves the screen.
                    if(dialog != null && dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                    MyToast.showBottom(getString(R.string.aw_charge_success));
                    MyApp.getInstance().refreshUserInfo();
                    finish();
                }else{
                    // Any other status closes the dialog and shows a failure toast, but the
                    // activity stays open.
                    if(dialog != null && dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                    MyToast.showBottom(getString(R.string.aw_charge_failed));
                }
            }
            else if(response instanceof AlipayResponse)
            {
                AlipayResponse alipayResponse = (AlipayResponse)response;
                payWithAlipay(alipayResponse);
            }
        }
    }

    /**
     * Builds the Alipay order string as the sign content, then the URL-encoded signature in
     * quotes, then the sign type, e.g. content&sign="..."&sign_type="RSA". pay runs on a new
     * thread, and the result string is posted to mHandler as message 1.
     */
    public void payWithAlipay(AlipayResponse response) {
        // Recorded before paying, so the check after a successful result queries this trade.
        tradeOutNo = response.getTradeNo();
        try {
            String payInfo = response.getSignContent() + "&sign=\""
                    + URLEncoder.encode(response.getSign(), "utf-8") + "\"&"
                    + getSignType();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay=new PayTask(RechargeActivity.this);
                    String result = alipay.pay(payInfo);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread during construction, so the Alipay result is handled on the UI
     * thread, where the toasts and the next request are made.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only this status leads to a server check; the other branches show a toast
                    // and stop.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        RequestUtil.checkPayResult(tradeOutNo, RechargeActivity.this, null);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(RechargeActivity.this,
                                    getString(R.string.aw_charge_confirm),
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(RechargeActivity.this,
                                    getString(R.string.aw_charge_cancel),
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
            }
        };
    };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Added as the last field of the Alipay order string in payWithAlipay.
     */
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The bonus line is shown only when the field is non-empty, rules are loaded and
        // getIntegral returns a value. Every other case hides it.
        if(s.length() == 0)
        {
            findViewById(R.id.awr_intergal_container).setVisibility(View.GONE);
        }
        else if(rules != null)
        {
            findViewById(R.id.awr_intergal_container).setVisibility(View.VISIBLE);
            // The raw text is parsed, so typing 100 passes cash 100 to getIntegral.
            String inter = getIntegral(rules,Integer.valueOf(s.toString()));
            if(inter!=null)
            {
                mIntergal.setText(inter);
            }
            else
            {
                findViewById(R.id.awr_intergal_container).setVisibility(View.GONE);//没有赠送积分隐藏充值赠送
            }
        }
        else
        {
            findViewById(R.id.awr_intergal_container).setVisibility(View.GONE);
        }
    }

    /**
     * Scans the rules in order and answers for the first one that isObserve accepts with a
     * non-zero bonus. A non-zero discount value is used as it is; otherwise cash times rate is
     * rounded, so cash 200 with value 0 and rate 0.05 gives 10 plus the suffix string. A rule
     * whose rounded bonus is 0 hides the bonus line, and the scan goes on. Null means no rule gave
     * a bonus.
     */
    public String getIntegral(List<TradeRuleResponse.Rule> rules,int cash)
    {
        for(int i = 0; i < rules.size(); i++)
        {
            if(rules.get(i).isObserve(cash))
            {
                int value = rules.get(i).getDiscountValue();
                float rate = rules.get(i).getDiscountRate();
                if(value!=0)
                {
                    return value+getString(R.string.aw_recharge);
                }
                else
                {
                    if(Math.round(cash*rate)!=0)
                    {
                        return Math.round(cash*rate) + getString(R.string.aw_recharge);
                    }
                    else
                    {
                        findViewById(R.id.awr_intergal_container).setVisibility(View.GONE);
                    }
                }
            }
        }
        return null;
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Starts the Umeng analytics session; onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
