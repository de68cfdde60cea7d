package com.ixmerex.student.model;

/**
 * 计时事件.
 */

public class CountEvent {
}
