package com.norvavio.excellentclass.ui.article.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norvavio.excellentclass.R;

/**
 * The author's menu of an article: edit and delete. A tap closes the menu and is passed on to
 * the listener, which tells the items apart by view id.
 */
public class ArticlePopWindow extends PopupWindow {

    private View.OnClickListener itemClickListener;

    public ArticlePopWindow(Activity activity) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_article_operation_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View.OnClickListener listener = v -> {
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        };
        contentView.findViewById(R.id.btn_article_modify).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_article_delete).setOnClickListener(listener);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
