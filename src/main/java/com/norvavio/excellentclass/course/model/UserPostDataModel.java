/*
 * Sends a user's tag string to a fixed tag-report endpoint by POST and tells a postUserDataResult
 * listener whether the server accepted it. Every outcome ends in callBackError except an accepted
 * report: this covers request-building exceptions, network failures, empty or malformed bodies and
 * non-success messages. The one exception is a null exception passed to onError, which produces no
 * callback.
 */
package com.norvavio.excellentclass.course.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPostDataModel {


    /**
     * 上报用户标签
     */
    public void postUserData(final Context context, String tags, final postUserDataResult resultData) {

        try {
            Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(context));
            // These four fields are put after the common parameters are copied, so on a key clash
            // they overwrite the common value.
            params.put("deviceId", Utils.getDeviceIdNew());
            params.put("loginToken", Utils.getLoginToken());
            params.put("tags", tags);
            params.put("wpsSid", Utils.getWpsId(context));

            OkHttpUtils
                    .post()
                    .url("https://edu-api.example/API_V2/app/report/tag")
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A null exception produces no callback, which leaves the listener
                            // without an answer.
                            if (e != null) {
                                resultData.callBackError();
                            }
                        }
                        @Override
                        public void onResponse(String response) {
                            Log.i("debug21212322111",""+response);
                            JSONObject jsonObject = null;
                            try {
                                if(!TextUtils.isEmpty(response)){

                                    jsonObject = new JSONObject(response);
                                    // Only an exact, case-sensitive "success" in msg counts. A
                                    // missing msg reads as an empty string and fails.
                                    if("success".equals(jsonObject.optString("msg"))){

                                        resultData.callBackSuccess();

                                    }else{
                                        resultData.callBackError();
                                    }
                                }else{
                                    resultData.callBackError();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                resultData.callBackError();
                            }


                        }
                    });



        } catch (Exception e) {
            e.printStackTrace();
            resultData.callBackError();
        }
    }




    /**
     * Neither callback carries detail, so callers cannot tell a network failure from a rejected
     * report.
     */
    public interface postUserDataResult {
        void callBackError();

        void callBackSuccess();


    }

}
