/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served here). It shows no system
 * prompt: each permission is reported as the Activity's checkSelfPermission says (granted on
 * hosts before API 23 or when already granted), emitted at once.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private List<Permission> check(String... permissions) {
        List<Permission> list = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = isGranted(name);
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, name);
            list.add(new Permission(name, granted, rationale));
        }
        return list;
    }

    /** One Boolean: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.just(Permission.combine(check(permissions)).granted);
    }

    /** One Permission per requested permission. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromIterable(check(permissions));
    }

    /** One combined Permission: granted only if all are. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.just(Permission.combine(check(permissions)));
    }
}
