/*
 * Shows the outcome of a scan as either a success panel or a failure panel, filled from intent
 * extras that startSuccess or startFailed put there. afterInject picks the panel and the texts,
 * and the button handlers send the user to the wallet, the discount list, an explanation page or
 * the experience lesson; onResponse opens the lesson once its data arrives. mCheckMode records
 * which panel is visible so onTouchEvent can close the screen when a tap lands outside it.
 */
package com.ixmerex.student.activities.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.souvi.framework.app.BaseActivity;
import com.souvi.framework.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.activities.order.ExperLessonActivity;
import com.ixmerex.student.activities.personal.DiscountActivity;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.ShowExperResponse;
import com.ixmerex.student.utils.RequestUtil;

public class ScanResultActivity extends BaseActivity implements Response.Listener<BaseResponse> {
	public static final String STATE = "state";
	public static final String MESSAGE = "message";
	public static final String ERRORDESC = "errorDesc";
	public static final String TYPE = "type";
	public static final String EXPERICEID = "expericeId";
	@Bind(R.id.rl_success) LinearLayout rl_success;
	@Bind(R.id.rl_failed) FrameLayout rl_failed;
	@Bind(R.id.scan_event) LinearLayout scan_event;
	@Bind(R.id.scan_filed_cancel) ImageView scan_filed_cancel;
	@Bind(R.id.scan_iv_cancel) ImageView cancel;
	@Bind(R.id.scan_tv_sucess) TextView success;
	@Bind(R.id.tv_failed_desc) TextView tv_failed_desc;
	@Bind(R.id.scan_success_title) TextView scan_success_title;
	@Bind(R.id.scan_success_desc) TextView scan_success_desc;
	/**
	 * True while the success panel is shown, false while the failure panel is; set only in
	 * afterInject.
	 */
	private boolean mCheckMode;
	/**
	 * Kind of scanned code, 1 to 4, or -1 when the intent came from startFailed, which stores no
	 * type.
	 */
	private int type;
	private int expericeId;

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}
	
	@Override 
	public int getLayoutRes() {
		return R.layout.layout_scan_success;
	}
	@Override
	protected void afterInject(Bundle savedInstanceState) {
		super.afterInject(savedInstanceState);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// startSuccess stores 0 and startFailed stores 1; an intent without the key gives -1 and
		// lands on the failure panel.
		final int state = bundle.getInt(STATE, -1);
		final String msg = bundle.getString(MESSAGE);
		String errorDesc = bundle.getString(ERRORDESC);
		type = bundle.getInt(TYPE, -1);
		expericeId = bundle.getInt(EXPERICEID, -1);
		if(!TextUtils.isEmpty(errorDesc)){
			tv_failed_desc.setText(errorDesc);
		}else {
			tv_failed_desc.setText(StringUtil.getString(R.string.msg_scan_filed));
		}
		// The success panel also needs a real experience id: startSuccess(context, -1, msg, 1)
		// still shows the failure panel, with the default msg_scan_filed text since no errorDesc
		// was stored.
		if(state == 0 && expericeId != -1){
			rl_success.setVisibility(View.VISIBLE);
			rl_failed.setVisibility(View.GONE);
			mCheckMode = true;
		}else{
			rl_success.setVisibility(View.GONE);
			rl_failed.setVisibility(View.VISIBLE);
			mCheckMode = false;
		}
		
		showScanView(msg);
	}
	/** show scanned data */
	private void showScanView(final String msg) {
		// Types 2 and 3 only relabel the button, leaving title and description as laid out; type
		// -1 and any other value change nothing.
		switch(type){
		case 1:
			scan_success_title.setText(StringUtil.getString(R.string.cdkey_exper));
			if(null!= msg  && !TextUtils.isEmpty(msg)){
				scan_success_desc.setText(""+msg);
			}else{
				scan_success_desc.setVisibility(View.GONE);
			}
			success.setText(getString(R.string.btn_scan_bookorder));
			break;
		case 2:
			success.setText(getString(R.string.btn_scan_showCredit));
			break;
		case 3:
			success.setText(getString(R.string.btn_scan_showBalance));
			break;
		case 4:
			scan_success_title.setText(StringUtil.getString(R.string.cdkey_coupon));
			scan_success_desc.setText(""+msg);
			success.setText(getString(R.string.btn_scan_showNow));
			break;
		}
	}
	
	@OnClick(R.id.scan_tv_sucess) 
	public void success(View v){
		// On the same click this runs before enterDetail, which opens the experience class (type 1).
		switch(type){
		case 1:
			break;
		case 2:
		case 3:
			MainActivity.start(this, MainActivity.SELECT_WALLET);
			break;
		case 4:
			DiscountActivity.start(this);
			break;
		}
	}
	
	@OnClick(R.id.scan_event) 
	public void event(View v){
		// After a failed scan type is -1, so the explanation screen loads about_us.html.
		ScanEventActivity.start(this, type);
	}
	
	@OnClick(R.id.scan_iv_cancel) 
	public void scan_iv_cancel(View v){
		finish();
	}
	
	@OnClick(R.id.scan_filed_cancel) 
	public void scan_filed_cancel(View v){
		finish();
	}
	
	@OnClick({R.id.scan_tv_sucess}) 
	public void enterDetail(View v){
		// Hands this activity to the request together with the stored id, which is -1 unless
		// startSuccess supplied one; onResponse below handles a ShowExperResponse reply.
		RequestUtil.showExperLesson(expericeId, this, null);
	}
	
	
	public static void startSuccess(Activity context, int expericeId,String msg, int type){
		Intent intent = new Intent(context, ScanResultActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putInt(STATE, 0);
		bundle.putInt(TYPE, type);
		bundle.putInt(EXPERICEID, expericeId);
		bundle.putString(MESSAGE, msg);
		intent.putExtras(bundle);
		
		context.startActivity(intent);
	}

	public static void startFailed(Activity context, String errorDesc){
		Intent intent = new Intent(context, ScanResultActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putInt(STATE, 1);
		bundle.putString(ERRORDESC, errorDesc);
		intent.putExtras(bundle);
		
		context.startActivity(intent);
	}

	@Override
	public void onResponse(BaseResponse response) {
		// Replies of any other class are ignored and keep the activity open; a ShowExperResponse
		// always finishes it, and only a successful one for type 1 first opens ExperLessonActivity
		// with the lesson and the id.
		if(null != response && response instanceof ShowExperResponse){
			if(type==1){
				ShowExperResponse res = (ShowExperResponse) response;
				if(res.isSuccess()){
					Intent intent = new Intent(ScanResultActivity.this, ExperLessonActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("exper", res.getExperice());
					intent.putExtras(bundle);
					intent.putExtra("experId", expericeId);
					startActivity(intent);
				}
			}
			finish();
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			float x = event.getX();
			float y = event.getY();
			View cancel = findViewById(R.id.rl_failed);
			int cancelWidth = cancel.getMeasuredWidth();
			int cancelHeight = cancel.getMeasuredHeight();
			float cancelLeft = cancel.getLeft();
			float cancelTop = cancel.getTop();
			
			View success = findViewById(R.id.rl_success);
			int successWidth = success.getMeasuredWidth();
			int successHeight = success.getMeasuredHeight();
			float successLeft = success.getLeft();
			float successTop = success.getTop();
			
			// mCheckMode picks which panel's bounds count, taken as its left and top in its parent
			// plus its measured size; e.g. with left 40 and width 600 a tap at x 20 or x 650
			// closes the screen, while x 300 within the height range keeps it open.
			if(mCheckMode == false && (x < cancelLeft || x > cancelLeft + cancelWidth || y < cancelTop || y > cancelTop + cancelHeight)){
				finish();
			}
			if(mCheckMode == true && (x < successLeft || x > successLeft + successWidth || y < successTop || y > successTop + successHeight)){
				finish();
			}
			break;
		}
		// The event still reaches the superclass even after finish has been called.
		return super.onTouchEvent(event);
	}
	/**
	 * Umeng's onResume and onPause are paired here so the analytics library can time how long this
	 * screen is visible.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
