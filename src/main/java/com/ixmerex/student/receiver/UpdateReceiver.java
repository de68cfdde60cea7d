/*
 * Prints every received intent to standard output, and shows a bottom toast when its action is
 * package removal.
 */
package com.ixmerex.student.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.souvi.framework.view.MyToast;

public class UpdateReceiver extends BroadcastReceiver {
	public UpdateReceiver() {
		super();
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.print("====="+intent);
		// Calling equals on the constant means a null action simply fails the check.
		if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())){
			MyToast.showBottom("======");
		}
	}
}
