/*
 * Gives four shared single-argument callbacks, of which only index 0 does work.
 */
package app.wrappers

import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambdas selected by [index]: index 0 posts the holder's pending update on its
 * handler, the others do nothing.
 */
public class StaticLambda public constructor(arity: Int, public val index: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {
  public override operator fun invoke(argument: Any?) {
    when(index) {
      0 -> {
        val holder = argument as p5.i_2
        val handler = holder.handler
        val update = holder.K2
        // The update is wrapped in i2.c_2 with tag 5 and queued on the handler, so it runs later,
        // not within invoke.
        handler.post(i2.c_2(5, update))
        return
      }
      1 -> {
        return
      }
      2 -> {
        return
      }
      else -> {
        return
      }
    }
  }

  /**
   * All four instances have arity 1; FOURTH, with index 3, goes to the else branch.
   */
  public companion object {
    @JvmField
    public val FIRST: StaticLambda = StaticLambda(1, 0)

    @JvmField
    public val SECOND: StaticLambda = StaticLambda(1, 1)

    @JvmField
    public val THIRD: StaticLambda = StaticLambda(1, 2)

    @JvmField
    public val FOURTH: StaticLambda = StaticLambda(1, 3)
  }
}
