/*
 * Requests one page of courses for a category, ten per page, and hands either the parsed
 * MoreClassBean or the exception to a FindWPSCourseDataResult listener. It also provides a helper
 * that splits category lists into pages. Failures while building the request and network failures
 * reach the same error callback.
 */
package com.norvavio.excellentclass.course.model;

import android.content.Context;

import com.google.gson.Gson;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QualityNetWorkUtils {


    /**
     * 按分类分页获取课程列表
     */
    public void getFindMoreCourseListData(final Context context, String url, String idCode, int familyPageNo, final FindWPSCourseDataResult resultData) {

        try {
            long time = System.currentTimeMillis();
            String string = String.valueOf(time/1000);
            Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(context));

            // categoryId and pageNo come from the caller, while pageSize is fixed at 10, so page
            // numbers count in steps of ten courses.
            params.put("categoryId", idCode);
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
                            // No callback is made when the exception is null.
                            if (e != null) {
                                resultData.callBackFindMoreCourseError(e);
                            }
                        }
                        @Override
                        public void onResponse(String response) {

                            // A malformed body is reported through the error callback.
                            Gson gson  = new Gson();
                            MoreClassBean bean;
                            try {
                                bean = gson.fromJson(response, MoreClassBean.class);
                            } catch (Exception e) {
                                resultData.callBackFindMoreCourseError(e);
                                return;
                            }
                            // Only parsing is guarded. This result callback runs outside the try,
                            // so an exception thrown by the listener is not caught or reported
                            // here.
                            resultData.callBackFindMoreCourseResultList(bean);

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
        // Rounds up: 5 items with pageSize 2 give 5 / 2 + 1 = 3 pages, and the last page holds
        // only index 4. An empty list yields no pages, and pageSize 0 throws ArithmeticException.
        if(bean.size()%pageSize == 0){
            pageCount = bean.size()/pageSize;
        }else{
            pageCount = bean.size()/pageSize+1;
        }
        for(int i=0; i<pageCount; i++){
            List<CategoryListBean> listBeanlist = new ArrayList<>();
            int beginInt = i*pageSize;
            // Indices past the end of the list are skipped, so only the final page can be shorter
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
     * callBackFindMoreCourseError receives network, request-building and parse exceptions, and
     * callBackFindMoreCourseResultList receives the parsed bean.
     */
    public interface FindWPSCourseDataResult {
        void callBackFindMoreCourseError(Exception e);

        void callBackFindMoreCourseResultList(MoreClassBean openVipResultBean);

        void callBackFindMoreCourseDataException();

    }


}
