/*
 * Request body whose toString sends the phone number, the code and the type, then & and the
 * BaseRequest parameters.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 短信验证码校验请求
 */
public class VerifyCodeVeryRequest extends BaseRequest {
    @JSONField(name = "telphone")
    private long telphone;
    @JSONField(name = "code")
    private String code;
    @JSONField(name = "type")
    private int type;

    public VerifyCodeVeryRequest(long telphone, String code, int type) {
        this.telphone = telphone;
        this.code = code;
        this.type = type;
    }

    @Override
    public String toString() {
        return "telphone=" + telphone + "&code=" + code + "&type=" + type + "&" + super.toString();
    }
}
