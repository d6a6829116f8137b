/*
 * Reports transfer progress as an amount so far against a total, plus a completion flag.
 */
package com.zj.public_lib.lib.okhttp.callback;

/**
 * @desc 上传下载进度回调
 */
public interface ProgressListener {

    void onProgress(long progress, long total, boolean done);
}
