/*
 * Drives the mock-paper screen opened from the simulation exam list against a local test server,
 * and checks both the requests it sends and what the list shows afterwards. Each test opens the
 * list through openFromSimulationList, which keeps the list's controller in a field so later
 * assertions can read the list after the mock screen finishes. The helpers fill the form by
 * setting EditText values and pick a mode from the mode dialog, then idle the main looper so the
 * dialog's choice reaches the screen. The tests cover automatic drawing with grading, the
 * missing-mode and short-bank paths, drawing by label, and hand-picked questions.
 */
package com.zalvivan.safetrain.ui.examination.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.examination.BaseExaminationListActivity;
import com.zalvivan.safetrain.ui.examination.BaseExaminationActivity;
import com.zalvivan.safetrain.ui.examination.ExaminationTest;
import com.zalvivan.safetrain.ui.examination.mock.ChoiceQuestionsActivity;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/**
 * Generating a mock paper from the simulation list's add button.
 */
@RunWith(RobolectricTestRunner.class)
public class MockTextGenerateTest {

    /**
     * Endpoint paths used to look up recorded requests on the server. MOCK is the automatic draw,
     * and PAPERS is the list load, whose request count shows whether the list reloaded.
     */
    static final String MOCK = "learn/examPaperUserQuestion/simulationExamPaper";
    static final String PAPERS = "learn/examPaperUserQuestion/getExamPaperList";
    /**
     * Set by openFromSimulationList and read after the mock screen finishes, since the new paper's
     * row is asserted on the list that opened it.
     */
    private ActivityController<BaseExaminationListActivity> list;

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before login, which goes through it; this instance then
        // records every request the screens make in a test.
        server = TestServer.start();
        TestServer.login();
        ExaminationTest.freshEventBus();
        ExaminationTest.allowClicks();
        // 考试指南的动画循环播放：帧只在测试推进时钟时才画
        ShadowChoreographer.setPaused(true);
    }

    /** The simulation list (examPagerType 4) shows the add button, which opens this screen. */
    MockTextGenerateActivity openFromSimulationList() {
        // Builds the list for paper type "4". The add button must be visible there, or the click
        // below would start nothing.
        list = ExaminationTest.listController("4", "模拟考试");
        View add = list.get().findViewById(R.id.mAddButton);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // The intent the list started is reused so the mock screen receives the extras the list
        // put on it; setup() drives the screen through creation to the resumed state.
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        return Robolectric.buildActivity(MockTextGenerateActivity.class, next).setup().get();
    }

    /**
     * Opens the mode dialog and taps its first option, then idles the main looper so work the
     * dialog posts has run before the caller reads the mode label.
     */
    static void chooseAutomaticMode(MockTextGenerateActivity mock) {
        mock.findViewById(R.id.exam_mode_btn).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.mode_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets a field directly. The assertions right after such calls (total and pass score) rely on
     * the screen updating from text changes without any looper idle.
     */
    static void type(MockTextGenerateActivity mock, int id, String text) {
        ((EditText) mock.findViewById(id)).setText(text);
    }

    static String text(MockTextGenerateActivity mock, int id) {
        return ((TextView) mock.findViewById(id)).getText().toString();
    }

    /**
     * Two judgement, two single-choice and one multiple-choice question give the asserted total of
     * 6. Together with the short-bank test's 7 for 3 + 2 + 1 questions and the graded 4, these
     * totals fit one point each for judgement and single-choice questions and two for
     * multiple-choice: 2×1 + 2×1 + 1×2 = 6.
     */
    @Test
    public void anAutomaticPaperIsDrawnFromTheQuestionBankListedTakenAndGraded() {
        MockTextGenerateActivity mock = openFromSimulationList();
        chooseAutomaticMode(mock);
        assertEquals("自动出题", text(mock, R.id.exam_mode));

        type(mock, R.id.exam_time_et, "30");
        type(mock, R.id.mJudgeNumber, "2");
        type(mock, R.id.mSingeNumber, "2");
        type(mock, R.id.mMultipleNumber, "1");
        assertEquals("总分6", text(mock, R.id.total_score));
        assertEquals("4", text(mock, R.id.pass_score_et));

        // Counted before the confirm click so the later assertion proves the new paper triggered
        // exactly one reload, whatever the list loaded while opening.
        int listLoads = server.requests(PAPERS).size();
        mock.findViewById(R.id.mConfirmBt).performClick();

        // The first recorded draw request holds the form values. The paper name is read back from
        // it because the screen builds the name itself and only its suffix is fixed.
        JsonObject sent = server.requests(MOCK).get(0).params;
        assertEquals("2", sent.get("judgementCount").getAsString());
        assertEquals("1", sent.get("multiChoiceCount").getAsString());
        assertEquals("30", sent.get("timeLength").getAsString());
        String name = sent.get("name").getAsString();
        assertTrue(name.endsWith("-模拟考试"));
        // The mock screen finishing after a successful draw is what lets the list, still alive in
        // its controller, be checked next.
        assertTrue(mock.isFinishing());
        // 模拟考试列表收到 RefreshEvent 后重新加载第一页，列出从题库抽题生成的试卷
        List<StandInServer.Request> loads = server.requests(PAPERS);
        assertEquals(listLoads + 1, loads.size());
        // Row 0 of the reloaded list is the newly drawn paper, matched by the name the screen
        // sent.
        View row = ExaminationTest.item(list.get().getWindow().getDecorView(), R.id.mRecycleView, 0);
        assertEquals(name, ExaminationTest.text(row, R.id.exam_name_tv));
        assertEquals("总计6.0分", ExaminationTest.text(row, R.id.total_score));
        assertEquals("限时30分钟", ExaminationTest.text(row, R.id.total_time));

        // 开考：判断、单选按题目的正确答案作答，多选不答：得 4 分，及格
        BaseExaminationActivity exam = ExaminationTest.startFirstPaper(list.get());
        List<BaseExamBean> questions = exam.getBaseExamBeanList();
        // Five questions equal the 2 + 2 + 1 set in the form.
        assertEquals(5, questions.size());
        for (int i = 0; i < questions.size(); i++) {
            BaseExamBean.QuestionBean q = questions.get(i).getQuestion();
            if (q.getType() == 1 || q.getType() == 2) {
                // Only types 1 and 2 are answered, using the first letter of the right choice
                // turned into a zero-based option index: 'C' minus 'A' gives 2. Other types stay
                // unanswered, which the expected score of 4 relies on.
                ExaminationTest.choose(exam, i, q.getRightChoice().charAt(0) - 'A');
            }
        }
        ExaminationTest.handIn(exam);
        // The list is paused and resumed before its row is read again, and the row's state text is
        // asserted only after that cycle.
        list.pause().resume();
        row = ExaminationTest.item(list.get().getWindow().getDecorView(), R.id.mRecycleView, 0);
        assertEquals("合格", ExaminationTest.text(row, R.id.state_tv));
        com.google.gson.JsonArray sittings = server.collection("learn/examPaperUser");
        // The last record in the examPaperUser collection is taken as the sitting just handed in;
        // its stored score must equal the 4 points from the answered questions.
        assertEquals("4", sittings.get(sittings.size() - 1).getAsJsonObject().get("score").getAsString());
    }

    @Test
    public void aModeMustBeChosenAndAShortQuestionBankLowersTheCount() throws Exception {
        MockTextGenerateActivity mock = openFromSimulationList();
        // Confirming before any mode is chosen must keep the user on the screen: a toast is shown
        // and no draw request reaches the server.
        mock.findViewById(R.id.mConfirmBt).performClick();
        assertEquals("请选择出题方式!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests(MOCK).isEmpty());

        // 题库只有 3 道判断题：服务端按 判断,单选,多选,填空 回报可用数量，-1 为足够
        int papers = server.collection("learn/examPaperUserQuestion").size();
        chooseAutomaticMode(mock);
        type(mock, R.id.exam_time_et, "30");
        type(mock, R.id.mJudgeNumber, "10");
        type(mock, R.id.mSingeNumber, "2");
        type(mock, R.id.mMultipleNumber, "1");
        // Called again before the next confirm click, since this test has already clicked confirm
        // once.
        ExaminationTest.allowClicks();
        mock.findViewById(R.id.mConfirmBt).performClick();

        // One draw request was sent and answered with available counts rather than a paper, so the
        // screen stays open.
        assertEquals(1, server.requests(MOCK).size());
        // The judgement count typed as 10 is replaced by the available 3 and its notice is shown.
        // The single-choice notice stays hidden because that count was enough. The total then
        // becomes 7 for 3 + 2 + 1 questions.
        assertEquals("3", text(mock, R.id.mJudgeNumber));
        assertEquals("题库数量不足，可用判断题数量：3", text(mock, R.id.mJudgeNumber_no_tv));
        assertEquals(View.VISIBLE, mock.findViewById(R.id.mJudgeNumber_no_tv).getVisibility());
        assertEquals(View.GONE, mock.findViewById(R.id.mSingeNumber_no_tv).getVisibility());
        assertEquals("总分7", text(mock, R.id.total_score));
        assertFalse(mock.isFinishing());
        assertEquals(papers, server.collection("learn/examPaperUserQuestion").size());
    }

    @Test
    public void aPaperOfChosenLabelsIsDrawnFromThoseLabelsQuestions() throws Exception {
        MockTextGenerateActivity mock = openFromSimulationList();
        mock.findViewById(R.id.exam_mode_btn).performClick();
        // Mode four is picked from the same dialog as the automatic mode, and then the label
        // drawer is opened; each click is followed by an idle so posted work runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.mode_four).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("自由组题", text(mock, R.id.exam_mode));

        // 标签抽屉列出题库的标签（learn/question/getLabelList）：选“消防”“电气”
        mock.findViewById(R.id.exam_label_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View drawer = mock.findViewById(R.id.LabelDrawerView);
        androidx.recyclerview.widget.RecyclerView labels = drawer.findViewById(R.id.RecyclerView);
        assertEquals("消防", ExaminationTest.text(ExaminationTest.item(drawer, R.id.RecyclerView, 0), R.id.department_name));
        // The drawer lists four labels. Rows 0 and 1 are selected and confirmed with btn_ok, and
        // the label parameter then shows them joined by a comma in row order.
        assertEquals(4, labels.getAdapter().getItemCount());
        ExaminationTest.item(drawer, R.id.RecyclerView, 0).findViewById(R.id.department_select).performClick();
        ExaminationTest.item(drawer, R.id.RecyclerView, 1).findViewById(R.id.department_select).performClick();
        drawer.findViewById(R.id.btn_ok).performClick();

        type(mock, R.id.exam_name_et, "消防电气组题");
        type(mock, R.id.exam_time_et, "20");
        type(mock, R.id.mJudgeNumber, "2");
        type(mock, R.id.mSingeNumber, "2");
        type(mock, R.id.mMultipleNumber, "1");
        ExaminationTest.allowClicks();
        mock.findViewById(R.id.mConfirmBt).performClick();

        JsonObject sent = server.requests("learn/examPaperUserQuestion/simulationExamPaperForLabel").get(0).params;
        assertEquals("消防,电气", sent.get("label").getAsString());
        assertTrue(mock.isFinishing());
        View row = ExaminationTest.item(list.get().getWindow().getDecorView(), R.id.mRecycleView, 0);
        assertEquals("消防电气组题", ExaminationTest.text(row, R.id.exam_name_tv));
        // 抽出的题都属于所选的标签
        com.google.gson.JsonArray bank = server.collection("learn/question");
        // Counts every paper-question link outside the papers excluded below, and checks each such
        // question against the bank by id.
        int drawn = 0;
        for (com.google.gson.JsonElement e : server.collection("learn/examPaperQuestion")) {
            // Rows whose examPaperId matches 910[1-7] are skipped, so only links of other papers
            // are counted and checked.
            if (!e.getAsJsonObject().get("examPaperId").getAsString().matches("910[1-7]")) {
                drawn++;
                for (com.google.gson.JsonElement q : bank) {
                    // JsonElement equality compares the two JSON values, so an id must be stored
                    // the same way on both sides to match.
                    if (q.getAsJsonObject().get("id").equals(e.getAsJsonObject().get("questionId"))) {
                        String label = q.getAsJsonObject().get("label").getAsString();
                        assertTrue(label, label.equals("消防") || label.equals("电气"));
                    }
                }
            }
        }
        // Five links, matching the 2 + 2 + 1 questions from the form, show the draw honoured the
        // counts as well as the labels.
        assertEquals(5, drawn);
    }

    @Test
    public void aPaperOfHandPickedQuestionsHoldsThoseQuestions() throws Exception {
        MockTextGenerateActivity mock = openFromSimulationList();
        mock.findViewById(R.id.exam_mode_btn).performClick();
        // Mode five takes its questions from a separate choice screen, limited to the label chosen
        // here (row 0 of the drawer).
        ShadowDialog.getLatestDialog().findViewById(R.id.mode_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手动选题", text(mock, R.id.exam_mode));
        mock.findViewById(R.id.exam_label_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View drawer = mock.findViewById(R.id.LabelDrawerView);
        ExaminationTest.item(drawer, R.id.RecyclerView, 0).findViewById(R.id.department_select).performClick();
        drawer.findViewById(R.id.btn_ok).performClick();

        // 选题页列出所选标签（消防）的题目：勾选前两道
        mock.findViewById(R.id.select_exam_btn).performClick();
        // The choice screen is built from the intent the mock screen started, so it receives the
        // chosen label; its first request must carry that label.
        ChoiceQuestionsActivity choice = Robolectric.buildActivity(ChoiceQuestionsActivity.class,
                shadowOf(mock).getNextStartedActivity()).setup().get();
        assertEquals("消防", server.requests("learn/question/getQuestionsByLabel").get(0).params.get("label").getAsString());
        View rows = choice.findViewById(R.id.XRefreshView);
        // Rx runs on the calling thread here, so the first load answers inside onCreate, before the
        // screen counts as created, and is dropped: search (the search button) as a user would.
        ((View) org.robolectric.util.ReflectionHelpers.getField(choice, "searchImage")).performClick();
        assertEquals("发现火情应立即拨打119报警。", ExaminationTest.text(ExaminationTest.item(rows, R.id.RecyclerView, 0), R.id.department_name));
        ExaminationTest.item(rows, R.id.RecyclerView, 0).findViewById(R.id.department_select).performClick();
        ExaminationTest.item(rows, R.id.RecyclerView, 1).findViewById(R.id.department_select).performClick();
        // btn_ok returns the two ticked rows to the mock screen. The idle lets that result reach
        // the screen before the selected count is read.
        choice.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选2题", text(mock, R.id.select_exam));

        type(mock, R.id.exam_name_et, "消防手动组卷");
        // This mode uses its own time field, label_exam_time_et rather than exam_time_et, and no
        // per-type counts.
        type(mock, R.id.label_exam_time_et, "10");
        ExaminationTest.allowClicks();
        mock.findViewById(R.id.mConfirmBt).performClick();

        JsonObject sent = server.requests("learn/examPaperUserQuestion/simulationExamPaperForLabelOptional").get(0).params;
        // questionIds goes out as a JSON array of strings in the order the rows were ticked, and
        // the paper started from the list holds them in that same order.
        assertEquals("[\"9112\",\"9121\"]", sent.get("questionIds").toString());
        assertTrue(mock.isFinishing());
        View row = ExaminationTest.item(list.get().getWindow().getDecorView(), R.id.mRecycleView, 0);
        assertEquals("消防手动组卷", ExaminationTest.text(row, R.id.exam_name_tv));
        assertEquals("总计2.0分", ExaminationTest.text(row, R.id.total_score));
        BaseExaminationActivity exam = ExaminationTest.startFirstPaper(list.get());
        assertEquals(2, exam.getBaseExamBeanList().size());
        assertEquals("9112", exam.getBaseExamBeanList().get(0).getQuestionId());
        assertEquals("9121", exam.getBaseExamBeanList().get(1).getQuestionId());
    }
}
