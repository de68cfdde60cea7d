package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixmerex.student.MyApp;

import java.io.Serializable;

/**
 * Base of the requests that need the login: userId and token of the current login, then the
 * fields of BaseRequest.
 */
public class BaseInfoRequest extends BaseRequest implements Serializable {

    @JSONField(name = "userId")
    private int userId;

    @JSONField(name = "token")
    private String token;

    public BaseInfoRequest() {
        super();
        LoginResponse login = MyApp.getInstance().getLoginResponse();
        UserInfoResponse.User user = MyApp.getInstance().getUserCache();
        if (login != null) {
            token = login.getToken();
        }
        if (user != null) {
            userId = user.getId();
        }
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Without a login the token prints as the text "null".
        return "userId=" + userId + "&token=" + token + super.toString();
    }
}
