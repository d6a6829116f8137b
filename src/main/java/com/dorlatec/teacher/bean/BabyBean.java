/*
 * Baby profile with id, name, picture, an int sex, age, class, teacher name and em_phone, passed
 * between components as a Parcelable. No setters exist, so fields are fixed once unparcelled or
 * filled reflectively.
 */
package com.dorlatec.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 宝贝
 */
public class BabyBean implements Parcelable {
    private String id;
    private String name;
    private String picture;
    private int sex;
    private String age;
    private String class_name;
    private String teacher_name;
    private String em_phone;

    public BabyBean() {
    }

    /**
     * Eight values in a fixed order: seven strings, with the int sex in fourth place.
     * writeToParcel must use the same sequence and types, or every field after a mismatch is read
     * wrongly.
     */
    protected BabyBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        picture = in.readString();
        sex = in.readInt();
        age = in.readString();
        class_name = in.readString();
        teacher_name = in.readString();
        em_phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(picture);
        // The only int written. It must pair with the readInt in the parcel constructor.
        dest.writeInt(sex);
        dest.writeString(age);
        dest.writeString(class_name);
        dest.writeString(teacher_name);
        dest.writeString(em_phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public static factory the platform calls to rebuild BabyBean objects and arrays.
     */
    public static final Creator<BabyBean> CREATOR = new Creator<BabyBean>() {
        @Override
        public BabyBean createFromParcel(Parcel in) {
            return new BabyBean(in);
        }

        @Override
        public BabyBean[] newArray(int size) {
            return new BabyBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * Returned as a raw int; its values are not interpreted in this class.
     */
    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getEm_phone() {
        return em_phone;
    }
}
