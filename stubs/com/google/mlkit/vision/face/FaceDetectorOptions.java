// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served by any registry): the
// detector options the app sets (the stand-in has one speed only).
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {

    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    private final int performanceMode;

    private FaceDetectorOptions(int performanceMode) {
        this.performanceMode = performanceMode;
    }

    public static class Builder {
        private int performanceMode = PERFORMANCE_MODE_FAST;

        public Builder() {
        }

        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(performanceMode);
        }
    }
}
