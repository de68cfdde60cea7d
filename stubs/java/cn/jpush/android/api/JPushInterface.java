// Stand-in for the JPush push SDK: there is no push service here, so every call does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, String alias, Object callback) {
    }
}
