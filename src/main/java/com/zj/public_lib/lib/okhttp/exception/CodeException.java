/*
 * Integer error codes numbered 1 to 8, one per failure category: network, HTTP, JSON parsing,
 * unknown, runtime, unresolvable host, no network and cancellation.
 */
package com.zj.public_lib.lib.okhttp.exception;

/**
 * @desc 自定义异常错误码
 */
public class CodeException {
  //网络异常
  public static final int NETWORD_ERROR = 1;
  //HTTP异常
  public static final int HTTP_ERROR = 2;
  //json解析异常
  public static final int JSON_ERROR = 3;
  public static final int UNKNOWN_ERROR = 4;
  //运行时异常
  public static final int RUNTIME_ERROR = 5;
  //无法解析该域名
  public static final int UNKOWNHOST_ERROR = 6;
  //无网络异常.没有网络
  public static final int NOWORD_ERROR = 7;
  //取消
  public static final int CANEL_CODE = 8;
}
