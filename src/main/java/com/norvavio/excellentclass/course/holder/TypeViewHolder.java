/*
 * Binds a block of eight category tiles through data binding and opens a category screen when a
 * tile is tapped. onBind fills each tile from the operation list and wires its click to onClick
 * with two numbers: the list position the tile shows and the tile's slot number. onClick, when the
 * network is connected, starts QualityClassActivity with the whole operation list and the chosen
 * item's redirect URL, then records a scene-tag KsoEvent; offline it only shows a toast.
 */
package com.norvavio.excellentclass.course.holder;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.activity.QualityClassActivity;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.databinding.CourseHomeTypeLayoutBinding;

import java.io.Serializable;

public class TypeViewHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {
    /**
     * Holds the tile views type1 to type8 from the bound layout.
     */
    CourseHomeTypeLayoutBinding binding;
    Context context;
    public TypeViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // The item view must come from a data-binding layout for this bind to produce the tile
        // fields.
        binding = DataBindingUtil.bind(itemView);
    }

    /**
     * Slots are filled and given listeners only when the list has exactly eight items. With any
     * other count, only slot 1 gets an image, and earlier images and listeners are cleared. An
     * empty list throws on get(0).
     */
    @Override
    public void onBind(@NonNull int index, @NonNull CourseHomeBean.DataBean model) {
        Glide.with(context).load(model.getOperationVoList().get(0).getImageUrl()).into(binding.type1);
        if (model.getOperationVoList().size() == 8) {
            Glide.with(context).load(model.getOperationVoList().get(0).getImageUrl()).into(binding.type1);
            binding.type1.setOnClickListener(v -> onClick(model, 0,0));
            Glide.with(context).load(model.getOperationVoList().get(1).getImageUrl()).into(binding.type2);
            binding.type2.setOnClickListener(v -> onClick(model, 1,1));
            Glide.with(context).load(model.getOperationVoList().get(2).getImageUrl()).into(binding.type3);
            binding.type3.setOnClickListener(v -> onClick(model, 2,2));
            Glide.with(context).load(model.getOperationVoList().get(3).getImageUrl()).into(binding.type4);
            binding.type4.setOnClickListener(v -> onClick(model, 3,3));

            // Slots 6 to 8 show the last three items in reverse order
            Glide.with(context).load(model.getOperationVoList().get(4).getImageUrl()).into(binding.type5);
            binding.type5.setOnClickListener(v -> onClick(model, 4,4));
            Glide.with(context).load(model.getOperationVoList().get(7).getImageUrl()).into(binding.type6);
            // The two numbers differ here: slot 6 shows list item 7 but reports btnIndex 5, so the
            // intent uses the list position while the event carries the slot number.
            binding.type6.setOnClickListener(v -> onClick(model, 7,5));
            Glide.with(context).load(model.getOperationVoList().get(6).getImageUrl()).into(binding.type7);
            binding.type7.setOnClickListener(v -> onClick(model, 6,6));
            Glide.with(context).load(model.getOperationVoList().get(5).getImageUrl()).into(binding.type8);
            binding.type8.setOnClickListener(v -> onClick(model, 5,7));
        } else {
            // Loading null into tiles 2 to 8 clears images a recycled holder showed for an earlier
            // model.
            Glide.with(context).load((String) null).into(binding.type2);
            Glide.with(context).load((String) null).into(binding.type3);
            Glide.with(context).load((String) null).into(binding.type4);
            Glide.with(context).load((String) null).into(binding.type5);
            Glide.with(context).load((String) null).into(binding.type6);
            Glide.with(context).load((String) null).into(binding.type7);
            Glide.with(context).load((String) null).into(binding.type8);
            // Removing every listener keeps taps on a reused holder from opening the category
            // screen with stale data.
            binding.type1.setOnClickListener(null);
            binding.type2.setOnClickListener(null);
            binding.type3.setOnClickListener(null);
            binding.type4.setOnClickListener(null);
            binding.type5.setOnClickListener(null);
            binding.type6.setOnClickListener(null);
            binding.type7.setOnClickListener(null);
            binding.type8.setOnClickListener(null);
        }

        // Sent on every bind, whichever branch ran.
        uploadClick("page_show", "homepage#recommend", null, "type");
    }

    /**
     * position indexes the operation list; btnIndex is used only in the reported event.
     */
    private void onClick(CourseHomeBean.DataBean model, int position, int btnIndex) {
        if (NetworkUtils.isConnected(WpsApp.getApplication())) {
            Intent intent = new Intent(context, QualityClassActivity.class);
            // The cast succeeds only when the list object implements Serializable; otherwise it
            // throws ClassCastException at tap time.
            intent.putExtra("categoryAllData", (Serializable) model.getOperationVoList());
            CourseHomeBean.DataBean.OperationVoListBean bean = model.getOperationVoList().get(position);
            // The tapped item's redirect URL is passed under the selecttab key.
            intent.putExtra("selecttab",bean.getRedirectUrl());
            itemView.getContext().startActivity(intent);
            // The event is recorded after the activity is started and is skipped when offline.
            KsoEvent.invokeHomeScentTagEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_SCENETAG, index, btnIndex, bean);
        } else {
            CourseConstUrl.NoNetToast();
        }
    }
}
