// Replacement for the app's base framework (com.souvi.framework), which no registry serves: logging.
package com.souvi.framework.utils;

import android.util.Log;

public class MyLogUtils {
    private static final String TAG = "MyLogUtils";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
