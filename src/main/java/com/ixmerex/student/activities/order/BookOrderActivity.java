/*
 * Runs the screen where a student books one course with one coach. It shows the coach and course
 * passed in the starting Intent, lets the user pick an address and then a time slot from a sliding
 * picker, and works out what is left to pay after credit points or a coupon. Server answers all
 * come back through onResponse, which chains the work: the credit answer triggers the coupon
 * request, and the teacher check started by next either posts the booking or first asks the user
 * to end a waiting order. switchCredit, setCoupon and setCredit keep credit and coupon mutually
 * exclusive, and each of them ends in setRealPay.
 */
package com.ixmerex.student.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.utils.TimeUtil;
import com.souvi.framework.view.LoadingView;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.activities.personal.AddressActivity;
import com.ixmerex.student.activities.personal.DiscountActivity;
import com.ixmerex.student.adapters.TimePagerAdapter;
import com.ixmerex.student.controllers.TimePickController;
import com.ixmerex.student.event.BookSuccessEvent;
import com.ixmerex.student.event.BookingSuccessEvent;
import com.ixmerex.student.event.SubOrderSuccessEvent;
import com.ixmerex.student.fragments.ArrangementFragment;
import com.ixmerex.student.fragments.ForceToEndFragment;
import com.ixmerex.student.model.AddressListResponse;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.CityResponse;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.model.CouponListResponse;
import com.ixmerex.student.model.Course;
import com.ixmerex.student.model.MaxIntegralResponse;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.OrderFormBookingsResponse;
import com.ixmerex.student.model.SearchShowTeacherResponse;
import com.ixmerex.student.model.SearchViewTimeResponse;
import com.ixmerex.student.utils.HttpUtil;
import com.ixmerex.student.utils.RequestUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for server answers, picker animations, slot selection, the
 * loading dialog and the end-order dialog. Requests therefore pass this, and every callback lands
 * on this one object.
 */
public class BookOrderActivity extends TitleBarActivity implements Response.Listener<BaseResponse>, Animation.AnimationListener, TimePickController.OnTimeSelectedListener,
        LoadingView, ForceToEndFragment.OnEndListener {
    public final static int ADD_ADDRESS = 1638;
    @Bind(R.id.abo_user_icon)
    RoundedImageView mUserIcon;
    @Bind(R.id.abo_user_name)
    TextView mLessonName;
    @Bind(R.id.abo_intro)
    TextView mTeachName;
    @Bind(R.id.abo_time)
    TextView mTime;
    @Bind(R.id.abo_sex)
    TextView mSex;
    @Bind(R.id.abo_price)
    TextView mPrice;
    @Bind(R.id.abo_tel)
    TextView mTel;
    @Bind(R.id.abo_et_name)
    EditText mUserName;
    @Bind(R.id.abo_locate)
    Button mLocate;
    @Bind(R.id.abo_class_time)
    Button mClassTime;
    @Bind(R.id.abo_leave_msg)
    EditText mLeaveMsg;
    @Bind(R.id.abo_next_step)
    Button mNextStep;
    @Bind(R.id.abo_time_picker_frame)
    View timePickerFrame;
    @Bind(R.id.abo_time_picker_bg)
    View timePickerBg;
    /**
     * moveUp slides the picker frame in and moveDown slides it out. Both report to onAnimationEnd
     * through this activity.
     */
    private Animation moveUp;
    private Animation moveDown;
    /**
     * True only while the picker is fully open. It is set when moveUp ends and cleared when
     * moveDown ends.
     */
    private boolean timePicking;
    private ArrangementFragment timePicker;
    private TimePickController controller;
    private Coach coach;
    private Course course;
    private AddressListResponse.UserAddress selectedAddress;
    /**
     * Stays null until a slot is tapped, and bookOrder will not post without it.
     */
    private SearchViewTimeResponse.TimeArrangement selectedTime;
    private String userNick;
    private int orderId;
    private ForceToEndFragment forceToEndFragment;
    private GetCityCallBack callBack;
    private OrderForm order;
    private ProgressDialog progressDialog;

    @Bind(R.id.ll_order_credit_detail)
    LinearLayout ll_order_credit_detail;
    @Bind(R.id.tv_order_credit_detail)
    TextView tv_order_credit_detail;
    @Bind(R.id.ll_order_coupon_detail)
    LinearLayout ll_order_coupon_detail;
    @Bind(R.id.tv_order_coupon_detail)
    TextView tv_order_coupon_detail;
    @Bind(R.id.ll_coupon_order)
    LinearLayout ll_coupon_order;
    @Bind(R.id.tv_order_coupon_usable)
    TextView tv_order_coupon_usable;
    @Bind(R.id.ll_order_credit_select)
    LinearLayout ll_order_credit_select;
    @Bind(R.id.tv_order_credit_usable)
    TextView tv_order_credit_usable;
    @Bind(R.id.cb_order_switch_credit)
    CheckBox cb_order_switch_credit;
    @Bind(R.id.tv_order_lesson_price)
    TextView tv_order_lesson_price;
    @Bind(R.id.btn_order_price_detail)
    TextView btn_order_price_detail;

    private int totalCredit;//用户总共的积分数
    private int availableCredit;//该笔订单所对应的可用积分数
    private int usingCredit;//该笔要使用的积分数
    private CouponListResponse.Coupon selectedCoupon;//该订单使用的优惠券
    private float usingCoupon;//该订单将要使用的优惠券
    private float realPay;//使用积分及优惠券后用户实际需要在线支付的金额
    /**
     * Request code for DiscountActivity. onActivityResult matches it for both OK and cancelled
     * results.
     */
    private final static int ORDER_FOR_COUPON = 0x110;
    /**
     * Starts true and is only ever set to true again, so in setCredit the outcome rests on the two
     * credit counts.
     */
    private boolean isCredit = true;
    private boolean isCoupon;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_book_order;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle(getString(R.string.msg_order_bookorder));
        forceToEndFragment = new ForceToEndFragment();
        forceToEndFragment.setOnEndListener(this);
        coach = (Coach) getIntent().getSerializableExtra("coach");
        course = (Course) getIntent().getSerializableExtra("course");

        // The picker is a fragment declared in the layout. The controller gets that fragment, the
        // coach, and this activity as the listener for picked slots.
        timePicker = (ArrangementFragment) getSupportFragmentManager().findFragmentById(R.id.abo_time_picker);
        controller = new TimePickController(timePicker, coach, this);
        // The icon is only touched when the coach has a head image. The picture shown is the first
        // entry of the course's photo album, or default_pic when the album parses to no entries.
        if (coach.getHeadImg() != null && !"".equals(coach.getHeadImg().trim())) {
            List<String> photos = MyApp.getInstance().parseStrToArray(course.getPhotoAlbumImg());
            if (photos != null && photos.size() > 0) {
                String url = photos.get(0);
                HttpUtil.loadImage(url.trim(), mUserIcon, R.drawable.default_pic);
            } else {
                mUserIcon.setImageResource(R.drawable.default_pic);
            }
        }

        mLessonName.setText(course.getTitle());
        mTeachName.setText(coach.getTeacherName());
        mSex.setText(getSex(course.getSex()));
        mPrice.setText(String.valueOf(course.getPrice()));
        mTel.setText(String.valueOf(MyApp.getInstance().getUserCache().getName()));
        // A nickname saved by an earlier booking (bookOrder stores it) takes priority over the
        // profile nickname.
        userNick = MyApp.getInstance().getUserNick();
        mUserName.setText(userNick == null
                ? MyApp.getInstance().getUserCache().getIndividualCenter().getNickname() : userNick);

        tv_order_lesson_price.setText(course.getPrice() + "元");

        // Restores the address used last time and passes it to the controller, so a time can be
        // picked without choosing an address again.
        selectedAddress = MyApp.getInstance().getLastUsedAddress();
        setSelectedAddress();

        moveUp = AnimationUtils.loadAnimation(this, R.anim.move_up);
        moveDown = AnimationUtils.loadAnimation(this, R.anim.move_down);
        moveUp.setAnimationListener(this);
        moveDown.setAnimationListener(this);
        // initData comes last because it starts a request whose answer updates the credit and
        // coupon views bound above.
        initData();
    }

    private void initData() {
        //获取用户的积分数
        totalCredit = MyApp.getInstance().getUserCache().getIndividualCenter().getIntegral();
        //获取当前订单可用积分以及可用优惠券
        getCreditMax();
    }

    private void getCreditMax() {
        // The answer returns to onResponse through this activity, and getLoadingView supplies the
        // dialog shown while it is pending.
        RequestUtil.useIntegral(course.getPrice(), this, getLoadingView());
    }

    private String getSex(int sex) {
        // 0 maps to no limit and 20 to male only. Any other value, 10 for instance, falls through
        // to female only.
        return sex == 0 ? getString(R.string.msg_sex_no_limit) : sex == 20 ? getString(R.string.msg_sex_male_only) : getString(R.string.msg_sex_female_only);
    }

    /**
     * The handler is empty, but having a listener makes the frame clickable, so taps on it are
     * consumed there.
     */
    @OnClick(R.id.abo_time_picker_frame)
    public void onTimePickerFrameClick(View v) {
    }

    private void setSelectedAddress() {
        // With no address the button text is set to null and shows empty, and an address without
        // detail text also shows empty. showTimePicker reads this text to decide whether an
        // address exists.
        mLocate.setText(selectedAddress == null ? null : (selectedAddress.getDetailAddress() == null ? "" : selectedAddress.getDetailAddress()));
        controller.setAddress(selectedAddress);
    }

    @OnClick(R.id.abo_locate)
    public void selectAddress(View v) {
        // The picked address is handled in onActivityResult under request code
        // AddressActivity.TYPE_SELECT.
        AddressActivity.startToSelectAddress(this);
    }

    @OnClick(R.id.abo_class_time)
    public void showTimePicker(View v) {
        // addressText holds the address button's text. A time can only be picked once an address
        // has been chosen.
        String addressText = mLocate.getText().toString().trim();
        if (addressText == null || TextUtils.isEmpty(addressText)) {
            MyToast.showBottom(getString(R.string.msg_order_seladdress_first));
            return;
        }
        // timePicking only changes in onAnimationEnd, so it is still false while the slide-up
        // animation runs.
        if (!timePicking) {
            timePickerFrame.setVisibility(View.VISIBLE);
            timePickerBg.setVisibility(View.VISIBLE);
            timePickerFrame.startAnimation(moveUp);
        }
        // The city list is fetched each time this runs with an address present, whether or not the
        // picker was already open. The entry under key "1" of the citys object supplies
        // disableTime, which is parsed as an int and stored as the app's time limit. A failed
        // request leaves the stored limit unchanged.
        RequestUtil.cityList(new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String citysJson = jsonObject.get("citys").toString();
                    HashMap map = JSON.parseObject(citysJson, HashMap.class);
                    Object city = map.get("1");
                    JSONObject cityObject = new JSONObject(city.toString());
                    int timelimit = Integer.parseInt(cityObject.getString("disableTime"));
                    MyApp.getInstance().setTimeLimit(timelimit);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @OnClick(R.id.abo_time_picker_bg)
    public void hideTimePicker(View v) {
        // Only a fully open picker slides down. A tap during the slide-up is ignored because
        // timePicking is still false then.
        if (timePicking) {
            timePickerFrame.startAnimation(moveDown);
        }
    }

    @OnClick(R.id.abo_next_step)
    public void next(View v) {
        // Before booking, the server is asked about this teacher. onResponse then continues with
        // either bookOrder or the end-order dialog.
        RequestUtil.showTeacher(coach.getId(), this, this);
    }

    /**
     * Checks run in the order name, address, time, and only the first missing one is reported.
     */
    private void bookOrder() {
        if (StringUtil.isNull(mUserName)) {
            MyToast.showMiddle(getString(R.string.msg_order_fill_name));
        } else if (selectedAddress == null) {
            MyToast.showMiddle(getString(R.string.msg_order_select_address));
        } else if (selectedTime == null) {
            MyToast.showMiddle(getString(R.string.msg_order_select_time));
        } else {
            // The typed name is saved as the nickname, so the next booking screen pre-fills it.
            MyApp.getInstance().setUserNick(StringUtil.getInput(mUserName));
            // The coupon id is sent as 0 when no coupon is chosen. usingCredit is 0 whenever a
            // coupon is in use, and the full course price is sent rather than realPay.
            RequestUtil.bookingsForPost(selectedTime.getId(), selectedTime.getStartTime(), selectedTime.getStopTime()
                    , StringUtil.getInput(mLeaveMsg), selectedAddress.getId(), StringUtil.getInput(mUserName), coach.getTeacherName()
                    , coach.getId(), mTel.getText().toString(), course.getId(), course.getPrice(), selectedCoupon == null ? 0 : selectedCoupon.getId(), usingCredit, this, this);
        }
    }

    @OnClick(R.id.ll_coupon_order)
    public void selectCoupon(View view) {
        // DiscountActivity receives the course price, and its result comes back under
        // ORDER_FOR_COUPON.
        DiscountActivity.startForResult(this, course.getPrice(), ORDER_FOR_COUPON);
    }

    @OnClick(R.id.cb_order_switch_credit)
    public void switchCredit(View view) {
        // Called on a checkbox click, and with a null view after the credit answer. With no credit
        // owned, or none usable on this order, the box is forced off and both credit rows are
        // hidden.
        if (totalCredit <= 0 || availableCredit <= 0) {
            cb_order_switch_credit.setChecked(false);
            ll_order_credit_select.setVisibility(View.GONE);
            ll_order_credit_detail.setVisibility(View.GONE);
        } else {
            ll_order_credit_select.setVisibility(View.VISIBLE);
        }//显示是否使用积分选步
        if (cb_order_switch_credit.isChecked()) {//使用积分
            // usingCredit is the smaller of the two counts. For example, 500 owned with 80 usable
            // gives 80, and 30 owned with 80 usable gives 30.
            usingCredit = availableCredit > totalCredit ? totalCredit : availableCredit;//可用积分数
            if (totalCredit > 0) {
                if (availableCredit > 0) {
                    ll_order_credit_detail.setVisibility(View.VISIBLE);
                } else {
                    ll_order_credit_detail.setVisibility(View.GONE);
                }
            }
            // Turning credit on drops any chosen coupon, so setCoupon below zeroes usingCoupon.
            selectedCoupon = null;
        } else {
            usingCredit = 0;
            ll_order_credit_detail.setVisibility(View.GONE);
        }
        // setCoupon runs first; if a coupon is still chosen, it unchecks the box and zeroes
        // usingCredit. setCredit then redraws the credit rows, and both end in setRealPay.
        setCoupon();
        setCredit();
    }

    public void setRealPay() {
        // Credit points count one for one as money. Price 100 with 30 credit and no coupon gives
        // 70, while price 20 with a 25 coupon gives -5, which is clamped to 0.
        realPay = course.getPrice() - usingCredit - usingCoupon;
        realPay = realPay > 0 ? realPay : 0;
        // The amount shown is realPay passed through StringUtil.round with 1, after a ¥ sign.
        btn_order_price_detail.setText("¥" + StringUtil.round(realPay, 1));
    }

    @Override
    public void onResponse(BaseResponse response) {
        // The final BaseResponse branch takes every other response type and does nothing, so it
        // has to stay last. Credit and coupon answers that come after onDestroy has dropped course
        // end there too.
        if (response != null) {
            // A booking answer opens payment for the new order's id and posts BookingSuccessEvent
            // on the event bus.
            if (response instanceof OrderFormBookingsResponse) {
                OrderFormBookingsResponse res = (OrderFormBookingsResponse) response;
                orderId = res.getOrder().getId();
                PayActivity.start(this, res.getOrder().getId());
                EventBus.getDefault().post(new BookingSuccessEvent());
            } else if (response instanceof SearchShowTeacherResponse) {
                // No waiting order means the booking can go ahead. Otherwise the waiting order
                // goes to ForceToEndFragment, whose endClass callback runs next again.
                if (((SearchShowTeacherResponse) response).getWaitOrder() == null) {
                    bookOrder();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderForm", ((SearchShowTeacherResponse) response).getWaitOrder());
                    forceToEndFragment.setArguments(bundle);
                    forceToEndFragment.show(getSupportFragmentManager(), "");
                }
            } else if (response instanceof MaxIntegralResponse && course != null) {
                // The credit answer sets the usable count and redraws through switchCredit. Only
                // then is the coupon list requested, so the two answers always arrive in this
                // order.
                MaxIntegralResponse res = (MaxIntegralResponse) response;
                availableCredit = res.getMaxUseIntegral();
                isCredit = true;
                switchCredit(null);
                getCouponList();
            } else if (response instanceof CouponListResponse && course != null) {
                CouponListResponse res = (CouponListResponse) response;
                List<CouponListResponse.Coupon> list = res.getList();
                // The first coupon in the list is chosen automatically, and setCoupon then turns
                // credit off, so any coupon wins over credit on first load. An empty or missing
                // list hides both coupon rows.
                if (list != null && list.size() != 0) {
                    CouponListResponse.Coupon coupon = list.get(0);
                    String couponName = coupon.getCouponName();
                    tv_order_coupon_usable.setText(couponName);
                    selectedCoupon = coupon;
                    usingCoupon = coupon.getPriceValue();
                } else {
                    ll_order_coupon_detail.setVisibility(View.GONE);
                    ll_coupon_order.setVisibility(View.GONE);
                }
                setCoupon();
            } else if (response instanceof BaseResponse) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-null address is remembered app-wide for the next booking, shown on the button and
        // passed to the controller.
        if (resultCode == RESULT_OK && requestCode == AddressActivity.TYPE_SELECT) {
            selectedAddress = (AddressListResponse.UserAddress) data.getSerializableExtra("selectedAddress");
            if (selectedAddress != null) {
                MyApp.getInstance().saveLastUsedAddress(selectedAddress);
                setSelectedAddress();
            }
        } else if (resultCode == RESULT_OK && requestCode == ORDER_FOR_COUPON) {
            // A returned coupon replaces the current one, and setCoupon switches credit off when
            // it is not null.
            selectedCoupon = (CouponListResponse.Coupon) data.getSerializableExtra("Coupon");
            setCoupon();
        } else if (resultCode == RESULT_CANCELED && requestCode == ORDER_FOR_COUPON) {
            // Cancelling the coupon screen clears any coupon, including one picked automatically
            // on load.
            selectedCoupon = null;
            setCoupon();
        }
    }

    /**
     * 使用优惠券
     */
    private void setCoupon() {
        if (selectedCoupon == null) {
            //优惠券为选择
            tv_order_coupon_usable.setText("");
            ll_order_coupon_detail.setVisibility(View.GONE);
            usingCoupon = 0;
            isCoupon = false;
        } else {//优惠券为已选
            // A coupon takes over from credit: the box is unchecked, the credit detail is hidden
            // and usingCredit is zeroed, so setRealPay subtracts only the coupon. setChecked from
            // code does not run switchCredit, because that handler listens for clicks.
            usingCoupon = selectedCoupon.getPriceValue();
            tv_order_coupon_usable.setText(selectedCoupon.getCouponName() + ",¥" + selectedCoupon.getPriceValue() + "元");
            tv_order_coupon_detail.setText("-" + usingCoupon + "元");
            ll_order_coupon_detail.setVisibility(View.VISIBLE);
            cb_order_switch_credit.setChecked(false);
            ll_order_credit_detail.setVisibility(View.GONE);
            isCoupon = true;
            cb_order_switch_credit.setChecked(false);
            usingCredit = 0;
        }
        setRealPay();
    }

    /**
     * 使用积分
     */
    public void setCredit() {
        if (isCredit && availableCredit > 0 && totalCredit > 0) {//用户用与使用优惠券冲突
            selectedCoupon = null;
            ll_order_credit_select.setVisibility(View.VISIBLE);
            // Both the usable count and its money value are the smaller of the two counts. For
            // example, 30 owned and 80 usable shows 30 for each.
            tv_order_credit_usable.setText("共" + totalCredit + ",可用"
                    + (availableCredit > totalCredit ? totalCredit : availableCredit) + ",抵 ¥" + (availableCredit > totalCredit ? totalCredit : availableCredit));
            tv_order_credit_detail.setText("-" + usingCredit);
            // The detail row appears only when credit is actually being used, that is, when the
            // box was on.
            if (usingCredit > 0) {
                ll_order_credit_detail.setVisibility(View.VISIBLE);
            } else {
                ll_order_credit_detail.setVisibility(View.GONE);
            }
        } else {
            ll_order_credit_select.setVisibility(View.GONE);
            ll_order_credit_detail.setVisibility(View.GONE);
        }
        setRealPay();
    }

    @Override
    public void onTimeSelected(SearchViewTimeResponse.TimeArrangement arrangement, TimePagerAdapter.CellState state) {
        // The slot is kept after the picker closes. onAnimationEnd clears the controller's data
        // but not selectedTime.
        selectedTime = arrangement;
        mClassTime.setText(TimeUtil.parseToOrderTime(arrangement.getStartTime(), arrangement.getStopTime()));
        // Starts the slide-down, and the null view is never read by hideTimePicker.
        hideTimePicker(null);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // timePicking tells which animation finished. When true, the slide-down ended, so the
        // picker is hidden and reset. When false, the slide-up ended, so it is shown and its data
        // loaded.
        if (timePicking) {
            timePickerFrame.setVisibility(View.INVISIBLE);
            timePickerBg.setVisibility(View.INVISIBLE);
            timePicker.switchViewNoAnim(false);
            timePicker.selectCurrentDay();
            // clearData here pairs with refreshData on the next slide-up, so the slots are
            // reloaded each time the picker opens.
            controller.clearData();
            timePicking = false;
        } else {
            timePickerFrame.setVisibility(View.VISIBLE);
            timePickerBg.setVisibility(View.VISIBLE);
            // The controller, and the coach if needed, are rebuilt from the Intent when onDestroy
            // has already cleared them.
            if (controller == null) {
                if (coach == null) {
                    coach = (Coach) getIntent().getSerializableExtra("coach");
                }
                controller = new TimePickController(timePicker, coach, this);
            }
            controller.refreshData();
            timePicking = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void showLoadingView() {
        // Keeps the dialog so hideLoadingView can dismiss it, which means a hide expects a show to
        // have come first.
        progressDialog = ProgressDialog.show(this, this.getString(R.string.msg_order_creating), false);
    }

    @Override
    public void hideLoadingView() {
        progressDialog.dismiss();
    }


    /**
     * Stores coach and course under the keys afterInject reads. Both events are posted as soon as
     * the screen is requested, before any booking exists.
     */
    public static void start(Context context, Coach coach, Course course) {
        Intent starter = new Intent(context, BookOrderActivity.class);
        starter.putExtra("coach", coach);
        starter.putExtra("course", course);
        context.startActivity(starter);
        EventBus.getDefault().post(new BookSuccessEvent());
        EventBus.getDefault().post(new SubOrderSuccessEvent());
    }

    private void getCouponList() {
        // Requests coupons for the course price, and the list returns to onResponse.
        RequestUtil.couponList(1, course.getPrice(), this, this);
    }

    @Override
    public void endClass() {
        // Once the waiting order is ended, the teacher check runs again and books if nothing is
        // waiting any more.
        next(null);
    }


    private void setGetCityCallBack(GetCityCallBack callBack) {
        this.callBack = callBack;
    }

    public interface GetCityCallBack {
        void onCityBack(CityResponse.City city);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each analytics onResume call is matched by the onPause call below, following the
        // activity lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Data objects are released after the superclass teardown, and the bound views are left as
        // they are.
        timePicker = null;
        controller = null;
        coach = null;
        course = null;
        selectedAddress = null;
        selectedTime = null;
        forceToEndFragment = null;
        order = null;
    }
}
