/*
 * Fetches course home-page data and reports user tags over HTTP, and delivers the outcomes
 * asynchronously through the listener interfaces declared below. It also splits a category list
 * into fixed-size pages. Both requests start from the app's common parameters, copied into a fresh
 * HashMap, so the fields postUserData adds never write into the map that createCommonParams
 * returned. Exceptions thrown while a request is being built are caught and sent to the same error
 * callback as network failures, so callers see a single error path.
 */
package com.norvavio.excellentclass.course.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseModel {


    /**
     * 获取课程首页数据，并缓存原始响应
     */
    public void getFindMoreCourseListData(final Context context, String url, final FindWPSCourseDataResult resultData) {

        try {
            long time = System.currentTimeMillis();
            String string = String.valueOf(time/1000);
            Map<String, String> params = new HashMap<>(Utils.createCommonParams(context));

            OkHttpUtils
                    .get()
                    .url(url)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // When the call fails with a null exception, no callback is made at
                            // all, and the listener never hears back.
                            if (e != null) {
                                resultData.callBackFindMoreCourseError(e);
                            }
                        }
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The raw body is cached under this key before parsing, so it is
                                // stored even if it then fails to parse.
                                Utils.saveString(context,"HomePageDataCourse1_3",response);
                                Gson gson  = new Gson();
                                CourseHomeBean bean = gson.fromJson(response, CourseHomeBean.class);
                                // This call runs inside the try, so an exception thrown by the
                                // listener here is also turned into a callBackFindMoreCourseError
                                // call.
                                resultData.callBackFindMoreCourseResultList(bean);
                            }catch (Exception e){
                                e.printStackTrace();
                                resultData.callBackFindMoreCourseError(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            resultData.callBackFindMoreCourseError(e);
        }
    }


    /**
     * 按 pageSize 将列表分成若干页
     */
    public static List<List<CategoryListBean>> createListBean(List<CategoryListBean>  bean, int pageSize){
        List<List<CategoryListBean>> listBeen = new ArrayList<>();
        int pageCount ;
        // Rounds up: 23 items with pageSize 10 give 23 % 10 = 3, so 23 / 10 + 1 = 3 pages. An
        // empty list gives 0 pages and an empty result, and pageSize 0 throws ArithmeticException.
        if(bean.size()%pageSize == 0){
            pageCount = bean.size()/pageSize;
        }else{
            pageCount = bean.size()/pageSize+1;
        }
        for(int i=0; i<pageCount; i++){
            List<CategoryListBean> listBeanlist = new ArrayList<>();
            int beginInt = i*pageSize;
            // Walks every index of page i, from i*pageSize to (i+1)*pageSize-1, but adds only the
            // indices inside the list. With 23 items the last page holds indices 20 to 22.
            while(beginInt <= (i+1)*pageSize-1){
                if(beginInt <= bean.size()-1){
                    listBeanlist.add(bean.get(beginInt));
                }
                beginInt += 1;
            }
            listBeen.add(listBeanlist);
        }

        return listBeen;

    }




    /**
     * 上报用户标签
     */
    public void postUserData(final Context context, String tags, final postUserDataResult resultData) {

        try {
            Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(context));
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
                            if (e != null) {
                                resultData.callBackError();
                            }
                        }
                        @Override
                        public void onResponse(String response) {
                            Log.i("debug21212322111",""+response);
                            JSONObject jsonObject = null;
                            try {
                                // Success requires a non-empty body that parses as a JSON object
                                // whose msg is exactly "success". A missing msg reads as an empty
                                // string and counts as failure, and so does malformed JSON.
                                if(!TextUtils.isEmpty(response)){

                                    jsonObject = new JSONObject(response);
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


    public interface FindWPSCourseDataResult {
        void callBackFindMoreCourseError(Exception e);

        void callBackFindMoreCourseResultList(CourseHomeBean openVipResultBean);

        void callBackFindMoreCourseDataException();

    }

    /**
     * Carries no detail: every failure, including a response the server rejects, maps to
     * callBackError.
     */
    public interface postUserDataResult {
        void callBackError();

        void callBackSuccess();


    }
    public interface FindMoreWPSDataResult {
    }

}
