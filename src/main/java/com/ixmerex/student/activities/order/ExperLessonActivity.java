/*
 * Shows one trial lesson and lets the student book it. afterInject reads the lesson item, status,
 * id, address, nickname and time from the launching Intent and fills the screen through setData.
 * For status 1 or 2 it locks the form with showView; otherwise the form stays open for booking.
 * Tapping the time row slides a picker panel in, the picker answers through onTimeSelectOk or
 * onTimeSelectCancel, and onAnimationEnd flips isTimePicking after each slide. order checks the
 * name, address and time, then sends the booking, and onResponse shows a success dialog that posts
 * OrderPayedEvent and closes the screen.
 */
package com.ixmerex.student.activities.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.souvi.framework.app.ActivityManager;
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
import com.ixmerex.student.activities.personal.AddressActivity;
import com.ixmerex.student.adapters.TimePagerAdapter;
import com.ixmerex.student.adapters.ViewFlowAdapter;
import com.ixmerex.student.controllers.TimePickController;
import com.ixmerex.student.event.OrderPayedEvent;
import com.ixmerex.student.fragments.SelectTimeFragment;
import com.ixmerex.student.model.AddressListResponse;
import com.ixmerex.student.model.SearchViewTimeResponse;
import com.ixmerex.student.model.ShowExperResponse;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.zxing.MipcaActivityCapture;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 体验课内容界面
 * 
 */
public class ExperLessonActivity extends TitleBarActivity implements Response.Listener<Object>, Animation.AnimationListener, TimePickController.OnTimeSelectedListener, SelectTimeFragment.OnTimeSelectListener {

	/**
	 * Intent extra keys: EXPER holds a Serializable OrderExpressItem, EXPERID and STATUS hold
	 * ints, and the address, nick and schooltime keys hold strings.
	 */
	public static final String EXPER = "exper";
	public static final String EXPERID = "experId";
	private static final String ADDRESS = "address";
	private static final String NICK = "nick";
	private static final String SCHOOLTIME = "schooltime";
	private static final String STATUS = "status";
	@Bind(R.id.et_lesson_name)
	EditText et_lesson_name;
	@Bind(R.id.tv_lesson_address)
	TextView tv_lesson_address;
	@Bind(R.id.tv_lesson_name)
	TextView tv_lesson_name;
	@Bind(R.id.asd_viewflow)
	ViewFlow viewFlow;
	@Bind(R.id.asd_viewflowindic)
	CircleFlowIndicator asd_viewflowindic;
	@Bind(R.id.tv_phone)
	TextView tv_phone;
	@Bind(R.id.tv_exper_desc)
	TextView tv_exper_desc;
	@Bind(R.id.tv_lesson_price)
	TextView tv_lesson_price;
	@Bind(R.id.asd_order)
	Button asd_order;
	/**
	 * Read from the Intent with -1 as the default, so a launch without STATUS, as from start,
	 * takes the open booking path.
	 */
	private int status;// 状态位,1预约，2结课,其他待预约
	/**
	 * Holds whichever dialog was built last: the call dialog in order or the success dialog in
	 * onResponse.
	 */
	private CustomDialog.Builder builder;
	private ShowExperResponse.OrderExpressItem exper;
	private AddressListResponse.UserAddress selectedAddress;
	private String phone;
	private int experId;
	/**课程面板*/
	private SelectTimeFragment mTimePicker;
	private Animation moveUp, moveDown;
	/**
	 * Start time in epoch milliseconds, set by onTimeSelectOk. It stays zero until the student
	 * confirms a time, and order treats zero as no time chosen.
	 */
	private long selectTime;
	/**课程时间*/
	@Bind(R.id.tv_lesson_time)
	 TextView mTv_subTime;
	@Bind(R.id.rl_exper_time_bg)
	View mTimeBg;
	@Bind(R.id.fl_exper_time_content)
	View mTimeFrame;
	/**
	 * True while the time panel is shown. onAnimationEnd inverts it after every slide, so it stays
	 * correct only while moveUp and moveDown alternate.
	 */
	private boolean isTimePicking;
	private SearchViewTimeResponse.TimeArrangement selectedTime;
	@Bind(R.id.desc)
	TextView subName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_exper_lesson;
	}

	@Override
	protected void afterInject(Bundle savedInstanceState) {
		super.afterInject(savedInstanceState);
		setTitle("体验课");
		ActivityManager.finish(MipcaActivityCapture.class);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		String address = intent.getStringExtra(ADDRESS);
		String nick = intent.getStringExtra(NICK);
		String schoolTime = intent.getStringExtra(SCHOOLTIME);
		status = intent.getIntExtra(STATUS, -1);
		experId = intent.getIntExtra(EXPERID, -1);
		// Extras can be null when the Intent carries none. exper then falls back to null, and
		// setData shows empty text and the default course name.
		exper = extras == null ? null : (ShowExperResponse.OrderExpressItem) extras.getSerializable(EXPER);
		// The layout must host the picker under fg_time_picker, because the next call dereferences
		// the result.
		mTimePicker=(SelectTimeFragment) getSupportFragmentManager().findFragmentById(R.id.fg_time_picker);
		mTimePicker.setOnTimeSelectListener(this);
		setData(exper,address);
		// Status 1 and status 2 both lock the form and show the booked nickname and time; only the
		// button text differs.
		if (status==1) {
			asd_order.setText("已预约");
			showView(nick, schoolTime);
		} else if (status==2) {//上过的体验f
			asd_order.setText("已结课");
			showView(nick, schoolTime);
		}else {
			asd_order.setText("预约上课");
		}
		// Both slide animations report to this activity, so onAnimationEnd handles the end of
		// either one.
		moveUp=AnimationUtils.loadAnimation(this, R.anim.move_up);
		moveDown=AnimationUtils.loadAnimation(this, R.anim.move_down);
		moveUp.setAnimationListener(this);
		moveDown.setAnimationListener(this);
	}

	/**
	 * Locks the form for a booked or finished lesson. schoolTime must be epoch milliseconds as a
	 * decimal string, because null or non-numeric text makes Long.parseLong throw
	 * NumberFormatException.
	 */
	private void showView(String nick, String schoolTime) {
		asd_order.setClickable(false);
		asd_order.setBackgroundResource(R.drawable.btn_round_corner_green_transparent);
		tv_lesson_address.setClickable(false);
		et_lesson_name.setVisibility(View.GONE);
		tv_lesson_name.setVisibility(View.VISIBLE);
		tv_lesson_name.setText(nick);
		tv_lesson_name.setTextColor(getResources().getColor(R.color.grey_21));
		Date date = new Date(Long.parseLong(schoolTime));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String format = sdf.format(date);
		mTv_subTime.setText(format);
	}

	private void setData( ShowExperResponse.OrderExpressItem exper,String address) {
		// A missing lesson item gives an empty description and price and the fixed default course
		// name, instead of a crash.
		tv_exper_desc.setText(exper == null ? "" : exper.getDescription());
		tv_lesson_price.setText(exper == null ? "" : String.valueOf(exper.getPrice()));
		subName.setText(exper == null ? "易伽体验课"
				: exper.getCourseName());
		// phone is kept in a field because order sends it with the booking. It comes from the
		// app's stored number, not from user input.
		phone = "" + MyApp.getInstance().getTel();
		tv_phone.setText(phone);
		tv_lesson_address.setText(address);
		String album = exper == null ? null : exper.getAlbum();
		// One side-buffer slot is set per image URL parsed from the album string; none without an album.
		List<String> points = MyApp.getInstance().parseStrToArray(album);
		// A null parse result becomes an empty list, so the adapter and the side buffer still
		// receive a list.
		if (points == null) points = new ArrayList<String>();
		ViewFlowAdapter viewFlowAdapter=new ViewFlowAdapter(this);
		viewFlowAdapter.setImageUrls(points);
		viewFlow.setAdapter(viewFlowAdapter);
		viewFlow.setmSideBuffer(points.size());
		viewFlow.setFlowIndicator(asd_viewflowindic);
		viewFlow.setTimeSpan(3000);
		viewFlow.setSelection(3000 * 1);
		viewFlow.startAutoFlowTimer();
	}

	/**
	 * 预约上课
	 */
	@OnClick(R.id.asd_order)
	public void order(View v) {
		// Both inputs are trimmed, so a name made only of spaces counts as empty.
		String name = String.valueOf(et_lesson_name.getText()).trim();
		String addr = tv_lesson_address.getText().toString().trim();
		// Name and address are required for every status except 1. A booked lesson skips these
		// checks and only offers the call dialog.
		if (status != 1){
			if (TextUtils.isEmpty(name)) {
				MyToast.showBottom("请输入姓名");
				return;
			}
			if (TextUtils.isEmpty(addr)) {
				MyToast.showBottom("请选择地址");
				return;
			}
		}

		// For a booked lesson, the button opens a dialog that calls a number fixed in the code.
		// The CALL action dials at once and needs the call-phone permission.
		if (status == 1) {
			builder=new CustomDialog.Builder(this);
			builder.setMessage(StringUtil.formatTel("13000000000"));
			builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent phoneIntent = new Intent("android.intent.action.CALL",
	                        Uri.parse("tel:" + "13000000000"));

					startActivity(phoneIntent);
					dialog.dismiss();
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
				}
			});
			builder.create(false).show();
		} else {
			// The nickname is saved before the time checks, so it is stored even when the booking
			// is refused.
			MyApp.getInstance().setUserNick(name);
			// Two days in milliseconds: 1000*60*60*24 is 86,400,000 per day, and times 2 gives
			// 172,800,000.
			long dayLimit=1000*60*60*24L*2;//两天
			if (selectTime==0) {
				MyToast.showBottom(StringUtil.getString(R.string.selectTimeNo));
			}else if ((selectTime - System.currentTimeMillis()) < dayLimit){
				MyToast.showBottom(StringUtil.getString(R.string.dayLimit));
			} else {
				// The time is sent as a decimal string of milliseconds. experId is still -1 when
				// the Intent had no id. The result comes back to this activity in onResponse.
				RequestUtil.orderExperLesson(name, addr,phone, experId,""+selectTime, this, null);// 下订单
			}
		}
	}
	/**选择时间*/
	@OnClick(R.id.tv_lesson_time)
	public void tv_lesson_time(View view){
			// A booked or finished lesson keeps its time, so the tap does nothing. Otherwise both
			// layers are made visible before the slide, so the panel can be seen while it moves.
			if (status == 1||status==2) {
			} else {
			mTimeBg.setVisibility(View.VISIBLE);
			mTimeFrame.setVisibility(View.VISIBLE);
			mTimeFrame.startAnimation(moveUp);
		}
	}

	@OnClick(R.id.rl_exper_time_bg)
	public void rl_exper_time_bg(View view) {
		// The panel slides down only while it is shown, so taps while it is sliding up or already
		// closed start nothing.
		if(isTimePicking){
			mTimeFrame.startAnimation(moveDown);
		}
	}

	/**选择地址*/
	@OnClick(R.id.tv_lesson_address)
	public void address(View v) {
		// The chosen address is expected back in onActivityResult with request code
		// AddressActivity.TYPE_SELECT.
		AddressActivity.startToSelectAddress(this);
	}

 	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for the address request is handled. The address under
		// "selectedAddress" is shown and saved as the last used one; a missing extra leaves the
		// current text.
		if (resultCode == Activity.RESULT_OK && requestCode == AddressActivity.TYPE_SELECT){
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					selectedAddress = (AddressListResponse.UserAddress) data.getSerializableExtra("selectedAddress");
					if (selectedAddress != null) {
						setSelectedAddress();
						MyApp.getInstance().saveLastUsedAddress(selectedAddress);
					}
				}
			}
		}

	}

	private void setSelectedAddress() {
		// A null address clears the text, and an address with no detail shows an empty string.
		tv_lesson_address.setText(selectedAddress == null ? null : (selectedAddress.getDetailAddress() == null ? ""
				: selectedAddress.getDetailAddress()));
	}

	@Override
	public void onResponse(Object response) {
		// Any non-null response counts as success because the listener is typed Object. A null
		// response shows nothing, and the screen stays open.
		if (response != null) {
			builder = new CustomDialog.Builder(this);
			builder.setTitle("预约成功");
			builder.setMessage(StringUtil.getString(R.string.msg_scan_order_exper));
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 确定
					EventBus.getDefault().post(new OrderPayedEvent(null));
					finish();
				}
			});
			CustomDialog customDialog = builder.create(true);
			// The dialog cannot be cancelled, so the only way out is OK, which posts
			// OrderPayedEvent on the default bus and then finishes the activity.
			customDialog.setCancelable(false);
			customDialog.show();
		}
	}

	public static void start(Activity activity) {
		// Launches with no extras, so afterInject sees status -1, experId -1 and no lesson item.
		// The screen then shows the default course name and the booking button.
		Intent intent = new Intent(activity, ExperLessonActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// After moveUp ends the flag is false, so both layers stay visible and the flag turns
		// true. After moveDown ends the flag is true, so both layers are hidden and it turns
		// false.
		if(isTimePicking){
			mTimeFrame.setVisibility(View.GONE);
			mTimeBg.setVisibility(View.GONE);
			isTimePicking=false;
		}else{
			mTimeFrame.setVisibility(View.VISIBLE);
			mTimeBg.setVisibility(View.VISIBLE);
			isTimePicking=true;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onTimeSelected(SearchViewTimeResponse.TimeArrangement timeArrangement, TimePagerAdapter.CellState cellState) {
		// Shows the tapped arrangement's start-to-stop range, then closes the panel through
		// rl_exper_time_bg, which does nothing if the panel is not open.
		selectedTime=timeArrangement;
		mTv_subTime.setText(TimeUtil.parseToOrderTime(timeArrangement.getStartTime(), timeArrangement.getStopTime()));
		rl_exper_time_bg(null);
	}

	@Override
	public void onTimeSelectOk(long selectTime) {
		mTimeFrame.startAnimation(moveDown);
		// Keeps the confirmed time for order. The row shows it as yyyy-MM-dd HH:mm, while showView
		// uses the longer Chinese date pattern.
		this.selectTime=selectTime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String format = sdf.format(new Date(selectTime));
		mTv_subTime.setText(format);

	}

	@Override
	public void onTimeSelectCancel() {
		// Cancel only closes the panel; selectTime and the time row keep any time confirmed
		// earlier.
		mTimeFrame.startAnimation(moveDown);
		
	}

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired across this screen's resume and pause so
        // Umeng analytics can measure its sessions.
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
