/*
 * Robolectric tests for the Mine tab, each starting logged in with a freshly built MineActivity.
 * They check what the screen shows against the server's data, then drive logout, department
 * switching, photo upload, face enrolment and the About screen. Requests recorded by StandInServer
 * and the fields in BaseSaving confirm each effect. tearDown resets the static FaceCamera and
 * EasyPhotos hooks that single tests set, so a later test never sees them.
 */
package com.zalvivan.safetrain.ui.Mine;

import static com.zalvivan.safetrain.ui.Login.ScreenHelper.confirmDialog;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.findText;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.item;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.tap;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.platform.FaceCamera;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.BaseSaving;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Login.LoginPreviewActivity;
import com.zalvivan.safetrain.ui.Login.ScreenHelper;
import com.zalvivan.safetrain.ui.Splash.ProtrolActivity;
import com.zalvivan.safetrain.ui.face.view.FaceAcquisitionActivity;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The Mine tab: user info, logout, department switch, photo, face enrolment, about. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    private StandInServer server;
    private BaseSaving saving;
    private MineActivity mine;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        saving = SafeTrainApplication.getInstance().getBaseSaving();
        EventBus.getDefault().removeAllStickyEvents();
        // Built after login so the screen reads the logged-in user on creation.
        mine = Robolectric.buildActivity(MineActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Both hooks are static, and a value left here would reach the next test.
        FaceCamera.setImageFile(null);
        EasyPhotos.setAvailablePhotos(null);
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /**
     * Same pattern as in LoginTest: consumes the next started intent, checks its target and builds
     * that screen from it.
     */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void showsTheUserFromTheServerAndLogsOut() {
        assertEquals("张安全", text(R.id.name));
        assertEquals(TestServer.USER, text(R.id.position));
        assertEquals("安全管理部    安全员", text(R.id.unit));
        assertEquals("未绑定", text(R.id.wx_binding_tv));
        // Creating the screen asks for the department list exactly once.
        assertEquals(1, server.requests("basics/auth/firstdepartmentapp").size());

        mine.findViewById(R.id.login_out).performClick();
        tap(confirmDialog(mine), "确定");
        assertFalse(saving.IsLogin());
        assertEquals("登录", text(R.id.login_out));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.person_layout).getVisibility());
        // a guest's tap on a login-only row asks to log in first
        mine.findViewById(R.id.favorites).performClick();
        // The guest prompt reuses the confirm dialog fragment, so confirmDialog finds it too.
        assertNotNull(findText(confirmDialog(mine).getWindow().getDecorView(), "请登录后使用该功能"));
        mine.findViewById(R.id.login_out).performClick();
        assertEquals(LoginPreviewActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUserSwitchesToAnotherOfTheirDepartments() throws Exception {
        // Kept to prove the department switch issues a new token.
        String token = saving.getToken();
        // data.json: this user may work in 安全管理部 (now) and 电工班 of the unit
        mine.findViewById(R.id.switching_departments).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView units = dialog.findViewById(R.id.recycleView);
        assertEquals(1, units.getAdapter().getItemCount());
        View unit = item(units, 0);
        assertEquals("示例安全培训单位", ((TextView) unit.findViewById(R.id.unit_name)).getText().toString());
        RecyclerView departments = unit.findViewById(R.id.department_RecyclerView);
        assertEquals(2, departments.getAdapter().getItemCount());
        assertEquals("电工班", ((TextView) item(departments, 1).findViewById(R.id.department_name)).getText().toString());
        assertTrue(((CheckBox) item(departments, 0).findViewById(R.id.check)).isChecked());
        item(departments, 1).performClick();

        // Choosing row 1 asks for permissions with that department's serial as the departmentSn
        // query.
        assertEquals("D2", server.requests("basics/auth/permission").get(0).query.get("departmentSn"));
        assertNotEquals(token, saving.getToken());
        assertFalse(dialog.isShowing());
        // the user info fetched again with the new token is in the new department
        List<StandInServer.Request> infos = server.requests("basics/auth");
        // The last user-info request used the new token, so the refetch happened after the switch.
        assertEquals(saving.getToken(), infos.get(infos.size() - 1).authorization);
        // Runs work queued on the main looper so the refetched info reaches the screen before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("电工班    安全员", text(R.id.unit));
        mine.findViewById(R.id.switching_departments).performClick();
        RecyclerView again = item(ShadowDialog.getLatestDialog().findViewById(R.id.recycleView), 0).findViewById(R.id.department_RecyclerView);
        assertFalse(((CheckBox) item(again, 0).findViewById(R.id.check)).isChecked());
        assertTrue(((CheckBox) item(again, 1).findViewById(R.id.check)).isChecked());
    }

    @Test
    public void aNewPhotoIsUploadedAndBecomesTheUsersPicture() throws Exception {
        File picture = ScreenHelper.faceImage();
        EasyPhotos.setAvailablePhotos(Collections.singletonList(
                new Photo(picture.getName(), Uri.fromFile(picture), picture.getPath(), 0, 32, 32, 0, picture.length(), 0, "image/png")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        mine.findViewById(R.id.header_image).performClick();
        // Upload finishes off the main thread, so the test polls with waitFor instead of asserting
        // at once.
        waitFor(() -> !server.requests("basics/users/headsculpture").isEmpty());

        String url = server.requests("basics/users/headsculpture").get(0).params.get("headSculpture").getAsString();
        // The URL is passed as the failure message, so a bad value shows up in the report.
        assertTrue(url, url.startsWith("http"));
        assertEquals(url, saving.getUserInfo().getUser().getHeadSculpture());
    }

    @Test
    public void faceRecognitionIsEnrolledOnlyWhenTheUnitAllowsIt() throws Exception {
        mine.findViewById(R.id.face_image_btn).performClick();
        Dialog refused = confirmDialog(mine);
        // With the server's default unit settings, the face button only shows this refusal dialog.
        assertNotNull(findText(refused.getWindow().getDecorView(), "未开通该功能!"));
        tap(refused, "确定");

        // Clearing first and then adding replaces the stored unit settings with one that sets face
        // to 1.
        server.clear("learn/unitPermissionSet").putJson("learn/unitPermissionSet", "{\"id\":1,\"unitSn\":\"UNIT01\",\"face\":1}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceCamera.setImageFile(ScreenHelper.faceImage());
        mine.findViewById(R.id.face_image_btn).performClick();
        FaceAcquisitionActivity acquisition = next(mine, FaceAcquisitionActivity.class);
        // Advancing the looper clock by one second lets delayed capture steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Enrolment sends the user serial and a non-empty image, then sets isFace to 1 on the
        // server and in the saved user.
        JsonObject added = server.requests("learn/face/add").get(0).params;
        assertEquals("U0001", added.get("userSn").getAsString());
        assertFalse(added.get("image").getAsString().isEmpty());
        assertEquals(1, server.requests("basics/users/changeFace").get(0).params.get("isFace").getAsInt());
        assertEquals(1, saving.getUserInfo().getUser().getIsFace());
        assertTrue(acquisition.isFinishing());
        // the switch is on now: a tap asks to turn it off
        mine.findViewById(R.id.face_image_btn).performClick();
        assertNotNull(findText(confirmDialog(mine).getWindow().getDecorView(), "确定要关闭人脸登录功能吗?"));
    }

    @Test
    public void aboutLinksToThePrivacyPolicy() {
        mine.findViewById(R.id.about).performClick();
        AboutActivity about = next(mine, AboutActivity.class);
        about.findViewById(R.id.privacyPolicy).performClick();
        // From AboutActivity, the privacy link opens ProtrolActivity with its title set for the
        // policy.
        ProtrolActivity policy = next(about, ProtrolActivity.class);
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.title)).getText().toString());
    }
}
