/*
 * Article category with id, parent id and name, passed between Android components as a Parcelable.
 */
package com.dorlatec.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文章分类
 */
public class ArticleBean implements Parcelable {
    private String id;
    private String parent_id;
    private String class_name;

    public ArticleBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no field
     * names, so reordering either side would swap the values.
     */
    protected ArticleBean(Parcel in) {
        id = in.readString();
        parent_id = in.readString();
        class_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parent_id);
        dest.writeString(class_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform rebuild instances and typed arrays when unparcelling. The field must be
     * public, static and named CREATOR.
     */
    public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
        @Override
        public ArticleBean createFromParcel(Parcel in) {
            return new ArticleBean(in);
        }

        @Override
        public ArticleBean[] newArray(int size) {
            return new ArticleBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getClass_name() {
        return class_name;
    }
}
