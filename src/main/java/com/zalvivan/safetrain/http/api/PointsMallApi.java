package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.mall.bean.CommodityDetailsBean;
import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.ui.mall.bean.HotThingBean;
import com.zalvivan.safetrain.ui.mall.bean.MallBannerBean;
import com.zalvivan.safetrain.ui.mall.bean.MyOrderBean;
import com.zalvivan.safetrain.ui.mall.bean.ScoreDetailsBean;
import com.zalvivan.safetrain.ui.mall.bean.SpecialDetailsBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method sends the Authorization header. List endpoints are POSTs with a request body and
 * return a BaseListResp page. GOOD_LIST, ALL_GOOD_LIST and CAN_EXCHANGE_LIST all decode into
 * GoodThingBean, so those three responses must share one shape. Single-item lookups are GETs with
 * the id in the query string. MY_OLDER_DETAILS returns the same MyOrderBean type as the items of
 * MY_OLDER_LIST. sendBackOlder sends id and an int state as query parameters on a POST, and its
 * parameter named body holds that state. getScore returns the balance as a String, so callers must
 * parse it themselves.
 */
public interface PointsMallApi {
    /*轮播图跳转 详情*/
    String SPECIAL_DETAILS = "learn/banner/detail";
    /*商品列表*/
    String GOOD_LIST = "learn/scoreGoods/appGoodList";
    /*热门兑换*/
    String HOT_LIST = "learn/scoreGoods/appHotList";
    /*全部商品*/
    String ALL_GOOD_LIST = "learn/scoreGoods/appList";
    /*商品详情*/
    String PRODUCT_DETAILS = "learn/scoreGoods/detail";
    /*可兑换*/
    String CAN_EXCHANGE_LIST = "learn/scoreGoods/appCanExchangeList";
    /*轮播图*/
    String BANNER_LIST = "learn/banner/list";
    /*我的兑换-详情*/
    String MY_OLDER_DETAILS = "learn/scoreOrderForGoods/detail";
    /*我的兑换*/
    String MY_OLDER_LIST = "learn/scoreOrderForGoods/appMyList";
    /*重新兑换*/
    String MY_OLDER_SEND_BACK= "learn/scoreOrderForGoods/sendBack";
    /*积分流水列表*/
    String SCORE_DETAILS = "learn/scoreOrderForGoods/appMyScoreList";
    /*积分*/
    String GET_SCORE = "learn/scoreOrderForGoods/scoreBalance";
    /*兑换*/
    String ADD_OLDER = "learn/scoreOrderForGoods/add";

    /**
     * 首页 热门兑换
     *
     * @param Authorization
     * @return
     */
    @POST(HOT_LIST)
    Flowable<BaseHttpResult<BaseListResp<HotThingBean>>> getHotThingList(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 首页 热门推荐
     *
     * @param Authorization
     * @return
     */
    @POST(GOOD_LIST)
    Flowable<BaseHttpResult<BaseListResp<GoodThingBean>>> getGoodThingList(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 积分 全部商品 商品列表
     * @param Authorization
     * @param body
     * @return
     */
    @POST(ALL_GOOD_LIST)
    Flowable<BaseHttpResult<BaseListResp<GoodThingBean>>> getAllGoodAppList(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 获取商品详情
     * @param Authorization
     * @param id
     * @return
     */
    @GET(PRODUCT_DETAILS)
    Flowable<BaseHttpResult<CommodityDetailsBean>> getProductDetails(@Header("Authorization") String Authorization, @Query("id") String id);

    /**
     * 获取可兑换物品列表
     * @param Authorization
     * @param body
     * @return
     */
    @POST(CAN_EXCHANGE_LIST)
    Flowable<BaseHttpResult<BaseListResp<GoodThingBean>>> getCanExchangeList(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 积分 商城  轮播图
     * @param Authorization
     * @param body
     * @return
     */
    @POST(BANNER_LIST)
    Flowable<BaseHttpResult<BaseListResp<MallBannerBean>>> getBannerList(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 积分 商城  轮播图  跳转
     * @param Authorization
     * @param id
     * @return
     */
    @GET(SPECIAL_DETAILS)
    Flowable<BaseHttpResult<SpecialDetailsBean>> getSpecialDetails(@Header("Authorization") String Authorization, @Query("id") String id);

    /**
     * 积分 商城  兑换
     * @param Authorization
     * @param body
     * @return
     */
    @POST(ADD_OLDER)
    Flowable<BaseHttpResult<String>> addOlder(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 积分 商城  兑换流水
     * @param Authorization
     * @param body
     * @return
     */
    @POST(MY_OLDER_LIST)
    Flowable<BaseHttpResult<BaseListResp<MyOrderBean>>> getMyOlderList(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 积分 商城  兑换流水  重新兑换
     * @param Authorization
     * @param id
     * @return
     */
    @POST(MY_OLDER_SEND_BACK)
    Flowable<BaseHttpResult<String>> sendBackOlder(@Header("Authorization") String Authorization,@Query("id") String id, @Query("state") int body);
    /**
     * 积分 商城  兑换流水 详情
     * @param Authorization
     * @param id
     * @return
     */
    @GET(MY_OLDER_DETAILS)
    Flowable<BaseHttpResult<MyOrderBean>> getMyOlderDetails(@Header("Authorization") String Authorization,@Query("id") String id);
    /**
     * 获取可用积分
     * @param Authorization
     * @return
     */
    @GET(GET_SCORE)
    Flowable<BaseHttpResult<String>> getScore(@Header("Authorization") String Authorization);

    /**
     * 积分 列表
     * @param Authorization
     * @param body
     * @return
     */
    @POST(SCORE_DETAILS)
    Flowable<BaseHttpResult<BaseListResp<ScoreDetailsBean>>> getScoreDetails(@Header("Authorization") String Authorization, @Body RequestBody body);
}
