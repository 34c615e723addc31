/*
 * Checks the one-person-file screens end to end under Robolectric against a local server loaded
 * with the bundled data set. Each test starts the server, logs in as user U0001 and clears sticky
 * EventBus events, then enters either through the home tile, which lists the unit's people, or
 * through myFile(), which opens the profile from the Mine screen. The ArchiveScreens click helper
 * returns the Intent a click started and open builds that activity, so each step checks extras and
 * server requests before the next screen's content. The counts and rows expected come from the
 * server's records for the viewed person, so they change with the data set.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.allowClicks;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.click;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.homeTile;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.idleFor;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.layout;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.open;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.page;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.row;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.tapText;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.text;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonArray;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Home.PersonDataActivity;
import com.zalvivan.safetrain.ui.Home.PersonalProfileActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.fragment.OneManComprehensiveTrainListFragment;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.fragment.OneManSpecialTrainListFragment;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.CertificateDetailsActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainLawsRegulationsDetailActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainingDetailListActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainingListActivity;
import com.zalvivan.safetrain.ui.Home.adapter.OneManOneCardWorkListAdapter;
import com.zalvivan.safetrain.ui.Login.LoginActivity;
import com.zalvivan.safetrain.ui.Mine.MineActivity;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.StandInServer;

/**
 * 一人一档，用随附的 data.json：首页宫格进入单位人员列表与搜索，个人档案（姓名、单位部门岗位，各项数量由服务端按本人记录统计；
 * 本人从“我的”进入可退出企业），基本信息，工作经历、奖惩、证书、附件，个人的培训及其学习内容，专项培训的课程与本人进度。
 */
@RunWith(RobolectricTestRunner.class)
public class OnePersonFileTest {

    /**
     * Kept so tests can read the requests the screens sent and add or clear records.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        // Sticky events from an earlier test would otherwise be delivered to screens registered in
        // this one.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** 我的档案：“我的”里的档案入口 */
    private PersonalProfileActivity myFile() throws Exception {
        // setup() runs the Mine screen through create, start and resume, so its views are laid out
        // and clickable.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        Intent started = click(mine, mine.findViewById(R.id.my_files_layout), PersonalProfileActivity.class);
        // Only this path marks the profile as the user's own; the tests expect the own-file title
        // and the leave-enterprise button only when the flag is true.
        assertTrue(started.getBooleanExtra("is_my_file", false));
        return open(PersonalProfileActivity.class, started);
    }

    @Test
    public void theUnitsPeopleAreListedSearchedAndOpenTheirFile() throws Exception {
        OnePersonFileActivity people = open(OnePersonFileActivity.class, homeTile("一人一档", OnePersonFileActivity.class));
        assertEquals("一人一档", text(people, R.id.title));
        // The first list request is scoped to the logged-in user's unit.
        assertEquals("UNIT01", server.requests("learn/card/list").get(0).params.get("unitSn").getAsString());
        RecyclerView list = people.findViewById(R.id.search_RecyclerView);
        // Four people, with the last one's name carrying a left-company suffix, so departed staff
        // stay in the list.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("张安全", text(row(people, list, 0), R.id.name));
        assertEquals("周违章（已离职）", text(row(people, list, 3), R.id.name));

        EditText search = people.findViewById(R.id.et_search);
        search.setText("李");
        // The search button is expected to be visible once the field holds text.
        assertEquals(View.VISIBLE, people.findViewById(R.id.search_button).getVisibility());
        people.findViewById(R.id.search_button).performClick();
        // Lets the search reply arrive and the list lay out again before its rows are read.
        layout(people);
        // The second list request carries the typed text as param in the body, while the first
        // carried only the unit.
        assertEquals("李", server.requests("learn/card/list").get(1).params.get("param").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李秀梅", text(row(people, list, 0), R.id.name));

        // A row click starts the profile with that person's userSn, here U0002.
        Intent started = click(people, row(people, list, 0), PersonalProfileActivity.class);
        assertEquals("U0002", started.getStringExtra("userSn"));
        PersonalProfileActivity profile = open(PersonalProfileActivity.class, started);
        assertEquals("个人档案", text(profile, R.id.title));
        assertEquals("李秀梅", text(profile, R.id.one_man_one_card_name));
        assertEquals("(女)", text(profile, R.id.one_man_one_card_sex));
        // Department and post share one line, separated by four spaces.
        assertEquals("电工班    电工", text(profile, R.id.one_man_one_card_department));
        // 她有一段工作经历、一张证书，没有奖惩、附件、培训和考试
        assertEquals("1", text(profile, R.id.work_num));
        assertEquals("0", text(profile, R.id.train_num));
        assertEquals("0", text(profile, R.id.exam_num));
        // Another person's file hides the leave-enterprise button.
        assertEquals(View.GONE, profile.findViewById(R.id.login_out_enterprise).getVisibility());

        // 资料卡（layout 的 android:onClick="personData"）进入基本信息
        PersonDataActivity data = open(PersonDataActivity.class,
                click(profile, profile.findViewById(R.id.person_layout), PersonDataActivity.class));
        // The person card opens the basic information screen, which splits sex, department and
        // post into separate fields.
        assertEquals("基本信息", text(data, R.id.title));
        assertEquals("女", text(data, R.id.person_sex));
        assertEquals("电工班", text(data, R.id.person_department));
        assertEquals("电工", text(data, R.id.person_post));
    }

    @Test
    public void myOwnFileFromMineCountsMyRecordsAndLetsMeLeaveTheEnterprise() throws Exception {
        PersonalProfileActivity profile = myFile();
        assertEquals("我的档案", text(profile, R.id.title));
        // The detail request sends the user number as a URL query value, whereas the list search
        // read its values from the body params.
        assertEquals("U0001", server.requests("learn/card/detail").get(0).query.get("userSn"));
        assertEquals("张安全", text(profile, R.id.one_man_one_card_name));
        assertEquals("安全管理部    安全员", text(profile, R.id.one_man_one_card_department));
        // Each count below comes from the server counting U0001's records in the data set.
        assertEquals("2", text(profile, R.id.work_num));
        assertEquals("2", text(profile, R.id.train_num));
        assertEquals("2", text(profile, R.id.rp_num));
        assertEquals("1", text(profile, R.id.att_num));
        assertEquals("2", text(profile, R.id.certificate_num));
        assertEquals("3", text(profile, R.id.exam_num));

        allowClicks(profile);
        profile.findViewById(R.id.login_out_enterprise).performClick();
        // Idling the main looper lets the dialog fragment transaction commit so the fragment can
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is a platform DialogFragment, so it is looked up through
        // getFragmentManager(), not a support fragment manager.
        DialogFragment confirm = (DialogFragment) profile.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        // Confirming sends exactly one resign request and then starts the login screen.
        tapText(confirm.getDialog().getWindow().getDecorView(), "确定");
        assertEquals(1, server.requests("basics/users/resign").size());
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFileShowsWorkHistoryAwardsAndPunishments() throws Exception {
        PersonalProfileActivity profile = myFile();

        WorkHistoryActivity work = open(WorkHistoryActivity.class,
                click(profile, profile.findViewById(R.id.work_layout), WorkHistoryActivity.class));
        // Work history is requested for the viewed user by query value.
        assertEquals("U0001", server.requests("learn/cardWork/list").get(0).query.get("userSn"));
        RecyclerView jobs = work.findViewById(R.id.work_history_RecyclerView);
        assertEquals(2, jobs.getAdapter().getItemCount());
        View job = row(work, jobs, 0);
        assertEquals("甲建设工程公司", text(job, R.id.title));
        // Start and end are shown as dates only, joined by the word for "to".
        assertEquals("2010-07-01 至 2015-06-30", text(job, R.id.time));

        RewardsActivity rewards = open(RewardsActivity.class,
                click(profile, profile.findViewById(R.id.rp_layout), RewardsActivity.class));
        // page returns the view of the named fragment in the rewards pager; awards are the page
        // shown first.
        View awards = page(rewards, AwardFragment.class);
        RecyclerView awardList = awards.findViewById(R.id.rank_RecyclerView);
        assertEquals(1, awardList.getAdapter().getItemCount());
        // findViewByPosition returns null for a position not laid out, so only row 0 is read.
        View award = awardList.getLayoutManager().findViewByPosition(0);
        assertEquals("年度安全生产先进个人", text(award, R.id.title));
        assertEquals("奖惩级别：公司级", text(award, R.id.level));
        assertEquals("2023-12-20", text(award, R.id.time));

        // Switching to the punishment tab issues a second list request with rptype 2.
        rewards.findViewById(R.id.department_rank).performClick();
        layout(rewards);
        assertEquals("2", server.requests("learn/cardPrizePunish/list").get(1).query.get("rptype"));
        View punishments = page(rewards, PunishmentFragment.class);
        View punishment = ((RecyclerView) punishments.findViewById(R.id.rank_RecyclerView)).getLayoutManager().findViewByPosition(0);
        assertEquals("未按规定佩戴安全帽", text(punishment, R.id.title));
    }

    @Test
    public void aFailedWorkHistoryPageComesOnTheNextPullAndARefreshShowsPageOneOnce() throws Exception {
        // 23 added records for U0001 on top of the data set's 2 give 25, so with pages of 20 the
        // second page holds 5.
        for (int i = 1; i <= 23; i++) {
            server.putJson("learn/cardWork", "{\"id\": " + (100 + i) + ", \"userSn\": \"U0001\", \"originalUnit\": \"单位" + i
                    + "\", \"position\": \"员工\", \"startTime\": \"2000-01-01 00:00:00\", \"endTime\": \"2000-12-31 00:00:00\"}");
        }
        PersonalProfileActivity profile = myFile();
        WorkHistoryActivity work = open(WorkHistoryActivity.class,
                click(profile, profile.findViewById(R.id.work_layout), WorkHistoryActivity.class));
        OneManOneCardWorkListAdapter jobs = (OneManOneCardWorkListAdapter)
                ((RecyclerView) work.findViewById(R.id.work_history_RecyclerView)).getAdapter();
        // Only the first page of 20 is shown after opening.
        assertEquals(20, jobs.getDataSize());
        // The pull listener is taken from XRefreshView's private mListener by reflection, so
        // onLoadMore and onRefresh can be called without a gesture.
        Field f = XRefreshView.class.getDeclaredField("mListener");
        f.setAccessible(true);
        XRefreshView.XRefreshViewListener pull = (XRefreshView.XRefreshViewListener) f.get(work.findViewById(R.id.work_history_xRefreshView));

        // 第二页失败一次（那一刻服务端没有它的记录），再上拉时仍取第二页
        JsonArray rows = server.collection("learn/cardWork");
        server.clear("learn/cardWork");
        // The load-more callback, then idleFor(1000) lets the reply and any timer of up to a
        // second pass.
        pull.onLoadMore(false);
        idleFor(1000);
        // The saved rows are restored in one call as a JSON array string.
        server.putJson("learn/cardWork", rows.toString());
        pull.onLoadMore(false);
        idleFor(1000);
        // Request index 2 is the retry, after page one and the failed try; asking for page 2 again
        // means the failed page was not skipped, and 20 + 5 = 25 rows.
        assertEquals("2", server.requests("learn/cardWork/list").get(2).params.get("current").getAsString());
        assertEquals(25, jobs.getDataSize());

        // 上拉后一秒内下拉刷新：只有第一页，一次
        pull.onLoadMore(false);
        // A refresh right after a load-more; 20 rows, not 40 or 25, means page one replaced the
        // list once and the pending page-two reply did not append to it.
        pull.onRefresh();
        idleFor(1000);
        assertEquals(20, jobs.getDataSize());
    }

    @Test
    public void theFileShowsCertificatesWithDetailsAndOpensAttachments() throws Exception {
        PersonalProfileActivity profile = myFile();
        assertEquals("2", text(profile, R.id.certificate_num));

        CertificateListActivity certificates = open(CertificateListActivity.class,
                click(profile, profile.findViewById(R.id.certificate_layout), CertificateListActivity.class));
        // Certificates are requested for the viewed user by query value.
        assertEquals("U0001", server.requests("learn/certificate/cardList").get(0).query.get("userSn"));
        RecyclerView list = certificates.findViewById(R.id.certificateList);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(certificates, list, 0);
        assertEquals("安全生产管理人员证", text(first, R.id.name));
        // The issue date is shown with a label prefix.
        assertEquals("颁发日期：2021-04-15", text(first, R.id.time));

        CertificateDetailsActivity detail = open(CertificateDetailsActivity.class,
                click(certificates, first, CertificateDetailsActivity.class));
        // The clicked row opens its detail by certificate id CE1.
        assertEquals("CE1", server.requests("learn/certificate/detail").get(0).query.get("id"));
        RecyclerView fields = detail.findViewById(R.id.RecyclerView);
        // 姓名、性别、证件编号在服务器字段之前
        assertEquals(5, fields.getAdapter().getItemCount());
        // Row 1 is sex and row 2 the certificate number; row 3 is the first server field, the
        // issuing authority.
        assertEquals("男", text(row(detail, fields, 1), R.id.value_tv));
        assertEquals("AQ2021-0415", text(row(detail, fields, 2), R.id.value_tv));
        assertEquals("市应急管理局", text(row(detail, fields, 3), R.id.value_tv));

        AttachmentActivity files = open(AttachmentActivity.class,
                click(profile, profile.findViewById(R.id.att_layout), AttachmentActivity.class));
        View file = row(files, files.findViewById(R.id.attachment_RecyclerView), 0);
        assertEquals("安全承诺书.txt", text(file, R.id.att_name));
        // The preview receives the attachment's full address on this server's port as file_name.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/commitment.txt",
                click(files, file, PreviewActivity.class).getStringExtra("file_name"));
    }

    @Test
    public void myTrainingsOpenTheirItems() throws Exception {
        PersonalProfileActivity profile = myFile();

        OneManOneCardTrainingListActivity trainings = open(OneManOneCardTrainingListActivity.class,
                click(profile, profile.findViewById(R.id.train_layout), OneManOneCardTrainingListActivity.class));
        // Trainings are requested for the viewed user by query value.
        assertEquals("U0001", server.requests("learn/cardTrain/list").get(0).query.get("userSn"));
        // Comprehensive trainings are the page shown first.
        RecyclerView list = page(trainings, OneManComprehensiveTrainListFragment.class).findViewById(R.id.phase_shift_RecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        allowClicks(trainings);
        // Row 1 is an offline training; clicking it only shows a toast and starts nothing.
        row(trainings, list, 1).performClick();
        layout(trainings);
        assertEquals("线下培训不可查看详情", toastText());

        // Row 0 starts its item list with trainId CT1.
        Intent started = click(trainings, row(trainings, list, 0), OneManOneCardTrainingDetailListActivity.class);
        assertEquals("CT1", started.getStringExtra("trainId"));
        OneManOneCardTrainingDetailListActivity items = open(OneManOneCardTrainingDetailListActivity.class, started);
        RecyclerView learned = items.findViewById(R.id.learn_RecyclerView);
        // Two items: an article in row 0 and a law in row 1, each opening a different detail
        // screen.
        assertEquals(2, learned.getAdapter().getItemCount());
        OneManOneCardTrainArticleLearnDetailActivity article = open(OneManOneCardTrainArticleLearnDetailActivity.class,
                click(items, row(items, learned, 0), OneManOneCardTrainArticleLearnDetailActivity.class));
        // The article detail is requested by item id 101.
        assertEquals("101", server.requests("learn/cardTrain/articleDetail").get(0).query.get("id"));
        assertEquals("有限空间作业安全要点", text(article, R.id.a_title));
        assertEquals("发布时间：2024-05-20", text(article, R.id.time));

        // Only checks that the law row starts the laws detail screen.
        click(items, row(items, learned, 1), OneManOneCardTrainLawsRegulationsDetailActivity.class);
    }

    @Test
    public void aPersonsSpecialTrainingsAreTheCoursesWithThatPersonsProgress() throws Exception {
        // Entering through the people list, not Mine, so the profile is another person's.
        OnePersonFileActivity people = open(OnePersonFileActivity.class, homeTile("一人一档", OnePersonFileActivity.class));
        RecyclerView persons = people.findViewById(R.id.search_RecyclerView);
        PersonalProfileActivity profile = open(PersonalProfileActivity.class,
                click(people, row(people, persons, 2), PersonalProfileActivity.class));
        OneManOneCardTrainingListActivity trainings = open(OneManOneCardTrainingListActivity.class,
                click(profile, profile.findViewById(R.id.train_layout), OneManOneCardTrainingListActivity.class));
        allowClicks(trainings);
        // The special training page requests courses for the viewed person, not for the logged-in
        // user.
        trainings.findViewById(R.id.special_train_btn).performClick();
        layout(trainings);
        assertEquals("U0002", server.requests("learn/cardTrain/courseList").get(0).query.get("userSn"));
        RecyclerView list = page(trainings, OneManSpecialTrainListFragment.class).findViewById(R.id.phase_shift_RecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View course = row(trainings, list, 0);
        assertEquals("2024安全生产培训班", text(course, R.id.title));
        // The course length is rendered as hours, minutes and seconds; 0 h 7 min 30 s is 450
        // seconds.
        assertEquals("时长 0小时7分钟30秒", text(course, R.id.total));
        assertEquals("2 学时", text(course, R.id.learn_time));
        // 李秀梅还没学（登录的张安全学完了一节）
        assertEquals("0", text(course, R.id.count));
        // Three lessons in the course; the count beside it is the viewed person's own progress.
        assertEquals("/3", text(course, R.id.total_count));
    }
}
