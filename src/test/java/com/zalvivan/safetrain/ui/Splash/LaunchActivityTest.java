/*
 * Launches the splash screen under Robolectric with the test server running and checks both of its
 * paths. When "isAgree" is stored as "true", no dialog shows, and after one second of looper time
 * the main screen is started. When it is not stored, the privacy dialog shows; its agreement link
 * and its refuse button are tested. A third test checks that leaving within that second starts
 * nothing.
 */
package com.zalvivan.safetrain.ui.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalvivan.safetrain.MainActivity;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.utils.ShareUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void afterConsentTheStartTriesFaceRecognitionAndOpensTheMainScreen() {
        // Consent is stored before the launch, so the privacy dialog is skipped.
        ShareUtils.putString(SafeTrainApplication.getInstance(), "isAgree", "true");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());

        // Advancing the main looper by one second runs the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 人脸 SDK 的授权在这里无法校验：初始化失败，人脸功能保持关闭（没有设备也不崩溃），活体动作按顺序装好
        assertFalse(SafeTrainApplication.getInstance().getIsInitSuccess());
        assertEquals(3, SafeTrainApplication.livenessList.size());
        assertEquals(MainActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheDelayOpensNothing() {
        ShareUtils.putString(SafeTrainApplication.getInstance(), "isAgree", "true");
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        // Back is pressed and the activity is torn down inside the delay. Once the looper passes
        // the delay, no activity has been started.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void theConsentLinksOpenTheAgreementAndRefusingEndsTheApp() {
        // No consent is stored in this test, so the launch shows the privacy dialog.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView text = privacy.findViewById(R.id.txtContent);
        // 《用户协议》 is the link at [13, 19)
        ((Spanned) text.getText()).getSpans(13, 19, ClickableSpan.class)[0].onClick(text);
        Intent next = shadowOf(launch).getNextStartedActivity();
        // The user agreement link starts the agreement screen with type "1".
        assertEquals("1", next.getStringExtra("type"));

        // Built from that Intent, the agreement screen shows its title and loads the matching page
        // into its WebView.
        ProtrolActivity agreement = Robolectric.buildActivity(ProtrolActivity.class, next).setup().get();
        assertEquals("服务协议", ((TextView) agreement.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.url)).getLastLoadedUrl().endsWith("/yhxy.html"));

        // The left button refuses: it stores "false" for isAgree and finishes the launch screen.
        privacy.findViewById(R.id.btnLeft).performClick();
        assertEquals("false", ShareUtils.getString(launch, "isAgree"));
        assertTrue(launch.isFinishing());
    }
}
