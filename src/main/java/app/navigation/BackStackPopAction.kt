/*
 * For each back-stack entry it receives, sets both captured flags to true and asks navController
 * to pop that entry, passing saveState and popQueue.
 */
package app.navigation

import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Ref

import x7.i_2

class BackStackPopAction(@JvmField val visitedFlag: Ref.BooleanRef, @JvmField val removedFlag: Ref.BooleanRef, @JvmField val navController: ActivationOwner, @JvmField val saveState: Boolean, @JvmField val popQueue: ArrayDeque<i_2>) : Function1<i_2, Unit> {
	public override fun invoke(entry: i_2): Unit {
		visitedFlag.element = true
		removedFlag.element = true
		navController.popEntryFromBackStack(entry, saveState, popQueue)
	}
}
