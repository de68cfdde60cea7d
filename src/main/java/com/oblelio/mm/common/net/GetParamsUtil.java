/*
 * Builds the default query string: with version code 12 it returns ?sign=Android&verClient=12, so
 * append it only to URLs without a query.
 */
package com.oblelio.mm.common.net;

import android.content.Context;

import com.oblelio.mm.common.utility.UIUtility;

public final class GetParamsUtil {
    /**
     * 默认参数
     * @param context
     * @return
     */
    public static String createDefault(Context context){
        String params = "?";
        params += "sign=Android";
        params += "&verClient="+String.valueOf( UIUtility.getVersionCode(context));
       return params;
    }
}
