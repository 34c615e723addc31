package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.allowClicks;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.click;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.layout;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.open;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.page;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.row;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.text;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.toastText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Home.OnePhaseOneShift.fragment.SpecialCourseContentFragment;
import com.zalvivan.safetrain.ui.Home.OnePhaseOneshiftActivity;
import com.zalvivan.safetrain.ui.Home.work.fragment.ComprehensiveTrainListFragment;
import com.zalvivan.safetrain.ui.Home.work.fragment.SpecialTrainListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * 一期一档：综合培训列表 → 详情（人员 / 培训内容 / 试卷）→ 学习情况与个人学习明细；专项培训 → 培训人员与课程章节。
 */
@RunWith(RobolectricTestRunner.class)
public class OnePhaseOneShiftTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        EventBus.getDefault().removeAllStickyEvents();
        server.putJson("learn/dossier/appList", "{\"id\":\"D1\",\"name\":\"2024年第一期安全培训\",\"timeLength\":\"60\","
                + "\"classHours\":\"2\",\"startTime\":\"2024-03-01\",\"endTime\":\"2024-03-31\",\"isExamPaper\":\"true\"}");
        server.putJson("learn/dossier/userList", "{\"userSn\":\"U0002\",\"userName\":\"李四\",\"departmentName\":\"生产部\","
                + "\"mobileNumber\":\"13900000002\",\"state\":2,\"qualified\":1,\"online\":\"1\",\"isCertificate\":0}");
        server.putJson("learn/dossier/userList", "{\"userSn\":\"U0003\",\"userName\":\"王五\",\"departmentName\":\"生产部\","
                + "\"state\":4,\"qualified\":0,\"online\":\"0\",\"isCertificate\":0}");
    }

    /** 首页“一期一档”→ 综合培训第一行 */
    private OnePhaseOneshiftDetailActivity detailOfFirstPeriod(OnePhaseOneshiftActivity periods) throws Exception {
        RecyclerView list = page(periods, ComprehensiveTrainListFragment.class).findViewById(R.id.phase_shift_RecyclerView);
        Intent started = click(periods, row(periods, list, 0), OnePhaseOneshiftDetailActivity.class);
        return open(OnePhaseOneshiftDetailActivity.class, started);
    }

    @Test
    public void aPeriodsFileShowsItsPeopleContentAndLearning() throws Exception {
        server.putJson("learn/dossier/itemList", "{\"itemId\":\"I1\",\"type\":\"1\",\"online\":\"1\",\"timeLength\":\"30\","
                + "\"classHours\":\"1\",\"userCount\":\"3\",\"downCount\":\"1\",\"article\":{\"id\":\"A1\",\"title\":\"安全生产法解读\"}}");
        server.putJson("learn/dossier/itemLearnSituation", "{\"allCount\":3,\"completeCount\":1,\"noCompleteCount\":1,\"noJoinCount\":1}");
        server.putJson("learn/trainUserItem/getListByItemDetail", "{\"userSn\":\"U0002\",\"userName\":\"李四\","
                + "\"mobileNumber\":\"13900000002\",\"departmentName\":\"生产部\",\"timeLength\":30,\"realTimeLength\":900}");

        OnePhaseOneshiftActivity periods = open(OnePhaseOneshiftActivity.class, new Intent());
        assertEquals("一期一档", text(periods, R.id.title));
        View first = row(periods, page(periods, ComprehensiveTrainListFragment.class).findViewById(R.id.phase_shift_RecyclerView), 0);
        assertEquals("2024年第一期安全培训", text(first, R.id.title));
        assertEquals("2024-03-01 至 2024-03-31", text(first, R.id.time));

        OnePhaseOneshiftDetailActivity detail = detailOfFirstPeriod(periods);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.test_layout).getVisibility());
        assertEquals("D1", server.requests("learn/dossier/userList").get(0).query.get("trainId"));
        View person = ((RecyclerView) page(detail, PersonFragment.class).findViewById(R.id.fragment_RecyclerView))
                .getLayoutManager().findViewByPosition(0);
        assertEquals("已完成", text(person, R.id.state));
        assertEquals("合格", text(person, R.id.qualified));

        detail.findViewById(R.id.train_layout).performClick();
        layout(detail);
        assertEquals("D1", server.requests("learn/dossier/itemList").get(0).query.get("trainId"));
        View item = ((RecyclerView) page(detail, ContentFragment.class).findViewById(R.id.fragment_RecyclerView))
                .getLayoutManager().findViewByPosition(0);
        assertEquals("文章", text(item, R.id.tag_view));
        assertEquals("安全生产法解读", text(item, R.id.name));
        assertEquals("33.3%", text(item, R.id.tv_percent));

        Intent started = click(detail, item.findViewById(R.id.learn_state), LearningDetailActivity.class);
        LearningDetailActivity learning = open(LearningDetailActivity.class, started);
        assertEquals("规定时间：30分钟; ", text(learning, R.id.time));
        assertEquals("单位：3人", text(learning, R.id.number_person));
        assertEquals("33.3", text(learning, R.id.value));
        StandInServer.Request users = server.requests("learn/trainUserItem/getListByItemDetail").get(0);
        assertEquals("UNIT01", users.params.get("unitSn").getAsString());
        assertEquals("I1", users.params.get("itemId").getAsString());

        // 人员行的“学习明细”：按培训内容查（type 2）
        View user = row(learning, learning.findViewById(R.id.userList), 0);
        assertEquals("50.0%", text(user, R.id.tv_percent));
        UserLearningDetailActivity mine = open(UserLearningDetailActivity.class,
                click(learning, user.findViewById(R.id.detail), UserLearningDetailActivity.class));
        assertEquals("U0002", server.requests("learn/dossier/itemLearnDetail").get(0).query.get("userSn"));
        assertEquals(0, server.requests("learn/dossier/userLearnDetail").size());
        assertEquals("总学习时长：30分钟   ", text(mine, R.id.timeLength));
    }

    @Test
    public void withoutExamPaperThereAreTwoTabsAndOfflinePeopleHaveNoDetail() throws Exception {
        server.clear("learn/dossier/appList");
        server.putJson("learn/dossier/appList", "{\"id\":\"D2\",\"name\":\"线下集中培训\",\"isExamPaper\":\"false\"}");
        OnePhaseOneshiftDetailActivity detail = detailOfFirstPeriod(open(OnePhaseOneshiftActivity.class, new Intent()));
        assertEquals(View.GONE, detail.findViewById(R.id.test_layout).getVisibility());
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());

        RecyclerView people = page(detail, PersonFragment.class).findViewById(R.id.fragment_RecyclerView);
        allowClicks(detail);
        people.getLayoutManager().findViewByPosition(1).performClick();
        layout(detail);
        assertEquals("当前是线下培训不可查看详情", toastText());
        Intent started = click(detail, people.getLayoutManager().findViewByPosition(0), PersonDetailActivity.class);
        assertEquals("U0002", started.getStringExtra("userSn"));
        assertEquals("D2", started.getStringExtra("trainId"));
    }

    @Test
    public void specialTrainingsShowTheirPeopleAndChapters() throws Exception {
        server.putJson("learn/courseClass/dossierListApp", "{\"id\":\"S1\",\"name\":\"电气安全专项\",\"courseName\":\"电气安全\","
                + "\"videoLength\":3725,\"classHour\":\"2\",\"startTime\":\"2024-04-01\",\"endTime\":\"2024-04-30\"}");
        server.putJson("learn/courseClass/userListForAPP", "{\"userName\":\"李四\",\"mobileNumber\":\"13900000002\","
                + "\"departmentName\":\"生产部\",\"allCount\":3,\"userDownCount\":2}");
        server.putJson("learn/courseClass/appDetail", "{\"id\":\"S1\",\"allCount\":2,\"course\":{\"detailUrl\":\"\",\"courseChapters\":["
                + "{\"id\":\"c1\",\"name\":\"第一章 用电基础\"},{\"id\":\"c2\",\"name\":\"第一节 触电防护\",\"parentId\":\"c1\"}]}}");

        OnePhaseOneshiftActivity periods = open(OnePhaseOneshiftActivity.class, new Intent());
        periods.findViewById(R.id.special_train_btn).performClick();
        layout(periods);
        RecyclerView list = page(periods, SpecialTrainListFragment.class).findViewById(R.id.phase_shift_RecyclerView);
        View course = list.getLayoutManager().findViewByPosition(0);
        assertEquals("课程名称：电气安全", text(course, R.id.train_course_name));
        assertEquals("时长 1小时2分钟5秒", text(course, R.id.total));

        Intent started = click(periods, course, SpecialTrainCourseDetailActivity.class);
        SpecialTrainCourseDetailActivity detail = open(SpecialTrainCourseDetailActivity.class, started);
        assertEquals("S1", server.requests("learn/courseClass/userListForAPP").get(0).params.get("courseClassId").getAsString());
        View person = row(detail, detail.findViewById(R.id.phase_shift_RecyclerView), 0);
        assertEquals("李四", text(person, R.id.user_name));
        assertEquals("2", text(person, R.id.count));

        detail.findViewById(R.id.train_course_directory_btn).performClick();
        layout(detail);
        ExpandableListView chapters = page(detail, SpecialCourseContentFragment.class).findViewById(R.id.lv_course);
        assertEquals(1, chapters.getExpandableListAdapter().getGroupCount());
        assertEquals(1, chapters.getExpandableListAdapter().getChildrenCount(0));
    }
}
