package com.ixmerex.student.event;

/**
 * 订单状态改变通知: carries the id of the order whose state changed.
 */
public class StateChangeEvent {
    private int orderId;

    public StateChangeEvent(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }
}
