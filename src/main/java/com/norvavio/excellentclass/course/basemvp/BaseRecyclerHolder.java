/*
 * Base ViewHolder for RecyclerView rows whose subclasses bind a value of type T in onBind. The
 * constructor binds the subclass's ButterKnife-annotated views to the row and takes the context
 * from the view. It also keeps the owning adapter, which is null when the one-argument constructor
 * is used.
 */
package com.norvavio.excellentclass.course.basemvp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.WpsApp;

public abstract class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder {

    Context context;

    protected int index;
    BaseRecyclerAdapter<T> adapter;

    public BaseRecyclerHolder(View view) {
        this(view, null);
    }

    public BaseRecyclerHolder(View view, BaseRecyclerAdapter<T> adapter) {
        super(view);
        ButterKnife.bind(this, view);
        this.adapter = adapter;
        this.context = view.getContext();
    }

    public void setIndex(int position) {
        this.index = position;
    }

    public abstract void onBind(@NonNull int position, @NonNull T data);

    /**
     * Builds a general event carrying path, courseId and position parameters and passes it, with
     * the row's context, to WpsApp.throwWokInDebug.
     */
    protected void uploadClick(String eventName, String path, String id, String position) {
        EventParcel event = EventParcel.newBuilder()
                .eventName(eventName)
                .eventType(EventType.GENERAL)
                .eventParam("path", path)
                .eventParam("courseId", id)
                .eventParam("position", position)
                .build();
        WpsApp.throwWokInDebug(context, event);
    }
}
