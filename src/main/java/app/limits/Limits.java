/*
 * Two long constants computed once, at class initialization, through ClickHandlers.toColor.
 */
package app.limits;

import app.graphics.ClickHandlers;

public abstract class Limits {
  public static final long FIRST_LIMIT = ClickHandlers.toColor(4_294_829_237L);
  public static final long SECOND_LIMIT = ClickHandlers.toColor(4_293_322_469L);
}
