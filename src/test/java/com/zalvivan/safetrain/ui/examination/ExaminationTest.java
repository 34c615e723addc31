/*
 * Opens the exam list and exam screens with the intents their callers build, runs them under
 * Robolectric against a server seeded by TestServer, and checks both what is sent and what the
 * server records. Before each test the server is logged in, the default EventBus is rebuilt, the
 * click-guard times are reset and the Choreographer is paused. Control runs from a list, through a
 * tapped row, into openStarted or startFirstPaper, which build the exam activity that the list
 * started. From there choose taps options page by page, and handIn submits and destroys the
 * finished screen, with the static field shown linking those steps. layout and item give views a
 * real size so that RecyclerView rows and pager pages exist before they are read.
 */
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
import org.robolectric.android.controller.ActivityController;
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

    /**
     * PAPERS is the collection tests add papers to; LIST and QUESTIONS are endpoints whose
     * requests are read back, and SITTINGS is the collection whose records are read back.
     */
    static final String PAPERS = "learn/examPaperUserQuestion";
    static final String LIST = "learn/examPaperUserQuestion/getExamPaperList";
    static final String QUESTIONS = "learn/examPaperUserQuestion/startExamPaper";
    static final String SITTINGS = "learn/examPaperUser";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        // The EventBus instance and the click times are static state that would otherwise carry
        // over from the previous test run in the same JVM.
        freshEventBus();
        allowClicks();
        // 考试指南的动画循环播放：帧只在测试推进时钟时才画（layout 里走 100 毫秒）
        ShadowChoreographer.setPaused(true);
    }

    /** The sitting made last (the shipped ones come first). */
    private com.google.gson.JsonObject sitting() {
        // An empty collection makes get(-1) throw IndexOutOfBoundsException; otherwise the last
        // entry is the sitting the current test's exam created.
        com.google.gson.JsonArray all = server.collection(SITTINGS);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** Screens of earlier tests stay registered on the static EventBus and would take sticky events: start a new one. */
    public static void freshEventBus() throws Exception {
        // Clearing the private defaultInstance field makes the next EventBus.getDefault() build a
        // new bus, dropping subscribers and sticky events left by earlier tests; reflection is
        // used because the field has no setter.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** ClickUtil keeps the last click time in statics that outlive a test; start each test past it. */
    public static void allowClicks() throws Exception {
        for (String name : new String[]{"sLastClickTime", "sLastClickTimeTwo"}) {
            Field f = ClickUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            // Both click-time statics are set to -1,000,000 ms, putting the recorded last click
            // far behind the current clock, so the test's first tap is not taken for a repeat.
            f.setLong(null, -1_000_000L);
        }
    }

    public static String paper(String id, String name, int type, int isFace) {
        // type is written twice, as the number "type" and the string "examPaperType". For example,
        // paper("P3", "专项考试一", 3, 1) gives "type":3, "examPaperType":"3" and "isFace":1, and the
        // test shows that paper in the list opened with examPagerType "3". The endDatetime text
        // must keep this exact form, because a test strips it with String.replace.
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"type\":" + type + ",\"examPaperType\":\"" + type
                + "\",\"questionCreateType\":0,\"isFace\":" + isFace + ",\"count\":0,\"isQrCode\":0,\"score\":100,"
                + "\"timeLength\":60,\"passingGrade\":60,\"startDatetime\":\"2024-01-01 08:00\",\"endDatetime\":\"2099-12-31 18:00\"}";
    }

    public static void layout(View view) {
        // Pending main-thread messages, including delayed ones due within 100 ms, run before the
        // view is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // An exact 1080×1920 measure and layout gives the views a real size; without it a
        // RecyclerView lays out no rows and findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        // The final idle runs whatever layout posted to the main looper before the caller reads
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View item(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        layout(list);
        // Throws NullPointerException when the position has no laid-out holder, for example a
        // position past the end of the adapter.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list screen as ExamPracticeActivity / the home menu open it. */
    static BaseExaminationListActivity openList(String examPagerType, String name) {
        return listController(examPagerType, name).get();
    }

    /**
     * setup() drives the activity through create, start and resume, so the list request has been
     * sent when this returns; the controller is returned so tests can call pause() and resume() to
     * see the list after an exam.
     */
    public static ActivityController<BaseExaminationListActivity> listController(String examPagerType, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseExaminationListActivity.class);
        intent.putExtra("examPagerType", examPagerType);
        intent.putExtra("name", name);
        return Robolectric.buildActivity(BaseExaminationListActivity.class, intent).setup();
    }

    /** The exam screen the list (or another caller) started last, with the first-use guide tapped away when it shows. */
    public static BaseExaminationActivity openStarted(android.app.Activity from) {
        // getNextStartedActivity removes the recorded intent, so each started screen can be read
        // only once; asserting the component first gives a clear failure if a different screen was
        // started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(BaseExaminationActivity.class.getName(), next.getComponent().getClassName());
        // Stored in shown so that handIn can later destroy this exact activity.
        shown = Robolectric.buildActivity(BaseExaminationActivity.class, next).setup();
        BaseExaminationActivity exam = shown.get();
        exam.getSupportFragmentManager().executePendingTransactions();
        // Here the guide may be absent, as when reviewing or retaking, so it is tapped only when
        // found.
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseExamUsedGuidDialog) {
                f.getView().findViewById(R.id.tvSubmit).performClick();
                exam.getSupportFragmentManager().executePendingTransactions();
            }
        }
        layout(exam.getWindow().getDecorView());
        return exam;
    }

    /** Goes to question page {@code position} and taps its options. */
    public static void choose(BaseExaminationActivity exam, int position, int... options) {
        ((androidx.viewpager.widget.ViewPager) exam.findViewById(R.id.viewPagerExam)).setCurrentItem(position, false);
        // Switching the page without smooth scrolling and then laying out creates that page's
        // fragment, so the loop below can find it.
        layout(exam.getWindow().getDecorView());
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their ParentPosition argument rather than by fragment order.
            // Options are then tapped in the given order, so choose(exam, 2, 0, 1) taps A and then
            // B on page 2.
            if (f instanceof BaseExaminationFragment && f.getArguments().getInt("ParentPosition") == position) {
                for (int option : options) {
                    item(f.getView(), R.id.mRecycleView, option).performClick();
                }
                return;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** The exam screen shown last: closed (destroyed) when it has finished, as the system does. */
    static ActivityController<BaseExaminationActivity> shown;

    /** 交卷 and its confirmation; the screen closes. */
    public static void handIn(BaseExaminationActivity exam) {
        // mPapersBt opens PaperDialog, and executing pending transactions makes the dialog's view
        // exist before paper_tv, its confirm, is tapped.
        exam.findViewById(R.id.mPapersBt).performClick();
        exam.getSupportFragmentManager().executePendingTransactions();
        fragment(exam, PaperDialog.class).getView().findViewById(R.id.paper_tv).performClick();
        // The identity check stops an older shown value from destroying a screen other than this
        // exam. Robolectric does not move a finished activity through its lifecycle by itself, so
        // pause, stop and destroy are driven here.
        if (exam.isFinishing() && shown != null && shown.get() == exam) {
            shown.pause().stop().destroy();
        }
    }

    public static String text(View root, int id) {
        // Throws NullPointerException if the id is not found under root, and ClassCastException if
        // the view there is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the first paper of the list and opens the exam screen it starts. */
    public static BaseExaminationActivity startFirstPaper(BaseExaminationListActivity list) {
        // The reset comes first so that the row tap is not dropped by the click guard after
        // earlier taps in the same test.
        allowClicksQuietly();
        item(list.getWindow().getDecorView(), R.id.mRecycleView, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(BaseExaminationActivity.class.getName(), next.getComponent().getClassName());
        shown = Robolectric.buildActivity(BaseExaminationActivity.class, next).setup();
        BaseExaminationActivity exam = shown.get();
        // 第一次考试先弹出操作指南：点“我知道了”
        exam.getSupportFragmentManager().executePendingTransactions();
        // Unlike openStarted, this path requires the guide: fragment throws AssertionError when it
        // is missing.
        fragment(exam, BaseExamUsedGuidDialog.class).getView().findViewById(R.id.tvSubmit).performClick();
        exam.getSupportFragmentManager().executePendingTransactions();
        layout(exam.getWindow().getDecorView());
        return exam;
    }

    static <T extends Fragment> T fragment(BaseExaminationActivity exam, Class<T> type) {
        // Returns the first match in the manager's list; type.isInstance also matches subclasses
        // of type.
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void monthlyListShowsItsPapersAndAnExamIsAnsweredSubmittedAndGraded() {
        // The controller is kept so the list can be paused and resumed after the exam to show the
        // new state.
        ActivityController<BaseExaminationListActivity> controller = listController("1", "月度考试");
        BaseExaminationListActivity list = controller.get();
        assertEquals("月度考试", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals("1", server.requests(LIST).get(0).params.get("examPaperType").getAsString());
        RecyclerView papers = list.findViewById(R.id.mRecycleView);
        layout(papers);
        // The adapter's item count, rather than the number of child views, shows that exactly one
        // paper came back for type "1".
        assertEquals(1, ((com.andview.refreshview.recyclerview.BaseRecyclerAdapter<?>) papers.getAdapter()).getAdapterItemCount());
        View row = item(papers, R.id.mRecycleView, 0);
        assertEquals("六月月度安全考试", text(row, R.id.exam_name_tv));
        // A paper that has not been taken shows no state; after hand-in the same row reads 合格.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.state_tv).getVisibility());

        BaseExaminationActivity exam = startFirstPaper(list);
        assertEquals("9101", server.requests(QUESTIONS).get(0).query.get("examPaperId"));
        assertTrue(ShareUtils.getBoolean(exam, "app_isFirst", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two simulated seconds, the prefix "00:59:5" accepts any reading from 00:59:50 to
        // 00:59:59, so the exact tick does not matter.
        assertTrue(((TextView) exam.findViewById(R.id.mTvCountdown)).getText().toString().startsWith("剩余时长: 00:59:5"));

        View question = fragment(exam, BaseExaminationFragment.class).getView();
        assertEquals("进入受限空间前应先做什么？", ((TextView) question.findViewById(R.id.mQuestionTitle)).getText().toString());
        choose(exam, 0, 0);          // 单选 A（对，30 分）
        choose(exam, 1, 1);          // 判断 B（错）
        choose(exam, 2, 0, 1);       // 多选 AB（对，30 分）
        // Each option is submitted as it is tapped: the first submitAnswer request is page 0's A
        // for question 9111, sent before hand-in.
        StandInServer.Request answer = server.requests("learn/examPaperUserQuestion/submitAnswer").get(0);
        assertEquals("A", answer.params.get("answer").getAsString());
        assertEquals("9111", answer.params.get("questionId").getAsString());

        handIn(exam);
        assertEquals("9101", server.requests("learn/examPaperUserQuestion/submitExamPaper").get(0).query.get("examPaperId"));
        assertTrue(exam.isFinishing());

        // 回到列表：服务端按各题的正确答案和分值判卷，60 分及格
        controller.pause().resume();
        row = item(papers, R.id.mRecycleView, 0);
        assertEquals("合格", text(row, R.id.state_tv));
        assertEquals("60", sitting().get("score").getAsString());
        // 答错的判断题进了错题本
        assertEquals("发现火情应立即拨打119报警。", server.collection("learn/userErrorQuestion").get(2).getAsJsonObject().get("content").getAsString());

        allowClicksQuietly();
        // Tapping the row of the finished paper starts the exam screen again, and openStarted
        // opens it without requiring the guide.
        row.performClick();
        BaseExaminationActivity review = openStarted(list);
        review.findViewById(R.id.mAnswerSheetBt).performClick();
        review.getSupportFragmentManager().executePendingTransactions();
        View sheet = fragment(review, com.zalvivan.safetrain.ui.examination.dialog.AnswerSheetDialog.class).getView();
        // The answer sheet shows scores with one decimal place: 60.0 scored out of 100.0.
        assertEquals("得分60.0", text(sheet, R.id.score));
        assertEquals("总计100.0分", text(sheet, R.id.total_score));
    }

    @Test
    public void theTimeLeftCountsOnFromWhenThePaperWasStarted() throws Exception {
        ActivityController<BaseExaminationListActivity> controller = listController("1", "月度考试");
        BaseExaminationActivity exam = startFirstPaper(controller.get());
        exam.finish();
        // Destroying the screen right after opening leaves the sitting started but not handed in,
        // which the list then shows as 进行中.
        shown.pause().stop().destroy();
        // 十分钟后再打开
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));

        controller.pause().resume();
        View row = item(controller.get().getWindow().getDecorView(), R.id.mRecycleView, 0);
        assertEquals("进行中", text(row, R.id.state_tv));
        allowClicksQuietly();
        row.performClick();
        BaseExaminationActivity again = openStarted(controller.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Reading 00:49:5 shows that the ten minutes away were counted: it is ten minutes less
        // than the 00:59:5 seen right after the first opening, not a new full count from
        // reopening.
        assertTrue(((TextView) again.findViewById(R.id.mTvCountdown)).getText().toString().startsWith("剩余时长: 00:49:5"));
    }

    @Test
    public void aQrCodePaperCanBeRetakenUnderTheCodesRules() {
        ActivityController<BaseExaminationListActivity> controller = listController("3", "专项考试");
        BaseExaminationListActivity list = controller.get();
        View row = item(list.getWindow().getDecorView(), R.id.mRecycleView, 0);
        assertEquals("有限空间作业专项考试", text(row, R.id.exam_name_tv));
        // 没考过：显示箭头，没有重新考试；点开是第一次考（开始考试，有考试指南）
        assertEquals(View.GONE, row.findViewById(R.id.retake_btn).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.right_img).getVisibility());
        BaseExaminationActivity exam = startFirstPaper(list);
        assertEquals("9102", server.requests(QUESTIONS).get(0).query.get("examPaperId"));
        // The first attempt uses startExamPaper; no reStartExamPaper request has been made yet.
        assertTrue(server.requests("learn/examPaperUserQuestion/reStartExamPaper").isEmpty());
        assertEquals("有限空间作业可以单人进入。", ((TextView) fragment(exam, BaseExaminationFragment.class).getView()
                .findViewById(R.id.mQuestionTitle)).getText().toString());
        choose(exam, 0, 1);          // 判断 B（对，40 分）
        // 40 + 15 gives the 55 asserted below, which the list shows as 不合格 and which makes
        // retake_btn appear.
        choose(exam, 1, 1);          // 多选只选 B：少选得一半分（15 分）
        handIn(exam);

        controller.pause().resume();
        row = item(list.getWindow().getDecorView(), R.id.mRecycleView, 0);
        assertEquals("不合格", text(row, R.id.state_tv));
        assertEquals("55", sitting().get("score").getAsString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.retake_btn).getVisibility());

        allowClicksQuietly();
        row.findViewById(R.id.retake_btn).performClick();
        // The confirm dialog lives on the platform android.app FragmentManager, not the support
        // one that holds the exam dialogs, so that manager's pending transactions are executed and
        // the dialog is looked up there by tag.
        list.getFragmentManager().executePendingTransactions();
        android.app.DialogFragment confirm = (android.app.DialogFragment) list.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        View dialog = confirm.getDialog().getWindow().getDecorView();
        assertNotNull(com.zalvivan.safetrain.ui.laws.TestUi.withText(dialog, "还有3次重新考试机会，重考将清除原答题记录"));
        com.zalvivan.safetrain.ui.laws.TestUi.withText(dialog, "确定").performClick();
        BaseExaminationActivity retake = openStarted(list);
        // After confirming, the retaken paper's first question reports hasAnswered 0, and the
        // sitting has count 1 and state "1".
        assertEquals(0, ((com.zalvivan.safetrain.ui.examination.model.BaseExamBean) retake.getBaseExamBeanList().get(0)).getHasAnswered());
        assertEquals(1, sitting().get("count").getAsInt());
        assertEquals("1", sitting().get("state").getAsString());
    }

    @Test
    public void aKnowledgeContestPaperShowsItsResultOnTheKnowledgePage() {
        BaseExaminationListActivity list = openList("6", "知识竞赛");
        BaseExaminationActivity exam = startFirstPaper(list);
        choose(exam, 0, 1);          // 扑救电器火灾应先：B 切断电源（对，30 分）
        choose(exam, 1, 0);          // 发现火情首先应当：A 报警（对，40 分）
        handIn(exam);

        // For a knowledge-contest paper, hand-in starts KnowledgeActivity from the exam screen; 30
        // + 40 gives the 70.0 it shows.
        Intent next = shadowOf(exam).getNextStartedActivity();
        assertEquals(KnowledgeActivity.class.getName(), next.getComponent().getClassName());
        KnowledgeActivity result = Robolectric.buildActivity(KnowledgeActivity.class, next).setup().get();
        assertEquals("70.0", text(result.getWindow().getDecorView(), R.id.score));
        assertEquals("总分100.0分", text(result.getWindow().getDecorView(), R.id.total_score));
    }

    /**
     * Wraps the reflection exceptions in AssertionError so that callers without a throws clause
     * can reset the click guard in the middle of a test.
     */
    public static void allowClicksQuietly() {
        try {
            allowClicks();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPaperThatNeedsFaceCheckIsNotStartedWhileFaceRecognitionIsOff() {
        // P3 has isFace 1 and is added after the type-3 paper the server already has, so it
        // appears as row 1.
        server.putJson(PAPERS, paper("P3", "专项考试一", 3, 1));
        BaseExaminationListActivity list = openList("3", "专项考试");

        // The tap shows ExitConfirmDialogFragment, but no startExamPaper request is sent and no
        // activity is started.
        item(list.getWindow().getDecorView(), R.id.mRecycleView, 1).performClick();
        list.getFragmentManager().executePendingTransactions();

        assertNotNull(list.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment"));
        assertTrue(server.requests(QUESTIONS).isEmpty());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void charactersTypedIntoOneBlankFillTheBlanksAndAreSubmittedSplitPerBlank() {
        BaseExaminationActivity exam = startFirstPaper(openList("1", "月度考试"));
        ((androidx.viewpager.widget.ViewPager) exam.findViewById(R.id.viewPagerExam)).setCurrentItem(3, false);
        layout(exam.getWindow().getDecorView());

        View page = fragment(exam, BaseExaminationBlankFragment.class).getView();
        RecyclerView cells = page.findViewById(R.id.mRecycleView);
        layout(cells);
        // Returns null if no visible blank is laid out, in which case the next line throws.
        BlankEditText firstBlank = firstBlank(cells);
        // 输入法整词上屏：四个字依次落到四个空格
        firstBlank.onCreateInputConnection(new EditorInfo()).commitText("安全预防", 1);
        layout(cells);
        View submit = exam.findViewById(R.id.tvSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());

        submit.performClick();
        List<StandInServer.Request> sent = server.requests("learn/examPaperUserQuestion/submitAnswer");
        // The four typed characters come back as two parts joined by &, one part per blank: 安全 and
        // 预防.
        assertEquals("安全&预防", sent.get(0).params.get("answer").getAsString());
        assertEquals("9114", sent.get(0).params.get("questionId").getAsString());
        handIn(exam);
        // Only the fill-in question was answered, so the sitting's score of 20 comes from that
        // question alone.
        assertEquals("20", sitting().get("score").getAsString());
    }

    @Test
    public void aPaperWithNoEndTimeIsListedAndOpens() {
        // The replace depends on paper() writing endDatetime with exactly this text and leading
        // comma; if the text differed, the JSON would be left unchanged and the paper would keep
        // its end time.
        server.putJson(PAPERS, paper("P4", "专项考试二", 3, 0).replace(",\"endDatetime\":\"2099-12-31 18:00\"", ""));
        BaseExaminationListActivity list = openList("3", "专项考试");

        View row = item(list.getWindow().getDecorView(), R.id.mRecycleView, 1);
        assertEquals("专项考试二", text(row, R.id.exam_name_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.right_img).getVisibility());
        row.performClick();
        // Only the startExamPaper request is checked, so the exam screen is not built and no guide
        // needs handling.
        assertEquals("P4", server.requests(QUESTIONS).get(0).query.get("examPaperId"));
    }

    @Test
    public void aFillInAnswerLeftForAnotherQuestionIsSubmittedAsTyped() {
        BaseExaminationActivity exam = startFirstPaper(openList("1", "月度考试"));
        androidx.viewpager.widget.ViewPager pager = exam.findViewById(R.id.viewPagerExam);
        pager.setCurrentItem(3, false);
        layout(exam.getWindow().getDecorView());
        RecyclerView cells = fragment(exam, BaseExaminationBlankFragment.class).getView().findViewById(R.id.mRecycleView);
        layout(cells);
        BlankEditText firstBlank = firstBlank(cells);
        firstBlank.onCreateInputConnection(new EditorInfo()).commitText("安全预防", 1);
        // 填空题先不提交，去答第一题（单选 A），再回来提交填空题
        choose(exam, 0, 0);
        pager.setCurrentItem(3, false);
        layout(exam.getWindow().getDecorView());
        exam.findViewById(R.id.tvSubmit).performClick();

        List<StandInServer.Request> sent = server.requests("learn/examPaperUserQuestion/submitAnswer");
        // Request 0 is the single-choice answer; request 1 is the fill-in answer, still holding
        // the text typed before the page change.
        assertEquals("9114", sent.get(1).params.get("questionId").getAsString());
        assertEquals("安全&预防", sent.get(1).params.get("answer").getAsString());
    }

    @Test
    public void aMockPaperWithAShortAnswerFirstSendsEachAnswerForTheQuestionShown() {
        // 模拟考试的简答题没有页：第 1 页是填空题，第 2 页是单选题
        server.putJson(PAPERS, paper("M1", "模拟考试一", 4, 0))
                .putJson("learn/question", "{\"id\":\"9131\",\"type\":5,\"content\":\"简述动火作业的安全措施。\",\"rightChoice\":\"\",\"label\":\"消防\"}")
                .putJson("learn/examPaperQuestion", "{\"examPaperId\":\"M1\",\"questionId\":\"9131\",\"score\":40}")
                .putJson("learn/examPaperQuestion", "{\"examPaperId\":\"M1\",\"questionId\":\"9114\",\"score\":30}")
                .putJson("learn/examPaperQuestion", "{\"examPaperId\":\"M1\",\"questionId\":\"9111\",\"score\":30}");
        BaseExaminationActivity exam = startFirstPaper(openList("4", "模拟考试"));
        ((androidx.viewpager.widget.ViewPager) exam.findViewById(R.id.viewPagerExam)).setCurrentItem(1, false);
        layout(exam.getWindow().getDecorView());
        // On the single-choice page, the tvSubmit button used by the fill-in page stays GONE.
        assertEquals(View.GONE, exam.findViewById(R.id.tvSubmit).getVisibility());
        View question = null;
        // The last BaseExaminationFragment in the manager's list is taken as the page shown.
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseExaminationFragment) {
                question = f.getView();
            }
        }
        assertEquals("进入受限空间前应先做什么？", text(question, R.id.mQuestionTitle));
        item(question, R.id.mRecycleView, 0).performClick();

        StandInServer.Request answer = server.requests("learn/examPaperUserQuestion/submitAnswer").get(0);
        // The answer is sent with 9111, the question on the page shown, and not with the
        // short-answer question 9131, which has no page.
        assertEquals("9111", answer.params.get("questionId").getAsString());
        assertEquals("A", answer.params.get("answer").getAsString());
    }

    @Test
    public void theCardListFromThePersonalProfileShowsThatUsersPapers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnCardExaminationListActivity.class);
        intent.putExtra("userSn", "U0001");
        OnCardExaminationListActivity card = Robolectric.buildActivity(OnCardExaminationListActivity.class, intent).setup().get();

        // The card list requests the papers of the userSn passed in the intent.
        assertEquals("U0001", server.requests("learn/examPaperUserQuestion/getMyExamPaperList").get(0).params.get("userSn").getAsString());
        View row = item(card.getWindow().getDecorView(), R.id.mRecycleView, 0);
        assertEquals("六月月度安全考试", ((TextView) row.findViewById(R.id.exam_name_tv)).getText().toString());
    }


    @Test
    public void departmentsAddedWithARowPositionAreReportedAsNewRows() {
        com.zalvivan.safetrain.ui.examination.adapter.DepartmentListAdapter adapter =
                new com.zalvivan.safetrain.ui.examination.adapter.DepartmentListAdapter(RuntimeEnvironment.getApplication());
        // One item is added before the observer is registered, so only the second addItem call is
        // observed.
        adapter.addItem(java.util.Collections.singletonList(new com.zalvivan.safetrain.ui.examination.model.DepartmentBean()));
        // The starting values {-1, 0} mean no notification arrived, so a missing notification
        // fails the position check.
        final int[] inserted = {-1, 0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });

        adapter.addItem(java.util.Arrays.asList(new com.zalvivan.safetrain.ui.examination.model.DepartmentBean(),
                new com.zalvivan.safetrain.ui.examination.model.DepartmentBean()), 0);
        assertEquals(3, adapter.getItemCount());
        // The two rows added after one existing row are reported as inserted at position 1 with
        // count 2, even though 0 was passed as the position argument.
        assertEquals(1, inserted[0]);
        assertEquals(2, inserted[1]);
    }

    private static BlankEditText firstBlank(RecyclerView cells) {
        // Only rows the RecyclerView has laid out are searched, so the caller must lay out cells
        // first; hidden et_text views are skipped.
        for (int i = 0; i < cells.getChildCount(); i++) {
            View et = cells.getChildAt(i).findViewById(R.id.et_text);
            if (et.getVisibility() == View.VISIBLE) {
                return (BlankEditText) et;
            }
        }
        return null;
    }
}
