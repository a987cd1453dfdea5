/*
 * RecyclerView adapter for the free-zone list, which mixes two kinds of rows: one free-skill card
 * and any number of free-column cards. getItemViewType reads each item's own type, and
 * onCreateViewHolder uses that type to build the matching data-bound holder. A column holder
 * rebuilds its list of operation titles on every bind and opens the column's list screen on a
 * single click. A skill holder loads a rounded thumbnail with Glide. On a single click it opens
 * the item's web page and stops any background audio playback.
 */
package com.norvavio.excellentclass.ui.freezone;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.OperationFreeListActivty;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.databinding.ItemFreeColumnsLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemFreeSkillLayoutBinding;
import com.norvavio.excellentclass.interfaces.DoubleClickListener;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerAdapter;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneColumnData;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneSkillData;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utils;

public class FreeZoneAdapter extends BaseRecyclerAdapter<CourseMultipleType> {

    /**
     * One params instance is shared by every title row added in FreeColumnHolder; the constructor
     * converts its 10dp top and bottom margins to pixels for this context.
     */
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

    public FreeZoneAdapter(Context context) {
        super(context);
        this.params.topMargin = Utils.dip2px(context,10);
        this.params.bottomMargin = Utils.dip2px(context,10);
    }

    /**
     * The viewType comes from getItemViewType below, so each item's getItemType decides which
     * binding layout is inflated; a type matching neither constant returns null.
     */
    @Override
    @NonNull
    public BaseRecyclerHolder<CourseMultipleType> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 10: free column item, 9: free skill item
        if (viewType == Const.TYPE_FREE_COLUMN) {
            ItemFreeColumnsLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_free_columns_layout, parent, false);
            return new FreeColumnHolder(binding);
        } else if (viewType == Const.TYPE_FREE_SKILL) {
            ItemFreeSkillLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_free_skill_layout, parent, false);
            return new FreeSkillHolder(binding);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data there are no rows to bind, so the base class type is returned; otherwise
        // the item at position supplies its own type.
        if (getDatas() == null || getDatas().size() == 0) {
            return super.getItemViewType(position);
        }
        return getDatas().get(position).getItemType();
    }
    
    private class FreeColumnHolder extends BaseRecyclerHolder<CourseMultipleType> {

        private ItemFreeColumnsLayoutBinding binding;

        public FreeColumnHolder(ItemFreeColumnsLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(@NonNull final int position, @NonNull CourseMultipleType data) {
            // The cast holds as long as only items of the column view type are routed to this
            // holder by onCreateViewHolder; any other item type would throw ClassCastException
            // here.
            final FreeZoneColumnData freeZoneColumnData = (FreeZoneColumnData) data;
            this.binding.setData(freeZoneColumnData);
            // Holders are recycled, so rows added for an earlier item are removed first; without
            // this, titles from several items would pile up in one card.
            binding.freeColumnListLayout.removeAllViews();
            if (freeZoneColumnData.getFreeColumnOperations() != null && freeZoneColumnData.getFreeColumnOperations().size() > 0) {
                binding.freeColumnListLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < freeZoneColumnData.getFreeColumnOperations().size(); i++) {
                    // Inflated with no parent; each row gets its size and 10dp vertical margins
                    // from the shared params when it is added.
                    View tagItemView = View.inflate(context, R.layout.item_free_column_list_layout, null);
                    TextView descText = tagItemView.findViewById(R.id.tv_desc);
                    String descString = freeZoneColumnData.getFreeColumnOperations().get(i).getTitle();
                    // A null or empty title becomes "", so a blank row is still added for that
                    // operation.
                    if (TextUtils.isEmpty(descString)){
                        descString = "";
                    }
                    descText.setText(descString);
                    binding.freeColumnListLayout.addView(tagItemView, params);
                }
            } else {
                binding.freeColumnListLayout.setVisibility(View.GONE);
            }
            // The listener is set again on every bind so the click uses the columnId of the item
            // currently bound, not one from an earlier bind. Double clicks do nothing.
            this.itemView.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), OperationFreeListActivty.class);
                    intent.putExtra("columnId",freeZoneColumnData.getColumnId());
                    itemView.getContext().startActivity(intent);
                }

                @Override
                public void onDoubleClick(View v) {

                }
            });
        }

    }

    private class FreeSkillHolder extends BaseRecyclerHolder<CourseMultipleType> {
        private ItemFreeSkillLayoutBinding binding;

        public FreeSkillHolder(ItemFreeSkillLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(@NonNull final int position, @NonNull CourseMultipleType data) {
            final FreeZoneSkillData freeData = (FreeZoneSkillData) data;
            binding.setData(freeData);
            // Center-crops first and then rounds the corners with a 16px radius, showing a gray
            // placeholder while loading.
            GlideApp.with(itemView.getContext()).load(freeData.getImageM())
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(16)))
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .into(binding.ivFreeSkillPic);
            this.itemView.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // When offline, a no-network toast is shown instead and playback is left
                    // alone.
                    if (NetworkUtils.isConnected(WpsApp.getApplication())){
                        // The item id is substituted into the Const web URL template.
                        String url = String.format(Const.WPS_FREE_VIDEO_WEB_URL, freeData.getId());
                        InnerWebViewActivity.startToLoadWebUrl( context, url, "WPS免费技巧");
                        //停止后台播放
                        try {
                            // After the page is opened, background audio is stopped only if the
                            // controller exists and reports a state other than NONE. The broadcast
                            // then lets receivers refresh the playback control icon. Any exception
                            // while reaching the controller is caught and printed, and the web
                            // page has already been launched by then.
                            MediaControllerCompat controllerCompat = WpsApp.getApplication().getSessionConnection().getMediaController();
                            if (controllerCompat != null && controllerCompat.getPlaybackState() != null) {
                                if (controllerCompat.getPlaybackState().getState() != PlaybackStateCompat.STATE_NONE) {
                                    controllerCompat.getTransportControls().stop();
                                    //更新后台播放控制图标
                                    Intent intent = new Intent();
                                    intent.setAction("wps_audio_back_playing_action");
                                    context.sendBroadcast(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        CourseConstUrl.NoNetToast();
                    }
                }

                @Override
                public void onDoubleClick(View v) {

                }
            });
        }
    }
}
