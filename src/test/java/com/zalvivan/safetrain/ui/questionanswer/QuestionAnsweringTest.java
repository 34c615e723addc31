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

import server.StandInServer;

/**
 * 答题活动（P16）：首页“答题活动”打开的活动列表与搜索、活动详情（开始答题）、排行榜、我的成绩。
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnsweringTest {

    static final String ACTIVITIES = "learn/onlineAnswer";

    private StandInServer server;

    static String activity(String id, String name, int canAnswer) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"content\":\"安全月知识答题\",\"startTime\":\"2024-06-01\","
                + "\"endTime\":\"2024-06-30\",\"questionMethod\":1,\"canAnswer\":" + canAnswer + "}";
    }

    static String rank(int rowNum, String name, int score) {
        return "{\"answerId\":\"A1\",\"rowNum\":" + rowNum + ",\"userName\":\"" + name + "\",\"score\":" + score
                + ",\"right\":9,\"error\":1,\"showTime\":\"00:05:12\",\"departmentName\":\"安全管理部\",\"number\":\"13800000000\"}";
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        freshEventBus();
        TestServer.login();
        server.putJson(ACTIVITIES, "[" + activity("A1", "安全生产月答题", 1) + "," + activity("A2", "消防知识竞答", 3) + "]");
        server.putJson("learn/onlineAnswerQuestion", "{\"answerId\":\"A1\",\"questionMethod\":1,\"id\":\"Q1\",\"type\":2,"
                + "\"content\":\"灭火器压力表指针在哪个区域表示正常？\",\"rightChoice\":\"A\","
                + "\"questionOptions\":[{\"optionName\":\"A\",\"content\":\"绿区\"},{\"optionName\":\"B\",\"content\":\"红区\"}]}");
        server.putJson("learn/onlineAnswer/ranking", "[" + rank(1, "李四", 100) + "," + rank(2, "王五", 95) + "," + rank(3, "张安全", 90) + "]");
        server.putJson("learn/onlineAnswerUserRecord", rank(3, "张安全", 90));
    }

    /** 首页“答题活动”所开的界面（WorkHomeActivity 按名称打开） */
    private static QuestionAnsweringListActivity openList() {
        return open(QuestionAnsweringListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionAnsweringListActivity.class));
    }

    private static QuestionAnsweringDetailActivity openActivity(QuestionAnsweringListActivity list, int position) {
        click(row((RecyclerView) list.findViewById(R.id.mRecycleView), position));
        return next(list, QuestionAnsweringDetailActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void anActivityIsJoinedFromTheListIntoTheTimedTest() {
        QuestionAnsweringListActivity list = openList();
        assertEquals("答题活动", text(list.getWindow().getDecorView(), R.id.title));
        RecyclerView activities = list.findViewById(R.id.mRecycleView);
        assertEquals(2, activities.getAdapter().getItemCount());
        assertEquals("2024-06-01 ~ 2024-06-30", text(row(activities, 0), R.id.time));

        QuestionAnsweringDetailActivity detail = openActivity(list, 0);
        View root = detail.getWindow().getDecorView();
        assertEquals("安全生产月答题", text(root, R.id.activity_name));
        assertEquals("2024.06.01 ~ 2024.06.30", text(root, R.id.activity_time));
        assertEquals("安全月知识答题", text(root, R.id.activity_content));

        click(detail.findViewById(R.id.start_btn));
        StandInServer.Request asked = server.requests("learn/onlineAnswerQuestion/list").get(0);
        assertEquals("A1", asked.query.get("answerId"));
        assertEquals("1", asked.query.get("questionMethod"));
        Intent test = shadowOf(detail).getNextStartedActivity();
        assertEquals(DailyTestActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getBooleanExtra("is_answering", false));
        assertEquals("A1", test.getStringExtra("id"));
        SelfTestEvent questions = EventBus.getDefault().getStickyEvent(SelfTestEvent.class);
        assertEquals(1, questions.getBasePracticeBeanList().size());
    }

    @Test
    public void anEndedActivityCannotBeStarted() {
        QuestionAnsweringDetailActivity detail = openActivity(openList(), 1);

        assertEquals("活动结束", text(detail.getWindow().getDecorView(), R.id.start_tv));
        assertFalse(detail.findViewById(R.id.start_btn).isEnabled());
    }

    @Test
    public void theRankingShowsMyPlaceAndLeadsToMyGrades() {
        QuestionAnsweringDetailActivity detail = openActivity(openList(), 0);
        click(detail.findViewById(R.id.rank_btn));
        QuestionAnsweringRankActivity ranking = next(detail, QuestionAnsweringRankActivity.class);

        assertEquals("A1", server.requests("learn/onlineAnswer/ranking").get(0).params.get("answerId").getAsString());
        View mine = ranking.findViewById(R.id.my_rank_layout);
        assertEquals("3", text(mine, R.id.my_rank));
        assertEquals("90", text(mine, R.id.my_score));
        RecyclerView rows = ranking.findViewById(R.id.rank_RecyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        // 前三名显示奖牌底图上的名次
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.rank_bg).getVisibility());
        assertEquals("李四", text(row(rows, 0), R.id.my_name));

        click(mine);
        MyGradesActivity grades = next(ranking, MyGradesActivity.class);
        View root = grades.getWindow().getDecorView();
        assertEquals("我的成绩", text(root, R.id.title));
        assertEquals("安全管理部", text(root, R.id.department_tv));
        assertEquals("90", text(root, R.id.grades_tv));
        assertEquals("9", text(root, R.id.yes_count_tv));
        assertEquals("00:05:12", text(root, R.id.time_tv));
    }

    @Test
    public void searchSendsTheTypedName() {
        QuestionAnsweringListActivity list = openList();
        click(list.findViewById(R.id.mSearchButton));
        SearchQuestionAnsweringListActivity search = next(list, SearchQuestionAnsweringListActivity.class);
        EditText name = search.findViewById(R.id.name_et);
        name.setText("消防");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);

        List<StandInServer.Request> sent = server.requests("learn/onlineAnswer/pageApp");
        assertEquals("消防", sent.get(sent.size() - 1).params.get("name").getAsString());
        RecyclerView found = search.findViewById(R.id.mRecycleView);
        assertEquals(1, found.getAdapter().getItemCount());
        click(row(found, 0));
        assertEquals("A2", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void withoutMyRecordTheRankRowOpensNothing() {
        server.clear("learn/onlineAnswerUserRecord");
        QuestionAnsweringDetailActivity detail = openActivity(openList(), 0);
        click(detail.findViewById(R.id.rank_btn));
        QuestionAnsweringRankActivity ranking = next(detail, QuestionAnsweringRankActivity.class);

        click(ranking.findViewById(R.id.my_rank_layout));
        assertNull(shadowOf(ranking).getNextStartedActivity());
    }
}
