/*
 * Builds the absolute path of the external storage root with a trailing separator, so callers can
 * append a file or folder name directly.
 */
package com.zj.public_lib.image_selector.utils;

import android.os.Environment;

import java.io.File;

/**
 * @desc 存储路径
 */
public class FileUtils {
    /** 外部存储根目录，以分隔符结尾 */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
