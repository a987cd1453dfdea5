/*
 * Renders a chapter header row of an expandable catalog list and keeps the bound Chapter's expand
 * flag in step with the list's own expand and collapse. onBind must run first: it stores the
 * Chapter that expand and collapse later update, and each toggle then also sends a tracking event
 * and swaps the arrow image.
 */
package com.norvavio.excellentclass.ui.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.detail.model.Chapter;

public class NewChapterViewHolder extends GroupViewHolder {

    private TextView tv_title;
    private ImageView iv_arrow;
    private Chapter chapter;

    public NewChapterViewHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_chapter_title);
        iv_arrow = (ImageView) itemView.findViewById(R.id.iv_chapter_arrow);
    }

    public void onBind(int position, ExpandableGroup group) {
        chapter = (Chapter) group;
        // Chapter number is 1-based: position 0 with title "Intro" gives "第1章 Intro".
        tv_title.setText(String.format("第%s章 %s", (position + 1), chapter.getTitle()));
        // Arrow image follows the stored flag, so a recycled row shows the right state.
        if (chapter.isExpand()) {
            iv_arrow.setImageResource(R.drawable.icon_group_play_up);
        } else {
            iv_arrow.setImageResource(R.drawable.icon_group_play_down);
        }
    }

    @Override
    public void expand() {
        chapter.setExpand(true);
        KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.CATALOG_CHAPTER_OPEN);
        iv_arrow.setImageResource(R.drawable.icon_group_play_up);
    }

    @Override
    public void collapse() {
        chapter.setExpand(false);
        KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.CATALOG_CHAPTER_CLOSE);
        iv_arrow.setImageResource(R.drawable.icon_group_play_down);
    }

}
