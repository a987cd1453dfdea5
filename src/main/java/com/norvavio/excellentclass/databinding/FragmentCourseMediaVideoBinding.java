/*
 * Declares the view fields and static entry points for the fragment_course_media_video layout
 * binding. The inflate overloads route through ViewDataBinding.inflateInternal with that layout
 * id, and the bind overloads attach to an already inflated view, while
 * FragmentCourseMediaVideoBindingImpl supplies the views.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.PlayerCover;
import com.norvavio.excellentclass.widget.SpecialVideoPlayer;

public abstract class FragmentCourseMediaVideoBinding extends ViewDataBinding {
  @NonNull
  public final PlayerCover coverView;

  @NonNull
  public final SpecialVideoPlayer videoPlayer;

  /**
   * Stores the two views as given; the subclass passes them from its bindings slots 2 and 1.
   */
  protected FragmentCourseMediaVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerCover coverView, SpecialVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = coverView;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static FragmentCourseMediaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseMediaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentCourseMediaVideoBinding>inflateInternal(inflater, R.layout.fragment_course_media_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseMediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseMediaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the layout's root layout params have no container
    // to resolve against.
    return ViewDataBinding.<FragmentCourseMediaVideoBinding>inflateInternal(inflater, R.layout.fragment_course_media_video, null, false, component);
  }

  public static FragmentCourseMediaVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseMediaVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout id and casts the result to this type.
    return (FragmentCourseMediaVideoBinding)bind(component, view, R.layout.fragment_course_media_video);
  }
}
