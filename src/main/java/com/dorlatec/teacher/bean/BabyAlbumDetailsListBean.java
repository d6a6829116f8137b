/*
 * One photo in a baby album, holding an int kid, a url and quondam_name, passed between components
 * as a Parcelable.
 */
package com.dorlatec.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 宝贝相册里的照片
 */
public class BabyAlbumDetailsListBean implements Parcelable {
    private int kid;
    private String url;
    private String quondam_name;

    public BabyAlbumDetailsListBean() {
    }

    /**
     * Parcel order is int, string, string, matching writeToParcel. Each read must also match its
     * write in type: kid goes through readInt and writeInt, or every later field is misread.
     */
    protected BabyAlbumDetailsListBean(Parcel in) {
        kid = in.readInt();
        url = in.readString();
        quondam_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kid);
        dest.writeString(url);
        dest.writeString(quondam_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Factory the platform uses to recreate instances and arrays from a Parcel.
     */
    public static final Creator<BabyAlbumDetailsListBean> CREATOR = new Creator<BabyAlbumDetailsListBean>() {
        @Override
        public BabyAlbumDetailsListBean createFromParcel(Parcel in) {
            return new BabyAlbumDetailsListBean(in);
        }

        @Override
        public BabyAlbumDetailsListBean[] newArray(int size) {
            return new BabyAlbumDetailsListBean[size];
        }
    };

    public int getKid() {
        return kid;
    }

    public String getUrl() {
        return url;
    }

    public String getQuondam_name() {
        return quondam_name;
    }
}
