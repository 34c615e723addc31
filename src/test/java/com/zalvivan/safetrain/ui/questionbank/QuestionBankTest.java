package com.zalvivan.safetrain.ui.questionbank;

import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.loadMore;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.answer;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.layout;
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonArray;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.questionbank.adapter.QuestionBankTestListAdapter;
import com.zalvivan.safetrain.ui.questionbank.view.QuestionBankTestActivity;
import com.zalvivan.safetrain.ui.questionbank.view.QuestionBankTestListActivity;
import com.zalvivan.safetrain.ui.selftest.PracticeScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.Collections;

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
        // The home tile starts the label list; next opens it from the intent the home page
        // started.
        QuestionBankTestListActivity labels = next(PracticeScreens.tapHomeTile("题库练习"), QuestionBankTestListActivity.class);
        View decor = labels.getWindow().getDecorView();
        assertEquals("题库练习", text(decor, R.id.title));
        // 题库的题目总数和各标签的题数由服务端从题库数出
        assertEquals("题目总数量：10题", text(decor, R.id.question_count));
        // Row 1 is 电气 with 2 questions and row 0 is 消防 with 3; the total of 10 covers the whole
        // bank, not only these rows.
        assertEquals("电气", text(row(decor, R.id.questionnaire_recyclerView, 1), R.id.title));
        assertEquals("共2题", text(row(decor, R.id.questionnaire_recyclerView, 1), R.id.count));
        View fireRow = row(decor, R.id.questionnaire_recyclerView, 0);
        assertEquals("消防", text(fireRow, R.id.title));
        assertEquals("共3题", text(fireRow, R.id.count));
        tap(fireRow);

        QuestionBankTestActivity practice = next(labels, QuestionBankTestActivity.class);
        // The practice asks for the tapped row's label, and its pager numbers 3 questions, the
        // count that row showed.
        assertEquals("消防", server.requests(QUESTIONS).get(0).params.get("label").getAsString());
        View question = page(practice, 0);
        assertEquals("发现火情应立即拨打119报警。", text(question, R.id.mQuestionTitle));
        assertEquals("/3", text(question, R.id.mQuestionNumber));
        // Picking option 1 and then the check-analysis button reveals the analysis, hides that
        // button and shows the right choice, A.
        answer(question, 1, R.id.check_analysis);
        assertEquals(View.VISIBLE, question.findViewById(R.id.mAnalysisLayout).getVisibility());
        assertEquals(View.GONE, question.findViewById(R.id.check_analysis).getVisibility());
        assertEquals("A", text(question, R.id.mCorrectAnswer));
    }

    @Test
    public void aFailedPageOfLabelsComesOnTheNextLoadMore() throws Exception {
        StandInServer server = PracticeScreens.start();
        // Labels 5 to 25 add 21 records; with the labels already there the bank holds 25, a first
        // page of 20 and a second of 5.
        for (int i = 5; i <= 25; i++) {
            server.putJson("learn/label", "{\"id\": " + i + ", \"name\": \"标签" + i + "\"}");
        }
        QuestionBankTestListActivity labels = open(QuestionBankTestListActivity.class, new Intent());
        QuestionBankTestListAdapter shown = (QuestionBankTestListAdapter)
                ((RecyclerView) labels.findViewById(R.id.questionnaire_recyclerView)).getAdapter();
        assertEquals(20, shown.getDataSize());

        // 第二页失败一次（那一刻服务端没有标签），再上拉时仍取第二页
        JsonArray names = server.collection("learn/label");
        server.clear("learn/label");
        loadMore(labels.findViewById(R.id.questionnaire_xRefreshView));
        server.putJson("learn/label", names.toString());
        loadMore(labels.findViewById(R.id.questionnaire_xRefreshView));
        assertEquals(25, shown.getDataSize());
    }

    @Test
    public void swipingAmongTheLastQuestionsBeforeTheNextPageArrivesAsksForItOnce() throws Exception {
        StandInServer server = PracticeScreens.start();
        for (int i = 1; i <= 35; i++) {
            // replaceFirst puts a label field at the front of each record, so all 35 questions
            // match the by-label request.
            server.putJson("learn/question", question("P" + i, 1, "题" + i, "A", "A:对", "B:错").replaceFirst("\\{", "{\"label\":\"翻页\","));
        }
        QuestionBankTestActivity practice = open(QuestionBankTestActivity.class, new Intent().putExtra("label", "翻页"));
        // 下一页的回复还没到时，在最后三题间来回翻
        TestScheduler slow = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> slow);
        ViewPager pager = practice.findViewById(R.id.ViewPager);
        // Pages 27, 28 and 27 again each sit among the last loaded questions; two requests in all,
        // the first page and one next page, show the repeated swipes asked only once.
        pager.setCurrentItem(27, false);
        pager.setCurrentItem(28, false);
        pager.setCurrentItem(27, false);
        slow.triggerActions();
        // IO is put on the trampoline scheduler, so later requests run at once on the calling
        // thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        assertEquals(2, server.requests(QUESTIONS).size());
        // After the single next-page reply the list holds all 35 questions.
        assertEquals(35, practice.getPracticeList().size());
    }

    @Test
    public void clearingOneMultiSelectKeepsTheAnswerSavedOnAnother() throws Exception {
        String multi = question("M", 3, "多选", "AB", "A:甲", "B:乙").replaceFirst("\\{", "{\"label\":\"多选\",");
        // Two identical multi-select questions, M and M2, both with right answer AB.
        PracticeScreens.start().putJson("learn/question", "[" + multi + "," + multi.replace("\"M\"", "\"M2\"") + "]");
        QuestionBankTestActivity practice = open(QuestionBankTestActivity.class, new Intent().putExtra("label", "多选"));
        ViewPager pager = practice.findViewById(R.id.ViewPager);
        // Option A is picked on M without confirming; on M2 option A is picked and saved by the
        // check-analysis button.
        tap(row(page(practice, 0), R.id.mRecycleView, 0));
        pager.setCurrentItem(1, false);
        answer(page(practice, 1), 0, R.id.check_analysis);

        // 回到第一题，取消它唯一选中的项
        pager.setCurrentItem(0, false);
        // Deselecting M's only choice must leave M2's saved answer, A, untouched.
        tap(row(page(practice, 0), R.id.mRecycleView, 0));
        assertEquals(Collections.singletonList("A"), practice.getPracticeList().get(1).getMultiples());
    }

    @Test
    public void aPracticeTurnedTwiceShowsEachQuestionOnce() throws Exception {
        PracticeScreens.start();
        ActivityController<QuestionBankTestActivity> practice = Robolectric.buildActivity(QuestionBankTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionBankTestActivity.class).putExtra("label", "消防")).setup();
        // Two recreations in a row and a layout pass before counting, so both system-restored
        // pages and newly made ones have had their chance to appear.
        practice.recreate();
        practice.recreate();
        layout(practice.get().getWindow().getDecorView());
        // 消防 has three questions: the pages the system restores give way to the new ones
        assertEquals(3, practice.get().getSupportFragmentManager().getFragments().size());
    }
}
