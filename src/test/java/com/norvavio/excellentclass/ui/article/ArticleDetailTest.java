package com.norvavio.excellentclass.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.Accounts;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.EditArticleActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.ActivityArticleDetailLayoutBinding;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.tanzhigroup.GroupPersonCenterActivity;
import com.norvavio.excellentclass.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The article page: its rows, praise, follow, comments and replies, the author's menu. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private ArticleDetailActivity open(String articleId) throws Exception {
        ArticleDetailActivity.jump(app, articleId);
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Accounts.waitFor(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE);
        return page;
    }

    private static List<String> rows(Activity page) {
        return Accounts.texts(page.findViewById(R.id.recycler_view));
    }

    private static ActivityArticleDetailLayoutBinding binding(Activity page) {
        return DataBindingUtil.findBinding(page.findViewById(R.id.recycler_view));
    }

    /** The bound texts: 1 author name, 2 follow button, 3 praise button. */
    private static String bar(Activity page, int slot) {
        ActivityArticleDetailLayoutBinding b = binding(page);
        TextView[] views = {null, b.tvAuthorName, b.btnAuthorFollow, b.btnArticlePraise};
        return views[slot].getText().toString();
    }

    private static void send(ArticleDetailActivity page, String text) {
        EditText box = page.findViewById(R.id.et_article_comment);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void theArticleShowsItsBlocksAndComments() throws Exception {
        Accounts.signIn(backend, "读者");
        ArticleDetailActivity page = open("a1001");
        assertTrue(rows(page).containsAll(Arrays.asList("三个让表格更清爽的小技巧", "#Excel技巧#",
                "做表格时，先统一字体和行高，整张表就会清爽很多。", "精选留言", "（3条）",
                "条件格式这个太实用了！", "表格小能手：谢谢支持～", "冻结首行原来在视图菜单里。")));
        assertEquals("表格小能手", bar(page, 1));
        assertEquals("+ 关注", bar(page, 2));
        assertEquals("赞 1", bar(page, 3));
        assertTrue(backend.requestLog().contains("GET /files/article_a1001.png"));

        ArticleDetailActivity quiet = open("a1002");
        assertTrue(rows(quiet).containsAll(Arrays.asList("（0条）", "暂无留言，快来抢沙发吧")));
    }

    @Test
    public void praiseAndFollowAreSavedForTheUser() throws Exception {
        Accounts.signIn(backend, "读者");
        ArticleDetailActivity page = open("a1001");
        binding(page).btnArticlePraise.performClick();
        Accounts.waitFor(() -> bar(page, 3).equals("已赞 2"));
        assertEquals("已赞 2", bar(page, 3));
        binding(page).btnAuthorFollow.performClick();
        Accounts.waitFor(() -> bar(page, 2).equals("已关注"));
        assertEquals("已关注", bar(page, 2));

        ArticleDetailActivity again = open("a1001");
        assertEquals("已赞 2", bar(again, 3));
        assertEquals("已关注", bar(again, 2));
        binding(again).btnArticlePraise.performClick();
        Accounts.waitFor(() -> bar(again, 3).equals("赞 1"));
        assertEquals("赞 1", bar(again, 3));
    }

    @Test
    public void aCommentAndAReplyAppearAtOnceAndStay() throws Exception {
        Accounts.signIn(backend, "读者");
        ArticleDetailActivity page = open("a1002");
        send(page, "   ");
        assertEquals("请输入内容", Accounts.toast("请输入内容"));
        send(page, "写得真好");
        Accounts.waitFor(() -> rows(page).contains("写得真好"));
        assertTrue(rows(page).containsAll(Arrays.asList("（1条）", "写得真好")));
        assertFalse(rows(page).contains("暂无留言，快来抢沙发吧"));
        assertEquals("", ((EditText) page.findViewById(R.id.et_article_comment)).getText().toString());

        RecyclerView list = page.findViewById(R.id.recycler_view);
        View reply = null;
        for (int i = 0; i < list.getChildCount() && reply == null; i++) {
            reply = list.getChildAt(i).findViewById(R.id.tv_reply);
        }
        reply.performClick();
        send(page, "同意");
        Accounts.waitFor(() -> rows(page).contains("读者：同意"));
        assertTrue(rows(page).containsAll(Arrays.asList("（2条）", "读者：同意")));

        assertTrue(rows(open("a1002")).containsAll(Arrays.asList("（2条）", "写得真好", "读者：同意")));
    }

    @Test
    public void theAuthorsMenuEditsAndDeletesAndTheAvatarOpensTheAuthorsPage() throws Exception {
        User author = Accounts.signIn(backend, "作者");
        assertEquals("100001", author.id);
        ArticleDetailActivity page = open("a1003");
        ViewGroup tools = page.findViewById(R.id.ll_right_tools);
        assertEquals(View.VISIBLE, tools.getChildAt(0).getVisibility());
        assertEquals(View.GONE, binding(page).btnAuthorFollow.getVisibility());

        page.findViewById(R.id.iv_author_head).performClick();
        Intent person = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupPersonCenterActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("100001", person.getStringExtra("useId"));

        tools.getChildAt(0).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_article_modify).performClick();
        EditArticleActivity edit = Robolectric.buildActivity(EditArticleActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("我的第一篇学习笔记", ((EditText) edit.findViewById(R.id.et_article_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_article_title)).setText("学习笔记（修订）");
        edit.findViewById(R.id.btn_publish).performClick();
        Accounts.waitFor(edit::isFinishing);
        assertTrue(rows(open("a1003")).contains("学习笔记（修订）"));

        tools.getChildAt(0).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_article_delete).performClick();
        Accounts.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(rows(open("a1003")).isEmpty());
    }

    @Test
    public void theAuthorsMenuAfterASignOutOpensTheLoginPage() throws Exception {
        Accounts.signIn(backend, "作者");
        ArticleDetailActivity page = open("a1003");
        Utils.removeLoginData();
        ((ViewGroup) page.findViewById(R.id.ll_right_tools)).getChildAt(0).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_article_modify).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutActionsAskForALoginAndThePageReloadsAfterIt() throws Exception {
        ArticleDetailActivity page = open("a1003");
        View menu = ((ViewGroup) page.findViewById(R.id.ll_right_tools)).getChildAt(0);
        assertEquals(View.GONE, menu.getVisibility());
        binding(page).btnArticlePraise.performClick();
        assertEquals(LoginActivity.class.getName(), Accounts.nextStarted());
        send(page, "想留言");
        assertEquals(LoginActivity.class.getName(), Accounts.nextStarted());

        Accounts.signIn(backend, "作者");
        app.sendBroadcast(new Intent("wps_course_login_success"));
        Accounts.waitFor(() -> menu.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, binding(page).btnAuthorFollow.getVisibility());
    }

    @Test
    public void withoutAnIdThePageClosesAndAMissingArticleShowsNoRows() throws Exception {
        ArticleDetailActivity.jump(app, "");
        assertTrue(Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().isFinishing());
        ArticleDetailActivity page = open("a404");
        assertTrue(rows(page).isEmpty());
        assertFalse(page.isFinishing());
    }
}
