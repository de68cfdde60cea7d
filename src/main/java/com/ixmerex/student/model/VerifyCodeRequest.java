/*
 * Request body whose toString sends the phone number and an int type code, then the BaseRequest
 * parameters.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 发送短信验证码请求
 */
public class VerifyCodeRequest extends BaseRequest {
    @JSONField(name = "telphone")
    private long telphone;
    @JSONField(name = "type")
    private int type;

    public VerifyCodeRequest(long telphone, int type) {
        this.telphone = telphone;
        this.type = type;
    }

    @Override
    public String toString() {
        return "telphone=" + telphone + "&type=" + type + "&" + super.toString();
    }
}
