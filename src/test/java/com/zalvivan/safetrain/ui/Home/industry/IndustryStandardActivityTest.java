/*
 * Tests the industry standards screens against the test server: setUp logs in and opens the list;
 * one test opens two rows' details and checks the request, name, date, attachments and HTML body,
 * the other types into the search box and checks both the name filter sent and the rows shown.
 */
package com.zalvivan.safetrain.ui.Home.industry;

import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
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
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Industry standards: the list, a standard's detail with its files, and the search. */
@RunWith(RobolectricTestRunner.class)
public class IndustryStandardActivityTest {

    private StandInServer server;
    private IndustryStandardActivity list;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        // Login comes before the list opens, so its first request is already made for the user.
        list = open(IndustryStandardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndustryStandardActivity.class));
    }

    @Test
    public void aStandardOfTheListShowsItsDetailAndFiles() {
        RecyclerView rows = list.findViewById(R.id.notice_RecyclerView);
        assertTrue(texts(row(rows, 1)).contains("AQ 3013 安全生产标准化"));
        // The list asks only for standards with state "1".
        assertEquals("1", server.requests("learn/tradeStandard/list").get(0).params.get("state").getAsString());

        click(row(rows, 0));
        IndustryStandardDetailActivity detail = next(list, IndustryStandardDetailActivity.class);
        // The detail request sends the row's id as a query parameter.
        assertEquals("31", server.requests("learn/tradeStandard/detail").get(0).query.get("id"));
        assertEquals("GB 30871-2022 危险化学品企业特殊作业安全规范",
                ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("发布时间：2022-03-15", ((TextView) detail.findViewById(R.id.time)).getText().toString());
        // The attachments heading is shown because this standard has files; its first file row
        // names the PDF.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_viewAttachments).getVisibility());
        assertTrue(texts(row(detail.findViewById(R.id.laws_detail_RecyclerView), 0)).contains("规范全文.pdf"));
        click(row(rows, 1));
        // The second standard's text goes into the WebView as HTML with a base URL, read back
        // through the WebView's shadow.
        WebView body = next(list, IndustryStandardDetailActivity.class).findViewById(R.id.webview);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>规定企业安全生产标准化的目标职责"));
    }

    @Test
    public void theSearchKeyLooksStandardsUpByName() {
        click(list.findViewById(R.id.search));
        SearchIndustryActivity search = next(list, SearchIndustryActivity.class);
        // Requests from opening the search screen are dropped, so get(0) is the search itself.
        server.clearRequests();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("AQ");
        // The search runs on the keyboard's search action; setting the text alone isn't enough.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(100);

        assertEquals("AQ", server.requests("learn/tradeStandard/list").get(0).params.get("name").getAsString());
        RecyclerView rows = search.findViewById(R.id.search_RecyclerView);
        assertTrue(texts(row(rows, 0)).contains("AQ 3013 安全生产标准化"));
        // Rows that don't match the name are left out.
        assertFalse(texts(rows).contains("GB 30871-2022 危险化学品企业特殊作业安全规范"));
    }
}
