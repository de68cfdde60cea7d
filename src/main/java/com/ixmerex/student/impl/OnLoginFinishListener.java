/*
 * Callback that receives a user id and a ProgressDialog once login finishes.
 */
package com.ixmerex.student.impl;

import com.souvi.framework.view.ProgressDialog;

public interface OnLoginFinishListener {
    public void onFinish(final String userId, final ProgressDialog progressDialog);
}
