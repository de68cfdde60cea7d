/*
 * Shows the outcome of a scan as one of two panels and routes the user onward. The static starters
 * pass a state code (0 for success, 1 for failure) plus either a lesson id or an error text.
 * afterInject reads these and shows the success panel only when state is 0 and an id is present,
 * recording the choice in mCheckMode. Tapping the success text requests the lesson with this
 * activity as listener, and onResponse opens the detail screen and finishes. Cancel buttons and
 * taps outside the visible panel close this screen; scan_iv_cancel and outside taps in success
 * mode also reopen the scanner.
 */
package com.ixmerex.student.activities.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.souvi.framework.app.ActivityManager;
import com.souvi.framework.app.BaseActivity;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.order.ExperLessonActivity;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.ShowExperResponse;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.zxing.MipcaActivityCapture;

/**
 * Description:. 展示扫描结果的页面
 */
public class ScanSuccess extends BaseActivity implements Response.Listener<BaseResponse> {

  /**
   * Filled in by ScanSuccess$$ViewBinder, so these fields must stay non-private and keep the types
   * it casts to.
   */
  @Bind(R.id.rl_success)
  LinearLayout rl_success;
  @Bind(R.id.rl_failed)
  FrameLayout rl_failed;
  @Bind(R.id.scan_filed_cancel)
  ImageView scan_filed_cancel;
  @Bind(R.id.scan_iv_cancel)
  ImageView cancel;
  @Bind(R.id.scan_tv_sucess)
  TextView success;
  @Bind(R.id.tv_failed_desc)
    TextView tv_failed_desc;
  //是否显示扫描成功的结果
  private boolean mCheckMode;
  /**
   * Holds -1 when no id arrived. It is sent to showExperLesson and passed on as experId.
   */
  private int expericeId;

  @Override
  public int getLayoutRes() {
    return R.layout.layout_scan_success;
  }

  /**
   * Touches bound views, so it must run after injection, and it needs intent extras, which both
   * starters supply.
   */
  @Override protected void afterInject(Bundle savedInstanceState) {
    super.afterInject(savedInstanceState);
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    // A missing state defaults to -1, which falls into the failure branch.
    int state = extras.getInt("state", -1);
    expericeId = extras.getInt("expericeId", -1);
    String error = extras.getString("errorDesc");
    if(!TextUtils.isEmpty(error)){
        tv_failed_desc.setText(error);
    }
    // For example, startSuccess(ctx, 42) gives state 0 and id 42, so the success panel shows.
    // startSuccess(ctx, -1) shows the failure panel despite state 0.
    if (state == 0 && expericeId != -1) {
      rl_success.setVisibility(View.VISIBLE);
      rl_failed.setVisibility(View.GONE);
      mCheckMode = true;
    } else {
      rl_success.setVisibility(View.GONE);
      rl_failed.setVisibility(View.VISIBLE);
      mCheckMode = false;
    }
  }

  @OnClick(R.id.scan_tv_sucess)
  public void success(View view) {
    // On the same click this runs before enterDetail, which looks the lesson up once.
  }

  @OnClick(R.id.scan_iv_cancel)
  public void scan_iv_cancel(View view) {
    // Finishing first and then launching the scanner replaces this screen with a fresh scan.
    finish();
    MipcaActivityCapture.start(this);
  }

  @OnClick(R.id.scan_filed_cancel)
  public void scan_filed_cancel(View view) {
    // Closes only this screen and does not start the scanner.
    finish();
  }

  @OnClick(R.id.scan_tv_sucess)
  public void enterDetail(View view) {
    // Passing this activity as the Response.Listener routes the result back through onResponse.
    RequestUtil.showExperLesson(expericeId,this,null);
  }

  /**
   * 启动成功页面
   */
  public static void startSuccess(Activity context, int experId) {
    Intent intent = new Intent(context, ScanSuccess.class);
    Bundle bundle = new Bundle();
    bundle.putInt("state", 0);
    bundle.putInt("expericeId", experId);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * 启动失败页面
   */
  public static void startFailed(Activity context,String errorStr) {
    Intent intent = new Intent(context, ScanSuccess.class);
    Bundle bundle = new Bundle();
    bundle.putInt("state", 1);
    bundle.putString("errorDesc",errorStr);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override public void onResponse(BaseResponse response) {
    // Other response types return without finishing. A ShowExperResponse finishes this screen
    // whether or not it succeeded.
    if (response == null || !(response instanceof ShowExperResponse)) {
      return;
    }
    ShowExperResponse res = (ShowExperResponse) response;
    if (res.isSuccess()) {
      Intent intent = new Intent(this, ExperLessonActivity.class);
      Bundle bundle = new Bundle();
      // The lesson goes across as a Serializable extra under "exper", and the id goes under
      // "experId".
      bundle.putSerializable("exper", res.getExperice());
      intent.putExtras(bundle);
      intent.putExtra("experId", expericeId);
      startActivity(intent);
      // 跳转到课程详情时关闭堆栈中的扫描页面
      ActivityManager.finish(MipcaActivityCapture.class);
    }
    finish();
  }

  /**
   * Only down touches are tested, against the bounds of the panel that mCheckMode says is showing.
   * Both panels are looked up, but only one is checked.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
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
        // For example, with the failed panel at left 0, top 200, width 1080 and height 600, a tap
        // at y 100 is above it and finishes the screen.
        if (!mCheckMode && (x < cancelLeft || x > cancelLeft + cancelWidth || y < cancelTop
            || y > cancelTop + cancelHeight)) {
          // 离开本界面
          finish();
        } else if (mCheckMode && (x < successLeft || x > successLeft + successWidth
            || y < successTop || y > successTop + successHeight)) {
          // Outside the success panel the scanner reopens, as with scan_iv_cancel.
          finish();
          MipcaActivityCapture.start(this);
        }
        break;
    default:
        break;
    }
    // Every action, down included, still goes to the superclass, and its result is returned.
    return super.onTouchEvent(event);
  }
}
