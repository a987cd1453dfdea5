/*
 * Holds typed references to the views of R.layout.fragment_course_media_audio and three nullable
 * Boolean flags: canAsk, isRadioCourse and canSwitchAudio. The setters for those flags are
 * abstract, left to a subclass that applies them to the views. The static inflate methods build
 * the view tree from that layout, and the bind methods wrap a tree already inflated from it. Each
 * route goes through ViewDataBinding, which creates the binding object and passes the located
 * views into the protected constructor. Callers reach views through the public final fields and
 * read flags back through the getters.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AskImageView;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView;
import com.norvavio.excellentclass.widget.DownloadProgressView;
import com.norvavio.excellentclass.widget.KMoveLine;

public abstract class FragmentCourseMediaAudioBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout btnDirectory;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnInvite;

  @NonNull
  public final TextView btnPlaybackSpeed;

  @NonNull
  public final TextView btnTimeTerminal;

  @NonNull
  public final CourseChapterListView chapterList;

  @NonNull
  public final DownloadProgressView downloadProgressView;

  @NonNull
  public final AskImageView ivAskQuestions;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivTeacherHead;

  @NonNull
  public final LinearLayout llMediaView;

  @NonNull
  public final KMoveLine moveLine;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAudioTimeCurrent;

  @NonNull
  public final TextView tvAudioTimeEnd;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvDownloadCurrent;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected Boolean mCanAsk;

  /**
   * Stays null until setIsRadioCourse stores a value, so its getter may return null.
   */
  @Bindable
  protected Boolean mIsRadioCourse;

  /**
   * Stays null until setCanSwitchAudio stores a value.
   */
  @Bindable
  protected Boolean mCanSwitchAudio;

  /**
   * Only stores the views it is handed, in this fixed parameter order. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields the subclass tracks.
   */
  protected FragmentCourseMediaAudioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, LinearLayout btnDirectory,
      LinearLayout btnDownload, LinearLayout btnInvite, TextView btnPlaybackSpeed,
      TextView btnTimeTerminal, CourseChapterListView chapterList,
      DownloadProgressView downloadProgressView, AskImageView ivAskQuestions, ImageView ivNext,
      ImageView ivPlay, ImageView ivPre, ImageView ivTeacherHead, LinearLayout llMediaView,
      KMoveLine moveLine, AppCompatSeekBar seekBar, TabLayout tabLayout,
      TextView tvAudioTimeCurrent, TextView tvAudioTimeEnd, TextView tvChapterTitle,
      TextView tvDownloadCurrent, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnDirectory = btnDirectory;
    this.btnDownload = btnDownload;
    this.btnInvite = btnInvite;
    this.btnPlaybackSpeed = btnPlaybackSpeed;
    this.btnTimeTerminal = btnTimeTerminal;
    this.chapterList = chapterList;
    this.downloadProgressView = downloadProgressView;
    this.ivAskQuestions = ivAskQuestions;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPre = ivPre;
    this.ivTeacherHead = ivTeacherHead;
    this.llMediaView = llMediaView;
    this.moveLine = moveLine;
    this.seekBar = seekBar;
    this.tabLayout = tabLayout;
    this.tvAudioTimeCurrent = tvAudioTimeCurrent;
    this.tvAudioTimeEnd = tvAudioTimeEnd;
    this.tvChapterTitle = tvChapterTitle;
    this.tvDownloadCurrent = tvDownloadCurrent;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract while getCanAsk only returns mCanAsk. A subclass setter has to store into that
   * field for the getter to reflect the new value.
   */
  public abstract void setCanAsk(@Nullable Boolean canAsk);

  @Nullable
  public Boolean getCanAsk() {
    return mCanAsk;
  }

  public abstract void setIsRadioCourse(@Nullable Boolean isRadioCourse);

  @Nullable
  public Boolean getIsRadioCourse() {
    return mIsRadioCourse;
  }

  public abstract void setCanSwitchAudio(@Nullable Boolean canSwitchAudio);

  @Nullable
  public Boolean getCanSwitchAudio() {
    return mCanSwitchAudio;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the inflated layout is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentCourseMediaAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseMediaAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates fragment_course_media_audio and returns the binding built for it,
    // typed to this class.
    return ViewDataBinding.<FragmentCourseMediaAudioBinding>inflateInternal(inflater, R.layout.fragment_course_media_audio, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root stays detached and has no parent layout parameters.
   */
  @NonNull
  public static FragmentCourseMediaAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseMediaAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseMediaAudioBinding>inflateInternal(inflater, R.layout.fragment_course_media_audio, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout; nothing new is inflated.
   */
  public static FragmentCourseMediaAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseMediaAudioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_course_media_audio, whose id is
    // passed so the matching binding is built.
    return (FragmentCourseMediaAudioBinding)bind(component, view, R.layout.fragment_course_media_audio);
  }
}
