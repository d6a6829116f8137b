/*
 * Download callback that streams the response body into destFileName inside destFileDir, creating
 * missing folders, and returns that File to onResponse. Each chunk is written as soon as it is
 * read, and a progress update is posted to the main thread so that inProgress sees the fraction of
 * contentLength received.
 */
package com.zj.public_lib.lib.okhttp.callback;

import com.zj.public_lib.lib.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * @desc 文件下载回调，保存到 destFileDir/destFileName
 */
public abstract class FileCallBack extends Callback<File> {
    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        // Reads in 2 KB chunks; each chunk triggers one posted progress update.
        byte[] buf = new byte[2048];
        final long total = response.body().contentLength();
        long sum = 0;
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            int len;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // Copied into a final local because the posted Runnable runs later, after sum has
                // moved on.
                final long finalSum = sum;
                OkHttpUtils.getInstance().runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Example: 4096 of 8192 bytes received gives 0.5.
                        inProgress(finalSum * 1.0f / total, total, id);
                    }
                });
            }
            fos.flush();
        } finally {
            // Both streams are closed even when reading or writing fails; the exception still
            // reaches OkHttpUtils, which reports it through onError.
            is.close();
            fos.close();
        }
        return file;
    }
}
