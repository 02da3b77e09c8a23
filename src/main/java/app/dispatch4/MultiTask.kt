/*
 * Dispatches many unrelated callbacks through one class: the integer key picks a branch, and each
 * branch casts delegate and arg to the types it needs. The branches cover camera capture futures,
 * GL renderer format selection, component creation with tracing, telemetry baggage, event-store
 * SQL work, and cleanup of pending requests. Instances hold no mutable state of their own; they
 * only forward to the objects they wrap. A caller must build each instance with the key and
 * argument types that the invoked interface method expects, or the casts throw ClassCastException.
 */
package app.dispatch4

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import androidx.datastore.preferences.protobuf.p1_2
import androidx.fragment.app.e_2
import callbacks.CompletionListener
import camera2.CaptureSessionHelper
import camera2.FocusControl
import camera2.ScreenFlashControl
import camera2.SyncSessionBase
import cameracore.CameraRuntime
import cameracore.FocusAction
import cameracore.OutputRequest
import cameracore.OutputSettings
import cameracore.SessionSurface
import cameracore.StreamInfo
import cameracore.StreamInfoListener
import cameraimpl.CaptureProcessor
import cameraimpl.CaptureRequestSpec
import cameraimpl.SurfaceHandle
import capture.CaptureCoordinator
import collections.PendingMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FunctionsRegistrar
import components.ComponentSpec
import components.DependencyContainer
import components.InstanceFactory
import components.QualifiedKey
import componentscope.ScopedContainer
import dualprocessing.DualRenderProcessor
import events.EventSink
import events.SinkEvent
import executors.CameraExecutors
import filecallback.FileCallback
import filework.FileOwner
import filework.SlaveTask
import futureadapter.Completer
import futureadapter.FutureResolver
import futureadapter.PendingFuture
import futures.AsyncTransform
import futures.ChainedFuture
import futures.FutureHelpers
import futures.ImmediateResult
import futures.ListenerCallback
import glutil.GlChecks
import glutil.OutputFormat
import health.DropReason
import holders.ValueBox
import listenable.CameraLog
import listenable.ResultFuture
import persistence.DatabaseFunction
import persistence.EventStore
import persistence.HealthStore
import persistence.MetadataEntry
import persistence.SqlEventStore
import persistence.StoredEvent
import priority.DeliveryPriority
import processing.IndexedCall
import processing.RenderProcessor
import processing.SnapshotResolver
import provider.ProviderState
import requests.RequestDeduplicator
import scope.ScopeCallback
import steps.CameraStep
import sync.GuardedSection
import tasks.IndexedRunnable
import telemetry.BaggageEntries
import telemetry.DsnInfo
import telemetry.TelemetryOptions
import telemetry.TraceScope
import telemetryids.TraceId
import timeouts.TimeoutResolver
import transport.DeliveryContext
import java.io.File
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback implementation; [key] selects the behaviour applied to [delegate] and [arg].
 */
class MultiTask(
    val key: Int,
    val delegate: Any?,
    val arg: Any?
) : InstanceFactory, FutureResolver, StreamInfoListener, FileCallback, AsyncTransform, GuardedSection,
    DatabaseFunction, ScopeCallback, EventSink, Continuation<Any?, Any?> {

    /**
     * Builds a key-1 instance for a RenderProcessor; attach reads it in its key-1 branch.
     */
    constructor(
        processor: RenderProcessor,
        settings: OutputSettings
    ) : this(1, processor, settings) {
        val map = Collections.EMPTY_MAP
    }

    /**
     * Builds a key-4 instance for a DualRenderProcessor; attach reads it in its key-4 branch.
     */
    constructor(
        processor: DualRenderProcessor,
        settings: OutputSettings
    ) : this(4, processor, settings) {
        val map = Collections.EMPTY_MAP
    }

    /**
     * The order is swapped: the request key goes into delegate and the deduplicator into arg,
     * which is how then() reads them back.
     */
    constructor(deduplicator: RequestDeduplicator, requestKey: String) : this(19, requestKey, deduplicator)

    /**
     * Sets the owner and the file before running the ready callback, so the callback sees both
     * fields. With no callback, the values are stored and nothing runs.
     */
    override fun onFile(file: File) {
        val slave = delegate as SlaveTask
        val owner = arg as FileOwner
        slave.owner = owner
        slave.file = file
        val onReady = slave.onReady ?: return
        onReady.run()
    }

    /**
     * Handles keys 6, 10 and 12 explicitly. Every other key falls through to the surface-result
     * check, which casts delegate to SyncSessionBase.
     */
    override fun apply(input: Any?): ResultFuture {
        when (key) {
            // Reads quality and rotation from the first capture config, so configs must be
            // non-empty. retrieveOption throws IllegalArgumentException for a missing option,
            // which leaves the defaults of 100 and 0 in place.
            6 -> {
                val processor = delegate as CaptureProcessor
                val configs = arg as ArrayList<*>
                val call = processor.handler as IndexedCall
                val options = (configs[0] as CaptureRequestSpec).options
                val qualityOption = CaptureRequestSpec.QUALITY_OPTION
                var quality: Any? = 100
                try {
                    quality = options.retrieveOption(qualityOption)
                } catch (e: IllegalArgumentException) {
                    // Option not set: keep the default.
                }
                // An option that is present but holds null fails here with a NullPointerException
                // instead of keeping the default.
                val qualityValue: Int = Objects.requireNonNull<Int>(quality as Int?)
                val rotationOptions = (configs[0] as CaptureRequestSpec).options
                val rotationOption = CaptureRequestSpec.ROTATION_OPTION
                var rotation: Any? = 0
                try {
                    rotation = rotationOptions.retrieveOption(rotationOption)
                } catch (e: IllegalArgumentException) {
                    // Option not set: keep the default.
                }
                val rotationValue: Int = Objects.requireNonNull<Int>(rotation as Int?)
                val pipeline = (call.target as CaptureCoordinator).pipeline
                val future: ResultFuture
                // A coordinator without a pipeline gives a failed future rather than an exception,
                // so callers always get a ResultFuture.
                if (pipeline != null) {
                    val renderProcessor = pipeline.primary as RenderProcessor
                    future = FutureHelpers.nonCancelling(
                        p1_2.n(SnapshotResolver(renderProcessor, qualityValue, rotationValue))
                    )
                } else {
                    val e = Exception("Failed to take picture: pipeline is not ready.")
                    future = ImmediateResult(e, 1)
                }
                return future
            }
            10 -> {
                // Releases the helper and the old surface before openSession is called, and
                // returns the future of the new session.
                val helper = delegate as CaptureSessionHelper
                val surface: SurfaceHandle = arg as SessionSurface
                helper.release()
                surface.release()
                return helper.openSession()
            }
            12 -> {
                val flashControl = delegate as ScreenFlashControl
                val pending = arg as PendingFuture
                // Three seconds becomes 3000 ms, which is passed with the pending future and the
                // flash control's scheduler to TimeoutResolver.
                val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
                val scheduler = flashControl.scheduler
                return p1_2.n(TimeoutResolver(pending, scheduler, timeoutMillis, 3))
            }
            else -> {
                val session = delegate as SyncSessionBase
                val surfaces = arg as ArrayList<*>
                // Input holds the resolved surfaces in the same order as the surfaces list. For
                // example, results [s0, null, s2] give indexOf(null) = 1, so surfaces[1] is
                // reported as closed; only the first null is reported.
                val results = input as List<*>
                CameraLog.debug("SyncCaptureSessionBase", "[$session] getSurface done with results: $results")
                val future: ImmediateResult
                if (results.isEmpty()) {
                    val e = IllegalArgumentException("Unable to open capture session without surfaces")
                    future = ImmediateResult(e, 1)
                } else if (results.contains(null)) {
                    val e = SurfaceClosedException(
                        "Surface closed",
                        surfaces[results.indexOf(null)] as SurfaceHandle
                    )
                    future = ImmediateResult(e, 1)
                } else {
                    future = FutureHelpers.immediate(results)
                }
                return future
            }
        }
    }

    /**
     * Sends each event to both sinks in order. If the first sink throws, the second never sees the
     * event.
     */
    override fun accept(event: SinkEvent) {
        val first = delegate as EventSink
        val second = arg as EventSink
        first.accept(event)
        second.accept(event)
    }

    /**
     * Picks YUV only when the request asks for it and the stream supports it; any other
     * combination gives the default format.
     */
    override fun onStreamInfo(info: StreamInfo) {
        val processor = delegate as RenderProcessor
        val request = arg as OutputRequest
        val format: OutputFormat
        if (request.outputSpec.requestsYuv() && info.supportsYuv) {
            format = OutputFormat.YUV
        } else {
            format = OutputFormat.DEFAULT
        }
        val renderer = processor.renderer
        // Hands the renderer's initialized flag and GL thread to GlChecks before the renderer's
        // state is changed.
        GlChecks.checkFlag(renderer.initialized as AtomicBoolean, true)
        GlChecks.checkThread(renderer.glThread as Thread)
        // Rebuilds the shader programs only when the format actually changes, so repeating the
        // same stream info costs nothing.
        if (renderer.outputFormat as OutputFormat != format) {
            renderer.outputFormat = format
            renderer.rebuildPrograms(renderer.shaderProvider)
        }
    }

    /**
     * Key 0 creates a component; any other key passes both qualified keys and the container, which
     * must be a ScopedContainer, to FunctionsRegistrar.
     */
    override fun create(container: DependencyContainer): Any? {
        when (key) {
            0 -> {
                val sectionName = delegate as String
                val component = arg as ComponentSpec
                try {
                    // The finally block ends the trace section even when the factory throws, which
                    // keeps begin and end calls paired.
                    Trace.beginSection(sectionName)
                    return component.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
            else -> return FunctionsRegistrar.a(
                delegate as QualifiedKey,
                arg as QualifiedKey,
                container as ScopedContainer
            )
        }
    }

    /**
     * Fills the baggage only while it is mutable, then clears the flag, so later calls leave the
     * entries unchanged.
     */
    override fun onScope(box: ValueBox) {
        val scope = delegate as TraceScope
        val options = arg as TelemetryOptions
        val baggage = box.extra as BaggageEntries
        if (baggage.mutable) {
            val traceBox = scope.traceBox()
            val replayId = scope.replayId()
            baggage.put("sentry-trace_id", (traceBox.primary as TraceId).toString())
            baggage.put("sentry-public_key", (options.dsnSource.resolve() as DsnInfo).publicKey)
            baggage.put("sentry-release", options.release)
            baggage.put("sentry-environment", options.environment)
            // The replay id is written only when it differs from TraceId.EMPTY, while transaction
            // and sampled are always written as null.
            if (TraceId.EMPTY != replayId) {
                baggage.put("sentry-replay_id", replayId.toString())
            }
            baggage.put("sentry-transaction", null)
            baggage.put("sentry-sampled", null)
            baggage.mutable = false
        }
    }

    /**
     * Key 8 deletes events by id; every other key records dropped-event counts.
     */
    override fun execute(): Any? {
        when (key) {
            8 -> {
                val uploader = delegate as EventUploader
                val ids = arg as Iterable<*>
                val store = (uploader.eventStore as EventStore) as SqlEventStore
                // An empty id collection skips the DELETE entirely, so no statement is compiled.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + SqlEventStore.toIdList(ids)
                    store.getDatabase().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = delegate as EventUploader
                // Each map entry maps a log source to an Int count, and the count is widened to
                // Long before it is recorded.
                for (entry in (arg as HashMap<*, *>).entries) {
                    val healthStore = uploader.healthStore as HealthStore
                    val count = (entry.value as Int).toLong()
                    val logSource = entry.key as String
                    (healthStore as SqlEventStore).recordDropped(count, DropReason.INVALID_PAYLOD, logSource)
                }
                return null
            }
        }
    }

    /**
     * Starts the work and returns a label string right away; the completer is handed on to that
     * work to be completed later.
     */
    override fun attach(completer: Completer): Any? {
        when (key) {
            1 -> {
                val processor = delegate as RenderProcessor
                val settings = arg as OutputSettings
                val map = Collections.EMPTY_MAP
                // Keys 1 and 4 differ only in the processor type; both submit the same kind of
                // task and return the same label.
                processor.submit(e_2(processor, settings, completer), IndexedRunnable(18))
                return "Init GlRenderer"
            }
            4 -> {
                val processor = delegate as DualRenderProcessor
                val settings = arg as OutputSettings
                val map = Collections.EMPTY_MAP
                processor.submit(e_2(processor, settings, completer), IndexedRunnable(18))
                return "Init GlRenderer"
            }
            7 -> {
                val providerState = delegate as ProviderState
                val runtime = arg as CameraRuntime
                // Builds the initialization chain while holding the provider's lock. It starts
                // from an empty immediate result, chains a CameraStep on the direct executor, and
                // attaches a listener that carries the completer and the runtime.
                synchronized(providerState.lock) {
                    val start = ChainedFuture.from(ImmediateResult.EMPTY)
                    val step = CameraStep(runtime, 8)
                    val chain = FutureHelpers.chainAsync(start, IndexedCall(step, 8), CameraExecutors.direct())
                    val listener = CompletionListener(3, completer, runtime)
                    val executor = CameraExecutors.direct()
                    chain.addListener(ListenerCallback(0, chain, listener), executor)
                }
                return "ProcessCameraProvider-initializeCameraX"
            }
            11 -> {
                val flashControl = delegate as ScreenFlashControl
                val flashRef = arg as AtomicReference<*>
                // The screen-flash work is posted to the main executor with the flash reference
                // and the completer.
                CameraExecutors.main().execute(e_2(flashControl, flashRef, completer, 28))
                return "OnScreenFlashStart"
            }
            else -> {
                // Any key not listed above is treated as a focus request and runs on the focus
                // control's executor.
                val focusControl = delegate as FocusControl
                val action = arg as FocusAction
                focusControl.executor.execute(e_2(focusControl, completer, action, 29))
                return "startFocusAndMetering"
            }
        }
    }

    /**
     * Removes the pending entry for the request key while holding the deduplicator's monitor. The
     * task is returned unchanged, so the continuation yields the original task.
     */
    override fun then(task: Task<Any?>): Any? {
        val deduplicator = arg as RequestDeduplicator
        val requestKey = delegate as String
        synchronized(deduplicator) {
            (deduplicator.pending as PendingMap).remove(requestKey)
            return task
        }
    }

    /**
     * Loads up to loadBatchSize events for the context's own priority, then tops up from the other
     * priorities in enum order. For example, with a batch size of 100 and 60 loaded first, the
     * next priority is asked for 40; once remaining reaches 0, the loop stops.
     */
    override fun applyTo(input: Any?): Any? {
        val store = delegate as SqlEventStore
        val context = arg as DeliveryContext
        val database = input as SQLiteDatabase
        val config = store.config
        val events = store.loadEvents(database, context, config.loadBatchSize)
        for (priority in DeliveryPriority.values()) {
            if (priority != context.priority) {
                val remaining = config.loadBatchSize - events.size
                if (remaining <= 0) {
                    break
                }
                events.addAll(store.loadEvents(database, context.withPriority(priority), remaining))
            }
        }
        val metadata = HashMap<Long, MutableSet<MetadataEntry>>()
        // Builds a comma-separated id list; ids 5, 7 and 9 give "event_id IN (5,7,9)".
        val selection = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            selection.append((events[i] as StoredEvent).id)
            if (i < events.size - 1) {
                selection.append(',')
            }
        }
        val where = selection.append(')')
        val cursor: Cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), where.toString(),
            null, null, null, null
        )
        try {
            // Groups metadata rows by event id into sets. The finally block closes the cursor even
            // if reading a row throws.
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var entries = metadata[eventId]
                if (entries == null) {
                    entries = HashSet()
                    metadata[eventId] = entries
                }
                entries.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // Attach the loaded metadata to each event that has any.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as StoredEvent
            val eventId = event.id
            // Events with no metadata rows stay in the list unchanged.
            if (!metadata.containsKey(eventId)) {
                continue
            }
            // Copies each event through its builder with the metadata added, then replaces it in
            // place through the list iterator, keeping the same id and context.
            val builder = event.event.toBuilder()
            for (entry in metadata.getValue(eventId)) {
                builder.a(entry.name, entry.value)
            }
            val eventContext = event.context
            val updated = builder.d()
            iterator.set(StoredEvent(eventId, eventContext, updated))
        }
        // Returns the same list that was loaded, now holding the updated events.
        return events
    }
}
