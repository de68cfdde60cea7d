// Stand-in for the Bugly crash-report SDK: no report service, so every call does nothing.
package com.tencent.bugly.crashreport;

public class CrashReport {

    public static void setUserId(String userId) {
    }
}
