/*
 * Shows one course's chapter list in a RecyclerView and drives the buy flow started from that
 * list. Arguments from newInstance are read in onInitView. Each onResume schedules a load one
 * second later, and onPause drops any pending one. The load fetches the course schedule, parses it
 * off the main thread, and builds an expandable chapter-and-section list if any entry has type 1,
 * or a flat list if none does. Adapters report locked items through onHintToBuy, whose dialog
 * leads to onPayDialog: a login check, a request for payment details and then a PayDialog.
 */
package com.norvavio.excellentclass.ui.detail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.dialog.HintToBuyDialog;
import com.norvavio.excellentclass.dialog.PayDialog;
import com.norvavio.excellentclass.mvpsupport.BaseModel;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.ui.detail.adapter.CourseListExpandAdapter;
import com.norvavio.excellentclass.ui.detail.adapter.CourseListNormalAdapter;
import com.norvavio.excellentclass.ui.detail.model.Chapter;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseListData;
import com.norvavio.excellentclass.ui.detail.model.GoodData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.detail.model.Result;
import com.norvavio.excellentclass.ui.detail.model.Section;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * mvpSupport
 */
public class CourseListFragment extends MvpSupportFragment implements ICourseHintCallback {

    private RecyclerView recyclerView;
    /**
     * The arguments bundle itself; onInitView adds courseId to it, and the same object is shared
     * with the hint dialog and both adapters.
     */
    private Bundle bundle;
    private String id, path;
    private Handler handler;
    private HintToBuyDialog hintToBuyDialog;

    /**
     * buy is "yes" only when data is non-null with isBuy 1; a null data gives buy "no" and a null
     * category. The course data is also stored whole as a parcelable.
     */
    public static CourseListFragment newInstance(String courseId, CourseDetailData data, String categoryPath) {
        CourseListFragment courseListFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", courseId);
        bundle.putString("buy", data == null || data.isBuy != 1 ? "no" : "yes");
        bundle.putString("position", "course_show");
        bundle.putString("path", categoryPath);
        bundle.putString("category", data != null ? data.getCategory() : null);
        bundle.putParcelable("courseData", data);
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    @Override
    protected void onInitView() {
        // Created on the calling thread's looper and used only for the delayed load in onResume.
        handler = new Handler();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.course_list_recycler_View);
        bundle = getArguments();
        id = bundle.getString("id");
        path = bundle.getString("path", "coursefragment/course/");
        hintToBuyDialog = new HintToBuyDialog();
        // courseId is added to the fragment's own arguments before they go to the dialog, so the
        // dialog sees both id and courseId.
        bundle.putString("courseId", id);
        hintToBuyDialog.setArguments(bundle);
        hintToBuyDialog.setOnHintToBuyClickListener(new HintToBuyDialog.OnHintToBuyClickListener() {
            @Override
            public void onClick() {
                // Dismisses first, then starts the pay flow with this fragment's course id.
                hintToBuyDialog.dismiss();
                onPayDialog(id);
            }
        });
    }

    private void onPayDialog(String courseId) {
        // When not logged in, shows a toast and the login page and makes no request.
        if (!Utils.isLogin()) {
            Utility.showToast(getContext(), "请先登录！");
            InnerActivityUtils.handleLoginPage(getContext());
            return;
        }
        Map<String, String> paramsMap = new HashMap<>(Utils.createCommonParams(getContext()));
        paramsMap.put("courseId", courseId);
        paramsMap.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
        OkHttpUtils.get().url("https://courses.example/API_V2/app/pay_course_info").params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utility.showToast(getContext(), "网络错误！");
            }

            @Override
            public void onResponse(String response) {
                // A response that Utils.isNull2 rejects shows the same network error as a failed
                // call.
                if (Utils.isNull2(response)) {
                    Utility.showToast(getContext(), "网络错误！");
                } else {
                    Type type = new TypeToken<Result<PayCourseBean>>() {
                    }.getType();
                    Result<PayCourseBean> result = GsonUtils.getInstance().fromJson(response, type);
                    PayCourseBean data = result.getData();
                    // The request may finish after the fragment is detached, so the dialog is
                    // shown on the child fragment manager only while the fragment is still added.
                    if (!isAdded()) {
                        return;
                    }
                    PayDialog.newInstance(GoodData.builder().goodType("1").payCourseBean(data).build()).show(getChildFragmentManager(), PayDialog.class.getSimpleName());
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list_layout;
    }

    @Override
    protected void onLoadRemoteData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Delays the load by one second; onPause removes every pending callback, so pausing within
        // that second cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 1000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    private void loadData() {
        Map<String, String> param = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        param.put("courseId", id);
        param.put("wpsSid", Utils.getWpsId(getContext()));
        param.put("position", String.valueOf(0));
        OkHttpUtils.get().url("https://courses.example/API_V2/course/schedule").params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // getContext is null once the fragment is detached, so the error toast is shown
                // only while attached.
                if (getContext() != null) {
                    Utility.showToast(getContext(), e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Created outside the chain so onSuccess can read the full parsed data, since
                    // the chain itself only delivers a boolean.
                    BaseModel<CourseListData> listData = new BaseModel<>();
                    // Parsing runs on an io thread (subscribeOn) and the result is delivered on
                    // the main thread (observeOn), where the views are changed.
                    Observable.create(new ObservableOnSubscribe<BaseModel<CourseListData>>() {
                        @Override
                        public void subscribe(ObservableEmitter<BaseModel<CourseListData>> e) throws Exception {
                            JSONObject jsonObject = new JSONObject(response);
                            listData.code = jsonObject.optInt("code");
                            listData.msg = jsonObject.optString("msg");
                            JSONObject data = jsonObject.optJSONObject("data");
                            Gson gson = new Gson();
                            listData.data = gson.fromJson(data.toString(), CourseListData.class);
                            e.onNext(listData);
                            e.onComplete();
                        }
                    }).flatMap(new Function<BaseModel<CourseListData>, Observable<ChapterList>>() {
                        // Emits each chapter entry so any can test them one by one; any completes
                        // with true at the first entry of type 1, and with false only after every
                        // entry was checked.
                        @Override
                        public Observable<ChapterList> apply(BaseModel<CourseListData> courseListDataBaseModel) throws Exception {
                            return Observable.fromIterable(courseListDataBaseModel.data.chapterList);
                        }
                    }).any(list -> list.getType() == 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(Boolean hasExisted) {
                            // Updates the trial tab first, then picks the layout: e.g. entry types
                            // [1, 2, 2] give the expandable list and [2, 2] the flat one.
                            checkHasTryContent(listData.data.chapterList);
                            if (hasExisted) {
                                inflateMultipleChapterList(listData.data);
                            } else {
                                inflateSingleChapterList(listData.data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showToast(getContext(), e.getMessage());
                }
            }

        });
    }

    /**
     * Runs synchronously on the calling thread. The host activity is told whether any entry has
     * canTry 1, with the first entry's media type either way; nothing happens when the list is
     * empty or the host is not a CourseDetailActivity.
     */
    private void checkHasTryContent(List<ChapterList> chapterList) {
        if (chapterList == null || chapterList.size() == 0) {
            return;
        }
        Observable.fromIterable(chapterList).any(list -> list.getCanTry() == 1).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (getActivity() instanceof CourseDetailActivity) {
                    if (aBoolean) {
                        ((CourseDetailActivity) getActivity()).showTabTryView(true, chapterList.get(0).getMediaType());
                    } else {
                        ((CourseDetailActivity) getActivity()).showTabTryView(false, chapterList.get(0).getMediaType());
                    }
                }
            }
        });
    }

    /**
     * Null data or an empty chapter list leaves the RecyclerView untouched. The flat adapter gets
     * the shared bundle, this fragment as hint callback, the bought flag (isBuy 1) and the course
     * id.
     */
    private void inflateSingleChapterList(CourseListData courseListData) {
        if (courseListData == null) {
            return;
        }
        if (courseListData.chapterList == null || courseListData.chapterList.size() == 0) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        CourseListNormalAdapter normalAdapter = new CourseListNormalAdapter(courseListData.chapterList, bundle);
        normalAdapter.setHintCallback(this);
        normalAdapter.setBuy(courseListData.isBuy == 1);
        normalAdapter.setCourseId(courseListData.courseId);
        recyclerView.setAdapter(normalAdapter);
    }

    /**
     * Builds groups from the flat list. A type 1 entry opens a new Chapter, and each following
     * entry becomes a Section of the latest one. Entries before the first type 1 are dropped and
     * not counted in the flat positions.
     */
    private void inflateMultipleChapterList(CourseListData courseListData) {
        if (courseListData == null) {
            return;
        }
        if (courseListData.chapterList == null || courseListData.chapterList.size() == 0) {
            return;
        }
        List<Chapter> chapters = new ArrayList<>();
        Chapter chapterTmp = null;
        // Counts entries skipped before the first chapter; e.g. types [2, 1, 2, 2, 1, 2] drop one,
        // put chapter A at position 0 with sections at 1 and 2, and chapter B at 4 - 1 = 3.
        int dropped = 0;
        for (int i = 0; i < courseListData.chapterList.size(); i++) {
            ChapterList item = courseListData.chapterList.get(i);
            if (item.getType() == 1) {
                List<Section> sections = new ArrayList<>();
                chapterTmp = new Chapter(item.getName(), item.getCanTry(), item.getMediaType(), sections);
                // The chapter's index among the kept entries is stored here and later passed to
                // toggleGroup.
                chapterTmp.setFlatPos(i - dropped);
                chapters.add(chapterTmp);
            } else {
                if (chapterTmp != null) {
                    // Each section carries the course-level isBuy value, not a per-entry one.
                    Section sectionTmp = new Section(item.getId(), item.getName(), item.getCanTry(), courseListData.isBuy, item.getMediaType(), item.getIsFinished(), item.getLearnLength(), item.getVideoLength(), item.getLiveState(), item.getUrl(), item.getPublishDate(), item.getIsPublished());
                    chapterTmp.getItems().add(sectionTmp);
                } else {
                    dropped++;
                }
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Unlike the flat adapter, this one gets no bought flag, since each Section already holds
        // isBuy.
        CourseListExpandAdapter expandAdapter = new CourseListExpandAdapter(chapters, bundle);
        expandAdapter.setHintCallback(this);
        expandAdapter.setCourseId(courseListData.courseId);
        recyclerView.setAdapter(expandAdapter);
        // Chapters are toggled first to last with their stored positions, each of which counts the
        // sections of every earlier chapter.
        for (Chapter chapter : chapters) {
            expandAdapter.toggleGroup(chapter.getFlatPos());
        }
    }

    /**
     * MvpSupportFragment
     */
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this fragment issues its requests directly.
        return null;
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * hint to buy callback
     */
    @Override
    public void onHintToBuy() {
        // Skips showing while the dialog is already added, so repeated taps do not show the same
        // instance twice.
        if (hintToBuyDialog != null && !hintToBuyDialog.isAdded()) {
            hintToBuyDialog.show(getChildFragmentManager(), "hint_list");
        }
    }

    /**
     * Returns true when the user is not logged in, after opening the login page, and false when
     * logged in.
     */
    public boolean checkLogin() {
        boolean isLogin = Utils.isLogin();
        if (!isLogin) {
            InnerActivityUtils.handleLoginPage(getContext());
            return true;
        }
        return false;
    }


}
