/*
 * Shows one tab of a course chapter's detail screen as a vertical list, chosen by the integer type
 * argument: type 0 shows the chapter's rich-text content and type 1 shows its comments and lets a
 * logged-in user post one. newInstance packs the course id, chapter id and type into the
 * arguments, and onCreate reads them back. onViewCreated observes the activity-scoped
 * CourseDetailDataViewModel, so each chapter it emits rebuilds the list. Each rebuild goes through
 * setDataList, which installs a fresh DataAdapter. For comments, setDataList also wires the
 * confirm button to a CommentDialog whose text commitComment posts on an io thread, and a
 * successful post reloads the comments so the observer repaints the list.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.dialog.CommentDialog;
import com.norvavio.excellentclass.ui.article.ICommentCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.adapter.DataAdapter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.RichTextBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.CourseDetailDataViewModel;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.CourseOtherDataViewModel;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class CourseDetailSubFragment extends Fragment {

    /**
     * Starts from the arguments but is overwritten by each chapter the shared view model emits, so
     * comment loads and posts use the chapter shown at that moment.
     */
    private String chapterId;
    private View rootView;
    private String courseId;
    private RecyclerView recyclerView;
    /**
     * Stays -1 until onCreate reads the argument; the observer builds content only when it is 0 or
     * 1.
     */
    private Integer type = -1;
    private CourseDetailDataViewModel detailDataViewModel;
    private CourseOtherDataViewModel otherDataViewModel;
    /**
     * Kept whole because the comment dialog gets it as its own arguments and the click event reads
     * freelearn and buy from it.
     */
    private Bundle bundle;

    /**
     * Copies every entry of the caller's bundle first and then writes courseId, chapterId and
     * type, so these three keys replace any same-named keys from the caller. The ids taken from
     * item only seed the fragment; later chapters from the view model replace them.
     */
    public static CourseDetailSubFragment newInstance(int type, CoursePlayBean item,
                                                      Bundle bundle) {
        CourseDetailSubFragment fragment = new CourseDetailSubFragment();
        Bundle bundleN = new Bundle();
        bundleN.putAll(bundle);
        bundleN.putString("courseId", item.getCourseId());
        bundleN.putString("chapterId", item.getChapterId());
        bundleN.putInt("type", type);
        fragment.setArguments(bundleN);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getString("courseId");
            chapterId = bundle.getString("chapterId");
        }
        type = bundle.getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sub_course_detail_layout, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this fragment receives the same chapter data as the other
        // fragments of that activity.
        detailDataViewModel = ViewModelProviders.of(getActivity()).get(CourseDetailDataViewModel.class);
        detailDataViewModel.getCourseDetailLiveData().observe(this, coursePlayBean -> {
            if (coursePlayBean == null) {
                return;
            }
            // A chapter whose media type is 1 leaves the list and the stored ids as they were.
            if (coursePlayBean.getMediaType() == 1) return;

            // Updating the ids here makes the comment load and any later post target the chapter
            // just emitted.
            courseId = coursePlayBean.getCourseId();
            chapterId = coursePlayBean.getChapterId();
            // script
            if (type.intValue() == 0) {
                List<BaseBean> coursePlayBeans = new ArrayList<>();
                // Example: null or empty content gives a one-item list holding the empty state
                // with the no-script icon; any other content gives a single rich-text item.
                boolean showEmpty = true;
                if (coursePlayBean != null && !TextUtils.isEmpty(coursePlayBean.getContent())) {
                    showEmpty = false;
                    RichTextBean richTextBean = new RichTextBean();
                    richTextBean.viewType = DataAdapter.VIEW_TYPE_RICH_TEXT;
                    richTextBean.richText = coursePlayBean.getContent();
                    coursePlayBeans.add(richTextBean);
                }
                if (showEmpty) {
                    EmptyCommentBean emptyCommentBean = new EmptyCommentBean();
                    emptyCommentBean.viewType = DataAdapter.VIEW_TYPE_EMPTY_COMMENT;
                    emptyCommentBean.src = R.drawable.icon_no_script;
                    coursePlayBeans.add(emptyCommentBean);
                }
                setDataList(coursePlayBeans, chapterId, coursePlayBean);
                // comment
            } else if (type.intValue() == 1) {
                // Scoped to this fragment rather than the activity, so the comment data belongs to
                // this tab alone.
                otherDataViewModel =
                        ViewModelProviders.of(CourseDetailSubFragment.this).get(CourseOtherDataViewModel.class);

                // A non-null list, even an empty one, is copied into a BaseBean list because
                // setDataList takes that type. A null list while the network is up changes
                // nothing, and the previous adapter stays in place.
                otherDataViewModel.mCommentData.observe(this, beans -> {
                    if (beans != null) {
                        List<BaseBean> beanList = new ArrayList<>();
                        beanList.addAll(beans);
                        setDataList(beanList, chapterId, coursePlayBean);
                    } else {
                        if (!NetworkUtils.isConnected(getContext())) {
                            List<BaseBean> beanList = new ArrayList<>();
                            EmptyCommentBean emptyCommentBean = new EmptyCommentBean();
                            emptyCommentBean.viewType = DataAdapter.VIEW_TYPE_EMPTY_COMMENT;
                            emptyCommentBean.src = R.drawable.no_net;
                            beanList.add(emptyCommentBean);
                            setDataList(beanList, chapterId, coursePlayBean);
                        }
                    }
                });

                // The results arrive through the observer registered just above.
                otherDataViewModel.loadCommentData(courseId, chapterId, true);
            }

        });

    }

    /**
     * Replaces the adapter instead of updating it, so each call drops the previous list and its
     * listener. Only the comment tab gets a click listener, and of its callbacks only the
     * confirm-comment one has a body.
     */
    private void setDataList(List<BaseBean> data, String chapterId, CoursePlayBean coursePlayBean) {
        DataAdapter adapter = new DataAdapter(getContext(), data);
        adapter.setChapterId(chapterId, coursePlayBean);
        recyclerView.setAdapter(adapter);
        if (type.intValue() == 1) {
            adapter.setExClickListener(new DataAdapter.OnAdapterExClickListener() {
                @Override
                public void onClickTotalChapter() {

                }

                @Override
                public void onClickChapterListItem(String chapterId) {

                }

                @Override
                public void onClickConfirmComment() {
                    // A logged-out user is sent to the login page, and no event is built and no
                    // dialog opens.
                    if (!Utils.isLogin()) {
                        InnerActivityUtils.handleLoginPage(getContext());
                        return;
                    }
                    // A null member type is reported as memberstate no; any non-null value is
                    // reported as yes together with the type itself.
                    String memberType = Utils.getUserAccountMember();
                    EventParcel eventParcel = EventParcel.newBuilder()
                            .eventName("button_click").eventType(EventType.GENERAL)
                            .eventParam("path", "class#commenttab#comment")
                            .eventParam("chapterId", chapterId)
                            .eventParam("freelearn", bundle.getString("freelearn"))
                            .eventParam("buy", bundle.getString("buy"))
                            .eventParam("courseId", courseId)
                            .eventParam("coursetype", "audio_course")
                            .eventParam("memberstate", memberType == null ? "no" : "yes")
                            .eventParam("member_type", memberType)
                            .build();
                    WpsApp.throwWokInDebug(getContext(), eventParcel);
                    CommentDialog commentDialog = new CommentDialog();
                    // The dialog receives the same arguments bundle as this fragment.
                    commentDialog.setArguments(bundle);
                    commentDialog.show(getChildFragmentManager(), "comment");
                    // The dialog is dismissed only when the post reports success, so after a
                    // failure it stays open with the typed text for another try.
                    commentDialog.setCommentCommitListener(new CommentDialog.OnCommentCommitListener() {
                        @Override
                        public void commitContent(String content) {
                            commitComment(content, new ICommentCallback() {
                                @Override
                                public void comment(boolean success) {
                                    if (commentDialog != null && success) {
                                        commentDialog.dismiss();
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onClickShowHitDialog() {

                }
            });
        }
    }

    /**
     * Runs on an io thread; each result path posts its toast and callback to the main thread. If
     * an exception is caught, the callback is called with false and the dialog stays open.
     */
    private void commitComment(String commentText, ICommentCallback callback) {
        PowerThreadPool.ioThread(() -> {
            JSONObject jsonObject = new JSONObject();
            try {
                // Sends the chapterId current when the task runs, along with fixed zid, sourceInt,
                // retype and score values.
                jsonObject.put("wid", chapterId);
                jsonObject.put("zid", "1");
                jsonObject.put("sourceInt", "2");
                jsonObject.put("retype", "1");
                jsonObject.put("restext", commentText);
                jsonObject.put("score", "5");

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                        jsonObject.toString());
                // The session id and login token go in the query string. getView() is called on
                // the io thread here, so if the view is gone the resulting exception lands in the
                // catch below.
                String url = "https://edu-api.example/API_V2/comment/post?wpsSid=" +
                        Utils.getWpsId(getView().getContext()) + "&loginToken=" +
                        Utils.getLoginToken();
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                // execute() blocks this io thread until the server answers or the call fails; IO
                // errors go to the catch.
                Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
                try {
                // Only an HTTP success status is parsed; any other status shows the fixed failure
                // toast and reports false.
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    JSONObject responseJsonObject = new JSONObject(string);
                    Integer integer = responseJsonObject.optInt("code");
                    // Server-level success is code 1. optInt yields 0 when code is missing, which
                    // takes the error branch and shows the server's msg, or an empty string if msg
                    // is absent.
                    if (integer == 1) {
                        PowerThreadPool.mainThread(() -> {
                            // Each main-thread block checks the view first because the fragment
                            // may have been torn down while the request ran; when the view is
                            // gone, neither the toast nor the callback happens.
                            if (getView() == null) return;
                            // The reload pushes the new list through mCommentData, so the posted
                            // comment appears through the observer without touching the adapter
                            // here.
                            otherDataViewModel.loadCommentData(courseId, chapterId, true);
                            Utility.showToast(getView().getContext(), "评论成功");
                            callback.comment(true);
                        });
                    } else {
                        String msg = responseJsonObject.optString("msg");
                        PowerThreadPool.mainThread(() -> {
                            if (getView() == null) return;
                            Utility.showToast(getView().getContext(), msg);
                            callback.comment(false);
                        });
                    }
                } else {
                    PowerThreadPool.mainThread(() -> {
                        if (getView() == null) return;
                        Utility.showToast(getView().getContext(), "失败");
                        callback.comment(false);
                    });
                }
                } finally {
                    // Closing in finally releases the response whether parsing succeeded or threw.
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PowerThreadPool.mainThread(() -> {
                    if (getView() == null) return;
                    Utility.showToast(getView().getContext(), "失败");
                    callback.comment(false);
                });
            }
        });
    }
}
