/*
 * Tests the wrong-question book against StandInServer. The first test answers a multiple-choice
 * practice question wrongly and opens the book from the home tile with the server's wrong
 * questions. It views an analysis, then removes the questions one by one, checking each delete
 * request, the server collection and the count label, and finally checks that an empty book only
 * shows a toast. Other tests post a sticky WrongBookEvent or open an empty book, and the last
 * drives the older paged WrongBookActivity with replies queued on the main looper.
 */
package com.zalvivan.safetrain.ui.wrongbook;

import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.answer;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.next;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.open;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.page;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.question;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.tap;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RecyclerViewPager.RecyclerViewPager;
import com.zalvivan.safetrain.ui.Mine.wrong.WrongBookActivity;
import com.zalvivan.safetrain.ui.selftest.PostPracticeActivity;
import com.zalvivan.safetrain.ui.selftest.SelfTestActivity;
import com.zalvivan.safetrain.ui.selftest.PracticeScreens;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.ui.wrongbook.event.WrongBookEvent;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import server.StandInServer;

/**
 * 错题本（首页"错题本"）：首页取回错题、经 WrongBookEvent 打开；重做看解析，移除错题。
 * (Rx runs on the calling thread here, so the delete reply arrives before the page is dropped and
 * the empty view, which waits for an empty pager, stays hidden; in the app the reply comes later.)
 */
@RunWith(RobolectricTestRunner.class)
// The click guards read System.currentTimeMillis(); instrumented app classes read Robolectric's
// clock, which tap() moves past them (the wall clock hardly moves between taps).
@Config(instrumentedPackages = "com.zalvivan.safetrain")
public class WrongQuestionBookTest {

    /**
     * Collection of the server's wrong questions, also the path prefix of their delete endpoint.
     */
    static final String WRONG = "learn/userErrorQuestion";

    @Test
    public void aQuestionAnsweredWrongInPracticeIsInTheBookWhichIsRedoneAndEmptied() throws Exception {
        StandInServer server = PracticeScreens.start();
        String post = "learn/exercise/postPractice";
        // The practice now serves only Q3, whose right choice is AC, so any answer short of both A
        // and C is wrong.
        server.clear(post).putJson(post, question("Q3", 3, "动火作业前必须做到哪些？", "AC",
                "A:办理动火证", "B:无人监护", "C:清理可燃物"));
        // 自测练习：多选题只选 A，答错
        SelfTestActivity selfTest = open(SelfTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelfTestActivity.class));
        tap(selfTest.findViewById(R.id.mPostTestBt));
        PostPracticeActivity practice = next(selfTest, PostPracticeActivity.class);
        answer(page(practice, 0), 0, R.id.ok_btn);
        tap(practice.findViewById(R.id.submit_btn));
        // errorIds is a JSON array of the ids answered wrongly, here Q3 alone.
        assertEquals("[\"Q3\"]", server.requests("learn/exercise/postPracticeEnd").get(0).params.get("errorIds").toString());

        // 首页“错题本”：服务端的错题（原有两道，加上刚答错的一道）经 WrongBookEvent 带到错题本
        WrongQuestionBookActivity book = next(PracticeScreens.tapHomeTile("错题本"), WrongQuestionBookActivity.class);
        View decor = book.getWindow().getDecorView();
        assertEquals("错题本", text(decor, R.id.title));
        View first = page(book, 0);
        assertEquals("扑救电器火灾应先？", text(first, R.id.mQuestionTitle));
        // The label after the number is the book's size: the two questions in data.json plus Q3
        // make 3.
        assertEquals("/3", text(first, R.id.mQuestionNumber));
        answer(first, 0, R.id.check_analysis);
        assertEquals(View.VISIBLE, first.findViewById(R.id.mAnalysisLayout).getVisibility());

        tap(book.findViewById(R.id.remove));
        // The first question has id 1 on the server; the delete carries it as a query parameter,
        // and the collection drops from 3 to 2.
        assertEquals("1", server.requests("learn/userErrorQuestion/delete").get(0).query.get("id"));
        assertEquals(2, server.collection(WRONG).size());
        // Removing drops the current page, so page 0 now holds the next question and the label
        // counts down to /2.
        View second = page(book, 0);
        assertEquals("受限空间作业可以不设监护人。", text(second, R.id.mQuestionTitle));
        assertEquals("/2", text(second, R.id.mQuestionNumber));

        tap(book.findViewById(R.id.remove));
        View third = page(book, 0);
        assertEquals("动火作业前必须做到哪些？", text(third, R.id.mQuestionTitle));
        assertEquals("/1", text(third, R.id.mQuestionNumber));

        tap(book.findViewById(R.id.remove));
        assertEquals(0, server.collection(WRONG).size());
        assertEquals(0, ((ViewPager) book.findViewById(R.id.ViewPager)).getAdapter().getCount());

        // 错题本空了：首页“错题本”只提示
        com.zalvivan.safetrain.ui.Home.WorkHomeActivity home = PracticeScreens.tapHomeTile("错题本");
        // With the server list empty, the tile shows a toast and starts no activity.
        assertEquals("暂无错题!", com.zalvivan.safetrain.ui.laws.TestUi.toast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aMultiChoiceAnswerStaysWhenALaterOneIsConfirmedWithNothingChosen() throws Exception {
        PracticeScreens.start();
        // The two questions are parsed from the same JSON the server serves; the TypeToken gives
        // Gson the element type that a plain List would lose.
        List<BasePracticeBean> list = new Gson().fromJson("[" + question("Q1", 3, "甲", "AC", "A:a", "B:b", "C:c") + ","
                + question("Q2", 3, "乙", "AB", "A:a", "B:b") + "]", new TypeToken<List<BasePracticeBean>>() { }.getType());
        // Posted sticky before the activity opens, so the activity still receives it when it
        // subscribes. The assertion below reads these same beans, so it expects the activity to
        // store answers on them.
        EventBus.getDefault().postSticky(new WrongBookEvent(list));
        WrongQuestionBookActivity book = open(WrongQuestionBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WrongQuestionBookActivity.class));
        answer(page(book, 0), 0, R.id.check_analysis);
        ((ViewPager) book.findViewById(R.id.ViewPager)).setCurrentItem(1);
        // Page 1 is confirmed with no option chosen; Q1 must still hold its one chosen option, A.
        tap(page(book, 1).findViewById(R.id.check_analysis));
        assertEquals("[A]", String.valueOf(list.get(0).getMultiples()));
    }

    @Test
    public void removeOnAnEmptyBookDoesNothing() throws Exception {
        StandInServer server = PracticeScreens.start();
        WrongQuestionBookActivity book = open(WrongQuestionBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WrongQuestionBookActivity.class));
        tap(book.findViewById(R.id.remove));
        // With no question to remove, the tap sends no delete request.
        assertEquals(0, server.requests("learn/userErrorQuestion/delete").size());
    }

    @Test
    public void theOlderWrongBookStillShowsTheQuestionThatADeleteMovedForward() throws Exception {
        StandInServer server = PracticeScreens.start();
        // Nineteen more questions, ids 3 to 21; with the two in data.json the server holds 21, one
        // more than a 20-question page.
        for (int i = 3; i <= 21; i++) {
            server.putJson(WRONG, "{\"id\": " + i + ", \"type\": 1, \"content\": \"错题" + i + "\", \"rightChoice\": \"A\", "
                    + "\"questionOptions\": [{\"optionName\": \"A\", \"content\": \"正确\"}], \"userSn\": \"U0001\"}");
        }
        // 旧错题本（每次取 20 题，答复如在手机上经主线程送到）：删掉第一题，第 21 题在服务端前移进第一页；
        // 翻到已取的最后一题时它也取到
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        WrongBookActivity book = open(WrongBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WrongBookActivity.class));
        RecyclerViewPager pager = book.findViewById(R.id.ViewPager);
        tap(book.findViewById(R.id.remove));
        // The 20 fetched questions minus the one removed leave 19; on the server, question 21 is
        // now within the first 20.
        assertEquals(19, pager.getAdapter().getItemCount());
        pager.smoothScrollToPosition(18);
        // Idling runs the smooth scroll to the last fetched question, position 18, and the reply
        // of the fetch this triggers.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(20, pager.getAdapter().getItemCount());
        // Item ids are question ids: the added row 19 is question 21.
        assertEquals(21, pager.getAdapter().getItemId(19));
    }
}
