package com.velberia.support.stat.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

public class AndroidUtils {
    private static final String KEY_GUID = "stat_guid";

    /**
     * 设备唯一标识：首次生成的UUID，保存在统计库的偏好中
     */
    public static synchronized String getGuid() {
        String guid = PreUtils.getString(KEY_GUID, null);
        if (Utils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
            PreUtils.putString(KEY_GUID, guid);
        }
        return guid;
    }

    /**
     * manifest application 下的 meta-data 值，取不到时为 null
     */
    public static String getAppMetaData(Context context, String key) {
        if (context == null || Utils.isEmpty(key)) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                Object value = info.metaData.get(key);
                return value == null ? null : String.valueOf(value);
            }
        } catch (Exception e) {
            LogUtil.e("get meta data error:{}", e.getMessage());
        }
        return null;
    }

    /**
     * 应用版本名，context 为空或取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            LogUtil.e("get version name error:{}", e.getMessage());
            return "";
        }
    }
}
