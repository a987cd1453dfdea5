package com.velberia.support.stat.logic.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velberia.support.stat.EventType;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.utils.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通事件表 event_general
 */
public class EventGeneralDao {

    private EventGeneralDao() {
    }

    private static final class InstanceHolder {
        public static EventGeneralDao sInstance = new EventGeneralDao();
    }

    public static EventGeneralDao getInstance() {
        return InstanceHolder.sInstance;
    }

    public boolean insert(EventRecord record) {
        StatDbHelper helper = StatDbHelper.getInstance();
        if (helper == null || record == null) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("name", record.mEventName);
            values.put("type", record.mEventType.getValue());
            values.put("time", record.mEventTime);
            values.put("session_id", record.mSessionId);
            values.put("logic_id", record.mEventLogicId);
            values.put("send_timely", record.mSendTimely ? 1 : 0);
            values.put("app_version", record.mAppVersion);
            values.put("params", record.getJsonParam().toString());
            return helper.getWritableDatabase().insert(StatDbHelper.TABLE_GENERAL, null, values) != -1;
        } catch (Exception e) {
            LogUtil.e("insert general event error:{}", e.getMessage());
            return false;
        }
    }

    /**
     * 按写入顺序读取最多 limit 条，以应用版本分组（不会返回 null）
     */
    public Map<String, List<EventRecord>> getEventGeneralList(int limit) {
        Map<String, List<EventRecord>> result = new LinkedHashMap<String, List<EventRecord>>();
        StatDbHelper helper = StatDbHelper.getInstance();
        if (helper == null) {
            return result;
        }
        Cursor cursor = helper.getReadableDatabase().query(StatDbHelper.TABLE_GENERAL, null,
                null, null, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                EventRecord record = new EventRecord();
                record.mEventType = EventType.GENERAL;
                record.mEventId = cursor.getInt(cursor.getColumnIndex("_id"));
                record.mEventName = cursor.getString(cursor.getColumnIndex("name"));
                record.mEventTime = cursor.getLong(cursor.getColumnIndex("time"));
                record.mSessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                record.mEventLogicId = cursor.getString(cursor.getColumnIndex("logic_id"));
                record.mSendTimely = cursor.getInt(cursor.getColumnIndex("send_timely")) == 1;
                String appVersion = cursor.getString(cursor.getColumnIndex("app_version"));
                record.mAppVersion = appVersion == null ? "" : appVersion;
                record.mOriginParams = record.transOriginParams(cursor.getString(cursor.getColumnIndex("params")));
                List<EventRecord> list = result.get(record.mAppVersion);
                if (list == null) {
                    list = new ArrayList<EventRecord>();
                    result.put(record.mAppVersion, list);
                }
                list.add(record);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * 全部删除成功才返回 true
     */
    public boolean delete(List<EventRecord> records) {
        StatDbHelper helper = StatDbHelper.getInstance();
        if (helper == null || records == null) {
            return false;
        }
        List<Long> ids = new ArrayList<Long>(records.size());
        for (EventRecord record : records) {
            ids.add((long) record.mEventId);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        return StatDbHelper.deleteByIds(db, StatDbHelper.TABLE_GENERAL, ids) == ids.size();
    }

    public void deleteAll() {
        StatDbHelper helper = StatDbHelper.getInstance();
        if (helper != null) {
            helper.getWritableDatabase().delete(StatDbHelper.TABLE_GENERAL, null, null);
        }
    }
}
