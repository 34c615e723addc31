package com.zalvivan.safetrain.ui.challenge;

import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.next;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.open;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.page;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.question;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.row;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.tap;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Integral.IntegralActivity;
import com.zalvivan.safetrain.ui.challenge.view.ChallengeAnsweringQuestionsActivity;
import com.zalvivan.safetrain.ui.selftest.PracticeScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StandInServer;

/**
 * 挑战答题：从积分页菜单打开，每题倒计时，答对进入下一题，答错或超时结束（可复活一次）。
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    static final String QUESTIONS = "learn/question/challengeQuestionList";
    static final String RESULT = "learn/integrationUserRecord/addChallenge";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PracticeScreens.start();
        server.clear(QUESTIONS).putJson(QUESTIONS, "{\"highestCount\":3,\"questions\":["
                + question("C1", 2, "发现火情首先应当？", "A", "A:报警", "B:围观") + ","
                + question("C2", 1, "安全帽可以代替防护面罩。", "B", "A:正确", "B:错误") + ","
                + question("C3", 1, "受限空间作业需要监护人。", "A", "A:正确", "B:错误") + "]}");
    }

    private ChallengeAnsweringQuestionsActivity openFromPointsMenu() {
        String rules = "learn/integrationUserRecord/learningNew";
        server.clear(rules).putJson(rules, "{\"dayScoreLimit\":30,\"integrationRuleNewList\":"
                + "[{\"type\":11,\"name\":\"挑战答题\",\"comment\":\"答对3题得分\",\"score\":0,\"limitScore\":5}]}");
        IntegralActivity points = open(IntegralActivity.class, new Intent());
        tap(row(points.getWindow().getDecorView(), R.id.internal_recyclerView, 0).findViewById(R.id.go_see));
        return next(points, ChallengeAnsweringQuestionsActivity.class);
    }

    private static void pickAndWait(View page, int option) {
        tap(row(page, R.id.mRecycleView, option));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void aRightAnswerMovesOnAndAWrongOneEndsTheChallengeWithItsCount() {
        ChallengeAnsweringQuestionsActivity challenge = openFromPointsMenu();
        View decor = challenge.getWindow().getDecorView();
        assertEquals("发现火情首先应当？", text(page(challenge, 0), R.id.mQuestionTitle));

        pickAndWait(page(challenge, 0), 0);
        ViewPager pager = challenge.findViewById(R.id.viewPagerExam);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("20s", text(decor, R.id.CountDownView));

        pickAndWait(page(challenge, 1), 0);
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("1", text(over.getWindow().getDecorView(), R.id.yes_count));
        tap(over.findViewById(R.id.end_btn));

        StandInServer.Request sent = server.requests(RESULT).get(0);
        assertEquals(11, sent.params.get("type").getAsInt());
        assertEquals(1, sent.params.get("correctNum").getAsInt());
        assertTrue(challenge.isFinishing());
    }

    @Test
    public void runningOutOfTimeOffersOneRevivalAfterWhichAWrongAnswerPostsTheRound() {
        ChallengeAnsweringQuestionsActivity challenge = openFromPointsMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("0", text(over.getWindow().getDecorView(), R.id.yes_count));

        tap(over.findViewById(R.id.resurrection_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, ((ViewPager) challenge.findViewById(R.id.viewPagerExam)).getCurrentItem());
        assertEquals("20s", text(challenge.getWindow().getDecorView(), R.id.CountDownView));

        pickAndWait(page(challenge, 1), 0);
        assertEquals(0, server.requests(RESULT).get(0).params.get("correctNum").getAsInt());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("历史最高答对3题", text(result.getWindow().getDecorView(), R.id.history_count));
        assertEquals("继续加油哦~", text(result.getWindow().getDecorView(), R.id.history_tv));
    }
}
