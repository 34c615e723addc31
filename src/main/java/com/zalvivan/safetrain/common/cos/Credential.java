package com.zalvivan.safetrain.common.cos;

/**
 * COS 临时密钥（LoginApi.getCredential 的 data）。beginTime and expiredTime are Unix times in
 * seconds, as SessionQCloudCredentials takes them.
 */
public class Credential {

    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private long beginTime;
    private long expiredTime;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
