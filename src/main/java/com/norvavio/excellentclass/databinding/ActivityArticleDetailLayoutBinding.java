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
 * Binding for R.layout.activity_article_detail_layout: the author bar, the article list and the comment
 * and praise bar. detailData fills the author name and the follow button, praiseData the praise button.
 */
public abstract class ActivityArticleDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnArticlePraise;

  @NonNull
  public final android.widget.TextView btnAuthorFollow;

  @NonNull
  public final android.widget.EditText etArticleComment;

  @NonNull
  public final android.widget.ImageView ivAuthorHead;

  @NonNull
  public final android.widget.ProgressBar loading;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout titleLayout;

  @NonNull
  public final android.widget.TextView tvAuthorName;

  @Bindable
  protected com.norvavio.excellentclass.ui.article.bean.ArticleDetailData mDetailData;

  @Bindable
  protected com.norvavio.excellentclass.ui.article.bean.PraiseBean mPraiseData;

  protected ActivityArticleDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnArticlePraise,
      android.widget.TextView btnAuthorFollow,
      android.widget.EditText etArticleComment,
      android.widget.ImageView ivAuthorHead,
      android.widget.ProgressBar loading,
      android.support.v7.widget.RecyclerView recyclerView,
      android.widget.LinearLayout titleLayout,
      android.widget.TextView tvAuthorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArticlePraise = btnArticlePraise;
    this.btnAuthorFollow = btnAuthorFollow;
    this.etArticleComment = etArticleComment;
    this.ivAuthorHead = ivAuthorHead;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvAuthorName = tvAuthorName;
  }

  public abstract void setDetailData(@Nullable com.norvavio.excellentclass.ui.article.bean.ArticleDetailData detailData);

  @Nullable
  public com.norvavio.excellentclass.ui.article.bean.ArticleDetailData getDetailData() {
    return mDetailData;
  }

  public abstract void setPraiseData(@Nullable com.norvavio.excellentclass.ui.article.bean.PraiseBean praiseData);

  @Nullable
  public com.norvavio.excellentclass.ui.article.bean.PraiseBean getPraiseData() {
    return mPraiseData;
  }

  @NonNull
  public static ActivityArticleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_article_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_article_detail_layout, null, false, component);
  }

  public static ActivityArticleDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityArticleDetailLayoutBinding)bind(component, view, R.layout.activity_article_detail_layout);
  }
}
