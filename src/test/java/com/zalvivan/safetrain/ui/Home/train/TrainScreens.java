/*
 * Shared helpers for the training tests. build opens an activity through Robolectric and records
 * its controller in a static list, so closeAll can destroy every opened screen after a test and
 * with it their EventBus registrations. open, row, text and next drive or read screens,
 * allowClicks clears the debounce times, loadMore triggers paging, and Events records every
 * EventBus post. Everything runs on the main looper, which the helpers idle after acting so posted
 * work finishes.
 */
package com.zalvivan.safetrain.ui.Home.train;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.utils.ClickUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** 培训测试共用：打开界面、列表行、放行防连点、上拉加载 */
public final class TrainScreens {

    /**
     * Static, so it outlives a single test; only closeAll empties it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private TrainScreens() {
    }

    /** 记下打开的界面，测试结束时 closeAll 销毁它们（EventBus 的注册随之注销） */
    public static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Recorded before setup, so a screen whose setup throws is still closed by closeAll.
        OPENED.add(controller);
        controller.setup();
        idle();
        return controller;
    }

    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            // A screen that already finished can throw when paused again; that is ignored so the
            // rest still close.
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // 已经结束的界面
            }
        }
        OPENED.clear();
    }

    public static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        return build(type, intent).get();
    }

    /** 按调用方发出的 Intent 打开 */
    public static <T extends Activity> T open(Class<T> type, Intent started) {
        return build(type, started).get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** ClickUtil 与 BaseActivity 的防连点时间留在静态/字段里，点击前放行 */
    public static void allowClicks(Activity activity) throws Exception {
        for (String name : new String[]{"sLastClickTime", "sLastClickTimeTwo"}) {
            Field f = ClickUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            // Setting the last click to -1,000,000 ms puts it far in the past, so the next click
            // passes the debounce check.
            f.setLong(null, -1_000_000L);
        }
        // Only BaseActivity subclasses carry lastClickTime; other activities get just the static
        // resets.
        if (activity instanceof BaseActivity) {
            Field f = BaseActivity.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(activity, -1_000_000L);
        }
    }

    public static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        View root = activity.getWindow().getDecorView();
        // Laid out at 1080 by 1920 so the RecyclerView has a size and can create view holders.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // idle 时窗口按自身尺寸重新布局：滚动在上面的布局之后发出，由窗口的这次布局执行
        list.scrollToPosition(position);
        idle();
        // findViewHolderForAdapterPosition returns null when no holder is attached at that
        // position, so a position past the list's end throws NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** 上拉到底：XRefreshView 通知其监听加载下一页 */
    public static void loadMore(XRefreshView view) throws Exception {
        // mListener is private, so it is read by reflection and called as a pull-up would; a
        // second of looper time then lets the next page arrive.
        Field f = XRefreshView.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((XRefreshView.XRefreshViewListener) f.get(view)).onLoadMore(false);
        idleFor(1000);
    }

    public static String next(Activity activity) {
        // peek leaves the Intent queued for a later getNextStartedActivity; null means nothing was
        // started.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** 记下测试期间发出的 EventBus 事件（别的订阅者可能移除粘性事件） */
    public static final class Events {
        /**
         * Every event posted while registered, in the order posted.
         */
        public final List<Object> posted = new ArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        /**
         * Subscribing to Object receives every post, since EventBus by default delivers an event
         * to subscribers of its supertypes too.
         */
        @Subscribe
        public void onEvent(Object event) {
            posted.add(event);
        }

        public <E> E last(Class<E> type) {
            // Searches from the end, so the latest matching event wins; null when none matches.
            for (int i = posted.size() - 1; i >= 0; i--) {
                if (type.isInstance(posted.get(i))) {
                    return type.cast(posted.get(i));
                }
            }
            return null;
        }

        /**
         * Unregisters so this recorder stops receiving events from later tests.
         */
        public void stop() {
            EventBus.getDefault().unregister(this);
        }
    }
}
