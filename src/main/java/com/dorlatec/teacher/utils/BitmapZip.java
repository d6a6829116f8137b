/*
 * Shrinks an image file by decoding it at a power-of-two sample size and writing it as JPEG. A
 * decode or write failure returns the source path, so callers can use the result either way.
 */
package com.dorlatec.teacher.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class BitmapZip {
    private static final int MAX_SIDE = 1280;

    /**
     * 缩小到长边不超过1280并按 quality 存成JPEG
     *
     * @return 压缩后的路径；失败时返回原路径
     */
    public static String compressImage(String srcPath, String targetPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles until the long side fits: a 4000 px side gives 2000 at sample 2, then 1000 at
        // sample 4.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        try (FileOutputStream out = new FileOutputStream(targetPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return targetPath;
        } catch (IOException e) {
            return srcPath;
        } finally {
            // Runs after compress on every path out of the try.
            bitmap.recycle();
        }
    }
}
