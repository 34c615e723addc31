// Stand-in for the Tencent Cloud COS SDK (cos-android / qcloud-foundation, not served by any registry):
// the service settings (region, https, debug) built by CosXmlServiceConfig.Builder.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private final String region;
    private final boolean isHttps;
    private final boolean isDebuggable;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        isHttps = builder.isHttps;
        isDebuggable = builder.isDebuggable;
    }

    public static class Builder {
        private String region;
        private boolean isHttps = true;
        private boolean isDebuggable;

        public Builder() {
        }

        public Builder setDebuggable(boolean debuggable) {
            isDebuggable = debuggable;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean isHttps) {
            this.isHttps = isHttps;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
