/*
 * Shows content behind a remembered check on a long value, and draws a fixed-size indicator.
 * ShowAnimatedContent reads NonZeroLongCheck and, when it is true, runs the remembered content and
 * hands x0_2.d an effect keyed on value. ProgressBar passes a remembered float target through
 * m1.e_2.b and draws with a BorderDrawer. Each remembered slot is read with composer.Q() and
 * stored with p0 when it is empty or its key changed, and every e0 group is closed by q(false).
 * Both functions end by attaching a restart callback to the scope from composer.u(), if there is
 * one.
 */
package app.compose;

import app.compose.runtime.a4_2;
import app.compose.runtime.o_2;
import app.compose.runtime.p1_2;
import app.compose.runtime.p_2;
import app.compose.runtime.q1_2;
import app.compose.runtime.r1_2;
import app.compose.runtime.u2_2;
import app.compose.runtime.v1_2;
import app.compose.runtime.x0_2;
import app.compose.runtime.x1_2;
import app.compose.runtime.x_2;

import app.core.HelpRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l9.s_2;

import app.ui2.y_2;

import n3.n_2;
import n3.q_2;

import app.commission.CommissionRowContent;

import u3.t_2;

public abstract class ProgressBarKt {
   /**
    * Fixed size that ProgressBar applies in place of its size argument.
    */
   public static final float DefaultIndicatorSize = (float)64;
   public static final o1.s_2 DefaultStroke;

   static {
      int unusedColor = t_2.l;
      DefaultStroke = s_2.a(2, t_2.f);
   }

   public static final void ShowAnimatedContent(q_2 modifier, long value, Function1 onEffect, i3.b_2 content, p_2 composerArg, int changed) {
      x_2 composer = (x_2)composerArg;
      composer.g0(-571373335);
      // Slot 0x70 holds the flag for value: 32 when composer.e(value) reports a change, 16
      // otherwise. When valueDirty == 32, both the check and the content are rebuilt.
      int dirty = changed | 6 | (composer.e(value) ? 32 : 16);
      composer.e0(607340036);
      int valueDirty = dirty & 0x70;
      boolean valueChanged = valueDirty == 32;
      Object remembered = composer.Q();
      x1_2 empty = o_2.a;
      // On first composition the slot holds the empty marker o_2.a, so the check is created even
      // when value is unchanged.
      if (valueChanged || remembered == empty) {
         remembered = a3.c_2.i(new NonZeroLongCheck(value));
         composer.p0(remembered);
      }

      a4_2 isNonZero = (a4_2)remembered;
      composer.q(false);
      if ((Boolean)isNonZero.getValue()) {
         composer.e0(607344259);
         boolean contentChanged = valueDirty == 32;
         Object rememberedContent = composer.Q();
         if (contentChanged || rememberedContent == empty) {
            ContentLambda inner = new ContentLambda(content, 0, value);
            i3.b_2 innerLambda = new i3.b_2(true, -340556416, inner);
            r1_2 middle = new r1_2(innerLambda, 0);
            i3.b_2 middleLambda = new i3.b_2(true, -703201834, middle);
            p1_2 wrapper = new p1_2(middleLambda);
            q1_2 outer = new q1_2(wrapper, 0);
            i3.b_2 outerLambda = new i3.b_2(true, -328108779, outer);
            composer.p0(outerLambda);
            rememberedContent = outerLambda;
         }

         Function2 contentBlock = (Function2)rememberedContent;
         composer.q(false);
         contentBlock.invoke(composer, 0);
         x0_2.d(composer, new t3.b_2(value), new SuspendAction(0, null, onEffect));
      }

      // Restart block for recomposition
      u2_2 scope = composer.u();
      if (scope != null) {
         n_2 companion = n_2.a;
         scope.d = new CommissionRowContent(companion, value, onEffect, content, changed);
      }
   }

   public static final void ProgressBar(q_2 modifier, float size, float strokeWidth, o1.s_2 stroke, p_2 composerArg, int changed) {
      x_2 composer = (x_2)composerArg;
      composer.g0(-947455292);
      q_2 usedModifier;
      o1.s_2 usedStroke;
      // 0xdb6 & 0x16db already equals 1170, so the test passes only when changed has none of the
      // bits 0x1249 and composer.F() is true. For example, changed = 0 gives 1170 and skips
      // through Y(), while changed = 1 gives 1171 and recomposes.
      if (((changed | 0xdb6) & 0x16db) == 1170 && composer.F()) {
         composer.Y();
         usedModifier = modifier;
         usedStroke = stroke;
      } else {
         composer.e0(-204344538);
         composer.e0(-759998790);
         Object remembered = composer.Q();
         x1_2 empty = o_2.a;
         if (remembered == empty) {
            // The target starts at 1.5 and is created only once, because this slot has no key.
            remembered = a3.c_2.n(1.5F);
            composer.p0(remembered);
         }

         a4_2 targetState = (v1_2)remembered;
         composer.q(false);
         Float target = ((Number)targetState.getValue()).floatValue();
         composer.e0(-759996632);
         boolean keyChanged = composer.c(1.0F);
         Object rememberedEffect = composer.Q();
         if (keyChanged || rememberedEffect == empty) {
            // The effect is keyed on the constant 1.0F, and it receives the target state holder
            // itself, not its current value.
            rememberedEffect = new HelpRepository(targetState, null, 1);
            composer.p0(rememberedEffect);
         }

         Function2 effect = (Function2)rememberedEffect;
         composer.q(false);
         x0_2.d(composer, target, effect);
         a4_2 animated = m1.e_2.b(((Number)targetState.getValue()).floatValue(), m1.d_2.l(0, 0, y_2.b, 3), null, composer, 64, 28);
         composer.q(false);
         n_2 companion = n_2.a;
         // The size argument is overwritten with 64, so the restart callback below also receives
         // 64 whatever the caller passed.
         size = DefaultIndicatorSize;
         q_2 sizedModifier = kh.b_2.z(androidx.compose.foundation.layout.c_2.o(companion, size), ((Number)animated.getValue()).floatValue());
         composer.e0(1704753670);
         Object rememberedDrawer = composer.Q();
         usedStroke = DefaultStroke;
         // The drawer is built only on first composition, with DefaultStroke and a NaN width.
         if (rememberedDrawer == empty) {
            rememberedDrawer = new BorderDrawer(usedStroke, Float.NaN);
            composer.p0(rememberedDrawer);
         }

         Function1 drawer = (Function1)rememberedDrawer;
         composer.q(false);
         u1.n_2.a(androidx.compose.ui.draw.a.a(sizedModifier, drawer).k(companion), composer, 0);
         usedModifier = companion;
         strokeWidth = Float.NaN;
      }

      // Restart block for recomposition
      u2_2 scope = composer.u();
      if (scope != null) {
         scope.d = new IndicatorLambda(usedModifier, size, strokeWidth, usedStroke, changed);
      }
   }
}
