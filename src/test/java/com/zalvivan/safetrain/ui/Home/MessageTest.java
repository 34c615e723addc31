/*
 * Drives the message centre under Robolectric against a local server: each test starts the server,
 * resets the event bus, logs in, opens the home screen and follows the message icon into the list
 * of message types. The tests check the rows built from the server's answer, the type sent when a
 * type is opened, the activity a record starts, and that a displayed push handed to
 * MessageReceiver loads the type list again.
 */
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

    /**
     * Endpoint of the message type list; the number of requests to it counts the loads, one on
     * opening and one more per shown push.
     */
    private static final String LIST = "learn/tencentMessageRecord/list";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Runs before login, so no screen of this test can pick up state left on the bus by an
        // earlier test.
        freshEventBus();
        TestServer.login();
    }

    @Test
    public void anExamMessageLeadsFromTheHomeIconToItsExamList() {
        WorkHomeActivity home = openHome(1920);

        click(home.findViewById(R.id.messageList));
        MessageListActivity messages = next(home, MessageListActivity.class);
        RecyclerView types = messages.findViewById(R.id.RecyclerView);
        // Row 2 is expected to be the exam type, with its newest exam message as the content line.
        assertEquals("考试信息", ((TextView) row(types, 2).findViewById(R.id.name)).getText().toString());
        assertEquals("您有新的考试：有限空间作业专项考试", ((TextView) row(types, 2).findViewById(R.id.content)).getText().toString());

        click(row(types, 2));
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        // Opening the exam type asks for its records with type 1, the same value that later
        // reaches the exam list as examPagerType.
        assertEquals("1", server.requests("learn/tencentMessageRecord/detail").get(0).params.get("type").getAsString());
        RecyclerView records = detail.findViewById(R.id.recycleView);
        assertEquals("六月月度安全考试", ((TextView) row(records, 1).findViewById(R.id.title)).getText().toString());

        click(row(records, 1));
        Intent exams = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaseExaminationListActivity.class.getName(), exams.getComponent().getClassName());
        // The exam page type travels as the string "1", not as an int extra.
        assertEquals("1", exams.getStringExtra("examPagerType"));
    }

    @Test
    public void aUserWithNoPapersOrTrainingsIsToldOfNone() {
        // A second account whose data has no exams; the list built for it is expected to lack the
        // exam type.
        TestServer.loginAs("13900000000");
        WorkHomeActivity home = openHome(1920);
        click(home.findViewById(R.id.messageList));
        RecyclerView types = next(home, MessageListActivity.class).findViewById(R.id.RecyclerView);
        StringBuilder names = new StringBuilder();
        // Every adapter row is read, so the joined string fails if a type is added, dropped or
        // reordered; each name is followed by a space, hence the trailing space expected.
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            names.append(((TextView) row(types, i).findViewById(R.id.name)).getText()).append(' ');
        }
        assertEquals("授课通知 问卷信息 投票信息 培训课程 ", names.toString());
    }

    @Test
    public void aShownPushReloadsTheMessagesAndSetUpOpensTheSettings() {
        WorkHomeActivity home = openHome(1920);
        click(home.findViewById(R.id.messageList));
        MessageListActivity messages = next(home, MessageListActivity.class);
        assertEquals(1, server.requests(LIST).size());

        Intent showed = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_SHOWED);
        // The receiver is called directly with the push library's feedback action and the showed
        // type, which is what a displayed notification delivers.
        new MessageReceiver().onReceive(messages, showed);
        // Lets the queued reload run before the request count is read.
        idle(0);
        assertEquals(2, server.requests(LIST).size());

        click(messages.findViewById(R.id.setUp));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }
}
