/*
 * Captures the parameters of a face-shaped progress drawing and replays them when invoked with a
 * w3.e_2 draw scope. invoke copies every field into a local and passes them all to
 * drawFaceShapedProgress, with the scope last.
 */
package com.melvadex.compose.selfie;

import kotlin.jvm.functions.Function1;

import w3.e_2;
import w3.i_2;

public final class FaceShapedProgressLambda implements Function1 {
    public final float progress;
    public final float scale;
    public final long color;
    public final i_2 stroke;
    public final float strokeWidth;
    public final long progressColor;

    /**
     * The constructor order differs from the call order: strokeWidth is third here but fifth in
     * drawFaceShapedProgress, and stroke comes last here. Swapping two arguments of the same type
     * would still compile but would draw with the wrong values.
     */
    public FaceShapedProgressLambda(float progress, float scale, float strokeWidth, long color, long progressColor, long backgroundColor, i_2 stroke) {
        this.progress = progress;
        this.scale = scale;
        this.color = color;
        this.stroke = stroke;
        this.strokeWidth = strokeWidth;
        this.progressColor = progressColor;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Declared after the constructor but still assigned in it, as a final field must be.
     */
    public final long backgroundColor;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float progress = this.progress;
        float scale = this.scale;
        long color = this.color;
        i_2 stroke = this.stroke;
        float strokeWidth = this.strokeWidth;
        long progressColor = this.progressColor;
        long backgroundColor = this.backgroundColor;
        // The argument must be an e_2 draw scope, otherwise the cast fails.
        e_2 drawScope = (e_2) obj;
        return FaceShapedProgressIndicatorKt.drawFaceShapedProgress(progress, scale, color, stroke, strokeWidth, progressColor, backgroundColor, drawScope);
    }
}
