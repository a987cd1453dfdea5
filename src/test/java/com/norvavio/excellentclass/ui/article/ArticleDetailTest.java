package com.norvavio.excellentclass.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private User login() {
        User u = backend.newUser("读者");
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveString(app, "wps_id", u.wpsSid);
        SharedPreferencesUtil.saveString(app, "loginToken", u.loginToken);
        SharedPreferencesUtil.saveString(app, "user_id", u.id);
        return u;
    }

    private ArticleDetailActivity open(String id) throws Exception {
        ArticleDetailActivity.jump(RuntimeEnvironment.getApplication(), id);
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AppHost.idle(1000);
        return a;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void explore() throws Exception {
        login();
        ArticleDetailActivity a = open("a1001");
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        System.out.println(list.getAdapter().getItemCount());
        System.out.println(texts(a.getWindow().getDecorView()));
        System.out.println(backend.requestLog());
    }
}
