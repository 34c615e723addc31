/*
 * Tests the online-training hub against the server from TestServer.start(). setUp logs in and
 * clears EventBus sticky events, and tearDown calls TrainScreens.closeAll. The first test checks
 * the six type columns, their badges and where two of them lead. The second checks the
 * latest-training row, its detail screen and its certificate dialog. The third delivers the
 * certificate reply through the main looper only after the screen is destroyed, collecting any
 * RxJava errors to show the late reply raises none.
 */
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
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Home.train.OnJobTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.PreJobTrainingDetailListActivity;
import com.zalvivan.safetrain.ui.Home.train.ProjectTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.TrainScreens;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import server.StandInServer;

/**
 * The online-training hub (home menu "在线培训"): all six type columns with the counts of the user's
 * trainings, the latest trainings, and a passed training's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class KindsTrainActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        com.zalvivan.safetrain.ui.Home.train.TrainScreens.closeAll();
    }

    @Test
    public void allSixColumnsShowTheCountsOfMyTrainingsAndOpenTheTypedLists() throws Exception {
        // 角标是本人各类还没学完的培训：另一名用户的转岗培训不算；我新分到的一个转岗培训算进去
        server.putJson("learn/trainUser", "{\"id\":\"9301\",\"trainId\":\"9301\",\"name\":\"转岗复训\",\"typeCode\":4,\"userSn\":\"U0009\"}");
        server.putJson("learn/trainUser", "{\"id\":\"9302\",\"trainId\":\"9302\",\"name\":\"转岗考核\",\"typeCode\":4,\"userSn\":\"U0001\"}");
        KindsTrainActivity hub = open(KindsTrainActivity.class, (Bundle) null);
        assertEquals("在线培训", text(hub, R.id.title));

        // 栏目顺序：常规、在岗、岗前、转岗、项目、访客；六个并排在一屏内
        RecyclerView columns = hub.findViewById(R.id.column_recyclerView);
        View routine = row(hub, R.id.column_recyclerView, 0);
        // All six columns exist as children at once, and each ends within the list's width, so
        // none needs scrolling.
        assertEquals(6, columns.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertTrue("column " + i, columns.getChildAt(i).getRight() <= columns.getWidth());
        }
        assertEquals("常规培训", text(routine, R.id.title));
        assertEquals("2", text(routine, R.id.count));
        assertEquals("1", text(columns.getChildAt(1), R.id.count));
        assertEquals("1", text(columns.getChildAt(2), R.id.count));
        // The transfer badge reads 2: it counts 9302 plus one other transfer training of the user,
        // and leaves out the U0009 one.
        assertEquals("2", text(columns.getChildAt(3), R.id.count));
        assertEquals("访客培训", text(columns.getChildAt(5), R.id.title));

        columns.getChildAt(1).performClick();
        Intent onJob = shadowOf(hub).getNextStartedActivity();
        assertEquals(OnJobTrainingActivity.class.getName(), onJob.getComponent().getClassName());
        // The on-job column opens its own screen with trainId "3". The visitor column opens
        // ProjectTrainingActivity with type "1".
        assertEquals("3", onJob.getStringExtra("trainId"));

        columns.getChildAt(5).performClick();
        Intent visitor = shadowOf(hub).getNextStartedActivity();
        assertEquals(ProjectTrainingActivity.class.getName(), visitor.getComponent().getClassName());
        assertEquals("1", visitor.getStringExtra("type"));
    }

    @Test
    public void aPassedTrainingShowsItsOwnCertificate() throws Exception {
        KindsTrainActivity hub = open(KindsTrainActivity.class, (Bundle) null);

        View training = row(hub, R.id.mRecycleView, 0);
        assertEquals("新员工三级安全教育", text(training, R.id.exam_name_tv));
        assertEquals("岗前", text(training, R.id.tag_tv));
        assertEquals("合格", text(training, R.id.state_tv));
        assertEquals(View.VISIBLE, training.findViewById(R.id.authentication).getVisibility());

        allowClicks(hub);
        training.performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(PreJobTrainingDetailListActivity.class.getName(), detail.getComponent().getClassName());
        // typeCode 2（岗前）对应详情的 trainType "1"
        assertEquals("1", detail.getStringExtra("trainType"));
        // The passed training reaches the detail screen with state "2" and trainId 9201.
        assertEquals("2", detail.getStringExtra("state"));
        assertEquals("9201", detail.getStringExtra("trainId"));

        allowClicks(hub);
        training.findViewById(R.id.authentication).performClick();
        // Lets the certificate request and its reply run before the dialog is looked up by its
        // fragment tag.
        com.zalvivan.safetrain.ui.Home.train.TrainScreens.idle();
        assertEquals("9201", server.requests("learn/trainUser/viewCertificate").get(0).query.get("trainId"));
        DialogFragment certificate = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        String content = ((android.widget.TextView) certificate.getDialog().findViewById(R.id.content)).getText().toString();
        // The text carries the training's dates, name and hours, and the name field shows the
        // holder.
        assertEquals("在 2024-05-06 至 2024-05-31 期间，参与《新员工三级安全教育》培训，共2学时，培训合格，特此证明。", content);
        assertEquals("张安全", ((android.widget.TextView) certificate.getDialog().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void theCertificateAnsweredAfterTheScreenClosesShowsNothing() throws Exception {
        // Built through TrainScreens so the controller stays at hand to take the screen through
        // pause, stop and destroy.
        ActivityController<KindsTrainActivity> controller = TrainScreens.build(KindsTrainActivity.class, new Intent());
        View training = row(controller.get(), R.id.mRecycleView, 0);
        allowClicks(controller.get());
        // 如在手机上：证书的答复经主线程送到，那时界面已关
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        training.findViewById(R.id.authentication).performClick();
        // The screen is gone before the queued reply runs.
        controller.pause().stop().destroy();
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        // Errors that RxJava would pass to its global handler are collected here instead.
        RxJavaPlugins.setErrorHandler(crashes::add);
        TrainScreens.idle();
        // Both hooks are restored: null returns RxJava to its default error handling, and
        // trampoline runs main-thread work at once on the calling thread.
        RxJavaPlugins.setErrorHandler(null);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        assertEquals("9201", server.requests("learn/trainUser/viewCertificate").get(0).query.get("trainId"));
        // The request still went out, and no error reached the handler while the late reply was
        // delivered.
        assertEquals("[]", crashes.toString());
    }
}
