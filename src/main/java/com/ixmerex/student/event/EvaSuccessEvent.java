/*
 * Empty type with no fields; its constructor does nothing.
 */
package com.ixmerex.student.event;

/**
 * 提交评价通知
 */
public class EvaSuccessEvent {
    public EvaSuccessEvent() {
    }
}
