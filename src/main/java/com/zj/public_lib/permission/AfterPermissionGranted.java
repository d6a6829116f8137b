/*
 * Kept at runtime so that reflection can find marked methods and match their int request code.
 */
package com.zj.public_lib.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @descr 标记权限授予后要调用的方法，value 为请求码
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AfterPermissionGranted {
    int value();
}
