package com.zalvivan.safetrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.RetryPolicy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allenliu.versionchecklib.v2.lockview.GestureLockView;
import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zalvivan.safetrain.ui.Login.LoginActivity;
import com.zalvivan.safetrain.ui.Splash.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
 * it; a row of a list performs the list's item or child click), type:ID=TEXT (a seek bar takes the
 * number), ime:ID (the keyboard's action key on that edit text), swipe:ID[=prev] (the pager or list
 * in that view to its next or previous page), tapItem:ID=N (the N-th item of that banner or list),
 * draw:ID=0125 (a pattern over the points 0-8 of a gesture lock view or a signature pad), push:TEXT (a push notification
 * shown), pushMessage:TEXT (a push message), scan:TEXT (the scan screen's camera sees a code), wait:SECONDS (real
 * seconds), back (the back key).
 * Taps reach only views a user sees (scrolled into view). Permissions asked are granted and
 * all-files access allowed, as a user does; a screen opened for a result hands it back.
 * Default: tap:btnRight (agree to the privacy dialog).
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
    private ActivityController<? extends Activity> shownTab;
    /** Each tab screen's pages, kept as its TabHost keeps them: leaving a tab pauses its page, coming back resumes it. */
    private final Map<Activity, Map<String, ActivityController<? extends Activity>>> tabPages = new HashMap<>();
    private int shots;
    /** The root last printed and what it showed then: a later change to what is on top is printed. */
    private View printedRoot;
    private String printed = "";
    /** Who opened each screen: it gets the screen's result when the screen finishes. */
    private final Map<ActivityController<? extends Activity>, Activity> callers = new HashMap<>();
    /** The machine's time and the host's uptime when the host's clock was set: the host's clock goes on with the machine's. */
    private Instant realStart;
    private long hostStart;

    @Test
    public void run() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("try.qualifiers", "w360dp-h640dp-xhdpi"));
        // the host's clock starts in 1970: a phone's reads today's date and time (set first: the server's clock follows it)
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        realStart = Instant.now();
        hostStart = SystemClock.uptimeMillis();
        TestServer.start();
        // as on a phone: answers reach the screens through the main looper, after onCreate and initData return
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // frames are drawn as the clock goes on, so looping animations (an exam's guide) don't stop the idle wait
        ShadowChoreographer.setPaused(true);
        // the host has no camera: CameraX starts, finds none and tells the scan screen, which stays as it is
        ProcessCameraProvider.configureInstance(new CameraXConfig.Builder().setCameraProviderInitRetryPolicy(RetryPolicy.NEVER)
                .setCameraFactoryProvider((context, threads, cameras, timeout, config, specs) -> {
                    throw new InitializationException("the host has no camera");
                }).build());
        // as on a phone: external storage is there, all-files access not yet allowed
        ShadowEnvironment.addExternalDir("sdcard");
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        System.out.println("== stand-in server: " + System.getProperty("safetrain.server"));
        open(Robolectric.buildActivity(LaunchActivity.class));
        String steps = System.getProperty("try.steps", "tap:btnRight");
        String login = System.getProperty("try.login", "");
        if (!login.isEmpty()) {
            String[] user = login.split(":", 2);
            run("tap:btnRight");
            // as LoginTask.ExitLogin does: the login screen on a new task, the screens before it closed
            RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            settle();
            run("type:username=" + user[0]);
            run("type:pwd=" + user[1]);
            run("tap:submit_login");
        }
        String[] all = steps.split(";");
        for (int i = 0; i < all.length && !screens.isEmpty(); i++) {
            // with a login the privacy dialog is agreed to already: its tap:btnRight (the default first step) is skipped
            if (!all[i].trim().isEmpty() && !(login.length() > 0 && i == 0 && all[i].trim().equals("tap:btnRight"))) {
                run(all[i].trim());
            }
        }
    }

    private void run(String step) throws Exception {
        System.out.println("== step " + step);
        // a look at the screen before the step, as a user takes (the app drops a second tap within 2 s); back is pressed at once
        idle(step.equals("back") ? 100 : 1000);
        String name = step.substring(step.indexOf(':') + 1);
        if (step.equals("back")) {
            // the phone sends the back key to the window on top: a pop-up, the dialog, else the screen (the tab screen for its page)
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View window = popup != null && popup.isShowing() ? popup.getContentView().getRootView()
                    : dialogOnTop() != null ? shownDialog.getWindow().getDecorView() : screens.peek().get().getWindow().getDecorView();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            if (window.isAttachedToWindow()) {
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (step.startsWith("scan:") && current() instanceof CaptureActivity) {
            // the camera (the host has none) sees a code with that text
            ((CaptureActivity) current()).onScanResultCallback(new Result(name, null, null, null));
        } else if (step.startsWith("wait:")) {
            // the user waits that many seconds (reading, a video playing, a timer), as time goes by in every step
            for (Instant end = Instant.now().plusSeconds(Long.parseLong(name)); Instant.now().isBefore(end) && !screens.isEmpty(); ) {
                idle(Duration.between(Instant.now(), end).toMillis());
                if (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                    settle(); // a screen that closes meanwhile (a countdown's end) is closed and the one below shown
                }
            }
        } else if (step.startsWith("push")) {
            // as the push stand-in delivers them: a shown notification's feedback, or a message
            RuntimeEnvironment.getApplication().sendBroadcast(step.startsWith("push:")
                    ? new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).putExtra(XGPushBaseReceiver.EXTRA_TYPE,
                    XGPushBaseReceiver.TYPE_SHOWED).putExtra(XGPushBaseReceiver.EXTRA_TITLE, name)
                    .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, name)
                    : new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).putExtra(XGPushBaseReceiver.EXTRA_CONTENT, name));
        } else {
            String text = null;
            if (step.matches("(type|swipe|tapItem|draw):.*=.*")) {
                text = name.substring(name.indexOf('=') + 1);
                name = name.substring(0, name.indexOf('='));
            }
            View view = step.startsWith("tapText:") ? withText(top(), name) : find(name);
            if (view != null && !seen(view)) {
                view = null;
            }
            if (view != null && step.startsWith("tapItem:")) {
                view = item(view, Integer.parseInt(text) - 1);
            }
            boolean touched = false;
            if (step.startsWith("tap:") && view != null && view.isEnabled() && !view.isClickable()) {
                // a finger on a view that takes touches itself (a video that shows its controls when tapped)
                long now = SystemClock.uptimeMillis();
                touched = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0))
                        && view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            }
            while (step.startsWith("tap") && view != null && !view.isClickable() && view.getParent() instanceof View
                    && !(view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            if (touched) {
                // the view handled the finger
            } else if (view == null && step.startsWith("tapText:") && tapLink(top(), name)) {
                // a finger on a link inside a text (a clickable span) ran its click
            } else if (view == null) {
                System.out.println("   no view " + name + " on this screen");
                return;
            } else if (!view.isEnabled() && !step.startsWith("swipe:")) {
                // a disabled view ignores the finger
                System.out.println("   " + name + " is disabled: nothing happens");
                return;
            } else if (step.startsWith("swipe:")) {
                swipe(view, "prev".equals(text) ? -1 : 1);
            } else if (step.startsWith("draw:")) {
                draw(view, text);
            } else if (step.startsWith("ime:")) {
                // the key shows the action the edit text asks for (done when it names none)
                int action = ((EditText) view).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                ((EditText) view).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
            } else if (view instanceof SeekBar) {
                // a finger on the bar at that value, lifted there (the bar reports a drag's start, the value and its end)
                SeekBar bar = (SeekBar) view;
                float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                        * (Integer.parseInt(text) - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
                bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
                bar.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
            } else if (step.startsWith("type:")) {
                // as a keyboard types: the edit text takes the focus, its text is selected and the typed text committed over it
                view.requestFocus();
                InputConnection keyboard = view.onCreateInputConnection(new EditorInfo());
                keyboard.setSelection(0, ((EditText) view).length());
                keyboard.commitText(text, 1);
                // the typed text is seen as it is typed
                printedRoot = top();
                printed = shownTexts(top());
                // the text is shown, then the keyboard goes down and the window is laid out anew
                idle(100);
                relayout(top());
                top().requestLayout();
            } else if (view.getParent() instanceof AdapterView && !view.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        }
        settle();
        if (!screens.isEmpty() && (top() != printedRoot || !printed.equals(shownTexts(top())))) {
            // what changed on top since it was printed (the step's work: the action key, a drawing, a push, a filter
            // chosen ...; an answer that came after the print; a dialog gone)
            show(current().getClass().getSimpleName(), top());
        }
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
            idle(1500);
            SystemClock.sleep(1);
            // a pager's smooth scroll (a tab tapped, the app's next page) or a drawer's slide ends on the frames the host
            // does not draw: end it as they would
            for (View pager : screens.isEmpty() ? new ArrayList<View>() : all(top(), ViewGroup.class, all(current().getWindow().getDecorView(), ViewGroup.class, new ArrayList<>()))) {
                if (pager instanceof ViewPager || pager instanceof DrawerLayout) {
                    pager.computeScroll();
                    pager.computeScroll();
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !screens.isEmpty()) {
                next = shadowOf(screens.peek().get()).getNextStartedActivity();
            }
            if (next == null && tabPage != null) {
                next = shadowOf(tabPage.get()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                if (outside(next)) {
                    // back from the phone's settings: the screen goes on with what was allowed there
                    idle(1500);
                    show("back on " + current().getClass().getSimpleName(), top());
                }
                continue;
            }
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                while ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !screens.isEmpty()) {
                    // a new task in place of the old one: its screens are closed, as a phone does
                    close(screens.pop());
                }
                Activity caller = screens.isEmpty() ? null : current();
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next);
                callers.put(controller, caller);
                open(controller);
                continue;
            }
            boolean back = false;
            while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = screens.pop();
                Activity caller = callers.remove(done);
                close(done);
                try {
                    // a screen opened for a result hands it back to its caller
                    shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // opened with startActivity: no result
                }
                back = true;
            }
            if (screens.isEmpty()) {
                System.out.println("== the app is closed: the phone's home screen");
                return;
            }
            if (back) {
                // the screen below comes back (restarted and resumed), with what its caller's result and its own answers changed
                screens.peek().restart().resume();
                if (tabPage != null && screens.peek().get() instanceof TabActivity) {
                    tabPage.restart().resume();
                }
                idle(1500);
                show("back on " + current().getClass().getSimpleName(), top());
            }
            if (screens.peek().get() instanceof TabActivity && showTab((TabActivity) screens.peek().get()) != shownTab) {
                shownTab = tabPage;
                idle(1500);
                show("tab " + tabPage.get().getClass().getSimpleName(), tabPage.get().getWindow().getDecorView());
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
                shownDialog = dialog;
                // frames are drawn as the clock goes on: one for the dialog to be laid out
                idle(100);
                show("dialog on " + screens.peek().get().getClass().getSimpleName(), dialog.getWindow().getDecorView());
            }
            return;
        }
    }

    /** Closes a screen (and the pages of a tab screen), as a phone destroys a finished screen at once. */
    private void close(ActivityController<? extends Activity> screen) {
        if (screen.get().isResumed()) {
            screen.pause().stop();
        }
        for (ActivityController<? extends Activity> page : tabPages.getOrDefault(screen.get(), new HashMap<>()).values()) {
            if (page == tabPage) {
                tabPage = null;
                tabIntent = null;
            }
            page.destroy();
        }
        tabPages.remove(screen.get());
        screen.destroy();
    }

    /**
     * The tab screen's current tab, as its TabHost shows it when a tab is chosen: the tab's page is started (once, then
     * kept; the page left is paused) and becomes the screen's current activity.
     */
    private ActivityController<? extends Activity> showTab(TabActivity screen) {
        TabHost.TabSpec spec = shadowOf(screen.getTabHost()).getCurrentTabSpec();
        Intent intent = spec == null ? null : shadowOf(spec).getContentAsIntent();
        if (intent != null && intent != tabIntent && screen == screens.peek().get()) {
            tabIntent = intent;
            Map<String, ActivityController<? extends Activity>> pages = tabPages.computeIfAbsent(screen, tabs -> new HashMap<>());
            if (pages.containsValue(tabPage)) {
                tabPage.pause();
            }
            tabPage = pages.get(intent.getComponent().getClassName());
            if (tabPage != null) {
                tabPage.resume();
            } else {
                tabPage = Robolectric.buildActivity(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                        intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                pages.put(intent.getComponent().getClassName(), tabPage);
            }
            shadowOf(screen).setCurrentActivity(tabPage.get());
        }
        return tabPage;
    }

    /** An Intent for outside the app: permissions asked are granted and all-files access is allowed, as a user does. */
    private boolean outside(Intent intent) {
        Activity asker = current();
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())
                && shadowOf(asker).getLastRequestedPermission() != null) {
            String[] asked = shadowOf(asker).getLastRequestedPermission().requestedPermissions;
            System.out.println("== permissions granted: " + String.join(", ", asked));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            asker.onRequestPermissionsResult(shadowOf(asker).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        } else if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(intent.getAction())) {
            // the settings cover the screen (paused and stopped); back from them it is restarted, gets the result, is resumed
            cover();
            System.out.println("== settings: all files access allowed");
            allFilesAccess(AppOpsManager.MODE_ALLOWED);
            screens.peek().restart();
            if (asker != screens.peek().get()) {
                tabPage.restart();
            }
            shadowOf(asker).receiveResult(intent, Activity.RESULT_CANCELED, null);
            screens.peek().resume();
            if (asker != screens.peek().get()) {
                tabPage.resume();
            }
            return true;
        } else {
            System.out.println("== outside the app: " + intent);
        }
        return false;
    }

    private static void allFilesAccess(int mode) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                RuntimeEnvironment.getApplication().getApplicationInfo().uid, RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    /** The screen on top, or the page of the tab screen on top. */
    private Activity current() {
        return tabPage != null && screens.peek().get() instanceof TabActivity ? tabPage.get() : screens.peek().get();
    }

    /** The screen on top (and the tab page it shows) is paused and stopped, as on a device when another covers it. */
    private void cover() {
        screens.peek().pause().stop();
        if (tabPage != null && screens.peek().get() instanceof TabActivity) {
            tabPage.pause().stop();
        }
    }

    private void open(ActivityController<? extends Activity> controller) throws Exception {
        if (!screens.isEmpty()) {
            cover();
        }
        screens.push(controller);
        controller.setup();
        if (controller.get() instanceof TabActivity) {
            // a tab chosen: the TabHost starts its page then and there
            ((TabActivity) controller.get()).getTabHost().setOnTabChangedListener(tab -> showTab((TabActivity) controller.get()));
        }
        // lets the screen's first answers from the server arrive before it is shown
        idle(1500);
        show(controller.get().getClass().getSimpleName(), controller.get().getWindow().getDecorView());
        settle();
    }

    /**
     * Lets that much real time go by as on a phone, the host's clock keeping up with the machine's, so that the app's
     * own timer threads and date reads, the host's clock and the server's (which follows it) agree: a frame every
     * 16 ms. (Robolectric's idleFor runs no frame until the clock reaches the end, and a layout waiting for a frame
     * holds back every message posted meanwhile.) A screen that finishes stops the wait: it is closed before time
     * goes on, as on a phone.
     */
    private void idle(long millis) throws InterruptedException {
        for (Instant end = Instant.now().plusMillis(millis); screens.isEmpty() || !screens.peek().get().isFinishing(); ) {
            long behind = hostStart + Duration.between(realStart, Instant.now()).toMillis() - SystemClock.uptimeMillis();
            if (behind > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, behind)));
            } else if (Instant.now().isBefore(end)) {
                Thread.sleep(Math.min(16, Duration.between(Instant.now(), end).toMillis() + 1));
            } else {
                return;
            }
        }
    }

    private View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
        }
        // only what is on top takes a finger: a pop-up or a dialog covers the screen; a tab page shares it with its tab bar
        View found = byId(top(), id);
        return found == null && top() == current().getWindow().getDecorView() ? byId(screens.peek().get().getWindow().getDecorView(), id) : found;
    }

    /** The view with that id that a user sees (the pages of a pager repeat their ids), else the first. */
    private static View byId(View root, int id) {
        View first = root.findViewById(id);
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.List.of(root));
        while (first != null && !seen(first) && !todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == id && seen(v)) {
                return v;
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return first;
    }

    /** The dialog shown, while the screen (or tab page) that shows it is on top. */
    private Dialog dialogOnTop() {
        Context owner = shownDialog == null || !shownDialog.isShowing() ? null : shownDialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner != null && (owner == screens.peek().get() || owner == current()) ? shownDialog : null;
    }

    /** The root of what is on top: the dialog, the tab page or the screen. */
    private View top() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView();
        }
        if (dialogOnTop() != null) {
            return shownDialog.getWindow().getDecorView();
        }
        if (tabPage != null && screens.peek().get() instanceof TabActivity) {
            return tabPage.get().getWindow().getDecorView();
        }
        return screens.peek().get().getWindow().getDecorView();
    }

    /** The last view under root that a user sees showing this text. */
    private static View withText(View root, String text) {
        List<View> found = new ArrayList<>();
        all(root, TextView.class, found);
        for (int i = found.size() - 1; i >= 0; i--) {
            if (text.equals(((TextView) found.get(i)).getText().toString()) && seen(found.get(i))) {
                return found.get(i);
            }
        }
        return null;
    }

    /** Marks every view under v to be measured and laid out again. */
    private static void relayout(View v) {
        v.forceLayout();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            relayout(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Runs the click of the link (a clickable span) showing this text in a text that a user sees. */
    private static boolean tapLink(View root, String text) {
        for (View v : all(root, TextView.class, new ArrayList<>())) {
            CharSequence shown = ((TextView) v).getText();
            for (ClickableSpan link : shown instanceof Spanned && seen(v) ? ((Spanned) shown).getSpans(0, shown.length(), ClickableSpan.class) : new ClickableSpan[0]) {
                if (text.equals(shown.subSequence(((Spanned) shown).getSpanStart(link), ((Spanned) shown).getSpanEnd(link)).toString())) {
                    link.onClick(v);
                    return true;
                }
            }
        }
        return false;
    }

    /** The views of a class under root that are shown, in order. */
    private static <T extends View> List<View> all(View root, Class<T> cls, List<View> found) {
        if (root.isShown() && cls.isInstance(root)) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all(((ViewGroup) root).getChildAt(i), cls, found);
        }
        return found;
    }

    /** Whether a user sees the view on the screen, once scrolled into view as a user would. */
    private static boolean seen(View v) {
        Rect rect = new Rect();
        if (v.isShown() && !v.getGlobalVisibleRect(rect)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        }
        return v.isShown() && v.getGlobalVisibleRect(rect);
    }

    /** The pager or list in view (or view itself). */
    private static View pager(View view) {
        for (View v : all(view, ViewGroup.class, new ArrayList<>())) {
            if (v instanceof ViewPager || v instanceof RecyclerView || v instanceof AdapterView) {
                return v;
            }
        }
        return view;
    }

    /**
     * A swipe: the pager or list in view to its next (1) or previous (-1) page; on a view in a row of a list with swipe
     * menus, a finger drawn across the row to the left (1) or right (-1), which drags a menu open.
     */
    private static void swipe(View view, int by) {
        View pager = pager(view);
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        if (pager == view && !(view instanceof ViewPager || view instanceof RecyclerView || view instanceof AdapterView)
                && row.getParent() instanceof SwipeMenuRecyclerView) {
            pager = row;
            for (int k = 0; k <= 5; k++) {
                row.dispatchTouchEvent(MotionEvent.obtain(0, k * 50, k == 0 ? MotionEvent.ACTION_DOWN : k == 5 ? MotionEvent.ACTION_UP
                        : MotionEvent.ACTION_MOVE, row.getWidth() * (by > 0 ? 0.9f - 0.16f * k : 0.1f + 0.16f * k), row.getHeight() / 2f, 0));
            }
        } else if (pager instanceof ViewPager) {
            ((ViewPager) pager).setCurrentItem(((ViewPager) pager).getCurrentItem() + by, false);
        } else if (pager.canScrollHorizontally(by)) {
            pager.scrollBy(by * pager.getWidth(), 0);
        } else {
            pager.scrollBy(0, by * pager.getHeight());
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (View v : all(pager, TextView.class, new ArrayList<>())) {
            if (v.getGlobalVisibleRect(new Rect()) && ((TextView) v).getText().length() > 0) {
                System.out.println("   now shows: " + ((TextView) v).getText().toString().replace('\n', ' '));
            }
        }
    }

    /** The n-th (from 0) item of the banner or list in view, brought into view as a user would. */
    private static View item(View view, int n) {
        View list = pager(view);
        if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(n, false);
        } else if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(n);
        } else if (list instanceof AdapterView) {
            ((AdapterView<?>) list).setSelection(n);
        }
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).getLayoutManager().findViewByPosition(n);
        }
        if (list instanceof AdapterView) {
            return ((AdapterView<?>) list).getChildAt(n - ((AdapterView<?>) list).getFirstVisiblePosition());
        }
        for (int i = 0; list instanceof ViewGroup && i < ((ViewGroup) list).getChildCount(); i++) {
            if (list instanceof ViewPager ? seen(((ViewGroup) list).getChildAt(i)) : i == n) {
                return ((ViewGroup) list).getChildAt(i);
            }
        }
        return null;
    }

    /** A finger drawn over the gesture lock view's points (0-8, row by row). */
    private static void draw(View view, String points) {
        View lock = view; // a gesture lock view, or a signature pad stroked over the same 3x3 points
        float cell = Math.min(lock.getWidth() - lock.getPaddingLeft() - lock.getPaddingRight(),
                lock.getHeight() - lock.getPaddingTop() - lock.getPaddingBottom()) / 3f;
        float x = 0;
        float y = 0;
        for (int k = 0; k < points.length(); k++) {
            int point = points.charAt(k) - '0';
            x = lock.getPaddingLeft() + cell * (point % 3 + 0.5f);
            y = lock.getPaddingTop() + cell * (point / 3 + 0.5f);
            lock.dispatchTouchEvent(MotionEvent.obtain(0, k * 100, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        lock.dispatchTouchEvent(MotionEvent.obtain(0, points.length() * 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void show(String title, View root) throws Exception {
        System.out.println("== " + title);
        printedRoot = root;
        printed = shownTexts(root);
        System.out.print(printed);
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

    /** What a user sees under a view, a line each: the shown web pages, and the texts on the screen with their views' id names. */
    private static String shownTexts(View root) {
        StringBuilder lines = new StringBuilder();
        print(root, lines);
        return lines.toString();
    }

    /** The texts under a view that is not shown (a toast's own view). */
    private static String texts(View v) {
        String all = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all += texts(((ViewGroup) v).getChildAt(i));
        }
        return all;
    }

    private static void print(View v, StringBuilder lines) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof WebView) {
            // the host renders no web page: its address, or the start of the HTML it was given
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            String html = shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null
                    ? shadowOf((WebView) v).getLastLoadDataWithBaseURL().data
                    : shadowOf((WebView) v).getLastLoadData() != null ? shadowOf((WebView) v).getLastLoadData().data : null;
            html = html == null ? "(nothing loaded)" : html.substring(Math.max(0, html.indexOf("<body"))).replace('\n', ' ');
            lines.append("   web: ").append(url != null ? url : html.substring(0, Math.min(200, html.length()))).append('\n');
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId()) + " ";
            lines.append("   ").append(id).append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), lines);
            }
        }
    }
}
