/*
 * Adapts a list of ExpandableGroup chapters into an expandable RecyclerView, with chapter rows as
 * groups and Section items as their children. Each section holder receives the hint callback and
 * the shared Bundle when it is created. The course id, by contrast, is read again on every child
 * bind. So setHintCallback should be called before rows are first created, and setCourseId before
 * the rows are bound.
 */
package com.norvavio.excellentclass.ui.detail.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.detail.ICourseHintCallback;
import com.norvavio.excellentclass.ui.detail.holder.ChapterViewHolder;
import com.norvavio.excellentclass.ui.detail.holder.SectionViewHolder;
import com.norvavio.excellentclass.ui.detail.model.Section;

import java.util.List;

/**
 * 课程列表的展开式适配器
 */
public class CourseListExpandAdapter extends ExpandableRecyclerViewAdapter<ChapterViewHolder, SectionViewHolder> {

    /**
     * Stays null until setCourseId is called; each child bind passes on whatever value it holds at
     * that moment.
     */
    private String courseId;//课程id
    private ICourseHintCallback hintCallback;
    private Bundle bundle;

    public CourseListExpandAdapter(List<? extends ExpandableGroup> groups, Bundle bundle) {
        super(groups);
        this.bundle = bundle;
    }

    public void setHintCallback(ICourseHintCallback hintCallback) {
        this.hintCallback = hintCallback;
    }

    @Override
    public ChapterViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list_chapter_layout,parent,false);
        return new ChapterViewHolder(view);
    }

    @Override
    public SectionViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list_section_layout,parent,false);
        // The callback reference is captured here, so holders created before setHintCallback keep
        // the earlier value.
        return new SectionViewHolder(view,hintCallback,bundle);
    }

    /**
     * 绑定子元素数据，实际上就是notify里面的数据所以直接强转就行了
     * @param holder
     * @param flatPosition
     * @param group
     * @param childIndex
     */
    @Override
    public void onBindChildViewHolder(SectionViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Every child of every group must be a Section, or this cast throws ClassCastException.
        Section item = (Section) group.getItems().get(childIndex);
        holder.onBind(childIndex,item,courseId);
    }

    @Override
    public void onBindGroupViewHolder(ChapterViewHolder holder, int flatPosition, ExpandableGroup group) {
        // The chapter number is the group's index in the group list, found by indexOf, not the
        // flat row position; e.g. the third group gets 2 however many sections above it are
        // expanded.
        holder.onBind(getGroups().indexOf(group),group);
    }


    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
