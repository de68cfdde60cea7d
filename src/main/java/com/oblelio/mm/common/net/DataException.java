package com.oblelio.mm.common.net;

import android.content.Context;
import android.content.res.Resources;

/**
 * Checked exception carrying a numeric error code and a fallback message. The message is not
 * passed to Exception, so getMessage returns null.
 */
public class DataException extends Exception {
    /**
     * 其他错误
     */
    public static final int ERROR_OTHER = 10000003;
    /**
     * 服务器异常
     */
    public static final int ERROR_NET = 10000001;
    /**
     * 超时
     */
    public static final int ERROR_TIME_OUT = 10000002;

    private int errorCode;
    private String errorMsg;

    private static final long serialVersionUID = 3376712106987715137L;

    public DataException(int code, String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
    }

    public String getErrorMsg(Context context) throws Resources.NotFoundException {
        // Looks up a string resource named error_ plus the code, for example error_10000002.
        // getIdentifier returns 0 when the resource is absent, so the stored message is used
        // instead.
        int rid = context.getResources().getIdentifier("error_" + this.errorCode, "string", context.getPackageName());
        if (rid <= 0) return this.errorMsg;
        return context.getResources().getString(rid);
    }

    public int getErrorCode() {
        return errorCode;
    }

}
