/*
 * Empty type with no state; its constructor does nothing beyond creating the object.
 */
package com.ixmerex.student.event;

public class BookingSuccessEvent {
    //下单成功后消息通知
    public BookingSuccessEvent() {

    }

}
