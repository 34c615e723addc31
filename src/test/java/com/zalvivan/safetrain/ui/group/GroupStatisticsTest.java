package com.zalvivan.safetrain.ui.group;

import static com.zalvivan.safetrain.ui.group.GroupScreens.closeAll;
import static com.zalvivan.safetrain.ui.group.GroupScreens.layout;
import static com.zalvivan.safetrain.ui.group.GroupScreens.next;
import static com.zalvivan.safetrain.ui.group.GroupScreens.openFromHome;
import static com.zalvivan.safetrain.ui.group.GroupScreens.row;
import static com.zalvivan.safetrain.ui.group.GroupScreens.seed;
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

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        GroupScreens.deliverOnMainLooper();
        seed(server, "{\"learn/clique/analysisData\": [{\"unitSn\": \"UNIT01\", \"unitCount\": 5, \"userCount\": 320,"
                + " \"monthTrainCount\": 7, \"yearTrainCount\": 42, \"monthExamPaperCount\": 2, \"yearExamPaperCount\": 18}],"
                + " \"learn/clique/analysisExamPaperList\": [{\"id\": \"E1\", \"unitSn\": \"UNIT01\", \"name\": \"三月安全考试\","
                + " \"unitName\": \"一分厂\", \"startDatetime\": \"2024-03-10 09:00\"}],"
                + " \"learn/clique/analysisTrainFoldLine\": [{\"year\": 2024, \"month\": 1, \"count\": 2},"
                + " {\"year\": 2024, \"month\": 2, \"count\": 4}, {\"year\": 2024, \"month\": 3, \"count\": 7}],"
                + " \"learn/clique/analysisQuestion\": [{\"unitName\": \"一分厂\", \"fillBlankCount\": 1, \"singleChoiceCount\": 5,"
                + " \"multiChoiceCount\": 3, \"shortAnswerCount\": 0, \"judgementCount\": 4},"
                + " {\"unitName\": \"二分厂\", \"singleChoiceCount\": 2}],"
                + " \"learn/clique/analysisScore\": [{\"unitName\": \"一分厂\", \"score\": 900, \"avgScore\": 30},"
                + " {\"unitName\": \"二分厂\", \"score\": 600, \"avgScore\": 20}]}");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private void seedTrainings(int count) {
        StringBuilder json = new StringBuilder("{\"learn/clique/analysisTrainList\": [");
        for (int i = 1; i <= count; i++) {
            json.append(i > 1 ? "," : "").append("{\"id\": \"T").append(i).append("\", \"unitSn\": \"UNIT01\",")
                    .append(" \"name\": \"消防培训").append(i).append("\", \"unitName\": \"一分厂\", \"startTime\": \"2024-03-0")
                    .append(i).append("\"}");
        }
        seed(server, json.append("]}").toString());
    }

    /** 第 page 页（MonthTrainFragment / MonthExamFragment）里的列表 */
    private static RecyclerView page(ViewPager pager, int page) {
        return ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recycleView);
    }

    @Test
    public void showsTheGroupFiguresPagedTrainingsAndCharts() {
        seedTrainings(7);
        GroupStatisticsActivity group = openFromHome(GroupStatisticsActivity.class);

        assertEquals("集团统计", text(group, R.id.title));
        assertEquals("5", text(group, R.id.SubordinateUnitNumber));
        assertEquals("320", text(group, R.id.GroupStaffNumber));
        assertEquals("18", text(group, R.id.YearExamNumber));
        StandInServer.Request first = server.requests("learn/clique/analysisTrainList").get(0);
        assertEquals("UNIT01", first.query.get("unitSn"));
        assertEquals("6", first.query.get("size"));

        // 7 项分 2 页，每页 6 项，翻页按钮出现
        ViewPager pager = group.findViewById(R.id.trainViewpager);
        assertEquals(View.VISIBLE, group.findViewById(R.id.nextLayout).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(6, page(pager, 0).getAdapter().getItemCount());
        assertTrue(texts(row(page(pager, 0), 0)).contains("消防培训1"));
        group.findViewById(R.id.btnRight).performClick();
        layout(group);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(row(page(pager, 1), 0)).contains("消防培训7"));
        boolean askedSecond = false;
        for (StandInServer.Request r : server.requests("learn/clique/analysisTrainList")) {
            askedSecond |= "2".equals(r.query.get("current"));
        }
        assertTrue(askedSecond);
        // 只有一页考试：不显示翻页
        assertEquals(View.GONE, group.findViewById(R.id.examNextLayout).getVisibility());

        LineChart trend = group.findViewById(R.id.month_train_line);
        assertEquals(3, trend.getData().getDataSetByIndex(0).getEntryCount());
        BarChart subjects = group.findViewById(R.id.subject_type_bar);
        assertEquals(2, subjects.getData().getDataSetByIndex(0).getEntryCount());
        BarChart integral = group.findViewById(R.id.integral_bar);
        assertEquals(2, integral.getData().getDataSetCount());
    }

    @Test
    public void aTrainingRowOpensItsDetails() {
        seedTrainings(1);
        seed(server, "{\"learn/clique/trainDetail\": [{\"id\": \"T1\", \"unitSn\": \"UNIT01\", \"unitName\": \"一分厂\","
                + " \"name\": \"消防培训1\", \"typeCode\": 2, \"state\": 6, \"classHours\": \"4\", \"userCount\": 30,"
                + " \"qualifiedCount\": 28, \"startTime\": \"2024-03-01\", \"endTime\": \"2024-03-31\"}]}");
        GroupStatisticsActivity group = openFromHome(GroupStatisticsActivity.class);
        row(page(group.findViewById(R.id.trainViewpager), 0), 0).performClick();

        TrainDetailsActivity detail = next(group, TrainDetailsActivity.class);
        StandInServer.Request asked = server.requests("learn/clique/trainDetail").get(0);
        assertEquals("T1", asked.query.get("id"));
        assertEquals("UNIT01", asked.query.get("unitSn"));
        assertEquals("消防培训1", text(detail, R.id.train_name));
        assertEquals("岗前培训", text(detail, R.id.train_type));
        assertEquals("进行中", text(detail, R.id.train_state));
        assertEquals("28", text(detail, R.id.train_yes_person_count));
        assertEquals("2024-03-31", text(detail, R.id.train_end_time));
    }

    @Test
    public void anExamRowOpensItsDetails() {
        seed(server, "{\"learn/clique/examPaperDetail\": [{\"id\": \"E1\", \"unitSn\": \"UNIT01\", \"unitName\": \"一分厂\","
                + " \"createDepartmentName\": \"安全管理部\", \"name\": \"三月安全考试\", \"type\": 1, \"questionCreateType\": 3,"
                + " \"startDatetime\": \"2024-03-10 09:00\", \"endDatetime\": \"2024-03-10 11:00\", \"timeLength\": 90,"
                + " \"score\": 100, \"userCount\": 40, \"qualifiedCount\": 36}]}");
        GroupStatisticsActivity group = openFromHome(GroupStatisticsActivity.class);
        row(page(group.findViewById(R.id.examViewpager), 0), 0).performClick();

        ExamDetailsActivity detail = next(group, ExamDetailsActivity.class);
        assertEquals("E1", server.requests("learn/clique/examPaperDetail").get(0).query.get("id"));
        assertEquals("月度考试", text(detail, R.id.exam_type));
        assertEquals("2024-03-10 09:00至2024-03-10 11:00", text(detail, R.id.exam_time));
        assertEquals("题目手动添加或导入", text(detail, R.id.exam_mode));
        assertEquals("36", text(detail, R.id.qualified_count));
    }

    @Test
    public void withoutTrainingsTheEmptyViewShows() {
        GroupStatisticsActivity group = openFromHome(GroupStatisticsActivity.class);
        assertEquals(View.VISIBLE, group.findViewById(R.id.train_empty_layout).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.nextLayout).getVisibility());
    }

    @Test
    public void tappingTheTrendShowsThatMonthsCount() {
        seedTrainings(1);
        GroupStatisticsActivity group = openFromHome(GroupStatisticsActivity.class);
        LineChart trend = group.findViewById(R.id.month_train_line);
        // 最右一点：3 月
        tap(trend, trend.getWidth() - 2, trend.getHeight() / 2f);
        List<String> marker = texts(trend.getMarker());
        assertTrue(marker.toString(), marker.contains("2024-3"));
        assertTrue(marker.toString(), marker.contains("培训数量：7"));
    }
}
