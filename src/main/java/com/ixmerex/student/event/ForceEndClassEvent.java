package com.ixmerex.student.event;

/**
 * Description:. 强制结束课程的事件
 */
public class ForceEndClassEvent {
}
