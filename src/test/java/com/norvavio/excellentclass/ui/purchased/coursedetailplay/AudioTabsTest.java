package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.norvavio.excellentclass.dialog.CommentDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The two tabs under the audio player: the chapter's script and its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
public class AudioTabsTest {
    private Backend backend;
    private CourseDetailPlayActivity player;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        PlayerSupport.freshProcess();
        User u = Accounts.signIn(backend, "学员");
        PlayerSupport.own(u, "1004");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private CourseDetailSubFragment tab(int type) {
        Fragment audio = player.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : audio.getChildFragmentManager().getFragments()) {
            if (f instanceof CourseDetailSubFragment && f.getArguments().getInt("type") == type) {
                return (CourseDetailSubFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private RecyclerView list(int type) {
        RecyclerView list = tab(type).getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void theScriptTabShowsTheChaptersScript() throws Exception {
        player = PlayerSupport.open("1004", "1004-1", null);
        AppHost.idle(1000);
        WebView web = list(0).findViewById(R.id.wv_rich_text);
        assertNotNull(web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith("/1004-1.html"));
        String html = new String(Files.readAllBytes(new File(url.substring("file://".length())).toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("结论先行"));
    }

    @Test
    public void aChapterWithoutScriptShowsTheEmptyPicture() throws Exception {
        player = PlayerSupport.open("1004", "1004-2", null);
        AppHost.idle(1000);
        RecyclerView list = list(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(list.findViewById(R.id.iv_empty));
    }

    @Test
    public void aCommentPostedFromTheCommentsTabShowsInTheList() throws Exception {
        player = PlayerSupport.open("1004", "1004-1", null);
        AppHost.idle(1000);
        list(1).findViewById(R.id.tv_confirm_comment).performClick();
        AppHost.idle(200);
        CommentDialog dialog = (CommentDialog) tab(1).getChildFragmentManager().findFragmentByTag("comment");
        ((EditText) dialog.getDialog().findViewById(R.id.et_comment)).setText("第一讲的结构很清楚");
        dialog.getDialog().findViewById(R.id.tv_confirm_comment).performClick();
        AppHost.idle(1000);
        assertTrue(backend.requestLog().contains("POST /API_V2/comment/post"));
        assertTrue(texts(list(1)).contains("第一讲的结构很清楚"));
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void aCommentAnswerWithoutDataLeavesTheCommentsTabEmpty() throws Exception {
        backend.route("/API_V2/comment/list/v2", r -> com.norvavio.backend.Response.fail(0, "x"));
        player = PlayerSupport.open("1004", "1004-1", null);
        AppHost.idle(1000);
        assertEquals(0, list(1).getAdapter().getItemCount());
    }
}
