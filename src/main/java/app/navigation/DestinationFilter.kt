/*
 * Accepts a destination only when its b.b key is not already a key of the controller's
 * backStackMap.
 */
package app.navigation

import x7.v_2

class DestinationFilter(@JvmField val controller: ActivationOwner, @JvmField val kind: Int) : Function1<v_2, Boolean> {
	public override fun invoke(destination: v_2): Boolean = !controller.backStackMap.containsKey(destination.b.b)
}
