/*
 * Exercises the home page's scan flow under Robolectric with no camera. Each test starts the
 * server, clears the EventBus, logs in, opens the home page and taps its scan button, then feeds
 * the scanned text straight into ScanLoginActivity's result callback. A login code leads to a
 * confirm screen whose login button updates the server's record. An exam code asks in a dialog,
 * then posts a sticky CodeExamEvent and starts ExamPracticeActivity. An unhandled type or text
 * that isn't JSON ends with a tip and a finishing scan screen.
 */
package com.zalvivan.safetrain.ui.Home;

import static com.zalvivan.safetrain.ui.Home.WorkHomeActivityTest.openHome;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.toast;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.confirmDialog;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Mine.MineActivity;
import com.zalvivan.safetrain.ui.examination.BaseExaminationActivity;
import com.zalvivan.safetrain.ui.examination.ExaminationTest;
import com.zalvivan.safetrain.ui.Home.work.ScanLoginConfirmActivity;
import com.zalvivan.safetrain.ui.laws.ExamPracticeActivity;
import com.zalvivan.safetrain.ui.laws.event.CodeExamEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import server.StandInServer;

/**
 * The home page's scan button: a scanned text reaches ScanLoginActivity through the library's
 * result callback (no camera here).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginActivityTest {

    private StandInServer server;
    private WorkHomeActivity home;
    private ScanLoginActivity scan;

    /**
     * Order matters: the server must run and the bus be fresh before login, and login must come
     * before openHome so the page is built for a logged-in user.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        freshEventBus();
        TestServer.login();
        home = openHome(1920);
        openScan();
    }

    /**
     * Also used after the first scan screen has moved on, to start a new ScanLoginActivity from
     * the same home page; scan then refers to the newest one.
     */
    private void openScan() {
        click(home.findViewById(R.id.scan_login_btn));
        scan = next(home, ScanLoginActivity.class);
    }

    /**
     * Builds a zxing Result with only its text set and hands it over as the scanner library would,
     * then lets the main looper run for a second so the request and the next screen follow.
     */
    private void scanned(String text) {
        scan.onScanResultCallback(new Result(text, null, null, null));
        idle(1000);
    }

    @Test
    public void aWaitingLoginCodeIsConfirmedOnceAndASecondScanIsRefused() {
        // data.json: QR7788 waits to be scanned
        scanned("{\"type\":\"login\",\"id\":\"QR7788\"}");

        // The scan request carries the id taken from the code's JSON "id" field.
        assertEquals("QR7788", server.requests("basics/qrCodeLogin/scanQRCode").get(0).params.get("id").getAsString());
        ScanLoginConfirmActivity confirm = next(scan, ScanLoginConfirmActivity.class);
        // A hidden error title means the server took the code as still waiting.
        assertEquals(View.GONE, confirm.findViewById(R.id.error_title).getVisibility());

        // Confirming moves the server record to state "3" and stores the logged-in user's serial
        // on it.
        click(confirm.findViewById(R.id.login_btn));
        JsonObject code = server.collection("basics/qrCodeLogin").get(0).getAsJsonObject();
        assertEquals("3", code.get("state").getAsString());
        assertEquals("U0001", code.get("userSn").getAsString());

        // A new scan screen is needed because the first one went on to the confirm screen; the
        // same code, now used, shows the error title.
        openScan();
        scanned("{\"type\":\"login\",\"id\":\"QR7788\"}");
        assertEquals(View.VISIBLE, next(scan, ScanLoginConfirmActivity.class).findViewById(R.id.error_title).getVisibility());
    }

    @Test
    public void anExamCodeAsksFirstThenOpensTheOnlineExamWithTheCode() {
        scanned("{\"type\":\"exam\",\"id\":\"E5\",\"name\":\"安全规程考试\"}");

        // Nothing starts on the exam code until the dialog's confirm button is tapped.
        tap(confirmDialog(scan), "确定");

        // A sticky event stays on the bus after posting, so the hub can still read the id once it
        // is created.
        assertEquals("E5", EventBus.getDefault().getStickyEvent(CodeExamEvent.class).getId());
        assertEquals(ExamPracticeActivity.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    /** The code of the QR paper 9102 (张安全's), confirmed: the online exam hub opens and asks for that paper. */
    private ActivityController<ExamPracticeActivity> scanPaper() {
        ShadowChoreographer.setPaused(true); // the exam guide's animation loops: frames only as the clock moves
        scanned("{\"type\":\"exam\",\"id\":\"9102\",\"name\":\"有限空间作业专项考试\"}");
        tap(confirmDialog(scan), "确定");
        // The hub is built from the Intent the scan screen started, so it sees the same extras;
        // setup takes it through create, start and resume.
        return Robolectric.buildActivity(ExamPracticeActivity.class, shadowOf(scan).getNextStartedActivity()).setup();
    }

    @Test
    public void aPaperSatByCodeByAnotherUserIsInThatUsersListAndFile() throws Exception {
        // Switching the user before the paper opens makes the hand-in count for that account.
        TestServer.loginAs("13900000000");
        BaseExaminationActivity exam = ExaminationTest.openStarted(scanPaper().get());
        ExaminationTest.choose(exam, 0, 1);          // 判断 B（对，40 分）
        ExaminationTest.allowClicks();
        ExaminationTest.handIn(exam);
        assertEquals("成功", toast());

        // The special-exam list of type "3" is opened afresh; its first row must be the paper just
        // handed in, marked as failed.
        View row = ExaminationTest.item(ExaminationTest.listController("3", "专项考试").get().getWindow().getDecorView(), R.id.mRecycleView, 0);
        assertEquals("有限空间作业专项考试", ExaminationTest.text(row, R.id.exam_name_tv));
        assertEquals("不合格", ExaminationTest.text(row, R.id.state_tv));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine.findViewById(R.id.my_files_layout));
        // The personal file counts one exam, the paper sat by code.
        assertEquals("1", ExaminationTest.text(next(mine, PersonalProfileActivity.class).getWindow().getDecorView(), R.id.exam_num));
    }

    @Test
    public void aHandedInPaperScannedAgainShowsTheTipAndClosesTheHub() throws Exception {
        ActivityController<ExamPracticeActivity> first = scanPaper();
        ExaminationTest.allowClicks();
        ExaminationTest.handIn(ExaminationTest.openStarted(first.get()));
        // Destroying the first hub leaves the home page on top, so the next scan starts from it.
        first.pause().stop().destroy(); // back to the home
        openScan();
        ExamPracticeActivity hub = scanPaper().get();

        assertEquals("试卷已提交", toast());
        assertTrue(hub.isFinishing());
        // Drains every Intent the hub started; none may name the exam screen. An Intent without a
        // component is compared by its action, so an implicit Intent doesn't throw here.
        for (android.content.Intent next; (next = shadowOf(hub).getNextStartedActivity()) != null; ) {
            assertNotEquals(BaseExaminationActivity.class.getName(), next.getComponent() == null ? next.getAction() : next.getComponent().getClassName()); // no exam opens
        }
    }

    @Test
    public void anUnknownCodeShowsTheTipAndCloses() {
        // A type the scan screen doesn't handle gives the tip, and no scan request reaches the
        // server.
        scanned("{\"type\":\"pay\",\"id\":\"1\"}");

        assertEquals("未识别到正确的二维码!", toast());
        assertTrue(scan.isFinishing());
        assertTrue(server.requests("basics/qrCodeLogin/scanQRCode").isEmpty());
    }

    @Test
    public void aCodeThatIsNotJsonShowsTheTipAndCloses() {
        // Text that isn't JSON at all takes the same path as an unknown type.
        scanned("https://example.com/app?x=1");

        assertEquals("未识别到正确的二维码!", toast());
        assertTrue(scan.isFinishing());
    }
}
