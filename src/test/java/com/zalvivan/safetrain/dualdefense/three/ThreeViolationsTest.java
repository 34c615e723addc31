/*
 * Drives the three-violations screens under Robolectric against the test server, which is started
 * and logged into before each test. Each test opens a screen with start, follows launched screens
 * with next, and reads or fills views through the static DualDefenseUi helpers. Server data
 * persists across a loginAs within one test, so a violation reported by one user shows up in the
 * examine list of the user logged in afterwards. The examining tests log in as WANG, the
 * investigator of the seeded violations, and then check the JSON bodies posted to the examine
 * endpoint.
 */
package com.zalvivan.safetrain.dualdefense.three;

import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.click;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.next;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.row;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.text;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.toast;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.type;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.withText;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.WANG;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.list;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.loginAs;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.popup;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.sent;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.dualdefense.DualDefenseUi;
import com.zalvivan.safetrain.dualdefense.common.SelectUnitActivity;
import com.zalvivan.safetrain.dualdefense.common.SelectUserActivity;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * 反三违: the home page's two entries, reporting a violation, examining one, seeing one.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeViolationsTest {

    /**
     * Assigned in setUp; tests read its recorded requests and pass it to loginAs and sent.
     */
    private StandInServer server;

    /**
     * Order matters: the server is started before login, and DualDefenseUi.reset runs only after
     * both.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        DualDefenseUi.reset();
    }

    /** The logged-in user gets the hidden-examine permission the examine entry needs. */
    private static void allowExamine() {
        // Round-trips the stored UserInfo through JSON and saves it back, so later screens read
        // the grant from storage.
        UserInfo info = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
        // Prepends a hidden_examine entry by text replacement; this only works when the serialized
        // form contains the exact text "resourceList":[, and otherwise the JSON is saved back
        // unchanged.
        String json = GsonUtils.getInstance().toJson(info)
                .replace("\"resourceList\":[", "\"resourceList\":[{\"permissionKey\":\"hidden_examine\"},");
        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(GsonUtils.getInstance().fromJson(json, UserInfo.class));
    }

    @Test
    public void homeShowsTheExamineEntryOnlyWithThePermission() throws Exception {
        ThreeViolationsHomeActivity home = start(ThreeViolationsHomeActivity.class);
        // The default logged-in user lacks the permission, so the examine entry is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.btn_examine).getVisibility());

        allowExamine();
        // A new instance is started after the grant, and the visibility check reads from that
        // instance.
        home = start(ThreeViolationsHomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_examine).getVisibility());
        click(home.findViewById(R.id.btn_examine));
        // next checks that the click launched the given activity class.
        next(home, ThreeViolationsExamineListActivity.class);
        // The report entry needs no permission and opens the add screen.
        click(home.findViewById(R.id.btn_report));
        next(home, ThreeViolationsAddedActivity.class);
    }

    /** Picks a department in the tree that `from` opened. */
    private static void pickUnit(ThreeViolationsAddedActivity from, int button, String name) throws Exception {
        // The choice made in the tree comes back to `from`, as the later text assertions on the
        // add screen show.
        click(from.findViewById(button));
        SelectUnitActivity units = next(from, SelectUnitActivity.class);
        // Matches the row by its text, not by its position.
        click(withText(units.findViewById(R.id.recyclerview), name));
    }

    /**
     * Picks a person by list position in the user list that the button opens; the user assertions
     * in the report test show which name comes back.
     */
    private static void pickUser(ThreeViolationsAddedActivity from, int button, int position) throws Exception {
        click(from.findViewById(button));
        SelectUserActivity users = next(from, SelectUserActivity.class);
        click(row(users.findViewById(R.id.recyclerView), position));
    }

    /**
     * Reads a TextView inside a list row; the cast fails if id names a view of another type.
     */
    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The server numbers a reported violation and names its units and people; its investigator examines it. */
    @Test
    public void aReportedViolationReachesItsInvestigatorWithItsNumberAndNames() throws Exception {
        ThreeViolationsAddedActivity add = start(ThreeViolationsAddedActivity.class);

        // The violating user can't be picked until a violating unit is, and the refusal is shown
        // only as a toast.
        click(add.findViewById(R.id.violations_user_btn));
        assertEquals("请选择违章单位", toast());
        click(add.findViewById(R.id.violations_time_btn));
        // Confirms the time dialog without changing its preset value.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        pickUnit(add, R.id.violations_unit_btn, "电工班");
        assertEquals("电工班", text(add, R.id.violations_unit_tv));
        // Position 0 is the first person listed for the unit just picked.
        pickUser(add, R.id.violations_user_btn, 0);
        assertEquals("周违章", text(add, R.id.violations_user_tv));
        type(add, R.id.violations_content_et, "库房内吸烟");
        type(add, R.id.hot_risk_position_et, "三号库房");
        pickUnit(add, R.id.investigate_unit_btn, "安全管理部");
        // Position 1 here is the second person in the investigating unit's list.
        pickUser(add, R.id.investigate_user_btn, 1);
        assertEquals("王安监", text(add, R.id.investigate_user));
        click(add.findViewById(R.id.report_bt));
        // The first department-user lookup, made while picking the violating user, is keyed by
        // departmentSn D2.
        assertEquals("D2", server.requests("basics/departments/departmentbyuser").get(0).params.get("departmentSn").getAsString());
        // A successful report closes the add screen.
        assertTrue(add.isFinishing());
        // 张安全 investigates none
        assertEquals(0, list(start(ThreeViolationsExamineListActivity.class), 0).getAdapter().getItemCount());

        // WANG is the investigator picked above, so the new report reaches this user's pending
        // list.
        loginAs(server, WANG);
        ThreeViolationsExamineListActivity lists = start(ThreeViolationsExamineListActivity.class);
        RecyclerView pending = list(lists, 0);
        assertEquals(2, pending.getAdapter().getItemCount()); // SW-007 of data.json, and this one
        // The new report comes after the seeded one, and the server numbers it SW-008, one past
        // SW-007.
        View reported = row(pending, 1);
        assertEquals("SW-008", shown(reported, R.id.violation_number));
        assertEquals("电工班", shown(reported, R.id.violation_unit));
        assertEquals("周违章", shown(reported, R.id.violation_user));
        assertEquals("库房内吸烟", shown(reported, R.id.violation_type));
        click(reported.findViewById(R.id.examine_layout));
        ThreeViolationsExamineActivity examine = next(lists, ThreeViolationsExamineActivity.class);
        // The examine screen prefixes the number with its label.
        assertEquals("三违编号：SW-008", text(examine, R.id.three_violation_number));
        assertEquals("三号库房", text(examine, R.id.violation_address));
        assertEquals("安全管理部", text(examine, R.id.check_unit));
        assertEquals("王安监", text(examine, R.id.check_name));
    }

    @Test
    public void examiningAViolationSendsClassLevelAndHandling() throws Exception {
        loginAs(server, WANG); // who investigates the violations of data.json
        ThreeViolationsExamineListActivity lists = start(ThreeViolationsExamineListActivity.class);
        RecyclerView pending = list(lists, 0);
        // Before anything is examined, only the seeded SW-007 is pending.
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals("未系安全带登高", ((TextView) row(pending, 0).findViewById(R.id.violation_type)).getText().toString());
        click(row(pending, 0).findViewById(R.id.examine_layout));

        ThreeViolationsExamineActivity examine = next(lists, ThreeViolationsExamineActivity.class);
        assertEquals("三违编号：SW-007", text(examine, R.id.three_violation_number));
        click(examine.findViewById(R.id.hot_work_level_layout));
        // Row 1 of this popup is what sends violationClassify "1" below.
        click(row(popup(examine).getContentView().findViewById(R.id.riskList), 1));
        click(examine.findViewById(R.id.level_layout));
        // Row 2 of the level popup shows 严重三违 and sends threeViolationsLevel "2".
        click(row(popup(examine).getContentView().findViewById(R.id.riskList), 2));
        assertEquals("严重三违", text(examine, R.id.level_tv));
        type(examine, R.id.violations_measures_et, "停工整顿");
        click(examine.findViewById(R.id.examine_bt));
        // Submitting without a handling measure is refused with a toast, and nothing is sent yet.
        assertEquals("请选择处理方式", toast());
        ((CheckBox) examine.findViewById(R.id.education_ck)).setChecked(true);
        type(examine, R.id.violations_money_et, "50");
        click(examine.findViewById(R.id.examine_bt));

        // The body for id 7, the seeded SW-007: state "2" comes from the yes verdict here, while
        // the no verdict in the next test sends "3"; education checked plus an amount of 50 yields
        // handleMeasure "1,2".
        JsonObject body = sent(server, "learn/doubleThreeViolation/examine");
        assertEquals("7", body.get("id").getAsString());
        assertEquals("2", body.get("state").getAsString());
        assertEquals("1", body.get("violationClassify").getAsString());
        assertEquals("2", body.get("threeViolationsLevel").getAsString());
        assertEquals("1,2", body.get("handleMeasure").getAsString());
        assertEquals("50", body.get("penaltyAmount").getAsString());
        assertTrue(examine.isFinishing());
    }

    @Test
    public void notAViolationSendsOnlyItsVerdict() throws Exception {
        loginAs(server, WANG); // who investigates the violations of data.json
        ThreeViolationsExamineListActivity lists = start(ThreeViolationsExamineListActivity.class);
        click(row(list(lists, 0), 0).findViewById(R.id.examine_layout));
        ThreeViolationsExamineActivity examine = next(lists, ThreeViolationsExamineActivity.class);
        ((RadioButton) examine.findViewById(R.id.no_ck)).setChecked(true);
        // Choosing "not a violation" hides the classification, level and handling fields.
        assertEquals(View.GONE, examine.findViewById(R.id.examine_hide_layout).getVisibility());
        click(examine.findViewById(R.id.examine_bt));
        JsonObject body = sent(server, "learn/doubleThreeViolation/examine");
        // The body then holds just two fields, state among them.
        assertEquals(2, body.size());
        assertEquals("3", body.get("state").getAsString());

        // examined, it is under 已审核 with the "not a violation" stamp, and its detail opens
        lists = start(ThreeViolationsExamineListActivity.class);
        // Once examined, the violation leaves the pending list.
        assertEquals(0, list(lists, 0).getAdapter().getItemCount());
        click(lists.findViewById(R.id.examine_yes_btn));
        RecyclerView examined = list(lists, 1);
        // The examined tab, list index 1, now holds the previously examined seeded violation plus
        // this one, and this one comes first.
        assertEquals(2, examined.getAdapter().getItemCount());
        View rejected = row(examined, 0);
        assertEquals("SW-007", shown(rejected, R.id.violation_number));
        // This stamp marks the "not a violation" verdict.
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.state_image_two).getVisibility());
        click(rejected);
        ThreeViolationsDetailsActivity detail = next(lists, ThreeViolationsDetailsActivity.class);
        assertEquals("SW-007", text(detail, R.id.violation_number));
        assertEquals("未系安全带登高", text(detail, R.id.violation_content));
        // The result section stays hidden for a "not a violation" verdict, unlike the examined
        // case in the next test.
        assertEquals(View.GONE, detail.findViewById(R.id.result_layout).getVisibility());
    }

    @Test
    public void anExaminedViolationShowsItsResult() throws Exception {
        loginAs(server, WANG); // who investigates the violations of data.json
        ThreeViolationsExamineListActivity lists = start(ThreeViolationsExamineListActivity.class);
        click(lists.findViewById(R.id.examine_yes_btn));
        RecyclerView examined = list(lists, 1);
        // Only the seeded SW-006 has been examined so far.
        assertEquals(1, examined.getAdapter().getItemCount());
        click(row(examined, 0));

        ThreeViolationsDetailsActivity detail = next(lists, ThreeViolationsDetailsActivity.class);
        assertEquals("SW-006", text(detail, R.id.violation_number));
        assertEquals("违章作业", text(detail, R.id.violation_type));
        assertEquals("严重三违", text(detail, R.id.violation_level));
        // The handling measures are joined with 、, and the fine is written with its amount, here
        // 100.
        assertEquals("教育、罚款100元、停工", text(detail, R.id.violation_includePenalty));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.result_layout).getVisibility());
    }
}
