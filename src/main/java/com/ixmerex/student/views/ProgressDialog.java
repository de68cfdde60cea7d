/*
 * Non-cancelable loading dialog whose message is chosen by a request type. showProgress stores the
 * type and shows the spinner with the matching text. showSuccessAndDismiss later reads the same
 * stored type to show a success icon and text, then dismisses the dialog, so showProgress must
 * come first for the success text to match.
 */
package com.ixmerex.student.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.souvi.framework.utils.UIUtil;
import com.ixmerex.student.R;

public class ProgressDialog extends Dialog {

	/**
	 * Codes 160 to 164 each pick a message; any other int passed to showProgress gets the generic
	 * default text.
	 */
	public static final int TYPE_LOGIN = 160; 
	public static final int TYPE_REGISTER = 161; 
	public static final int TYPE_USER_INFO = 162; 
	public static final int TYPE_MODIFY_USERINFO = 163; 	// 用户信息修改
	public static final int TYPE_SEND_VERIFY_CODE = 164; 	// 发送验证码
	
	private ImageView mImage;
	private View mProgress;
	private TextView mText;

	private int type ;

	public ProgressDialog(Context context) {
		super(context, R.style.loading_dialog);
		View root = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
		setContentView(root);
		// The back key does not close it; only a dismiss call does.
		setCancelable(false);

		mProgress = root.findViewById(R.id.progress_dialog_progress);
		mImage = (ImageView) root.findViewById(R.id.progress_dialog_image);
		mText = (TextView) root.findViewById(R.id.progress_dialog_text);
		
	}

	public void showProgress(int type) {
		this.type = type;
		switch (type) {
		case TYPE_LOGIN:
			mText.setText("正在登陆，请稍后");
			break;
		case TYPE_REGISTER:
			mText.setText("正在注册，请稍后");
			break;
		case TYPE_USER_INFO:
			mText.setText("正在获取用户信息");
			break;
		case TYPE_MODIFY_USERINFO:
			mText.setText("正在修改用户信息");
			break;
		case TYPE_SEND_VERIFY_CODE:
			mText.setText("正在发送验证码");
			break;
		default:
			mText.setText("正在请求数据，请稍后");
			break;
		}

		mProgress.setVisibility(View.VISIBLE);
		mImage.setVisibility(View.GONE);
		super.show();
	}

	public void showSuccessAndDismiss() {
		// Uses two chained UIUtil.runOnUIThread calls, each given 600. The first swaps the spinner
		// for the success image and text, and the second, posted from inside it, dismisses the
		// dialog, so the success state shows for that second interval before closing.
		UIUtil.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				switch (type) {
				case TYPE_LOGIN:
					mImage.setImageResource(R.drawable.camera_selecter_selected);
					mText.setText("登陆成功");
					break;
				case TYPE_REGISTER:
					mImage.setImageResource(R.drawable.camera_selecter_selected);
					mText.setText("注册成功");
					break;
				case TYPE_USER_INFO:
					mImage.setImageResource(R.drawable.camera_selecter_selected);
					mText.setText("用户信息获取成功");
					break;
				case TYPE_MODIFY_USERINFO:
					mImage.setImageResource(R.drawable.camera_selecter_selected);
					mText.setText("用户信息修改成功");
					break;
				case TYPE_SEND_VERIFY_CODE:
					mImage.setImageResource(R.drawable.camera_selecter_selected);
					mText.setText("验证码发送成功");
					break;
				default:
					mImage.setImageResource(R.drawable.camera_selecter_selected);
					mText.setText("数据请求成功");
					break;
				}
				
				mProgress.setVisibility(View.GONE);
				mImage.setVisibility(View.VISIBLE);
				
				UIUtil.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				},600);

			}
		}, 600);
	}

}
