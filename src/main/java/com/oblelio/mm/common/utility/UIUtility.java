package com.oblelio.mm.common.utility;

import android.content.Context;
import android.content.pm.PackageManager;

public class UIUtility {

    /**
     * The app's version code, 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
