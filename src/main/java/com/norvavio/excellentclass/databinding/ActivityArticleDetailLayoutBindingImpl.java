package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Concrete binding for activity_article_detail_layout. Slot 0 is the root, slots 1-3 are the views tagged binding_N; the other views are found by id.
 */
public class ActivityArticleDetailLayoutBindingImpl extends ActivityArticleDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.iv_author_head, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.loading, 7);
        sViewsWithIds.put(R.id.et_article_comment, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityArticleDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAuthorName.setTag(null);
        this.btnAuthorFollow.setTag(null);
        this.btnArticlePraise.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setDetailData((com.norvavio.excellentclass.ui.article.bean.ArticleDetailData) variable);
        }
        else if (10 == variableId) {
            setPraiseData((com.norvavio.excellentclass.ui.article.bean.PraiseBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetailData(@Nullable com.norvavio.excellentclass.ui.article.bean.ArticleDetailData detailData) {
        this.mDetailData = detailData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setPraiseData(@Nullable com.norvavio.excellentclass.ui.article.bean.PraiseBean praiseData) {
        this.mPraiseData = praiseData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvavio.excellentclass.ui.article.bean.ArticleDetailData detailData = mDetailData;
        com.norvavio.excellentclass.ui.article.bean.PraiseBean praiseData = mPraiseData;
        if (dirtyFlags != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                String userName = detailData == null ? null : detailData.getUserName();
                boolean followed = detailData != null && detailData.getIsFollowed() == 1;
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorName, userName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.btnAuthorFollow,
                        this.btnAuthorFollow.getResources().getString(followed ? R.string.article_followed : R.string.article_follow));
                this.btnAuthorFollow.setSelected(followed);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                boolean praised = praiseData != null && praiseData.isPraise();
                int count = praiseData == null ? 0 : praiseData.getPraiseCount();
                android.databinding.adapters.TextViewBindingAdapter.setText(this.btnArticlePraise,
                        this.btnArticlePraise.getResources().getString(praised ? R.string.article_praised : R.string.article_praise, count));
                this.btnArticlePraise.setSelected(praised);
            }
        }
    }
}
