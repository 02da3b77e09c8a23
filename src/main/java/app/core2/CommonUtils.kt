/*
 * Static helpers used across the app: string joining, remembered composition values for navigation
 * results, option merging and typed option reads, number-to-name tables, a level check against a
 * logger, EXIF flash tagging and coroutine launch helpers. The methods keep no state of their own.
 * The composer helpers depend on callers balancing groups, and the option readers rely on the
 * option store to hold values that match the casts.
 */
package app.core2

import android.util.Range
import androidx.appcompat.widget.n4_2
import blocks.SuspendBlock
import capture.FlashStates
import capture.SessionUnpacker
import client.ScopedClient
import config.CaptureKind
import config.CaptureResultInfo
import config.CaptureSettings
import config.ConfigHolder
import config.ImmutableOptions
import config.InputOptions
import config.MutableOptions
import config.Option
import config.OptionPriority
import config.Options
import config.OutputOptions
import config.SessionSettings
import config.UseCaseOptions
import destinations.Destination
import diagnostics.Logger
import dispatch.DispatchScope
import dispatch.ThreadKind
import exif.ExifBuilder
import filters.OptionMatcher
import focus.Requester
import imaging.DynamicRange
import java.util.concurrent.ConcurrentHashMap
import jobs.Task
import jobs.TaskBuilders
import jobs.TaskImpl
import jobs.TaskKey
import kotlin.coroutines.coroutineContext
import lambdas.Callback
import logging.LevelLogger
import navigation.DestinationScope
import org.bouncycastle.crypto.g_2
import resolution.AspectStrategy
import resolution.ResolutionChoice
import resolution.SizeStrategy
import results.ResultBackNavigator
import results.ResultRecipient
import runtime.Composer
import runtime.SlotMarkers
import scopes.ContextDefaults
import scopes.ContextElement
import serialization.ValueSerializer
import support.ValueHolder
import support.ValueWriter
import values.LabeledValue

object CommonUtils {

    /**
     * The value is appended after the prefix through its string form.
     */
    @JvmStatic
    fun concatWithObject(value: LabeledValue, prefix: String): String = prefix + value

    /**
     * For example ("x", 3, 4, ",") gives "x3,4".
     */
    @JvmStatic
    fun formatIntPair(prefix: String, first: Int, second: Int, separator: String): String =
        prefix + first + separator + second

    @JvmStatic
    fun concat2(a: String, b: String): String = a + b

    @JvmStatic
    fun concat3(a: String, b: String, c: String): String = a + b + c

    @JvmStatic
    fun concat4(a: String, b: String, c: String, d: String): String = a + b + c + d

    /**
     * The boolean goes between the strings: ("a", "b", true) gives "atrueb".
     */
    @JvmStatic
    fun concatWithBoolean(a: String, b: String, bool: Boolean): String = a + bool + b

    /**
     * Appends the runtime class name of obj, not its string form.
     */
    @JvmStatic
    fun concatClassName(a: String, obj: g_2): String = a + obj.javaClass.name

    /**
     * Mutates the caller's builder and returns its whole content, including any text it already
     * held.
     */
    @JvmStatic
    fun appendBoolAndChar(sb: StringBuilder, bool: Boolean, char: Char): String = sb.append(bool).append(char).toString()

    /**
     * Returns the builder itself so callers can keep appending.
     */
    @JvmStatic
    fun newBuilderAppend(start: String, middle: String, end: String): StringBuilder =
        StringBuilder(start).append(middle).append(end)

    /**
     * Creates a new Requester on every call and stores it in the composer's current slot without
     * reading what was there.
     */
    @JvmStatic
    fun rememberNewHolder(composer: Composer): Requester {
        val newHolder = Requester()
        composer.updateRememberedValue(newHolder)
        return newHolder
    }



    /**
     * Keeps one ResultBackNavigator per slot: it is built only while the slot still holds the
     * empty marker, so later calls reuse it even if the nav controller changes. observe runs on
     * each call inside the outer group. Two groups are opened here but three are ended, so the
     * last endGroup closes a group the caller opened.
     */
    @JvmStatic
    fun rememberDestinationHandler(
        scope: DestinationScope,
        destination: Destination,
        cls: Class<*>,
        composer: Composer,
        changed: Boolean
    ): ResultBackNavigator {
        val provider = scope.navController()
        composer.startGroup(90846860)
        composer.startGroup(-1123460808)
        var result = composer.rememberedValue()
        if (result === SlotMarkers.EMPTY) {
            result = ResultBackNavigator(provider, destination.javaClass, cls)
            composer.updateRememberedValue(result)
        }
        result as ResultBackNavigator
        composer.endGroup(false)
        result.observe(composer, 0)
        composer.endGroup(false)
        composer.endGroup(changed)
        return result
    }

    /**
     * Unlike the destination helper, the ResultRecipient is rebuilt whenever composer.changed
     * reports a different back stack entry, as well as when the slot is empty. changed is queried
     * before rememberedValue on every call, and the last endGroup again closes a group the caller
     * opened.
     */
    @JvmStatic
    fun rememberBackStackEntryHandler(
        scope: DestinationScope,
        cls: Class<*>,
        cls2: Class<*>,
        composer: Composer,
        changed: Boolean
    ): ResultRecipient {
        val provider = scope.navBackStackEntry()
        composer.startGroup(1532230114)
        composer.startGroup(-1796791806)
        val f = composer.changed(provider)
        var result = composer.rememberedValue()
        if (f || result === SlotMarkers.EMPTY) {
            result = ResultRecipient(provider, cls, cls2)
            composer.updateRememberedValue(result)
        }
        result as ResultRecipient
        composer.endGroup(false)
        composer.endGroup(false)
        composer.endGroup(changed)
        return result
    }

    @JvmStatic
    fun logIntValues(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        android.support.v4.media.session.a.b(first)
        android.support.v4.media.session.a.b(second)
        android.support.v4.media.session.a.b(third)
        android.support.v4.media.session.a.b(fourth)
        android.support.v4.media.session.a.b(fifth)
    }

    /**
     * Reads key1 from the map, which gives null if it is absent, and writes that value under the
     * name key2 with the given serializer. The map itself is not changed.
     */
    @JvmStatic
    fun bindCachedValue(
        map: ConcurrentHashMap<String, Any?>,
        key1: String,
        t: ValueWriter,
        key2: String,
        cl: ValueSerializer
    ) {
        val previousState = map[key1]
        t.writeName(key2)
        t.writeValue(cl, previousState)
    }

    /**
     * Both inputs null gives the shared EMPTY instance. Otherwise the result starts from a copy of
     * inner, or from an empty set, and each outer option is then inserted through mergeEntry, so
     * keys found only in inner keep their inner values. The result is returned as an immutable
     * copy.
     */
    @JvmStatic
    fun mergeConfigs(outer: Options?, inner: Options?): ImmutableOptions {
        if (outer == null && inner == null) {
            return ImmutableOptions.EMPTY
        } else {
            val mutOptBuilder = if (inner != null) {
                MutableOptions.from(inner)
            } else {
                MutableOptions.create()
            }
            if (outer != null) {
                @Suppress("UNCHECKED_CAST")
                for (key in outer.listOptions() as Set<Option>) {
                    mergeEntry(mutOptBuilder, inner, outer, key)
                }
            }
            return ImmutableOptions.copyOf(mutOptBuilder)
        }
    }

    /**
     * outer must be non-null, since both branches use !!. Every option, the merged selector
     * included, is inserted with the priority that outer gives it.
     */
    @JvmStatic
    fun mergeEntry(
        builder: MutableOptions,
        inner: Options?,
        outer: Options?,
        key: Option
    ) {
        // The resolution selector is merged part by part, the outer parts win
        if (key == OutputOptions.RESOLUTION_SELECTOR) {
            val existing = outer!!.optionOrDefault(key, null) as ResolutionChoice?
            val configValue = inner?.optionOrDefault(key, null) as ResolutionChoice?
            val oldValue = outer.getOptionPriority(key)
            // Example: outer (aspect A, no size) and inner (aspect B, size S) give (A, S, null).
            // If outer has no selector, inner's selector is used; if inner has none, outer's is
            // kept as is.
            val zoomRatio: ResolutionChoice?
            if (existing == null) {
                zoomRatio = configValue
            } else if (configValue != null) {
                // The holder serves only as a two-slot scratch pair that starts from inner's
                // parts.
                val lat = ValueHolder(16, false)
                lat.first = configValue.aspectStrategy
                lat.second = configValue.sizeStrategy
                val eError: AspectStrategy? = existing.aspectStrategy
                if (eError != null) {
                    lat.first = eError
                }
                val eIgnore: SizeStrategy? = existing.sizeStrategy
                if (eIgnore != null) {
                    lat.second = eIgnore
                }
                zoomRatio = ResolutionChoice(
                    lat.first as AspectStrategy?,
                    lat.second as SizeStrategy?,
                    null,
                )
            } else {
                zoomRatio = existing
            }
            builder.insertOption(key, oldValue, zoomRatio)
        } else {
            builder.insertOption(key, outer!!.getOptionPriority(key), outer.requireOption(key))
        }
    }



    /**
     * Stages 1 to 6 map to their names; any other number gives the string "null", not a null
     * reference.
     */
    @JvmStatic
    fun stageName(stage: Int): String {
        return when (stage) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }

    /**
     * Uses the same scheme for sources 1 to 5.
     */
    @JvmStatic
    fun countryCodeSourceName(source: Int): String {
        return when (source) {
            1 -> "FROM_NUMBER_WITH_PLUS_SIGN"
            2 -> "FROM_NUMBER_WITH_IDD"
            3 -> "FROM_NUMBER_WITHOUT_PLUS_SIGN"
            4 -> "FROM_DEFAULT_COUNTRY"
            5 -> "UNSPECIFIED"
            else -> "null"
        }
    }

    /**
     * The ConfigHolder helpers all read through getConfig on each call.
     */
    @JvmStatic
    fun containsKey(holder: ConfigHolder, key: Option): Boolean = holder.getConfig().containsOption(key)

    @JvmStatic
    fun addEntry(holder: ConfigHolder, entry: OptionMatcher) {
        holder.getConfig().findOptions(entry)
    }

    /**
     * The requireOption reads expect the option to be set. The optionOrDefault reads return the
     * given fallback, such as 0, false, null or UNSPECIFIED, when the option is absent. Every
     * result is cast to the declared type.
     */
    @JvmStatic
    fun getConfigValue(useCase: UseCaseOptions): CaptureKind =
        useCase.requireOption(UseCaseOptions.CAPTURE_TYPE) as CaptureKind

    @JvmStatic
    fun getOwnerCallback(useCase: UseCaseOptions): CaptureSettings? =
        useCase.optionOrDefault(UseCaseOptions.CAPTURE_CONFIG, null) as CaptureSettings?

    @JvmStatic
    fun getTargetValue(useCase: UseCaseOptions): SessionSettings =
        useCase.requireOption(UseCaseOptions.SESSION_CONFIG) as SessionSettings

    @JvmStatic
    fun getFallbackTarget(useCase: UseCaseOptions): SessionSettings? =
        useCase.optionOrDefault(UseCaseOptions.SESSION_CONFIG, null) as SessionSettings?

    @JvmStatic
    fun getDefaultSupport(useCase: UseCaseOptions): DynamicRange =
        useCase.optionOrDefault(InputOptions.DYNAMIC_RANGE, DynamicRange.UNSPECIFIED) as DynamicRange

    @JvmStatic
    fun getEntryValue(holder: ConfigHolder, key: Option): OptionPriority =
        holder.getConfig().getOptionPriority(key)

    @JvmStatic
    fun getIntSetting(useCase: UseCaseOptions): Int =
        useCase.optionOrDefault(UseCaseOptions.PREVIEW_STABILIZATION, 0) as Int

    @JvmStatic
    fun getKeySet(holder: ConfigHolder, key: Option): Set<*> =
        holder.getConfig().getPriorities(key)

    @JvmStatic
    fun getRangeOwner(useCase: UseCaseOptions): SessionUnpacker? =
        useCase.optionOrDefault(UseCaseOptions.SESSION_UNPACKER, null) as SessionUnpacker?

    @JvmStatic
    fun getIntOption(useCase: UseCaseOptions): Int =
        useCase.optionOrDefault(UseCaseOptions.SURFACE_PRIORITY, 0) as Int

    /**
     * Falls back to the caller's range rather than to a fixed default.
     */
    @JvmStatic
    fun getRangeSetting(useCase: UseCaseOptions, range: Range<*>?): Range<*>? =
        useCase.optionOrDefault(UseCaseOptions.FRAME_RATE_RANGE, range) as Range<*>?

    @JvmStatic
    fun getRetryCount(useCase: UseCaseOptions): Int =
        useCase.optionOrDefault(UseCaseOptions.VIDEO_STABILIZATION, 0) as Int

    // Maps the level to its numeric value and asks the logger whether that value is enabled
    @JvmStatic
    fun logAtLevel(logger: LevelLogger, level: Int): Boolean {
        // Levels 1 to 5 map to 40, 30, 20, 10 and 0, and any other level throws
        // NullPointerException before the logger is asked. Example: level 3 gives 20, which asks
        // isInfoEnabled.
        val levelValue = when (level) {
            1 -> 40
            2 -> 30
            3 -> 20
            4 -> 10
            5 -> 0
            else -> throw NullPointerException()
        }
        return when (levelValue) {
            0 -> logger.isTraceEnabled()
            10 -> logger.isDebugEnabled()
            20 -> logger.isInfoEnabled()
            30 -> logger.isWarnEnabled()
            40 -> logger.isErrorEnabled()
            else -> {
                val levelName = when (level) {
                    1 -> "ERROR"
                    2 -> "WARN"
                    3 -> "INFO"
                    4 -> "DEBUG"
                    5 -> "TRACE"
                    else -> "null"
                }
                throw IllegalArgumentException("Level [" + levelName + "] not recognized.")
            }
        }
    }

    @JvmStatic
    fun isEnabledFlag(useCase: UseCaseOptions): Boolean =
        useCase.optionOrDefault(UseCaseOptions.HIGH_RESOLUTION_DISABLED, false) as Boolean

    @JvmStatic
    fun isEnabledOption(useCase: UseCaseOptions): Boolean =
        useCase.optionOrDefault(UseCaseOptions.ZSL_DISABLED, false) as Boolean

    @JvmStatic
    fun getKeys(holder: ConfigHolder): Set<*> =
        holder.getConfig().listOptions()

    /**
     * Writes EXIF flash tags from the capture result's flash state; a state of 1 writes nothing.
     */
    @JvmStatic
    fun addFlashTags(state: CaptureResultInfo, tagMap: ExifBuilder) {
        val metadata = tagMap.attributes
        val tag = state.flashState()
        if (tag == 1) return
        val logTag = FlashStates.indexOf(tag)
        val flashValue: Int
        // indexOf results 1, 2 and 3 map to flash values 32, 0 and 1. Any other index logs a
        // warning with the state's name and writes nothing.
        flashValue = when (logTag) {
            1 -> 32
            2 -> 0
            3 -> 1
            else -> {
                val tagName = when (tag) {
                    1 -> "UNKNOWN"
                    2 -> "NONE"
                    3 -> "READY"
                    4 -> "FIRED"
                    else -> "null"
                }
                Logger.warn("ExifData", "Unknown flash state: $tagName")
                return
            }
        }
        // Only the value 1 has the low bit set, so index 3 writes LightSource 4 and Flash 1, while
        // index 1 writes only Flash 32.
        if ((flashValue and 0x00000001) == 1) {
            tagMap.setAttribute("LightSource", 4.toString(), metadata)
        }
        tagMap.setAttribute("Flash", flashValue.toString(), metadata)
    }

    @JvmStatic
    fun getValueOf(holder: ConfigHolder, key: Option): Any? =
        holder.getConfig().requireOption(key)

    /**
     * Reads the option with b as the fallback; nothing is stored.
     */
    @JvmStatic
    fun setValueOf(holder: ConfigHolder, key: Option, b: Any?): Any? =
        holder.getConfig().optionOrDefault(key, b)

    /**
     * Reads the option's value at the given priority.
     */
    @JvmStatic
    fun setOptionOf(holder: ConfigHolder, key: Option, priority: OptionPriority): Any? =
        holder.getConfig().optionWithPriority(key, priority)

    /**
     * Runs node's block under a new TaskImpl whose parent is node.f cast to Task. The block runs
     * in d's context plus that job and the default element, and the call suspends until the
     * started block yields its result.
     */
    @JvmStatic
    suspend fun runAndAwait(d: ScopedClient, node: n4_2): Any? {
        val parent = node.f as Task
        val job = TaskImpl(parent)
        val newContext = d.context.plus(job).plus(ContextDefaults.ELEMENT)
        // Tie the new job to the caller's job so that they are cancelled together
        val callerTask = coroutineContext[TaskKey] as Task?
        if (callerTask != null) {
            // The caller's completion registration returns a handle, which is then passed to a
            // callback on the new job's completion.
            val handle = callerTask.registerCompletion(true, true, Callback(job, 4))
            job.onCompletion(Callback(handle, 3))
        }
        val deferred = TaskBuilders.startAsync(
            d, newContext.plus(ContextElement(newContext)), SuspendBlock(d, node, null, 26), 2
        )
        return deferred.await()
    }

    /**
     * Suspends in switchTo with the Main thread kind and returns whatever that call returns.
     */
    @JvmStatic
    suspend fun runOnMain(scope: DispatchScope): Any? {
        return scope.switchTo(ThreadKind.Main)
    }

    /**
     * Levels 1 to 4 return themselves; any other value throws NullPointerException.
     */
    @JvmStatic
    fun mapLevelIndex(level: Int): Int {
        return when (level) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    /**
     * The char goes at the end, not between the strings: ('-', "a", "b") gives "ab-".
     */
    @JvmStatic
    fun joinWithChar(char: Char, start: String, end: String): String =
        StringBuilder(start).append(end).append(char).toString()

}
