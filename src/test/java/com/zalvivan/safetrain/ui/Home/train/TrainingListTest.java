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
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The training lists: paging, refresh and search, starting a training, the regular-training type
 * columns, and project/visitor training with its QR code, detail and visitor list.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingListTest {

    static final String PRE_JOB = "learn/trainUser/postTrainList";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        TrainScreens.closeAll();
    }

    static String training(String id, String name, int downState, int qualified) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"typeCode\":2,\"timeLength\":\"30\",\"classHours\":\"1\","
                + "\"startTime\":\"2024-06-01\",\"endTime\":\"2024-06-30\",\"downState\":" + downState
                + ",\"qualified\":" + qualified + ",\"isCertificate\":0}";
    }

    @Test
    public void thePreJobListPagesRefreshesAndSearches() throws Exception {
        for (int i = 1; i <= 25; i++) {
            server.putJson(PRE_JOB, training("T" + i, "岗前培训" + i, 1, 0));
        }
        PreJobTrainingActivity list = open(PreJobTrainingActivity.class, (Bundle) null);
        assertEquals("岗前培训", text(list, R.id.title));
        RecyclerView rows = list.findViewById(R.id.train_RecyclerView);
        PreJobTrainListAdapter adapter = (PreJobTrainListAdapter) rows.getAdapter();
        assertEquals(20, adapter.getDataSize());
        assertEquals("1", server.requests(PRE_JOB).get(0).params.get("current").getAsString());
        assertEquals("20", server.requests(PRE_JOB).get(0).params.get("size").getAsString());
        View first = row(list, R.id.train_RecyclerView, 0);
        assertEquals("岗前培训1", text(first, R.id.exam_name_tv));
        assertEquals("进行中", text(first, R.id.state_tv));

        XRefreshView refresh = list.findViewById(R.id.train_XRefreshView);
        loadMore(refresh);
        assertEquals("2", server.requests(PRE_JOB).get(server.requests(PRE_JOB).size() - 1).params.get("current").getAsString());
        assertEquals(25, adapter.getDataSize());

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
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("岗前培训7", server.requests(PRE_JOB).get(server.requests(PRE_JOB).size() - 1).params.get("name").getAsString());
        assertEquals("岗前培训7", text(row(search, R.id.mRecycleView, 0), R.id.exam_name_tv));
        assertEquals(1, ((PreJobTrainListAdapter) ((RecyclerView) search.findViewById(R.id.mRecycleView)).getAdapter()).getDataSize());
    }

    @Test
    public void aNewTrainingIsStartedOnTheServerBeforeItsDetailOpens() throws Exception {
        server.putJson("learn/trainUser/turnPostTrainList", training("N1", "转岗安全培训", 0, 0));
        server.putJson("learn/trainUser/turnPostTrainList", training("M1", "转岗考核", 2, 3));
        Bundle extras = new Bundle();
        extras.putString("trainId", "4");
        TransferJobTrainingActivity list = open(TransferJobTrainingActivity.class, extras);

        allowClicks(list);
        row(list, R.id.train_RecyclerView, 0).performClick();
        assertEquals("N1", server.requests("learn/trainUser/start").get(0).query.get("trainId"));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PreJobTrainingDetailListActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("trainType"));
        assertEquals("0", detail.getStringExtra("state"));
        assertEquals("N1", detail.getStringExtra("trainId"));

        // 阅卷中的培训只提示，不打开详情
        allowClicks(list);
        row(list, R.id.train_RecyclerView, 1).performClick();
        assertEquals("阅卷中，请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aRegularTrainingTypeColumnFiltersTheList() throws Exception {
        server.putJson("learn/trainType/getList", "[{\"id\":\"A\",\"name\":\"消防\"},{\"id\":\"B\",\"name\":\"电气\"}]");
        server.putJson("learn/trainUser/trainList", "{\"id\":\"R1\",\"name\":\"消防演练\",\"typeId\":\"A\",\"downState\":1}");
        server.putJson("learn/trainUser/trainList", "{\"id\":\"R2\",\"name\":\"电气安全\",\"typeId\":\"B\",\"downState\":1}");
        RegularTrainingActivity list = open(RegularTrainingActivity.class, (Bundle) null);
        RecyclerView rows = list.findViewById(R.id.regular_train_recyclerView);
        assertEquals(2, ((PreJobTrainListAdapter) rows.getAdapter()).getDataSize());

        View fire = row(list, R.id.regular_train_title_recyclerView, 1);
        assertEquals("消防", text(fire, R.id.name));
        assertEquals("全部", text(row(list, R.id.regular_train_title_recyclerView, 0), R.id.name));
        fire.performClick();
        assertEquals("A", server.requests("learn/trainUser/trainList").get(1).params.get("typeId").getAsString());
        assertEquals(1, ((PreJobTrainListAdapter) rows.getAdapter()).getDataSize());
        assertEquals("消防演练", text(row(list, R.id.regular_train_recyclerView, 0), R.id.exam_name_tv));
    }

    @Test
    public void visitorTrainingShowsItsCodeItsDetailAndItsVisitors() throws Exception {
        server.putJson("learn/trainVisitor/appList", "[{\"id\":\"V1\",\"unitSn\":\"UNIT01\",\"name\":\"参观须知培训\","
                + "\"createTime\":\"2024-06-01\",\"type\":\"1\"},{\"id\":\"P1\",\"unitSn\":\"UNIT01\",\"name\":\"厂房改造项目\",\"type\":\"2\"}]");
        server.putJson("learn/trainVisitor/detail", "{\"id\":\"V1\",\"name\":\"参观须知培训\",\"editTime\":\"2024-06-02\","
                + "\"description\":\"进厂须佩戴安全帽\",\"fileList\":[{\"url\":\"http://127.0.0.1/a.pdf\",\"oriname\":\"须知.pdf\",\"extname\":\"pdf\"}]}");
        server.putJson("learn/trainVisitorUser/list", "[{\"trainVisitorId\":\"V1\",\"unitSn\":\"UNIT01\",\"userName\":\"李访客\","
                + "\"unitName\":\"某设备公司\",\"objective\":\"设备检修\"},{\"trainVisitorId\":\"V2\",\"unitSn\":\"UNIT01\",\"userName\":\"王访客\"}]");
        Bundle extras = new Bundle();
        extras.putString("type", "1");
        ProjectTrainingActivity list = open(ProjectTrainingActivity.class, extras);
        assertEquals("访客培训", text(list, R.id.title));
        assertEquals("1", server.requests("learn/trainVisitor/appList").get(0).params.get("type").getAsString());
        assertEquals(1, ((ProjectTrainListAdapter) ((RecyclerView) list.findViewById(R.id.train_RecyclerView)).getAdapter()).getDataSize());

        View visit = row(list, R.id.train_RecyclerView, 0);
        assertEquals("参观须知培训", text(visit, R.id.title));
        allowClicks(list);
        visit.findViewById(R.id.check_code_btn).performClick();
        idle();
        DialogFragment code = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        assertEquals("查看内容并完成登记", ((android.widget.TextView) code.getDialog().findViewById(R.id.content)).getText().toString());
        code.getDialog().findViewById(R.id.close_bt).performClick();
        idle();

        allowClicks(list);
        visit.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), started.getComponent().getClassName());
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, started);
        assertEquals("参观须知培训", text(detail, R.id.tv_name));
        assertEquals("发布时间：2024-06-02", text(detail, R.id.time));
        assertEquals("须知.pdf", text(row(detail, R.id.laws_detail_RecyclerView, 0), R.id.att_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.title_right).getVisibility());

        allowClicks(detail);
        detail.findViewById(R.id.title_right).performClick();
        Intent visitorsIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals("V1", visitorsIntent.getStringExtra("id"));
        TrainingFilesActivity visitors = open(TrainingFilesActivity.class, visitorsIntent);
        assertEquals("访客列表", text(visitors, R.id.title));
        RecyclerView people = visitors.findViewById(R.id.mRecycleView);
        assertEquals(1, ((TrainingFilesListAdapter) people.getAdapter()).getDataSize());
        assertEquals("李访客", text(row(visitors, R.id.mRecycleView, 0), R.id.user_name));

        ((EditText) visitors.findViewById(R.id.name_et)).setText("王");
        visitors.findViewById(R.id.search_image).performClick();
        StandInServer.Request last = server.requests("learn/trainVisitorUser/list").get(1);
        assertEquals("王", last.params.get("userName").getAsString());
        assertEquals("V1", last.params.get("trainVisitorId").getAsString());
    }
}
