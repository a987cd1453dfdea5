package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.usercenter.SimpleScrollView;
import com.norvavio.excellentclass.ui.usercenter.UserCenterBean;
import com.norvavio.excellentclass.ui.usercenter.UserCenterItemLayout;

/**
 * Concrete binding of fragment_user_center_layout. Slot 0 is the root; slots 1 to 19 are the views
 * with ids, in the order of the base constructor. isLogin shows the user info block and the logout
 * button (or the login prompt), hasVipCard shows the 畅学卡 row, userCenterData gives the name and
 * the user id.
 */
public class FragmentUserCenterLayoutBindingImpl extends FragmentUserCenterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_user_center_log_out, 1);
        sViewsWithIds.put(R.id.iv_user_center_head, 2);
        sViewsWithIds.put(R.id.layout_user_head, 3);
        sViewsWithIds.put(R.id.layout_user_info, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.tv_user_name, 6);
        sViewsWithIds.put(R.id.tv_vip_login, 7);
        sViewsWithIds.put(R.id.tv_vip_renewal, 8);
        sViewsWithIds.put(R.id.tv_vip_renewal_tips, 9);
        sViewsWithIds.put(R.id.tv_wps_id, 10);
        sViewsWithIds.put(R.id.view_account_member, 11);
        sViewsWithIds.put(R.id.view_user_center_coupon, 12);
        sViewsWithIds.put(R.id.view_user_center_download, 13);
        sViewsWithIds.put(R.id.view_user_center_exchange, 14);
        sViewsWithIds.put(R.id.view_user_center_feedback, 15);
        sViewsWithIds.put(R.id.view_user_center_help, 16);
        sViewsWithIds.put(R.id.view_user_center_my_vip_card, 17);
        sViewsWithIds.put(R.id.view_user_center_my_wallet, 18);
        sViewsWithIds.put(R.id.view_userid, 19);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1 hasVipCard, 0x2 isLogin, 0x4 userCenterData, 0x8 invalidateAll. */
    private long mDirtyFlags = -1L;

    public FragmentUserCenterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentUserCenterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (SimpleScrollView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[11]
            , (UserCenterItemLayout) bindings[12]
            , (UserCenterItemLayout) bindings[13]
            , (UserCenterItemLayout) bindings[14]
            , (UserCenterItemLayout) bindings[15]
            , (UserCenterItemLayout) bindings[16]
            , (UserCenterItemLayout) bindings[17]
            , (UserCenterItemLayout) bindings[18]
            , (LinearLayout) bindings[19]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {            // BR.hasVipCard
            setHasVipCard((Boolean) variable);
        } else if (13 == variableId) {    // BR.isLogin
            setIsLogin((Boolean) variable);
        } else if (18 == variableId) {    // BR.userCenterData
            setUserCenterData((UserCenterBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHasVipCard(@Nullable Boolean HasVipCard) {
        this.mHasVipCard = HasVipCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setIsLogin(@Nullable Boolean IsLogin) {
        this.mIsLogin = IsLogin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setUserCenterData(@Nullable UserCenterBean UserCenterData) {
        this.mUserCenterData = UserCenterData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & (0x1L | 0x8L)) != 0) {
            boolean hasVipCard = ViewDataBinding.safeUnbox(mHasVipCard);
            this.viewUserCenterMyVipCard.setVisibility(hasVipCard ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & (0x2L | 0x8L)) != 0) {
            boolean isLogin = ViewDataBinding.safeUnbox(mIsLogin);
            this.layoutUserInfo.setVisibility(isLogin ? View.VISIBLE : View.GONE);
            this.tvVipLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
            this.btnUserCenterLogOut.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & (0x4L | 0x8L)) != 0) {
            UserCenterBean data = mUserCenterData;
            String userName = data == null ? null : data.userName;
            String userId = data == null ? null : data.userId;
            this.tvUserName.setText(userName);
            this.tvWpsId.setText(userId == null || userId.isEmpty() ? "" : "ID：" + userId);
        }
    }
}
