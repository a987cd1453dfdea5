package com.norvavio.excellentclass.util;

import com.norvavio.excellentclass.WpsApp;

import java.util.List;

/**
 * The purchase path ("market" request parameter): the pages kept in WpsApp.buyPath, joined by
 * "/". "" when none are kept.
 */
public class BuyPathManager {

    public static String getBuyPath() {
        WpsApp app = WpsApp.getApplication();
        if (app == null || app.buyPath == null || app.buyPath.isEmpty()) {
            return "";
        }
        List<String> path = app.buyPath;
        StringBuilder sb = new StringBuilder();
        for (String page : path) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(page);
        }
        return sb.toString();
    }
}
