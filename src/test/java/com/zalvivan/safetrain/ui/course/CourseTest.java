/*
 * Drives the training course screens under Robolectric against the test server: the course list
 * (opened from a message, directly or through search), the course detail with its chapter
 * directory, the video player for one section, and the in-class practice. openChapter chains list,
 * first course, detail and second section, then builds the player from the Intent the detail
 * started, so the player tests share one path. Helpers seed courses, swap a video's url, tap a
 * directory row by flat position, read a private long, and find the shown practice page or a
 * blank. Checks compare what the screens show with the requests the server recorded.
 */
package com.zalvivan.safetrain.ui.course;

import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.loadMore;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.allowClicks;
import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.toast;
import static com.zalvivan.safetrain.ui.live.LiveTest.fromMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.course.adapter.TrainCourseListAdapter;
import com.zalvivan.safetrain.ui.course.polyv.TrainCoursePolyVideoPlayActivity;
import com.zalvivan.safetrain.ui.course.practice.ClassroomPracticeActivity;
import com.zalvivan.safetrain.ui.course.view.SearchTrainCourseListActivity;
import com.zalvivan.safetrain.ui.course.view.TrainCourseDetailActivity;
import com.zalvivan.safetrain.ui.course.view.TrainCourseListActivity;
import com.zalvivan.safetrain.ui.examination.BlankEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import server.StandInServer;

/**
 * 培训课程：课程列表与搜索、课程详情的目录、章节播放与学习记录、随堂练习。
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * Collection and list path of the training classes. Tests clear it and seed their own classes.
     */
    static final String COURSES = "learn/courseClass";
    /**
     * Path the player posts learning records to. Params: courseChapterId, courseClassId, state (1
     * during playback and 2 at the end in these tests) and videoNode in seconds.
     */
    static final String RECORD = "learn/courseClassUserRecord/add";
    /** 各节的视频详情（含该章的视频、附件、随堂练习） */
    static final String VIDEOS = "learn/courseClassVideo";

    private StandInServer server;

    /** 培训班：timeState 1 未开始、2 培训中；课程有一章一节，节下一个视频 */
    static String course(String id, String name, int timeState, String empowerState) {
        // JSON for one class. It has allCount 3 and userDownCount 1, and one chapter CH1 whose
        // single section CH1-1 holds video V1. For example, course("C1", name, 2, "0") is an
        // in-progress class whose course is not licensed.
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"courseName\":\"有限空间作业\",\"timeState\":" + timeState
                + ",\"startTime\":\"2024-01-01\",\"endTime\":\"2099-12-31\",\"classHour\":\"2\",\"allCount\":3,\"userDownCount\":1"
                + ",\"course\":{\"courseIntroduce\":\"课程简介\",\"lecturer\":\"王讲师\",\"lecturerIntroduce\":\"高级工程师\""
                + ",\"empowerState\":\"" + empowerState + "\",\"courseChapters\":["
                + "{\"id\":\"CH1\",\"name\":\"第一章 概述\",\"parentId\":\"\",\"courseId\":\"CO1\"},"
                + "{\"id\":\"CH1-1\",\"name\":\"1.1 作业风险\",\"parentId\":\"CH1\",\"courseId\":\"CO1\",\"state\":1,"
                + "\"courseVideos\":[{\"id\":\"V1\"}]}]}}";
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        freshEventBus();
        TestServer.login();
    }

    /** 把章节视频详情里该视频的地址换成 url */
    private void playable(String videoId, String url) {
        // Sets url on every videoList entry whose id matches, in each stored section, then
        // replaces the whole collection with the edited array.
        JsonArray videos = server.collection(VIDEOS);
        for (JsonElement v : videos) {
            for (JsonElement e : v.getAsJsonObject().getAsJsonArray("videoList")) {
                if (videoId.equals(e.getAsJsonObject().get("id").getAsString())) {
                    e.getAsJsonObject().addProperty("url", url);
                }
            }
        }
        server.clear(VIDEOS).putJson(VIDEOS, videos.toString());
    }

    private static TrainCourseListActivity openList() {
        return open(TrainCourseListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrainCourseListActivity.class));
    }

    /** 详情页目录里的一行：1 为第一章第一节，2 为第一章第二节 */
    private static void tapSection(TrainCourseDetailActivity detail, int flat) throws Exception {
        ExpandableListView chapters = detail.findViewById(R.id.lv_course);
        // Measuring and laying out at 1080x1500 creates the directory's child rows, so
        // getChildAt(flat) returns the row at that flat position, with the chapter row at 0.
        chapters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        chapters.layout(0, 0, 1080, 1500);
        allowClicks();
        // performItemClick with the row, its position and its id reaches the list's click handling
        // the way a real tap does.
        chapters.performItemClick(chapters.getChildAt(flat), flat, chapters.getItemIdAtPosition(flat));
        idle(1000);
    }

    /** 列表 → 第一个培训班 → 目录第一章第二节（上次看到 40 秒）：播放页 */
    private ActivityController<TrainCoursePolyVideoPlayActivity> openChapter() throws Exception {
        TrainCourseListActivity list = openList();
        click(row((RecyclerView) list.findViewById(R.id.mRecycleView), 0));
        TrainCourseDetailActivity detail = next(list, TrainCourseDetailActivity.class);
        // 2.1 s of looper time lets the detail load its directory before a row is tapped.
        idle(2100);
        tapSection(detail, 2);
        // The detail starts the player by Intent. Building the player from that Intent keeps the
        // chapterId, videoId and courseClassId extras the first player test checks.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TrainCoursePolyVideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TrainCoursePolyVideoPlayActivity> player =
                Robolectric.buildActivity(TrainCoursePolyVideoPlayActivity.class, intent).setup();
        idle(1000);
        return player;
    }

    @Test
    public void aCourseMessageOpensTheListAndACourseShowsItsDirectory() {
        Intent started = fromMessage("8");
        assertEquals(TrainCourseListActivity.class.getName(), started.getComponent().getClassName());
        TrainCourseListActivity list = open(TrainCourseListActivity.class, started);

        RecyclerView courses = list.findViewById(R.id.mRecycleView);
        // Two classes are in the data: row 0 is in progress and row 1 has not started, which the
        // next test uses.
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals("2024安全生产培训班", ((TextView) row(courses, 0).findViewById(R.id.train_course_title)).getText().toString());
        assertEquals("培训中", ((TextView) row(courses, 0).findViewById(R.id.state)).getText().toString());

        click(row(courses, 0));
        TrainCourseDetailActivity detail = next(list, TrainCourseDetailActivity.class);
        assertEquals("C1", detail.getIntent().getStringExtra("id"));
        assertEquals("1/3", ((TextView) detail.findViewById(R.id.progress_tv)).getText().toString());
        ExpandableListView chapters = detail.findViewById(R.id.lv_course);
        // getCount counts the visible chapter and section rows together.
        assertEquals(4, chapters.getCount());
        click(detail.findViewById(R.id.train_course_lecturer_btn));
        assertEquals("王讲师", ((TextView) detail.findViewById(R.id.teacher_tv)).getText().toString());
    }

    @Test
    public void aCourseNotYetStartedOnlyShowsATip() {
        TrainCourseListActivity list = openList();
        click(row((RecyclerView) list.findViewById(R.id.mRecycleView), 1));
        // Tapping a class that has not started only shows a toast; no screen is opened.
        assertEquals("培训班未开始！", toast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void searchSendsTheTypedName() {
        TrainCourseListActivity list = openList();
        click(list.findViewById(R.id.mSearchButton));
        SearchTrainCourseListActivity search = next(list, SearchTrainCourseListActivity.class);
        EditText name = search.findViewById(R.id.name_et);
        name.setText("下季度");
        // The search key action runs the search. The last list request carries the typed name, and
        // one class comes back.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);

        List<StandInServer.Request> sent = server.requests("learn/courseClass/appList");
        assertEquals("下季度", sent.get(sent.size() - 1).params.get("name").getAsString());
        RecyclerView found = search.findViewById(R.id.mRecycleView);
        assertEquals(1, found.getAdapter().getItemCount());
    }

    @Test
    public void aChapterPlaysFromWhereTheLearnerStoppedAndRecordsTheLearning() throws Exception {
        ActivityController<TrainCoursePolyVideoPlayActivity> player = openChapter();
        TrainCoursePolyVideoPlayActivity play = player.get();
        Intent intent = play.getIntent();
        assertEquals("CH1-2", intent.getStringExtra("chapterId"));
        assertEquals("V2", intent.getStringExtra("videoId"));
        assertEquals("C1", intent.getStringExtra("courseClassId"));

        assertEquals("通风与检测", ((TextView) play.findViewById(R.id.title_name)).getText().toString());
        assertEquals(View.GONE, play.findViewById(R.id.loading_layout).getVisibility());
        assertEquals("02:30", ((TextView) play.findViewById(R.id.main_totally_time)).getText().toString());
        assertEquals(2, ((RecyclerView) play.findViewById(R.id.video_view)).getAdapter().getItemCount());
        // Ten seconds of looper time stand for about ten seconds of playback.
        idle(10000);

        // Going back and pausing sends the learning record that is checked next.
        play.onBackPressed();
        player.pause();
        StandInServer.Request learnt = server.requests(RECORD).get(0);
        assertEquals("CH1-2", learnt.params.get("courseChapterId").getAsString());
        assertEquals("C1", learnt.params.get("courseClassId").getAsString());
        assertEquals(1, learnt.params.get("state").getAsInt());
        // 从上次的 40 秒处接着播了约 10 秒
        long node = learnt.params.get("videoNode").getAsLong();
        // Playback started at 40 s and ran about 10 s, so the node must fall between 49 and 51,
        // allowing a second either way.
        assertTrue(String.valueOf(node), node >= 49 && node <= 51);

        // 服务端记下了看到的位置：再打开这一节从那里接着播
        TrainCoursePolyVideoPlayActivity again = openChapter().get();
        // mCurrentTime is in milliseconds: a node of 50 s reopens at 50000, where the server
        // recorded it.
        assertEquals(node * 1000, readLong(again, "mCurrentTime"));
    }

    @Test
    public void playingToTheEndRecordsTheChapterAsComplete() throws Exception {
        ActivityController<TrainCoursePolyVideoPlayActivity> player = openChapter();
        TrainCoursePolyVideoPlayActivity play = player.get();
        // 这一节的视频（替身服务器为 polyv-v2 提供的文件）长 2:30，从 40 秒处播到结尾
        idle(110000);

        // By the end at least one record has gone out, and the play icon is showing again.
        assertFalse(server.requests(RECORD).isEmpty());
        assertEquals(View.VISIBLE, play.findViewById(R.id.iv_play_icon).getVisibility());
        player.pause();
        List<StandInServer.Request> sent = server.requests(RECORD);
        // The last record, sent after the pause, has state 2, so the section counts as complete.
        assertEquals(2, sent.get(sent.size() - 1).params.get("state").getAsInt());

        // 课程的学习进度由服务端按学完的节数出：第二节学完后为 2/3
        TrainCourseListActivity list = openList();
        click(row((RecyclerView) list.findViewById(R.id.mRecycleView), 0));
        TrainCourseDetailActivity detail = next(list, TrainCourseDetailActivity.class);
        assertEquals("2/3", ((TextView) detail.findViewById(R.id.progress_tv)).getText().toString());
    }

    @Test
    public void theEndOfTheVideoIsReportedAsLearnedWhileThePlayerIsStillOpen() throws Exception {
        openChapter();
        // 从 40 秒处播到 2:30 的结尾，播放页还开着：结尾时送出的记录就是已学完
        idle(110000);

        // Even the first record has state 2, because the one sent at the end of playback arrives
        // while the player is still open.
        assertEquals(2, server.requests(RECORD).get(0).params.get("state").getAsInt());
    }

    private static long readLong(Object o, String field) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.getLong(o);
    }

    @Test
    public void aVideoWithoutAnIdShowsTheErrorPanel() throws Exception {
        // Gives V2, the video of the section openChapter opens, an empty url before the player
        // loads it.
        playable("V2", "");
        TrainCoursePolyVideoPlayActivity play = openChapter().get();

        assertEquals(View.VISIBLE, play.findViewById(R.id.video_error_layout).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.main_controller_liner).getVisibility());
    }

    @Test
    public void theChapterPracticeIsAnsweredAndItsScoreSubmitted() throws Exception {
        TrainCoursePolyVideoPlayActivity play = openChapter().get();
        // The practice tab shows one question and a score of 0 before any attempt.
        click(play.findViewById(R.id.course_two_btn));
        assertEquals("题目数量：1", ((TextView) play.findViewById(R.id.question_count)).getText().toString());
        assertEquals("得分：0", ((TextView) play.findViewById(R.id.score)).getText().toString());
        click(play.findViewById(R.id.test_btn));
        ClassroomPracticeActivity practice = next(play, ClassroomPracticeActivity.class);

        View page = shownPage(practice);
        assertEquals("气体检测合格后，作业中无需再检测。", ((TextView) page.findViewById(R.id.mQuestionTitle)).getText().toString());
        // Option row 1 answers the question, ok confirms the page, and submit sends practice CP2
        // with a score of 10 in the query.
        click(row((RecyclerView) page.findViewById(R.id.mRecycleView), 1));
        click(page.findViewById(R.id.ok_btn));
        click(practice.findViewById(R.id.submit_btn));

        StandInServer.Request sent = server.requests("learn/courseClassUser/submit").get(0);
        assertEquals("CP2", sent.query.get("id"));
        assertEquals("10", sent.query.get("score"));
        // 播放页从服务端重新读章节：显示我的得分
        assertEquals("得分：10", ((TextView) play.findViewById(R.id.score)).getText().toString());
    }

    @Test
    public void aFailedLoadMoreOfCoursesComesOnTheNextPull() throws Exception {
        // 23 classes give a full first page of 20 and a second page of 3.
        server.clear(COURSES);
        for (int i = 1; i <= 23; i++) {
            server.putJson(COURSES, course("C" + i, "培训班" + i, 2, "1"));
        }
        TrainCourseListActivity list = openList();
        TrainCourseListAdapter courses = (TrainCourseListAdapter) ((RecyclerView) list.findViewById(R.id.mRecycleView)).getAdapter();
        assertEquals(20, courses.getDataSize());

        // 第二页失败一次（那一刻服务端没有记录），再上拉时仍取第二页
        JsonArray rows = server.collection(COURSES);
        server.clear(COURSES);
        loadMore((XRefreshView) list.findViewById(R.id.XRefreshView));
        server.putJson(COURSES, rows.toString());
        loadMore((XRefreshView) list.findViewById(R.id.XRefreshView));

        List<StandInServer.Request> sent = server.requests("learn/courseClass/appList");
        assertEquals(2, sent.get(sent.size() - 1).params.get("current").getAsInt());
        assertEquals(23, courses.getDataSize());
    }

    @Test
    public void aBlankTypedBeforeAWordIsCommittedKeepsItsCharacterAndScores() throws Exception {
        // One fill-in question (type 4) with three <Blank> markers. Its answers are joined by & in
        // order: 通, 测, 业. All three right are worth the practice's 10 points.
        server.clear("learn/coursePractice").putJson("learn/coursePractice", "{\"id\":\"CP2\",\"score\":10,\"fillBlankCount\":1,"
                + "\"fillBlankScore\":10,\"questions\":[{\"content\":\"先<Blank>风，再检<Blank>，后作<Blank>。\",\"type\":4,"
                + "\"rightChoice\":\"通&测&业\",\"analysis\":\"先通风、再检测、后作业。\"}]}");
        TrainCoursePolyVideoPlayActivity play = openChapter().get();
        click(play.findViewById(R.id.course_two_btn));
        click(play.findViewById(R.id.test_btn));
        ClassroomPracticeActivity practice = next(play, ClassroomPracticeActivity.class);
        View page = shownPage(practice);
        RecyclerView cells = page.findViewById(R.id.mRecycleView);
        row(cells, 0);

        // 第一空打一个字，第二空整词上屏两个字：后两个字落到第二、三空，第一空的字还在
        blank(cells, 0).onCreateInputConnection(new EditorInfo()).commitText("通", 1);
        blank(cells, 1).onCreateInputConnection(new EditorInfo()).commitText("测业", 1);
        idle(1000);
        // The first blank still holds 通 after the two-character commit into the second one.
        assertEquals("通", blank(cells, 0).getText().toString());
        click(page.findViewById(R.id.ok_btn));
        click(practice.findViewById(R.id.submit_btn));

        // The score of 10 shows all three blanks were counted right.
        assertEquals("10", server.requests("learn/courseClassUser/submit").get(0).query.get("score"));
    }

    /** The n-th fill-in box (from 0) among the cells of a fill-in question. */
    private static BlankEditText blank(RecyclerView cells, int n) {
        row(cells, 0);
        // Counts only cells whose box is visible, so n indexes the blanks and skips the text cells
        // between them. n is reduced only on a visible box.
        for (int i = 0; i < cells.getChildCount(); i++) {
            View et = cells.getChildAt(i).findViewById(R.id.et_text);
            if (et.getVisibility() == View.VISIBLE && n-- == 0) {
                return (BlankEditText) et;
            }
        }
        throw new AssertionError("no blank " + n);
    }

    @Test
    public void aChapterOfAnUnlicensedCourseDoesNotOpen() throws Exception {
        // A single class whose course has empowerState "0". Tapping its first section shows the
        // not-licensed toast and starts nothing.
        server.clear(COURSES).putJson(COURSES, course("C1", "2024安全生产培训班", 2, "0"));
        TrainCourseListActivity list = openList();
        click(row((RecyclerView) list.findViewById(R.id.mRecycleView), 0));
        TrainCourseDetailActivity detail = next(list, TrainCourseDetailActivity.class);
        idle(2100);
        tapSection(detail, 1);

        assertEquals("该课程未授权，请联系管理员！", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private static View shownPage(ClassroomPracticeActivity practice) {
        // Returns the view of the last fragment in the manager's list that has one, or null if
        // none does.
        View page = null;
        for (Fragment f : practice.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                page = f.getView();
            }
        }
        return page;
    }
}
