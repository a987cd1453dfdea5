/*
 * Declares typed view handles for the course detail layout and the static entry points that create
 * them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * layout_course_detail_new, and each bind overload ends in the base bind with the same layout id.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * constructor only stores the views it is handed, so a subclass must find them first and pass them
 * in this parameter order. The tips section is held as a nested binding rather than as a view.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.comui.SlidingTabView;
import com.norvavio.excellentclass.ui.detail.CourseDetailTabTryViewLayout;

/**
 * Abstract: inflate and bind return the concrete subclass the data binding mapper picks for this
 * layout.
 */
public abstract class LayoutCourseDetailNewBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView btnSingleCourseBuy;
    @NonNull
    public final TextView btnSplitCourseBuy;
    @NonNull
    public final TextView btnSplitVipBuy;
    @NonNull
    public final FrameLayout containerMedia;
    @NonNull
    public final CoordinatorLayout coordinatorLayout2;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivTabCoverImage;
    @NonNull
    public final RelativeLayout layoutBtnPlay;
    /**
     * A nested binding for the included tips layout rather than a plain view; its root and its
     * views are reached through it.
     */
    @NonNull
    public final LayoutCourseDetailTipsBinding llCourseLayout;
    @NonNull
    public final LinearLayout llSplitBuy;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final Toolbar tabBar;
    @NonNull
    public final LinearLayout tabButtonPanel;
    @NonNull
    public final SlidingTabView tabLayout;
    @NonNull
    public final TextView titleContent;
    @NonNull
    public final RelativeLayout titleRoot;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final CourseDetailTabTryViewLayout tryTabLayout;
    @NonNull
    public final LinearLayout viewCourseDetailBottom;
    @NonNull
    public final FrameLayout viewCourseDetailContainer;
    @NonNull
    public final ViewPager viewPager;
    /**
     * _localFieldCount sizes the base class's table of observed fields, and the view arguments
     * must follow the order of this parameter list.
     */
    protected LayoutCourseDetailNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , TextView btnSingleCourseBuy
        , TextView btnSplitCourseBuy
        , TextView btnSplitVipBuy
        , FrameLayout containerMedia
        , CoordinatorLayout coordinatorLayout2
        , ImageView ivBack
        , ImageView ivDownload
        , ImageView ivShare
        , ImageView ivTabCoverImage
        , RelativeLayout layoutBtnPlay
        , LayoutCourseDetailTipsBinding llCourseLayout
        , LinearLayout llSplitBuy
        , LinearLayout loadingLayout
        , Toolbar tabBar
        , LinearLayout tabButtonPanel
        , SlidingTabView tabLayout
        , TextView titleContent
        , RelativeLayout titleRoot
        , CollapsingToolbarLayout toolbarLayout
        , CourseDetailTabTryViewLayout tryTabLayout
        , LinearLayout viewCourseDetailBottom
        , FrameLayout viewCourseDetailContainer
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnSingleCourseBuy = btnSingleCourseBuy;
        this.btnSplitCourseBuy = btnSplitCourseBuy;
        this.btnSplitVipBuy = btnSplitVipBuy;
        this.containerMedia = containerMedia;
        this.coordinatorLayout2 = coordinatorLayout2;
        this.ivBack = ivBack;
        this.ivDownload = ivDownload;
        this.ivShare = ivShare;
        this.ivTabCoverImage = ivTabCoverImage;
        this.layoutBtnPlay = layoutBtnPlay;
        this.llCourseLayout = llCourseLayout;
        // Makes this binding the container of the nested one, so a rebind the nested binding
        // requests is scheduled through this one.
        setContainedBinding(this.llCourseLayout);
        this.llSplitBuy = llSplitBuy;
        this.loadingLayout = loadingLayout;
        this.tabBar = tabBar;
        this.tabButtonPanel = tabButtonPanel;
        this.tabLayout = tabLayout;
        this.titleContent = titleContent;
        this.titleRoot = titleRoot;
        this.toolbarLayout = toolbarLayout;
        this.tryTabLayout = tryTabLayout;
        this.viewCourseDetailBottom = viewCourseDetailBottom;
        this.viewCourseDetailContainer = viewCourseDetailContainer;
        this.viewPager = viewPager;
    }

    @NonNull
    public static LayoutCourseDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new views are added to root at once; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCourseDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated form, which passes component through as the binding component.
        return ViewDataBinding.<LayoutCourseDetailNewBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_course_detail_new, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutCourseDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching it, so the caller must add getRoot() to a
        // view tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCourseDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root also means the layout's own root layout parameters are not resolved against
        // a parent.
        return ViewDataBinding.<LayoutCourseDetailNewBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_course_detail_new, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from layout_course_detail_new instead of inflating a new
     * one.
     */
    public static LayoutCourseDetailNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCourseDetailNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base bind returned a binding for this layout id.
        return (LayoutCourseDetailNewBinding)bind(component, view, com.norvavio.excellentclass.R.layout.layout_course_detail_new);
    }
}
