/*
 * Stand-in for versionchecklib (com.allenliu.versionchecklib), which no registry here serves:
 * only the members this app calls.
 */
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests the version-check URL given in the "url" extra and hands the body to onResponses on
 * the main thread.
 */
public abstract class AVersionService extends Service {
    public static final String URL = "url";

    public abstract void onResponses(AVersionService service, String response);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent.getStringExtra(URL);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    body = response.body().string();
                } catch (IOException e) {
                    body = "";
                }
                final String result = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponses(AVersionService.this, result);
                        stopSelf();
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    /** Shows the update dialog; "isForceUpdate" in paramBundle leaves no way to skip it. */
    public void showVersionDialog(String downloadUrl, String title, String updateMsg, Bundle paramBundle) {
        Intent intent = new Intent(this, VersionDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("downloadUrl", downloadUrl)
                .putExtra("title", title)
                .putExtra("text", updateMsg)
                .putExtra("isForceUpdate", paramBundle != null && paramBundle.getBoolean("isForceUpdate"));
        startActivity(intent);
    }
}
