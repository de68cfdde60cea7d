/*
 * Request carrying an inviter code, mapped to JSON under inviterCode or written as a form query by
 * toString.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AddInviterRequest extends BaseInfoRequest {
    @JSONField(name = "inviterCode")
    private String inviterCode;

    public AddInviterRequest(String inviterCode) {
        this.inviterCode = inviterCode;
    }

    public String getInviterCode() {
        return inviterCode;
    }

    public void setInviterCode(String inviterCode) {
        this.inviterCode = inviterCode;
    }

    @Override
    public String toString() {
        String string = null;
        try {
            // The code is URL-encoded as UTF-8 and must be non-null. For example, "a b" yields
            // "inviterCode=a+b&" followed by the parent's query. If encoding throws, null is
            // returned.
            string = "inviterCode=" + URLEncoder.encode(inviterCode
                    , "utf-8")
                    + "&" + super.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return string;
    }
}
