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
 * 计数事件表 event_count：同一会话、同一版本下的同名事件只占一行，count 累加
 */
public class EventCountDao {

    private EventCountDao() {
    }

    private static final class InstanceHolder {
        public static EventCountDao sInstance = new EventCountDao();
    }

    public static EventCountDao getInstance() {
        return InstanceHolder.sInstance;
    }

    public synchronized boolean insert(EventRecord record) {
        StatDbHelper helper = StatDbHelper.getInstance();
        if (helper == null || record == null) {
            return false;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            String[] args = new String[]{String.valueOf(record.mEventName),
                    String.valueOf(record.mAppVersion), String.valueOf(record.mSessionId)};
            Cursor cursor = db.rawQuery("SELECT _id FROM " + StatDbHelper.TABLE_COUNT
                    + " WHERE name = ? AND app_version = ? AND session_id = ? LIMIT 1", args);
            long id = -1;
            try {
                if (cursor.moveToFirst()) {
                    id = cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
            if (id != -1) {
                db.execSQL("UPDATE " + StatDbHelper.TABLE_COUNT + " SET count = count + 1, time = ? WHERE _id = ?",
                        new Object[]{record.mEventTime, id});
                return true;
            }
            ContentValues values = new ContentValues();
            values.put("name", record.mEventName);
            values.put("count", 1);
            values.put("time", record.mEventTime);
            values.put("session_id", record.mSessionId);
            values.put("logic_id", record.mEventLogicId);
            values.put("app_version", record.mAppVersion);
            values.put("params", record.getJsonParam().toString());
            return db.insert(StatDbHelper.TABLE_COUNT, null, values) != -1;
        } catch (Exception e) {
            LogUtil.e("insert count event error:{}", e.getMessage());
            return false;
        }
    }

    /**
     * 按写入顺序读取最多 limit 条，以应用版本分组（不会返回 null）
     */
    public Map<String, List<EventRecord>> getEventCountList(int limit) {
        Map<String, List<EventRecord>> result = new LinkedHashMap<String, List<EventRecord>>();
        StatDbHelper helper = StatDbHelper.getInstance();
        if (helper == null) {
            return result;
        }
        Cursor cursor = helper.getReadableDatabase().query(StatDbHelper.TABLE_COUNT, null,
                null, null, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                EventRecord record = new EventRecord();
                record.mEventType = EventType.COUNT;
                record.mEventId = cursor.getInt(cursor.getColumnIndex("_id"));
                record.mEventName = cursor.getString(cursor.getColumnIndex("name"));
                record.mEventCount = cursor.getInt(cursor.getColumnIndex("count"));
                record.mEventTime = cursor.getLong(cursor.getColumnIndex("time"));
                record.mSessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                record.mEventLogicId = cursor.getString(cursor.getColumnIndex("logic_id"));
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
    public synchronized boolean delete(List<EventRecord> records) {
        StatDbHelper helper = StatDbHelper.getInstance();
        if (helper == null || records == null) {
            return false;
        }
        List<Long> ids = new ArrayList<Long>(records.size());
        for (EventRecord record : records) {
            ids.add((long) record.mEventId);
        }
        return StatDbHelper.deleteByIds(helper.getWritableDatabase(), StatDbHelper.TABLE_COUNT, ids) == ids.size();
    }

    public synchronized void deleteAll() {
        StatDbHelper helper = StatDbHelper.getInstance();
        if (helper != null) {
            helper.getWritableDatabase().delete(StatDbHelper.TABLE_COUNT, null, null);
        }
    }
}
