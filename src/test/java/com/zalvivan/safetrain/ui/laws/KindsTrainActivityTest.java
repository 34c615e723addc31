package com.zalvivan.safetrain.ui.laws;

import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.allowClicks;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.open;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.row;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Home.train.OnJobTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.PreJobTrainingDetailListActivity;
import com.zalvivan.safetrain.ui.Home.train.ProjectTrainingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The online-training hub (home menu "在线培训"): type columns with the server's counts, the latest
 * trainings, and a passed training's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class KindsTrainActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        EventBus.getDefault().removeAllStickyEvents();
        server.putJson("learn/trainUser/trainAllList", "{\"id\":\"T1\",\"name\":\"新员工岗前培训\",\"typeCode\":2,"
                + "\"timeLength\":\"60\",\"classHours\":\"2\",\"startTime\":\"2024-06-01\",\"endTime\":\"2024-06-30\","
                + "\"downState\":2,\"qualified\":1,\"isCertificate\":1}");
        server.putJson("learn/tencentMessageRecord/trainCount",
                "{\"routineTraining\":3,\"onJobTraining\":1,\"preJobTraining\":2,\"changeJobTraining\":0}");
    }

    @After
    public void tearDown() {
        com.zalvivan.safetrain.ui.Home.train.TrainScreens.closeAll();
    }

    @Test
    public void theHubCountsEachTypeAndItsColumnsOpenTheTypedLists() throws Exception {
        KindsTrainActivity hub = open(KindsTrainActivity.class, (Bundle) null);
        assertEquals("在线培训", text(hub, R.id.title));

        // 栏目顺序：常规、在岗、岗前、转岗、项目、访客
        View routine = row(hub, R.id.column_recyclerView, 0);
        assertEquals("常规培训", text(routine, R.id.title));
        assertEquals("3", text(routine, R.id.count));
        assertEquals("2", text(row(hub, R.id.column_recyclerView, 2), R.id.count));

        row(hub, R.id.column_recyclerView, 1).performClick();
        Intent onJob = shadowOf(hub).getNextStartedActivity();
        assertEquals(OnJobTrainingActivity.class.getName(), onJob.getComponent().getClassName());
        assertEquals("3", onJob.getStringExtra("trainId"));

        row(hub, R.id.column_recyclerView, 5).performClick();
        Intent visitor = shadowOf(hub).getNextStartedActivity();
        assertEquals(ProjectTrainingActivity.class.getName(), visitor.getComponent().getClassName());
        assertEquals("1", visitor.getStringExtra("type"));
    }

    @Test
    public void aLatestTrainingOpensItsDetailAndShowsItsCertificate() throws Exception {
        server.putJson("learn/trainUser/viewCertificate", "{\"trainId\":\"T1\",\"userSn\":\"U0001\",\"userName\":\"张安全\","
                + "\"trainName\":\"新员工岗前培训\",\"startTime\":\"2024-06-01\",\"endTime\":\"2024-06-30\","
                + "\"trainClassHours\":\"2\",\"qualified\":\"1\",\"photoList\":[]}");
        KindsTrainActivity hub = open(KindsTrainActivity.class, (Bundle) null);

        View training = row(hub, R.id.mRecycleView, 0);
        assertEquals("新员工岗前培训", text(training, R.id.exam_name_tv));
        assertEquals("岗前", text(training, R.id.tag_tv));
        assertEquals("合格", text(training, R.id.state_tv));
        assertEquals("限时60分钟", text(training, R.id.total_score));
        assertEquals(View.VISIBLE, training.findViewById(R.id.authentication).getVisibility());

        allowClicks(hub);
        training.performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(PreJobTrainingDetailListActivity.class.getName(), detail.getComponent().getClassName());
        // typeCode 2（岗前）对应详情的 trainType "1"
        assertEquals("1", detail.getStringExtra("trainType"));
        assertEquals("2", detail.getStringExtra("state"));
        assertEquals("T1", detail.getStringExtra("trainId"));

        allowClicks(hub);
        training.findViewById(R.id.authentication).performClick();
        com.zalvivan.safetrain.ui.Home.train.TrainScreens.idle();
        assertEquals("U0001", server.requests("learn/trainUser/viewCertificate").get(0).query.get("userSn"));
        DialogFragment certificate = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        String content = ((android.widget.TextView) certificate.getDialog().findViewById(R.id.content)).getText().toString();
        assertTrue(content, content.contains("参与《新员工岗前培训》培训，共2学时，培训合格"));
        assertEquals("张安全", ((android.widget.TextView) certificate.getDialog().findViewById(R.id.name)).getText().toString());
    }
}
