package com.ixmerex.student.event;

/**
 * 跳转通知: page is the page to show (a tab of MainActivity, a page of the order pager); a negative
 * page changes no page.
 */
public class JumpEvent {
    private int page;

    public JumpEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
