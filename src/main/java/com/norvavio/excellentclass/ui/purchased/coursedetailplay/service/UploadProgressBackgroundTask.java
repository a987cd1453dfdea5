/*
 * Uploads locally stored listening progress to the course record endpoint in the background and
 * writes that progress back into the local chapter tables. doInBackground reads every row of the
 * latest-media table and sends only audio course rows through uploadProgress, with type 1. A row
 * is deleted only when the server responds, so rows whose upload fails or is skipped stay for a
 * later run. The uuid field groups uploads into one learning session per course.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

public class UploadProgressBackgroundTask extends AsyncTask<Void, Void, Void> {

    /**
     * Sent as learnId and replaced whenever the course changes between uploads, so consecutive
     * rows of one course share an id.
     */
    private String uuid = UUID.randomUUID().toString();
    private Context context;
    private String mCourseId = null;

    public UploadProgressBackgroundTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Cursor cursor = null;
        try {
            cursor = DBManage.getInstance().getAllLatestMedia();
            // The cursor is closed in finally even if reading a row throws; an exception ends the
            // whole loop, not just the current row.
            if (cursor != null) while (cursor.moveToNext()) {
                String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
                String chapterId = cursor.getString(cursor.getColumnIndex("chapterId"));
                long progress = cursor.getLong(cursor.getColumnIndex("progress"));
                int learnSeconds = cursor.getInt(cursor.getColumnIndex("learnSeconds"));
                String audioType = cursor.getString(cursor.getColumnIndex("audioType"));
                // Other audio types are read but neither uploaded nor deleted.
                switch (audioType) {
                    case "audio_course_type":
                        uploadProgress(courseId, chapterId, progress, learnSeconds, 1);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    void uploadProgress(final String courseId, final String chapterId, long progress, int learnSeconds, int type) {
        // Each early return leaves the row in the table, so it can be uploaded on a later run.
        if (!Utils.isNetConnect(context)) {
            return;
        }
        if (!Utils.isLogin()) {
            return;
        }
        if (Utils.isStrEmpty(courseId)) return;
        if (Utils.isStrEmpty(chapterId)) return;
        // E.g. rows for courses A, A, B: the two A uploads share one learnId, and B gets a fresh
        // one.
        if (mCourseId == null) {
            mCourseId = courseId;
        }
        if (!mCourseId.equals(courseId)) {
            mCourseId = courseId;
            uuid = UUID.randomUUID().toString();
        }
        int checkChapterIsFinish = DBManage.getInstance().checkChapterIsFinish(courseId, chapterId);
        Map<String, String> urlParams = new HashMap<>(Utils.createCommonParams(context));
        urlParams.put("chapterId", chapterId);
        urlParams.put("isFinished", String.valueOf(checkChapterIsFinish));
        // Stored progress is in milliseconds and is sent as whole seconds, e.g. 65432 becomes 65.
        urlParams.put("seconds", String.valueOf(progress / 1000));
        urlParams.put("learnSeconds", String.valueOf(learnSeconds));
        urlParams.put("wpsSid", Utils.getWpsId(context));
        urlParams.put("type", String.valueOf(type));
        urlParams.put("learnId", uuid);
        urlParams.put("sourcePageElement", "courseDetailActivity");

        //渠道号统计
        urlParams.put("entryFrom", Utils.getChannelNumAll(context));

        // The request runs with a callback, so the local saves below do not wait for it; errors
        // are ignored and the row is kept.
        OkHttpUtils.post().url("https://edu-api.example/API_V2/course/record").params(urlParams).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s) {
                // Deletion happens only after a response, and the captured ids pick out which row
                // to remove.
                DBManage.getInstance().deleteLatestMediaById(courseId, chapterId);
            }
        });
        CoursePlayBean preChapterInfo = DBManage.getInstance().getCoursePlayInfo(courseId, chapterId);
        if (preChapterInfo != null) {
            // This save may be overwritten by the one below, which writes the same progress again
            // with the chapter list's canTry value.
            DBManage.getInstance().saveChapterProgress(courseId, chapterId, (int) progress, preChapterInfo.getCanTry(), checkChapterIsFinish);
        }
       ChapterList chapterListById = DBManage.getInstance().getChapterListById(courseId, chapterId);
        if (chapterListById != null) {
            DBManage.getInstance().saveChapterProgress(courseId, chapterId, (int) progress, chapterListById.getCanTry(), checkChapterIsFinish);
        } else {
            // With no chapter list entry, canTry is stored as 1.
            DBManage.getInstance().saveChapterProgress(courseId, chapterId, (int) progress, 1, checkChapterIsFinish);
        }
    }

}
