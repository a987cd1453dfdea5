/*
 * Shows a course's chapters as a horizontally scrolling strip built in code, and scrolls it so the
 * current chapter sits at the start. Each setData call replaces the adapter with a new one bound
 * to the schedule, the chapter list and the click listener already set. setOnChapterClickListener
 * must therefore be called before setData for taps to be delivered.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.adapter.CourseScheduleViewAdapter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseScheduleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterClickListener;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utils;

import java.util.List;

public class CourseScheduleView extends FrameLayout {

    private String mChapterId;

    private OnChapterClickListener mOnChapterClickListener;
    private CourseScheduleViewAdapter courseScheduleViewAdapter;
    private RecyclerView recyclerView;

    public void setOnChapterClickListener(OnChapterClickListener l) {
        this.mOnChapterClickListener = l;
    }

    public CourseScheduleView(@NonNull Context context) {
        this(context, null);
    }

    public CourseScheduleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Keeps 9 dp of inset at both ends; with clipToPadding off, items still scroll through
        // that inset instead of being cut at it.
        recyclerView.setPadding(Utils.dp2px(9), 0, Utils.dp2px(9), 0);
        recyclerView.setClipToPadding(false);
        addView(recyclerView);
    }

    public void setData(CourseScheduleBean data, String chapterId) {
        mChapterId = chapterId;
        List<ChapterList> dataList = data.getChapterList();
        // A fresh adapter each call captures the current listener and chapter id, so later
        // listener changes only reach it on the next setData.
        courseScheduleViewAdapter = new CourseScheduleViewAdapter(getContext(), mChapterId, data, dataList, mOnChapterClickListener);
        recyclerView.setAdapter(courseScheduleViewAdapter);
        // Falls back to position 0 when the chapter id is not in the list, for example if the list
        // is empty or the chapter is missing.
        int position = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(mChapterId)) {
                position = i;
                break;
            }
        }
        int finalPosition = position;
        // Waits 100 ms on the main thread so the new adapter's items are laid out, then aligns the
        // chosen chapter with the left edge of the strip.
        PowerThreadPool.mainThreadDelay(() -> ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(finalPosition, 0), 100);
    }
}
