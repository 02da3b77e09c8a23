/*
 * Wraps a set of captured arguments in a two-argument callback. When invoked with a composer and a
 * changed mask, it calls one of three composables. The first constructor records a painter, a
 * title, a message, a URL and two callbacks, and picks between the two consent screens by
 * caseIndex. The second constructor fixes caseIndex at 2 and records card shape, colors, border
 * and padding. Both constructors store into the same fields, and invoke casts them back according
 * to caseIndex.
 */
package app.action;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;

import com.melvadex.compose.consent.ConsentScreenKt;
import com.melvadex.compose.consent.OrchestratedConsentScreenKt;

import java.net.URL;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.layout.Modifier2;

import app.foundation.PaddingValues;

import app.graphics.Shape;

import app.material.CardComponent;
import app.material.CardColors;

import app.border.CardBorder;

import app.painting.Painter;

public final class ConsentLambda implements Function2 {
  public final int caseIndex;
  public final Function0 onCancel;
  public final Modifier2 modifier;
  public final boolean fullScreen;
  /**
   * consent, title, message, url and onAgree are Object-typed because what they hold depends on
   * the constructor used. The first stores a Painter, two Strings, a URL and a Function1. The
   * second stores a Shape, CardColors, CardBorder, PaddingValues and a Function3.
   */
  public final Object consent;
  public final Object title;
  public final Object message;
  public final Object url;
  public final Function onAgree;
  public final int changedBits;
  public final int defaultBits;

  public ConsentLambda(Painter consent, String title, String message, URL url,
      Function1 onAgree, Function0 onCancel, Modifier2 onCaptureImages,
      boolean fullScreen, int changedBits, int defaultBits, int caseIndex) {
    this.caseIndex = caseIndex;
    this.consent = consent;
    this.title = title;
    this.message = message;
    this.url = url;
    this.onAgree = onAgree;
    this.onCancel = onCancel;
    this.modifier = onCaptureImages;
    this.fullScreen = fullScreen;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  public ConsentLambda(Function0 onCancel, Modifier2 onAnySelect,
      boolean state, Shape shape,
      CardColors colors, CardBorder border,
      PaddingValues onImageCaptureError,
      Function3 onPaymentFailed, int changedBits, int selectedCameraType) {
    // Fixing the case at 2 sends every invoke to the default branch, whose casts match the types
    // stored below.
    this.caseIndex = 2;
    this.onCancel = onCancel;
    this.modifier = onAnySelect;
    this.fullScreen = state;
    this.consent = shape;
    this.title = colors;
    this.message = border;
    this.url = onImageCaptureError;
    this.onAgree = onPaymentFailed;
    this.changedBits = changedBits;
    this.defaultBits = selectedCameraType;
  }

  // caseIndex selects which composable this lambda forwards to.
  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (caseIndex) {
      case 0:
        return ConsentScreenKt.c(
            (Painter) consent,
            (String) title,
            (String) message,
            (URL) url,
            (Function1) onAgree,
            onCancel,
            modifier,
            fullScreen,
            changedBits,
            defaultBits,
            (Composer) composer,
            ((Integer) changed));
      case 1:
        return OrchestratedConsentScreenKt.a(
            (Painter) consent,
            (String) title,
            (String) message,
            (URL) url,
            (Function1) onAgree,
            onCancel,
            modifier,
            fullScreen,
            changedBits,
            defaultBits,
            (Composer) composer,
            ((Integer) changed));
      default:
        // Unlike cases 0 and 1, this branch ignores the changed argument and builds the mask from
        // changedBits with bit 0 set: changedBits 6 gives 6 | 1 = 7 before updateChangedFlags. It
        // returns Unit instead of the callee's result.
        CardComponent.card(
            onCancel,
            modifier,
            fullScreen,
            (Shape) consent,
            (CardColors) title,
            (CardBorder) message,
            (PaddingValues) url,
            (Function3) onAgree,
            (Composer) composer,
            ComposeHelpers.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
    }
  }
}
