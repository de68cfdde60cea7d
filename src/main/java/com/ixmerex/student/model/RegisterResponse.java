/*
 * Receives the result of registration over BaseResponse: a token string, an int userId and a
 * nested UserInfoResponse.User. fastjson binds each one from the key of the same name.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RegisterResponse extends BaseResponse implements Serializable {

    @JSONField(name = "token")
    private String token;
    @JSONField(name = "userId")
    private int userId;
    @JSONField(name = "user")
    private UserInfoResponse.User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public UserInfoResponse.User getUser() {
        return user;
    }

    public void setUser(UserInfoResponse.User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Prints token in quotes and user through its own toString; a null user shows as
        // user=null.
        return "RegisterResponse{" +
                "token='" + token + '\'' +
                ", userId=" + userId +
                ", user=" + user +
                "} " + super.toString();
    }
}
