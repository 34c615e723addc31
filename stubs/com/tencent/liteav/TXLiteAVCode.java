// Stand-in for the LiteAV error codes of the TRTC live SDK (not served by any registry).
package com.tencent.liteav;

public class TXLiteAVCode {
    public static final int ERR_ROOM_ENTER_FAIL = -3301;
}
