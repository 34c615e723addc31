// Stand-in for the TRTC SDK's device manager (not served by any registry): there is no camera or
// microphone here.
package com.tencent.liteav.device;

public class TXDeviceManager {
}
