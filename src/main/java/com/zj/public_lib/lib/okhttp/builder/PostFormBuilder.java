/*
 * Builder for POST forms with parameters and any number of files. PostFormRequest sends them as a
 * url-encoded form when the file list is empty, and as multipart otherwise.
 */
package com.zj.public_lib.lib.okhttp.builder;

import com.zj.public_lib.lib.okhttp.request.PostFormRequest;
import com.zj.public_lib.lib.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 表单(文件)请求构建器
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    /**
     * Starts empty and is never null, so build always passes a list.
     */
    private List<FileInput> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, files, id).build();
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        // Files keep insertion order; the same name may be added more than once, producing several
        // parts.
        files.add(new FileInput(name, filename, file));
        return this;
    }

    /**
     * One file part: the form field key, the filename announced to the server, and the local file
     * read when the body is written.
     */
    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
