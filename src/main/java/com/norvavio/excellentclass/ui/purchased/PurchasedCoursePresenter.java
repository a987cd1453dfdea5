/*
 * Loads one page of the purchased-courses screen and turns the server reply into adapter rows.
 * loadPurchasedData sends a GET with the page number, page size and sid. Gson parsing and
 * organizeData then run on an io thread, and the finished rows come back on the main thread to the
 * view's updateList, followed by checkCanLoadMore, which decides whether load more stays enabled.
 * A network failure or a parse failure both end in updateList(null) and a toast, so the view's
 * spinners always stop.
 */
package com.norvavio.excellentclass.ui.purchased;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

public class PurchasedCoursePresenter extends BasePresenter<PurchasedCourseContract.View> implements PurchasedCourseContract {

    private PurchasedViewModel viewModel;

    public PurchasedCoursePresenter(PurchasedCourseContract.View view, Fragment fragment) {
        super(view);
        viewModel = ViewModelProviders.of(fragment).get(PurchasedViewModel.class);
    }

    @Override
    public void loadPurchasedData(final int pageNo, final int pageSize, String wpsSid) {
        // Starts from a copy of the common parameters built with the application context and adds
        // the paging values and the sid.
        HashMap<String, String> map = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("wpsSid", wpsSid);

        OkHttpUtils.get().url("https://course-api.example/API_V2/app/my/course").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The view can be gone by the time the callback runs, so it is checked for null.
                // The toast uses the application context for the same reason.
                if (getView() != null)
                    getView().updateList(null);
                Utility.showToast(WpsApp.getApplication(), "数据加载失败");
            }

            @Override
            public void onResponse(final String json) {
                // Parsing and row building are kept off the main thread, and the result is
                // delivered back on the main thread for the view.
                Observable.create(new ObservableOnSubscribe<List<CourseMultipleType>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<CourseMultipleType>> emitter) throws Exception {
                        try {
                            PurchasedCourseBean purchasedCourseBean = new Gson().fromJson(json, PurchasedCourseBean.class);
                            // organizeData returns null when the reply has no data. RxJava 2 does
                            // not allow null in onNext, so that case reaches onError below and
                            // shows the load-failure toast.
                            emitter.onNext(organizeData(pageNo, purchasedCourseBean));
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<CourseMultipleType>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(final List<CourseMultipleType> list) {
                                if (getView() != null) {
                                    getView().updateList(list);
                                    // This runs only inside the null check on the view, which
                                    // matters because checkCanLoadMore calls getView without
                                    // checking it.
                                    checkCanLoadMore(pageNo, pageSize, list);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getView() != null)
                                    getView().updateList(null);
                                Utility.showToast(WpsApp.getApplication(), "数据加载失败");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    private void ansycProcessData(final int pageNo, final int pageSize, final PurchasedCourseBean courseBean) {
        Observable.create(new ObservableOnSubscribe<List<CourseMultipleType>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CourseMultipleType>> emitter) throws Exception {
                try {
                    emitter.onNext(organizeData(pageNo, courseBean));
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseMultipleType>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final List<CourseMultipleType> list) {
                        getView().updateList(list);
                        checkCanLoadMore(pageNo, pageSize, list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utility.showToast(getView().getContext(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Counts the rows whose item type is 2, which is synchronous because no scheduler is set. The
     * count then sets both load more and refreshable.
     */
    private void checkCanLoadMore(int pageNo, int pageSize, List<CourseMultipleType> list) {
        Observable.fromIterable(list)
                .filter(new Predicate<CourseMultipleType>() {
                    @Override
                    public boolean test(CourseMultipleType type) throws Exception {
                        return type.getItemType() == 2;
                    }
                })
                .collect(new Callable<ArrayList<CourseMultipleType>>() {
                             @Override
                             public ArrayList<CourseMultipleType> call() throws Exception {
                                 return new ArrayList<>();
                             }
                         },
                        new BiConsumer<ArrayList<CourseMultipleType>, CourseMultipleType>() {
                            @Override
                            public void accept(ArrayList<CourseMultipleType> courseInfos, CourseMultipleType type) throws Exception {
                                courseInfos.add(type);
                            }
                        }).subscribe(new SingleObserver<ArrayList<CourseMultipleType>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ArrayList<CourseMultipleType> courseInfos) {
                // Fewer than pageSize such rows means the server has no further page. For example,
                // with a page size of 10, 7 rows disable load more and 10 rows keep it enabled.
                if (courseInfos.size() == 0 || courseInfos.size() < pageSize) {
                    getView().setLoadMore(false);
                } else {
                    getView().setLoadMore(true);
                }

                // Refresh is reported as unavailable only when the first page has no rows of that
                // type.
                if (pageNo == 1 && courseInfos.size() == 0) {
                    getView().setRefreshable(false);
                } else {
                    getView().setRefreshable(true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private List<CourseMultipleType> organizeData(int pageNo, PurchasedCourseBean purchasedCourseBean) {
        // A missing data object yields null rather than an empty list, and the caller turns that
        // into an error.
        if (purchasedCourseBean.data == null) return null;

        List<CourseMultipleType> list = new ArrayList<>();
        int needMoreDataCount = 0;//判断是否需要加载猜你喜欢
        // A logged-in user gets the purchased courses from this page. Without a login, a single
        // login placeholder is shown and the count stays 0.
        if (Utils.isLogin()) {//已登录的
            if (purchasedCourseBean.data.myCoursePageVo != null && purchasedCourseBean.data.myCoursePageVo.list != null
                    && purchasedCourseBean.data.myCoursePageVo.list.size() > 0) {//存在课程相关
                needMoreDataCount = purchasedCourseBean.data.myCoursePageVo.list.size();
                list.addAll(purchasedCourseBean.data.myCoursePageVo.list);
            } else {
                // The no-course placeholder is added only on page 1, so an empty later page adds
                // no rows.
                if (pageNo == 1)
                    list.add(makeNoCourseData());
            }
        } else {
            list.add(makeNoLoginData());
        }
        //加载更多数据
        if (needMoreDataCount >= 10) {
            return list;
        }
        //显示猜你喜欢的情况 1.如果未登录，可以显示猜你喜欢，如果已经登录，个人课程少于10个，则显示猜你喜欢
        if (pageNo == 1 && needMoreDataCount < 10) {
            // Recommendations appear only on page 1 and only when the hot list is non-empty. The
            // title row goes first, and the show event is recorded in that case only.
            if (purchasedCourseBean.data.hotCourses != null && purchasedCourseBean.data.hotCourses.size() > 0) {
                list.add(makeTitleHolder());
                list.addAll(purchasedCourseBean.data.hotCourses);

                KsoPage.handleMineCourseShow(KsoEnum.Element.PURCHASED_COURSE_RECOMMEND);
            }
        }

        return list;
    }

    private CourseMultipleType makeNoCourseData() {
        // A placeholder row that carries nothing but its item type. The adapter maps this type and
        // the login type to EmptyHolder, and the title type to TitleHolder.
        return new CourseMultipleType() {

            @Override
            public int getItemType() {
                return Const.TYPE_NO_COURSE;
            }
        };
    }

    //未登录时的占位数据
    private CourseMultipleType makeNoLoginData() {
        return new CourseMultipleType() {
            @Override
            public int getItemType() {
                return Const.TYPE_NO_LOGIN;
            }
        };
    }

    private CourseMultipleType makeTitleHolder() {
        return new CourseMultipleType() {
            @Override
            public int getItemType() {
                return Const.TYPE_ITEM_TITLE;
            }
        };
    }
}
