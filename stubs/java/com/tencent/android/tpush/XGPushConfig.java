// Stand-in for the XG push SDK: no push service, so the device has no push token (empty string).
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static String getToken(Context context) {
        return "";
    }
}
