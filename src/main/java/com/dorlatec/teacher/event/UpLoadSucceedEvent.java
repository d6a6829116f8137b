package com.dorlatec.teacher.event;

/**
 * Describe:
 * 上传文件成功
 */
public class UpLoadSucceedEvent {
}
