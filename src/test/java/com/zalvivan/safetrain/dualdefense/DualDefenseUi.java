package com.zalvivan.safetrain.dualdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.utils.ClickUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import server.StandInServer;

/**
 * What the dual-defense tests do on screen: open screens as the app starts them, tap, read lists
 * and tips. Rx runs on the calling thread (TestServer), so a request's callback has run when the
 * tap that sent it returns.
 */
public final class DualDefenseUi {

    /** The two users of data.json: 张安全 (U0001), and 王安监 (U0009), who may examine. */
    public static final String ZHANG = "13800000000";
    public static final String WANG = "13900000000";

    private DualDefenseUi() {
    }

    /** Logs a user of the server's data in as LoginActivity does (token, user info, login flag), keeping the data. */
    public static void loginAs(StandInServer server, String mobileNumber) {
        TestServer.loginAs(mobileNumber);
    }

    /**
     * EventBus and ClickUtil keep statics that outlive a test (activities of earlier tests stay
     * registered, the last click time stays set): start each test with fresh ones.
     */
    public static void reset() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        for (String name : new String[]{"sLastClickTime", "sLastClickTimeTwo"}) {
            Field f = ClickUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(null, -1_000_000L);
        }
    }

    /** Runs the main looper, moving the clock on by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A user's tap, long after the last one: the double-tap guards (ClickUtil's statics and each
     * screen's own last click time, both on the wall clock) let it through.
     */
    public static void click(View view) throws Exception {
        for (String name : new String[]{"sLastClickTime", "sLastClickTimeTwo"}) {
            Field f = ClickUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(null, -1_000_000L);
        }
        Context context = view.getContext();
        while (!(context instanceof BaseActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof BaseActivity) {
            Field f = BaseActivity.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(context, -1_000_000L);
        }
        idle(1000);
        view.performClick();
        idle(1000);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(1000);
        return activity;
    }

    /** Opens a screen the way a plain jumpActivity does: no extras. */
    public static <T extends Activity> T start(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The list of the pager page shown now (the fragments' lists share one id). */
    public static RecyclerView list(FragmentActivity screen, int page) {
        return screen.getSupportFragmentManager().getFragments().get(page).getView()
                .findViewById(R.id.phase_shift_RecyclerView);
    }

    /** The fields of the one request the app sent to this path. */
    public static JsonObject sent(StandInServer server, String path) {
        assertEquals(path, 1, server.requests(path).size());
        return server.requests(path).get(0).params;
    }

    /** The drop-down picker a screen keeps in mOptionsPopupWindow, checked to be showing. */
    public static PopupWindow popup(Activity screen) throws Exception {
        Field f = screen.getClass().getDeclaredField("mOptionsPopupWindow");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(screen);
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Opens the screen that `from` started last, checking it is `screen`. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The view of a list row, laying the list out first if needed. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts of all TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        return com.zalvivan.safetrain.ui.laws.TestUi.texts(root);
    }

    /** The TextView under root showing exactly this text. */
    public static TextView withText(View root, String text) {
        return com.zalvivan.safetrain.ui.laws.TestUi.withText(root, text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The text of the latest toast, also for toasts that show their own view (ToastUtils). */
    public static String toast() {
        idle(0);
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return String.join("", texts(toast.getView()));
    }
}
