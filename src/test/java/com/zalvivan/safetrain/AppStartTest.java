/*
 * Runs the launch screen against the test server on Robolectric and checks the first-start flow:
 * the privacy dialog shows, and agreeing stores the consent and starts the main screen.
 */
package com.zalvivan.safetrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Splash.LaunchActivity;
import com.zalvivan.safetrain.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartAsksForConsentThenOpensTheMainScreen() throws Exception {
        TestServer.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof SafeTrainApplication);

        // setup drives the Activity through create, start and resume, so the dialog shown on
        // launch already exists.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.btnRight).performClick();
        // Runs the work the click posted to the main looper before the stored flag and the started
        // Activity are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The consent is stored as the string "true" under the key "isAgree".
        assertEquals("true", ShareUtils.getString(launch, "isAgree"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }
}
