// Replacement for the app's base framework (com.souvi.framework), which no registry serves: short messages as toasts.
package com.souvi.framework.view;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.souvi.framework.utils.SystemUtil;
import com.souvi.framework.utils.UIUtil;

/**
 * Toasts through the application context held by SystemUtil, at the bottom or in the middle of
 * the screen; errors stay up longer. Callable from any thread.
 */
public class MyToast {

    public static void showBottom(String msg) {
        show(msg, false, Toast.LENGTH_SHORT);
    }

    public static void showMiddle(String msg) {
        show(msg, true, Toast.LENGTH_SHORT);
    }

    public static void errorBottom(String msg) {
        show(msg, false, Toast.LENGTH_LONG);
    }

    public static void errorMiddle(String msg) {
        show(msg, true, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final boolean middle, final int duration) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(SystemUtil.getContext(), msg, duration);
                if (middle) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            UIUtil.runOnUIThread(task, 0);
        }
    }
}
