/*
 * Event object carrying a single int page, set at construction.
 */
package com.ixmerex.student.event;

/**
 * 登陆通知
 */
public class LoginEvent {
    private int page;

    public LoginEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
