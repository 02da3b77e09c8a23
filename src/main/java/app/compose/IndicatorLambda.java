/*
 * Restart callback for the progress indicator: invoking it with a composer calls
 * ProgressBarKt.ProgressBar again with the captured modifier, size, stroke width and stroke.
 */
package app.compose;

import app.compose.runtime.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n3.q_2;

public final class IndicatorLambda implements Function2 {
   public final q_2 modifier;
   public final float size;
   public final float strokeWidth;
   public final o1.s_2 stroke;

   public IndicatorLambda(q_2 modifier, float size, float strokeWidth, o1.s_2 stroke, int changed) {
      this.modifier = modifier;
      this.size = size;
      this.strokeWidth = strokeWidth;
      this.stroke = stroke;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      p_2 composer = (p_2) composerArg;
      // The flags come from a3.c_2.v(1), not from the changed value given to the constructor or to
      // invoke.
      int changedFlags = a3.c_2.v(1);
      ProgressBarKt.ProgressBar(this.modifier, this.size, this.strokeWidth, this.stroke, composer, changedFlags);
      return Unit.a;
   }
}
