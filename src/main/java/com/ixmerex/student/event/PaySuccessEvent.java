/*
 * Empty type with no state; its constructor does nothing.
 */
package com.ixmerex.student.event;

/**
 * 支付成功
 */
public class PaySuccessEvent {
    public PaySuccessEvent() {
    }
}
