package com.zalvivan.safetrain.ui.Home.OneManOneCard;

import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.allowClicks;
import static com.zalvivan.safetrain.ui.Home.ArchiveScreens.click;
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

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Home.PersonDataActivity;
import com.zalvivan.safetrain.ui.Home.PersonalProfileActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.fragment.OneManComprehensiveTrainListFragment;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.fragment.OneManSpecialTrainListFragment;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.CertificateDetailsActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainingDetailListActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainingListActivity;
import com.zalvivan.safetrain.ui.Login.LoginActivity;
import com.zalvivan.safetrain.ui.Mine.MineActivity;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * 一人一档：单位人员列表与搜索，个人档案（本人从“我的”进入可退出企业），基本信息，工作经历、奖惩、证书、附件，
 * 个人的培训及其学习内容。
 */
@RunWith(RobolectricTestRunner.class)
public class OnePersonFileTest {

    private static final String LI = "{\"userSn\":\"U0002\",\"unitSn\":\"UNIT01\",\"userName\":\"欧阳建国华\","
            + "\"mobileNumber\":\"13900000002\",\"status\":1,\"userInfo\":{\"headSculpture\":\"\"},\"sex\":true,"
            + "\"pid\":\"110101199001010011\",\"unitName\":\"示例安全培训单位\",\"mainDepartmentName\":\"生产部\","
            + "\"departmentNames\":[],\"posts\":[{\"postName\":\"班组长\"},{\"postName\":\"电工\"}],"
            + "\"workCount\":2,\"examinationCount\":0,\"trainCount\":120,\"prizePunishCount\":1,\"fileCount\":1,\"certificateCount\":1}";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        EventBus.getDefault().removeAllStickyEvents();
        server.putJson("learn/card", LI);
        server.putJson("learn/card", "{\"userSn\":\"U0003\",\"unitSn\":\"UNIT01\",\"userName\":\"王五\","
                + "\"mobileNumber\":\"13900000003\",\"status\":4,\"userInfo\":{\"headSculpture\":\"\"}}");
    }

    /** 打开个人档案：人员列表点一人（首页“一人一档”打开的界面） */
    private PersonalProfileActivity profileOfLi() throws Exception {
        OnePersonFileActivity people = open(OnePersonFileActivity.class, new Intent());
        RecyclerView list = people.findViewById(R.id.search_RecyclerView);
        Intent started = click(people, row(people, list, 0), PersonalProfileActivity.class);
        return open(PersonalProfileActivity.class, started);
    }

    @Test
    public void theUnitsPeopleAreListedSearchedAndOpenTheirFile() throws Exception {
        OnePersonFileActivity people = open(OnePersonFileActivity.class, new Intent());
        assertEquals("一人一档", text(people, R.id.title));
        StandInServer.Request first = server.requests("learn/card/list").get(0);
        assertEquals("UNIT01", first.params.get("unitSn").getAsString());
        assertEquals("", first.params.get("param").getAsString());
        RecyclerView list = people.findViewById(R.id.search_RecyclerView);
        assertEquals("欧阳建国华", text(row(people, list, 0), R.id.name));
        assertEquals("王五（已离职）", text(row(people, list, 1), R.id.name));

        EditText search = people.findViewById(R.id.et_search);
        search.setText("王");
        assertEquals(View.VISIBLE, people.findViewById(R.id.search_button).getVisibility());
        people.findViewById(R.id.search_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王", server.requests("learn/card/list").get(1).params.get("param").getAsString());

        Intent started = click(people, row(people, list, 0), PersonalProfileActivity.class);
        assertEquals("U0002", started.getStringExtra("userSn"));
        PersonalProfileActivity profile = open(PersonalProfileActivity.class, started);
        assertEquals("个人档案", text(profile, R.id.title));
        assertEquals("U0002", server.requests("learn/card/detail").get(0).query.get("userSn"));
        assertEquals("欧阳建国..", text(profile, R.id.one_man_one_card_name));
        assertEquals("(女)", text(profile, R.id.one_man_one_card_sex));
        assertEquals("生产部    班组长", text(profile, R.id.one_man_one_card_department));
        assertEquals("2", text(profile, R.id.work_num));
        assertEquals("99+", text(profile, R.id.train_num));
        assertEquals(View.GONE, profile.findViewById(R.id.login_out_enterprise).getVisibility());

        // 资料卡（layout 的 android:onClick="personData"）进入基本信息
        PersonDataActivity data = open(PersonDataActivity.class,
                click(profile, profile.findViewById(R.id.person_layout), PersonDataActivity.class));
        assertEquals("基本信息", text(data, R.id.title));
        assertEquals("女", text(data, R.id.person_sex));
        assertEquals("生产部", text(data, R.id.person_department));
        assertEquals("班组长、电工", text(data, R.id.person_post));
    }

    @Test
    public void myOwnFileFromMineLetsMeLeaveTheEnterprise() throws Exception {
        server.putJson("learn/card", "{\"userSn\":\"U0001\",\"userName\":\"张安全\",\"sex\":false,"
                + "\"mainDepartmentName\":\"安全管理部\",\"posts\":[],\"userInfo\":{\"headSculpture\":\"\"}}");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        Intent started = click(mine, mine.findViewById(R.id.my_files_layout), PersonalProfileActivity.class);
        assertTrue(started.getBooleanExtra("is_my_file", false));
        PersonalProfileActivity profile = open(PersonalProfileActivity.class, started);
        assertEquals("我的档案", text(profile, R.id.title));
        assertEquals("张安全", text(profile, R.id.one_man_one_card_name));
        assertEquals("安全管理部    ", text(profile, R.id.one_man_one_card_department));

        allowClicks(profile);
        profile.findViewById(R.id.login_out_enterprise).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) profile.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        tapText(confirm.getDialog().getWindow().getDecorView(), "确定");
        assertEquals(1, server.requests("basics/users/resign").size());
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFileShowsWorkHistoryAwardsAndPunishments() throws Exception {
        server.putJson("learn/cardWork", "{\"userSn\":\"U0002\",\"originalUnit\":\"甲建设公司\",\"position\":\"电工\","
                + "\"startTime\":\"2019-03-01 00:00:00\",\"endTime\":\"2021-05-01 00:00:00\"}");
        server.putJson("learn/cardPrizePunish", "{\"id\":\"P1\",\"userSn\":\"U0002\",\"rptype\":1,\"rptime\":\"2023-02-01 09:00:00\","
                + "\"rplevel\":\"公司级\",\"prizePunishUnit\":\"安全生产先进个人\",\"processing\":\"奖金500元\"}");
        server.putJson("learn/cardPrizePunish", "{\"id\":\"P2\",\"userSn\":\"U0002\",\"rptype\":2,\"rptime\":\"2023-06-01 09:00:00\","
                + "\"rplevel\":\"部门级\",\"prizePunishUnit\":\"违章作业\",\"processing\":\"通报批评\"}");
        PersonalProfileActivity profile = profileOfLi();

        WorkHistoryActivity work = open(WorkHistoryActivity.class,
                click(profile, profile.findViewById(R.id.work_layout), WorkHistoryActivity.class));
        assertEquals("U0002", server.requests("learn/cardWork/list").get(0).query.get("userSn"));
        View job = row(work, work.findViewById(R.id.work_history_RecyclerView), 0);
        assertEquals("甲建设公司", text(job, R.id.title));
        assertEquals("2019-03-01 至 2021-05-01", text(job, R.id.time));

        RewardsActivity rewards = open(RewardsActivity.class,
                click(profile, profile.findViewById(R.id.rp_layout), RewardsActivity.class));
        View awards = page(rewards, AwardFragment.class);
        View award = ((RecyclerView) awards.findViewById(R.id.rank_RecyclerView)).getLayoutManager().findViewByPosition(0);
        assertEquals("安全生产先进个人", text(award, R.id.title));
        assertEquals("奖惩级别：公司级", text(award, R.id.level));
        assertEquals("2023-02-01", text(award, R.id.time));

        rewards.findViewById(R.id.department_rank).performClick();
        layout(rewards);
        assertEquals("2", server.requests("learn/cardPrizePunish/list").get(1).query.get("rptype"));
        View punishments = page(rewards, PunishmentFragment.class);
        View punishment = ((RecyclerView) punishments.findViewById(R.id.rank_RecyclerView)).getLayoutManager().findViewByPosition(0);
        assertEquals("违章作业", text(punishment, R.id.title));
    }

    @Test
    public void theFileShowsCertificatesWithDetailsAndOpensAttachments() throws Exception {
        server.putJson("learn/certificate", "{\"id\":\"C1\",\"userSn\":\"U0002\",\"name\":\"低压电工作业证\","
                + "\"createTime\":\"2022-01-05 10:00:00\",\"userName\":\"欧阳建国华\",\"sex\":\"false\",\"certificateNumber\":\"T2022-01\","
                + "\"photoUrl\":\"\",\"fieldList\":[{\"fieldName\":\"发证机关\",\"fieldType\":0,\"value\":\"应急管理局\"}]}");
        server.putJson("learn/cardFile", "{\"userSn\":\"U0002\",\"name\":\"体检报告.pdf\",\"url\":\"http://files.example/a.pdf\",\"extname\":\"pdf\"}");
        PersonalProfileActivity profile = profileOfLi();

        CertificateListActivity certificates = open(CertificateListActivity.class,
                click(profile, profile.findViewById(R.id.certificate_layout), CertificateListActivity.class));
        assertEquals("U0002", server.requests("learn/certificate/cardList").get(0).query.get("userSn"));
        View first = row(certificates, certificates.findViewById(R.id.certificateList), 0);
        assertEquals("低压电工作业证", text(first, R.id.name));
        assertEquals("颁发日期：2022-01-05", text(first, R.id.time));

        CertificateDetailsActivity detail = open(CertificateDetailsActivity.class,
                click(certificates, first, CertificateDetailsActivity.class));
        assertEquals("C1", server.requests("learn/certificate/detail").get(0).query.get("id"));
        RecyclerView fields = detail.findViewById(R.id.RecyclerView);
        // 姓名、性别、证件编号在服务器字段之前
        assertEquals(4, fields.getAdapter().getItemCount());
        assertEquals("男", text(row(detail, fields, 1), R.id.value_tv));
        assertEquals("发证机关", text(row(detail, fields, 3), R.id.fieldName_tv));
        assertEquals("应急管理局", text(row(detail, fields, 3), R.id.value_tv));

        AttachmentActivity files = open(AttachmentActivity.class,
                click(profile, profile.findViewById(R.id.att_layout), AttachmentActivity.class));
        View file = row(files, files.findViewById(R.id.attachment_RecyclerView), 0);
        assertEquals("体检报告.pdf", text(file, R.id.att_name));
        assertEquals("http://files.example/a.pdf",
                click(files, file, PreviewActivity.class).getStringExtra("file_name"));
    }

    @Test
    public void aPersonsTrainingsOpenTheirItemsAndCourses() throws Exception {
        server.putJson("learn/cardTrain", "{\"id\":\"T1\",\"userSn\":\"U0002\",\"name\":\"新员工线上培训\",\"online\":1,"
                + "\"timeLength\":\"30\",\"classHours\":\"1\",\"downState\":1,\"qualified\":0,\"isCertificate\":0}");
        server.putJson("learn/cardTrain", "{\"id\":\"T2\",\"userSn\":\"U0002\",\"name\":\"消防演练\",\"online\":0,"
                + "\"timeLength\":\"60\",\"classHours\":\"2\",\"downState\":1,\"qualified\":0,\"isCertificate\":0}");
        server.putJson("learn/cardTrain/detail", "{\"trainId\":\"T1\",\"userSn\":\"U0002\",\"isCertificate\":1,\"signed\":1,"
                + "\"signUrl\":\"\",\"downState\":1,\"voList\":[{\"id\":\"A1\",\"name\":\"安全生产法解读\",\"type\":1,"
                + "\"timeLength\":10,\"realTimeLength\":300,\"learnState\":2}]}");
        server.putJson("learn/cardTrain/articleDetail", "{\"id\":\"A1\",\"title\":\"安全生产法解读\","
                + "\"createTime\":\"2024-03-01 08:00:00\",\"content\":\"<p>正文</p>\",\"simpleContent\":\"\"}");
        server.putJson("learn/cardTrain/courseList", "{\"id\":\"S1\",\"userSn\":\"U0002\",\"name\":\"电气安全专项\","
                + "\"courseName\":\"电气安全\",\"videoLength\":3725,\"classHour\":\"2\",\"allCount\":3,\"userDownCount\":1}");
        PersonalProfileActivity profile = profileOfLi();

        OneManOneCardTrainingListActivity trainings = open(OneManOneCardTrainingListActivity.class,
                click(profile, profile.findViewById(R.id.train_layout), OneManOneCardTrainingListActivity.class));
        assertEquals("U0002", server.requests("learn/cardTrain/list").get(0).query.get("userSn"));
        RecyclerView list = page(trainings, OneManComprehensiveTrainListFragment.class).findViewById(R.id.phase_shift_RecyclerView);
        allowClicks(trainings);
        row(trainings, list, 1).performClick();
        layout(trainings);
        assertEquals("线下培训不可查看详情", toastText());

        Intent started = click(trainings, row(trainings, list, 0), OneManOneCardTrainingDetailListActivity.class);
        assertEquals("T1", started.getStringExtra("trainId"));
        OneManOneCardTrainingDetailListActivity items = open(OneManOneCardTrainingDetailListActivity.class, started);
        assertEquals("已签名", text(items, R.id.learn_sign));
        View item = row(items, items.findViewById(R.id.learn_RecyclerView), 0);
        OneManOneCardTrainArticleLearnDetailActivity article = open(OneManOneCardTrainArticleLearnDetailActivity.class,
                click(items, item, OneManOneCardTrainArticleLearnDetailActivity.class));
        assertEquals("A1", server.requests("learn/cardTrain/articleDetail").get(0).query.get("id"));
        assertEquals("安全生产法解读", text(article, R.id.a_title));
        assertEquals("发布时间：2024-03-01", text(article, R.id.time));
        assertEquals(View.GONE, article.findViewById(R.id.star_voice).getVisibility());

        trainings.findViewById(R.id.special_train_btn).performClick();
        layout(trainings);
        assertEquals("U0002", server.requests("learn/cardTrain/courseList").get(0).query.get("userSn"));
        View special = page(trainings, OneManSpecialTrainListFragment.class);
        View course = ((RecyclerView) special.findViewById(R.id.phase_shift_RecyclerView)).getLayoutManager().findViewByPosition(0);
        assertEquals("课程名称：电气安全", text(course, R.id.train_course_name));
        assertEquals("1", text(course, R.id.count));
        assertEquals("/3", text(course, R.id.total_count));
    }
}
