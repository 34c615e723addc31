/*
 * Takes the home menu's 注安培训 and 三岗培训 tiles through PracticeScreens helpers, against the server
 * that PracticeScreens.start() returns, and checks the screens along with the requests and
 * collections on the server. openHome picks the tile by isHuman, and openSubject builds on it to
 * reach the practice page of one subject, checking the header and the schedule request on the way.
 * The tests then answer and clear a random practice, read the 三岗培训 subject lists, and generate a
 * mock paper whose drawn questions are traced back to their subject through subjectOf.
 */
package com.zalvivan.safetrain.ui.human;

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

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.examination.BaseExaminationListActivity;
import com.zalvivan.safetrain.ui.selftest.PostPracticeActivity;
import com.zalvivan.safetrain.ui.selftest.PracticeScreens;
import com.zalvivan.safetrain.ui.selftest.dialog.SelfTestCompleteDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * 注安培训 / 三岗培训（首页两项，按 isHuman 区分）：科目、练习进度、各种练习和生成模拟试卷。
 */
@RunWith(RobolectricTestRunner.class)
// The click guards read System.currentTimeMillis(); instrumented app classes read Robolectric's
// clock, which tap() moves past them (the wall clock hardly moves between taps).
@Config(instrumentedPackages = "com.zalvivan.safetrain")
public class HumanSocietyTest {

    /**
     * Endpoint for a subject's practice progress; its type query tells which subject was opened.
     */
    static final String SCHEDULE = "learn/practiceRecord/schedule";
    /**
     * Endpoint for practice questions; subjectOf also reads this collection to map question ids to
     * subjects.
     */
    static final String PRACTICE = "learn/practiceRecord/practiceList";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, so request indexes such as get(0) count only this test's
        // calls.
        server = PracticeScreens.start();
    }

    /** The home menu's 注安培训 / 三岗培训 tile (the unit has both opened: learn/unitPermissionSet). */
    static HumanSocietyActivity openHome(boolean isHuman) {
        // The tile name is chosen by isHuman, and the screen it starts is taken as a
        // HumanSocietyActivity.
        return next(com.zalvivan.safetrain.ui.selftest.PracticeScreens.tapHomeTile(isHuman ? "注安培训" : "三岗培训"),
                HumanSocietyActivity.class);
    }

    /** 注安培训 → 科目"安全生产管理"（type 2）的练习页 */
    private HumanSocietyExamActivity openSubject() {
        HumanSocietyActivity home = openHome(true);
        View decor = home.getWindow().getDecorView();
        assertEquals("注安培训", text(decor, R.id.title));
        assertEquals("注册安全工程师", text(decor, R.id.title_name));
        // The special-work list is hidden for 注安培训, while 三岗培训 shows it.
        assertEquals(View.GONE, home.findViewById(R.id.special_work_layout).getVisibility());
        // Row 1 is the subject whose schedule request carries type 2.
        tap(row(decor, R.id.recycleView, 1));
        HumanSocietyExamActivity exam = next(home, HumanSocietyExamActivity.class);
        assertEquals("2", server.requests(SCHEDULE).get(0).query.get("type"));
        return exam;
    }

    @Test
    public void subjectShowsItsProgressAndARandomPracticeIsAnsweredAndRecorded() {
        HumanSocietyExamActivity exam = openSubject();
        // 进度由服务端从该科目的题目和用户的练习记录算出
        assertEquals("0/8", text(exam.getWindow().getDecorView(), R.id.progress_tv));

        tap(exam.findViewById(R.id.random_btn));
        StandInServer.Request asked = server.requests(PRACTICE).get(0);
        // A random practice asks for specialType 0 within subject type 2.
        assertEquals("0", asked.query.get("specialType"));
        assertEquals("2", asked.query.get("type"));
        PostPracticeActivity practice = next(exam, PostPracticeActivity.class);
        assertEquals("随机练习", text(practice.getWindow().getDecorView(), R.id.title));
        assertEquals("生产经营单位的主要负责人对本单位安全生产工作负什么责任？", text(page(practice, 0), R.id.mQuestionTitle));
        // On each page option 0 is chosen and confirmed. The pager is moved by hand to the next
        // page before that page is answered.
        answer(page(practice, 0), 0, R.id.ok_btn);
        ((ViewPager) practice.findViewById(R.id.viewPagerExam)).setCurrentItem(1);
        answer(page(practice, 1), 0, R.id.ok_btn);
        ((ViewPager) practice.findViewById(R.id.viewPagerExam)).setCurrentItem(2);
        answer(page(practice, 2), 0, R.id.ok_btn); // 答错：应选 B
        // Submitting sends one add request that splits the question ids into correct and wrong;
        // afterwards the server holds three practice records.
        tap(practice.findViewById(R.id.submit_btn));

        StandInServer.Request sent = server.requests("learn/practiceRecord/add").get(0);
        assertEquals("2", sent.params.get("type").getAsString());
        assertEquals("[\"9401\",\"9402\"]", sent.params.get("correctIds").toString());
        assertEquals("[\"9403\"]", sent.params.get("errorIds").toString());
        // The dialog shows 25% even though 2 of the 3 answered questions were right; 25% equals 2
        // of the subject's 8 questions.
        assertEquals("25%", text(dialog(practice, SelfTestCompleteDialog.class).getView(), R.id.tv_accuracy));
        assertEquals(3, server.collection("learn/practiceRecord").size());

        // Clearing sends a delete for type 2, empties the records and brings the progress back to
        // 0/8.
        tap(exam.findViewById(R.id.clear_btn));
        assertEquals("2", server.requests("learn/practiceRecord/deleted").get(0).query.get("type"));
        assertEquals("0/8", text(exam.getWindow().getDecorView(), R.id.progress_tv));
        assertEquals(0, server.collection("learn/practiceRecord").size());
    }

    @Test
    public void threePostTrainingAlsoListsTheSpecialWorkSubjects() {
        HumanSocietyActivity home = openHome(false);
        View decor = home.getWindow().getDecorView();
        assertEquals("三岗培训", text(decor, R.id.title));
        assertEquals("主要负责人/管理人员", text(decor, R.id.title_name));
        // 三岗培训 lists two subjects and, below them, the special-work list, whose row 9 is 探放水作业.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.special_work_layout).getVisibility());
        assertEquals("探放水作业", text(row(decor, R.id.recycleView_post, 9), R.id.name));
    }

    @Test
    public void mockPaperIsGeneratedFromTheSimulationListsAddButton() {
        HumanSocietyExamActivity exam = openSubject();
        tap(exam.findViewById(R.id.mock_btn));
        BaseExaminationListActivity papers = next(exam, BaseExaminationListActivity.class);
        tap(papers.findViewById(R.id.mAddButton));
        HumanMockTextActivity mock = next(papers, HumanMockTextActivity.class);
        assertEquals("生成试卷", text(mock.getWindow().getDecorView(), R.id.title));

        // Confirming with every field empty is refused with a toast about the exam length. Nothing
        // is sent, because the first generate request recorded carries pass mark 7.
        tap(mock.findViewById(R.id.mConfirmBt));
        assertEquals("考试时长不能为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) mock.findViewById(R.id.exam_time_et)).setText("60");
        ((EditText) mock.findViewById(R.id.mJudgeNumber)).setText("2");
        ((EditText) mock.findViewById(R.id.mSingeNumber)).setText("3");
        ((EditText) mock.findViewById(R.id.mMultipleNumber)).setText("2");
        ((EditText) mock.findViewById(R.id.mBlankNumber)).setText("1");
        // 判断、单选各 1 分，多选、填空各 2 分；及格分取总分的 60%
        assertEquals("总分11", text(mock.getWindow().getDecorView(), R.id.total_score));
        // Worked numbers: 2 judgement + 3 single + 2×2 multiple + 1×2 blank gives 11. 60% of 11 is
        // 6.6, shown as 7.
        assertEquals("7", text(mock.getWindow().getDecorView(), R.id.pass_score_et));
        tap(mock.findViewById(R.id.mConfirmBt));

        StandInServer.Request sent = server.requests("learn/examPaperUserQuestion/simulationExamPaperForLabelBySpecialNew").get(0);
        assertEquals("2", sent.params.get("specialType").getAsString());
        assertEquals("7", sent.params.get("passingGrade").getAsString());
        assertEquals(1, sent.params.get("multiChoiceScoreMode").getAsInt());
        assertTrue(mock.isFinishing());
        // 服务端从这一科的题目（科目练习的题）抽出 8 道题组成模拟试卷
        com.google.gson.JsonArray all = server.collection("learn/examPaperUserQuestion");
        // The newest row in the paper collection is taken as the paper just generated.
        com.google.gson.JsonObject paper = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("2", paper.get("specialType").getAsString());
        assertEquals(11, paper.get("score").getAsInt());
        // Counts that paper's question links. The total is 8, which matches 2 + 3 + 2 + 1 entered
        // per question kind, and each linked question must belong to subject 2.
        int drawn = 0;
        for (com.google.gson.JsonElement e : server.collection("learn/examPaperQuestion")) {
            if (paper.get("id").getAsString().equals(e.getAsJsonObject().get("examPaperId").getAsString())) {
                drawn++;
                assertEquals("2", subjectOf(e.getAsJsonObject().get("questionId").getAsString()));
            }
        }
        assertEquals(8, drawn);
    }

    /** The subjectType of a subject's question as the server holds it (null when it is none of theirs). */
    private String subjectOf(String questionId) {
        // Linear scan of the practice-question collection; the first row with a matching id gives
        // the subjectType.
        for (com.google.gson.JsonElement e : server.collection(PRACTICE)) {
            if (questionId.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().get("subjectType").getAsString();
            }
        }
        return null;
    }
}
