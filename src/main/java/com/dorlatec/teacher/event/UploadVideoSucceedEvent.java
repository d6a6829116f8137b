package com.dorlatec.teacher.event;

/**
 * Describe:
 * 上传视频成功
 */
public class UploadVideoSucceedEvent {
}
