// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served by any registry): one face
// found by the stand-in FaceDetector, with its box in image coordinates.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {

    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return new Rect(boundingBox);
    }
}
