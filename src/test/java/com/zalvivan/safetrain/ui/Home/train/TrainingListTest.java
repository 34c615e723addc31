package com.zalvivan.safetrain.ui.Home.train;

import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.allowClicks;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.idle;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.loadMore;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.open;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.row;
import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonArray;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.ui.Home.adapter.PreJobTrainListAdapter;
import com.zalvivan.safetrain.ui.Home.adapter.ProjectTrainListAdapter;
import com.zalvivan.safetrain.ui.Home.adapter.TrainingFilesListAdapter;
import com.zalvivan.safetrain.ui.Home.train.detail.PreJobTrainingSearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/**
 * The training lists: paging, refresh and search, starting a training, the regular-training type
 * columns, and project/visitor training with its QR code, detail and visitor list.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingListTest {

    /**
     * The pre-job list's paged request; tests read current, size and name from its body params.
     */
    static final String PRE_JOB = "learn/trainUser/postTrainList";
    /** The user's trainings of every kind; each list serves its own kind from here */
    static final String TRAININGS = "learn/trainUser";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started and logged in before any list opens, with sticky events cleared so none carry
        // over between tests.
        server = TestServer.start();
        TestServer.login();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        TrainScreens.closeAll();
    }

    /**
     * Every training built here has typeCode 2; callers switch kind by string-replacing
     * "\"typeCode\":2", which only works because the field is written exactly that way. downState
     * and qualified are set by the caller, and isCertificate is always 0.
     */
    static String training(String id, String name, int downState, int qualified) {
        return "{\"id\":\"" + id + "\",\"trainId\":\"" + id + "\",\"userSn\":\"U0001\",\"name\":\"" + name + "\",\"typeCode\":2,\"timeLength\":\"30\",\"classHours\":\"1\","
                + "\"startTime\":\"2024-06-01\",\"endTime\":\"2024-06-30\",\"downState\":" + downState
                + ",\"qualified\":" + qualified + ",\"isCertificate\":0}";
    }

    @Test
    public void thePreJobListPagesRefreshesAndSearches() throws Exception {
        // Clearing first drops TestServer's own trainings, so the 25 added below are the whole
        // pre-job list.
        server.clear(TRAININGS);
        for (int i = 1; i <= 25; i++) {
            server.putJson(TRAININGS, training("T" + i, "岗前培训" + i, 1, 0));
        }
        // One on-job training (typeCode 3) is added to check it never reaches the pre-job list: 25
        // of typeCode 2 fill 20 plus 5, not 26.
        server.putJson(TRAININGS, training("X1", "在岗培训1", 1, 0).replace("\"typeCode\":2", "\"typeCode\":3"));
        PreJobTrainingActivity list = open(PreJobTrainingActivity.class, (Bundle) null);
        assertEquals("岗前培训", text(list, R.id.title));
        RecyclerView rows = list.findViewById(R.id.train_RecyclerView);
        PreJobTrainListAdapter adapter = (PreJobTrainListAdapter) rows.getAdapter();
        // The first load asks for page "1" with size "20", so 20 of the 25 show.
        assertEquals(20, adapter.getDataSize());
        assertEquals("1", server.requests(PRE_JOB).get(0).params.get("current").getAsString());
        assertEquals("20", server.requests(PRE_JOB).get(0).params.get("size").getAsString());
        View first = row(list, R.id.train_RecyclerView, 0);
        assertEquals("岗前培训1", text(first, R.id.exam_name_tv));
        assertEquals("进行中", text(first, R.id.state_tv));

        XRefreshView refresh = list.findViewById(R.id.train_XRefreshView);
        // Load-more asks for page 2, which brings the remaining 5 for 25 in total.
        loadMore(refresh);
        assertEquals("2", server.requests(PRE_JOB).get(server.requests(PRE_JOB).size() - 1).params.get("current").getAsString());
        assertEquals(25, adapter.getDataSize());

        // Refresh asks for page 1 again and replaces the data, so the count drops back to 20
        // rather than growing.
        refresh.startRefresh();
        idle();
        assertEquals("1", server.requests(PRE_JOB).get(server.requests(PRE_JOB).size() - 1).params.get("current").getAsString());
        assertEquals(20, adapter.getDataSize());

        list.findViewById(R.id.search_layout).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(PreJobTrainingSearchActivity.class.getName(), started.getComponent().getClassName());
        PreJobTrainingSearchActivity search = open(PreJobTrainingSearchActivity.class, started);
        EditText name = search.findViewById(R.id.name_et);
        name.setText("岗前培训7");
        // The search runs on the keyboard's search action, sending the typed text as the name
        // param of the same endpoint.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("岗前培训7", server.requests(PRE_JOB).get(server.requests(PRE_JOB).size() - 1).params.get("name").getAsString());
        assertEquals("岗前培训7", text(row(search, R.id.mRecycleView, 0), R.id.exam_name_tv));
        assertEquals(1, ((PreJobTrainListAdapter) ((RecyclerView) search.findViewById(R.id.mRecycleView)).getAdapter()).getDataSize());
    }

    @Test
    public void aNewTrainingIsStartedOnTheServerBeforeItsDetailOpens() throws Exception {
        // A transfer-kind training (typeCode 4) with downState 2 and qualified 3, which makes the
        // list show it as under review.
        server.putJson(TRAININGS, training("M1", "转岗考核", 2, 3).replace("\"typeCode\":2", "\"typeCode\":4"));
        Bundle extras = new Bundle();
        extras.putString("trainId", "4");
        TransferJobTrainingActivity list = open(TransferJobTrainingActivity.class, extras);

        // Row 0 is the seeded transfer training 9207; it is not started yet, so its state label is
        // hidden.
        View transfer = row(list, R.id.train_RecyclerView, 0);
        assertEquals("转岗人员安全培训", text(transfer, R.id.exam_name_tv));
        assertEquals(View.GONE, transfer.findViewById(R.id.state_tv).getVisibility());
        allowClicks(list);
        transfer.performClick();
        // The click first records the start on the server, then opens the detail with trainType
        // "4", state "0" and the training id.
        assertEquals("9207", server.requests("learn/trainUser/start").get(0).query.get("trainId"));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PreJobTrainingDetailListActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("trainType"));
        assertEquals("0", detail.getStringExtra("state"));
        assertEquals("9207", detail.getStringExtra("trainId"));

        // 阅卷中的培训只提示，不打开详情
        allowClicks(list);
        // Row 1 is the added M1, whose review state only gives a toast.
        row(list, R.id.train_RecyclerView, 1).performClick();
        assertEquals("阅卷中，请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // 再打开列表：服务端记下了开始，这个培训进行中
        TransferJobTrainingActivity again = open(TransferJobTrainingActivity.class, extras);
        assertEquals("进行中", text(row(again, R.id.train_RecyclerView, 0), R.id.state_tv));
    }

    @Test
    public void eachTrainingListShowsItsOwnKind() throws Exception {
        // Each inner array starts with the screen title and then lists the seeded training names
        // in row order, so the row count is length - 1.
        String[][] kinds = {{"岗前培训", "新员工三级安全教育", "危险化学品岗前安全培训"}, {"在岗培训", "在岗人员年度安全复训"},
                {"常规培训", "消防安全常规培训", "电气安全常规培训", "受限空间作业常规培训"}, {"转岗培训", "转岗人员安全培训"}};
        Class<?>[] screens = {PreJobTrainingActivity.class, OnJobTrainingActivity.class, RegularTrainingActivity.class,
                TransferJobTrainingActivity.class};
        // The regular list uses its own RecyclerView id; the other three share train_RecyclerView.
        int[] lists = {R.id.train_RecyclerView, R.id.train_RecyclerView, R.id.regular_train_recyclerView, R.id.train_RecyclerView};
        for (int k = 0; k < kinds.length; k++) {
            android.app.Activity list = open((Class<android.app.Activity>) screens[k], (Bundle) null);
            assertEquals(kinds[k][0], text(list, R.id.title));
            RecyclerView rows = list.findViewById(lists[k]);
            assertEquals(kinds[k].length - 1, rows.getAdapter().getItemCount());
            for (int i = 1; i < kinds[k].length; i++) {
                assertEquals(kinds[k][i], text(row(list, lists[k], i - 1), R.id.exam_name_tv));
            }
        }
    }

    @Test
    public void aRegularTrainingTypeColumnFiltersTheList() throws Exception {
        RegularTrainingActivity list = open(RegularTrainingActivity.class, (Bundle) null);
        RecyclerView rows = list.findViewById(R.id.regular_train_recyclerView);
        // With the default "all" column, three regular trainings show.
        assertEquals(3, ((PreJobTrainListAdapter) rows.getAdapter()).getDataSize());

        View fire = row(list, R.id.regular_train_title_recyclerView, 1);
        assertEquals("消防安全", text(fire, R.id.name));
        assertEquals("全部", text(row(list, R.id.regular_train_title_recyclerView, 0), R.id.name));
        fire.performClick();
        // Request 0 is the initial load, so the column click is request 1; it sends typeId RT1 and
        // narrows the list to 2.
        assertEquals("RT1", server.requests("learn/trainUser/trainList").get(1).params.get("typeId").getAsString());
        assertEquals(2, ((PreJobTrainListAdapter) rows.getAdapter()).getDataSize());
        assertEquals("消防安全常规培训", text(row(list, R.id.regular_train_recyclerView, 0), R.id.exam_name_tv));
        assertEquals("受限空间作业常规培训", text(row(list, R.id.regular_train_recyclerView, 1), R.id.exam_name_tv));
    }

    @Test
    public void theRegularListComesBackFromItsFirstPage() throws Exception {
        server.clear(TRAININGS);
        for (int i = 1; i <= 25; i++) {
            server.putJson(TRAININGS, training("R" + i, "常规培训" + i, 1, 0).replace("\"typeCode\":2", "\"typeCode\":1"));
        }
        // Built through a controller so the lifecycle can be driven below.
        ActivityController<RegularTrainingActivity> controller = TrainScreens.build(RegularTrainingActivity.class, new Intent());
        RegularTrainingActivity list = controller.get();
        PreJobTrainListAdapter adapter = (PreJobTrainListAdapter) ((RecyclerView) list.findViewById(R.id.regular_train_recyclerView)).getAdapter();
        loadMore(list.findViewById(R.id.regular_train_xRefreshView));
        // Initial page of 20 plus a load-more of 5.
        assertEquals(25, adapter.getDataSize());

        // 从培训详情返回：列表从第 1 页重新加载
        controller.pause().stop().restart().resume();
        idle();
        assertEquals(20, adapter.getDataSize());
        assertEquals("常规培训1", text(row(list, R.id.regular_train_recyclerView, 0), R.id.exam_name_tv));
    }

    @Test
    public void visitorTrainingShowsItsCodeItsDetailAndItsVisitors() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("type", "1");
        // type "1" selects visitor training and is sent as the type param of appList.
        ProjectTrainingActivity list = open(ProjectTrainingActivity.class, extras);
        assertEquals("访客培训", text(list, R.id.title));
        assertEquals("1", server.requests("learn/trainVisitor/appList").get(0).params.get("type").getAsString());
        assertEquals(1, ((ProjectTrainListAdapter) ((RecyclerView) list.findViewById(R.id.train_RecyclerView)).getAdapter()).getDataSize());

        View visit = row(list, R.id.train_RecyclerView, 0);
        assertEquals("外来人员入厂安全须知", text(visit, R.id.title));
        allowClicks(list);
        visit.findViewById(R.id.check_code_btn).performClick();
        idle();
        // The QR-code dialog comes from the support fragment manager under the
        // "ExitConfirmDialogFragment" tag.
        DialogFragment code = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        assertEquals("查看内容并完成登记", ((android.widget.TextView) code.getDialog().findViewById(R.id.content)).getText().toString());
        code.getDialog().findViewById(R.id.close_bt).performClick();
        idle();

        allowClicks(list);
        visit.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), started.getComponent().getClassName());
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, started);
        assertEquals("外来人员入厂安全须知", text(detail, R.id.tv_name));
        assertEquals("发布时间：2024-06-02", text(detail, R.id.time));
        assertEquals("入厂须知.txt", text(row(detail, R.id.laws_detail_RecyclerView, 0), R.id.att_name));
        // The visitor-list button on the detail's title bar is shown for visitor training.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.title_right).getVisibility());

        allowClicks(detail);
        detail.findViewById(R.id.title_right).performClick();
        Intent visitorsIntent = shadowOf(detail).getNextStartedActivity();
        // The visitor list is opened with the visitor training's id, V1.
        assertEquals("V1", visitorsIntent.getStringExtra("id"));
        TrainingFilesActivity visitors = open(TrainingFilesActivity.class, visitorsIntent);
        assertEquals("访客列表", text(visitors, R.id.title));
        RecyclerView people = visitors.findViewById(R.id.mRecycleView);
        assertEquals(2, ((TrainingFilesListAdapter) people.getAdapter()).getDataSize());
        assertEquals("李访客", text(row(visitors, R.id.mRecycleView, 0), R.id.user_name));

        ((EditText) visitors.findViewById(R.id.name_et)).setText("王");
        visitors.findViewById(R.id.search_image).performClick();
        // Request 0 is the visitor list's initial load, so the search is request 1, carrying the
        // typed name and the training id.
        StandInServer.Request last = server.requests("learn/trainVisitorUser/list").get(1);
        assertEquals("王", last.params.get("userName").getAsString());
        assertEquals("V1", last.params.get("trainVisitorId").getAsString());
        assertEquals(1, ((TrainingFilesListAdapter) people.getAdapter()).getDataSize());
        assertEquals("王来宾", text(row(visitors, R.id.mRecycleView, 0), R.id.user_name));
    }

    @Test
    public void theVisitorCodeKeepsItsTextAndClosesAfterRotation() throws Exception {
        ActivityController<ProjectTrainingActivity> controller = TrainScreens.build(ProjectTrainingActivity.class, new Intent().putExtra("type", "1"));
        allowClicks(controller.get());
        row(controller.get(), R.id.train_RecyclerView, 0).findViewById(R.id.check_code_btn).performClick();
        idle();
        // 转屏：系统重建页面和对话框
        ProjectTrainingActivity list = controller.recreate().get();
        idle();
        DialogFragment code = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        assertEquals("查看内容并完成登记", ((android.widget.TextView) code.getDialog().findViewById(R.id.content)).getText().toString());
        code.getDialog().findViewById(R.id.close_bt).performClick();
        idle();
        // After closing, the dialog fragment must be gone from the rebuilt activity too.
        assertNull(list.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialogFragment"));
    }

    @Test
    public void aRefreshRightAfterALoadMoreShowsEachVisitorOnce() throws Exception {
        // 23 added visitors for V1 join the two seeded for it, making 25: a first page of 20 and a
        // second of 5.
        for (int i = 1; i <= 23; i++) {
            server.putJson("learn/trainVisitorUser", "{\"id\":\"VX" + i + "\",\"trainVisitorId\":\"V1\",\"unitSn\":\"UNIT01\",\"userName\":\"访客" + i + "\"}");
        }
        Bundle extras = new Bundle();
        extras.putString("id", "V1");
        extras.putString("unitSn", "UNIT01");
        TrainingFilesActivity visitors = open(TrainingFilesActivity.class, extras);
        TrainingFilesListAdapter people = (TrainingFilesListAdapter) ((RecyclerView) visitors.findViewById(R.id.mRecycleView)).getAdapter();
        assertEquals(20, people.getDataSize());

        // 上拉到底，一秒内又下拉刷新：第一页只出现一次，接着是第二页
        XRefreshView refresh = visitors.findViewById(R.id.XRefreshView);
        // Refresh and load-more start back to back, so the load-more can overlap the refresh.
        refresh.startRefresh();
        loadMore(refresh);
        // 25 means page 1 was not added twice: 20 plus the 5 of page 2.
        assertEquals(25, people.getDataSize());
    }

    @Test
    public void aFailedRegularTrainingPageComesOnTheNextLoadMore() throws Exception {
        server.clear(TRAININGS);
        for (int i = 1; i <= 25; i++) {
            server.putJson(TRAININGS, training("R" + i, "常规培训" + i, 1, 0).replace("\"typeCode\":2", "\"typeCode\":1"));
        }
        RegularTrainingActivity list = open(RegularTrainingActivity.class, (Bundle) null);
        PreJobTrainListAdapter adapter = (PreJobTrainListAdapter) ((RecyclerView) list.findViewById(R.id.regular_train_recyclerView)).getAdapter();
        XRefreshView refresh = list.findViewById(R.id.regular_train_xRefreshView);

        // 第二页失败一次（那一刻服务端没有它的记录），再上拉时仍取第二页
        JsonArray trainings = server.collection(TRAININGS);
        server.clear(TRAININGS);
        // With no records on the server, this page-2 request fails.
        loadMore(refresh);
        server.putJson(TRAININGS, trainings.toString());
        // Restored data; this load-more must ask for page 2 again, not page 3, which is checked
        // through the last request's current param and the total of 25.
        loadMore(refresh);
        List<StandInServer.Request> asked = server.requests("learn/trainUser/trainList");
        assertEquals("2", asked.get(asked.size() - 1).params.get("current").getAsString());
        assertEquals(25, adapter.getDataSize());
    }
}
