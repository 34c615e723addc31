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
        server.clear(LABELS).putJson(LABELS, "[{\"label\":\"消防\",\"count\":2},{\"label\":\"\",\"count\":1}]");
        server.clear("learn/question/getQuestionsCount").putJson("learn/question/getQuestionsCount", "{\"questionsCount\":\"3\"}");
        String fire = question("B1", 2, "扑救电器火灾应先？", "A", "A:切断电源", "B:用水浇");
        server.clear(QUESTIONS).putJson(QUESTIONS, fire.replace("{\"id\"", "{\"label\":\"消防\",\"id\""))
                .putJson(QUESTIONS, question("B2", 1, "电工作业须持证上岗。", "A", "A:正确", "B:错误")
                        .replace("{\"id\"", "{\"label\":\"电气\",\"id\""));

        QuestionBankTestListActivity labels = open(QuestionBankTestListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionBankTestListActivity.class));
        View decor = labels.getWindow().getDecorView();
        assertEquals("题库练习", text(decor, R.id.title));
        assertEquals("题目总数量：3题", text(decor, R.id.question_count));
        assertEquals("通用（无标签）", text(row(decor, R.id.questionnaire_recyclerView, 1), R.id.title));
        View fireRow = row(decor, R.id.questionnaire_recyclerView, 0);
        assertEquals("共2题", text(fireRow, R.id.count));
        tap(fireRow);

        QuestionBankTestActivity practice = next(labels, QuestionBankTestActivity.class);
        assertEquals("消防", server.requests(QUESTIONS).get(0).params.get("label").getAsString());
        View question = page(practice, 0);
        assertEquals("扑救电器火灾应先？", text(question, R.id.mQuestionTitle));
        assertEquals("/1", text(question, R.id.mQuestionNumber));
        answer(question, 1, R.id.check_analysis);
        assertEquals(View.VISIBLE, question.findViewById(R.id.mAnalysisLayout).getVisibility());
        assertEquals(View.GONE, question.findViewById(R.id.check_analysis).getVisibility());
        assertEquals("A", text(question, R.id.mCorrectAnswer));
    }
}
