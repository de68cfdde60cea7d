/*
 * Login form body: toString gives the phone number and code as key=value pairs joined by &, then
 * appends the BaseRequest parameters.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 登录请求：手机号和短信验证码
 */
public class LoginRequest extends BaseRequest {
    @JSONField(name = "telphone")
    private long telphone;
    @JSONField(name = "code")
    private String code;

    public LoginRequest(long telphone, String code) {
        this.telphone = telphone;
        this.code = code;
    }

    @Override
    public String toString() {
        return "telphone=" + telphone + "&code=" + code + "&" + super.toString();
    }
}
