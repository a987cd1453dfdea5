/*
 * Lists a course's chapters as rows inside the video player and routes a tap on a row by that
 * chapter's state. The adapter passes its chapterId, schedule and listener into each holder it
 * creates, and each holder binds one ChapterList with its name, published flag and selected state.
 * A tap on an unpublished row shows a toast. A tap on a published row either opens the chapter URL
 * in InnerWebViewActivity, or reports the row to OnChapterClickListener with a lock flag and
 * records a button_click event.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.BaseViewHolder;
import com.norvavio.excellentclass.databinding.ItemCourseScheduleInVideoPlayerBindingImpl;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseScheduleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterClickListener;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

import java.util.List;

public class CourseScheduleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<ChapterList> list;
    /**
     * Id of the current chapter. A row is drawn as selected when its id equals this value, and it
     * is also the chapterId logged on clicks. It is set only in the constructor.
     */
    private String chapterId;
    private CourseScheduleBean schedule;
    private OnChapterClickListener onChapterClickListener;

    public CourseScheduleViewAdapter(Context context, String chapterId, CourseScheduleBean schedule, List<ChapterList> list, OnChapterClickListener onChapterClickListener) {
        this.context = context;
        this.list = list;
        this.chapterId = chapterId;
        this.schedule = schedule;
        this.onChapterClickListener = onChapterClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseScheduleViewHolder(chapterId, schedule, onChapterClickListener, LayoutInflater.from(context).inflate(R.layout.item_course_schedule_in_video_player, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CourseScheduleViewHolder extends BaseViewHolder<ItemCourseScheduleInVideoPlayerBindingImpl, ChapterList> {
        private String chapterId;
        private Context context;
        private CourseScheduleBean schedule;
        private OnChapterClickListener onChapterClickListener;

        public CourseScheduleViewHolder(String chapterId, CourseScheduleBean schedule, OnChapterClickListener onChapterClickListener, @NonNull View itemView) {
            super(itemView);
            this.chapterId = chapterId;
            this.context = itemView.getContext();
            this.schedule = schedule;
            this.onChapterClickListener = onChapterClickListener;
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(ChapterList data) {
            mBinding.setText(data.getName());
            mBinding.setIsPublished(data.getIsPublished() == 1);
            // equals is called on the row's id, so a row with a null id throws when bound.
            mBinding.setIsSelected(data.getId().equals(chapterId));
            // Applies the values now rather than on the next frame, so a recycled row never
            // briefly shows the previous chapter.
            mBinding.executePendingBindings();
            mBinding.getRoot().setOnClickListener(v -> {
                if (data.getIsPublished() == 1) {
                    // The tap goes to the web page only when canTry is nonzero and liveState is
                    // not -1. For example, canTry 1 with liveState -1 skips the page and reaches
                    // the listener with isLock false.
                    if (data.getCanTry() != 0 && data.getLiveState() != -1) {
                        InnerWebViewActivity.startToLoadWebUrl(context, data.getUrl(), data.getName());
                    } else {
                        // A row reaches this branch either with canTry 0, when it is reported as
                        // locked, or with liveState -1, when it is reported as unlocked.
                        boolean isLock = data.getCanTry() == 0;
                        if (onChapterClickListener != null) {
                            onChapterClickListener.onClick(data,isLock);
                        }
                        // The event is recorded even when no listener is set, and it carries the
                        // holder's chapterId, not the tapped row's id.
                        uploadChick("class#switch",chapterId,schedule);
                    }
                } else {
                    Utility.showToast(itemView.getContext(), itemView.getContext().getString(R.string.course_not_published_text));
                }
            });
        }
        /**
         * Builds the button_click parcel with chickValue as its path. courseId is the schedule's
         * value, or empty when schedule is null. memberstate is yes or no depending on whether
         * Utils.getUserAccountMember returned a value.
         */
        private void uploadChick(String chickValue, String chapterId, CourseScheduleBean schedule) {
            String user = Utils.getUserAccountMember();
            EventParcel parcel = EventParcel.newBuilder()
                    .eventName("button_click")
                    .eventType(EventType.GENERAL)
                    .eventParam("path", chickValue)
                    .eventParam("courseId", schedule != null ? schedule.getCourseId() : "")
                    .eventParam("chapterId", chapterId)
                    .eventParam("memberstate", user == null ? "no" : "yes")
                    .eventParam("member_type", user)
                    .eventParam("coursetype", "vedio_course")
                    .build();

            WpsApp.throwWokInDebug(context, parcel);
        }
    }
}
