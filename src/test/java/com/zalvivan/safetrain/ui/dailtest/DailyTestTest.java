/*
 * Drives the daily test screen under Robolectric against a server that PracticeScreens starts and
 * setUp seeds with two questions for the daily-test endpoint. One test reaches the screen from the
 * points page and checks four things: the answers, the ids sent on submission, the result dialog,
 * and the records the server stores afterwards. The other two tests open the screen directly,
 * after posting their questions as a sticky EventBus event, to cover the timed answering branch
 * and the back-button dialog.
 */
package com.zalvivan.safetrain.ui.dailtest;

import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.answer;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.dialog;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.next;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.open;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.page;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.question;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.row;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.tap;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Integral.IntegralActivity;
import com.zalvivan.safetrain.ui.dailtest.dialog.DailyTestDialog;
import com.zalvivan.safetrain.ui.selftest.PracticeScreens;
import com.zalvivan.safetrain.ui.selftest.dialog.DismissDialog;
import com.zalvivan.safetrain.ui.selftest.event.SelfTestEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.StandInServer;

/**
 * 每日一测：从积分页菜单打开，逐题作答、交卷、看成绩；以及答题活动（计时）分支。
 */
@RunWith(RobolectricTestRunner.class)
// The click guards read System.currentTimeMillis(); instrumented app classes read Robolectric's
// clock, which tap() moves past them (the wall clock hardly moves between taps).
@Config(instrumentedPackages = "com.zalvivan.safetrain")
public class DailyTestTest {

    static final String DAILY = "learn/exercise/dailyTest";
    static final String END = "learn/exercise/dailyTestEnd";
    /**
     * Q1 is a question whose type 2 the test expects to show as 单选题 and whose right answer is A,
     * so tapping option 0 answers it correctly; Q2 (type 1, shown as 判断题) expects B, so option 0
     * answers it wrongly.
     */
    static final String Q1 = question("Q1", 2, "灭火器压力表指针在哪个区域表示正常？", "A", "A:绿区", "B:红区");
    static final String Q2 = question("Q2", 1, "可以用湿手触摸电器开关。", "B", "A:正确", "B:错误");

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PracticeScreens.start();
        // The first test relies on page 0 holding Q1 and page 1 holding Q2, which is the order
        // these calls add them in.
        server.clear(DAILY).putJson(DAILY, Q1).putJson(DAILY, Q2);
    }

    /**
     * Returns the last record of the array, the one appended most recently; an empty array makes
     * get(-1) throw IndexOutOfBoundsException.
     */
    static com.google.gson.JsonObject lastOf(com.google.gson.JsonArray records) {
        return records.get(records.size() - 1).getAsJsonObject();
    }

    /** What the callers post before they open the test (QuestionAnsweringDetailActivity, IntegralActivity). */
    static void postQuestions(String... questions) {
        // Joins the question strings with commas inside brackets to form one JSON array, then
        // parses it through a TypeToken, because a generic List type cannot be passed to Gson as a
        // plain class.
        List<BasePracticeBean> list = new Gson().fromJson("[" + String.join(",", questions) + "]",
                new TypeToken<List<BasePracticeBean>>() {
                }.getType());
        // A sticky post stays on the bus, so a subscriber that registers later, such as a screen
        // opened after this call, still receives the list.
        EventBus.getDefault().postSticky(new SelfTestEvent(list, false));
    }

    @Test
    public void pointsMenuOpensTheDailyTestWhichIsAnsweredSubmittedAndScored() {
        String rules = "learn/integrationUserRecord/learningNew";
        // The rules response holds a single rule, so the points list has one row and row 0 is the
        // one tapped below.
        server.clear(rules).putJson(rules, "{\"dayScoreLimit\":30,\"integrationRuleNewList\":"
                + "[{\"type\":1,\"name\":\"每日一测\",\"comment\":\"每日答题\",\"score\":-1,\"limitScore\":5}]}");
        IntegralActivity points = open(IntegralActivity.class, new Intent());
        tap(row(points.getWindow().getDecorView(), R.id.internal_recyclerView, 0).findViewById(R.id.go_see));

        DailyTestActivity test = next(points, DailyTestActivity.class);
        assertEquals("每日一测", text(test.getWindow().getDecorView(), R.id.title));
        View first = page(test, 0);
        assertEquals("灭火器压力表指针在哪个区域表示正常？", text(first, R.id.mQuestionTitle));
        assertEquals("单选题", text(first, R.id.mQuestionType));
        // Option 0 is A, Q1's right answer; once it is taken the test expects the page's ok_btn to
        // be gone.
        answer(first, 0, R.id.ok_btn);
        assertEquals(View.GONE, first.findViewById(R.id.ok_btn).getVisibility());

        ((ViewPager) test.findViewById(R.id.viewPagerExam)).setCurrentItem(1);
        View second = page(test, 1);
        assertEquals("判断题", text(second, R.id.mQuestionType));
        // Option 0 is A, but Q2 expects B, so this wrong answer is what makes the analysis layout
        // show.
        answer(second, 0, R.id.ok_btn);
        // 答错显示解析，最后一题答完出现交卷
        assertEquals(View.VISIBLE, second.findViewById(R.id.mAnalysisLayout).getVisibility());
        View submit = test.findViewById(R.id.submit_btn);
        assertEquals(View.VISIBLE, submit.getVisibility());
        tap(submit);

        // With Q1 right and Q2 wrong, the submission sends one list of correct ids and one list of
        // error ids.
        StandInServer.Request sent = server.requests(END).get(0);
        assertEquals("[\"Q1\"]", sent.params.get("correctIds").toString());
        assertEquals("[\"Q2\"]", sent.params.get("errorIds").toString());
        View result = dialog(test, DailyTestDialog.class).getView();
        assertEquals("1", text(result, R.id.tv_correct_number));
        assertEquals("1", text(result, R.id.tv_error_number));
        // One right answer out of two gives 1 / 2 = 50%.
        assertEquals("50%", text(result, R.id.tv_accuracy));
        // 积分按规则（每答对一题 1 分）算出，记入用户的积分记录；答错的题进了错题本
        assertEquals("+1", text(result, R.id.tv_score));
        // The award is checked in the server's stored records as well as on screen: score 1 for
        // the one right answer, type 5, user U0001.
        com.google.gson.JsonObject award = lastOf(server.collection("learn/integrationUserRecord"));
        assertEquals("U0001", award.get("userSn").getAsString());
        assertEquals(1, award.get("score").getAsInt());
        assertEquals(5, award.get("type").getAsInt());
        assertEquals("可以用湿手触摸电器开关。", lastOf(server.collection("learn/userErrorQuestion")).get("content").getAsString());
        // Tapping cancel_bt on the result dialog is what finishes the screen.
        tap(result.findViewById(R.id.cancel_bt));
        assertTrue(test.isFinishing());
    }

    @Test
    public void answeringActivitySendsItsCountsAndElapsedSecondsInsteadOfTheDailyResult() {
        // Only Q1 is posted, so one correct answer on page 0 is enough to reach the submit button.
        postQuestions(Q1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyTestActivity.class);
        // Setting is_answering together with an id switches the screen to the timed branch; the id
        // returns to the server as answerId.
        intent.putExtra("is_answering", true);
        intent.putExtra("id", "ACT9");
        DailyTestActivity test = open(DailyTestActivity.class, intent);
        assertEquals(View.VISIBLE, test.findViewById(R.id.time_img).getVisibility());

        answer(page(test, 0), 0, R.id.ok_btn);
        tap(test.findViewById(R.id.submit_btn));

        // In this branch nothing reaches the daily-test end endpoint. The counts go to the
        // online-answer record instead, and duration is only checked for presence because its
        // value depends on elapsed time.
        assertTrue(server.requests(END).isEmpty());
        StandInServer.Request sent = server.requests("learn/onlineAnswerUserRecord/add").get(0);
        assertEquals("ACT9", sent.params.get("answerId").getAsString());
        assertEquals(1, sent.params.get("right").getAsInt());
        assertEquals(0, sent.params.get("error").getAsInt());
        assertTrue(sent.params.has("duration"));
    }

    @Test
    public void backAsksBeforeLeavingAndContinueKeepsTheTestOpen() {
        postQuestions(Q1);
        DailyTestActivity test = open(DailyTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DailyTestActivity.class));

        // The first back press shows DismissDialog instead of closing. btn_ok leaves the screen
        // open; a second back press followed by btn_cancel finishes it.
        test.onBackPressed();
        View ask = dialog(test, DismissDialog.class).getView();
        tap(ask.findViewById(R.id.btn_ok));
        assertFalse(test.isFinishing());
        test.onBackPressed();
        tap(dialog(test, DismissDialog.class).getView().findViewById(R.id.btn_cancel));
        assertTrue(test.isFinishing());
    }
}
