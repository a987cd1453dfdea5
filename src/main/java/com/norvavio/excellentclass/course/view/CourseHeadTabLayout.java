package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of category tabs. One tab is selected at a time; a tap selects it and reports it.
 */
public class CourseHeadTabLayout extends LinearLayout {

    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#F48F00");
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#333333");

    private ClickListener clickListener;
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<HeadTabBean> tabs = new ArrayList<>();

    public CourseHeadTabLayout(Context context) {
        this(context, null);
    }

    public CourseHeadTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the tabs with one view per bean, inflated from layout (its root must be a
     * TextView).
     *
     * @param selectable whether a tap moves the selection
     * @param selectedId id of the tab selected at first; no tab is selected when none matches
     */
    public void addViews(ArrayList<HeadTabBean> beans, @LayoutRes int layout, boolean selectable, String selectedId) {
        removeAllViews();
        tabViews.clear();
        tabs.clear();
        if (beans == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final HeadTabBean bean : beans) {
            final TextView tab = (TextView) inflater.inflate(layout, this, false);
            tab.setText(bean.getTabName());
            bean.isClicked = bean.getId() != null && bean.getId().equals(selectedId);
            tabViews.add(tab);
            tabs.add(bean);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectable) {
                        for (HeadTabBean other : tabs) {
                            other.isClicked = other == bean;
                        }
                        refreshTabs();
                    }
                    if (clickListener != null) {
                        clickListener.onClickListener(bean);
                    }
                }
            });
            addView(tab);
        }
        refreshTabs();
    }

    private void refreshTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            HeadTabBean bean = tabs.get(i);
            TextView tab = tabViews.get(i);
            tab.setSelected(bean.isClicked());
            tab.setTextColor(bean.isClicked() ? SELECTED_TEXT_COLOR : NORMAL_TEXT_COLOR);
        }
    }

    public interface ClickListener {
        void onClickListener(HeadTabBean headTabBean);
    }
}
