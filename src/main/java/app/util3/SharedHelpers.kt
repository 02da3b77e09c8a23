/*
 * Shared top-level helpers, each standing alone. They cover string building around exceptions,
 * numbers and class names, and map integer codes to names for network types, work states, discard
 * reasons and features. Feature ids also map to minimum SDK levels. Other helpers read typed
 * values from option maps and ask an `IntrinsicMeasurer` for a child's min or max intrinsic width
 * or height. The `*Name` code tables and the feature tables all key on small positive integers, so
 * a code's meaning must stay aligned wherever the same table appears.
 */
package app.util3

import android.os.Build
import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk
import app.composable.ComposableBlock
import app.composer.SlotComposer
import app.config.Options
import app.config.OptionsBag
import app.config.keys.ExecutorKeys
import app.config.keys.StringKeys
import app.config.util.ConfigReader
import app.coroutines.TaskDispatcher
import app.proto.ProtoWriter
import app.quirks.QuirkRegistry
import app.serialization.StructuredWriter
import app.shared.StringBuilderFactory
import app.support2.AppUtils
import app.time.Iso8601Parser
import app.ui.common.Fallback
import app.ui.length.FixedLength
import app.ui.length.Length
import app.ui.node.ComposeNodeSetter
import app.ui.node.LayoutScope
import app.ui.state.IntrinsicBound
import app.ui.state.IntrinsicDimension
import app.ui.state.IntrinsicMeasurer
import app.ui.state.IntrinsicRequest
import app.ui.state.IntrinsicScope
import app.ui.state.MeasuredChild
import app.ui.unit.ConstraintFactory
import kotlin.jvm.internal.Intrinsics
import java.io.IOException
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date
import java.util.concurrent.Executor

/**
 * The index is set first, so the composer is already at `index` when `bind` is called with the
 * node setter.
 */
fun setIndexAndBind(index: Int, composer: SlotComposer, nodeIndex: Int, nodeSetter: ComposeNodeSetter) {
        composer.setIndex(index)
        composer.bind(nodeIndex, nodeSetter)
    }

/**
 * Only zero is rejected. The exception is built from `name`, passed with the `Intrinsics` class
 * name to `Intrinsics.j`, then thrown; any nonzero value returns normally.
 */
fun requireNonNullArg(arg: Int, name: String) {
    if (arg == 0) {
        val exception = NullPointerException(Intrinsics.h(name))
        Intrinsics.j(exception, Intrinsics::class.java.name)
        throw exception
    }
}

/**
 * A missing key yields null, but a stored value that is not a `String` throws `ClassCastException`
 * at the cast.
 */
fun getStringValue(options: Options): String? = options[StringKeys.stringKey] as String?

fun appendException(exception: Exception, builder: StringBuilder): String {
    // The result is the builder's whole contents, not just the appended text, so text already in
    // `builder` appears first.
    builder.append(exception.toString())
  return builder.toString()
}

/**
 * The value comes from `ConfigReader.retrieve` with `fallback`; anything that is not an `Executor`
 * (or null) fails the cast with `ClassCastException`.
 */
fun getExecutor(options: OptionsBag, fallback: Fallback): Executor? =
    ConfigReader.retrieve(options, ExecutorKeys.executorKey, fallback) as Executor?

fun appendMessage(exception: IOException, builder: StringBuilder): String {
    // A null message is appended as the four characters "null", following `StringBuilder`
    // behaviour.
    builder.append(exception.message)
  return builder.toString()
}

fun maxIntrinsicWidth(
    measurer: IntrinsicMeasurer,
    scope: LayoutScope,
    child: MeasuredChild,
    maxHeight: Int
): Int {
    // Width queries pass `maxHeight` as the second constraint argument and leave the first at
    // zero; the height helpers below swap these positions.
    val constraints = ConstraintFactory.create(0, maxHeight, 7)
    // The intrinsic scope carries the caller's layout direction, so direction-dependent children
    // measure as they would in `scope`.
    val intrinsicsScope = IntrinsicScope(scope, scope.layoutDirection)
    return measurer.measure(intrinsicsScope, IntrinsicRequest(
        child, IntrinsicBound.Max, IntrinsicDimension.Width, 1), constraints).width()
}

/**
 * For example, `42L.appendLong("id=")` returns "id=42".
 */
fun Long.appendLong(prefix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(this)
        return sb.toString()
    }

/**
 * Codes 1 to 6 give a constant name; any other value returns the literal string "null" rather than
 * throwing.
 */
fun networkTypeName(type: Int): String {
  return when (type) {
     1 -> "NOT_REQUIRED"
     2 -> "CONNECTED"
     3 -> "UNMETERED"
     4 -> "NOT_ROAMING"
     5 -> "METERED"
     6 -> "TEMPORARILY_UNMETERED"
    else -> "null"
  }
}

fun minIntrinsicWidth(
    measurer: IntrinsicMeasurer,
    scope: LayoutScope,
    child: MeasuredChild,
    maxHeight: Int
): Int {
    val constraints = ConstraintFactory.create(0, maxHeight, 7)
    val intrinsicsScope = IntrinsicScope(scope, scope.layoutDirection)
    return measurer.measure(intrinsicsScope, IntrinsicRequest(
        child, IntrinsicBound.Min, IntrinsicDimension.Width, 1), constraints).width()
}

/**
 * Codes outside 1 to 6 return the string "null". `isFinished` treats 3, 4 and 6 (SUCCEEDED,
 * FAILED, CANCELLED here) as the terminal states.
 */
fun workStateName(state: Int): String {
  return when (state) {
     1 -> "ENQUEUED"
     2 -> "RUNNING"
     3 -> "SUCCEEDED"
     4 -> "FAILED"
     5 -> "BLOCKED"
     6 -> "CANCELLED"
    else -> "null"
  }
}

fun ProtoWriter.writeFourStrings(
        first: String,
        second: String,
        third: String,
        fourth: String,
    ) {
        // The strings are written in parameter order, so a reader must consume them in the same
        // order.
        writeString(first)
        writeString(second)
        writeString(third)
        writeString(fourth)
    }

/**
 * Combines two lengths; a NaN value in a fixed end length falls back to the start length's value.
 */
fun mergeLength(startLength: Length, endLength: Length): Length {
            // The unit of a fixed result always comes from `endLength`. Example: start
            // FixedLength(u1, 4f) and end FixedLength(u2, NaN) give FixedLength(u2, 4f). When only
            // one side is fixed, that side is returned unchanged.
            val result = when {
                endLength is FixedLength && startLength is FixedLength -> FixedLength(endLength.unit, if (endLength.value.isNaN()) startLength.value else endLength.value)
                endLength is FixedLength && startLength !is FixedLength -> endLength
                endLength !is FixedLength && startLength is FixedLength -> startLength
                else -> {
                    // Only reached when neither length is fixed; the end length resolves itself
                    // against a dispatcher built from the start length.
                    endLength.resolve(TaskDispatcher(startLength, 29))
                }
            }
            return result
        }

/**
 * Intrinsic min height. Returns the min height this visual can take in order to vertically fit
 * within maxWidth horizontal space constraint
 */
fun minIntrinsicHeight(
    measurer: IntrinsicMeasurer,
    scope: LayoutScope,
    child: MeasuredChild,
    maxWidth: Int
): Int {
    // `maxWidth` goes in the first constraint position with zero in the second, the mirror of the
    // width helpers.
    val constraints = ConstraintFactory.create(maxWidth, 0, 13)
    val intrinsicsScope = IntrinsicScope(scope, scope.layoutDirection)
    return measurer.measure(intrinsicsScope, IntrinsicRequest(
        child, IntrinsicBound.Min, IntrinsicDimension.Height, 1), constraints).height()
}

fun writeMapEntry(map: HashMap<String, Any?>, key: String, writer: StructuredWriter, name: String, logger: LogSink) {
    // A missing key gives a null value, which is still written under `name`. The name is written
    // before the value, as a structured writer expects.
    val value = map[key]
    writer.writeName(name)
    writer.writeValue(logger, value)
}

fun parseDate(str: String?, logger: LogSink): Date? {
    // Null input short-circuits to null without trying either parser.
    if (str == null) { return null }
    return try {
        try {
            // Parsing starts at index 0 of the string. A `ParseException` is rethrown as
            // `IllegalArgumentException`, and the outer catch immediately catches it.
            Iso8601Parser.parse(str, ParsePosition(0))
        } catch (_: ParseException) {
            throw IllegalArgumentException("timestamp is not ISO format $str")
        }
    } catch (_: Exception) {
        try {
            // Any failure of the ISO parse, of any exception type, falls back to this
            // millisecond-timestamp parse. If that also fails, the result is null instead of an
            // exception.
            AppUtils.parseTimestampMillis(str)
        } catch (_: Exception) {
            null
        }
    }
}

/**
     * Maps a string feature name to a feature ID.
     */
    fun getFeatureId(feature: String): Int {
        // Each id is turned into its name and compared with `feature`, and the first match wins.
        // For example, "FORCE_DARK" returns 39. An id outside 1 to 41 throws
        // `NullPointerException` from the `else` branch.
        for (id in StringBuilderFactory.values(41)) {
            val name = when (id) {
                1 -> "VISUAL_STATE_CALLBACK"
                2 -> "OFF_SCREEN_PRERASTER"
                3 -> "SAFE_BROWSING_ENABLE"
                4 -> "DISABLED_ACTION_MODE_MENU_ITEMS"
                5 -> "START_SAFE_BROWSING"
                6 -> "SAFE_BROWSING_WHITELIST"
                7 -> "SAFE_BROWSING_PRIVACY_POLICY_URL"
                8 -> "SERVICE_WORKER_BASIC_USAGE"
                9 -> "SERVICE_WORKER_CACHE_MODE"
                10 -> "SERVICE_WORKER_CONTENT_ACCESS"
                11 -> "SERVICE_WORKER_FILE_ACCESS"
                12 -> "SERVICE_WORKER_BLOCK_NETWORK_LOADS"
                13 -> "SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST"
                14 -> "RECEIVE_WEB_RESOURCE_ERROR"
                15 -> "RECEIVE_HTTP_ERROR"
                16 -> "SHOULD_OVERRIDE_WITH_REDIRECTS"
                17 -> "SAFE_BROWSING_HIT"
                18 -> "WEB_RESOURCE_REQUEST_IS_REDIRECT"
                19 -> "WEB_RESOURCE_ERROR_GET_DESCRIPTION"
                20 -> "WEB_RESOURCE_ERROR_GET_CODE"
                21 -> "SAFE_BROWSING_RESPONSE_BACK_TO_SAFETY"
                22 -> "SAFE_BROWSING_RESPONSE_PROCEED"
                23 -> "SAFE_BROWSING_RESPONSE_SHOW_INTERSTITIAL"
                24 -> "WEB_MESSAGE_PORT_POST_MESSAGE"
                25 -> "WEB_MESSAGE_PORT_CLOSE"
                26 -> "WEB_MESSAGE_PORT_SET_MESSAGE_CALLBACK"
                27 -> "CREATE_WEB_MESSAGE_CHANNEL"
                28 -> "POST_WEB_MESSAGE"
                29 -> "WEB_MESSAGE_CALLBACK_ON_MESSAGE"
                30 -> "GET_WEB_VIEW_CLIENT"
                31 -> "GET_WEB_CHROME_CLIENT"
                32 -> "GET_WEB_VIEW_RENDERER"
                33 -> "WEB_VIEW_RENDERER_TERMINATE"
                34 -> "TRACING_CONTROLLER_BASIC_USAGE"
                35 -> "WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE"
                36 -> "PROXY_OVERRIDE"
                37 -> "SUPPRESS_ERROR_PAGE"
                38 -> "MULTI_PROCESS_QUERY"
                39 -> "FORCE_DARK"
                40 -> "FORCE_DARK_STRATEGY"
                41 -> "WEB_MESSAGE_LISTENER"
                else -> throw NullPointerException()
            }
            if (name == feature) return id
        }
        // Reached when no id's name equals `feature`, including for a name in different letter
        // case.
        throw RuntimeException("Unknown feature $feature")
    }

/**
 * Intrinsic max height. Returns the max height this visual can take in order to vertically fit
 * within maxWidth horizontal space constraint
 */
fun maxIntrinsicHeight(
    measurer: IntrinsicMeasurer,
    scope: LayoutScope,
    child: MeasuredChild,
    maxWidth: Int
): Int {
    // Same constraint layout as `minIntrinsicHeight`; only the bound requested from the measurer
    // differs.
    val constraints = ConstraintFactory.create(maxWidth, 0, 13)
    val intrinsicsScope = IntrinsicScope(scope, scope.layoutDirection)
    return measurer.measure(intrinsicsScope, IntrinsicRequest(
        child, IntrinsicBound.Max, IntrinsicDimension.Height, 1), constraints).height()
}

/**
 * Appends onto the receiver and returns its full contents. For example, a builder holding "w="
 * with 1.5f and 'x' returns "w=1.5x".
 */
fun StringBuilder.appendFloatChar(value: Float, suffix: Char): String {
        append(value)
        append(suffix)
      return toString()
    }
    

fun Iterator<*>.newClassCastException(): ClassCastException {
        // This consumes one element from the iterator before building the exception. On an
        // exhausted iterator, `next()` throws `NoSuchElementException` instead.
        next()
        val exception = ClassCastException()
        return exception
    }

/**
 * Unlike the other name tables, an unknown reason throws `NullPointerException` instead of
 * returning "null".
 */
fun discardReasonName(reason: Int): String {
  return when (reason) {
     1 -> "queue_overflow"
     2 -> "cache_overflow"
     3 -> "ratelimit_backoff"
     4 -> "network_error"
     5 -> "sample_rate"
     6 -> "before_send"
     7 -> "event_processor"
     8 -> "backpressure"
    else -> throw NullPointerException()
  }
}

fun appendCanonicalName(clazz: Class<*>, builder: StringBuilder): String {
        // `canonicalName` is null for local and anonymous classes, so "null" is appended in that
        // case.
        builder.append(clazz.canonicalName)
    return builder.toString()
    }

fun isFeatureSupported(feature: Int): Boolean {
        // Each feature id maps to the lowest SDK level at which it is reported as supported; -1
        // marks ids that this check never reports as supported.
        val minSdkVersion = when (feature) {
            1 -> 23
            2 -> 23
            3 -> 26
            4 -> 24
            5 -> 27
            6 -> 27
            7 -> 27
            8 -> 24
            9 -> 24
            10 -> 24
            11 -> 24
            12 -> 24
            13 -> 24
            14 -> 23
            15 -> 23
            16 -> 24
            17 -> 27
            18 -> 24
            19 -> 23
            20 -> 23
            21 -> 27
            22 -> 27
            23 -> 27
            24 -> 23
            25 -> 23
            26 -> 23
            27 -> 23
            28 -> 23
            29 -> 23
            30 -> 26
            31 -> 26
            32 -> 29
            33 -> 29
            34 -> 28
            35 -> 29
            36 -> -1
            37 -> -1
            38 -> -1
            39 -> -1
            40 -> -1
            41 -> -1
            else -> throw NullPointerException()
        }
        // Example: feature 32 needs SDK 29, so it is false on SDK 28 and true on 29 or later. Ids
        // 36 to 41 are false on every SDK.
        return minSdkVersion != -1 && Build.VERSION.SDK_INT >= minSdkVersion
    }

fun StringBuilder.appendBoolean(flag: Boolean, endString: String): String {
        append(flag)
        append(endString)
        return toString()
    }

fun isFinished(state: Int): Boolean {
  // True only for codes 3, 4 and 6; every other code, including unknown ones, counts as not
  // finished.
  return state == 3 || state == 4 || state == 6
}

/**
     * Returns true if the given feature is enabled.
     *
     * @param feature the feature id.
     * @return true if the given feature is enabled.
     */
    fun isFeatureEnabled(feature: Int): Boolean {
        // The feature's name is looked up in this shared set. Unknown ids throw
        // `NullPointerException` before any lookup.
        val features = SupportedFeatures.features
        return (when (feature) {
            1 -> "VISUAL_STATE_CALLBACK"
            2 -> "OFF_SCREEN_PRERASTER"
            3 -> "SAFE_BROWSING_ENABLE"
            4 -> "DISABLED_ACTION_MODE_MENU_ITEMS"
            5 -> "START_SAFE_BROWSING"
            6 -> "SAFE_BROWSING_WHITELIST"
            7 -> "SAFE_BROWSING_PRIVACY_POLICY_URL"
            8 -> "SERVICE_WORKER_BASIC_USAGE"
            9 -> "SERVICE_WORKER_CACHE_MODE"
            10 -> "SERVICE_WORKER_CONTENT_ACCESS"
            11 -> "SERVICE_WORKER_FILE_ACCESS"
            12 -> "SERVICE_WORKER_BLOCK_NETWORK_LOADS"
            13 -> "SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST"
            14 -> "RECEIVE_WEB_RESOURCE_ERROR"
            15 -> "RECEIVE_HTTP_ERROR"
            16 -> "SHOULD_OVERRIDE_WITH_REDIRECTS"
            17 -> "SAFE_BROWSING_HIT"
            18 -> "WEB_RESOURCE_REQUEST_IS_REDIRECT"
            19 -> "WEB_RESOURCE_ERROR_GET_DESCRIPTION"
            20 -> "WEB_RESOURCE_ERROR_GET_CODE"
            21 -> "SAFE_BROWSING_RESPONSE_BACK_TO_SAFETY"
            22 -> "SAFE_BROWSING_RESPONSE_PROCEED"
            23 -> "SAFE_BROWSING_RESPONSE_SHOW_INTERSTITIAL"
            24 -> "WEB_MESSAGE_PORT_POST_MESSAGE"
            25 -> "WEB_MESSAGE_PORT_CLOSE"
            26 -> "WEB_MESSAGE_PORT_SET_MESSAGE_CALLBACK"
            27 -> "CREATE_WEB_MESSAGE_CHANNEL"
            28 -> "POST_WEB_MESSAGE"
            29 -> "WEB_MESSAGE_CALLBACK_ON_MESSAGE"
            30 -> "GET_WEB_VIEW_CLIENT"
            31 -> "GET_WEB_CHROME_CLIENT"
            32 -> "GET_WEB_VIEW_RENDERER"
            33 -> "WEB_VIEW_RENDERER_TERMINATE"
            34 -> "TRACING_CONTROLLER_BASIC_USAGE"
            35 -> "WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE"
            // The lookup uses this string exactly as written; it is not the same text
            // `getFeatureId` uses for id 36.
            36 -> "PROXY_OVERRIDE:3"
            37 -> "SUPPRESS_ERROR_PAGE"
            38 -> "MULTI_PROCESS_QUERY"
            39 -> "FORCE_DARK"
            // The lookup uses this string exactly as written; it is not the same text
            // `getFeatureId` uses for id 40.
            40 -> "FORCE_DARK_BEHAVIOR"
            41 -> "WEB_MESSAGE_LISTENER"
            else -> throw NullPointerException()
        }.let{features.contains(it)||((Build.TYPE=="eng" || Build.TYPE=="userdebug") && features.contains("${it}:dev"))})
    }

fun Float.hashFloat(offset: Int, multiplier: Int): Int {
    // The raw IEEE bit pattern is used, so 0f and -0f give different results, and the arithmetic
    // wraps on `Int` overflow. Example: 0f with offset 3 and multiplier 31 gives 93.
    return (toBits() + offset) * multiplier
}

/**
 * The default is used only when the key is absent; a present value that is not a `String` throws
 * `ClassCastException`.
 */
fun Options.getStringValueOrDefault(defaultValue: String): String? = getOrDefault(StringKeys.stringKey, defaultValue) as String?

fun hasSurfaceProcessingQuirk(quirks: QuirkRegistry): Boolean {
    // The registry result is cast to `ArrayList`, so any other list type throws. The loop stops at
    // the first entry whose `a()` returns true.
    for (quirk in quirks.findAll(SurfaceProcessingQuirk::class.java) as ArrayList<SurfaceProcessingQuirk>) {
        if (quirk.a()) {
            return true
        }
    }
    // An empty result, or one where no entry's check passes, returns false.
    return false
}

fun newIllegalStateException(message: String, logger: LogSink): IllegalStateException {
    // The exception is only returned, not thrown; the caller decides whether to throw it.
    val exception = IllegalStateException(message)
    return exception
}

fun buildWithLong(prefix: String, value: Long, suffix: String): StringBuilder {
    // The builder itself is returned, so callers can keep appending; for example ("t=", 5L, "ms")
    // holds "t=5ms".
    return StringBuilder(prefix).append(value).append(suffix)
}

fun invokeAndCompleteGroup(value: Int, block: ComposableBlock, composer: SlotComposer, flag: Boolean) {
    // The block runs with `composer` before the group is completed, so anything it emits is inside
    // the group that `completeGroup(flag)` then closes.
    block.invoke(composer, value)
    composer.completeGroup(flag)
}
