/*
 * Centered, fixed-size dialog that shows a new version's description with a confirm button and,
 * unless the update is mandatory, a cancel button. The three-argument constructor delegates to the
 * themed one, which inflates and binds the layout. onCreate then sizes the window, hides cancel
 * for a mandatory update and sets the text. Either button dismisses the dialog first and then
 * notifies the optional OnUpdateCallback.
 */
package com.ixmerex.student.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmerex.student.R;

public class UpdateDialog extends Dialog {
    @Bind(R.id.tv_update_desc)
    TextView mDesc;
    @Bind(R.id.btn_update_cancel)
    Button mCancel;
    @Bind(R.id.btn_update_ok)
    Button mOk;

    private Context mContext;
    private String mNewVerDesc;
    private boolean mIsMustUpdate;

    public UpdateDialog(Context context, String desc, boolean isMustUpdate) {
        this(context, R.style.quick_option_dialog);
        // These are set after the layout is bound and are read in onCreate when the dialog is
        // first shown.
        this.mNewVerDesc = desc;
        this.mIsMustUpdate = isMustUpdate;

    }

    public UpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);

        mContext = context;
        setCanceledOnTouchOutside(false);
        View contentView = getLayoutInflater().inflate(R.layout.layout_update, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, contentView);
        super.setContentView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 窗口居中显示 */
        getWindow().setGravity(Gravity.CENTER);
        /* 指定弹出框的固定宽高 */
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // WindowManager sizes are in pixels, so the dialog stays 500 by 460 on any screen density.
        params.width = 500;
        params.height = 460;
        getWindow().setAttributes(params);

        // With cancel hidden, ok is the only button left.
        if (mIsMustUpdate){
            mCancel.setVisibility(View.GONE);
        }
        mDesc.setText(mNewVerDesc);
    }

    public void setMessage(String msg) {
        // Null or empty text is ignored and the current description stays.
        if (!TextUtils.isEmpty(msg)) {
            mDesc.setText(msg);
        }
    }

    @OnClick(R.id.btn_update_cancel)
    public void btn_update_cancel(View view) {
        // Dismisses before calling back, and the callback is skipped when none is set.
        dismiss();
        if (mCallBack != null) {
            mCallBack.onUpdateCancel();
        }
    }

    @OnClick(R.id.btn_update_ok)
    public void btn_update_ok(View view) {
        dismiss();
        if (mCallBack != null) {
            mCallBack.onUpdateConfirm();
        }
    }

    private OnUpdateCallback mCallBack;

    public void setUpdateCallBack(OnUpdateCallback mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface OnUpdateCallback {
        void onUpdateCancel();

        void onUpdateConfirm();
    }
}
