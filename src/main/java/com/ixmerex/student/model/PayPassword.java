package com.ixmerex.student.model;

/**
 * 支付密码：toString() is the plain text that gets RSA-encrypted into the "content" parameter.
 */
public class PayPassword {
    private String password;
    private int userId;
    private int orderId;

    public PayPassword(String password, int userId, int orderId) {
        this.password = password;
        this.userId = userId;
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "password=" + password + "&userId=" + userId + "&orderId=" + orderId;
    }
}
