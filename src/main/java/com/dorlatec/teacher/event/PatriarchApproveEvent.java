package com.dorlatec.teacher.event;

/**
 * 用来刷新家长审核的记录
 *
 */

public class PatriarchApproveEvent {
}
