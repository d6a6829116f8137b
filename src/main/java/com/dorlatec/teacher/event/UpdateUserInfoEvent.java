package com.dorlatec.teacher.event;

/**
 * 刷新个人信息
 */
public class UpdateUserInfoEvent {
}
