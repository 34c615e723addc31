package com.zalvivan.safetrain.ui.group;

import static com.zalvivan.safetrain.ui.group.GroupScreens.closeAll;
import static com.zalvivan.safetrain.ui.group.GroupScreens.layout;
import static com.zalvivan.safetrain.ui.group.GroupScreens.next;
import static com.zalvivan.safetrain.ui.group.GroupScreens.openFromHome;
import static com.zalvivan.safetrain.ui.group.GroupScreens.row;
import static com.zalvivan.safetrain.ui.group.GroupScreens.tap;
import static com.zalvivan.safetrain.ui.group.GroupScreens.text;
import static com.zalvivan.safetrain.ui.group.GroupScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** 集团统计（首页"集团统计"）：概况、月度培训/考试分页及其详情、趋势与排名图表 */
@RunWith(RobolectricTestRunner.class)
public class GroupStatisticsTest {

    /**
     * A fresh server per test, created in setUp; requests(path) lists what the screens asked it
     * for.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        // Runs after login and before any screen is opened, so network callbacks land on the
        // looper that open drains.
        GroupScreens.deliverOnMainLooper();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** 第 page 页（MonthTrainFragment / MonthExamFragment）里的列表 */
    private static RecyclerView page(ViewPager pager, int page) {
        // Goes through the adapter's fragment, so that page must already have been built by a
        // layout pass, otherwise getView is null.
        return ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recycleView);
    }

    @Test
    public void showsTheGroupFiguresPagedTrainingsAndCharts() {
        GroupStatisticsActivity group = openFromHome(GroupStatisticsActivity.class);

        assertEquals("集团统计", text(group, R.id.title));
        assertEquals("5", text(group, R.id.SubordinateUnitNumber));
        assertEquals("320", text(group, R.id.GroupStaffNumber));
        assertEquals("18", text(group, R.id.YearExamNumber));
        // The first list request carries the logged-in unit and a page size of 6, which matches
        // the six rows per page checked below.
        StandInServer.Request first = server.requests("learn/clique/analysisTrainList").get(0);
        assertEquals("UNIT01", first.query.get("unitSn"));
        assertEquals("6", first.query.get("size"));

        // 7 项分 2 页，每页 6 项，翻页按钮出现
        ViewPager pager = group.findViewById(R.id.trainViewpager);
        assertEquals(View.VISIBLE, group.findViewById(R.id.nextLayout).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        // Page 0 holds the first 6 of the 7 trainings; the seventh is on page 1.
        assertEquals(6, page(pager, 0).getAdapter().getItemCount());
        assertTrue(texts(row(page(pager, 0), 0)).contains("六月消防安全培训"));
        // btnRight moves the pager to page 1; layout is rerun so that page's rows exist before row
        // reads them.
        group.findViewById(R.id.btnRight).performClick();
        layout(group);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(row(page(pager, 1), 0)).contains("应急救援演练培训"));
        // Pager index 1 is fetched with current=2, one-based, so some list request must carry that
        // value.
        boolean askedSecond = false;
        for (StandInServer.Request r : server.requests("learn/clique/analysisTrainList")) {
            askedSecond |= "2".equals(r.query.get("current"));
        }
        assertTrue(askedSecond);
        // 只有一页考试：不显示翻页
        assertEquals(View.GONE, group.findViewById(R.id.examNextLayout).getVisibility());

        LineChart trend = group.findViewById(R.id.month_train_line);
        // The trend line has one data set with six monthly entries.
        assertEquals(6, trend.getData().getDataSetByIndex(0).getEntryCount());
        BarChart subjects = group.findViewById(R.id.subject_type_bar);
        assertEquals(2, subjects.getData().getDataSetByIndex(0).getEntryCount());
        BarChart integral = group.findViewById(R.id.integral_bar);
        // The points chart is checked for two data sets, not for two entries.
        assertEquals(2, integral.getData().getDataSetCount());
    }

    @Test
    public void aTrainingRowOpensItsDetails() {
        GroupStatisticsActivity group = openFromHome(GroupStatisticsActivity.class);
        // 第二行：详情是所点的那项培训
        row(page(group.findViewById(R.id.trainViewpager), 0), 1).performClick();

        // The detail request uses the clicked row's id, T2, together with the same unit.
        TrainDetailsActivity detail = next(group, TrainDetailsActivity.class);
        StandInServer.Request asked = server.requests("learn/clique/trainDetail").get(0);
        assertEquals("T2", asked.query.get("id"));
        assertEquals("UNIT01", asked.query.get("unitSn"));
        assertEquals("有限空间作业岗前培训", text(detail, R.id.train_name));
        assertEquals("岗前培训", text(detail, R.id.train_type));
        assertEquals("进行中", text(detail, R.id.train_state));
        assertEquals("15", text(detail, R.id.train_yes_person_count));
        assertEquals("2024-06-20", text(detail, R.id.train_end_time));
    }

    @Test
    public void anExamRowOpensItsDetails() {
        GroupStatisticsActivity group = openFromHome(GroupStatisticsActivity.class);
        // Row 1 of the first exam page, the exam with id E2, which the detail request below must
        // carry.
        row(page(group.findViewById(R.id.examViewpager), 0), 1).performClick();

        ExamDetailsActivity detail = next(group, ExamDetailsActivity.class);
        assertEquals("E2", server.requests("learn/clique/examPaperDetail").get(0).query.get("id"));
        assertEquals("电气专项考试", text(detail, R.id.exam_name));
        assertEquals("专项考试", text(detail, R.id.exam_type));
        // The time text joins the start and end of the exam with 至.
        assertEquals("2024-06-12 14:00至2024-06-12 15:00", text(detail, R.id.exam_time));
        assertEquals("考生考题不同，题目根据考生的部门岗位自动生成", text(detail, R.id.exam_mode));
        assertEquals("16", text(detail, R.id.qualified_count));
    }

    @Test
    public void withoutTrainingsTheEmptyViewShows() {
        // Clearing the training path before the screen opens makes its first list fetch return
        // nothing.
        server.clear("learn/clique/analysisTrainList");
        GroupStatisticsActivity group = openFromHome(GroupStatisticsActivity.class);
        assertEquals(View.VISIBLE, group.findViewById(R.id.train_empty_layout).getVisibility());
        // With no trainings the paging controls are hidden as well.
        assertEquals(View.GONE, group.findViewById(R.id.nextLayout).getVisibility());
    }

    @Test
    public void tappingTheTrendShowsThatMonthsCount() {
        GroupStatisticsActivity group = openFromHome(GroupStatisticsActivity.class);
        LineChart trend = group.findViewById(R.id.month_train_line);
        // 最右一点：6 月
        tap(trend, trend.getWidth() - 2, trend.getHeight() / 2f);
        // The marker view is read after tap's redraw, because the marker fills in its text while
        // drawing; the assertion message prints the texts on failure.
        List<String> marker = texts(trend.getMarker());
        assertTrue(marker.toString(), marker.contains("2024-6"));
        assertTrue(marker.toString(), marker.contains("培训数量：7"));
    }
}
