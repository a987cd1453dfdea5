/*
 * Builds the course's chapter list from a flat list of ChapterList items and shows it either
 * grouped or flat. loadData assembles the list off the main thread, adds purchase state, last
 * played lesson and course id from the controller, and then checks whether any item has type 1. If
 * one does, the items are grouped into expandable chapters; otherwise they go straight into a flat
 * adapter. The chosen adapter is kept in a field so that onInitView can attach it if the data
 * arrived first, and so that refreshPlayStatus and switchChapter can redraw it.
 */
package com.norvavio.excellentclass.ui.detail;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.FragmentCourseDetailChapterLayoutNewBinding;
import com.norvavio.excellentclass.mvpsupport.BaseModel;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.ui.detail.adapter.NewCourseListExpandAdapter;
import com.norvavio.excellentclass.ui.detail.adapter.NewCourseListNormalAdapter;
import com.norvavio.excellentclass.ui.detail.model.Chapter;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseListData;
import com.norvavio.excellentclass.ui.detail.model.Section;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewCourseChapterFragment extends MvpSupportFragment implements CourseControlListener {

    private FragmentCourseDetailChapterLayoutNewBinding binding;
    private NewCourseDetailController mController;
    private NewCourseListExpandAdapter courseListExpandAdapter;
    private NewCourseListNormalAdapter courseListNormalAdapter;
    /**
     * Starts as an empty object so section types can be read before updateCourseDetail supplies
     * real data.
     */
    private CourseDetailData courseDetailData = new CourseDetailData();

    /**
     * Must be called before loadData, because inflateSingleChapterList dereferences the controller
     * without a null check.
     */
    public void setController(NewCourseDetailController controller) {
        mController = controller;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without attaching it to the container, and its root is returned for
        // the fragment to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_detail_chapter_layout_new, container, false);
        return binding.getRoot();
    }

    public void refreshPlayStatus() {
        if (courseListExpandAdapter != null) {
            // Redraws whichever adapters exist. Only one of them is normally created by a given
            // load.
            courseListExpandAdapter.notifyDataSetChanged();
        }
        if (courseListNormalAdapter != null) {
            courseListNormalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the data comes through loadData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail_chapter_layout_new;
    }

    @Override
    protected void onInitView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.courseListRecyclerView.setLayoutManager(manager);
        // Reattaches a list loaded before the view was created.
        if (courseListExpandAdapter != null) {
            binding.courseListRecyclerView.setAdapter(courseListExpandAdapter);
        } else if (courseListNormalAdapter != null) {
            binding.courseListRecyclerView.setAdapter(courseListNormalAdapter);
        }
    }

    @Override
    protected void onLoadRemoteData() {
    }

    public static NewCourseChapterFragment newInstance() {
        return new NewCourseChapterFragment();
    }

    public void loadData(ArrayList<ChapterList> data) {
        // listData is filled inside the emitter and read again in onSuccess. The single emission
        // completes before onSuccess runs.
        BaseModel<CourseListData> listData = new BaseModel<>();

        Observable.create((ObservableEmitter<BaseModel<CourseListData>> emitter) -> {
            listData.data = CourseListData.builder()
                    .chapterList(data)
                    .build();

            if (mController != null) {
                CourseDetailData detailData = mController.getCourseDetailData();
                if (detailData != null) {
                    listData.data.isBuy = detailData.isBuy;
                    listData.data.lastPlayLessonId = detailData.getLatestLearnChapterId();
                    listData.data.courseId = detailData.getId();
                }
            }
            // If the chapter list is null, fromIterable fails, onError does nothing, and no list
            // is shown.
            emitter.onNext(listData);
            emitter.onComplete();
        }).flatMap(baseModel -> Observable.fromIterable(baseModel.data.chapterList))
                .any(chapterListItem -> chapterListItem.getType() == 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Boolean hasMultipleChapters) {
                        // Runs before either inflate path. Its result is consumed by an empty
                        // consumer.
                        checkHasTryContent(listData.data.chapterList);
                        // The value is true when at least one item has type 1. An empty list gives
                        // false and falls to inflateSingleChapterList, which returns early.
                        if (hasMultipleChapters) {
                            inflateMultipleChapterList(listData.data);
                        } else {
                            inflateSingleChapterList(listData.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    // 检查可试听内容
    private void checkHasTryContent(List<ChapterList> chapterList) {
        if (chapterList != null && chapterList.size() > 0) {
            Observable.fromIterable(chapterList)
                    .any(chapterListItem -> chapterListItem.getCanTry() == 1)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {

                        }
                    });
        }
    }

    private void inflateSingleChapterList(CourseListData data) {
        if (data == null || data.chapterList == null || data.chapterList.size() == 0) {
            return;
        }
        // Each item is shown as is, with the course detail taken from the controller rather than
        // from the courseDetailData field.
        courseListNormalAdapter = new NewCourseListNormalAdapter(data.chapterList, mController.getCourseDetailData());
        courseListNormalAdapter.setController(mController);
        if (binding != null) {
            binding.courseListRecyclerView.setAdapter(courseListNormalAdapter);
        }
    }

    private void inflateMultipleChapterList(CourseListData data) {
        if (data == null || data.chapterList == null || data.chapterList.size() == 0) {
            return;
        }
        List<Chapter> chapterList = new ArrayList<>();
        Chapter targetChapter = null;
        int dropped = 0;
        for (int i = 0; i < data.chapterList.size(); i++) {
            ChapterList item = data.chapterList.get(i);
            // A type 1 item opens a new chapter, and each following item becomes a section of the
            // latest chapter. Items before the first type 1 item are dropped and not counted in
            // the flat positions. For example, the types [x, 1, x, x, 1, x] give chapters at flat
            // positions 0 and 3, holding 2 and 1 sections.
            if (item.getType() == 1) {
                ArrayList<Section> items = new ArrayList<>();
                // A chapter takes its name, try flag and media type from its type 1 header item.
                // The header itself is not a section.
                targetChapter = new Chapter(item.getName(), item.getCanTry(), item.getMediaType(), items);
                targetChapter.setFlatPos(i - dropped);
                chapterList.add(targetChapter);
            } else if (targetChapter != null) {
                // Every section carries the list-wide purchase flag, so a purchased course marks
                // all sections bought.
                Section section = new Section(item.getId(), item.getName(),
                        item.getCanTry(), data.isBuy,
                        item.getMediaType(), item.getIsFinished(), item.getLearnLength(),
                        item.getVideoLength(), item.getLiveState(), item.getUrl(), item.getPublishDate(), item.getIsPublished());
                // 设置课程类型
                section.setType(courseDetailData.getType());
                // The section type comes from the field set by updateCourseDetail, not from the
                // item, so it only reflects course data received before this list was built.
                section.setPublishDateStr(item.getPublishDateStr());
                targetChapter.getItems().add(section);
            } else {
                dropped++;
            }
        }

        // A new adapter replaces any earlier one, so repeated loads do not keep old groups.
        courseListExpandAdapter = new NewCourseListExpandAdapter(chapterList);
        courseListExpandAdapter.setCourseId(data.courseId);
        courseListExpandAdapter.setController(mController);
        // Each group is toggled by its position in the kept flat list, which is where it stands
        // once the groups before it are expanded.
        for (Chapter chapter : chapterList) {
            courseListExpandAdapter.toggleGroup(chapter.getFlatPos());
        }
        if (binding != null) {
            // If the view does not exist yet, onInitView attaches this adapter later.
            binding.courseListRecyclerView.setAdapter(courseListExpandAdapter);
        }
    }

    @Override
    public void updateCourseDetail(CourseDetailData courseDetailData) {
        // Affects section types only on the next grouped load. An existing grouped adapter gets
        // just the new course id.
        this.courseDetailData = courseDetailData;
        if (courseListExpandAdapter != null) {
            courseListExpandAdapter.setCourseId(courseDetailData.getId());
        }
    }

    @Override
    public void switchChapter(ChapterList item, boolean showAudioPlayer) {
        // Only the flat adapter is redrawn here. The arguments are not read, and refreshPlayStatus
        // redraws both adapters.
        if (courseListNormalAdapter != null) {
            courseListNormalAdapter.notifyDataSetChanged();
        }
    }
}
