package com.zalvivan.safetrain.ui.questionbank;

import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.answer;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.next;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.open;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.page;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.question;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.row;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.tap;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.questionbank.view.QuestionBankTestActivity;
import com.zalvivan.safetrain.ui.questionbank.view.QuestionBankTestListActivity;
import com.zalvivan.safetrain.ui.selftest.PracticeScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * 题库练习（首页"题库练习"）：标签列表和题目总数，点标签按标签练习、查看解析。
 */
@RunWith(RobolectricTestRunner.class)
// The click guards read System.currentTimeMillis(); instrumented app classes read Robolectric's
// clock, which tap() moves past them (the wall clock hardly moves between taps).
@Config(instrumentedPackages = "com.zalvivan.safetrain")
public class QuestionBankTest {

    static final String LABELS = "learn/question/getLabelPage";
    static final String QUESTIONS = "learn/question/getQuestionsByLabelPage";

    @Test
    public void labelListOpensThePracticeOfTheTappedLabel() throws Exception {
        StandInServer server = PracticeScreens.start();
        QuestionBankTestListActivity labels = next(PracticeScreens.tapHomeTile("题库练习"), QuestionBankTestListActivity.class);
        View decor = labels.getWindow().getDecorView();
        assertEquals("题库练习", text(decor, R.id.title));
        // 题库的题目总数和各标签的题数由服务端从题库数出
        assertEquals("题目总数量：10题", text(decor, R.id.question_count));
        assertEquals("电气", text(row(decor, R.id.questionnaire_recyclerView, 1), R.id.title));
        assertEquals("共2题", text(row(decor, R.id.questionnaire_recyclerView, 1), R.id.count));
        View fireRow = row(decor, R.id.questionnaire_recyclerView, 0);
        assertEquals("消防", text(fireRow, R.id.title));
        assertEquals("共3题", text(fireRow, R.id.count));
        tap(fireRow);

        QuestionBankTestActivity practice = next(labels, QuestionBankTestActivity.class);
        assertEquals("消防", server.requests(QUESTIONS).get(0).params.get("label").getAsString());
        View question = page(practice, 0);
        assertEquals("发现火情应立即拨打119报警。", text(question, R.id.mQuestionTitle));
        assertEquals("/3", text(question, R.id.mQuestionNumber));
        answer(question, 1, R.id.check_analysis);
        assertEquals(View.VISIBLE, question.findViewById(R.id.mAnalysisLayout).getVisibility());
        assertEquals(View.GONE, question.findViewById(R.id.check_analysis).getVisibility());
        assertEquals("A", text(question, R.id.mCorrectAnswer));
    }
}
