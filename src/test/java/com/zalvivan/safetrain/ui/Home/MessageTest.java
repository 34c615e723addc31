package com.zalvivan.safetrain.ui.Home;

import static com.zalvivan.safetrain.ui.Home.WorkHomeActivityTest.openHome;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.examination.BaseExaminationListActivity;
import com.zalvivan.safetrain.ui.receiver.MessageReceiver;
import com.zalvivan.safetrain.ui.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The message centre: the home page's message icon, the message types, one type's records and the
 * push receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static final String LIST = "learn/tencentMessageRecord/list";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        freshEventBus();
        TestServer.login();
    }

    @Test
    public void anExamMessageLeadsFromTheHomeIconToItsExamList() {
        server.putJson("learn/tencentMessageRecord/detail", "{\"type\":\"1\",\"examPapers\":{\"total\":1,\"records\":"
                + "[{\"name\":\"六月月度考试\",\"pushTime\":\"2024-06-03 08:00\",\"timeLength\":\"60\",\"score\":\"100\","
                + "\"startDatetime\":\"2024-06-03\",\"endDatetime\":\"2024-06-30\",\"type\":1}]}}");
        WorkHomeActivity home = openHome(1920);

        click(home.findViewById(R.id.messageList));
        MessageListActivity messages = next(home, MessageListActivity.class);
        RecyclerView types = messages.findViewById(R.id.RecyclerView);
        assertEquals("考试信息", ((TextView) row(types, 0).findViewById(R.id.name)).getText().toString());
        assertEquals("您有一场月度考试待参加", ((TextView) row(types, 0).findViewById(R.id.content)).getText().toString());

        click(row(types, 0));
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        assertEquals("1", server.requests("learn/tencentMessageRecord/detail").get(0).params.get("type").getAsString());
        RecyclerView records = detail.findViewById(R.id.recycleView);
        assertEquals("六月月度考试", ((TextView) row(records, 0).findViewById(R.id.title)).getText().toString());

        click(row(records, 0));
        Intent exams = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaseExaminationListActivity.class.getName(), exams.getComponent().getClassName());
        assertEquals("1", exams.getStringExtra("examPagerType"));
    }

    @Test
    public void aShownPushReloadsTheMessagesAndSetUpOpensTheSettings() {
        WorkHomeActivity home = openHome(1920);
        click(home.findViewById(R.id.messageList));
        MessageListActivity messages = next(home, MessageListActivity.class);
        assertEquals(1, server.requests(LIST).size());

        Intent showed = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_SHOWED);
        new MessageReceiver().onReceive(messages, showed);
        idle(0);
        assertEquals(2, server.requests(LIST).size());

        click(messages.findViewById(R.id.setUp));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }
}
