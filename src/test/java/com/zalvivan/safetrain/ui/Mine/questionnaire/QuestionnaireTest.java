package com.zalvivan.safetrain.ui.Mine.questionnaire;

import static com.zalvivan.safetrain.ui.Home.WorkHomeActivityTest.openHome;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.layout;
import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.toast;
import static com.zalvivan.safetrain.ui.laws.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.ui.Home.WorkHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Questionnaires and votes, from their home menu tiles: answering and submitting, and the results
 * with the people behind an option.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        freshEventBus();
        TestServer.login();
        server.putJson("learn/userCommonModule", "[{\"id\":6,\"moduleKey\":\"my_questionnaire\",\"moduleName\":\"我的问卷\",\"type\":\"5\"},"
                + "{\"id\":7,\"moduleKey\":\"my_vote\",\"moduleName\":\"我的投票\",\"type\":\"5\"}]");
    }

    /** Taps the home tile with this label and opens the list it starts. */
    private QuestionnaireListActivity openList(String tile) {
        WorkHomeActivity home = openHome(1920);
        click(com.zalvivan.safetrain.ui.Home.WorkHomeActivityTest.tile(home.getWindow().getDecorView(), tile));
        return next(home, QuestionnaireListActivity.class);
    }

    /** The whole row (the item view) of the TextView showing this text. */
    private static View rowOf(Activity screen, String text) {
        layout(screen.getWindow().getDecorView());
        View view = withText(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** BaseActivity.isFastClick ignores a tap within 500 ms of the last one (real time); clear it. */
    private static void allowSecondTap(BaseActivity screen) throws Exception {
        Field last = BaseActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(screen, 0L);
    }

    @Test
    public void aQuestionnaireIsAnsweredAndSubmitted() throws Exception {
        server.putJson("learn/qnQuestionnaire", "{\"id\":7,\"title\":\"安全文化调查\",\"questionCount\":\"1\",\"state\":1,"
                + "\"submitState\":0,\"type\":\"1\"}");
        server.putJson("learn/qnQuestionnaire/detail", "{\"id\":7,\"introduction\":\"请如实填写\",\"questionList\":[{"
                + "\"questionnaireId\":\"7\",\"subject\":\"是否参加过消防演练\",\"type\":1,\"optionList\":["
                + "{\"questionId\":\"31\",\"option\":\"参加过\",\"type\":0},{\"questionId\":\"31\",\"option\":\"没有\",\"type\":0}]}]}");
        QuestionnaireListActivity list = openList("我的问卷");
        assertEquals("1", server.requests("learn/qnQuestionnaire/appList").get(0).params.get("type").getAsString());
        RecyclerView rows = list.findViewById(R.id.questionnaire_recyclerView);
        assertEquals("安全文化调查", ((TextView) row(rows, 0).findViewById(R.id.title)).getText().toString());

        click(row(rows, 0));
        QuestionnaireDetailActivity detail = next(list, QuestionnaireDetailActivity.class);
        assertEquals("7", server.requests("learn/qnQuestionnaire/detail").get(0).params.get("id").getAsString());
        assertEquals("请如实填写", ((TextView) detail.findViewById(R.id.description)).getText().toString());

        click(detail.findViewById(R.id.questionnaire_submit));
        assertEquals("请全部做完在提交", toast());
        assertTrue(server.requests("learn/qnAnswer/add").isEmpty());

        click(rowOf(detail, "参加过"));
        allowSecondTap(detail);
        click(detail.findViewById(R.id.questionnaire_submit));
        String answer = server.requests("learn/qnAnswer/add").get(0).body;
        assertTrue(answer, answer.contains("\"questionId\":\"31\"") && answer.contains("\"value\":\"1\"")
                && answer.contains("\"userSn\":\"U0001\""));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aFinishedVoteShowsItsResultsAndAnOptionShowsWhoChoseIt() {
        server.putJson("learn/qnQuestionnaire", "{\"id\":8,\"title\":\"最佳班组评选\",\"questionCount\":\"1\",\"state\":8,"
                + "\"submitState\":1,\"type\":\"2\"}");
        server.putJson("learn/qnQuestionnaire/appDetail", "{\"id\":8,\"introduction\":\"投票结果\",\"questionList\":[{"
                + "\"subject\":\"最佳班组\",\"type\":1,\"optionList\":["
                + "{\"questionId\":\"41\",\"option\":\"一班\",\"type\":0,\"allCount\":3,\"selectedCount\":2,\"isSelect\":true},"
                + "{\"questionId\":\"41\",\"option\":\"二班\",\"type\":0,\"allCount\":3,\"selectedCount\":1,\"isSelect\":false}]}]}");
        server.putJson("learn/qnOption", "[{\"id\":\"41\",\"value\":\"1\",\"userName\":\"张安全\",\"textValue\":\"\"},"
                + "{\"id\":\"41\",\"value\":\"2\",\"userName\":\"李四\",\"textValue\":\"\"}]");
        QuestionnaireListActivity list = openList("我的投票");
        assertEquals("2", server.requests("learn/qnQuestionnaire/appList").get(0).params.get("type").getAsString());

        click(row(list.findViewById(R.id.questionnaire_recyclerView), 0));
        QuestionnaireDetailResultActivity result = next(list, QuestionnaireDetailResultActivity.class);
        View first = rowOf(result, "一班");
        assertEquals("2", ((TextView) first.findViewById(R.id.number)).getText().toString());

        click(first);
        OptionDetailsActivity people = next(result, OptionDetailsActivity.class);
        StandInServer.Request asked = server.requests("learn/qnOption/detail").get(0);
        assertEquals("41", asked.params.get("id").getAsString());
        assertEquals("1", asked.params.get("value").getAsString());
        RecyclerView names = people.findViewById(R.id.RecyclerView);
        assertEquals(1, names.getAdapter().getItemCount());
        assertEquals("张安全", ((TextView) row(names, 0).findViewById(R.id.user_name)).getText().toString());
    }
}
