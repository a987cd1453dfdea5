/*
 * Hosts a course player screen that puts a video, audio or no-network fragment into one container,
 * chosen from course data loaded through a view model. onCreate sets up the views, a global layout
 * listener that detects the soft keyboard, a LiveData observer and a call-state listener, and then
 * asks the view model to load. Each CoursePlayBean the observer receives picks a fragment by media
 * type and starts a course info request, whose parsed result goes to KsoPage. mCurrentFragment is
 * the shared state. Keyboard changes, ringing calls and back presses are forwarded to it, and the
 * switch methods check it so they do not replace a fragment with one of the same type.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.ShareBean;
import com.norvavio.excellentclass.comui.ShareAnimationLayout;
import com.norvavio.excellentclass.dialog.ShareDialogFragment;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailDataWrapper;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.CourseDetailDataViewModel;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.NoNetEmptyFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailPlayActivity extends BaseActivity {
    /**
     * Becomes true after the first layout pass, so only that pass decides
     * mIsNeedIgnoreNavigationBar.
     */
    private boolean mIsFirstIn = false;
    /**
     * True when, on the first pass, the visible frame reached the bottom of the root view; the
     * virtual bar height is then not subtracted from later measurements.
     */
    private boolean mIsNeedIgnoreNavigationBar = false;
    private TextView tv_title;
    private ImageView iv_back;
    private ImageView iv_share;
    private View titleRoot;
    private View mContentView = null;
    /**
     * Last computed hidden height; fragments are notified only when a new pass gives a different
     * value.
     */
    private int mHeightDifference;
    private CoursePlayBean mCoursePlayBean;
    /**
     * The fragment now in R.id.container, or null before the first load and after the no-network
     * page; keyboard, ringing and back events go only to it.
     */
    private CourseDetailPlayBaseFragment mCurrentFragment;
    /**
     * 监听软键盘的开关状态
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = () -> {
        // Example: root 2000, first pass bottom 2000 (bar ignored), keyboard pass bottom 1200
        // gives a difference of 800, which is above 2000/4 = 500, so the fragment receives
        // onSoftInputShown(-800); a later pass with bottom 2000 gives 0 and, because the app flag
        // is set, triggers onSoftInputHidden.
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int rootInvisibleHeight = mContentView.getRootView().getHeight();
        if (!mIsFirstIn) {
            mIsNeedIgnoreNavigationBar = rootInvisibleHeight == rect.bottom;
            mIsFirstIn = true;
        }
        // With the bar not ignored, a bar of 100 and a bottom of 1900 give 2000 - 1900 - 100 = 0,
        // so the bar alone is never taken for a keyboard.
        int heightDiff = rootInvisibleHeight - rect.bottom + (mIsNeedIgnoreNavigationBar ? 0 : -Utils.getVirtualBarHeigh(CourseDetailPlayActivity.this));
        if (mHeightDifference != heightDiff) {
            mHeightDifference = heightDiff;
            // Stored negated so fragments receive an upward offset.
            mSoftInputMovement = -mHeightDifference;
            // Differences up to a quarter of the root height are treated as not being a keyboard.
            if (mHeightDifference > rootInvisibleHeight / 4) {
                // 弹出键盘，进行向上移动，避免遮挡输入框
                if (mCurrentFragment != null) {
                    mCurrentFragment.onSoftInputShown(this.mSoftInputMovement);
                }
                WpsApp.getApplication().setSoftInputShown(true);
            } else if (WpsApp.getApplication().isSoftInputShown()) {
                if (mCurrentFragment != null) {
                    mCurrentFragment.onSoftInputHidden();
                }
                WpsApp.getApplication().setSoftInputShown(false);
            }
        }
    };
    private String buy;
    String class_id;
    String class_name;
    private String categoryId;
    private Intent intent;
    /**
     * Read from the "canTry" extra, defaulting to 0 when absent.
     */
    private int canTry;
    private CourseDetailDataViewModel viewModel;
    private PhoneCallStateListener mPhoneCallStateListener;
    /**
     * 视图的偏移量
     */
    public int mSoftInputMovement = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail_play);
        setActivityPadding();

        // 传递参数
        intent = getIntent();

        // courseId and chapterId start the load below; courseId and sourceElement are also
        // captured by the observer for the info request.
        String courseId = intent.getStringExtra("courseId");
        String chapterId = intent.getStringExtra("chapterId");
        String sourceElement = intent.getStringExtra("sourceElement");
        mContentView = findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        titleRoot = findViewById(R.id.title_root);
        tv_title = findViewById(R.id.title_content);
        iv_back = findViewById(R.id.iv_back);
        iv_share = findViewById(R.id.iv_share);

        tv_title.setText("课程详情");
        // 切换的时候，区分fragment
        viewModel = ViewModelProviders.of(this).get(CourseDetailDataViewModel.class);
        viewModel.getCourseDetailLiveData().observe(this, new Observer<CoursePlayBean>() {
            @Override
            public void onChanged(@Nullable CoursePlayBean coursePlayBean) {
                // A null bean means the load produced nothing. With a connection the user gets a
                // toast and the current fragment stays; without one the no-network page replaces
                // it.
                if (coursePlayBean == null) {
                    // 此处应该判断一下网络是否可用，如果没网，则显示占位页面，如果有网，显示吐司
                    if (NetworkUtils.isConnected(CourseDetailPlayActivity.this)) {
                        Utility.showToast(CourseDetailPlayActivity.this, "数据错误，请重试");
                    } else {
                        // 没网啊
                        // 音频正在播放的话，应该被停止
                        switchNoNetEmptyFragment();
                    }
                } else {
                    mCoursePlayBean = coursePlayBean;
                    // These extras are read again on every delivery and passed to whichever
                    // fragment is created.
                    buy = intent.getStringExtra("buy");
                    canTry = intent.getIntExtra("canTry", 0);
                    categoryId = intent.getStringExtra("category");
                    class_id = intent.getStringExtra("class_id");
                    class_name = intent.getStringExtra("class_name");

                    String freelearn = "no";
                    // freelearn is "yes" only when buy passes the Utils.isNull2 check and equals
                    // "no"; the share events derive the same flag from buy.
                    if (!Utils.isNull2(buy) && buy.equals("no")) {
                        freelearn = "yes";
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("buy", buy);
                    bundle.putString("freelearn", freelearn);
                    bundle.putInt("canTry", canTry);
                    bundle.putString("category", categoryId);
                    bundle.putString("class_id", class_id);
                    bundle.putString("class_name", class_name);
                    // Type 1 selects video and type 2 audio; any other value leaves the container
                    // as it is, but the info request below is still sent.
                    switch (coursePlayBean.getMediaType()) {
                        case 1:
                            // 切换视频fragment
                            switchVideoFragment(bundle);

                            break;
                        case 2:
                            // 切换成音频fragment
                            switchAudioFragment(bundle);
                            break;
                    }

                    intent.getStringExtra("position");
                    // The common params go into a new HashMap so courseId and wpsSid can be added
                    // for this request.
                    Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
                    params.put("courseId", courseId);
                    params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
                    OkHttpUtils.get()
                            .url("https://edu.example/API_V2/app/course/info")
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    // A response that is not JSON or has no "data" object ends in
                                    // an exception that is caught here, so KsoPage is skipped.
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        CourseDetailDataWrapper wrapper = GsonUtils.getInstance().fromJson(
                                                jsonObject.optJSONObject("data").toString(), CourseDetailDataWrapper.class);
                                        CourseDetailData data = wrapper.getCourseDetail();
                                        if (data != null) {
                                            KsoPage.handleCoursePlayingShow(courseId, class_id, class_name, data, sourceElement);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                }
            }
        });

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is only created when the telephony service exists; onDestroy checks the
        // same conditions before removing it.
        if (tm != null) {
            //对PhoneStateListener进行注册
            //LISTEN_CALL_STATE状态下，当有电话接进时，返回一个state，代表了当前的状态
            mPhoneCallStateListener = new PhoneCallStateListener();
            tm.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }


        // 请求数据
        loadDetailData(courseId, chapterId);
    }

    /**
     * Alpha 0 selects white icons and text, and 1 selects dark ones; values in between keep the
     * current icons and only fade the white background, e.g. 0.5 gives an alpha byte of (int)(0.5
     * * 255) = 127.
     */
    public void setTitleRootBgColor(float alpha) {
        if (alpha == 0.0f) {
            iv_share.setImageResource(R.drawable.icon_white_share);
            iv_back.setImageResource(R.drawable.icon_white_back);
            tv_title.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else if (alpha == 1.0f) {
            iv_share.setImageResource(R.drawable.icon_share);
            iv_back.setImageResource(R.drawable.back_icon);
            tv_title.setTextColor(Color.parseColor("#FF333333"));
        }
        titleRoot.setBackgroundColor(ColorUtils.setAlphaComponent(0xFFFFFFFF, (int) (alpha * 0xFF)));
    }

    /**
     * The result arrives asynchronously through the LiveData observer set up in onCreate.
     */
    private void loadDetailData(String courseId, String chapterId) {
        // 请求网络数据
        viewModel.loadCourseData(courseId, chapterId);
    }

    /**
     * 此处是加载一个没有网络的时候显示的提示页面Fragment，他的父容器不变,仅仅变化要显示的子容器
     */
    private void switchNoNetEmptyFragment() {
        // Clearing mCurrentFragment makes the next delivery of either media type build a new
        // fragment and means no fragment receives keyboard or call events meanwhile.
        setTitleRootBgColor(1.0f);
        stopCurrentAudioPlaying();
        mCurrentFragment = null;
        NoNetEmptyFragment fragment = new NoNetEmptyFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void stopCurrentAudioPlaying() {
        // Returns quietly if there is no session connection, controller or playback state; any
        // exception is printed and swallowed so the no-network switch still happens.
        try {
            MediaSessionConnection connection = WpsApp.getApplication().getSessionConnection();
            if (connection == null || connection.getMediaController() == null) {
                return;
            }
            //获取当前播放器状态
            PlaybackStateCompat playbackState = connection.getMediaController().getPlaybackState();
            if (playbackState == null) {
                return;
            }
            //正在播放时停止
            if (MediaSessionConnection.isPlaying(playbackState.getState())) {
                connection.getMediaController().getTransportControls().stop();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void switchVideoFragment(Bundle args) {
        // The opaque title style is applied before the same-type check, so it is reset even when
        // the existing video fragment is kept.
        iv_share.setImageResource(R.drawable.icon_share);
        iv_back.setImageResource(R.drawable.back_icon);
        tv_title.setTextColor(Color.parseColor("#FF333333"));
        titleRoot.setBackgroundColor(Color.parseColor("#ffffffff"));
        // When a video fragment is already showing it is kept, and the new bundle is not applied
        // to it.
        if (mCurrentFragment != null && mCurrentFragment.getMediaType() == CourseDetailPlayBaseFragment.VIDEO_TYPE) {
            return;
        }
        // 视频
        CourseDetailPlayVideoFragment fragment = new CourseDetailPlayVideoFragment();
        mCurrentFragment = fragment;
        fragment.setArguments(args);

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void switchAudioFragment(Bundle args) {
        // Only the background goes transparent here; icons and title color keep whatever they were
        // set to before.
        titleRoot.setBackgroundColor(Color.parseColor("#00ffffff"));
        // As with video, an existing audio fragment is kept and the new arguments are dropped.
        if (mCurrentFragment != null && mCurrentFragment.getMediaType() == CourseDetailPlayBaseFragment.AUDIO_TYPE) {
            return;
        }
        // 音频
        CourseDetailPlayAudioFragment fragment = new CourseDetailPlayAudioFragment();
        fragment.setArguments(args);
        mCurrentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Finishes directly, without asking the current fragment as onBackPressed does.
     */
    public void close(View view) {
        finish();
    }

    //切换媒体类型
    public void switchMedia(String courseId, String chapterId) {
        loadDetailData(courseId, chapterId);
    }

    /**
     * Does nothing until a bean has loaded and it has a non-empty share URL. It then logs a share
     * click, opens the share dialog and logs a button click with membership state. Each button
     * picked in the dialog logs one more event carrying that button's name.
     */
    public void startShare(View view) {
        if (mCoursePlayBean == null) {
            return;
        }
        String shareUrl = mCoursePlayBean.getShareJumpUrl();
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        EventParcel eventParcel = EventParcel.newBuilder()
                .eventName("courselearning_share_click")
                .eventType(EventType.GENERAL)
                .build();
        WpsApp.throwWokInDebug(getBaseContext(), eventParcel);


        ShareBean bean = new ShareBean();
        bean.content = mCoursePlayBean.getRecommendWords();
        bean.title = mCoursePlayBean.getCourseName();
        bean.imageUrl = mCoursePlayBean.getCourseImage();
        bean.shareUrl = shareUrl;

        // A null member type is reported as memberstate "no"; any other value as "yes".
        String memberType = Utils.getUserAccountMember();
        ShareDialogFragment fragment = ShareDialogFragment.newInstance(bean);
        fragment.setButtonNameListener(new ShareAnimationLayout.OnSharButtonNameListener() {
            @Override
            public void buttonName(String name) {
                EventParcel eventParcel = EventParcel.newBuilder()
                        .eventName("button_click")
                        .eventType(EventType.GENERAL)
                        .eventParam("path", "class#share#" + name)
                        .eventParam("courseId", mCoursePlayBean.getCourseId())
                        .eventParam("chapterId", mCoursePlayBean.getChapterId())
                        .eventParam("buystate", buy)
                        .eventParam("freelearn", "no".equals(buy) ? "yes" : "no")
                        .build();

                WpsApp.throwWokInDebug(getBaseContext(), eventParcel);
            }
        });
        fragment.show(getSupportFragmentManager(), "");

        EventParcel eventParcel1 = EventParcel.newBuilder()
                .eventName("button_click")
                .eventType(EventType.GENERAL)
                .eventParam("path", "course#share")
                .eventParam("courseId", mCoursePlayBean.getCourseId())
                .eventParam("chapterId", mCoursePlayBean.getChapterId())
                .eventParam("memberstate", memberType == null ? "no" : "yes")
                .eventParam("member_type", memberType)
                .eventParam("buystate", buy)
                .eventParam("freelearn", "no".equals(buy) ? "yes" : "no")
                .build();
        WpsApp.throwWokInDebug(getBaseContext(), eventParcel1);
    }

    @Override
    public void onBackPressed() {
        // A fragment can consume the back press, e.g. while its player is full screen, and the
        // activity then stays open.
        if (mCurrentFragment != null) {
            // 播放器处于全屏态
            if (mCurrentFragment.isInterceptBackPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // LISTEN_NONE removes the listener registered in onCreate, and the field is cleared
        // afterwards.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && mPhoneCallStateListener != null) {
            tm.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mPhoneCallStateListener = null;
        super.onDestroy();
    }

    @Override
    protected boolean isNeedPadding() {
        return false;
    }

    /**
     * Acts only on the ringing state, letting the current fragment upload its media progress; idle
     * and any other state do nothing.
     */
    private class PhoneCallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            // 来电时响铃
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    if (mCurrentFragment != null) {
                        mCurrentFragment.uploadMediaProgressWhenRing();
                    }
                    break;
                }
            }
        }
    }
}
