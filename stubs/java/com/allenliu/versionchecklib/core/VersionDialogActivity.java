/*
 * Stand-in for versionchecklib (com.allenliu.versionchecklib), which no registry here serves:
 * only the members this app calls.
 */
package com.allenliu.versionchecklib.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/** The update dialog: download opens the APK address; a forced update cannot be cancelled. */
public class VersionDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        boolean force = intent.getBooleanExtra("isForceUpdate", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(intent.getStringExtra("title"))
                .setMessage(intent.getStringExtra("text"))
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the address to whatever app handles ACTION_VIEW, unlike
                        // versionchecklib, which downloads and installs the APK itself.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("downloadUrl"))));
                        finish();
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
        builder.show();
    }
}
