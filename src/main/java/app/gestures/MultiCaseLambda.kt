/*
 * Bundles unrelated one-argument callbacks into one class. The constructor stores a target and a
 * case number, and each invoke casts the target and argument to the types that case needs, so a
 * mismatched pair fails with ClassCastException. The cases cover drag scrolling of a lazy layout,
 * a drawer offset, anchor matching, self-aware collection and map formatting, semantics setup,
 * restoring navigation state from a Bundle, and pager snapping.
 */
package app.gestures

import android.content.Context
import android.os.Bundle
import app.compose.runtime.FloatSource
import app.compose.runtime.ValueHolder
import bundles.BundleReader
import checks.Preconditions
import effects.DisposableResult
import errors.KeyErrors
import kotlin.math.abs
import kotlin.math.roundToInt
import lazy.LayoutSubscription
import lazy.TrackedLayout
import material.AnchorEntry
import material.AnchorKey
import material.BusSearchEvents
import material.Constraints
import material.DrawerMetrics
import material.ModalDialog
import material.ScopeHolder
import navigation.EntryState
import node.MeasuredNode
import node.NodeUtils
import node.VisitableNode
import pager.PagerScroller
import routing.FirRoute
import saving.ValuePredicate
import scrolling.ScrollSettings
import semantics.ParentSemanticsNode
import unit.DensityScope
import unit.PackedOffset
import v4.NavigationScope

/**
 * One function object whose behaviour is selected by [kind].
 */
class MultiCaseLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
	/**
	 * Selects case 12, which falls to the else branch and snaps the pager.
	 */
	constructor(target: PagerScroller, settings: ScrollSettings) : this(target, 12)

	override fun invoke(todo: Any?): Any? {
		return when (kind) {
			0 -> {
				val state = this.target as SubmitSavedCardDepositContinuation
				// The drag amount is negated before use and the consumed amount is negated back on
				// return, so the caller gets consumption in its own sign; a negative delta needs
				// canScrollForward and a positive one needs canScrollBackward.
				var delta = -(todo as Float)
				var consumed = 0.0f
				// Only scroll in a direction the layout can still move in
				if ((!(delta < 0.0f) || state.canScrollForward()) && (!(delta > 0.0f) || state.canScrollBackward())) {
					// Leftovers under half a pixel from the previous drag must already be settled
					// on entry.
					if (!(abs(state.pendingScroll) <= 0.5f)) {
						Preconditions.throwIllegalState("entered drag with non-zero pending scroll")
					}
					state.pendingScroll += delta
					if (abs(state.pendingScroll) > 0.5f) {
						val pending = state.pendingScroll
						// Whole steps to shift by, e.g. a pending 2.6 rounds to 3.
						val steps = pending.roundToInt()
						// Tries to shift the current layout in place without remeasuring; null
						// means it cannot be shifted that way.
						var shifted = (state.layoutInfoState.value as LayoutSnapshot).shiftedBy(steps, !state.lookaheadActive)
						if (shifted != null) {
							val approach = state.approachLayout
							if (approach != null) {
								val shiftedApproach = approach.shiftedBy(steps, true)
								if (shiftedApproach != null) {
									state.approachLayout = shiftedApproach
								} else {
									// Both layouts must shift together, so a failed approach shift
									// discards the main shift as well.
									shifted = null
								}
							}
						}
						if (shifted != null) {
							state.applyResult(shifted, state.lookaheadActive, true)
							state.placementTrigger.value = Unit
							state.notifyScrolled(pending - state.pendingScroll, shifted)
						} else {
							// Fallback when the in-place shift is impossible: force a full
							// remeasure instead.
							val handle = state.remeasureHandle
							if (handle != null) {
								(handle as MeasuredNode).forceRemeasure()
							}
							state.notifyScrolled(pending - state.pendingScroll, state.currentLayout())
						}
					}
					// A remainder still above half a pixel is reported as not consumed and
					// cleared, which keeps the entry precondition true for the next call.
					if (!(abs(state.pendingScroll) <= 0.5f)) {
						delta -= state.pendingScroll
						state.pendingScroll = 0.0f
					}
					consumed = delta
				}
				-consumed
			}
			1 -> {
				val obj = this.target as ModalDialog
				obj.show()
				DisposableResult(obj, 11)
			}
			2 -> {
				val d1 = this.target as BusSearchEvents
				val density = todo as DensityScope
				val anchors = d1.anchors
				val offset = (anchors.offsetSource as FloatSource).floatValue()
				// Uses the live offset when it is a number; otherwise 0 when the anchor value is
				// Open, and minus the drawer width in pixels for any other value.
				val x = if (!offset.isNaN()) offset.roundToInt()
					else if ((anchors.currentValue as ValueHolder).value as Constraints == Constraints.Open) 0
					else -density.roundToPx(DrawerMetrics.width)
				// x in the high 32 bits, y (zero) in the low 32 bits
				PackedOffset((x.toLong() shl 32) or (0L and 0xffffffffL))
			}
			3 -> {
				val key = this.target as AnchorKey
				(todo as AnchorEntry).key == key
			}
			// Printing the collection itself as an element would recurse forever, so a
			// self-reference prints as a placeholder.
			4 -> if (todo === (this.target as AbstractCollection<*>)) "(this Collection)" else todo.toString()
			5 -> {
				val abstractMap = this.target as AbstractMap<*, *>
				val entry = todo as Map.Entry<*, *>
				val key = entry.key
				val value = entry.value
				// Same guard as above, applied to both keys and values that are the map itself.
				StringBuilder()
					.append(if (key === abstractMap) "(this Map)" else key.toString())
					.append('=')
					.append(if (value !== abstractMap) value.toString() else "(this Map)")
					.toString()
			}
			6 -> DisposableResult(this.target as TrackedLayout, 12)
			7 -> DisposableResult(this.target as LayoutSubscription, 14)
			// A null predicate accepts every value.
			8 -> (this.target as ValuePredicate?)?.accepts(todo) ?: true
			9 -> {
				val searchEvents = this.target as ScopeHolder
				DisposableResult(searchEvents, 15)
			}
			10 -> {
				val navigator = this.target as NavigationScope
				val node = (todo as VisitableNode) as ParentSemanticsNode
				// Marks the node attached, runs its semantics block against the navigation scope,
				// then invalidates so the semantics are recomputed.
				node.attached = true
				node.semanticsBlock.invoke(navigator)
				NodeUtils.invalidateSemantics(node)
				false
			}
			11 -> {
				val context = this.target as Context
				val savedState = todo as Bundle?
				val load = FirRoute.createPluginHost(context)
				if (savedState != null) {
					// The class loader is set before any nested bundle is read so stored
					// parcelable classes can be resolved.
					savedState.classLoader = load.context.classLoader
				}
				val data = load.core
				val obj2 = data.backStackStates
				if (savedState != null) {
					data.navigatorState =
						if (savedState.containsKey("android-support-nav:controller:navigatorState")) BundleReader.readBundle(
							savedState, "android-support-nav:controller:navigatorState"
						) else null
					data.backStack =
						if (savedState.containsKey("android-support-nav:controller:backStack")) BundleReader.readBundleList(
							savedState, "android-support-nav:controller:backStack"
						).toTypedArray() else null
					// Clears previously restored per-id back stacks so that only the saved ones
					// remain.
					obj2.clear()
					if (savedState.containsKey("android-support-nav:controller:backStackDestIds") && savedState.containsKey(
							"android-support-nav:controller:backStackIds"
						)
					) {
						val intArray =
							savedState.getIntArray("android-support-nav:controller:backStackDestIds")
								?: KeyErrors.keyNotFound("android-support-nav:controller:backStackDestIds")
						val stringArrayList =
							savedState.getStringArrayList("android-support-nav:controller:backStackIds")
								?: KeyErrors.keyNotFound("android-support-nav:controller:backStackIds")
						// Destination ids and back stack ids are paired by position; an empty
						// string is stored as null, so a destination without a saved id maps to
						// null.
						for ((i, i2) in intArray.withIndex()) {
							data.backStackIds.put(
								i2,
								if (stringArrayList[i] != "") stringArrayList[i] else null
							)
						}
					}
					if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
						val stringArrayList2 =
							savedState.getStringArrayList("android-support-nav:controller:backStackStates")
								?: KeyErrors.keyNotFound("android-support-nav:controller:backStackStates")
						// Each listed id has its own key, e.g. id "a" is read from the
						// backStackStates key with ":a" appended; ids whose key is missing are
						// skipped.
						for (str in stringArrayList2) {
							val key = "android-support-nav:controller:backStackStates:$str"
							if (savedState.containsKey(key)) {
								val b =
									BundleReader.readBundleList(savedState, "android-support-nav:controller:backStackStates:$str")
								val deque = ArrayDeque<EntryState>(b.size)
								for (bundle in b) {
									deque.addLast(EntryState(bundle))
								}
								obj2.put(str, deque)
							}
						}
					}
				}
				if (savedState != null) {
					val handled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
					// Absent flag: reading with both defaults tells a missing key from a stored false
					val booleanExtra: Boolean? =
						if (!handled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null
						else handled
					load.deepLinkHandled = booleanExtra ?: false
				}
				load
			}
			else -> {
				val scroller = this.target as PagerScroller
				val distance = todo as Float
				val pager = scroller.state
				// Rounds distance over page stride to whole pages, e.g. 250 over a stride of 100
				// gives 3, while a zero stride gives 0 instead of dividing by zero.
				val pages = (if (pager.pageStride() != 0) distance / pager.pageStride() else 0.0f).roundToInt()
				val page = pager.clampPage(pager.currentPage() + pages)
				pager.position.requestPage(page)
				Unit
			}
		}
	}
}
