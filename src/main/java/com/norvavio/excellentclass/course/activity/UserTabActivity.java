/*
 * Lets a new user pick interest tags from a fixed grid, then saves them and moves on to
 * MainActivity. Gender and work values arrive as Intent extras, and the tag adapter holds the
 * picked tags. When start is tapped, the picked tags are joined into two strings and saved, a
 * FINSH_TAB broadcast is sent, and MainActivity is started. Each instance registers a receiver for
 * that broadcast that finishes the instance, so sending it closes every registered instance, this
 * one included. The receiver is unregistered in onDestroy.
 */
package com.norvavio.excellentclass.course.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.adpter.UserTabAdpter;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpActivity;
import com.norvavio.excellentclass.course.dataview.UserPostDataViewIm;
import com.norvavio.excellentclass.course.presenter.UserPostDataPresenter;
import com.norvavio.excellentclass.course.view.StrokeTextView;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

import java.util.ArrayList;

//新用户打标签
public class UserTabActivity extends FoundationMvpActivity<UserPostDataViewIm, UserPostDataPresenter> implements UserPostDataViewIm {

    RecyclerView recyclerView;
    UserTabAdpter adpter;
    TextView start_learn;
    int textColorInt = Color.parseColor("#F48F00");
    int strokeColorInt = Color.parseColor("#F48F00");
    int whiteColorInt = Color.parseColor("#FFFFFF");
    int blackColorInt = Color.parseColor("#333333");
    ImageView imageView;
    boolean cliclk = false;
    String genderStr = "";
    String workStr = "";
    /**
     * Set from the adapter only when start is tapped with at least one tag picked; the back button
     * clears it.
     */
    ArrayList<String> arrayList = null;
    StrokeTextView strokeTextView ;
    Receiver broadcastReceiver;
    private IntentFilter intentFilter;
    private int noNetTryTime = 0;

    @Override
    public void init() {
        initView();
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_tab;
    }

    @Override
    public UserPostDataPresenter createPresent() {
        return new UserPostDataPresenter();
    }

    @Override
    public UserPostDataViewIm CreateView() {
        return this;
    }

    public void initView() {
        //接收上个页面的数据
        if (null != getIntent()) {
            // Either extra can be null, and string concatenation later turns a null into the text
            // "null".
            genderStr = getIntent().getStringExtra("gendertab");
            workStr = getIntent().getStringExtra("worktab");
        }
        recyclerView = findViewById(R.id.recycler);
        ArrayList<String> mList = new ArrayList<>();
        // Sixteen fixed tag labels, shown three per row in this order.
        mList.add("办公技能");
        mList.add("效率提升");
        mList.add("情商管理");
        mList.add("沟通技巧");
        mList.add("时尚");
        mList.add("口才表达");
        mList.add("心理");
        mList.add("领导力");
        mList.add("投资创业");
        mList.add("人脉管理");
        mList.add("认知训练");
        mList.add("英语");
        mList.add("运动/健康");
        mList.add("团队协作");
        mList.add("法律/金融");
        mList.add("亲子");
        start_learn = findViewById(R.id.start_learn);
        adpter = new UserTabAdpter(this, mList, start_learn);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adpter);
        // Starts at half opacity; taps are handled whatever the alpha is.
        start_learn.setAlpha(0.5f);
        start_learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectAllTabs starts from gender and work and appends each picked tag after a
                // comma, while selectJustNumTabs joins the picked tags with no separator. Example:
                // gender A, work B and picked tags X and Y give "A,B,X,Y" and "XY".
                String selectAllTabs = genderStr + "," + workStr;
                String selectJustNumTabs = "";
                if (null != adpter && adpter.getArrayList() != null && adpter.getArrayList().size() > 0) {
                    arrayList = adpter.getArrayList();
                    if (null != adpter && arrayList != null && arrayList.size() > 0) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            selectAllTabs += "," + arrayList.get(i);
                            selectJustNumTabs += arrayList.get(i);
                        }
                    }
                }
                // Nothing is saved, sent or started unless at least one tag is picked; otherwise a
                // toast asks for a selection.
                if (null != adpter && adpter.getArrayList() != null && adpter.getArrayList().size() > 0) {
                    // The two strings are saved under separate keys, and only the first call also
                    // passes this activity as context.
                    Utils.saveString(UserTabActivity.this, "USER_TAB_POST_tab_content_th", selectJustNumTabs);
                    Utils.saveString("USER_TAB_POST_tab_content", selectAllTabs);
                    // The broadcast also reaches this activity's own receiver, so this screen
                    // finishes even though finish is not called here.
                    sendFinishActivityBroadcast(UserTabActivity.this);
                    Intent intent = new Intent(UserTabActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Utility.showToast(getBaseContext(), "请选择标签");
                }
            }
        });
        imageView = findViewById(R.id.iv_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // arrayList is non-null only after a start tap, so this guards the clear.
                if (arrayList != null) {
                    arrayList.clear();
                }
                UserTabActivity.this.onBackPressed();
            }
        });

        registerReceiver();
    }

    /**
     * A failed post still leads to MainActivity, just like success; only the success path also
     * calls finish directly.
     */
    @Override
    public void postUserDataFail() {
        sendFinishActivityBroadcast(this);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void postUserDataSuccess() {
        sendFinishActivityBroadcast(this);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void showdata() {

    }

    @Override
    public void hide() {

    }

    /**
     * A single Receiver instance is reused, and each call registers it for the FINSH_TAB action.
     */
    private void registerReceiver() {
        if (null == broadcastReceiver) {
            broadcastReceiver = new Receiver();
        }
        intentFilter = new IntentFilter("FINSH_TAB");
        registerReceiver(broadcastReceiver, intentFilter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was created, which happens in initView through
        // registerReceiver.
        if (null != broadcastReceiver) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserTabActivity.this.finish();
        }
    }

    /**
     * Static, so any Context can close the open tag screens. The action string must match the
     * filter in registerReceiver.
     */
    public static void sendFinishActivityBroadcast(Context context) {
        Intent broadcast = new Intent("FINSH_TAB");
        context.sendBroadcast(broadcast);
    }

}
