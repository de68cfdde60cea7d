/*
 * Builds the form body for redeeming a code: the code, URL-encoded in UTF-8, followed by the login
 * fields.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 兑换码兑换请求
 */
public class CDkeyRequest extends BaseInfoRequest {
    @JSONField(name = "code")
    private String code;

    public CDkeyRequest(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        try {
            // A null code makes encode throw; the empty return is reached only if UTF-8 were
            // unsupported.
            return "code=" + URLEncoder.encode(code, "utf-8") + "&" + super.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
