/*
 * Helpers shared by the Robolectric screen tests: they open an activity from an intent, run the
 * main looper and lay the window out at a fixed 1080x1920 size, click views after resetting the
 * click-debounce times, and check which activity a click started. They also find list rows,
 * fragment views, toast text and views showing a given text. Most helpers end by idling the main
 * looper, so work posted by a click or a layout has run before the caller asserts. homeTile chains
 * them: it pages through the home menu's ViewPager until the label turns up, then clicks that tile
 * through click.
 */
package com.zalvivan.safetrain.ui.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.ui.Home.work.PageMenuLayout;
import com.zalvivan.safetrain.utils.ClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** 一人一档 / 一期一档测试共用：按 Intent 打开界面、点击后跟进下一界面、列表行、文字 */
public final class ArchiveScreens {

    private ArchiveScreens() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume before it is returned.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Without this pass, ViewPager pages and list rows would not exist yet when the caller
        // looks for them.
        layout(activity);
        return activity;
    }

    /** 主线程消息跑完，并按 1080x1920 排版（ViewPager 在排版时建页，列表在排版时建行） */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // 三轮：建页 → 页面的首次加载（post 到主线程）→ 数据到达后建行
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // This last idle runs whatever the third layout pass posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 上拉加载等延时请求 */
    public static void idleFor(long millis) {
        // Moves the looper clock forward, so delayed messages due within millis run; a plain
        // idle() runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** 点击 view（先放行防连点），返回它启动的界面的 Intent */
    public static Intent click(Activity activity, View view, Class<? extends Activity> expected) throws Exception {
        // Both debounce records are pushed far into the past first, so a click soon after an
        // earlier one in the same test still counts.
        allowClicks(activity);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow hands back the next intent the activity started, or null when there is none,
        // so a click that starts nothing fails the assertNotNull below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** ClickUtil 与 BaseActivity 的防连点时间记在静态/字段里：点击前放行 */
    public static void allowClicks(Activity activity) throws Exception {
        // Both fields are static, so setLong gets a null target.
        for (String name : new String[]{"sLastClickTime", "sLastClickTimeTwo"}) {
            Field f = ClickUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(null, -1_000_000L);
        }
        // lastClickTime is an instance field, and only BaseActivity subclasses have it.
        if (activity instanceof BaseActivity) {
            Field f = BaseActivity.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(activity, -1_000_000L);
        }
    }

    public static View row(Activity activity, RecyclerView list, int position) {
        // Scrolling and then laying out makes the row at position exist;
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder.
        list.scrollToPosition(position);
        layout(activity);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** 页面里（ViewPager 中）某类 Fragment 的根 View */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // The first fragment of the type wins, and getView() can be null if that fragment has not
        // built its view.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** 最近一次提示的文字：Toast.makeText 的，或 ToastUtils 放进自带 View 里的 */
    public static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        // The latest toast's text is null when the toast was built around its own view, so the
        // view is searched instead.
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        Toast toast = ShadowToast.getLatestToast();
        TextView view = toast == null || toast.getView() == null ? null : firstText(toast.getView());
        return view == null ? null : view.getText().toString();
    }

    /**
     * Depth-first and in child order, so the first TextView reached is returned; EditText and
     * Button count, since they extend TextView.
     */
    private static TextView firstText(View root) {
        if (root instanceof TextView) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 点 root 下显示这段文字的 View（对话框按钮等） */
    public static void tapText(View root, String text) {
        TextView found = findText(root, text);
        assertNotNull("no \"" + text + "\"", found);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView findText(View root, String text) {
        // contentEquals needs the whole text to match, so a view showing only part of text is not
        // found.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 首页宫格上这项菜单（翻到它所在的那一页）：点它，返回它启动的界面的 Intent */
    public static Intent homeTile(String label, Class<? extends Activity> expected) throws Exception {
        WorkHomeActivity home = WorkHomeActivityTest.openHome(1920);
        ViewPager pages = ((PageMenuLayout<?>) home.findViewById(R.id.view_pager)).getViewPager();
        TextView title = null;
        // The loop stops at the first page that shows the label; setCurrentItem(page, false) jumps
        // without animation, and layout builds that page's views before they are searched.
        for (int page = 0; title == null && page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            layout(home);
            title = findText(pages, label);
        }
        assertNotNull("no tile " + label, title);
        // The click goes to the label's parent, not to the label.
        return click(home, (View) title.getParent(), expected);
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
