package com.norvavio.excellentclass.ui.article;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.ItemArticleDetailCommentLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemArticleDetailCommentTitleLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemArticleDetailContentImgLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemArticleDetailContentLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemArticleDetailTitleLayoutBinding;
import com.norvavio.excellentclass.ui.article.bean.ArticleContentBean;
import com.norvavio.excellentclass.ui.article.bean.ArticleTitle;
import com.norvavio.excellentclass.ui.article.bean.ArticleTopic;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the article page: 1 title, 2 text block, 3 image block, 6 comment header ("精选留言"),
 * 7 comment, 8 no comment yet. The comment beans are shared with the chapter pages, so their row
 * type is taken from their class.
 */
public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_COMMENT_TITLE = 6;
    public static final int TYPE_COMMENT = 7;
    public static final int TYPE_EMPTY_COMMENT = 8;

    private Context context;
    private List<CourseMultipleType> list = new ArrayList<>();
    private List<ArticleTopic> topicList;
    private IArticleOperationCallback articleOperationCallback;

    public ArticleAdapter(Context context) {
        this.context = context;
    }

    public void setArticleOperationCallback(IArticleOperationCallback articleOperationCallback) {
        this.articleOperationCallback = articleOperationCallback;
    }

    /**
     * Topics are shown under the title.
     */
    public void setTopicList(List<ArticleTopic> topicList) {
        this.topicList = topicList;
        int position = findPosition(TYPE_TITLE);
        if (position >= 0) notifyItemChanged(position);
    }

    public void setData(List<CourseMultipleType> data) {
        list.clear();
        if (data != null) list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * First row of the given type, or -1.
     */
    public int findPosition(int type) {
        for (int i = 0; i < list.size(); i++) {
            if (typeOf(list.get(i)) == type) return i;
        }
        return -1;
    }

    /**
     * A new comment goes on top of the comments; the no-comment row is replaced.
     */
    public void addNewComment(CourseDetailCommentBean bean) {
        if (bean == null) return;
        int empty = findPosition(TYPE_EMPTY_COMMENT);
        if (empty >= 0) {
            list.remove(empty);
            notifyItemRemoved(empty);
        }
        int header = findPosition(TYPE_COMMENT_TITLE);
        int insertAt = header >= 0 ? header + 1 : list.size();
        list.add(insertAt, bean);
        notifyItemInserted(insertAt);
        changeCommentCount(1);
    }

    /**
     * A reply is appended to the comment whose id equals bean.replyId.
     */
    public void addReplyComment(CourseDetailCommentBean bean) {
        if (bean == null || bean.replyId == null) return;
        for (int i = 0; i < list.size(); i++) {
            CourseMultipleType item = list.get(i);
            if (item instanceof CourseDetailCommentBean
                    && ((CourseDetailCommentBean) item).getId() == bean.replyId) {
                CourseDetailCommentBean parent = (CourseDetailCommentBean) item;
                if (parent.getReplyList() == null) {
                    parent.setReplyList(new ArrayList<>());
                }
                parent.getReplyList().add(bean);
                notifyItemChanged(i);
                changeCommentCount(1);
                return;
            }
        }
    }

    private void changeCommentCount(int delta) {
        int header = findPosition(TYPE_COMMENT_TITLE);
        if (header < 0) return;
        CourseDetailPlayVideoTitleBean titleBean = (CourseDetailPlayVideoTitleBean) list.get(header);
        titleBean.commentCount += delta;
        titleBean.subTitle = "（" + titleBean.commentCount + "条）";
        notifyItemChanged(header);
    }

    private int typeOf(CourseMultipleType item) {
        if (item instanceof CourseDetailPlayVideoTitleBean) return TYPE_COMMENT_TITLE;
        if (item instanceof CourseDetailCommentBean) return TYPE_COMMENT;
        if (item instanceof EmptyCommentBean) return TYPE_EMPTY_COMMENT;
        return item.getItemType();
    }

    @Override
    public int getItemViewType(int position) {
        return typeOf(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleHolder(inflater.inflate(R.layout.item_article_detail_title_layout, parent, false));
            case TYPE_IMAGE:
                return new ImageHolder(inflater.inflate(R.layout.item_article_detail_content_img_layout, parent, false));
            case TYPE_COMMENT_TITLE:
                return new CommentTitleHolder(inflater.inflate(R.layout.item_article_detail_comment_title_layout, parent, false));
            case TYPE_COMMENT:
                return new CommentHolder(inflater.inflate(R.layout.item_article_detail_comment_layout, parent, false));
            case TYPE_EMPTY_COMMENT:
                return new EmptyHolder(inflater.inflate(R.layout.item_article_detail_empty_layout, parent, false));
            case TYPE_TEXT:
            default:
                return new TextHolder(inflater.inflate(R.layout.item_article_detail_content_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseMultipleType item = list.get(position);
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bind((ArticleTitle) item);
        } else if (holder instanceof ImageHolder) {
            ((ImageHolder) holder).bind((ArticleContentBean) item);
        } else if (holder instanceof CommentTitleHolder) {
            ((CommentTitleHolder) holder).bind((CourseDetailPlayVideoTitleBean) item);
        } else if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).bind((CourseDetailCommentBean) item);
        } else if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).bind((EmptyCommentBean) item);
        } else if (holder instanceof TextHolder && item instanceof ArticleContentBean) {
            ((TextHolder) holder).bind((ArticleContentBean) item);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        ItemArticleDetailTitleLayoutBinding binding;

        TitleHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(ArticleTitle bean) {
            binding.setTitle(bean.title);
            StringBuilder topics = new StringBuilder();
            if (topicList != null) {
                for (ArticleTopic topic : topicList) {
                    if (topic == null || TextUtils.isEmpty(topic.getName())) continue;
                    if (topics.length() > 0) topics.append("  ");
                    topics.append('#').append(topic.getName()).append('#');
                }
            }
            binding.tvArticleTopic.setText(topics);
            binding.tvArticleTopic.setVisibility(topics.length() > 0 ? View.VISIBLE : View.GONE);
            binding.executePendingBindings();
        }
    }

    class TextHolder extends RecyclerView.ViewHolder {
        ItemArticleDetailContentLayoutBinding binding;

        TextHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(ArticleContentBean bean) {
            binding.setContent(bean.getContent());
            binding.executePendingBindings();
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ItemArticleDetailContentImgLayoutBinding binding;

        ImageHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(ArticleContentBean bean) {
            GlideApp.with(itemView.getContext())
                    .load(bean.getContent())
                    .into(binding.ivArticleContentImg);
        }
    }

    class CommentTitleHolder extends RecyclerView.ViewHolder {
        ItemArticleDetailCommentTitleLayoutBinding binding;

        CommentTitleHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(CourseDetailPlayVideoTitleBean bean) {
            binding.setBean(bean);
            binding.executePendingBindings();
        }
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        ItemArticleDetailCommentLayoutBinding binding;

        CommentHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(CourseDetailCommentBean bean) {
            binding.setCommentBean(bean);
            GlideApp.with(itemView.getContext())
                    .load(bean.getPic())
                    .placeholder(R.drawable.icon_user_default)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.ivAvatar);
            // Every reply is one line "name：content" under the comment.
            binding.llReplyContainer.removeAllViews();
            List<CourseDetailCommentBean> replies = bean.getReplyList();
            if (replies != null && !replies.isEmpty()) {
                for (CourseDetailCommentBean reply : replies) {
                    TextView tv = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.item_article_detail_reply_layout, binding.llReplyContainer, false);
                    tv.setText((reply.getUserName() == null ? "" : reply.getUserName()) + "：" + (reply.getContent() == null ? "" : reply.getContent()));
                    binding.llReplyContainer.addView(tv);
                }
                binding.llReplyContainer.setVisibility(View.VISIBLE);
            } else {
                binding.llReplyContainer.setVisibility(View.GONE);
            }
            binding.tvReply.setOnClickListener(v -> {
                if (articleOperationCallback != null) {
                    articleOperationCallback.replyComment(bean.getId());
                }
            });
            binding.executePendingBindings();
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        ImageView ivEmpty;

        EmptyHolder(View itemView) {
            super(itemView);
            ivEmpty = itemView.findViewById(R.id.iv_article_empty_comment);
        }

        void bind(EmptyCommentBean bean) {
            if (bean.src != 0) ivEmpty.setImageResource(bean.src);
        }
    }
}
