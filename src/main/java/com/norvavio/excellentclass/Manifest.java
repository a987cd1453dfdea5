/*
 * Groups custom permission name strings as constants in a nested permission class, so code can
 * refer to them by field rather than by literal.
 */
package com.norvavio.excellentclass;

public final class Manifest {
    /**
     * The lowercase class name makes references read as Manifest.permission.NAME.
     */
    public static final class permission {
        public static final String  C2D_MESSAGE = "com.norvavio.excellentclass.permission.C2D_MESSAGE";
        public static final String  excellentclass = "getui.permission.GetuiService.com.wps.excellentclass";
        public static final String  PROCESS_PUSH_MSG = "com.norvavio.excellentclass.PROCESS_PUSH_MSG";
        public static final String  MESSAGE = "com.norvavio.excellentclass.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.norvavio.excellentclass.permission.MIPUSH_RECEIVE";
    }
}
