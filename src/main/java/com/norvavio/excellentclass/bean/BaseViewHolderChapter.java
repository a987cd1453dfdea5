/*
 * Abstract base for chapter rows in a player list, bound through
 * ItemChapterListInPlayerBindingImpl to ChapterList data; subclasses implement onBind, which also
 * receives the currently playing media id.
 */
package com.norvavio.excellentclass.bean;

import android.view.View;

import com.norvavio.excellentclass.databinding.ItemChapterListInPlayerBindingImpl;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;

public abstract class BaseViewHolderChapter<D, T> extends BaseViewHolder<ItemChapterListInPlayerBindingImpl, ChapterList> {
    public BaseViewHolderChapter(View view) {
        super(view);
    }

    public abstract void onBind(T courseChapterList, String currentPlayMediaId);
}
