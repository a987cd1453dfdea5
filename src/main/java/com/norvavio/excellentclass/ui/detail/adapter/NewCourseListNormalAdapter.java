/*
 * Binds ChapterList items to playing-cell rows. Their labels, icon and colours follow the purchase
 * state and course type from CourseDetailData, plus the current chapter and playing state reported
 * by NewCourseDetailController. The current chapter's row, when playable, shows the
 * amimation_playing drawable, started or stopped according to getPlaying(), and the shared
 * animationDrawable field lets later binds stop it once that row is reused. A click hands the
 * chapter id to the controller's switchChapter and broadcasts a KsoAction event chosen by purchase
 * and trial state. Rows bound without a controller are never highlighted and ignore clicks, so
 * setController should come before binding.
 */
package com.norvavio.excellentclass.ui.detail.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.interfaces.StaticListener;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailController;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.util.Utils;

import java.util.List;

/**
 * 普通的课程列表适配器
 */
public class NewCourseListNormalAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {

    /**
     * Held as passed; the item count and each bind read it directly.
     */
    private List<ChapterList> listItemBeans;
    private NewCourseDetailController mController;
    /**
     * Read on every bind and click; when it is null, a bind stops after setting the title.
     */
    private CourseDetailData courseDetailData;
    /**
     * One field shared by all holders; it holds the drawable from the latest playing-row bind, and
     * the stop calls below stop it only once its row has been given another background.
     */
    private AnimationDrawable animationDrawable;

    public void setController(NewCourseDetailController mController) {
        this.mController = mController;
    }

    public NewCourseListNormalAdapter(List<ChapterList> listItemBeans, CourseDetailData courseDetailData) {
        this.listItemBeans = listItemBeans;
        this.courseDetailData = courseDetailData;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_list_playing_cell, viewGroup, false);
        return new NormalListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int i) {
        holder.onBind(i, listItemBeans.get(i));
    }

    @Override
    public int getItemCount() {
        return listItemBeans.size();
    }

    private class NormalListHolder extends BaseRecyclerHolder<ChapterList> {
        private ImageView ivPlayIcon;
        private TextView tvTitle;
        private TextView tvTrySee;
        private TextView tvChapterType;
        private View viewSplit;
        private TextView tvTimeTotal;
        private View viewLearnFinish;
        private TextView tvLearnProgress;

        public NormalListHolder(@NonNull View itemView) {
            super(itemView);
            ivPlayIcon = itemView.findViewById(R.id.iv_play_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTrySee = itemView.findViewById(R.id.tv_try_see);

            tvChapterType = itemView.findViewById(R.id.tv_chapter_type);
            viewSplit = itemView.findViewById(R.id.view_split);
            tvTimeTotal = itemView.findViewById(R.id.tv_time_total);
            viewLearnFinish = itemView.findViewById(R.id.ll_learn_finish);
            tvLearnProgress = itemView.findViewById(R.id.tv_learn_progress);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull ChapterList model) {
            tvTitle.setText(model.getName());

            // Without course data the bind ends after setting the title, and no click listener is
            // attached in this call.
            if (courseDetailData == null) {
                return;
            }
            //是否已购买
            if (courseDetailData.getIsBuy() == 1) {
                tvTrySee.setVisibility(View.GONE);
                viewSplit.setVisibility(View.GONE);
                viewLearnFinish.setVisibility(View.VISIBLE);
                if (model.getIsPublished() == 0) {
                    tvLearnProgress.setText("更新时间：" + model.getPublishDateStr());
                } else {
                    if (model.getIsFinished() == 1) {
                        tvLearnProgress.setText("已学完");
                        tvTitle.setTextColor(Color.parseColor("#969BA4"));
                    } else if (model.getIsPublished() == 1) {
                        if (model.getLearnLength() > 0) {
                            // The cast to double happens before multiplying by 100, so the product
                            // cannot overflow int, and Math.max keeps the divisor at least 1.
                            // Example: learnLength 125 and videoLength 300 give 41.67, which
                            // rounds up to 42.
                            double finish = (double) model.getLearnLength() * 100 / Math.max(model.getVideoLength(), 1);
                            // The percent sign is appended to the number before formatting, so
                            // String.format receives it inside the %s argument rather than as a
                            // format specifier; the example prints 已学42%.
                            tvLearnProgress.setText(String.format("已学%s", (int) Math.ceil(finish) + "%"));
                        } else {
                            tvLearnProgress.setText("未学习");
                        }
                    }
                }
            } else {
                viewLearnFinish.setVisibility(View.GONE);
                // Unpurchased rows hide the learning line; trial rows (canTry 1) show 可试看 for
                // mediaType 1 and 可试听 otherwise, with the split visible.
                if (model.getCanTry() == 1) {
                    tvTrySee.setVisibility(View.VISIBLE);
                    viewSplit.setVisibility(View.GONE);
                    viewSplit.setVisibility(View.VISIBLE);
                    if (model.getMediaType() == 1) {
                        tvTrySee.setText("可试看");
                    } else {
                        tvTrySee.setText("可试听");
                    }
                } else {
                    tvTrySee.setVisibility(View.GONE);
                    viewSplit.setVisibility(View.GONE);
                }
            }
            // videoLength is multiplied by 1000 before Utils.parseAudioTime, e.g. 300 becomes
            // 300000.
            String time = Utils.parseAudioTime(model.getVideoLength() * 1000);
            tvTimeTotal.setText("时长 " + time);

            // This runs after the purchase branch, so the split's final visibility is decided
            // here: it is shown with the chapter type label for COURSE_TYPE_ALL courses and hidden
            // otherwise.
            if (courseDetailData.getType() == KsoEnum.CourseTypeEnum.COURSE_TYPE_ALL.getCode()) {
                tvChapterType.setVisibility(View.VISIBLE);
                viewSplit.setVisibility(View.VISIBLE);
                if (model.getMediaType() == 1) {
                    tvChapterType.setText("视频");
                } else {
                    tvChapterType.setText("音频课");
                }
            } else {
                tvChapterType.setVisibility(View.GONE);
                viewSplit.setVisibility(View.GONE);
            }

            // A row counts as current only when it is playable (trial or purchased), a controller
            // is set, and its id equals getCurrentChapterId(); model.getId() must be non-null
            // here. The current row gets the #14C98F title.
            if ((model.getCanTry() == 1 || courseDetailData.isBuy == 1) &&
                    mController != null && model.getId().equals(mController.getCurrentChapterId())) {
                tvTitle.setTextColor(Color.parseColor("#14C98F"));
                if (mController.getPlaying()) {
                    ivPlayIcon.setBackgroundResource(R.drawable.amimation_playing);
                    // The cast requires amimation_playing to inflate to an AnimationDrawable; the
                    // shared field now points at this row's drawable, replacing any earlier one.
                    animationDrawable = (AnimationDrawable) ivPlayIcon.getBackground();
                    animationDrawable.start();
                } else {
                    ivPlayIcon.setBackgroundResource(R.drawable.amimation_playing);
                    animationDrawable = (AnimationDrawable) ivPlayIcon.getBackground();
                    animationDrawable.stop();
                }
            } else {
                // Playable published rows get the play-frame icon; every other non-current row,
                // including unpublished ones, gets the lock icon.
                if ((model.getCanTry() == 1 || courseDetailData.isBuy == 1) && model.getIsPublished() == 1) {
                    ivPlayIcon.setBackgroundResource(R.drawable.icon_item_play_frame);
                    if (courseDetailData.getIsBuy() == 1 && model.getIsFinished() == 1) {
                        tvTitle.setTextColor(Color.parseColor("#969BA4"));
                    } else {
                        tvTitle.setTextColor(Color.parseColor("#101C30"));
                    }
                    // If this holder was the one showing the playing drawable,
                    // setBackgroundResource above has just replaced it, so its callback is now
                    // null and it is stopped here.
                    if (animationDrawable != null && animationDrawable.getCallback() == null) {
                        animationDrawable.stop();
                    }
                } else {
                    ivPlayIcon.setBackgroundResource(R.drawable.icon_item_play_lock);

                    // A locked row that is the current chapter still gets the #14C98F title, but
                    // without the animation.
                    if (mController != null && model.getId().equals(mController.getCurrentChapterId())) {
                        tvTitle.setTextColor(Color.parseColor("#14C98F"));
                    } else {
                        if (courseDetailData.getIsBuy() == 1 && model.getIsFinished() == 1) {
                            tvTitle.setTextColor(Color.parseColor("#969BA4"));
                        } else {
                            tvTitle.setTextColor(Color.parseColor("#101C30"));
                        }
                    }
                    if (animationDrawable != null && animationDrawable.getCallback() == null) {
                        animationDrawable.stop();
                    }
                }
            }

            // Clicks need isTimeEnabled() and a controller. switchChapter is called for every row,
            // locked or not, and the broadcast is chosen in order: purchased course gives UNLOCK,
            // then a trial row gives TRYSEE, and anything else gives LOCK.
            itemView.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View view) {
                    if (isTimeEnabled()) {
                        if (mController != null) {
                            mController.switchChapter(model.getId(),true);
                            if (courseDetailData.getIsBuy() == 1) {
                                KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.CATALOG_CLASS_UNLOCK);
                            } else if (model.getCanTry() == 1) {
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
}
