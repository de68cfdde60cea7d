/*
 * Empty type with no state; its constructor does nothing.
 */
package com.ixmerex.student.event;

public class OrderOtherPayedEvent {

    //其他人已支付通知
    public OrderOtherPayedEvent() {

    }
}
