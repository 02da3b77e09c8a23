/*
 * A character span that, on every draw, applies an alpha derived from progress to the text paint
 * and installs the shader held in a state holder built from a TaskDispatcher bound to this span.
 * It implements UpdateAppearance, so it affects only how text looks, not its layout.
 */
package app.text;

import activation.ActivationOwner;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import brush.Gradient;

import app.coroutines.TaskDispatcher;

import geometry.SizeHolder;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.MutableState;
import app.compose.runtime.MutableStateHolder;

public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance {
    public final Gradient gradient;
    public final float progress;
    public final MutableState offsetState;
    public final MutableStateHolder shader;

    public GradientTextSpan(Gradient gradient, float progress) {
        this.gradient = gradient;
        this.progress = progress;
        // both packed 32-bit halves hold a NaN float
        this.offsetState = ComposeHelpers.mutableState(new SizeHolder(9205357640488583168L));
        this.shader = ComposeHelpers.derivedState(new TaskDispatcher(this, 25));
    }

    @Override public void updateDrawState(TextPaint tp) {
        ActivationOwner.applyAlpha(tp, progress);
        // The shader value is read fresh on each draw, so a changed shader shows up on the next
        // redraw. If the value is null, any shader already on the paint is cleared.
        tp.setShader((Shader) shader.getValue());
    }
}
