/*
 * One class plays many unrelated callback and helper roles, and the constructor used picks which
 * one by setting kind, primary and secondary. Most methods cast primary and secondary back to the
 * types their role expects, so an instance only supports the methods that match its constructor;
 * any other call fails with a ClassCastException. Some roles share state in the two fields: disk
 * cache keys go through an LRU map and a pool of digest holders, the camera use-case queries share
 * one insertion-ordered map, and the Code128 cost search stores its results in two arrays. A lock
 * obtained by the companion's acquireCrossProcessLock must later be released with releaseLock.
 */
package app.tagged

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.util.Xml
import android.view.View
import androidx.appcompat.widget.n4_2
import androidx.cardview.widget.CardView
import androidx.work.impl.WorkDatabase_Impl
import appsettings.AppSettings
import arraymaps.KeyedMap
import barcode.Code128Table
import bitmaps.BitmapFileEncoder
import bitmaps.PooledBitmap
import callbacks.FutureResultCallback
import camlog.CameraLogger
import capturenode.CaptureTracker
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.common.internal.j0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import compat.ContextHelper
import completion.CompletionFuture
import completion.ResultSetter
import constraints.ConstraintEntry
import constraints.ConstraintStore
import constraints.CustomAttributes
import continuations.CancellableResume
import continuations.CancelledState
import crashreports.CrashController
import crashreports.SettingsTask
import digests.DigestHolder
import disposal.DisposedMarker
import disposal.SerialHandle
import diskcache.CacheKey
import diskcache.DiskEncoder
import diskcache.EncodeOptions
import draglambdas.DragBlock
import dragging.DragRunner
import drawables.DrawableResource
import encoding.EncoderInput
import encoding.PendingBuffer
import entries.RegisteredItem
import enums.Ordinals
import errors.FatalErrors
import handles.Handle
import hex.HexChars
import io.ktor.client.engine.okhttp.StreamAdapterIOException
import io.ktor.client.network.sockets.ConnectTimeoutException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.net.SocketTimeoutException
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lru.LruMap
import matrices.AndroidMatrices
import matrices.MatrixOps
import observers.CompletionObserver
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.xmlpull.v1.XmlPullParserException
import plugins.ErrorPlugins
import poolfactories.SynchronizedPools
import pools.ObjectPool
import priority.MutationPriority
import processing.CaptureJob
import recycling.BitmapRecycler
import registry.KeyResolver
import registry.Registrar
import replies.ResponseOption
import responses.OptionListener
import responses.ResponseOptionsHandler
import rest.RestCall
import rest.RestCallback
import rest.RestErrors
import rest.RestResponse
import scopes.ScopeAdapter
import sources.CompletionSource
import strings.StringJoin
import suppliers.IndexedSupplier
import surfaces.Checks
import surfaces.SurfaceClosedError
import textsearch.TextSearch
import threads.ThreadChecks
import timeouts.TimeoutErrors
import timeouts.TimeoutSettings
import urls.RequestUrl
import usecase.AttachInfo
import usecase.SessionCollector
import usecase.SessionSetup
import usecase.StreamSettings
import usecase.UseCaseSetup
import viewmatrix.TransformMath
import viewmatrix.WindowMatrixCalculator
import zendesk.classic.messaging.ui.ResponseOptionsView

/**
 * The class implements several callback interfaces at once. The methods that answer to more than
 * one role (onDispatchFailure, onSuccess, onFailure, onResponse, toString) branch on kind, and
 * every other value falls to their else branch.
 */
class ResponseHolder : Continuation<Any?, Any?>, FutureResultCallback, SuccessContinuation<Any?, Any?>, Callback,
    Registrar, DiskEncoder, WindowMatrixCalculator, OptionListener, CompletionObserver, DragRunner {
    /**
     * kind is the role tag the when blocks test. Two constructors take it from an argument: the
     * cacheSize constructor stores its argument, and the four-argument constructor stores
     * memoryPolicy.
     */
    val kind: Int
    /**
     * primary and secondary hold role-specific state. Their types depend on the constructor, and
     * some roles leave one of them null.
     */
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * This is the general constructor. acquireCrossProcessLock uses it with kind 18, passing the
     * FileChannel as primary and the FileLock as secondary, which releaseLock later reads.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * kind 0 with the database in primary. secondary is an InsertAdapter built over the same
     * database with the argument 3.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = database
        this.secondary = InsertAdapter(database, 3)
    }

    /**
     * kind 25. runSuspending reads the controller from secondary, and primary wraps the same
     * controller in a ScopeAdapter.
     */
    constructor(controller: DragController) {
        this.kind = 25
        this.secondary = controller
        this.primary = ScopeAdapter(controller, 2)
    }

    /**
     * kind 15. discoverClasses reads the context from primary. secondary starts null so that
     * getBackendFactory runs discovery on its first call only.
     */
    constructor(context: Context) {
        this.kind = 15
        this.secondary = null
        this.primary = context
    }

    /**
     * kind 9. setContentPadding reads the card from secondary, and primary stays null.
     */
    constructor(cardView: CardView) {
        this.kind = 9
        this.secondary = cardView
    }

    /**
     * kind 3. The list in primary collects the entries that addQueryParam appends, and toString
     * prints them after the simple class name of the target held in secondary.
     */
    constructor(target: Any?) {
        this.kind = 3
        j0_2.j(target)
        this.secondary = target
        this.primary = ArrayList<String>()
    }

    /**
     * kind 6. The insertion-ordered map in secondary keeps use-case names in the order they were
     * added, and every use-case query returns results in that order. The camera id in primary is
     * used only in the log of buildSurfaceOutput.
     */
    constructor(cameraId: String) {
        this.kind = 6
        this.secondary = LinkedHashMap<String, AttachInfo>()
        this.primary = cameraId
    }

    /**
     * kind 10. register stores items in the concurrent map in primary, keyed by what the resolver
     * in secondary returns.
     */
    constructor(resolver: KeyResolver) {
        this.kind = 10
        this.primary = ConcurrentHashMap<Any?, Any?>()
        this.secondary = resolver
    }

    /**
     * kind 14. primary is a scratch matrix that computeTransformToRoot resets and reuses at each
     * step. secondary is a two-int buffer for getLocationInWindow.
     */
    constructor(matrix: FloatArray) {
        this.kind = 14
        this.primary = matrix
        this.secondary = IntArray(2)
    }

    /**
     * kind is the argument itself. For 23 both fields become empty LinkedHashMaps. Any other value
     * sets up the disk-cache-key role: a 1000-entry LruMap in primary and a synchronized pool of
     * 10 built from IndexedSupplier(14) in secondary, from which computeDiskCacheKey borrows
     * digest holders. For example, ResponseHolder(5) gets kind 5 with the cache setup.
     */
    constructor(cacheSize: Int) {
        this.kind = cacheSize
        when (cacheSize) {
            23 -> {
                this.primary = LinkedHashMap<Any?, Any?>()
                this.secondary = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                this.primary = LruMap(1000L)
                this.secondary = SynchronizedPools.create(10, IndexedSupplier(14))
            }
        }
    }

    /**
     * Only kind is kept here; cacheable is not stored, and both fields stay null.
     */
    constructor(kind: Int, cacheable: Boolean) {
        this.kind = kind
        this.primary = null
        this.secondary = null
    }

    /**
     * kind takes the memoryPolicy value, secondary holds the delegate and primary holds the
     * request data. enforceMemoryPolicy is not stored.
     */
    constructor(delegate: Any?, enforceMemoryPolicy: Boolean, requestData: Any?, memoryPolicy: Int) {
        this.kind = memoryPolicy
        this.secondary = delegate
        this.primary = requestData
    }

    /**
     * kind 8 is the role onFailure and onResponse check first. The continuation in secondary is
     * resumed exactly once, with either the response or the mapped error.
     */
    constructor(requestData: n4_2, callback: CancellableResume) {
        this.kind = 8
        this.primary = requestData
        this.secondary = callback
    }

    /**
     * kind 21. primary is the downstream observer that onComplete and onError notify, and
     * secondary is the handle that subscribe and onError replace. The source argument is not
     * stored.
     */
    constructor(source: CompletionSource, downstream: CompletionObserver, handle: SerialHandle) {
        this.kind = 21
        this.primary = downstream
        this.secondary = handle
    }

    /**
     * For kind 2, a SurfaceClosedError cancels the future in secondary without interrupting it,
     * and any other error completes the setter in primary with null. For kind 4, the tracker is
     * cleared only when its current job is this holder's job, so a failure arriving for an earlier
     * job leaves a newer job in place. Every other kind drops the pending buffer and reports the
     * error to the encoder, with code 1 for a MediaCodec.CodecException and 0 otherwise.
     */
    override fun onDispatchFailure(error: Throwable) {
        when (this.kind) {
            2 -> {
                if (error is SurfaceClosedError) {
                    Checks.verify(null, (this.secondary as CompletionFuture).cancel(false))
                } else {
                    Checks.verify(null, (this.primary as ResultSetter).set(null))
                }
            }
            4 -> {
                ThreadChecks.checkMainThread()
                val job = this.primary as CaptureJob
                val tracker = this.secondary as CaptureTracker
                if (job === tracker.currentJob as CaptureJob?) {
                    CameraLogger.logDebug("CaptureNode", "request aborted, id=" + (tracker.currentJob as CaptureJob).requestId)
                    val holder = tracker.listenerHolder as ValueHolder?
                    if (holder != null) {
                        holder.value = null
                    }
                    tracker.currentJob = null
                }
            }
            else -> {
                val codec = (this.secondary as EncoderInput).encoder
                codec.pendingBuffers.remove(this.primary as PendingBuffer)
                if (error is MediaCodec.CodecException) {
                    codec.reportError(1, error.message, error)
                } else {
                    codec.reportError(0, error.message, error)
                }
            }
        }
    }

    /**
     * The new handle replaces whatever the SerialHandle in secondary held before.
     */
    override fun subscribe(d_: Handle) {
        (this.secondary as SerialHandle).replace(d_)
    }

    /**
     * The item is stored under the key the resolver derives from it, so a second item with an
     * equal key replaces the first. A ConcurrentHashMap rejects null keys and values with a
     * NullPointerException.
     */
    fun register(fut: RegisteredItem) {
        @Suppress("UNCHECKED_CAST")
        (this.primary as ConcurrentHashMap<Any?, Any?>).put((this.secondary as KeyResolver).keyOf(fut), fut)
    }

    /**
     * computeTransformToRoot only applies further transforms on top of what the array already
     * holds, so the matrix must start as the identity here or stale values would be folded into
     * the result.
     */
    override fun calculateMatrixToWindow(view: View, matrix: FloatArray) {
        MatrixOps.reset(matrix)
        this.computeTransformToRoot(view, matrix)
    }

    /**
     * Only the chosen option stays on screen, shown as a one-element list, and then the choice is
     * forwarded to the handler's listener.
     */
    override fun onItem(item: ResponseOption) {
        (this.secondary as ResponseOptionsView).a.submitList(Collections.singletonList(item))
        (primary as ResponseOptionsHandler).listener.onItem(item)
    }

    /**
     * When the controller suspends, the COROUTINE_SUSPENDED marker is passed back unchanged so the
     * caller suspends as well. Any completed result is replaced by Unit.
     */
    override fun runSuspending(
        r: MutationPriority,
        block: Function2<Any?, Any?, Any?>,
        continuation: kotlin.coroutines.Continuation<Any?>
    ): Any? {
        val res = (this.secondary as DragController).runExclusive(r, DragBlock(this, block, null), continuation)
        return if (res === COROUTINE_SUSPENDED) {
            res
        } else Unit
    }

    /**
     * The bitmap inside the drawable resource is wrapped with the recycler from primary before the
     * write is delegated to the encoder in secondary. key must be a DrawableResource that holds a
     * BitmapDrawable, or the casts throw.
     */
    override fun writeToDiskCache(key: Any?, file: File, options: EncodeOptions): Boolean {
        val resource = key as DrawableResource
        val bitmap = (resource.get() as BitmapDrawable).bitmap
        return (this.secondary as BitmapFileEncoder).writeToDiskCache(PooledBitmap(bitmap, this.primary as BitmapRecycler), file, options)
    }

    /**
     * The weight is 2 whatever the options are.
     */
    override fun getWeight(options: EncodeOptions): Int {
        return 2
    }

    /**
     * The entry is stored as name=value. A null value becomes the text null, because Kotlin's
     * toString on a null reference returns "null".
     */
    fun addQueryParam(value: Any?, name: String) {
        val p = StringJoin.concat(name, "=", value.toString())
        @Suppress("UNCHECKED_CAST")
        (this.primary as ArrayList<String>).add(p)
    }

    /**
     * A digest holder is borrowed from the pool in secondary, and the finally block returns it
     * even when hashing throws. Each digest byte becomes two characters, high nibble first.
     */
    fun computeDiskCacheKey(key: CacheKey): String {
        val container = (this.secondary as ObjectPool).acquire() as DigestHolder
        return try {
            key.updateDiskCacheKey(container.messageDigest)
            val digest = container.messageDigest.digest()
            val buffer = HexChars.DIGEST_BUFFER
            // The shared buffer is locked while it is filled and copied into a String, so another
            // thread cannot overwrite it halfway. The whole buffer becomes the string, so the
            // buffer's length fixes the key length.
            synchronized(buffer) {
                for (j in digest.indices) {
                    // Masking with 255 turns the signed byte into 0 to 255. For example, byte -85
                    // gives 171, which splits into index 10 (171 ushr 4) and index 11 (171 and 15)
                    // of DIGITS.
                    val v: Int = digest[j].toInt() and 255
                    buffer[j * 2] = HexChars.DIGITS[v ushr 4]
                    buffer[j * 2 + 1] = HexChars.DIGITS[v and 15]
                }
                String(buffer)
            }
        } finally {
            (this.secondary as ObjectPool).release(container)
        }
    }

    /**
     * This is a memoized minimum-cost search over (current latch, position). primary caches the
     * cost and secondary caches the latch chosen at that state, both indexed by the latch ordinal
     * and then p. A stored 0 means not yet computed, because every real cost is at least 1.
     */
    @Suppress("UNCHECKED_CAST")
    fun computeMinimalCost(content: CharSequence, latch: Int, p: Int): Int {
        val cost = (this.primary as Array<IntArray>)[Ordinals.ordinalOf(latch)][p]
        if (cost > 0) {
            return cost
        }
        // start is the next position after a one-character step. When start is at or past the end,
        // no recursion is added and only the step's own cost counts.
        val start = p + 1
        val singleCharAndBeyond = start >= content.length
        val latches = intArrayOf(1, 2)
        var fnc1Latch = 5
        var minCost = Int.MAX_VALUE
        var minLatch = 5
        // Each of latches 1 and 2 that can encode the character at p is tried. Moving to a
        // different latch costs 2 and records the mapped latch; staying costs 1 and records 5.
        for (idx in 0..1) {
            if (!canEncodeLatch(content, latches[idx], p)) {
                continue
            }
            val nextLatch = latches[idx]
            val newLatch: Int
            var cost2: Int
            if (latch != nextLatch) {
                val latchName = when (nextLatch) {
                    1 -> ""
                    2 -> ""
                    3 -> ""
                    4 -> "NONE"
                    else -> throw NullPointerException()
                }
                newLatch = when (latchName) {
                    "" -> 1
                    "" -> 2
                    "" -> 3
                    "SHIFT" -> 4
                    "NONE" -> 5
                    else -> throw IllegalArgumentException("No enum constant com.google.zxing.oned.Code128Writer.MinimalEncoder.Latch.$latchName")
                }
                // The switch branch is charged one more than staying in the current latch.
                cost2 = 2
            } else {
                newLatch = 5
                cost2 = 1
            }
            if (!singleCharAndBeyond) {
                cost2 += this.computeMinimalCost(content, latches[idx], start)
            }
            if (cost2 < minCost) {
                minLatch = newLatch
                minCost = cost2
            }
            // latches[(idx + 1) % 2] is the other member of the pair: idx 0 gives 2 and idx 1
            // gives 1. When the current latch is that other one, this adds an option that encodes
            // one character through latch 4 at cost 2 and then continues in the current latch.
            if (latch == latches[(idx + 1) % 2]) {
                val cost3 = if (!singleCharAndBeyond) (this.computeMinimalCost(content, latch, start) + 2) else 2
                if (cost3 < minCost) {
                    minLatch = 4
                    minCost = cost3
                }
            }
        }
        // The latch-3 option costs 1 when already in latch 3 and 2 otherwise. It records 3 only
        // when it switches; staying keeps the initial 5.
        if (canEncodeLatch(content, 3, p)) {
            var totalCost: Int
            if (latch != 3) {
                totalCost = 2
                fnc1Latch = 3
            } else {
                totalCost = 1
            }
            val next = p + if (content[p] == '\u00f1') 1 else 2
            if (next < content.length) {
                totalCost += this.computeMinimalCost(content, 3, next)
            }
            if (totalCost < minCost) {
                minCost = totalCost
                minLatch = fnc1Latch
            }
        }
        // If no option could encode the character at p, minCost stays at Int.MAX_VALUE and the
        // input is rejected with that character's code.
        if (minCost == Int.MAX_VALUE) {
            throw IllegalArgumentException("Bad character in input: ASCII value=" + content[p].code)
        }
        (this.primary as Array<IntArray>)[Ordinals.ordinalOf(latch)][p] = minCost
        (this.secondary as Array<IntArray>)[Ordinals.ordinalOf(latch)][p] = minLatch
        return minCost
    }

    /**
     * The name-to-class map is built once and kept in secondary, and later calls reuse it even
     * when it is empty. Each successful call creates a new factory through the no-argument
     * constructor. Unknown names and every reflection failure give null, and the failures are also
     * logged.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (this.secondary == null) {
            this.secondary = this.discoverClasses()
        }
        @Suppress("UNCHECKED_CAST")
        val p = (this.secondary as Map<String, String>)[name] ?: return null
        return try {
            Class.forName(p).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (c: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $p is not found.", c)
            null
        } catch (iae: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $p.", iae)
            null
        } catch (ie: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $p.", ie)
            null
        } catch (me: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $p", me)
            null
        } catch (ite: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $p", ite)
            null
        }
    }

    /**
     * The session setups of attached use cases are collected in insertion order. The removed list
     * only feeds the log line, and the map itself is not changed.
     */
    fun buildSurfaceOutput(): SessionCollector {
        val surfaceOutput = SessionCollector()
        val removed: MutableList<String> = ArrayList()
        @Suppress("UNCHECKED_CAST")
        val useCaseAttachedState = secondary as LinkedHashMap<String, AttachInfo>
        for ((key, value) in useCaseAttachedState) {
            val useCaseAttachInfo = value
            if (useCaseAttachInfo.attached) {
                surfaceOutput.add(useCaseAttachInfo.sessionSetup)
                removed.add(key)
            }
        }
        CameraLogger.logInfo("UseCaseAttachState", "All use case: $removed for camera: " + (primary as String))
        return surfaceOutput
    }

    /**
     * Completion is passed straight to the downstream observer in primary.
     */
    override fun onComplete() {
        (this.primary as CompletionObserver).onComplete()
    }

    // Completes the downstream instead of forwarding the error.
    override fun onError(error: Throwable) {
        // The handle is set to the disposed marker before downstream completes. A
        // NullPointerException is rethrown unchanged. Any other throwable is first checked for
        // fatality and reported to the error plugins, then rethrown wrapped in a
        // NullPointerException whose cause is the original.
        val downstream = this.primary as CompletionObserver
        try {
            val disposed: DisposedMarker = DisposedMarker.INSTANCE
            (this.secondary as SerialHandle).replace(disposed)
            downstream.onComplete()
        } catch (npe: NullPointerException) {
            throw npe
        } catch (throwable: Throwable) {
            FatalErrors.throwIfFatal(throwable)
            ErrorPlugins.onError(throwable)
            val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            wrapped.initCause(throwable)
            throw wrapped
        }
    }

    /**
     * Kind 2 completes the setter with null and kind 4 does nothing. Every other kind removes its
     * pending buffer, the same cleanup as the failure path but without an error report.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            2 -> Checks.verify(null, (this.primary as ResultSetter).set(null))
            4 -> {}
            else -> {
                val codec = (this.secondary as EncoderInput).encoder
                codec.pendingBuffers.remove(this.primary as PendingBuffer)
            }
        }
    }

    /**
     * For kind 8, the continuation is resumed only if its state is not already a CancelledState.
     * An adapter exception is unwrapped to its cause, keeping the original when the cause is null.
     * A socket timeout whose message contains connect, in any case, becomes a
     * ConnectTimeoutException that carries the connect timeout or the text unknown when the
     * settings value is null. Any other socket timeout is converted by TimeoutErrors.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (this.kind) {
            8 -> {
                val c = this.secondary as CancellableResume
                if (CancellableResume.STATE.get(c) !is CancelledState) {
                    val requestData = this.primary as n4_2
                    var cause: Throwable = e
                    if (e is StreamAdapterIOException) {
                        cause = e.cause ?: cause
                    } else if (e is SocketTimeoutException) {
                        val msg = e.message
                        if (msg != null && TextSearch.contains(msg, "connect", true)) {
                            val logger = TimeoutErrors.LOGGER
                            val builder = StringBuilder("Connect timeout has expired [url=")
                                .append(requestData.b as RequestUrl).append(", connect_timeout=")
                            val settings = requestData.f() as TimeoutSettings?
                            val timeout: Any = settings?.connectTimeoutMillis ?: "unknown"
                            cause = ConnectTimeoutException(builder.append(timeout).append("").toString(), e)
                        } else {
                            cause = TimeoutErrors.socketTimeoutException(requestData, e)
                        }
                    }
                    c.resumeWith(Result.failure(cause))
                }
            }
            else -> {
                // Other kinds pass the failure to the RestCallback. An exception thrown by that
                // callback is rethrown only if RestErrors treats it as fatal, and is otherwise
                // printed and dropped.
                try {
                    (this.primary as RestCallback).onCallFailure(this.secondary as RestCall?, e)
                } catch (t: Throwable) {
                    RestErrors.throwIfFatal(t)
                    t.printStackTrace()
                }
            }
        }
    }

    /**
     * For kind 8, a canceled call is not resumed. For other kinds, the response is parsed first;
     * if parsing fails, the failure is sent to onCallFailure and the method returns early, so
     * onCallResponse never sees a half-parsed result. Exceptions from either callback are printed
     * unless they are fatal.
     */
    override fun onResponse(call: Call, response: Response) {
        when (this.kind) {
            8 -> {
                if (!call.isCanceled()) {
                    val c = this.secondary as CancellableResume
                    c.resumeWith(Result.success(response))
                }
            }
            else -> {
                val mockWebServer = this.primary as RestCallback
                val clientCall = this.secondary as RestCall
                val mockResponse: RestResponse
                try {
                    mockResponse = clientCall.parseResponse(response)
                } catch (e: Throwable) {
                    RestErrors.throwIfFatal(e)
                    try {
                        mockWebServer.onCallFailure(clientCall, e)
                    } catch (t: Throwable) {
                        RestErrors.throwIfFatal(t)
                        t.printStackTrace()
                    }
                    return
                }
                try {
                    mockWebServer.onCallResponse(clientCall, mockResponse)
                } catch (t: Throwable) {
                    RestErrors.throwIfFatal(t)
                    t.printStackTrace()
                }
            }
        }
    }

    /**
     * The LRU map is locked only for the lookup and for the store, not during hashing. Two threads
     * may therefore compute the same key at the same time, and since the digest depends only on
     * the key, both store equal strings.
     */
    fun getCacheKey(requestKey: CacheKey): String {
        val cached = synchronized(this.primary as LruMap) {
            (this.primary as LruMap).get(requestKey) as String?
        }
        val cacheKey = cached ?: computeDiskCacheKey(requestKey)
        synchronized(this.primary as LruMap) {
            (this.primary as LruMap).put(requestKey, cacheKey)
        }
        return cacheKey
    }

    /**
     * The result is a read-only view of a fresh list, so later changes to the map do not show up
     * in it.
     */
    fun getAttachedUseCases(): Collection<Any?> {
        val result = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        for (entry in (this.secondary as LinkedHashMap<String, AttachInfo>).entries) {
            if (entry.value.attached) {
                result.add(entry.value.sessionSetup)
            }
        }
        return Collections.unmodifiableCollection(result)
    }

    /**
     * Like getAttachedUseCases, this filters on attached, but it returns each entry's useCaseSetup
     * instead of the sessionSetup.
     */
    fun getEnabledUseCases(): Collection<Any?> {
        val result = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        for (entry in (this.secondary as LinkedHashMap<String, AttachInfo>).entries) {
            if (entry.value.attached) {
                result.add(entry.value.useCaseSetup)
            }
        }
        return Collections.unmodifiableCollection(result)
    }

    /**
     * The key is checked first, so a name that was never added gives false instead of throwing.
     */
    fun isUseCaseActive(useCaseName: String): Boolean {
        @Suppress("UNCHECKED_CAST")
        val useCaseMap = (this.secondary as LinkedHashMap<String, AttachInfo>)
        if (!useCaseMap.containsKey(useCaseName)) {
            return false
        }
        return useCaseMap[useCaseName]!!.attached
    }

    /**
     * The stored intent itself is changed, so each call replaces the data set by the previous one.
     * The options bundle in secondary may be null.
     */
    fun startActivityWithData(context: Context, data: Uri) {
        val intent = this.primary as Intent
        intent.data = data
        ContextHelper.startActivity(context, intent, this.secondary as Bundle?)
    }

    /**
     * The lock is released before its channel is closed. Any IOException from either step is
     * logged and ignored.
     */
    fun releaseLock() {
        try {
            (this.secondary as FileLock).release()
            (this.primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * The four values are recorded on the card, and then each one, plus the matching side of a
     * rectangle read from the card, is passed to the card's static helper.
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = (this.secondary as CardView)
        cardView.d.set(left, top, right, bottom)
        val insets = cardView.c
        CardView.a(cardView, left + insets.left, top + insets.top, right + insets.right, bottom + insets.bottom)
    }

    /**
     * The key is removed from the pending map under that map's own lock, and the same task is
     * returned unchanged. This keeps the entry from outliving the task it tracked.
     */
    override fun then(task: Task<Any?>): Any? {
        val pending = this.primary as PendingRequests
        val key = this.secondary as Pair<*, *>
        synchronized(pending) {
            (pending.requests as KeyedMap).remove(key)
            return task
        }
    }

    /**
     * Null settings are logged and give an already-completed null task, so nothing is sent.
     * Otherwise, the controller is prepared, the uploader sends using the Executor in primary, and
     * the controller's completion source is completed with null. Both holder variables read the
     * same field.
     */
    override fun then(result: Any?): Task<Any?> {
        val settings = result as AppSettings?
        val settingsTask = this.secondary as SettingsTask
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult<Any?>(null)
        }
        val firstHolder = settingsTask.holder as ValueHolder
        val secondHolder = settingsTask.holder as ValueHolder
        CrashController.prepare(firstHolder.value as CrashController)
        (secondHolder.value as CrashController).uploader.send(null, this.primary as Executor)
        (secondHolder.value as CrashController).completionSource.trySetResult(null)
        return Tasks.forResult<Any?>(null)
    }

    /**
     * The method recurses to the top-level view first, so ancestors' offsets are applied before
     * this view's own. Each level undoes its scroll and then adds its left and top within the
     * parent; the top view uses its window location instead. Finally, a non-identity view matrix
     * is applied. For example, a child at left 10 and top 20 inside a top view located at (0, 50),
     * with no scroll, maps its point (0, 0) to (10, 70). Each recursive call is done with the
     * scratch array before this level resets it.
     */
    fun computeTransformToRoot(inputPoint: View, transform: FloatArray) {
        val transformation = this.primary as FloatArray
        val parent = inputPoint.parent
        when (parent) {
            is View -> {
                computeTransformToRoot(parent, transform)
                MatrixOps.reset(transformation)
                MatrixOps.translate(transformation, -inputPoint.scrollX.toFloat(), -inputPoint.scrollY.toFloat())
                TransformMath.preTransform(transform, transformation)
                MatrixOps.reset(transformation)
                MatrixOps.translate(transformation, inputPoint.left.toFloat(), inputPoint.top.toFloat())
                TransformMath.preTransform(transform, transformation)
            }
            else -> {
                val location = this.secondary as IntArray
                inputPoint.getLocationInWindow(location)
                MatrixOps.reset(transformation)
                MatrixOps.translate(transformation, -inputPoint.scrollX.toFloat(), -inputPoint.scrollY.toFloat())
                TransformMath.preTransform(transform, transformation)
                MatrixOps.reset(transformation)
                MatrixOps.translate(transformation, location[0].toFloat(), location[1].toFloat())
                TransformMath.preTransform(transform, transformation)
            }
        }
        val matrix = inputPoint.matrix
        if (!matrix.isIdentity) {
            AndroidMatrices.setFrom(matrix, transformation)
            TransformMath.preTransform(transform, transformation)
        }
    }

    /**
     * Unknown names are ignored. The replacement keeps the old attached and active flags, and
     * because the key already exists, the LinkedHashMap keeps the entry in its original position.
     */
    fun updateUseCase(useCaseName: String, sessionSetup: SessionSetup, j2: UseCaseSetup, ed: StreamSettings, interopList: List<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val useCaseMap = (this.secondary as LinkedHashMap<String, AttachInfo>)
        if (!useCaseMap.containsKey(useCaseName)) {
            return
        }
        val replacementUseCase = AttachInfo(sessionSetup, j2, ed, interopList)
        val oldUseCaseInfo = useCaseMap[useCaseName]!!
        replacementUseCase.attached = oldUseCaseInfo.attached
        replacementUseCase.active = oldUseCaseInfo.active
        useCaseMap[useCaseName] = replacementUseCase
    }

    /**
     * Only the first attribute whose name matches the compared constant is handled, and the method
     * returns after it. Its value is resolved through getIdentifier when it contains a slash.
     * Otherwise, everything after its first character is parsed as an int, and a one-character
     * value is logged and leaves the id at -1.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintStorage = ConstraintStore()
        for (z in 0 until parser.attributeCount) {
            val attrList = parser.getAttributeName(z)
            val attrList3 = parser.getAttributeValue(z)
            if (attrList != null && attrList3 != null && "" == attrList) {
                var R: Int
                if (attrList3.contains("/")) {
                    val com: String = attrList3.substring((attrList3.indexOf('/') + 1))
                    val pac = context.packageName
                    R = context.resources.getIdentifier(com, "", pac)
                } else {
                    R = -1
                }
                if (R == -1) {
                    if (attrList3.length > 1) {
                        R = attrList3.substring(1).toInt()
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var state: ConstraintEntry? = null
                    var event = parser.eventType
                    // The event codes follow XmlPullParser: 0 start document, 1 end document, 2
                    // start tag and 3 end tag. The loop stops at the end of the document or at the
                    // closing constraintset tag.
                    loop@ while (event != 1) {
                        when (event) {
                            0 -> {
                                parser.name
                            }
                            2 -> {
                                val tagName = parser.name
                                when (tagName) {
                                    "Layout" -> {
                                        // A child tag such as Layout, Motion, PropertySet,
                                        // Transform, CustomMethod or CustomAttribute needs an open
                                        // Constraint, Guideline, Barrier or ConstraintOverride,
                                        // and otherwise throws with the parser's line number.
                                        if (state == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        state.layout.fillFrom(context, Xml.asAttributeSet(parser))
                                    }
                                    "Motion" -> {
                                        if (state == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        state.motion.fillFrom(context, Xml.asAttributeSet(parser))
                                    }
                                    "ConstraintOverride" -> {
                                        // An override is read with true as the last argument, and
                                        // the other opening tags pass false.
                                        state = ConstraintStore.readConstraint(context, Xml.asAttributeSet(parser), true)
                                    }
                                    "PropertySet" -> {
                                        if (state == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        state.propertySet.fillFrom(context, Xml.asAttributeSet(parser))
                                    }
                                    "Transform" -> {
                                        if (state == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        state.transform.fillFrom(context, Xml.asAttributeSet(parser))
                                    }
                                    "Guideline" -> {
                                        state = ConstraintStore.readConstraint(context, Xml.asAttributeSet(parser), false)
                                        state.layout.isGuideline = true
                                    }
                                    "CustomMethod" -> {
                                        if (state == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        CustomAttributes.parse(context, parser, state.customAttributes)
                                    }
                                    "Barrier" -> {
                                        state = ConstraintStore.readConstraint(context, Xml.asAttributeSet(parser), false)
                                        state.layout.helperType = 1
                                    }
                                    "CustomAttribute" -> {
                                        if (state == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        CustomAttributes.parse(context, parser, state.customAttributes)
                                    }
                                    "Constraint" -> {
                                        state = ConstraintStore.readConstraint(context, Xml.asAttributeSet(parser), false)
                                    }
                                    else -> {}
                                }
                            }
                            3 -> {
                                // The end tag's name is lowercased with Locale.ROOT, so the match
                                // does not depend on the device's locale. Closing a guideline,
                                // constraint or constraintoverride stores the open entry by its
                                // view id and clears it for the next one.
                                val tagName = parser.name.lowercase(Locale.ROOT)
                                when (tagName) {
                                    "guideline", "constraint", "constraintoverride" -> {
                                        constraintStorage.constraintMap.put(state!!.viewId, state)
                                        state = null
                                    }
                                    "constraintset" -> {
                                        break@loop
                                    }
                                    else -> {}
                                }
                            }
                        }
                        event = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                } catch (e: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                }
                // The store is registered under the resolved id even when parsing stopped early on
                // an error, so the entries read before the error are kept. secondary must hold a
                // SparseArray here.
                @Suppress("UNCHECKED_CAST")
                (this.secondary as SparseArray<ConstraintStore>).put(R, constraintStorage)
                return
            }
        }
    }

    /**
     * Kind 3 prints the target's simple class name followed by the collected entries in braces,
     * separated by commas; for example, Foo{a=1, b=2}. Every other kind uses the default toString.
     */
    override fun toString(): String {
        return when (kind) {
            3 -> {
                val res = StringBuilder(100)
                @Suppress("UNCHECKED_CAST")
                val entries = primary as ArrayList<String>
                val len = entries.size
                res.append(secondary!!.javaClass.simpleName).append('{')
                for (idx in 0 until len) {
                    res.append(entries[idx])
                    if (idx < len - 1) {
                        res.append(", ")
                    }
                }
                res.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * The flag 128 is PackageManager.GET_META_DATA, which makes the service info include its
     * meta-data bundle. A missing package manager, missing service info or NameNotFoundException
     * leads to an empty map.
     */
    private fun discoverClasses(): Map<String, String> {
        val context = primary as Context
        val metadata: Bundle? = try {
            val packageManager = context.packageManager
            if (packageManager == null) {
                Log.w("BackendRegistry", "Context has no PackageManager.")
                null
            } else {
                val info = packageManager
                    .getServiceInfo(ComponentName(context, TransportBackendDiscovery::class.java), 128)
                if (info == null) {
                    Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                    null
                } else {
                    info.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("BackendRegistry", "Application info not found.")
            null
        }
        if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
            return emptyMap()
        }
        val result = HashMap<String, String>()
        for (key in metadata.keySet()) {
            @Suppress("DEPRECATION")
            val value = metadata.get(key)
            // Only String values whose key starts with backend: are used. The eight-character
            // prefix is dropped to get the class name, and each trimmed, non-empty comma-separated
            // name maps to it. For example, backend:pkg.Impl with value "a, b" gives a→pkg.Impl
            // and b→pkg.Impl. If two keys list the same name, whichever HashMap iteration reaches
            // last wins.
            if (value is String && key.startsWith("backend:")) {
                val parts = value.split(",")
                for (part in parts) {
                    val trimmedPart = part.trim()
                    if (!trimmedPart.isEmpty()) {
                        result[trimmedPart] = key.substring(8)
                    }
                }
            }
        }
        return result
    }

    companion object {
        /**
         * channel.lock() blocks until the file lock on generatefid.lock in the app's files
         * directory is granted. The returned kind-18 holder owns both the channel and the lock
         * until releaseLock. On an IOException, Error or OverlappingFileLockException, the method
         * logs, releases whatever was obtained, swallows close errors and returns null.
         */
        fun acquireCrossProcessLock(context: Context): ResponseHolder? {
            var channel: FileChannel? = null
            var fileLock: FileLock? = null
            var error: Throwable? = null
            try {
                val filesDirectory = context.filesDir
                val lockFile = File(filesDirectory, "generatefid.lock")
                channel = RandomAccessFile(lockFile, "").channel
                fileLock = channel.lock()
                return ResponseHolder(18, channel, fileLock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            if (fileLock != null) {
                try {
                    fileLock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }

        /**
         * The list gets the code's pattern. The one-element arrays act as running totals across
         * calls: after the first call (i 0), the weight is increased before multiplying. Starting
         * from weight 1, code 104 at i 0 adds 104, and then code 33 at i 1 adds 33 × 2 = 66.
         */
        fun appendCodeWord(person: ArrayList<Any?>, code: Int, checksum: IntArray, weight: IntArray, i: Int) {
            person.add(Code128Table.PATTERNS[code])
            if (i != 0) { weight[0]++ }
            checksum[0] += code * weight[0]
        }

        fun canEncodeLatch(content: CharSequence, latch: Int, p: Int): Boolean {
            val ch = content[p]
            return when (Ordinals.ordinalOf(latch)) {
                0 -> (ch == '\u00f1') || (ch == '\u00f2') || (ch == '\u00f3') || (ch == '\u00f4') || ("".indexOf(ch) >= 0)
                1 -> (ch == '\u00f1') || (ch == '\u00f2') || (ch == '\u00f3') || (ch == '\u00f4') || ("".indexOf(ch) >= 0)
                2 -> {
                    if (ch == '\u00f1') {
                        true
                    } else if (p + 1 < content.length) {
                        if (ch in '0'..'9') {
                            val next: Char = content[p + 1]
                            next in '0'..'9'
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
                else -> false
            }
        }
    }

}
