/*
 * Supplies chapter playback details to the UI through one LiveData, choosing between the network
 * and local databases. With a connection it requests the chapter from the course API. Offline it
 * tries saved play info, then a finished download record, and posts null when neither gives data.
 * Every path posts a result, so observers must treat null as "nothing available". postValue lets
 * the network callback deliver from any thread.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterProgressBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailDataViewModel extends AndroidViewModel {

    /**
     * Holds the latest result of loadCourseData, including null on any failure; observers get it
     * through getCourseDetailLiveData.
     */
    private MutableLiveData<CoursePlayBean> mData = new MutableLiveData<>();

    public CourseDetailDataViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<CoursePlayBean> getCourseDetailLiveData() {
        return mData;
    }

    public void loadCourseData(String courseId, String chapterId) {
        //有网加载远程,没网加载本地
        if (Utils.isNetConnectNoMsg(getApplication())) {
            // The connection check picks the source; the database is never consulted when online,
            // even if the request later fails.
            loadDataFromRemote(chapterId);
        } else {
            // A saved record can exist yet still load as null, so the download table is tried in
            // both cases.
            if (DBManage.getInstance().checkCoursePlayInfoExists(courseId, chapterId)) {
                CoursePlayBean coursePlayBean = DBManage.getInstance().getCoursePlayInfo(courseId, chapterId);
                if (coursePlayBean != null) {
                    mData.postValue(coursePlayBean);
                } else { //未获得远程数据,尝试从下载库得到数据
                    setDataFromDownloadFinishBean(courseId, chapterId);
                }
            } else { //无本地数据,尝试从下载库得到数据
                if (DBManage.getInstance().isHaveDownloadFinishVideo(courseId, chapterId)) {
                    setDataFromDownloadFinishBean(courseId, chapterId);
                } else {
                    mData.postValue(null);
                }
            }
        }
    }

    //由下载库包装CourseDetail并回设给UI
    private void setDataFromDownloadFinishBean(String courseId, String chapterId) {
        // Builds a play bean from a finished download record plus saved progress; posts null if no
        // download matches the chapter id.
        CoursePlayBean coursePlayBean = new CoursePlayBean();
        DownloadFinishVideoBean bean = DBManage.getInstance().getDownloadFinishVideoByVideoId(chapterId);
        if (bean == null) {
            mData.postValue(null);
            return;
        }
        //从播放库中获取播放进度
        ChapterProgressBean progressBean = DBManage.getInstance().loadChapterProgress(courseId, chapterId);
        // Progress and length are stored in units 1000 times finer than the bean's, so both are
        // divided by 1000; for example 125000 becomes 125.
        coursePlayBean.setPlayLength(progressBean.playLength / 1000);
        coursePlayBean.setIsFinished(progressBean.isFinish);

        coursePlayBean.setChapterTitle(bean.title);
        // The download record holds only one title, so it fills both the chapter title and the
        // course name.
        coursePlayBean.setCourseName(bean.title);
        coursePlayBean.setMediaLength(bean.courseLength / 1000);
        coursePlayBean.setMediaUrl(bean.videoUrl);
        coursePlayBean.setMediaType(bean.mediaType);
        coursePlayBean.setContent(bean.content);
        coursePlayBean.setChapterId(chapterId);
        coursePlayBean.setCourseId(courseId);
        mData.postValue(coursePlayBean);
    }

    private void loadDataFromRemote(String chapterId) {
        // Copies the common parameters into a new mutable map before adding the chapter-specific
        // ones; the course id is not sent, only the chapter id.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("chapterId", chapterId);
        params.put("wpsSid", Utils.getWpsId(getApplication()));
        params.put("client", "3");
        params.put("isAuth", "2");
        params.put("stage", "1");
        params.put("resolution", "2");
        OkHttpUtils.get().url("https://course-api.example/API_V2/course/chapter_detail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure posts null, the same signal the offline paths use for
                        // no data.
                        mData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            Gson gson = new Gson();
                            // Only the "data" field of the response is parsed into the bean;
                            // invalid JSON falls to the catch below and posts null.
                            CoursePlayBean bean = gson.fromJson(result.optString("data"), CoursePlayBean.class);
                            mData.postValue(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mData.postValue(null);
                        }
                    }
                });
    }
}
