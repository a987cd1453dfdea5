package com.velberia.support.stat.logic.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velberia.support.stat.config.FrequentAgent;

import java.util.List;

/**
 * 统计库本地数据库：普通事件、计数事件、异常记录三张表
 */
public class StatDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "velberia_stat.db";
    public static final int DB_VERSION = 1;

    public static final String TABLE_GENERAL = "event_general";
    public static final String TABLE_COUNT = "event_count";
    public static final String TABLE_EXCEPTION = "exception";

    // 单条 IN 语句中的最大参数个数
    private static final int MAX_ARGS = 500;

    private static StatDbHelper sInstance;
    private final Context mContext;

    private StatDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * 未初始化（没有 config 或 context）时返回 null。The database belongs to the context of the
     * config given to StatAgent.init, and follows it when init is called with another one.
     */
    public static synchronized StatDbHelper getInstance() {
        if (FrequentAgent.mConf == null || FrequentAgent.mConf.getContext() == null) {
            return sInstance;
        }
        Context context = FrequentAgent.mConf.getContext().getApplicationContext() == null
                ? FrequentAgent.mConf.getContext() : FrequentAgent.mConf.getContext().getApplicationContext();
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new StatDbHelper(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GENERAL + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT, time INTEGER, "
                + "session_id TEXT, logic_id TEXT, send_timely INTEGER, app_version TEXT, params TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_COUNT + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, count INTEGER, time INTEGER, "
                + "session_id TEXT, logic_id TEXT, app_version TEXT, params TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EXCEPTION + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, app_version TEXT, time INTEGER, "
                + "thread TEXT, message TEXT, stack TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * DELETE ... WHERE _id IN (?,...)，返回删除的行数
     */
    static int deleteByIds(SQLiteDatabase db, String table, List<Long> ids) {
        int deleted = 0;
        for (int start = 0; start < ids.size(); start += MAX_ARGS) {
            int end = Math.min(ids.size(), start + MAX_ARGS);
            String[] args = new String[end - start];
            StringBuilder in = new StringBuilder();
            for (int i = start; i < end; i++) {
                in.append(i == start ? "?" : ",?");
                args[i - start] = String.valueOf(ids.get(i));
            }
            deleted += db.delete(table, "_id IN (" + in + ")", args);
        }
        return deleted;
    }
}
