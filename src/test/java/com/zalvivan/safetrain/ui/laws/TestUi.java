package com.zalvivan.safetrain.ui.laws;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.utils.ClickUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Small helpers for the screen tests of the laws, favourites and file-preview part. */
public final class TestUi {

    private TestUi() {
    }

    /** Runs the main looper, moving the clock on by ms (skeletons hide after 500 ms). */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A user's tap: a second later than the last one, so the app's double-tap guards (ClickUtil
     * keeps its time in static fields across tests) let it through.
     */
    public static void click(View view) {
        try {
            for (String name : new String[]{"sLastClickTime", "sLastClickTimeTwo"}) {
                Field f = ClickUtil.class.getDeclaredField(name);
                f.setAccessible(true);
                f.setLong(null, -1_000_000L);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(1000);
        view.performClick();
        idle(1000);
    }

    /** The view of a list row, laying the list out first if needed. */
    public static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of all TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The TextView under root showing exactly this text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The user has granted all-files access, which the file preview asks for (API 30+): the
     * device has external storage and the app op is allowed.
     */
    public static void allowAllFilesAccess() {
        ShadowEnvironment.addExternalDir("sdcard");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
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

    /** Opens the screen that `from` started last, checking it is `screen`. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(1000);
        return activity;
    }
}
