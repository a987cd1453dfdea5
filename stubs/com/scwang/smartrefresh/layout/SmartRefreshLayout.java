/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served here). A FrameLayout
 * whose first child is the content. Pulling the content down at its top (while refresh is enabled)
 * and releasing past the header height starts a refresh; pulling it up at its bottom (while load
 * more is enabled) starts a load, as does a RecyclerView content scrolled to its end. The listener
 * is called; finishRefresh()/finishLoadmore() put the content back. A text header and footer show
 * the state (ClassicsHeader/ClassicsFooter wording).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0, STATE_PULL_DOWN = 1, STATE_PULL_UP = 2,
            STATE_REFRESHING = 3, STATE_LOADING = 4;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTriggerHeight;
    private final int mTouchSlop;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    private boolean mManualLoadmore = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private int mState = STATE_NONE;
    private float mDownY;
    private float mOffset;
    private RecyclerView mWatchedRecycler;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mTriggerHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = makeIndicator(context, Gravity.TOP);
        mFooter = makeIndicator(context, Gravity.BOTTOM);
    }

    private TextView makeIndicator(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF666666);
        tv.setVisibility(View.INVISIBLE);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTriggerHeight, gravity);
        super.addView(tv, 0, lp);
        return tv;
    }

    /** The content: the first child that is not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != mHeader && v != mFooter) {
                return v;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = content();
        if (content instanceof RecyclerView && content != mWatchedRecycler) {
            mWatchedRecycler = (RecyclerView) content;
            mWatchedRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scrolled to the end: load more without a pull, as the library's auto load does.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadmore();
                    }
                }
            });
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a listener turns load more on, unless setEnableLoadmore was called before. */
    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = mEnableLoadmore || (!mManualLoadmore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING) {
            mHeader.setText(success ? "刷新完成" : "刷新失败");
            moveBack();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (mState == STATE_LOADING) {
            mFooter.setText(success ? "加载完成" : "加载失败");
            moveBack();
        }
        return this;
    }

    /** Starts a refresh as if pulled; false when refresh is off or something is running. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_NONE) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Starts loading more as if pulled; false when load more is off or something is running. */
    @Override
    public boolean autoLoadmore() {
        if (!mEnableLoadmore || mState != STATE_NONE) {
            return false;
        }
        startLoadmore();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return mState == STATE_LOADING;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mHeader.setText("正在刷新...");
        setOffset(mTriggerHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        mFooter.setText("正在加载...");
        setOffset(-mTriggerHeight);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void moveBack() {
        mState = STATE_NONE;
        setOffset(0);
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        mFooter.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mState == STATE_REFRESHING || mState == STATE_LOADING) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mState = STATE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
                    mState = STATE_PULL_DOWN;
                    mDownY = ev.getY();
                    return true;
                }
                if (dy < -mTouchSlop && mEnableLoadmore && !content.canScrollVertically(1)) {
                    mState = STATE_PULL_UP;
                    mDownY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return mState == STATE_NONE && (mEnableRefresh || mEnableLoadmore);
            case MotionEvent.ACTION_MOVE: {
                float dy = (ev.getY() - mDownY) / 2f; // damped pull
                if (mState == STATE_NONE) {
                    if (dy > 0 && mEnableRefresh) {
                        mState = STATE_PULL_DOWN;
                    } else if (dy < 0 && mEnableLoadmore) {
                        mState = STATE_PULL_UP;
                    }
                }
                if (mState == STATE_PULL_DOWN) {
                    float o = Math.max(0, Math.min(dy, 2 * mTriggerHeight));
                    mHeader.setText(o >= mTriggerHeight ? "释放立即刷新" : "下拉可以刷新");
                    setOffset(o);
                } else if (mState == STATE_PULL_UP) {
                    float o = Math.min(0, Math.max(dy, -2 * mTriggerHeight));
                    mFooter.setText(-o >= mTriggerHeight ? "释放立即加载" : "上拉加载更多");
                    setOffset(o);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mState == STATE_PULL_DOWN && release && mOffset >= mTriggerHeight) {
                    startRefresh();
                } else if (mState == STATE_PULL_UP && release && -mOffset >= mTriggerHeight) {
                    startLoadmore();
                } else if (mState == STATE_PULL_DOWN || mState == STATE_PULL_UP) {
                    moveBack();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
