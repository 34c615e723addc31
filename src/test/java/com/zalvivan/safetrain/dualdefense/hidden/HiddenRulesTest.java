/*
 * Checks the rules the hidden-danger screens enforce before sending, along with their less common
 * branches: examine without a level, a not-a-danger verdict, the same person as rectifier and
 * reviewer, an empty dynamic check, a new danger without an examiner, and rejected or rectified
 * rectification tasks. Each test starts from a fresh server and login and drives the activities
 * through the DualDefenseUi helpers. It then reads the toast, the requests the server recorded, or
 * the views of the next activity opened. Several tests switch the login to WANG or ZHANG so the
 * lists show the data.json tasks assigned to that user, and one reuses HiddenWorkflowTest.review
 * to send a rectification back first.
 */
package com.zalvivan.safetrain.dualdefense.hidden;

import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.WANG;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.click;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.loginAs;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.next;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.open;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.row;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.text;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.toast;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.type;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.withText;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.ZHANG;
import static com.zalvivan.safetrain.dualdefense.hidden.HiddenWorkflowTest.review;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.list;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.sent;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.dualdefense.DualDefenseUi;
import com.zalvivan.safetrain.dualdefense.common.event.UserSingleEvent;
import com.zalvivan.safetrain.dualdefense.hidden.examine.HiddenExamineActivity;
import com.zalvivan.safetrain.dualdefense.hidden.examine.HiddenExamineDetailActivity;
import com.zalvivan.safetrain.dualdefense.hidden.examine.HiddenExamineListActivity;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.RectificationTaskActivity;
import com.zalvivan.safetrain.dualdefense.hidden.review.HiddenReviewDetailsActivity;
import com.zalvivan.safetrain.dualdefense.hidden.review.HiddenReviewListActivity;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.RectificationTaskDetailActivity;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.AddDynamicCheckActivity;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.DynamicCheckActivity;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.event.UpdateHiddenTroubleViewEvent;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.model.DynamicCheckModel;
import com.zalvivan.safetrain.utils.EventBusUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The rules the hidden-danger screens check before they send, and their other branches.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenRulesTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        DualDefenseUi.reset();
    }

    /**
     * Opens the examine screen for HT1 of data.json; the examine tests rely on this sn coming back
     * as hiddenTroubleSn.
     */
    private static HiddenExamineActivity examine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HiddenExamineActivity.class);
        intent.putExtra("hidden_sn", "HT1");
        return open(HiddenExamineActivity.class, intent);
    }

    @Test
    public void examineAsksForTheLevelButNotADangerSendsOnlyTheVerdict() throws Exception {
        HiddenExamineActivity examine = examine();
        // With neither radio button checked, submit only shows a toast, and the empty request list
        // shows that nothing reached the examine endpoint.
        click(examine.findViewById(R.id.button_submit));
        assertEquals("请选择隐患等级!", toast());
        assertTrue(server.requests("learn/doubleHiddenTroubleTask/examine").isEmpty());

        ((RadioButton) examine.findViewById(R.id.no_ck)).setChecked(true);
        assertFalse(((RadioButton) examine.findViewById(R.id.yes_ck)).isChecked());
        assertEquals(View.GONE, examine.findViewById(R.id.all_layout).getVisibility());
        click(examine.findViewById(R.id.button_submit));
        JsonObject body = sent(server, "learn/doubleHiddenTroubleTask/examine");
        // Exactly two fields are sent; consequence 1 is the not-a-danger verdict, whereas a
        // confirmed danger sends 2 in HiddenWorkflowTest.
        assertEquals(2, body.size());
        assertEquals("HT1", body.get("hiddenTroubleSn").getAsString());
        assertEquals("1", body.get("consequence").getAsString());

        // its examiner finds it under 已审核, with the verdict the server kept
        loginAs(server, WANG);
        HiddenExamineListActivity lists = start(HiddenExamineListActivity.class);
        assertEquals(0, list(lists, 0).getAdapter().getItemCount());
        click(lists.findViewById(R.id.examine_yes_btn));
        click(row(list(lists, 1), 0));
        HiddenExamineDetailActivity detail = next(lists, HiddenExamineDetailActivity.class);
        assertEquals("隐患编号：YH-001", text(detail, R.id.hidden_number));
        assertEquals("不是隐患", text(detail, R.id.judgment_results));
    }

    @Test
    public void rectifierAndReviewerMustBeDifferentPeople() throws Exception {
        HiddenExamineActivity examine = examine();
        // Each layout click chooses which field the next UserSingleEvent fills; posting the event
        // directly takes the place of a pick in the user picker.
        click(examine.findViewById(R.id.rectificationUser_layout));
        EventBusUtils.post(new UserSingleEvent("王安监", "U0009"));
        click(examine.findViewById(R.id.reexaminationUser_layout));
        // Posting the same person for reviewer is refused with a toast, which leaves
        // reexaminationUser_tv empty while the rectifier stays set.
        EventBusUtils.post(new UserSingleEvent("王安监", "U0009"));
        assertEquals("整改人与复查人不能为同一人!", toast());
        assertEquals("王安监", text(examine, R.id.rectificationUser_tv));
        assertEquals("", text(examine, R.id.reexaminationUser_tv));
    }

    /**
     * Builds a danger entry with its examiner already set; only the description varies, so the
     * rows can be told apart.
     */
    private static DynamicCheckModel danger(String describe) {
        DynamicCheckModel model = new DynamicCheckModel();
        model.setExamineUserName("李审核");
        model.setExamineUser("U0002");
        model.setSituationDescription("现状");
        model.setHiddenTroubleDescribe(describe);
        return model;
    }

    @Test
    public void dynamicCheckNeedsAnEntryAndItsSwipeMenuEditsAndDeletes() throws Exception {
        DynamicCheckActivity check = start(DynamicCheckActivity.class);
        // With no entries, submit only shows the 请添加隐患! toast.
        click(check.findViewById(R.id.submit_btn));
        assertEquals("请添加隐患!", toast());

        // Each posted event adds a row, and the rows keep posting order: deleting row 0 below
        // leaves 第二条 at position 0.
        EventBusUtils.post(new UpdateHiddenTroubleViewEvent(danger("第一条"), false));
        EventBusUtils.post(new UpdateHiddenTroubleViewEvent(danger("第二条"), false));
        RecyclerView list = check.findViewById(R.id.check_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // 删除 and 编辑 are found by their text within the row's swipe menu.
        click(withText(row(list, 0), "删除"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("第二条", ((TextView) row(list, 0).findViewById(R.id.hidden_description)).getText().toString());

        // 编辑 opens AddDynamicCheckActivity filled from the row; after complete, that same row is
        // replaced, so the count stays 1 and shows the new text.
        click(withText(row(list, 0), "编辑"));
        AddDynamicCheckActivity edit = next(check, AddDynamicCheckActivity.class);
        assertEquals("第二条", text(edit, R.id.hidden_content_et));
        type(edit, R.id.hidden_content_et, "改过的");
        click(edit.findViewById(R.id.complete));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("改过的", ((TextView) row(list, 0).findViewById(R.id.hidden_description)).getText().toString());
    }

    @Test
    public void aNewDangerNeedsItsExaminerFirst() throws Exception {
        // Both texts are filled so that the examiner is the only thing missing; the screen shows a
        // toast and stays open.
        AddDynamicCheckActivity add = start(AddDynamicCheckActivity.class);
        type(add, R.id.present_content_et, "现状");
        type(add, R.id.hidden_content_et, "描述");
        click(add.findViewById(R.id.complete));
        assertEquals("请选择隐患审核人!", toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aRejectedTaskOpensForAnotherReportAndNeedsItsContent() throws Exception {
        loginAs(server, WANG); // who reviews YH-003 of data.json: sends its rectification back
        HiddenReviewListActivity reviews = start(HiddenReviewListActivity.class);
        click(row(list(reviews, 0), 0));
        // Rejecting YH-003 puts it back on ZHANG's task screen with the state 被驳回.
        review(next(reviews, HiddenReviewDetailsActivity.class), R.id.reject_bt, "接地电阻不合格");

        loginAs(server, ZHANG);
        RectificationTaskActivity tasks = start(RectificationTaskActivity.class);
        // reject_btn switches to the rejected page, which is list index 1.
        click(tasks.findViewById(R.id.reject_btn));
        View task = row(list(tasks, 1), 0);
        assertEquals("被驳回", ((TextView) task.findViewById(R.id.hidden_state)).getText().toString());
        click(task);

        RectificationTaskDetailActivity detail = next(tasks, RectificationTaskDetailActivity.class);
        assertEquals("被驳回", text(detail, R.id.hidden_state));
        // Submitting with no rectification content shows a toast, and nothing is sent to the
        // rectification endpoint.
        click(detail.findViewById(R.id.submitRectification));
        assertEquals("请填写整改内容", toast());
        assertTrue(server.requests("learn/doubleHiddenTroubleRectificationRecord/rectification").isEmpty());
    }

    @Test
    public void aRectifiedTaskOpensReadOnlyOnItsRecords() throws Exception {
        // Still logged in as the default user; rectified_yes_btn shows the rectified page, which
        // is list index 2.
        RectificationTaskActivity tasks = start(RectificationTaskActivity.class);
        click(tasks.findViewById(R.id.rectified_yes_btn));
        click(row(list(tasks, 2), 0));
        RectificationTaskDetailActivity detail = next(tasks, RectificationTaskDetailActivity.class);
        assertEquals("整改详情", text(detail, R.id.title));
        assertEquals("已整改", text(detail, R.id.hidden_state));
        // The rectified task opens as 整改详情 with the report layout gone, so no further
        // rectification can be entered from it.
        assertEquals(View.GONE, detail.findViewById(R.id.rectification_report_layout).getVisibility());
        assertEquals("隐患编号：YH-003", text(detail, R.id.hidden_number)); // 张安全's, as data.json has it
        // Opening the detail requests HT3's records from the implement endpoint.
        assertEquals("HT3", sent(server, "learn/doubleHiddenTroubleRectificationRecord/implement").get("sn").getAsString());
    }
}
