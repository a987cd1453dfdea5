/*
 * Shows a fixed VIP card image as a list row for CourseMultipleType items. Tapping the row opens
 * an in-app web page for the card and records a click statistics event.
 */
package com.norvavio.excellentclass.course.holder.course;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utils;

public class VipCardHolder extends BaseRecyclerHolder<CourseMultipleType> {


    private ImageView imageView;
    private Context context;

    public VipCardHolder(View itemView) {
        super(itemView);
        // The row's root view must itself be an ImageView; with any other layout this cast throws
        // ClassCastException.
        imageView = (ImageView) itemView;
        context = itemView.getContext();
    }

    @Override
    public void onBind(@NonNull int position, @NonNull CourseMultipleType item) {

        // Neither position nor item is read, so every bind loads the same drawable and replaces
        // the click listener, and recycled rows behave identically.
        GlideApp.with(itemView.getContext())
                .load(R.drawable.icon_vip_card)
                .into(imageView);
        itemView.setOnClickListener(v -> {

            // Appends the current session id to the constant URL as a wpsSid parameter joined with
            // '&', then opens the result in the in-app web activity with a title and a source tag.
            InnerWebViewActivity.startToLoadWebUrlWithType(
                    itemView.getContext(),
                    Const.VIP_CARD_WEB_URL + "&wpsSid=" + Utils.getWpsId(WpsApp.getApplication())
                    , "畅学卡"
                    , "from_my_course");

            WpsApp.throwWokInDebug(context, EventParcel.newBuilder()
                    .eventName("purchased_learningcard_click")
                    .eventType(EventType.GENERAL)
                    .build());

        });
    }


}
