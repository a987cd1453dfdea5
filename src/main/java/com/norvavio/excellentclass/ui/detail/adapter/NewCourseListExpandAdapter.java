/*
 * Adapts ExpandableGroup chapters into an expandable RecyclerView for the newer detail layouts,
 * with Section items as children. Each section holder gets the NewCourseDetailController when it
 * is created, while the course id is read on every child bind. So setController must come before
 * rows are created, and setCourseId before they are bound.
 */
package com.norvavio.excellentclass.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailController;
import com.norvavio.excellentclass.ui.detail.holder.NewChapterViewHolder;
import com.norvavio.excellentclass.ui.detail.holder.NewSectionViewHolder;
import com.norvavio.excellentclass.ui.detail.model.Section;

import java.util.List;

/** * 课程列表的展开式适配器 */
public class NewCourseListExpandAdapter extends ExpandableRecyclerViewAdapter<NewChapterViewHolder, NewSectionViewHolder> {

    /**
     * Null until setCourseId is called; read again on each child bind.
     */
    private String courseId;//课程id
    private NewCourseDetailController mController;

    public NewCourseListExpandAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    public void setController(NewCourseDetailController mController) {
        this.mController = mController;
    }

    @Override
    public NewChapterViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list_chapter_layout_new,parent,false);
        return new NewChapterViewHolder(view);
    }

    @Override
    public NewSectionViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list_section_layout_new,parent,false);
        // mController is passed as it is at this moment; a later setController does not reach
        // holders already created.
        return new NewSectionViewHolder(view,mController);
    }

    /** * 绑定子元素数据，实际上就是notify里面的数据所以直接强转就行了 * @param holder * @param flatPosition * @param group * @param childIndex */
    @Override
    public void onBindChildViewHolder(NewSectionViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Every child must be a Section, or this cast throws ClassCastException.
        Section item = (Section) group.getItems().get(childIndex);
        holder.onBind(childIndex, item, courseId);
    }

    @Override
    public void onBindGroupViewHolder(NewChapterViewHolder holder, int flatPosition, ExpandableGroup group) {
        // Passes the group's index in the group list rather than flatPosition, so sections
        // expanded above a chapter do not shift its number.
        holder.onBind(getGroups().indexOf(group),group);
    }


    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
