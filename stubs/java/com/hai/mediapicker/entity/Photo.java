/*
 * Stand-in for the media picker com.hai.mediapicker, which no registry here serves: only the
 * members this app calls.
 */
package com.hai.mediapicker.entity;

import java.io.Serializable;

/** A picked or recorded media file. */
public class Photo implements Serializable {
    private final String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
