package com.zalvivan.safetrain.ui.wrongbook;

import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.answer;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.open;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.page;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.question;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.tap;
import static com.zalvivan.safetrain.ui.selftest.PracticeScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.selftest.PracticeScreens;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.ui.wrongbook.event.WrongBookEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    static final String WRONG = "learn/userErrorQuestion";

    @Test
    public void wrongQuestionsAreRedoneAndRemovedUntilTheBookIsEmpty() throws Exception {
        StandInServer server = PracticeScreens.start();
        String w1 = question("W1", 2, "发现有人触电应先？", "B", "A:直接拉人", "B:切断电源");
        String w2 = question("W2", 3, "劳动防护用品包括？", "AB", "A:安全帽", "B:安全带", "C:拖鞋");
        server.clear(WRONG).putJson(WRONG, w1).putJson(WRONG, w2);
        // 首页：getWrongBookList 的结果经 WrongBookEvent 带到错题本
        List<BasePracticeBean> list = new Gson().fromJson("[" + w1 + "," + w2 + "]",
                new TypeToken<List<BasePracticeBean>>() {
                }.getType());
        EventBus.getDefault().postSticky(new WrongBookEvent(list));
        WrongQuestionBookActivity book = open(WrongQuestionBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WrongQuestionBookActivity.class));

        View decor = book.getWindow().getDecorView();
        assertEquals("错题本", text(decor, R.id.title));
        View first = page(book, 0);
        assertEquals("发现有人触电应先？", text(first, R.id.mQuestionTitle));
        assertEquals("/2", text(first, R.id.mQuestionNumber));
        answer(first, 1, R.id.check_analysis);
        assertEquals(View.VISIBLE, first.findViewById(R.id.mAnalysisLayout).getVisibility());

        tap(book.findViewById(R.id.remove));
        assertEquals("W1", server.requests("learn/userErrorQuestion/delete").get(0).query.get("id"));
        assertEquals(1, server.collection(WRONG).size());
        View second = page(book, 0);
        assertEquals("劳动防护用品包括？", text(second, R.id.mQuestionTitle));
        assertEquals("/1", text(second, R.id.mQuestionNumber));

        tap(book.findViewById(R.id.remove));
        assertEquals(0, server.collection(WRONG).size());
        assertEquals(0, ((ViewPager) book.findViewById(R.id.ViewPager)).getAdapter().getCount());
    }
}
