package com.dorlatec.teacher.event;

/**
 * 刷新考勤
 */

public class ReqairEvent {
}
