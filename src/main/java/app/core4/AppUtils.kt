package app.core4

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import app.activity.LauncherHolder
import app.activity.RegistryOwnerLocal
import app.activity.ResultLauncher
import app.activity.result.RegistryOwner
import app.checks.InputChecks
import app.color.ChartSegment
import app.color.ClickHandlers
import app.compose.bounds.Constraints
import app.coroutine2.UriEntry
import app.dispatch.StyleKey
import app.entries.NamedEntry
import app.flow.CoroutineDispatcherRef
import app.flow.StateFlows
import app.flow.Orientation
import app.intent.IntentFactory
import app.layout.FunctionReference2
import app.picker.CountryCodePicker
import app.ranges.RangeSet
import app.ranges.RangeSetFactory
import app.scroll.BoxAlignment
import app.text.StringBuilderFactory
import app.util3.SharedHelpers
import app.work.PassengerListContent

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.util.LinkedHashSet
import java.util.UUID

import kotlin.math.max
import kotlin.math.min

import wallet.AmountState

/**
 * Shared helpers: result and type conversions, stream decoding, index checks,
 * multi-value map operations, logging and Compose helpers.
 */
abstract class AppUtils {
    companion object {

        const val defaultFlags: Int = 0

        const val defaultMode: Int = 0

        const val defaultOptions: Int = 0

        /** Shared [StyleKey] instance; null until assigned. */
        var sharedHelper: StyleKey? = null

        /**
         * Delivers [bundle] to the result listener for [key] on the fragment's parent fragment
         * manager when that listener is at least started, and otherwise stores it there.
         */
        fun setFragmentResult(fragment: Fragment, key: String, bundle: Bundle?) {
            val fm = fragment.parentFragmentManager
            val listener = fm.mResultListeners[key]
            if (listener != null && listener.isAtLeast(Lifecycle.State.STARTED)) {
                listener.onFragmentResult(key, bundle)
            } else {
                // Assigning under the key replaces any result stored earlier for the same key.
                fm.mResults[key] = bundle
            }
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) Log.v(
                "FragmentManager",
                "Setting fragment result with key $key and result $bundle",
            )
        }

        /** Maps a 1-based state value to its 0-based code (0..5). */
        fun toStateCode(state: Int): Int {
            SharedHelpers.requireNonNullArg(state, "state")
            return when (StringBuilderFactory.ordinalOf(state)) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Rebuilds a [RangeSet] from bytes holding two length-prefixed int arrays.
         * Below API 28, or for empty input, an empty [RangeSet] is returned.
         * Read errors are not caught.
         */
        fun deserializeRanges(bytes: ByteArray): RangeSet {
            // Below API 28 the bytes are never read, so the same input yields an empty RangeSet on
            // older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && bytes.isNotEmpty()) {
                val bais = ByteArrayInputStream(bytes)
                bais.use { bis ->
                    ObjectInputStream(bis).use { ois ->
                        // Each array is preceded by its length.
                        val boundariesLen: Int = ois.readInt()
                        val boundaries = IntArray(boundariesLen) { ois.readInt() }

                        val transitionsCount = ois.readInt()
                        val transitions = IntArray(transitionsCount) { ois.readInt() }
                        // The arrays are handed over transitions first, then boundaries, which is
                        // the reverse of the order they are read.
                        return RangeSetFactory.create(transitions, boundaries)
                    }
                }
            }
            return RangeSet(null)
        }

        /** Returns the 1-based value for the ordinal [value]; 1 when it is out of range. */
        fun tileValue(value: Int): Int = listOf(1, 2, 3).firstOrNull { it - 1 == value } ?: 1

        /** Crossfades between contents for [targetState]. */
        @Composable
        fun Crossfade(
            targetState: Boolean?,
            modifier: Modifier,
            animationSpec: FiniteAnimationSpec<Float>,
            label: String,
            content: @Composable (Boolean?) -> Unit
        ) {
            val transition = updateTransition(targetState, label = "Crossfade")
            AnimatedContentHost(
                transition = transition,
                modifier = modifier,
                animationSpec = animationSpec,
                contentKey = null,
                contentProvider = content
            )
        }

        /** Shows the transition's visible entries in a Box, each fading with [animationSpec]. */
        @Composable
        fun <T> AnimatedContentHost(
            transition: Transition<T>,
            modifier: Modifier,
            animationSpec: FiniteAnimationSpec<Float>,
            contentKey: ((T) -> Any?)?,
            contentProvider: @Composable (T) -> Unit
        ) {
            // Keys are the states themselves, so the replace branch below matches only a state
            // equal to the target.
            val keyProvider: (T) -> Any? = { it }

            // The list starts with the current state, so the first frame shows content without any
            // fade.
            val activeEntries = remember { mutableStateListOf<T>().apply { add(transition.currentState) } }
            val contentMap = remember { MutableScatterMap<T, @Composable () -> Unit>() }

            // Pruning waits until the transition has settled, so entries still fading out are kept
            // during the animation.
            if (transition.currentState == transition.targetState) {
                if (activeEntries.size == 1 && activeEntries[0] == transition.targetState) {
                    // Only the target is shown; nothing to prune.
                } else {
                    // Animation finished: drop every entry other than the target.
                    activeEntries.removeAll { it != transition.targetState }
                    // Clearing forces the block below to rebuild content for the single remaining
                    // target.
                    contentMap.clear()
                }
            }

            if (!contentMap.containsKey(transition.targetState)) {
                // Replace an entry with the same key as the target, or append the target.
                val existingState = activeEntries.indexOfFirst {
                    keyProvider(it) == keyProvider(transition.targetState)
                }
                if (existingState == -1) {
                    activeEntries.add(transition.targetState)
                } else {
                    activeEntries[existingState] = transition.targetState
                }
                // All lambdas are rebuilt together so each one captures its own entry against the
                // current list.
                contentMap.clear()
                for (i in 0 until activeEntries.size) {
                    val entry = activeEntries[i]
                    contentMap[entry] = {
                        val alpha by transition.animateFloat(transitionSpec = { animationSpec }) {
                            // Only the entry equal to the target animates toward 1; every other
                            // entry animates toward 0 and fades out.
                            if (it == entry) 1f else 0f
                        }
                        Box(Modifier.graphicsLayer { this.alpha = alpha }) {
                            contentProvider(entry)
                        }
                    }
                }
            }

            Box(modifier) {
                for (i in 0 until activeEntries.size) {
                    val entryKey = activeEntries[i]
                    // Keying by state keeps each entry's composition and animation when the list
                    // is replaced or reordered.
                    key(keyProvider(entryKey)) {
                        contentMap[entryKey]?.invoke()
                    }
                }
            }
        }

        /**
         * Adds a value to a multi-value map entry. The first value is stored as is;
         * a second, different value turns the slot into a [MutableScatterSet];
         * further values are added to that set.
         */
        fun addToMultiMap(map: MutableScatterMap<Any, Any>, key: Any, value: Any) {
            // An empty slot holds the bare value, not a one-element set, so readers must handle
            // both a single value and a MutableScatterSet.
            map.compute(key) { _, currentValue ->
                if (currentValue == null) {
                    value
                } else if (currentValue is MutableScatterSet<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (currentValue as MutableScatterSet<Any>).add(value)
                    currentValue
                } else if (currentValue !== value) {
                    val set = MutableScatterSet<Any>()
                    set.add(currentValue)
                    set.add(value)
                    set
                } else {
                    currentValue
                }
            }
        }

        /** Reads a set of [UriEntry] from bytes; an I/O failure is printed and ends reading. */
        fun deserializeUriSet(bytes: ByteArray): LinkedHashSet<UriEntry> {
            val result = LinkedHashSet<UriEntry>()
            // Empty input returns an empty set without opening a stream.
            if (bytes.isEmpty()) return result

            val bais = ByteArrayInputStream(bytes)
            bais.use { raw ->
                try {
                    ObjectInputStream(raw).use { ois ->
                        val count = ois.readInt()

                        // A negative count reads nothing, since repeat runs zero times.
                        repeat(count) {
                            val uri = Uri.parse(ois.readUTF())
                            val isPermissionId = ois.readBoolean()
                            // The LinkedHashSet keeps the read order of the entries.
                            result.add(UriEntry(uri, isPermissionId))
                        }
                    }
                } catch (e: IOException) {
                    // Entries read before the failure stay in the set, so a partial set is
                    // returned.
                    e.printStackTrace()
                }
            }
            return result
        }

        /**
         * Contrast ratio of [contentColor] over [overlayColor] (with [overlayAlpha])
         * composited on [background].
         */
        fun contrastRatio(
            overlayColor: Long,
            overlayAlpha: Float,
            contentColor: Long,
            background: Long,
        ): Float {
            // The overlay is first composited onto the background; the content colour is then
            // composited onto that result.
            val effectiveSurface = ClickHandlers.blend(ChartSegment.fromFloat(overlayAlpha, overlayColor), background)
            val effectiveText = ClickHandlers.blend(contentColor, effectiveSurface)

            // The 0.05 offset follows the WCAG contrast formula; white over black gives 1.05 /
            // 0.05 = 21, the maximum.
            val l1 = ClickHandlers.luminance(effectiveText) + 0.05f
            val l2 = ClickHandlers.luminance(effectiveSurface) + 0.05f
            // Dividing the larger by the smaller makes the ratio independent of which colour is
            // lighter, so it is always at least 1.
            val contrast = max(l1, l2) / min(l1, l2)

            return contrast
        }

        fun newObjectMap(): MutableScatterMap<Any, Any> = MutableScatterMap()

        /** Guard-clause validation for index bounds within a known length. */
        fun checkElementIndex(i: Int, j: Int) {
            // Example: index 3 with size 3 fails here but passes checkPositionIndex, which also
            // allows the end position.
            if (i < 0 || i >= j) throw IndexOutOfBoundsException("index: $i, size: $j")
        }

        /** Guard-clause validation for a valid insertion point within a known length. */
        fun checkPositionIndex(i: Int, j: Int) {
            if (i < 0 || i > j) throw IndexOutOfBoundsException("index: $i, size: $j")
        }

        /** Guard-clause validation for a [fromIndex, toIndex) range within a known length. */
        fun checkRangeBounds(k: Int, l: Int, i: Int) {
            // Bounds are checked before order, so (-1, 5, 3) raises IndexOutOfBoundsException,
            // while (2, 1, 5) raises IllegalArgumentException.
            if (k < 0 || l > i) {
                throw IndexOutOfBoundsException("fromIndex: $k, toIndex: $l, size: $i")
            }
            if (k > l) {
                throw IllegalArgumentException("fromIndex: $k > toIndex: $l")
            }
        }

        /** Builds a modifier limiting width and height to the scope's constraints. */
        fun sizeFromConstraints(boxConstraints: FunctionReference2): Modifier {
            val density = boxConstraints.density
            val constraints = boxConstraints.constraints
            val minWidth = density.toDp(Constraints.minWidth(constraints))
            // An unbounded maximum becomes infinity, so the resulting modifier sets no upper limit
            // on that axis.
            val maxWidth =
                if (Constraints.hasBoundedWidth(constraints)) density.toDp(Constraints.maxWidth(constraints)) else Float.POSITIVE_INFINITY
            val minHeight = density.toDp(Constraints.minHeight(constraints))
            val maxHeight =
                if (Constraints.hasBoundedHeight(constraints)) density.toDp(Constraints.maxHeight(constraints)) else Float.POSITIVE_INFINITY

            return androidx.compose.foundation.layout.c_2.t(Modifier, minWidth, maxWidth)
                .then(androidx.compose.foundation.layout.c_2.g(Modifier, minHeight, maxHeight))
        }

        /** Creates a flow for the given names on [db], mapped through [transform]. */
        fun createQueryFlow(
            db: PassengerListContent,
            ss: Array<String>,
            transform: (Any?) -> Any?
        ): CoroutineDispatcherRef {
            val queryBuilder = db.getQueryBuilder()
            val query = queryBuilder.query(*ss, eager = true)
            val obs = StateFlows.buildFlow(query, -1)
            return CoroutineDispatcherRef(obs, db, transform)
        }

        /** Debug-level log, written only when the tag is loggable at DEBUG. */
        fun logDebug(tag: String, format: String, args: Any?) {
            val fullTag: String = buildLogTag(tag)
            if (Log.isLoggable(fullTag, Log.DEBUG)) {
                // The message is formatted only after the loggable check, so disabled logging
                // costs no formatting.
                Log.d(fullTag, java.lang.String.format(format, args))
            }
        }

        /** Error-level log, written only when the tag is loggable at ERROR. */
        fun logError(th: Exception, tag: String, message: String) {
            val fullTag: String = buildLogTag(tag)
            if (Log.isLoggable(fullTag, Log.ERROR)) {
                Log.e(fullTag, message, th)
            }
        }

        /** Validates the picker's setting and wraps it with [name]. */
        fun createNamedEntry(name: String, picker: CountryCodePicker): NamedEntry {
            InputChecks.verify(picker.settings.value)
            return NamedEntry(name, picker)
        }

        /** Builds the tag that [logDebug]/[logError] write; below API 26 it is cut to 23 characters. */
        fun buildLogTag(u: String): String {
            // From API 26 on, tags have no length limit.
            if (Build.VERSION.SDK_INT >= 26) return "TRuntime.$u"
            // The prefix takes 9 characters, so anything past 14 characters of the name is cut; a
            // 20-character name loses its last 6.
            return "TRuntime.$u".take(23)
        }

        /** Maps a stored value (0..5) to its 1-based network type code; 5 needs API 30. */
        fun toNetworkType(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                // Stored value 5 converts only on API 30 and above; older devices get the same
                // exception as an unknown value.
                5 -> if (Build.VERSION.SDK_INT >= 30) {
                    6
                } else {
                    throw IllegalArgumentException("Could not convert $i to NetworkType")
                }
                else -> throw IllegalArgumentException("Could not convert $i to NetworkType")
            }
        }

        /** Maps a stored value (0..1) to its 1-based backoff policy code. */
        fun toBackoffPolicy(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException("Could not convert $i to BackoffPolicy")
            }
        }

        /** Maps a stored value (0..1) to its 1-based out-of-quota policy code. */
        fun toOutOfQuotaPolicy(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException("Could not convert $i to OutOfQuotaPolicy")
            }
        }

        /** Maps a stored value (0..5) to its 1-based state code. */
        fun toStateEnum(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                else -> throw IllegalArgumentException("Could not convert $i to State")
            }
        }

        /** Adds the fee to [baseAmount], either as a percentage of it or as a fixed value. */
        fun applyFee(baseAmount: Double, fee: AmountState): Double =
            baseAmount + if (fee.isPercent) baseAmount * fee.value / 100.0 else fee.value

        /** Remembers a launcher registered for [contract] that forwards results to [onResult]. */
        @Composable
        fun rememberActivityLauncher(
            contract: IntentFactory,
            onResult: (Any?) -> Unit
        ): ResultLauncher {
            rememberUpdatedState(contract)
            val currentOnResult = rememberUpdatedState(onResult)
            // The key survives recreation through rememberSaveable, so re-registering under it
            // lets the registry deliver a result that arrived while the activity was gone.
            val launcherKey = rememberSaveable { UUID.randomUUID().toString() }

            var registryOwner: RegistryOwner? = RegistryOwnerLocal.local.current
            if (registryOwner == null) {
                // Walk the context wrappers until one owns a result registry.
                var context: Context? = LocalContext.current
                while (context is ContextWrapper && context !is RegistryOwner) {
                    context = context.baseContext
                }
                // The loop stops at the first non-wrapper or at a wrapper that is a RegistryOwner,
                // so a ContextWrapper here is always a RegistryOwner and the cast holds.
                registryOwner = if (context is ContextWrapper) context as RegistryOwner else null
            }
            if (registryOwner == null) {
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            val activityResultRegistry = registryOwner.activityResultRegistry

            val launcherHolder = remember { LauncherHolder() }
            val launcher = remember { ResultLauncher(launcherHolder) }
            // A change of registry, key or contract disposes the old registration before
            // registering again, so one key is never bound twice.
            DisposableEffect(activityResultRegistry, launcherKey, contract) {
                // The callback reads currentOnResult on each result, so a new onResult lambda
                // takes effect without re-registering.
                launcherHolder.launcher = activityResultRegistry.register(launcherKey, contract) {
                    currentOnResult.value(it)
                }
                // Unregistering on dispose frees the key in the registry when this leaves
                // composition.
                onDispose { launcherHolder.unregister() }
            }
            return launcher
        }

        /**
         * Removes a value from a multi-value map entry. When the entry becomes empty,
         * or held only that value, the key is removed.
         */
        fun removeFromMultiMap(map: MutableScatterMap<Any, Any>, key: Any, value: Any): Boolean {
            val currentValue = map[key] ?: return false
            var removed: Boolean
            if (currentValue is MutableScatterSet<*>) {
                @Suppress("UNCHECKED_CAST")
                val set = currentValue as MutableScatterSet<Any>
                removed = set.remove(value)
                // A set left with one element stays a set; it is never collapsed back to a bare
                // value.
                if (removed && set.isEmpty()) {
                    map.remove(key)
                }
            } else {
                // A single stored value is matched by equality here, while the set branch relies
                // on the set's own equality.
                removed = (currentValue == value)
                if (removed) {
                    map.remove(key)
                }
            }
            return removed
        }

        /**
         * Removes [value] from every entry of the map; entries left empty, or
         * holding exactly that instance, are removed.
         */
        fun removeValueEverywhere(map: MutableScatterMap<Any, Any>, value: Any) {
            // This scans every entry, so cost grows with the whole map, not with the number of
            // entries holding the value.
            map.removeIf { _, currentValue ->
                val shouldRemove =
                    if (currentValue is MutableScatterSet<*>) {
                        @Suppress("UNCHECKED_CAST")
                        (currentValue as MutableScatterSet<Any>).remove(value)
                        currentValue.isEmpty()
                    } else {
                        // Bare values are matched by identity, so an equal but distinct instance
                        // is not removed.
                        currentValue === value
                    }
                shouldRemove
            }
        }

        /** Scroll modifier along the vertical or horizontal axis for [state]. */
        fun scrollModifier(modifier: Modifier, state: BoxAlignment, vertical: Boolean): Modifier =
            androidx.compose.foundation.a.e(
                modifier,
                state,
                if (vertical) Orientation.Vertical else Orientation.Horizontal,
                true,
                null,
                state.interactionSource,
                true,
                null,
                null
            ).then(ScrollingLayoutElement(state, vertical))

        /** Vertical scroll modifier for [state]. */
        fun scrollVertical(modifier: Modifier, state: BoxAlignment): Modifier {
            val vertical = true
            return scrollModifier(modifier, state, vertical)
        }

        /** Remembers a saveable scroll state. */
        @Composable
        fun rememberScrollState(): BoxAlignment {
            // The Saver lets the scroll state survive configuration changes and process
            // recreation.
            return rememberSaveable(saver = BoxAlignment.Saver) {
                BoxAlignment()
            }
        }
    }

    open fun isSupported(): Boolean = false
    open fun onEnabledChanged(enabled: Boolean) {}
    open fun onVisibilityChanged(visible: Boolean) {}
}
