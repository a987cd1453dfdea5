package com.norvavio.excellentclass.usercenter;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.mvpsupport.BaseModel;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class UserCenterViewModel extends ViewModel {

    private MutableLiveData<BaseModel<UserCenterBean>> liveData = new MutableLiveData<>();
    private MutableLiveData<BaseModel<Integer>> vipCardLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseModel<Integer>> getVipCardLiveData() {
        return vipCardLiveData;
    }

    public MutableLiveData<BaseModel<UserCenterBean>> getLiveData() {
        return liveData;
    }

    public void loadUserCenterData(String wpsId) {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        params.put("wpsSid", wpsId);
        OkHttpUtils.get()
                .params(params)
                .url("https://api.course.example/API_V2/my/learn")
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {

                             }

                             @Override
                             public void onResponse(String response) {
                                 BaseModel<UserCenterBean> model = new BaseModel<>();
                                 try {
                                     JSONObject object = new JSONObject(response);
                                     model.code = object.optInt("code");
                                     model.msg = object.optString("msg");
                                     JSONObject dataObject = object.optJSONObject("data");
                                     UserCenterBean bean = new Gson().fromJson(dataObject.toString(), UserCenterBean.class);
                                     model.data = bean;
                                     liveData.postValue(model);
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
    }

    public void checkUserHasVipCard(String wpsId) {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        params.put("wpsSid", wpsId);
        OkHttpUtils.get()
                .params(params)
                .url("https://api.course.example/API_V2/is/vip")
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {

                             }

                             @Override
                             public void onResponse(String response) {
                                 BaseModel<Integer> model = new BaseModel<>();
                                 try {
                                     JSONObject object = new JSONObject(response);
                                     model.code = object.optInt("code");
                                     model.msg = object.optString("msg");
                                     model.data = object.optInt("data");
                                     vipCardLiveData.postValue(model);
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
    }

}
