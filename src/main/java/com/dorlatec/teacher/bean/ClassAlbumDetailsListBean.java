/*
 * One photo in a class album, with a string id, an int kid and a url, passed between components as
 * a Parcelable.
 */
package com.dorlatec.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级相册里的照片
 */
public class ClassAlbumDetailsListBean implements Parcelable {
    private String id;
    private int kid;
    private String url;

    public ClassAlbumDetailsListBean() {
    }

    /**
     * Reads string, int, string, the same sequence writeToParcel writes. This differs from
     * BabyAlbumDetailsListBean, where kid comes first, so the two parcel layouts are not
     * interchangeable.
     */
    protected ClassAlbumDetailsListBean(Parcel in) {
        id = in.readString();
        kid = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(kid);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Platform factory for rebuilding instances and arrays from a Parcel.
     */
    public static final Creator<ClassAlbumDetailsListBean> CREATOR = new Creator<ClassAlbumDetailsListBean>() {
        @Override
        public ClassAlbumDetailsListBean createFromParcel(Parcel in) {
            return new ClassAlbumDetailsListBean(in);
        }

        @Override
        public ClassAlbumDetailsListBean[] newArray(int size) {
            return new ClassAlbumDetailsListBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public int getKid() {
        return kid;
    }

    public String getUrl() {
        return url;
    }
}
