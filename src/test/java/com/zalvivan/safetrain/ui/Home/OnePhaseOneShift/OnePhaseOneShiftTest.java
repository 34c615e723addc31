/*
 * Walks the one-period-one-file screens under Robolectric against a local server holding the
 * bundled data set. periods() opens the list from the home tile and detailOfPeriod() clicks one of
 * its comprehensive training rows, and from the detail the people, content and exam tabs lead to
 * learning, exam, person and courseware screens. One test first learns through the regular
 * training screens and then reads a period again, so its figures depend on what the server
 * recorded earlier in the same test. Some tests route RxAndroid's main-thread scheduler through
 * the main Looper so replies arrive as queued messages, as on a device.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.allowClicks;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.click;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.homeTile;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.layout;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.open;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.page;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.row;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.text;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.toastText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Home.OnePhaseOneShift.fragment.SpecialCourseContentFragment;
import com.zalvivan.safetrain.ui.Home.OnePhaseOneshiftActivity;
import com.zalvivan.safetrain.ui.Home.train.PreJobTrainingDetailListActivity;
import com.zalvivan.safetrain.ui.Home.train.RegularTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.detail.TrainLawsRegulationsDetailActivity;
import com.zalvivan.safetrain.ui.Home.work.fragment.ComprehensiveTrainListFragment;
import com.zalvivan.safetrain.ui.Home.work.fragment.SpecialTrainListFragment;
import com.zalvivan.safetrain.ui.course.tool.CircleProgressBar;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * 一期一档，用随附的 data.json：首页宫格 → 综合培训列表 → 详情（人员 / 培训内容 / 试卷）→ 学习情况与个人学习明细、
 * 考试情况，人员档案，课件；在培训里学习后这一期的学习情况与人员页上他的状态；专项培训 → 培训人员与课程章节。
 */
@RunWith(RobolectricTestRunner.class)
public class OnePhaseOneShiftTest {

    /**
     * Kept so tests can read the requests sent and add records to collections.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        // Sticky events from an earlier test would otherwise reach screens created in this one.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** 首页“一期一档”宫格打开的列表 */
    private OnePhaseOneshiftActivity periods() throws Exception {
        // homeTile is given the tile label and the class it must start; a new list is opened on
        // each call.
        return open(OnePhaseOneshiftActivity.class, homeTile("一期一档", OnePhaseOneshiftActivity.class));
    }

    /** 综合培训的第 n 行 */
    private OnePhaseOneshiftDetailActivity detailOfPeriod(OnePhaseOneshiftActivity periods, int n) throws Exception {
        // Rows come from the comprehensive training page, the one shown first; n counts from 0.
        RecyclerView list = page(periods, ComprehensiveTrainListFragment.class).findViewById(R.id.phase_shift_RecyclerView);
        Intent started = click(periods, row(periods, list, n), OnePhaseOneshiftDetailActivity.class);
        return open(OnePhaseOneshiftDetailActivity.class, started);
    }

    private static View firstRow(View page, int position) {
        // Returns the laid-out row at position in a page's fragment_RecyclerView, or null if that
        // position is not laid out.
        return ((RecyclerView) page.findViewById(R.id.fragment_RecyclerView)).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void aPeriodsFileShowsItsPeopleContentAndLearning() throws Exception {
        // 如在手机上：回答经主线程消息到达界面（学习情况的统计先于人员列表的刷新到达）
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        OnePhaseOneshiftActivity periods = periods();
        assertEquals("一期一档", text(periods, R.id.title));
        RecyclerView list = page(periods, ComprehensiveTrainListFragment.class).findViewById(R.id.phase_shift_RecyclerView);
        // Three periods in the data set.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(periods, list, 0);
        assertEquals("2024年第二期安全培训", text(first, R.id.title));
        assertEquals("2024-04-01 至 2024-04-30", text(first, R.id.time));

        OnePhaseOneshiftDetailActivity detail = detailOfPeriod(periods, 0);
        // The first period has an exam paper, so its exam tab is shown; the second period hides
        // it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.test_layout).getVisibility());
        // People are requested with the period id D1 as trainId.
        assertEquals("D1", server.requests("learn/dossier/userList").get(0).query.get("trainId"));
        View person = firstRow(page(detail, PersonFragment.class), 0);
        assertEquals("张安全", text(person, R.id.name));
        assertEquals("已完成", text(person, R.id.state));
        assertEquals("合格", text(person, R.id.qualified));

        // Switching to the content tab issues the item list request.
        detail.findViewById(R.id.train_layout).performClick();
        layout(detail);
        assertEquals("D1", server.requests("learn/dossier/itemList").get(0).query.get("trainId"));
        View item = firstRow(page(detail, ContentFragment.class), 0);
        assertEquals("文章", text(item, R.id.tag_view));
        assertEquals("有限空间作业安全要点", text(item, R.id.name));
        // One of three people finished the item: 1 / 3 = 33.3% to one decimal.
        assertEquals("33.3%", text(item, R.id.tv_percent));

        LearningDetailActivity learning = open(LearningDetailActivity.class,
                click(detail, item.findViewById(R.id.learn_state), LearningDetailActivity.class));
        // The required time is shown with a trailing separator.
        assertEquals("规定时间：10分钟; ", text(learning, R.id.time));
        // 服务端按这一期的人员和学习记录算出：张安全学满、李秀梅在学、周违章未参加
        assertEquals("单位：3人", text(learning, R.id.number_person));
        assertEquals("1 1 1", text(learning, R.id.finished_value) + " " + text(learning, R.id.unfinish_value) + " " + text(learning, R.id.no_join_value));
        // The rate is finished over the unit's people: 1 / 3 = 33.3.
        assertEquals("33.3", text(learning, R.id.value));
        RecyclerView users = learning.findViewById(R.id.userList);
        assertEquals(3, users.getAdapter().getItemCount());

        // 人员行的“学习明细”：李秀梅学了 5 分钟（规定 10 分钟）
        View user = row(learning, users, 1);
        // 5 of the required 10 minutes gives 50.0%.
        assertEquals("50.0%", text(user, R.id.tv_percent));
        UserLearningDetailActivity hers = open(UserLearningDetailActivity.class,
                click(learning, user.findViewById(R.id.detail), UserLearningDetailActivity.class));
        // Her record detail is requested with her user number.
        assertEquals("U0002", server.requests("learn/dossier/itemLearnDetail").get(0).query.get("userSn"));
        // 表头一行，加她的一条学习记录
        assertEquals(2, ((RecyclerView) hers.findViewById(R.id.user_learn_List)).getAdapter().getItemCount());

        // 考试情况：两人考过（90、50 分，及格 60），一人未参加
        detail.findViewById(R.id.test_layout).performClick();
        layout(detail);
        TestLearningDetailActivity exam = open(TestLearningDetailActivity.class,
                click(detail, firstRow(page(detail, TestFragment.class), 0).findViewById(R.id.learn_state), TestLearningDetailActivity.class));
        // Values are joined as finished, finished_max, unfinished and not joined; 2/3 took the
        // exam and the last figure 70 equals the mean of the two scores, (90 + 50) / 2.
        assertEquals("2/3 1 70", text(exam, R.id.finished_value) + text(exam, R.id.finished_max) + " "
                + text(exam, R.id.unfinish_value) + " " + text(exam, R.id.no_join_value));
        // One passer, 90 against a pass mark of 60, out of three people gives 33.3.
        assertEquals("33.3", text(exam, R.id.value));
        // 及格环跟着及格人数（一人），不是考完的人数
        java.lang.reflect.Field filled = CircleProgressBar.class.getDeclaredField("mProgress");
        filled.setAccessible(true);
        assertEquals(1, filled.getInt(exam.findViewById(R.id.passing_progress_bar)));
    }

    /** 一期一档里这一期（第三行）人员页上张安全一行：状态与是否合格 */
    private String hisRowIn9205() throws Exception {
        // Opens the list and the third period afresh on every call, so the row reflects the
        // server's state at that moment.
        View his = firstRow(page(detailOfPeriod(periods(), 2), PersonFragment.class), 0);
        return text(his, R.id.name) + " " + text(his, R.id.state) + " " + text(his, R.id.qualified);
    }

    @Test
    public void learningATrainingChangesItsPeriodsFigures() throws Exception {
        // Before any learning the row reads not finished and not qualified.
        assertEquals("张安全 未完成 不合格", hisRowIn9205());
        // 张安全从常规培训列表打开“电气安全常规培训”（服务端记下开始），读安全生产法（规定 1 分钟）：
        // 详情页记下开始，阅读页离开时上报读了 61 秒
        RegularTrainingActivity list = open(RegularTrainingActivity.class, new Intent());
        View row = row(list, list.findViewById(R.id.regular_train_recyclerView), 1);
        assertEquals("电气安全常规培训", text(row, R.id.exam_name_tv));
        PreJobTrainingDetailListActivity training = open(PreJobTrainingDetailListActivity.class,
                click(list, row, PreJobTrainingDetailListActivity.class));
        RecyclerView items = training.findViewById(R.id.learn_RecyclerView);
        // buildActivity with the started Intent and setup() brings the reading screen to resume,
        // so its start time is already set.
        ActivityController<TrainLawsRegulationsDetailActivity> reading = Robolectric.buildActivity(TrainLawsRegulationsDetailActivity.class,
                click(training, row(training, items, 0), TrainLawsRegulationsDetailActivity.class)).setup();
        java.lang.reflect.Field started = TrainLawsRegulationsDetailActivity.class.getDeclaredField("startTime");
        started.setAccessible(true);
        // Backdating startTime by 61 000 ms makes the pause report 61 seconds, over the one-minute
        // requirement, without waiting in the test.
        started.setLong(reading.get(), System.currentTimeMillis() - 61_000);
        reading.pause();
        // Lets the training screen finish the report before the period is read.
        layout(training);

        // 一期一档里这一期（第三行）的学习情况按他的记录算出
        OnePhaseOneshiftDetailActivity detail = detailOfPeriod(periods(), 2);
        detail.findViewById(R.id.train_layout).performClick();
        layout(detail);
        View item = firstRow(page(detail, ContentFragment.class), 0);
        // The item still reads 33.3%, one of three people.
        assertEquals("33.3%", text(item, R.id.tv_percent));
        LearningDetailActivity learning = open(LearningDetailActivity.class,
                click(detail, item.findViewById(R.id.learn_state), LearningDetailActivity.class));
        // Only he finished; the other two now count as not joined in this period.
        assertEquals("1 0 2", text(learning, R.id.finished_value) + " " + text(learning, R.id.unfinish_value) + " " + text(learning, R.id.no_join_value));
        View his = row(learning, learning.findViewById(R.id.userList), 0);
        assertEquals("张安全", text(his, R.id.name));
        assertEquals("100.0%", text(his, R.id.tv_percent));
        // 人员页跟着他自己的培训：他的列表上进行中（学完未提交，未评合格）
        RegularTrainingActivity again = open(RegularTrainingActivity.class, new Intent());
        // Row 1 of his own list is in progress, and the period's people page is expected to show
        // that same state.
        assertEquals("进行中", text(row(again, again.findViewById(R.id.regular_train_recyclerView), 1), R.id.state_tv));
        assertEquals("张安全 进行中 不合格", hisRowIn9205());
    }

    @Test
    public void aPersonsFileListsTheirLearningAndTheCoursewareOpensItsFile() throws Exception {
        OnePhaseOneshiftDetailActivity detail = detailOfPeriod(periods(), 0);
        PersonDetailActivity person = open(PersonDetailActivity.class,
                click(detail, firstRow(page(detail, PersonFragment.class), 0), PersonDetailActivity.class));
        // The person's file is requested by userSn as a query value.
        assertEquals("U0001", server.requests("learn/dossier/dossierDetail").get(0).query.get("userSn"));
        RecyclerView learned = person.findViewById(R.id.mRecycleView);
        // One row per item in the period, three in all.
        assertEquals(3, learned.getAdapter().getItemCount());
        // 课件学了两次（表头一行）
        UserLearningDetailActivity mine = open(UserLearningDetailActivity.class,
                click(person, row(person, learned, 1).findViewById(R.id.detail), UserLearningDetailActivity.class));
        // The courseware row requests its records by itemId CW7.
        assertEquals("CW7", server.requests("learn/dossier/userLearnDetail").get(0).query.get("itemId"));
        assertEquals(3, ((RecyclerView) mine.findViewById(R.id.user_learn_List)).getAdapter().getItemCount());
        // 每个人的档案都按这一期的资料和他的学习记录算出：周违章一项也没学
        PersonDetailActivity his = open(PersonDetailActivity.class,
                click(detail, firstRow(page(detail, PersonFragment.class), 2), PersonDetailActivity.class));
        View first = row(his, his.findViewById(R.id.mRecycleView), 0);
        // Title, percent and state are joined with spaces into one value.
        assertEquals("有限空间作业安全要点 0.0% 未学完", text(first, R.id.pre_job_train_detail_title) + " "
                + text(first, R.id.tv_percent) + " " + text(first, R.id.pre_job_train_detail_state));

        detail.findViewById(R.id.train_layout).performClick();
        layout(detail);
        OnePhaseOneShiftCoursewareDetailActivity courseware = open(OnePhaseOneShiftCoursewareDetailActivity.class,
                click(detail, firstRow(page(detail, ContentFragment.class), 1), OnePhaseOneShiftCoursewareDetailActivity.class));
        assertEquals("受限空间作业安全课件", text(courseware, R.id.tv_name));
        assertEquals("受限空间作业安全.txt", text(courseware, R.id.att_name));
        // The preview receives the courseware file's full address on this server's port as
        // file_name.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/confined-space.txt",
                click(courseware, courseware.findViewById(R.id.check_file), PreviewActivity.class).getStringExtra("file_name"));
    }

    @Test
    public void withoutExamPaperThereAreTwoTabsAndOfflinePeopleHaveNoDetail() throws Exception {
        // The second period has no exam paper.
        OnePhaseOneshiftDetailActivity detail = detailOfPeriod(periods(), 1);
        assertEquals(View.GONE, detail.findViewById(R.id.test_layout).getVisibility());
        // Without the exam tab the pager holds only the people and content pages.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());

        RecyclerView people = page(detail, PersonFragment.class).findViewById(R.id.fragment_RecyclerView);
        allowClicks(detail);
        // Position 0 is an offline participant; clicking shows a toast and starts nothing.
        people.getLayoutManager().findViewByPosition(0).performClick();
        layout(detail);
        assertEquals("当前是线下培训不可查看详情", toastText());
    }

    @Test
    public void aPeriodWithoutTheExamPaperFlagHasTwoTabs() throws Exception {
        // A fourth period without the isExamPaper flag appears as row 3 and must still get two
        // tabs, the same as a period without a paper.
        server.putJson("learn/dossier", "{\"id\":\"D3\",\"name\":\"2024年第三期安全培训\",\"timeLength\":\"60\",\"classHours\":\"2\","
                + "\"startTime\":\"2024-09-01\",\"endTime\":\"2024-09-30\",\"unitSn\":\"UNIT01\"}");
        OnePhaseOneshiftDetailActivity detail = detailOfPeriod(periods(), 3);
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void leavingBeforeTheCertificateArrivesIsHarmless() throws Exception {
        // Adds a participant of period 9201 with isCertificate 1, whose row's authentication view
        // is clicked below.
        server.putJson("learn/dossier/userList", "{\"trainId\":\"9201\",\"userSn\":\"U0001\",\"userName\":\"张安全\",\"online\":\"1\",\"isCertificate\":1}");
        ActivityController<OnePhaseOneshiftDetailActivity> detail = Robolectric.buildActivity(OnePhaseOneshiftDetailActivity.class,
                new Intent().putExtra("trainId", "9201").putExtra("isExamPaper", "false")).setup();
        layout(detail.get());
        // 点了查看证书，回答（经主线程消息）到达前就返回了
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        firstRow(page(detail.get(), PersonFragment.class), 0).findViewById(R.id.authentication).performClick();
        // The screen is destroyed while that reply is still queued.
        detail.pause().stop().destroy();
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        // Errors RxJava sends to its global handler are collected instead of thrown, so the test
        // can assert that none occurred.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Delivers the queued reply after the screen is gone.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared again so later tests get RxJava's default error handling.
        RxJavaPlugins.setErrorHandler(null);
        // The request itself was still sent with the period's trainId.
        assertEquals("9201", server.requests("learn/trainUser/viewCertificate").get(0).query.get("trainId"));
        // An empty list prints as [], meaning no error reached the handler.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void specialTrainingsShowTheirPeopleAndChapters() throws Exception {
        OnePhaseOneshiftActivity periods = periods();
        // Switches the list to its special training page.
        periods.findViewById(R.id.special_train_btn).performClick();
        layout(periods);
        RecyclerView list = page(periods, SpecialTrainListFragment.class).findViewById(R.id.phase_shift_RecyclerView);
        View course = list.getLayoutManager().findViewByPosition(0);
        assertEquals("课程名称：有限空间作业", text(course, R.id.train_course_name));
        // Course length in hours, minutes and seconds; 7 min 30 s is 450 seconds.
        assertEquals("时长 0小时7分钟30秒", text(course, R.id.total));

        Intent started = click(periods, course, SpecialTrainCourseDetailActivity.class);
        SpecialTrainCourseDetailActivity detail = open(SpecialTrainCourseDetailActivity.class, started);
        // Opening a course requests its people with courseClassId C1 in the body params.
        assertEquals("C1", server.requests("learn/courseClass/userListForAPP").get(0).params.get("courseClassId").getAsString());
        // 培训人员：服务端按各人的学习记录算出进度（张安全学完 3 节中的 1 节）
        View person = row(detail, detail.findViewById(R.id.phase_shift_RecyclerView), 0);
        assertEquals("张安全 1/3", text(person, R.id.user_name) + " " + text(person, R.id.count) + text(person, R.id.total_count));

        // Switches the course detail to its chapter page.
        detail.findViewById(R.id.train_course_directory_btn).performClick();
        layout(detail);
        ExpandableListView chapters = page(detail, SpecialCourseContentFragment.class).findViewById(R.id.lv_course);
        // Two chapters, and the first holds two lessons.
        assertEquals(2, chapters.getExpandableListAdapter().getGroupCount());
        assertEquals(2, chapters.getExpandableListAdapter().getChildrenCount(0));
    }
}
