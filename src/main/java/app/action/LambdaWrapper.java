/*
 * Packs the arguments of one of five composable calls into a single two-argument callback, where
 * the first argument is the composer and the second the changed mask. Each constructor fixes or
 * takes caseIndex and stores its values into shared fields, and invoke casts content and body back
 * to the types that case expects. The third constructor takes caseIndex from the caller and serves
 * cases 1 and 3, which differ in whether body holds a Function2 or a String.
 */
package app.action;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;

import app.render.ClickableContent;

import app.ui.compose.ComposeComponents;

import com.melvadex.compose.consent.ConsentDeniedScreenKt;

import app.lambda.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.layout.Modifier2;
import app.layout.TypeScale;

import app.foundation.BoxLayout;

public final class LambdaWrapper implements Function2 {
  public final int caseIndex;

  public final Object content;
  public final Object body;
  public final Modifier2 state;
  public final boolean enabled;
  public final int changedBits;
  public final int defaultBits;

  public LambdaWrapper(Modifier2 state, TypeScale content, boolean enabled,
      ComposableLambda body,
      int changedBits, int defaultBits) {
    this.caseIndex = 2;
    this.state = state;
    this.content = content;
    this.enabled = enabled;
    this.body = body;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  public LambdaWrapper(Function0 content,
      Function0 body,
      Modifier2 state, boolean onPhotos, int onLoading, int defaultBits) {
    this.caseIndex = 0;
    this.content = content;
    this.body = body;
    this.state = state;
    this.enabled = onPhotos;
    this.changedBits = onLoading;
    this.defaultBits = defaultBits;
  }

  public LambdaWrapper(
      Function0 content,
      Modifier2 errorState,
      boolean enabled,
      Object child,
      int changedBits,
      int defaultBits,
      int caseIndex) {
    this.caseIndex = caseIndex;
    this.content = content;
    this.state = errorState;
    this.enabled = enabled;
    this.body = child;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  /**
   * Fixes caseIndex at 4, which no case label matches, so invoke takes the default branch.
   */
  public LambdaWrapper(Modifier2 konfetti, String text, int changedBits,
      boolean showIconWhenEmpty,
      Function1 addressData,
      int defaultBits) {
    this.caseIndex = 4;
    this.state = konfetti;
    this.content = text;
    this.changedBits = changedBits;
    this.enabled = showIconWhenEmpty;
    this.body = addressData;
    this.defaultBits = defaultBits;
  }

  // caseIndex selects which composable this lambda forwards to.
  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (caseIndex) {
      case 0:
        // Only case 0 passes the incoming changed mask through from p2; the other cases ignore p2
        // and compute the mask from the stored bits.
        return ConsentDeniedScreenKt.a(
            (Function0) content,
            (Function0) body,
            state,
            enabled,
            changedBits,
            defaultBits,
            (Composer) p1,
            ((Integer) p2));
      case 1:
        // changedBits | 1 sets the lowest bit before updateChangedFlags; for example, changedBits
        // 4 becomes 5.
        ClickableContent.clickableContent(
            (Function0) content,
            state,
            enabled,
            (Function2) body,
            (Composer) p1,
            ComposeHelpers.updateChangedFlags(changedBits | 1),
            defaultBits);

        return Unit.INSTANCE;
      case 2:
        BoxLayout.box(
            state,
            (TypeScale) content,
            enabled,
            (ComposableLambda) body,
            (Composer) p1,
            ComposeHelpers.updateChangedFlags(changedBits | 1),
            defaultBits);

        return Unit.INSTANCE;
      case 3:
        ComposeComponents.PrimaryButton(
            (Function0) content,
            state,
            enabled,
            (String) body,
            (Composer) p1,
            ComposeHelpers.updateChangedFlags(changedBits | 1),
            defaultBits);

        return Unit.INSTANCE;
      default:
        // With the fourth constructor's values, the two ints trade roles. changedBits goes in as a
        // plain argument, and defaultBits with bit 0 set feeds updateChangedFlags, so defaultBits
        // 0 yields updateChangedFlags(1).
        ComposeComponents.OtpInput(
            state,
            (String) content,
            changedBits,
            enabled,
            (Function1) body,
            (Composer) p1,
            ComposeHelpers.updateChangedFlags(defaultBits | 1));

        return Unit.INSTANCE;
    }
  }
}
