/*
 * Binds one Section row of the course catalog: a 1-based numbered title, learning progress for
 * bought sections or a trial badge for unbought ones, the duration, an optional media-type label,
 * and a play icon whose look depends on access and on whether the controller reports this section
 * as the current one. The controller supplies the current section id and the playing flag, and on
 * click it is told to switch to the section. The animationDrawable field survives rebinding, so a
 * reused holder can stop an animation started for an earlier row.
 */
package com.norvavio.excellentclass.ui.detail.holder;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.interfaces.StaticListener;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailController;
import com.norvavio.excellentclass.ui.detail.model.Section;
import com.norvavio.excellentclass.util.Utils;

public class NewSectionViewHolder extends ChildViewHolder {

    private ImageView ivPlayIcon;
    private TextView tvTitle;
    private TextView tvTrySee;
    private TextView tvChapterType;
    private View viewSplit;
    private TextView tvTimeTotal;
    private View viewLearnFinish;
    private TextView tvLearnProgress;
    private AnimationDrawable animationDrawable;
    /**
     * May be null; then no row is shown as current and clicks do nothing.
     */
    private NewCourseDetailController controller;

    public NewSectionViewHolder(View itemView, NewCourseDetailController controller) {
        super(itemView);
        ivPlayIcon = itemView.findViewById(R.id.iv_play_icon);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTrySee = itemView.findViewById(R.id.tv_try_see);
        tvChapterType = itemView.findViewById(R.id.tv_chapter_type);
        viewSplit = itemView.findViewById(R.id.view_split);
        tvTimeTotal = itemView.findViewById(R.id.tv_time_total);
        viewLearnFinish = itemView.findViewById(R.id.ll_learn_finish);
        tvLearnProgress = itemView.findViewById(R.id.tv_learn_progress);
        this.controller = controller;
    }

    public void onBind(int position, final Section section, final String courseId) {
        tvTitle.setText(String.format("第%s节 %s", (position + 1), section.getTitle()));
        // Bought rows show the progress area and hide the trial badge; unpublished ones show their
        // publish date instead of progress.
        if (section.getIsBuy() == 1) {
            tvTrySee.setVisibility(View.GONE);
            viewSplit.setVisibility(View.GONE);
            viewLearnFinish.setVisibility(View.VISIBLE);
            if (section.getIsPublished() == 0) {
                tvLearnProgress.setText("更新时间：" + section.getPublishDateStr());
            } else {
                if (section.getIsFinished() == 1) {
                    tvLearnProgress.setText("已学完");
                    tvTitle.setTextColor(Color.parseColor("#969BA4"));
                } else if (section.getIsPublished() == 1) {
                    if (section.getLearnLength() > 0) {
                        // Percent is rounded up and the divisor is at least 1: learnLength 30 of
                        // videoLength 90 gives 3000/90 = 33.3, shown as "已学34%"; a zero
                        // videoLength divides by 1.
                        tvLearnProgress.setText(String.format("已学%s",
                                (int) Math.ceil(section.getLearnLength() * 100.0 / Math.max(section.getVideoLength(), 1)) + "%"));
                    } else {
                        tvLearnProgress.setText("未学习");
                    }
                }
            }
        } else {
            viewLearnFinish.setVisibility(View.GONE);
            // Trial rows label the badge by media type: 1 reads as watch, and any other value
            // reads as listen.
            if (section.getCanTry() == 1) {
                tvTrySee.setVisibility(View.VISIBLE);
                viewSplit.setVisibility(View.GONE);
                if (section.getMediaType() == 1) {
                    tvTrySee.setText("可试看");
                } else {
                    tvTrySee.setText("可试听");
                }
            } else {
                tvTrySee.setVisibility(View.GONE);
                viewSplit.setVisibility(View.GONE);
            }
        }
        // Length is multiplied by 1000 before Utils.parseAudioTime formats it.
        tvTimeTotal.setText("时长 " + Utils.parseAudioTime(section.getVideoLength() * 1000));
        // Media label appears only for sections whose type equals COURSE_TYPE_ALL's code.
        if (section.getType() == KsoEnum.CourseTypeEnum.COURSE_TYPE_ALL.getCode()) {
            tvChapterType.setVisibility(View.VISIBLE);
            if (section.getMediaType() == 1) {
                tvChapterType.setText("视频");
            } else {
                tvChapterType.setText("音频课");
            }
        } else {
            tvChapterType.setVisibility(View.GONE);
        }
        // A playable (trial or bought) section matching the controller's current id gets the
        // animated icon and the highlighted title. The cast assumes that background is an
        // AnimationDrawable, and the controller's playing flag decides whether it starts or stops.
        if (((section.getCanTry() == 1 || section.getIsBuy() == 1)) &&
                controller != null && section.getId().equals(controller.getCurrentChapterId())) {
            ivPlayIcon.setBackgroundResource(R.drawable.amimation_playing);
            tvTitle.setTextColor(Color.parseColor("#14C98F"));
            animationDrawable = (AnimationDrawable) ivPlayIcon.getBackground();
            if (animationDrawable != null) {
                if (controller.getPlaying()) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                }
            }
        } else {
            // Playable here means trial, or bought and published; a bought but unpublished section
            // without trial falls through to the lock icon.
            if (section.getCanTry() == 1 || (section.getIsPublished() == 1
                    && section.getIsBuy() == 1)) {
                ivPlayIcon.setBackgroundResource(R.drawable.icon_item_play_frame);
                if (section.getIsBuy() == 1 && section.getIsFinished() == 1) {
                    tvTitle.setTextColor(Color.parseColor("#969BA4"));
                } else {
                    tvTitle.setTextColor(Color.parseColor("#101C30"));
                }
                // Stops an animation held from a previous binding of this reused holder.
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            } else {
                ivPlayIcon.setBackgroundResource(R.drawable.icon_item_play_lock);
                // A locked section that is still the current one keeps the highlight color.
                if (controller != null && section.getId().equals(controller.getCurrentChapterId())) {
                    tvTitle.setTextColor(Color.parseColor("#14C98F"));
                } else if (section.getIsBuy() == 1 && section.getIsFinished() == 1) {
                    tvTitle.setTextColor(Color.parseColor("#969BA4"));
                } else {
                    tvTitle.setTextColor(Color.parseColor("#101C30"));
                }
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            }
        }
        // Replaced on every bind so it captures this row's section, and it acts only when
        // isTimeEnabled() allows. The controller switches even to locked sections, and the event
        // checks bought first, then trial, then locked.
        itemView.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    if (controller != null) {
                        controller.switchChapter(section.getId(), true);
                        if (section.getIsBuy() == 1) {
                            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.CATALOG_CLASS_UNLOCK);
                        } else if (section.getCanTry() == 1) {
                            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.CATALOG_CLASS_TRYSEE);
                        } else {
                            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.CATALOG_CLASS_LOCK);
                        }
                    }
                }
            }
        });
    }

}
