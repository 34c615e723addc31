/*
 * Callbacks a ConvertiblePresenter invokes on the main thread with a page of goods or a failure
 * message.
 */
package com.zalvivan.safetrain.ui.mall.view;

import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;

import java.util.List;

public interface ConvertibleView {

    void onFail(int type, String msg);

    void onAllGoodThingSuccess(List<GoodThingBean> goodThingBeans, int total);

}
