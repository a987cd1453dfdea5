/*
 * Builds the mixed list on the course play page. Each BaseBean carries its own viewType, and the
 * adapter maps it to one of six holders: a video title bar, a chapter schedule strip, a comment
 * with its first reply, rich HTML text, an empty-comment image, or an audio teacher title. The
 * host supplies the current chapter and course through setChapterId and receives taps through
 * OnAdapterExClickListener. Both are read at bind or click time, so setChapterId should run before
 * the list is bound. The all-chapters tap also records a button_click event, and rich text is
 * written to a per-chapter cache file that a WebView loads.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.bean.BaseViewHolder;
import com.norvavio.excellentclass.databinding.ItemAudioContentTitleBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseChapterListBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseDetailCommentBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseDetailPlayerVideoTitleBindingImpl;
import com.norvavio.excellentclass.databinding.ItemEmptyCommentBindingImpl;
import com.norvavio.excellentclass.databinding.ItemRichTextBindingImpl;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseAudioContentTitleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseScheduleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.RichTextBean;
import com.norvavio.excellentclass.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Values expected in BaseBean.viewType. getItemViewType returns that field unchanged and
     * onCreateViewHolder switches on these same numbers, so every bean must hold one of them.
     */
    public static final int VIEW_TYPE_CHAPTER_TITLE = 0;
    public static final int VIEW_TYPE_CHAPTER_LIST = 1;
    public static final int VIEW_TYPE_COMMENT = 2;
    public static final int VIEW_TYPE_RICH_TEXT = 3;
    public static final int VIEW_TYPE_EMPTY_COMMENT = 4;
    public static final int VIEW_TYPE_AUDIO_TITLE = 5;

    private Context context;
    private List<BaseBean> list;
    private String mChapterId;
    /**
     * Built once when the class loads, converting 5dp to pixels, and shared by every comment
     * avatar request.
     */
    private static final RoundedCorners sRoundedCorners = new RoundedCorners(Utils.dp2px(5));

    /**
     * Callbacks to the host screen. Every holder checks the listener for null before calling it,
     * so a tap with no listener set does nothing.
     */
    public interface OnAdapterExClickListener {
        void onClickShowHitDialog();

        void onClickConfirmComment();

        void onClickTotalChapter();

        void onClickChapterListItem(String chapterId);
    }

    private OnAdapterExClickListener exClickListener;
    private CoursePlayBean coursePlayBean;

    public void setExClickListener(OnAdapterExClickListener listener) {
        exClickListener = listener;
    }

    public DataAdapter(Context context, List<BaseBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the chapter id used for the schedule selection, for click logging and for the
     * rich-text cache file name, plus the course bean whose courseId is logged. Rows bound earlier
     * see the new values only when they are rebound or, for logging, when they are clicked.
     */
    public void setChapterId(String chapterId, CoursePlayBean coursePlayBean) {
        this.mChapterId = chapterId;
        this.coursePlayBean = coursePlayBean;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_CHAPTER_TITLE:
                return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_detail_player_video_title, parent, false));
            case VIEW_TYPE_CHAPTER_LIST:
                return new ChapterListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_chapter_list, parent, false));
            case VIEW_TYPE_COMMENT:
                return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_detail_comment, parent, false));
            case VIEW_TYPE_RICH_TEXT:
                return new RichTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rich_text, parent, false));
            case VIEW_TYPE_EMPTY_COMMENT:
                return new EmptyCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_empty_comment, parent, false));
            case VIEW_TYPE_AUDIO_TITLE:
                return new ContentTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_audio_content_title, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean chooses its own row type, so the order of the list alone sets the page layout.
        return list.get(position).viewType;
    }

    class TitleViewHolder extends BaseViewHolder<ItemCourseDetailPlayerVideoTitleBindingImpl, CourseDetailPlayVideoTitleBean> {

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(CourseDetailPlayVideoTitleBean data) {
            mBinding.setBean(data);
            // The all-chapters tap logs its event only when a listener is set. The comment tap
            // below goes to the listener without logging anything.
            mBinding.tvTotalChapter.setOnClickListener(v -> {
                if (exClickListener != null) {
                    exClickListener.onClickTotalChapter();
                    uploadChick("class#allclasscatalog", mChapterId, coursePlayBean);
                }
            });
            mBinding.tvConfirmComment.setOnClickListener(v -> {
                if (exClickListener != null) {
                    exClickListener.onClickConfirmComment();
                }
            });
            mBinding.executePendingBindings();
        }
        /**
         * Builds the same button_click parcel as the schedule adapter. Here courseId comes from
         * the CoursePlayBean given to setChapterId, or is empty when none was set.
         */
        private void uploadChick(String chickValue, String chapterId, CoursePlayBean schedule) {
            String user = Utils.getUserAccountMember();
            EventParcel parcel = EventParcel.newBuilder()
                    .eventName("button_click")
                    .eventType(EventType.GENERAL)
                    .eventParam("path", chickValue)
                    .eventParam("courseId", schedule != null ? schedule.getCourseId() : "")
                    .eventParam("chapterId", chapterId)
                    .eventParam("memberstate", user == null ? "no" : "yes")
                    .eventParam("member_type", user)
                    .eventParam("coursetype", "vedio_course")
                    .build();

            WpsApp.throwWokInDebug(context, parcel);
        }
    }

    class ChapterListViewHolder extends BaseViewHolder<ItemCourseChapterListBindingImpl, CourseScheduleBean> {

        public ChapterListViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(CourseScheduleBean data) {
            mBinding.scheduleView.setData(data, mChapterId);

            // A locked chapter asks the host to show a hint dialog. An unlocked chapter passes its
            // id to onClickChapterListItem.
            mBinding.scheduleView.setOnChapterClickListener((schedule, isLock) -> {
                if (isLock) {
                    if (exClickListener != null)
                        exClickListener.onClickShowHitDialog();
                } else {
                    if (exClickListener != null)
                        exClickListener.onClickChapterListItem(schedule.getId());
                }
            });
            mBinding.executePendingBindings();
        }
    }

    class CommentViewHolder extends BaseViewHolder<ItemCourseDetailCommentBindingImpl, CourseDetailCommentBean> {
        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(CourseDetailCommentBean data) {
            // The avatar is decoded at 34dp square and uses the shared 5dp rounded corners.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(sRoundedCorners)
                    .override(Utils.dp2px(34), Utils.dp2px(34));
            Glide.with(itemView.getContext())
                    .load(data.getPic())
                    .apply(requestOptions)
                    .into(mBinding.ivAvatar);

            mBinding.setCommentBean(data);
            CourseDetailCommentBean replayBean = null;
            if (data.getReplyList() != null && data.getReplyList().size() > 0) {
                // Only the first reply is shown.
                replayBean = data.getReplyList().get(0);
                // When the comment's teacherMap holds a name for the reply's userId, that name
                // overwrites the user name on the reply bean itself, so the change persists in the
                // list data.
                if (data.teacherMap.get(replayBean.getUserId()) != null)
                    replayBean.setUserName(data.teacherMap.get(replayBean.getUserId()));
                mBinding.setReplyBean(replayBean);
            } else {
                // A null or empty reply list clears the reply binding, so a recycled row drops any
                // old reply.
                mBinding.setReplyBean(null);
            }
            mBinding.executePendingBindings();
        }
    }

    class RichTextViewHolder extends BaseViewHolder<ItemRichTextBindingImpl, RichTextBean> {
        public RichTextViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(RichTextBean data) {
            // Nothing is loaded when the rich text is null or empty.
            if (!TextUtils.isEmpty(data.richText)) {
                // getExternalCacheDir returns null when shared storage is unavailable, so the
                // internal cache directory is the fallback.
                File dir = context.getExternalCacheDir();
                if (dir == null) {
                    dir = context.getCacheDir();
                }
                try {
                    // Write the HTML to a cache file once per chapter and load it by file URL
                    String filePath = dir.getAbsolutePath() + File.separator + mChapterId + ".html";
                    File htmlFile = new File(filePath);
                    // An existing file is reused without rewriting. For example, chapter 42 writes
                    // 42.html on its first bind, and later binds only load that file.
                    if (!htmlFile.exists()) {
                        FileWriter fileWriter = new FileWriter(htmlFile);
                        try {
                            fileWriter.write(data.richText);
                            fileWriter.flush();
                        } finally {
                            fileWriter.close();
                        }
                    }
                    mBinding.wvRichText.loadUrl("file://" + filePath);
                } catch (Exception e1) {
                    // On any failure a possibly partial file is deleted, so the next bind writes
                    // it again instead of loading a truncated page.
                    File htmlFile = new File(dir.getAbsolutePath() + File.separator + mChapterId + ".html");
                    if (htmlFile.exists()) {
                        htmlFile.delete();
                    }
                    e1.printStackTrace();
                }
            }
        }
    }

    class EmptyCommentViewHolder extends BaseViewHolder<ItemEmptyCommentBindingImpl, EmptyCommentBean> {
        public EmptyCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(EmptyCommentBean data) {
            // data.src is used as a drawable resource id.
            mBinding.ivEmpty.setImageResource(data.src);
        }
    }

    class ContentTitleViewHolder extends BaseViewHolder<ItemAudioContentTitleBindingImpl, CourseAudioContentTitleBean> {
        public ContentTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(CourseAudioContentTitleBean data) {
            mBinding.setBean(data);
            // With a connection, the teacher avatar is loaded circle-cropped and falls back to
            // course_icon if the load fails. Without a connection, course_icon is set directly and
            // no request is made.
            if (Utils.isNetConnectNoMsg(context)) {
                RequestOptions options = new RequestOptions().apply(RequestOptions.circleCropTransform()).error(R.drawable.course_icon);
                Glide.with(mBinding.ivTeacherAvatar)
                        .load(data.teacherUrl)
                        .apply(options)
                        .into(mBinding.ivTeacherAvatar);
            } else {
                mBinding.ivTeacherAvatar.setImageResource(R.drawable.course_icon);
            }
            mBinding.executePendingBindings();
        }
    }
}
