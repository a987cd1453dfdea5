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
 * Binding for R.layout.item_article_detail_title_layout: the article title and its topics.
 */
public abstract class ItemArticleDetailTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvArticleTitle;

  @NonNull
  public final android.widget.TextView tvArticleTopic;

  @Bindable
  protected String mTitle;

  protected ItemArticleDetailTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvArticleTitle,
      android.widget.TextView tvArticleTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvArticleTitle = tvArticleTitle;
    this.tvArticleTopic = tvArticleTopic;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemArticleDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailTitleLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailTitleLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_title_layout, null, false, component);
  }

  public static ItemArticleDetailTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemArticleDetailTitleLayoutBinding)bind(component, view, R.layout.item_article_detail_title_layout);
  }
}
