/*
 * Wraps the app's HTTP library (OkHttpUtils) in static helpers for GET, JSON POST, DELETE, PUT,
 * multipart uploads and file download, each passing the outcome to a callback interface the caller
 * supplies. Authenticated calls send the values from getTokenId and getKid as the "token" and
 * "kid" headers. Both values are cached in static fields and written to SharedPreferences by their
 * setters. Most request helpers add a user_role entry of "2" to the caller's map before
 * serializing it. Most response handlers parse the body as JSON and, when its code field is 8,
 * clear the stored user info and token, post a KillEvent and open LoginActivity, then still hand
 * the raw response to the caller. getParam and getUrlParamsByMap turn maps into a JSON body or a
 * query string.
 */
package com.dorlatec.teacher.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.LoginActivity;
import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;
import com.zj.public_lib.lib.okhttp.builder.GetBuilder;
import com.zj.public_lib.lib.okhttp.builder.OtherRequestBuilder;
import com.zj.public_lib.lib.okhttp.builder.PostFormBuilder;
import com.zj.public_lib.lib.okhttp.builder.PostStringBuilder;
import com.zj.public_lib.lib.okhttp.callback.FileCallBack;
import com.zj.public_lib.lib.okhttp.callback.ProgressListener;
import com.zj.public_lib.lib.okhttp.callback.ProgressRequestBody;
import com.zj.public_lib.lib.okhttp.callback.StringCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.Logutil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; the two credential fields are shared by every request helper and are
 * loaded lazily through their getters.
 */
public class Okhttp {
    /**
     * Cached copy of the value stored under "teacher_kid"; getKid reloads it from
     * SharedPreferences whenever it is null or empty, and setKid updates both the field and the
     * stored value.
     */
    public static String kid;
    /**
     * Cached copy of the value stored under "teacher_tokenid"; the code-8 handling sets it to ""
     * through setTokenId.
     */
    public static String tokenId;
    private static final String TENANTID = "TenantId";
    /**
     * Resolved once when the class loads: the external storage root path plus a trailing
     * separator. downloadFile uses it as the target folder, so a file name such as a.pdf is
     * written directly into that root.
     */
    private static String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    /**
     * Header name under which the getTokenId() value is sent on authenticated requests.
     */
    private final static String AUTHORIZATION = "token";

    /**
     * get请求
     * @param url       地址
     * @param callBac    成功回调,错误回调
     */
    public static void get(final String url, final  CallBac callBac){
       // Plain GET: no headers, no user_role and no code-8 check; the URL is used exactly as
       // given.
       GetBuilder builder = OkHttpUtils.get().url(url);
       builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                Logutil.e("URL=" + url );
                Logutil.e("服务器异常=" + e.getDisplayMessage());
                // Failures are logged and handed to the caller unchanged, with the library's code
                // passed on as the id.
                callBac.onError(call, e, code);
            }

            @Override
            public void onResponse(String response, int code) {
                Logutil.e("URL=" + url );
                Logutil.e("返回信息=" + response);
                callBac.onResponse(response, code);
            }
       });
    }
    /**
     *  get请求
     * @param isTokenId 是否传递token
     * @param url       地址
     * @param param     参数
     * @param callBac    成功回调,错误回调
     */
    public static void get(final boolean isTokenId, final  String url, Map param, final  CallBac callBac){
        // The caller's own map is modified, so the added user_role entry stays in it after the
        // call.
        if (param != null) {
            param.put("user_role", "2");
        }
        Map params = param;
        // With no map, an empty one is used and user_role is not added, so the URL becomes the
        // base URL followed by a bare "?".
        if (null == param) {
            params = new HashMap();
            Logutil.e("Param=" + params);
        }
        String mUrl = url + "?" + getUrlParamsByMap(params);
        GetBuilder builder = OkHttpUtils.get().url(mUrl);
        // The two credential headers are sent only when isTokenId is true; getTokenId and getKid
        // may read SharedPreferences on first use.
        if (isTokenId) {
           builder.addHeader(AUTHORIZATION, getTokenId());
            builder.addHeader("kid", getKid());
        }
      builder.build().execute(new StringCallback() {
          @Override
          public void onError(Call call, ApiException e, int code) {
              Logutil.e("URL=" + url );
              Logutil.e("服务器异常=" + e.getDisplayMessage());
              callBac.onError(call, e, code);
          }

          @Override
          public void onResponse(String response, int code) {
              // A body that is not a JSON object throws JSONException here. That only skips the
              // session check; the response is still logged and forwarded below.
              try {
                  JSONObject result_json = new JSONObject(response);
                  // optInt returns 0 when code is missing or not numeric, so such responses never
                  // take the code-8 branch.
                  int result_code = result_json.optInt("code");
                  // On code 8 the session is torn down: a toast only while isLogin() is true, then
                  // the user info is cleared, the stored token is emptied, a KillEvent is posted
                  // and LoginActivity is started.
                  if (8 == result_code) {
                      //提示登录失效
                      if (MyApplication.getInstance().isLogin()) {
                          Toast.makeText(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), Toast.LENGTH_LONG).show();
                      }
                      MyApplication.getInstance().setUserInfo(null);
                      // Clearing the token also writes "" to SharedPreferences, so later
                      // getTokenId calls reread it and return "" until setTokenId receives a new
                      // value.
                      setTokenId("");
                      EventBus.getDefault().post(new KillEvent());
                      LoginActivity.startActivity(MyApplication.instance);
                  }
              } catch (JSONException e) {
                  e.printStackTrace();
              }
              Logutil.e("URL=" + url );
              Logutil.e("返回信息=" + response);
              // The callback runs after the session handling, so the caller also receives the
              // code-8 response, and any logic it runs comes after LoginActivity has been
              // launched.
              callBac.onResponse(response, code);
          }
      });
    }
    /**
     * WXpost请求,参数为Json
     * @param istokenId 是否有tokenid
     * @param url       地址
     * @param param     参数
     * @param callBac    成功回调,错误回调
     */
    public static void postStringWX(boolean istokenId, final String url, final Map param, final CallBac callBac){
        // Same steps as postString, except that user_role is added before the builder is created;
        // getParam serializes the map into a JSON object whose values are all strings.
        if (param != null) {

                param.put("user_role", "2");

        }
        PostStringBuilder builder = OkHttpUtils.postString().url(url);
        if (istokenId) {
            builder.addHeader(AUTHORIZATION, getTokenId());
            builder.addHeader("kid", getKid());
        }
        // The JSON text is sent with the content type application/json; charset=utf-8.
        builder.content(getParam(param))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, ApiException e, int code) {
                        Logutil.e("URL=" + url );
                        // getParam runs again for logging, so the logged text shows the map's
                        // contents when the response arrives, not when the request was built.
                        Logutil.e("参数=" + getParam(param));
                        Logutil.e("服务器异常=" + e.getDisplayMessage());
                        callBac.onError(call, e, code);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result_json = new JSONObject(response);
                            int result_code = result_json.optInt("code");
                            // Same code-8 handling as in get, with the toast shown only while
                            // isLogin() is true.
                            if (8 == result_code) {
                                //提示登录失效
                                if (MyApplication.getInstance().isLogin()) {
                                    Toast.makeText(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), Toast.LENGTH_LONG).show();
                                }
                                MyApplication.getInstance().setUserInfo(null);
                                setTokenId("");
                                EventBus.getDefault().post(new KillEvent());
                                LoginActivity.startActivity(MyApplication.instance);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logutil.e("URL=" + url );
                        Logutil.e("参数=" + getParam(param));
                        Logutil.e("返回信息=" + response);
                        callBac.onResponse(response, id);
                    }
                });
    }
    /**
     * post请求,参数为Json
     * @param istokenId 是否有tokenid
     * @param url       地址
     * @param param     参数
     * @param callBac    成功回调,错误回调
     */
    public static void postString(boolean istokenId, final String url, final Map param, final CallBac callBac){
        // Headers are added before user_role is inserted; this order has no effect, because the
        // body is serialized only at the content call below.
        PostStringBuilder builder = OkHttpUtils.postString().url(url);
        if (istokenId) {
            builder.addHeader(AUTHORIZATION, getTokenId());
            builder.addHeader("kid", getKid());
        }
        if (param != null) {
            param.put("user_role", "2");
        }
        // Example: {name=Tom, age=12} plus user_role becomes
        // {"name":"Tom","age":"12","user_role":"2"}; the number turns into a string because
        // getParam appends "" to every value.
        builder.content(getParam(param))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                Logutil.e("URL=" + url );
                Logutil.e("参数=" + getParam(param));
                Logutil.e("服务器异常=" + e.getDisplayMessage());
                callBac.onError(call, e, code);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    int result_code = result_json.optInt("code");
                    if (8 == result_code) {
                        //提示登录失效
                        if (MyApplication.getInstance().isLogin()) {
                            Toast.makeText(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), Toast.LENGTH_LONG).show();
                        }
                        MyApplication.getInstance().setUserInfo(null);
                        setTokenId("");
                        EventBus.getDefault().post(new KillEvent());
                        LoginActivity.startActivity(MyApplication.instance);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logutil.e("URL=" + url );
                Logutil.e("参数=" + getParam(param));
                Logutil.e("返回信息=" + response);
                callBac.onResponse(response, id);
            }
        });
    }
    /**
     * post请求
     * @param istokenId 是否有tokenid
     * @param url       地址
     * @param json     参数
     * @param callBac    成功回调,错误回调
     */
    public static void postJSON(boolean istokenId, final String url, final JSONObject json, final CallBac callBac){
        // Sends the caller's JSONObject as it is; unlike postString, no user_role entry is added.
        PostStringBuilder builder = OkHttpUtils.postString().url(url);
        if (istokenId) {
            builder.addHeader(AUTHORIZATION, getTokenId());
            builder.addHeader("kid", getKid());
        }
            // json must not be null, because toString is called on it here and again in both
            // handlers.
            builder.content(json.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                Logutil.e("URL=" + url );
                Logutil.e("参数=" + json.toString());
                Logutil.e("服务器异常=" + e.getDisplayMessage());
                callBac.onError(call, e, code);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    int result_code = result_json.optInt("code");
                    if (8 == result_code) {
                        //提示登录失效
                        if (! MyApplication.getInstance().isLogin()) {
                            // In this handler the toast shows only when isLogin() returns false;
                            // the clean-up after it runs either way.
                            Toast.makeText(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), Toast.LENGTH_LONG).show();
                        }
                        MyApplication.getInstance().setUserInfo(null);
                        setTokenId("");
                        EventBus.getDefault().post(new KillEvent());
                        LoginActivity.startActivity(MyApplication.instance);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logutil.e("URL=" + url );
                Logutil.e("参数=" + json.toString());
                Logutil.e("返回信息=" + response);
                callBac.onResponse(response, code);
            }
        });
    }
    /**
     * DELETE whose body is the getParam JSON text of the map, with user_role added when the map is
     * non-null; a null map still sends "{}".
     */
    public static void delete(boolean istokenId, final String url, Map param, final CallBac callBac) {
        if (param != null) {
            param.put("user_role", "2");
        }
        OtherRequestBuilder builder = OkHttpUtils.delete().url(url);
       if (istokenId) {
           builder.addHeader(AUTHORIZATION, getTokenId());
           builder.addHeader("kid", getKid());
       }
       builder.requestBody(getParam(param)).build().execute(new StringCallback() {
           @Override
           public void onError(Call call, ApiException e, int code) {
               Logutil.e("URL=" + url );
               Logutil.e("参数=" + getParam(param));
               Logutil.e("服务器异常=" + e.getDisplayMessage());
               callBac.onError(call, e, code);
           }

           @Override
           public void onResponse(String response, int code) {
               try {
                   JSONObject result_json = new JSONObject(response);
                   int result_code = result_json.optInt("code");
                   // Code-8 handling here shows the toast only when isLogin() is false, as in
                   // postJSON.
                   if (8 == result_code) {
                       //提示登录失效
                       if (! MyApplication.getInstance().isLogin()) {
                           Toast.makeText(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), Toast.LENGTH_LONG).show();
                       }
                       MyApplication.getInstance().setUserInfo(null);
                       setTokenId("");
                       EventBus.getDefault().post(new KillEvent());
                       LoginActivity.startActivity(MyApplication.instance);
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               Logutil.e("URL=" + url );
               Logutil.e("参数=" + getParam(param));
               Logutil.e("返回信息=" + response);
               callBac.onResponse(response, code);
           }
       });
    }
    /**
     * put请求
     * @param url       地址
     * @param param     参数
     * @param callBac    成功回调,错误回调
     */
    public static  void put(final String url, Map param, final CallBac callBac){
        // Always sends both credential headers; there is no flag to leave them out.
        if (param != null) {
            param.put("user_role", "2");
        }
        // body stays null only when param is null; then no request is made and callBac is never
        // invoked.
        RequestBody body = null;
        if (param != null) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getParam(param));
        }
        if (null != body) {
            OkHttpUtils.put()
                    .url(url)
                    .requestBody(body)
                    .addHeader(AUTHORIZATION, getTokenId())
                    .addHeader("kid", getKid())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, ApiException e, int code) {
                            Logutil.e("URL=" + url );
                            Logutil.e("参数=" + getParam(param));
                            Logutil.e("服务器异常=" + e.getDisplayMessage());
                            callBac.onError(call, e, code);
                        }
                        @Override
                        public void onResponse(String response, int code) {
                            try {
                                JSONObject result_json = new JSONObject(response);
                                int result_code = result_json.optInt("code");
                                if (8 == result_code) {
                                    //提示登录失效
                                    if (! MyApplication.getInstance().isLogin()) {
                                        Toast.makeText(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), Toast.LENGTH_LONG).show();
                                    }
                                    MyApplication.getInstance().setUserInfo(null);
                                    setTokenId("");
                                    EventBus.getDefault().post(new KillEvent());
                                    LoginActivity.startActivity(MyApplication.instance);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Logutil.e("URL=" + url );
                            Logutil.e("参数=" + getParam(param));
                            Logutil.e("返回信息=" + response);
                            callBac.onResponse(response, code);
                        }
                    });
        }
    }
    /**
     * put请求
     * @param url       地址
     * @param param     参数
     * @param callBac    成功回调,错误回调
     */
    public static  void putJSON(final String url, final JSONObject param, final CallBac callBac){
        // Like put, but takes a ready JSONObject and adds no user_role; a null param again means
        // no request and no callback.
        RequestBody body = null;
        if(param!=null) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        }
        if(null!=body) {
            OkHttpUtils.put()
                    .url(url)
                    .requestBody(body)
                    .addHeader(AUTHORIZATION, getTokenId())
                    .addHeader("kid", getKid())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, ApiException e, int code) {
                            Logutil.e("URL=" + url );
                            Logutil.e("参数=" + param.toString());
                            Logutil.e("服务器异常=" + e.getDisplayMessage());
                            callBac.onError(call, e, code);
                        }
                        @Override
                        public void onResponse(String response, int code) {
                            try {
                                JSONObject result_json = new JSONObject(response);
                                int result_code = result_json.optInt("code");
                                if (8 == result_code) {
                                    //提示登录失效
                                    if (! MyApplication.getInstance().isLogin()) {
                                        Toast.makeText(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), Toast.LENGTH_LONG).show();
                                    }
                                    MyApplication.getInstance().setUserInfo(null);
                                    setTokenId("");
                                    EventBus.getDefault().post(new KillEvent());
                                    LoginActivity.startActivity(MyApplication.instance);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Logutil.e("URL=" + url );
                            Logutil.e("参数=" + param.toString());
                            Logutil.e("返回信息=" + response);
                            callBac.onResponse(response, code);
                        }
                    });
        }
    }
    /**
     * 上传文件
     * @param url       地址
     * @param file      要上传的文件
     * @param callBac    成功回调,错误回调
     */
    public static void postFile(String url, File file , final CallBac callBac ){
        // Multipart POST with the file in a part named "pic" under its own file name, always with
        // the credential headers and without user_role.
        OkHttpUtils.post()
                .addFile("pic",file.getName(),file)
                .url(url)
                .addHeader(AUTHORIZATION, getTokenId())
                .addHeader("kid", getKid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, ApiException e, int code) {
                        Logutil.e("URL=" + url );
                        Logutil.e("服务器异常=" + e.getDisplayMessage());
                        callBac.onError(call, e, code);
                    }
                    @Override
                    public void onResponse(String response, int code) {
                        try {
                            JSONObject result_json = new JSONObject(response);
                            int result_code = result_json.optInt("code");
                            if (8 == result_code) {
                                //提示登录失效
                                if (! MyApplication.getInstance().isLogin()) {
                                    Toast.makeText(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), Toast.LENGTH_LONG).show();
                                }
                                MyApplication.getInstance().setUserInfo(null);
                                setTokenId("");
                                EventBus.getDefault().post(new KillEvent());
                                LoginActivity.startActivity(MyApplication.instance);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logutil.e("URL=" + url );
                        Logutil.e("返回信息=" + response);
                        callBac.onResponse(response, code);
                    }
                });
    }
    /**
     * 上传文件
     * @param url       地址
     * @param file      要上传的文件
     * @param params    带入参数
     * @param callBac    成功回调,错误回调
     */
    public static void postFile(String url,File file,  Map params, final CallBac callBac){
        // Same as the single-argument postFile, but also sends params as form fields; unlike
        // postFileParams it does not add user_role, and the map is logged as it is.
        OkHttpUtils.post()
                .params(params)
                .addFile("pic",file.getName(),file)
                .url(url)
                .addHeader(AUTHORIZATION, getTokenId())
                .addHeader("kid", getKid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, ApiException e, int code) {
                        Logutil.e("URL=" + url );
                        Logutil.e("参数=" + params);
                        Logutil.e("服务器异常=" + e.getDisplayMessage());
                        callBac.onError(call, e, code);
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        try {
                            JSONObject result_json = new JSONObject(response);
                            int result_code = result_json.optInt("code");
                            if (8 == result_code) {
                                //提示登录失效
                                if (! MyApplication.getInstance().isLogin()) {
                                    Toast.makeText(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), Toast.LENGTH_LONG).show();
                                }
                                MyApplication.getInstance().setUserInfo(null);
                                setTokenId("");
                                EventBus.getDefault().post(new KillEvent());
                                LoginActivity.startActivity(MyApplication.instance);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logutil.e("URL=" + url );
                        Logutil.e("返回信息=" + response);
                        Logutil.e("参数=" + params);
                        callBac.onResponse(response, code);
                    }
                });
    }
    /**
     * 多文件上传
     * @param url       地址
     * @param files     要上传的文件
     * @param params    带入参数
     * @param callBac    成功回调,错误回调
     */
    public static void postFileParams(String url, List<File> files,   Map params, final CallBac callBac){
        // user_role goes into the caller's map before the map is passed as form fields.
        if (params != null) {
            params.put("user_role", "2");
        }
        PostFormBuilder post = OkHttpUtils.post();
        // Every file is added under the same part name "pic[]", so three files produce three parts
        // with that name; an empty list sends only the fields.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            post.addFile("pic[]", file.getName(), file);
        }
        post
                .url(url)
                .params(params)
                .addHeader(AUTHORIZATION, getTokenId())
                .addHeader("kid", getKid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, ApiException e, int code) {
                        Logutil.e("URL=" + url );
                        // The null checks here guard only the logging; params is passed to the
                        // builder whatever its value.
                        if(params!=null) {
                            Logutil.e("参数=" + params.toString());
                        }
                        Logutil.e("服务器异常=" + e.getDisplayMessage());
                        callBac.onError(call, e, code);
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        try {
                            JSONObject result_json = new JSONObject(response);
                            int result_code = result_json.optInt("code");
                            if (8 == result_code) {
                                //提示登录失效
                                if (! MyApplication.getInstance().isLogin()) {
                                    // This handler uses a literal message instead of the string
                                    // resource, and shows it only when isLogin() is false.
                                    Toast.makeText(MyApplication.instance, "登录失效,请重新登录!", Toast.LENGTH_LONG).show();
                                }
                                MyApplication.getInstance().setUserInfo(null);
                                setTokenId("");
                                EventBus.getDefault().post(new KillEvent());
                                LoginActivity.startActivity(MyApplication.instance);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logutil.e("URL=" + url );
                        if(params!=null) {
                            Logutil.e("参数=" + params.toString());
                        }
                        Logutil.e("返回信息=" + response);
                        callBac.onResponse(response, code);
                    }
                });
    }
    /**
     * 单文件上传
     * @param url
     * @param fileName
     * @param file
     * @param params
     * @param callBac
     */
    public static void postFileParams(String url, String fileName, File file, Map params, final CallBac callBac){
        // The part name comes from fileName, while the file's own name becomes the uploaded file
        // name.
        if (params != null) {
            params.put("user_role", "2");
        }
        PostFormBuilder post = OkHttpUtils.post();
        // A null file sends the form fields alone, without any file part.
        if(file!=null){
            post.addFile(fileName,file.getName(),file);
        }
         post.url(url)
                .params(params)
                .addHeader(AUTHORIZATION,  getTokenId())
                .addHeader("kid", getKid())
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, ApiException e, int code) {
                                 Logutil.e("URL=" + url );
                                 if(params!=null) {
                                     Logutil.e("参数=" + params.toString());
                                 }
                                 Logutil.e("服务器异常=" + e.getDisplayMessage());
                                 callBac.onError(call, e, code);
                             }

                             @Override
                             public void onResponse(String response, int code) {
                                 try {
                                     JSONObject result_json = new JSONObject(response);
                                     int result_code = result_json.optInt("code");
                                     if (8 == result_code) {
                                         //提示登录失效
                                         if (! MyApplication.getInstance().isLogin()) {
                                             Toast.makeText(MyApplication.instance, "登录失效,请重新登录!", Toast.LENGTH_LONG).show();
                                         }
                                         MyApplication.getInstance().setUserInfo(null);
                                         setTokenId("");
                                         EventBus.getDefault().post(new KillEvent());
                                         LoginActivity.startActivity(MyApplication.instance);
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                                 Logutil.e("URL=" + url );
                                 Logutil.e("返回信息=" + response);
                                 callBac.onResponse(response, code);
                             }
                         }
                );
    }
    /**
     * 文件参数上传
     * @param url
     * @param files
     */
    public static void postVideoFileParams(String url, File files, Map<String, String> params, final ProgressListener listener, final Okhttp.CallBac callBac){
        // Builds the multipart request by hand and sends it on MyApplication's okHttpClient
        // instead of through OkHttpUtils, so none of the logging or code-8 handling applies here.
        if (params != null) {
            params.put("user_role", "2");
        }
        // The whole file becomes one application/octet-stream part; files must be non-null,
        // because its name is read below.
        RequestBody fileBody  = RequestBody.create(MediaType.parse("application/octet-stream"), files);
        MultipartBody.Builder setType = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
            // The file part comes first, named "pic", followed by one text part per map entry,
            // including the added user_role.
            setType.addFormDataPart("pic", files.getName(), fileBody);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                setType.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        MultipartBody multipartBody = setType.build();//构建表单
        // The multipart body is wrapped in ProgressRequestBody together with listener and posted
        // with the two credential headers.
        Request request = new Request.Builder()
                .url(url)
                .addHeader(AUTHORIZATION,  getTokenId())
                .addHeader("kid", getKid())
                .post(new ProgressRequestBody(multipartBody, listener))
                .build();
        // enqueue runs asynchronously, and OkHttp calls both methods below on its own worker
        // thread, not the main thread, so callers must switch threads before touching views.
        MyApplication.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport failures reach onFailure; the IOException is wrapped in
                // ApiException, and the id is fixed at 1 here and in onResponse.
                ApiException em = new ApiException(e);
                if(callBac!=null){
                    callBac.onError(call,em,1);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(callBac!=null){
                    // Every HTTP status, error statuses included, arrives here; the body is read
                    // fully into a string, which OkHttp allows only once per response.
                    callBac.onResponse(response.body().string(),1);
                }
            }
        });
    }
    /** callback */
    public interface CallBac {
        /**
         * 成功回调
         * @param response 内容
         * @param id  ID
         */
        void onResponse(String response, int id);

        /**
         * 失败回调
         * @param call       请求
         * @param e          异常信息
         * @param id          ID
         */
        void onError(Call call, ApiException e, int id);
    }
    /** 文件下载回调 */
    public interface FileCallBac {
        /**
         * 成功回调
         * @param response 内容
         * @param id  ID
         */
        void onResponse(File response, int id);

        /**
         * 失败回调
         * @param call       请求
         * @param e          异常信息
         * @param id          ID
         */
        void onError(Call call, ApiException e, int id);
        /**
         * Receives the progress values forwarded from the library's FileCallBack during
         * downloadFile.
         */
        void inProgress(float progress, long total, int id);
    }

    /**
     * Callback type with error and progress methods but no success method.
     */
    public interface  UploadFileCallBac{
        void onError(Call call, ApiException e, int id);
        void inProgress(float progress, long total, int id);
    }
    /**
     * 文件下载
     * @param fileName
     * @param url
     * @param callBac
     */
    public static void downloadFile(String url, String fileName, FileCallBac callBac) {
        // Unauthenticated GET whose body the library's FileCallBack writes to destFileDir under
        // fileName; no user_role and no code-8 check.
        OkHttpUtils.get().url(url)
                .build()
                .execute(new FileCallBack(destFileDir, fileName) {
                    @Override
                    public void onError(Call call, ApiException e, int code) {
                        callBac.onError(call, e, code);
                    }

                    @Override
                    public void onResponse(File response, int code) {
                        callBac.onResponse(response, code);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // The superclass handler runs first, then the same values are passed to
                        // the caller.
                        super.inProgress(progress, total, id);
                        callBac.inProgress(progress, total, id);
                    }
                });
    }
    public static String getKid() {
        // An empty cached value triggers a read of "teacher_kid" with a default of "", so until
        // setKid stores a value, every call goes back to SharedPreferences.
        if (TextUtils.isEmpty(kid)) {
            kid = MyApplication.sp.getString("teacher_kid","");
        }
        return kid;
    }
    public static void setKid(String kid_id) {
        // commit writes synchronously before the field changes, so a later cold start reads the
        // same value.
        MyApplication.sp.edit().putString("teacher_kid",kid_id).commit();
        kid = kid_id;
    }
    public static String getTokenId() {
        // Same lazy load as getKid, using the "teacher_tokenid" key.
        if (TextUtils.isEmpty(tokenId)) {
            tokenId = MyApplication.sp.getString("teacher_tokenid","");
        }
        return tokenId;
    }
    /**
     * Every code-8 handler calls this with "" to log the user out; commit makes the cleared value
     * durable before LoginActivity is opened.
     */
    public static void setTokenId(String tokentid) {
        MyApplication.sp.edit().putString("teacher_tokenid",tokentid).commit();
        tokenId = tokentid;
    }

    //----------------------------静态方法-----------------------------------
    /**
     * 将Map转化为String类型返回
     */
    private static String getParam(Map map){
        // Builds a flat JSON object from the map; a null or empty map yields "{}".
        JSONObject parms_json = new JSONObject();
        String result;
        if(map != null && map.size() != 0){

            Set<String> keys = map.keySet();
            Iterator<String> it = keys.iterator();
            while(it.hasNext()){
                try {
                    String key = it.next();
                    // Each value becomes text through string concatenation, so null becomes "null"
                    // and 5 becomes "5"; nested maps or lists are stored as their toString text,
                    // not as JSON structures.
                    String value = map.get(key) + "";
                    parms_json.put(key,value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            result = parms_json.toString();
        }else {
            result = parms_json.toString();
        }
        return result;
    }
    /**将Map转化为URL参数字符串返回*/
    public static String getUrlParamsByMap(Map<String, Object> map) {
        // A null map gives "", so callers can append the result after "?" without checking.
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // Each entry is appended as key=value& using the string forms as they stand; no escaping
        // is applied to keys or values.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        // Drops the single trailing "&": {a=1, b=x} gives "a=1&b=x", and an empty map gives "".
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
    /**
     * Generic counterpart of CallBac, for callers that receive a response already converted to
     * type T.
     */
    public interface ObjectCallBac<T> {
        /**
         * 成功回调
         * @param response 内容
         * @param id  ID
         */
        void onResponse(T response, int id);

        /**
         * 失败回调
         * @param call       请求
         * @param e          异常信息
         * @param id          ID
         */
        void onError(Call call, ApiException e, int id);
    }

}
