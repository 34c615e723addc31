package com.zalvivan.safetrain.ui.selftest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.utils.ClickUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import server.StandInServer;

/**
 * Helpers for the practice screens: a logged-in stand-in server, questions as the server
 * sends them, the question pages of a pager, and taps past the app's double-click guards.
 */
public final class PracticeScreens {

    private PracticeScreens() {
    }

    /** Server started, USER logged in, a fresh EventBus and click guards reset. */
    public static StandInServer start() throws Exception {
        StandInServer server = TestServer.start();
        TestServer.login();
        // Clearing EventBus's static default instance makes the next getDefault build a new bus,
        // without the subscribers and sticky events of earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Both ClickUtil guards get a last-click time far in the past, so a test's first tap is
        // far from the stored time.
        for (String name : new String[]{"sLastClickTime", "sLastClickTimeTwo"}) {
            Field f = ClickUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(null, -1_000_000L);
        }
        return server;
    }

    /** Opens the home page and taps its menu tile with this label; returns the home page. */
    public static com.zalvivan.safetrain.ui.Home.WorkHomeActivity tapHomeTile(String label) {
        com.zalvivan.safetrain.ui.Home.WorkHomeActivity home = com.zalvivan.safetrain.ui.Home.WorkHomeActivityTest.openHome(1920);
        androidx.viewpager.widget.ViewPager pages = ((com.zalvivan.safetrain.ui.Home.work.PageMenuLayout<?>)
                home.findViewById(R.id.view_pager)).getViewPager();
        // The label is looked for on the page shown first, then on each pager page in turn until
        // found; a label on no page fails the test.
        TextView title = com.zalvivan.safetrain.ui.laws.TestUi.withText(pages, label);
        for (int page = 0; title == null && page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            title = com.zalvivan.safetrain.ui.laws.TestUi.withText(pages, label);
        }
        if (title == null) {
            throw new AssertionError("no tile " + label);
        }
        // The click goes to the label's parent view, the tile, rather than to the label text.
        com.zalvivan.safetrain.ui.laws.TestUi.click((View) title.getParent());
        return home;
    }

    /** A question record (BasePracticeBean); options are "A:text" pairs. */
    public static String question(String id, int type, String content, String right, String... options) {
        StringBuilder o = new StringBuilder();
        for (String option : options) {
            // split with limit 2 keeps any further colons in the option text; an option with no
            // colon makes p[1] throw.
            String[] p = option.split(":", 2);
            o.append(o.length() == 0 ? "" : ",")
                    .append("{\"optionName\":\"").append(p[0]).append("\",\"content\":\"").append(p[1]).append("\"}");
        }
        // For example question("Q1", 1, "题", "A", "A:对") gives
        // {"id":"Q1","type":1,"content":"题","rightChoice":"A","analysis":"解析Q1","questionOptions":[{"optionName":"A","content":"对"}]};
        // texts are inserted as given, with no JSON escaping.
        return "{\"id\":\"" + id + "\",\"type\":" + type + ",\"content\":\"" + content + "\",\"rightChoice\":\""
                + right + "\",\"analysis\":\"解析" + id + "\",\"questionOptions\":[" + o + "]}";
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Laid out twice because the idle after the first pass can create views, such as pager
        // pages, that only the second pass measures and places.
        layout(activity.getWindow().getDecorView());
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    /** Opens the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so a later call sees the next start or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return open(type, intent);
    }

    public static void layout(View view) {
        // The exact 1080x1920 measure matches the bounds given to layout; idling afterwards runs
        // what the layout posted.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Laying out first binds the visible rows; a position with no bound holder makes itemView
        // throw a NullPointerException.
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the double-click guards (0.5 s / 2 s) pass, then clicks. */
    public static void tap(View view) {
        // 2100 ms on the looper's clock passes the longer 2 s guard; the idle after the click runs
        // what the click posted, such as starting a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps option {@code option} of the question page and then its confirm button. */
    public static void answer(View page, int option, int confirmId) {
        // Each of the two taps waits out the guards on its own.
        tap(row(page, R.id.mRecycleView, option));
        tap(page.findViewById(confirmId));
    }

    /** The view of the question page for list index {@code position} ("ParentPosition"). */
    public static View page(FragmentActivity activity, int position) {
        // A pager can keep fragments whose views are gone, so only a fragment with a matching
        // ParentPosition argument and a live view counts.
        layout(activity.getWindow().getDecorView());
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            Bundle args = f.getArguments();
            if (args != null && args.containsKey("ParentPosition") && args.getInt("ParentPosition") == position
                    && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    public static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Idling first lets a pending fragment transaction, such as showing a dialog, add its
        // fragment; the first fragment of the type is returned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
