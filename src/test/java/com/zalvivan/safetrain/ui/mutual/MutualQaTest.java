/*
 * Robolectric tests drive the mutual Q&A screens against a local test server that is started
 * before each test. Each test opens activities with the shared open, next and tap helpers, reads
 * what the screens show, and checks the request parameters they sent through last() or the
 * server's stored collections. Many tests then reopen a screen to confirm that a write was stored
 * and is read back. setUp starts the server, resets the event bus and logs in before every test.
 * tearDown clears the EasyPhotos photo list and the RxJava error handler, which two of the tests
 * set.
 */
package com.zalvivan.safetrain.ui.mutual;

import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.layout;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.confirmDialog;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.waitFor;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.toast;
import static com.zalvivan.safetrain.ui.laws.TestUi.withText;
import static com.zalvivan.safetrain.ui.mall.PointsMallTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Login.ScreenHelper;
import com.zalvivan.safetrain.ui.mutual.adapter.AnswerCenterAdapter;
import com.zalvivan.safetrain.ui.mutual.adapter.MeAnswerAdapter;
import com.zalvivan.safetrain.ui.mutual.adapter.MyQuestionAdapter;
import com.zalvivan.safetrain.ui.mutual.view.AddAnswerActivity;
import com.zalvivan.safetrain.ui.mutual.view.AnswerCenterActivity;
import com.zalvivan.safetrain.ui.mutual.view.AnswerCenterAddActivity;
import com.zalvivan.safetrain.ui.mutual.view.AnswerCenterMenuActivity;
import com.zalvivan.safetrain.ui.mutual.view.AnswerDetailsActivity;
import com.zalvivan.safetrain.ui.mutual.view.AnswerListActivity;
import com.zalvivan.safetrain.ui.mutual.view.MeAnswerActivity;
import com.zalvivan.safetrain.ui.mutual.view.MutualAssistanceActivity;
import com.zalvivan.safetrain.ui.mutual.view.MyAnswerListActivity;
import com.zalvivan.safetrain.ui.mutual.view.MyQuestionActivity;
import com.zalvivan.safetrain.ui.mutual.view.SearchMyAnswerListActivity;
import com.zalvivan.safetrain.ui.mutual.view.SearchMyProblemListActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandInServer;

/**
 * Mutual Q&A (home "互助问答", "问答中心", "我的问题", "我的回答"): questions by plate, answers,
 * votes, adoption, asking with plate, reward and photos.
 */
@RunWith(RobolectricTestRunner.class)
public class MutualQaTest {

    /** 一段超过三行的回答 */
    private static final String LONG = "灭火器使用口诀：一提二拔三握四压。先提起灭火器，拔掉保险销，一手握住喷管，"
            + "对准火焰根部，另一手用力压下压把。使用时人要站在上风处，距离火源三到五米，左右扫射，"
            + "直到火焰完全熄灭。用后及时送检并重新充装，日常注意检查压力表指针是否在绿区。";

    /**
     * Created anew in setUp for every test; the tests read its per-path request log and its stored
     * collections, and the paging tests also seed and clear records through it.
     */
    private StandInServer server;

    /**
     * The server is started before login runs, so each test begins with a fresh server, a reset
     * event bus and a logged-in user.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        freshEventBus();
        TestServer.login();
    }

    /**
     * Undoes the global state that single tests install, so later tests do not start with the
     * photo list from the asking test or the error handler from the delete test.
     */
    @After
    public void tearDown() {
        EasyPhotos.setAvailablePhotos(null);
        RxJavaPlugins.setErrorHandler(null);
    }

    /**
     * Returns the params of the newest request recorded for path. The assertion uses path as its
     * message, so a screen that never called the endpoint fails with a readable message instead of
     * an index error.
     */
    private JsonObject last(String path) {
        List<StandInServer.Request> requests = server.requests(path);
        assertFalse(path, requests.isEmpty());
        return requests.get(requests.size() - 1).params;
    }

    /**
     * Casts whatever view carries id to TextView, so an id that is missing from root fails
     * immediately rather than yielding a wrong value.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Fires the keyboard's search action after setting the text, then idles 1000 ms so the request
     * and its response are handled before the caller asserts.
     */
    private static void search(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);
    }

    /**
     * Opened with an empty Intent, as the home grid opens it, the screen starts on the "all"
     * plate. The test then walks through the my-questions and my-answers tabs and the search
     * entry.
     */
    @Test
    public void mutualQandAShowsTheAnswerCentreMyQuestionsAndMyAnswers() throws Exception {
        // 首页宫格"互助问答"打开的页面（不带参数）
        MutualAssistanceActivity mutual = open(MutualAssistanceActivity.class, new Intent());
        View root = mutual.getWindow().getDecorView();
        RecyclerView plates = root.findViewById(R.id.recyclerView);
        assertEquals(3, plates.getAdapter().getItemCount());
        assertEquals("全部", text(row(plates, 0), R.id.two_name));
        // The "all" plate is requested with an empty sectionId rather than with the parameter left
        // out.
        assertEquals("", last("learn/qaQuestion/appList").get("sectionId").getAsString());
        RecyclerView questions = ((ViewPager) root.findViewById(R.id.CustomScroll_Viewpager)).findViewById(R.id.recyclerView);
        assertEquals("如何正确使用灭火器", text(row(questions, 0), R.id.answer_title));

        tap(mutual.findViewById(R.id.my_problem_btn));
        // The my-questions tab starts on state "0", the same value that MyQuestionActivity sends
        // for its first page.
        assertEquals("0", last("learn/qaQuestion/myList").get("state").getAsString());
        tap(mutual.findViewById(R.id.my_answer_btn));
        // The third underline shows only while the my-answers tab is selected, and that tab
        // fetches its own list.
        assertEquals(View.VISIBLE, mutual.findViewById(R.id.view_line_three).getVisibility());
        assertFalse(server.requests("learn/qaAnswer/myAnswerList").isEmpty());

        // 搜索按钮按当前页签打开对应的搜索页
        tap(mutual.findViewById(R.id.search_btn));
        // Because the my-answers tab was tapped last, the search button opens the answer search
        // screen rather than the question one.
        SearchMyAnswerListActivity search = next(mutual, SearchMyAnswerListActivity.class);
        search(search.findViewById(R.id.name_et), "灭火");
        assertEquals("灭火", last("learn/qaAnswer/myAnswerList").get("name").getAsString());
        // The name filter is sent to the server, and for this text the filtered list comes back
        // with no rows.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.mRecycleView)).getAdapter().getItemCount());
    }

    /**
     * A plate picked from the menu screen must select the matching tab back on the mutual screen
     * and reload that plate.
     */
    @Test
    public void thePlateMenuSelectsItsTabInTheAnswerCentre() throws Exception {
        MutualAssistanceActivity mutual = open(MutualAssistanceActivity.class, new Intent());
        tap(mutual.findViewById(R.id.menu_layout));
        AnswerCenterMenuActivity menu = next(mutual, AnswerCenterMenuActivity.class);
        RecyclerView grid = menu.findViewById(R.id.recyclerView);
        // Menu row 1 is the second plate. The tab strip has "all" in front, so row 1 maps to tab 1
        // + 1 = 2, which is the plate sent as s2.
        assertEquals("消防安全", text(row(grid, 1), R.id.name));

        tap(row(grid, 1));
        // The menu finishes itself on selection, and the idle lets the mutual screen switch tabs
        // and reload before the checks.
        assertTrue(menu.isFinishing());
        idle(1000);
        // 菜单不含"全部"，页签位置要加一
        assertEquals(2, ((ViewPager) mutual.findViewById(R.id.CustomScroll_Viewpager)).getCurrentItem());
        assertEquals("s2", last("learn/qaQuestion/appList").get("sectionId").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 真实的文字排版，长回答才会折行
    public void aQuestionShowsItsAnswersWhichCanBeVotedAndAnswered() throws Exception {
        // Unlike the mutual home screen, the answer centre opened without extras starts on the
        // first real plate, s1.
        AnswerCenterActivity centre = open(AnswerCenterActivity.class, new Intent());
        assertEquals("s1", last("learn/qaQuestion/appList").get("sectionId").getAsString());
        tap(withText(centre.findViewById(R.id.tab_layout), "消防安全"));
        // 标题栏搜索在当前版块里按名称查
        tap(centre.findViewById(R.id.search_btn));
        ((EditText) centre.findViewById(R.id.search)).setText("灭火");
        // image1 submits the search, and the query carries both the typed name and the plate of
        // the current tab.
        tap(centre.findViewById(R.id.image1));
        assertEquals("灭火", last("learn/qaQuestion/appList").get("name").getAsString());
        assertEquals("s2", last("learn/qaQuestion/appList").get("sectionId").getAsString());
        // The ViewPager's second child holds the list for the selected second plate.
        RecyclerView list = ((ViewPager) centre.findViewById(R.id.ParentViewPager)).getChildAt(1).findViewById(R.id.recyclerView);
        tap(row(list, 0));

        AnswerListActivity question = next(centre, AnswerListActivity.class);
        assertEquals("如何正确使用灭火器", text(question.getWindow().getDecorView(), R.id.title_name));
        // The question screen shows the end date, with its label, and the answer count "2", both
        // taken from the stored question.
        assertEquals("结束时间：2024-06-01", text(question.getWindow().getDecorView(), R.id.end_time));
        assertEquals("2", text(question.getWindow().getDecorView(), R.id.answer_count_tv));
        tap(question.findViewById(R.id.answer_new_tv));
        // Tapping the newest ordering re-requests the answers with orderType 1.
        assertEquals(1, last("learn/qaAnswer/appList").get("orderType").getAsInt());

        // 长回答收起显示"全文"，点开显示全部
        RecyclerView answers = question.findViewById(R.id.answer_recycler_view);
        // The answer in row 1 is long enough to wrap past the collapsed limit. The first click
        // expands it, so the text ends with the collapse word, and the second click folds it back
        // so it ends with the ellipsis and the full-text word.
        TextView content = row(answers, 1).findViewById(R.id.etv);
        content.performClick();
        assertTrue(content.getText().toString(), content.getText().toString().endsWith("收起"));
        content.performClick();
        assertTrue(content.getText().toString(), content.getText().toString().endsWith("…全文"));

        // Writing an answer carries the question title into the add screen, where it appears in
        // name_et.
        tap(question.findViewById(R.id.write_answer_btn));
        AddAnswerActivity add = next(question, AddAnswerActivity.class);
        assertEquals("如何正确使用灭火器", text(add.getWindow().getDecorView(), R.id.name_et));
        // With no content, release only shows the prompt; the add request checked below is the one
        // from the second tap.
        tap(add.findViewById(R.id.release_btn));
        assertEquals("请输入回答内容!", toast());
        ((EditText) add.findViewById(R.id.question_content)).setText("对准火焰根部喷射");
        tap(add.findViewById(R.id.release_btn));
        // The stored answer is tied to question q1 through questionId.
        JsonObject written = last("learn/qaAnswer/add");
        assertEquals("q1", written.get("questionId").getAsString());
        assertEquals("对准火焰根部喷射", written.get("content").getAsString());
        assertEquals("发布成功", toast());
        assertTrue(add.isFinishing());

        // 再打开问题：回答人数与回答列表、回答详情都来自服务端所存的回答
        AnswerListActivity again = open(AnswerListActivity.class, question.getIntent());
        assertEquals("3", text(again.getWindow().getDecorView(), R.id.answer_count_tv));
        tap(again.findViewById(R.id.answer_new_tv));
        RecyclerView latest = again.findViewById(R.id.answer_recycler_view);
        assertEquals("张安全", text(row(latest, 0), R.id.user_name));
        tap(row(latest, 0).findViewById(R.id.item_view));
        AnswerDetailsActivity mine = next(again, AnswerDetailsActivity.class);
        assertEquals("对准火焰根部喷射", text(mine.getWindow().getDecorView(), R.id.content));
    }

    @Test
    public void aVoteOnAnAnswerIsStored() throws Exception {
        // The question is opened directly by id; its first answer starts with 3 agree votes.
        AnswerListActivity question = open(AnswerListActivity.class, new Intent().putExtra("id", "q1"));
        RecyclerView answers = question.findViewById(R.id.answer_recycler_view);
        assertEquals("赞同 3", text(row(answers, 0), R.id.yes_count));
        tap(row(answers, 0).findViewById(R.id.item_view));
        AnswerDetailsActivity answer = next(question, AnswerDetailsActivity.class);
        assertEquals("王五", text(answer.getWindow().getDecorView(), R.id.user_name));
        assertEquals("赞同 3", text(answer.getWindow().getDecorView(), R.id.yes_count));
        // Agreeing sends the answer id with view "1".
        tap(answer.findViewById(R.id.yes_layout));
        JsonObject vote = last("learn/qaAnswerView/agreeOrOppose");
        assertEquals("a1", vote.get("id").getAsString());
        assertEquals("1", vote.get("view").getAsString());

        // 再打开：服务端记下了这一票和本人的表态
        AnswerDetailsActivity reopened = open(AnswerDetailsActivity.class, answer.getIntent());
        assertEquals("已赞同", text(reopened.getWindow().getDecorView(), R.id.yes_count));
        assertEquals(View.GONE, reopened.findViewById(R.id.no_layout).getVisibility());
        AnswerListActivity list = open(AnswerListActivity.class, question.getIntent());
        assertEquals("赞同 4", text(row(list.findViewById(R.id.answer_recycler_view), 0), R.id.yes_count));
    }

    @Test
    public void theAskerAdoptsAnAnswerAndItsRewardGoesToTheAnswerer() throws Exception {
        // The record count is taken first, so the check below depends only on records added during
        // this test.
        int before = server.collection("learn/integrationUserRecord").size();
        MyAnswerListActivity mine = open(MyAnswerListActivity.class, new Intent().putExtra("id", "q2"));
        RecyclerView answers = mine.findViewById(R.id.answer_recycler_view);
        assertEquals("王安监", text(row(answers, 0), R.id.user_name));

        // Adoption goes through a confirm dialog; the adopt request carries both the answer id and
        // the question id.
        tap(row(answers, 0).findViewById(R.id.adopt_btn));
        ScreenHelper.tap(confirmDialog(mine), "确定");
        JsonObject adopt = last("learn/qaAnswer/adopt");
        assertEquals("a3", adopt.get("answerId").getAsString());
        assertEquals("q2", adopt.get("questionId").getAsString());

        // 再打开：采纳已存下，不能再采纳
        MyAnswerListActivity again = open(MyAnswerListActivity.class, mine.getIntent());
        // Once an answer is adopted the row shows the adopted label in place of the adopt button,
        // and this state survives a fresh load.
        View adopted = row(again.findViewById(R.id.answer_recycler_view), 0);
        assertEquals(View.VISIBLE, adopted.findViewById(R.id.adopt_tv).getVisibility());
        assertEquals(View.GONE, adopted.findViewById(R.id.adopt_btn).getVisibility());
        // 悬赏的 10 分从提问人转给回答人
        JsonArray points = server.collection("learn/integrationUserRecord");
        int n = points.size(); // the adoption's two records come last, after the points records of data.json
        assertEquals(before + 2, n);
        // The credit of +10 to the answerer is stored before the debit of -10 from the asker, so
        // those two records are n-2 and n-1.
        assertEquals("U0009", points.get(n - 2).getAsJsonObject().get("userSn").getAsString());
        assertEquals(10, points.get(n - 2).getAsJsonObject().get("score").getAsInt());
        assertEquals("U0001", points.get(n - 1).getAsJsonObject().get("userSn").getAsString());
        assertEquals(-10, points.get(n - 1).getAsJsonObject().get("score").getAsInt());
    }

    @Test
    public void aQuestionIsAskedWithPlateRewardAndPhoto() throws Exception {
        // Release checks the name first, then the plate, so each missing field yields its own
        // toast before any request is sent.
        AnswerCenterAddActivity ask = open(AnswerCenterAddActivity.class, new Intent());
        tap(ask.findViewById(R.id.release_btn));
        assertEquals("请输入问题名称", toast());
        ((EditText) ask.findViewById(R.id.name_et)).setText("配电箱多久检查一次");
        ((EditText) ask.findViewById(R.id.question_content)).setText("车间的配电箱");
        tap(ask.findViewById(R.id.release_btn));
        assertEquals("请选择版块", toast());

        tap(ask.findViewById(R.id.select_type));
        // The plate picker is a dialog. Row 0 with OK selects the first plate, shown by name here
        // and sent as s1 below.
        Dialog plates = ShadowDialog.getLatestDialog();
        tap(row(plates.findViewById(R.id.plate_recycler_view), 0));
        tap(plates.findViewById(R.id.ok_btn));
        assertEquals("安全生产", text(ask.getWindow().getDecorView(), R.id.textName));

        tap(ask.findViewById(R.id.select_score));
        Dialog reward = ShadowDialog.getLatestDialog();
        // The reward dialog shows "120" in its score field when it opens.
        assertEquals("120", text(reward.getWindow().getDecorView(), R.id.score));
        RecyclerView scores = reward.findViewById(R.id.score_recycler_view);
        // Score row 2 alone is refused until a day count is chosen. Day row 1 then completes the
        // pick, giving a score of 20 and a day count of 10 in the request below.
        tap(row(scores, 2));
        tap(reward.findViewById(R.id.ok_btn));
        assertEquals("请选择天数", toast());
        tap(row(reward.findViewById(R.id.days_recycler_view), 1));
        tap(reward.findViewById(R.id.ok_btn));
        assertEquals("悬赏积分:20", text(ask.getWindow().getDecorView(), R.id.score_tv));

        // EasyPhotos is handed a single known PNG, and the storage permissions are granted up
        // front, so the picker returns that photo without any prompt.
        File picture = ScreenHelper.faceImage();
        EasyPhotos.setAvailablePhotos(Collections.singletonList(
                new Photo(picture.getName(), Uri.fromFile(picture), picture.getPath(), 0, 32, 32, 0, picture.length(), 0, "image/png")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView photos = ask.findViewById(R.id.image_recyclerView);
        // The click goes to the first cell of the grid; the test then waits until the grid has two
        // cells, and the upload must have asked the server for a storage credential.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_photo).performClick();
        waitFor(() -> photos.getAdapter().getCount() == 2);
        assertFalse(server.requests("basics/cos/credential").isEmpty());

        tap(ask.findViewById(R.id.release_btn));
        JsonObject asked = last("learn/qaQuestion/add");
        assertEquals("配电箱多久检查一次", asked.get("name").getAsString());
        assertEquals("s1", asked.get("sectionId").getAsString());
        assertEquals(20, asked.get("score").getAsInt());
        assertEquals(10, asked.get("day").getAsInt());
        String url = asked.getAsJsonArray("qfList").get(0).getAsJsonObject().get("url").getAsString();
        // The uploaded photo's url points at the local server, which shows that the upload went
        // through it.
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        assertEquals("发布成功", toast());

        // 我的问题（待审核）读回服务端所存：名称、版块、悬赏
        MyQuestionActivity mine = open(MyQuestionActivity.class, new Intent());
        // Row 1 of the pending page is the new question, since the question already stored for the
        // user stays in row 0.
        View asked2 = row(((ViewPager) mine.findViewById(R.id.ParentViewPager)).getChildAt(0).findViewById(R.id.recyclerView), 1);
        assertEquals("配电箱多久检查一次", text(asked2, R.id.answer_title));
        assertEquals("安全生产", text(asked2, R.id.mSectionName));
        assertEquals("20", text(asked2, R.id.answer_score));
    }

    @Test
    public void myQuestionsAndMyAnswersOpenFromTheirMenuKeys() throws Exception {
        MyQuestionActivity questions = open(MyQuestionActivity.class, new Intent());
        // My questions opens on state "0", which lists the stored pending question.
        assertEquals("0", last("learn/qaQuestion/myList").get("state").getAsString());
        RecyclerView waiting = ((ViewPager) questions.findViewById(R.id.ParentViewPager)).getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals("有限空间作业要注意什么", text(row(waiting, 0), R.id.answer_title));
        // search_btn reveals the search bar, and image1 re-sends the list query with the typed
        // name.
        tap(questions.findViewById(R.id.search_btn));
        assertEquals(View.VISIBLE, questions.findViewById(R.id.search_layout).getVisibility());
        ((EditText) questions.findViewById(R.id.search)).setText("有限空间");
        tap(questions.findViewById(R.id.image1));
        assertEquals("有限空间", last("learn/qaQuestion/myList").get("name").getAsString());
        tap(row(waiting, 0));
        // Tapping a row opens the answer list for that question, passing its id as the "id" extra.
        assertEquals("q2", next(questions, MyAnswerListActivity.class).getIntent().getStringExtra("id"));

        // 回答一个问题（问题页"写回答"传来的 title、id），它就列在"我的回答"里
        AddAnswerActivity add = open(AddAnswerActivity.class, new Intent().putExtra("title", "如何正确使用灭火器").putExtra("id", "q1"));
        ((EditText) add.findViewById(R.id.question_content)).setText("先拔保险销再压把");
        tap(add.findViewById(R.id.release_btn));
        MeAnswerActivity answers = open(MeAnswerActivity.class, new Intent());
        RecyclerView list = answers.findViewById(R.id.recyclerView);
        // getDataSize counts only this user's answers, so the count is exactly the one just
        // written.
        assertEquals(1, ((MeAnswerAdapter) list.getAdapter()).getDataSize());
        assertEquals("如何正确使用灭火器", text(row(list, 0), R.id.title_name));
        tap(row(list, 0));
        AnswerDetailsActivity mine = next(answers, AnswerDetailsActivity.class);
        // 自己的回答：可编辑、删除，不能投票
        assertEquals(View.VISIBLE, mine.findViewById(R.id.edit_layout).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.yes_layout).getVisibility());
        assertEquals("先拔保险销再压把", text(mine.getWindow().getDecorView(), R.id.content));
        // Delete goes through a confirm dialog; the answer's own screen must then finish.
        tap(mine.findViewById(R.id.delete_btn));
        // 删除后页面重读这条回答，答复经主线程送到（如在手机上）：服务端答"回答不存在"，不崩
        List<Throwable> errors = new ArrayList<>();
        // Every error routed to RxJava is collected here, so an error that reached no subscriber
        // fails the empty-list check below.
        RxJavaPlugins.setErrorHandler(errors::add);
        // Only around the confirm tap are responses posted through the main looper. Afterwards the
        // main scheduler is set back to trampoline so the rest of the test runs synchronously.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        ScreenHelper.tap(confirmDialog(mine), "确定");
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        assertTrue(mine.isFinishing());
        assertEquals(Collections.emptyList(), errors);
        // A fresh my-answers screen reads zero answers, which shows the delete was stored.
        RecyclerView after = open(MeAnswerActivity.class, new Intent()).findViewById(R.id.recyclerView);
        assertEquals(0, ((MeAnswerAdapter) after.getAdapter()).getDataSize());
    }

    @Test
    public void aFailedPageOfTheAnswerCentreComesOnTheNextPull() throws Exception {
        // With 23 seeded questions plus the stored one, plate s1 holds 24 rows: a first page of 20
        // and a second page of 4.
        for (int i = 1; i <= 23; i++) {
            server.putJson("learn/qaQuestion", "{\"id\": \"p" + i + "\", \"name\": \"安全问题" + i
                    + "\", \"sectionId\": \"s1\", \"sectionName\": \"安全生产\", \"score\": 5, \"state\": 1, \"createUserSn\": \"U0002\"}");
        }
        AnswerCenterActivity centre = open(AnswerCenterActivity.class, new Intent());
        View page = ((ViewPager) centre.findViewById(R.id.ParentViewPager)).getChildAt(0);
        AnswerCenterAdapter shown = (AnswerCenterAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(20, shown.getDataSize());
        // The pull listener is private in XRefreshView, so reflection fetches it and the test
        // calls onLoadMore directly, as a pull-up would.
        Field f = XRefreshView.class.getDeclaredField("mListener");
        f.setAccessible(true);
        XRefreshView.XRefreshViewListener pull = (XRefreshView.XRefreshViewListener) f.get(page.findViewById(R.id.xRefreshView));

        // 第二页失败一次（那一刻服务端没有记录），再上拉时仍取第二页
        JsonArray rows = server.collection("learn/qaQuestion");
        server.clear("learn/qaQuestion");
        pull.onLoadMore(false);
        idle(1000);
        // The rows are restored before the second pull. That pull still asks for page 2, giving 20
        // + 4 = 24 rows.
        server.putJson("learn/qaQuestion", rows.toString());
        pull.onLoadMore(false);
        idle(1000);
        assertEquals(2, last("learn/qaQuestion/appList").get("current").getAsInt());
        assertEquals(24, shown.getDataSize());
    }

    @Test
    public void leavingMyQuestionSearchRightAfterScrollingToItsEndAsksForNoMore() throws Exception {
        // Twenty-one pending questions matching the search overflow the first page of 20, so
        // reaching the end would normally fetch page 2.
        for (int i = 1; i <= 21; i++) {
            server.putJson("learn/qaQuestion", "{\"id\": \"m" + i + "\", \"name\": \"配电箱检查" + i
                    + "\", \"sectionId\": \"s1\", \"sectionName\": \"安全生产\", \"score\": 5, \"state\": 0, \"createUserSn\": \"U0001\"}");
        }
        // A controller is used instead of open so that the test can drive pause, stop and destroy
        // itself.
        ActivityController<SearchMyProblemListActivity> screen = Robolectric.buildActivity(SearchMyProblemListActivity.class, new Intent()).setup();
        search(screen.get().findViewById(R.id.name_et), "配电箱");
        RecyclerView rows = screen.get().findViewById(R.id.mRecycleView);
        assertEquals(20, ((MyQuestionAdapter) rows.getAdapter()).getDataSize());

        // 滑到底，一秒后才取第二页；用户在这之前点了取消
        layout(screen.get().getWindow().getDecorView());
        rows.scrollBy(0, 100000);
        // Waiting 10 ms stays inside the one-second delay, so cancel and destroy happen before the
        // fetch would fire.
        idle(10);
        screen.get().findViewById(R.id.cancel_tv).performClick();
        screen.pause().stop().destroy();
        // Idling past the delay proves the destroyed screen sent nothing more; the only myList
        // request is the original search.
        idle(1000);
        assertEquals(1, server.requests("learn/qaQuestion/myList").size());
    }

    @Test
    public void anAdoptedAnswerOffersNoAdoptionWhenTheListReloads() throws Exception {
        // The same question and answer are used as in the adoption test, but here the list is not
        // reopened.
        MyAnswerListActivity mine = open(MyAnswerListActivity.class, new Intent().putExtra("id", "q2"));
        RecyclerView answers = mine.findViewById(R.id.answer_recycler_view);
        tap(row(answers, 0).findViewById(R.id.adopt_btn));
        ScreenHelper.tap(confirmDialog(mine), "确定");
        // Adoption hides the button in the current list at once, without reopening it.
        assertEquals(View.GONE, row(answers, 0).findViewById(R.id.adopt_btn).getVisibility());

        // 在回答详情里赞同，回到列表时它重读回答
        tap(row(answers, 0));
        AnswerDetailsActivity answer = next(mine, AnswerDetailsActivity.class);
        // Agreeing in the details screen makes the list reload its answers when it is shown again,
        // and the idle lets that reload finish.
        tap(answer.findViewById(R.id.yes_layout));
        idle(1000);
        View adopted = row(answers, 0);
        // The reloaded row must still reflect adoption: the label is visible and the adopt button
        // stays hidden.
        assertEquals(View.VISIBLE, adopted.findViewById(R.id.adopt_tv).getVisibility());
        assertEquals(View.GONE, adopted.findViewById(R.id.adopt_btn).getVisibility());
    }
}
