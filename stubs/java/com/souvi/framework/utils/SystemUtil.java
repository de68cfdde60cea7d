// Replacement for the app's base framework (com.souvi.framework), which no registry serves: the app context, version and network state.
package com.souvi.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Holds the application context that the framework's helpers (StringUtil, MyToast, this class)
 * use. The base activities call init on creation; an Application that uses these helpers earlier
 * calls init(this) in its onCreate.
 */
public class SystemUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("SystemUtil.init(Context) has not been called");
        }
        return context;
    }

    /** The app's versionName. */
    public static String getVersion() {
        Context ctx = getContext();
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether a network connection is up. */
    public static boolean isNetActive() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
