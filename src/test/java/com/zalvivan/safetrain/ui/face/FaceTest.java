/*
 * Checks face login and the face check before an exam. A face image file handed to FaceCamera is
 * what the screens capture, and the tests compare its Base64 form with the image parameter sent to
 * the server. Main-looper time is advanced with idle so capture, upload and any timeout all happen
 * within the test. FaceCamera's image is static state, set in setUp and cleared in tearDown, and a
 * null image means no face is captured.
 */
package com.zalvivan.safetrain.ui.face;

import static com.zalvivan.safetrain.ui.Login.ScreenHelper.confirmDialog;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.findText;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.baidu.idl.face.platform.FaceCamera;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Login.LoginPreviewActivity;
import com.zalvivan.safetrain.ui.Login.ScreenHelper;
import com.zalvivan.safetrain.ui.examination.event.FaceVerificationEvent;
import com.zalvivan.safetrain.ui.face.view.FaceDustinGishActivity;
import com.zalvivan.safetrain.ui.face.view.FaceExamActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Face login and the face check before an exam, fed by the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class FaceTest {

    private StandInServer server;
    private File face;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Sticky events from earlier tests are removed so the FaceVerificationEvent read later can
        // only come from this test's check.
        EventBus.getDefault().removeAllStickyEvents();
        // The screens need the camera permission granted before they start capturing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        face = ScreenHelper.faceImage();
        FaceCamera.setImageFile(face);
    }

    @After
    public void tearDown() {
        // FaceCamera holds the image statically, so it is cleared here to keep it from reaching
        // the next test.
        FaceCamera.setImageFile(null);
    }

    /**
     * The expected image parameter: the face file's bytes in standard Base64.
     */
    private String faceBase64() throws Exception {
        return Base64.getEncoder().encodeToString(Files.readAllBytes(face.toPath()));
    }

    /**
     * Moves the main looper's clock forward and runs tasks due in that time; this is how capture
     * delays and the timeout elapse.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private FaceExamActivity openExamCheck() {
        // BaseExaminationListActivity.starFace: a check before starting the paper
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceExamActivity.class).putExtra("isStarExam", true);
        return Robolectric.buildActivity(FaceExamActivity.class, intent).setup().get();
    }

    @Test
    public void faceLoginSendsTheCameraImageToTheServer() throws Exception {
        LoginPreviewActivity login = Robolectric.buildActivity(LoginPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPreviewActivity.class)).setup().get();
        login.findViewById(R.id.face_login).performClick();
        // Before the SDK counts as initialised, face login stops with a toast and starts nothing.
        assertEquals("人脸数据初始化失败，请退出重新进入!", ShadowToast.getTextOfLatestToast());

        SafeTrainApplication.getInstance().setIsInitSuccess(true); // the test begins behind the face SDK licence check, which its stand-in always refuses
        login.findViewById(R.id.face_login).performClick();
        // A confirmation dialog comes first, and only its confirm button leads on to
        // FaceDustinGishActivity.
        tap(confirmDialog(login), "确定");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FaceDustinGishActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(FaceDustinGishActivity.class, next).setup();
        // One second is enough for the captured frame to be sent to the search endpoint.
        idle(1);
        assertEquals(faceBase64(), server.requests("learn/face/search").get(0).params.get("image").getAsString());
    }

    @Test
    public void theExamFaceCheckReportsBackAndCloses() throws Exception {
        TestServer.login();
        FaceExamActivity check = openExamCheck();
        idle(1);

        assertEquals(faceBase64(), server.requests("learn/face/examPaperSearch").get(0).params.get("image").getAsString());
        // The result is read as a sticky event with refresh set and random not set, and the check
        // screen then closes itself.
        FaceVerificationEvent event = EventBus.getDefault().getStickyEvent(FaceVerificationEvent.class);
        assertTrue(event.isRefresh());
        assertFalse(event.isRandom());
        assertTrue(check.isFinishing());
    }

    @Test
    public void withNoFaceBeforeTheCameraTheCheckTimesOutAndCanBeRetried() throws Exception {
        TestServer.login();
        FaceCamera.setImageFile(null);
        FaceExamActivity check = openExamCheck();
        // Sixteen seconds with no image pass without any search request and end in the timeout
        // dialog.
        idle(16);
        Dialog timeout = confirmDialog(check);
        assertNotNull(findText(timeout.getWindow().getDecorView(), "验证超时，请重新验证！"));
        assertTrue(server.requests("learn/face/examPaperSearch").isEmpty());

        // The image is restored before retrying, so the retry started by the confirm tap finds a
        // face and sends exactly one search within three seconds.
        FaceCamera.setImageFile(face);
        tap(timeout, "确定");
        idle(3);
        assertEquals(1, server.requests("learn/face/examPaperSearch").size());
        assertTrue(check.isFinishing());
    }
}
