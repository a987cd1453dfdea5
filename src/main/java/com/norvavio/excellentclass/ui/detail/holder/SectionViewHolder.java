/*
 * Binds one Section row of an older catalog style: "N.title", a trial badge or forward arrow, and
 * for bought sections a progress or publish-time line. Clicks pass a time check and a network
 * check. They then open the player for on-demand sections or a web page for other live states,
 * show a not-published toast, or ask hintCallback to prompt purchase. The constructor's bundle is
 * extended in place on each playable click and handed to the player.
 */
package com.norvavio.excellentclass.ui.detail.holder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.interfaces.StaticListener;
import com.norvavio.excellentclass.ui.detail.ICourseHintCallback;
import com.norvavio.excellentclass.ui.detail.model.Section;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

public class SectionViewHolder extends ChildViewHolder {

    TextView tv_title;
    TextView tv_try;
    ImageView iv_forward;
    TextView tv_learned;
    ICourseHintCallback hintCallback;
    Bundle bundle;

    public SectionViewHolder(View itemView, ICourseHintCallback hintCallback, Bundle bundle) {
        super(itemView);
        this.hintCallback = hintCallback;
        tv_title = (TextView) itemView.findViewById(R.id.tv_section_list_title);
        tv_try = (TextView) itemView.findViewById(R.id.tv_section_list_try);
        iv_forward = (ImageView) itemView.findViewById(R.id.iv_section_forward);
        tv_learned = (TextView) itemView.findViewById(R.id.tv_section_list_learned);
        this.bundle = bundle;
    }

    public void onBind(int position, final Section section, final String courseId) {

        tv_title.setText(String.valueOf(position + 1) + "." + section.getTitle());
        // Badge only for unbought trial sections; INVISIBLE keeps the badge's space when hidden,
        // while the arrow is shown only for bought rows.
        if (section.getCanTry() == 1 && section.getIsBuy() == 0) {
            tv_try.setVisibility(View.VISIBLE);
            if (section.getMediaType() == 1) {
                tv_try.setText("试看");
            } else {
                tv_try.setText("试听");
            }
            iv_forward.setVisibility(View.GONE);
        } else {
            if (section.getIsBuy() == 1) {
                tv_try.setVisibility(View.INVISIBLE);
                iv_forward.setVisibility(View.VISIBLE);
            } else {
                tv_try.setVisibility(View.INVISIBLE);
                iv_forward.setVisibility(View.GONE);
            }
        }

        if (section.getIsBuy() == 1) {
            tv_learned.setVisibility(View.VISIBLE);
            if (section.getIsPublished() == 1) {
                tv_learned.setTextColor(Color.parseColor("#FF42CA59"));
                // liveState -1 is handled as on-demand (percent progress), 0 shows the publish
                // time in the published color set above, and any other value shows live progress
                // in minutes.
                if (section.getLiveState() == -1) {
                    normalVideoLearningProgress(section, true);
                } else if (section.getLiveState() == 0) {
                    tv_learned.setText("更新时间：" + Utils.formatTime(section.getPublishDate()));
                } else {
                    normalVideoLearningProgress(section, false);
                }
            } else {
                tv_learned.setText("更新时间：" + Utils.formatTime(section.getPublishDate()));
                tv_learned.setTextColor(Color.parseColor("#FF999999"));
            }
            // Title dims only for bought sections not yet published; unbought rows always use the
            // normal title color.
            if (section.getIsPublished() == 1) {
                tv_title.setTextColor(Color.parseColor("#FF333333"));
            } else {
                tv_title.setTextColor(Color.parseColor("#FF999999"));
            }
        } else {
            tv_learned.setVisibility(View.GONE);
            tv_title.setTextColor(Color.parseColor("#FF333333"));
        }

        itemView.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    // Network is checked before any other branch; offline clicks only show a
                    // toast.
                    if(!Utils.isNetConnect(itemView.getContext())){
                        Utility.showToast(itemView.getContext(), itemView.getContext().getString(R.string.no_net_hint));
                        return;
                    }
                    // Access requires purchase or trial; without either, hintCallback (if set)
                    // handles the purchase prompt.
                    if (section.getIsBuy() == 1 || section.getCanTry() == 1) {
                        if (section.getIsPublished() == 1) {
                            if (section.getLiveState() == -1) {
                                // Keys are written into the constructor's bundle itself, so they
                                // remain after this call and are overwritten on the next click.
                                bundle.putInt("canTry", section.getCanTry());
                                bundle.putString("sourceElement", "coursedetails");
                                Utils.startToPlayerActivity(itemView.getContext(), courseId,
                                        section.getId(), bundle);
                            } else {
                                // Non-on-demand states open the section's url in the in-app web
                                // view instead of the player.
                                InnerWebViewActivity.startToLoadWebUrl(itemView.getContext(),
                                        section.getUrl(), section.getTitle());
                            }

                        } else {
                            Utility.showToast(itemView.getContext(), itemView.getContext().getString(R.string.course_not_published_text));
                        }
                    } else if (hintCallback != null) {
                        hintCallback.onHintToBuy();
                    }
                }
            }
        });

    }

    /**
     * Finished status takes precedence; a positive learnLength shows progress, and zero or less
     * shows the not-learned text.
     */
    private void normalVideoLearningProgress(Section section, boolean isVod) {
        if (section.getIsFinished() == 1) {
            tv_learned.setText("已学完");
            tv_learned.setTextColor(Color.parseColor("#FF999999"));
        } else if (section.getLearnLength() > 0) {
            if (isVod) {
                // Percent is rounded up with a divisor of at least 1: learnLength 45 of
                // videoLength 120 gives 4500/120 = 37.5, passed as 38.
                tv_learned.setText(itemView.getContext().getResources().getString(
                        R.string.learning_progress_msg_1, (int) Math.ceil(
                                section.getLearnLength() * 100.0 / Math.max(section.getVideoLength(), 1))));
            } else {
                // Live progress is shown as learnLength converted by Utils.convertSecondsToMins
                // instead of a percentage.
                tv_learned.setText(String.format(itemView.getContext().getResources().getString(R.string.learning_progress_live_msg),
                        Utils.convertSecondsToMins(section.getLearnLength())));
            }
            tv_learned.setTextColor(Color.parseColor("#FFF48F00"));
        } else {
            tv_learned.setText("未学习");
            // Color follows publish state, matching the colors set in onBind.
            if (section.getIsPublished() == 1) {
                tv_learned.setTextColor(Color.parseColor("#FF42CA59"));
            } else {
                tv_learned.setTextColor(Color.parseColor("#FF999999"));
            }
        }
    }
}
