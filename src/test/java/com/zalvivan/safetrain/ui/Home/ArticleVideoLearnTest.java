/*
 * Robolectric tests for the article and video learning tabs and the channel editor, run against
 * TestServer's server with a user logged in. Each tab is opened from a plain intent, the way the
 * TabHost starts it. The tests then check the channel tab titles, the parameters sent to the
 * column and list endpoints, and which activity a row click starts. The channel tests edit the
 * channels in ChannelActivity and check both the locally saved CategoryLocalBean and the column
 * request the article tab sends again. setUp starts the server and logs in, then calls
 * freshEventBus and allowClicks before each test.
 */
package com.zalvivan.safetrain.ui.Home;

import static com.zalvivan.safetrain.ui.Integral.IntegralTest.allowClicks;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.firstVisibleRow;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.layout;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Home.channel.ChannelActivity;
import com.zalvivan.safetrain.ui.Home.channel.bean.ArticleCategory;
import com.zalvivan.safetrain.ui.Home.channel.bean.CategoryLocalBean;
import com.zalvivan.safetrain.ui.Home.channel.event.SetCurrentTabEvent;
import com.zalvivan.safetrain.ui.Home.channel.helper.ItemDragHelperCallback;
import com.zalvivan.safetrain.ui.Integral.article.ArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Integral.player.VideoPlayerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/**
 * The article and video tabs (tabs 2 and 3 of MainActivity), their channel tabs and the channel editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleVideoLearnTest {

    /**
     * Endpoint paths used to pick out the recorded requests with server.requests.
     */
    static final String COLUMNS = "learn/articleCategory/getFavoriteList";
    static final String LIST = "learn/article/appList";
    static final String MY_CHANNELS = "learn/userArticleCategory/getList";

    /**
     * Set again before each test by setUp.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        freshEventBus();
        allowClicks();
    }

    /** The tab as MainActivity's TabHost starts it: a plain intent. */
    static <T> T openTab(Class<T> type) {
        // The raw Class lets any activity type go through buildActivity; the unchecked cast hands
        // it back as T.
        @SuppressWarnings("unchecked")
        T tab = (T) Robolectric.buildActivity((Class) type, new Intent()).setup().get();
        View root = ((android.app.Activity) tab).getWindow().getDecorView();
        // Layout, then one second of looper time so the 500 ms skeleton delay passes, then layout
        // again so rows for the real content are built.
        layout(root);
        // 列表的骨架屏 500 ms 后换回真实内容
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(root);
        return tab;
    }

    static List<String> tabTitles(View root) {
        // The strip of tab titles is the first child of one_level_RecyclerView, and each of its
        // children must be a TextView or the cast fails.
        ViewGroup strip = (ViewGroup) ((ViewGroup) root.findViewById(R.id.one_level_RecyclerView)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void articlesTabListsTheChannelsArticlesAndAnArticleOpensItsPage() {
        ArticleVideoLearnActivity tab = openTab(ArticleVideoLearnActivity.class);
        View root = tab.getWindow().getDecorView();

        // The titles are compared in full and in order: "最新" first, then the channels in the order
        // the server gives them.
        assertEquals(Arrays.asList("最新", "安全知识", "法规解读", "职业健康"), tabTitles(root));
        // Articles send type "1" and videos "2", as the video test checks.
        assertEquals("1", server.requests(COLUMNS).get(0).params.get("type").getAsString());
        StandInServer.Request list = server.requests(LIST).get(0);
        assertEquals("1", list.params.get("type").getAsString());
        assertEquals("0", list.params.get("top").getAsString());
        View first = firstVisibleRow(root, R.id.content_RecyclerViewx);
        assertEquals("有限空间作业安全要点", text(first, R.id.plain_title));
        assertEquals("2024-05-20", text(first, R.id.plain_create_time));

        // The monthly points text is read only after two more seconds of looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The expected score is derived from the server's point records, not written in.
        assertEquals(String.valueOf(pointsThisMonth("U0001")), text(root, R.id.month));

        first.performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(ArticleLearnDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void videosTabListsVideosAndAVideoPlaysInThePlayer() {
        VideoLearnActivity tab = openTab(VideoLearnActivity.class);
        View root = tab.getWindow().getDecorView();

        assertEquals(Arrays.asList("最新", "事故案例", "操作演示"), tabTitles(root));
        assertEquals("2", server.requests(LIST).get(0).params.get("type").getAsString());
        View row = null;
        RecyclerView videos = (RecyclerView) firstVisibleRow(root, R.id.content_RecyclerViewx).getParent();
        // Only rows already laid out are scanned, and the last match wins; if none matches, row
        // stays null and the test fails at performClick.
        for (int i = 0; i < videos.getChildCount(); i++) {
            TextView title = videos.getChildAt(i).findViewById(R.id.plain_title);
            if (title != null && "VR火灾逃生演练".contentEquals(title.getText())) {
                row = videos.getChildAt(i);
            }
        }
        row.performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("id"));
    }

    @Test
    public void channelsAreReorderedAndRemovedAndTheArticleTabsFollow() {
        ArticleVideoLearnActivity tab = openTab(ArticleVideoLearnActivity.class);
        // The menu button starts the channel editor, and for the article tab its intent carries
        // type "1".
        tab.findViewById(R.id.menu_layout).performClick();
        Intent toChannels = shadowOf(tab).getNextStartedActivity();
        assertEquals("1", toChannels.getStringExtra("type"));

        // The editor is built from the intent the tab really started, so it gets the same type
        // extra.
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, toChannels).setup().get();
        assertEquals("1", server.requests(MY_CHANNELS).get(0).query.get("type"));
        assertEquals("文章栏目", text(channels.getWindow().getDecorView(), R.id.title_name));
        RecyclerView grid = channels.findViewById(R.id.recyclerView);
        layout(grid);
        // The edit button sits in the header cell at position 0; it is clicked again once the
        // edits are done, and the activity is then expected to be finishing.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.channel_edit).performClick();
        layout(grid);
        // 拖动：安全知识移到法规解读之后
        new ItemDragHelperCallback().onMove(grid, grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(2));
        layout(grid);
        // 编辑状态下点职业健康：移到更多栏目
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        layout(grid);
        assertEquals("职业健康", text(grid.findViewHolderForAdapterPosition(4).itemView, R.id.channel_name));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.channel_edit).performClick();

        assertTrue(channels.isFinishing());
        // Saved under "article_category": isLove "1" for the user's own channels, in order, and
        // "2" for the ones moved out.
        CategoryLocalBean saved = SafeTrainApplication.getInstance().getBaseSaving().getCategoryLocal("article_category");
        assertEquals("U0001", saved.getUserSn());
        List<String> order = new ArrayList<>();
        for (ArticleCategory c : saved.getCategoryList()) {
            order.add(c.getCategoryName() + c.getIsLove());
        }
        assertEquals(Arrays.asList("法规解读1", "安全知识1", "职业健康2"), order);
        // 文章 tab 收到 UpdateMenuEvent，带着保存的栏目重新取栏目
        List<StandInServer.Request> columns = server.requests(COLUMNS);
        assertEquals(2, columns.size());
        JsonArray sent = columns.get(1).params.getAsJsonArray("articleCategoryList");
        assertEquals("法规解读", sent.get(0).getAsJsonObject().get("categoryName").getAsString());
        // 服务端按保存的顺序和选择给出栏目：文章 tab 随之改变
        layout(tab.getWindow().getDecorView());
        assertEquals(Arrays.asList("最新", "法规解读", "安全知识"), tabTitles(tab.getWindow().getDecorView()));
    }

    @Test
    public void savedChannelOrderWinsServerDeletionsDropAndNewChannelsAreAppended() {
        // Saved state before the editor opens: 职业健康 kept, an id "99" the server does not have, and
        // 安全知识 marked "2".
        CategoryLocalBean local = new CategoryLocalBean();
        local.setUserSn("U0001");
        local.setUnitSn("UNIT01");
        local.setCategoryList(Arrays.asList(category("13", "职业健康", "1"), category("99", "已删除", "1"), category("11", "安全知识", "2")));
        SafeTrainApplication.getInstance().getBaseSaving().saveCategoryLocal("article_category", local);

        Intent intent = new Intent();
        intent.putExtra("type", "1");
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        RecyclerView grid = channels.findViewById(R.id.recyclerView);
        layout(grid);

        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.channel_name);
            // Cells with no channel_name view are section headers and are recorded as "|".
            cells.add(cell == null ? "|" : ((TextView) cell).getText().toString());
        }
        // 我的栏目：职业健康、新增的法规解读；更多栏目：保存为"2"的安全知识
        assertEquals(Arrays.asList("|", "职业健康", "法规解读", "|", "安全知识"), cells);
    }

    @Test
    public void theTabNamedByTheHomePageIsSelectedOnceTheChannelsHaveLoaded() {
        // MainActivity.setArticle 先发事件再切到文章 tab
        EventBus.getDefault().postSticky(new SetCurrentTabEvent("法规解读"));

        ArticleVideoLearnActivity tab = openTab(ArticleVideoLearnActivity.class);

        assertEquals(Arrays.asList("最新", "安全知识", "法规解读", "职业健康"), tabTitles(tab.getWindow().getDecorView()));
        // Index 2 is 法规解读, since "最新" holds index 0.
        assertEquals(2, ((ViewPager) tab.findViewById(R.id.articleView_viewPager)).getCurrentItem());
    }

    /** What the user earned this month by the points records (mall spending and refunds, type 9, aside). */
    private int pointsThisMonth(String userSn) {
        // LocalDate prints as yyyy-MM-dd, so the first seven characters give the month, such as
        // "2024-05".
        String month = java.time.LocalDate.now().toString().substring(0, 7);
        int sum = 0;
        for (com.google.gson.JsonElement e : server.collection("learn/integrationUserRecord")) {
            com.google.gson.JsonObject r = e.getAsJsonObject();
            // A record counts only if it is this user's, its endTime falls in this month and its
            // type is not 9; for example, scores 5 and 3 this month plus a type 9 record of -20
            // sum to 8.
            if (userSn.equals(r.get("userSn").getAsString()) && r.get("endTime").getAsString().startsWith(month)
                    && r.get("type").getAsInt() != 9) {
                sum += r.get("score").getAsInt();
            }
        }
        return sum;
    }

    /**
     * Builds a category with only id, name and isLove set, for seeding the saved channel list.
     */
    static ArticleCategory category(String id, String name, String isLove) {
        ArticleCategory c = new ArticleCategory();
        c.setId(id);
        c.setCategoryName(name);
        c.setIsLove(isLove);
        return c;
    }
}
