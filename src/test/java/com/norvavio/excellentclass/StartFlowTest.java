package com.norvavio.excellentclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norvavio.backend.Backend;
import com.norvavio.excellentclass.dialog.ForceUpdateDialogFragment;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.velberia.support.stat.StatAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: consent gate, update check, splash, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    @Test
    public void firstRunShowsConsentAndAgreeLeadsToMainScreen() throws Exception {
        Activity gate = Robolectric.buildActivity(NewStartActivity.class).setup().get();
        assertTrue(((TextView) gate.findViewById(R.id.tips_tv)).getText().toString().endsWith("隐私政策"));
        gate.findViewById(R.id.agree_btn).performClick();
        assertTrue(SharedPreferencesUtil.getBoolean(gate, "wps_protocol_state", false));
        assertTrue(gate.isFinishing());
        Activity main = AppHost.follow(gate, MainActivity.class);
        assertTrue(main instanceof MainActivity);
        assertTrue(backend.requestLog().toString().contains("/API_V2/app/update"));
    }

    @Test
    public void disagreeStaysAndStopsTheAnalytics() throws Exception {
        Activity gate = Robolectric.buildActivity(NewStartActivity.class).setup().get();
        gate.findViewById(R.id.not_agree_btn).performClick();
        assertFalse(gate.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(StatAgent.isAllowCustomEventSend());
    }

    @Test
    public void laterRunsPassStraightOn() {
        SharedPreferencesUtil.saveBoolean(RuntimeEnvironment.getApplication(), "wps_protocol_state", true);
        Activity gate = Robolectric.buildActivity(NewStartActivity.class).setup().get();
        assertTrue(gate.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpdateDueShowsItsDialogAndCancelGoesOn() throws Exception {
        SharedPreferencesUtil.saveBoolean(RuntimeEnvironment.getApplication(), "wps_protocol_state", true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        DialogFragment dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            AppHost.idle(50);
            for (Fragment f : start.getSupportFragmentManager().getFragments()) {
                if (f instanceof ForceUpdateDialogFragment) {
                    dialog = (DialogFragment) f;
                }
            }
        }
        assertNotNull(dialog);
        TextView version = dialog.getDialog().findViewById(R.id.tv_update);
        assertNotNull(version);
        dialog.getDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(AppHost.follow(start, MainActivity.class) instanceof MainActivity);
    }

    @Test
    public void theSelectTabBroadcastSwitchesTheMainTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.sendBroadcast(new Intent("wps_select_main_tab").putExtra("postion", 3));
        AppHost.idle(100);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
