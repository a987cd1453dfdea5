/*
 * Shows one free skill video with its duration and title. A tap opens the video page in the in-app
 * web view, using a URL built from the video id. On the search-result course page, the tap also
 * logs a search event with the query keyword.
 */
package com.norvavio.excellentclass.course.holder.course;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.ui.search.bean.FreeSkillCourseBean;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utils;

public class FreeSkillHolder extends BaseRecyclerHolder<CourseMultipleType> {

    private TextView tv_time;
    private TextView tv_title;
    private String sourcePageElement;
    private String keyword;
    private Context context;

    public FreeSkillHolder(View itemView, String sourcePage, String keyWord) {
        super(itemView);
        this.context = itemView.getContext();
        tv_time = itemView.findViewById(R.id.tv_wps_free_list_time);
        tv_title = itemView.findViewById(R.id.tv_wps_free_list_title);
        // Null or empty inputs become "", so the equals check and the event call below never
        // receive null.
        this.keyword = TextUtils.isEmpty(keyWord) ? "" : keyWord;
        this.sourcePageElement = ( TextUtils.isEmpty(sourcePage) ? "" : sourcePage);
    }

    @Override
    public void onBind(@NonNull int position, @NonNull CourseMultipleType t) {
        // Expects the adapter to bind only FreeSkillCourseBean items here; any other
        // CourseMultipleType throws ClassCastException.
        FreeSkillCourseBean bean = (FreeSkillCourseBean) t;
        String timeString = Utils.formatTimeToMin(bean.videoDuration);
        tv_time.setText(timeString);
        tv_title.setText(bean.title);
        itemView.setOnClickListener(v -> {
            // Const.WPS_FREE_VIDEO_WEB_URL is a format template that takes the video id as its
            // argument.
            String url = String.format(Const.WPS_FREE_VIDEO_WEB_URL, bean.id);
            InnerWebViewActivity.startToLoadWebUrl(context, url, "WPS免费技巧");
            if ("searchresult_course".equals(sourcePageElement)) {
                KsoEvent.invokeSearchResultPageEvent(KsoEnum.BtnEnum.SEARCH_BTN_KONWLEDGE, keyword);

            }
        });
    }
}
