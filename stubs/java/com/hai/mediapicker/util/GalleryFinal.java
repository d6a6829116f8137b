/*
 * Stand-in for the media picker com.hai.mediapicker, which no registry here serves: only the
 * members this app calls.
 */
package com.hai.mediapicker.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.hai.mediapicker.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Picks video files from device storage, or records one with the system camera. */
public class GalleryFinal {
    static OnCaptureListener captureListener;

    public interface OnCaptureListener {
        void onSelected(Photo photo);
    }

    public interface OnSelectMediaListener {
        void onSelected(ArrayList<Photo> photoArrayList);
    }

    /** type 2 = video; the user picks one file from those found in storage. */
    public static void selectMedias(Activity activity, int type, int maxCount, final OnSelectMediaListener listener) {
        final List<File> videos = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), videos, 0);
        if (videos.isEmpty()) {
            new AlertDialog.Builder(activity).setMessage("没有找到视频").setPositiveButton("确定", null).show();
            return;
        }
        String[] names = new String[videos.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = videos.get(i).getName();
        }
        new AlertDialog.Builder(activity).setTitle("选择视频").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArrayList<Photo> picked = new ArrayList<>();
                picked.add(new Photo(videos.get(which).getAbsolutePath()));
                listener.onSelected(picked);
            }
        }).show();
    }

    private static void scan(File dir, List<File> out, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth > 5) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory() && !name.startsWith(".")) {
                scan(file, out, depth + 1);
            } else if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv") || name.endsWith(".webm")) {
                out.add(file);
            }
        }
    }

    /** Records a video with the system camera; the file is saved into saveDir. */
    public static void captureMedia(Activity activity, int type, String saveDir, int maxDurationMs, OnCaptureListener listener) {
        captureListener = listener;
        activity.startActivity(new Intent(activity, CaptureActivity.class)
                .putExtra("save_dir", saveDir)
                .putExtra("max_duration", maxDurationMs));
    }
}
