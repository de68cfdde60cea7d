/*
 * Login reply deserialized by fastjson. The token string and a nested UserInfoResponse.User object
 * are each mapped from the JSON key of the same name, alongside the BaseResponse fields.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 登录响应：the session token and the user.
 */
public class LoginResponse extends BaseResponse {

    @JSONField(name = "token")
    private String token;

    @JSONField(name = "user")
    private UserInfoResponse.User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoResponse.User getUser() {
        return user;
    }

    public void setUser(UserInfoResponse.User user) {
        this.user = user;
    }
}
