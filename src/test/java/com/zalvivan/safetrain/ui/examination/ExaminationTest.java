package com.zalvivan.safetrain.ui.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.examination.dialog.BaseExamUsedGuidDialog;
import com.zalvivan.safetrain.ui.examination.dialog.PaperDialog;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.ShareUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import server.StandInServer;

/**
 * Exam lists and taking an exam, opened the way the callers open them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExaminationTest {

    static final String PAPERS = "learn/examPaperUserQuestion/getExamPaperList";
    static final String QUESTIONS = "learn/examPaperUserQuestion/startExamPaper";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        freshEventBus();
        allowClicks();
        // 考试指南的动画循环播放：帧只在测试推进时钟时才画（layout 里走 100 毫秒）
        ShadowChoreographer.setPaused(true);
    }

    /** Screens of earlier tests stay registered on the static EventBus and would take sticky events: start a new one. */
    public static void freshEventBus() throws Exception {
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** ClickUtil keeps the last click time in statics that outlive a test; start each test past it. */
    public static void allowClicks() throws Exception {
        for (String name : new String[]{"sLastClickTime", "sLastClickTimeTwo"}) {
            Field f = ClickUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(null, -1_000_000L);
        }
    }

    static String paper(String id, String name, int type, int isFace) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"type\":" + type + ",\"examPaperType\":\"" + type
                + "\",\"questionCreateType\":0,\"isFace\":" + isFace + ",\"count\":0,\"isQrCode\":0,\"score\":100,"
                + "\"timeLength\":60,\"startDatetime\":\"2024-01-01 08:00\",\"endDatetime\":\"2099-12-31 18:00\","
                + "\"examPaperUser\":{\"state\":\"0\",\"qualified\":0}}";
    }

    static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View item(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list screen as ExamPracticeActivity / the home menu open it. */
    static BaseExaminationListActivity openList(String examPagerType, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseExaminationListActivity.class);
        intent.putExtra("examPagerType", examPagerType);
        intent.putExtra("name", name);
        return Robolectric.buildActivity(BaseExaminationListActivity.class, intent).setup().get();
    }

    /** Taps the first paper of the list and opens the exam screen it starts. */
    static BaseExaminationActivity startFirstPaper(BaseExaminationListActivity list) {
        item(list.getWindow().getDecorView(), R.id.mRecycleView, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(BaseExaminationActivity.class.getName(), next.getComponent().getClassName());
        BaseExaminationActivity exam = Robolectric.buildActivity(BaseExaminationActivity.class, next).setup().get();
        // 第一次考试先弹出操作指南：点“我知道了”
        exam.getSupportFragmentManager().executePendingTransactions();
        fragment(exam, BaseExamUsedGuidDialog.class).getView().findViewById(R.id.tvSubmit).performClick();
        exam.getSupportFragmentManager().executePendingTransactions();
        layout(exam.getWindow().getDecorView());
        return exam;
    }

    static <T extends Fragment> T fragment(BaseExaminationActivity exam, Class<T> type) {
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void monthlyListShowsItsPapersAndAnExamIsAnsweredAndSubmitted() {
        server.putJson(PAPERS, paper("P1", "三月安全月考", 1, 0)).putJson(PAPERS, paper("P2", "电工资格考试", 2, 0));
        server.putJson(QUESTIONS, "{\"examPaperId\":\"P1\",\"questionId\":\"Q1\",\"hasAnswered\":0,\"question\":"
                + "{\"type\":2,\"content\":\"进入受限空间前应先做什么？\",\"rightChoice\":\"A\",\"questionOptions\":"
                + "[{\"optionName\":\"A\",\"content\":\"通风检测\"},{\"optionName\":\"B\",\"content\":\"直接进入\"}]}}");
        server.putJson("learn/examPaperUserQuestion/remainingtime", "{\"examPaperId\":\"P1\",\"remainingtime\":\"3600000\"}");

        BaseExaminationListActivity list = openList("1", "月度考试");
        assertEquals("月度考试", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals("1", server.requests(PAPERS).get(0).params.get("examPaperType").getAsString());
        RecyclerView papers = list.findViewById(R.id.mRecycleView);
        layout(papers);
        assertEquals(1, ((com.andview.refreshview.recyclerview.BaseRecyclerAdapter<?>) papers.getAdapter()).getAdapterItemCount());
        assertEquals("三月安全月考", ((TextView) item(papers, R.id.mRecycleView, 0).findViewById(R.id.exam_name_tv)).getText().toString());

        BaseExaminationActivity exam = startFirstPaper(list);
        assertEquals("P1", server.requests(QUESTIONS).get(0).query.get("examPaperId"));
        assertTrue(ShareUtils.getBoolean(exam, "app_isFirst", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) exam.findViewById(R.id.mTvCountdown)).getText().toString().startsWith("剩余时长: 00:59:5"));

        View question = fragment(exam, BaseExaminationFragment.class).getView();
        assertEquals("进入受限空间前应先做什么？", ((TextView) question.findViewById(R.id.mQuestionTitle)).getText().toString());
        item(question, R.id.mRecycleView, 0).performClick();
        StandInServer.Request answer = server.requests("learn/examPaperUserQuestion/submitAnswer").get(0);
        assertEquals("A", answer.params.get("answer").getAsString());
        assertEquals("Q1", answer.params.get("questionId").getAsString());

        exam.findViewById(R.id.mPapersBt).performClick();
        exam.getSupportFragmentManager().executePendingTransactions();
        fragment(exam, PaperDialog.class).getView().findViewById(R.id.paper_tv).performClick();
        assertEquals("P1", server.requests("learn/examPaperUserQuestion/submitExamPaper").get(0).query.get("examPaperId"));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void aPaperThatNeedsFaceCheckIsNotStartedWhileFaceRecognitionIsOff() {
        server.putJson(PAPERS, paper("P3", "专项考试一", 3, 1));
        BaseExaminationListActivity list = openList("3", "专项考试");

        item(list.getWindow().getDecorView(), R.id.mRecycleView, 0).performClick();
        list.getFragmentManager().executePendingTransactions();

        assertNotNull(list.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment"));
        assertTrue(server.requests(QUESTIONS).isEmpty());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void charactersTypedIntoOneBlankFillTheBlanksAndAreSubmittedSplitPerBlank() {
        server.putJson(PAPERS, paper("P4", "填空练习", 1, 0));
        server.putJson(QUESTIONS, "{\"examPaperId\":\"P4\",\"questionId\":\"Q4\",\"hasAnswered\":0,\"question\":"
                + "{\"type\":4,\"content\":\"坚持<Blank><Blank>第一、<Blank><Blank>为主\",\"rightChoice\":\"安全&预防\"}}");
        server.putJson("learn/examPaperUserQuestion/remainingtime", "{\"examPaperId\":\"P4\",\"remainingtime\":\"3600000\"}");
        BaseExaminationActivity exam = startFirstPaper(openList("1", "月度考试"));

        View page = fragment(exam, BaseExaminationBlankFragment.class).getView();
        RecyclerView cells = page.findViewById(R.id.mRecycleView);
        layout(cells);
        BlankEditText firstBlank = null;
        for (int i = 0; i < cells.getChildCount() && firstBlank == null; i++) {
            View et = cells.getChildAt(i).findViewById(R.id.et_text);
            if (et.getVisibility() == View.VISIBLE) {
                firstBlank = (BlankEditText) et;
            }
        }
        // 输入法整词上屏：四个字依次落到四个空格
        firstBlank.onCreateInputConnection(new EditorInfo()).commitText("安全预防", 1);
        layout(cells);
        View submit = exam.findViewById(R.id.tvSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());

        submit.performClick();
        List<StandInServer.Request> sent = server.requests("learn/examPaperUserQuestion/submitAnswer");
        assertEquals("安全&预防", sent.get(0).params.get("answer").getAsString());
        assertEquals("Q4", sent.get(0).params.get("questionId").getAsString());
    }

    @Test
    public void theCardListFromThePersonalProfileShowsThatUsersPapers() {
        server.putJson("learn/examPaperUserQuestion/getMyExamPaperList",
                paper("P5", "年度复训考试", 2, 0).replace("\"id\"", "\"userSn\":\"U0001\",\"id\""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnCardExaminationListActivity.class);
        intent.putExtra("userSn", "U0001");
        OnCardExaminationListActivity card = Robolectric.buildActivity(OnCardExaminationListActivity.class, intent).setup().get();

        assertEquals("U0001", server.requests("learn/examPaperUserQuestion/getMyExamPaperList").get(0).params.get("userSn").getAsString());
        View row = item(card.getWindow().getDecorView(), R.id.mRecycleView, 0);
        assertEquals("年度复训考试", ((TextView) row.findViewById(R.id.exam_name_tv)).getText().toString());
    }

}
