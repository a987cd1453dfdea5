/*
 * Loads free-zone content over HTTP with OkHttpUtils and turns the JSON response into one mixed
 * list of adapter items. The list is published through a MutableLiveData that the fragment
 * observes. The callback always ends by posting a value: the built list on success, or null after
 * a toast on a network error, a missing data object or a parse failure. Subscribers can therefore
 * treat null as a failed load.
 */
package com.norvavio.excellentclass.ui.freezone;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneColumnData;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneSkillData;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreeZoneViewModel extends ViewModel {

    private MutableLiveData<List<CourseMultipleType>> liveData = new MutableLiveData<>();

    public MutableLiveData<List<CourseMultipleType>> getLiveData() {
        return liveData;
    }

    public void loadFreeZoneData() {

        // Common request parameters are copied into a new HashMap before they are sent.
        Map<String, String> params = Utils.createCommonParams(WpsApp.getApplication());
        params = new HashMap<>(params);

        OkHttpUtils.get()
                .url("https://api.example/API_V2/app/free/column")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utility.showToast(WpsApp.getApplication(), "网络不可用，请检查您的网络");
                        liveData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optJSONObject gives null when "data" is absent or not an object,
                            // which selects the no-data branch.
                            JSONObject jsonObject2 = jsonObject.optJSONObject("data");

                            List<CourseMultipleType> list = new ArrayList<>();
                            Gson gson = new Gson();
                            // When the data object is missing, a toast is shown and null is
                            // posted so the observer still runs.
                            if (jsonObject2 == null) {
                                Utility.showToast(WpsApp.getApplication(), "暂无数据");
                                liveData.postValue(null);
                            } else {
                                // Only the first element of freeVideoList.list becomes a skill
                                // item, and it is added first. For example, 3 videos and 2 columns
                                // give a list of 3: one skill item followed by both columns in
                                // response order.
                                JSONObject json = jsonObject2.optJSONObject("freeVideoList");
                                if (json != null) {
                                    JSONArray array = json.optJSONArray("list");
                                    if (array != null && array.length() > 0) {
                                        JSONObject tipJson = array.optJSONObject(0);
                                        FreeZoneSkillData freeZoneSkillData = gson.fromJson(tipJson.toString(), FreeZoneSkillData.class);
                                        list.add(freeZoneSkillData);
                                    }
                                }

                                JSONArray array2 = jsonObject2.optJSONArray("freeColumns");
                                if (array2 != null && array2.length() > 0) {
                                    for (int index = 0; index < array2.length(); index++) {
                                        // A non-object entry yields null here, and the toString
                                        // call then throws, so the whole response falls into the
                                        // catch below.
                                        JSONObject jo = array2.optJSONObject(index);
                                        FreeZoneColumnData freeZoneColumnData = gson.fromJson(jo.toString(), FreeZoneColumnData.class);
                                        list.add(freeZoneColumnData);
                                    }
                                }
                                // This can be an empty list when both sections are missing; the
                                // fragment's observer then keeps its previous rows.
                                liveData.postValue(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            liveData.postValue(null);
                            Utility.showToast(WpsApp.getApplication(), "网络数据错误，请重试");
                        }
                    }
                });
    }

}
