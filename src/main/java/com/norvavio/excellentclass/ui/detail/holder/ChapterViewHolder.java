package com.norvavio.excellentclass.ui.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.detail.model.Chapter;

/**
 * Group header row of the old catalog list (item_course_list_chapter_layout). Same behaviour as
 * NewChapterViewHolder without the statistics events.
 */
public class ChapterViewHolder extends GroupViewHolder {

    private TextView tv_title;
    private ImageView iv_arrow;
    private Chapter chapter;

    public ChapterViewHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_chapter_title);
        iv_arrow = (ImageView) itemView.findViewById(R.id.iv_chapter_arrow);
    }

    public void onBind(int position, ExpandableGroup group) {
        chapter = (Chapter) group;
        tv_title.setText(String.format("第%s章 %s", (position + 1), chapter.getTitle()));
        iv_arrow.setImageResource(chapter.isExpand() ? R.drawable.icon_group_play_up : R.drawable.icon_group_play_down);
    }

    @Override
    public void expand() {
        chapter.setExpand(true);
        iv_arrow.setImageResource(R.drawable.icon_group_play_up);
    }

    @Override
    public void collapse() {
        chapter.setExpand(false);
        iv_arrow.setImageResource(R.drawable.icon_group_play_down);
    }
}
