/*
 * Loads a list of course categories and the user's member record, and exposes each through its own
 * LiveData field. loadCourseTableData parses the data array into a list of CourseTableBean.
 * checkAccountMember repeats UserCenterViewModel's member request, including caching the member
 * JSON under loginUserAccountMember on code 1, so both view models write the same preference key.
 * Results are published with postValue. Network errors and responses that fail to parse post
 * nothing, so observers keep their previous value.
 */
package com.norvavio.excellentclass.ui.usercenter;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.AccountMember;
import com.norvavio.excellentclass.course.view.CourseTableBean;
import com.norvavio.excellentclass.mvpsupport.BaseModel;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class VipCenterViewModel extends ViewModel {

    private MutableLiveData<BaseModel<List<CourseTableBean>>> courseTableData = new MutableLiveData<>();
    private MutableLiveData<BaseModel<AccountMember>> memberData = new MutableLiveData<>();

    public MutableLiveData<BaseModel<List<CourseTableBean>>> getCourseTableData() {
        return courseTableData;
    }

    public MutableLiveData<BaseModel<AccountMember>> getMemberData() {
        return memberData;
    }

    public void loadCourseTableData(String wpsSid) {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        // Copies the common parameters into a new map before adding wpsSid, leaving the map
        // returned by createCommonParams unchanged.
        params.put("wpsSid", wpsSid);
        OkHttpUtils.get()
                .params(params)
                .url("https://courses.example/API_V2/course/category/list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        BaseModel<List<CourseTableBean>> baseModel = new BaseModel<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            baseModel.code = jsonObject.optInt("code");
                            baseModel.msg = jsonObject.optString("msg");
                            // The anonymous TypeToken subclass keeps the generic
                            // List<CourseTableBean> type at runtime, which a plain class literal
                            // cannot express, so the array becomes typed beans.
                            Type type = new TypeToken<List<CourseTableBean>>() {
                            }.getType();
                            baseModel.data = GsonUtils.getType(jsonObject.optJSONArray("data"), type);
                            // Posted only when parsing reached this line. Any exception above is
                            // printed and skips the post.
                            courseTableData.postValue(baseModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public void checkAccountMember(String wpsSid) {
        Map<String, String> params = Utils.createCommonParams(WpsApp.getApplication());
        // The sid is sent as a wps_sid cookie header rather than as a parameter, so the common map
        // is passed on without changes.
        OkHttpUtils.get().url("https://courses.example/API_V2/vip/user/info")
                .params(params)
                .addHeader("Cookie", "wps_sid=" + wpsSid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            BaseModel<AccountMember> baseModel = new BaseModel<>();
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            baseModel.code = code;
                            baseModel.msg = object.optString("msg");
                            baseModel.data = GsonUtils.getBean(object.optJSONObject("data"), AccountMember.class);
                            // Posted before the caching step and for every code, so observers see
                            // failures reported by the server as well.
                            memberData.postValue(baseModel);
                            // Only code 1 saves the data object string. A missing data object
                            // makes toString throw, which the empty catch swallows after the post
                            // has already gone out.
                            if (object.optInt("code") == 1) {
                                JSONObject data = object.optJSONObject("data");
                                SharedPreferencesUtil.saveString(WpsApp.getApplication(), "loginUserAccountMember", data.toString());
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
