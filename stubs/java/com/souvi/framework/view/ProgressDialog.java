// Replacement for the app's base framework (com.souvi.framework), which no registry serves: a progress dialog with a message.
package com.souvi.framework.view;

import android.content.Context;

/**
 * Shows an indeterminate progress dialog with a message on the given activity; the boolean says
 * whether Back may close it.
 */
public class ProgressDialog {
    private final android.app.ProgressDialog dialog;

    private ProgressDialog(Context context, String message, boolean cancelable) {
        dialog = new android.app.ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
    }

    public static ProgressDialog show(Context context, String message, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context, message, cancelable);
        progressDialog.show();
        return progressDialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
