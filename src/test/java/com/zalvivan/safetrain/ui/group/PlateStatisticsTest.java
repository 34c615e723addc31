/*
 * Robolectric tests of the unit statistics screen. They cover the figures for the logged-in unit,
 * the learning-resource and exam pie charts, the hot article list and its detail screen, the
 * learning-star ranking by person and by department, and the 30-point activity line. Two tests
 * first change server state through other screens, by reading an article and by earning points in
 * the knowledge base. They then open a new statistics screen and check that counts, the line and
 * the ranking follow. Setup and teardown match the other group tests: server, login, main-looper
 * Rx delivery and closeAll.
 */
package com.zalvivan.safetrain.ui.group;

import static com.zalvivan.safetrain.ui.group.GroupScreens.closeAll;
import static com.zalvivan.safetrain.ui.group.GroupScreens.next;
import static com.zalvivan.safetrain.ui.group.GroupScreens.open;
import static com.zalvivan.safetrain.ui.group.GroupScreens.openFromHome;
import static com.zalvivan.safetrain.ui.group.GroupScreens.row;
import static com.zalvivan.safetrain.ui.group.GroupScreens.tap;
import static com.zalvivan.safetrain.ui.group.GroupScreens.text;
import static com.zalvivan.safetrain.ui.group.GroupScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Integral.IntegralTest;
import com.zalvivan.safetrain.ui.Integral.article.ArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.knowledge.KnowledgeBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import server.StandInServer;

/** 统计分析（首页"统计分析"）：本单位的统计数字、热门文章及其详情、饼图与折线、学习之星 */
@RunWith(RobolectricTestRunner.class)
public class PlateStatisticsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        GroupScreens.deliverOnMainLooper();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void showsTheUnitFiguresAndOpensAHotArticle() {
        PlateStatisticsActivity plate = openFromHome(PlateStatisticsActivity.class);

        assertEquals("统计分析", text(plate, R.id.title));
        assertEquals("UNIT01", server.requests("learn/analysis/data").get(0).query.get("unitSn"));
        assertEquals("12", text(plate, R.id.trainTotalCount));
        assertEquals("1.6", text(plate, R.id.trainTime));
        // The two figures are consistent: 12 / 40 = 0.30, shown as 30% in the next assertion.
        assertEquals("12/40", text(plate, R.id.examPersonCount));
        assertEquals("30%", text(plate, R.id.ParticipationRate));
        // 学习资源：学习内容饼图只有大于 0 的项；切到题目类型
        PieChart resources = plate.findViewById(R.id.lean_pie_chart);
        // Three entries, so the remaining content kinds were zero and left out.
        assertEquals(3, resources.getData().getDataSet().getEntryCount());
        // The button swaps the data set in the same chart, so the chart is read again without a
        // new layout.
        plate.findViewById(R.id.SubjectBtn).performClick();
        PieDataSet subjects = resources.getData().getDataSet();
        assertEquals("单选题", subjects.getEntryForIndex(0).getLabel());
        assertEquals(5, subjects.getEntryCount());

        // 热门文章最多 3 篇，阅读多的在前
        RecyclerView articles = plate.findViewById(R.id.article_recycler_view);
        assertEquals(3, articles.getAdapter().getItemCount());
        // Ordered by read count, so 1 comes before 0.
        assertEquals(List.of("高处作业防坠落", "1"), hot(articles, 0));
        assertEquals(List.of("有限空间作业安全要点", "0"), hot(articles, 1));

        // 按首页文章列表点开的 Intent（id 101）读两次，再打开统计分析：它排第一，阅读 2；点击打开文章详情
        Intent read = new Intent(RuntimeEnvironment.getApplication(), ArticleLearnDetailActivity.class).putExtra("id", "101");
        // The first open counts one read and the second shows the count 2 on its detail screen;
        // both controllers stay in OPENED for closeAll.
        open(ArticleLearnDetailActivity.class, read);
        assertEquals("2", text(open(ArticleLearnDetailActivity.class, read), R.id.watch_count_tv));
        // A new statistics screen is opened so its article list is fetched after the two reads.
        PlateStatisticsActivity again = openFromHome(PlateStatisticsActivity.class);
        articles = again.findViewById(R.id.article_recycler_view);
        // Two reads lift this article from second place (0) above the one with 1.
        assertEquals(List.of("有限空间作业安全要点", "2"), hot(articles, 0));
        row(articles, 0).performClick();
        // next checks that the row click started ArticleDetailActivity and opens it with that
        // Intent.
        ArticleDetailActivity detail = next(again, ArticleDetailActivity.class);
        assertEquals("有限空间作业安全要点", text(detail, R.id.a_title));
        assertEquals("发布时间：2024-05-20", text(detail, R.id.time));
    }

    /** 热门文章一行的标题与阅读数 */
    private static List<String> hot(RecyclerView articles, int position) {
        // Both TextViews must be in the row layout; the pair is returned as title, then count.
        View row = row(articles, position);
        return List.of(((TextView) row.findViewById(R.id.article_title)).getText().toString(),
                ((TextView) row.findViewById(R.id.read_count)).getText().toString());
    }

    @Test
    public void learningStarsAreRankedByScore() {
        PlateStatisticsActivity plate = openFromHome(PlateStatisticsActivity.class);

        // 本单位各人所得积分之和（积分记录），高者在前
        assertEquals("王安监", text(plate, R.id.rank_one_name_tv));
        assertEquals("420", text(plate, R.id.rank_one_person_score));
        assertEquals("张安全", text(plate, R.id.rank_two_name_tv));
        assertEquals("周违章", text(plate, R.id.rank_three_name_tv));
        assertEquals("11", text(plate, R.id.rank_three_person_score));
        // In person mode the star list view stays hidden.
        assertEquals(View.GONE, plate.findViewById(R.id.lean_star_recycler_view).getVisibility());

        // The department button shows the department layout and hides the person layout, as the
        // next two assertions check.
        plate.findViewById(R.id.DepartmentBtn).performClick();
        assertEquals(View.VISIBLE, plate.findViewById(R.id.department_layout).getVisibility());
        assertEquals(View.GONE, plate.findViewById(R.id.person_layout).getVisibility());
        assertEquals("安全管理部", text(plate, R.id.rank_one_dp_name));
        assertEquals("540", text(plate, R.id.rank_one_dp_score));
        assertEquals("电工班", text(plate, R.id.rank_two_department_name));
    }

    @Test
    public void anEmptyRankingShowsTheEmptyView() {
        server.clear("learn/integrationUserRecord"); // 还没有人得过积分
        PlateStatisticsActivity plate = openFromHome(PlateStatisticsActivity.class);
        // With no point records the ranking background is hidden and the empty view is shown
        // instead.
        assertEquals(View.GONE, plate.findViewById(R.id.bg_layout).getVisibility());
        assertEquals(View.VISIBLE, plate.findViewById(R.id.lean_star_exam_empty_layout).getVisibility());
    }

    private static LineDataSet line(PlateStatisticsActivity plate) {
        // The first data set of the activity line; it is read again from each new screen, since
        // each screen has its own chart.
        return ((LineChart) plate.findViewById(R.id.user_lean_line)).getData().getDataSetByIndex(0);
    }

    /**
     * The Config annotation has Robolectric instrument the app's own package for this test only.
     */
    @Test
    @Config(instrumentedPackages = "com.zalvivan.safetrain")
    public void pointsEarnedMoveTheLearningLineAndTheStars() throws Exception {
        PlateStatisticsActivity plate = openFromHome(PlateStatisticsActivity.class);
        LineDataSet before = line(plate);
        assertEquals("120", text(plate, R.id.rank_two_person_score));
        assertEquals("UNIT01", server.requests("learn/analysis/active").get(0).query.get("unitSn"));
        // The line holds 30 points; index 29 is the last one, which the comment below calls today.
        assertEquals(30, before.getEntryCount());

        // 张安全 读知识库两分钟得 2 分：本单位今天（最后一点）多 2 分，昨天不变
        KnowledgeBaseActivity base = IntegralTest.open(KnowledgeBaseActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // 125 seconds is two full minutes plus five seconds, which must earn the 2 points checked
        // below.
        IntegralTest.readKnowledge(base, Duration.ofSeconds(125));
        PlateStatisticsActivity again = openFromHome(PlateStatisticsActivity.class);
        LineDataSet after = line(again);
        assertEquals(30, after.getEntryCount());
        // A delta of 0 demands exact equality: the last point rises by exactly 2.
        assertEquals(before.getEntryForIndex(29).getY() + 2, after.getEntryForIndex(29).getY(), 0f);
        // Index 28, the day before, must not move.
        assertEquals(before.getEntryForIndex(28).getY(), after.getEntryForIndex(28).getY(), 0f);
        // 学习之星随之而动
        assertEquals("122", text(again, R.id.rank_two_person_score));
    }

    @Test
    public void tappingAnExamSliceShowsItsCountAndShare() {
        PlateStatisticsActivity plate = openFromHome(PlateStatisticsActivity.class);
        PieChart exams = plate.findViewById(R.id.exam_pie_chart);
        // 专项考试 2 次占 1/3（月度 3、资格 1），落在圆心右下方；点那里
        tap(exams, exams.getWidth() / 2f + 20, exams.getHeight() / 2f + 40);
        List<String> marker = texts(exams.getMarker());
        assertTrue(marker.toString(), marker.contains("专项考试："));
        // The marker shows the count followed by the share with two decimals in full-width
        // brackets.
        assertTrue(marker.toString(), marker.contains("2（33.33%）"));
    }
}
