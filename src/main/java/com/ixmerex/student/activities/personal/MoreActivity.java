/*
 * Offers a screen of extra options: a hotline row that shows or hides a call button, an about
 * page, and logout. Logout goes through a bottom popup built once in initPop, whose two items are
 * routed to this activity's own onClick, while the other buttons use ButterKnife-bound methods.
 * Confirming logout clears the login, user cache and address list kept by MyApp, posts a
 * LoginEvent and closes the screen. The exit entry is shown only if a login existed when the
 * screen was created.
 */
package com.ixmerex.student.activities.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.event.LoginEvent;
import com.ixmerex.student.model.LoginResponse;

import de.greenrobot.event.EventBus;

public class MoreActivity extends TitleBarActivity implements View.OnClickListener {
    @Bind(R.id.am_hotline)
    public LinearLayout mHotline;
    @Bind(R.id.am_check)
    public CheckBox mCheck;
    @Bind(R.id.am_tel)
    public Button mTel;
    @Bind(R.id.am_about_us)
    public TextView mAboutUs;
    @Bind(R.id.am_exit)
    public TextView mExitApp;
    /**
     * Built once in initPop and reused for every exit tap.
     */
    private PopupWindow exitWindow;
    private CustomDialog.Builder builder;

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle(getString(R.string.title_about));
        initPop();
        LoginResponse loginResponse = MyApp.getInstance().getLoginResponse();
        // Checked only here, so a login or logout while this screen stays open does not change the
        // exit entry's visibility.
        if (loginResponse == null) {
            mExitApp.setVisibility(View.GONE);
        } else {
            mExitApp.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.am_hotline)
    public void hotline(View v) {

        // The checkbox mirrors the call button: one tap shows the button and ticks the box, the
        // next hides it and clears the box.
        if (!mCheck.isChecked()) {
            mTel.setVisibility(View.VISIBLE);
            mCheck.setChecked(true);
        } else {
            mTel.setVisibility(View.GONE);
            mCheck.setChecked(false);

        }
    }


    private void initPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_exit_app, null, false);

        TextView mExitLogin = (TextView) popView.findViewById(R.id.pea_exit);
        mExitLogin.setOnClickListener(this);

        TextView mCancel = (TextView) popView.findViewById(R.id.pea_cancel);
        mCancel.setOnClickListener(this);

        // Full-screen and not focusable; it is shown only from exitApp and closed by either popup
        // item in onClick.
        exitWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);

    }

    @OnClick(R.id.am_about_us)
    public void aboutUs(View v) {
        // "about_us.html" does not end in "htm", so UserProtocolActivity reads this page from the
        // app's assets, not from the server.
        UserProtocolActivity.start(this, getString(R.string.title_about_us),"about_us.html");
    }

    @OnClick(R.id.am_exit)
    public void exitApp(View v) {
        // Login is checked again at tap time; without one a dialog with only a confirm button is
        // shown.
        if (MyApp.getInstance().getLoginResponse() != null) {
            // Anchored to am_root at bottom centre with no offset; being full-screen it covers the
            // whole screen.
            exitWindow.showAtLocation((View) findViewById(R.id.am_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            builder = new CustomDialog.Builder(this);
            builder.setMessage(getString(R.string.msg_hint_no_login));
            builder.setNegativeButton(getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            builder.create(false).show();
        }

    }

    @OnClick(R.id.am_tel)
    public void call(View v) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(StringUtil.formatTel("13800000000"));
        builder.setPositiveButton(getString(R.string.btn_call), new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The direct-dial action places the call without opening the dialer, which Android
                // permits only when the app holds the CALL_PHONE permission.
                Intent phoneIntent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:13800000000"));
                startActivity(phoneIntent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.btn_cancel),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create(false).show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_more;
    }

    @Override
    public void onClick(View v) {
        MyApp app = MyApp.getInstance();
        switch (v.getId()) {
            case R.id.pea_exit:
                exitWindow.dismiss();
                // All three caches are dropped before the event is posted, so subscribers that
                // read MyApp already see the logged-out state.
                app.setLoginInfo(null);
                app.setUserCache(null);
                app.setAddressList(null);
                EventBus.getDefault().post(new LoginEvent(3));
                finish();
                break;
            case R.id.pea_cancel:
                exitWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike GalleryActivity.start no FLAG_ACTIVITY_NEW_TASK is added, so mContext must be an
     * Activity.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MoreActivity.class);
        mContext.startActivity(intent);
    }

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
