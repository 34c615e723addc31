/*
 * Checks that LoginTask.ExitLogin, given the application context, starts LoginActivity with both
 * the clear-task and new-task flags, read back from Robolectric's record of the next started
 * activity.
 */
package com.zalvivan.safetrain.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {

    @Test
    public void exitLoginOpensTheLoginScreenOnAClearedTask() throws Exception {
        TestServer.start();
        LoginTask.ExitLogin(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking the intent's flags keeps only these two bits, so any other flags it carries
        // don't fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
