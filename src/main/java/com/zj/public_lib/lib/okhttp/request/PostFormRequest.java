/*
 * POST of form fields, with or without files. Without files the fields become a url-encoded
 * FormBody; with files, every field and then every file becomes a part of a multipart form. When a
 * callback is given, the body is wrapped so that bytes written are counted, and each count is
 * posted to the main thread as a fraction for the callback's inProgress.
 */
package com.zj.public_lib.lib.okhttp.request;

import com.zj.public_lib.lib.okhttp.builder.PostFormBuilder;
import com.zj.public_lib.lib.okhttp.callback.Callback;
import com.zj.public_lib.lib.okhttp.callback.ProgressListener;
import com.zj.public_lib.lib.okhttp.callback.ProgressRequestBody;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * @desc 表单请求，有文件时为multipart
 */
public class PostFormRequest extends OkHttpRequest {
    private List<PostFormBuilder.FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<PostFormBuilder.FileInput> files, int id) {
        super(url, tag, params, headers, id);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        if (files == null || files.isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // String.valueOf turns a null value into the text null instead of failing.
                    formBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            // With no params and no files this is an empty form body, so the request is still a
            // POST.
            return formBuilder.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        for (PostFormBuilder.FileInput fileInput : files) {
            // Every file is sent as application/octet-stream whatever its real type; its content
            // is read from disk when the body is written, not here.
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), fileInput.file);
            multipart.addFormDataPart(fileInput.key, fileInput.filename, fileBody);
        }
        return multipart.build();
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, final Callback callback) {
        if (callback == null) {
            return requestBody;
        }
        // Progress covers the whole body, fields and multipart boundaries included, not only file
        // bytes.
        return new ProgressRequestBody(requestBody, new ProgressListener() {
            @Override
            public void onProgress(final long progress, final long total, boolean done) {
                OkHttpUtils.getInstance().runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Example: 512 of 2048 bytes written gives 0.25, reported with this
                        // request's id.
                        callback.inProgress(progress * 1.0f / total, total, id);
                    }
                });
            }
        });
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
