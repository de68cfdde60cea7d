/*
 * Dialog that collects an invitation code, submits it, and reports the result to the host
 * activity. ok reads the EditText and, only for input of exactly five characters, sends it through
 * RequestUtil.addInvitationCode, with this fragment as both response listener and loading view;
 * any other input shows a hint toast instead. onResponse always dismisses the dialog, and for a
 * non-null response it also passes the code to the activity listener and refreshes user info.
 * onAttach casts the host activity, so the host must implement OnInviterDialogListener.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.souvi.framework.app.BaseDialogFragment;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.LoadingView;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.utils.RequestUtil;

public class AddInviterFragment extends BaseDialogFragment implements Response.Listener<BaseResponse>, LoadingView {


    OnInviterDialogListener listener;


    @Bind(R.id.fai_et_inviter)
    EditText mAddInviter;

    /**
     * Created by showLoadingView and dismissed by hideLoadingView.
     */
    private ProgressDialog progressDialog;
    //添加邀请码

    private String addInviter;

    public interface OnInviterDialogListener {
        void cancel();
        void ok(String inviter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_add_inviter;
    }

    @OnClick(R.id.fai_cancel)
    public void cancel(View v) {
        listener.cancel();
        dismiss();
    }

    @OnClick(R.id.fai_ok)
    public void ok(View v) {
        addInviter=StringUtil.getInput(mAddInviter);
        // Example: "AB12C" is sent, while "AB12", six characters or a null input only show the
        // hint.
        if(addInviter!=null && addInviter.length() == 5) {
            RequestUtil.addInvitationCode(addInviter,this,this);
        }else{
            MyToast.showBottom(getString(R.string.msg_hint_inputInviteCode));
        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement the interface throws ClassCastException here.
        listener=(OnInviterDialogListener)activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        if(response!=null) {
            dismiss();
            // Passes on addInviter as stored when ok was pressed, so the listener gets the code
            // that was submitted.
            listener.ok(addInviter);
            MyApp.getInstance().refreshUserInfo();

        }else{
            dismiss();
        }
    }

    @Override
    public void showLoadingView() {

        progressDialog=ProgressDialog.show(getActivity(),getString(R.string.msg_hint_addInviter),true);
    }

    @Override
    public void hideLoadingView() {

        // Depends on showLoadingView having already created progressDialog.
        progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AddInviter");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddInviter");
    }
}
