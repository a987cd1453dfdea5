package com.norvavio.excellentclass.course.model;

import android.content.Context;

import com.google.gson.Gson;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Fetches one page of a column's courses (operation/page).
 */
public class FindMoreClassActivityModel {

    /**
     * 按栏目分页获取课程列表
     */
    public void getFindMoreCourseListData(final Context context, String url, int columnId, int pageNo, final FindWPSCourseDataResult resultData) {

        try {
            Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(context));

            // The column is sent as "operationId"; the page size is fixed at 10 items.
            params.put("operationId", columnId + "");
            params.put("pageNo", pageNo + "");
            params.put("pageSize", "10");
            OkHttpUtils
                    .get()
                    .url(url)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (e != null) {
                                resultData.callBackFindMoreCourseError(e);
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            MoreClassBean bean;
                            try {
                                bean = new Gson().fromJson(response, MoreClassBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                resultData.callBackFindMoreCourseDataException();
                                return;
                            }
                            resultData.callBackFindMoreCourseResultList(bean);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            resultData.callBackFindMoreCourseError(e);
        }
    }

    public interface FindWPSCourseDataResult {
        void callBackFindMoreCourseError(Exception e);

        void callBackFindMoreCourseResultList(MoreClassBean moreClassBean);

        /**
         * The response could not be read as a page of courses.
         */
        void callBackFindMoreCourseDataException();
    }
}
