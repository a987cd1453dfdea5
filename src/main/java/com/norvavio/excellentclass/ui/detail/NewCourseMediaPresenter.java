/*
 * Presenter that requests a chapter's play details from the course API and passes the parsed
 * result to its view. loadMedia builds the query, OkHttpUtils performs the GET asynchronously, and
 * the callback either posts the data to the main thread or shows a failure toast. Both callbacks
 * check for a missing view before touching it.
 */
package com.norvavio.excellentclass.ui.detail;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.ui.detail.model.Result;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class NewCourseMediaPresenter extends BasePresenter<NewCourseMediaContract.View> implements NewCourseMediaContract, LifecycleObserver {
    public NewCourseMediaPresenter(NewCourseMediaContract.View view) {
        super(view);
    }

    @Override
    public void loadMedia(@NonNull String chapterId) {
        // The common parameters are copied into a new map, so the chapter-specific entries below
        // are added only to this request.
        Map<String,String> params = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        params.put("chapterId", chapterId);
        params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
        params.put("isAuth", String.valueOf(2));
        params.put("stage", String.valueOf(1));
        params.put("resolution", String.valueOf(2));
        params.put("isShow", "1");
        params.put("nextByNext", "true");

        String url = "https://api.example/API_V2/course/chapter_detail";

        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView() == null)
                            return;
                        Utility.showToast(getView().getContext(), "请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // An anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a Result of CoursePlayBean rather than a raw map.
                        Type type = new TypeToken<Result<CoursePlayBean>>() {
                        }.getType();
                        Result<CoursePlayBean> mResultData = GsonUtils.getInstance()
                                .fromJson(response, type);
                        // The view may already be gone when the response arrives.
                        if (getView() == null)
                            return;
                        // Code 1 means success; any other code is shown as a failure toast.
                        if (mResultData.getCode() == 1) {
                            // The view update is posted to the main thread handler, so
                            // onInflateCourseDetail runs on the UI thread.
                            Utility.getMainThreadHandler().post(() -> {
                                getView().onInflateCourseDetail(mResultData.data);
                            });

                        } else {
                            Utility.showToast(getView().getContext(), "请求失败");
                        }
                    }
                });

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void clearStatus() {

    }
}
