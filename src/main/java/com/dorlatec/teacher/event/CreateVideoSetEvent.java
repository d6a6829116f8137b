package com.dorlatec.teacher.event;

/**
 * 创建宝宝视频集合成功
 */

public class CreateVideoSetEvent {
}
