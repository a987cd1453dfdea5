package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;

public interface OnChapterDownloadListener {
    void onDownloadClick(ChapterList chapterList, int position);
}
