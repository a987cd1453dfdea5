/*
 * Fetches one page of VIP-center courses for a category and builds a VipCenterPageResult from the
 * JSON by hand. Code and msg come from the top level. The categoryCoursePageList array inside data
 * is converted through GsonUtils into CategoryCourse items and wrapped in VipCourseData. The
 * listener gets either that result or the exception, and a page-splitting helper for category
 * lists is also provided.
 */
package com.norvavio.excellentclass.course.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norvavio.excellentclass.course.bean.CategoryCourse;
import com.norvavio.excellentclass.course.bean.VipCenterPageResult;
import com.norvavio.excellentclass.course.bean.VipCourseData;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class VipCenterNetWorkUtils {


    /**
     * 获取会员中心的列表
     */
    public void getFindMoreCourseListData(final Context context, String url, String idCode, int familyPageNo, final VipCenterCourseData resultData) {

        try {
            Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(context));

            // The caller's id is sent as category and its page number as pageNo, while pageSize is
            // fixed at 10.
            params.put("category", idCode);
            params.put("pageNo", familyPageNo + "");
            params.put("pageSize", "10");
            OkHttpUtils
                    .get()
                    .url(url)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // No callback fires when the exception is null.
                            if (e != null) {
                                resultData.findCourseError(e);
                            }
                        }
                        @Override
                        public void onResponse(String response) {

                            // Code and msg are set before the data is parsed, but a partly filled
                            // result is never delivered: any later exception goes to
                            // findCourseError instead.
                            VipCenterPageResult pageResult = new VipCenterPageResult();
                            try {
                                // A body that is not a JSON object throws JSONException here. For
                                // missing keys, optInt defaults to 0 and optString to an empty
                                // string.
                                JSONObject jsonObject = new JSONObject(response);
                                pageResult.setCode(jsonObject.optInt("code"));
                                pageResult.setMsg(jsonObject.optString("msg"));
                                // Null when "data" is missing or not an object; the next lookup
                                // then throws NullPointerException, which the catch below reports.
                                JSONObject objectData =  jsonObject.optJSONObject("data");


                                // The anonymous TypeToken subclass keeps the generic
                                // List<CategoryCourse> type at runtime, so the array can be
                                // converted into typed elements.
                                Type type2 = new TypeToken<List<CategoryCourse>>() {
                                }.getType();
                                List<CategoryCourse> data = (List<CategoryCourse>) GsonUtils
                                        .getType(objectData.optJSONArray("categoryCoursePageList"), type2);

                                VipCourseData courseData = new VipCourseData(data);
                                pageResult.setData(courseData);

                                // Reached only if every step above succeeds; any exception is
                                // printed and passed to findCourseError.
                                resultData.moreCourseData(pageResult);


                            }catch (Exception e){
                                e.printStackTrace();
                                resultData.findCourseError(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            resultData.findCourseError(e);
        }
    }


    /**
     * 按 pageSize 将列表分成若干页
     */
    public static List<List<CategoryListBean>> createListBean(List<CategoryListBean>  bean, int pageSize){
        List<List<CategoryListBean>> listBeen = new ArrayList<>();
        int pageCount ;
        // Rounds up: 12 items with pageSize 10 give 12 / 10 + 1 = 2 pages, holding 10 and 2 items.
        // Zero items give an empty result, and pageSize 0 throws ArithmeticException.
        if(bean.size()%pageSize == 0){
            pageCount = bean.size()/pageSize;
        }else{
            pageCount = bean.size()/pageSize+1;
        }
        for(int i=0; i<pageCount; i++){
            List<CategoryListBean> listBeanlist = new ArrayList<>();
            int beginInt = i*pageSize;
            // Indices past the end of the list are skipped, so only the last page can be shorter
            // than pageSize.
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
     * findCourseError covers network, request-building and parse failures.
     */
    public interface VipCenterCourseData {
        /**
         * Also receives any exception thrown inside moreCourseData, because that call sits inside
         * the same try.
         */
        void findCourseError(Exception e);

        void moreCourseData(VipCenterPageResult openVipResultBean);


    }


}
