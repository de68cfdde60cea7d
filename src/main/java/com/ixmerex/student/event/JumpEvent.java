package com.ixmerex.student.event;

/**
 * 跳转通知: x is the page to show (a tab of MainActivity, a page of the order pager); a negative x
 * changes no page.
 */
public class JumpEvent {
    private int x;

    public JumpEvent(int x) {
        this.x = x;
    }

    public int getX() {
        return x;
    }
}
