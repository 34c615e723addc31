/*
 * Drives the gesture-password screens under Robolectric against the server from
 * TestServer.start(), and checks both what reaches the server and what BaseSaving keeps on the
 * device. Each test sets up the users collection or a login, clicks through the screens, and uses
 * next() to check which activity a click started before building it from that same intent.
 * Gestures are drawn as dot indexes, and the server holds the MD5 of those indexes joined as
 * digits, so dots 0, 1, 2, 5 become the string "0125". setUp clears EventBus sticky events so that
 * one test's posts cannot reach the next.
 */
package com.zalvivan.safetrain.ui.hand;

import static com.zalvivan.safetrain.ui.Login.ScreenHelper.confirmDialog;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.draw;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.lockview.GestureLockView;
import com.google.gson.JsonObject;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.BaseSaving;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Login.ChangeHandPwdActivity;
import com.zalvivan.safetrain.ui.Login.ChangePwdActivity;
import com.zalvivan.safetrain.ui.Login.GestureLoginActivity;
import com.zalvivan.safetrain.ui.Login.LoginActivity;
import com.zalvivan.safetrain.ui.Login.LoginPreviewActivity;
import com.zalvivan.safetrain.ui.Mine.MineActivity;
import com.zalvivan.safetrain.utils.MD5Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Gesture login, and setting and changing the gesture from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class GestureLoginTest {

    /**
     * Server handle set in setUp; the tests edit its collections and read back the requests it
     * received.
     */
    private StandInServer server;
    /**
     * The application's BaseSaving, read after each flow to see whether the user is logged in and
     * which gesture was kept.
     */
    private BaseSaving saving;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        saving = SafeTrainApplication.getInstance().getBaseSaving();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Takes the next intent started from `from`, fails unless it targets `screen`, then builds
     * `screen` through the full setup lifecycle with that intent. The intent is taken off
     * Robolectric's queue, so call this once per click and only after the click.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads the prompt line of a gesture screen, where errors and drawing hints appear.
     */
    private static String message(Activity gesture) {
        return ((TextView) gesture.findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void aUserWithAGestureLogsInByDrawingIt() {
        // 用户此前设置了手势 0-1-2-5：服务端保存其 MD5
        JsonObject user = server.collection("users").get(0).getAsJsonObject();
        // The account now has gesture 0-1-2-5 on the server, stored only as the MD5 of "0125".
        user.addProperty("handPwd", MD5Utils.getMD5Str("0125"));
        // Rewrites the users collection with this one modified user, so a login lookup sees the
        // new field.
        server.clear("users").put("users", user);

        LoginPreviewActivity login = Robolectric.buildActivity(LoginPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPreviewActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(TestServer.USER);
        // hand_login with a typed user name opens the gesture check instead of logging in straight
        // away.
        login.findViewById(R.id.hand_login).performClick();
        VerifyGestureLoginActivity verify = next(login, VerifyGestureLoginActivity.class);
        GestureLockView lock = verify.findViewById(R.id.gestureLockView);

        // A wrong pattern, 0-1-4-5, is rejected: the error appears in the prompt and the user
        // stays logged out.
        draw(lock, 0, 1, 4, 5);
        assertEquals("用户名或密码错误", message(verify));
        assertFalse(saving.IsLogin());

        draw(lock, 0, 1, 2, 5);
        // get(1) is the second handLogin request, because the rejected 0-1-4-5 attempt was the
        // first. The gesture goes over the wire only as its MD5.
        assertEquals(MD5Utils.getMD5Str("0125"), server.requests("basics/auth/handLogin").get(1).params.get("handPwd").getAsString());
        assertTrue(saving.IsLogin());
        assertEquals("0125", saving.getHandPwd());
        // On success both the check screen and the login screen behind it close.
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void theLoginScreenIsNotGivenTheGestureAndTheServerChecksTheDrawnOne() {
        JsonObject user = server.collection("users").get(0).getAsJsonObject();
        user.addProperty("handPwd", MD5Utils.getMD5Str("0125"));
        server.clear("users").put("users", user);

        // Logging out starts LoginActivity from the application context, so that screen's intent
        // is read from the application's started intents.
        LoginTask.ExitLogin(SafeTrainApplication.getInstance());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(SafeTrainApplication.getInstance()).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(TestServer.USER);
        login.findViewById(R.id.hand_login).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The gesture check is started without a "pwd" extra, so the login that follows rests on
        // the server's check of the drawn gesture.
        assertNull(intent.getExtras().getString("pwd"));
        VerifyGestureLoginActivity verify = Robolectric.buildActivity(VerifyGestureLoginActivity.class, intent).setup().get();
        draw(verify.findViewById(R.id.gestureLockView), 0, 1, 2, 5);
        assertTrue(saving.IsLogin());
    }

    @Test
    public void theMineSwitchSetsAGestureWhichCanThenBeChanged() throws Exception {
        TestServer.login();
        saving.saveUserName(TestServer.USER);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.hand_image_btn).performClick();
        GestureLoginActivity set = next(mine, GestureLoginActivity.class);
        GestureLockView lock = set.findViewById(R.id.gestureLockView);

        // Three dots are too few: the prompt asks for at least four. No changeHand request is
        // sent, since the first one recorded carries the 0-1-2-5 MD5.
        draw(lock, 0, 1, 2);
        assertEquals("请至少设置4个点", message(set));
        // The first valid pattern only asks for a repeat. The second, matching draw sends
        // changeHand with isHand 1 and closes the screen.
        draw(lock, 0, 1, 2, 5);
        assertEquals("请再设置一次", message(set));
        draw(lock, 0, 1, 2, 5);
        JsonObject sent = server.requests("basics/users/changeHand").get(0).params;
        assertEquals(1, sent.get("isHand").getAsInt());
        assertEquals(MD5Utils.getMD5Str("0125"), sent.get("handPwd").getAsString());
        assertTrue(set.isFinishing());
        // the switch is on now: a tap asks to turn it off
        mine.findViewById(R.id.hand_image_btn).performClick();
        // The dialog offering to turn gesture login off shows that the Mine switch now reads as
        // on.
        assertNotNull(findText(confirmDialog(mine).getWindow().getDecorView(), "确定要关闭手势登录功能吗?"));

        mine.findViewById(R.id.change_password).performClick();
        ChangePwdActivity password = next(mine, ChangePwdActivity.class);
        password.findViewById(R.id.forget_hand_pwd).performClick();
        ChangeHandPwdActivity change = next(password, ChangeHandPwdActivity.class);
        lock = change.findViewById(R.id.gestureLockView);
        // On the change screen the current gesture 0-1-2-5 is drawn first. Once it is accepted,
        // the title becomes "设置密码" and the new gesture 6-7-8-5 must be drawn twice.
        draw(lock, 0, 1, 2, 5);
        assertEquals("设置密码", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        draw(lock, 6, 7, 8, 5);
        draw(lock, 6, 7, 8, 5);
        // The new gesture is sent as newPwd in MD5 form, while BaseSaving keeps the plain digits
        // "6785".
        assertEquals(MD5Utils.getMD5Str("6785"), server.requests("basics/auth/changeHandPassword").get(0).params.get("newPwd").getAsString());
        assertEquals("6785", saving.getHandPwd());
        assertTrue(change.isFinishing());
    }
}
