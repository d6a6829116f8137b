package com.dorlatec.teacher.event;

/**
 * 用来刷新家长处理的请假记录
 *
 */

public class LeaveHandlerEvent {
}
