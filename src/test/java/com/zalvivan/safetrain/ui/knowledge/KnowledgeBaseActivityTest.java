/*
 * Opens the knowledge-base list against the server from TestServer.start(), drives its filter
 * dialog, and checks the appList request, the rows shown and the detail screen a row opens. The
 * single test chains three filter passes on one screen: a rejected year range, a type and year
 * range that leaves one document, and a narrower end year that leaves none.
 */
package com.zalvivan.safetrain.ui.knowledge;

import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.texts;
import static com.zalvivan.safetrain.ui.laws.TestUi.toast;
import static com.zalvivan.safetrain.ui.laws.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Home.LawsRegulations.LawsRegulationsDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The knowledge base: its list, the filter dialog (types and years) and opening a document. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeBaseActivityTest {

    @Test
    public void theChosenTypesAndYearsFilterTheList() throws Exception {
        StandInServer server = TestServer.start();
        TestServer.login();
        KnowledgeBaseActivity base = open(KnowledgeBaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KnowledgeBaseActivity.class));
        RecyclerView list = base.findViewById(R.id.recycleView);
        // texts gathers the strings shown in a row; the first document appears with its name and
        // its type, 手册.
        List<String> first = texts(row(list, 0));
        assertTrue(first.contains("消防安全知识手册"));
        assertTrue(first.contains("手册"));

        click(base.findViewById(R.id.screen_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Selects the second type in the dialog, which is sent below as the id d2 and reaches the
        // detail screen as 制度.
        click(row(dialog.findViewById(R.id.recycleView), 1).findViewById(R.id.word_name));
        ((TextView) dialog.findViewById(R.id.start_year_tv)).setText("2021");
        ((TextView) dialog.findViewById(R.id.end_year_tv)).setText("2019");
        // Earlier requests are dropped, so the empty check below proves that the rejected range
        // sent no appList request.
        server.clearRequests();
        click(dialog.findViewById(R.id.complete_btn));
        // A start year later than the end year is refused with a toast.
        assertEquals("开始年份不能大于结束年份!", toast());
        assertTrue(server.requests("learn/legislation/appList").isEmpty());

        // 制度，2020-2024 年：手册（2020）不在所选类型中
        ((TextView) dialog.findViewById(R.id.start_year_tv)).setText("2020");
        ((TextView) dialog.findViewById(R.id.end_year_tv)).setText("2024");
        click(dialog.findViewById(R.id.complete_btn));
        // A valid range closes the dialog and sends only the chosen type ids.
        assertFalse(dialog.isShowing());
        JsonObject asked = server.requests("learn/legislation/appList").get(0).params;
        assertEquals("[\"d2\"]", asked.getAsJsonArray("documentTypeIds").toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("危险化学品安全管理制度"));
        click(row(list, 0));
        Intent detail = shadowOf(base).getNextStartedActivity();
        assertEquals(LawsRegulationsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the document's type name as its "name" extra.
        assertEquals("制度", detail.getStringExtra("name"));

        // 截至 2023 年：制度（2024）也不在
        click(base.findViewById(R.id.screen_btn));
        Dialog again = ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.end_year_tv)).setText("2023");
        // Only the end year is changed on the reopened dialog. With no match left, the empty-state
        // text shows and the list is hidden.
        click(again.findViewById(R.id.complete_btn));
        assertTrue(withText(base.getWindow().getDecorView(), "暂无数据").isShown());
        assertFalse(list.isShown());
    }
}
