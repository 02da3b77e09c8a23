/*
 * Routes many unrelated callbacks through one class: the constructor's kind number picks a
 * behaviour, and target holds the object that behaviour works on, cast to the type the behaviour
 * expects. One path reads a binary weight file into tensors, renames them, builds a WeightModel,
 * and then downloads or reads a rule file for each queued task. Other paths attach future
 * completers to camera capture steps, maintain an event database inside transactions, commit IME
 * content to a view, and assemble auth and App Check tokens. Because each override casts target on
 * every call, a kind paired with the wrong target fails with ClassCastException at call time, not
 * at construction.
 */
package compat.adapters

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.widget.a0_2
import androidx.datastore.preferences.protobuf.p1_2
import androidx.fragment.app.e_2
import appcheck.TokenManager
import appcheck.TokenResult
import appcheckapi.AppCheckTokenSource
import authprovider.AuthTokenProvider
import builders.FieldHolder
import callback.ResultCallback
import callbacks.RuleFileCallback
import callcontext.AppCheckTokenContinuation
import callcontext.CallSettings
import callcontext.FunctionsClient
import camera.AePreCaptureTask
import camera.CaptureControl
import camera.CapturePipeline
import camera.CompleterCallback
import camera.MeteringControl
import camera.MultiLambda
import camera.PostCaptureTask
import camera.RequestListener
import camera.ResultWaiter
import camera.ZslControl
import capture.ImageAvailableListener
import capture.ImageSource
import capture.StillCaptureSubmitter
import capture.StreamSession
import capture.TagBundle
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import common.LogHelper
import common.PendingResult
import components.ComponentContainer
import components.InstanceFactory
import concurrency.ExecutorSource
import contentinfo.InputContentInfoImpl
import download.FileCallback
import download.FileDownloadTask
import eventstore.EventDatabase
import fetch.DataFetcher
import functions.FutureMapper
import futures.FutureCompleter
import futures.FutureResolver
import futureutils.AsyncTransform
import futureutils.FutureConstants
import guard.GuardedBlock
import holders.ServiceHolder
import inputcontent.InputContentInfoWrapper
import lambdas.CapturingLambda
import metrics.DropReason
import metrics.MetricsReport
import model.ModelFiles
import model.ModelTask
import model.Tensor
import model.WeightModel
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt
import org.json.JSONArray
import org.json.JSONObject
import runnables.StreamUpdateCallback
import runnables.TaskRunnable
import scheduling.EventContext
import scheduling.EventSender
import app.crash.CrashShield
import timeouts.TimeoutResolver
import transport.EncodedEvent
import transport.Priority
import viewcompat.CompatContentInfoBuilder
import viewcompat.ContentInfoBuilder
import viewcompat.PlatformContentInfoBuilder
import viewcompat.ViewContentCompat
import workers.UploadScheduler
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

public class MultiTaskAdapter (kind: Int,
                               targetAdaptee: Any?,
                               target: Any?) : FutureResolver, FileCallback, EventListener.Factory,
    Continuation<Any?, Any?>, AsyncTransform, GuardedBlock, ImageAvailableListener, InstanceFactory {

    // selects which of the behaviours below applies to target
    @JvmField
    val kind :Int = kind
    // the second constructor argument is accepted but not kept
    @JvmField
    val target :Any? = target

    /**
     * Takes the same arguments in the opposite order, with target first. The unused middle
     * argument is passed as null.
     */
    constructor(target: Any?, kind: Int) : this(kind, null, target)

    /**
     * Fixes kind at 24, which matches no explicit branch, so then() uses its FunctionsClient
     * branch. The settings argument is dropped.
     */
    constructor(client: FunctionsClient?, settings: CallSettings?) : this(24, null, client)

    /**
     * Works in stages: parse the file into tensors, rename them, build a WeightModel, then handle
     * each task. A null at any stage means no task is touched.
     */
    override fun readModelFile(path: File) {
        val ruleList = target as ArrayList<ModelTask>

        // tensors by name, or null when the file can't be read in full
        val map = if (CrashShield.isCrashing(ModelFiles::class.java)) null else try {
            val fis = FileInputStream(path)
            // The buffer is sized from available() on the freshly opened stream, and readFully
            // then fills exactly that many bytes.
            val bytes = fis.available()
            val dis = DataInputStream(fis)
            val buf = ByteArray(bytes)
            dis.readFully(buf)
            dis.close()
            var off = 0
            // The layout is a 4-byte little-endian header length, a JSON header of that length
            // mapping tensor names to dimension arrays, and then raw little-endian float32 data.
            // For example, a header length of 20 puts the JSON at bytes 4–23 and the first
            // tensor's data at byte 24.
            if (bytes >= 4) {
                val bb = ByteBuffer.wrap(buf, off, 4)
                bb.order(ByteOrder.LITTLE_ENDIAN)
                val info_len:Int = bb.getInt()              // The first 4 bytes represent the length of model_info_text
                off += 4;
                if(bytes>= 4+info_len) {                 // File has at least a model_info_text
                    val model_info = JSONObject(String(buf, off, info_len))
                    off += info_len // skip past model_info_text
                    val names: JSONArray = model_info.names()!!
                    val keys: Array<String> = Array<String>(names.length(), { index -> names.getString(index) })
                    // The data blocks follow sorted name order, so for keys "w" and "b" the first
                    // block belongs to "b".
                    if (keys.size>1) keys.sort()
                    var bytesRead = 0
                    var complete = true
                    val map = HashMap<String, Tensor>()              //tensorMap
                    for (key in keys) {                           //read all tensor data
                        if (key!=null) {
                            val dims: JSONArray = model_info.getJSONArray(key)   //dimensions of the tensor
                            val dim = dims.length()
                            val dd = IntArray(dim)                  //dimensions as IntArray
                            // Element count is the product of the dimensions. For dims [2, 3] that
                            // gives 6 floats, so bytesRead is 24.
                            var nElements = 1
                            (0 until dim).forEach {
                                dd[it] = dims.getInt(it)
                                nElements *= dd[it]
                            }
                            bytesRead = nElements * 4
                            if (off + bytesRead > bytes) {          // the data of this tensor is cut short
                                complete = false
                                // One short tensor sets complete to false, which discards the
                                // whole map rather than keeping the tensors already read.
                                break
                            }
                            val bb = ByteBuffer.wrap(buf, off, bytesRead)
                            bb.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = Tensor(dd)                 // new tensor from dimensions
                            // The float view starts at off because the wrap began there, and it
                            // copies nElements values into the tensor's own array.
                            bb.asFloatBuffer().get(tensor.data, 0, nElements)
                            map[key] = tensor
                            off += bytesRead
                        }
                    }
                    if (complete) map else null
                } else null
            } else null
        } catch (e: Exception) {
            null
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, ModelFiles::class.java)
            null
        }
        // rename the tensors to the names the model expects
        val renamed = if (map != null) {
            // A missing mapping, because CrashShield flags WeightModel or reading the mapping
            // throws, sets missing and yields no renamed map.
            val nameMapping: Map<String, String>? = if (!CrashShield.isCrashing(WeightModel::class.java)) {
                try {
                    WeightModel.nameMapping
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, WeightModel::class.java)
                    null
                }
            } else null
            val renamedMap = HashMap<String, Tensor>()
            var missing = nameMapping == null
            // Names absent from the mapping keep their own name, while a name mapped to null
            // aborts the whole rename. For example, with the mapping {"w1" → "fc.weight"}, "w1" is
            // stored as "fc.weight" and "bias" stays "bias".
            if (!missing) for ((name, tensor) in map) {
                var key = name
                if (nameMapping!!.containsKey(name)) {
                    val mapped = nameMapping[name]
                    if (mapped == null) {
                        missing = true
                        break
                    }
                    key = mapped
                }
                renamedMap[key] = tensor
            }
            if (missing) null else renamedMap
        } else null
        // If the WeightModel constructor throws an Exception, model is null and no task is
        // processed.
        val model = if (renamed != null) {
            try {
                WeightModel(renamed)
            } catch (e: Exception) {
                null
            }
        } else null
        if (model!=null) {
            ruleList.forEach { task ->
                val name: String = "${task.modelName}_${task.seed}_rule"
                val url :String?= task.weightUrl
                val callback = RuleFileCallback(3, task, model)
                val target = File(ModelFiles.getModelDir(), name)
                // Downloads only when a URL exists and the file is absent. Otherwise the callback
                // reads the local file directly.
                if (url!=null && !target.exists()) FileDownloadTask(url, target, callback).execute()
                else callback.readModelFile(target)
            }
        }
    }

    /**
     * Kind 8 simply forwards to the FutureMapper. Any other kind treats input as a Boolean flag
     * for a CapturePipeline.
     */
    override fun apply(input: Any?): PendingResult? {
        when (kind) {
            8 -> return (target as FutureMapper).invoke(input) as PendingResult?
            else -> {
                val pipeline = target as CapturePipeline
                val flag = input as Boolean?
                val result: PendingResult?
                if (flag == true) {
                    val timeoutNanos = pipeline.timeoutNanos
                    val scheduler = pipeline.scheduler
                    val control = pipeline.control
                    // A ResultWaiter is registered on the control. The removal runnable is
                    // attached to the waiter's future so that the listener is removed, on the
                    // control's executor, once that future finishes.
                    val checker = MultiLambda(0)
                    // The pipeline stores its timeout in nanoseconds, so 1_000_000_000 becomes
                    // 1000 ms for the TimeoutResolver.
                    val toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
                    val waiter = ResultWaiter(checker)
                    control.addResultListener(waiter)
                    val removeListener = TaskRunnable(12, control, waiter)
                    val executor = control.executor
                    val future = waiter.future
                    future.delegate.addListener(removeListener, executor)
                    result = p1_2.n(TimeoutResolver(future, scheduler, toMillis, 3))
                } else {
                    // Both false and null skip waiting and return an already completed future.
                    result = FutureConstants.COMPLETED
                }
                return result
            }
        }
    }

    /**
     * Wraps the raw bytes as an event at default priority and sends it with a ResultCallback(8).
     */
    fun sendBytes(bs: ByteArray) {
        (target as EventSender).send(EncodedEvent(bs, Priority.DEFAULT, null), ResultCallback(8))
    }

    fun onCommitContent(info: InputContentInfoWrapper, flags: Int, opts: Bundle?): Boolean {
        val view = target as a0_2
        var bundle = opts
        val sdk = Build.VERSION.SDK_INT
        // Bit 1 of flags asks for a read permission, which is requested only on API 25 and later.
        // If that request throws, the content is refused by returning false.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (info.impl as InputContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (info.impl as InputContentInfoImpl).getInputContentInfo() as Parcelable
            // The options are copied into a new Bundle so the caller's bundle is not changed when
            // the content info is added.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = info.impl as InputContentInfoImpl
        val data = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder: ContentInfoBuilder
        // API 31 and later use the platform builder. Older versions fill the compat builder's
        // fields directly, with source 2 in both cases.
        if (sdk >= 31) {
            builder = PlatformContentInfoBuilder(data, 2)
        } else {
            val compat = CompatContentInfoBuilder()
            builder = compat
            compat.clip = data
            compat.source = 2
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(bundle)
        // Returns true only when performReceiveContent returns null.
        return ViewContentCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Hands out the same target object on every call, so all consumers share one instance.
     */
    override fun create(container: ComponentContainer): Any? = target

    /**
     * Queues the newest image into the ZSL ring buffer and skips null. An IllegalStateException
     * from the reader is only logged, so no exception reaches the caller.
     */
    override fun onImageAvailable(reader: ImageSource) {
        val control = target as ZslControl
        try {
            val image = reader.acquireLatestImage()
            if (image != null) {
                control.imageRingBuffer.enqueue(image)
            }
        } catch (e: IllegalStateException) {
            LogHelper.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun execute(): Any? {
        when (kind) {
            // Reads every dropped-event row inside a transaction. CapturingLambda collects the
            // rows into map and builder, and the result is cast to a MetricsReport.
            10 -> {
                val store = target as EventDatabase
                val builder = FieldHolder(16, false)
                builder.first = null
                builder.second = ArrayList<Any?>()
                builder.third = null
                builder.label = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDb()
                database.beginTransaction()
                val report = try {
                    val result = EventDatabase.readCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()), CapturingLambda(store, map, builder, 13)) as MetricsReport
                    database.setTransactionSuccessful()
                    result
                } finally {
                    // endTransaction runs in finally, so an exception before
                    // setTransactionSuccessful rolls back the transaction.
                    database.endTransaction()
                }
                return report
            }
            11 -> {
                val store = target as EventDatabase
                // For example, with now = 1_000_000 and retention = 600_000 the cutoff is 400_000.
                // Events older than that are counted per transport and recorded as MESSAGE_TOO_OLD
                // before the same rows are deleted. The return value is the number of deleted
                // rows.
                val cutoff = store.clock.getTime() - store.config.retentionMillis
                val database = store.getDb()
                database.beginTransaction()
                val delete = try {
                    val ss = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        ss)
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val name = cursor.getString(1)
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, name)
                        }
                    } finally {
                        cursor.close()
                    }
                    val deleted = database.delete("events", "timestamp_ms < ?", ss)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
                return delete
            }
            // Clears the drop counters and stamps the last metrics upload time in one transaction,
            // so either both changes land or neither does.
            12 -> {
                val store = (target as ServiceHolder).service as EventDatabase
                val database = store.getDb()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // holder.first must be the EventDatabase and holder.second the UploadScheduler.
                // Each loaded context is scheduled with the arguments 1 and false.
                val holder = target as FieldHolder
                for (context in (holder.first as EventDatabase).loadContexts(MultiLambda(15)) as Iterable<EventContext>) {
                    (holder.second as UploadScheduler).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Gives the completer to the step that will finish the future and returns a label string
     * identifying that future.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        when (kind) {
            0 -> {
                val future = target as PendingFuture
                future.completer = completer
                return "SettableFuture hashCode: " + future.hashCode()
            }
            1 -> {
                (target as OutputSurface).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
            9 -> {
                // The completer's hash is stored in the session's tag bundle under the
                // stream-update key. The AtomicBoolean is shared between the capture callback and
                // the cancellation listener.
                val session = target as StreamSession
                val hash: Int = completer.hashCode()
                (session.builder.tagBundle as TagBundle).tagMap.put("androidx.camera.video.VideoCapture.streamUpdate", hash)
                val ab = AtomicBoolean(false)
                val callback = StreamUpdateCallback(ab, completer, session)
                completer.addCancellationListener(e_2(ab, session, callback, 25), ExecutorSource.executor())
                session.builder.addCaptureCallback(callback)
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                    completer.hashCode())
            }
            14 -> {
                val control = target as CaptureControl
                // Kinds 14 and 21 and the default branch do their work on the owner's executor
                // through a TaskRunnable that carries the completer.
                control.executor.execute(TaskRunnable(5, control, completer))
                return "updateSessionConfigAsync"
            }
            16 -> {
                val task = target as AePreCaptureTask
                task.control.focusControl.triggerAePrecapture(completer)
                task.state.triggered = true
                return "AePreCapture"
            }
            17 -> {
                (target as PostCaptureTask).control.postCaptureHandler.onPostCapture()
                // Completes with null only after the post-capture handler returns.
                completer.set(null)
                return "invokePostCaptureFuture"
            }
            18 -> {
                (target as StillCaptureSubmitter).submit(CompleterCallback(0, completer))
                return "submitStillCapture"
            }
            20 -> {
                (target as ResultWaiter).completer = completer
                return "waitFor3AResult"
            }
            21 -> {
                val control = target as MeteringControl
                control.executor.execute(TaskRunnable(13, control, completer))
                return "triggerAePrecapture"
            }
            25 -> {
                val listener = target as RequestListener
                listener.completer = completer
                return "RequestCompleteListener[" + listener + "]"
            }
            else -> {
                val fetcher = target as DataFetcher
                fetcher.owner.executor.execute(TaskRunnable(26, fetcher, completer))
                return "fetchData"
            }
        }
    }

    /**
     * Kind 7 serves a cached App Check token. The default branch builds the headers' token tasks
     * for a FunctionsClient call.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            7 -> {
                val manager = target as TokenManager
                val token = manager.cachedToken
                if (token != null) {
                    // For example, a token received at 0 that expires in 3_600_000 ms, checked at
                    // 3_400_000, has 200_000 ms left. That is under the 300_000 threshold, so the
                    // error result is returned.
                    val expiresAt = token.receivedAtMillis + token.expiresInMillis
                    // reuse the cached token while it stays valid for more than five minutes
                    if (expiresAt - System.currentTimeMillis() > 300000L) {
                        return Tasks.forResult(TokenResult.fromToken(manager.cachedToken))
                    }
                }
                val e = FirebaseException("No AppCheckProvider installed.")
                // Without a fresh cached token, returns a result holding a fixed token string
                // together with the exception.
                return Tasks.forResult(TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", e))
            }
            else -> {
                val provider = (target as FunctionsClient).contextProvider
                val executor = provider.executor
                val auth = provider.authProvider.get() as AuthTokenProvider?
                val task1: Task<*> = if (auth == null) {
                    Tasks.forResult(null)
                } else {
                    (auth as FirebaseAuth).a(false).continueWith(executor, MultiLambda(29))
                }
                val appCheck = provider.appCheckProvider.get() as AppCheckTokenSource?
                val task2: Task<*> = if (appCheck == null) {
                    Tasks.forResult(null)
                } else {
                    (appCheck as TokenManager).getToken().onSuccessTask(executor, AppCheckTokenContinuation(provider))
                }
                // whenAll fails if either task fails, and onSuccessTask then skips the combining
                // lambda, so that failure reaches the caller.
                return Tasks.whenAll(task1, task2).onSuccessTask(executor, CapturingLambda(provider, task1, task2, 14))
            }
        }
    }

    /**
     * Passes the target EventListener and the call to _UtilJvmKt.b and returns its listener.
     */
    override fun create(call: Call): EventListener = _UtilJvmKt.b(target as EventListener, call)
}
