package com.norvavio.excellentclass.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterProgressBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.RecentWatchData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's local database: downloads (running and finished), chapter progress, stored chapter
 * details and chapter lists, unsent learning progress, the last media played and the search
 * history. All values go in as query arguments.
 */
public class DBManage {
    private static final String DOWNLOADING = "downloading";
    private static final String FINISH = "download_finish";
    private static final String PROGRESS = "chapter_progress";
    private static final String PLAY_INFO = "course_play_info";
    private static final String CHAPTER = "chapter_list";
    private static final String LATEST = "latest_media";
    private static final String RECENT = "recent_watch";
    private static final String HISTORY = "search_history";
    private static final String BY_COURSE_CHAPTER = "courseId=? AND chapterId=?";
    private static volatile DBManage instance;
    private final SQLiteDatabase db;
    private final Gson gson = new Gson();

    private DBManage(Context context) {
        db = new Helper(context).getWritableDatabase();
    }

    public static DBManage getInstance() {
        if (instance == null) {
            synchronized (DBManage.class) {
                if (instance == null) {
                    instance = new DBManage(WpsApp.getApplication());
                }
            }
        }
        return instance;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "excellentclass.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + DOWNLOADING + " (videoUrl TEXT PRIMARY KEY, courseId TEXT, title TEXT, des TEXT,"
                    + " imageUrl TEXT, videoId TEXT, videoTitle TEXT, content TEXT, videoLength INTEGER, mediaType INTEGER,"
                    + " ord INTEGER, status INTEGER, progress INTEGER, expirationDate INTEGER)");
            db.execSQL("CREATE TABLE " + FINISH + " (videoId TEXT PRIMARY KEY, courseId TEXT, courseTitle TEXT, imageUrl TEXT,"
                    + " title TEXT, videoUrl TEXT, content TEXT, courseLength INTEGER, mediaType INTEGER, ord INTEGER,"
                    + " expirationDate INTEGER)");
            db.execSQL("CREATE TABLE " + PROGRESS + " (courseId TEXT, chapterId TEXT, playLength INTEGER, canTry INTEGER,"
                    + " isFinish INTEGER, PRIMARY KEY (courseId, chapterId))");
            db.execSQL("CREATE TABLE " + PLAY_INFO + " (courseId TEXT, chapterId TEXT, data TEXT, PRIMARY KEY (courseId, chapterId))");
            db.execSQL("CREATE TABLE " + CHAPTER + " (courseId TEXT, chapterId TEXT, ord INTEGER, data TEXT,"
                    + " PRIMARY KEY (courseId, chapterId))");
            db.execSQL("CREATE TABLE " + LATEST + " (courseId TEXT, chapterId TEXT, progress INTEGER, learnSeconds INTEGER,"
                    + " audioType TEXT, PRIMARY KEY (courseId, chapterId))");
            db.execSQL("CREATE TABLE " + RECENT + " (id INTEGER PRIMARY KEY, courseId TEXT, chapterId TEXT, teacherName TEXT,"
                    + " teacherImg TEXT, title TEXT, subTitle TEXT, duration INTEGER, mediaType INTEGER, audioType TEXT)");
            db.execSQL("CREATE TABLE " + HISTORY + " (keyword TEXT PRIMARY KEY, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private void replace(String table, ContentValues values) {
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private Cursor query(String table, String selection, String... args) {
        return db.query(table, null, selection, args, null, null, null);
    }

    private static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static int num(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    private static long lng(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }

    // ---- downloading ----

    public void saveDownloading(DownloadingBean bean) {
        ContentValues v = new ContentValues();
        v.put("videoUrl", bean.videoUrl);
        v.put("courseId", bean.courseId);
        v.put("title", bean.title);
        v.put("des", bean.des);
        v.put("imageUrl", bean.imageUrl);
        v.put("videoId", bean.videoId);
        v.put("videoTitle", bean.videoTitle);
        v.put("content", bean.content);
        v.put("videoLength", bean.videoLength);
        v.put("mediaType", bean.mediaType);
        v.put("ord", bean.order);
        v.put("status", bean.status);
        v.put("progress", bean.progress);
        v.put("expirationDate", bean.expirationDate);
        replace(DOWNLOADING, v);
    }

    public void deleteDownloading(String url) {
        db.delete(DOWNLOADING, "videoUrl=?", new String[]{url});
    }

    private ArrayList<DownloadingBean> downloading(String selection, String... args) {
        ArrayList<DownloadingBean> list = new ArrayList<>();
        try (Cursor c = db.query(DOWNLOADING, null, selection, args, null, null, "courseId, ord")) {
            while (c.moveToNext()) {
                DownloadingBean b = new DownloadingBean();
                b.videoUrl = str(c, "videoUrl");
                b.courseId = str(c, "courseId");
                b.title = str(c, "title");
                b.des = str(c, "des");
                b.imageUrl = str(c, "imageUrl");
                b.videoId = str(c, "videoId");
                b.videoTitle = str(c, "videoTitle");
                b.content = str(c, "content");
                b.videoLength = num(c, "videoLength");
                b.mediaType = num(c, "mediaType");
                b.order = num(c, "ord");
                b.status = num(c, "status");
                b.progress = num(c, "progress");
                b.expirationDate = lng(c, "expirationDate");
                list.add(b);
            }
        }
        return list;
    }

    public ArrayList<DownloadingBean> getDownloadingList() {
        return downloading(null);
    }

    /** The course's downloading rows keyed by chapter id. */
    public HashMap<String, DownloadingBean> getDownloadingVideoMapById(String courseId) {
        HashMap<String, DownloadingBean> map = new HashMap<>();
        for (DownloadingBean b : downloading("courseId=?", courseId)) {
            map.put(b.videoId, b);
        }
        return map;
    }

    public DownloadingBean getDownLoadingVideoById(String videoId) {
        ArrayList<DownloadingBean> list = downloading("videoId=?", videoId);
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- download_finish ----

    public void insertDownloadFinishVideo(DownloadFinishVideoBean bean) {
        ContentValues v = new ContentValues();
        v.put("videoId", bean.videoId);
        v.put("courseId", bean.courseId);
        v.put("courseTitle", bean.courseTitle);
        v.put("imageUrl", bean.imageUrl);
        v.put("title", bean.title);
        v.put("videoUrl", bean.videoUrl);
        v.put("content", bean.content);
        v.put("courseLength", bean.courseLength);
        v.put("mediaType", bean.mediaType);
        v.put("ord", bean.order);
        v.put("expirationDate", bean.expirationDate);
        replace(FINISH, v);
    }

    /** Finished rows with the study state taken from chapter_progress. */
    private ArrayList<DownloadFinishVideoBean> finished(String selection, String... args) {
        ArrayList<DownloadFinishVideoBean> list = new ArrayList<>();
        String sql = "SELECT f.*, p.playLength, p.isFinish FROM " + FINISH + " f LEFT JOIN " + PROGRESS
                + " p ON p.courseId = f.courseId AND p.chapterId = f.videoId"
                + (selection == null ? "" : " WHERE " + selection) + " ORDER BY f.courseId, f.ord";
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                DownloadFinishVideoBean b = new DownloadFinishVideoBean();
                b.videoId = str(c, "videoId");
                b.courseId = str(c, "courseId");
                b.courseTitle = str(c, "courseTitle");
                b.imageUrl = str(c, "imageUrl");
                b.title = str(c, "title");
                b.videoUrl = str(c, "videoUrl");
                b.content = str(c, "content");
                b.courseLength = num(c, "courseLength");
                b.mediaType = num(c, "mediaType");
                b.order = num(c, "ord");
                b.expirationDate = lng(c, "expirationDate");
                b.studyCourseLength = lng(c, "playLength");
                b.studyStatus = num(c, "isFinish") == 1 ? 1 : b.studyCourseLength > 0 ? 2 : 0;
                list.add(b);
            }
        }
        return list;
    }

    public ArrayList<DownloadFinishVideoBean> getDownloadFinishVideos(String courseId) {
        return finished("f.courseId=?", courseId);
    }

    /** Every finished row, ordered by course. */
    public ArrayList<DownloadFinishVideoBean> getAllDownloadFinishVideos() {
        return finished(null);
    }

    /** The course's finished rows keyed by chapter id. */
    public HashMap<String, DownloadFinishVideoBean> getDownloadFinishVideoById(String courseId) {
        HashMap<String, DownloadFinishVideoBean> map = new HashMap<>();
        for (DownloadFinishVideoBean b : getDownloadFinishVideos(courseId)) {
            map.put(b.videoId, b);
        }
        return map;
    }

    public DownloadFinishVideoBean getDownloadFinishVideoByVideoId(String videoId) {
        ArrayList<DownloadFinishVideoBean> list = finished("f.videoId=?", videoId);
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean isHaveDownloadFinishVideo(String courseId, String chapterId) {
        return !finished("f.courseId=? AND f.videoId=?", courseId, chapterId).isEmpty();
    }

    public void deleteDownloadFinishVideo(String courseId, String videoId) {
        db.delete(FINISH, "courseId=? AND videoId=?", new String[]{courseId, videoId});
    }

    // ---- chapter_progress ----

    public void saveChapterProgress(String courseId, String chapterId, int playLength, int canTry, int isFinish) {
        ContentValues v = new ContentValues();
        v.put("courseId", courseId);
        v.put("chapterId", chapterId);
        v.put("playLength", playLength);
        v.put("canTry", canTry);
        v.put("isFinish", isFinish);
        replace(PROGRESS, v);
    }

    /** Never null: a chapter without a row has no progress. */
    public ChapterProgressBean loadChapterProgress(String courseId, String chapterId) {
        ChapterProgressBean bean = new ChapterProgressBean();
        try (Cursor c = query(PROGRESS, BY_COURSE_CHAPTER, courseId, chapterId)) {
            if (c.moveToFirst()) {
                bean.playLength = num(c, "playLength");
                bean.canTry = num(c, "canTry");
                bean.isFinish = num(c, "isFinish");
            }
        }
        return bean;
    }

    public int checkChapterIsFinish(String courseId, String chapterId) {
        return loadChapterProgress(courseId, chapterId).isFinish;
    }

    // ---- course_play_info ----

    public void insertOrUpdateCoursePlayInfo(CoursePlayBean bean) {
        if (bean == null) return;
        ContentValues v = new ContentValues();
        v.put("courseId", bean.getCourseId());
        v.put("chapterId", bean.getChapterId());
        v.put("data", gson.toJson(bean));
        replace(PLAY_INFO, v);
    }

    public CoursePlayBean getCoursePlayInfo(String courseId, String chapterId) {
        try (Cursor c = query(PLAY_INFO, BY_COURSE_CHAPTER, courseId, chapterId)) {
            return c.moveToFirst() ? gson.fromJson(str(c, "data"), CoursePlayBean.class) : null;
        }
    }

    public boolean checkCoursePlayInfoExists(String courseId, String chapterId) {
        try (Cursor c = query(PLAY_INFO, BY_COURSE_CHAPTER, courseId, chapterId)) {
            return c.moveToFirst();
        }
    }

    // ---- chapter_list ----

    public void insertChapterLists(List<ChapterList> list, String courseId) {
        if (list == null) return;
        db.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                ContentValues v = new ContentValues();
                v.put("courseId", courseId);
                v.put("chapterId", list.get(i).getId());
                v.put("ord", i);
                v.put("data", gson.toJson(list.get(i)));
                replace(CHAPTER, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private List<ChapterList> chapters(String selection, String... args) {
        List<ChapterList> list = new ArrayList<>();
        try (Cursor c = db.query(CHAPTER, null, selection, args, null, null, "ord")) {
            while (c.moveToNext()) {
                list.add(gson.fromJson(str(c, "data"), ChapterList.class));
            }
        }
        return list;
    }

    public ChapterList getChapterListById(String courseId, String chapterId) {
        List<ChapterList> list = chapters(BY_COURSE_CHAPTER, courseId, chapterId);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ChapterList> getChapterListArray(String courseId) {
        return chapters("courseId=?", courseId);
    }

    public String getCourseIdFromChapterList(String chapterId) {
        try (Cursor c = query(CHAPTER, "chapterId=?", chapterId)) {
            return c.moveToFirst() ? str(c, "courseId") : null;
        }
    }

    // ---- latest_media: progress not yet sent to the server ----

    public void updateLatestMediaProgress(String courseId, String chapterId, long progress, int learnSeconds, String audioType) {
        ContentValues v = new ContentValues();
        v.put("courseId", courseId);
        v.put("chapterId", chapterId);
        v.put("progress", progress);
        v.put("learnSeconds", learnSeconds);
        v.put("audioType", audioType);
        replace(LATEST, v);
    }

    /** Columns courseId, chapterId, progress, learnSeconds, audioType; the caller closes it. */
    public Cursor getAllLatestMedia() {
        return query(LATEST, null);
    }

    public void deleteLatestMediaById(String courseId, String chapterId) {
        db.delete(LATEST, BY_COURSE_CHAPTER, new String[]{courseId, chapterId});
    }

    // ---- recent_watch: a single row ----

    public void updateRecentWatchMedia(String albumId, String mediaId, String artistName, String iconUri, String title,
                                       String subTitle, long duration, int mediaType, String audioType) {
        ContentValues v = new ContentValues();
        v.put("id", 0);
        v.put("courseId", albumId);
        v.put("chapterId", mediaId);
        v.put("teacherName", artistName);
        v.put("teacherImg", iconUri);
        v.put("title", title);
        v.put("subTitle", subTitle);
        v.put("duration", duration);
        v.put("mediaType", mediaType);
        v.put("audioType", audioType);
        replace(RECENT, v);
    }

    /** Never null; with nothing recorded every field is empty. */
    public RecentWatchData getRecentWatchData() {
        RecentWatchData data = new RecentWatchData();
        try (Cursor c = query(RECENT, null)) {
            if (c.moveToFirst()) {
                data.courseId = str(c, "courseId");
                data.chapterId = str(c, "chapterId");
                data.teacherName = str(c, "teacherName");
                data.teacherImg = str(c, "teacherImg");
                data.title = str(c, "title");
                data.subTitle = str(c, "subTitle");
                data.duration = lng(c, "duration");
                data.mediaType = num(c, "mediaType");
                data.audioType = str(c, "audioType");
            }
        }
        return data;
    }

    public void deleteAllRecentData() {
        db.delete(RECENT, null, null);
    }

    // ---- search_history ----

    public void insertHistoryItem(String keyword, long time) {
        ContentValues v = new ContentValues();
        v.put("keyword", keyword);
        v.put("time", time);
        replace(HISTORY, v);
    }

    /** Keywords, newest first. */
    public List<String> getHistoryItemList() {
        List<String> list = new ArrayList<>();
        try (Cursor c = db.query(HISTORY, null, null, null, null, null, "time DESC")) {
            while (c.moveToNext()) {
                list.add(str(c, "keyword"));
            }
        }
        return list;
    }

    public void clearAllSearchHistory() {
        db.delete(HISTORY, null, null);
    }
}
