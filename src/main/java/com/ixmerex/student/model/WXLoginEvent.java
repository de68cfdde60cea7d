/*
 * Carries one code string, set once in the constructor and never changed.
 */
package com.ixmerex.student.model;

/**
 * 微信登录授权返回的 code
 */
public class WXLoginEvent {
    private String code;

    public WXLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
