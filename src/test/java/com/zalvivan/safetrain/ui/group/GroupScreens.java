package com.zalvivan.safetrain.ui.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** 统计测试共用：写入数据、按调用方的 Intent 打开界面、排版、列表行、文字、点图表 */
final class GroupScreens {

    /**
     * Controllers from open, in opening order; the list is static, so it outlives a test until
     * closeAll clears it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private GroupScreens() {
    }

    /**
     * 回调经主线程消息送达（如真机上网络返回在界面建好之后），界面与页面的 isCreate 检查、
     * 点击监听都已就绪；排版 layout() 时送达
     */
    static void deliverOnMainLooper() {
        // The handler applies to every later AndroidSchedulers.mainThread() lookup, posting that
        // work to the main Looper so it runs only when the looper is idled.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    /** {"路径": [记录...]} 逐个集合追加到服务端 */
    static void seed(StandInServer server, String json) {
        // Each top-level key is a path and its value, usually an array of records, is passed on as
        // JSON text; an empty object seeds nothing.
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            server.putJson(e.getKey(), e.getValue().toString());
        }
    }

    /** 首页菜单 jumpActivity(X.class, false) 发出的 Intent */
    static <T extends Activity> T openFromHome(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so closeAll still reaches it if setup throws.
        OPENED.add(controller);
        T activity = controller.setup().get();
        // 骨架屏 500 ms 后换成内容
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        layout(activity);
        return activity;
    }

    /** from 最后启动的界面，须是 type，按其 Intent 打开 */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so a second next for one click
        // finds none; a null Intent fails at getComponent with NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            try {
                // A step may throw for an activity already finished, for example one that called
                // finish itself; the exception is ignored so the remaining controllers still
                // close.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // 已结束
            }
        }
        // Cleared so the next test starts with no leftover controllers.
        OPENED.clear();
    }

    /** 主线程跑完并按 1080x1920 排版（ViewPager 排版时建页，列表排版时建行） */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Three rounds of idle, measure and layout, because views created in one pass (pages,
        // rows) post work and need another pass before they are laid out.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // A final idle runs whatever the last layout pass posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        // Only positions whose view holder is currently bound work; any other position gives null
        // and a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        // The id must name a TextView; any other view gives a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** root 下所有 TextView 的文字 */
    static List<String> texts(View root) {
        // Depth-first, a parent's text before its children's, so list order follows view order.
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

    /** root 下显示这段文字的 TextView */
    static TextView withText(View root, String text) {
        // The first match in depth-first order wins; null when no TextView shows exactly this
        // text.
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

    /** 用户在图表 (x, y) 处轻点，图表随后重绘（标记在绘制时填内容） */
    static void tap(View chart, float x, float y) {
        // Both events share the same down time and point, with the up 50 ms after the down.
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The chart must already be laid out: createBitmap throws for a zero width or height.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
