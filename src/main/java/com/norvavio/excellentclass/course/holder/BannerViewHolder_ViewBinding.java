package com.norvavio.excellentclass.course.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.view.CarouselViewNoMoveImage;

/**
 * Binds BannerViewHolder's carousel. BaseRecyclerHolder calls ButterKnife.bind(holder, itemView),
 * which finds this class by name.
 */
public class BannerViewHolder_ViewBinding implements Unbinder {
  private BannerViewHolder target;

  @UiThread
  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no carousel_view of this type.
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carousel_view, "field 'carouselView'", CarouselViewNoMoveImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselView = null;
  }
}
