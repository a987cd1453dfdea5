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
 * Binding for R.layout.item_article_detail_content_layout: one text block of the article.
 */
public abstract class ItemArticleDetailContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvArticleContent;

  @Bindable
  protected String mContent;

  protected ItemArticleDetailContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvArticleContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvArticleContent = tvArticleContent;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static ItemArticleDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailContentLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailContentLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_content_layout, null, false, component);
  }

  public static ItemArticleDetailContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailContentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemArticleDetailContentLayoutBinding)bind(component, view, R.layout.item_article_detail_content_layout);
  }
}
