package com.zalvivan.safetrain.ui.mall;

import static com.zalvivan.safetrain.ui.Home.train.TrainScreens.loadMore;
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
import android.graphics.drawable.BitmapDrawable;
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
import com.zalvivan.safetrain.ui.mall.adapter.AllProductsListAdapter;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * The points mall (home menu "积分商城"): home page, goods lists and search, exchange, orders, points
 * details and the order scan, on the goods, orders and points records of data.json as the
 * stand-in backend computes them. User 13900000000 (王安监) has 120 points there.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    /**
     * Path of the points-details list request, read after each filter change.
     */
    static final String SCORE_LIST = "learn/scoreOrderForGoods/appMyScoreList";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The returned server is kept for reading requests and collections; loginAs starts the
        // server again on its own.
        server = TestServer.start();
        freshEventBus();
        loginAs("13900000000");
    }

    /** Logs a stored user in as LoginActivity does after a good password. */
    static void loginAs(String mobile) throws Exception {
        // Starting the server here lets a caller outside setUp log in without starting it first.
        TestServer.start();
        TestServer.loginAs(mobile);
    }

    /** The user may also ship orders: permission key "shopping". */
    private static void allowShopping() {
        // Adds the "shopping" permission to the stored user info and saves it; the tests call this
        // before opening the mall home, which then shows the scan button.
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
        // Views in dialogs and popups may carry a ContextWrapper, so the chain of base contexts is
        // followed until a BaseActivity turns up or the chain ends.
        Context context = view.getContext();
        while (!(context instanceof BaseActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no BaseActivity is found, the guard reset is skipped and the view is only clicked.
        if (context instanceof BaseActivity) {
            Field last = BaseActivity.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Setting lastClickTime to 0 on that activity puts the previous tap far back on the
            // wall clock, which idle() does not move.
            last.setLong(context, 0);
        }
        click(view);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void search(EditText field, String text) {
        // Setting the text sends nothing; the search IME action triggers the request, and
        // idle(1000) lets the list update.
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);
    }

    private static PopupWindow popup() {
        // Popups are read from the application shadow, as the latest one shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The goods names a list shows, in order. */
    private static java.util.List<String> names(RecyclerView list, int id) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // row() lays the list out on demand, so rows beyond the visible ones are still reached by
        // position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), id));
        }
        return names;
    }

    /** The image a banner shows for its current page (the view its click listener is on). */
    private static View bannerImage(View root) {
        // Depth-first, it returns the first clickable ImageView, which is the banner's current
        // page; null if there is none, and tap() would then fail.
        if (root instanceof ImageView && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = bannerImage(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonObject last(String path) {
        java.util.List<StandInServer.Request> requests = server.requests(path);
        // Fails with the path as message when nothing was sent, instead of an index error.
        assertFalse(path, requests.isEmpty());
        return requests.get(requests.size() - 1).params;
    }

    @Test
    public void mallHomeShowsBannerGoodsAndHotThingsAndTheBannerOpensItsSpecialPage() throws Exception {
        allowShopping();
        // 首页宫格"积分商城"打开的页面（WorkHomeActivity.openMenu 不带参数）
        PointsMallHomeActivity mall = open(PointsMallHomeActivity.class, new Intent());
        assertEquals(View.VISIBLE, mall.findViewById(R.id.scan_btn).getVisibility());
        assertEquals(1, last("learn/banner/list").get("state").getAsInt());
        // The home requests four goods for its goods section.
        assertEquals(4, last("learn/scoreGoods/appGoodList").get("size").getAsInt());
        // 好物推荐：推荐的商品；热门兑换：按兑换人数
        RecyclerView recommend = mall.findViewById(R.id.recommend_view);
        assertEquals(java.util.Arrays.asList("保温杯", "安全帽"), names(recommend, R.id.good_name));
        RecyclerView hot = mall.findViewById(R.id.hot_view);
        // The hot list is ordered by exchange count, highest first, and the first row shows 12
        // exchanges.
        assertEquals(java.util.Arrays.asList("保温杯", "劳保手套", "安全帽", "急救包"), names(hot, R.id.hot_name));
        assertEquals("12人已兑", text(row(hot, 0), R.id.hot_count));

        tap(bannerImage(mall.findViewById(R.id.banner)));
        SpecialDetailsActivity special = next(mall, SpecialDetailsActivity.class);
        assertEquals("安全生产月兑换专题", text(special, R.id.special_title));
        assertEquals("2026-12-01", text(special, R.id.special_time));

        tap(row(recommend, 1));
        assertEquals("g2", next(mall, ProductDetailsActivity.class).getIntent().getStringExtra("id"));
        // Taps the parent of the "所有商品" label, the tab item, not the label text view itself.
        tap((View) withText(mall.findViewById(R.id.tab_view), "所有商品").getParent());
        ConvertibleListActivity all = next(mall, ConvertibleListActivity.class);
        assertEquals("所有商品", text(all, R.id.title));
        // The full list comes back in a different order from the hot list; it is not sorted by
        // exchange count.
        assertEquals(java.util.Arrays.asList("急救包", "劳保手套", "保温杯", "安全帽"),
                names(all.findViewById(R.id.recyclerView), R.id.name));
    }

    @Test
    public void goodsListSortsFiltersAndSearches() throws Exception {
        ConvertibleListActivity list = open(ConvertibleListActivity.class,
                new Intent().putExtra("title", "可兑商品"));
        // The list opens with orderType 1.
        assertEquals(1, last("learn/scoreGoods/appCanExchangeList").get("orderType").getAsInt());
        // 余额 120：急救包 150 分兑不起，安全帽没有库存；最新的在前
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        assertEquals(java.util.Arrays.asList("劳保手套", "保温杯"), names(goods, R.id.name));
        // The first affordable good shows 20 left.
        assertEquals("剩余20", text(row(goods, 0), R.id.count));

        // 积分排序：先降序(4)再升序(3)
        tap(list.findViewById(R.id.integral_btn));
        assertEquals(4, last("learn/scoreGoods/appCanExchangeList").get("orderType").getAsInt());
        assertEquals(java.util.Arrays.asList("保温杯", "劳保手套"), names(goods, R.id.name));
        tap(list.findViewById(R.id.integral_btn));
        assertEquals(3, last("learn/scoreGoods/appCanExchangeList").get("orderType").getAsInt());
        assertEquals(java.util.Arrays.asList("劳保手套", "保温杯"), names(goods, R.id.name));

        tap(list.findViewById(R.id.screening_btn));
        // The filter is the content of the latest popup; the score range is entered before tapping
        // OK.
        View filter = popup().getContentView();
        ((EditText) filter.findViewById(R.id.low_score_et)).setText("40");
        ((EditText) filter.findViewById(R.id.top_score_et)).setText("100");
        tap(filter.findViewById(R.id.ok_btn));
        JsonObject filtered = last("learn/scoreGoods/appCanExchangeList");
        assertEquals("40", filtered.get("scoreStart").getAsString());
        assertEquals("100", filtered.get("scoreEnd").getAsString());
        // OK both sends scoreStart and scoreEnd and closes the popup; only one good falls in the
        // 40 to 100 range.
        assertFalse(popup().isShowing());
        assertEquals(java.util.Arrays.asList("保温杯"), names(goods, R.id.name));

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
    public void aSortTabAfterLoadingMoreShowsTheFirstPageOfTheNewOrder() throws Exception {
        // Adds 25 goods, g10 to g34, with score and salesCount both equal to i; with the four
        // seeded goods there are 29.
        for (int i = 10; i < 35; i++) {
            server.putJson("learn/scoreGoods", "{\"id\":\"g" + i + "\",\"name\":\"商品" + i + "\",\"score\":" + i
                    + ",\"stock\":9,\"salesCount\":" + i + ",\"state\":1,\"createTime\":\"2026-07-01\"}");
        }
        ConvertibleListActivity list = open(ConvertibleListActivity.class,
                new Intent().putExtra("title", "所有商品"));
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        AllProductsListAdapter adapter = (AllProductsListAdapter) goods.getAdapter();
        // The first page holds 20 goods; loading more adds the remaining 9, making 29.
        assertEquals(20, adapter.getDataSize());
        loadMore(list.findViewById(R.id.mXRefreshView));
        assertEquals(29, adapter.getDataSize());

        // 销量排序：从第 1 页起，换掉已加载的两页
        tap(list.findViewById(R.id.sales_volume_btn));
        assertEquals(2, last("learn/scoreGoods/appList").get("orderType").getAsInt());
        // A new sort reloads from page 1, so the two pages loaded before are replaced by 20 goods,
        // not added to.
        assertEquals(20, adapter.getDataSize());
        // 商品34 leads because 34 is the largest salesCount in the data.
        assertEquals("商品34", text(row(goods, 0), R.id.name));
    }

    @Test
    public void aBannerAfterOneWithoutPictureOpensItsOwnSpecialPage() throws Exception {
        // Keeps the first stored banner, then puts a banner with an empty url ahead of it.
        JsonObject shown = server.collection("learn/banner").get(0).getAsJsonObject();
        server.clear("learn/banner");
        server.putJson("learn/banner", "{\"id\":\"b0\",\"url\":\"\",\"online\":true,\"state\":1,\"title\":\"无图专题\"}");
        server.putJson("learn/banner", shown.toString());
        PointsMallHomeActivity mall = open(PointsMallHomeActivity.class, new Intent());

        tap(bannerImage(mall.findViewById(R.id.banner)));
        // The clickable image belongs to the banner with a picture, and its page must be b1, not
        // the b0 entry whose url is empty.
        assertEquals("b1", next(mall, SpecialDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void anExchangeLowersTheBalanceAndTheStockAndItsOrderIsListed() throws Exception {
        ProductDetailsActivity details = open(ProductDetailsActivity.class, new Intent().putExtra("id", "g1"));
        assertEquals("保温杯", text(details, R.id.product_name));
        assertEquals("剩余5", text(details, R.id.product_count));
        // g1 costs 50 points and has 5 in stock.
        assertEquals("50", text(details, R.id.total_score));

        tap(details.findViewById(R.id.send_btn));
        ConfirmExchangeActivity confirm = next(details, ConfirmExchangeActivity.class);
        assertEquals("积分余额：120", text(confirm, R.id.residue_score));
        assertEquals("（限购3件）", text(confirm, R.id.limitCount));
        tap(confirm.findViewById(R.id.add_older));
        // Two taps take the count from 1 to 3, the purchase limit, which disables the plus button.
        tap(confirm.findViewById(R.id.add_older));
        // 到了限购数量，加号不可再点
        assertEquals("3", text(confirm, R.id.older_count));
        assertFalse(confirm.findViewById(R.id.add_older).isEnabled());
        tap(confirm.findViewById(R.id.reduce_older));
        // After one reduce the count is 2, so the total is 2 × 50 = 100.
        assertEquals("100", text(confirm, R.id.score_count));

        tap(confirm.findViewById(R.id.send_btn));
        ExchangeResultActivity result = next(confirm, ExchangeResultActivity.class);
        assertEquals("消耗积分：100", text(result, R.id.score_tv));
        tap(result.findViewById(R.id.check_older));
        MyOrderListActivity orders = next(result, MyOrderListActivity.class);
        View order = row(orders.findViewById(R.id.viewpager).findViewById(R.id.rank_RecyclerView), 0);
        assertEquals("保温杯", text(order, R.id.older_name));
        assertEquals("x2", text(order, R.id.older_count));
        assertEquals("待发货", text(order, R.id.older_state));

        // 余额与库存都已扣减，积分明细里有这笔支出
        assertEquals("剩余3", text(open(ProductDetailsActivity.class, new Intent().putExtra("id", "g1")), R.id.product_count));
        ShoppingMallPointsDetails points = open(ShoppingMallPointsDetails.class, new Intent());
        // The balance went from 120 to 20 after spending 100.
        assertEquals("20", text(points, R.id.my_score));
        View spent = row(points.findViewById(R.id.recyclerView), 0);
        assertEquals("兑换保温杯", text(spent, R.id.type_tv));
        assertEquals("-100", text(spent, R.id.score));
    }

    @Test
    public void noExchangeWithoutEnoughPointsOrStock() throws Exception {
        ProductDetailsActivity details = open(ProductDetailsActivity.class, new Intent().putExtra("id", "g1"));
        tap(details.findViewById(R.id.send_btn));
        ConfirmExchangeActivity confirm = next(details, ConfirmExchangeActivity.class);
        assertEquals("积分余额：120", text(confirm, R.id.residue_score));
        // 3 件 150 分，余额 120
        tap(confirm.findViewById(R.id.add_older));
        // Two taps make 3 items, 3 × 50 = 150 points, more than the 120 balance, so sending must
        // stop before the add request.
        tap(confirm.findViewById(R.id.add_older));
        tap(confirm.findViewById(R.id.send_btn));
        assertEquals("积分不足，无法兑换!", toast());
        assertTrue(server.requests("learn/scoreOrderForGoods/add").isEmpty());

        ProductDetailsActivity soldOut = open(ProductDetailsActivity.class, new Intent().putExtra("id", "g2"));
        tap(soldOut.findViewById(R.id.send_btn));
        // g2 has no stock, so tapping exchange on the details page only toasts, and the confirm
        // page never starts.
        assertEquals("库存不足，无法兑换~", toast());
        assertEquals(null, shadowOf(soldOut).getNextStartedActivity());
    }

    @Test
    public void ordersByStateWithQrCodeAndSearch() throws Exception {
        MyOrderListActivity orders = open(MyOrderListActivity.class, new Intent());
        // The all-orders tab sends an empty state.
        assertEquals("", last("learn/scoreOrderForGoods/appMyList").get("state").getAsString());
        RecyclerView all = orders.findViewById(R.id.viewpager).findViewById(R.id.rank_RecyclerView);
        View first = row(all, 0);
        assertEquals("订单编号：NO001", text(first, R.id.older_number));
        assertEquals("待发货", text(first, R.id.older_state));
        assertEquals("已完成", text(row(all, 1), R.id.older_state));
        // Completed orders hide their QR button; only the pending order shows one.
        assertEquals(View.GONE, row(all, 1).findViewById(R.id.older_qrCode).getVisibility());

        tap(first.findViewById(R.id.older_qrCode));
        // The QR dialog is registered under the tag "ExitConfirmDialogFragment" in the support
        // fragment manager.
        DialogFragment qr = (DialogFragment) orders.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        ImageView code = qr.getDialog().findViewById(R.id.code_img);
        // The code image is drawn after the dialog shows, so waitFor polls until a drawable is
        // set.
        waitFor(() -> code.getDrawable() != null);
        assertNotNull(code.getDrawable());
        tap(qr.getDialog().findViewById(R.id.close_bt));

        tap(orders.findViewById(R.id.shipped_btn));
        // The shipped tab sends state "0" and shows its underline.
        assertEquals("0", last("learn/scoreOrderForGoods/appMyList").get("state").getAsString());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.shipped_view_line).getVisibility());

        tap(orders.findViewById(R.id.search_order_btn));
        OlderSearchActivity search = next(orders, OlderSearchActivity.class);
        search(search.findViewById(R.id.name_et), "安全帽");
        assertEquals("安全帽", last("learn/scoreOrderForGoods/appMyList").get("name").getAsString());
        RecyclerView found = search.findViewById(R.id.mRecycleView);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("订单编号：NO002", text(row(found, 0), R.id.older_number));
    }

    @Test
    public void orderQrCodeStaysClosableAfterRotation() throws Exception {
        // Built through a controller so recreate() can destroy and rebuild the activity the way a
        // rotation does.
        ActivityController<MyOrderListActivity> controller = Robolectric.buildActivity(MyOrderListActivity.class, new Intent()).setup();
        idle(1000);
        tap(row(controller.get().findViewById(R.id.viewpager).findViewById(R.id.rank_RecyclerView), 0).findViewById(R.id.older_qrCode));
        // 转屏：系统重建页面和对话框
        MyOrderListActivity orders = controller.recreate().get();
        idle(1000);
        // After recreation the fragment manager restores the dialog fragment under the same tag,
        // and the old activity's references no longer apply.
        DialogFragment qr = (DialogFragment) orders.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialogFragment");
        ImageView code = qr.getDialog().findViewById(R.id.code_img);
        waitFor(() -> code.getDrawable() != null);
        // 重建后仍有订单 id 生成的二维码，关闭按钮仍能关掉它
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        tap(qr.getDialog().findViewById(R.id.close_bt));
        idle(1000);
        // After idling, closing has removed the fragment, not just hidden its dialog.
        assertEquals(null, orders.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialogFragment"));
    }

    @Test
    public void pointsDetailsShowTheBalanceAndFilterByTimeAndType() throws Exception {
        ShoppingMallPointsDetails details = open(ShoppingMallPointsDetails.class, new Intent());
        assertEquals("120", text(details, R.id.my_score));
        RecyclerView list = details.findViewById(R.id.recyclerView);
        // Six records: two expenses and four incomes, as the filters below show.
        assertEquals(6, list.getAdapter().getItemCount());

        tap(details.findViewById(R.id.time_btn));
        View filter = popup().getContentView();
        tap(filter.findViewById(R.id.all_btn));
        tap(filter.findViewById(R.id.post_btn));
        tap(filter.findViewById(R.id.ok_btn));
        JsonObject request = last(SCORE_LIST);
        // Choosing all time and expenses sends timeType "0" and type "2".
        assertEquals("0", request.get("timeType").getAsString());
        assertEquals("2", request.get("type").getAsString());
        // 支出：两笔兑换
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("兑换保温杯", text(row(list, 0), R.id.type_tv));
        assertEquals("-100", text(row(list, 0), R.id.score));
        assertEquals("兑换安全帽", text(row(list, 1), R.id.type_tv));

        tap(details.findViewById(R.id.time_btn));
        filter = popup().getContentView();
        tap(filter.findViewById(R.id.get_btn));
        tap(filter.findViewById(R.id.ok_btn));
        // Income sends type "1" and leaves the four records, all with a plus sign.
        assertEquals("1", last(SCORE_LIST).get("type").getAsString());
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(text(row(list, i), R.id.score).startsWith("+"));
        }
    }

    @Test
    public void scanningAnOrderCodeOpensItAndShipsIt() throws Exception {
        allowShopping();
        PointsMallHomeActivity mall = open(PointsMallHomeActivity.class, new Intent());
        // The scan page opens even though the test device has no camera.
        tap(mall.findViewById(R.id.scan_btn));
        // 没有相机也能打开扫码页
        EasyCaptureActivity scan = next(mall, EasyCaptureActivity.class);

        // 订单二维码的内容是订单 id（QrCodeDialog）
        scan.onScanResultCallback(new Result("o1", null, null, null));
        EasyCaptureDetailActivity order = next(scan, EasyCaptureDetailActivity.class);
        // The scan page finishes once it has started the order page.
        assertTrue(scan.isFinishing());
        assertEquals("NO001", text(order, R.id.older_number));
        assertEquals("SP001", text(order, R.id.commodity_number));
        assertEquals("王安监", text(order, R.id.person_name));

        tap(order.findViewById(R.id.send_btn));
        // Shipping asks for confirmation; the dialog's "确定" button is tapped through ScreenHelper.
        ScreenHelper.tap(confirmDialog(order), "确定");
        assertTrue(order.isFinishing());
        // 发货后订单已完成
        MyOrderListActivity orders = open(MyOrderListActivity.class, new Intent());
        // The reopened list shows NO001 first, now completed.
        View shipped = row(orders.findViewById(R.id.viewpager).findViewById(R.id.rank_RecyclerView), 0);
        assertEquals("订单编号：NO001", text(shipped, R.id.older_number));
        assertEquals("已完成", text(shipped, R.id.older_state));
    }

    @Test
    public void scanningACodeThatIsNoOrderShowsTheTip() throws Exception {
        allowShopping();
        PointsMallHomeActivity mall = open(PointsMallHomeActivity.class, new Intent());
        tap(mall.findViewById(R.id.scan_btn));
        EasyCaptureActivity scan = next(mall, EasyCaptureActivity.class);
        // A result that matches no order still opens the detail page, which then toasts the tip.
        scan.onScanResultCallback(new Result("xyz", null, null, null));
        next(scan, EasyCaptureDetailActivity.class);
        assertEquals("订单不存在", toast());
    }

    @Test
    public void aReturnedOrderGivesThePointsAndTheStockBack() throws Exception {
        allowShopping();
        PointsMallHomeActivity mall = open(PointsMallHomeActivity.class, new Intent());
        tap(mall.findViewById(R.id.scan_btn));
        EasyCaptureActivity scan = next(mall, EasyCaptureActivity.class);
        scan.onScanResultCallback(new Result("o1", null, null, null));
        EasyCaptureDetailActivity order = next(scan, EasyCaptureDetailActivity.class);

        tap(order.findViewById(R.id.retreat_btn));
        // Returning asks for the same confirmation as shipping and finishes the page afterwards.
        ScreenHelper.tap(confirmDialog(order), "确定");
        assertTrue(order.isFinishing());
        ShoppingMallPointsDetails points = open(ShoppingMallPointsDetails.class, new Intent());
        // The 100 points come back: 120 + 100 = 220, and the newest record is the refund.
        assertEquals("220", text(points, R.id.my_score));
        View refund = row(points.findViewById(R.id.recyclerView), 0);
        assertEquals("商品退货", text(refund, R.id.type_tv));
        assertEquals("+100", text(refund, R.id.score));
        // The two items return to stock: 5 + 2 = 7.
        assertEquals("剩余7", text(open(ProductDetailsActivity.class, new Intent().putExtra("id", "g1")), R.id.product_count));
        View returned = row(open(MyOrderListActivity.class, new Intent()).findViewById(R.id.viewpager).findViewById(R.id.rank_RecyclerView), 0);
        assertEquals("已退货", text(returned, R.id.older_state));
    }
}
