/*
 * Requests the same course page as the presenter, but publishes the parsed reply through LiveData
 * instead of building rows. postValue can be called from the HTTP callback thread, and observers
 * receive the value on the main thread. A reply that fails to parse posts null, so observers must
 * handle null. A network error only shows a toast with the exception message and posts nothing.
 */
package com.norvavio.excellentclass.ui.purchased;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class PurchasedViewModel extends ViewModel {

    private MutableLiveData<PurchasedCourseBean> liveData = new MutableLiveData<>();

    public MutableLiveData<PurchasedCourseBean> getLiveData() {
        return liveData;
    }

    public void loadPurchasedData(final int pageNo, final int pageSize, String wpsSid) {
        HashMap<String, String> map = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("wpsSid", wpsSid);

        OkHttpUtils.get().url("https://course-api.example/API_V2/app/my/course").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utility.showToast(WpsApp.getApplication(), e.getMessage());
            }

            @Override
            public void onResponse(final String json) {
                try {
                    // Any parse exception is caught below and replaced by null, so observers never
                    // receive a partially built object from this call.
                    PurchasedCourseBean purchasedCourseBean = new Gson().fromJson(json, PurchasedCourseBean.class);
                    liveData.postValue(purchasedCourseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    liveData.postValue(null);
                }
            }
        });
    }
}
