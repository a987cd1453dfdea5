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
 * Binding for R.layout.item_article_detail_content_img_layout: one image block of the article.
 */
public abstract class ItemArticleDetailContentImgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivArticleContentImg;

  protected ItemArticleDetailContentImgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivArticleContentImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArticleContentImg = ivArticleContentImg;
  }

  @NonNull
  public static ItemArticleDetailContentImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailContentImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailContentImgLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_content_img_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailContentImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailContentImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailContentImgLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_content_img_layout, null, false, component);
  }

  public static ItemArticleDetailContentImgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailContentImgLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemArticleDetailContentImgLayoutBinding)bind(component, view, R.layout.item_article_detail_content_img_layout);
  }
}
