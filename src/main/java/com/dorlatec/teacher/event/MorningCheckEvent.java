package com.dorlatec.teacher.event;

/**
 * Describe:
 * 刷新晨检记录
 */
public class MorningCheckEvent {
}
