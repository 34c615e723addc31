/*
 * Receives PointsMallPresenter results: the banner, goods-page and hot lists on success, or onFail
 * with type 0, 1 or 2 for the banner, goods or hot request that failed.
 */
package com.zalvivan.safetrain.ui.mall.view;

import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.ui.mall.bean.HotThingBean;
import com.zalvivan.safetrain.ui.mall.bean.MallBannerBean;

import java.util.List;

public interface PointsMallView {

    void onFail(int type, String msg);

    void onMallBannerSuccess(List<MallBannerBean> mallBannerBeans);

    void onGoodThingSuccess(List<GoodThingBean> goodThingBeans, int total);

    void onHotThingSuccess(List<HotThingBean> hotThingBeans);

}
