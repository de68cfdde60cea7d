/*
 * Carries one order id, set once in the constructor and never changed.
 */
package com.ixmerex.student.model;

/**
 * 订单通知事件
 */
public class NotifyEvent {
    private int orderId;

    public NotifyEvent(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }
}
