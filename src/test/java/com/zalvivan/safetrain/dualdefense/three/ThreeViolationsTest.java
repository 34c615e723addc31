package com.zalvivan.safetrain.dualdefense.three;

import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.click;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.next;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.row;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.text;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.toast;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.type;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.withText;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.list;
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

import com.google.gson.JsonArray;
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

    static final String DEPARTMENTS = "[{\"departmentSn\":\"D1\",\"departmentName\":\"安全管理部\",\"unitSn\":\"UNIT01\"},"
            + "{\"departmentSn\":\"D2\",\"departmentName\":\"电工班\",\"parentSn\":\"D1\",\"unitSn\":\"UNIT01\"}]";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        DualDefenseUi.reset();
    }

    /** The logged-in user gets the hidden-examine permission the examine entry needs. */
    private static void allowExamine() {
        UserInfo info = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
        String json = GsonUtils.getInstance().toJson(info)
                .replace("\"resourceList\":[", "\"resourceList\":[{\"permissionKey\":\"hidden_examine\"},");
        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(GsonUtils.getInstance().fromJson(json, UserInfo.class));
    }

    @Test
    public void homeShowsTheExamineEntryOnlyWithThePermission() throws Exception {
        ThreeViolationsHomeActivity home = start(ThreeViolationsHomeActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.btn_examine).getVisibility());

        allowExamine();
        home = start(ThreeViolationsHomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_examine).getVisibility());
        click(home.findViewById(R.id.btn_examine));
        next(home, ThreeViolationsExamineListActivity.class);
        click(home.findViewById(R.id.btn_report));
        next(home, ThreeViolationsAddedActivity.class);
    }

    /** Picks a department in the tree that `from` opened. */
    private static void pickUnit(ThreeViolationsAddedActivity from, int button, String name) throws Exception {
        click(from.findViewById(button));
        SelectUnitActivity units = next(from, SelectUnitActivity.class);
        click(withText(units.findViewById(R.id.recyclerview), name));
    }

    private static void pickUser(ThreeViolationsAddedActivity from, int button) throws Exception {
        click(from.findViewById(button));
        SelectUserActivity users = next(from, SelectUserActivity.class);
        click(row(users.findViewById(R.id.recyclerView), 0));
    }

    @Test
    public void reportingAViolationSendsItsDateUnitsPeopleAndDescription() throws Exception {
        server.clear("basics/departments/presentdepartment").putJson("basics/departments/presentdepartment", DEPARTMENTS);
        server.clear("basics/departments/departmentbyuser").putJson("basics/departments/departmentbyuser", "[{\"userName\":\"周违章\",\"userSn\":\"U0005\",\"departmentSn\":\"D2\"},"
                + "{\"userName\":\"钱查处\",\"userSn\":\"U0006\",\"departmentSn\":\"D1\"}]");
        ThreeViolationsAddedActivity add = start(ThreeViolationsAddedActivity.class);

        click(add.findViewById(R.id.violations_user_btn));
        assertEquals("请选择违章单位", toast());
        click(add.findViewById(R.id.violations_time_btn));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        pickUnit(add, R.id.violations_unit_btn, "电工班");
        assertEquals("电工班", text(add, R.id.violations_unit_tv));
        pickUser(add, R.id.violations_user_btn);
        assertEquals("周违章", text(add, R.id.violations_user_tv));
        type(add, R.id.violations_content_et, "未系安全带登高");
        pickUnit(add, R.id.investigate_unit_btn, "安全管理部");
        pickUser(add, R.id.investigate_user_btn);
        assertEquals("钱查处", text(add, R.id.investigate_user));
        click(add.findViewById(R.id.report_bt));

        assertEquals("D2", server.requests("basics/departments/departmentbyuser").get(0).params.get("departmentSn").getAsString());
        JsonArray violations = server.collection("learn/doubleThreeViolation");
        JsonObject saved = violations.get(violations.size() - 1).getAsJsonObject();
        assertEquals(1, saved.get("state").getAsInt()); // 上报后待审核
        assertTrue(saved.get("violationDate").getAsString().matches("\\d{4}-\\d\\d-\\d\\d"));
        assertEquals("D2", saved.get("violationUnit").getAsString());
        assertEquals("U0005", saved.get("violationUser").getAsString());
        assertEquals("D1", saved.get("investigateUnit").getAsString());
        assertEquals("U0006", saved.get("investigateUser").getAsString());
        assertEquals("未系安全带登高", saved.get("description").getAsString());
        assertTrue(add.isFinishing());
    }

    private static final String VIOLATIONS = "[{\"id\":7,\"number\":\"SW-007\",\"state\":1,\"violationUserName\":\"周违章\","
            + "\"description\":\"未系安全带登高\"},{\"id\":6,\"number\":\"SW-006\",\"state\":2,\"violationClassify\":\"1\","
            + "\"threeViolationsLevel\":\"2\",\"handleMeasure\":\"1,2,3\",\"penaltyAmount\":\"100\",\"rectificationMeasures\":\"停工整顿\"}]";

    @Test
    public void examiningAViolationSendsClassLevelAndHandling() throws Exception {
        server.clear("learn/doubleThreeViolation").putJson("learn/doubleThreeViolation", VIOLATIONS);
        ThreeViolationsExamineListActivity lists = start(ThreeViolationsExamineListActivity.class);
        RecyclerView pending = list(lists, 0);
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals("未系安全带登高", ((TextView) row(pending, 0).findViewById(R.id.violation_type)).getText().toString());
        click(row(pending, 0).findViewById(R.id.examine_layout));

        ThreeViolationsExamineActivity examine = next(lists, ThreeViolationsExamineActivity.class);
        assertEquals("三违编号：SW-007", text(examine, R.id.three_violation_number));
        click(examine.findViewById(R.id.hot_work_level_layout));
        click(row(popup(examine).getContentView().findViewById(R.id.riskList), 1));
        click(examine.findViewById(R.id.level_layout));
        click(row(popup(examine).getContentView().findViewById(R.id.riskList), 2));
        assertEquals("严重三违", text(examine, R.id.level_tv));
        type(examine, R.id.violations_measures_et, "停工整顿");
        click(examine.findViewById(R.id.examine_bt));
        assertEquals("请选择处理方式", toast());
        ((CheckBox) examine.findViewById(R.id.education_ck)).setChecked(true);
        type(examine, R.id.violations_money_et, "50");
        click(examine.findViewById(R.id.examine_bt));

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
        server.clear("learn/doubleThreeViolation").putJson("learn/doubleThreeViolation", VIOLATIONS);
        ThreeViolationsExamineListActivity lists = start(ThreeViolationsExamineListActivity.class);
        click(row(list(lists, 0), 0).findViewById(R.id.examine_layout));
        ThreeViolationsExamineActivity examine = next(lists, ThreeViolationsExamineActivity.class);
        ((RadioButton) examine.findViewById(R.id.no_ck)).setChecked(true);
        assertEquals(View.GONE, examine.findViewById(R.id.examine_hide_layout).getVisibility());
        click(examine.findViewById(R.id.examine_bt));
        JsonObject body = sent(server, "learn/doubleThreeViolation/examine");
        assertEquals(2, body.size());
        assertEquals("3", body.get("state").getAsString());
    }

    @Test
    public void anExaminedViolationShowsItsResult() throws Exception {
        server.clear("learn/doubleThreeViolation").putJson("learn/doubleThreeViolation", VIOLATIONS);
        ThreeViolationsExamineListActivity lists = start(ThreeViolationsExamineListActivity.class);
        click(lists.findViewById(R.id.examine_yes_btn));
        RecyclerView examined = list(lists, 1);
        assertEquals(1, examined.getAdapter().getItemCount());
        click(row(examined, 0));

        ThreeViolationsDetailsActivity detail = next(lists, ThreeViolationsDetailsActivity.class);
        assertEquals("SW-006", text(detail, R.id.violation_number));
        assertEquals("违章作业", text(detail, R.id.violation_type));
        assertEquals("严重三违", text(detail, R.id.violation_level));
        assertEquals("教育、罚款100元、停工", text(detail, R.id.violation_includePenalty));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.result_layout).getVisibility());
    }
}
