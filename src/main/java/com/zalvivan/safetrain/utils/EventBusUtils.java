package com.zalvivan.safetrain.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 封装。Events are posted sticky, so a screen opened right after the post still gets
 * them; receivers drop them again with removeEvent.
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * 未注册时才注册
     */
    public static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 已注册时才注销
     */
    public static void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送粘性事件（普通订阅者同样收到）
     */
    public static void post(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 移除已处理的粘性事件
     */
    public static void removeEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
