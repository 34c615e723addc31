package com.zalvivan.safetrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvivan.safetrain.ui.Login.LoginActivity;
import com.zalvivan.safetrain.ui.Splash.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (not a test: surefire's default includes skip it). Runs the app from
 * LaunchActivity against the stand-in server with stubs/server/data.json, follows every screen it
 * opens, prints each screen's visible texts and writes its PNG to target/try/.
 *
 * <pre>
 *   mvn -q test -Dtest=TryAppScenario [-Dtry.login=13800000000:safe1234] [-Dtry.steps="tap:my_layout;back"]
 * </pre>
 * Steps, separated by ';': tap:ID (click the view with that id name on the dialog on top, else on
 * the screen), tapText:TEXT (click the last shown view with that text, or the row or tile holding
 * it), type:ID=TEXT (a seek bar takes the number), back. Default: tap:btnRight (agree to the privacy dialog).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the app's double-tap guards read the clock: on Robolectric's clock the steps' idle time counts
@Config(instrumentedPackages = "com.zalvivan.safetrain")
public class TryAppScenario {

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final File out = new File(System.getProperty("try.out", "target/try"));
    private Dialog shownDialog;
    private Toast shownToast;
    /** The page of the tab screen on top (Robolectric's TabHost records the tab's Intent only). */
    private ActivityController<? extends Activity> tabPage;
    private Intent tabIntent;
    private int shots;

    @Test
    public void run() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("try.qualifiers", "w360dp-h640dp-xhdpi"));
        TestServer.start();
        // as on a phone: answers reach the screens through the main looper, after onCreate
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> io.reactivex.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper()));
        System.out.println("== stand-in server: " + System.getProperty("safetrain.server"));
        open(Robolectric.buildActivity(LaunchActivity.class));
        String steps = System.getProperty("try.steps", "tap:btnRight");
        String login = System.getProperty("try.login", "");
        if (!login.isEmpty()) {
            String[] user = login.split(":", 2);
            run("tap:btnRight");
            // as LoginTask.ExitLogin does: the login screen on a new task
            open(Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)));
            run("type:username=" + user[0]);
            run("type:pwd=" + user[1]);
            run("tap:submit_login");
        }
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty() && !(login.length() > 0 && step.trim().equals("tap:btnRight"))) {
                run(step.trim());
            }
        }
    }

    private void run(String step) throws Exception {
        System.out.println("== step " + step);
        if (step.equals("back")) {
            if (shownDialog != null && shownDialog.isShowing()) {
                shownDialog.dismiss();
            } else {
                screens.peek().get().onBackPressed();
            }
        } else {
            String name = step.substring(step.indexOf(':') + 1);
            String text = null;
            if (step.startsWith("type:")) {
                text = name.substring(name.indexOf('=') + 1);
                name = name.substring(0, name.indexOf('='));
            }
            View view = step.startsWith("tapText:") ? withText(top(), name, null) : find(name);
            while (text == null && view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view == null) {
                System.out.println("   no view " + name + " on this screen");
                return;
            }
            if (view instanceof SeekBar) {
                ((SeekBar) view).setProgress(Integer.parseInt(text));
            } else if (text != null) {
                ((EditText) view).setText(text);
            } else {
                view.performClick();
            }
        }
        settle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            String text = ShadowToast.getTextOfLatestToast();
            System.out.println("   tip: " + (text != null || toast.getView() == null ? text : texts(toast.getView())));
        }
    }

    /** Lets the main looper and the app's delays run, then follows what the step opened or closed. */
    private void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            SystemClock.sleep(1);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !screens.isEmpty()) {
                next = shadowOf(screens.peek().get()).getNextStartedActivity();
            }
            if (next == null && tabPage != null) {
                next = shadowOf(tabPage.get()).getNextStartedActivity();
            }
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                open(Robolectric.buildActivity(cls, next));
                continue;
            }
            while (!screens.isEmpty() && screens.peek().get().isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                System.out.println("== back on " + screens.peek().get().getClass().getSimpleName());
            }
            if (screens.peek().get() instanceof TabActivity) {
                TabHost.TabSpec spec = shadowOf(((TabActivity) screens.peek().get()).getTabHost()).getCurrentTabSpec();
                Intent intent = spec == null ? null : shadowOf(spec).getContentAsIntent();
                if (intent != null && intent != tabIntent) {
                    tabIntent = intent;
                    tabPage = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent).setup();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                    show("tab " + tabPage.get().getClass().getSimpleName(), tabPage.get().getWindow().getDecorView());
                    continue;
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
                shownDialog = dialog;
                show("dialog on " + screens.peek().get().getClass().getSimpleName(), dialog.getWindow().getDecorView());
            }
            return;
        }
    }

    private void open(ActivityController<? extends Activity> controller) throws Exception {
        screens.push(controller);
        controller.setup();
        // lets the screen's first answers from the server arrive before it is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        show(controller.get().getClass().getSimpleName(), controller.get().getWindow().getDecorView());
        settle();
    }

    private View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
        }
        if (shownDialog != null && shownDialog.isShowing() && shownDialog.findViewById(id) != null) {
            return shownDialog.findViewById(id);
        }
        if (tabPage != null && screens.peek().get() instanceof TabActivity && tabPage.get().findViewById(id) != null) {
            return tabPage.get().findViewById(id);
        }
        return screens.isEmpty() ? null : screens.peek().get().findViewById(id);
    }

    /** The root of what is on top: the dialog, the tab page or the screen. */
    private View top() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView();
        }
        if (shownDialog != null && shownDialog.isShowing()) {
            return shownDialog.getWindow().getDecorView();
        }
        if (tabPage != null && screens.peek().get() instanceof TabActivity) {
            return tabPage.get().getWindow().getDecorView();
        }
        return screens.peek().get().getWindow().getDecorView();
    }

    /** The last shown view under root showing this text (found: the last one so far). */
    private static View withText(View root, String text, View found) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found = root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found = withText(((ViewGroup) root).getChildAt(i), text, found);
            }
        }
        return found;
    }

    private void show(String title, View root) throws Exception {
        System.out.println("== " + title);
        print(root, "   ");
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.mkdirs();
        File png = new File(out, String.format("%02d-%s.png", ++shots, title.replace(' ', '-')));
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   png: " + png.getPath());
    }

    /** The texts under a view that is not shown (a toast's own view). */
    private static String texts(View v) {
        String all = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all += texts(((ViewGroup) v).getChildAt(i));
        }
        return all;
    }

    private static void print(View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId()) + " ";
            System.out.println(indent + id + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
