package com.zalvivan.safetrain.ui.selftest;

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
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.selftest.dialog.SelfTestCompleteDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * 自测练习（首页"自测练习"）：岗位练习、错题练习，作答、交卷、看结果。
 */
@RunWith(RobolectricTestRunner.class)
public class SelfTestTest {

    /**
     * Collection and path of the post-practice questions; tests replace its contents with
     * questions of their own.
     */
    static final String POST = "learn/exercise/postPractice";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PracticeScreens.start();
    }

    /**
     * Opens the self-test home, taps the given practice button and opens the PostPracticeActivity
     * it starts; both buttons lead to that same screen.
     */
    private PostPracticeActivity openPractice(int button) {
        SelfTestActivity home = open(SelfTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelfTestActivity.class));
        tap(home.findViewById(button));
        return next(home, PostPracticeActivity.class);
    }

    @Test
    public void postPracticeIsAnsweredSubmittedAndShowsTheResult() {
        // Clearing first leaves only Q3, a multi-select (type 3) with right answer AC, so the
        // practice has a single page.
        server.clear(POST).putJson(POST, question("Q3", 3, "动火作业前必须做到哪些？", "AC",
                "A:办理动火证", "B:无人监护", "C:清理可燃物"));

        PostPracticeActivity practice = openPractice(R.id.mPostTestBt);
        assertEquals("自测练习", text(practice.getWindow().getDecorView(), R.id.title));
        View question = page(practice, 0);
        assertEquals("多选题", text(question, R.id.mQuestionType));
        assertEquals("动火作业前必须做到哪些？", text(question, R.id.mQuestionTitle));
        // 先选 C 再选 A：多选答案排序后与 "AC" 比较
        tap(row(question, R.id.mRecycleView, 2));
        answer(question, 0, R.id.ok_btn);
        tap(practice.findViewById(R.id.submit_btn));

        StandInServer.Request sent = server.requests("learn/exercise/postPracticeEnd").get(0);
        assertEquals("[\"Q3\"]", sent.params.get("correctIds").toString());
        assertEquals("[]", sent.params.get("errorIds").toString());
        View result = dialog(practice, SelfTestCompleteDialog.class).getView();
        // One right out of one gives 100%; cancel closes the dialog and finishes the practice.
        assertEquals("100%", text(result, R.id.tv_accuracy));
        tap(result.findViewById(R.id.cancel_bt));
        assertTrue(practice.isFinishing());
    }

    @Test
    public void aQuestionAnsweredRightInWrongQuestionPracticeLeavesTheBook() {
        // 错题练习练的是用户错题本里的题（data.json：张安全的两道）；第一道答对，第二道答错
        PostPracticeActivity practice = openPractice(R.id.mErrorTestBt);
        View question = page(practice, 0);
        assertEquals("扑救电器火灾应先？", text(question, R.id.mQuestionTitle));
        // Option 1 on the first question is right and opens the analysis; option 0 on the second
        // is wrong, so one of two gives 50%.
        answer(question, 1, R.id.ok_btn);
        assertEquals(View.VISIBLE, question.findViewById(R.id.mAnalysisLayout).getVisibility());
        ((ViewPager) practice.findViewById(R.id.viewPagerExam)).setCurrentItem(1);
        answer(page(practice, 1), 0, R.id.ok_btn);
        tap(practice.findViewById(R.id.submit_btn));
        View result = dialog(practice, SelfTestCompleteDialog.class).getView();
        assertEquals("50%", text(result, R.id.tv_accuracy));
        tap(result.findViewById(R.id.cancel_bt));
        practice.unregisterEventBus(); // 结束的页面被销毁（此处的宿主不销毁）

        // 再开错题练习：只剩答错的那道
        View again = page(openPractice(R.id.mErrorTestBt), 0);
        assertEquals("受限空间作业可以不设监护人。", text(again, R.id.mQuestionTitle));
        assertEquals("/1", text(again, R.id.mQuestionNumber));
    }

    @Test
    public void fillInAnswerCountsWhenItHoldsEveryPartInAnyOrder() {
        // Type 4 is fill-in: each <Blank> becomes an input cell, and the right answer lists its
        // parts joined by &.
        server.clear(POST).putJson(POST, question("Q4", 4, "安全生产方针：<Blank><Blank>第一，预防为主。", "安&全"));

        PostPracticeActivity practice = openPractice(R.id.mPostTestBt);
        View question = page(practice, 0);
        assertEquals("填空题", text(question, R.id.mQuestionType));
        View ok = question.findViewById(R.id.ok_btn);
        // The confirm button stays hidden until every blank has text.
        assertEquals(View.GONE, ok.getVisibility());
        // "安全生产方针：" 占前 7 格，两个空格随后
        ((EditText) row(question, R.id.mRecycleView, 7).findViewById(R.id.et_text)).setText("全");
        ((EditText) row(question, R.id.mRecycleView, 8).findViewById(R.id.et_text)).setText("安");
        // Filling both blanks shows the confirm button, and the parts in reversed order still make
        // Q4 correct on submit.
        assertEquals(View.VISIBLE, ok.getVisibility());
        tap(ok);
        tap(practice.findViewById(R.id.submit_btn));

        assertEquals("[\"Q4\"]", server.requests("learn/exercise/postPracticeEnd").get(0).params.get("correctIds").toString());
    }
}
