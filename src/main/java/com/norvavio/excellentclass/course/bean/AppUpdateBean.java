package com.norvavio.excellentclass.course.bean;

import lombok.Data;

/**
 * "data" of /API_V2/app/update (Gson). updateType: 0 and 2 optional update, 1 forced.
 * The text fields are shown by dialog_force_update.
 */
@Data
public class AppUpdateBean {
    private boolean update;
    private int updateType;
    /**
     * Download URL of the APK.
     */
    private String url;
    private String versionName;
    private String content;

    public boolean getUpdate() {
        return update;
    }
}
