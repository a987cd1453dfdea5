package com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioBasicAttribute;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioDataSource;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads a course audio chapter for the audio service: course/chapter_detail when online, the
 * stored play info otherwise. Results arrive on the main thread.
 */
public class DefaultAudioSourceImp implements AudioDataSource {
    private final Context context;

    public DefaultAudioSourceImp(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void getAudioDetailInfo(String audioType, String albumId, String mediaId,
                                   OnAudioInfoListener<AudioBasicAttribute> listener) {
        if (!Utils.isNetConnectNoMsg(context)) {
            String courseId = TextUtils.isEmpty(albumId) ? DBManage.getInstance().getCourseIdFromChapterList(mediaId) : albumId;
            CoursePlayBean bean = DBManage.getInstance().getCoursePlayInfo(courseId, mediaId);
            if (bean == null) {
                listener.onFailed(new IllegalStateException("no local data for " + mediaId));
            } else {
                listener.onComplete(bean.createAudioInfo());
            }
            return;
        }
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(context));
        params.put("chapterId", mediaId);
        params.put("wpsSid", Utils.getWpsId(context));
        params.put("client", "3");
        params.put("isAuth", "2");
        params.put("stage", "1");
        params.put("resolution", "2");
        OkHttpUtils.get().url("https://course-api.example/API_V2/course/chapter_detail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailed(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            CoursePlayBean bean = new Gson().fromJson(new JSONObject(response).optString("data"), CoursePlayBean.class);
                            if (bean == null) {
                                listener.onFailed(new IllegalStateException("no chapter " + mediaId));
                                return;
                            }
                            DBManage.getInstance().insertOrUpdateCoursePlayInfo(bean);
                            listener.onComplete(bean.createAudioInfo());
                        } catch (Exception e) {
                            listener.onFailed(e);
                        }
                    }
                });
    }
}
