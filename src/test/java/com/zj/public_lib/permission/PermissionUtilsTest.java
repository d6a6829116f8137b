/*
 * Checks that PermissionUtils.onRequestPermissionsResult runs a host's method annotated with a
 * request code only when the code matches and every result is granted.
 */
package com.zj.public_lib.permission;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import org.junit.Test;

public class PermissionUtilsTest {
    static class Host {
        int runs;

        /**
         * Private, so the utility can only reach it by reflection.
         */
        @AfterPermissionGranted(10)
        private void init() {
            runs++;
        }
    }

    private static final String[] PERMS = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final int OK = PackageManager.PERMISSION_GRANTED;
    private static final int NO = PackageManager.PERMISSION_DENIED;

    @Test
    public void annotatedMethodRunsOnlyWhenAllGranted() {
        Host host = new Host();
        PermissionUtils.onRequestPermissionsResult(10, PERMS, new int[]{OK, NO}, host);
        assertEquals(0, host.runs);
        // Code 11 has no annotated method, so even a full grant runs nothing.
        PermissionUtils.onRequestPermissionsResult(11, PERMS, new int[]{OK, OK}, host);
        assertEquals(0, host.runs);
        PermissionUtils.onRequestPermissionsResult(10, PERMS, new int[]{OK, OK}, host);
        assertEquals(1, host.runs);
    }
}
