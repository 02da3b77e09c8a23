/*
 * Lifecycle observer whose reaction to each event depends on kind. It pushes the event's target
 * state into a navigation controller and its back-stack entries, stores the raw event in a holder,
 * calls e() on ON_DESTROY, or turns a flag on at ON_START and off at ON_STOP.
 */
package app.navigation

import app.compose.runtime.v1_2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : LifecycleEventObserver {
	public override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event): Unit {
		when (kind) {
			0 -> {
				val navController = target as ActivationOwner
				navController.hostLifecycleState = event.targetState
				// Without a graph, the entries are left alone and only the controller's
				// hostLifecycleState changes.
				if (navController.graph != null) {
					// iterate over a copy of the back stack
					for (entry in xu.e_2.Q0(navController.backQueue) as List<x7.i_2>) {
						val entryState = entry.x
						(entryState.entry as x7.i_2).d = event.targetState
						entryState.hostLifecycleState = event.targetState
						entryState.updateState()
					}
				}
			}
			1 -> {
				(target as v1_2<Any?>).value = event
			}
			2 -> {
				val context = target as o4.a<*, *>
				if (event == Lifecycle.Event.ON_DESTROY) {
					context.e()
				}
			}
			else -> {
				val flow = target as ml.b_2
				when (event) {
					Lifecycle.Event.ON_START -> flow.c = true
					Lifecycle.Event.ON_STOP -> flow.c = false
					else -> {}
				}
			}
		}
	}
}
