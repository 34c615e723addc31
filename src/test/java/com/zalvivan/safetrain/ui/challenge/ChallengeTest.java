/*
 * Plays the challenge quiz under Robolectric against the server from PracticeScreens.start. The
 * quiz is reached from the home menu tile or from the challenge rule on the points screen. Each
 * answer is a tap on an option row followed by a 200 ms idle. Tests then read the pager position,
 * the countdown text and the end dialog's counts, plus the result request and records on the
 * server. Cases covered: a wrong answer ending the run, a timeout followed by the one revival, and
 * a three-correct run that earns points.
 */
package com.zalvivan.safetrain.ui.challenge;

import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.next;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.open;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.page;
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

    /**
     * Path the end of a round posts to. Tests check its type and correctNum params.
     */
    static final String RESULT = "learn/integrationUserRecord/addChallenge";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PracticeScreens.start();
    }

    /** The 挑战答题 tile of the home menu. */
    private ChallengeAnsweringQuestionsActivity openFromHomeMenu() {
        return next(PracticeScreens.tapHomeTile("挑战答题"), ChallengeAnsweringQuestionsActivity.class);
    }

    private ChallengeAnsweringQuestionsActivity openFromPointsMenu() {
        // Replaces the point rules with a single type-11 rule named 挑战答题, so row 0 of the points
        // list is that rule and its go_see button opens the challenge. Type 11 is also the type
        // the round's result carries.
        String rules = "learn/integrationUserRecord/learningNew";
        server.clear(rules).putJson(rules, "{\"dayScoreLimit\":30,\"integrationRuleNewList\":"
                + "[{\"type\":11,\"name\":\"挑战答题\",\"comment\":\"答对3题得分\",\"score\":0,\"limitScore\":5}]}");
        IntegralActivity points = open(IntegralActivity.class, new Intent());
        tap(row(points.getWindow().getDecorView(), R.id.internal_recyclerView, 0).findViewById(R.id.go_see));
        return next(points, ChallengeAnsweringQuestionsActivity.class);
    }

    /**
     * The 200 ms idle runs what the tap posted to the main looper, either moving to the next page
     * or showing the end dialog, before the test reads the screen.
     */
    private static void pickAndWait(View page, int option) {
        tap(row(page, R.id.mRecycleView, option));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void aRightAnswerMovesOnAndAWrongOneEndsTheChallengeWithItsCount() {
        ChallengeAnsweringQuestionsActivity challenge = openFromHomeMenu();
        View decor = challenge.getWindow().getDecorView();
        // 题目取自题库中的单选题和判断题
        assertEquals("进入受限空间前应先做什么？", text(page(challenge, 0), R.id.mQuestionTitle));

        // Option 0 is right for the first question: the pager moves to item 1 and the countdown
        // shows 20s again.
        pickAndWait(page(challenge, 0), 0);
        ViewPager pager = challenge.findViewById(R.id.viewPagerExam);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("20s", text(decor, R.id.CountDownView));

        // Option 1 is wrong for the second question, so the end dialog shows 1 correct.
        pickAndWait(page(challenge, 1), 1);
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("1", text(over.getWindow().getDecorView(), R.id.yes_count));
        // The end button posts the round with type 11 and correctNum 1, and then closes the
        // screen.
        tap(over.findViewById(R.id.end_btn));

        StandInServer.Request sent = server.requests(RESULT).get(0);
        assertEquals(11, sent.params.get("type").getAsInt());
        assertEquals(1, sent.params.get("correctNum").getAsInt());
        assertTrue(challenge.isFinishing());
    }

    @Test
    public void runningOutOfTimeOffersOneRevivalAfterWhichAWrongAnswerPostsTheRound() {
        ChallengeAnsweringQuestionsActivity challenge = openFromPointsMenu();
        // 21 seconds pass the 20-second countdown, so the end dialog appears with 0 correct.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("0", text(over.getWindow().getDecorView(), R.id.yes_count));

        // Reviving moves on to the next question, with the countdown back at 20s.
        tap(over.findViewById(R.id.resurrection_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, ((ViewPager) challenge.findViewById(R.id.viewPagerExam)).getCurrentItem());
        assertEquals("20s", text(challenge.getWindow().getDecorView(), R.id.CountDownView));

        // After the revival, a wrong answer posts the round at once with 0 correct. The result
        // dialog shows a best of 0, the try-again text and +0 points.
        pickAndWait(page(challenge, 1), 1);
        assertEquals(0, server.requests(RESULT).get(0).params.get("correctNum").getAsInt());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("历史最高答对0题", text(result.getWindow().getDecorView(), R.id.history_count));
        assertEquals("继续加油哦~", text(result.getWindow().getDecorView(), R.id.history_tv));
        assertEquals("+0", text(result.getWindow().getDecorView(), R.id.history_integral));
    }

    @Test
    public void threeRightAnswersEarnTheRulesPointsAndBecomeTheBestRun() {
        ChallengeAnsweringQuestionsActivity challenge = openFromHomeMenu();
        // Options 0, 0 and 1 are right for pages 0 to 2, so three answers are correct before the
        // wrong one on page 3.
        pickAndWait(page(challenge, 0), 0);
        pickAndWait(page(challenge, 1), 0);
        assertEquals("扑救电器火灾应先？", text(page(challenge, 2), R.id.mQuestionTitle));
        pickAndWait(page(challenge, 2), 1);
        pickAndWait(page(challenge, 3), 1); // 电工作业须持证上岗：答“错误”，答错
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.resurrection_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        pickAndWait(page(challenge, 4), 1); // 复活后再答错，本轮结束：答对 3 题

        // 挑战答题的规则（答对 3 道及以上积 5 分）由服务端算出积分并记入用户的积分记录
        View result = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Three correct beats the earlier best, so the dialog announces a new record and shows the
        // rule's 5 points.
        assertEquals("3", text(result, R.id.yes_count));
        assertEquals("刷新历史最高记录!", text(result, R.id.history_tv));
        assertEquals("+5", text(result, R.id.history_integral));
        // The last integration record is the award for this round: type 11 and score 5, for the
        // logged-in user U0001.
        com.google.gson.JsonArray points = server.collection("learn/integrationUserRecord");
        com.google.gson.JsonObject award = points.get(points.size() - 1).getAsJsonObject();
        assertEquals("U0001", award.get("userSn").getAsString());
        assertEquals(11, award.get("type").getAsInt());
        assertEquals(5, award.get("score").getAsInt());

        // 这一轮记为用户的最好成绩，下次挑战时作为历史最高返回
        assertEquals(3, server.collection("learn/challengeRecord").get(0).getAsJsonObject().get("correctNum").getAsInt());
    }
}
