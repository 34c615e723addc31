/*
 * Robolectric tests that walk the login, password and phone screens the way a user would, then
 * check both the toasts shown and what StandInServer recorded. Before each test, setUp starts the
 * server through TestServer, takes the application's BaseSaving and drops sticky EventBus events.
 * Most tests begin on the Mine tab: openFromMine clicks a control there, checks which screen the
 * started intent targets and builds that screen from the intent. Assertions read requests per path
 * in the order they were received, read the stored users collection, and read the login state in
 * BaseSaving.
 */
package com.zalvivan.safetrain.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvivan.safetrain.MainActivity;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.BaseSaving;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Mine.MineActivity;
import com.zalvivan.safetrain.utils.MD5Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Password login (guest and after logout), forgotten password, changing the password and the phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Reassigned in setUp before each test; every assertion on requests or stored users goes
     * through this instance.
     */
    private StandInServer server;
    /**
     * The application's saved login state; the tests check IsLogin, the token and the user info
     * through it.
     */
    private BaseSaving saving;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        saving = SafeTrainApplication.getInstance().getBaseSaving();
        // Sticky events persist on the default bus between tests; clearing them keeps a screen
        // built here from receiving one posted earlier.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Package-private and static so other tests in this package can fill fields; an id whose view
     * is not an EditText throws ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String userField(String name) {
        // Reads from the first document of the users collection, so it assumes the user under test
        // is stored first.
        return server.collection("users").get(0).getAsJsonObject().getAsJsonObject("user").get(name).getAsString();
    }

    /** The next screen a click on the Mine tab opens. */
    private <T extends Activity> T openFromMine(int id, Class<T> screen) {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the next one or null.
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the intent, rather than a bare class, passes the screen any extras Mine
        // put in it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void aGuestLogsInWithPhoneAndPassword() {
        LoginPreviewActivity login = openFromMine(R.id.person_btn, LoginPreviewActivity.class);
        type(login, R.id.username, TestServer.USER);
        login.findViewById(R.id.submit_login).performClick();
        // With no password, only a toast appears and no login request reaches the server, which
        // the next line checks.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("basics/auth/login").isEmpty());

        type(login, R.id.pwd, "safe1234");
        login.findViewById(R.id.submit_login).performClick();
        // The server receives the MD5 string of the typed password, never the plain text; get(0)
        // works because the empty attempt sent nothing.
        assertEquals(MD5Utils.getMD5Str("safe1234"), server.requests("basics/auth/login").get(0).params.get("pwd").getAsString());
        assertTrue(saving.IsLogin());
        assertEquals("张安全", saving.getUserInfo().getUser().getUserName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void afterLogoutTheLoginScreenShowsServerErrorsAndOpensTheMainScreen() {
        // ExitLogin starts its screen from the application context, so the intent is taken from
        // the application's shadow, not an activity's.
        LoginTask.ExitLogin(SafeTrainApplication.getInstance());
        Intent next = shadowOf(SafeTrainApplication.getInstance()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(login, R.id.username, TestServer.USER);
        type(login, R.id.pwd, "wrong1");
        login.findViewById(R.id.submit_login).performClick();
        // The server's error message is shown as a toast, and the saved state stays logged out.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(saving.IsLogin());

        type(login, R.id.pwd, "safe1234");
        login.findViewById(R.id.submit_login).performClick();
        assertTrue(saving.IsLogin());
        // Unlike LoginPreviewActivity, which finishes, this screen continues to MainActivity after
        // a good login.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        LoginPreviewActivity login = openFromMine(R.id.person_btn, LoginPreviewActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(forget, R.id.number, TestServer.USER);
        forget.findViewById(R.id.send_code).performClick();
        // The phone number travels as the mobileNumber query parameter, not in the body.
        assertEquals(TestServer.USER, server.requests("basics/auth/smscode").get(0).query.get("mobileNumber"));
        assertEquals("已发送短信，请注意查收", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.sms_code, "6688");
        type(forget, R.id.new_pwd, "abcdef");
        type(forget, R.id.new_confirm_pwd, "abcdef");
        forget.findViewById(R.id.save).performClick();
        // "abcdef" has letters but no digit, so the screen refuses it before sending anything; the
        // next line proves no reset request went out.
        assertEquals("密码必须包含数字，英文字母且6-20个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("basics/auth/forgetpassword").isEmpty());

        // "abc12345" mixes letters and digits and has 8 characters, inside the 6 to 20 range.
        type(forget, R.id.new_pwd, "abc12345");
        type(forget, R.id.new_confirm_pwd, "abc12345");
        forget.findViewById(R.id.save).performClick();
        assertEquals("6688", server.requests("basics/auth/forgetpassword").get(0).params.get("smsCode").getAsString());
        // Checks the stored account, not just the request: its pwd field now holds the MD5 of the
        // new password.
        assertEquals(MD5Utils.getMD5Str("abc12345"), server.collection("users").get(0).getAsJsonObject().get("pwd").getAsString());
        assertTrue(forget.isFinishing());
    }

    @Test
    public void aUserChangesThePasswordAndIsLoggedInAgainWithIt() throws Exception {
        TestServer.login();
        saving.saveUserName(TestServer.USER);
        ChangePwdActivity change = openFromMine(R.id.change_password, ChangePwdActivity.class);
        assertEquals(TestServer.USER, ((TextView) change.findViewById(R.id.number)).getText().toString());
        type(change, R.id.old_pwd, "safe1234");
        type(change, R.id.new_pwd, "abc12345");
        type(change, R.id.new_confirm_pwd, "abc12345");
        change.findViewById(R.id.save).performClick();

        assertEquals(MD5Utils.getMD5Str("abc12345"), server.requests("basics/auth/password").get(0).params.get("newPwd").getAsString());
        // After the change the app logs in again by itself, and that login carries the new
        // password's hash.
        assertEquals(MD5Utils.getMD5Str("abc12345"), server.requests("basics/auth/login").get(0).params.get("pwd").getAsString());
        assertTrue(change.isFinishing());
    }

    @Test
    public void aUserMovesTheAccountToANewPhoneNumber() throws Exception {
        TestServer.login();
        ChangePhoneActivity change = openFromMine(R.id.change_phone, ChangePhoneActivity.class);
        assertEquals(TestServer.USER, ((TextView) change.findViewById(R.id.used_number)).getText().toString());
        type(change, R.id.number, TestServer.USER);
        change.findViewById(R.id.send_code).performClick();
        // Moving to the bound number is refused on the client; because of that, get(0) below is
        // the request for the new number.
        assertEquals("新手机号与当前绑定手机号相同!", ShadowToast.getTextOfLatestToast());

        type(change, R.id.number, "13900000000");
        change.findViewById(R.id.send_code).performClick();
        assertEquals("13900000000", server.requests("basics/auth/editMobileNumberSendSmsCode").get(0).query.get("mobileNumber"));
        type(change, R.id.sms_code, "1234");
        type(change, R.id.old_pwd, "safe1234");
        change.findViewById(R.id.save).performClick();

        // The server's stored user now has the new number, so the move took effect on the server
        // and not only on screen.
        assertEquals("13900000000", userField("mobileNumber"));
        // the account must log in again under the new number
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }
}
