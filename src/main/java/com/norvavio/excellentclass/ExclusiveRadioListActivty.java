/*
 * Shows a paged list of a course's radio chapters, led by a header row with a subscribe button and
 * a row with the update count, and keeps that list in step with the bottom audio player. Each page
 * is fetched over HTTP into mNewsletterBeans and reported to handleMessage through mHandler:
 * message 1 for failure, 2 for success. On the first success handleMessage fills the adapter;
 * later pages are appended. The list must have data before initStateChangedListener runs, and the
 * player's callbacks then move the highlighted row. A login broadcast re-reads the subscription
 * state, and the subscribe button posts a change, with isSubscribe blocking a second request while
 * one is pending.
 */
package com.norvavio.excellentclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.norvavio.excellentclass.bean.ExclusiveRadioBean;
import com.norvavio.excellentclass.bean.ExclusiveRadioHeadBean;
import com.norvavio.excellentclass.bean.ExclusiveRadioNewItemCountBean;
import com.norvavio.excellentclass.bean.RadioChapterBean;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.databinding.ExclusiveRadioDetailsDateItemBinding;
import com.norvavio.excellentclass.databinding.ExclusiveRadioDetailsNormalItemBinding;
import com.norvavio.excellentclass.databinding.ExclusiveRadioHeadViewBinding;
import com.norvavio.excellentclass.dialog.OpenNotificationDialog;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.OnAudioPlayingStateChangedListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView;
import com.norvavio.excellentclass.util.Utility;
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

public class ExclusiveRadioListActivty extends BaseActivity implements Handler.Callback{
    private AudioSnackBarView mAudioSnackBarView;
    private RecyclerView recyclerView;
    /**
     * Created in the field initializer, so the handler is bound to the looper of the thread that
     * builds the activity, and handleMessage runs there. The network callbacks only post a message
     * code; all adapter changes for paging happen in handleMessage.
     */
    private Handler mHandler = new Handler(this);
    private View progressbar;
    private LoginReceiver loginReceiver;
    private OpenNotificationDialog mOpenNotificationDialog;
    private SmartRefreshLayout refreshLayout;
    private NewsletterAdapter newsletterAdapter;
    /**
     * Read by handleMessage to turn load-more off once page has passed the last page.
     */
    private int totalPage;
    private int total;
    /**
     * Taken from the header of page 1 and later sent as the type parameter of the
     * subscription-state request in LoginReceiver.
     */
    private int type;
    private String coureseId;
    /**
     * Holds only the rows parsed from the latest successful response, because requestData clears
     * it first. handleMessage copies it into the adapter, so the adapter's list and this buffer
     * are separate lists.
     */
    private ArrayList<ExclusiveRadioBean> mNewsletterBeans = new ArrayList<>();
    //列表中正在播放项的位置
    private int playingPostion = 1;
    /**
     * Chooses between the pause and play icons for the highlighted row; set by the player listener
     * callbacks.
     */
    private boolean isPlaying;
    /**
     * Request-in-flight flag for subscribing: the click handler sets it before calling
     * subscribeCourse, and only subscribeError or subscribeSuccess clear it.
     */
    private boolean isSubscribe;
    /**
     * Next page number to ask for. It starts at 1 and is incremented only when a response contains
     * at least one chapter.
     */
    private int page = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_letter_detail_layout);
        setTitle("专属电台");
        initView();
        // Read before requestData, because the course id goes into that request's parameters.
        coureseId = getIntent().getStringExtra("coureseId");
        requestData(page);
        //注册登录成功后重新设置信息的广播
        IntentFilter intentFilter = new IntentFilter();
        // Registered here and unregistered in onDestroy. The action string must match the one sent
        // by the login flow.
        intentFilter.addAction("wps_course_login_success");
        loginReceiver = new LoginReceiver();
        registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * Fetches one page of 10 chapters for coureseId and turns the JSON into typed rows with item
     * types 3 (header), 1 (count) and 2 (chapter). The result is signalled by message code and
     * never passed directly to the adapter.
     */
    private void requestData(int pageNo){
        Map<String, String> mRequestParams = new HashMap<>();
        mRequestParams.putAll(Utils.createCommonParams(this));
        mRequestParams.put("pageNo", pageNo+"");
        mRequestParams.put("pageSize", "10");
        mRequestParams.put("courseId", coureseId);

        OkHttpUtils.get().url("https://edu.example/API_V2/course/radio/chapters")
                .params(mRequestParams)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure sends code 1. handleMessage then only stops the refresh
                // animations and hides the progress bar, so the list keeps what it had.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject dataObject = object.optJSONObject("data");
                    // A response is used only when it has a data object and code equals 1;
                    // anything else, including a parse exception, is treated like a network
                    // failure.
                    if(dataObject != null && object.optInt("code") == 1){
                        // Clearing here keeps rows from a previous page from being appended a
                        // second time by handleMessage.
                        mNewsletterBeans.clear();
                        totalPage = dataObject.optInt("totalPage");
                        // The head row is added only from the first page's response that carries
                        // radioCourseVo.
                        ExclusiveRadioHeadBean head = new Gson().fromJson(dataObject.optString("radioCourseVo"),ExclusiveRadioHeadBean.class);
                        // Added only when page 1 is requested, so appended pages never contain a
                        // second header. Item type 3 falls into the default branch of
                        // onCreateViewHolder.
                        if(head != null && pageNo == 1){
                            type = head.getType();
                            head.setItemType(3);
                            mNewsletterBeans.add(head);
                        }
                        total = dataObject.optInt("total");
                        // Added only for page 1 and only when total is positive. For example,
                        // total 25 gives one count row bound by DateCardHolder.
                        if(total > 0 && pageNo == 1){//总条数大于0添加这个item
                            ExclusiveRadioNewItemCountBean count = new ExclusiveRadioNewItemCountBean();
                            count.setItemType(1);
                            count.setCount(total);
                            mNewsletterBeans.add(count);
                        }
                        JSONArray listArray = dataObject.optJSONArray("radioChapterVoList");
                        // An empty or missing chapter array leaves page unchanged, so the next
                        // load-more asks for the same page again.
                        if(listArray != null && listArray.length() > 0){
                            for (int i = 0; i < listArray.length(); i++) {
                                String itemObject = listArray.optString(i);
                                RadioChapterBean bean = new Gson().fromJson(itemObject,RadioChapterBean.class);
                                if (bean != null) {
                                    bean.setItemType(2);
                                    mNewsletterBeans.add(bean);
                                }
                            }
                            // For example, page 1 returns 10 chapters and page becomes 2, which
                            // the load-more listener requests next.
                            page++;
                        }
                        // Code 2 is sent even when the page has no chapters; handleMessage then
                        // decides whether load-more stays enabled.
                        mHandler.sendEmptyMessage(2);
                    }else{
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void initView() {
        mAudioSnackBarView = findViewById(R.id.audio_player_small);
        mAudioSnackBarView.registerLifeCycle(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        progressbar = findViewById(R.id.progressbar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        newsletterAdapter = new NewsletterAdapter();
        recyclerView.setAdapter(newsletterAdapter);
        // Load-more stays off until handleMessage turns it on after a successful page.
        // Pull-to-refresh is never turned on here.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Uses the shared page counter, which requestData advances only after a non-empty
                // page.
                requestData(page);
            }
        });
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Returning false lets the RecyclerView go on with its normal fling while the
                // player bar animates.
                showBottomAudioSheetAnim(velocityY);
                return false;
            }
        });
    }


    /**
     * Called from handleMessage only after the first data set, so the player callbacks always
     * search a filled adapter list.
     */
    private void initStateChangedListener(){
        if(mAudioSnackBarView != null){
            mAudioSnackBarView.setStateChangedListener(new OnAudioPlayingStateChangedListener() {
                @Override
                public void onMediaPlaying(String chapterId) {
                    try {
                        if(newsletterAdapter != null){
                            List<ExclusiveRadioBean> list = newsletterAdapter.getList();
                            if(list != null && list.size() > 0){
                                // Linear search for the chapter row whose id equals the playing
                                // chapter id. Header and count rows are skipped by the instanceof
                                // check. If nothing matches, playingPostion keeps its previous
                                // value.
                                for (int i = 0; i < list.size(); i++) {
                                    ExclusiveRadioBean bean = list.get(i);
                                    if(bean instanceof RadioChapterBean) {
                                        RadioChapterBean radioChapterBean = (RadioChapterBean) bean;
                                        if(chapterId.equals(radioChapterBean.getId())){
                                            playingPostion = i;
                                            break;
                                        }
                                    }
                                }
                                // A full refresh is used because both the previously highlighted
                                // row and the new one must rebind their colours and icon.
                                newsletterAdapter.notifyDataSetChanged();
                                if(playingPostion != -1){
                                    // Scrolls so the playing chapter comes into view.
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
                public void onMediaPausedOrStopped(String id) {
                    try {
                        // Only the currently highlighted row is rebound. With isPlaying now false
                        // it shows the play icon instead of pause.
                        if(recyclerView != null && newsletterAdapter != null && playingPostion != -1){
                            isPlaying = false;
                            // The adapter does not override the payload variant of
                            // onBindViewHolder, so the default one rebinds the whole row through
                            // onBind.
                            newsletterAdapter.notifyItemChanged(playingPostion,0);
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
        // Both animations are ended for success and failure alike, so a failed load-more does not
        // leave the footer spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if(msg.what == 2){
            // An empty adapter means the first success, so the buffer becomes the whole list and
            // the player listener is attached. If that first buffer is empty, setData ignores it
            // and the adapter stays empty.
            if(newsletterAdapter != null && newsletterAdapter.getItemCount() == 0){
                refreshLayout.setVisibility(View.VISIBLE);
                newsletterAdapter.setData(mNewsletterBeans);
                initStateChangedListener();
            }else{
                // Appends one page. For example, with 12 rows (header, count, 10 chapters) and a
                // second page of 10, oldSize is 12 and rows 12 to 21 are inserted.
                int oldSize = newsletterAdapter.getList().size();
                newsletterAdapter.getList().addAll(mNewsletterBeans);
                newsletterAdapter.notifyItemRangeInserted(oldSize,mNewsletterBeans.size());
                newsletterAdapter.notifyItemRangeChanged(oldSize, mNewsletterBeans.size());
            }
            // For example, with totalPage 3 page becomes 4 after the third non-empty page, so 4 >
            // 3 turns load-more off.
            refreshLayout.setEnableLoadmore(!(page > totalPage));
        }
        progressbar.setVisibility(View.GONE);
        return false;
    }

    /**
     * Uses Paint's fake bold so the existing typeface is kept. A null view is ignored.
     */
    private void setBold(TextView textView){
        if(textView != null){
            textView.getPaint().setFakeBoldText(true);
        }
    }

    private void cancleBold(TextView textView){
        if(textView != null){
            textView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * View types come straight from each bean's itemType: 1 gives the count row, 2 gives a chapter
     * row, and any other value gives the header.
     */
    class NewsletterAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<ExclusiveRadioBean>>{
        private ArrayList<ExclusiveRadioBean> list = new ArrayList<>();
        @NonNull
        @Override
        public BaseRecyclerHolder<ExclusiveRadioBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(viewType == 1){
                ExclusiveRadioDetailsDateItemBinding dateItemBinding = DataBindingUtil.inflate(LayoutInflater.from(ExclusiveRadioListActivty.this),
                        R.layout.exclusive_radio_details_date_item,parent,false);
                return new DateCardHolder(dateItemBinding);
            }else if(viewType == 2){
                ExclusiveRadioDetailsNormalItemBinding normalItemBinding = DataBindingUtil.inflate(LayoutInflater.from(ExclusiveRadioListActivty.this),
                        R.layout.exclusive_radio_details_normal_item,parent,false);
                return new NormalCardHolder(normalItemBinding);
            }
            ExclusiveRadioHeadViewBinding headItemBinding = DataBindingUtil.inflate(LayoutInflater.from(ExclusiveRadioListActivty.this),
                    R.layout.exclusive_radio_head_view,parent,false);
            return new HeadViewCardHolder(headItemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerHolder<ExclusiveRadioBean> holder, int position) {
            // The holder receives the adapter position, which chapter rows compare with
            // playingPostion to decide on highlighting.
            holder.onBind(position,list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).getItemType();
        }


        /**
         * A null or empty list is ignored and the current contents stay, so the emptiness check in
         * handleMessage keeps holding for that case.
         */
        public void setData(List<ExclusiveRadioBean> mList){
            if(mList != null && mList.size() != 0){
                list.clear();
                list.addAll(mList);
                notifyDataSetChanged();
            }
        }

        /**
         * Returns the live backing list. Callers that add to it or change its beans must call the
         * notify methods themselves, as handleMessage and the subscription handlers do.
         */
        public List<ExclusiveRadioBean> getList() {
            return list;
        }

        private class NormalCardHolder extends BaseRecyclerHolder<ExclusiveRadioBean>{
            private ExclusiveRadioDetailsNormalItemBinding exclusiveRadioDetailsNormalItemBinding;
            public NormalCardHolder(ExclusiveRadioDetailsNormalItemBinding normalItemBinding) {
                super(normalItemBinding.getRoot());
                exclusiveRadioDetailsNormalItemBinding = normalItemBinding;
            }

            @Override
            public void onBind(@NonNull int position, @NonNull ExclusiveRadioBean t) {
                // This cast relies on requestData giving item type 2 only to RadioChapterBean
                // rows.
                RadioChapterBean bean = (RadioChapterBean) t;
                exclusiveRadioDetailsNormalItemBinding.newTitleTv.setText(bean.getName());
                exclusiveRadioDetailsNormalItemBinding.newSignTv.setVisibility(bean.getIsNew() == 1 ? View.VISIBLE : View.INVISIBLE);
                // When the descriptive date is empty the time text view is left as it was.
                if(!Utils.isNull2(Utils.descriptiveData(bean.getPublishDate()))){
                    exclusiveRadioDetailsNormalItemBinding.happenTimeTv.setText(Utils.descriptiveData(bean.getPublishDate()));
                }
                exclusiveRadioDetailsNormalItemBinding.learnCountTv.setText(bean.getLearnCount()+"人已收听");
                // The length is widened to long before multiplying by 1000, so a large value
                // cannot overflow int. For example, 90 becomes 90000 before formatting.
                exclusiveRadioDetailsNormalItemBinding.durationTextView.setText(Utils.parseAudioTime(((long) bean.getVideoLength()*1000)));
                // Opens the player for this course and chapter, with two tags in a bundle. When no
                // network is detected a toast is shown instead.
                exclusiveRadioDetailsNormalItemBinding.getRoot().setOnClickListener(v -> {
                    if(Utils.isNetConnect(ExclusiveRadioListActivty.this.getApplicationContext())){
                        Bundle bundle = new Bundle();
                        bundle.putString("position", "radioPage");
                        bundle.putString("sourceElement", "coursedetails");
                        Utils.startToPlayerActivity(ExclusiveRadioListActivty.this,coureseId,bean.getId(),bundle);
                    }else{
                        Utility.showToast(ExclusiveRadioListActivty.this.getApplicationContext(),"没有检测到网络，请联网后再试");
                    }
                });
                // The row at playingPostion gets the playing colour and bold text, with a pause or
                // play-pause icon chosen by isPlaying. Every other row is reset, because rows are
                // recycled.
                if(playingPostion == position){
                    exclusiveRadioDetailsNormalItemBinding.durationTextView.setTextColor(
                            ExclusiveRadioListActivty.this.getResources().getColor(R.color.news_letter_text_color_playing));
                    exclusiveRadioDetailsNormalItemBinding.newTitleTv.setTextColor(
                            ExclusiveRadioListActivty.this.getResources().getColor(R.color.news_letter_text_color_playing));
                    exclusiveRadioDetailsNormalItemBinding.happenTimeTv.setTextColor(
                            ExclusiveRadioListActivty.this.getResources().getColor(R.color.news_letter_text_color_playing));
                    exclusiveRadioDetailsNormalItemBinding.learnCountTv.setTextColor(
                            ExclusiveRadioListActivty.this.getResources().getColor(R.color.news_letter_text_color_playing));
                    setBold(exclusiveRadioDetailsNormalItemBinding.newTitleTv);
                    setBold(exclusiveRadioDetailsNormalItemBinding.durationTextView);
                    if(isPlaying){
                        exclusiveRadioDetailsNormalItemBinding.playStateIcon.setImageResource(R.drawable.jianbao_pause);
                    }else{
                        exclusiveRadioDetailsNormalItemBinding.playStateIcon.setImageResource(R.drawable.jianbao_play_pause);
                    }
                }else{
                    exclusiveRadioDetailsNormalItemBinding.durationTextView.setTextColor(
                            ExclusiveRadioListActivty.this.getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    exclusiveRadioDetailsNormalItemBinding.newTitleTv.setTextColor(
                            ExclusiveRadioListActivty.this.getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    exclusiveRadioDetailsNormalItemBinding.happenTimeTv.setTextColor(
                            ExclusiveRadioListActivty.this.getResources().getColor(R.color.my_download_already_study_color));
                    exclusiveRadioDetailsNormalItemBinding.learnCountTv.setTextColor(
                            ExclusiveRadioListActivty.this.getResources().getColor(R.color.my_download_already_study_color));
                    exclusiveRadioDetailsNormalItemBinding.playStateIcon.setImageResource(R.drawable.jianbao_play);
                    cancleBold(exclusiveRadioDetailsNormalItemBinding.newTitleTv);
                    cancleBold(exclusiveRadioDetailsNormalItemBinding.durationTextView);
                }
            }
        }

        private class DateCardHolder extends BaseRecyclerHolder<ExclusiveRadioBean>{
            private ExclusiveRadioDetailsDateItemBinding exclusiveRadioDetailsDateItemBinding;
            public DateCardHolder(ExclusiveRadioDetailsDateItemBinding mExclusiveRadioDetailsDateItemBinding) {
                super(mExclusiveRadioDetailsDateItemBinding.getRoot());
                exclusiveRadioDetailsDateItemBinding = mExclusiveRadioDetailsDateItemBinding;
            }

            @Override
            public void onBind(@NonNull int position, @NonNull ExclusiveRadioBean t) {
                // Shows the total number of chapters reported by the server for page 1.
                ExclusiveRadioNewItemCountBean bean = (ExclusiveRadioNewItemCountBean) t;
                exclusiveRadioDetailsDateItemBinding.dateTextView.setText("更新"+bean.getCount()+"讲");
            }
        }


        private class HeadViewCardHolder extends BaseRecyclerHolder<ExclusiveRadioBean>{

            private ExclusiveRadioHeadViewBinding exclusiveRadioHeadViewBinding;
            public HeadViewCardHolder(ExclusiveRadioHeadViewBinding mExclusiveRadioHeadViewBinding) {
                super(mExclusiveRadioHeadViewBinding.getRoot());
                exclusiveRadioHeadViewBinding = mExclusiveRadioHeadViewBinding;
            }

            @Override
            public void onBind(@NonNull int position, @NonNull ExclusiveRadioBean tt) {
                ExclusiveRadioHeadBean t = (ExclusiveRadioHeadBean) tt;
                // The image is requested only when the URL is not empty.
                if(!Utils.isNull2(t.getImage())){
                    GlideApp.with(ExclusiveRadioListActivty.this).load(t.getImage()).into(exclusiveRadioHeadViewBinding.headImageView);
                }

                exclusiveRadioHeadViewBinding.countTv.setText("已订阅"+t.getCount()+"人");
                exclusiveRadioHeadViewBinding.titleView.setText(t.getOperationTitle());
                exclusiveRadioHeadViewBinding.operationTitleView.setText(t.getTitle());
                // A flag value of 1 gives the subscribed style. Any other value gives the
                // unsubscribed style.
                if(t.isSubscribe() == 1){
                    exclusiveRadioHeadViewBinding.subscribeBt.setTextColor(getResources().getColor(R.color.white));
                    exclusiveRadioHeadViewBinding.subscribeBt.setText("已订阅");
                    exclusiveRadioHeadViewBinding.subscribeBt.setBackground(getDrawable(R.drawable.exclusive_radio_head_bt_radius_cancle));
                }else{
                    exclusiveRadioHeadViewBinding.subscribeBt.setTextColor(getResources().getColor(R.color.default_black));
                    exclusiveRadioHeadViewBinding.subscribeBt.setText("订阅");
                    exclusiveRadioHeadViewBinding.subscribeBt.setBackground(getDrawable(R.drawable.exclusive_radio_head_bt_radius));
                }
                exclusiveRadioHeadViewBinding.subscribeBt.setText(t.isSubscribe() == 1?"已订阅":"订阅");

                exclusiveRadioHeadViewBinding.subscribeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When logged in, a click sends the opposite of the current state: status
                        // 0 if subscribed, 1 otherwise. isSubscribe blocks further clicks until a
                        // result handler resets it. When not logged in, a toast is shown and the
                        // login page opens.
                        if (Utils.isLogin()) {
                            if(!isSubscribe) {
                                isSubscribe = true;
                                // t is the header bean captured at bind time, and subscribeCourse
                                // changes that same object in the adapter list.
                                subscribeCourse(t.isSubscribe() == 1?"0":"1",t.getType()+"");
                            }
                        } else {
                            Utility.showToast(ExclusiveRadioListActivty.this.getApplicationContext(),"未联网");
                            InnerActivityUtils.handleLoginPage(ExclusiveRadioListActivty.this);
                        }
                    }
                });
            }
        }
    }

    /**
     * 显示底部音频播放器的动画
     * */
    public void showBottomAudioSheetAnim(int velocityY) {
        // Nothing happens when the player bar is missing or not visible.
        if(mAudioSnackBarView == null || mAudioSnackBarView.getVisibility() != View.VISIBLE){
            return;
        }
        if(mAudioSnackBarView != null){
            mAudioSnackBarView.startAnimation(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }

    private class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // After a login, asks the server whether this course is subscribed and updates the
            // header row in place, since the subscribed state may change with the account.
            if ("wps_course_login_success".equals(intent.getAction())) {
                Map<String, String> mRequestParams = new HashMap<>();
                mRequestParams.putAll(Utils.createCommonParams(ExclusiveRadioListActivty.this));
                mRequestParams.put("type", type+"");
                mRequestParams.put("courseId", coureseId);
                OkHttpUtils.get().url("https://edu.example/API_V2/daily/is/subscribe")
                        .params(mRequestParams)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String data = object.optString("data");
                            // An empty data string changes nothing. "1" marks the header
                            // subscribed, and any other non-empty value marks it unsubscribed.
                            if(!Utils.isNull2(data)){
                                if(newsletterAdapter != null && newsletterAdapter.getList() != null && newsletterAdapter.getList().size() > 0){
                                    for(ExclusiveRadioBean bean : newsletterAdapter.getList()){
                                        // Only the first row with item type 3 is updated; the loop
                                        // stops after it.
                                        if(bean.getItemType() == 3){
                                            ExclusiveRadioHeadBean headBean = (ExclusiveRadioHeadBean) bean;
                                            if("1".equals(data)){
                                                headBean.setIsSubscribe(1);
                                            }else{
                                                headBean.setIsSubscribe(0);
                                            }
                                            newsletterAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }


    /**
     * 订阅专属电台
     * @param status  1 订阅 0取消订阅
     * @param type    电台类型
     */
    private void subscribeCourse(String status,String type) {
        // Posts a subscribe or unsubscribe request. On success it changes the header row in place
        // and runs subscribeSuccess. Every other outcome goes to subscribeError, which resets
        // isSubscribe.
        Map<String, String> mRequestParams = new HashMap<>();
        mRequestParams.putAll(Utils.createCommonParams(this));
        mRequestParams.put("status", status);
        mRequestParams.put("type", type);
        mRequestParams.put("courseId", coureseId);
        OkHttpUtils.post().url("https://edu.example/API_V2/daily/subscribe")
                .params(mRequestParams)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                subscribeError(status);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String s = object.optString("data");
                    // Only a data value of exactly "success" counts as success.
                    if (!Utils.isNull2(s) && "success".equals(s) ) {//成功
                        if (newsletterAdapter != null && newsletterAdapter.getList() != null && newsletterAdapter.getList().size() > 0) {
                            for (ExclusiveRadioBean bean : newsletterAdapter.getList()) {
                                if (bean.getItemType() == 3) {
                                    ExclusiveRadioHeadBean headBean = (ExclusiveRadioHeadBean) bean;
                                    // The subscriber count is changed locally and not fetched
                                    // again. For example, 20 becomes 21 after subscribing and 19
                                    // after unsubscribing.
                                    if ("1".equals(status)) {
                                        headBean.setIsSubscribe(1);
                                        headBean.setCount(headBean.getCount() + 1);
                                    }else{
                                        headBean.setIsSubscribe(0);
                                        headBean.setCount(headBean.getCount() - 1);
                                    }
                                    newsletterAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            // Runs only when the adapter list is not empty. An empty list is
                            // reported through subscribeError even though the server accepted the
                            // change.
                            subscribeSuccess(status);
                        }else {
                            subscribeError(status);
                        }
                    } else {
                        subscribeError(status);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscribeError(status);
                }
            }
        });
    }

    /**
     * The toast text depends on whether a subscribe or an unsubscribe failed. Resetting
     * isSubscribe makes the button usable again.
     */
    private void subscribeError(String sub) {
        String hint = "1".equals(sub) ? "订阅失败" : "取消订阅失败";
        Utility.showToast(getApplicationContext(),hint);
        isSubscribe = false;
    }

    private void subscribeSuccess(String sub) {
        String hint;
        if ("1".equals(sub)) {
            hint = "订阅成功";
            // After a successful subscribe, if the notification permission check returns false, a
            // dialog is shown. One dialog instance is created and reused on later subscribes.
            if (!Utils.checkNotificationPermission()) {
                if (mOpenNotificationDialog == null) {
                    mOpenNotificationDialog = new OpenNotificationDialog();
                }
                mOpenNotificationDialog.show(getSupportFragmentManager(), ExclusiveRadioListActivty.class.getSimpleName());
            }
        } else {
            hint = "取消订阅成功";
        }
        Utility.showToast(getApplicationContext(),hint);
        isSubscribe = false;
    }

}
