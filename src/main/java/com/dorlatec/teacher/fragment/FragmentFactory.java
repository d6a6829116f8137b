package com.dorlatec.teacher.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类创建并缓存Fragment
 */
public class FragmentFactory {
    private final Map<Class<? extends Fragment>, Fragment> fragments = new HashMap<>();

    /**
     * @param createNew 为true时总是新建
     */
    public <T extends Fragment> Fragment getFragment(Class<T> clazz, boolean createNew) {
        Fragment fragment = fragments.get(clazz);
        if (fragment == null || createNew) {
            try {
                fragment = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + clazz.getName(), e);
            }
            fragments.put(clazz, fragment);
        }
        return fragment;
    }
}
