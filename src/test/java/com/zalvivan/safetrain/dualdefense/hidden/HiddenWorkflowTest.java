/*
 * Walks the hidden-danger workflow through its screens under Robolectric. It covers the hub's
 * counts, reporting on DynamicCheckActivity, and examining, rectifying, reviewing and supervising
 * the data.json dangers, then follows one newly reported danger through every list as ZHANG and
 * WANG take turns. The private helpers report, examine, rectify and review do each job as a user
 * would, clicking through pickers, popups and dialogs, and posting UserSingleEvent or
 * SelectDepartmentEvent where a picker's result is needed. Assertions read the request bodies the
 * server recorded, the next activity opened, and the rows each user sees, so a test depends on its
 * order of logins and on the server's follow-up state changes. review is also used by
 * HiddenRulesTest.
 */
package com.zalvivan.safetrain.dualdefense.hidden;

import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.WANG;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.ZHANG;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.click;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.idle;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.loginAs;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.list;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.next;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.popup;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.row;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.sent;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.start;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.text;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.type;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.dualdefense.DualDefenseUi;
import com.zalvivan.safetrain.dualdefense.common.ChooseHiddenUserSingleActivity;
import com.zalvivan.safetrain.dualdefense.common.HiddenTypeActivity;
import com.zalvivan.safetrain.dualdefense.common.event.SelectDepartmentEvent;
import com.zalvivan.safetrain.dualdefense.common.event.UserSingleEvent;
import com.zalvivan.safetrain.dualdefense.hidden.examine.HiddenExamineActivity;
import com.zalvivan.safetrain.dualdefense.hidden.examine.HiddenExamineDetailActivity;
import com.zalvivan.safetrain.dualdefense.hidden.examine.HiddenExamineListActivity;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.RectificationTaskActivity;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.RectificationTaskDetailActivity;
import com.zalvivan.safetrain.dualdefense.hidden.review.HiddenReviewDetailsActivity;
import com.zalvivan.safetrain.dualdefense.hidden.review.HiddenReviewListActivity;
import com.zalvivan.safetrain.dualdefense.hidden.review.RejectOpinionActivity;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.HiddenSuperviseDetailsActivity;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.HiddenSuperviseListActivity;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.HiddenSuperviseReportActivity;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.adapter.HiddenSuperviseListAdapter;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.AddDynamicCheckActivity;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.DynamicCheckActivity;
import com.zalvivan.safetrain.utils.EventBusUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/**
 * The hidden-danger workflow, each job from its place: the hub, report, examine, rectify, review,
 * supervise, on the dangers of data.json, each user seeing the tasks assigned to them; then one
 * reported danger through all the lists, moved on by the stand-in server's follow-ups (data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenWorkflowTest {

    private StandInServer server;

    /**
     * Each test starts logged in as 张安全, the default user whose tasks the first hub counts show.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        DualDefenseUi.reset();
    }

    /** The tile of the hub's menu grid showing this label. */
    private static View tile(HiddenHomeActivity home, String label) {
        // Measures and lays out the whole window at a fixed 1080x1920 so the menu grid has been
        // laid out before its labels are searched.
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TextView title = withText(home.findViewById(R.id.PageMenuLayout), label);
        assertNotNull(label, title);
        // The label's parent is taken as the tile; it also holds the count badge read by count.
        return (View) title.getParent();
    }

    private static String count(HiddenHomeActivity home, String label) {
        TextView count = tile(home, label).findViewById(R.id.count);
        // A hidden badge reads as "", so an assertion of "" means no count is shown, not a count
        // of zero.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Each user's hub counts the tasks assigned to them; 隐患整改 counts the rectifications still to do. */
    @Test
    public void hubCountsEachUsersTasksAndTheRectificationsStillToDo() throws Exception {
        HiddenHomeActivity home = start(HiddenHomeActivity.class);
        assertEquals("1", count(home, "隐患整改")); // 张安全's YH-002
        assertEquals("", count(home, "隐患审核"));
        // 动态排查 opens DynamicCheckActivity and 隐患整改 opens RectificationTaskActivity; next fails if
        // the expected screen was not started.
        click(tile(home, "动态排查"));
        next(home, DynamicCheckActivity.class);
        click(tile(home, "隐患整改"));
        next(home, RectificationTaskActivity.class);

        loginAs(server, WANG);
        home = start(HiddenHomeActivity.class);
        // WANG has one task in each of three tiles: examine YH-001, review YH-003 and supervise
        // YH-002, with no rectification.
        assertEquals("1", count(home, "隐患审核"));
        assertEquals("1", count(home, "隐患复查"));
        assertEquals("1", count(home, "隐患督办"));
        assertEquals("", count(home, "隐患整改"));
        // 王安监 confirms YH-001 (rectified by 张安全) and sends YH-003's rectification back
        click(tile(home, "隐患审核"));
        HiddenExamineListActivity examines = next(home, HiddenExamineListActivity.class);
        click(row(list(examines, 0), 0).findViewById(R.id.hidden_examine_button));
        // examine confirms YH-001 with ZHANG as rectifier and WANG as reviewer and supervisor,
        // which moves it to ZHANG's rectifications and WANG's supervision.
        examine(next(examines, HiddenExamineActivity.class));
        click(tile(home, "隐患复查"));
        HiddenReviewListActivity reviews = next(home, HiddenReviewListActivity.class);
        click(row(list(reviews, 0), 0));
        review(next(reviews, HiddenReviewDetailsActivity.class), R.id.reject_bt, "接地电阻不合格");
        // A fresh hub reloads the counts: examine and review drop to none, and supervision rises
        // to 2 with the newly confirmed YH-001.
        home = start(HiddenHomeActivity.class);
        assertEquals("", count(home, "隐患审核"));
        assertEquals("", count(home, "隐患复查"));
        assertEquals("2", count(home, "隐患督办"));

        loginAs(server, ZHANG);
        home = start(HiddenHomeActivity.class);
        // ZHANG now has 3: YH-002, YH-001 just assigned, and YH-003 sent back; the task screen
        // splits them into 2 to rectify and 1 rejected.
        assertEquals("3", count(home, "隐患整改"));
        click(tile(home, "隐患整改"));
        RectificationTaskActivity tasks = next(home, RectificationTaskActivity.class);
        assertEquals("2", text(tasks, R.id.rectified_no_count));
        assertEquals("1", text(tasks, R.id.reject_count));
    }

    /**
     * The description that report enters; reported uses it to confirm that a row is this danger.
     */
    static final String REPORTED = "电缆破损有触电危险";

    /** Reports one danger on DynamicCheckActivity as a user does, and submits it. */
    private DynamicCheckActivity report() throws Exception {
        DynamicCheckActivity check = start(DynamicCheckActivity.class);

        // Row 0 of the picker opened from here is the danger type 电气隐患, later sent as
        // hiddenTroubleTypeId T1.
        click(check.findViewById(R.id.hidden_type_btn));
        HiddenTypeActivity types = next(check, HiddenTypeActivity.class);
        click(row(types.findViewById(R.id.phase_shift_RecyclerView), 0));
        assertEquals("电气隐患", text(check, R.id.hidden_type_tv));

        click(check.findViewById(R.id.check_btn));
        // The check-source dialog is Robolectric's latest dialog; row 4 is 企业级, sent as
        // checkSource 4 once btn_ok confirms it.
        Dialog levels = ShadowDialog.getLatestDialog();
        click(row(levels.findViewById(R.id.recycler_view), 4));
        click(levels.findViewById(R.id.btn_ok));
        assertEquals("企业级", text(check, R.id.check_tv));
        type(check, R.id.hidden_content_et, "月度检查");

        click(check.findViewById(R.id.add_hidden));
        AddDynamicCheckActivity add = next(check, AddDynamicCheckActivity.class);
        click(add.findViewById(R.id.hidden_exam_user_btn));
        ChooseHiddenUserSingleActivity users = next(add, ChooseHiddenUserSingleActivity.class);
        // Row 1 of the examiner picker's all-users list is 王安监, U0009, which is sent as
        // examineUser.
        click(row(list(users, 0), 1));
        assertEquals("王安监", text(add, R.id.hidden_exam_user));
        type(add, R.id.hidden_address_et, "配电房");
        type(add, R.id.present_content_et, "电缆外皮破损");
        type(add, R.id.hidden_content_et, REPORTED);
        click(add.findViewById(R.id.complete));
        // complete finishes AddDynamicCheckActivity, and the entry shows as row 0 of the check
        // list with its examiner in the check_source view.
        assertTrue(add.isFinishing());

        View item = row(check.findViewById(R.id.check_recycler_view), 0);
        assertEquals("王安监", ((TextView) item.findViewById(R.id.check_source)).getText().toString());
        // Submitting saves the entry to learn/doubleHiddenTrouble and finishes the screen; report
        // returns the activity so callers can check that.
        click(check.findViewById(R.id.submit_btn));
        return check;
    }

    @Test
    public void reportingADangerSendsItWithTypeLevelExaminerAndTexts() throws Exception {
        DynamicCheckActivity check = report();
        // The new danger is the last element of the server's collection, after the seeded ones.
        JsonArray all = server.collection("learn/doubleHiddenTrouble");
        JsonObject saved = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("U0009", saved.get("examineUser").getAsString());
        assertEquals("T1", saved.get("hiddenTroubleTypeId").getAsString());
        assertEquals("4", saved.get("checkSource").getAsString());
        assertEquals("月度检查", saved.get("remarks").getAsString());
        assertEquals("配电房", saved.get("hiddenTroubleLocationName").getAsString());
        assertEquals(REPORTED, saved.get("hiddenTroubleDescribe").getAsString());
        assertTrue(check.isFinishing());
    }

    /** Confirms a danger on HiddenExamineActivity: level, standard, deadline, department, people, opinion. */
    private static void examine(HiddenExamineActivity examine) throws Exception {
        // The level is chosen from a popup list; row 1 is 重大隐患, sent as hiddenTroubleGrade 1.
        click(examine.findViewById(R.id.level_layout));
        PopupWindow popup = popup(examine);
        click(row(popup.getContentView().findViewById(R.id.riskList), 1));
        assertEquals("重大隐患", text(examine, R.id.hidden_level));
        click(examine.findViewById(R.id.judgmentBasis_layout));
        HiddenTypeActivity standards = next(examine, HiddenTypeActivity.class);
        // Row 0 of the standards picker is STANDARD, sent as standardId S1.
        click(row(standards.findViewById(R.id.phase_shift_RecyclerView), 0));
        assertEquals(STANDARD, text(examine, R.id.judgmentBasis_tv));
        click(examine.findViewById(R.id.rectificationPeriod_layout));
        // Confirming the deadline dialog without changing it keeps its default date and time,
        // which is sent with seconds of 00.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The department and people are posted as events, not picked: D2 as the duty department,
        // ZHANG to rectify, and WANG to review and supervise. Each post follows the click that
        // tells the screen which field it fills.
        EventBusUtils.post(new SelectDepartmentEvent("电工班", "D2"));
        click(examine.findViewById(R.id.rectificationUser_layout));
        EventBusUtils.post(new UserSingleEvent("张安全", "U0001"));
        click(examine.findViewById(R.id.reexaminationUser_layout));
        EventBusUtils.post(new UserSingleEvent("王安监", "U0009"));
        click(examine.findViewById(R.id.superviseUser_layout));
        EventBusUtils.post(new UserSingleEvent("王安监", "U0009"));
        type(examine, R.id.opinion_tv, "更换电缆");
        click(examine.findViewById(R.id.button_submit));
    }

    /** Reports a rectification done in full on RectificationTaskDetailActivity. */
    private static void rectify(RectificationTaskDetailActivity detail, String measures) throws Exception {
        ((SeekBar) detail.findViewById(R.id.rectification_seek_bar)).setProgress(100);
        assertEquals("100%", text(detail, R.id.rectification_percentage));
        type(detail, R.id.rectification_content_et, measures);
        click(detail.findViewById(R.id.submitRectification));
    }

    /** Passes or rejects (button) a rectification on HiddenReviewDetailsActivity with an opinion. */
    static RejectOpinionActivity review(HiddenReviewDetailsActivity review, int button, String opinion) throws Exception {
        // The pass and reject buttons both open RejectOpinionActivity; the opinion typed there
        // goes with the verdict, and the screen is returned for callers to check.
        click(review.findViewById(button));
        RejectOpinionActivity screen = next(review, RejectOpinionActivity.class);
        type(screen, R.id.content_et, opinion);
        click(screen.findViewById(R.id.submit_btn));
        return screen;
    }

    static final String STANDARD = "GB 50054-2011 低压配电设计规范";
    /**
     * Pattern for the times the server stamps, in the form yyyy-MM-dd HH:mm:ss.
     */
    static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    /** The steps of a danger's 执行记录 that a detail screen lists, the latest (当前) first. */
    private static List<String> steps(Activity detail) throws Exception {
        // Clicks the 执行记录 section open before reading the state label of each row.
        click(detail.findViewById(R.id.hidden_examine_record_layout));
        RecyclerView list = detail.findViewById(R.id.recyclerView_opinions);
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            steps.add(((TextView) row(list, i).findViewById(R.id.state)).getText().toString());
        }
        return steps;
    }

    /** The list's last row, which shows the danger reported here. */
    private static View reported(RecyclerView list) {
        // The reported danger is the newest, so it is expected in the last row; the assertion
        // fails if a list does not hold it there.
        View row = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals(REPORTED, ((TextView) row.findViewById(R.id.hidden_describe)).getText().toString());
        return row;
    }

    /**
     * The server's follow-ups move the danger reported here through each next list (and to
     * supervision), to the user each step is assigned to; the server stamps the report and examine
     * times, names the standard sent as an id, and logs each step in the 执行记录.
     */
    @Test
    public void aReportedDangerGoesOnThroughExamineRectifyAndReview() throws Exception {
        report();
        loginAs(server, WANG);
        HiddenExamineListActivity examines = start(HiddenExamineListActivity.class);
        // WANG, the examiner chosen in report, finds the danger pending with a report time stamped
        // by the server.
        View pending = reported(list(examines, 0));
        assertTrue(((TextView) pending.findViewById(R.id.report_time)).getText().toString().matches(TIME));
        click(pending.findViewById(R.id.hidden_examine_button));
        examine(next(examines, HiddenExamineActivity.class));
        // Confirming it also puts it on the supervision list of WANG, its chosen supervisor.
        reported(list(start(HiddenSuperviseListActivity.class), 0));

        loginAs(server, ZHANG);
        RectificationTaskActivity tasks = start(RectificationTaskActivity.class);
        click(reported(list(tasks, 0)));
        RectificationTaskDetailActivity task = next(tasks, RectificationTaskDetailActivity.class);
        // YH-004 follows the three numbered dangers of data.json.
        assertEquals("隐患编号：YH-004", text(task, R.id.hidden_number));
        assertTrue(text(task, R.id.report_time).matches(TIME));
        assertTrue(text(task, R.id.confirm_time).matches(TIME));
        // The period is shown as the confirm time, then 至, then the deadline.
        assertEquals(text(task, R.id.confirm_time) + "至" + text(task, R.id.rectification_period), text(task, R.id.start_and_endTime));
        assertEquals(STANDARD, text(task, R.id.judgments_based));
        // Steps are listed newest first: the confirmation, then the report.
        assertEquals(Arrays.asList("确定隐患", "上报"), steps(task));
        rectify(task, "已更换电缆");

        loginAs(server, WANG);
        HiddenReviewListActivity reviews = start(HiddenReviewListActivity.class);
        click(reported(list(reviews, 0)));
        // Rejected with an opinion, the task returns to ZHANG's rejected page, which is list index
        // 1.
        review(next(reviews, HiddenReviewDetailsActivity.class), R.id.reject_bt, "接头未做绝缘");

        loginAs(server, ZHANG);
        tasks = start(RectificationTaskActivity.class);
        click(tasks.findViewById(R.id.reject_btn));
        click(reported(list(tasks, 1)));
        rectify(next(tasks, RectificationTaskDetailActivity.class), "接头已做绝缘");

        loginAs(server, WANG);
        reviews = start(HiddenReviewListActivity.class);
        click(reported(list(reviews, 0)));
        HiddenReviewDetailsActivity review = next(reviews, HiddenReviewDetailsActivity.class);
        assertEquals("接头已做绝缘", text(review, R.id.review_content_et));
        // The log now holds both rectifications and the rejection between them, newest first.
        assertEquals(Arrays.asList("整改100%", "复查驳回", "整改100%", "确定隐患", "上报"), steps(review));
        review(review, R.id.adopt_bt, "整改合格");

        reviews = start(HiddenReviewListActivity.class);
        // After the pass, only the seeded YH-003 remains pending, and the new danger has moved to
        // the reviewed page at index 1.
        assertEquals(1, list(reviews, 0).getAdapter().getItemCount()); // 只剩种子里的一条
        click(reviews.findViewById(R.id.examine_yes_btn));
        reported(list(reviews, 1));
    }

    @Test
    public void examiningAPendingDangerAssignsItsRectification() throws Exception {
        loginAs(server, WANG); // who examines YH-001 of data.json
        HiddenExamineListActivity lists = start(HiddenExamineListActivity.class);
        RecyclerView pending = list(lists, 0);
        assertEquals(1, pending.getAdapter().getItemCount());
        click(row(pending, 0).findViewById(R.id.hidden_examine_button));

        HiddenExamineActivity examine = next(lists, HiddenExamineActivity.class);
        assertEquals("隐患编号：YH-001", text(examine, R.id.hidden_number));
        assertEquals("企业级", text(examine, R.id.check_source));
        examine(examine);

        JsonObject body = sent(server, "learn/doubleHiddenTroubleTask/examine");
        assertEquals("HT1", body.get("hiddenTroubleSn").getAsString());
        // Traced from examine: consequence 2 confirms the danger, grade 1 comes from popup row 1,
        // and D2 and the users come from the posted events.
        assertEquals("2", body.get("consequence").getAsString());
        assertEquals("1", body.get("hiddenTroubleGrade").getAsString());
        // The deadline keeps the dialog's default and is sent with seconds of 00.
        assertTrue(body.get("rectificationPeriod").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        assertEquals("D2", body.get("dutyDepartment").getAsString());
        assertEquals("U0001", body.get("rectificationUser").getAsString());
        assertEquals("U0009", body.get("reexaminationUser").getAsString());
        assertEquals("S1", body.get("standardId").getAsString());
        assertEquals("更换电缆", body.get("rectificationOpinions").getAsString());
        assertTrue(examine.isFinishing());

        // 已审核页：点开看审核结果
        lists = start(HiddenExamineListActivity.class);
        assertEquals(0, list(lists, 0).getAdapter().getItemCount());
        click(lists.findViewById(R.id.examine_yes_btn));
        click(row(list(lists, 1), 0));
        HiddenExamineDetailActivity detail = next(lists, HiddenExamineDetailActivity.class);
        assertEquals("隐患编号：YH-001", text(detail, R.id.hidden_number));
        assertEquals("确定隐患", text(detail, R.id.judgment_results));
        assertEquals("张安全", text(detail, R.id.rectifier_user));
    }

    @Test
    public void rectifyingATaskReportsProgressAndMeasures() throws Exception {
        // As the default user 张安全, whose only pending task is YH-002.
        RectificationTaskActivity tasks = start(RectificationTaskActivity.class);
        assertEquals("1", text(tasks, R.id.rectified_no_count));
        View task = row(list(tasks, 0), 0);
        assertEquals("待整改", ((TextView) task.findViewById(R.id.hidden_state)).getText().toString());
        click(task);

        RectificationTaskDetailActivity detail = next(tasks, RectificationTaskDetailActivity.class);
        assertEquals("待整改", text(detail, R.id.hidden_state));
        assertEquals("隐患编号：YH-002", text(detail, R.id.hidden_number));
        assertEquals("一般隐患", text(detail, R.id.hidden_level));
        assertEquals("限期整改", text(detail, R.id.rectification_opinions));
        rectify(detail, "已更换电缆");

        JsonObject body = sent(server, "learn/doubleHiddenTroubleRectificationRecord/rectification");
        assertEquals("HT2", body.get("hiddenTroubleSn").getAsString());
        // No photos were attached, so files is sent as an empty array.
        assertEquals(100, body.get("progress").getAsInt());
        assertEquals("已更换电缆", body.get("controlMeasures").getAsString());
        assertEquals(0, body.getAsJsonArray("files").size());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void reviewingARectificationRejectsItWithAnOpinion() throws Exception {
        loginAs(server, WANG); // who reviews YH-003 of data.json
        HiddenReviewListActivity lists = start(HiddenReviewListActivity.class);
        RecyclerView pending = list(lists, 0);
        assertEquals(1, pending.getAdapter().getItemCount());
        click(row(pending, 0));

        HiddenReviewDetailsActivity review = next(lists, HiddenReviewDetailsActivity.class);
        assertEquals("已重新接地", text(review, R.id.review_content_et));
        assertEquals("100%", text(review, R.id.progress_tv));
        RejectOpinionActivity opinion = review(review, R.id.reject_bt, "接头未做绝缘");
        assertEquals("驳回意见", text(opinion, R.id.title));

        JsonObject body = sent(server, "learn/doubleHiddenTroubleReviewRecord/review");
        assertEquals("HT3", body.get("hiddenTroubleSn").getAsString());
        // The reject button sends state 2 together with the typed opinion.
        assertEquals(2, body.get("state").getAsInt());
        assertEquals("接头未做绝缘", body.get("opinion").getAsString());
        assertTrue(opinion.isFinishing());
        // The send finishes both the opinion screen and the review detail behind it.
        assertTrue(review.isFinishing());
    }

    /** Paged on to page 2, then back from another screen, the pending list starts again from page 1. */
    @Test
    public void theSuperviseListComesBackFromItsFirstPage() throws Exception {
        // Adds 24 records, HS10 to HS33, for WANG; with the seeded YH-002 that makes 25, so page 1
        // holds 20 and page 2 adds 5.
        for (int i = 10; i < 34; i++) {
            server.putJson("learn/doubleHiddenTroubleSuperviseRecord", "{\"sn\":\"HS" + i + "\",\"hiddenTroubleSn\":\"HS" + i
                    + "\",\"hiddenTroubleNumber\":\"YH-" + i + "\",\"superviseUser\":\"U0009\",\"state\":1}");
        }
        loginAs(server, WANG);
        // Built with a controller instead of start so the test can drive the lifecycle below; idle
        // lets the first load arrive.
        ActivityController<HiddenSuperviseListActivity> screen = Robolectric.buildActivity(HiddenSuperviseListActivity.class).setup();
        idle(1000);
        HiddenSuperviseListAdapter pending = (HiddenSuperviseListAdapter) list(screen.get(), 0).getAdapter();
        assertEquals(20, pending.getDataSize());
        // The XRefreshView listener is private, so it is read by reflection and onLoadMore is
        // called on it directly.
        XRefreshView refresh = screen.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.phase_shift_XRefreshView);
        Field listener = XRefreshView.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((XRefreshView.XRefreshViewListener) listener.get(refresh)).onLoadMore(false);
        idle(1500);
        assertEquals(25, pending.getDataSize());

        // Stopping and restarting the activity reloads the same adapter from page 1, so it holds
        // 20 items again, not 25.
        screen.pause().stop().restart().start().resume();
        idle(1000);
        assertEquals(20, pending.getDataSize());
    }

    @Test
    public void supervisingADangerSeesItsRecordsAndSendsAnOpinion() throws Exception {
        loginAs(server, WANG); // who supervises YH-002 of data.json
        HiddenSuperviseListActivity lists = start(HiddenSuperviseListActivity.class);
        View pending = row(list(lists, 0), 0);
        // The pending row names 张安全, the rectifier of YH-002.
        assertEquals("张安全", ((TextView) pending.findViewById(R.id.user_name)).getText().toString());
        click(pending);

        HiddenSuperviseReportActivity report = next(lists, HiddenSuperviseReportActivity.class);
        assertEquals("王安监", text(report, R.id.supervisor_user));
        // Opening the examine-result section lists the examine record with its opinion 限期整改.
        click(report.findViewById(R.id.hidden_examine_result_layout));
        View record = row(report.findViewById(R.id.recyclerView_record), 0);
        assertEquals("限期整改", ((TextView) record.findViewById(R.id.content_et)).getText().toString());
        click(report.findViewById(R.id.hidden_examine_record_layout));
        type(report, R.id.my_supervise_report_et, "尽快完成");
        click(report.findViewById(R.id.button_submit));
        JsonObject body = sent(server, "learn/doubleHiddenTroubleSuperviseRecord/supervise");
        assertEquals("HT2", body.get("hiddenTroubleSn").getAsString());
        assertEquals("尽快完成", body.get("opinion").getAsString());
        assertTrue(report.isFinishing());

        // After the send, the danger appears on the 已督办 page at index 1, and its detail lists the
        // single opinion.
        lists = start(HiddenSuperviseListActivity.class);
        click(lists.findViewById(R.id.examine_yes_btn));
        click(row(list(lists, 1), 0));
        HiddenSuperviseDetailsActivity detail = next(lists, HiddenSuperviseDetailsActivity.class);
        assertEquals("已督办", text(detail, R.id.hidden_state));
        assertEquals("王安监", text(detail, R.id.supervisor_user));
        click(detail.findViewById(R.id.hidden_examine_record_layout));
        RecyclerView opinions = detail.findViewById(R.id.recyclerView_opinions);
        assertEquals(1, opinions.getAdapter().getItemCount());
        View opinion = row(opinions, 0);
        assertEquals("尽快完成", ((TextView) opinion.findViewById(R.id.content_et)).getText().toString());
        // stamped by the server: who sent it and when (today), not the danger's report time
        assertEquals("王安监", ((TextView) opinion.findViewById(R.id.user_name)).getText().toString());
        // The time must begin with today's ISO date followed by a space.
        assertTrue(((TextView) opinion.findViewById(R.id.file_time)).getText().toString().startsWith(LocalDate.now() + " "));
    }

    /** Scrolled through, a pending danger without a place shows none, not the place of a danger above it. */
    @Test
    public void aPendingDangerWithoutAPlaceShowsNoneWhenScrolledTo() throws Exception {
        // Adds 11 tasks, HT10 to HT20, for WANG; all of them except HT20 have a place, and HT20
        // lands last at position 11, after the seeded YH-001 at position 0.
        for (int i = 10; i <= 20; i++) {
            server.putJson("learn/doubleHiddenTroubleTask", "{\"sn\":\"HT" + i + "\",\"hiddenTroubleSn\":\"HT" + i + "\",\"hiddenTroubleNumber\":\"YH-0" + i
                    + "\",\"hiddenTroubleLocationName\":\"" + (i < 20 ? i + "号仓库" : "") + "\",\"examineUser\":\"U0009\",\"state\":1}");
        }
        loginAs(server, WANG);
        RecyclerView pending = list(start(HiddenExamineListActivity.class), 0);
        // Lays the list out only 600 tall so that scrolling to the end rebinds recycled holders; a
        // holder last bound to a row with a place must show none for YH-020.
        pending.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pending.layout(0, 0, 1080, 600);
        pending.scrollBy(0, 100000);
        View last = pending.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("隐患编号：YH-020", ((TextView) last.findViewById(R.id.hidden_number)).getText().toString());
        assertEquals("", ((TextView) last.findViewById(R.id.hidden_location)).getText().toString());
    }

    /** The date range picked for the 待审核 list shows again, both ends, when its picker reopens. */
    @Test
    public void theExamineListsPickedDatesShowAgainInThePicker() throws Exception {
        loginAs(server, WANG);
        HiddenExamineListActivity lists = start(HiddenExamineListActivity.class);
        View calendar = lists.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.CalendarText_btn);
        click(calendar);
        // The picker dialog's six wheels, in layout order, take the start and the end of the
        // range, three values each.
        List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        int[] picked = {2024, 3, 1, 2024, 3, 15};
        for (int i = 0; i < 6; i++) {
            wheels.get(i).setValue(picked[i]);
        }
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming reloads the list, and the latest list request carries both ends as yyyy-MM-dd
        // strings.
        List<StandInServer.Request> asked = server.requests("learn/doubleHiddenTroubleTask/list");
        JsonObject range = asked.get(asked.size() - 1).params;
        assertEquals("2024-03-01", range.get("startingDateTime").getAsString());
        assertEquals("2024-03-15", range.get("endingDateTime").getAsString());

        // Reopening the picker must restore all six wheels to the values picked before.
        click(calendar);
        wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        for (int i = 0; i < 6; i++) {
            assertEquals(picked[i], wheels.get(i).getValue());
        }
    }

    /** The number wheels under a view, in layout order. */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        // A depth-first walk that collects each NumberPicker without descending into it, so the
        // wheels come out in layout order.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
