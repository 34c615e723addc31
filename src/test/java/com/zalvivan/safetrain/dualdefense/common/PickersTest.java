/*
 * Drives the pickers of the dual-defense screens under Robolectric against a server started and
 * logged in before each test. It checks what each picker loads, the sticky EventBus event it posts
 * on a pick, and that it finishes afterwards. Each test opens a fresh activity with an Intent
 * carrying the extra that screen reads (is_hidden_type, is_department, departmentSn, userType) and
 * clicks rows through the DualDefenseUi helpers. Results are read back from EventBus.getDefault()
 * or from the request bodies the server recorded. The frequent-user test also switches the login
 * to show that a 常用 list belongs to whoever added to it.
 */
package com.zalvivan.safetrain.dualdefense.common;

import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.click;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.list;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.open;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.row;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.sent;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.text;
import static com.zalvivan.safetrain.dualdefense.DualDefenseUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.dualdefense.DualDefenseUi;
import com.zalvivan.safetrain.dualdefense.common.event.HiddenTypeEvent;
import com.zalvivan.safetrain.dualdefense.common.event.SelectDepartmentEvent;
import com.zalvivan.safetrain.dualdefense.common.event.UserSingleEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The pickers that the hidden-danger and three-violation screens open; each hands its choice
 * back as a sticky event and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * Set anew in setUp before every test; tests seed it with putJson or clear and read what the
     * screens sent through sent and requests.
     */
    private StandInServer server;

    /**
     * Runs before every test, so each one begins logged in as the default user and with
     * DualDefenseUi reset after the server is up.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        DualDefenseUi.reset();
    }

    /**
     * Explicit Intent on the Robolectric application, so each test can add the extras a picker
     * reads before it is opened.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void judgmentStandardsOfTheUsersUnitArePicked() throws Exception {
        // Adds a standard belonging to unit UNIT02; the count of 3 below still matches data.json's
        // standards, so the picker shows only those of the user's own unit.
        server.putJson("learn/doubleHiddenStandard", "{\"id\":\"S9\",\"name\":\"别的单位的标准\",\"unitSn\":\"UNIT02\",\"state\":1}");
        // is_hidden_type false turns HiddenTypeActivity into the judgment-standard list, titled
        // 选择判定标准, instead of the danger types it shows when opened from the report screen.
        HiddenTypeActivity standards = open(HiddenTypeActivity.class, intent(HiddenTypeActivity.class).putExtra("is_hidden_type", false));
        assertEquals("选择判定标准", text(standards, R.id.title));
        RecyclerView list = standards.findViewById(R.id.phase_shift_RecyclerView);
        assertEquals(3, list.getAdapter().getItemCount()); // those of data.json

        // Picking row 0 posts a sticky HiddenTypeEvent, which getStickyEvent can read back even
        // though the test registers no subscriber.
        click(row(list, 0));

        HiddenTypeEvent picked = EventBus.getDefault().getStickyEvent(HiddenTypeEvent.class);
        assertEquals("S1", picked.getId());
        assertEquals("GB 50054-2011 低压配电设计规范", picked.getName());
        assertTrue(standards.isFinishing());
    }

    @Test
    public void departmentsShowAsATreeThatFoldsAndPicks() throws Exception {
        // clear, then putJson, replaces the department data with a two-node tree in which D2 names
        // D1 as its parentSn.
        server.clear("basics/departments/presentdepartment").putJson("basics/departments/presentdepartment", "[{\"departmentSn\":\"D1\",\"departmentName\":\"安全管理部\",\"unitSn\":\"UNIT01\"},"
                + "{\"departmentSn\":\"D2\",\"departmentName\":\"电工班\",\"parentSn\":\"D1\",\"unitSn\":\"UNIT01\"}]");
        SelectUnitActivity units = open(SelectUnitActivity.class, intent(SelectUnitActivity.class).putExtra("is_department", true));
        assertEquals("选择部门", text(units, R.id.title));
        // The department request carries the logged-in user's unitSn, UNIT01.
        assertEquals("UNIT01", sent(server, "basics/departments/presentdepartment").get("unitSn").getAsString());
        RecyclerView tree = units.findViewById(R.id.recyclerview);
        assertEquals(2, tree.getAdapter().getItemCount());
        // The tree starts expanded with both nodes shown: clicking the root D1 folds its child
        // away (2 rows to 1), and clicking it again unfolds it (1 to 2).
        click(row(tree, 0));
        assertEquals(1, tree.getAdapter().getItemCount());
        click(row(tree, 0));
        assertEquals(2, tree.getAdapter().getItemCount());

        // The pick is made on the node's label view and not on the row, because a row click folds
        // or unfolds as above.
        click(row(tree, 1).findViewById(R.id.id_treenode_label));
        SelectDepartmentEvent picked = EventBus.getDefault().getStickyEvent(SelectDepartmentEvent.class);
        assertEquals("电工班", picked.getUnitName());
        assertEquals("D2", picked.getUnitSn());
        assertTrue(units.isFinishing());
    }

    @Test
    public void aDepartmentWithoutPeopleShowsTheEmptyView() throws Exception {
        // D9 has no users on the server, so the empty layout shows and the list is set to GONE.
        SelectUserActivity users = open(SelectUserActivity.class, intent(SelectUserActivity.class).putExtra("departmentSn", "D9"));
        assertEquals(View.VISIBLE, users.findViewById(R.id.layout_empty_view).getVisibility());
        assertEquals(View.GONE, users.findViewById(R.id.recyclerView).getVisibility());
    }

    /** The 常用 page of a fresh picker for this kind of person. */
    private static RecyclerView frequent(int userType) throws Exception {
        // Opens a new picker on each call, so the 常用 list is loaded again for whoever is logged
        // in; examine_yes_btn switches to the second page, whose list is returned.
        ChooseHiddenUserSingleActivity choose = open(ChooseHiddenUserSingleActivity.class,
                intent(ChooseHiddenUserSingleActivity.class).putExtra("userType", userType));
        click(choose.findViewById(R.id.examine_yes_btn));
        return list(choose, 1);
    }

    /** A person set as frequent shows on the user's own 常用 page with the name and department the server fills in, and is picked from there. */
    @Test
    public void frequentUsersAreAddedFromAllUsersPickedAndRemoved() throws Exception {
        // userType 1 gives the 常用整改人 label and comes back as type 1 in the add-frequent request.
        ChooseHiddenUserSingleActivity choose = open(ChooseHiddenUserSingleActivity.class,
                intent(ChooseHiddenUserSingleActivity.class).putExtra("userType", 1));
        assertEquals("常用整改人", text(choose, R.id.user_tv));
        // Row 1 of the all-users list on page 0 is 王安监, U0009, shown as name followed by
        // department in brackets.
        View user = row(list(choose, 0), 1);
        assertEquals("王安监(安全管理部)", ((TextView) user.findViewById(R.id.name)).getText().toString());
        click(withText(user, "设为常用"));
        JsonObject added = sent(server, "basics/users/addMyFrequentlyUser");
        assertEquals("U0009", added.get("userSn").getAsString());
        assertEquals(1, added.get("type").getAsInt());
        // The second click still posts a request, so there are two in total, yet the 常用 page below
        // shows the person in only one row.
        click(withText(user, "设为常用")); // the same person again: the list keeps one row
        assertEquals(2, server.requests("basics/users/addMyFrequentlyUser").size());

        click(choose.findViewById(R.id.examine_yes_btn));
        RecyclerView frequent = list(choose, 1);
        assertEquals(1, frequent.getAdapter().getItemCount());
        assertEquals("王安监(安全管理部)", ((TextView) row(frequent, 0).findViewById(R.id.name)).getText().toString());
        // Picking from the 常用 page posts a sticky UserSingleEvent with the name alone, without the
        // department suffix, and closes the picker.
        click(row(frequent, 0));
        UserSingleEvent picked = EventBus.getDefault().getStickyEvent(UserSingleEvent.class);
        assertEquals("王安监", picked.getmUserName());
        assertEquals("U0009", picked.getmUserSn());
        assertTrue(choose.isFinishing());

        // 王安监's own list is empty; 张安全's keeps the person until removed
        DualDefenseUi.loginAs(server, DualDefenseUi.WANG);
        assertEquals(0, frequent(1).getAdapter().getItemCount());
        DualDefenseUi.loginAs(server, DualDefenseUi.ZHANG);
        click(withText(row(frequent(1), 0), "移除"));
        assertEquals(0, frequent(1).getAdapter().getItemCount());
    }
}
