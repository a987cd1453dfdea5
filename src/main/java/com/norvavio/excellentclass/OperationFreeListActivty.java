/*
 * Shows a paged list of free audio items for one column, grouped by date under a banner, and plays
 * them through a bottom audio bar. requestData fetches a page and flattens each date group into a
 * date header followed by its audio rows in mNewsletterBeans. It then posts message 2 on success,
 * or 1 on any failure, to the Handler. handleMessage either seeds the adapter with a banner plus
 * that page or appends the page to the rows already shown. After the first successful page, the
 * audio bar's state listener moves the highlighted row through playingPostion and isPlaying, which
 * audio rows read when they bind.
 */
package com.norvavio.excellentclass;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.course.firstpagebean.NewsletterBean;
import com.norvavio.excellentclass.course.view.RoundImageViewV10;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.OnAudioPlayingStateChangedListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity handles its own Handler messages: what 2 means a parsed page is ready in
 * mNewsletterBeans, and any other value means the request or the parse failed.
 */
public class OperationFreeListActivty extends BaseActivity implements Handler.Callback {

    /**
     * Sent as the "days" query parameter on every page request.
     */
    private int days = 5;
    /**
     * Paging cursor: 0 on the first request, then replaced by each response's nextStart so the
     * next load-more asks for the following page.
     */
    private long startTime;
    /**
     * Created with this activity as its callback, so every message the network callback posts ends
     * up in handleMessage.
     */
    private Handler mHandler = new Handler(this);
    /**
     * Holds only the most recently parsed page; it is cleared at the start of each successful
     * parse and then handed to the adapter in handleMessage.
     */
    private ArrayList<NewsletterBean> mNewsletterBeans = new ArrayList<>();
    private NewsletterAdapter newsletterAdapter;
    private int columnId;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View progressbar;
    private String headImageUrl;
    /**
     * Item total reported by the server, compared against normalItem to decide whether load-more
     * stays enabled.
     */
    private int total;
    /**
     * Running count of audio rows across all pages; it is only ever incremented, so it grows with
     * each appended page.
     */
    private int normalItem;
    private AudioSnackBarView mAudioSnackBarView;
    /**
     * Chooses between the pause and play-pause icons on the highlighted row.
     */
    private boolean isPlaying;
    /**
     * Adapter position of the row shown as current. It starts at 1, which after the first load is
     * the first date header (the banner sits at 0), so no audio row is highlighted until playback
     * reports an id.
     */
    private int playingPostion = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_letter_detail_layout);
        setTitle("免费专区");
        initView();
        // Read after initView but before requestData, which sends it; it is 0 if the extra is
        // absent.
        columnId = getIntent().getIntExtra("columnId", 0);
        requestData();
    }

    private void requestData() {
        // Common parameters are copied into a new map so the puts below go into this request's own
        // map.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(this));
        params.put("days", "" + days);
        params.put("start", "" + startTime);

        params.put("columnId", "" + columnId);

        OkHttpUtils.get().url("https://edu.example/API_V2/operation/free/page")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure posts 1, which only stops the refresh and load-more
                        // indicators and hides the progress bar.
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            JSONObject dataObj = responseJson.optJSONObject("data");
                            // Only code 1 together with a data object counts as success; anything
                            // else takes the failure path below.
                            if (dataObj != null && responseJson.optInt("code") == 1) {
                                mNewsletterBeans.clear();
                                startTime = dataObj.optLong("nextStart");
                                total = dataObj.optInt("total");
                                headImageUrl = dataObj.optString("bannerImage");
                                JSONArray allListJsonArray = dataObj.optJSONArray("list");
                                // An empty or missing list still posts 2, with an empty page.
                                if (null != allListJsonArray && allListJsonArray.length() > 0) {
                                    for (int i = 0; i < allListJsonArray.length(); i++) {
                                        JSONObject dateJson = allListJsonArray.optJSONObject(i);
                                        JSONArray childListJsonArray = dateJson.optJSONArray("list");
                                        // Date groups with no items are skipped, so a header never
                                        // appears without rows under it. Example: groups of 3, 0
                                        // and 2 items yield header, 3 rows, header, 2 rows.
                                        if (null != childListJsonArray && childListJsonArray.length() > 0) {

                                            NewsletterBean dateBean = new NewsletterBean();
                                            dateBean.type = 1;
                                            dateBean.date = dateJson.optString("date");
                                            // Today's header text is replaced, and isToday is
                                            // copied onto each child so only today's rows show an
                                            // update time.
                                            boolean isToday = Utils.isToday(dateBean.date);
                                            if (isToday) {
                                                dateBean.date = "今天";
                                            }
                                            mNewsletterBeans.add(dateBean);

                                            for (int j = 0; j < childListJsonArray.length(); j++) {
                                                JSONObject childNewsJson = childListJsonArray.optJSONObject(j);
                                                NewsletterBean childBean = new NewsletterBean();
                                                childBean.type = 2;// 正常item
                                                // The server's duration is multiplied by 1000 before
                                                // storing; for example 90 becomes 90000, which
                                                // NormalCardHolder formats with parseAudioTime.
                                                childBean.duration = childNewsJson.optLong("duration") * 1000;//资源时长
                                                childBean.happenTime = childNewsJson.optLong("happenTime");//更新时间
                                                childBean.id = (childNewsJson.optString("id"));
                                                childBean.image = (childNewsJson.optString("image"));
                                                childBean.learnCount = childNewsJson.optInt("learnCount");//多少人已收听
                                                childBean.learnLength = childNewsJson.optLong("learnLength");
                                                childBean.nextId = (childNewsJson.optString("nextId"));
                                                childBean.previewId = (childNewsJson.optString("previewId"));
                                                childBean.title = (childNewsJson.optString("title"));
                                                childBean.url = (childNewsJson.optString("url"));
                                                childBean.url = (childNewsJson.optString("url"));
                                                childBean.isToday = isToday;
                                                // The column id and a fixed audio type travel with
                                                // the bean into playAudio when the row is tapped.
                                                childBean.setAlbumId(String.valueOf(OperationFreeListActivty.this.columnId));
                                                childBean.setAudioType("audio_none_type");
                                                mNewsletterBeans.add(childBean);
                                                normalItem++;
                                            }
                                        }
                                    }
                                }

                                mHandler.sendEmptyMessage(2);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing, such as a null entry in a list, is
                            // reported as failure.
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                });
    }

    private void initView() {
        mAudioSnackBarView = (AudioSnackBarView) findViewById(R.id.audio_player_small);
        mAudioSnackBarView.registerLifeCycle(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        progressbar = findViewById(R.id.progressbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        newsletterAdapter = new NewsletterAdapter();
        recyclerView.setAdapter(newsletterAdapter);
        // Both gestures start disabled; handleMessage enables load-more after a page arrives if
        // more remain, and pull-to-refresh is never turned on here.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more reuses requestData; the startTime cursor from the last response
                // selects the next page.
                requestData();
            }
        });

        // Every fling asks the audio bar to animate away; returning false lets RecyclerView still
        // perform the fling.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                showBottomAudioSheetAnim(velocityY);
                return false;
            }
        });
    }

    /**
     * Called from handleMessage only when the adapter was empty, so callbacks start once rows
     * exist.
     */
    private void initStateChangedListener() {
        if (mAudioSnackBarView != null) {
            mAudioSnackBarView.setStateChangedListener(new OnAudioPlayingStateChangedListener() {
                @Override
                public void onMediaPlaying(String audioId) {
                    try {
                        if (newsletterAdapter != null) {
                            List<NewsletterBean> dataList = newsletterAdapter.getList();
                            if (null != dataList && dataList.size() > 0) {
                                for (int i = 0; i < dataList.size(); i++) {
                                    // Header and banner beans carry no id set by the parser, so
                                    // only audio rows can match. If no id matches, playingPostion
                                    // keeps its previous value.
                                    if (audioId.equals(dataList.get(i).id)) {
                                        playingPostion = i;
                                        break;
                                    }
                                }
                                // A full refresh redraws both the previously highlighted row and
                                // the new one.
                                newsletterAdapter.notifyDataSetChanged();
                                if (playingPostion != -1) {
                                    recyclerView.smoothScrollToPosition(playingPostion);
                                }
                                isPlaying = true;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onMediaPausedOrStopped(String audioId) {
                    try {
                        if (recyclerView != null && newsletterAdapter != null && playingPostion != -1) {
                            isPlaying = false;
                            // Only the highlighted row is rebound. This adapter does not override
                            // the payload bind, so the payload is ignored and a full bind runs,
                            // showing the play icon.
                            newsletterAdapter.notifyItemChanged(playingPostion, Integer.valueOf(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // The indicators are stopped for every message, success or failure.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (msg.what == 2) {
            // An empty adapter marks the first page: a type 3 banner bean goes in at index 0 and
            // the whole list is copied in through setData. Example: two dates with 3 items each
            // give 8 beans, and the banner makes 9 rows.
            if (newsletterAdapter != null && newsletterAdapter.getItemCount() == 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                NewsletterBean bannerBean = new NewsletterBean();
                bannerBean.type = 3;
                mNewsletterBeans.add(0, bannerBean);
                newsletterAdapter.setData(mNewsletterBeans);
                initStateChangedListener();
            } else {
                // Later pages are appended after the existing rows. Example: 9 rows plus a 4-bean
                // page are inserted at positions 9 to 12.
                int start = newsletterAdapter.getList().size();
                newsletterAdapter.getList().addAll(mNewsletterBeans);
                newsletterAdapter.notifyItemRangeInserted(start, mNewsletterBeans.size());
                newsletterAdapter.notifyItemRangeChanged(start, mNewsletterBeans.size());
            }
            // Example: total 20 and normalItem 6 keep load-more on; once normalItem reaches 20 it
            // is switched off.
            boolean isAll = this.normalItem >= total;
            refreshLayout.setEnableLoadmore(!isAll);
        }
        // The progress bar is hidden for both outcomes.
        progressbar.setVisibility(View.GONE);
        return false;
    }

    /**
     * Keeps its own row list, separate from mNewsletterBeans; each row's view type is its bean's
     * type field.
     */
    class NewsletterAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<NewsletterBean>> {

        private ArrayList<NewsletterBean> list = new ArrayList<>();

        public NewsletterAdapter() {
        }

        @NonNull
        @Override
        public BaseRecyclerHolder<NewsletterBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 gives a date header and type 2 an audio row; any other value, including the
            // banner's 3, gives the image card.
            if (viewType == 1) {
                View itemView = LayoutInflater.from(OperationFreeListActivty.this).inflate(R.layout.news_letter_details_date_item, parent, false);
                return new DateCardHolder(itemView);
            } else if (viewType == 2) {
                View itemView = LayoutInflater.from(OperationFreeListActivty.this).inflate(R.layout.news_letter_details_normal_item, parent, false);
                return new NormalCardHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(OperationFreeListActivty.this).inflate(R.layout.news_letter_details_image_item, parent, false);
                return new ImageCardHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerHolder<NewsletterBean> holder, int position) {
            holder.onBind(position, list.get(position));
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        /**
         * Null or empty input is ignored and the current rows are left as they are; otherwise the
         * rows are replaced.
         */
        public void setData(List<NewsletterBean> list) {
            if (list == null || list.size() == 0) {
                return;
            }
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Returns the live backing list, so handleMessage's addAll changes the rows directly and
         * must be followed by the notify calls.
         */
        public List<NewsletterBean> getList() {
            return list;
        }

        private class DateCardHolder extends BaseRecyclerHolder<NewsletterBean> {

            private TextView dateTextView;

            public DateCardHolder(View itemView) {
                super(itemView);
                dateTextView = itemView.findViewById(R.id.dateTextView);
            }

            @Override
            public void onBind(@NonNull int position, @NonNull NewsletterBean model) {
                dateTextView.setText(model.date);
                // Today's header is drawn at 17sp, other dates at 15sp.
                if ("今天".equals(model.date)) {
                    dateTextView.setTextSize(17);
                } else {
                    dateTextView.setTextSize(15);
                }
            }
        }

        /**
         * type = 2 正常布局
         */
        private class NormalCardHolder extends BaseRecyclerHolder<NewsletterBean> {
            private ImageView playStateIcon;
            private TextView durationTextView;
            private TextView newTitleTv;
            private TextView happenTimeTv;
            private TextView learnCountTv;
            private View itemView;

            public NormalCardHolder(View itemView) {
                super(itemView);
                playStateIcon = itemView.findViewById(R.id.playStateIcon);
                durationTextView = itemView.findViewById(R.id.durationTextView);
                newTitleTv = itemView.findViewById(R.id.newTitleTv);
                happenTimeTv = itemView.findViewById(R.id.happenTimeTv);
                learnCountTv = itemView.findViewById(R.id.learnCountTv);
                this.itemView = itemView;
            }

            @Override
            public void onBind(@NonNull int position, @NonNull NewsletterBean model) {
                newTitleTv.setText(model.title);

                // Only items from today's group show their update time.
                if (model.isToday) {
                    happenTimeTv.setVisibility(View.VISIBLE);
                    happenTimeTv.setText(Utils.parseHappenTime(model.happenTime) + "更新");
                } else {
                    happenTimeTv.setVisibility(View.GONE);
                }
                String durationStr = Utils.parseAudioTime(model.duration);
                durationTextView.setText(durationStr);
                learnCountTv.setText(model.learnCount + "人已收听");
                // A new listener is set on every bind, so it captures the bean now bound to this
                // recycled view.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping reveals the bar if it is hidden, then plays this bean.
                        if (mAudioSnackBarView.isHide()) {
                            mAudioSnackBarView.startAnimation(true);
                        }
                        mAudioSnackBarView.playAudio(model);
                    }
                });

                // The row matching playingPostion gets the playing colour and bold text, with its
                // icon chosen by isPlaying; every other row is reset, because holders are
                // recycled.
                if (playingPostion == position) {
                    durationTextView.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    newTitleTv.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    happenTimeTv.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    learnCountTv.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    setBold(newTitleTv);
                    setBold(durationTextView);
                    if (isPlaying) {
                        playStateIcon.setImageResource(R.drawable.jianbao_pause);
                    } else {
                        playStateIcon.setImageResource(R.drawable.jianbao_play_pause);
                    }
                } else {
                    durationTextView.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    newTitleTv.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    happenTimeTv.setTextColor(getResources().getColor(R.color.my_download_already_study_color));
                    learnCountTv.setTextColor(getResources().getColor(R.color.my_download_already_study_color));
                    playStateIcon.setImageResource(R.drawable.jianbao_play);
                    cancleBold(newTitleTv);
                    cancleBold(durationTextView);
                }
            }

        }

        /**
         * type = 3 banner布局
         */
        private class ImageCardHolder extends BaseRecyclerHolder<NewsletterBean> {

            private RoundImageViewV10 mRoundImageViewV10;

            public ImageCardHolder(View itemView) {
                super(itemView);
                mRoundImageViewV10 = itemView.findViewById(R.id.detailImageview);
            }

            @Override
            public void onBind(@NonNull int position, @NonNull NewsletterBean model) {
                // Uses the banner URL from the latest response and skips loading when
                // Utils.isNull2 returns true for it.
                if (!Utils.isNull2(headImageUrl)) {
                    GlideApp.with(OperationFreeListActivty.this)
                            .load(headImageUrl)
                            .into(mRoundImageViewV10);
                }
            }
        }
    }

    private void setBold(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
        }
    }

    private void cancleBold(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Acts only while the bar is visible, calling startAnimation(false), the counterpart of the
     * startAnimation(true) call a row tap uses to reveal it.
     */
    public void showBottomAudioSheetAnim(int velocityY) {
        if ((mAudioSnackBarView != null && mAudioSnackBarView.getVisibility() != View.VISIBLE)) {
            return;
        }
        if (mAudioSnackBarView != null) {
            mAudioSnackBarView.startAnimation(false);
        }
    }
}
