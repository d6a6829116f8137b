/*
 * Creates a new fragment through the class's public no-argument constructor on every call, and
 * wraps reflection failures in IllegalStateException naming the class.
 */
package com.dorlatec.teacher.fragment;

import android.support.v4.app.Fragment;

/**
 * 按类创建Fragment；创建过的由界面的FragmentManager按类名保存
 */
public class FragmentFactory {

    public <T extends Fragment> Fragment getFragment(Class<T> clazz, boolean withArguments) {
        try {
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }
}
