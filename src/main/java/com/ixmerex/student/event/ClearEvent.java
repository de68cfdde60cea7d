/*
 * Empty type with no fields; only its class carries meaning.
 */
package com.ixmerex.student.event;

public class ClearEvent {
    public ClearEvent() {

    }
}
