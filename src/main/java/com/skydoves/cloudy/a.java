/*
 * Produces a Compose modifier for the caller's composition, picking one of two results from a
 * boolean read through composer.j with k2_2.a.
 */
package com.skydoves.cloudy;

import app.compose.runtime.o_2;
import app.compose.runtime.x_2;

import kotlin.jvm.functions.Function1;

import n3.n_2;
import n3.q_2;

import o4.k2_2;

public abstract class a {
  /**
   * Remembers the node callback, then returns a fixed-value graphics modifier when the
   * composition-local flag is set, or a {@link CloudyModifierNodeElement} otherwise.
   */
  public static final q_2 a(x_2 composer) {
    // Both return paths make two e0 calls and two q(false) calls, so the counts match whichever
    // branch returns.
    composer.e0(884553496);
    composer.e0(1231142919);
    Object cached = composer.Q();
    // Only when the read value equals o_2.a is a new e2.a(6) built and passed to p0; otherwise the
    // earlier value is reused as the function.
    if (cached == o_2.a) {
      cached = new e2.a(6);
      composer.p0(cached);
    }
    Function1 function = (Function1) cached;
    composer.q(false);
    if (((Boolean) composer.j(k2_2.a)).booleanValue()) {
      float radius = 5;
      float zero = 0;
      if (Float.compare(radius, zero) > 0) {
        Float.compare(radius, zero);
      }
      r3.a effect = new r3.a(radius, radius, 0, true);
      q_2 modifier = androidx.compose.ui.graphics.a.a(n_2.a, effect);
      composer.q(false);
      return modifier;
    }
    CloudyModifierNodeElement element = new CloudyModifierNodeElement(function);
    composer.q(false);
    return element;
  }
}
