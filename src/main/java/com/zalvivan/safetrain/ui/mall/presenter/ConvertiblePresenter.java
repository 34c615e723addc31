/*
 * Builds query maps for two paged points-exchange lists, all goods and exchangeable goods, and
 * sends them through the points mall API with the stored token, delivering results to a
 * ConvertibleView. Each list has a score-range overload and a name-search overload that fill a map
 * and hand it to the map overload. The map overload runs the request on an IO thread and switches
 * to the main thread for the callbacks. Both lists report through the same view methods, so the
 * view cannot tell from a callback which list answered.
 */
package com.zalvivan.safetrain.ui.mall.presenter;

import android.content.Context;

import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.ui.mall.view.ConvertibleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvertiblePresenter {

    private ConvertibleView mConvertibleView;
    private Context mContext;

    public ConvertiblePresenter(ConvertibleView mConvertibleView, Context mContext) {
        this.mConvertibleView = mConvertibleView;
        this.mContext = mContext;
    }

    /**
     * 积分兑换 全部物品
     */
    public void getAllGoodAppList(boolean isCreate, int nextPage, int type, String endScore, String startScore) {
        // Page size is fixed at 20. endScore is the fourth argument and startScore the fifth:
        // getAllGoodAppList(true, 2, 0, "500", "100") sends current=2, size=20, orderType=0,
        // scoreEnd="500", scoreStart="100".
        Map<String,Object> params = new HashMap<>();
        params.put("current",nextPage);
        params.put("size",20);
        params.put("orderType",type);
        params.put("scoreEnd",endScore);
        params.put("scoreStart",startScore);
        getAllGoodAppList(isCreate,params);
    }

    /**
     * Name search forces orderType to 1 and sends no score bounds; a null or empty name is put in
     * the map as given.
     */
    public void getAllGoodAppList(boolean isCreate, int nextPage, String name) {
        Map<String,Object> params = new HashMap<>();
        params.put("current",nextPage);
        params.put("size",20);
        params.put("orderType",1);
        params.put("name",name);
        getAllGoodAppList(isCreate,params);
    }

    /**
     * 积分兑换 全部物品(isCreate 为正常点击获取数据  true 获取  false 不获取）
     */
    public void getAllGoodAppList(boolean isCreate, Map<String,Object> params) {
        // The token is read from the application's saved state each time a request is built, so a
        // token changed between calls is used from the next page on. The request runs on
        // Schedulers.io() and the callbacks on the Android main thread, so they may touch the view
        // directly. RxHttpResult.subscriberResponseWithPage chooses which of the three methods
        // below runs.
        HttpLayer.getInstance().getPointsMallApi()
                .getAllGoodAppList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<GoodThingBean>>() {

                    @Override
                    public void onSucccess(int total, List<GoodThingBean> goodThingBeans, String msg) {
                        // With isCreate false the request still runs, but success, failure and the
                        // logout path are all ignored.
                        if(!isCreate){
                            return;
                        }
                        mConvertibleView.onAllGoodThingSuccess(goodThingBeans, total);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate){
                            return;
                        }
                        // Failure type 1 is used by both lists in this presenter.
                        mConvertibleView.onFail(1, msg);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if(!isCreate){
                            return;
                        }
                        // Here the view is not called at all; the presenter's context goes to
                        // LoginTask.ExitLogin instead.
                        LoginTask.ExitLogin(mContext);
                    }
                }));
    }


    /**
     * 积分兑换 可兑换物品
     */
    public void getCanExchangeList(boolean isCreate, int nextPage, int orderType, String scoreEnd, String scoreStart) {
        // Builds the same map as the all-goods score overload, and the argument order is again
        // scoreEnd before scoreStart.
        Map<String,Object> params = new HashMap<>();
        params.put("current",nextPage);
        params.put("size",20);
        params.put("orderType",orderType);
        params.put("scoreEnd",scoreEnd);
        params.put("scoreStart",scoreStart);
        getCanExchangeList(isCreate,params);
    }

    /**
     * Same name search as above, for the exchangeable list.
     */
    public void getCanExchangeList(boolean isCreate, int nextPage, String name) {
        Map<String,Object> params = new HashMap<>();
        params.put("current",nextPage);
        params.put("size",20);
        params.put("orderType",1);
        params.put("name",name);
        getCanExchangeList(isCreate,params);
    }


    /**
     * 积分兑换 可兑换物品
     */
    public void getCanExchangeList(boolean isCreate,Map<String, Object> params) {
        // Same flow as getAllGoodAppList, against the exchangeable-goods endpoint, with the same
        // isCreate flag.
        HttpLayer.getInstance().getPointsMallApi()
                .getCanExchangeList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<GoodThingBean>>() {

                    @Override
                    public void onSucccess(int total, List<GoodThingBean> goodThingBeans, String msg) {
                        if(!isCreate){
                            return;
                        }
                        // Success goes to onAllGoodThingSuccess, the same callback the all-goods
                        // list uses.
                        mConvertibleView.onAllGoodThingSuccess(goodThingBeans, total);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate){
                            return;
                        }
                        mConvertibleView.onFail(1, msg);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if(!isCreate){
                            return;
                        }
                        LoginTask.ExitLogin(mContext);
                    }
                }));
    }
}
