/*
 * Declares the presenter side of the course play screen, which loads the chapter download list and
 * comments, moves to the previous or next lesson, posts a comment and registers the current course
 * and chapter ids. The nested view interface receives each loaded result back from the presenter.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean;

import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.mvpsupport.BaseView;
import com.norvavio.excellentclass.ui.article.ICommentCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;

import java.util.List;

public interface CourseDetailPlayContract {

	/**
	 * 加载章节缓存列表
	 */
	void startLoadRemoteData();

	/**
	 * The presenter passes its stored course id here.
	 */
	void loadChapterDownloadListData(String id);

	/**
	 * The presenter forwards all three arguments unchanged to the comment ViewModel load.
	 */
	void loadCommentData(String id, String chapterId, boolean hasCourseType);

	/**
	 * 寻找上一个视频
	 */
	void findPrevMedia();

	/**
	 * 寻找下一个视频
	 */
	void findNextMedia();

	/**
	 * 评论信息
	 *
	 * @param s
	 */
	void commitComment(String s, ICommentCallback callback);


	/**
	 * 注册课程id和章节id，供使用
	 * @param courseId
	 * @param chapterId
	 */
	void registerIds(String courseId, String chapterId);

	/**
	 * The presenter calls these callbacks from LiveData observers and from main-thread posts.
	 */
	interface CourseDetailPlayBaseView extends BaseView {

		void onInflateDownload(ChapterDownloadBean chapterDownloadBean);

		void onInflateChapter(List<ChapterList> chapterListBean);

		void onInflateCommentsData(List<BaseBean> commentsBeans);

		void onInflateCourseDetail(CoursePlayBean coursePlayBean);

		/**
		 * Asks the view to open another chapter of the same course; the presenter passes the
		 * previous or next lesson id as the chapter id.
		 */
		void onSwitchMedia(String courseId, String chapterId);

		void onInflateScheduleData(List<BaseBean> baseBeans);

		void showBuyHintDialog();
	}

}
