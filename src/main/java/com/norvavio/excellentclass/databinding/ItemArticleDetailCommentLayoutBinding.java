package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;

/**
 * Binding for R.layout.item_article_detail_comment_layout: one comment with its replies.
 */
public abstract class ItemArticleDetailCommentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.LinearLayout llReplyContainer;

  @NonNull
  public final android.widget.TextView tvCommentContent;

  @NonNull
  public final android.widget.TextView tvCommentTime;

  @NonNull
  public final android.widget.TextView tvReply;

  @NonNull
  public final android.widget.TextView tvUserName;

  @Bindable
  protected com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean mCommentBean;

  protected ItemArticleDetailCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAvatar,
      android.widget.LinearLayout llReplyContainer,
      android.widget.TextView tvCommentContent,
      android.widget.TextView tvCommentTime,
      android.widget.TextView tvReply,
      android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llReplyContainer = llReplyContainer;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentTime = tvCommentTime;
    this.tvReply = tvReply;
    this.tvUserName = tvUserName;
  }

  public abstract void setCommentBean(@Nullable com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean commentBean);

  @Nullable
  public com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean getCommentBean() {
    return mCommentBean;
  }

  @NonNull
  public static ItemArticleDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailCommentLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_comment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailCommentLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_comment_layout, null, false, component);
  }

  public static ItemArticleDetailCommentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailCommentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemArticleDetailCommentLayoutBinding)bind(component, view, R.layout.item_article_detail_comment_layout);
  }
}
