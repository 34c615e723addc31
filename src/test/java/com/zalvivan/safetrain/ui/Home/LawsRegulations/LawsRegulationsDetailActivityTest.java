/*
 * Tests for a law's detail screen and for the law search, run against TestServer's server with a
 * user logged in. The detail tests open LawsRegulationsDetailActivity with id and name extras.
 * They drive its lifecycle through an ActivityController, since pausing it sends the addKnowledge
 * reading record, and they open attachments by clicking a row. The search tests seed the
 * learn/legislation data with putJson, type into the search box, and check the legislationName
 * sent to enableList and the rows listed. Clicking, idling, rows and texts come from the TestUi
 * and TrainScreens helpers.
 */
package com.zalvivan.safetrain.ui.Home.LawsRegulations;

import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.loadMore;
import static com.zalvivan.safetrain.ui.laws.TestUi.allowAllFilesAccess;
import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Home.adapter.LawsRegislationAdapter;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.filedisplay.event.AddPointsEvent;
import com.zalvivan.safetrain.utils.EventBusUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** A law's detail (read record, attachments, file preview) and the law search. */
@RunWith(RobolectricTestRunner.class)
public class LawsRegulationsDetailActivityTest {

    /**
     * Set again before each test by setUp.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
    }

    @Test
    public void aLawShowsItsTextRecordsTheReadingAndPreviewsAnAttachment() throws Exception {
        // data.json：安全生产法带着附件 {server}/files/work-safety-law.txt，由替身服务端提供
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LawsRegulationsDetailActivity.class)
                .putExtra("id", "1").putExtra("name", "country");
        ActivityController<LawsRegulationsDetailActivity> controller =
                Robolectric.buildActivity(LawsRegulationsDetailActivity.class, intent).setup();
        idle(1000);
        LawsRegulationsDetailActivity detail = controller.get();
        assertEquals("国家政策", text(detail, R.id.title));
        assertEquals("中华人民共和国安全生产法", text(detail, R.id.tv_name));
        assertEquals("2021年度", text(detail, R.id.year));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_viewAttachments).getVisibility());

        // Pausing is what records the reading, so the request is checked right after pause and
        // before resume.
        controller.pause();
        assertEquals("1", server.requests("learn/integrationUserRecord/addKnowledge").get(0).params.get("legislationId").getAsString());
        controller.resume();

        click(row(detail.findViewById(R.id.laws_detail_RecyclerView), 0));
        allowAllFilesAccess();
        PreviewActivity preview = next(detail, PreviewActivity.class);
        View reader = preview.findViewById(R.id.tbs_frameLayout);
        // Polls at most 100 times, each with a 50 ms real sleep and 100 ms of looper time, so the
        // preview gets up to about five seconds to render the file.
        for (int i = 0; i < 100 && texts(reader).isEmpty(); i++) {
            Thread.sleep(50);
            idle(100);
        }
        List<String> shown = texts(reader);
        // The shown list is the failure message, so a failing run prints what the reader showed.
        assertTrue(shown.toString(), shown.contains("work-safety-law.txt"));
        assertTrue(shown.toString(), String.join("\n", shown).contains("第一条 为了加强安全生产工作"));
    }

    @Test
    public void theSearchSendsTheNameAndListsOnlyMatchingLaws() {
        // Two laws, written as single-quoted JSON; only the second has 条例 in its name.
        server.putJson("learn/legislation", "[{'id':'1','legislationName':'中华人民共和国安全生产法','typeCode':'country'},"
                + "{'id':'2','legislationName':'省安全生产条例','typeCode':'local'}]");
        LawsRegulationsActivity laws = Robolectric.buildActivity(LawsRegulationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LawsRegulationsActivity.class).putExtra("tab", "country"))
                .setup().get();
        click(laws.findViewById(R.id.search));
        SearchLawsActivity search = next(laws, SearchLawsActivity.class);
        // Clearing here makes get(0) below the search's request and not one sent while the list
        // screen opened.
        server.clearRequests();

        ((EditText) search.findViewById(R.id.et_search)).setText("条例");
        // The search button shows once the box has text.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_button).getVisibility());
        click(search.findViewById(R.id.search_button));
        assertEquals("条例", server.requests("learn/legislation/enableList").get(0).params.get("legislationName").getAsString());
        List<String> shown = texts(row(search.findViewById(R.id.search_RecyclerView), 0));
        assertTrue(shown.contains("省安全生产条例"));
        // Checks the texts of the whole list, not just the first row.
        assertFalse(texts(search.findViewById(R.id.search_RecyclerView)).contains("中华人民共和国安全生产法"));
    }

    @Test
    public void theTimeAPreviewReportedIsNotSentAgainWhenTheLawIsLeft() throws Exception {
        ActivityController<LawsRegulationsDetailActivity> controller = Robolectric.buildActivity(LawsRegulationsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LawsRegulationsDetailActivity.class)
                        .putExtra("id", "1").putExtra("name", "country")).setup();
        idle(1000);
        LawsRegulationsDetailActivity detail = controller.get();
        click(row(detail.findViewById(R.id.laws_detail_RecyclerView), 0));
        // The started intent carries the "time" extra that is handed back in the event below.
        Intent preview = shadowOf(detail).getNextStartedActivity();
        controller.pause();
        // the preview, paused after a resume, hands its reading span back
        EventBusUtils.post(new AddPointsEvent(preview.getLongExtra("time", 0), true));
        idle(2000);
        controller.resume();
        idle(2000);
        controller.pause();

        List<StandInServer.Request> records = server.requests("learn/integrationUserRecord/addKnowledge");
        // Two reading records in all, and the second begins no earlier than the first ends, so the
        // reported span is not counted twice.
        assertEquals(2, records.size());
        assertTrue(records.get(1).params.get("startTime").getAsLong() >= records.get(0).params.get("endTime").getAsLong());
    }

    @Test
    public void loadingMoreKeepsTheSearchedNameWhileTheBoxIsEdited() throws Exception {
        // 条例 names 25 laws (data.json's 省安全生产条例 and 24 more): a page of 20, then 5
        StringBuilder laws = new StringBuilder("[");
        // Ids 101 to 124, named 地方条例1 to 地方条例24, with a comma before every entry but the first.
        for (int i = 1; i <= 24; i++) {
            laws.append(i > 1 ? "," : "").append("{'kind':'law','id':'").append(100 + i).append("','legislationName':'地方条例").append(i).append("','typeCode':'local'}");
        }
        server.putJson("learn/legislation", laws.append("]").toString());
        SearchLawsActivity search = Robolectric.buildActivity(SearchLawsActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("条例");
        click(search.findViewById(R.id.search_button));
        // The box changes after the search, but loading more must still send the searched 条例.
        box.setText("消防");
        loadMore(search.findViewById(R.id.search_xRefreshView));

        List<StandInServer.Request> pages = server.requests("learn/legislation/enableList");
        // The last enableList request is the next-page load.
        assertEquals("条例", pages.get(pages.size() - 1).params.get("legislationName").getAsString());
        RecyclerView rows = search.findViewById(R.id.search_RecyclerView);
        // 20 from the first page plus 5 from the second.
        assertEquals(25, ((LawsRegislationAdapter) rows.getAdapter()).getDataSize());
    }

    /**
     * Reads the text of a TextView by id and fails with a cast or null error if the view is not
     * one.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
