/*
 * Shows a category screen with a four-column grid of category tabs above a ViewPager. The tabs are
 * built from the serialized list passed in the launching Intent, and the pager's adapter is
 * created with the selected category id. Tapping a tab sends its id, name, position and the tab
 * count to the adapter's currentFragment, stores the tapped position in currentItemPosition and
 * rebinds the grid, so only that tab shows the selected style. onCreate sets currentItemPosition
 * from the Intent's "selecttab" id, and the tab adapter reads and updates it. A small audio player
 * in the data-bound layout is also wired up and filled from the most recent watch record, which is
 * loaded off the main thread.
 */
package com.norvavio.excellentclass.course.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.adpter.QualityClassAdapter;
import com.norvavio.excellentclass.course.view.HeadTabBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.ActivityTestBinding;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.RecentWatchData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.OnAudioPlayingStateChangedListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class QualityClassActivity extends BaseActivity {
    TypeAdapter typeAdapter;
    QualityClassAdapter qualityClassAdapter;
    RecyclerView typeRecyclerView;
    private ViewPager fragmentViewPage;
    private String categoryId;
    /**
     * One HeadTabBean per entry of the Intent's categoryAllData, in the same order, so an index
     * into this list is also a grid adapter position.
     */
    private ArrayList<HeadTabBean> typeData = new ArrayList<>();
    /**
     * Index in typeData of the highlighted tab. It stays 0 when no entry's id matches the
     * selecttab id, and if several entries match, the last one wins because the loop keeps
     * overwriting it.
     */
    private int currentItemPosition = 0;
    private Button common_title_bar_left_button_new;
    private ImageView iv_back;//返回
    private ActivityTestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set here, before createMediaSession, which reaches the audio player
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test);
        common_title_bar_left_button_new = findViewById(R.id.common_title_bar_left_button_new);
        common_title_bar_left_button_new.setText("精品分类");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragmentViewPage = findViewById(R.id.fragmentViewPage);
        if (null != getIntent()) {
            // Each tab id comes from the entry's redirect URL, not a separate id field. bean.id
            // must be non-null for the equals comparison with the selecttab extra.
            ArrayList<CourseHomeBean.DataBean.OperationVoListBean> categoryAllData = (ArrayList<CourseHomeBean.DataBean.OperationVoListBean>) getIntent().getSerializableExtra("categoryAllData");
            categoryId = (String) getIntent().getSerializableExtra("selecttab");
            for (int i = 0; i < categoryAllData.size(); i++) {
                HeadTabBean bean = new HeadTabBean();
                bean.id = categoryAllData.get(i).getRedirectUrl();
                bean.tabName = categoryAllData.get(i).getTitle();
                if (bean.id.equals(categoryId)) {
                    currentItemPosition = i;
                }
                typeData.add(bean);
            }
        }

        // The pager adapter receives only categoryId, not the tab list. Later tab taps reach
        // content through its currentFragment instead of switching pages.
        qualityClassAdapter = new QualityClassAdapter(getSupportFragmentManager(), categoryId);
        fragmentViewPage.setAdapter(qualityClassAdapter);
        typeRecyclerView = findViewById(R.id.type_header_recycler);
        typeAdapter = new TypeAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        typeRecyclerView.setLayoutManager(gridLayoutManager);
        typeRecyclerView.setAdapter(typeAdapter);

        createMediaSession();
        uploadPageShow("page_show", "homepage#typepage", null, null);
    }

    /**
     * Registers the player with this activity's lifecycle before starting the recent-watch lookup.
     * It then makes the player visible whenever playback starts; pausing or stopping leaves its
     * visibility as it is.
     */
    private void createMediaSession() {
        binding.audioPlayerSmall.registerLifeCycle(this);
        checkRecentWatchData();
        binding.audioPlayerSmall.setStateChangedListener(new OnAudioPlayingStateChangedListener() {

            @Override
            public void onMediaPlaying(String recentAudioId) {
                Log.i(getClass().getSimpleName(), "snackBar visibility = " + binding.audioPlayerSmall.getVisibility());
                binding.audioPlayerSmall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMediaPausedOrStopped(String recentAudioId) {
            }
        });
    }

    /**
     * Reads the recent watch record on an io thread and handles it on the main thread. The player
     * is filled only for a non-null record whose mediaType is 2, and only while the activity is
     * not destroyed, because the result can arrive after the activity has gone. Errors are only
     * logged, and RxJava's fromCallable reports a null return as an error too.
     */
    public void checkRecentWatchData() {
        Single.fromCallable(new Callable<RecentWatchData>() {
            @Override
            public RecentWatchData call() throws Exception {
                return DBManage.getInstance().getRecentWatchData();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RecentWatchData>() {
                    @Override
                    public void accept(RecentWatchData data) throws Exception {
                        if (null != data && data.mediaType == 2 && !isDestroyed()) {
                            binding.audioPlayerSmall.inflateAudioSnackBar(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.w(QualityClassActivity.class.getSimpleName(), "no recent watch data", throwable);
                    }
                });
    }

    class TypeHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
        }
    }

    class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout params come from the RecyclerView's defaults
            // rather than from the item layout's root.
            return new TypeHolder(View.inflate(mContext, R.layout.course_type_layout, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TypeHolder typeHolder = (TypeHolder) holder;
            typeHolder.textView.setText(typeData.get(position).getTabName());
            // The style depends only on whether this position equals currentItemPosition. Both
            // branches set the text color and the background, so a recycled holder never keeps its
            // earlier styling.
            if (QualityClassActivity.this.currentItemPosition == position) {
                typeHolder.textView.setTextColor(getResources().getColor(R.color.type_item_selected_text_color));
                typeHolder.textView.setBackgroundResource(R.drawable.shape_corner_selected_bg_16);
            } else {
                typeHolder.textView.setTextColor(getResources().getColor(R.color.type_item_unselected_text_color));
                typeHolder.textView.setBackgroundResource(R.drawable.shape_corner_unselected_bg_16);
            }

            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than taken from the bound position.
                // getAdapterPosition is -1 when the holder is not tied to a current item, and the
                // range check drops such clicks.
                if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < typeData.size()) {
                    HeadTabBean bean = typeData.get(holder.getAdapterPosition());
                    KsoEvent.invokeQualityPageEvent(KsoEnum.BtnEnum.SCENE_TAG, bean.getTabName(), null, holder.getAdapterPosition());
                    // The pager adapter must already hold a currentFragment. The tapped tab's
                    // content is loaded into that fragment instead of by changing the ViewPager
                    // page.
                    qualityClassAdapter.currentFragment.loadData(bean.getId(), bean.getTabName(), holder.getAdapterPosition(), typeData.size());
                    QualityClassActivity.this.currentItemPosition = holder.getAdapterPosition();
                    // A full rebind restyles both the old and the new selected cell. Example:
                    // tapping position 3 while 0 is selected sets currentItemPosition to 3; on
                    // rebind, cell 0 gets the unselected colors and cell 3 the selected ones.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return typeData.size();
        }
    }
}
