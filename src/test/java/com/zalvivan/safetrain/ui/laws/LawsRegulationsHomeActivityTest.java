/*
 * Tests the laws hub against the server from TestServer.start(); setUp logs in and adds two laws,
 * a country law carrying unitSn UNIT01 and a local one. The test reads the hub's grid, its
 * latest-laws list and its enableList request. It then follows the grid into the industry-standard
 * screen and into the tab screen opened on the local tab, and uses localPage to find that tab's
 * fragment and check its list and the detail screen it opens.
 */
package com.zalvivan.safetrain.ui.laws;

import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.component.CustomViewPager;
import com.zalvivan.safetrain.ui.Home.LawsRegulations.LawsRegulationsActivity;
import com.zalvivan.safetrain.ui.Home.LawsRegulations.LawsRegulationsDetailActivity;
import com.zalvivan.safetrain.ui.Home.industry.IndustryStandardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The laws hub ("法律法规"): its grid, the latest laws, and the tab screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LawsRegulationsHomeActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        // The two laws differ in typeCode, so the local tab can be shown to leave the country law
        // out.
        server.putJson("learn/legislation", "[{'id':'1','legislationName':'中华人民共和国安全生产法','typeCode':'country',"
                + "'year':2021,'editTime':'2021-06-10','unitSn':'UNIT01'},"
                + "{'id':'2','legislationName':'省安全生产条例','typeCode':'local','year':2022,'editTime':'2022-01-01'}]");
    }

    @Test
    public void theHubListsTheLatestLawsAndItsGridOpensALawTab() {
        LawsRegulationsHomeActivity hub = open(LawsRegulationsHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LawsRegulationsHomeActivity.class));
        RecyclerView grid = hub.findViewById(R.id.column_recyclerView);
        // The grid has five entries; position 4 opens IndustryStandardActivity and position 1
        // opens the law tabs on 地方政策.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertTrue(texts(row(hub.findViewById(R.id.mRecycleView), 1)).contains("省安全生产条例"));
        // The first enableList request is the hub's own and carries dataType 2 and unitSn UNIT01.
        JsonObject asked = server.requests("learn/legislation/enableList").get(0).params;
        assertEquals("2", asked.get("dataType").getAsString());
        assertEquals("UNIT01", asked.get("unitSn").getAsString());

        click(row(grid, 4));
        assertEquals(IndustryStandardActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        click(row(grid, 1));
        LawsRegulationsActivity laws = next(hub, LawsRegulationsActivity.class);
        assertEquals("地方政策", ((TextView) laws.findViewById(R.id.title)).getText().toString());
        // The tab screen starts on page 1, the local tab, and its load is the second enableList
        // request, filtered by typeCode local.
        assertEquals(1, ((CustomViewPager) laws.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("local", server.requests("learn/legislation/enableList").get(1).params.get("typeCode").getAsString());

        RecyclerView list = localPage(laws).findViewById(R.id.laws_RecyclerView);
        assertTrue(texts(row(list, 0)).contains("省安全生产条例"));
        assertFalse(texts(list).contains("中华人民共和国安全生产法"));

        click(row(list, 0));
        Intent detail = shadowOf(laws).getNextStartedActivity();
        assertEquals(LawsRegulationsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        // The detail screen gets the law id, and the tab's typeCode as its "name" extra.
        assertEquals("local", detail.getStringExtra("name"));
    }

    /**
     * Returns the view of the fragment whose "tab" argument is local, and fails with an
     * AssertionError when no fragment has that tab.
     */
    private static View localPage(LawsRegulationsActivity laws) {
        for (Fragment f : laws.getSupportFragmentManager().getFragments()) {
            if ("local".equals(f.getArguments().getString("tab"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no local page");
    }
}
