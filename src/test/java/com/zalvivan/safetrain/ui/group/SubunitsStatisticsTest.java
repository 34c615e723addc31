/*
 * Robolectric tests of the subunit statistics screen. It first shows the logged-in unit's figures,
 * learning stars and hot articles. After a department is picked on the unit tree screen, it
 * fetches statistics again for that department's id and redraws its charts and ranking. The tests
 * move between screens with the Intents the screens really start, through next and
 * peekNextStartedActivity, and check both views and request parameters.
 */
package com.zalvivan.safetrain.ui.group;

import static com.zalvivan.safetrain.ui.group.GroupScreens.closeAll;
import static com.zalvivan.safetrain.ui.group.GroupScreens.layout;
import static com.zalvivan.safetrain.ui.group.GroupScreens.next;
import static com.zalvivan.safetrain.ui.group.GroupScreens.openFromHome;
import static com.zalvivan.safetrain.ui.group.GroupScreens.row;
import static com.zalvivan.safetrain.ui.group.GroupScreens.text;
import static com.zalvivan.safetrain.ui.group.GroupScreens.texts;
import static com.zalvivan.safetrain.ui.group.GroupScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** 子单位统计（首页"子单位统计"）：本单位数据、学习之星、热门文章；从单位树选一个子单位后按它重新统计 */
@RunWith(RobolectricTestRunner.class)
public class SubunitsStatisticsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        GroupScreens.deliverOnMainLooper();
        // Sticky events are removed so none left by an earlier test reaches this one's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void choosingASubunitReloadsItsStatistics() {
        SubunitsStatisticsActivity subunits = openFromHome(SubunitsStatisticsActivity.class);
        assertEquals("子单位统计", text(subunits, R.id.title));
        assertEquals("示例安全培训单位", text(subunits, R.id.department_name));
        assertEquals("12", text(subunits, R.id.trainTotalCount));
        RecyclerView stars = subunits.findViewById(R.id.lean_star_recycler_view);
        // 本单位的学习之星：各人所得积分之和，高者在前（电工班的周违章也在内）
        assertEquals(3, stars.getAdapter().getItemCount());
        // The assertion message prints the row's texts on failure.
        assertTrue(texts(row(stars, 0)).toString(), texts(row(stars, 0)).containsAll(List.of("王安监", "420")));
        assertTrue(texts(row(stars, 2)).containsAll(List.of("周违章", "11")));

        subunits.findViewById(R.id.select_department).performClick();
        DepartmentThreeActivity tree = next(subunits, DepartmentThreeActivity.class);
        // The tree is requested with the logged-in unit passed as departmentSn.
        assertEquals("UNIT01", server.requests("basics/departments/unittree").get(0).query.get("departmentSn"));
        View root = tree.getWindow().getDecorView();
        // data.json 的单位树：本单位下的部门，展开后可选
        assertNull(withText(root, "安全管理部"));
        ((View) withText(root, "示例安全培训单位").getParent()).findViewById(R.id.iv_department_icon).performClick();
        ((View) withText(root, "安全管理部").getParent()).performClick();
        // Picking a department finishes the tree screen.
        assertTrue(tree.isFinishing());

        // layout drains the looper so the reload and the new binding finish before the name and
        // counts are read.
        layout(subunits);
        assertEquals("安全管理部", text(subunits, R.id.department_name));
        List<StandInServer.Request> asked = server.requests("learn/analysis/data");
        // Only the last data request carries the chosen department's id D1; earlier ones were for
        // the unit.
        assertEquals("D1", asked.get(asked.size() - 1).query.get("unitSn"));
        assertEquals("3", text(subunits, R.id.trainTotalCount));
        // 安全管理部的学习资源、培训分析、考试类型、持证情况都画出；学习之星是它的人，按积分记录算出
        for (int chart : new int[]{R.id.lean_pie_chart, R.id.card_bar, R.id.exam_pie_chart, R.id.number_bar}) {
            assertNotNull(((Chart<?>) subunits.findViewById(chart)).getData());
        }
        // Only the department's people remain, 2 rows instead of 3, still ordered by points.
        assertEquals(2, stars.getAdapter().getItemCount());
        assertTrue(texts(row(stars, 0)).containsAll(List.of("王安监", "420")));
        assertTrue(texts(row(stars, 1)).containsAll(List.of("张安全", "120")));
    }

    @Test
    public void aHotArticleOpensItsDetails() {
        SubunitsStatisticsActivity subunits = openFromHome(SubunitsStatisticsActivity.class);
        row(subunits.findViewById(R.id.article_recycler_view), 0).performClick();
        // peek leaves the Intent in place, so next can still consume it below.
        Intent started = shadowOf(subunits).peekNextStartedActivity();
        assertEquals("高处作业防坠落", started.getStringExtra("title")); // data.json 里唯一有人读过的
        assertEquals("<p>系好安全带。</p>", started.getStringExtra("content"));
        ArticleDetailActivity detail = next(subunits, ArticleDetailActivity.class);
        assertEquals("发布时间：2024-05-22", text(detail, R.id.time));
    }
}
