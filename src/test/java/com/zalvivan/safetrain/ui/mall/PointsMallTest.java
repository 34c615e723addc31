package com.zalvivan.safetrain.ui.mall;

import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.confirmDialog;
import static com.zalvivan.safetrain.ui.Login.ScreenHelper.waitFor;
import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.toast;
import static com.zalvivan.safetrain.ui.laws.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.BaseSaving;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Login.ScreenHelper;
import com.zalvivan.safetrain.ui.Login.model.Resource;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The points mall (home menu "积分商城"): home page, goods lists and search, exchange, orders, points
 * details and the order scan.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    static final String GOODS = "learn/scoreGoods";
    static final String ORDERS = "learn/scoreOrderForGoods";
    static final String BALANCE = "learn/scoreOrderForGoods/scoreBalance";
    static final String SCORE_LIST = "learn/scoreOrderForGoods/appMyScoreList";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        freshEventBus();
        TestServer.login();
        server.putJson(GOODS, "[{\"id\":\"g1\",\"name\":\"保温杯\",\"profile\":\"不锈钢\",\"mainUrl\":\"\",\"score\":50,"
                + "\"stock\":5,\"limitCount\":3,\"salesCount\":12,\"detail\":\"容量500毫升\"},"
                + "{\"id\":\"g2\",\"name\":\"安全帽\",\"profile\":\"ABS\",\"score\":200,\"stock\":0,\"salesCount\":3}]");
        server.putJson(BALANCE, "{\"scoreBalance\":\"120\"}");
    }

    /** The user may also ship orders: permission key "shopping". */
    private static void allowShopping() {
        BaseSaving saving = SafeTrainApplication.getInstance().getBaseSaving();
        UserInfo info = saving.getUserInfo();
        info.getResourceList().add(new Gson().fromJson("{\"permissionKey\":\"shopping\"}", Resource.class));
        saving.saveUserInfo(info);
    }

    /**
     * A user's tap, well after the previous one: BaseActivity.isFastClick compares the wall clock,
     * which the test's idle time does not move, so its last tap time is cleared first.
     */
    public static void tap(View view) throws Exception {
        Context context = view.getContext();
        while (!(context instanceof BaseActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof BaseActivity) {
            Field last = BaseActivity.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(context, 0);
        }
        click(view);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void search(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private JsonObject last(String path) {
        java.util.List<StandInServer.Request> requests = server.requests(path);
        assertFalse(path, requests.isEmpty());
        return requests.get(requests.size() - 1).params;
    }

    @Test
    public void mallHomeShowsBannerGoodsAndHotThings() throws Exception {
        allowShopping();
        server.putJson("learn/banner", "{\"id\":\"b1\",\"url\":\"http://127.0.0.1/b1.png\",\"state\":1}");
        // 首页宫格"积分商城"打开的页面（WorkHomeActivity.openMenu 不带参数）
        PointsMallHomeActivity mall = open(PointsMallHomeActivity.class, new Intent());
        assertEquals(View.VISIBLE, mall.findViewById(R.id.scan_btn).getVisibility());
        assertEquals(1, last("learn/banner/list").get("state").getAsInt());
        assertEquals(4, last("learn/scoreGoods/appGoodList").get("size").getAsInt());
        RecyclerView recommend = mall.findViewById(R.id.recommend_view);
        assertEquals(2, recommend.getAdapter().getItemCount());
        assertEquals("保温杯", ((TextView) row(recommend, 0).findViewById(R.id.good_name)).getText().toString());
        RecyclerView hot = mall.findViewById(R.id.hot_view);
        assertEquals("12人已兑", ((TextView) row(hot, 0).findViewById(R.id.hot_count)).getText().toString());

        tap(row(recommend, 1));
        assertEquals("g2", next(mall, ProductDetailsActivity.class).getIntent().getStringExtra("id"));
        tap((View) withText(mall.findViewById(R.id.tab_view), "所有商品").getParent());
        ConvertibleListActivity all = next(mall, ConvertibleListActivity.class);
        assertEquals("所有商品", text(all, R.id.title));
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertFalse(server.requests("learn/scoreGoods/appList").isEmpty());
    }

    @Test
    public void goodsListSortsFiltersAndSearches() throws Exception {
        ConvertibleListActivity list = open(ConvertibleListActivity.class,
                new Intent().putExtra("title", "可兑商品"));
        assertEquals(1, last("learn/scoreGoods/appCanExchangeList").get("orderType").getAsInt());
        assertEquals("剩余5", ((TextView) row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.count)).getText().toString());

        // 积分排序：先降序(4)再升序(3)
        tap(list.findViewById(R.id.integral_btn));
        assertEquals(4, last("learn/scoreGoods/appCanExchangeList").get("orderType").getAsInt());
        tap(list.findViewById(R.id.integral_btn));
        assertEquals(3, last("learn/scoreGoods/appCanExchangeList").get("orderType").getAsInt());

        tap(list.findViewById(R.id.screening_btn));
        View filter = popup().getContentView();
        ((EditText) filter.findViewById(R.id.low_score_et)).setText("10");
        ((EditText) filter.findViewById(R.id.top_score_et)).setText("100");
        tap(filter.findViewById(R.id.ok_btn));
        JsonObject filtered = last("learn/scoreGoods/appCanExchangeList");
        assertEquals("10", filtered.get("scoreStart").getAsString());
        assertEquals("100", filtered.get("scoreEnd").getAsString());
        assertFalse(popup().isShowing());

        tap(list.findViewById(R.id.search_layout));
        ShoppingSearchActivity search = next(list, ShoppingSearchActivity.class);
        search(search.findViewById(R.id.name_et), "保温");
        assertEquals("保温", last("learn/scoreGoods/appCanExchangeList").get("name").getAsString());
        RecyclerView found = search.findViewById(R.id.mRecycleView);
        assertEquals(1, found.getAdapter().getItemCount());
        // 搜索词记入历史，下次打开时显示
        ShoppingSearchActivity again = open(ShoppingSearchActivity.class, new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_history_layout).getVisibility());
        assertNotNull(withText(again.findViewById(R.id.TagContainerLayout), "保温"));
    }

    @Test
    public void aGoodIsExchangedForPointsAndTheResultShown() throws Exception {
        ProductDetailsActivity details = open(ProductDetailsActivity.class, new Intent().putExtra("id", "g1"));
        assertEquals("保温杯", text(details, R.id.product_name));
        assertEquals("剩余5", text(details, R.id.product_count));
        assertEquals("50", text(details, R.id.total_score));

        tap(details.findViewById(R.id.send_btn));
        ConfirmExchangeActivity confirm = next(details, ConfirmExchangeActivity.class);
        assertEquals("积分余额：120", text(confirm, R.id.residue_score));
        assertEquals("（限购3件）", text(confirm, R.id.limitCount));
        tap(confirm.findViewById(R.id.add_older));
        tap(confirm.findViewById(R.id.add_older));
        // 到了限购数量，加号不可再点
        assertEquals("3", text(confirm, R.id.older_count));
        assertFalse(confirm.findViewById(R.id.add_older).isEnabled());
        tap(confirm.findViewById(R.id.reduce_older));
        assertEquals("100", text(confirm, R.id.score_count));

        tap(confirm.findViewById(R.id.send_btn));
        JsonObject order = last("learn/scoreOrderForGoods/add");
        assertEquals("g1", order.get("goodsId").getAsString());
        assertEquals(100, order.get("score").getAsInt());
        assertEquals(2, order.get("quantity").getAsInt());
        ExchangeResultActivity result = next(confirm, ExchangeResultActivity.class);
        assertEquals("消耗积分：100", text(result, R.id.score_tv));
        tap(result.findViewById(R.id.check_older));
        next(result, MyOrderListActivity.class);
    }

    @Test
    public void noExchangeWithoutEnoughPointsOrStock() throws Exception {
        server.clear(BALANCE).putJson(BALANCE, "{\"scoreBalance\":\"30\"}");
        ProductDetailsActivity details = open(ProductDetailsActivity.class, new Intent().putExtra("id", "g1"));
        tap(details.findViewById(R.id.send_btn));
        ConfirmExchangeActivity confirm = next(details, ConfirmExchangeActivity.class);
        tap(confirm.findViewById(R.id.send_btn));
        assertEquals("积分不足，无法兑换!", toast());
        assertTrue(server.requests("learn/scoreOrderForGoods/add").isEmpty());

        ProductDetailsActivity soldOut = open(ProductDetailsActivity.class, new Intent().putExtra("id", "g2"));
        tap(soldOut.findViewById(R.id.send_btn));
        assertEquals("库存不足，无法兑换~", toast());
        assertEquals(null, shadowOf(soldOut).getNextStartedActivity());
    }

    @Test
    public void ordersByStateWithQrCodeAndSearch() throws Exception {
        server.putJson(ORDERS, "[{\"id\":\"o1\",\"number\":\"NO001\",\"goodsName\":\"保温杯\",\"quantity\":2,\"score\":100,\"state\":0},"
                + "{\"id\":\"o2\",\"number\":\"NO002\",\"goodsName\":\"安全帽\",\"quantity\":1,\"score\":200,\"state\":1}]");
        MyOrderListActivity orders = open(MyOrderListActivity.class, new Intent());
        assertEquals("", last("learn/scoreOrderForGoods/appMyList").get("state").getAsString());
        RecyclerView all = orders.findViewById(R.id.viewpager).findViewById(R.id.rank_RecyclerView);
        View first = row(all, 0);
        assertEquals("订单编号：NO001", ((TextView) first.findViewById(R.id.older_number)).getText().toString());
        assertEquals("待发货", ((TextView) first.findViewById(R.id.older_state)).getText().toString());
        assertEquals(View.GONE, row(all, 1).findViewById(R.id.older_qrCode).getVisibility());

        tap(first.findViewById(R.id.older_qrCode));
        DialogFragment qr = (DialogFragment) orders.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        ImageView code = qr.getDialog().findViewById(R.id.code_img);
        waitFor(() -> code.getDrawable() != null);
        assertNotNull(code.getDrawable());
        tap(qr.getDialog().findViewById(R.id.close_bt));

        tap(orders.findViewById(R.id.shipped_btn));
        assertEquals("0", last("learn/scoreOrderForGoods/appMyList").get("state").getAsString());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.shipped_view_line).getVisibility());

        tap(orders.findViewById(R.id.search_order_btn));
        OlderSearchActivity search = next(orders, OlderSearchActivity.class);
        search(search.findViewById(R.id.name_et), "安全帽");
        assertEquals("安全帽", last("learn/scoreOrderForGoods/appMyList").get("name").getAsString());
        assertEquals("订单编号：NO001", ((TextView) row(search.findViewById(R.id.mRecycleView), 0)
                .findViewById(R.id.older_number)).getText().toString());
    }

    @Test
    public void pointsDetailsShowTheBalanceAndFilterByTimeAndType() throws Exception {
        server.putJson(SCORE_LIST, "[{\"type\":9,\"score\":-50,\"goodsName\":\"保温杯\",\"startTime\":\"2024-05-01\"},"
                + "{\"type\":5,\"score\":2,\"startTime\":\"2024-05-02\"}]");
        ShoppingMallPointsDetails details = open(ShoppingMallPointsDetails.class, new Intent());
        assertEquals("120", text(details, R.id.my_score));
        RecyclerView list = details.findViewById(R.id.recyclerView);
        assertEquals("兑换保温杯", ((TextView) row(list, 0).findViewById(R.id.type_tv)).getText().toString());
        assertEquals("-50", ((TextView) row(list, 0).findViewById(R.id.score)).getText().toString());
        assertEquals("+2", ((TextView) row(list, 1).findViewById(R.id.score)).getText().toString());

        tap(details.findViewById(R.id.time_btn));
        View filter = popup().getContentView();
        tap(filter.findViewById(R.id.month_btn));
        tap(filter.findViewById(R.id.get_btn));
        tap(filter.findViewById(R.id.ok_btn));
        JsonObject request = last(SCORE_LIST);
        assertEquals("1", request.get("timeType").getAsString());
        assertEquals("1", request.get("type").getAsString());
        assertEquals("本月", text(details, R.id.time_tv));
    }

    @Test
    public void scanningAnOrderCodeOpensItAndShipsIt() throws Exception {
        allowShopping();
        server.putJson(ORDERS, "{\"id\":\"o1\",\"number\":\"NO001\",\"goodsName\":\"保温杯\",\"quantity\":2,"
                + "\"userName\":\"张安全\",\"mobileNumber\":\"13800000000\",\"state\":0}");
        PointsMallHomeActivity mall = open(PointsMallHomeActivity.class, new Intent());
        tap(mall.findViewById(R.id.scan_btn));
        // 没有相机也能打开扫码页
        EasyCaptureActivity scan = next(mall, EasyCaptureActivity.class);

        scan.onScanResultCallback(new Result("o1", null, null, null));
        EasyCaptureDetailActivity order = next(scan, EasyCaptureDetailActivity.class);
        assertTrue(scan.isFinishing());
        assertEquals("NO001", text(order, R.id.older_number));
        assertEquals("张安全", text(order, R.id.person_name));

        tap(order.findViewById(R.id.send_btn));
        ScreenHelper.tap(confirmDialog(order), "确定");
        JsonObject sent = last("learn/scoreOrderForGoods/sendBack");
        assertEquals("o1", sent.get("id").getAsString());
        assertEquals("1", sent.get("state").getAsString());
        assertTrue(order.isFinishing());
    }
}
