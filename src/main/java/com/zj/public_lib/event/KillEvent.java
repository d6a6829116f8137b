package com.zj.public_lib.event;

/**
 * @desc 关闭程序的事件
 */
public class KillEvent {
}
