/*
 * Wraps another RequestBody and counts bytes as they are sent, taking the type and length from the
 * wrapped body. writeTo places a counting sink between the wrapped body and OkHttp's sink. The
 * listener therefore runs on whichever thread writes the body.
 */
package com.zj.public_lib.lib.okhttp.callback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * @desc 带上传进度的请求体，进度在发送线程回调
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink countingSink = new ForwardingSink(sink) {
            // Running count for this one writeTo call; writing the body again starts from zero.
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    // done becomes true when the count reaches the advertised length, for example
                    // written 1000 of total 1000.
                    listener.onProgress(written, total, written == total);
                }
            }
        };
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the buffer through the counting sink, so the last
        // progress report is not lost.
        bufferedSink.flush();
    }
}
