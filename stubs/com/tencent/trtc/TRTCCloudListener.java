// Stand-in for the TRTC SDK's event listener (not served by any registry).
package com.tencent.trtc;

import android.os.Bundle;

/**
 * Fewer callbacks than the SDK's listener; onUserAudioAvailable, for one, is absent.
 */
public abstract class TRTCCloudListener {

    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onConnectionLost() {
    }

    public void onTryToReconnect() {
    }

    public void onConnectionRecovery() {
    }
}
