/*
 * One receiver instance is built up front, and begin registers it with the context for screen on,
 * screen off and user present broadcasts. onReceive forwards each broadcast to whichever listener
 * begin stored last. mRegistered keeps begin and unregisterListener balanced, so the receiver is
 * registered at most once and unregistered only while registered. A receiver left registered stays
 * tied to the context until unregisterListener runs.
 */
package com.zalvivan.safetrain.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports screen on, screen off and unlock (user present) to a listener while registered.
 */
public class ScreenListener {
    private final Context mContext;
    private final ScreenBroadcastReceiver mScreenReceiver;
    private ScreenStateListener mScreenStateListener;
    private boolean mRegistered;

    public ScreenListener(Context context) {
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * 开始监听；再次调用只替换监听者
     */
    public void begin(ScreenStateListener listener) {
        // The listener is swapped even when the receiver is already registered. The receiver reads
        // this field on each broadcast, so it reports to the new listener from then on.
        mScreenStateListener = listener;
        if (!mRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            mContext.registerReceiver(mScreenReceiver, filter);
            mRegistered = true;
        }
    }

    /**
     * 停止监听
     */
    public void unregisterListener() {
        if (mRegistered) {
            mContext.unregisterReceiver(mScreenReceiver);
            mRegistered = false;
        }
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null listener, from begin(null), silences broadcasts without unregistering the
            // receiver.
            if (mScreenStateListener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
            }
        }
    }
}
