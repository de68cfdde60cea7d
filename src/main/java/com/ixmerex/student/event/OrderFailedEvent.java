/*
 * Empty type with no fields; only its class carries meaning.
 */
package com.ixmerex.student.event;

public class OrderFailedEvent {
    public OrderFailedEvent() {

    }
}
