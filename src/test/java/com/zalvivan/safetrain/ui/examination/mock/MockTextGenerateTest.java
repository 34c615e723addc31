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
import com.zalvivan.safetrain.ui.examination.ExaminationTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/**
 * Generating a mock paper from the simulation list's add button.
 */
@RunWith(RobolectricTestRunner.class)
public class MockTextGenerateTest {

    static final String MOCK = "learn/examPaperUserQuestion/simulationExamPaper";
    static final String PAPERS = "learn/examPaperUserQuestion/getExamPaperList";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        ExaminationTest.freshEventBus();
        ExaminationTest.allowClicks();
    }

    /** The simulation list (examPagerType 4) shows the add button, which opens this screen. */
    static MockTextGenerateActivity openFromSimulationList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseExaminationListActivity.class);
        intent.putExtra("examPagerType", "4");
        intent.putExtra("name", "模拟考试");
        BaseExaminationListActivity list = Robolectric.buildActivity(BaseExaminationListActivity.class, intent).setup().get();
        View add = list.findViewById(R.id.mAddButton);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(MockTextGenerateActivity.class, next).setup().get();
    }

    static void chooseAutomaticMode(MockTextGenerateActivity mock) {
        mock.findViewById(R.id.exam_mode_btn).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.mode_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(MockTextGenerateActivity mock, int id, String text) {
        ((EditText) mock.findViewById(id)).setText(text);
    }

    static String text(MockTextGenerateActivity mock, int id) {
        return ((TextView) mock.findViewById(id)).getText().toString();
    }

    @Test
    public void anAutomaticPaperIsGeneratedFromTheCountsAndTheListIsTold() {
        MockTextGenerateActivity mock = openFromSimulationList();
        chooseAutomaticMode(mock);
        assertEquals("自动出题", text(mock, R.id.exam_mode));

        type(mock, R.id.exam_time_et, "60");
        type(mock, R.id.mJudgeNumber, "10");
        type(mock, R.id.mSingeNumber, "10");
        type(mock, R.id.mMultipleNumber, "5");
        assertEquals("总分30", text(mock, R.id.total_score));
        assertEquals("18", text(mock, R.id.pass_score_et));

        int listLoads = server.requests(PAPERS).size();
        mock.findViewById(R.id.mConfirmBt).performClick();

        JsonObject sent = server.requests(MOCK).get(0).params;
        assertEquals("10", sent.get("judgementCount").getAsString());
        assertEquals("5", sent.get("multiChoiceCount").getAsString());
        assertEquals("60", sent.get("timeLength").getAsString());
        assertEquals("18", sent.get("passingGrade").getAsString());
        assertTrue(sent.get("name").getAsString().endsWith("-模拟考试"));
        assertTrue(mock.isFinishing());
        // 模拟考试列表收到 RefreshEvent 后重新加载第一页
        List<StandInServer.Request> loads = server.requests(PAPERS);
        assertEquals(listLoads + 1, loads.size());
        assertEquals("1", loads.get(listLoads).params.get("current").getAsString());
    }

    @Test
    public void aModeMustBeChosenAndAShortQuestionBankLowersTheCount() throws Exception {
        MockTextGenerateActivity mock = openFromSimulationList();
        mock.findViewById(R.id.mConfirmBt).performClick();
        assertEquals("请选择出题方式!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests(MOCK).isEmpty());

        // 题库只有 3 道判断题：服务端按 判断,单选,多选,填空 回报可用数量，-1 为足够
        server.putJson(MOCK, "{\"simulationExamPaper\":\"3,-1,-1,-1\"}");
        chooseAutomaticMode(mock);
        type(mock, R.id.exam_time_et, "30");
        type(mock, R.id.mJudgeNumber, "10");
        type(mock, R.id.mSingeNumber, "10");
        type(mock, R.id.mMultipleNumber, "5");
        ExaminationTest.allowClicks();
        mock.findViewById(R.id.mConfirmBt).performClick();

        assertEquals(1, server.requests(MOCK).size());
        assertEquals("3", text(mock, R.id.mJudgeNumber));
        assertEquals("题库数量不足，可用判断题数量：3", text(mock, R.id.mJudgeNumber_no_tv));
        assertEquals(View.VISIBLE, mock.findViewById(R.id.mJudgeNumber_no_tv).getVisibility());
        assertEquals("总分23", text(mock, R.id.total_score));
        assertFalse(mock.isFinishing());
    }
}
