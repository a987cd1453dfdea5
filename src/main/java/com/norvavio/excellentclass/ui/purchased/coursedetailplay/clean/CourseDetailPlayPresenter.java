/*
 * Feeds the play screen's view from two ViewModels. Course detail comes from an activity-scoped
 * ViewModel, while chapter downloads, chapter lists, schedule and comments come from a
 * fragment-scoped one, and each LiveData value is forwarded to the view. A detail whose media type
 * matches the configured course type sets the stored ids, saves chapter progress, shows the detail
 * and requests the schedule. When the schedule arrives the comments are requested, so detail,
 * schedule and comments load in that order. Posting a comment runs a blocking OkHttp call on an
 * I/O thread and reports back through the callback on the main thread.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.ui.article.ICommentCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.CourseDetailDataViewModel;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.CourseOtherDataViewModel;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class CourseDetailPlayPresenter extends BasePresenter<CourseDetailPlayContract.CourseDetailPlayBaseView> implements CourseDetailPlayContract {

	/**
	 * Set only through registerIds and empty until a matching detail arrives, so remote loads made
	 * before then get null.
	 */
	private String mCourseId;

	private String mChapterId;

	private CourseOtherDataViewModel mViewModel;

	/**
	 * 视频类型
	 */
	private int mCourseType;

	/**
	 * Last accepted detail; previous/next navigation and comment reloads read it.
	 */
	private CoursePlayBean mCoursePlayBean;


	/**
	 * The ViewModel is fetched before the observers are registered because the observers
	 * dereference mViewModel; courseType must be stored before any detail is delivered.
	 */
	public CourseDetailPlayPresenter(CourseDetailPlayBaseView view, Fragment fragment, LifecycleOwner lifecycleOwner, int courseType) {
		super(view);
		mViewModel = ViewModelProviders.of(fragment).get(CourseOtherDataViewModel.class);

		this.mCourseType = courseType;

		initViewModelObservers(fragment, lifecycleOwner);
	}

	private void initViewModelObservers(Fragment fragment, LifecycleOwner lifecycleOwner) {

		// Scoped to the hosting activity rather than this fragment, so the fragment must be
		// attached when the presenter is built or getActivity() returns null.
		CourseDetailDataViewModel courseDetailDataViewModel = ViewModelProviders.of(fragment.getActivity()).get(CourseDetailDataViewModel.class);

		courseDetailDataViewModel.getCourseDetailLiveData().observe(lifecycleOwner, this::readySetCourseDetailData);

		mViewModel.mChapterDownloadListData.observe(lifecycleOwner, chapterDownload -> getView().onInflateDownload(chapterDownload));
		mViewModel.mChapterListData.observe(lifecycleOwner, chapterListBeans -> {
			getView().onInflateChapter(chapterListBeans);
		});

		// Besides showing the schedule, this chains the comment load; it depends on
		// mCoursePlayBean having been set, because only readySetCourseDetailData triggers a
		// schedule load here.
		mViewModel.mScheduleData.observe(lifecycleOwner, baseBeans -> {
			getView().onInflateScheduleData(baseBeans);

			if (mCoursePlayBean.getMediaType() == 2) {
				return;
			}

			// This line runs only when the media type isn't 2, so the flag passed here is false.
			loadCommentData(mCourseId, mChapterId, (mCoursePlayBean.getMediaType() == 2));
		});


		mViewModel.mCommentData.observe(lifecycleOwner, commentData -> {
			getView().onInflateCommentsData(commentData);
		});
	}

	/**
	 * A detail for a different media type is dropped and the view is left untouched. A null detail
	 * is passed on to the view as null.
	 */
	private void readySetCourseDetailData(CoursePlayBean coursePlayBean) {
		if (coursePlayBean != null) {
			if (coursePlayBean.getMediaType() != this.mCourseType) {
				return;
			}
			this.mCoursePlayBean = coursePlayBean;

			// The ids must be stored first, because the progress save below and the schedule load
			// read the fields rather than the bean.
			registerIds(coursePlayBean.getCourseId(), coursePlayBean.getChapterId());

			// The play length is multiplied by 1000 before saving; for example, 90 is stored as
			// 90000.
			DBManage.getInstance().saveChapterProgress(mCourseId, mChapterId, coursePlayBean.getPlayLength() * 1000, coursePlayBean.getCanTry(), coursePlayBean.getIsFinished());

			getView().onInflateCourseDetail(coursePlayBean);

			// Starts the chain that fills the schedule and then the comments.
			loadScheduleData(mCourseId);
		} else {
			getView().onInflateCourseDetail(null);
		}
	}

	@Override
	public void registerIds(String courseId, String chapterId) {
		this.mCourseId = courseId;
		this.mChapterId = chapterId;
	}


	/**
	 * Does nothing when offline; the course id is null until registerIds has run.
	 */
	@Override
	public void startLoadRemoteData() {
		if (Utils.isNetConnectNoMsg(getView().getContext())) {
			loadChapterDownloadListData(mCourseId);
		}
	}

	@Override
	public void loadChapterDownloadListData(String courseId) {
		mViewModel.loadChapterDownload(courseId);
	}

	private void loadScheduleData(String courseId) {
		mViewModel.loadScheduleData(courseId);
	}

	/**
	 * Does nothing if no detail has been accepted, the view is detached, or the previous-lesson id
	 * or course id is empty.
	 */
	@Override
	public void findPrevMedia() {
		if (mCoursePlayBean == null) {
			return;
		}
		String preId = mCoursePlayBean.getPreLessonId();
		if (getView() == null){
			return;
		}
		if (TextUtils.isEmpty(preId) || TextUtils.isEmpty(mCourseId)){
			return;
		}
		getView().onSwitchMedia(mCourseId, preId);
	}

	/**
	 * Does nothing if no detail has been accepted, no next-lesson id exists, the view is detached
	 * or the course id is empty. Otherwise it switches within the same course.
	 */
	@Override
	public void findNextMedia() {
		if (mCoursePlayBean == null) {
			return;
		}
		String nextId = mCoursePlayBean.getNextLessonId();
		if (TextUtils.isEmpty(nextId)) {
			return;
		}

		if (getView() == null){
			return;
		}
		if (TextUtils.isEmpty(mCourseId) || TextUtils.isEmpty(nextId)){
			return;
		}
		getView().onSwitchMedia(mCourseId, nextId);
	}

	@Override
	public void commitComment(String s, ICommentCallback callback) {
		// execute() below blocks, so the whole request runs on the I/O pool and never on the main
		// thread.
		PowerThreadPool.ioThread(() -> {
			try {
				// The JSON body carries the comment text and the current chapter id as wid; the
				// other fields are fixed string values sent as-is.
				JSONObject videoComment = new JSONObject();
				videoComment.put("restext", s);
				videoComment.put("wid", mChapterId);
				videoComment.put("zid", "1");
				videoComment.put("sourceInt", "2");
				videoComment.put("retype", "1");
				videoComment.put("score", "5");
				MediaType mediaType = MediaType.parse("application/json;charset=UTF-8"); // 数据类型为json格式
				// The session id and login token go in the query string; getView() is read on the
				// I/O thread, so a detached view throws and ends in the catch block.
				String url = "https://api.example/API_V2/comment/post?wpsSid=" + Utils.getWpsId(getView().getContext()) + "&loginToken=" +
						Utils.getLoginToken();
				RequestBody body = RequestBody.create(mediaType, videoComment.toString());
				Request request = new Request.Builder()
						.url(url)
						.post(body)
						.build();
				Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();

				// Only an HTTP success is parsed; a JSON code of 1 counts as accepted, and any
				// other code shows the server's msg text.
				if (response.isSuccessful()) {
					String _str = response.body().string();
					JSONObject jsonObject = new JSONObject(_str);
					int code = jsonObject.optInt("code");
					if (code == 1) {
						// UI work is posted to the main thread, and each posted block checks the
						// view again because it may have detached while the request was running.
						PowerThreadPool.mainThread(() -> {
							if (getView() == null) return;
							// Reloading the comments makes the new comment show up through the
							// comment observer.
							loadCommentData(mCourseId, mChapterId, (mCoursePlayBean.getMediaType() == 2));
							Utility.showToast(getView().getContext(), "评论成功");
							callback.comment(true);
						});
					} else {
						String message = jsonObject.optString("msg");
						PowerThreadPool.mainThread(() -> {
							if (getView() == null) return;
							Utility.showToast(getView().getContext(), message);
							callback.comment(false);
						});
					}
				} else {
					// The unread response is closed so its connection is released.
					response.close();
					PowerThreadPool.mainThread(() -> {
						if (getView() == null) return;
						Utility.showToast(getView().getContext(), "操作失败");
						callback.comment(false);
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, such as I/O, JSON parsing or a null view, reports false without a
				// toast.
				PowerThreadPool.mainThread(() -> callback.comment(false));
			}
		});
	}

	@Override
	public void loadCommentData(String id, String chapterId, boolean hasCourseType) {
		mViewModel.loadCommentData(id, chapterId, hasCourseType);
	}
}
