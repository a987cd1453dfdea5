/*
 * Feeds a ViewPager with banner pages that cycle over the operation list. Each page position is
 * reduced modulo the list size to pick a banner, and that banner's image is loaded with Glide. A
 * tap either follows the banner's redirect or shows a no-network toast, and then reports click
 * statistics. Views released by destroyItem are queued and reused by the next instantiateItem,
 * which detaches them from any parent first. The list must not be empty, since every lookup
 * divides by its size.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.util.Utils;

import java.util.LinkedList;
import java.util.List;

public class CourseCarouseAdapter extends PagerAdapter {
    private List<CourseHomeBean.DataBean.OperationVoListBean> headBeen;
    private Context context;
    /**
     * Passed unchanged to KsoEvent.invokeHomeBannerEvent on each banner click.
     */
    private int index = -1;
    /**
     * Views released by destroyItem, taken back first-in first-out by instantiateItem before it
     * inflates a new one.
     */
    private LinkedList<View> recycledViews=new LinkedList<>();

    public CourseCarouseAdapter(Context ctx, List<CourseHomeBean.DataBean.OperationVoListBean> headBeen, int index) {
        this.headBeen = headBeen;
        this.context = ctx;
        this.index = index;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        if(recycledViews != null && recycledViews.size()>0){
            view = recycledViews.getFirst();
            recycledViews.removeFirst();
            // A reused view may still be attached, because destroyItem does not remove it from the
            // container. Detaching it here keeps the addView below from throwing for a child that
            // already has a parent.
            if(view.getParent() != null){
                container.removeView(view);
            }
        }else {
            view = View.inflate(context, R.layout.carous_item_layout, null);
        }
        ImageView imageView = view.findViewById(R.id.typeOneImage);
        if (Glide.with(context) != null) {
            RequestManager manager = Glide.with(context);
            // With 3 banners, page 7 loads banner 7 % 3 = 1.
            manager.load(headBeen.get(position % headBeen.size()).getImageUrl()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure the default banner drawable replaces the image. Returning false
                    // leaves Glide's own failure handling in place.
                    imageView.setImageResource(R.drawable.banner);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.banner);
        }
        view.setOnClickListener(view1 -> {
            CourseHomeBean.DataBean.OperationVoListBean model = headBeen.get(position % headBeen.size());
            // Built from the item index, the same one the stat call below gets. With 3 banners,
            // page 4 gives "banner2", matching 4 % 3 = 1.
            String s = "banner" + (position % headBeen.size() + 1);
            Event event = Event.builder().position("banner").from("banner").path("banner/course/").fromValue(s)
                    .build();
            // Only the redirect depends on connectivity; the statistics below are sent either way.
            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                Utils.urlJump(context, model.getRedirectType(), model.getRedirectUrl(), event);
            } else {
                CourseConstUrl.NoNetToast();
            }
            EventParcel event1 = EventParcel.newBuilder()
                    .eventName("homepage_banner_click")
                    .eventType(EventType.GENERAL)
                    .eventParam("position", String.valueOf((position % headBeen.size() + 1)))
                    .build();
            WpsApp.throwWokInDebug(context, event1);
            KsoEvent.invokeHomeBannerEvent(index, position % headBeen.size(), model);
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if(object != null){
            recycledViews.addLast((View) object);
        }
    }

    @Override
    public int getCount() {
        // The page count does not depend on the banner list: pages 0 to 999 reuse the banners
        // through the modulo in instantiateItem.
        return 1000;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // A page is identified by the View that instantiateItem returned for it.
        return view == o;
    }
}
