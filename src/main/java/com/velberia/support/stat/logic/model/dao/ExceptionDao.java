package com.velberia.support.stat.logic.model.dao;

import android.database.Cursor;

import com.velberia.support.stat.logic.model.ExceptionRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 异常记录表 exception
 */
public class ExceptionDao {

    private ExceptionDao() {
    }

    private static final class InstanceHolder {
        public static ExceptionDao sInstance = new ExceptionDao();
    }

    public static ExceptionDao getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * 全部异常记录，按写入顺序、以应用版本分组（不会返回 null）
     */
    public Map<String, List<ExceptionRecord>> getAllExceptions() {
        Map<String, List<ExceptionRecord>> result = new LinkedHashMap<String, List<ExceptionRecord>>();
        StatDbHelper helper = StatDbHelper.getInstance();
        if (helper == null) {
            return result;
        }
        Cursor cursor = helper.getReadableDatabase().query(StatDbHelper.TABLE_EXCEPTION, null,
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                ExceptionRecord record = new ExceptionRecord();
                record.mId = cursor.getLong(cursor.getColumnIndex("_id"));
                String appVersion = cursor.getString(cursor.getColumnIndex("app_version"));
                record.mAppVersion = appVersion == null ? "" : appVersion;
                record.mTime = cursor.getLong(cursor.getColumnIndex("time"));
                record.mThread = cursor.getString(cursor.getColumnIndex("thread"));
                record.mMessage = cursor.getString(cursor.getColumnIndex("message"));
                record.mStack = cursor.getString(cursor.getColumnIndex("stack"));
                List<ExceptionRecord> list = result.get(record.mAppVersion);
                if (list == null) {
                    list = new ArrayList<ExceptionRecord>();
                    result.put(record.mAppVersion, list);
                }
                list.add(record);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public boolean delete(List<ExceptionRecord> records) {
        StatDbHelper helper = StatDbHelper.getInstance();
        if (helper == null || records == null) {
            return false;
        }
        List<Long> ids = new ArrayList<Long>(records.size());
        for (ExceptionRecord record : records) {
            ids.add(record.mId);
        }
        return StatDbHelper.deleteByIds(helper.getWritableDatabase(), StatDbHelper.TABLE_EXCEPTION, ids) == ids.size();
    }

    public void deleteAll() {
        StatDbHelper helper = StatDbHelper.getInstance();
        if (helper != null) {
            helper.getWritableDatabase().delete(StatDbHelper.TABLE_EXCEPTION, null, null);
        }
    }
}
