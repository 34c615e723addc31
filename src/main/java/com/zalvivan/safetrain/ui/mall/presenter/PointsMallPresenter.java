/*
 * Loads the three parts of the points mall screen, a banner list, a paged goods list and a hot
 * list, each with its own request through the points mall API and the stored token. Every method
 * builds a small body map, runs the call on an IO thread, and hands the result to a PointsMallView
 * on the main thread. Failures are told apart by the type passed to onFail: 0 for banners, 1 for
 * goods, 2 for the hot list. The methods share no state beyond the view and context, so they may
 * be called in any order.
 */
package com.zalvivan.safetrain.ui.mall.presenter;

import android.content.Context;

import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.ui.mall.bean.HotThingBean;
import com.zalvivan.safetrain.ui.mall.bean.MallBannerBean;
import com.zalvivan.safetrain.ui.mall.view.PointsMallView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointsMallPresenter {

    private PointsMallView mPointsMallView;
    private Context mContext;

    /**
     * Both arguments are kept for every later request: the view receives results, and the context
     * is used only for LoginTask.ExitLogin.
     */
    public PointsMallPresenter(PointsMallView pointsMallView, Context context) {
        this.mPointsMallView = pointsMallView;
        this.mContext = context;
    }


    /**
     * 积分商城 获取轮播列表数据
     *
     */
    public void getBannerList(boolean isCreate) {
        // Always asks for page 1 with size 6 and sends state 1. size goes in as the string "6",
        // while current and state go in as integers.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("current", 1);
        queryMap.put("size", String.valueOf(6));
        queryMap.put("state", 1);

        HttpLayer.getInstance().getPointsMallApi()
                .getBannerList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(queryMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MallBannerBean>>() {

                    @Override
                    public void onSucccess(int total, List<MallBannerBean> mallBannerBeans, String msg) {
                        // With isCreate false the request still runs, but every result is dropped,
                        // the logout included.
                        if(!isCreate){
                            return;
                        }
                        // Only the list is passed on; the page total is not used for banners.
                        mPointsMallView.onMallBannerSuccess(mallBannerBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate){
                            return;
                        }
                        mPointsMallView.onFail(0, msg);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if(!isCreate){
                            return;
                        }
                        // In all three requests, onNextError calls LoginTask.ExitLogin with the
                        // stored context instead of calling the view.
                        LoginTask.ExitLogin(mContext);
                    }
                }));
    }

    /**
     * 积分商城 获取商品列表数据
     *
     */
    public void getGoodThingList(boolean isCreate, int nextPage, int pageSize) {
        // Unlike the other two methods, the caller picks both the page number and the page size,
        // and no ordering or filter keys are sent.
        Map<String,Object> params = new HashMap<>();
        params.put("current",nextPage);
        params.put("size",pageSize);

        HttpLayer.getInstance().getPointsMallApi()
                .getGoodThingList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<GoodThingBean>>() {

                    @Override
                    public void onSucccess(int total, List<GoodThingBean> goodThingBeans, String msg) {
                        if(!isCreate){
                            return;
                        }
                        // The page total is forwarded with the list, unlike the banner and hot
                        // requests.
                        mPointsMallView.onGoodThingSuccess(goodThingBeans, total);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate){
                            return;
                        }
                        mPointsMallView.onFail(1, msg);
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


    /**
     * 积分商城兑换好物
     *
     */
    public void getHotThingList(boolean isCreate) {
        // Fixed first page with size 10, sent as a string; the hot list offers no paging.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("current", 1);
        queryMap.put("size", String.valueOf(10));

        HttpLayer.getInstance().getPointsMallApi()
                .getHotThingList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(queryMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HotThingBean>>() {

                    @Override
                    public void onSucccess(int total, List<HotThingBean> goodThingBeans, String msg) {
                        if(!isCreate){
                            return;
                        }
                        // The callback parameter is named goodThingBeans but carries HotThingBean
                        // items.
                        mPointsMallView.onHotThingSuccess(goodThingBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate){
                            return;
                        }
                        mPointsMallView.onFail(2, msg);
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
