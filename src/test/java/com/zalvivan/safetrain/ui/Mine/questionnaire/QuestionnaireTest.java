/*
 * Drives the questionnaire and vote screens under Robolectric. Before each test a new test server
 * is started, the event bus is reset and a user is logged in. Each test reaches a screen either by
 * real taps (home, message list, menu tiles) or by building the activity from an Intent. It then
 * checks what the list, answer form, result and people screens show against the requests the
 * server recorded. Shared helpers find a row by its text, clear the double-tap guard, answer and
 * submit a form, and pause/resume the list so it reloads.
 */
package com.zalvivan.safetrain.ui.Mine.questionnaire;

import static com.zalvivan.safetrain.ui.Home.WorkHomeActivityTest.openHome;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.layout;
import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.toast;
import static com.zalvivan.safetrain.ui.laws.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.ui.Home.MessageDetailActivity;
import com.zalvivan.safetrain.ui.Home.MessageListActivity;
import com.zalvivan.safetrain.ui.Home.WorkHomeActivity;
import com.zalvivan.safetrain.ui.Home.work.PageMenuLayout;
import com.zalvivan.safetrain.ui.Mine.adapter.QuestionnaireListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * Questionnaires and votes on the data that ships: answering and submitting, the list showing it
 * done, and the results the server counts from the answers, with the people behind an option.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    /**
     * Started fresh in setUp. Tests read the requests it recorded (path and params) and reseed its
     * collections with clear/putJson before a screen loads them.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with a new server, an empty event bus and a
        // logged-in user.
        server = TestServer.start();
        freshEventBus();
        TestServer.login();
    }

    /** The whole row (the item view) of the TextView showing this text. */
    private static View rowOf(Activity screen, String text) {
        // Lays out the window first, because RecyclerView rows only exist as child views after
        // layout and the text search could not find them otherwise.
        layout(screen.getWindow().getDecorView());
        View view = withText(screen.getWindow().getDecorView(), text);
        // Climbs until the parent is the RecyclerView, so the view returned is the item view
        // itself, the one whose tap the adapter handles. The text must sit inside a RecyclerView
        // row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** BaseActivity.isFastClick ignores a tap within 500 ms of the last one (real time); clear it. */
    private static void allowSecondTap(BaseActivity screen) throws Exception {
        // Reads the private field by reflection and sets it to zero, so the last tap looks long
        // past and the next tap is never taken for a fast click.
        Field last = BaseActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(screen, 0L);
    }

    /** Chooses an option on the open answer form and submits it; the form closes. */
    private void answer(QuestionnaireDetailActivity detail, String option) throws Exception {
        // The row tap picks the option. Without clearing the guard, the submit tap made right
        // after it would be ignored, the form would stay open and the isFinishing check would
        // fail.
        click(rowOf(detail, option));
        allowSecondTap(detail);
        click(detail.findViewById(R.id.questionnaire_submit));
        // A finishing form is the sign that the submit was accepted.
        assertTrue(detail.isFinishing());
    }

    /** Opens the list from the Intent its caller started, keeping its life cycle at hand. */
    private static ActivityController<QuestionnaireListActivity> list(Intent started) {
        // setup() runs create, start and resume. idle(1000) then lets the first list request come
        // back before rows are read. The controller is returned so comeBack can pause and resume
        // this same instance.
        ActivityController<QuestionnaireListActivity> list = Robolectric.buildActivity(QuestionnaireListActivity.class, started).setup();
        idle(1000);
        return list;
    }

    /** The list as the user sees it again on coming back to it (it reloads on resume). */
    private static void comeBack(ActivityController<QuestionnaireListActivity> list) {
        // Pause then resume runs the list's reload in onResume. The idle lets the reloaded rows
        // arrive before states are read.
        list.pause().resume();
        idle(1000);
    }

    /**
     * Text of the state label in the row at that position. It reads "去完成" before answering and
     * "已完成" after.
     */
    private static String state(QuestionnaireListActivity list, int position) {
        return ((TextView) row(list.findViewById(R.id.questionnaire_recyclerView), position).findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void aQuestionnaireAnsweredFromItsMessageIsDoneAndItsResultsCountTheAnswer() throws Exception {
        // 我的消息 → 问卷信息 → the questionnaire it lists → the questionnaire list
        WorkHomeActivity home = openHome(1920);
        click(home.findViewById(R.id.messageList));
        MessageListActivity messages = next(home, MessageListActivity.class);
        click(rowOf(messages, "问卷信息"));
        MessageDetailActivity message = next(messages, MessageDetailActivity.class);
        click(rowOf(message, "安全文化调查"));
        // The message screen starts the list by Intent. Building the list from that Intent is what
        // carries its type, checked on the next line.
        ActivityController<QuestionnaireListActivity> screen = list(shadowOf(message).getNextStartedActivity());
        QuestionnaireListActivity list = screen.get();
        // Questionnaires ask for the list with type 1; the vote test below sees type 2 for the
        // same path.
        assertEquals("1", server.requests("learn/qnQuestionnaire/appList").get(0).params.get("type").getAsString());
        RecyclerView rows = list.findViewById(R.id.questionnaire_recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("安全文化调查", ((TextView) row(rows, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("去完成", state(list, 0));

        click(row(rows, 0));
        QuestionnaireDetailActivity detail = next(list, QuestionnaireDetailActivity.class);
        assertEquals("请如实填写", ((TextView) detail.findViewById(R.id.description)).getText().toString());
        // Submitting with nothing chosen only shows a toast, and no answer request reaches the
        // server.
        click(detail.findViewById(R.id.questionnaire_submit));
        assertEquals("请全部做完在提交", toast());
        assertTrue(server.requests("learn/qnAnswer/add").isEmpty());
        answer(detail, "没有");

        // After coming back the list has reloaded, and the row shows done. Tapping a done row
        // opens the result screen, not the form.
        comeBack(screen);
        assertEquals("已完成", state(list, 0));
        click(row(rows, 0));
        QuestionnaireDetailResultActivity result = next(list, QuestionnaireDetailResultActivity.class);
        // The server counts the answers: the single answer just sent gives 没有 a count of 1 and the
        // other option 0.
        assertEquals("1", ((TextView) rowOf(result, "没有").findViewById(R.id.number)).getText().toString());
        assertEquals("0", ((TextView) rowOf(result, "参加过").findViewById(R.id.number)).getText().toString());

        // Tapping an option row lists the people who chose it: one entry, the logged-in user.
        click(rowOf(result, "没有"));
        OptionDetailsActivity people = next(result, OptionDetailsActivity.class);
        RecyclerView names = people.findViewById(R.id.RecyclerView);
        assertEquals(1, names.getAdapter().getItemCount());
        assertEquals("张安全", ((TextView) row(names, 0).findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void aVoteFromItsMenuPageIsVotedAndItsResultShowsWhoChoseEachOption() throws Exception {
        WorkHomeActivity home = openHome(1920);
        // Menu tiles are spread over ViewPager pages. The loop shows each page in turn and lays it
        // out until the tile text is found or the pages run out, in which case tile stays null.
        ViewPager pages = ((PageMenuLayout<?>) home.findViewById(R.id.view_pager)).getViewPager();
        TextView tile = null;
        for (int page = 0; tile == null && page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            layout(home.getWindow().getDecorView());
            tile = withText(pages, "我的投票");
        }
        click((View) tile.getParent());
        ActivityController<QuestionnaireListActivity> screen = list(shadowOf(home).getNextStartedActivity());
        QuestionnaireListActivity list = screen.get();
        // The vote tile opens the same list screen, but its first request asks for type 2.
        assertEquals("2", server.requests("learn/qnQuestionnaire/appList").get(0).params.get("type").getAsString());
        assertEquals("去完成", state(list, 0));

        click(row(list.findViewById(R.id.questionnaire_recyclerView), 0));
        // Picks 电工班 on the first vote and submits it.
        answer(next(list, QuestionnaireDetailActivity.class), "电工班");
        comeBack(screen);
        assertEquals("已完成", state(list, 0));

        click(row(list.findViewById(R.id.questionnaire_recyclerView), 0));
        QuestionnaireDetailResultActivity result = next(list, QuestionnaireDetailResultActivity.class);
        // 王安监 voted 机修班 before; my vote for 电工班 is counted beside it
        assertEquals("1", ((TextView) rowOf(result, "电工班").findViewById(R.id.number)).getText().toString());
        assertEquals("1", ((TextView) rowOf(result, "机修班").findViewById(R.id.number)).getText().toString());
        assertEquals("0", ((TextView) rowOf(result, "仓储班").findViewById(R.id.number)).getText().toString());

        // The option row starts the people screen. Its request names question 41 and option value
        // 2, the values that identify 机修班.
        click(rowOf(result, "机修班"));
        OptionDetailsActivity people = next(result, OptionDetailsActivity.class);
        StandInServer.Request asked = server.requests("learn/qnOption/detail").get(0);
        assertEquals("41", asked.params.get("id").getAsString());
        assertEquals("2", asked.params.get("value").getAsString());
        RecyclerView names = people.findViewById(R.id.RecyclerView);
        assertEquals(1, names.getAdapter().getItemCount());
        assertEquals("王安监", ((TextView) row(names, 0).findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void comingBackRightAfterScrollingToTheEndShowsTheFirstPageOnce() throws Exception {
        // Replaces the stored questionnaires with 25 of them, so page 1 holds 20 and page 2 the
        // remaining 5.
        server.clear("learn/qnQuestionnaire");
        for (int i = 1; i <= 25; i++) {
            server.putJson("learn/qnQuestionnaire", "{\"id\":" + (100 + i) + ",\"title\":\"问卷" + i
                    + "\",\"questionCount\":\"1\",\"state\":1,\"type\":\"1\",\"unitSn\":\"UNIT01\"}");
        }
        ActivityController<QuestionnaireListActivity> screen = list(new Intent(RuntimeEnvironment.getApplication(),
                QuestionnaireListActivity.class).putExtra("type", "1"));
        RecyclerView rows = screen.get().findViewById(R.id.questionnaire_recyclerView);
        QuestionnaireListAdapter shown = (QuestionnaireListAdapter) rows.getAdapter();
        // 20 is the page size: only page 1 has been loaded.
        assertEquals(20, shown.getDataSize());

        // scrolled to the end, the list asks for page 2 a second later; the user opens a row and is
        // back before that, and the list reloads page 1
        layout(screen.get().getWindow().getDecorView());
        rows.scrollBy(0, 100000);
        // Only 10 ms pass, well short of the one-second wait before page 2 is asked for, so the
        // return to the list happens first.
        idle(10);
        screen.pause().resume();
        idle(1000);
        // Still exactly 20 after a full second: page 1 shows once, not twice, and nothing from
        // page 2 is added on top.
        assertEquals(20, shown.getDataSize());
    }

    @Test
    public void someoneWhoTypedNothingShowsNoTextFurtherDownThePeopleList() throws Exception {
        // 机修班 (value 2 of question 41) chosen by 60 people: the first 30 typed a reason, the rest nothing
        for (int i = 1; i <= 60; i++) {
            // Seeds 60 answers to question 41, value 2, of questionnaire 8. Answers 1 to 30 carry
            // the text 理由i; 31 to 60 carry an empty textValue. Users are X1..X60, named 员工1..员工60.
            server.putJson("learn/qnAnswer", "{\"id\":" + (100 + i) + ",\"questionnaireId\":\"8\",\"questionId\":\"41\",\"value\":\"2\","
                    + "\"textValue\":\"" + (i <= 30 ? "理由" + i : "") + "\",\"unitSn\":\"UNIT01\",\"userSn\":\"X" + i + "\",\"userName\":\"员工" + i + "\"}");
        }
        // Opens the people screen directly, with the same id and value extras the result screen
        // sends for 机修班.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionDetailsActivity.class)
                .putExtra("id", "41").putExtra("value", "2");
        OptionDetailsActivity people = Robolectric.buildActivity(OptionDetailsActivity.class, intent).setup().get();
        idle(1000);
        RecyclerView names = people.findViewById(R.id.RecyclerView);
        // 61 items: the 60 seeded here plus the one answer for this option already in the data,
        // the earlier vote the vote test sees.
        assertEquals(61, names.getAdapter().getItemCount());

        // the user scrolls down; rows that showed a reason are reused further down
        layout(people.getWindow().getDecorView());
        // Forty steps of 100 px move far enough down that row views first bound to people 1 to 30
        // get reused for later people.
        for (int step = 0; step < 40; step++) {
            names.scrollBy(0, 100);
        }
        int checked = 0;
        for (int i = 0; i < names.getChildCount(); i++) {
            View shown = names.getChildAt(i);
            String name = ((TextView) shown.findViewById(R.id.user_name)).getText().toString();
            String typed = ((TextView) shown.findViewById(R.id.value_name)).getText().toString();
            // Only people numbered above 30 are checked, and each must show empty text. checked >
            // 0 proves the scroll really reached such rows, so the test cannot pass by checking
            // nothing.
            if (name.startsWith("员工") && Integer.parseInt(name.substring(2)) > 30) {
                assertEquals(name, "", typed);
                checked++;
            }
        }
        assertTrue(checked > 0);
    }

    @Test
    public void optionsTickedShowTickedWhenTheQuestionsAreShownAgain() throws Exception {
        // Two options share one questionId; %1$s reuses the first argument. For example,
        // format(options, "51", "甲", "乙") gives options 甲 and 乙 for question 51. The template's
        // trailing ]} closes the option list and the question object.
        String options = "\"optionList\":[{\"questionId\":\"%s\",\"option\":\"%s\",\"type\":0},{\"questionId\":\"%1$s\",\"option\":\"%s\",\"type\":0}]}";
        // Questionnaire 9 has two questions: 单选, with type 1 and options 甲/乙 under id 51, and 多选,
        // with type 2 and options 丙/丁 under id 52.
        server.putJson("learn/qnQuestionnaire", "{\"id\":9,\"title\":\"问卷\",\"state\":1,\"type\":\"1\",\"unitSn\":\"UNIT01\",\"questionList\":["
                + "{\"questionnaireId\":\"9\",\"subject\":\"单选\",\"type\":1," + String.format(options, "51", "甲", "乙")
                + ",{\"questionnaireId\":\"9\",\"subject\":\"多选\",\"type\":2," + String.format(options, "52", "丙", "丁") + "]}");
        QuestionnaireDetailActivity detail = open(QuestionnaireDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionnaireDetailActivity.class).putExtra("id", "9"));
        // Ticks 乙 in the first question and both options in the second.
        for (String option : new String[]{"乙", "丙", "丁"}) {
            click(rowOf(detail, option));
        }
        // the questions are bound again, as a list does for rows scrolled away and back
        ((RecyclerView) detail.findViewById(R.id.questionnaire_detail_RecyclerView)).getAdapter().notifyDataSetChanged();
        // After rebinding, each tick must come from the state kept for the question and not from
        // the old check box. 甲, never tapped, stays unticked.
        for (String option : new String[]{"乙", "丙", "丁"}) {
            assertTrue(option, ((CheckBox) rowOf(detail, option).findViewById(R.id.check)).isChecked());
        }
        assertFalse(((CheckBox) rowOf(detail, "甲").findViewById(R.id.check)).isChecked());
    }
}
