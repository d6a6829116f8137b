/*
 * Handles the reply to a version check. It parses the JSON, and when code is 0, data is present
 * and data.status is 1, it opens the update dialog with data.url and data.content, marked forced
 * unless data.level is 2. Every other outcome, including unparsable JSON, shows a "no new version"
 * toast only when the static res equals 12, and otherwise stays silent.
 */
package com.dorlatec.teacher.appupdate;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.allenliu.versionchecklib.core.AVersionService;
import com.zj.public_lib.utils.Logutil;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoService extends AVersionService {
    /**
     * Public, static and mutable; onResponses only reads it, showing the no-update toast on a
     * non-update outcome only when it equals 12.
     */
    public static int res = 0;

    public DemoService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onResponses(AVersionService service, String response) {
        Logutil.e("dbg==更新==    " + response);
        try {
            JSONObject json_respone = new JSONObject(response);
            // optString yields an empty string for a missing data key, so this skips the dialog;
            // if data is present but not an object, getJSONObject throws and the catch below
            // handles it.
            if (json_respone.optInt("code") == 0 && !TextUtils.isEmpty(json_respone.optString("data"))) {
                JSONObject data_json = json_respone.getJSONObject("data");
                int status = data_json.optInt("status");//1更新
                if (status == 1) {
                    String url = data_json.optString("url");
                    String content = data_json.optString("content");
                    // optInt gives 0 for a missing or non-numeric level, so such a reply is
                    // forced; only exactly 2 leaves the dialog dismissible.
                    int forces = data_json.optInt("level");// 2非强制，其余强制
                    Bundle bundle = new Bundle();
                    if (forces == 2) {
                        //非强制更新
                        bundle.putBoolean("isForceUpdate", false);
                    } else {
                        bundle.putBoolean("isForceUpdate", true);
                    }
                    showVersionDialog(url, "检查版本更新", content, bundle);

                } else {
                    if (res == 12) {
                        Toast.makeText(this, "没有发现新的版本", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (res == 12) {
                    Toast.makeText(this, "没有发现新的版本", Toast.LENGTH_LONG).show();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (res == 12) {
                Toast.makeText(this, "没有发现新的版本", Toast.LENGTH_LONG).show();
            }
        }

    }
}
