// Replacement for the app's base framework (com.souvi.framework), which no registry serves: UI helpers.
package com.souvi.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.souvi.framework.view.LoadingView;
import com.souvi.framework.view.ProgressDialog;

public class UIUtil {
    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Runs the task on the main thread after delayMillis. */
    public static void runOnUIThread(Runnable task, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /** A loading view that shows a progress dialog on the given context. */
    public static LoadingView createLoadingView(final Context context) {
        return new LoadingView() {
            private ProgressDialog dialog;

            @Override
            public void showLoadingView() {
                if (dialog == null || !dialog.isShowing()) {
                    dialog = ProgressDialog.show(context, "加载中...", true);
                }
            }

            @Override
            public void hideLoadingView() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
    }

    public static void showSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focus != null ? focus : activity.getWindow().getDecorView(), InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
