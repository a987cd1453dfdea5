/*
 * Collects fixed string constants, referenced by name elsewhere, plus one helper that tells the
 * user no network is available.
 */
package com.norvavio.excellentclass.course.bean;

import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utility;

public class CourseConstUrl {

    public final static String TITLE = "title";
    public final static String CATEGORY_SELSECT_ID = "selecttab";
    public final static String CATEGORY_ALL_DATA = "categoryAllData";
    public static final String OPERATION_ID = "operationid";
    public static final String WORK_TAB = "worktab";
    public static final String GENDER_TAB = "gendertab";

    public static final String HOME_PAGE_DATA_COURSE = "HomePageDataCourse1_3";
    public static final String APP_CONTINIU_THREE_DAY = "USER_TAB_POST_day";
    public static final String APP_EVERDAY_TIME = "USER_TAB_POST_app";

    public static final String USER_TAB_POST = "USER_TAB_POST_tab";
    public static final String USER_TAB_CONTENT = "USER_TAB_POST_tab_content";
    public static final String USER_TAB_CONTENT_FIRSRT = "USER_TAB_POST_tab_content_first";
    public static final String USER_TAB_CONTENT_SECOND = "USER_TAB_POST_tab_content_se";
    public static final String USER_TAB_CONTENT_THREE = "USER_TAB_POST_tab_content_th";


    /**
     * GUIDE_TAB's value differs from its name, so code should refer to the constant rather than
     * repeat the literal.
     */
    public final static String GUIDE_TAB = "FINSH_TAB_Key";
    public final static String GUIDE_V_1_3_1 = "GUIDE_V_1_3_1";

    public final static String FINSH_TAB = "FINSH_TAB";
    /**
     * Uses the application context from WpsApp rather than an Activity, so it can be called where
     * no screen is at hand; the toast asks the user to connect and try again.
     */
    public static void NoNetToast( ) {
        Utility.showToast(WpsApp.getApplication(), "没有检测到网络，请联网后再试");
    }
}
