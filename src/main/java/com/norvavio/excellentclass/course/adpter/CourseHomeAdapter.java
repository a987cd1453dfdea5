/*
 * Builds the course home list, one row per entry in the bean's data, with the row type taken from
 * each entry's type field. onCreateViewHolder maps that type to an enum that supplies both a
 * layout and a holder class. It builds the holder by reflection and hands it the position last
 * seen by getItemViewType. Any failure falls back to a plain TypeViewHolder.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.course.holder.TypeViewHolder;

import java.lang.reflect.Constructor;

public class CourseHomeAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<CourseHomeBean.DataBean> > {

    private Context context;
    private CourseHomeBean bean;
    /**
     * Written by getItemViewType and read in onCreateViewHolder. RecyclerView asks for a
     * position's view type just before creating a holder for it, so this is the position whose row
     * is being created.
     */
    private int index = -1;

    public CourseHomeAdapter(Context context, CourseHomeBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Replaces the data without notifying the adapter.
     */
    public void setData(CourseHomeBean homeBean){
        this.bean = homeBean;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder<CourseHomeBean.DataBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CourseHomeBean.CourseHomeEnum typeEnum = CourseHomeBean.CourseHomeEnum.isInclude(viewType);
        try {
            int resource = typeEnum.getResource().intValue();
            View view = LayoutInflater.from(context).inflate(resource, parent, false);
            // Build the holder reflectively from the type's (View) constructor
            Class clazz = typeEnum.getAClass();
            Constructor declaredConstructor = clazz.getDeclaredConstructor(View.class);
            declaredConstructor.setAccessible(true);
            // The holder class needs a constructor taking a single View; setAccessible lets that
            // constructor be non-public.
            BaseRecyclerHolder baseHolder = (BaseRecyclerHolder) declaredConstructor.newInstance(view);
            baseHolder.setIndex(index);
            return baseHolder;
        }catch (Exception e){
            // Reached on any exception, such as a missing constructor or failed inflation; this
            // holder gets no index.
            return new TypeViewHolder(LayoutInflater.from(context).inflate(R.layout.course_home_type_layout, parent, false));
        }
        
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder<CourseHomeBean.DataBean> holder, int position) {
        holder.onBind(position, bean.getData().get(position));
    }

    @Override
    public int getItemCount() {
        return bean.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        index = position;
        return bean.getData().get(position).getType();
    }
}
