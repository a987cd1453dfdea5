/*
 * Binds the carousel section of the course home list. Each bind builds a new carousel adapter from
 * the section's operation items and reports a page_show event with the banner label.
 */
package com.norvavio.excellentclass.course.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.adpter.CourseCarouseAdapter;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.course.view.CarouselViewNoMoveImage;

import java.util.List;

/**
 * 轮播图viewholder
 */
public class BannerViewHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {

    @BindView(R.id.carousel_view)
    CarouselViewNoMoveImage carouselView;
    Context context;

    public BannerViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        carouselView.refreshView();
    }

    @Override
    public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean model) {
        List<CourseHomeBean.DataBean.OperationVoListBean> list = model.getOperationVoList();
        // A new adapter is made on every bind, and the carousel is given the item count so it can
        // size its pages.
        CourseCarouseAdapter adapter = new CourseCarouseAdapter(context, list, index);
        carouselView.initViewPage(adapter, list.size());
        uploadClick("page_show","homepage#recommend",null,"banner");
    }
}
