/*
 * Shows one booked class order and lets the user pay, book again, rebook the time or answer a
 * revoke request. It reads the order list item from its launch intent, requests the full order
 * from the server, and receives that and every later server reply in onResponse, which branches on
 * the reply's class. The order form fills the views through init, teacher data routes to booking
 * or the coach page, a time-change reply updates the shown class time, and any other reply ends a
 * revoke decision and closes the screen. Rebooking opens a slide-up time picker whose open state
 * lives in timePicking and flips only when its animations end.
 */
package com.ixmerex.student.activities.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.utils.TimeUtil;
import com.souvi.framework.view.CustomDialog;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.viewflow.CircleFlowIndicator;
import com.souvi.framework.view.viewflow.ViewFlow;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.PaymentViewAdapter;
import com.ixmerex.student.adapters.TimePagerAdapter;
import com.ixmerex.student.adapters.ViewFlowAdapter;
import com.ixmerex.student.controllers.TimePickController;
import com.ixmerex.student.event.ClearEvent;
import com.ixmerex.student.event.StateChangeEvent;
import com.ixmerex.student.fragments.ArrangementFragment;
import com.ixmerex.student.fragments.ForceToEndFragment;
import com.ixmerex.student.fragments.TitleBar;
import com.ixmerex.student.model.AddressListResponse;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.ChangeOrderTimeResponse;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.model.Course;
import com.ixmerex.student.model.CurrentOrderShowResponse;
import com.ixmerex.student.model.NotifyEvent;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.model.SearchShowTeacherResponse;
import com.ixmerex.student.model.SearchViewTimeResponse;
import com.ixmerex.student.utils.HttpUtil;
import com.ixmerex.student.utils.OrderStatusUtils;
import com.ixmerex.student.utils.RequestUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends TitleBarActivity implements Response.Listener<BaseResponse>, View.OnClickListener, ForceToEndFragment.OnEndListener, TimePickController.OnTimeSelectedListener, Animation.AnimationListener, TitleBar.OnBackClickListener {

    @Bind(R.id.order_detail_parent_container)
    LinearLayout mParentContainer;
    @Bind(R.id.order_detail_viewflow)
    ViewFlow mFlow;
    @Bind(R.id.order_detail_viewflowindic)
    CircleFlowIndicator mIndic;
    @Bind(R.id.order_detail_title)
    TextView mTitle;
    @Bind(R.id.order_detail_price)
    TextView mPrice;
    @Bind(R.id.order_detail_order_no)
    TextView mOrderNo;
    @Bind(R.id.order_detail_order_time)
    TextView mOrderTime;
    @Bind(R.id.order_detail_order_status)
    TextView mOrderStatus;
    @Bind(R.id.order_detail_user_icon)
    RoundedImageView mUserIcon;
    @Bind(R.id.order_detail_user_name)
    TextView mUserName;
    @Bind(R.id.order_detail_good_rates)
    TextView mGoodRates;
    @Bind(R.id.order_detail_all_bargin)
    TextView mBargin;
    @Bind(R.id.order_detail_specialty)
    TextView mSpecialty;
    @Bind(R.id.order_detail_communicate)
    TextView mCommunicate;
    @Bind(R.id.order_detail_service)
    TextView mService;
    @Bind(R.id.order_detail_tel)
    TextView mTel;
    @Bind(R.id.order_detail_class_time)
    TextView mClassTime;
    @Bind(R.id.order_detail_class_add)
    TextView mClassAdd;
    @Bind(R.id.order_detail_leave_message)
    TextView mLeaveMsg;

    @Bind(R.id.order_detail_order_again)
    Button mOrderAgain;

    @Bind(R.id.order_detail_agree)
    Button order_detail_agree;

    /**
     * Intent extra key for isRevoke, shared by start and afterInject.
     */
    public static final String ISREVOKE = "isRevoke";

    /**
     * When true, init shows the agree button for answering a revoke request and hides the
     * order-again button.
     */
    private boolean isRevoke;

    private PaymentViewAdapter paymentViewAdapter;

    /**
     * Either DEFAULT or CONTINUE from the intent; it decides where the payment view goes, the
     * order-again label, and whether that button opens payment or re-books.
     */
    private int type;

    private ViewFlowAdapter pagerAdapter;

    /**
     * With type CONTINUE the payment view goes near the top and the button reads as
     * continue-payment.
     */
    public static final int DEFAULT = 0;
    public static final int CONTINUE = 1;

    /**
     * Held only by showDialog; the other dialogs use local builders.
     */
    private CustomDialog.Builder builder;

    /**
     * Full order form from the server; null until the CurrentOrderShowResponse arrives, so init
     * and the CONTINUE path of orderAgain depend on that reply.
     */
    private OrderForm order;

    @Bind(R.id.aod_rebook_frame)
    View aod_mRebookFrame;
    @Bind(R.id.aod_rebook_bg)
    View aod_mRebookBg;
    @Bind(R.id.rl_enter_home)
    RelativeLayout rl_enter_home;

    private TimePickController mPickController;

    private ArrangementFragment mRebookPicker;

    private Animation moveUp;
    private Animation moveDown;

    /**
     * True while the rebook picker is open; set and cleared only in onAnimationEnd, so it is still
     * false during the slide-up and still true during the slide-down.
     */
    private boolean timePicking;

    /**
     * Server's permission to change the time, refreshed by the order reply and by each time-change
     * reply; rebook requires it.
     */
    private boolean mIsCanChangeTime;

    /**
     * Server text for a refused change; while empty, rebook falls back to a string resource.
     */
    private String mChangeMessage = "";

    //点击进入教练首页的时候，需要判断当前点击的教练是否是下单的教练，如果不是，就只有进入教练主页，如果是，就进入预约详情页面
    //而判断的依据就是教练所有的图文课程
    private int templateId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);

        setTitle(getString(R.string.title_order_detail));

        // The 'order' extra must be present: its id is used a few lines below with no null check.
        item = (OrderListItem) getIntent().getSerializableExtra("order");
        type = getIntent().getIntExtra("type", DEFAULT);

        // 判断消息通知的类型
        showType = getIntent().getIntExtra("showType", -1);

        isRevoke = getIntent().getBooleanExtra(ISREVOKE, false);

        // Only the item's id is sent; the reply lands in onResponse, which reveals the content
        // container and calls init, so the detail views stay empty until then.
        RequestUtil.currentOrderShow(item.getId(), this, getLoadingView());

        // 通知返回界面的类型,重新刷新界面
        EventBus.getDefault().post(new NotifyEvent(showType));

        // Runs before the order reply and uses only the list item, so the rebook button's
        // visibility does not wait for the network.
        checkRebook();

        // Routes the title bar's back button to onBackClick.
        getTitleBar().setListener(this);
    }

    // 标记订单展示类型:进入该页面前用于页面跳转
    private int showType;

    /**
     * The picker, controller and animations are set up only when the button is shown, so they stay
     * null otherwise.
     */
    private void checkRebook() {
        int status = 0;

        if (item != null) {

            status = item == null ? 0 : item.getStatus();

            // 7,200,000 ms is two hours: a class starting in three hours qualifies, one starting
            // in ninety minutes does not, and status must also be 24.
            boolean isCanRebook = item.getStartTime() - System.currentTimeMillis() > 7200000;

            if (status == 24 && isCanRebook) {
                mBtnRebook.setVisibility(View.VISIBLE);
                initRebook();
            } else {
                mBtnRebook.setVisibility(View.GONE);
            }
        }
    }

    private void initRebook() {

        // The picker fragment is declared in the layout and found by its id, not added here.
        mRebookPicker = (ArrangementFragment) getSupportFragmentManager().findFragmentById(R.id.aod_rebook_picker);

        Coach coach = new Coach();
        // The controller gets a Coach carrying only the order's teacher id.
        coach.setId(item.getUserId());
        mPickController = new TimePickController(mRebookPicker, coach, this);

        moveUp = AnimationUtils.loadAnimation(this, R.anim.move_up);
        moveDown = AnimationUtils.loadAnimation(this, R.anim.move_down);

        moveDown.setAnimationListener(this);
        // One listener serves both animations. onAnimationEnd tells them apart by timePicking, not
        // by the animation passed in.
        moveUp.setAnimationListener(this);

    }

    /**
     * Price, avatar, name, rating and skill lines come from the intent's list item; order number,
     * pay and class times, status, phone, address and message come from the server's order form.
     */
    private void init() {
        if (isRevoke) {
            order_detail_agree.setVisibility(View.VISIBLE);
            // Only this button goes through onClick; the other clickable views use @OnClick
            // bindings.
            order_detail_agree.setOnClickListener(this);
            mOrderAgain.setVisibility(View.GONE);
        } else {
            order_detail_agree.setVisibility(View.GONE);
            mOrderAgain.setVisibility(View.VISIBLE);
            mOrderAgain.setEnabled(true);
        }

        mFlow.setFlowIndicator(mIndic);
        mFlow.setTimeSpan(4500);

        pagerAdapter = new ViewFlowAdapter(this);
        List<String> photo = MyApp.getInstance().parseStrToArray(order.getCoursePhoto());
        pagerAdapter.setImageUrls(photo);
        mFlow.setAdapter(pagerAdapter);
        mFlow.setmSideBuffer(pagerAdapter.getDataSize());
        // Starts the flow at (photos − 1) × 1000, e.g. 3 photos select position 2000 and a single
        // photo selects 0.
        mFlow.setSelection((pagerAdapter.getDataSize() - 1) * 1000);
        mFlow.startAutoFlowTimer();

        mFlow.setVisibility(View.VISIBLE);

        String[] orderDateStr = TimeUtil.parseTimeToDateArrayAll(order.getPayTime());

        String[] classTime = TimeUtil.parseTimeToDateArrayYear(order.getStartTime());

        mTitle.setText(order.getCourseTitle());
        mOrderNo.setText(order.getOnlyNumber());
        // A zero pay time shows the awaiting-payment text instead of a date.
        if (order.getPayTime()==0) {
            mOrderTime.setText(getString(R.string.msg_order_pay_wait));
        } else {
            mOrderTime.setText(orderDateStr[0] + " " + orderDateStr[1]);
        }
        mPrice.setText(item.getCoursePrice()+"");

        // A blank or whitespace-only image URL shows the default icon without a network load.
        if("".equals(item.getFirstImg().trim())){
            mUserIcon.setImageResource(R.drawable.icon_default);
        }else {
            HttpUtil.loadImage(item.getFirstImg(), mUserIcon, R.drawable.icon_default);
        }
        mOrderStatus.setText(OrderStatusUtils.turnStatus(order));
        mUserName.setText(item.getName());
        // The positive share is what remains after rounding the other two, so the three shares add
        // up to 100. Counts 7, 2, 1 give total 10, med 20, neg 10 and 70%; counts 1, 1, 1 give med
        // 33, neg 33 and 34%.
        int allEva = item.getReputablyCount() + item.getModerateCount() + item.getNegativeCount();

        // With no reviews the divisions below would divide by zero, so 0% is shown directly.
        if (allEva == 0) {
            mGoodRates.setText("0%");
        } else {
            int med = Math.round((float) item.getModerateCount() / allEva * 100);
            int neg = Math.round((float) item.getNegativeCount() / allEva * 100);
            mGoodRates.setText(Math.round((100 - med - neg)) + "%");
        }

        mBargin.setText(item.getOrderCount() + "单");

        mSpecialty.setText(getString(R.string.msg_sub_major) + item.getSpecialty());
        mCommunicate.setText(getString(R.string.msg_sub_intime) + item.getPunctual());
        mService.setText(getString(R.string.msg_sub_server) + item.getCommunicate());

        mTel.setText(StringUtil.formatTel(order.getTeacherPhoneNumber()));

        mClassTime.setText(classTime[0] + " " + classTime[1]);

        mClassAdd.setText(order.getAddress());
        //下单时可填写也可不填写
        if (order.getLeaveMessage() != null && !"".equals(order.getLeaveMessage())) {
            mLeaveMsg.setText(order.getLeaveMessage());
        } else {
            // A null or empty message ends up as empty text.
            mLeaveMsg.setText("");
        }

        // The flag tells the adapter whether this is the continue-payment case.
        paymentViewAdapter = new PaymentViewAdapter(this, type == CONTINUE);
        paymentViewAdapter.setPayment(order);

        if (type == CONTINUE) {
            // addView needs an index no greater than the child count, so index 2 requires at least
            // two children already present. Otherwise the view goes just before the last child,
            // e.g. with five children it lands at index 4.
            mParentContainer.addView(paymentViewAdapter.getPaymentView(), 2);
            mOrderAgain.setText(getString(R.string.msg_order_pay_continue));
        } else {
            mParentContainer.addView(paymentViewAdapter.getPaymentView(), mParentContainer.getChildCount() - 1);
        }

    }

    /**
     * Which dialog action sent the latest request; onResponse's generic branch reads it to pick a
     * toast. Null until a dialog button is pressed.
     */
    private Type option;

    /**
     * The subclass checks must stay ahead of the BaseResponse branch, which matches every other
     * reply and finishes the activity. A null reply is ignored.
     */
    @Override
    public void onResponse(BaseResponse response) {

        if (response != null) {

            if (response instanceof CurrentOrderShowResponse) {
                // The content container stays hidden until the order reply arrives.
                findViewById(R.id.aod_container).setVisibility(View.VISIBLE);

                mIsCanChangeTime = ((CurrentOrderShowResponse) response).isCanChangeTime();

                mChangeMessage = ((CurrentOrderShowResponse) response).getChangeMessage();

                order = ((CurrentOrderShowResponse) response).getOrderForm();

                init();
            } else if (response instanceof SearchShowTeacherResponse) {

                // Both orderAgain and endClass lead here.
                List<Course> courseList = ((SearchShowTeacherResponse) response).getCourseList();

                List<Integer> ids = new ArrayList<>();

                // Opens booking for each course whose id equals templateId; if none matches, the
                // coach home page opens. endClass does not set templateId, so it uses the last
                // value, 0 by default.
                for (Course course : courseList) {

                    ids.add(course.getId());

                    if (templateId == course.getId()) {
                        BookOrderActivity.start(OrderDetailActivity.this, returnCoach(item), course);
                    }
                }

                if (!ids.contains(templateId)) {
                    CoachHomePageActivity.start(OrderDetailActivity.this, returnCoach(item));
                }

            } else if (response instanceof ChangeOrderTimeResponse) {

                mIsCanChangeTime = ((ChangeOrderTimeResponse) response).isCanChangeTime();

                mChangeMessage = response.getMessage();

                MyToast.showMiddle(response.getMessage());

                // Status 1 marks success: the list item and the shown class time take the picked
                // arrangement's times, so a later rebook check measures from the new start.
                if (response.getStatus() == 1) {
                    item.setEndTime(mRebookTime.getStopTime());
                    item.setStartTime(mRebookTime.getStartTime());

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    String classTime = sdf.format(new Date(mRebookTime.getStartTime()));

                    mClassTime.setText(classTime);
                }

            } else if (response instanceof BaseResponse) {

                // AGREE and DISAGREE pick a toast; any other option shows none. Either way a
                // StateChangeEvent with the order id is posted and the screen closes.
                if (option == Type.AGREE) {
                    MyToast.showBottom(getString(R.string.msg_sub_revoke_success));
                } else if (option == Type.DISAGREE) {
                    MyToast.showMiddle(getString(R.string.msg_sub_revoke_failed));
                }

                EventBus.getDefault().post(new StateChangeEvent(item.getId()));

                finish();
            }
        }
    }

    public void setText(TextView tv, float v, String unit) {
        tv.setText(unit + StringUtil.round(v, 1));
    }

    /**
     * With CONTINUE it opens payment for the loaded order; otherwise it records the item's
     * template id and requests the teacher's courses, and the reply chooses between booking and
     * the coach page.
     */
    @OnClick(R.id.order_detail_order_again)
    public void orderAgain(View v) {
        if (type == CONTINUE) {
            PayActivity.start(this, order.getId());
        } else {
            if (item != null) {
                templateId = item.getOrderFormTemplateId();

                RequestUtil.showTeacher(item.getUserId(), this, getLoadingView());
            }
        }
    }

    /**
     * Builds the Coach handed to booking and the coach page from the list item's teacher fields.
     */
    private Coach returnCoach(OrderListItem item) {
        return new Coach(item.getUserId(), item.getName(), 0, item.getFirstImg(), null,
                item.getReputablyCount(), item.getModerateCount(), item.getNegativeCount(),
                item.getOrderCount(), item.getPayPrice(), item.getSignInIdentity(), item.getSkilledYogaTypes());
    }

    /**
     * 跳转到订单详情页
     *
     * @param mContext
     * @param item     订单条目
     * @param type     为CONTINUE时显示继续支付
     * @param isRevoke 若isRevoke为true显示订单撤销按钮
     */
    public static void start(final Context mContext, OrderListItem item, int type, boolean isRevoke, int showType) {

        // These extra keys must match the ones afterInject reads; showType passes through
        // unchanged to the NotifyEvent posted on open.
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("order", item);
        intent.putExtra("type", type);
        intent.putExtra(ISREVOKE, isRevoke);
        intent.putExtra("showType", showType);
        mContext.startActivity(intent);

    }

    /**
     * Only the agree button registers this listener, in init when isRevoke is true; any other id
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_agree:
                showDialog();
                break;
        }
    }

    /**
     * The start time comes from the list item, else from the order form, else 0.
     */
    @OnClick(R.id.order_detail_rebook)
    public void rebook(View view) {
        long startTime = 0;

        if (item == null) {
            startTime = order == null ? 0 : order.getStartTime();
        } else {
            startTime = item.getStartTime();
        }

        // Needs the server's permission and more than 24 × 3600 × 1000 = 86,400,000 ms before the
        // start: a class 30 hours away passes, one 20 hours away gets the refusal dialog even
        // though the button shows at over two hours.
        boolean isAllowed = mIsCanChangeTime && startTime - System.currentTimeMillis() > 24 * 3600 * 1000;

        if (isAllowed) {
            // Ignored while the picker is already open; the frame is made visible before the
            // slide-up so the animation shows, and onAnimationEnd then refreshes the controller's
            // data.
            if (!timePicking) {
                aod_mRebookBg.setVisibility(View.VISIBLE);
                aod_mRebookFrame.setVisibility(View.VISIBLE);
                aod_mRebookFrame.startAnimation(moveUp);

                // Each opening hands the controller a new UserAddress with no fields set here.
                AddressListResponse.UserAddress address = new AddressListResponse.UserAddress();
                mPickController.setAddress(address);
            }

        } else {

            // Non-empty server text replaces the built-in refusal message.
            String content = getString(R.string.btn_changeFailed);

            if (!TextUtils.isEmpty(mChangeMessage)) {
                content = mChangeMessage;
            }

            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage(content);
            builder.setNegativeButton(getString(R.string.btn_callServer), new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_CALL dials directly rather than opening the dialer, which Android
                    // allows only with the CALL_PHONE permission.
                    Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "10000000000"));
                    //启动
                    startActivity(phoneIntent);
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            CustomDialog dialog = builder.create(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Starts the slide-down only when open; hiding the frame and resetting the picker happen in
     * onAnimationEnd. The view argument is unused, so onTimeSelected passes null.
     */
    @OnClick(R.id.aod_rebook_bg)
    public void hideTimePicker(View v) {
        if (timePicking) {
            aod_mRebookFrame.startAnimation(moveDown);
        }
    }

    @OnClick(R.id.rl_enter_home)
    public void enterHome(View v) {
        if (item != null) {
            CoachHomePageActivity.start(this, returnCoach(item));
        }
    }

    /**
     * Both buttons set option before sending the revoke decision so onResponse knows which toast
     * to show; allowed sends 0 and refused sends 1 as the third argument.
     */
    public void showDialog() {
        builder = new CustomDialog.Builder(this);
        builder.setMessage(getString(R.string.msg_hint_is_allowed_revoke));
        builder.setPositiveButton(getString(R.string.btn_allowed),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        option = Type.AGREE;
                        RequestUtil.disposeRevoke(item.getId(), item.getUserId(), 0, OrderDetailActivity.this, getLoadingView());
                        dialog.dismiss();

                    }
                });

        builder.setNegativeButton(getString(R.string.btn_refused),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        option = Type.DISAGREE;
                        RequestUtil.disposeRevoke(item.getId(), item.getUserId(), 1, OrderDetailActivity.this, getLoadingView());
                        dialog.dismiss();

                    }
                });
        CustomDialog dialog = builder.create(false);
        dialog.show();
    }

    /**
     * List item from the launch intent; most code reads it without a null check.
     */
    private OrderListItem item;

    /**
     * ForceToEndFragment's end callback; the teacher reply is handled the same way as the one
     * orderAgain requests.
     */
    @Override
    public void endClass() {
        RequestUtil.showTeacher(item.getUserId(), this, getLoadingView());
    }


    //要改签的订单时间
    private SearchViewTimeResponse.TimeArrangement mRebookTime;

    @Override
    public void onTimeSelected(SearchViewTimeResponse.TimeArrangement arrangement, TimePagerAdapter.CellState state) {

        // Kept for the change-time reply, which copies these times into the item on success.
        mRebookTime = arrangement;

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

        String origin = sdf.format(new Date(item.getStartTime()));

        String now = sdf.format(new Date(arrangement.getStartTime()));

        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(String.format(getString(R.string.msg_order_rebookTime), origin, now));
        builder.setTitle(R.string.msg_order_isRebook);
        builder.setTitleBold(false);

        // Confirm sits on the negative button: it records CHANGE_ORDER_TIME, sends the change for
        // the picked arrangement and slides the picker down.
        builder.setNegativeButton(getString(R.string.btn_confirm), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                option = Type.CHANGE_ORDER_TIME;
                RequestUtil.changeOrderTime("1", item.getId(), mRebookTime.getId(), mRebookTime.getStartTime(), mRebookTime.getStopTime(), OrderDetailActivity.this, getLoadingView());
                dialog.dismiss();

                hideTimePicker(null);
            }
        });

        builder.setPositiveButton(getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        CustomDialog dialog = builder.create(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    //监听动画的运行情况
    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Runs when either slide animation ends; rebook and hideTimePicker check timePicking before
     * starting one, so each end flips the state once.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Closing: hides the frame and resets the picker to the current day with cleared data
        // before timePicking turns false.
        if (timePicking) {
            aod_mRebookFrame.setVisibility(View.INVISIBLE);
            aod_mRebookBg.setVisibility(View.INVISIBLE);

            mRebookPicker.switchViewNoAnim(false);
            mRebookPicker.selectCurrentDay();

            mPickController.clearData();
            timePicking = false;

        } else {
            // Opening: keeps frame and backdrop visible, creates the controller if checkRebook did
            // not, reloads its data, then marks the picker open.
            aod_mRebookFrame.setVisibility(View.VISIBLE);
            aod_mRebookBg.setVisibility(View.VISIBLE);

            if (mPickController == null) {
                Coach coach = new Coach();
                coach.setId(item.getUserId());
                mPickController = new TimePickController(mRebookPicker, coach, this);
            }

            mPickController.refreshData();
            timePicking = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Records which request a dialog sent; only AGREE and DISAGREE change what onResponse shows.
     */
    public enum Type {
        AGREE, DISAGREE, CHANGE_ORDER_TIME
    }

    /**
     * Title-bar back and system back both post ClearEvent before leaving.
     */
    @Override
    public void onBackClick() {
        EventBus.getDefault().post(new ClearEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ClearEvent());

        super.onBackPressed();
    }

    /**
     * Shown or hidden by checkRebook from the list item alone.
     */
    @Bind(R.id.order_detail_rebook)
    View mBtnRebook;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);        //统计时长

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics library can close its timing for this
        // screen.
        MobclickAgent.onPause(this);

    }
}
