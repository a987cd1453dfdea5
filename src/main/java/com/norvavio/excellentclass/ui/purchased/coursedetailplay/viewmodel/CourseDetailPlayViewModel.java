/*
 * Fetches a course's chapter detail, download info, schedule and comments with HTTP GET requests
 * and publishes the parsed results through public LiveData fields that the UI observes. Each load
 * method copies the common parameters from Utils, adds its own, and on success parses the
 * response's "data" field with Gson; chapter detail and the filtered schedule chapters are also
 * written to DBManage. The schedule response is parsed on an AsyncTask that builds a title row
 * plus the schedule bean for the adapter, while the comment response is merged inline into one
 * adapter-ready list. The load methods do not depend on each other and can be called in any order;
 * most failure paths post null, so observers must accept null values.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.adapter.DataAdapter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseScheduleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailPlayViewModel extends AndroidViewModel {

    /**
     * Filled only by loadCourseData, and set to null when the request or its JSON parsing fails.
     */
    public MutableLiveData<CoursePlayBean> mData = new MutableLiveData<>();
    /**
     * Holds a two-item adapter list (a title row, then the schedule bean) from ChapterListTask;
     * loadScheduleData sets it to null on a network error.
     */
    public MutableLiveData<List<BaseBean>> mScheduleData = new MutableLiveData<>();
    /**
     * Adapter rows for the comment section, built by loadCommentData; it is null only on a network
     * error.
     */
    public MutableLiveData<List<BaseBean>> mCommentData = new MutableLiveData<>();
    /**
     * Carries the same filtered chapter list that is embedded in mScheduleData, so screens that
     * need only the chapters can observe this field alone.
     */
    public MutableLiveData<List<ChapterList>> mChapterListData = new MutableLiveData<>();
    public MutableLiveData<ChapterDownloadBean> mChapterDownloadListData = new MutableLiveData<>();

    public CourseDetailPlayViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadCourseData(String chapterId) {
        // The common parameters are copied into a new HashMap, so the per-request puts below never
        // modify the map that Utils returns.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("chapterId", chapterId);
        params.put("wpsSid", Utils.getWpsId(getApplication()));
        params.put("client", "2");
        params.put("isAuth", "2");
        params.put("stage", "1");
        params.put("resolution", "2");
        OkHttpUtils.get()
                .url("https://api.example/API_V2/course/chapter_detail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            Gson gson = new Gson();
                            CoursePlayBean bean = gson.fromJson(object.optString("data"), CoursePlayBean.class);
                            // The parsed bean is stored before it is posted; a null bean, as for
                            // an empty "data" string, still reaches the database call.
                            DBManage.getInstance().insertOrUpdateCoursePlayInfo(bean);
                            mData.postValue(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mData.postValue(null);
                        }
                    }
                });
    }

    /**
     * Requests the download information for a whole course, not for a single chapter.
     */
    public void loadChapterDownload(String courseId) {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("courseId", courseId);
        params.put("wpsSid", Utils.getWpsId(getApplication()));
        params.put("stage", "1");
        params.put("resolution", "2");
        OkHttpUtils.get()
                .url("https://api.example/API_V2/course/download")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mChapterDownloadListData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            Gson gson = new Gson();
                            // Only a malformed response body raises JSONException; if "data" is
                            // missing, optString yields an empty string and the posted value
                            // depends on how Gson handles that input.
                            mChapterDownloadListData.postValue(gson.fromJson(object.optString("data"), ChapterDownloadBean.class));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mChapterDownloadListData.postValue(null);
                        }
                    }
                });
    }

    public void loadScheduleData(String courseId) {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("courseId", courseId);
        params.put("wpsSid", Utils.getWpsId(getApplication()));
        params.put("position", "1");
        OkHttpUtils.get()
                .url("https://api.example/API_V2/course/schedule")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mScheduleData.postValue(null);
                        mChapterListData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Parsing and the database write are moved off the callback into
                        // ChapterListTask, and that task publishes the results.
                        new ChapterListTask().execute(response);
                    }
                });
    }

    /**
     * isAudio only controls whether the comment title row shows a comment button; it is not sent
     * to the server.
     */
    public void loadCommentData(String courseId, String wid, final boolean isAudio) {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("courseId", courseId);
        params.put("wpsSid", Utils.getWpsId(getApplication()));
        params.put("wid", wid);
        params.put("pageNo", "1");
        // Asks for the first page of up to 500 comments in one call, so no later pages are loaded.
        params.put("pageSize", "500");
        params.put("zid", "1");
        OkHttpUtils.get()
                .url("https://api.example/API_V2/comment/list/v2")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mCommentData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        List<BaseBean> commentList = new ArrayList<>();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Maps each teacher's userId to their role, and the same map is shared
                            // by every comment bean so rows can look up teacher authors.
                            Map<String, String> teacherMap = new HashMap<>();
                            JSONArray teacherList = object.getJSONObject("data").optJSONArray("teacherList");
                            if (teacherList != null && teacherList.length() > 0) {
                                for (int i = 0; i < teacherList.length(); i++) {
                                    JSONObject teacherObject = teacherList.optJSONObject(i);
                                    teacherMap.put(teacherObject.optString("userId"), teacherObject.optString("role"));
                                }
                            }
                            Gson gson = new Gson();
                            // Pinned comments come first and are the only ones flagged isTop.
                            JSONArray list = object.optJSONObject("data").optJSONArray("top");
                            if (list != null && list.length() > 0) {
                                for (int i = 0; i < list.length(); i++) {
                                    CourseDetailCommentBean commentBean = gson.fromJson(list.optString(i), CourseDetailCommentBean.class);
                                    commentBean.viewType = DataAdapter.VIEW_TYPE_COMMENT;
                                    commentBean.teacherMap = teacherMap;
                                    commentBean.isTop = true;
                                    commentList.add(commentBean);
                                }
                            }
                            List<BaseBean> selfList = new ArrayList<>();
                            JSONArray self = object.optJSONObject("data").optJSONArray("self");
                            if (self != null && self.length() > 0) {
                                for (int i = 0; i < self.length(); i++) {
                                    CourseDetailCommentBean commentBean = gson.fromJson(self.optString(i), CourseDetailCommentBean.class);
                                    commentBean.viewType = DataAdapter.VIEW_TYPE_COMMENT;
                                    commentBean.teacherMap = teacherMap;
                                    selfList.add(commentBean);
                                }
                            }
                            List<BaseBean> basicList = new ArrayList<>();
                            JSONArray basic = object.optJSONObject("data").optJSONArray("list");
                            if (basic != null && basic.length() > 0) {
                                for (int i = 0; i < basic.length(); i++) {
                                    CourseDetailCommentBean commentBean = gson.fromJson(basic.optString(i), CourseDetailCommentBean.class);
                                    commentBean.viewType = DataAdapter.VIEW_TYPE_COMMENT;
                                    commentBean.teacherMap = teacherMap;
                                    basicList.add(commentBean);
                                }
                            }
                            // The user's own comments are shown separately, so drop them from the general list
                            for (CourseDetailCommentBean commentBean : (List<CourseDetailCommentBean>) (List) selfList) {
                                basicList.remove(commentBean);
                            }
                            // The final order is pinned, then the user's own, then the remaining
                            // general comments. Example: 2 top, 1 self and 4 general comments, one
                            // of them equal to the self entry, give 2 + 1 + 3 = 6 rows and the
                            // subtitle "（6条）".
                            commentList.addAll(selfList);
                            commentList.addAll(basicList);

                            CourseDetailPlayVideoTitleBean titleBean = new CourseDetailPlayVideoTitleBean();
                            titleBean.title = "精选留言";
                            // The count is taken before the empty placeholder and the title row
                            // are added, so an empty result shows a count of 0.
                            titleBean.subTitle = "（" + commentList.size() + "条）";
                            titleBean.isComment = true;
                            titleBean.viewType = DataAdapter.VIEW_TYPE_CHAPTER_TITLE;
                            titleBean.hasCommentButton = isAudio;
                            // With no comments the list becomes [title, empty placeholder], which
                            // gives the adapter something to draw instead of a bare header.
                            if (commentList.size() == 0) {
                                EmptyCommentBean emptyBean = new EmptyCommentBean();
                                emptyBean.viewType = DataAdapter.VIEW_TYPE_EMPTY_COMMENT;
                                emptyBean.src = R.drawable.icon_empty_comment;
                                commentList.add(emptyBean);
                            }
                            // The title is inserted at index 0 last, so it heads the list whatever
                            // was appended before it.
                            commentList.add(0, titleBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs even after a JSONException, so a partly filled list, or an
                        // empty one with no title row, can be posted.
                        mCommentData.postValue(commentList);
                    }
                });
    }

    /**
     * Runs the schedule JSON parsing and the database insert on a background thread, then builds
     * the adapter rows in onPostExecute on the main thread.
     */
    private class ChapterListTask extends AsyncTask<String, Void, CourseScheduleBean> {

        @Override
        protected CourseScheduleBean doInBackground(String... strings) {
            CourseScheduleBean courseScheduleBean = null;
            if (strings.length > 0) {
                try {
                    JSONObject object = new JSONObject(strings[0]);
                    Gson gson = new Gson();
                    courseScheduleBean = gson.fromJson(object.optString("data"), CourseScheduleBean.class);
                    // Tags the schedule bean itself as the chapter-list row type, because it is
                    // placed directly into the adapter list below.
                    courseScheduleBean.viewType = DataAdapter.VIEW_TYPE_CHAPTER_LIST;
                    List<ChapterList> filterList = new ArrayList<>();
                    for (ChapterList chapterList : courseScheduleBean.getChapterList()) {
                        // Only chapters of type 2 are kept, and only these are stored and shown;
                        // the original list is replaced after the insert.
                        if (chapterList.getType() == 2) {
                            filterList.add(chapterList);
                        }
                    }
                    // Stores the filtered chapters under the course id from the response, not
                    // under the id passed to loadScheduleData.
                    DBManage.getInstance().insertChapterLists(filterList, courseScheduleBean.getCourseId());
                    courseScheduleBean.setChapterList(filterList);
                } catch (Exception e) {
                    e.printStackTrace();
                    courseScheduleBean = null;
                }
            }
            return courseScheduleBean;
        }

        @Override
        protected void onPostExecute(CourseScheduleBean courseScheduleBean) {
            super.onPostExecute(courseScheduleBean);
            // A null result posts nothing, so observers keep their previous values, unlike the
            // network-error path, which posts null to both fields.
            if (courseScheduleBean != null) {
                List<BaseBean> baseBeans = new ArrayList<>();
                CourseDetailPlayVideoTitleBean titleBean = new CourseDetailPlayVideoTitleBean();
                titleBean.title = "全部视频";
                // The episode count reflects the filtered list; for example, 3 chapters of type 2
                // out of 5 gives the subtitle "共3集".
                titleBean.subTitle = "共" + courseScheduleBean.getChapterList().size() + "集";
                titleBean.isComment = false;
                titleBean.viewType = DataAdapter.VIEW_TYPE_CHAPTER_TITLE;
                baseBeans.add(titleBean);
                baseBeans.add(courseScheduleBean);
                // postValue is used even though this runs on the main thread; the chapter list is
                // posted before the schedule rows.
                mChapterListData.postValue(courseScheduleBean.getChapterList());
                mScheduleData.postValue(baseBeans);
            }
        }
    }
}
