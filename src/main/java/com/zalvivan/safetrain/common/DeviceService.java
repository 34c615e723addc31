/*
 * Returns a new, empty DeviceInfo on every call; the context is not read.
 */
package com.zalvivan.safetrain.common;

import android.content.Context;

/**
 * 生成 DeviceInfo（MainActivity 启动时调用）
 */
public class DeviceService {

    public DeviceInfo initDeviceInfo(Context context) {
        return new DeviceInfo();
    }
}
