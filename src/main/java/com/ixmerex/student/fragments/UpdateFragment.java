/*
 * Shows the update layout as a modal dialog. onCreateView inflates and binds the layout and drops
 * the title bar. onResume runs each time the fragment resumes: it applies the animation style, the
 * centered size and the black background, and stops the user from cancelling the dialog. The
 * inflated root is kept in a field so that onResume can measure it.
 */
package com.ixmerex.student.fragments;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class UpdateFragment extends DialogFragment {
    private View mRootView;
    public static final String TAG = "update";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout parameters from the XML are not
        // applied.
        mRootView = View.inflate(getActivity(), R.layout.layout_update, null);
        initView(mRootView);
        // Window features must be requested before the dialog's content is added, so this call is
        // made here rather than in onResume.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return mRootView;
    }

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        afterInject();
    }

    private void afterInject() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mRootView.measure(0, 0);
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation);
        WindowManager windowManager = getDialog().getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = 500;
        params.height = 460;
        params.gravity = Gravity.CENTER;
        // With both calls set to false, neither a touch outside the dialog nor the back key closes
        // it, so it can only be dismissed from code.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setLayout(display.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
