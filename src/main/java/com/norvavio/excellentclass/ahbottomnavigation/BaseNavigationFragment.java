/*
 * Base for bottom navigation pages, offering helpers that send page-view and button-click
 * analytics events through WpsApp, plus empty visibility hooks for subclasses.
 */
package com.norvavio.excellentclass.ahbottomnavigation;

import android.support.v4.app.Fragment;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utils;

public class BaseNavigationFragment extends Fragment {

    public int type;

    protected void uploadPageShow(String eventName, String value) {
        EventParcel parcel = EventParcel.newBuilder()
                .eventName(eventName)
                .eventType(EventType.GENERAL)
                .eventParam("path",value)
                .build();

        WpsApp.throwWokInDebug(getContext(), parcel);
    }

    protected void uploadClick(String path, String position) {
        // Login state is sent as "yes" or "no" with each click event.
        Boolean isLogin = Utils.isLogin();
        EventParcel parcel = EventParcel.newBuilder()
                .eventName("button_click")
                .eventType(EventType.GENERAL)
                .eventParam("path",path)
                .eventParam("login", isLogin ? "yes" : "no")
                .eventParam("position",position)
                .build();

        WpsApp.throwWokInDebug(getContext(), parcel);
    }

    /**
     * Empty hooks; subclasses override them to react when their page is shown or hidden.
     */
    public void onVisible() {

    }

    public void onInvisible() {

    }
}
