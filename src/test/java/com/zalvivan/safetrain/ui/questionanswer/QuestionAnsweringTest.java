package com.zalvivan.safetrain.ui.questionanswer;

import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.dailtest.DailyTestActivity;
import com.zalvivan.safetrain.ui.questionanswer.view.MyGradesActivity;
import com.zalvivan.safetrain.ui.questionanswer.view.QuestionAnsweringDetailActivity;
import com.zalvivan.safetrain.ui.questionanswer.view.QuestionAnsweringListActivity;
import com.zalvivan.safetrain.ui.questionanswer.view.QuestionAnsweringRankActivity;
import com.zalvivan.safetrain.ui.questionanswer.view.SearchQuestionAnsweringListActivity;
import com.zalvivan.safetrain.ui.selftest.event.SelfTestEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import androidx.viewpager.widget.ViewPager;
import com.zalvivan.safetrain.ui.selftest.PracticeScreens;

import server.StandInServer;

/**
 * 答题活动：首页“答题活动”打开的活动列表与搜索、活动详情（开始答题）、排行榜、我的成绩。
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnsweringTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server comes up before login so the login has something to answer it; freshEventBus
        // runs for every test so the sticky SelfTestEvent checked below comes from this run.
        server = TestServer.start();
        freshEventBus();
        TestServer.login();
    }

    /** 首页“答题活动”所开的界面（WorkHomeActivity 按名称打开） */
    private static QuestionAnsweringListActivity openList() {
        // Opened directly rather than through the home page, so each test starts at the list with
        // nothing before it.
        return open(QuestionAnsweringListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionAnsweringListActivity.class));
    }

    private static QuestionAnsweringDetailActivity openActivity(QuestionAnsweringListActivity list, int position) {
        // Clicking a row makes the list start the detail screen, which next then opens from the
        // intent the list started.
        click(row((RecyclerView) list.findViewById(R.id.mRecycleView), position));
        return next(list, QuestionAnsweringDetailActivity.class);
    }

    /**
     * A missing id or a view that is not a TextView fails the test with an exception rather than
     * returning text.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void anActivityIsJoinedFromTheListIntoTheTimedTest() throws Exception {
        QuestionAnsweringListActivity list = openList();
        assertEquals("答题活动", text(list.getWindow().getDecorView(), R.id.title));
        RecyclerView activities = list.findViewById(R.id.mRecycleView);
        assertEquals(2, activities.getAdapter().getItemCount());
        // The list shows the period with dashes, while the detail screen below shows the same
        // range with dots.
        assertEquals("2024-06-01 ~ 2099-06-30", text(row(activities, 0), R.id.time));

        QuestionAnsweringDetailActivity detail = openActivity(list, 0);
        View root = detail.getWindow().getDecorView();
        assertEquals("安全生产月答题", text(root, R.id.activity_name));
        assertEquals("2024.06.01 ~ 2099.06.30", text(root, R.id.activity_time));
        assertEquals("安全生产月知识答题，每题10分，按得分和用时排名。", text(root, R.id.activity_content));

        click(detail.findViewById(R.id.start_btn));
        // The activity id and questionMethod are read from the request's query map; the ranking
        // test below reads answerId from params instead.
        StandInServer.Request asked = server.requests("learn/onlineAnswerQuestion/list").get(0);
        assertEquals("A1", asked.query.get("answerId"));
        assertEquals("1", asked.query.get("questionMethod"));
        // The detail screen starts DailyTestActivity in answering mode with the activity id; the
        // questions are checked next in the sticky SelfTestEvent.
        Intent test = shadowOf(detail).getNextStartedActivity();
        assertEquals(DailyTestActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getBooleanExtra("is_answering", false));
        assertEquals("A1", test.getStringExtra("id"));
        SelfTestEvent questions = EventBus.getDefault().getStickyEvent(SelfTestEvent.class);
        // Three questions at 10 points each make 30 the highest score for A1.
        assertEquals(3, questions.getBasePracticeBeanList().size());

        // 三题全对后交卷：服务端记下这次作答，排行榜按得分（每题10分）和用时排出我在第一
        DailyTestActivity answering = PracticeScreens.open(DailyTestActivity.class, test);
        for (int i = 0; i < 3; i++) {
            ((ViewPager) answering.findViewById(R.id.viewPagerExam)).setCurrentItem(i);
            View page = PracticeScreens.page(answering, i);
            com.zalvivan.safetrain.ui.Integral.IntegralTest.allowClicks();
            // Option 1 on the first page and option 0 on the other two; per the comment above
            // these are the right choices for all three.
            PracticeScreens.answer(page, i == 0 ? 1 : 0, R.id.ok_btn);
        }
        com.zalvivan.safetrain.ui.Integral.IntegralTest.allowClicks();
        PracticeScreens.tap(answering.findViewById(R.id.submit_btn));
        // right counts the correct answers: all 3, which the ranking then shows as 30 points.
        assertEquals(3, server.requests("learn/onlineAnswerUserRecord/add").get(0).params.get("right").getAsInt());
        answering.finish();

        // the screen's own double-tap guard reads the wall clock: the last tap (开始答题) was long ago
        java.lang.reflect.Field last = com.zalvivan.safetrain.base.BaseActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(detail, 0);
        click(detail.findViewById(R.id.rank_btn));
        QuestionAnsweringRankActivity ranking = next(detail, QuestionAnsweringRankActivity.class);
        View mine = ranking.findViewById(R.id.my_rank_layout);
        // 张安全, the logged-in user, leads with 30 points, so my row reads 1 and row 0 of the list
        // is my own name.
        assertEquals("1", text(mine, R.id.my_rank));
        assertEquals("30", text(mine, R.id.my_score));
        RecyclerView rows = ranking.findViewById(R.id.rank_RecyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("张安全", text(row(rows, 0), R.id.my_name));
        assertEquals("王安监", text(row(rows, 1), R.id.my_name));
        assertEquals("周违章", text(row(rows, 2), R.id.my_name));
    }

    @Test
    public void anEndedActivityCannotBeStarted() {
        // Row 1 is A2, whose period is over: the start text changes and the button is disabled, so
        // no test can begin.
        QuestionAnsweringDetailActivity detail = openActivity(openList(), 1);

        assertEquals("活动结束", text(detail.getWindow().getDecorView(), R.id.start_tv));
        assertFalse(detail.findViewById(R.id.start_btn).isEnabled());
    }

    @Test
    public void theRankingShowsMyPlaceAndLeadsToMyGrades() {
        // 消防知识竞答：我与周违章都答对两题（20分），他用时更短
        QuestionAnsweringDetailActivity detail = openActivity(openList(), 1);
        click(detail.findViewById(R.id.rank_btn));
        QuestionAnsweringRankActivity ranking = next(detail, QuestionAnsweringRankActivity.class);

        // Row 1 is activity A2, so its id is the one the ranking asks for.
        assertEquals("A2", server.requests("learn/onlineAnswer/ranking").get(0).params.get("answerId").getAsString());
        View mine = ranking.findViewById(R.id.my_rank_layout);
        assertEquals("2", text(mine, R.id.my_rank));
        assertEquals("20", text(mine, R.id.my_score));
        RecyclerView rows = ranking.findViewById(R.id.rank_RecyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        // 前三名显示奖牌底图上的名次
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.rank_bg).getVisibility());
        assertEquals("周违章", text(row(rows, 0), R.id.my_name));

        click(mine);
        MyGradesActivity grades = next(ranking, MyGradesActivity.class);
        View root = grades.getWindow().getDecorView();
        assertEquals("我的成绩", text(root, R.id.title));
        assertEquals("安全管理部", text(root, R.id.department_tv));
        assertEquals("20", text(root, R.id.grades_tv));
        assertEquals("2", text(root, R.id.yes_count_tv));
        // The score of 20 comes from two correct answers at 10 points each, matching the ranking
        // above.
        assertEquals("01:05", text(root, R.id.time_tv));
    }

    @Test
    public void searchSendsTheTypedName() {
        QuestionAnsweringListActivity list = openList();
        click(list.findViewById(R.id.mSearchButton));
        SearchQuestionAnsweringListActivity search = next(list, SearchQuestionAnsweringListActivity.class);
        EditText name = search.findViewById(R.id.name_et);
        name.setText("消防");
        // The search runs from the keyboard's search action on the text field; idle(1000) gives it
        // time before the recorded requests are read.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);

        List<StandInServer.Request> sent = server.requests("learn/onlineAnswer/pageApp");
        // The last pageApp request is the one checked, since earlier ones may come from loading
        // the unfiltered list.
        assertEquals("消防", sent.get(sent.size() - 1).params.get("name").getAsString());
        RecyclerView found = search.findViewById(R.id.mRecycleView);
        assertEquals(1, found.getAdapter().getItemCount());
        click(row(found, 0));
        // The only hit is A2 (消防知识竞答), and its row starts a screen carrying that id.
        assertEquals("A2", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void withoutMyRecordTheRankRowOpensNothing() {
        // 安全生产月答题我还没有答过
        QuestionAnsweringDetailActivity detail = openActivity(openList(), 0);
        click(detail.findViewById(R.id.rank_btn));
        QuestionAnsweringRankActivity ranking = next(detail, QuestionAnsweringRankActivity.class);

        // With no record of mine in A1, tapping my rank row must start no screen at all.
        click(ranking.findViewById(R.id.my_rank_layout));
        assertNull(shadowOf(ranking).getNextStartedActivity());
    }
}
