/*
 * Shows a dialog in the loadingDialogStyle theme, with a transparent background, no dimming and
 * one line of text passed in at construction. The layout is inflated and the text set in onCreate,
 * which Dialog runs before the first show; with no setter, the text cannot change afterwards.
 */
package com.dorlatec.teacher.camera.devicelogin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorlatec.teacher.R;

public class CameraLoginDialog extends Dialog {
    private String textStr;
    Context context;

    public CameraLoginDialog(Context context, String textStr) {
        super(context, R.style.loadingDialogStyle);
        this.textStr = textStr;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(
                R.layout.camera_login_logindialog_dialog, null);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_lodding_text);

        tv_desc.setText(textStr);
        setContentView(view);
        // Clearing the dim flag keeps the screen behind undimmed, and the transparent background
        // leaves only the inflated layout visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }



    @Override
    public void show() {
        super.show();
    }
}
