/*
 * Permission name strings for the app's own permissions, kept in a nested permission class so code
 * can refer to them as constants.
 */
package com.dorlatec.teacher;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dorlatec.teacher.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.dorlatec.teacher.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.dorlatec.teacher.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.dorlatec.teacher.permission.MIPUSH_RECEIVE";
    }
}
