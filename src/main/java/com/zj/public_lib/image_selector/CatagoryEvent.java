package com.zj.public_lib.image_selector;

/**
 * 类目切换事件
 */
public class CatagoryEvent {
}
