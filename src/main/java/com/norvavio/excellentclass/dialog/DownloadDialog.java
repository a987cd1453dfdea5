/*
 * Shows a bottom-sheet chapter list from which a user can switch the playing chapter and start or
 * pause chapter downloads. The course, chapter list and download bean travel as Parcelable
 * arguments. The current chapter and the DownloadDialogController come through initDownloadList
 * instead. Click callbacks from CourseChapterListView go to onDownLoadItemClicked and
 * onDownloadAllClicked. These check login, purchase or trial flags, network, free space and Wi-Fi,
 * then delegate the real work to the controller. The dialog itself never downloads anything.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.LayoutDownloadDialogBinding;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterDownloadListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView;
import com.norvavio.excellentclass.util.MemorySpaceUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DownloadDialog extends DialogFragment {

    private ChapterList currentChapter;
    private LayoutDownloadDialogBinding binding;
    private List<ChapterList> chapterLists;
    private CourseDetailData courseDetailData;
    private ChapterDownloadBean downloadBean;
    /**
     * Not kept in the arguments, so after the fragment is re-created it stays null until
     * initDownloadList runs again; every click handler returns early while it is null.
     */
    private DownloadDialogController downloadDialogController;

    public DownloadDialog() {
    }


    public DownloadDialog(CourseDetailData courseDetailData, List<ChapterList> chapterLists, ChapterList currentChapter, LayoutDownloadDialogBinding binding, ChapterDownloadBean downloadBean, DownloadDialogController downloadDialogController) {
        this.courseDetailData = courseDetailData;
        this.chapterLists = chapterLists;
        this.currentChapter = currentChapter;
        this.binding = binding;
        this.downloadBean = downloadBean;
        this.downloadDialogController = downloadDialogController;
    }

    public static DownloadDialog newInstance(CourseDetailData course, ArrayList<ChapterList> list, ChapterDownloadBean bean) {
        DownloadDialog dialog = new DownloadDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("course", course);
        bundle.putParcelableArrayList("ChapterList", list);
        bundle.putParcelable("ChapterDownloadBean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        courseDetailData = bundle.getParcelable("course");
        chapterLists = bundle.getParcelableArrayList("ChapterList");
        downloadBean = bundle.getParcelable("ChapterDownloadBean");
        // Dismisses when any argument is missing, and onCreateDialog repeats the same three checks
        // before filling the list.
        if (courseDetailData == null || chapterLists == null || downloadBean == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_download_dialog, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //可以设置显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        if (courseDetailData != null && chapterLists != null && downloadBean != null) {
            progressDialogViewParams();
        }
        return dialog;
    }

    /**
     * 处理数据逻辑
     */
    private void progressDialogViewParams() {
        CourseChapterListView chapterListView = binding.chapterList;
        // Clicking a chapter flagged as playing shows the hint dialog. Any other chapter makes the
        // controller switch media, then the list is marked so that chapter shows as playing.
        chapterListView.setOnChapterClickListener((chapterList, isPlaying) -> {
            if(downloadDialogController==null){
                return;
            }
            if (isPlaying) {
                downloadDialogController.showHintDialog();
            } else {
                downloadDialogController.onSwitchMedia(chapterList.getCourseId(), chapterList.getId());
                binding.chapterList.refreshPlaying(chapterList.getId());
            }
        });
        chapterListView.setOnChapterDownloadListener(new OnChapterDownloadListener() {
            @Override
            public void onDownloadClick(ChapterList chapterList, int position) {

                // Passes the field downloadBean, not a per-click copy, so the row index given here
                // is used as an index into that bean's download list.
                onDownLoadItemClicked(downloadBean, chapterList, position);


            }
        });
        chapterListView.setOnDownloadAllClickListener((allChecked) -> onDownloadAllClicked(downloadBean, allChecked));
        chapterListView.setOnCloseListener(() -> dismiss());
        // Passes an empty string as the current chapter id when no current chapter was supplied
        // through initDownloadList.
        chapterListView.setListData(chapterLists, currentChapter != null ? currentChapter.getId() : "", courseDetailData.getId());
        chapterListView.updateAllState();
    }

    /**
     * Supplies the two values that cannot go into the arguments; call it after creating the dialog
     * so that clicks have a controller to act on.
     */
    public void initDownloadList(ChapterList currentChapter, DownloadDialogController downloadDialogController) {
        this.downloadDialogController = downloadDialogController;
        this.currentChapter = currentChapter;
    }


    /**
     * Implemented by the host. The dialog only decides which of these to call and with which
     * arguments.
     */
    public interface DownloadDialogController {
        void showHintDialog();

        void downloadBinderPause(String mediaUrl);

        void showNoWifiDialog(String mediaUrl, String courseId, String courseName, String description, String teacherImage, String chapterId, String chapterTitle, int videoLength, int mediaType, int chapterNum, String webcontent, long expireTime, OnDownloadListener listener);

        void showMemoryUnavailableAlertDialog();

        void downloadBinderStart(String url, String courseId, String courseName, String description, String teacherImage, String chapterId, String titleName, int videoLength, int type, int number, String webcontent, long expireTime, OnDownloadListener listener);

        void downloadAllNoWifiDialog(ChapterDownloadBean bean);

        void downloadBinderPauseAll();

        void onSwitchMedia(String courseId, String chapterId);
    }

    /**
     * 单个下载开始，暂停逻辑
     *
     * @param chapterDownloadList 下载历史信息bean
     * @param chapterList         章节信息
     * @param position            index
     */
    protected void onDownLoadItemClicked(ChapterDownloadBean chapterDownloadList,
                                         ChapterList chapterList, int position) {
        //判断是否登录
        if (checkLogin()) {
            // checkLogin returns true after opening the login page for a logged-out user, so true
            // means stop.
            return;
        }

        if (downloadDialogController == null) {
            return;
        }
        // Chapters whose canTry is 0 or 1 never start a download here; they only show the hint
        // dialog.
        if (chapterList.getCanTry() == 0 || chapterList.getCanTry() == 1) {
            downloadDialogController.showHintDialog();
            return;
        }


        // downloadState 0 or 2 leads to a start, 1 or 4 leads to a pause, and any other value does
        // nothing.
        if (chapterList.downloadState == 0 || chapterList.downloadState == 2) {
            if (!Utils.isNetConnect(WpsApp.getApplication())) {
                Utility.showToast(WpsApp.getApplication(), "当前没有网络");
                return;
            }

            // Checked before the Wi-Fi branch, so the low-space alert also wins over the no-Wi-Fi
            // prompt.
            if (!MemorySpaceUtils.haveEnoughSpace()) {
                downloadDialogController.showMemoryUnavailableAlertDialog();
                return;
            }

            // wifi状态下直接开始下载
            if (Utils.isWifiConnected(WpsApp.getApplication())) {
                // The list position must line up with the order of getChapterDownloadList(),
                // because the media URL and web content come from that index while the ids and
                // titles come from chapterList. The video length is multiplied by 1000 before it
                // is passed.
                if (chapterDownloadList != null && !TextUtils.isEmpty(chapterDownloadList.getChapterDownloadList().get(position).getMediaUrl())) {
                    downloadDialogController.downloadBinderStart(chapterDownloadList.getChapterDownloadList().get(position).getMediaUrl(),
                            courseDetailData.getId(),
                            chapterDownloadList.getCourseName(),
                            chapterDownloadList.getDescription(),
                            chapterDownloadList.getTeacherImage(),
                            chapterList.getId(),
                            chapterList.getName(),
                            chapterList.getVideoLength() * 1000, chapterList.getMediaType(), chapterList.getNumber(),
                            chapterDownloadList.getChapterDownloadList().get(position).getWebContent(), chapterDownloadList.getExpireDate(), null);
                } else {
                    Utility.showToast(WpsApp.getApplication(), "下载错误");
                }

            } else {
                // 需要弹窗询问
                if (chapterDownloadList != null && !TextUtils.isEmpty(chapterDownloadList.getChapterDownloadList().get(position).getMediaUrl())) {
                    // Off Wi-Fi, the same arguments go to showNoWifiDialog instead of starting the
                    // download directly.
                    downloadDialogController.showNoWifiDialog(chapterDownloadList.getChapterDownloadList().get(position).getMediaUrl(),
                            courseDetailData.getId(),
                            chapterDownloadList.getCourseName(),
                            chapterDownloadList.getDescription(),
                            chapterDownloadList.getTeacherImage(),
                            chapterList.getId(),
                            chapterList.getName(),
                            chapterList.getVideoLength() * 1000, chapterList.getMediaType(), chapterList.getNumber(),
                            chapterDownloadList.getChapterDownloadList().get(position).getWebContent(), chapterDownloadList.getExpireDate(), null);
                } else {
                    Utility.showToast(WpsApp.getApplication(), "请检查网络连接");
                }
            }
        } else if (chapterList.downloadState == 1 || chapterList.downloadState == 4) {// 正在下载
            // Pauses by the media URL at the same position; no null check on the bean is made on
            // this path.
            downloadDialogController.downloadBinderPause(chapterDownloadList.getChapterDownloadList().get(position).getMediaUrl());
        }
    }

    /**
     * 点击下载全部逻辑
     *
     * @param chapterDownloadList 下载历史信息bean
     * @param isAllDownloading    是否全部正在下载中
     */
    protected void onDownloadAllClicked(ChapterDownloadBean chapterDownloadList,
                                        boolean isAllDownloading) {
        //判断是否登录
        if (checkLogin()) {
            return;
        }
        if (downloadDialogController == null) {
            return;
        }
        // An unpurchased course (isBuy 0) shows the hint instead of any bulk action.
        if (chapterDownloadList.getIsBuy() == 0) {
            downloadDialogController.showHintDialog();
            return;
        }
        // When everything is already downloading, each chapter with a media URL and liveState -1
        // is paused; the others are skipped.
        if (isAllDownloading) {
            for (ChapterDownloadList list : chapterDownloadList.getChapterDownloadList()) {
                if (!TextUtils.isEmpty(list.getMediaUrl()) && list.getLiveState() == -1)
                    downloadDialogController.downloadBinderPause(list.getMediaUrl());
            }
        } else {
            if (!MemorySpaceUtils.haveEnoughSpace()) {
                downloadDialogController.showMemoryUnavailableAlertDialog();
                return;
            }
            // wifi状态下直接开始下载
            if (Utils.isWifiConnected(WpsApp.getApplication())) {
                // Pauses everything first, then starts only the eligible chapters. For example, of
                // three chapters where one has an empty URL, two starts are issued.
                downloadDialogController.downloadBinderPauseAll();
                for (ChapterDownloadList list : chapterDownloadList.getChapterDownloadList()) {
                    // 下载mediaUrl不为空且chapter未出现异常状态
                    if (!TextUtils.isEmpty(list.getMediaUrl()) && list.getLiveState() == -1)
                        downloadDialogController.downloadBinderStart(list.getMediaUrl(), courseDetailData.getId(), chapterDownloadList.getCourseName(), chapterDownloadList.getDescription(), chapterDownloadList.getTeacherImage(), list.getChapterId(), list.getChapterTitle(), list.getMediaLength() * 1000, list.getMediaType(), list.getNumber(), list.getWebContent(), chapterDownloadList.getExpireDate(), null);
                }
            } else {
                // 需要弹窗询问
                if (chapterDownloadList == null) {
                    Utility.showToast(WpsApp.getApplication(), "请检查网络连接");
                    return;
                }
                // Off Wi-Fi, the whole bean goes to the controller's prompt instead of starting
                // downloads chapter by chapter.
                downloadDialogController.downloadAllNoWifiDialog(chapterDownloadList);
            }
        }
    }

    /**
     * Returns true, after opening the login page, when the user is not logged in; callers treat
     * true as a reason to return.
     */
    private boolean checkLogin() {
        if (!Utils.isLogin()) {
            InnerActivityUtils.handleLoginPage(getContext());
            return true;
        }
        return false;
    }
}
