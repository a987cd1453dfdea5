/*
 * Binds a flat list of ChapterList items to rows that show a title, a trial label, a forward arrow
 * and a learning line, each chosen from the isBuy flag and the item's canTry, isPublished and
 * liveState values. A click checks isTimeEnabled and the network first. It then asks the hint
 * callback to prompt a purchase, opens the player for replay rows (writing the row into the shared
 * Bundle and sending an analytics EventParcel), opens a web page for live rows, or shows a toast
 * for unpublished rows. isBuy is read both at bind time and at click time, so after setBuy the
 * visible rows only change once they are rebound.
 */
package com.norvavio.excellentclass.ui.detail.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.interfaces.StaticListener;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.detail.ICourseHintCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

import java.util.List;

/**
 * 普通的课程列表适配器
 */
public class CourseListNormalAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {
    /**
     * Passed to startToPlayerActivity and logged with click events; null until setCourseId is
     * called.
     */
    private String courseId;
    /**
     * Kept as passed, not copied; getItemCount and onBindViewHolder read it directly, so a change
     * to the list needs a notify call before it shows.
     */
    private List<ChapterList> listItemBeans ;
    /**
     * One Bundle serves all rows: each replay click writes the same four keys into it, overwriting
     * the previous row's values before the player is started.
     */
    private Bundle bundle;
    private ICourseHintCallback hintCallback;
    /**
     * False until setBuy is called, so rows start with the not-purchased look.
     */
    private boolean isBuy = false;

    public void setHintCallback(ICourseHintCallback hintCallback) {
        this.hintCallback = hintCallback;
    }
    public CourseListNormalAdapter(List<ChapterList> listItemBeans,Bundle bundle){
        this.listItemBeans = listItemBeans;
        this.bundle = bundle;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_list_normal_layout,viewGroup,false);
        return new NormalListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int i) {
        holder.onBind(i,listItemBeans.get(i));
    }

    @Override
    public int getItemCount() {
        return listItemBeans.size();
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    private class NormalListHolder extends BaseRecyclerHolder<ChapterList>{
        private TextView tv_title;
        private TextView tv_try;
        private ImageView iv_forward;
        private TextView tv_learned;
        public NormalListHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_normal_list_title);
            tv_try = itemView.findViewById(R.id.tv_normal_list_try);
            iv_forward = itemView.findViewById(R.id.iv_normal_forward);
            tv_learned = itemView.findViewById(R.id.tv_normal_list_learned);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull ChapterList model) {
            tv_title.setText(model.getName());
            // Purchased rows show the arrow and hide the trial label. Otherwise the arrow is
            // removed, and the label appears only when canTry is 1, reading 试看 for mediaType 1 and
            // 试听 for any other value, e.g. mediaType 2. INVISIBLE keeps the label's space in the
            // layout, unlike GONE.
            if (isBuy){
                iv_forward.setVisibility(View.VISIBLE);
                tv_try.setVisibility(View.INVISIBLE);
            }else {
                iv_forward.setVisibility(View.GONE);
                if (model.getCanTry() == 1){
                    tv_try.setVisibility(View.VISIBLE);
                    if (model.getMediaType() == 1){
                        tv_try.setText("试看");
                    }else {
                        tv_try.setText("试听");
                    }
                }else {
                    tv_try.setVisibility(View.INVISIBLE);
                }
            }
            // The learning line appears only for purchased rows. For published rows liveState
            // picks the text: -1 shows replay progress with the video length, 0 shows the update
            // time, and any other value shows progress without the video length. Unpublished rows
            // always show the update time.
            if (isBuy){
                tv_learned.setVisibility(View.VISIBLE);
                if (model.getIsPublished() == 1){
                    tv_learned.setTextColor(Color.parseColor("#FF42CA59"));
                    if (model.getLiveState() == -1){
                        //回放
                        normalVideoLearningProgress(model,true);
                    }else if (model.getLiveState() == 0){
                        //未开播
                        tv_learned.setText("更新时间：" + Utils.formatTime(model.getPublishDate()));
                    }else {
                        normalVideoLearningProgress(model,false);
                    }
                }else {
                    tv_learned.setText("更新时间：" + Utils.formatTime(model.getPublishDate()));
                    tv_learned.setTextColor(Color.parseColor("#FF999999"));
                }

                // Title colour follows isPublished only for purchased rows; unpurchased rows
                // always get #FF333333.
                if (model.getIsPublished() == 1){
                    tv_title.setTextColor(Color.parseColor("#FF333333"));
                }else {
                    tv_title.setTextColor(Color.parseColor("#FF999999"));
                }
            }else {
                tv_learned.setVisibility(View.GONE);
                tv_title.setTextColor(Color.parseColor("#FF333333"));
            }
            // The listener is always set; the connection is checked on each click and a toast
            // is shown when there is none.
                itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing happens on a click unless isTimeEnabled() returns true.
                        if (isTimeEnabled()){
                            if (!Utils.isNetConnect(itemView.getContext())){
                                Utility.showToast(itemView.getContext(),itemView.getContext().getString(R.string.no_net_hint));
                                return;
                            }
                            // A not-purchased row whose canTry is other than 1 goes to the
                            // purchase hint, and when hintCallback is null the click does nothing.
                            // Purchased rows and trial rows go on to the published check.
                            if (!isBuy && model.getCanTry() != 1){
                                if (hintCallback != null){
                                    hintCallback.onHintToBuy();
                                }
                            }else {
                                // Only published rows open content; an unpublished row shows the
                                // course_not_published_text toast instead.
                                if (model.getIsPublished() == 1){
                                    //已更新
                                    if (model.getLiveState() == -1){
                                        //回放
                                        bundle.putInt("canTry",model.getCanTry());
                                        // These keys are put into the shared Bundle before it is
                                        // handed to startToPlayerActivity together with the course
                                        // and chapter ids.
                                        bundle.putString("class_id",model.getId());
                                        bundle.putString("class_name",model.getName());
                                        bundle.putString("sourceElement","coursedetails");
                                        Utils.startToPlayerActivity(itemView.getContext(),courseId,model.getId(),bundle);

                                        // A null member value yields memberstate no and any other
                                        // value yields yes, while member_type carries the raw
                                        // value.
                                        String userAccountMember = Utils.getUserAccountMember();

                                        // buy and freelearn are always opposites derived from
                                        // isBuy; inside this branch a not-purchased row is always
                                        // a trial row, so freelearn yes marks a trial play.
                                        EventParcel noLiveClick = EventParcel.newBuilder().eventName("button_click")
                                                .eventType(EventType.GENERAL).eventParam("path", "course#catalogtab#class")
                                                .eventParam("buy", isBuy?"yes":"no").eventParam("freelearn", isBuy?"no":"yes").eventParam("courseId", courseId)
                                                .eventParam("chapterId", model.getId())
                                                .eventParam("memberstate", (userAccountMember == null ? "no" : "yes"))
                                                .eventParam("member_type", userAccountMember)
                                                .build();
                                        WpsApp.throwWokInDebug(itemView.getContext(), noLiveClick);

                                    }else {
                                        //直播
                                        InnerWebViewActivity.startToLoadWebUrl(itemView.getContext(),model.getUrl(),model.getName());
                                    }

                                }else {
                                    Utility.showToast(itemView.getContext(),itemView.getContext().getString(R.string.course_not_published_text));
                                }
                            }
                        }
                    }
                });
        }

        /**
         * Fills the learning line for published rows. A finished row reads 已学完, a started row
         * (learnLength above 0) shows progress in #FFF48F00, and an unstarted row reads 未学习.
         * isShowVideo picks between the two progress strings.
         */
        private void normalVideoLearningProgress(ChapterList model, boolean isShowVideo){
            if (model.getIsFinished() == 1){
                tv_learned.setText("已学完");
                tv_learned.setTextColor(Color.parseColor("#FF999999"));
            }else {
                if (model.getLearnLength() > 0){
                    if (isShowVideo){
                        // The replay string takes two values, learned length and video length,
                        // each passed through Utils.convertSecondsToMins; the live string in the
                        // else branch takes only the learned length.
                        tv_learned.setText(String.format(itemView.getContext().getResources().getString(R.string.learning_progress_msg),
                                Utils.convertSecondsToMins(model.getLearnLength()),Utils.convertSecondsToMins(model.getVideoLength())));
                    }else {
                        tv_learned.setText(String.format(itemView.getContext().getResources().getString(R.string.learning_progress_live_msg),
                                Utils.convertSecondsToMins(model.getLearnLength())));
                    }

                    tv_learned.setTextColor(Color.parseColor("#FFF48F00"));
                }else {
                    tv_learned.setText("未学习");
                    if (model.getIsPublished() == 1){
                        tv_learned.setTextColor(Color.parseColor("#FF42CA59"));
                    }else {
                        tv_learned.setTextColor(Color.parseColor("#FF999999"));
                    }
                }
            }
        }
    }


}
