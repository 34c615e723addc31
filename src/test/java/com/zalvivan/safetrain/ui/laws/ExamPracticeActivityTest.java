/*
 * Tests the online-exam hub against the server from TestServer.start(), with a login and a fresh
 * EventBus set up before each test. item() forces a layout so that any adapter position of a
 * RecyclerView can be read as a view, and the tests use it on both the paper list and the type
 * columns. One test hands in a monthly paper through ExaminationTest helpers and checks that the
 * monthly badge drops by one after the hub is paused and resumed. The others cover a paper with no
 * end time and an exam code posted on EventBus before the hub starts.
 */
package com.zalvivan.safetrain.ui.laws;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.examination.BaseExaminationActivity;
import com.zalvivan.safetrain.ui.examination.BaseExaminationListActivity;
import com.zalvivan.safetrain.ui.examination.ExaminationTest;
import com.zalvivan.safetrain.ui.laws.event.CodeExamEvent;
import com.zalvivan.safetrain.utils.EventBusUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import server.StandInServer;

/**
 * The online-exam hub: latest papers, per-type counts of the papers, the type columns and a scanned exam code.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPracticeActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        ExaminationTest.freshEventBus();
    }

    /**
     * Scrolls to the position and lays the list out at a fixed 1080×1920 so the view holder for
     * that position is bound. Without the layout, findViewHolderForAdapterPosition can return null
     * and the call fails on itemView.
     */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theHubShowsTheLatestPapersAndItsColumnsOpenTheTypedLists() {
        ActivityController<ExamPracticeActivity> page = Robolectric.buildActivity(ExamPracticeActivity.class).setup();
        ExamPracticeActivity hub = page.get();

        View paper = item(hub.findViewById(R.id.mRecycleView), 0);
        assertEquals("六月月度安全考试", ((TextView) paper.findViewById(R.id.exam_name_tv)).getText().toString());
        assertEquals("月度", ((TextView) paper.findViewById(R.id.tag_tv)).getText().toString());
        View qr = item(hub.findViewById(R.id.mRecycleView), 1); // 没考过的扫码试卷：箭头，没有重新考试
        assertEquals("有限空间作业专项考试", ((TextView) qr.findViewById(R.id.exam_name_tv)).getText().toString());
        assertEquals(View.GONE, qr.findViewById(R.id.retake_btn).getVisibility());

        // 栏目顺序：月度考试、专项考试、资格考试、知识竞赛、模拟考试；角标为本人各类还没交的试卷（随附的都还没考）
        RecyclerView columns = hub.findViewById(R.id.column_recyclerView);
        // The expected monthly badge, counted from the server data as papers of examPaperType "1"
        // for U0001. With 3 such papers the badge reads "3", and after one hand-in "2".
        int monthly = 0;
        for (com.google.gson.JsonElement e : server.collection("learn/examPaperUserQuestion")) {
            monthly += "1".equals(e.getAsJsonObject().get("examPaperType").getAsString())
                    && "U0001".equals(e.getAsJsonObject().get("userSn").getAsString()) ? 1 : 0;
        }
        assertEquals(String.valueOf(monthly), ((TextView) item(columns, 0).findViewById(R.id.count)).getText().toString());
        // 从月度考试交一份试卷，回到考试中心：角标少一个
        item(columns, 0).performClick();
        ShadowChoreographer.setPaused(true); // 考试指南的动画循环播放
        // Opens the monthly list from the column, starts its first paper and hands it in.
        ExaminationTest.handIn(ExaminationTest.startFirstPaper(TestUi.next(hub, BaseExaminationListActivity.class)));
        // The hub is paused and resumed and the looper idled before the badge is read again.
        page.pause().resume();
        TestUi.idle(1000);
        assertEquals(String.valueOf(monthly - 1), ((TextView) item(columns, 0).findViewById(R.id.count)).getText().toString());
        TestUi.click(item(columns, 1));
        // The second column opens the paper list with examPagerType "3" and the name 专项考试.
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(BaseExaminationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("examPagerType"));
        assertEquals("专项考试", next.getStringExtra("name"));
    }

    @Test
    public void aPaperWithoutAnEndTimeIsListed() {
        // The added paper has a startDatetime but no endDatetime. It still appears as the last
        // row, tagged 专项 for examPaperType "3", with no retake button.
        server.putJson("learn/examPaperUserQuestion", "{\"id\": \"9190\", \"name\": \"长期有效扫码考试\", \"type\": 3, "
                + "\"examPaperType\": \"3\", \"questionCreateType\": 0, \"isFace\": 0, \"isQrCode\": 1, \"score\": 100, "
                + "\"timeLength\": 30, \"startDatetime\": \"2024-06-10 09:00\"}");
        ExamPracticeActivity hub = Robolectric.buildActivity(ExamPracticeActivity.class).setup().get();

        RecyclerView list = hub.findViewById(R.id.mRecycleView);
        View paper = item(list, list.getAdapter().getItemCount() - 1);
        assertEquals("长期有效扫码考试", ((TextView) paper.findViewById(R.id.exam_name_tv)).getText().toString());
        assertEquals("专项", ((TextView) paper.findViewById(R.id.tag_tv)).getText().toString());
        assertEquals(View.GONE, paper.findViewById(R.id.retake_btn).getVisibility());
    }

    @Test
    public void aScannedExamCodeOpensThatPaper() {
        // ScanLoginActivity posts the event, then opens the hub
        EventBusUtils.post(new CodeExamEvent("9102"));
        ExamPracticeActivity hub = Robolectric.buildActivity(ExamPracticeActivity.class).setup().get();
        // Runs the queued main-thread work so the hub can act on the event that was posted before
        // it was built.
        shadowOf(Looper.getMainLooper()).idle();

        // The hub asks the server to start paper 9102, then opens the exam screen.
        assertEquals("9102", server.requests("learn/examPaperUserQuestion/qrCodeStartExamPaper").get(0).query.get("examPaperId"));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(BaseExaminationActivity.class.getName(), next.getComponent().getClassName());
    }
}
