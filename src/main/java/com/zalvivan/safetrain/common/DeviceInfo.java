package com.zalvivan.safetrain.common;

/**
 * 设备信息，启动时由 DeviceService 生成并存入 BaseSaving。
 * The app reads none of its values, so it carries none.
 */
public class DeviceInfo {
}
