package com.zalvivan.safetrain.ui.knowledge;

import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.texts;
import static com.zalvivan.safetrain.ui.laws.TestUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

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
    public void theFilterDialogSendsTheChosenTypesAndYearsAndChecksTheirOrder() throws Exception {
        StandInServer server = TestServer.start();
        TestServer.login();
        KnowledgeBaseActivity base = open(KnowledgeBaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KnowledgeBaseActivity.class));
        List<String> first = texts(row(base.findViewById(R.id.recycleView), 0));
        assertTrue(first.contains("消防安全知识手册"));
        assertTrue(first.contains("手册"));

        click(base.findViewById(R.id.screen_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(row(dialog.findViewById(R.id.recycleView), 0).findViewById(R.id.word_name));
        ((TextView) dialog.findViewById(R.id.start_year_tv)).setText("2021");
        ((TextView) dialog.findViewById(R.id.end_year_tv)).setText("2019");
        server.clearRequests();
        click(dialog.findViewById(R.id.complete_btn));
        assertEquals("开始年份不能大于结束年份!", toast());
        assertTrue(server.requests("learn/legislation/appList").isEmpty());

        ((TextView) dialog.findViewById(R.id.end_year_tv)).setText("2022");
        click(dialog.findViewById(R.id.complete_btn));
        assertFalse(dialog.isShowing());
        JsonObject asked = server.requests("learn/legislation/appList").get(0).params;
        assertEquals("d1", asked.getAsJsonArray("documentTypeIds").get(0).getAsString());
        assertEquals(1, asked.getAsJsonArray("documentTypeIds").size());
        assertEquals("2021", asked.get("startYear").getAsString());
        assertEquals("2022", asked.get("endYear").getAsString());

        click(row(base.findViewById(R.id.recycleView), 0));
        Intent detail = shadowOf(base).getNextStartedActivity();
        assertEquals(LawsRegulationsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("手册", detail.getStringExtra("name"));
    }
}
