/*
 * Packs many unrelated helpers into one class: the constructor sets the integer kind and decides
 * what the two untyped slots, primary and secondary, hold. Each method casts those slots to the
 * types its helper needs, so calling a method on an instance built for another kind fails at the
 * cast. The helpers are a GHASH key table, a database opener with locking, remote-config rollout
 * parsing, HTTP/2 frame logging, synchronized token-registry lookups, an attribute-set builder and
 * a lazy byte loader. Some calls must come in order: initGcmKey before gmult, and put3 before
 * buildMap.
 */
package app.core3

import android.content.Context
import android.util.Log
import android.view.View
import android.view.WindowInsetsAnimation
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.CameraUnavailableException
import androidx.recyclerview.widget.t0_2
import attributes.AttributeKey
import attributes.AttributeSet
import bytes.ByteBlock
import bytes.ByteQueue
import callbacks.HolderCallback
import cameras.CameraManagerHelper
import collection.MutableHashMap
import collection.MutableValueList
import collection.ValueList
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import components.Component
import conditions.Checks
import config.CacheClient
import config.ConfigContainer
import config.FetchHandler
import config.MetadataClient
import config.RealtimeHttpClient
import connection.ConnectionManager
import db.Store
import deferred.ProviderHolder
import devices.CameraEntry
import endian.BigEndian
import errors.ErrorCode
import graphics.EdgeInsets
import guards.NullChecks
import handlers.MainHandlers
import insets.BoundsCompat
import installations.InstallationsApi
import locks.DatabaseLock
import logging.Directions
import mappers.Mapper
import maps.MapSurface
import matrix.Matrix3
import multimap.MultiMaps
import nodes.Element
import nodes.Environment
import nodes.Node
import nodes.TextPosition
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import platform.PlatformApp
import profiles.ProfileProvider
import providers.DeferredProvider
import registry.TokenRegistry
import requests.RequestOptions
import requests.RequestSpec
import retry.RetryContext
import retry.TaskSource
import rollouts.Assignment
import rollouts.AssignmentBuilder
import rollouts.RolloutState
import scoped.ScopeKey
import scoped.ScopedValue
import service.Service
import shared.FrameSettings
import shared.Link
import shared.Owner
import shared.Participant
import sources.Source
import sql.SqlConnection
import sql.SqlOpener
import statements.Statements
import storage.DatabaseSettings
import storage.JournalingMode
import text.StringHelpers
import token.WorkToken
import transport.ClientTransport
import transport.SettingId
import video.Fallback
import video.VideoQuality
import work.EventLock
import work.TaskBinding
import work.WorkId
import work.WorkLauncher
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.EnumMap
import java.util.IdentityHashMap
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import java.util.logging.Logger

class TaggedValue : TaskSource, SqlOpener, TextPosition {
    /**
     * Set once by a constructor; toString switches on it, and it tells which types primary and
     * secondary hold.
     */
    @JvmField
    val kind: Int

    /**
     * First untyped slot; its type depends on kind, and methods cast it without checking.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second untyped slot, often a lock, lazy value, pending map or table that works with primary.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores both slots as given, for callers that build the pair themselves.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Sets only secondary, leaving primary null; getBytes uses this shape with a Callable loader.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        secondary = value
    }

    /**
     * Pairs a fresh zero counter with the launcher.
     */
    constructor(launcher: WorkLauncher) {
        kind = 17
        primary = AtomicInteger()
        secondary = launcher
    }

    /**
     * Wraps the deferred provider in a holder and registers a callback on it, so the holder is
     * filled once the provider becomes available.
     */
    constructor(provider: DeferredProvider, component: Component) {
        kind = 15
        val holder = ProviderHolder()
        holder.provider = provider
        provider.whenAvailable(HolderCallback(holder, 29))
        primary = holder
        secondary = component
    }

    constructor(mapView: MapSurface, link: Link) {
        kind = 3
        primary = mapView
        secondary = link
    }

    constructor(service: Service, spec: RequestSpec, options: RequestOptions) {
        kind = 27
        val binding = TaskBinding(spec, options, Mapper(25))
        primary = service
        secondary = binding
    }

    constructor(
        app: PlatformApp,
        installations: InstallationsApi,
        fetchHandler: FetchHandler,
        cacheClient: CacheClient,
        context: Context,
        metadataClient: MetadataClient,
        executor: ScheduledExecutorService
    ) {
        // The same listener set is handed to the realtime client and kept in primary, so
        // flushPending sees listeners the client also uses.
        kind = 6
        val listeners = LinkedHashSet<Any?>()
        primary = listeners
        secondary = RealtimeHttpClient(app, installations, fetchHandler, cacheClient, context, listeners, metadataClient, executor)
    }

    constructor(view: View) {
        kind = 0
        primary = view
        // Looks up the input method service on the first getInputMethodManager call rather than at
        // construction; NONE means the lazy value uses no lock.
        secondary = lazy(LazyThreadSafetyMode.NONE) {
            (primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * Wraps another opener; openDatabase adds path resolution, locking and first-open setup around
     * it.
     */
    constructor(manager: ConnectionManager, actual: SqlOpener) {
        kind = 11
        secondary = manager
        primary = actual
    }

    @Throws(CameraUnavailableException::class)
    constructor(context: Context, cameraManager: Any?, cameraIds: LinkedHashSet<*>) {
        // Builds one CameraEntry per id, keyed by id in primary, all sharing the single
        // ProfileProvider in secondary; may throw CameraUnavailableException.
        kind = 22
        val provider = ProfileProvider()
        primary = HashMap<Any?, Any?>()
        secondary = provider
        // Reuses the given manager when it already is a helper, otherwise creates one bound to the
        // main handler.
        val helper = if (cameraManager is CameraManagerHelper) cameraManager else CameraManagerHelper.from(context, MainHandlers.get())
        for (id in cameraIds as LinkedHashSet<String>) {
            (primary as HashMap<Any?, Any?>).put(id, CameraEntry(context, id, helper, secondary as ProfileProvider))
        }
    }

    /**
     * The plain object in secondary is the monitor that every registry lookup below synchronizes
     * on.
     */
    constructor(registry: TokenRegistry) {
        kind = 13
        primary = registry
        secondary = Any()
    }

    constructor(qualities: List<*>, fallback: Fallback) {
        kind = 20
        // Rejects only the combination of an empty list with the NONE fallback; an empty list with
        // any other fallback passes.
        Checks.checkArgument("No preferred quality and fallback strategy.", !qualities.isEmpty() || fallback !== Fallback.NONE)
        // Copies before wrapping, so later changes to the caller's list do not show through.
        primary = Collections.unmodifiableList(ArrayList(qualities))
        secondary = fallback
    }

    constructor(attributes: AttributeSet) {
        // Starts with the base set and no pending map; put3 creates the map on first use.
        kind = 21
        primary = attributes
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 16
        // Keeps the lower and upper insets, which toString prints for kind 16.
        primary = BoundsCompat.lowerBound(bounds)
        secondary = BoundsCompat.upperBound(bounds)
    }

    constructor(context: RetryContext, retryEventBus: EventLock) {
        kind = 2
        secondary = context
        primary = retryEventBus
    }

    constructor(store: Store, source: Source) {
        kind = 5
        secondary = store
        primary = source
    }

    /**
     * Chooses slot contents by kind: two atomic counters for 4, a logger and FINE level for 24,
     * two ten-slot int arrays for 25, and two empty multimaps for any other value.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                primary = AtomicLong()
                secondary = AtomicLong()
            }
            24 -> {
                val level = Level.FINE
                // The logger is named after the transport class, so its configured level decides
                // whether the log methods print.
                val logger = Logger.getLogger(ClientTransport::class.java.name)
                NullChecks.checkNotNull(level, "level")
                secondary = level
                NullChecks.checkNotNull(logger, "logger")
                primary = logger
            }
            25 -> {
                primary = IntArray(10)
                secondary = IntArray(10)
            }
            else -> {
                primary = MutableHashMap()
                secondary = MutableHashMap()
            }
        }
    }

    /**
     * Synchronized on this instance; a stream is scheduled with zero delay only when at least one
     * listener is registered.
     */
    @Synchronized
    fun flushPending() {
        if (!(primary as LinkedHashSet<*>).isEmpty()) {
            (secondary as RealtimeHttpClient).scheduleStream(0L)
        }
    }

    fun buildMap(): AttributeSet {
        // A null pending map means buildMap already ran or put3 was never called, so the current
        // set is returned as is.
        if (secondary as IdentityHashMap<*, *>? != null) {
            for (entry in ((primary as AttributeSet).data as Map<*, *>).entries) {
                // Entries added through put3 win: a base entry is copied only when its key,
                // compared by identity, is not yet present.
                if (!(secondary as IdentityHashMap<*, *>).containsKey(entry.key)) {
                    (secondary as IdentityHashMap<Any?, Any?>).put(entry.key as AttributeKey, entry.value)
                }
            }
            // Replaces the base set with the merged one and drops the pending map, so a second
            // call returns the same set without copying.
            primary = AttributeSet(secondary as IdentityHashMap<*, *>)
            secondary = null
        }
        return primary as AttributeSet
    }

    override fun createRequestBody(body: Node): Node {
        val key = primary as ScopeKey
        val scoped: ScopedValue? = if (body is ScopedValue) body else null
        // Reuses the incoming value only when it belongs to this same key, by reference, and
        // already has an environment; otherwise a new one is built.
        if (scoped != null && scoped.owner === key && scoped.environment != null) {
            return scoped
        }
        val descriptor = key.descriptor
        // Resolves the environment for the descriptor's target element through the environment in
        // secondary.
        val environment = (secondary as Environment).resolve(descriptor.target as Element)
        val result = ScopedValue()
        result.owner = key
        result.environment = environment
        return result
    }

    /**
     * Like the other registry lookups, runs under the secondary monitor so readers and takers
     * never see the registry mid-change.
     */
    fun containsWork(id: WorkId): Boolean {
        return synchronized(secondary!!) {
            (primary as TokenRegistry).tokens.containsKey(id)
        }
    }

    override fun openDatabase(fileName: String): SqlConnection {
        val manager = secondary as ConnectionManager
        var path = fileName
        // The in-memory name is passed through unchanged; any other name is resolved to the app's
        // database directory.
        if (path != ":memory:") {
            path = (manager.settings as DatabaseSettings).context.getDatabasePath(path).absolutePath
        }
        // A file lock is requested only before the manager is configured, outside initialization
        // and not for the in-memory name; once configured, only the thread lock is taken.
        val databaseLock = DatabaseLock(path, !manager.configured && !manager.initializing && path != ":memory:")
        val threadLock = databaseLock.threadLock
        // The thread lock is taken before the file lock and released after it, in the outer
        // finally.
        threadLock.lock()
        val fileLock = databaseLock.fileLock
        try {
            if (fileLock != null) {
                try {
                    fileLock.lock()
                } catch (e: Throwable) {
                    // Wraps the lock failure so the message names the resolved path.
                    throw IllegalStateException("Unable to open database '" + path + "'. Was a proper path / name used in Room's database builder?", e)
                }
            }
            val connection: SqlConnection = try {
                // Opening while initialization is still running on this manager is refused, which
                // stops a callback from reopening the database mid-setup.
                if (manager.initializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val opened = (primary as SqlOpener).openDatabase(path)
                // The first successful open runs full initialization with the flag raised; the
                // flag is cleared in finally even if initialization throws.
                if (!manager.configured) {
                    try {
                        manager.initializing = true
                        ConnectionManager.initialize(manager, opened)
                    } finally {
                        manager.initializing = false
                    }
                } else {
                    // Later opens set the sync level by journal mode, NORMAL for write-ahead
                    // logging and FULL otherwise, then prepare the connection and pass it to the
                    // callbacks.
                    if ((manager.settings as DatabaseSettings).journalMode == JournalingMode.WRITE_AHEAD_LOGGING) {
                        Statements.execute(opened, "PRAGMA synchronous = NORMAL")
                    } else {
                        Statements.execute(opened, "PRAGMA synchronous = FULL")
                    }
                    ConnectionManager.prepare(opened)
                    (manager.callbacks as t0_2).t(opened)
                }
                opened
            } finally {
                // Release the file lock whether or not opening succeeded.
                if (fileLock != null) {
                    // Closing the channel gives up the file lock; nulling it afterwards keeps a
                    // later pass from closing it twice.
                    val channel = fileLock.channel as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.channel = null
                        }
                    }
                }
            }
            return connection
        } finally {
            threadLock.unlock()
        }
    }

    @Throws(FirebaseRemoteConfigClientException::class)
    fun parseRolloutsState(container: ConfigContainer): RolloutState {
        // Each rollout in the metadata array becomes one assignment stamped with the container's
        // template version.
        val rolloutMetadata: JSONArray = container.rolloutMetadata
        val templateVersion = container.templateVersion
        val assignments = HashSet<Any?>()
        var i = 0
        while (i < rolloutMetadata.length()) {
            try {
                val rollout: JSONObject = rolloutMetadata.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used; a warning is logged when there are more.
                if (affectedKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys
                        )
                    )
                }
                // An empty key array gives the empty-string key instead of throwing.
                val parameterKey = affectedKeys.optString(0, "")
                // The active cache is read again for every rollout; a missing key or a missing
                // cache leaves the value null.
                val activeConfigs = (primary as CacheClient).getCached()
                var defaultValue: String? = null
                var parameterValue: String?
                if (activeConfigs != null) {
                    parameterValue = try {
                        activeConfigs.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                // Falls back to the defaults cache in secondary, and then to the empty string, so
                // parameterValue is never null here. Example: a key missing from both caches
                // yields "".
                if (parameterValue == null) {
                    val defaultConfigs = (secondary as CacheClient).getCached()
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    parameterValue = if (defaultValue != null) {
                        defaultValue
                    } else {
                        ""
                    }
                }
                @Suppress("UNUSED_VARIABLE")
                val assignmentKind = Assignment.KIND
                val builder = AssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                // Marks in the builder's bit field that templateVersion has been set.
                builder.setBits = builder.setBits or 1
                assignments.add(builder.build())
                i++
            } catch (e: JSONException) {
                throw FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutState(assignments)
    }

    @Throws(Exception::class)
    fun getBytes(): ByteArray {
        // Loads lazily: the Callable in secondary runs only while primary is still null, and its
        // exceptions propagate to the caller.
        if (primary as ByteArray? == null) {
            val loader = secondary as Callable<*>?
            if (loader != null) {
                // A null result is not cached, so the next call runs the loader again.
                primary = loader.call() as ByteArray?
            }
        }
        val bytes = primary as ByteArray?
        if (bytes != null) {
            return bytes
        }
        // With no loader, or a loader that returned null, the caller gets an empty array rather
        // than null.
        return ByteArray(0)
    }

    fun getInputMethodManager(): InputMethodManager {
        return (secondary as Lazy<*>).value as InputMethodManager
    }

    /**
     * Builds the 256-entry GHASH multiplication table for the hash key; the table is kept
     * when the key equals the current one (compared in constant time).
     */
    fun initGcmKey(key: ByteArray) {
        // A null table means first use: the 256 rows are allocated and filled below.
        val table = secondary as Array<LongArray>?
        var i = 2
        if (table == null) {
            secondary = Array(256) { LongArray(2) }
        } else {
            val current = primary as ByteArray
            var diff = 0
            for (k in 0 until 16) {
                // ORs the XOR of every byte pair, so diff is zero exactly when all 16 bytes match.
                diff = diff or (current[k].toInt() xor key[k].toInt())
            }
            // The expression is -1 only for diff 0: diff 0 gives (0|0)-1 = -1, shr 31 = -1, so it
            // returns early; diff 5 gives (2|1)-1 = 2, shr 31 = 0, so the table is rebuilt.
            if (((((diff ushr 1) or (diff and 1)) - 1) shr 31).toByte().toInt() != 0) {
                return
            }
        }
        // Keeps a private 16-byte copy of the key for the next comparison; only the first 16 bytes
        // of key are read.
        val copy = ByteArray(16)
        primary = copy
        for (k in 0 until 16) {
            copy[k] = key[k]
        }
        val hashKey = primary as ByteArray
        val first = (secondary as Array<LongArray>)[1]
        var offset = 0
        for (k in 0 until 2) {
            // Row 1 starts as the key read as two big-endian longs, high word first.
            first[k] = BigEndian.readLong(offset, hashKey)
            offset += 8
        }
        val entry = (secondary as Array<LongArray>)[1]
        val x0 = entry[0]
        val x1 = entry[1]
        // Shifts the 128-bit value right by 7 and folds the seven bits dropped from the low word
        // back into the high word as several shifted copies.
        val carry = x1 shl 57
        entry[0] = (carry ushr 7) xor ((x0 ushr 7) xor carry xor (carry ushr 1) xor (carry ushr 2))
        entry[1] = (x0 shl 57) or (x1 ushr 7)
        // Each even row i is row i/2 doubled, a one-bit left shift that XORs in the mask constant
        // when the top bit was set, and row i+1 is that XOR row 1. Example: row 2 comes from row
        // 1, row 3 = row 2 xor row 1, row 6 from row 3.
        while (i < 256) {
            val rows = secondary as Array<LongArray>
            val half = rows[i shr 1]
            val doubled = rows[i]
            val h0 = half[0]
            val h1 = half[1]
            val mask = h0 shr 63
            val d0 = ((h0 xor (-0x1f00000000000000L and mask)) shl 1) or (h1 ushr 63)
            doubled[0] = d0
            val d1 = (h1 shl 1) or -mask
            doubled[1] = d1
            val one = rows[1]
            val next = rows[i + 1]
            next[0] = d0 xor one[0]
            next[1] = one[1] xor d1
            i += 2
        }
    }

    /**
     * True when the logger in primary accepts the level in secondary.
     */
    fun isLoggable2(): Boolean {
        return (primary as Logger).isLoggable(secondary as Level)
    }

    /**
     * Like every log method here, it tests the level first, so the message, including the buffer
     * dump, is built only when it will be printed.
     */
    fun logData(direction: Int, streamId: Int, buffer: ByteQueue, length: Int, endStream: Boolean) {
        if (isLoggable2()) {
            (primary as Logger).log(
                secondary as Level,
                Directions.name(direction) + " DATA: streamId=" + streamId + " endStream=" + endStream + " length=" + length + " bytes=" + bufferToDebugString(buffer)
            )
        }
    }

    fun logGoAway(direction: Int, lastStreamId: Int, errorCode: ErrorCode?, debugData: ByteBlock) {
        if (isLoggable2()) {
            val logger = primary as Logger
            val level = secondary as Level
            val directionName = Directions.name(direction)
            val errorText = errorCode.toString()
            val length = debugData.length()
            // Copies the debug bytes into a fresh queue, because bufferToDebugString reads its
            // argument.
            val buffer = ByteQueue()
            buffer.write(debugData)
            logger.log(level, directionName + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + errorText + " length=" + length + " bytes=" + bufferToDebugString(buffer))
        }
    }

    fun logPing(direction: Int, payload: Long) {
        if (isLoggable2()) {
            (primary as Logger).log(secondary as Level, Directions.name(direction) + " PING: ack=false bytes=" + payload)
        }
    }

    fun logRstStream(direction: Int, streamId: Int, errorCode: ErrorCode?) {
        if (isLoggable2()) {
            (primary as Logger).log(secondary as Level, Directions.name(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode)
        }
    }

    fun logSettings(direction: Int, settings: FrameSettings) {
        if (isLoggable2()) {
            val logger = primary as Logger
            val level = secondary as Level
            val builder = StringBuilder().append(Directions.name(direction)).append(" SETTINGS: ack=false settings=")
            // Only settings whose bit is set go in, and EnumMap prints them in enum declaration
            // order.
            val map = EnumMap<SettingId, Int>(SettingId::class.java)
            for (setting in SettingId.values()) {
                if (settings.isSet(setting.bit)) {
                    val bit = setting.bit
                    map[setting] = settings.values[bit]
                }
            }
            logger.log(level, builder.append(map.toString()).toString())
        }
    }

    fun logWindowUpdate(direction: Int, streamId: Int, windowSizeIncrement: Long) {
        if (isLoggable2()) {
            (primary as Logger).log(secondary as Level, Directions.name(direction) + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + windowSizeIncrement)
        }
    }

    /** Multiplies the block in place by the hash key using the precomputed table. */
    fun gmult(block: ByteArray) {
        // Starts from the row for the last byte, then works toward byte 0.
        val last = (secondary as Array<LongArray>)[block[15].toInt() and 0xff]
        var z0 = last[0]
        var z1 = last[1]
        // Each step shifts the 128-bit accumulator right by one byte, folds the dropped byte back
        // into the high word as shifted copies, and XORs in the row for the next byte.
        for (i in 14 downTo 0) {
            val entry = (secondary as Array<LongArray>)[block[i].toInt() and 0xff]
            val carry = z1 shl 56
            z1 = ((z1 ushr 8) or (z0 shl 56)) xor entry[1]
            z0 = (z0 ushr 8) xor entry[0] xor carry xor (carry ushr 1) xor (carry ushr 2) xor (carry ushr 7)
        }
        // Writes the product back into the first 16 bytes of block, high word first, overwriting
        // the input.
        BigEndian.writeLong(block, z0, 0)
        BigEndian.writeLong(block, z1, 8)
    }

    /**
     * Retrying is done by emitting Unit on the event lock held in primary.
     */
    override fun retry() {
        (primary as EventLock).emit(Unit)
    }

    fun getWorkSpecs(workSpecId: String): List<*> {
        return synchronized(secondary!!) {
            (primary as TokenRegistry).forWorkSpec(workSpecId)
        }
    }

    fun getWorkSpec(id: WorkId): WorkToken? {
        return synchronized(secondary!!) {
            (primary as TokenRegistry).get(id)
        }
    }

    override fun toString(): String {
        // Only kinds 16, 18 and 20 have custom text; every other kind uses the default form.
        when (kind) {
            16 -> return "Bounds{lower=" + (primary as EdgeInsets?) + " upper=" + (secondary as EdgeInsets?) + "}"
            18 -> {
                val matrix = primary as Matrix3?
                var text = "[ "
                if (matrix != null) {
                    // Lists the nine matrix values, each followed by a space, then closes the
                    // bracket and appends the matrix itself.
                    for (i in 0 until 9) {
                        text = StringHelpers.builderOf(text).append((primary as Matrix3).values[i]).append(" ").toString()
                    }
                }
                return org.bouncycastle.jcajce.provider.asymmetric.dh.a.h(text, "] ").append(primary as Matrix3?).toString()
            }
            20 -> return "QualitySelector{preferredQualities=" + (primary as List<*>?) + ", fallbackStrategy=" + (secondary as Fallback?) + "}"
            else -> return super.toString()
        }
    }

    fun put3(key: AttributeKey, value: Any?) {
        // Creates the pending map at capacity one on first use; putting the same key again
        // overwrites the value, and buildMap later merges the base set underneath.
        if (secondary as IdentityHashMap<*, *>? == null) {
            secondary = IdentityHashMap<Any?, Any?>(1)
        }
        (secondary as IdentityHashMap<Any?, Any?>).put(key, value)
    }

    fun takeWorkSpec(id: WorkId): WorkToken? {
        return synchronized(secondary!!) {
            (primary as TokenRegistry).take(id)
        }
    }

    fun notifyObservers(owner: Owner) {
        val target = primary as MutableHashMap
        // Takes the owner's pending entry out of secondary, so a second call for the same owner
        // finds nothing and does nothing.
        val removed = (secondary as MutableHashMap).remove(owner)
        if (removed != null) {
            // A pending entry is either a list of participants or a single one; each participant
            // is added to the target multimap with a Link to the owner.
            if (removed is ValueList) {
                val values = removed as MutableValueList
                val content = values.content
                val size = values.size
                for (i in 0 until size) {
                    val value = content[i]
                    MultiMaps.add(target, value as Participant, Link(owner, 1))
                }
            } else {
                MultiMaps.add(target, removed as Participant, Link(owner, 1))
            }
        }
    }

    companion object {
        @JvmStatic
        fun qualitySelectorOf(qualities: List<*>?, fallback: Fallback): TaggedValue {
            Checks.checkNotNull(qualities, "qualities cannot be null")
            // Stricter than the constructor: the list must be non-empty and every entry must be in
            // the supported set, whatever the fallback.
            Checks.checkArgument("qualities cannot be empty", !qualities!!.isEmpty())
            for (quality in qualities as List<VideoQuality>) {
                val contains = VideoQuality.SUPPORTED.contains(quality)
                Checks.checkArgument("qualities contain invalid quality: " + quality, contains)
            }
            return TaggedValue(qualities, fallback)
        }

        @JvmStatic
        fun bufferToDebugString(buffer: ByteQueue): String {
            val size = buffer.size
            // Reads everything and writes it back, so the caller's queue keeps its bytes after
            // being dumped.
            val all = buffer.readAll()
            buffer.write(all)
            // Up to 64 bytes are printed whole; longer buffers print only the first 64 bytes plus
            // "...". Example: a 100-byte buffer shows bytes 0 to 63.
            if (size <= 64L) {
                return all.hex()
            }
            val copy = ByteQueue()
            copy.write(all)
            return copy.read(Math.min(size, 64L).toInt()).hex() + "..."
        }
    }
}
