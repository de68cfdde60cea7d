/*
 * Keeps the process-wide request base URLs for one of two projects. init picks JYKHttpUrl or
 * YJMHttpUrl by project name and copies its base, API and four environment URLs into static
 * fields. getBaseUrl and getBaseUrlApi return those values, and the environment checks compare the
 * base URL with each stored environment URL. setDebugUrl overwrites the base, API and dev URLs, so
 * its values only last until init runs again.
 */
package com.oblelio.mm.common;

import com.oblelio.mm.common.configure.HttpUrlBase;
import com.oblelio.mm.common.configure.JYKHttpUrl;
import com.oblelio.mm.common.configure.YJMHttpUrl;

/**
 * 动态设置请求地址
 */
public class BaseHttpUrl {
    /**
     * 极优康项目
     */
    public final static String PRO_JYK = "jyk";
    /**
     * 亿家美项目
     */
    public final static String PRO_YJM = "yjm";

    private static String DEV_URL = "";
    private static String TEST_URL = "";
    private static String PRE_URL = "";
    private static String MAIN_URL = "";

    private static String BASE_URL = "";
    private static String BASE_URL_API = "";

    /**
     * project must equal PRO_JYK or PRO_YJM; any other name leaves httpUrl null, and the getter
     * calls below then throw NullPointerException.
     */
    public static void init(String project) {
        HttpUrlBase httpUrl = null;
        if (project.equals(PRO_JYK)) {
            httpUrl = new JYKHttpUrl();
        } else if (project.equals(PRO_YJM)) {
            httpUrl = new YJMHttpUrl();
        }

        BASE_URL = httpUrl.getBaseUrl();
        BASE_URL_API = httpUrl.getBaseUrlApi();

        DEV_URL = httpUrl.getDevUrl();
        TEST_URL = httpUrl.getTestUrl();
        PRE_URL = httpUrl.getPreUrl();
        MAIN_URL = httpUrl.getMainUrl();
    }

    /**
     * 设置调试环境的访问地址
     *
     * @param debugUrl
     */
    public static void setDebugUrl(String debugUrl) {
        BASE_URL = debugUrl;
        BASE_URL_API = debugUrl;

        DEV_URL = debugUrl;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static String getBaseUrlApi() {
        return BASE_URL_API;
    }

    public static boolean isDevEnv() {
        return BASE_URL.equals(DEV_URL);
    }

    public static boolean isTestEnv() {
        return BASE_URL.equals(TEST_URL);
    }

    public static boolean isPreEnv() {
        return BASE_URL.equals(PRE_URL);
    }

    public static boolean isRlsEnv() {
        return BASE_URL.equals(MAIN_URL);
    }


}
