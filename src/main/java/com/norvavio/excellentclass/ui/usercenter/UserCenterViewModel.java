/*
 * Fetches user-center data over HTTP and hands each result to the fragment through one of three
 * LiveData fields. Each load method builds the common parameters and sends a GET. When the
 * response parses, it fills a BaseModel with code, msg and data and posts it with postValue, which
 * may be called from any thread. Network errors and parse failures post nothing, so observers keep
 * whatever value they had last. checkAccountMember also caches the member JSON in shared
 * preferences on code 1, and the static logout sends a request whose outcome is ignored.
 */
package com.norvavio.excellentclass.ui.usercenter;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.AccountMember;
import com.norvavio.excellentclass.mvpsupport.BaseModel;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class UserCenterViewModel extends ViewModel {

    private MutableLiveData<BaseModel<UserCenterBean>> liveData = new MutableLiveData<>();
    private MutableLiveData<BaseModel<Integer>> vipCardLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseModel<AccountMember>> memberData = new MutableLiveData<>();

    public MutableLiveData<BaseModel<Integer>> getVipCardLiveData() {
        return vipCardLiveData;
    }

    public MutableLiveData<BaseModel<UserCenterBean>> getLiveData() {
        return liveData;
    }

    public MutableLiveData<BaseModel<AccountMember>> getMemberData() {
        return memberData;
    }

    /**
     * The common parameters are copied into a new HashMap before wpsSid is added, so the map
     * createCommonParams returns is not modified here.
     */
    public void loadUserCenterData(String wpsSid) {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        params.put("wpsSid", wpsSid);
        OkHttpUtils.get()
                .params(params)
                .url("https://courses.example/API_V2/my/learn")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        BaseModel<UserCenterBean> baseModel = new BaseModel<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            baseModel.code = jsonObject.optInt("code");
                            baseModel.msg = jsonObject.optString("msg");
                            // optJSONObject gives null when data is missing or is not an object,
                            // and toString on null throws into the catch, so nothing is posted. A
                            // posted model therefore always carries a non-null data bean.
                            baseModel.data = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), UserCenterBean.class);
                            liveData.postValue(baseModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public void checkUserHasVipCard(String wpsSid) {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        params.put("wpsSid", wpsSid);
        OkHttpUtils.get()
                .params(params)
                .url("https://courses.example/API_V2/is/vip")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        BaseModel<Integer> data = new BaseModel<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            data.code = jsonObject.optInt("code");
                            data.msg = jsonObject.optString("msg");
                            // Missing or non-numeric data becomes 0 through optInt, which the
                            // fragment treats as having no card.
                            data.data = jsonObject.optInt("data");
                            vipCardLiveData.postValue(data);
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
        // Unlike the other requests, the sid travels as a wps_sid cookie header, not a query
        // parameter, so the common map is used as returned, with nothing added.
        Map<String, String> params = Utils.createCommonParams(WpsApp.getApplication());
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
                            // Posted before the cache step and whatever the code is, so observers
                            // also receive responses that are not a success.
                            memberData.postValue(baseModel);
                            // Only code 1 stores the raw data object string under
                            // loginUserAccountMember. If data is missing then, toString throws and
                            // the catch drops it, after the post has already happened.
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

    /**
     * It is static, so the fragment can call it without a view model instance.
     * parseNetworkResponse returns null and both callbacks are empty, so the result is never
     * reported to anyone.
     */
    public static void logout() {
        Map<String, String> params = Utils.createCommonParams(WpsApp.getApplication());
        OkHttpUtils.get()
                .url("https://courses.example/API_V2/logout")
                .params(params)
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response) {
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }
}
