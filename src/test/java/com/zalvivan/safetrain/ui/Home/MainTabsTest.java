/*
 * Tests MainActivity's bottom tabs as a user taps them. tap clicks a tab button, checks the
 * TabHost's current index and the class named in the current tab spec's intent, then starts that
 * class from the intent and lays it out. The logged-in test checks the article and video channel
 * titles and the yearly points total derived from the server's records. The guest test checks that
 * the login prompt shows and the tab stays at 0. setUp starts the server and calls freshEventBus;
 * only the first test logs in.
 */
package com.zalvivan.safetrain.ui.Home;

import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.layout;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalvivan.safetrain.MainActivity;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Integral.IntegralActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Tabs 2, 3 and 4 of MainActivity, as a user taps them. Robolectric's TabHost only records the
 * tab's intent, so each tab's activity is then started from that intent as the TabHost would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        freshEventBus();
    }

    /** Taps a bottom tab and starts the activity the selected tab holds. */
    static Activity tap(MainActivity main, int tabButton, int index, Class<? extends Activity> expected) {
        main.findViewById(tabButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab indexes: 1 articles, 2 videos, 3 points.
        assertEquals(index, main.getTabHost().getCurrentTab());
        // The TabHost shadow gives the current TabSpec, and that spec's shadow gives the intent
        // the tab was set up with.
        Intent content = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        assertEquals(expected.getName(), content.getComponent().getClassName());
        // Starting the activity by hand stands in for the TabHost launching it.
        Activity tab = Robolectric.buildActivity(expected, content).setup().get();
        layout(tab.getWindow().getDecorView());
        return tab;
    }

    @Test
    public void aLoggedInUserOpensTheArticleVideoAndPointsTabs() throws Exception {
        TestServer.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        View articles = tap(main, R.id.article_layout, 1, ArticleVideoLearnActivity.class).getWindow().getDecorView();
        assertEquals(Arrays.asList("最新", "安全知识", "法规解读", "职业健康"), ArticleVideoLearnTest.tabTitles(articles));
        View videos = tap(main, R.id.video_layout, 2, VideoLearnActivity.class).getWindow().getDecorView();
        assertEquals(Arrays.asList("最新", "事故案例", "操作演示"), ArticleVideoLearnTest.tabTitles(videos));
        View points = tap(main, R.id.integral_layout, 3, IntegralActivity.class).getWindow().getDecorView();
        // 本年度积分：本人今年各条积分记录之和（兑换不计）
        String year = String.valueOf(java.time.LocalDate.now().getYear());
        int earned = 0;
        // TestServer.start() is called again here to reach the point records.
        for (com.google.gson.JsonElement e : TestServer.start().collection("learn/integrationUserRecord")) {
            com.google.gson.JsonObject r = e.getAsJsonObject();
            if ("U0001".equals(r.get("userSn").getAsString()) && r.get("endTime").getAsString().startsWith(year)
                    && r.get("type").getAsInt() != 9) {
                earned += r.get("score").getAsInt();
            }
        }
        assertEquals(String.valueOf(earned), text(points, R.id.annual_integral));
    }

    @Test
    public void aGuestTappingTheArticleTabGetsTheLoginPrompt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.article_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The prompt is looked up by tag through the framework FragmentManager, not the support
        // one.
        assertNotNull(main.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment"));
        // The tap does not switch tabs, so tab 0 stays selected.
        assertEquals(0, main.getTabHost().getCurrentTab());
    }
}
