/*
 * Binds the player page's chapter list to RecyclerView rows, each a CourseChapterViewHolder that
 * receives the click and download listeners when it is created. The current chapter id is handed
 * to a holder at creation and again on every bind. So a change made through setChapter reaches a
 * row the next time that row is bound.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.BaseViewHolderChapter;
import com.norvavio.excellentclass.course.holder.course.CourseChapterViewHolder;
import com.norvavio.excellentclass.databinding.ItemChapterListInPlayerBindingImpl;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterClickListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterDownloadListener;

import java.util.List;

/**
 * 播放器页章节列表适配器
 */
public class CourseChapterAdapter extends RecyclerView.Adapter {
    private List<ChapterList> data;
    private Context context;
    /**
     * Volatile, so a value written by setChapter on one thread is visible to the next bind on
     * another.
     */
    private volatile String chapterId;
    private OnChapterClickListener onChapterClickListener;
    private OnChapterDownloadListener onChapterDownloadListener;
    public CourseChapterAdapter(Context context, List<ChapterList> data,
                                String chapterId, OnChapterClickListener chapterClickListener,
                                OnChapterDownloadListener chapterDownloadListener) {
        this.context = context;
        this.data = data;
        this.chapterId = chapterId;
        onChapterClickListener = chapterClickListener;
        onChapterDownloadListener = chapterDownloadListener;
    }

    /**
     * Does not notify the adapter; rows already on screen keep the old id until they are rebound.
     */
    public void setChapter(String chapter) {
        this.chapterId = chapter;
        System.out.println(chapterId);
    }



    @NonNull
    @Override
    public BaseViewHolderChapter<ItemChapterListInPlayerBindingImpl, ChapterList> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder gets the chapter id current at creation time; onBindViewHolder passes the
        // latest value as well.
        return new CourseChapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chapter_list_in_player, parent, false), chapterId, onChapterClickListener, onChapterDownloadListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CourseChapterViewHolder
        // instances, which its return type makes BaseViewHolderChapter.
        BaseViewHolderChapter chapterViewHolder = (BaseViewHolderChapter) holder;
        chapterViewHolder.onBind(data.get(position), chapterId);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
