/*
 * Checks the home page, the first tab of MainActivity: what it loads from the server for a
 * logged-in user or a guest, and which screens its menu tiles, banner, notices and buttons start.
 * openHome builds MainActivity, starts the home page from the tab's Intent, ties it to
 * MainActivity as its parent and lays it out at a fixed size so lists and pagers create their
 * children; ScanLoginActivityTest reuses it. Expected badge counts and menu names are worked out
 * from the server's collections, and server.requests shows what the page asked for and with which
 * token.
 */
package com.zalvivan.safetrain.ui.Home;


import org.robolectric.android.controller.ActivityController;

import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.loadMore;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.toast;
import static com.zalvivan.safetrain.ui.laws.TestUi.withText;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.confirmDialog;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.MainActivity;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Login.LoginPreviewActivity;
import com.zalvivan.safetrain.ui.Mine.MineActivity;
import com.zalvivan.safetrain.ui.Home.adapter.NoticeListAdapter;
import com.zalvivan.safetrain.ui.Home.work.PageMenuLayout;
import com.zalvivan.safetrain.ui.Home.LawsRegulations.LawsRegulationsActivity;
import com.zalvivan.safetrain.ui.Integral.article.ArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.examination.BaseExaminationListActivity;
import com.zalvivan.safetrain.ui.examination.ExaminationTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The home page, tab 1 of MainActivity: what it shows from the server and where its views lead.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkHomeActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Login is left to each test, so the guest tests run with nobody logged in.
        freshEventBus();
    }

    /** The home page openHome opened last (to come back to it). */
    static ActivityController<WorkHomeActivity> page;

    /**
     * MainActivity as the app starts it; its first tab is the home page (its parent is MainActivity).
     * Robolectric's TabHost only records the tab's Intent, so the page is started from that Intent.
     */
    public static WorkHomeActivity openHome(int height) {
        // MainActivity comes first because it owns the TabHost whose current tab names the home
        // page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two shadows in turn: the TabHost's shadow gives the current TabSpec, and that spec's
        // shadow gives the Intent it was given as content.
        Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        page = Robolectric.buildActivity(WorkHomeActivity.class, tab);
        WorkHomeActivity home = page.setup().get();
        // the tab screen's page, as its TabHost starts it
        shadowOf(home).setParent(main);
        // With the parent set, home.getParent() returns MainActivity, which the back-to-top test
        // uses to reach the tab bar.
        shadowOf(main).setCurrentActivity(home);
        View root = home.getWindow().getDecorView();
        // Robolectric gives the window no real size, so the decor view is measured and laid out
        // exactly at 1080 by height; 600 in the back-to-top test leaves the page room to scroll.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
        // A second of main looper time lets the responses to the page's start-up requests be
        // delivered and shown.
        idle(1000);
        return home;
    }

    /** The menu tile showing this label, swiping the menu to the page that holds it. */
    private static View tile(View root, String label) {
        // The tiles live in a ViewPager inside PageMenuLayout and only built pages can be
        // searched, so the loop moves the pager one page at a time until the label shows up.
        ViewPager pages = ((PageMenuLayout<?>) root.findViewById(R.id.view_pager)).getViewPager();
        TextView title = withText(pages, label);
        // Stops at the first page holding the label; if none does, assertNotNull fails with the
        // label as its message.
        for (int page = 0; title == null && page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            title = withText(pages, label);
        }
        assertNotNull(label, title);
        // The label's parent is the whole tile, which also holds its count badge.
        return (View) title.getParent();
    }

    @Test
    public void homeShowsTheUsersMenuBadgesNoticeAndArticles() throws Exception {
        TestServer.login();
        WorkHomeActivity home = openHome(1920);
        View root = home.getWindow().getDecorView();

        assertEquals("示例安全培训单位", ((TextView) root.findViewById(R.id.unitName)).getText().toString());
        // Each label must be found on some page of the menu.
        for (String label : new String[]{"每日一测", "文章视频", "月度考试", "岗前培训", "国家政策", "全部"}) {
            tile(root, label);
        }
        // 消息统计：各宫格角标是本人在其列表里的待办（没交的试卷、没学完的培训），消息图标上是待办总数
        int monthly = 0;
        int todo = 0;
        for (JsonElement e : server.collection("learn/examPaperUserQuestion")) { // 本人的试卷，都还没考
            JsonObject paper = e.getAsJsonObject();
            boolean mine = paper.has("userSn") && "U0001".equals(paper.get("userSn").getAsString()) && !"4".equals(paper.get("examPaperType").getAsString());
            todo += mine ? 1 : 0;
            monthly += mine && "1".equals(paper.get("examPaperType").getAsString()) ? 1 : 0;
        }
        for (JsonElement e : server.collection("learn/trainUser")) {
            // Each training of U0001 adds one unless its downState is 2.
            todo += "U0001".equals(e.getAsJsonObject().get("userSn").getAsString()) && e.getAsJsonObject().get("downState").getAsInt() != 2 ? 1 : 0;
        }
        assertEquals(String.valueOf(todo), ((TextView) root.findViewById(R.id.msg_count)).getText().toString());
        assertEquals(String.valueOf(monthly), ((TextView) tile(root, "月度考试").findViewById(R.id.count)).getText().toString());
        // A tile with nothing pending hides its badge.
        assertEquals(View.GONE, tile(root, "国家政策").findViewById(R.id.count).getVisibility());
        // 交了月度试卷回到首页：它不再是待办
        click(tile(root, "月度考试"));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the exam guide's animation loops: frames only as the clock moves
        ExaminationTest.handIn(ExaminationTest.startFirstPaper(next(home, BaseExaminationListActivity.class)));
        // Pausing and resuming the home page is what coming back to it looks like; the decor is
        // laid out again so tile() sees the refreshed views.
        page.pause().resume();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(String.valueOf(todo - 1), ((TextView) root.findViewById(R.id.msg_count)).getText().toString());
        // If that paper was the only monthly one the badge hides, otherwise it stays visible.
        assertEquals(monthly == 1 ? View.GONE : View.VISIBLE, tile(root, "月度考试").findViewById(R.id.count).getVisibility());
        ViewFlipper notices = root.findViewById(R.id.ViewFlipper);
        assertEquals("关于开展安全生产月活动的通知", ((TextView) notices.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.no_login_layout).getVisibility());
        // A logged-in user's banners come from listAppUnit, asked once; the guest test expects
        // listAppWhite instead.
        assertEquals(1, server.requests("learn/advertisement/listAppUnit").size());
        // The home page asks only for top articles.
        assertEquals("1", server.requests("learn/article/appList").get(0).params.get("top").getAsString());

        View article = row(root.findViewById(R.id.article_view), 0);
        assertEquals("有限空间作业安全要点", ((TextView) article.findViewById(R.id.plain_title)).getText().toString());
        click(article);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleLearnDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The article's id reaches the detail screen as a string extra.
        assertEquals("101", detail.getStringExtra("id"));
    }

    @Test
    public void menuTilesOpenTheirScreensByLabel() throws Exception {
        TestServer.login();
        WorkHomeActivity home = openHome(1920);
        View root = home.getWindow().getDecorView();

        click(tile(root, "国家政策"));
        Intent laws = shadowOf(home).getNextStartedActivity();
        assertEquals(LawsRegulationsActivity.class.getName(), laws.getComponent().getClassName());
        // The laws screen is told to open on its "country" tab.
        assertEquals("country", laws.getStringExtra("tab"));

        click(tile(root, "月度考试"));
        Intent exams = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseExaminationListActivity.class.getName(), exams.getComponent().getClassName());
        // The monthly list gets exam type "1" and the tile's label as its name.
        assertEquals("1", exams.getStringExtra("examPagerType"));
        assertEquals("月度考试", exams.getStringExtra("name"));
    }

    @Test
    public void savingMyAppsReloadsTheHomeMenu() throws Exception {
        TestServer.login();
        WorkHomeActivity home = openHome(1920);
        View root = home.getWindow().getDecorView();

        click(tile(root, "全部"));
        UpdateHomeActivity apps = next(home, UpdateHomeActivity.class);
        // 我的应用：每格是用户的一个应用，带名称和图标
        List<String> names = new ArrayList<>();
        // Expected names are the moduleName of every userCommonModule row of U0001.
        for (com.google.gson.JsonElement m : server.collection("learn/userCommonModule")) {
            if ("U0001".equals(m.getAsJsonObject().get("userSn").getAsString())) {
                names.add(m.getAsJsonObject().get("moduleName").getAsString());
            }
        }
        RecyclerView mine = apps.findViewById(R.id.my_recyclerView);
        assertEquals(names.size(), mine.getAdapter().getItemCount());
        for (int i = 0; i < names.size(); i++) {
            String name = ((TextView) row(mine, i).findViewById(R.id.title)).getText().toString();
            // Removing each matched name means a name shown twice can't match one record twice.
            assertTrue(name, names.remove(name));
            assertNotNull(name, row(mine, i).findViewById(R.id.icon).getBackground());
        }
        View edit = apps.findViewById(R.id.complete_tv);
        // The button is tapped twice; only after the second tap is a save request expected.
        click(edit);
        click(edit);

        String saved = server.requests("learn/userCommonModule/add").get(0).body;
        // The saved body must mention the daily module and an order of 1.
        assertTrue(saved, saved.contains("\"moduleKey\":\"daily\"") && saved.contains("\"order\":1"));
        assertEquals("修改应用成功！", toast());
        // 首页、我的应用页各取一次，首页收到 UpdateHomeMenuEvent 后再取一次
        assertEquals(3, server.requests("learn/userCommonModule/getList").size());
        // 保存的是用户的整张表：取回的每个应用只有一个，另一用户的不动
        int daily = 0;
        for (com.google.gson.JsonElement r : server.collection("learn/userCommonModule")) {
            daily += "daily".equals(r.getAsJsonObject().get("moduleKey").getAsString()) ? 1 : 0;
        }
        assertEquals(2, daily);
    }

    @Test
    public void bannerNoticeAndDualDefenseButtonsOpenTheirScreens() throws Exception {
        TestServer.login();
        WorkHomeActivity home = openHome(1920);
        View root = home.getWindow().getDecorView();

        // data.json's banners: their pictures are fetched from the stand-in server and shown (no
        // placeholder: a picture that can't be had leaves the slide empty)
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        // Banner pictures arrive on another thread, so the test polls up to 50 times, sleeping 100
        // ms in real time and running the looper 100 ms, until the first slide holds a
        // BitmapDrawable; about five seconds at most.
        for (int wait = 0; wait < 50 && !(((ImageView) banner.getChildAt(0)).getDrawable() instanceof BitmapDrawable); wait++) {
            Thread.sleep(100);
            idle(100);
        }
        Drawable picture = ((ImageView) banner.getChildAt(0)).getDrawable();
        assertTrue(String.valueOf(picture), picture instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) picture).getBitmap().getWidth() > 0);
        click(banner.getChildAt(0));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The banner's link points at the test server's own port and reaches the web screen as the
        // url extra.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/banner1.html", web.getStringExtra("url"));

        click(root.findViewById(R.id.notice_layout));
        NoticeActivity notices = next(home, NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.notice_RecyclerView);
        // The notice list is measured and laid out on its own so its rows and footer exist to be
        // searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // 两条已全部加载：列表下不再显示加载更多
        assertNull(withText(list, "正在加载更多..."));
        // The title's parent is the row view, which carries the click.
        click((View) withText(list, "消防演练安排").getParent());
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        assertEquals("消防演练安排", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        click(root.findViewById(R.id.hidden_btn));
        // The dual-defense screens are named by class name strings and compared as text.
        assertEquals("com.zalvivan.safetrain.dualdefense.hidden.HiddenHomeActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(root.findViewById(R.id.three_violations_btn));
        assertEquals("com.zalvivan.safetrain.dualdefense.three.ThreeViolationsHomeActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestSeesTheLoginPromptInsteadOfTheMenu() {
        WorkHomeActivity home = openHome(1920);
        View root = home.getWindow().getDecorView();

        assertEquals(View.VISIBLE, root.findViewById(R.id.no_login_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.view_pager).getVisibility());
        // A guest's banners come from listAppWhite, and no menu is requested.
        assertEquals(1, server.requests("learn/advertisement/listAppWhite").size());
        assertTrue(server.requests("learn/userCommonModule/getList").isEmpty());

        click(root.findViewById(R.id.messageList));
        // As a guest, tapping messages shows a dialog fragment, found by its tag, instead of the
        // message list.
        assertNotNull(home.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment"));
    }

    @Test
    public void aGuestLogsInFromTheHomeWhichThenShowsTheirMenuAlsoAfterASwitchOfDepartment() throws Exception {
        WorkHomeActivity home = openHome(1920);
        View root = home.getWindow().getDecorView();
        click(root.findViewById(R.id.no_login_layout));
        // The login prompt is a confirm dialog; its 登录 button opens the login screen.
        tap(confirmDialog(home), "登录");
        LoginPreviewActivity login = next(home, LoginPreviewActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(TestServer.USER);
        ((EditText) login.findViewById(R.id.pwd)).setText("safe1234");
        click(login.findViewById(R.id.submit_login));

        // The same home page views are checked again without reopening it, so the login must reach
        // the page while it stays open.
        assertEquals(View.GONE, root.findViewById(R.id.no_login_layout).getVisibility());
        assertEquals("示例安全培训单位", ((TextView) root.findViewById(R.id.unitName)).getText().toString());
        tile(root, "每日一测");
        tile(root, "全部");

        // Mine 页切换到电工班后首页用新的 token 重新取宫格
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.switching_departments).performClick();
        RecyclerView units = ShadowDialog.getLatestDialog().findViewById(R.id.recycleView);
        // The first unit's list of departments is opened from the switch dialog and its second
        // department picked.
        row(row(units, 0).findViewById(R.id.department_RecyclerView), 1).performClick();
        idle(1000);
        List<StandInServer.Request> menus = server.requests("learn/userCommonModule/getList");
        // The last menu request must carry the token now saved in the application, the one held
        // after the switch.
        assertEquals(SafeTrainApplication.getInstance().getBaseSaving().getToken(), menus.get(menus.size() - 1).authorization);
    }

    @Test
    public void backTopScrollsTheHomePageToTheTop() throws Exception {
        TestServer.login();
        WorkHomeActivity home = openHome(600);
        View scroll = home.findViewById(R.id.mNestedScrollView);
        scroll.scrollTo(0, 300);
        assertTrue(scroll.getScrollY() > 0);

        // 首页 tapped while the home tab is shown
        home.getParent().findViewById(R.id.home_layout).performClick();

        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void noticesGoOnFromTheirLastPageAfterOneIsRead() throws Exception {
        TestServer.login();
        // Adds 43 notices, ids 3 to 45, to the ones already in the data, so the list needs more
        // than one page.
        for (int i = 3; i <= 45; i++) {
            server.putJson("learn/notice", "{\"id\":" + i + ",\"title\":\"通知" + i + "\",\"editTime\":\"2024-06-05 09:00:00\",\"state\":\"1\",\"fileList\":[]}");
        }
        ActivityController<NoticeActivity> notices = Robolectric.buildActivity(NoticeActivity.class).setup();
        idle(1000);
        XRefreshView refresh = notices.get().findViewById(R.id.notice_XRefreshView);
        loadMore(refresh);
        // a notice is opened and the user comes back, then pulls up for more
        notices.pause().stop().restart().start().resume();
        loadMore(refresh);

        RecyclerView list = notices.get().findViewById(R.id.notice_RecyclerView);
        // After the first page and two load-mores the adapter holds 45 notices, so paging carried
        // on where it stopped rather than starting over.
        assertEquals(45, ((NoticeListAdapter) list.getAdapter()).getDataSize());
    }
}
