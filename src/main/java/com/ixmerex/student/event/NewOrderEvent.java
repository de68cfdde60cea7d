/*
 * Empty type with no state; its constructor does nothing.
 */
package com.ixmerex.student.event;

public class NewOrderEvent {

    //新进订单通知
    public NewOrderEvent() {

    }
}
