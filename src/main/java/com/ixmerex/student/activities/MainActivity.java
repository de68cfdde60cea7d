/*
 * Runs the student app's home screen, where a RadioGroup picks which of five fragments fills the
 * main container. afterInject reads the starting tab from the "page" extra, then either redeems a
 * code from the launching link or asks for a version check. onResume clicks the tab in
 * selectedPage, which goes through onCheckedChanged to startFragment. Server replies land in
 * onResponse, and an UpdateResponse is reposted on EventBus so that onEvent shows the update
 * dialog, whose confirm path downloads and installs an APK. The order and wallet tabs open login
 * instead when no user is cached.
 */
package com.ixmerex.student.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.oblelio.mm.common.BaseHttpUrl;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.souvi.framework.app.ActivityManager;
import com.souvi.framework.app.BaseFragmentActivity;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.utils.SystemUtil;
import com.souvi.framework.view.CustomDialog;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.ProgressDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.scan.ScanResultActivity;
import com.ixmerex.student.event.JumpEvent;
import com.ixmerex.student.event.LoginEvent;
import com.ixmerex.student.event.OrderPayedEvent;
import com.ixmerex.student.event.UpdateEvent;
import com.ixmerex.student.fragments.FragmentOrderManage;
import com.ixmerex.student.fragments.FragmentWallet;
import com.ixmerex.student.fragments.IndexFragment;
import com.ixmerex.student.fragments.PersonalFragment;
import com.ixmerex.student.fragments.SearchFragment;
import com.ixmerex.student.global.ThreadPoolManager;
import com.ixmerex.student.model.CDkeyResponse;
import com.ixmerex.student.model.EventCountResponse;
import com.ixmerex.student.model.LoginResponse;
import com.ixmerex.student.model.NotifyEvent;
import com.ixmerex.student.model.UpdateResponse;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.views.UpdateDialog;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 主页(通过RadioGroup的切换进行跳转)
 */
public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, Response.Listener<Object>, UpdateDialog.OnUpdateCallback {

    /**
     * Fragment-manager tags, one per tab. onCheckedChanged looks up an existing fragment by its
     * tag before making a new one, and startFragment uses the same tag to decide whether to push a
     * back-stack entry.
     */
    private static final String INDEX = "index";
    private static final String PERSONAL = "personal";
    private static final String SEARCH = "search";
    private static final String ORDER = "ORDER";
    private static final String WALLET = "wallet";
    /**
     * Index of the tab to show, using the SELECT_* values; tabRelated turns it back into a click
     * on the matching button.
     */
    private int selectedPage = MainActivity.SELECT_INDEX;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private UpdateDialog mUpdateDialog;

    private android.app.ProgressDialog progressDialog;
    /**
     * Tab positions used in the "page" extra, in JumpEvent pages and as login request codes; the
     * literal cases in tabRelated depend on them being 0 to 4.
     */
    public static int SELECT_INDEX = 0;
    public static int SELECT_ORDER = 1;
    public static int SELECT_SEARCH = 2;
    public static int SELECT_PERSONAL = 3;
    public static int SELECT_WALLET = 4;
    public static int FROM_ORDER = -2;
    public static int FROM_WALLET = -5;

    /**
     * Public so MainActivity$$ViewBinder can assign the views directly.
     */
    @Bind(R.id.main_tab_group)
    public RadioGroup mTabGroup;

    @Bind(R.id.main_tab_index)
    public RadioButton mTabIndex;

    @Bind(R.id.main_tab_order)
    public RadioButton mTabOrder;

    @Bind(R.id.main_tab_search)
    public RadioButton mTabSearch;

    @Bind(R.id.main_tab_personal)
    public RadioButton mTabPersonal;

    @Bind(R.id.main_tab_wallet)
    public RadioButton mTabWallet;

    @Bind(R.id.tv_event_count)
    public TextView tv_event_count;

    /**
     * Waiting dialog, shown only while a code taken from a launching link is being redeemed.
     */
    private ProgressDialog dialog;

    private LoginResponse loginResponse;

    private CustomDialog.Builder builder;

    /**
     * Kept so onDestroy can take the pending task out of the thread pool; each OrderPayedEvent
     * replaces it.
     */
    private EventToJump jump;

    /**
     * Where the downloaded APK is saved; set in downLoadAPK and read again in onActivityResult to
     * build the install intent.
     */
    private String mPath;

    private boolean isChange = true;
    /**
     * Starts at 0, so the first back press always falls into the hint branch of onBackPressed.
     */
    private long back_press;//监听返回的点击事件
    /**
     * Taken from the server's mustUpdate flag; when true, cancelling the update or returning with
     * RESULT_CANCELED exits the app.
     */
    private boolean isMust;

    private String mUpdateUrl;

    /**
     * Last count from the event-count request, kept even when no user is cached and the badge
     * therefore shows 0.
     */
    private int mEventCount;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; onEvent takes Object, so every posted event
        // reaches it and the instanceof chain picks the ones it handles.
        super.onCreate(savedInstanceState);
        //记住将此页面注销掉(重要)
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        loginResponse = MyApp.getInstance().getLoginResponse();
        manager = this.getSupportFragmentManager();
        // The requested tab is only stored here; it is shown when onResume calls tabRelated.
        selectedPage = getIntent().getIntExtra("page", MainActivity.SELECT_INDEX);
        /** 设置tab的切换状态 */
        mTabGroup.setOnCheckedChangeListener(this);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String path = intent.getDataString();
            // The code is the last path segment, leading slash included: a link ending in
            // "/ABC123" sends "/ABC123" to the redeem request.
            String code = path.substring(path.lastIndexOf("/"));
            //通过链接打开时，请求兑换码结果
            dialog = ProgressDialog.show(this, getString(R.string.msg_hint_waiting), false);
            RequestUtil.cdkeyResult(code, this, null);
        } else {
            // Without a link, the version check goes out instead; its reply comes back through
            // onResponse as an UpdateResponse.
            RequestUtil.update(SystemUtil.getVersion(), "S_ANDROID", this, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clicks the remembered tab on each resume, so a page set by the intent, a JumpEvent or a
        // login return is shown now.
        tabRelated();
        //获取服务端_获取事件通知个数
        if (MyApp.getInstance().getUserCache() != null) {
            RequestUtil.queryEvent(this);
        } else {
            clearEvent();
        }
        MobclickAgent.onResume(this);
        initReportConfig();
    }

    private void initReportConfig() {
        // Crash reports are tagged with an environment letter plus the stored phone number: T for
        // test, P for pre-release, R for release, no letter otherwise. In the dev environment no
        // id is set at all.
        if (!BaseHttpUrl.isDevEnv()) {
            String cellNum = MyApp.getInstance().getTel();
            String mark = "";
            if (BaseHttpUrl.isTestEnv()) {
                mark = "T";
            } else if (BaseHttpUrl.isPreEnv()) {
                mark = "P";
            } else if (BaseHttpUrl.isRlsEnv()) {
                mark = "R";
            }
            CrashReport.setUserId(mark + cellNum);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onEvent(Object event) {
        // After a payment, switch to the order tab now and also post JumpEvent(1) from a pool
        // thread. That event comes back into this method to refresh the event count and keep
        // selectedPage on the order tab.
        if (event instanceof OrderPayedEvent) {
            jump = new EventToJump();
            isChange = true;
            selectedPage = MainActivity.SELECT_ORDER;
            mTabOrder.performClick();
            ThreadPoolManager.getInstance().execute(jump);
            tabRelated();
        } else if (event instanceof LoginEvent) {
            loginResponse = MyApp.getInstance().getLoginResponse();
            // The address list is loaded only when the refreshed login response exists.
            if (loginResponse != null) {
                MyApp.getInstance().loadAddressList();
            }
        } else if (event instanceof UpdateEvent) {//更新版本通知
            UpdateResponse.SystemVersion sysVersion = ((UpdateEvent) event).getResponse().getSysVersion();
            UpdateResponse.SystemVersion newestVersion = ((UpdateEvent) event).getResponse().getNewestVersion();
            // An update is offered only when both version objects are present and newVersion is 1;
            // a mustUpdate of 1 makes it mandatory.
            if (sysVersion != null && newestVersion != null && sysVersion.getNewVersion() == 1) {
                this.isMust = sysVersion.getMustUpdate() == 1;
                mUpdateUrl = newestVersion.getUpdateUrl();
                showUpdateDialog(newestVersion.getVerDesc(), isMust);
            }
        } else if (event instanceof JumpEvent) {
            //获取服务端_获取事件通知个数
            RequestUtil.queryEvent(this);
            // Negative pages keep the current tab; a page from 0 to 4 is shown the next time
            // tabRelated runs, for example in onResume.
            if (((JumpEvent) event).getPage() >= 0) {
                selectedPage = ((JumpEvent) event).getPage();
            }
        } else if (event instanceof NotifyEvent) {//接收到通知
            RequestUtil.queryEvent(this);
        }
    }

    /**
     * Back and outside touches cannot close the dialog, so the user must answer through
     * onUpdateConfirm or onUpdateCancel.
     */
    private void showUpdateDialog(String desc, boolean isMust) {
        mUpdateDialog = new UpdateDialog(this, desc, isMust);
        mUpdateDialog.setUpdateCallBack(this);
        mUpdateDialog.setCancelable(false);
        mUpdateDialog.setCanceledOnTouchOutside(false);
        mUpdateDialog.show();
    }

    /**
     * Shown after a failed download to offer a retry: confirm calls downLoadAPK again with the
     * same url when it is not null. The cancel button exists only when the isMust parameter is
     * false. Its handler reads the isMust field, not the parameter, and exits the process when
     * that field is true.
     */
    private void showMessageDialog(String msg, boolean isMust, final String url) {
        this.builder = new CustomDialog.Builder(this);
        builder.setTitle(getString(R.string.msg_hint_update));
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (url != null) {
                    downLoadAPK(url);
                }
            }
        });
        if (!isMust) {
            builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (MainActivity.this.isMust) {
                        System.exit(0);
                    }
                }
            });
        }
        CustomDialog customDialog = builder.create(true);
        // A mandatory dialog also ignores the back key, which leaves confirm as the only way out.
        if (isMust) {
            customDialog.setCancelable(false);
        }
        customDialog.show();
    }

    private void tabRelated() {

        // performClick checks the button, and the group then calls onCheckedChanged. A RadioButton
        // that is already checked does not toggle, so resuming on the same tab replaces no
        // fragment; values outside 0 to 4 click nothing.
        switch (selectedPage) {
            case 0:
                mTabIndex.performClick();
                break;
            case 1:
                mTabOrder.performClick();
                break;
            case 2:
                mTabSearch.performClick();
                break;
            case 3:
                mTabPersonal.performClick();
                break;
            case 4:
                mTabWallet.performClick();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_tab_index://首页
                IndexFragment fragmentIndex = (IndexFragment) manager.findFragmentByTag(INDEX);
                if (fragmentIndex == null) {
                    fragmentIndex = new IndexFragment();
                }
                startFragment(fragmentIndex, INDEX);
                selectedPage = SELECT_INDEX;
                break;
            case R.id.main_tab_order://订单
                // Order and wallet need both a login response and a cached user. Without them, the
                // login screen opens with the tab number as request code and selectedPage stays
                // unchanged.
                if (MyApp.getInstance().getLoginResponse() != null && MyApp.getInstance().getUserCache() != null) {
                    FragmentOrderManage fragmentOrder = (FragmentOrderManage) manager.findFragmentByTag(ORDER);
                    if (fragmentOrder == null) {
                        fragmentOrder = new FragmentOrderManage();
                    }
                    selectedPage = SELECT_ORDER;
                    startFragment(fragmentOrder, ORDER);
                    //获取服务端_获取事件通知个数
                    RequestUtil.queryEvent(this);
                } else {
                    LoginActivity.startForResult(this, SELECT_ORDER);
                }
                break;
            case R.id.main_tab_search://搜索
                SearchFragment fragmentSearch = (SearchFragment) manager.findFragmentByTag(SEARCH);
                if (fragmentSearch == null) {
                    fragmentSearch = new SearchFragment();
                }
                startFragment(fragmentSearch, SEARCH);
                selectedPage = SELECT_SEARCH;
                break;
            case R.id.main_tab_personal://个人
                PersonalFragment fragmentPersonal = (PersonalFragment) manager.findFragmentByTag(PERSONAL);
                if (fragmentPersonal == null) {
                    fragmentPersonal = new PersonalFragment();
                }
                startFragment(fragmentPersonal, PERSONAL);
                selectedPage = SELECT_PERSONAL;
                break;
            case R.id.main_tab_wallet://钱包
                if (MyApp.getInstance().getLoginResponse() != null && MyApp.getInstance().getUserCache() != null) {
                    FragmentWallet fragmentWallet = (FragmentWallet) manager.findFragmentByTag(WALLET);
                    if (fragmentWallet == null) {
                        fragmentWallet = new FragmentWallet();
                    }
                    startFragment(fragmentWallet, WALLET);
                    selectedPage = SELECT_WALLET;
                } else {
                    LoginActivity.startForResult(this, SELECT_WALLET);
                }
                break;
        }
    }


    private void startFragment(Fragment fragment, String tag) {
        // replace removes whatever fragment is currently in main_container before adding this one.
        transaction = manager.beginTransaction();
        transaction.replace(R.id.main_container, fragment, tag);
        // A back-stack entry is pushed only when the manager knows no fragment with this tag, so
        // returning to a tab whose fragment is still found adds no new entry.
        if (manager.findFragmentByTag(tag) == null) {
            transaction.addToBackStack(tag);
        }
        // Allowing state loss lets a tab switch go through after state was saved, for example when
        // an event arrives while paused; the change is then not kept if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }


    public static void start(Context context) {
        MainActivity.start(context, MainActivity.SELECT_INDEX);
    }

    /**
     * position should be one of the SELECT_* values; it travels as the "page" extra that
     * afterInject reads.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page", position);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the jump task in case the pool has not run it yet; jump is null if no
        // OrderPayedEvent arrived.
        ThreadPoolManager.getInstance().remove(jump);
        JPushInterface.setAlias(this, "", null);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms finishes this and every activity ActivityManager tracks.
        // Presses at 10000 and 11500 ms exit; presses at 10000 and 12500 only show the hint again
        // and record 12500.
        if (back_press + 2000 > System.currentTimeMillis()) { // 2次返回退出系统
            finish();
            ActivityManager.finishAll();
        } else {
            MyToast.showBottom(StringUtil.getString(R.string.app_double_click_exit));
            back_press = System.currentTimeMillis();
        }
    }

    //下载更新
    private void downLoadAPK(final String url) {
        LogUtils.e(url);
        // The progress dialog is shown before the storage check, so the unmounted branch has to
        // dismiss it.
        initDialog();
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            progressDialog.dismiss();
            MyToast.showBottom(StringUtil.getString(R.string.SD_error));
        } else {
            // The APK goes into a fixed folder on external storage, created if missing, with a
            // name built from the app_name string plus "_Student.apk".
            String appPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "e_yoga";
            File appFile = new File(appPath);
            if (!appFile.exists()) {
                appFile.mkdirs();
            }
            mPath = appPath + File.separator + StringUtil.getString(R.string.app_name) + "_Student" + ".apk";
            // 下载
            HttpUtils http = new HttpUtils();
            http.download(url, mPath, new RequestCallBack<File>() {

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    progressDialog.dismiss();
                    // 下载成功后，进行安装
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(Uri.fromFile(responseInfo.result), "application/vnd.android.package-archive");
                    // Request code 0 is the one onActivityResult matches; on RESULT_OK it clears
                    // the cached user and starts the installer again in a new task.
                    startActivityForResult(intent, 0);

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    progressDialog.dismiss();
                    // The retry dialog after a failure is never mandatory, whatever isMust is.
                    showMessageDialog(getString(R.string.msg_hint_download_error), false, url);
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    super.onLoading(total, current, isUploading);
                    // The float division keeps the fraction: 3 of 12 units downloaded gives 0.25,
                    // shown as 25 on the 0 to 100 bar.
                    int percent = (int) (100 * ((float) current / total));
                    progressDialog.setProgress(percent);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    MyToast.showBottom(getString(R.string.msg_hint_downloading));
                }

                @Override
                public void onCancelled() {
                    super.onCancelled();
                }
            });
        }
    }

    /**
     * A horizontal bar from 0 to 100 that cannot be cancelled; onLoading feeds it percentages, and
     * both success and failure dismiss it.
     */
    public void initDialog() {
        progressDialog = new android.app.ProgressDialog(this);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(StringUtil.getString(R.string.downloading));
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onResponse(Object response) {
        // The waiting dialog exists only after a link launch; the first response of any kind
        // dismisses it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (response != null) {
            if (response instanceof CDkeyResponse) { //二维码扫描的返回结果
                CDkeyResponse res = (CDkeyResponse) response;
                if (res.isSuccess()) {
                    //结果成功
                    int experienceClassId = res.getExperienceClassId();
                    String message = res.getMessage();
                    int type = res.getCdkey().getType();
                    MyApp.getInstance().refreshUserInfo();
                    ScanResultActivity.startSuccess(this, experienceClassId, message, type);
                } else {
                    //结果异常
                    ScanResultActivity.startFailed(this, res.getMessage());
                }
                // Success or failure, this activity closes and leaves the result screen in front.
                MainActivity.this.finish();
            } else if (response instanceof EventCountResponse) {
                mEventCount = ((EventCountResponse) response).getCount();
                // The server count is still stored in MyApp without a cached user, but the badge
                // then shows 0.
                if (MyApp.getInstance().getUserCache() == null) {
                    setEventCount(0);
                } else {
                    setEventCount(mEventCount);
                }
                MyApp.setEventCount(mEventCount);
            } else if (response instanceof UpdateResponse) {
                // Reposting routes the reply through onEvent, the one place that decides whether
                // to show the update dialog.
                EventBus.getDefault().post(new UpdateEvent((UpdateResponse) response));
            }
        }
    }

    @Override
    public void onUpdateCancel() {
        // Reached from the update dialog's cancel choice; for a mandatory update, cancelling
        // finishes the activity and ends the process.
        if (mUpdateDialog.isShowing() && mUpdateDialog != null) {
            mUpdateDialog.dismiss();
        }
        if (isMust) {//退出应用
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onUpdateConfirm() {
        // mUpdateUrl was set in onEvent from the newest version just before the dialog was shown.
        downLoadAPK(mUpdateUrl);
    }

    /**
     * Runs on a pool thread and posts a JumpEvent for page 1, the order tab; onEvent then
     * refreshes the event count and sets selectedPage.
     */
    class EventToJump implements Runnable {

        @Override
        public void run() {
            EventBus.getDefault().post(new JumpEvent(1));
        }
    }

    public int getEventCount() {
        return this.mEventCount;
    }

    public void setEventCount(int count) {
        // Negative counts change nothing, counts above 99 show as 99, and 0 hides the badge: 150
        // shows "99", 7 shows "7".
        if (count >= 0) {
            if (count > 99) {
                count = 99;
            }
            if (count > 0) {
                tv_event_count.setVisibility(View.VISIBLE);
                tv_event_count.setText(count + "");
            } else {
                tv_event_count.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 消息事件为0
     */
    public void clearEvent() {
        // Resets both the stored count and the badge; onResume uses it when no user is cached.
        mEventCount = 0;
        setEventCount(0);
    }

    /**
     * 安装APK
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This also receives results of other requests such as the login screen, so a
        // RESULT_CANCELED from any of them exits the app when the pending update is mandatory.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        MyApp.getInstance().setUserCache(null);
                        //更新APP
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        installIntent.setDataAndType(Uri.fromFile(new File(mPath)), "application/vnd.android.package-archive");
                        startActivity(installIntent);
                        break;
                }
                break;
            case RESULT_CANCELED:
                if (isMust) {//退出应用
                    finish();
                    System.exit(0);
                }
                break;
        }
    }
}
