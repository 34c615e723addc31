/*
 * Tests the points tab and the screens it opens (knowledge-base reading, daily test, rule
 * description, monthly detail and ranking) against the local test server, and supplies the shared
 * helpers the article and video tests import. The helpers reset static EventBus and ClickUtil
 * state before each test, force a fixed 1080×1920 layout so RecyclerViews create their rows, and
 * find views by id, type or title across the view tree. A typical test reads the tab's totals,
 * does something that earns points, opens a new points tab and compares. The ranking helpers walk
 * two nested ViewPagers to reach the list on screen.
 */
package com.zalvivan.safetrain.ui.Integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Home.LawsRegulations.LawsRegulationsDetailActivity;
import com.zalvivan.safetrain.ui.dailtest.DailyTestActivity;
import com.zalvivan.safetrain.ui.knowledge.KnowledgeBaseActivity;
import com.zalvivan.safetrain.ui.selftest.PracticeScreens;
import com.zalvivan.safetrain.utils.ClickUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.StandInServer;

/**
 * The points tab (tab 4 of MainActivity) and the screens it opens: monthly detail, rules, ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    /**
     * Endpoint the points tab calls for a logged-in user; a guest's tab calls the no-token
     * endpoint instead, as the guest test checks.
     */
    static final String RECORD = "learn/integrationUserRecord/learningNew";

    /**
     * Started afresh for each test, with the requests it receives recorded per endpoint.
     */
    private StandInServer server;

    /**
     * Resets shared static state before each test so no click guard or subscriber left by an
     * earlier test interferes.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        freshEventBus();
        allowClicks();
    }

    /**
     * EventBus keeps its default instance in a static that outlives a test, with the activities of
     * earlier tests still registered (they would take this test's sticky events); start a new one.
     */
    public static void freshEventBus() throws Exception {
        // Clearing the private static lets EventBus.getDefault() build a new instance on its next
        // call.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** ClickUtil keeps the last click time in statics that outlive a test; start each test past it. */
    public static void allowClicks() throws Exception {
        // Both click-time fields are set to a million milliseconds before zero, so the next click
        // comes at least that long after the stored one.
        for (String name : new String[]{"sLastClickTime", "sLastClickTimeTwo"}) {
            Field f = ClickUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(null, -1_000_000L);
        }
    }

    /**
     * Robolectric does not lay views out on its own, and a RecyclerView binds no rows until it is
     * measured and laid out, so callers lay out before asking for view holders.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        // Idling runs work posted during layout, such as adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays out the whole root so the list gets its real size; only rows that fit in the 1920 px
     * height get a holder, and any other position gives null and a NullPointerException.
     */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        layout(root);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if the id
     * is not under root.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The raw Class cast lets one helper build any activity type; setup() brings it to resumed and
     * visible.
     */
    public static <T> T open(Class<T> type, Intent intent) {
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity((Class) type, intent).setup().get();
        return activity;
    }

    /**
     * Non-integer text throws NumberFormatException, which fails the test.
     */
    private static int number(View root, int id) {
        return Integer.parseInt(text(root, id));
    }

    /** Reads the first knowledge-base document for the given time, as a user does, and leaves it. */
    public static void readKnowledge(KnowledgeBaseActivity base, Duration time) throws Exception {
        // Clicks made earlier in the same test may still be inside ClickUtil's window, so clicks
        // are re-allowed first.
        allowClicks();
        // Row 0 has a view holder only after layout.
        layout(base.getWindow().getDecorView());
        ((RecyclerView) base.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent document = shadowOf(base).getNextStartedActivity();
        assertEquals(LawsRegulationsDetailActivity.class.getName(), document.getComponent().getClassName());
        // The document is opened from the exact intent the list sent.
        ActivityController<LawsRegulationsDetailActivity> reading = Robolectric.buildActivity(LawsRegulationsDetailActivity.class, document).setup();
        // The simulated clock moves by the reading time while the document is resumed.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // Pausing ends the reading; the tests that call this check that the points appear
        // afterwards.
        reading.pause();
        // Lets work posted on pause run before the caller reopens the points tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(instrumentedPackages = "com.zalvivan.safetrain")
    public void pointsTabShowsThePointsTheUserEarnsByReadingTheKnowledgeBase() throws Exception {
        TestServer.login();
        IntegralActivity points = open(IntegralActivity.class, new Intent());
        View root = points.getWindow().getDecorView();
        // The first record request identifies the logged-in user by userSn.
        assertEquals("U0001", server.requests(RECORD).get(0).query.get("userSn"));
        // The four totals are read before reading so each can be compared afterwards.
        int today = number(root, R.id.internal_number);
        int month = number(root, R.id.monthly_integral);
        int quarter = number(root, R.id.quarter_integral);
        int year = number(root, R.id.annual_integral);
        // The knowledge-base rule is row 0 here, starting at 0 points with a go-see button.
        View rule = row(root, R.id.internal_recyclerView, 0);
        assertEquals("知识库学习", text(rule, R.id.title));
        assertEquals("分/每日上限5分", text(rule, R.id.obtain_integral));
        assertEquals("0", text(rule, R.id.obtain_integral_score));
        assertEquals("去看看", text(rule, R.id.go_see));

        // go_see starts the knowledge base, and that intent is reused below to open it.
        rule.findViewById(R.id.go_see).performClick();
        Intent knowledge = shadowOf(points).getNextStartedActivity();
        assertEquals(KnowledgeBaseActivity.class.getName(), knowledge.getComponent().getClassName());
        // 读 3 分钟：每 60 秒 1 分
        readKnowledge(open(KnowledgeBaseActivity.class, knowledge), Duration.ofSeconds(185));

        // 185 seconds hold three full minutes, so three points; a new tab reloads all four totals
        // and each must rise by 3.
        IntegralActivity after = open(IntegralActivity.class, new Intent());
        View again = after.getWindow().getDecorView();
        assertEquals(today + 3, number(again, R.id.internal_number));
        assertEquals(month + 3, number(again, R.id.monthly_integral));
        assertEquals(quarter + 3, number(again, R.id.quarter_integral));
        assertEquals(year + 3, number(again, R.id.annual_integral));
        assertEquals("3", text(row(again, R.id.internal_recyclerView, 0), R.id.obtain_integral_score));

        // The go_see click earlier in this test may still be inside the click window.
        allowClicks();
        after.findViewById(R.id.integral_subsidiary).performClick();
        // The detail screen receives the daily maximum in the total_score extra.
        Intent detail = shadowOf(after).getNextStartedActivity();
        assertEquals(IntegralDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 有新规则列表时，每日上限取服务端的 dayScoreLimit
        assertEquals(30, detail.getIntExtra("total_score", 0));
    }

    /** The points tab's rule row with this title. */
    static View ruleRow(View root, String title) {
        // Checks rows in adapter order and returns the first with exactly this title; each goes
        // through row(), so the rule must fit in the laid-out height, and a missing title fails
        // the test.
        RecyclerView rules = root.findViewById(R.id.internal_recyclerView);
        for (int i = 0; i < rules.getAdapter().getItemCount(); i++) {
            View rule = row(root, R.id.internal_recyclerView, i);
            if (title.equals(text(rule, R.id.title))) {
                return rule;
            }
        }
        throw new AssertionError("no rule " + title);
    }

    @Test
    @Config(instrumentedPackages = "com.zalvivan.safetrain")
    public void aDailyTestTakenFromThePointsTabShowsThereAsDoneWithItsPoints() throws Exception {
        TestServer.login();
        // Opens and drives the tab through PracticeScreens, whose helpers also tap and answer
        // below.
        IntegralActivity points = PracticeScreens.open(IntegralActivity.class, new Intent());
        View root = points.getWindow().getDecorView();
        // Kept to show that a test with no right answers adds nothing to today's total.
        int today = number(root, R.id.internal_number);
        View daily = ruleRow(root, "每日一测");
        assertEquals("去答题", text(daily, R.id.go_see));

        PracticeScreens.tap(daily.findViewById(R.id.go_see));
        DailyTestActivity test = PracticeScreens.next(points, DailyTestActivity.class);
        // data.json 的每日一测两题（A 绿区、B 错误），都答错：0 分也算今天答过
        PracticeScreens.answer(PracticeScreens.page(test, 0), 1, R.id.ok_btn);
        ((ViewPager) test.findViewById(R.id.viewPagerExam)).setCurrentItem(1);
        // The second question is reached by moving the exam pager to page 1 before answering.
        PracticeScreens.answer(PracticeScreens.page(test, 1), 0, R.id.ok_btn);
        PracticeScreens.tap(test.findViewById(R.id.submit_btn));

        IntegralActivity after = PracticeScreens.open(IntegralActivity.class, new Intent());
        View again = after.getWindow().getDecorView();
        // Zero right answers leave today's total unchanged, yet the rule row must switch to done
        // with 0 points.
        assertEquals(today, number(again, R.id.internal_number));
        View done = ruleRow(again, "每日一测");
        assertEquals("0", text(done, R.id.obtain_integral_score));
        assertEquals("已完成", text(done, R.id.go_see));
    }

    @Test
    public void withoutNewRulesTheRulesAreDescribedAndTheirDailyTotalGoesToTheDetail() throws Exception {
        TestServer.login();
        // The record reply is cleared and replaced with one carrying only integrationRuleList
        // key-value pairs, so the tab falls back to describing these rules.
        server.clear(RECORD).putJson(RECORD, "{\"dateTotalScore\":2,\"integrationRuleList\":["
                + "{\"paramKey\":\"article_number_limit_per_day\",\"paramValue\":\"5\"},"
                + "{\"paramKey\":\"score_per_article\",\"paramValue\":\"2\"},"
                + "{\"paramKey\":\"daily_test_count_per_day\",\"paramValue\":\"10\"},"
                + "{\"paramKey\":\"daily_test_score_per_right\",\"paramValue\":\"1\"},"
                + "{\"paramKey\":\"video_time_score\",\"paramValue\":\"60,1\"},"
                + "{\"paramKey\":\"video_score_limit_per_day\",\"paramValue\":\"4\"}],"
                + "\"integrationUserRecords\":[{\"type\":1,\"score\":2,\"limitScore\":10}]}");

        IntegralActivity points = open(IntegralActivity.class, new Intent());
        View root = points.getWindow().getDecorView();
        // With these rules the description link is shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.integral_description).getVisibility());
        // Row 0 comes from the user record of type 1, and its explanation uses score_per_article,
        // 2.
        View record = row(root, R.id.internal_recyclerView, 0);
        assertEquals("文章阅读", text(record, R.id.title));
        assertEquals("2分/每阅读一篇", text(record, R.id.explanation));

        // The description screen receives the rule texts as a serializable list of maps in the
        // "list" extra.
        points.findViewById(R.id.integral_description).performClick();
        Intent rules = shadowOf(points).getNextStartedActivity();
        assertEquals(IntegralDescriptionActivity.class.getName(), rules.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<HashMap<String, Object>> list = (List<HashMap<String, Object>>) rules.getSerializableExtra("list");
        // The limit of 10 in this text matches article_number_limit_per_day 5 times
        // score_per_article 2.
        assertEquals("每有效阅读一篇文章积2分，上限10分，同一篇文章48小时内重复阅读不得分。", list.get(0).get("content"));
        IntegralDescriptionActivity description = open(IntegralDescriptionActivity.class, rules);
        assertEquals("文章阅读", text(row(description.getWindow().getDecorView(), R.id.description_RecyclerView, 0), R.id.title));

        // The description click came just before, so clicks are re-allowed.
        allowClicks();
        points.findViewById(R.id.integral_subsidiary).performClick();
        // 文章 5×2 + 每日一测 10×1 + 视频时长上限 4
        assertEquals(24, shadowOf(points).getNextStartedActivity().getIntExtra("total_score", 0));
    }

    @Test
    public void aGuestSeesTheDefaultPointsAndGetsTheLoginPromptInsteadOfTheRanking() {
        IntegralActivity points = open(IntegralActivity.class, new Intent());
        // Without a login the tab asks the no-token endpoint once and never the user record
        // endpoint.
        assertEquals(1, server.requests("learn/integrationUserRecord/noTokenLearning").size());
        assertTrue(server.requests(RECORD).isEmpty());
        // 游客看到规则，积分为 0，每日一测未答
        assertEquals("0", text(points.getWindow().getDecorView(), R.id.monthly_integral));
        // For a guest the daily test is row 2 and still offers the answer button.
        View daily = row(points.getWindow().getDecorView(), R.id.internal_recyclerView, 2);
        assertEquals("每日一测", text(daily, R.id.title));
        assertEquals("去答题", text(daily, R.id.go_see));

        // The ranking needs a login: no activity starts and a prompt dialog is shown instead.
        points.findViewById(R.id.check_ranking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(points).getNextStartedActivity());
        // getFragmentManager is the platform fragment manager, not the support one, so the prompt
        // is looked up there.
        assertTrue(points.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment") != null);
    }

    @Test
    @Config(instrumentedPackages = "com.zalvivan.safetrain")
    public void monthlyDetailShowsTodaysReadingAndAnotherDayWhenItsBarIsTapped() throws Exception {
        TestServer.login();
        // 125 seconds of reading earns 2 points before the detail is opened.
        readKnowledge(open(KnowledgeBaseActivity.class, new Intent()), Duration.ofSeconds(125));
        Intent intent = new Intent();
        // total_score is the extra the tab passes; 30 is given directly here.
        intent.putExtra("total_score", 30);

        IntegralDetailActivity detail = open(IntegralDetailActivity.class, intent);
        View root = detail.getWindow().getDecorView();
        assertEquals("积分明细", text(root, R.id.title));
        // The detail opens on today's date in yyyy-MM-dd form and asks the server for that day.
        String today = LocalDate.now().toString();
        assertEquals(today, text(root, R.id.day));
        assertEquals("2", text(root, R.id.daily_integral));
        List<StandInServer.Request> asked = server.requests("learn/integrationUserRecord/detail");
        assertEquals(today, asked.get(0).query.get("date"));
        // The only record today is the reading just done, worth +2.
        View record = row(root, R.id.detail_RecyclerView, 0);
        assertEquals("知识库阅读", text(record, R.id.type));
        assertEquals("+2", text(record, R.id.score));

        // cartbar is a list of day bars; the assertions below require bar 28 to be the day before
        // today, and tapping it loads that day.
        row(root, R.id.cartbar, 28).performClick();
        String yesterday = LocalDate.now().minusDays(1).toString();
        assertEquals(yesterday, text(root, R.id.day));
        asked = server.requests("learn/integrationUserRecord/detail");
        // The newest detail request, not the first, carries the new date.
        assertEquals(yesterday, asked.get(asked.size() - 1).query.get("date"));
    }

    /** Chooses a statistics date in the ranking's date picker. */
    private static void pickDate(View root, int year, int month, int day) {
        // Opens the date dialog from whichever change button is on screen, since more than one
        // page has one.
        firstShown(root, R.id.change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> pickers = new ArrayList<>();
        // The DatePicker is found by type among the dialog's views rather than by id.
        collectType(picker.getWindow().getDecorView(), DatePicker.class, pickers);
        ((DatePicker) pickers.get(0)).updateDate(year, month, day);
        // DatePicker months count from 0, so month 2 passed above is March, which is why callers
        // pass 2 and expect a date in the third month.
        List<View> buttons = new ArrayList<>();
        collectType(picker.getWindow().getDecorView(), TextView.class, buttons);
        // Every TextView labelled 确定 is clicked, which confirms the chosen date.
        for (View b : buttons) {
            if ("确定".contentEquals(((TextView) b).getText())) {
                b.performClick();
            }
        }
        // Lays out again so the list refreshed for the new date has rows.
        layout(root);
    }

    /** Rank, name (or department) and score of each row of the ranking on screen (tab, then period). */
    private static List<String> shownRanking(RankActivity rank, int nameId) {
        // The outer pager chooses people or departments, and each tab page holds an inner pager of
        // periods; the current item of each leads to the list on screen.
        ViewPager outer = rank.findViewById(R.id.rank_viewpager);
        Fragment tab = ((FragmentPagerAdapter) outer.getAdapter()).getItem(outer.getCurrentItem());
        ViewPager inner = tab.getView().findViewById(R.id.viewpager);
        Fragment period = ((FragmentPagerAdapter) inner.getAdapter()).getItem(inner.getCurrentItem());
        RecyclerView list = period.getView().findViewById(R.id.rank_RecyclerView);
        layout(rank.getWindow().getDecorView());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Rows whose rank_bg is visible show their place there; other rows use the rank text,
            // and each entry is rank, name and score joined by single spaces.
            View place = row.findViewById(R.id.rank_bg).getVisibility() == View.VISIBLE ? row.findViewById(R.id.rank_bg) : row.findViewById(R.id.rank);
            rows.add(((TextView) place).getText() + " " + text(row, nameId) + " " + text(row, R.id.score));
        }
        return rows;
    }

    @Test
    public void rankingRanksPeopleAndDepartmentsByThePointsOfTheChosenYear() throws Exception {
        TestServer.login();
        RankActivity rank = open(RankActivity.class, new Intent());
        View root = rank.getWindow().getDecorView();
        layout(root);
        // The first rank request carries intMonth but no intYear, so the ranking opens on a month.
        StandInServer.Request sent = server.requests("learn/integrationUser/rank").get(0);
        assertTrue(sent.params.has("intMonth"));
        assertFalse(sent.params.has("intYear"));

        // 年度排名，统计日期选在 2026 年：按各人 2026 年所得积分排名（兑换不计）
        firstShown(root, R.id.year_bt).performClick();
        // Picking 15 March 2026 must send intYear 2026 in the newest request and show 2026-03-15
        // beside the change button.
        pickDate(root, 2026, 2, 15);
        List<StandInServer.Request> ranks = server.requests("learn/integrationUser/rank");
        assertEquals("2026", ranks.get(ranks.size() - 1).params.get("intYear").getAsString());
        assertEquals("2026-03-15", text(firstShown(root, R.id.change), R.id.data));
        // Rows run from the highest score of the chosen year down.
        assertEquals(java.util.Arrays.asList("1 王安监 420", "2 张安全 29", "3 周违章 11"), shownRanking(rank, R.id.name));

        // The department tab has its own year and date buttons, so the search for them is limited
        // to that tab's page view.
        rank.findViewById(R.id.department_rank).performClick();
        layout(root);
        ViewPager tabs = rank.findViewById(R.id.rank_viewpager);
        View departments = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem()).getView();
        departments.findViewById(R.id.year_bt).performClick();
        pickDate(departments, 2026, 2, 15);
        // The departments rank by their totals for 2026, 449 then 11.
        assertEquals(java.util.Arrays.asList("1 安全管理部 449", "2 电工班 11"), shownRanking(rank, R.id.department));
    }

    /** The first row of the list with this id that is on screen (several pages share the id). */
    public static View firstVisibleRow(View root, int listId) {
        // Collects every view with this id in tree order and returns row 0 of the first list that
        // is shown and has children; fails if none does.
        List<View> lists = new ArrayList<>();
        collect(root, listId, lists);
        for (View v : lists) {
            RecyclerView list = (RecyclerView) v;
            if (list.isShown() && list.getChildCount() > 0) {
                return list.findViewHolderForAdapterPosition(0).itemView;
            }
        }
        throw new AssertionError("no visible rows");
    }

    /**
     * Several pager pages hold views with the same id; isShown is true only when the view and all
     * its ancestors are visible and attached, so this returns the one on screen.
     */
    static View firstShown(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, views);
        for (View v : views) {
            if (v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("not shown");
    }

    /**
     * Walks depth-first with each view before its children, so matches are listed in tree order;
     * isInstance also matches subclasses.
     */
    static void collectType(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectType(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Same walk as collectType, matching on the exact view id instead of the type.
     */
    static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
