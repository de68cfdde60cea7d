/*
 * Shows and edits the signed-in user's profile. afterInject fills the views from MyApp's cached
 * user, and save sends the nickname field, any avatar URL uploaded in this session and the stored
 * sex code through RequestUtil. A picked photo comes back from CameraGalleryActivity, is shown and
 * uploaded; onResponse, the one Volley listener, then branches first on the response class and
 * then on the type field set by the last verify or commit action. Help icons open a full-screen
 * backdrop popup and a text bubble beside the icon, and a shared dismiss listener closes both.
 * Setting a password posts directly with xUtils HttpUtils, and only after a verify code has been
 * sent (isVerfy).
 */
package com.ixmerex.student.activities.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.LoadingView;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.ProgressDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.CameraGalleryActivity;
import com.ixmerex.student.activities.LoginActivity;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.event.UserInfoUpdateEvent;
import com.ixmerex.student.fragments.AddInviterFragment;
import com.ixmerex.student.fragments.BindInfoFragment;
import com.ixmerex.student.fragments.SetPwFragment;
import com.ixmerex.student.global.ThreadPoolManager;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.IndividualCenter;
import com.ixmerex.student.model.UploadIconResponse;
import com.ixmerex.student.model.UserInfoResponse;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.utils.UIUtil;
import com.ixmerex.student.views.QuickOptionDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoActivity extends TitleBarActivity implements
        Response.Listener, AddInviterFragment.OnInviterDialogListener,
        QuickOptionDialog.OnConfirmClick, LoadingView,
         Response.ErrorListener, BindInfoFragment.OnDismissListener
{
    /**
     * Avatar URL uploaded in this session; null means none. save turns null into an empty string
     * before sending, so after one save it is no longer null.
     */
    private String newImageUrls = null;
    /**
     * Request code for CameraGalleryActivity, matched in onActivityResult.
     */
    static final int CAMERA_GALLERY_REQUEST = 35;
    /**
     * Passed to LoginActivity when setpw finds no login.
     */
    public static final int FROM_SETPW = 36;

    private AddInviterFragment addInviterFragment;
    private String inviterCode;
    private PopupWindow mPopupWindow;
    private PopupWindow mInviterPopupWindow;
    private InputMethodManager imm;
    private UserInfoResponse.User user;
    private QuickOptionDialog quickDialog;
    private ProgressDialog progressDialog;
    /**
     * Which action produced the pending request. Only OnVerfyClick and OnCommitClick set it, and
     * onResponse and showLoadingView read it; it stays null until one of them runs.
     */
    private RequestUtil.CommitType type;
    /**
     * The task last queued by showBind; onDismiss asks the pool to remove it when the bind dialog
     * closes.
     */
    private BindContacts bindContacts;
    private String head_img;

    /**
     * BindInfoFragment's dismiss callback.
     */
    @Override
    public void onDismiss() {
        ThreadPoolManager.getInstance().remove(bindContacts);
    }

    enum BindType{
        WEIXIN, TELPHONE
    }
    private BindType mBindType;

    @Bind(R.id.api_user_icon)
    RoundedImageView mUserIcon;
    @Bind(R.id.api_user_name)
    TextView mUserName;
    @Bind(R.id.api_user_tel)
    TextView mUserTel;
    @Bind(R.id.api_nick_name)
    EditText mNickName;
    @Bind(R.id.api_invite_code)
    TextView mInviteCode;
    @Bind(R.id.api_sex)
    TextView mSex;
    @Bind(R.id.api_inviter)
    TextView mAddInviter;
    @Bind(R.id.api_invite_code_about)
    ImageButton mCodeAbout;
    @Bind(R.id.api_inviter_about)
    ImageButton mMenAbout;
    @Bind(R.id.line)
    LinearLayout line;
    @Bind(R.id.api_tel)
    TextView api_tel;
    @Bind(R.id.api_save_submit)
    Button api_save_submit;
    @Bind(R.id.ll_person_setpw)
    LinearLayout ll_person_setpw;


    private PopupWindow window;
    private PopupWindow mBG;

    private View popView;

    /**
     * Profile section of the cached user. It is null until setUserInfo finds a cached user, and
     * save does nothing while it is null.
     */
    private IndividualCenter center;
    @Override
    protected void afterInject(Bundle savedInstanceState)
    {
        super.afterInject(savedInstanceState);
        UserInfoResponse.User userCache = MyApp.getInstance().getUserCache();
        if(userCache != null){
            inviterCode = userCache.getIndividualCenter().getInviterCode();
        }
        setTitle("个人资料");
        setUserInfo();
        // Created once and reused each time inviter shows it.
        addInviterFragment = new AddInviterFragment();
        // Both phone labels show the same formatted number from MyApp.
        mUserTel.setText(StringUtil.formatTel(MyApp.getInstance().getTel()));
        api_tel.setText(StringUtil.formatTel(MyApp.getInstance().getTel()));
    }

    /**
     * Reloads every profile view from MyApp's user cache. It runs at start and on each
     * UserInfoUpdateEvent; with no cached user the views keep what they had.
     */
    private void setUserInfo() {
        user = MyApp.getInstance().getUserCache();
        if (user != null)
        {
            center = user.getIndividualCenter();
            head_img = center.getHeadImg();
            setHeadImage(head_img);
            mUserName.setText(center.getNickname());
            mNickName.setText(center.getNickname());
            mSex.setText(MyApp.getInstance().parseSexInt(center.getSex()));
            mInviteCode.setText(center.getInvitationCode());
            inviterCode = user.getIndividualCenter().getInviterCode();
            // A null or empty code shows the placeholder text and leaves inviter() able to open
            // the add dialog.
            if(inviterCode == null || "".equals(inviterCode)){
                mAddInviter.setText("无");
            } else {
                mAddInviter.setText(inviterCode);
            }
        }
    }

    /**
     * A null or empty value shows the default icon. Only http or https URLs are loaded, by Picasso
     * in ARGB_4444 (2 bytes per pixel instead of ARGB_8888's 4), with the default icon on error.
     * Any other non-empty value leaves the current image unchanged.
     */
    private void setHeadImage(String imageUrl){
        if(imageUrl == null ||"".equals(imageUrl) ){
            mUserIcon.setImageResource(R.drawable.icon_default);
        } else {
            if(URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl)){
                Picasso.with(this).load(imageUrl).config(Bitmap.Config.ARGB_4444).error(
                        R.drawable.icon_default).into(mUserIcon);
            }
        }
    }

    public void onEvent(Object event){
        // Only UserInfoUpdateEvent acts; any other event is ignored.
        if(event instanceof UserInfoUpdateEvent){
            setUserInfo();
        }
    }

    /**
     * The picked image returns to onActivityResult under CAMERA_GALLERY_REQUEST.
     */
    @OnClick(R.id.api_user_icon)
    public void camera(View v)
    {
        CameraGalleryActivity.startForResult(this,
                1,
                CAMERA_GALLERY_REQUEST,
                CameraGalleryActivity.MODIFY_ICON_TAG);
    }

    @OnClick(R.id.ll_bind_tel)
    public void ll_bind_tel(View view){
        // mBindType is kept in a field, but showBind takes the value directly.
        mBindType = BindType.TELPHONE;
        showBind(mBindType);
    }

    @OnClick(R.id.ll_bind_wx)
    public void ll_bind_wx(View view){
        mBindType = BindType.WEIXIN;
        showBind(mBindType);
    }

    /**
     * Both bind types take the default branch: one dialog, handed its kind (0 WeChat, 1 phone). The
     * keyboard is raised on a pool thread.
     */
    private void showBind(BindType type){
        switch (type){
            default:
                BindInfoFragment bindInfoFragment = new BindInfoFragment();
                bindInfoFragment.mBindInfo = type == BindType.WEIXIN ? 0 : 1;
                bindInfoFragment.setOnDismissListener(this);
                bindInfoFragment.show(getFragmentManager(),"");
                // A new task is made on each call and replaces the reference, so onDismiss only
                // removes the latest one.
                bindContacts = new BindContacts();
                ThreadPoolManager.getInstance().execute(bindContacts);
                break;
        }
    }

    /**
     * Runs on a pool thread: it sleeps 100 ms, then calls showSoftInput. An interrupt during the
     * sleep skips the keyboard call and only prints the trace.
     */
    class BindContacts implements Runnable{

        @Override
        public void run() {
            try {
                Thread.sleep(100);
                UIUtil.showSoftInput(InfoActivity.this);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    @OnClick(R.id.api_save_submit)
    public void save(View v)
    {
        // Until the user has loaded (setUserInfo sets center) there is nothing to save for, and a
        // request would go without the user's id.
        if (center == null) {
            return;
        }
        // All three must hold to count as unchanged: an empty nickname field, no uploaded avatar,
        // and sex code 0. For example, a user whose stored sex is 1 still sends a request with an
        // empty nickname.
        if(StringUtil.isNull(mNickName) && newImageUrls == null && center.getSex() == 0) {
            MyToast.showBottom("您没有修改任何信息");
            return;
        }

        if(newImageUrls == null){
            newImageUrls = "";
        }
        // Blocks repeat submits. The UserInfoResponse branch of onResponse enables it again, and so
        // does a failed request (a null response).
        api_save_submit.setEnabled(false);
        // When the result reaches onResponse as a UserInfoResponse, the activity closes with
        // RESULT_OK.
        RequestUtil.modifyUserInfo(StringUtil.getInput(mNickName), newImageUrls, center.getSex(), InfoActivity.this, null);
    }

    @OnClick(R.id.ll_person_setpw)
    public void setpw(View view){

        // A missing login response or a missing cached user sends the user to log in, tagged
        // FROM_SETPW. Otherwise the password dialog opens and the keyboard is raised.
        if(MyApp.getInstance().getLoginResponse() == null || MyApp.getInstance().getUserCache() == null){
            LoginActivity.start(this,FROM_SETPW);
            return;
        }
        SetPwFragment setPwFragment = new SetPwFragment();
        UIUtil.showSoftInput(this);
        setPwFragment.show(getFragmentManager(),"123");
    }

    /**
     * imm is assigned only here. hideInput and onExit dereference it, and both are reached through
     * the quickDialog made here, so they depend on this method having run. The dialog can be
     * cancelled with back but not by touching outside it.
     */
    public void showDialog(View view) {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        quickDialog = new QuickOptionDialog(this);
        quickDialog.hideBack();
        quickDialog.setCancelable(true);
        quickDialog.setCanceledOnTouchOutside(false);
        quickDialog.setOnConfirmClickListener(this);
        quickDialog.show();
        UIUtil.showSoftInput(this);


    }
    @Override
    public int getLayoutRes() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof UserInfoResponse) {
            if (response != null) {
                api_save_submit.setEnabled(true);
                MyToast.showBottom("修改成功");
                // The cached user is refreshed, and the caller that used startForResult receives
                // RESULT_OK before the screen closes.
                MyApp.getInstance().refreshUserInfo();
                setResult(RESULT_OK);
                finish();
            }
        } else if (response instanceof UploadIconResponse) {
            if (((UploadIconResponse) response).getUrl() != null
                    && !"".equals(((UploadIconResponse) response).getUrl())) {
                // Kept for the next save. The cached user gets the URL now as well, so the cache
                // holds the new avatar even if save is never pressed.
                newImageUrls = ((UploadIconResponse) response).getUrl();
                setHeadImage(newImageUrls);
                if(user != null){
                    center.setHeadImg(newImageUrls);
                    user.setIndividualCenter(center);
                    MyApp.getInstance().setUserCache(user);
                    MyToast.showBottom("上传头像成功");
                }
            }
        } else if(type == RequestUtil.CommitType.VERFY_CODE){
            isVerfy = true;
            quickDialog.getVerfyCountDown();
        } else if(response instanceof BaseResponse) {
            BaseResponse res = (BaseResponse) response;
            if(type == RequestUtil.CommitType.COMMIT){
                MyToast.showBottom(res.getMessage());
            }
            // After any BaseResponse that reaches here, the user info is fetched again.
            RequestUtil.userInfo(this,null);
        } else {
            // Responses of any other class, null among them when type isn't VERFY_CODE, re-enable
            // save and close the progress dialog.
            api_save_submit.setEnabled(true);
            if(progressDialog != null){
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_GALLERY_REQUEST:
                // A result other than RESULT_OK, or one with no data, leaves the avatar as it was.
                if (resultCode == RESULT_OK && data != null)
                {

                    if (resultCode == RESULT_OK && data != null)
                    {
                        head_img = data
                                .getStringExtra("backImageUri");
                        setHeadImage(head_img);
                        // The upload result returns to onResponse as an UploadIconResponse, which
                        // keeps the URL in newImageUrls for save.
                        RequestUtil.uploadProfileIcon(head_img, this, getLoadingView());
                    }

                }
                break;
        }
    }

    @OnClick(R.id.api_inviter)
    public void inviter(View v)
    {
        // Once an inviter code exists the tap does nothing. ok() sets the code, so the dialog can
        // open only until one has been entered.
        if(inviterCode == null || "".equals(inviterCode)){
            addInviterFragment.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Places the help bubble just right of the icon. x is the icon's right edge, the width kuan is
     * the space left to the screen edge, and y is the icon's top plus half of line's height.
     * Example: a 1080 px screen with the icon at l=900 and width 60 gives kuan=120 and x=960; a
     * top of 400 and a line height of 100 give y=450.
     */
    @OnClick(R.id.api_invite_code_about)
    public void inviteCodeAbout(View v)
    {
        ViewGroup.LayoutParams layoutParams = mCodeAbout.getLayoutParams();

        int[] ints = new int[2];
        mCodeAbout.getLocationOnScreen(ints);
        int l = ints[0];
        int t = ints[1];

        int bottom = line.getMeasuredHeight();

        int half = bottom / 2;

        int width = layoutParams.width;
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        int kuan = screenWidth -l -width;

        // The backdrop is shown before the bubble.
        showPopupBG(v);

        showPopupWindow(v, l + layoutParams.width, t + half, kuan, "邀请码","邀请码很重要哦，快快分享给好友吧（将您的邀请码填写到好友的“邀请人”中即可。");
    }

    @OnClick(R.id.api_inviter_about)
    public void inviterAbout(View v)
    {
        // Same placement as inviteCodeAbout, anchored on mMenAbout.
        ViewGroup.LayoutParams layoutParams = mMenAbout.getLayoutParams();

        int[] ints = new int[2];
        mMenAbout.getLocationOnScreen(ints);
        int l = ints[0];
        int t = ints[1];

        int bottom = line.getMeasuredHeight();

        int clickHalf = bottom / 2;

        int width = layoutParams.width;
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        int kuan = screenWidth -l -width;

        showPopupBG(v);

        showPopupWindow(v, l + layoutParams.width, t + clickHalf, kuan, "邀请人","填写好友的邀请码，会有意想不到的惊喜哦！");
    }

    /**
     * The fragment receives RESULT_OK after a successful save.
     */
    public static void startForResult(Fragment fragment, int requestCode)
    {
        Intent intent = new Intent(fragment.getActivity(),
                InfoActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    // AddInviterFragment 回调
    @Override
    public void cancel() {

    }

    @Override
    public void ok(String inviterCode) {
        // Only the field and the label change; nothing is sent from this method.
        this.inviterCode = inviterCode;
        mAddInviter.setText(inviterCode);
    }

    /**
     * Half the bubble view's height, used to centre the bubble on y. It is kept across calls, so
     * once it is nonzero the fallback measure is skipped.
     */
    private int height = 0;
    private View mPopupView;

    public void showPopupWindow(View view, int x, int y, int kuan, String title,String content){

        // Title and text are set only when the popup is built. The dismiss listener nulls
        // mPopupWindow, so each showing after a dismiss builds a new popup with the new texts.
        if (mPopupWindow == null) {
            mPopupView = LayoutInflater.from(this).inflate(R.layout.layout_inviter_about, null, false);
            TextView mTitle = (TextView) mPopupView.findViewById(R.id.lia_title);
            TextView mContent = (TextView) mPopupView.findViewById(R.id.lia_content);
            mTitle.setText(title);
            mContent.setText(content);
            mPopupWindow = new PopupWindow(mPopupView,kuan, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        ViewTreeObserver treeObserver = mPopupView.getViewTreeObserver();

        // After the first layout pass, the listener replaces height with the laid-out half height,
        // and the next call uses that value.
        treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mPopupView.getViewTreeObserver().removeOnPreDrawListener(this);
                //获取view高度
                height = mPopupView.getMeasuredHeight() / 2;

                return true;
            }

        });

        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // On the first call nothing has been drawn yet, so the view is measured here without
        // constraints. Example: a measured 200 px gives height 100, so y=450 becomes 350, centring
        // the bubble on the row.
        if(height == 0){
            int width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            mPopupView.measure(width,h);
            height = mPopupView.getMeasuredHeight() / 2;

        }

        y -= height;

        // The bubble starts 7 dp left of x, converted to pixels for the screen density.
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x - com.souvi.framework.utils.UIUtil.Dp2Px(getApplicationContext(), 7.0F), y);
        // Closing the bubble also runs the shared cleanup that closes the backdrop.
        mPopupWindow.setOnDismissListener(new poponDismissListener());

    }


    public  void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1f is fully opaque; here only the dismiss listener calls this, to restore it.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //添加pop窗口关闭事件
    class poponDismissListener implements PopupWindow.OnDismissListener{

        /**
         * Shared by both popups: whichever closes runs this, which closes mBG and drops
         * mPopupWindow so the next help tap rebuilds the bubble.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            mBG.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * The full-screen backdrop is built once and reused, and tapping it dismisses it. It stores
     * its view in mPopupView, the same field showPopupWindow inflates the bubble into when it
     * rebuilds.
     */
    public void showPopupBG(View view){
        if(mBG == null) {
            mPopupView = View.inflate(this, R.layout.test_bg, null);
            mPopupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBG.isShowing()) {
                        mBG.dismiss();
                    }
                }
            });
            mBG = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mBG.setAnimationStyle(R.style.AnimBottom);

        mBG.setBackgroundDrawable(new ColorDrawable());
        mBG.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

        mBG.setOnDismissListener(new poponDismissListener());

    }

    /**
     * Static, so the value is shared by all instances. onResponse's verify branch sets it true and
     * OnCommitClick requires it; no method here sets it back to false.
     */
    public static boolean isVerfy = false;

    @Override
    public void OnVerfyClick(long phone) {
        // type is set before sending so that onResponse and showLoadingView know which request is
        // pending.
        type = RequestUtil.CommitType.VERFY_CODE;
        RequestUtil.sendVerifyCode(phone, RequestUtil.VerifyType.SET_PASSWORD,this, this);
    }

    @Override
    public void OnCommitClick(String verfyCode, View view) {

        // Rejects any code that isn't exactly six characters, such as "12345", and any code
        // entered before a send has succeeded.
        if (TextUtils.isEmpty(verfyCode) || (!(verfyCode.length() == 6)) || !isVerfy) {
            MyToast.showBottom("请获取验证码");
            return;
        }
        String passWord = quickDialog.getPassWord();
        // An empty password returns silently, with no toast.
        if (TextUtils.isEmpty(passWord)) {
            return;
        }
        type = RequestUtil.CommitType.COMMIT;
        hideInput(view);
        HttpUtils httpUtils = new HttpUtils(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("content", passWord);
        params.addBodyParameter("code", verfyCode);
        params.addBodyParameter("token", MyApp.getInstance().getLoginResponse().getToken());
        params.addBodyParameter("userId", "" + MyApp.getInstance().getUserCache().getId());
        // This POST does not go through onResponse. The callback parses the JSON itself: status 1
        // is success, and any other status shows the server's message.
        httpUtils.send(HttpRequest.HttpMethod.POST, RequestUtil.SETPW, params,
                new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        if (progressDialog.isShowing() || progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
                            if (jsonObject.getInt("status") == 1) {
                                MyToast.showBottom(StringUtil.getString(R.string.msg_info_setPWsuccess));
                                MyApp.getInstance().refreshUserInfo();
                                if(quickDialog.isShowing() || quickDialog != null){
                                    quickDialog.dismiss();
                                }
                            } else {
                                String message = jsonObject.getString("message");
                                MyToast.showBottom("" + message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyToast.showBottom(StringUtil.getString(R.string.msg_info_setPWfailed));
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (progressDialog.isShowing() || progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        MyToast.showBottom(StringUtil.getString(R.string.msg_info_setPWfailed));
                    }
                });
        // The callbacks above dismiss this dialog.
        progressDialog = ProgressDialog.show(this, "验证中...", false);
    }

    @Override
    public void onExit(View view) {
        if(imm.isActive()){
            UIUtil.showSoftInput(this);
        }
        quickDialog.dismiss();
    }

    @Override
    public void onLeftExit(View view) {

    }

    @Override
    public void showLoadingView() {
        // The message depends on type; only VERFY_CODE and COMMIT show a dialog.
        switch (type) {
            case VERFY_CODE:
                progressDialog = ProgressDialog.show(this, "请求发送验证码", false);
                break;
            case COMMIT:
                progressDialog = ProgressDialog.show(this, "正在完成支付", false);
                break;
        }
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A Volley error closes any loading dialog still showing.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void hideInput(View view){
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // imm is cleared here, so handlers that use it must not run after destroy.
        imm = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause's MobclickAgent call for Umeng session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在关闭当前Activity前方法，停止分析
        MobclickAgent.onPause(this);

    }
}
