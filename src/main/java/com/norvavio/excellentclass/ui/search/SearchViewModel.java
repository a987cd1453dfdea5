/*
 * Holds the search screen's network data in two LiveData fields that outlive configuration
 * changes. Each request sends a GET with the common parameters from Utils, takes the "data" object
 * from the JSON reply and maps it with Gson. Callbacks publish with postValue, so observers
 * receive the value on the main thread. Every failure (network error, missing "data" or a parse
 * exception) posts null, and observers treat null as no data.
 */
package com.norvavio.excellentclass.ui.search;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.search.bean.HotSearchBean;
import com.norvavio.excellentclass.ui.search.bean.SearchResultData;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SearchViewModel extends ViewModel {

    /**
     * Holds the latest hot-word result, or null after any failure. Observers added later receive
     * the last posted value.
     */
    private MutableLiveData<HotSearchBean> hotSearchLiveData = new MutableLiveData<>();
    private MutableLiveData<SearchResultData> resultDataMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<HotSearchBean> getHotSearchLiveData() {
        return hotSearchLiveData;
    }

    public MutableLiveData<SearchResultData> getResultDataMutableLiveData() {
        return resultDataMutableLiveData;
    }

    /**
     * Each call sends a new request with no retry. If two calls overlap, each response posts, and
     * the last one to arrive wins.
     */
    public void hotSearchData() {
        Map<String, String> params = Utils.createCommonParams(WpsApp.getApplication());

        OkHttpUtils
                .get()
                .url("https://edu-api.example/API_V2/course/popular/search/keyword")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hotSearchLiveData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // optJSONObject returns null when "data" is absent or not an object.
                            // For example, {"data":[]} posts null rather than an empty bean.
                            JSONObject jsonObject = new JSONObject(response).optJSONObject("data");
                            if (jsonObject != null) {
                                HotSearchBean bean = new Gson().fromJson(jsonObject.toString(), HotSearchBean.class);
                                hotSearchLiveData.postValue(bean);
                            } else {
                                hotSearchLiveData.postValue(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hotSearchLiveData.postValue(null);
                        }
                    }
                });
    }

    /**
     * URLEncoder.encode declares a checked exception for the charset, which is why this method
     * throws Exception. A null keyword fails there before any request is sent.
     */
    public void loadSearchResult(String keyword, int pageNo, int pageSize, int type) throws Exception {
        Map<String, String> params = Utils.createCommonParams(WpsApp.getApplication());
        // The keyword is form-encoded before it is added. For example, "java 8" becomes "java+8".
        params.put("keyword", URLEncoder.encode(keyword, "UTF-8"));
        // The paging values and type are sent as decimal strings without any range check.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", String.valueOf(type));

        OkHttpUtils
                .get()
                .url("https://edu-api.example/API_V2/course/search")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error posts the same null as a missing or unparsable "data",
                        // so observers cannot tell the cases apart.
                        resultDataMutableLiveData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response).optJSONObject("data");
                            if (jsonObject != null) {
                                SearchResultData data = new Gson().fromJson(jsonObject.toString(), SearchResultData.class);
                                resultDataMutableLiveData.postValue(data);
                            } else {
                                resultDataMutableLiveData.postValue(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            resultDataMutableLiveData.postValue(null);
                        }
                    }
                });
    }
}
