/*
 * Checks that the token, user info and login flag saved through the application's BaseSaving are
 * read back by a fresh BaseSaving built on the same application context, as after a restart, and
 * that setting the flag back to false is seen the same way.
 */
package com.zalvivan.safetrain.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvivan.safetrain.ui.Login.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseSavingTest {

    @Test
    public void loginStateOutlivesARestartAndEndsWithTheLogout() {
        BaseSaving saving = SafeTrainApplication.getInstance().getBaseSaving();
        assertFalse(saving.IsLogin());
        assertNull(saving.getUserInfo());

        // Gson fills UserInfo from JSON whose nested user object carries userSn, which the
        // restarted instance must return below.
        UserInfo info = new com.google.gson.Gson().fromJson(
                "{\"user\":{\"userSn\":\"U1\",\"mobileNumber\":\"13800000000\"}}", UserInfo.class);
        saving.saveToken("t-1");
        saving.saveUserInfo(info);
        saving.saveLogin(true);

        // The second instance shares nothing with the first but the application context, so these
        // asserts pass only if the saves were persisted rather than held in fields.
        BaseSaving restarted = new BaseSaving(RuntimeEnvironment.getApplication());
        assertTrue(restarted.IsLogin());
        assertEquals("t-1", restarted.getToken());
        assertEquals("U1", restarted.getUserInfo().getUser().getUserSn());

        // MineActivity's logout
        saving.saveLogin(false);
        // A third fresh instance again reads only stored state, so the logout must reach storage.
        assertFalse(new BaseSaving(RuntimeEnvironment.getApplication()).IsLogin());
    }
}
