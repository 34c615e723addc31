/*
 * Drives the article page, the video pages, the VR and public course lists and the search screens
 * under Robolectric against a local test server, opening each activity with the intent extras its
 * list would send. Each test logs in or stays a guest, builds an activity with setup(), lets the
 * main looper run so server replies reach the views, then clicks through likes, comments,
 * favourites and playback. It checks both the requests the server recorded and what the screen
 * shows afterwards. Static EventBus and click-guard state is reset before every test, and
 * BaseActivity's own click time is reset between quick clicks on one page.
 */
package com.zalvivan.safetrain.ui.Integral;

import static com.zalvivan.safetrain.ui.Integral.IntegralTest.allowClicks;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.layout;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.row;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.ui.Integral.article.ArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Integral.player.VideoPlayerActivity;
import com.zalvivan.safetrain.ui.Integral.video.SearchActivity;
import com.zalvivan.safetrain.ui.Integral.video.SearchPostActivity;
import com.zalvivan.safetrain.ui.Integral.video.VideoTencentActivity;
import com.zalvivan.safetrain.ui.laws.BaseVrActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.lang.reflect.Field;
import java.time.Duration;

import server.StandInServer;

/**
 * The article page, the two video pages, the VR / public list and the search, opened with the
 * intents their lists build.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleVideoDetailTest {

    /**
     * Started afresh for each test; tests read back the requests it recorded, per endpoint, to
     * check what the pages sent.
     */
    private StandInServer server;

    /**
     * Runs before every test so that server data, the default EventBus and the static click times
     * carry nothing over from the test before.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        freshEventBus();
        allowClicks();
    }

    /**
     * Builds the intent a list item sends; the pages read the item's id from the "id" extra as a
     * string, and it comes back in the requests as the "id" query parameter or as articleId.
     */
    static Intent withId(String id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        return intent;
    }

    /** BaseActivity drops a click that comes within 500 ms of the one before. */
    static void nextClick(Activity activity) throws Exception {
        // Sets the private per-activity field to 0 by reflection, so the next performClick on this
        // activity is measured against a very old click and is not dropped.
        Field f = BaseActivity.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(activity, 0L);
    }

    static View shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The first layout lets RecyclerViews create their rows; idling the main looper for a
        // second then runs posted and delayed work such as server callbacks, and the second layout
        // measures whatever that work filled in.
        layout(root);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(root);
        return root;
    }

    /**
     * Instruments the app's own classes as well, which the timed reading later in this test relies
     * on.
     */
    @Test
    @Config(instrumentedPackages = "com.zalvivan.safetrain")
    public void anArticleIsReadLikedCommentedFavouritedAndEarnsReadingPoints() throws Exception {
        TestServer.login();
        View tab = IntegralTest.open(IntegralActivity.class, new Intent()).getWindow().getDecorView();
        // Today's total is read first so the later check is relative to it rather than to the
        // server's starting data.
        int today = Integer.parseInt(text(tab, R.id.internal_number));
        // The article-reading rule must start at zero today, so the later "2" can only come from
        // this visit.
        assertEquals("0", text(IntegralTest.ruleRow(tab, "文章阅读"), R.id.obtain_integral_score));
        // setup() takes the activity through create, start, resume and visible; the controller is
        // kept so the page can be paused later.
        ActivityController<ArticleLearnDetailActivity> controller =
                Robolectric.buildActivity(ArticleLearnDetailActivity.class, withId("102")).setup();
        ArticleLearnDetailActivity page = controller.get();
        View root = shown(page);

        assertEquals("102", server.requests("learn/article/appDetail").get(0).query.get("id"));
        assertEquals("高处作业防坠落", text(root, R.id.a_title));
        // Kept to check that reopening the page shows one more read.
        int reads = Integer.parseInt(text(root, R.id.watch_count_tv));

        // One like sends the article id as a query parameter and raises the shown count from 0 to
        // 1.
        page.findViewById(R.id.fabulous_btn).performClick();
        assertEquals("102", server.requests("learn/articleLikeRecord/add").get(0).query.get("id"));
        assertEquals("1", text(root, R.id.fabulous_tv_t));

        page.findViewById(R.id.my_write_btn).performClick();
        // The comment dialog is added by a fragment transaction; idling commits it so the
        // "comment" tag can be found.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog comment = ((DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("comment")).getDialog();
        ((EditText) comment.findViewById(R.id.dialog_comment_content)).setText("  先通风再检测  ");
        comment.findViewById(R.id.dialog_comment_send).performClick();
        JsonObject sent = server.requests("learn/articleCommentRecord/add").get(0).params;
        assertEquals("先通风再检测", sent.get("comment").getAsString());
        assertEquals("102", sent.get("articleId").getAsString());

        // The like and the comment send came moments ago, so without this reset the favourite
        // click would fall inside the 500 ms window and be ignored.
        nextClick(page);
        page.findViewById(R.id.collection_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The folder chooser is a plain Dialog rather than a fragment, so it is taken as the
        // latest dialog Robolectric recorded.
        Dialog folders = ShadowDialog.getLatestDialog();
        RecyclerView list = folders.findViewById(R.id.recycleView);
        // The folder list must be laid out before row 0 has a view holder to click.
        layout(list);
        // Choosing the first folder gives favoritesId 1 in the request, and OK sends both ids in a
        // JSON body rather than as form parameters.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        folders.findViewById(R.id.ok_btn).performClick();
        String body = server.requests("learn/favoritesArticle/add").get(0).body;
        assertTrue(body, body.contains("\"articleId\":\"102\"") && body.contains("\"favoritesId\":\"1\""));

        // 读 2 分多钟后离开：每 60 秒 1 分，积分页上看到
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        // Pausing the page is what sends the reading record; 125 seconds at one point per full 60
        // seconds gives 2, not 3.
        controller.pause();
        JsonObject record = server.requests("learn/integrationUserRecord/addArticleIntegrationNew").get(0).params;
        assertEquals("102", record.get("articleId").getAsString());
        // A fresh points tab reloads from the server, so the new totals show the record was
        // stored, not only displayed on the article page.
        View after = IntegralTest.open(IntegralActivity.class, new Intent()).getWindow().getDecorView();
        assertEquals(today + 2, Integer.parseInt(text(after, R.id.internal_number)));
        assertEquals("2", text(IntegralTest.ruleRow(after, "文章阅读"), R.id.obtain_integral_score));

        // 再打开：这次阅读已计入，点赞已计入，已收藏
        nextClick(page);
        // The second page is a new activity whose counts come from the server: views rise by one
        // for the first visit, while the stored like stays at 1.
        View again = shown(Robolectric.buildActivity(ArticleLearnDetailActivity.class, withId("102")).setup().get());
        assertEquals(reads + 1, Integer.parseInt(text(again, R.id.watch_count_tv)));
        assertEquals("1", text(again, R.id.fabulous_tv_t));
        assertEquals("1", text(again, R.id.fabulous_tv));
    }

    /**
     * Twenty-four selected comments are more than one page loads, so this checks that the count on
     * screen covers the full selection.
     */
    @Test
    public void myNewCommentIsCountedWithAllSelectedCommentsNotOnlyTheFirstPage() throws Exception {
        TestServer.login();
        // Adds comments with ids 101 to 124, all on article 102 and all with state 1, which the
        // selected count includes.
        for (int i = 1; i <= 24; i++) {
            server.putJson("learn/articleCommentRecord", "{\"id\":" + (100 + i) + ",\"articleId\":\"102\",\"comment\":\"第"
                    + i + "条\",\"userSn\":\"U0002\",\"createUserName\":\"李秀梅\",\"state\":1}");
        }
        ArticleLearnDetailActivity page = Robolectric.buildActivity(ArticleLearnDetailActivity.class, withId("102")).setup().get();
        View root = shown(page);
        // 24 here shows the count is not the number of rows loaded.
        assertEquals("24", text(root, R.id.selected_comment_count));

        page.findViewById(R.id.my_write_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog comment = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("comment")).getDialog();
        ((EditText) comment.findViewById(R.id.dialog_comment_content)).setText("先通风再检测");
        comment.findViewById(R.id.dialog_comment_send).performClick();
        // The page reloads after sending, so it is laid out and idled again before the new count
        // is read.
        root = shown(page);
        // 精选 24 条（第一页只载入 20 条）加我的 1 条
        assertEquals("25", text(root, R.id.selected_comment_count));
    }

    /**
     * Checks that a recreated page closes a comment dialog it did not open itself and can still
     * open and send a new one.
     */
    @Test
    public void aCommentDialogOpenWhenTheArticleTurnsIsClosedAndTheNextCommentIsSent() throws Exception {
        TestServer.login();
        ActivityController<ArticleLearnDetailActivity> controller =
                Robolectric.buildActivity(ArticleLearnDetailActivity.class, withId("102")).setup();
        shown(controller.get());
        controller.get().findViewById(R.id.my_write_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 屏幕旋转：页面重建，系统恢复的评论框没有发送的去处，关掉
        controller.recreate();
        // recreate() destroys the activity and builds a new one from its saved state, so
        // controller.get() now returns the new instance.
        ArticleLearnDetailActivity page = controller.get();
        shown(page);
        // The fragment manager restores the dialog from saved state; the assertion requires the
        // new page to have removed it.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("comment"));

        page.findViewById(R.id.my_write_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog comment = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("comment")).getDialog();
        ((EditText) comment.findViewById(R.id.dialog_comment_content)).setText("先通风再检测");
        comment.findViewById(R.id.dialog_comment_send).performClick();
        // The first recorded comment request is the one sent from the new page's dialog; the
        // restored dialog sent nothing.
        assertEquals("先通风再检测", server.requests("learn/articleCommentRecord/add").get(0).params.get("comment").getAsString());
    }

    @Test
    public void aTencentVideoShowsItsPageAndSelectedComments() throws Exception {
        TestServer.login();
        VideoTencentActivity page = Robolectric.buildActivity(VideoTencentActivity.class, withId("201")).setup().get();
        View root = shown(page);

        assertEquals("触电事故案例分析", text(root, R.id.title));
        assertEquals("发布时间：2024-05-25", text(root, R.id.time));
        // A comment on video 201 goes through the same dialog and the same endpoint as on
        // articles.
        page.findViewById(R.id.my_write_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog comment = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("comment")).getDialog();
        ((EditText) comment.findViewById(R.id.dialog_comment_content)).setText("停电后要验电");
        comment.findViewById(R.id.dialog_comment_send).performClick();
        root = shown(page);
        // 我的评论：服务端记下作者；待审核，不在精选留言里（data.json 里审核过的只有李秀梅的）
        View mine = row(root, R.id.my_comment_rv, 0);
        // The author name is the logged-in user's as the server recorded it, not typed on the
        // page.
        assertEquals("张安全", text(mine, R.id.user_name));
        assertEquals("停电后要验电", text(mine, R.id.content_tv));
        // The empty placeholder is hidden once the user's own list has a row.
        assertEquals(View.GONE, root.findViewById(R.id.exam_empty_layout).getVisibility());
        // The video's comment list is asked for with the video id in articleId, as for articles.
        assertEquals("201", server.requests("learn/articleCommentRecord/allPage").get(0).params.get("articleId").getAsString());
        // One selected row is shown while the count reads 2, so the count is not taken from the
        // adapter size.
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.selected_comment_rv)).getAdapter().getItemCount());
        assertEquals("2", text(root, R.id.selected_comment_count));
        View selected = row(root, R.id.selected_comment_rv, 0);
        assertEquals("李秀梅", text(selected, R.id.user_name));
        assertEquals("2", text(selected, R.id.fabulous_tv));

        // Liking a selected comment sends that comment's id, 1, not the video id.
        selected.findViewById(R.id.fabulous_btn).performClick();
        assertEquals("1", server.requests("learn/articleCommentLikeRecord/add").get(0).query.get("id"));
        // A reopened page reloads from the server, so the count of 3 shows only if the server
        // stored the like.
        View again = shown(Robolectric.buildActivity(VideoTencentActivity.class, withId("201")).setup().get());
        assertEquals("3", text(row(again, R.id.selected_comment_rv, 0), R.id.fabulous_tv));
    }

    /**
     * Playback runs on the main looper's simulated time, so idling by seconds moves the player
     * forward.
     */
    @Test
    public void aVideoPlaysToItsEndAndCanBeReplayed() throws Exception {
        TestServer.login();
        // 视频文件由替身服务端提供，时长读自文件头（12 秒）
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, withId("301")).setup().get();
        View root = shown(player);

        assertEquals("VR火灾逃生演练", text(root, R.id.title));
        // A hidden loading overlay and a shown total time mean the file's length was read within
        // the first second.
        assertEquals(View.GONE, root.findViewById(R.id.loading_layout).getVisibility());
        assertEquals("00:12", text(root, R.id.main_totally_time));
        // The play icon is hidden while playing, so GONE here means playback started on its own.
        assertEquals(View.GONE, root.findViewById(R.id.iv_play_icon).getVisibility());

        // After 6 of 12 seconds the clock must still read under ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(text(root, R.id.main_current_time), text(root, R.id.main_current_time).startsWith("00:0"));
        // 6 plus 8 is 14 seconds, past the 12-second end, so the player has stopped, shows the
        // icon and holds the time at the full length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_play_icon).getVisibility());
        assertEquals("00:12", text(root, R.id.main_current_time));

        // Tapping the icon restarts from zero and hides it again.
        root.findViewById(R.id.iv_play_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.findViewById(R.id.iv_play_icon).getVisibility());
        assertEquals("00:00", text(root, R.id.main_current_time));

        // The replay tap came just before, so the click time is reset for the like to count.
        nextClick(player);
        // On this page the like button is fabulous_btn_t while its count is shown in fabulous_tv.
        player.findViewById(R.id.fabulous_btn_t).performClick();
        assertEquals("301", server.requests("learn/articleLikeRecord/add").get(0).query.get("id"));
        assertEquals("1", text(root, R.id.fabulous_tv));
        // 点赞由服务端计数：再打开仍是 1
        View again = shown(Robolectric.buildActivity(VideoPlayerActivity.class, withId("301")).setup().get());
        assertEquals("1", text(again, R.id.fabulous_tv));
    }

    /**
     * Runs without logging in, so the list and the player are checked against the no-token
     * endpoints.
     */
    @Test
    public void aGuestPlaysAVrCourseFromTheVrListWithoutComments() {
        Intent toList = new Intent();
        // isVr selects the VR list; the same activity without the extra shows the public courses,
        // as checked below.
        toList.putExtra("isVr", true);
        BaseVrActivity vr = Robolectric.buildActivity(BaseVrActivity.class, toList).setup().get();
        View root = shown(vr);

        assertEquals("VR课程", text(root, R.id.title));
        // Exactly one no-token list request is recorded at this point, the one made by the VR
        // list.
        assertEquals(1, server.requests("learn/article/noTokenAppList").size());
        // VR 课程和公开课各是自己的课程
        View pair = row(root, R.id.recyclerView, 0);
        assertEquals("VR火灾逃生演练", text(pair, R.id.title_left));
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        View open = shown(Robolectric.buildActivity(BaseVrActivity.class, new Intent()).setup().get());
        assertEquals("公开课", text(open, R.id.title));
        assertEquals("公开课：灭火器的使用", text(row(open, R.id.recyclerView, 0), R.id.title_left));

        // Clicking the left half starts the player and forwards the isVr extra to it.
        pair.findViewById(R.id.item_left_layout).performClick();
        Intent next = shadowOf(vr).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isVr", false));

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, next).setup().get();
        View page = shown(player);
        // The guest detail request sends the course id as a query parameter.
        assertEquals("301", server.requests("learn/article/noTokenAppDetail").get(0).query.get("id"));
        assertEquals("VR火灾逃生演练", text(page, R.id.title));
        // Both comment areas are hidden and no comment list is requested.
        assertEquals(View.GONE, page.findViewById(R.id.comment_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_comment).getVisibility());
        assertTrue(server.requests("learn/articleCommentRecord/allPage").isEmpty());
    }

    /**
     * Checks that typing shows the search button, that the typed title is sent without the
     * intent's type, and that the related-to-me link forwards that type.
     */
    @Test
    public void searchSendsTheTypedTitleAndOffersThePostList() throws Exception {
        TestServer.login();
        Intent intent = new Intent();
        intent.putExtra("type", "3");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View root = search.getWindow().getDecorView();
        // The search button stays hidden while the box is empty.
        assertEquals(View.GONE, root.findViewById(R.id.search_config).getVisibility());

        ((EditText) search.findViewById(R.id.search)).setText("高处");
        // Setting text fires the box's text listener, which shows the button.
        assertEquals(View.VISIBLE, root.findViewById(R.id.search_config).getVisibility());
        search.findViewById(R.id.search_config).performClick();
        // The request's parameters include the title but not type, even though the activity was
        // opened with type 3.
        StandInServer.Request sent = server.requests("learn/article/appList").get(0);
        assertEquals("高处", sent.params.get("title").getAsString());
        assertTrue(!sent.params.has("type"));
        assertEquals("高处作业防坠落", text(row(root, R.id.search_content_RecyclerView, 0), R.id.plain_title));

        // The related-to-me link starts the post search with the same type extra.
        search.findViewById(R.id.relatedToMe).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchPostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("type"));
        SearchPostActivity post = Robolectric.buildActivity(SearchPostActivity.class, next).setup().get();
        View postRoot = post.getWindow().getDecorView();
        assertEquals("与我相关", text(postRoot, R.id.title));
        // 只有本岗位的文章（isPost）
        assertEquals("有限空间作业安全要点", text(row(postRoot, R.id.search_content_RecyclerView, 0), R.id.plain_title));
        assertEquals("新安全生产法十大变化", text(row(postRoot, R.id.search_content_RecyclerView, 1), R.id.plain_title));
        // Exactly two rows: the post list holds only those two articles.
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.search_content_RecyclerView)).getAdapter().getItemCount());
    }
}
