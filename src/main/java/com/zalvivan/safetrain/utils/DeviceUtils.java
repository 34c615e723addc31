/*
 * Reports the device model and a Wi-Fi MAC address, read either from the wlan0 network interface
 * or from WifiManager. Every failure path returns the same fixed default string instead of null.
 */
package com.zalvivan.safetrain.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * 设备信息：型号与 MAC 地址（登录时上报）
 */
public class DeviceUtils {

    /**
     * Returned by every failure path in both MAC methods.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private DeviceUtils() {
    }

    /**
     * 设备型号，如 "Pixel 6"
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Android 6.0 起从网卡 wlan0 读取 MAC；读不到时为 "02:00:00:00:00:00"。
     */
    public static String getMacAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return DEFAULT_MAC;
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                // Only the wlan0 interface, matched case-insensitively, is read; the first match
                // returns even when its hardware address is missing.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0) {
                    return DEFAULT_MAC;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Masking turns the signed byte into 0–255, so -1 prints as "FF"; bytes are
                    // joined with colons and not with a leading one.
                    builder.append(String.format("%02X", b & 0xff));
                }
                return builder.toString();
            }
        } catch (SocketException e) {
            return DEFAULT_MAC;
        }
        // Reached when no interface is named wlan0.
        return DEFAULT_MAC;
    }

    /**
     * Android 6.0 以前通过 WifiManager 读取 MAC；读不到时为 "02:00:00:00:00:00"。
     */
    public static String getMac(Context context) {
        // The application context is used so the service does not hold on to the caller's context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return DEFAULT_MAC;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getMacAddress() == null) {
            return DEFAULT_MAC;
        }
        return info.getMacAddress();
    }
}
