// Stand-in for ML Kit's Face (com.google.mlkit:face-detection, not served here): a detected face,
// with only the members the identity-verification SDK calls.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;
    private final Float smilingProbability;

    /**
     * This constructor is public here, while ML Kit's documented Face has no public constructor.
     */
    public Face(Rect boundingBox, Float smilingProbability) {
        this.boundingBox = boundingBox;
        this.smilingProbability = smilingProbability;
    }

    public Rect getBoundingBox() { return boundingBox; }
    public Float getSmilingProbability() { return smilingProbability; }
}
