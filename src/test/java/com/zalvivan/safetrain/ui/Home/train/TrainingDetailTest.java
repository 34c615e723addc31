package com.zalvivan.safetrain.ui.Home.train;

import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.allowClicks;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.idle;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.next;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.open;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.row;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.event.PreJobTrainObjectEvent;
import com.zalvivan.safetrain.event.UpdatePhotoEvent;
import com.zalvivan.safetrain.ui.Home.train.detail.TrainArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Home.train.detail.TrainCoursewareDetailActivity;
import com.zalvivan.safetrain.ui.Home.train.detail.TrainLawsRegulationsDetailActivity;
import com.zalvivan.safetrain.ui.Home.train.detail.TrainVideoTencentActivity;
import com.zalvivan.safetrain.ui.Integral.player.VideoPlayerActivity;
import com.zalvivan.safetrain.ui.examination.BaseExaminationActivity;
import com.zalvivan.safetrain.ui.examination.ExaminationTest;
import com.zalvivan.safetrain.ui.examination.event.FaceVerificationEvent;
import com.zalvivan.safetrain.ui.examination.event.TrainExamEvent;
import com.zalvivan.safetrain.ui.face.event.FaceRefreshEvent;
import com.zalvivan.safetrain.ui.face.view.FaceExamActivity;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.filedisplay.event.AddPointsEvent;
import com.zalvivan.safetrain.utils.EventBusUtils;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * A training's detail and what it opens: its materials in order, the exam (behind the face check),
 * the comment, the signature and the result, the certification photo, and the reading records.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingDetailTest {

    /**
     * Endpoint the detail screen loads from; tests read its recorded query to see which training
     * id was asked for and how often it reloaded.
     */
    static final String DETAIL = "learn/trainUser/detail";
    /** The user's trainings, with their items: the detail reads the one it names */
    static final String TRAININGS = "learn/trainUser";

    /**
     * Fresh per test from TestServer.start(), so requests recorded by one test never show up in
     * another's assertions.
     */
    private StandInServer server;
    /**
     * Captures posted events so tests can assert on the last TrainExamEvent or
     * PreJobTrainObjectEvent; it is created after sticky events are cleared so it only sees this
     * test's posts.
     */
    private TrainScreens.Events events;

    @Before
    public void setUp() throws Exception {
        // The server is started and the user logged in before any screen opens; the screens' first
        // loads depend on both.
        server = TestServer.start();
        TestServer.login();
        // Sticky events such as a FaceRefreshEvent from an earlier test would otherwise be
        // delivered to the next test's screens as they register.
        EventBus.getDefault().removeAllStickyEvents();
        events = new TrainScreens.Events();
    }

    @After
    public void tearDown() {
        // The recorder is stopped before the screens are closed.
        events.stop();
        TrainScreens.closeAll();
    }

    /** 如列表打开详情：trainType、state、trainId */
    static PreJobTrainingDetailListActivity openDetail(String state) {
        // The same three extras the training list passes, so the detail reads training T1 of type
        // 1; state is "1" for a training in progress and "2" for a finished one in these tests.
        Bundle extras = new Bundle();
        extras.putString("trainType", "1");
        extras.putString("state", state);
        extras.putString("trainId", "T1");
        return open(PreJobTrainingDetailListActivity.class, extras);
    }

    /**
     * flags is spliced in raw, so it must be comma-separated key:value pairs with no leading or
     * trailing comma, and items is the callers' comma-joined item() strings. The training is fixed
     * as T1 for user U0001 with isOrder "1"; downState 1 keeps the training open and 2 marks it
     * finished, as the evaluate button's visibility shows.
     */
    static String detail(int downState, String flags, String items) {
        return "{\"id\":\"T1\",\"trainId\":\"T1\",\"userSn\":\"U0001\",\"isOrder\":\"1\",\"downState\":" + downState + "," + flags + ",\"voList\":[" + items + "]}";
    }

    /**
     * Every item gets timeLength 10 and qualified 0, and the extra fields in more are added after
     * a comma only when more is non-empty. A test that needs qualified absent has to write its
     * item JSON by hand, as the certification-slot test does. type picks the material: 1 article,
     * 2 video, 3 courseware, 4 law, 5 exam.
     */
    static String item(String id, int type, int learnState, String more) {
        return "{\"id\":\"" + id + "\",\"name\":\"资料" + id + "\",\"type\":" + type + ",\"learnState\":" + learnState
                + ",\"timeLength\":10,\"qualified\":0" + (more.isEmpty() ? "" : "," + more) + "}";
    }

    @Test
    public void theDetailListsItsMaterialsAndStartsThemInOrder() throws Exception {
        // Three unlearned items in order: article I1 with realTimeLength 300, Tencent-source video
        // I2, and resittable exam E1 with a 60-minute limit, pass mark 60 and total 100.
        server.putJson(TRAININGS, detail(1, "\"isCertificate\":0,\"isSign\":0,\"signed\":0",
                item("I1", 1, 0, "\"realTimeLength\":300") + "," + item("I2", 2, 0, "\"videoSource\":\"1\"") + ","
                        + item("E1", 5, 0, "\"isResit\":1,\"examPaperTimeLength\":60,\"passingGrade\":\"60\",\"totalScore\":\"100\"")));
        PreJobTrainingDetailListActivity detail = openDetail("1");
        // Opening the detail asks the server for training T1 by its id query parameter.
        assertEquals("T1", server.requests(DETAIL).get(0).query.get("id"));
        assertEquals("岗前培训", text(detail, R.id.title));

        View article = row(detail, R.id.learn_RecyclerView, 0);
        assertEquals("文章", text(article, R.id.tag_view));
        assertEquals("资料I1", text(article, R.id.pre_job_train_detail_title));
        // With item()'s fixed timeLength of 10, a realTimeLength of 300 is expected to show as
        // 50.0%.
        assertEquals("50.0%", text(article, R.id.tv_percent));
        // The exam row's time line is assembled from examPaperTimeLength, passingGrade and
        // totalScore.
        assertEquals("规定时间60分钟 | 及格60分 | 总分100分",
                text(row(detail, R.id.learn_RecyclerView, 2), R.id.pre_job_train_detail_time));
        // The evaluate button stays hidden while downState is 1 and the training is still open.
        assertEquals(View.GONE, detail.findViewById(R.id.evaluate_btn).getVisibility());

        allowClicks(detail);
        // Because isOrder is "1" and I1 is unlearned, clicking the second item only shows the
        // order toast and starts nothing.
        row(detail, R.id.learn_RecyclerView, 1).performClick();
        assertEquals("请按照顺序学习", ShadowToast.getTextOfLatestToast());
        assertNull(next(detail));

        allowClicks(detail);
        row(detail, R.id.learn_RecyclerView, 0).performClick();
        // Starting an unfinished item first reports it to goLearn with the item and training ids,
        // then opens the matching screen with the same two ids as extras.
        StandInServer.Request start = server.requests("learn/trainUser/goLearn").get(0);
        assertEquals("I1", start.query.get("itemId"));
        assertEquals("T1", start.query.get("trainId"));
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(TrainArticleLearnDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("I1", opened.getStringExtra("id"));
        assertEquals("T1", opened.getStringExtra("trainId"));
    }

    @Test
    public void aTrainingFromItsListShowsItsOwnItemsAndEachOpensItsContent() throws Exception {
        // Uses TestServer's own data rather than a seeded collection; the second training row is
        // the hazardous-chemicals training 9202.
        PreJobTrainingActivity list = open(PreJobTrainingActivity.class, (Bundle) null);
        View training = row(list, R.id.train_RecyclerView, 1);
        assertEquals("危险化学品岗前安全培训", text(training, R.id.exam_name_tv));
        allowClicks(list);
        training.performClick();
        PreJobTrainingDetailListActivity detail = open(PreJobTrainingDetailListActivity.class, shadowOf(list).getNextStartedActivity());
        // The detail opened from the list loads the id of the row clicked, 9202, not T1.
        assertEquals("9202", server.requests(DETAIL).get(0).query.get("id"));
        // names and screens are parallel arrays: each row index i must open screens[i], so
        // reordering one without the other breaks the loop.
        String[] names = {"有限空间作业安全要点", "触电事故案例分析", "危险化学品储存与使用课件", "中华人民共和国安全生产法",
                "危险化学品安全管理制度", "培训考试"};
        String[] screens = {TrainArticleLearnDetailActivity.class.getName(), TrainVideoTencentActivity.class.getName(),
                TrainCoursewareDetailActivity.class.getName(), TrainLawsRegulationsDetailActivity.class.getName(),
                TrainLawsRegulationsDetailActivity.class.getName(), BaseExaminationActivity.class.getName()};
        for (int i = 0; i < names.length; i++) {
            View item = row(detail, R.id.learn_RecyclerView, i);
            assertEquals(names[i], text(item, R.id.pre_job_train_detail_title));
            allowClicks(detail);
            item.performClick();
            Intent opened = shadowOf(detail).getNextStartedActivity();
            // A missing intent fails with the item name and the latest toast in the message, which
            // shows why the click was refused.
            assertNotNull(names[i] + " " + ShadowToast.getTextOfLatestToast(), opened);
            assertEquals(screens[i], opened.getComponent().getClassName());
            if (i == 4) {
                // 制度及其附件文件
                TrainLawsRegulationsDetailActivity law = open(TrainLawsRegulationsDetailActivity.class, opened);
                assertEquals("制度", text(law, R.id.title));
                assertEquals("危险化学品安全管理制度", text(law, R.id.tv_name));
                assertEquals("危险化学品安全管理制度.txt", text(row(law, R.id.laws_detail_RecyclerView, 0), R.id.att_name));
            }
        }
        // Clicking the exam row posts a TrainExamEvent carrying that training's exam paper 9105
        // and training 9202.
        TrainExamEvent exam = events.last(TrainExamEvent.class);
        assertEquals("9105", exam.getExamPaperId());
        assertEquals("9202", exam.getTrainId());
    }

    @Test
    public void oneTrainingsExamLeavesTheOtherTrainingsExamsAsTheyWere() throws Exception {
        // 危险化学品岗前安全培训的考试：答一道题就交卷
        PreJobTrainingActivity list = open(PreJobTrainingActivity.class, (Bundle) null);
        allowClicks(list);
        row(list, R.id.train_RecyclerView, 1).performClick();
        // The exam of training 9202 is row 5, the last of its six items.
        PreJobTrainingDetailListActivity hazchem = open(PreJobTrainingDetailListActivity.class, shadowOf(list).getNextStartedActivity());
        allowClicks(hazchem);
        row(hazchem, R.id.learn_RecyclerView, 5).performClick();
        ShadowChoreographer.setPaused(true); // 考试指南的动画循环播放
        BaseExaminationActivity exam = ExaminationTest.openStarted(hazchem);
        // One answer is given and the paper handed in, which changes only 9202's exam record on
        // the server.
        ExaminationTest.choose(exam, 0, 0);
        ExaminationTest.handIn(exam);
        ShadowChoreographer.setPaused(false);

        // 新员工三级安全教育、消防安全常规培训的考试还是它们自己的成绩
        allowClicks(list);
        row(list, R.id.train_RecyclerView, 0).performClick();
        // Row 2 of the first training's detail is its exam, which must still show its own seeded
        // result of 90.
        View passed = row(open(PreJobTrainingDetailListActivity.class, shadowOf(list).getNextStartedActivity()), R.id.learn_RecyclerView, 2);
        assertEquals("合格", text(passed, R.id.pre_job_train_detail_qualified));
        assertEquals("得分 90", text(passed, R.id.pre_job_train_detail_score));
        // Training 9204 is opened directly with trainType "2", the same extras the list would
        // pass, and its exam at row 1 must still show 95.
        Bundle extras = new Bundle();
        extras.putString("trainType", "2");
        extras.putString("state", "1");
        extras.putString("trainId", "9204");
        passed = row(open(PreJobTrainingDetailListActivity.class, extras), R.id.learn_RecyclerView, 1);
        assertEquals("合格", text(passed, R.id.pre_job_train_detail_qualified));
        assertEquals("得分 95", text(passed, R.id.pre_job_train_detail_score));
    }

    @Test
    public void learningAnItemIsStoredAndShowsInTheTrainingsDetail() throws Exception {
        // 在岗人员年度安全复训：两项资料都未学，顺序学习，文章限时 1 分钟
        Bundle extras = new Bundle();
        extras.putString("trainType", "3");
        extras.putString("state", "1");
        extras.putString("trainId", "9203");
        // Training 9203 comes from TestServer's data, whose article row is unlearned at first.
        PreJobTrainingDetailListActivity detail = open(PreJobTrainingDetailListActivity.class, extras);
        View article = row(detail, R.id.learn_RecyclerView, 0);
        assertEquals("高处作业防坠落", text(article, R.id.pre_job_train_detail_title));
        assertEquals("未学完", text(article, R.id.pre_job_train_detail_state));

        allowClicks(detail);
        article.performClick();
        // 服务端记下开始学习：重新加载后这一项进行中
        assertEquals("进行中", text(row(detail, R.id.learn_RecyclerView, 0), R.id.pre_job_train_detail_state));
        Intent opened = shadowOf(detail).getNextStartedActivity();
        ActivityController<TrainArticleLearnDetailActivity> reading = TrainScreens.build(TrainArticleLearnDetailActivity.class, opened);
        // Waits past the 500 ms skeleton so the article screen has its content before timing
        // starts.
        TrainScreens.idleFor(600);
        // the screen times the reading by the wall clock: the reader opened it 61 seconds ago
        java.lang.reflect.Field started = TrainArticleLearnDetailActivity.class.getDeclaredField("startTime");
        started.setAccessible(true);
        // Backdating the start by 61 s puts the reading just over the one-minute limit the article
        // is seeded with.
        started.setLong(reading.get(), System.currentTimeMillis() - 61_000);
        // Pausing the reading screen sends the reading record; the detail then reloads and
        // computes the item as finished from that record.
        reading.pause();

        // 读满一分钟的记录存到服务端：详情按记录算出已完成
        assertEquals("已完成", text(row(detail, R.id.learn_RecyclerView, 0), R.id.pre_job_train_detail_state));
        assertEquals("100.0%", text(row(detail, R.id.learn_RecyclerView, 0), R.id.tv_percent));
    }

    @Test
    public void aFinishedTrainingOpensEachKindOfMaterialAndTheExam() throws Exception {
        // downState 2 and learnState 2 throughout: every item is learned and the training
        // finished, so order does not block any click.
        server.putJson(TRAININGS, detail(2, "\"isCertificate\":0,\"isSign\":0,\"signed\":0",
                item("C1", 3, 2, "") + "," + item("V1", 2, 2, "\"videoSource\":\"1\"") + ","
                        + item("V2", 2, 2, "\"videoSource\":\"2\"") + ","
                        + item("L1", 4, 2, "\"legislationDocumentTypeName\":\"法律\"") + ","
                        + item("E1", 5, 2, "\"isResit\":1,\"isFace\":0")));
        PreJobTrainingDetailListActivity detail = openDetail("2");
        String[] expected = {TrainCoursewareDetailActivity.class.getName(), TrainVideoTencentActivity.class.getName(),
                VideoPlayerActivity.class.getName(), TrainLawsRegulationsDetailActivity.class.getName(),
                BaseExaminationActivity.class.getName()};
        for (int i = 0; i < expected.length; i++) {
            allowClicks(detail);
            row(detail, R.id.learn_RecyclerView, i).performClick();
            Intent opened = shadowOf(detail).getNextStartedActivity();
            assertEquals(expected[i], opened.getComponent().getClassName());
            if (i == 3) {
                // A law item passes its legislationDocumentTypeName as the name extra.
                assertEquals("法律", opened.getStringExtra("name"));
            }
        }
        // Reopening items of a finished training never calls goLearn.
        assertEquals(0, server.requests("learn/trainUser/goLearn").size());
        TrainExamEvent exam = events.last(TrainExamEvent.class);
        assertEquals("E1", exam.getExamPaperId());
        assertEquals("T1", exam.getTrainId());
    }

    @Test
    public void anExamWithFaceCheckNeedsFaceRecognitionSwitchedOn() throws Exception {
        // A single exam that requires a face check, in a finished training.
        server.putJson(TRAININGS, detail(2, "\"isCertificate\":0,\"isSign\":0,\"signed\":0",
                item("E1", 5, 2, "\"isResit\":1,\"isFace\":1")));
        PreJobTrainingDetailListActivity detail = openDetail("2");

        allowClicks(detail);
        row(detail, R.id.learn_RecyclerView, 0).performClick();
        idle();
        // With face recognition not switched on, the click shows a dialog and opens no screen.
        assertNotNull(detail.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment"));
        assertNull(next(detail));

        // 在【我的】开启人脸识别后再点：先做人脸核验，核验通过才进入考试
        EventBusUtils.post(new FaceRefreshEvent(true));
        allowClicks(detail);
        row(detail, R.id.learn_RecyclerView, 0).performClick();
        Intent face = shadowOf(detail).getNextStartedActivity();
        assertEquals(FaceExamActivity.class.getName(), face.getComponent().getClassName());
        assertEquals(true, face.getBooleanExtra("isStarExam", false));
        // A passing verification result is what lets the detail go on to open the exam.
        EventBusUtils.post(new FaceVerificationEvent(true, false));
        assertEquals(BaseExaminationActivity.class.getName(), next(detail));
        assertEquals("E1", events.last(TrainExamEvent.class).getExamPaperId());
    }

    @Test
    public void aFinishedTrainingCanBeCommentedOnce() throws Exception {
        // A finished training with one learned article, so the evaluate button is shown with its
        // write-a-comment label.
        server.putJson(TRAININGS, detail(2, "\"isCertificate\":0,\"isSign\":0,\"signed\":0", item("I1", 1, 2, "")));
        PreJobTrainingDetailListActivity detail = openDetail("2");
        TextView button = detail.findViewById(R.id.evaluate_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("培训评价", button.getText().toString());

        allowClicks(detail);
        button.performClick();
        idle();
        // The comment dialog is looked up by its "dia_log" tag in the platform fragment manager.
        DialogFragment write = (DialogFragment) detail.getFragmentManager().findFragmentByTag("dia_log");
        ((EditText) write.getDialog().findViewById(R.id.dialog_comment_content)).setText("讲解清楚");
        write.getDialog().findViewById(R.id.submit_btn).performClick();
        idle();

        // Unlike goLearn, the comment travels in the request body, so it is read from params
        // rather than query.
        StandInServer.Request comment = server.requests("learn/trainComment/add").get(0);
        assertEquals("讲解清楚", comment.params.get("content").getAsString());
        assertEquals("T1", comment.params.get("trainId").getAsString());
        assertEquals("U0001", comment.params.get("userSn").getAsString());
        // After a successful submit the button switches to viewing the comment without a reload.
        assertEquals("查看评价", button.getText().toString());

        // 再打开这个培训：评价从服务端读回
        detail.finish();
        // A fresh detail reads the stored comment back from the server, so the label and the
        // dialog content come from there.
        detail = openDetail("2");
        button = detail.findViewById(R.id.evaluate_btn);
        assertEquals("查看评价", button.getText().toString());

        allowClicks(detail);
        button.performClick();
        idle();
        DialogFragment see = (DialogFragment) detail.getFragmentManager().findFragmentByTag("dia_log");
        assertEquals("讲解清楚", ((TextView) see.getDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void signingSubmitsTheTrainingAndShowsItsResult() throws Exception {
        // Signing is required (isSign 1, signed 0) and certification is on; the article is learned
        // and certified, and the exam 9101 is not yet taken.
        server.putJson(TRAININGS, detail(1, "\"isCertificate\":1,\"isSign\":1,\"signed\":0",
                item("I1", 1, 2, "\"authState\":1,\"isCertificate\":1") + ","
                        + item("9101", 5, 0, "\"authState\":1,\"isCertificate\":1,\"isResit\":1,\"isFace\":0")));
        PreJobTrainingDetailListActivity detail = openDetail("1");
        // 考试（六月月度安全考试）：单选、多选答对，判断答错，60 分及格
        allowClicks(detail);
        row(detail, R.id.learn_RecyclerView, 1).performClick();
        ShadowChoreographer.setPaused(true); // 考试指南的动画循环播放
        // The exam opens on the paper seeded on the server as 9101; two answers are right and the
        // third wrong, enough to reach the pass mark of 60.
        BaseExaminationActivity exam = ExaminationTest.openStarted(detail);
        ExaminationTest.choose(exam, 0, 0);
        ExaminationTest.choose(exam, 1, 1);
        ExaminationTest.choose(exam, 2, 0, 1);
        ExaminationTest.handIn(exam);
        ShadowChoreographer.setPaused(false);
        // 下拉刷新：考试一行是服务端判出的成绩
        ((XRefreshView) detail.findViewById(R.id.learn_XRefreshView)).startRefresh();
        idle();
        View sat = row(detail, R.id.learn_RecyclerView, 1);
        assertEquals("合格", text(sat, R.id.pre_job_train_detail_qualified));
        assertEquals("得分 60", text(sat, R.id.pre_job_train_detail_score));
        TextView sign = detail.findViewById(R.id.learn_sign);
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals("未签名", sign.getText().toString());

        // Tapping the unsigned label opens the signature board.
        sign.performClick();
        Intent board = shadowOf(detail).getNextStartedActivity();
        assertEquals(SignBoardActivity.class.getName(), board.getComponent().getClassName());
        SignBoardActivity signing = open(SignBoardActivity.class, board);
        // 签名图上传完成后，上传工具发出图片地址
        EventBusUtils.post(new UpdatePhotoEvent("http://127.0.0.1/sign/T1.jpg", 0));
        // Receiving the signature URL sends submitSign with the training id and URL, and then
        // submit for the training.
        StandInServer.Request submitSign = server.requests("learn/trainUser/submitSign").get(0);
        assertEquals("T1", submitSign.query.get("trainId"));
        assertEquals("http://127.0.0.1/sign/T1.jpg", submitSign.query.get("signUrl"));
        assertEquals("T1", server.requests("learn/trainUser/submit").get(0).query.get("trainId"));

        Intent result = shadowOf(signing).getNextStartedActivity();
        assertEquals(TrainResultActivity.class.getName(), result.getComponent().getClassName());
        TrainResultActivity shown = open(TrainResultActivity.class, result);
        assertEquals("培训合格", text(shown, R.id.trainingStatus_tv));
        // 离开结果页时通知详情页按该培训重新加载
        int loads = server.requests(DETAIL).size();
        shown.findViewById(R.id.trainingStatus_back).performClick();
        assertEquals("T1", events.last(PreJobTrainObjectEvent.class).getTrainId());
        assertEquals(loads + 1, server.requests(DETAIL).size());
        // 服务端记下了签名：详情重新加载后显示已签名
        assertEquals("已签名", sign.getText().toString());
        // 已签名：返回不再提示签名，直接离开
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aLearnedItemIsCertifiedWithAPhotoTakenAfterTheFaceCheck() throws Exception {
        // 已允许访问全部文件（Android 11 起拍照认证前检查）：设备有外部存储，且应用获准
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric needs both the app-op mode and the granted permissions for the storage check
        // to pass.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        server.putJson(TRAININGS, detail(1, "\"isCertificate\":1,\"isSign\":0,\"signed\":0",
                item("I1", 1, 2, "\"authState\":0,\"isCertificate\":1,\"trainUserState\":1")));
        PreJobTrainingDetailListActivity detail = openDetail("1");
        // The certification photo slot uses the pre_job_train_detail_signature view.
        View photo = row(detail, R.id.learn_RecyclerView, 0).findViewById(R.id.pre_job_train_detail_signature);
        assertEquals(View.VISIBLE, photo.getVisibility());

        allowClicks(detail);
        photo.performClick();
        assertEquals(TrainAuthenticationActivity.class.getName(), next(detail));
        // A photo upload result of type 2 becomes an authItem request with the item, training and
        // photo URL.
        EventBusUtils.post(new UpdatePhotoEvent("http://127.0.0.1/auth/I1.jpg", 2));
        StandInServer.Request auth = server.requests("learn/trainUser/authItem").get(0);
        assertEquals("I1", auth.query.get("itemId"));
        assertEquals("T1", auth.query.get("trainId"));
        assertEquals("http://127.0.0.1/auth/I1.jpg", auth.query.get("photoUrl"));
    }

    @Test
    public void anExamWithoutAResultYetShowsItsCertificationSlot() throws Exception {
        // 考完待认证的考试，服务端还没给出是否合格（qualified 缺省）
        server.putJson(TRAININGS, detail(1, "\"isCertificate\":1,\"isSign\":0,\"signed\":0",
                "{\"id\":\"E1\",\"name\":\"考试\",\"type\":5,\"learnState\":2,\"timeLength\":10,\"isResit\":1,"
                        + "\"examPaperTimeLength\":60,\"passingGrade\":\"60\",\"totalScore\":\"100\",\"isCertificate\":1,\"authState\":0}"));
        // The slot must show even though qualified is missing, which item() could not express.
        PreJobTrainingDetailListActivity detail = openDetail("1");
        View exam = row(detail, R.id.learn_RecyclerView, 0);
        assertEquals(View.VISIBLE, exam.findViewById(R.id.pre_job_train_detail_signature).getVisibility());
    }

    @Test
    public void readingAnArticleRecordsTheTimeSpent() {
        // The article screen is opened directly with the same id and trainId extras the detail
        // passes.
        Intent intent = new Intent().putExtra("id", "101").putExtra("trainId", "9202");
        ActivityController<TrainArticleLearnDetailActivity> controller =
                TrainScreens.build(TrainArticleLearnDetailActivity.class, intent);
        // 骨架屏 500 ms 后换回正文
        TrainScreens.idleFor(600);
        assertEquals("有限空间作业安全要点", text(controller.get(), R.id.a_title));
        assertEquals("发布时间：2024-05-20", text(controller.get(), R.id.time));

        // Pausing the screen stores a reading record with type "1" for an article and posts
        // PreJobTrainObjectEvent so the training's detail can reload.
        controller.pause();
        StandInServer.Request record = server.requests("learn/trainUserItemRecord/add").get(0);
        assertEquals("101", record.params.get("itemId").getAsString());
        assertEquals("9202", record.params.get("trainId").getAsString());
        assertEquals("1", record.params.get("type").getAsString());
        assertEquals("9202", events.last(PreJobTrainObjectEvent.class).getTrainId());
    }

    @Test
    public void leavingTheCoursewareRefreshesTheTrainingWhenTheRecordIsStoredAfterTheScreenCloses() {
        ActivityController<TrainCoursewareDetailActivity> controller = TrainScreens.build(TrainCoursewareDetailActivity.class,
                new Intent().putExtra("id", "CW1").putExtra("trainId", "9202"));
        // 如在手机上：记录的答复经主线程送到，那时课件页已关
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Runs the queued reply; the record and the refresh event must still come through after
        // destroy.
        TrainScreens.idle();
        // Switching back to trampoline makes main-thread work run at once again for the rest of
        // the test.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        assertEquals("CW1", server.requests("learn/trainUserItemRecord/add").get(0).params.get("itemId").getAsString());
        assertEquals("9202", events.last(PreJobTrainObjectEvent.class).getTrainId());
    }

    @Test
    public void coursewareIsPreviewedAndThePreviewReportsTheReading() throws Exception {
        Intent intent = new Intent().putExtra("id", "CW1").putExtra("trainId", "9202");
        ActivityController<TrainCoursewareDetailActivity> controller =
                TrainScreens.build(TrainCoursewareDetailActivity.class, intent);
        TrainCoursewareDetailActivity courseware = controller.get();
        assertEquals("危险化学品储存与使用课件", text(courseware, R.id.tv_name));
        assertEquals("危险化学品储存与使用.pdf", text(courseware, R.id.att_name));

        allowClicks(courseware);
        courseware.findViewById(R.id.check_file).performClick();
        Intent preview = shadowOf(courseware).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + server.port() + "/files/train-hazchem-courseware.pdf", preview.getStringExtra("file_name"));
        assertEquals(true, preview.getBooleanExtra("is_train", false));

        // 去预览时不记录；预览结束后由预览页发回学习时长
        controller.pause();
        // Leaving for the preview stores nothing; the record comes only from the preview's result.
        assertTrue(server.requests("learn/trainUserItemRecord/add").isEmpty());
        // The preview's time extra is sent back through AddPointsEvent, which stores a record of
        // type "3" for courseware.
        EventBusUtils.post(new AddPointsEvent(preview.getLongExtra("time", 0), true));
        StandInServer.Request record = server.requests("learn/trainUserItemRecord/add").get(0);
        assertEquals("CW1", record.params.get("itemId").getAsString());
        assertEquals("3", record.params.get("type").getAsString());
    }
}
