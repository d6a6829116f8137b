/*
 * Entry point of the HTTP layer. It holds one shared OkHttpClient and a Handler on the main
 * looper, hands out the request builders, and runs built calls asynchronously. A builder produces
 * a RequestCall, whose execute creates the okhttp Call from this client and then passes itself
 * back to execute here. The Callback parses the response on OkHttp's worker thread, and only
 * onError and onResponse are posted to the main thread. Calling initClient again replaces the
 * shared instance, so later requests use the new client.
 */
package com.zj.public_lib.lib.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zj.public_lib.lib.okhttp.builder.GetBuilder;
import com.zj.public_lib.lib.okhttp.builder.OtherRequestBuilder;
import com.zj.public_lib.lib.okhttp.builder.PostFormBuilder;
import com.zj.public_lib.lib.okhttp.builder.PostStringBuilder;
import com.zj.public_lib.lib.okhttp.callback.Callback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.lib.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * @desc 网络请求入口，回调都在主线程
 */
public class OkHttpUtils {
    /**
     * volatile so that a client set by initClient on one thread is seen by getInstance on another.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        // A null client falls back to a default OkHttpClient, which is what getInstance gets when
        // nothing was initialised.
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient, Context context) {
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            initClient(null, null);
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    public static OtherRequestBuilder delete() {
        return new OtherRequestBuilder("DELETE");
    }

    /**
     * 执行请求，结果交给主线程的回调
     */
    public void execute(final RequestCall requestCall, final Callback callback) {
        // The id is read before enqueueing so that both result callbacks can report which request
        // finished.
        final int id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, new ApiException(e), callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is reported as an ApiException carrying the code, and the
                    // body is not parsed.
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new ApiException(response.code()), callback, id);
                        return;
                    }
                    // Parsing runs here on OkHttp's thread; any exception it throws, such as for
                    // an unreadable body, becomes an onError call instead.
                    Object o = callback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, callback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, new ApiException(e), callback, id);
                } finally {
                    // The body is closed in every outcome, after parsing has finished with it, so
                    // the connection can be released.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public void runOnMain(Runnable runnable) {
        // Queues the runnable on the main looper; it runs later even when called from the main
        // thread.
        mDelivery.post(runnable);
    }

    private void sendFailResultCallback(final Call call, final ApiException e, final Callback callback, final int id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
            }
        });
    }
}
