package com.zj.public_lib.event;

/**
 * 空事件（触发事件监听）
 */
public class NullEvent {
}
