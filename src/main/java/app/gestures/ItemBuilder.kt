/*
 * Turns one line of the current layout into prefetch requests. It reads the approach layout while
 * lookahead is active and the committed layout snapshot otherwise, then hands each (index,
 * constraints) pair of line i to the state's prefetcher and collects the returned handles.
 */
package app.gestures

import kotlin.jvm.internal.Ref
import shared.PrefetchCallback
import snapshotutil.SnapshotScope
import unit.LayoutConstraints

class ItemBuilder(@JvmField val state: SubmitSavedCardDepositContinuation) {
	/**
	 * Schedules prefetching of every item on line [i] and returns the scheduled handles.
	 */
	fun collectItems(i: Int): ArrayList<Any?> {
	    val created = ArrayList<Any?>()
		// The layout is read without notifying snapshot read observers
		val snapshot = SnapshotScope.current()
		val observer = snapshot?.readObserver()
		val previous = SnapshotScope.enterUnobserved(snapshot)
		try {
			val layout = if (this.state.lookaheadActive) this.state.approachLayout else this.state.layoutInfoState.value as LayoutSnapshot
			if (layout != null) {
				// One counter shared by every callback scheduled in this call, starting at 1.
				val ref = Ref.IntRef()
				ref.element = 1
				val entries = layout.itemsForLine.invoke(i) as List<*>
				val size = entries.size
				for (index in 0 until size) {
					val pair = entries[index] as Pair<*, *>
					created.add(
						this.state.prefetcher.schedule(
							(pair.first as Number).toInt(),
							(pair.second as LayoutConstraints).packed,
							false,
							PrefetchCallback(null, ref, entries, i, layout)
						)
					)
				}
			}
		} finally {
			// Runs even when a cast or schedule call throws, so the caller's read observer is
			// always restored.
			SnapshotScope.exitUnobserved(snapshot, previous, observer)
		}
		return created
	}
}
