/*
 * Exercises favourite folders and their articles through the screens against a test server. Each
 * screen is opened or followed with the TestUi helpers, and assertions compare the rows shown with
 * the requests and collections the server recorded. Folder rows come from the logged-in user's
 * data: a default folder at row 0 and an editable folder at row 1 whose server id is "2". Opening
 * a folder, managing its articles and cancelling a favourite through FavoritesUtils all appear as
 * requests the server records.
 */
package com.zalvivan.safetrain.ui.favorites;

import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.texts;
import static com.zalvivan.safetrain.ui.laws.TestUi.toast;
import static com.zalvivan.safetrain.ui.laws.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Integral.article.ArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Integral.video.VideoTencentActivity;
import com.zalvivan.safetrain.ui.Mine.MineActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Favourite folders (list, create, rename, delete), a folder's articles, managing and cancelling them. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Login comes before every test because the folder calls carry the user's number, checked
        // as U0001 when a folder is added.
        TestServer.login();
        // Sticky events left by earlier tests are cleared before any screen is opened.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private FavoritesListActivity openList() {
        return open(FavoritesListActivity.class, new Intent(RuntimeEnvironment.getApplication(), FavoritesListActivity.class));
    }

    /**
     * Taps the button labelled 确定 in the most recent dialog, which is the confirm step that
     * deletions wait for.
     */
    private static void confirm() {
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    @Test
    public void theMineTabListsTheFoldersAndANewFolderIsCreated() {
        MineActivity mine = open(MineActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineActivity.class));
        click(mine.findViewById(R.id.favorites));
        FavoritesListActivity list = next(mine, FavoritesListActivity.class);
        RecyclerView folders = list.findViewById(R.id.recycleView);
        assertTrue(texts(row(folders, 0)).contains("默认收藏夹"));
        // The default folder at row 0 hides its update button, so it cannot be renamed or deleted
        // from the list.
        assertEquals(View.GONE, row(folders, 0).findViewById(R.id.update_btn).getVisibility());
        assertTrue(texts(row(folders, 1)).contains("安全知识收藏"));
        assertTrue(texts(row(folders, 1)).contains("2个内容"));
        // 只列出本人的收藏夹
        assertEquals(2, folders.getAdapter().getItemCount());

        click(list.findViewById(R.id.add_btn));
        CreateFavoritesActivity create = next(list, CreateFavoritesActivity.class);
        // An empty name is refused with a toast and sends no add request.
        click(create.findViewById(R.id.ok_btn));
        assertEquals("请输入收藏夹名称!", toast());
        assertTrue(server.requests("learn/favorites/add").isEmpty());

        ((EditText) create.findViewById(R.id.edit_name)).setText("班组学习");
        click(create.findViewById(R.id.ok_btn));
        JsonObject added = server.requests("learn/favorites/add").get(0).params;
        assertEquals("班组学习", added.get("name").getAsString());
        // The add request carries the logged-in user's number along with the name.
        assertEquals("U0001", added.get("userSn").getAsString());
        assertTrue(create.isFinishing());
        // The list already open updates to show the new folder at row 2 with no content, without
        // being reopened.
        assertTrue(texts(row(folders, 2)).contains("班组学习"));
        assertTrue(texts(row(folders, 2)).contains("0个内容"));
        // 新收藏夹排在本人的之后，可改名、删除
        assertEquals(View.VISIBLE, row(folders, 2).findViewById(R.id.update_btn).getVisibility());
    }

    @Test
    public void aFolderIsRenamedAndThenDeleted() {
        FavoritesListActivity list = openList();
        RecyclerView folders = list.findViewById(R.id.recycleView);
        // The row's update button opens a choice dialog whose own update_btn leads to the edit
        // screen, titled for editing.
        click(row(folders, 1).findViewById(R.id.update_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.update_btn));
        CreateFavoritesActivity edit = next(list, CreateFavoritesActivity.class);
        assertEquals("编辑收藏夹", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_name)).setText("安全管理");
        click(edit.findViewById(R.id.ok_btn));
        // Editing sends the folder's id ("2" for row 1), and the server's second folder then holds
        // the new name.
        assertEquals("2", server.requests("learn/favorites/edit").get(0).params.get("id").getAsString());
        assertEquals("安全管理", server.collection("learn/favorites").get(1).getAsJsonObject().get("name").getAsString());

        click(row(folders, 1).findViewById(R.id.update_btn));
        Dialog choice = ShadowDialog.getLatestDialog();
        // The same choice dialog offers delete, which acts only after the confirm dialog.
        click(choice.findViewById(R.id.delete_btn));
        confirm();
        // Delete passes the id as a query parameter, not in the body. Two folders remain, and the
        // renamed one is gone from the list.
        assertEquals("2", server.requests("learn/favorites/delete").get(0).query.get("id"));
        assertEquals(2, server.collection("learn/favorites").size());
        assertFalse(texts(folders).contains("安全管理"));
    }

    @Test
    public void aFoldersArticlesOpenTheirPagesAndAreRemovedInManage() {
        FavoritesListActivity list = openList();
        click(row(list.findViewById(R.id.recycleView), 1));
        FavoritesArticleListActivity articles = next(list, FavoritesArticleListActivity.class);
        // Opening row 1 requests the articles of folder 2.
        assertEquals("2", server.requests("learn/favoritesArticle/list").get(0).params.get("favoritesId").getAsString());
        RecyclerView rows = articles.findViewById(R.id.recycleView);
        // 收藏记录带着它的文章：标题
        assertTrue(texts(row(rows, 0)).contains("有限空间作业安全要点"));
        // Each favourite row shows its article's title and the time it was saved.
        assertTrue(texts(row(rows, 0)).contains("收藏时间：2026-12-05 10:00:00"));
        assertTrue(texts(row(rows, 1)).contains("触电事故案例分析"));

        // An article row opens its detail page with the article id and the isFavorites flag; the
        // second row opens the video screen instead.
        click(row(rows, 0));
        Intent article = shadowOf(articles).getNextStartedActivity();
        assertEquals(ArticleLearnDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("id"));
        assertTrue(article.getBooleanExtra("isFavorites", false));
        click(row(rows, 1));
        assertEquals(VideoTencentActivity.class.getName(),
                shadowOf(articles).getNextStartedActivity().getComponent().getClassName());

        click(articles.findViewById(R.id.update_btn));
        FavoritesManageActivity manage = next(articles, FavoritesManageActivity.class);
        // One tap on select_cancel leaves both rows selected, shown as a count of 2 on the delete
        // button.
        click(manage.findViewById(R.id.select_cancel));
        assertEquals("删除(2)", ((TextView) manage.findViewById(R.id.delete_btn)).getText().toString());
        click(manage.findViewById(R.id.delete_btn));
        confirm();
        // The delete body is a JSON array of the favourite record ids. Spaces are stripped so the
        // comparison does not depend on how the array is formatted.
        assertEquals("[\"1\",\"2\"]", server.requests("learn/favoritesArticle/delete").get(0).body.replace(" ", ""));
        assertEquals(0, server.collection("learn/favoritesArticle").size());
        // With the collection empty, the manage screen shows its empty layout; the list endpoint
        // has been hit three times over this whole flow.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.article_empty_layout).getVisibility());
        assertEquals(3, server.requests("learn/favoritesArticle/list").size());
    }

    @Test
    public void cancellingAFavouriteRemovesItOnTheServer() {
        // Cancelling by article id goes through FavoritesUtils.getIntent() without any screen and
        // sends the id as the articleId query parameter.
        FavoritesUtils.getIntent().cancelFavorites(RuntimeEnvironment.getApplication(), "101");
        assertEquals("101", server.requests("learn/favoritesArticle/deleteOne").get(0).query.get("articleId"));
        assertEquals("取消收藏成功", toast());
        // 收藏夹里只剩视频
        FavoritesListActivity list = openList();
        // Folder row 1 now counts one content item, down from the two shown in the first test.
        assertTrue(texts(row(list.findViewById(R.id.recycleView), 1)).contains("1个内容"));
    }
}
