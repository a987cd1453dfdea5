/*
 * Base activity shared by the app's screens: it locks orientation to portrait, makes the status
 * bar translucent, pads the content view below it, and supplies helpers for a custom title bar,
 * right-side tool buttons, toasts and page-show statistics events. Subclasses tune the status bar
 * by overriding isNeedTranslucentStatusBar, isNeedPadding and getStatusBarColor, which onCreate
 * reads through resetStatusBar. The title and tool helpers look up views by id in the current
 * layout, so they only take effect after the subclass has called setContentView.
 */
package com.norvavio.excellentclass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.util.ControlSoftInput;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

/**
 * 一般activity的base
 */
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * Holds the activity itself, set in onCreate, for helpers that need a Context.
     */
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mContext = this;
        // Runs before subclasses call setContentView, so the overridable hooks it reads must not
        // depend on the subclass's views.
        resetStatusBar();
    }

    /**
     * Does nothing when translucency is turned off; the color step needs API 23 or higher and is
     * skipped on older devices.
     */
    public void resetStatusBar() {
        if (isNeedTranslucentStatusBar()) {
            Utils.setTranslucentStatusBar(this);
            if (isNeedPadding()) {
                setActivityPadding();
            }
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().setStatusBarColor(getStatusBarColor());
            }
        }
    }

    public void setActivityNoPadding() {
        ViewGroup parent = getWindow().getDecorView().findViewById(android.R.id.content);
        parent.setPadding(0, 0, 0, 0);
    }

    public void setActivityPadding() {
        ViewGroup parent = getWindow().getDecorView().findViewById(android.R.id.content);
        // The top padding equals the status bar height, so content starts below the translucent
        // bar; setActivityNoPadding removes it again.
        parent.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
    }

    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    /**
     * 自定义扩展TitleBar,增加返回回调
     */
    public void setTitle(CharSequence title, View.OnClickListener listener) {

        // If the layout has no title view, neither the text nor the back handler is set.
        TextView tvTitle = findViewById(R.id.common_title_bar_left_button_new);

        if (null != tvTitle) {
            tvTitle.setText(title);

            View ivBack = findViewById(R.id.iv_back);
            if (null != ivBack) {
                // The caller's listener runs first, then the soft keyboard is hidden and the
                // activity finishes, so the listener cannot cancel the back navigation.
                ivBack.setOnClickListener(v -> {
                    if (null != listener) listener.onClick(v);
                    ControlSoftInput.hideSoftInput(BaseActivity.this);
                    finish();
                });
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Routes the framework title call to the custom title bar; a null listener gives plain
        // hide-keyboard-and-finish behaviour on back.
        this.setTitle(title, null);
    }

    /**
     * 添加右侧工具按钮
     */
    public void addRightTools(View... views) {
        View llRightTools = findViewById(R.id.ll_right_tools);
        if (llRightTools instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) llRightTools;
            // Existing tool buttons are removed first, so each call replaces the whole set rather
            // than adding to it.
            linearLayout.removeAllViews();

            for (View v : views) {
                linearLayout.addView(v);
            }
        }
        llRightTools.setVisibility(View.VISIBLE);
    }

    /**
     * 自定义Tool按钮
     */
    public class ButtonBuilder {
        private Context mContext;
        private ImageView iv;
        private TextView tv;
        private LinearLayout ll;

        /**
         * Builds a horizontal container with wrap-content width, 4dp side padding and centred
         * children; each setter appends to it.
         */
        public ButtonBuilder(Context context) {
            mContext = context;
            ll = new LinearLayout(context);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ll.setPadding(Utils.dip2px(context, 4), 0, Utils.dip2px(context, 4), 0);
            ll.setGravity(Gravity.CENTER);
        }

        /**
         * Each call appends a new ImageView, so calling it twice gives two icons, and children
         * appear in the order the setters are called.
         */
        public ButtonBuilder setIcon(@DrawableRes int icon) {
            iv = new ImageView(mContext);
            iv.setImageResource(icon);
            ll.addView(iv);
            return this;
        }

        public ButtonBuilder setText(String txt, @ColorInt int color) {
            tv = new TextView(mContext);
            // The text size is fixed at 14sp.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(color);
            tv.setText(txt);
            ll.addView(tv);
            return this;
        }

        public ButtonBuilder setTag(String tag) {
            ll.setTag(tag);
            return this;
        }

        public ButtonBuilder setOnItemClickListener(View.OnClickListener listener) {
            ll.setOnClickListener(listener);
            return this;
        }


        /**
         * Returns the container itself, ready to pass to addRightTools.
         */
        public View build() {
            return ll;
        }
    }

    /**
     * 弹窗
     */
    public void showToast(String msg) {
        Utility.showToast(this, msg);
    }

    public void showToast(int msgId) {
        Utility.showToast(this, msgId);
    }

    /**
     * Sends a general-type event with params path = pageName, position = pageTime and key =
     * operation, handed with the base context to WpsApp.throwWokInDebug.
     */
    protected void uploadPageShow(String eventName, String pageName, String pageTime,String operation) {

        EventParcel eventParcel = EventParcel.newBuilder()
                .eventName(eventName)
                .eventType(EventType.GENERAL)
                .eventParam("path", pageName)
                .eventParam("position", pageTime)
                .eventParam("key", operation)
                .build();
        WpsApp.throwWokInDebug(getBaseContext(), eventParcel);
    }
    
    /**
     * These hooks are for subclasses to override; both default to true, so every screen is
     * translucent and padded unless it opts out.
     */
    protected boolean isNeedPadding(){
        return true;
    }

    protected boolean isNeedTranslucentStatusBar() {
        return true;
    }


}
