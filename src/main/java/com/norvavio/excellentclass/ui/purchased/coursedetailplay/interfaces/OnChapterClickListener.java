/*
 * Callback for a chapter tap, passing the chapter and whether it is the latest one.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;

public interface OnChapterClickListener {
	void onClick(ChapterList chapterList, boolean isLatest);
}
