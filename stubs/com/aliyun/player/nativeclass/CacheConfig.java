// Stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): the play cache
// settings (on or off, longest video in seconds, size in MB, directory).
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable = false;
    public long mMaxDurationS = 0;
    public int mMaxSizeMB = 0;
    public String mDir;

    public CacheConfig() {
    }
}
