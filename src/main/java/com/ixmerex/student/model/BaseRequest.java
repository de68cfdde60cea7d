/*
 * Common request fields, the app version and a fixed platform tag, are set at construction;
 * toString renders them as an encoded query fragment.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.souvi.framework.utils.SystemUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BaseRequest {
    @JSONField(name = "versionNo")
    private String versionNo;

    @JSONField(name = "platform")
    private String platform;

    public BaseRequest() {
        versionNo = SystemUtil.getVersion();
        platform = "S_ANDROID";
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    @Override
    public String toString() {
        String string = null;
        try {
            // The result starts with '&', as in "&versionNo=...&platform=S_ANDROID", so it is
            // meant to be appended after other parameters. Both values must be non-null, and an
            // encoding failure yields null.
            string = "&versionNo="
                    + URLEncoder.encode(versionNo, "utf-8")
                    + "&platform="
                    + URLEncoder.encode(platform, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return string;
    }
}
