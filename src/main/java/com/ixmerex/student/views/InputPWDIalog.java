/*
 * Bottom-anchored, full-width dialog for typing a password of 6 to 20 characters. The constructor
 * inflates the layout and binds the annotated views. onCreate sizes the window, fetches the input
 * method manager and watches the text to enable the commit button and show a clear icon. Clicks
 * are routed to the OnSubmitClickListener, which must be set with setOnSubmitClickListener before
 * commit or forgot-password is clicked.
 */
package com.ixmerex.student.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.souvi.framework.utils.StringUtil;
import com.ixmerex.student.R;

public class InputPWDIalog extends Dialog{

	private InputMethodManager imm;
	private Context mContext;
	@Bind(R.id.btn_setpw_commit)
	Button btn_setpw_commit;
	@Bind(R.id.iv_del_content)
	ImageView delete_content;
	@Bind(R.id.et_password)
	EditText et_password;
	private OnSubmitClickListener mListener;
	public InputPWDIalog(Context context) {  
        this(context, R.style.quick_option_dialog);  
    }
	
	/**
	 * The dialog of the one-argument constructor, cancelable as given.
	 */
	public InputPWDIalog(Context context,boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		this(context);
		setCancelable(cancelable);
		setOnCancelListener(cancelListener);
	}
	
	/**
	 * The title feature is requested before setContentView, as Android requires. Views are bound
	 * before onCreate runs, so its text watcher finds et_password set.
	 */
	@SuppressLint("InflateParams") public InputPWDIalog(Context context, int theme) {  
        super(context, theme);
        mContext = context;
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(  
                R.layout.layout_input_password, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this,view);
        super.setContentView(view);
    }
	
	@OnClick(R.id.iv_setpw_exit)
	public void onExit(View v){
		// imm is only assigned in onCreate. onBackPressed cancels the dialog only while it is
		// cancelable, so if the three-argument constructor is given false, the exit button does
		// not close it.
		if(imm.isActive())
			hideSoftInput(v);
		onBackPressed();
	}
	
	@OnClick(R.id.btn_setpw_commit)
	public void commit(View v){
		showSoftinput(v);
		String password = StringUtil.getInput(et_password);
		// The listener must read the text here, or call getInputPassword or checkPW, before it
		// returns, because the field is cleared right after. The clearing also fires the watcher,
		// which disables commit and hides the clear icon.
		mListener.onSubmitClick(password, v);
		// Cleared once the listener has checked it (checkPW reads the field).
		et_password.setText("");
	}
	
	@OnClick(R.id.tv_forget_pw)
	public void resetPw(View v){
		mListener.onForgetClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.BOTTOM);
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		WindowManager windowManager = getWindow().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = display.getWidth();
		getWindow().setAttributes(params);
		
		et_password.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Bounds are inclusive and match checkPW: 5 characters disables commit, 6 and 20
				// enable it, and 21 disables it again. Until the text first changes, the button
				// keeps its layout state.
				if(s.length()>=6&&s.length()<=20){
					btn_setpw_commit.setEnabled(true);
					btn_setpw_commit.setClickable(true);
				}else{
					btn_setpw_commit.setEnabled(false);
					btn_setpw_commit.setClickable(false);
				}
				if(s.length()>0){
					delete_content.setVisibility(View.VISIBLE);
				}else{
					delete_content.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	@OnClick(R.id.iv_del_content)
	public void delete(View v){
		et_password.setText("");
	}
	
	/**
	 * Returns true only for input of 6 to 20 characters, the same range the watcher uses for the
	 * commit button.
	 */
	public boolean checkPW(){
		String pw = StringUtil.getInput(et_password);
		if((TextUtils.isEmpty(pw)||pw.length()<6||pw.length()>20)){
			return false;
		}
		return true;
	}
	
	public void hideSoftInput(View v){
		imm.hideSoftInputFromWindow(v.getWindowToken(),0);
	}
	
	public void showSoftinput(View v){
		imm.showSoftInput(v,InputMethodManager.SHOW_FORCED);
	}
	
	public String getInputPassword(){
		return StringUtil.getInput(et_password);
	}
	
	public void setOnSubmitClickListener(OnSubmitClickListener lis){
		mListener = lis;
	}
	
	public interface OnSubmitClickListener{
		void onSubmitClick(String input,View v);
		void onForgetClick(View v);
	}

}
