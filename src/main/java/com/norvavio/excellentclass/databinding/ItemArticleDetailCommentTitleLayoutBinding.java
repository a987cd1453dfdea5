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
 * Binding for R.layout.item_article_detail_comment_title_layout: the comment header with the count.
 */
public abstract class ItemArticleDetailCommentTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCommentCount;

  @NonNull
  public final android.widget.TextView tvCommentTitle;

  @Bindable
  protected com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean mBean;

  protected ItemArticleDetailCommentTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCommentCount,
      android.widget.TextView tvCommentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommentCount = tvCommentCount;
    this.tvCommentTitle = tvCommentTitle;
  }

  public abstract void setBean(@Nullable com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean bean);

  @Nullable
  public com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemArticleDetailCommentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailCommentTitleLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_comment_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailCommentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailCommentTitleLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_comment_title_layout, null, false, component);
  }

  public static ItemArticleDetailCommentTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailCommentTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemArticleDetailCommentTitleLayoutBinding)bind(component, view, R.layout.item_article_detail_comment_title_layout);
  }
}
