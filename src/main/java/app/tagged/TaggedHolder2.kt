/*
 * A multi-role holder in which the kind chosen by each constructor fixes what the untyped first
 * and second slots hold, and each method casts those slots to the types its role needs. The roles
 * include word-boundary search over text, HTTP error details from a response or throwable, handing
 * HTTP callbacks to an executor, a grouped linked map with put, get and removeLast, keyed lock
 * release, file locking, camera output callbacks, action mode forwarding, saver lambdas, observer
 * registration, crash report sending and a work tag query. A method only works on an instance
 * built with matching slot contents; otherwise its cast throws. A static helper walks a layout
 * tree and notifies position-aware nodes.
 */
package app.tagged

import actions.ActionCallback
import actions.ActionModeHandle
import adapters.CallbackAdapter
import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ProcessingException
import androidx.datastore.preferences.protobuf.p1_2
import androidx.fragment.app.e_2
import androidx.lifecycle.o0_2
import androidx.work.impl.WorkDatabase_Impl
import app.core.FlowSource
import app.listeners.LockPool
import app.support.Checks
import app.ui.content.MutableState
import app.ui.content.ResetFocusContinuation
import app.util3.ChoiceFieldSubmitter
import app.work.ActivationOwner
import app.work.PassengerListContent
import app.work.SubmitSavedCardDepositContinuation
import camera.PhoneFieldSubmitter
import camera.PurchaseContext
import camera.SendMoneyContinuation
import capture.ImageMetadata
import collections.IndexedSet
import collections.SizedMap
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import common.CameraLog
import common.FutureResult
import compat.ActionModeAnimListener
import compat.CountryCodePicker
import compat.SupportCallback
import crash.CrashController
import crash.CrashHandler
import db.QueryRunner
import executors.MainExecutors
import factories.SizedFactory
import futures.ResultCallback
import http.ResponseInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.nio.channels.FileChannel
import java.nio.channels.spi.AbstractInterruptibleChannel
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger
import json.TokenReader
import layout.DelegatingChainNode
import layout.LayoutElement
import layout.NodeHelpers
import layout.PositionAwareNode
import layout.RecordCardDepositRetryContinuation
import locks.KeyLock
import nodes.ChainNode
import okhttp3.ResponseBody
import pairs.ValuePair
import pooling.GroupEntry
import pooling.PoolKey
import processing.OutputProcessor
import processing.OutputSpec
import processing.ProcessedOutput
import providers.TaggedProvider
import refs.ProcessorRef
import rest.BodyConverter
import rest.ExecutorCallAdapter
import rest.HttpCall
import rest.HttpResponse
import rest.ResponseCallback
import saveable.SaverScope
import saveable.StateSaver
import settings.AppSettings
import source.FutureSource
import targets.TargetNames
import text.BoundaryFinder
import text.WordBoundaryIterator
import textutil.Strings
import util.Args
import vectors.NodeVector
import viewcompat.InsetsRequests
import viewcompat.ViewTagCache

class TaggedHolder2 : BoundaryFinder, SuccessContinuation<Any?, Void>, PhoneFieldSubmitter, ResponseInfo,
    ActionCallback,
    FutureSource, StateSaver,
    ResponseCallback,
    BodyConverter,
    ResultCallback {

    /**
     * Fixed at construction; hashCode, equals, toString and the kind-only constructor branch on
     * it, while the other methods ignore it and rely only on the slot contents.
     */
    val kind: Int
    /**
     * Untyped slots whose meaning depends on the constructor used; they stay mutable because lock
     * and getRootDirectory fill them lazily and post replaces state through them.
     */
    var first: Any?
    var second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * Takes its arguments in a different order from the primary constructor and reorders them into
     * kind, first, second.
     */
    constructor(second: Any?, flag: Boolean, first: Any?, kind: Int)
        : this(kind, first, second)

    /**
     * Kind 2 keeps the executor in first and a new IndexedSet in second.
     */
    constructor(executor: ThreadPoolExecutor) : this(2, executor, IndexedSet(0))
    /**
     * Fills both slots with fresh objects chosen by kind; any kind not listed falls to the last
     * branch, which builds a MutableState and a FlowSource over it.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            11 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }

            7 -> {
                first = Rect()
                second = Rect()
            }

            20 -> {
                first = CategoryMapper(SizedFactory(21))
                second = CategoryMapper(TaggedProvider(0.toByte(), 20))
            }

            // Kind 14 is the keyed lock table used by release: a map from key to KeyLock, plus a
            // pool that takes back locks once no holder is left.
            14 -> {
                first = HashMap<String, KeyLock>()
                second = LockPool(1)
            }

            12 -> {
                first = o0_2()
                second = HashMap<Any?, Any?>()
            }

            // Kind 13 is the grouped map used by put, get, removeLast and toString: first is the
            // sentinel head entry with a null key, and second indexes entries by key.
            13 -> {
                first = GroupEntry(null)
                second = HashMap<Any?, Any?>()
            }

            27 -> {
                first = NodeVector(arrayOfNulls<LayoutElement>(16))
            }

            // Kind 22 makes both slots refer to the same shared empty list.
            22 -> {
                first = Collections.EMPTY_LIST
                second = first
            }

            5 -> {
                first = SizedFactory(16)
                second = SizedMap(16)
            }

            else -> {
                // The state starts at the pair (Int.MIN_VALUE, null); post bumps the counter on
                // each call, so every posted pair differs from the previous one even when the data
                // repeats.
                val initialState = ResetFocusContinuation.create(Pair(Int.MIN_VALUE, null)) as MutableState<*>
                first = initialState
                second = FlowSource(initialState, 1)
            }
        }
    }

    /**
     * Kind 0 keeps the database in first, which getTags reads.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, LockedCounter(database, 6)) {
        StatementHolder(database, 19)
    }

    /**
     * Kind 24 stores the lock file path with ".lck" appended, so "/data/db" becomes
     * "/data/db.lck"; second stays null until lock opens a channel.
     */
    constructor(path: String) : this(24, path + ".lck", null)
    /**
     * The header check runs after the slots are assigned, so a null header still fails
     * construction with the given message.
     */
    constructor(header: ChoiceFieldSubmitter?, items: ArrayList<*>?) : this(17, header, items) {
        Checks.requireNotNull(header, "SentryEnvelopeHeader is required.")
    }

    /**
     * Kind 6 keeps the context in second and leaves first null until getRootDirectory creates the
     * directory.
     */
    constructor(context: Context) : this(6, null, context)
    /**
     * Kind 10 stores the executor in first and the crash handler in second for use by then.
     */
    constructor(handler: CrashHandler, executor: Executor, name: String) : this(10, executor, handler)
    /**
     * Kind 4 pairs the file with new metadata whose reversed flag is false; toString kind 4 prints
     * both.
     */
    constructor(file: File) : this(4, file, ImageMetadata().apply { reversed = false })


    /**
     * A cancellation is logged only at debug level, and only when the spec targets the value 2;
     * every other failure is logged as a warning with the targets described by name.
     */
    override fun onFailure(e: Throwable) {
        val targets = (first as OutputSpec).targets
        if (targets == 2 && e is CancellationException) {
            CameraLog.debug("DualSurfaceProcessorNode",
                "Downstream VideoCapture failed to provide Surface.")
            return
        }
        CameraLog.warn("DualSurfaceProcessorNode",
            "Downstream node failed to provide Surface. Target: " +
                    TargetNames.describe(targets), e)
    }

    /**
     * Under the map's monitor, any earlier registration of the same observer is deactivated and
     * replaced, and the main thread then receives both the old context, possibly null, and the new
     * one.
     */
    override fun addObserver(executor: Executor, observer: SendMoneyContinuation) {
        synchronized((second as HashMap<SendMoneyContinuation, PurchaseContext>)) {
            val oldEntry = (second as HashMap<SendMoneyContinuation, PurchaseContext>).get(observer)
            oldEntry?.active?.set(false)
            val context2 = PurchaseContext(executor, observer)
            (second as HashMap<SendMoneyContinuation, PurchaseContext>).put(observer, context2)
            MainExecutors.mainThread().execute(e_2(this, oldEntry, context2, 8))
        }
    }

    /**
     * Does not call the callback on the calling thread; it hands the response to the adapter's
     * callback executor together with the callback held in first.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val executor = (second as ExecutorCallAdapter).callbackExecutor
        val callback = first as ResponseCallback
        executor.execute(e_2(
            this,
            callback,
            response,
            13))
    }

    /**
     * Does nothing for an observer that is not registered; otherwise the removed context is
     * deactivated before its handling is posted to the main thread.
     */
    override fun removeObserver(observer: SendMoneyContinuation) {
        synchronized((second as HashMap<SendMoneyContinuation, PurchaseContext>)) {
            val clearContext =
                (second as HashMap<SendMoneyContinuation, PurchaseContext>).remove(observer)
            if (clearContext != null) {
                clearContext.active.set(false)
                MainExecutors.mainThread().execute(ActivationOwner(21, this, clearContext))
            }
        }
    }

    companion object {
        @JvmStatic
        fun dispatchToNodes(root: LayoutElement) {
            if (root.pendingCount > 0) {
                if (root.layoutDelegate.state == RecordCardDepositRetryContinuation.Idle && !root.needsRemeasure() &&
                    !root.needsRelayout() && !root.isDeactivated && root.isPlaced()
                ) {
                    val head = root.nodeChain.head
                    // childKindSet carries the kind bits of this node and the nodes after it, so a
                    // clear 0x100 bit on the head lets the whole chain be skipped.
                    if (head.childKindSet and 0x100 != 0) {
                        var node: ChainNode? = head
                        while (node != null) {
                            if (node.kindSet and 0x100 != 0) {
                                // Walk this node and its delegates, using a stack once more than one delegate matches.
                                var current: ChainNode? = node
                                var stack: NodeVector? = null
                                while (current != null) {
                                    if (current is PositionAwareNode) {
                                        // 256 is the same bit as the 0x100 mask used in the checks
                                        // around it.
                                        current.onPositioned(NodeHelpers.requireCoordinator(current, 256))
                                    } else if (current.kindSet and 0x100 != 0 && current is DelegatingChainNode) {
                                        var delegate: ChainNode? = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if (delegate.kindSet and 0x100 != 0) {
                                                count += 1
                                                // The first matching delegate is walked in place
                                                // without a stack; later matches push the current
                                                // node and the new delegate. With matches A and B, A
                                                // becomes current, then A and B are pushed, and the
                                                // pops visit B and then A.
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = NodeVector(arrayOfNulls<ChainNode>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // With exactly one match, current already points at that
                                        // delegate, so the loop skips the pop and visits it next.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = NodeHelpers.popOrNull(stack)
                                }
                            }
                            // Stops as soon as no later node in the chain carries the bit.
                            if (node.childKindSet and 0x100 == 0) break
                            node = node.child
                        }
                    }
                }

                root.positionDirty = false
                val children = root.children()
                val content = children.content
                val size = children.size
                for (i in 0 until size) {
                    dispatchToNodes(content[i] as LayoutElement)
                }
            }
        }
    }

    /**
     * Hands the output to the processor behind the reference in second; a ProcessingException is
     * logged rather than passed on to the caller.
     */
    override fun onSuccess(o: Any?) {
        (o as ProcessedOutput).let { surfaceOutput ->
            try {
                ((second as ProcessorRef).processor as OutputProcessor).onOutputSurface(surfaceOutput)
            } catch (e: ProcessingException) {
                CameraLog.error(
                    "DualSurfaceProcessorNode",
                    "Failed to send SurfaceOutput to SurfaceProcessor.",
                    e)
            }
        }
    }

    @Throws(IOException::class)
    fun lock() {
        val path = (first as String)
        if (second as FileChannel? == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                val channel = FileOutputStream(file).channel
                second = channel
                if (channel != null) {
                    channel.lock()
                }
            } catch (e1: Throwable) {
                (second as FileChannel? as AbstractInterruptibleChannel?)?.close()
                second = null
                throw IllegalStateException(
                    "Unable to lock file: '" + path + "'.", e1)

            }

        }

    }

    /**
     * True only when a throwable is stored and it is an IOException.
     */
    override fun isNetworkError(): Boolean {
        return (first as Throwable?)?.let { it is IOException } ?: false
    }

    /**
     * True only when there is no throwable and the stored response is not successful, meaning its
     * code lies outside 200 to 299; a 404 gives true.
     */
    override fun isHttpError(): Boolean {
        return first == null && (second as HttpResponse?)?.let { !it.rawResponse.isSuccessful } ?: false
    }

    /**
     * Returns -1 when no response is stored.
     */
    override fun getStatus(): Int {
        return (second as HttpResponse?)?.let { it.rawResponse.code() } ?: -1

    }

    /**
     * Returns an empty string when there is no response, request or URL.
     */
    override fun getUrl(): String {
        return (second as HttpResponse?)?.let {
            if (it.rawResponse.request() != null && it.rawResponse.request().url()
                != null
            ) {
                it.rawResponse.request().url().toString()
            } else ""
        } ?: ""
    }

    /**
     * A stored throwable's message takes priority. Otherwise the response message is used, or the
     * numeric code when the message has no text, such as "404". With neither, the result is an
     * empty string.
     */
    override fun getReason(): String? {
        val response = second as HttpResponse?
        val throwable = first as Throwable?
        if (throwable != null) {
            return throwable.message
        }
        val reason = StringBuilder()
        if (response != null) {
            if (Strings.hasText(response.rawResponse.message())) {
                reason.append(response.rawResponse.message())
            } else {
                reason.append(response.rawResponse.code())
            }
        }
        return reason.toString()
    }

    /**
     * Reads the whole error body as UTF-8, which consumes it, so a second read cannot return the
     * same text. A read failure gives an empty string, as does a missing response or body.
     */
    override fun getResponseBody(): String {
        val response = second as HttpResponse?
        if (response != null) {
            val body: ResponseBody? = response.errorBody
            if (body != null) {
                try {
                    return String(body.bytes(), Charsets.UTF_8)
                } catch (e: UnsupportedEncodingException) {
                    throw AssertionError("UTF-8 must be supported")
                } catch (e2: IOException) {
                    return ""
                }
            }
        }
        return ""
    }

    /**
     * Returns the error body's content type as text, or an empty string when the response, body or
     * type is missing.
     */
    override fun getResponseBodyType(): String {
        val response = second as HttpResponse?
        if (response != null) {
            val body: ResponseBody? = response.errorBody
            if (body != null) {
                return body.contentType()?.toString() ?: ""
            }
        }
        return ""
    }

    /**
     * The first call builds the directory under the context's cache folder, and later calls return
     * the same File.
     */
    fun getRootDirectory(): File {
        if (first as File? == null) {
            // Lazily initialize the directory.
            first = File((second as Context).cacheDir, "volley")
        }
        return first as File
    }

    /**
     * With null settings it logs a warning and returns a task already completed with null.
     * Otherwise the task completes once both report collection and sendAll, given the executor
     * from first, have finished.
     */
    override fun then(o: Any?): Task<Void> {
        val settings = o as AppSettings?
        val controller = (second as CrashHandler).controller
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null)
            return Tasks.forResult(null)
        }
        return Tasks.whenAll(CrashController.collectReports(controller),
            controller.reportSender.sendAll(null, first as Executor))
    }

    /**
     * Binds the id to the query's single placeholder and checks database access before running the
     * query. Values come from column 0, one per row, in cursor order. The cursor is closed and the
     * statement released in the finally block, even if reading rows throws.
     */
    fun getTags(workSpecId: String?): ArrayList<String?> {
        val query = SubmitSavedCardDepositContinuation.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        query.bindString(1, workSpecId)
        val database: PassengerListContent = first as WorkDatabase_Impl
        database.checkAccess()
        val cursor: Cursor = QueryRunner.query(database, query)
        val collection: ArrayList<String?>
        try {
            collection = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                collection.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
            query.release()
        }
        return collection
    }

    /**
     * Parses strictly, with leniency off, reads one value through the adapter in second, and fails
     * if any tokens remain after it. The body is closed whether parsing succeeds or throws.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        val reader: Reader = body.charStream()
        val jsonReader = TokenReader(reader)
        jsonReader.lenient = false
        val result: Any?
        try {
            result = (second as TypeAdapter<*>).a(jsonReader)
            // 10 marks the end of the document.
            if (jsonReader.peekToken() != 10) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            body.close()
        }
        return result
    }

    /**
     * Delegates to the one-argument function in second; save uses the two-argument function in
     * first.
     */
    override fun restore(value: Any?): Any? {
        return (second as (Any?) -> Any?).invoke(value)
    }

    /**
     * Like onResponse, this hands the throwable to the adapter's callback executor rather than
     * calling the callback directly.
     */
    override fun onFailure(call: HttpCall, e: Throwable) {
        val executor = (second as ExecutorCallAdapter).callbackExecutor
        val callback = first as ResponseCallback
        executor.execute(e_2(
            this,
            callback,
            e,
            14))
    }

    /**
     * Advances through the iterator's boundaries until the character at the boundary is not
     * whitespace. For example, if the boundary is 1 and text[1] is a space, it asks again from 1.
     * Returns -1 when the iterator is exhausted or reaches the text length.
     */
    override fun nextStartBoundary(offset: Int): Int {
        val text = first as CharSequence
        var i = offset
        do {
            i = (second as WordBoundaryIterator).nextBoundary(i)
            if (i == -1 || i == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[i]))
        return i
    }

    /**
     * Tests the character just before each boundary, so a word end is where a non-space character
     * ends. A boundary at 0 has no character before it and yields -1.
     */
    override fun previousEndBoundary(offset: Int): Int {
        var i = offset
        do {
            i = (second as WordBoundaryIterator).previousBoundary(i)
            if (i == -1 || i == 0) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[i - 1]))
        return i
    }

    /**
     * Moves back until the character at the boundary is not whitespace; unlike
     * previousEndBoundary, a boundary at 0 is accepted.
     */
    override fun previousStartBoundary(offset: Int): Int {
        var i = offset
        do {
            i = (second as WordBoundaryIterator).previousBoundary(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[i]))
        return i
    }

    /**
     * Tests the character before each boundary, so a boundary equal to the text length is accepted
     * as the end of the last word.
     */
    override fun nextEndBoundary(offset: Int): Int {
        var i = offset
        do {
            i = (second as WordBoundaryIterator).nextBoundary(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[i - 1]))
        return i
    }

    /**
     * Kind 28 XORs the two strings' hash codes, counting null as 0, so ("a", "b") and ("b", "a")
     * hash the same.
     */
    override fun hashCode(): Int {
        return when (kind) {
            28 -> ((first as String?)?.hashCode() ?: 0) xor ((second as String?)?.hashCode() ?: 0)

            else -> super.hashCode()
        }
    }

    /**
     * Kind 28 is equal only to a ValuePair whose two fields match its strings, where two nulls
     * count as a match. Every other kind falls back to identity.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            28 -> {
                if (other is ValuePair) {
                    val otherFirst = other.first
                    val ownFirst = first as String?
                    if (otherFirst === ownFirst || otherFirst != null && otherFirst == ownFirst) {
                        val otherSecond = other.second
                        val ownSecond = second as String?
                        if (otherSecond === ownSecond || otherSecond != null && otherSecond == ownSecond) {
                            return true
                        }
                    }
                }
                return false
            }

            else -> return super.equals(other)
        }
    }

    /**
     * Kind 13 walks the ring from the entry after head back to head, writing key and value count
     * for each entry, then trims the last ", ". One key K holding two values prints
     * "GroupedLinkedMap( {K:2} )".
     */
    override fun toString(): String {
        when (kind) {
            13 -> {
                val stringBuilder = StringBuilder("GroupedLinkedMap( ")
                val head = first as GroupEntry
                var hasAtLeastOneElement = false
                var current = head.next
                while (current != head) {
                    stringBuilder.append('{')
                    stringBuilder.append(current.key)
                    stringBuilder.append(':')
                    val values = current.values
                    stringBuilder.append(if (values != null) values.size else 0)
                    stringBuilder.append("}, ")
                    current = current.next
                    hasAtLeastOneElement = true
                }
                if (hasAtLeastOneElement) {
                    stringBuilder.delete(stringBuilder.length - 2,
                        stringBuilder.length)

                }
                return stringBuilder.append(" )").toString()
            }

            // Null strings print as "null", giving for example "Pair{a null}".
            28 -> return "Pair{" + (first as String?) + " " + (second as String?) + "}"

            4 -> return "OutputFileOptions{mFile=" + (first as File?) +
                    ", mContentResolver=null, mSaveCollection=null, mContentValues=null, mOutputStream=null, mMetadata=" +
                    (second as ImageMetadata?) + "}"

            else -> return super.toString()
        }
    }

    /**
     * A new key gets an entry linked at the tail, the end that removeLast reads first. For a key
     * already present, the passed key gets offer() because the stored entry keeps its own key. The
     * value is appended to the entry's list.
     */
    fun put(key: PoolKey, value: Any?) {
        val map = second as HashMap<PoolKey, GroupEntry>
        var entry = map.get(key)
        if (entry == null) {
            entry = GroupEntry(key)
            entry.prev = entry
            // Append the new entry at the tail, just before the head.
            val head = first as GroupEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            map.put(key, entry)
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    /**
     * An absent key gets an empty entry. In either case the entry moves to the front, and the most
     * recently added value is popped from its list, or null is returned if the list is empty. An
     * entry stays linked and mapped after it runs empty; only removeLast drops it.
     */
    fun get(key: PoolKey): Any? {
        val map = second as HashMap<PoolKey, GroupEntry>
        var entry = map.get(key)
        if (entry == null) {
            entry = GroupEntry(key)
            map.put(key, entry)
        } else {
            key.offer()
        }
        // Unlink the entry and move it to the front, right after the head.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        entry.prev = first as GroupEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        var size = if (values != null) values.size else 0
        if (size > 0) {
            size--
            return entry.values.removeAt(size)
        }
        return null
    }

    /**
     * Scans from the tail toward the head and returns the newest value of the first entry that has
     * one. Empty entries met on the way are unlinked and removed from the map, and their keys get
     * offer(). Returns null once only the head remains.
     */
    fun removeLast(): Any? {
        val head = first as GroupEntry
        var last = head.prev
        while (true) {
            val isHead = last == head
            val key = last.key
            var removed: Any? = null
            if (isHead) {
                return null
            }
            val values = last.values
            var size = if (values != null) values.size else 0
            if (size > 0) {
                size--
                removed = last.values.removeAt(size)
            }
            if (removed != null) {
                return removed
            }
            // The entry is empty: unlink it and drop its key.
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            (second as HashMap<*, *>).remove(key)
            (key as PoolKey).offer()
            last = last.prev
        }
    }

    /**
     * The count is changed and checked under this instance's monitor, and releasing a key with no
     * holders throws. At zero holders the lock is removed, checked with equals against the one
     * found, and recycled. The unlock itself happens after the monitor is left.
     */
    fun release(safeKey: String) {
        val writeLock = synchronized(this) {
            val found = (first as HashMap<String, KeyLock>).get(safeKey)
            Args.checkNotNull(found, "Argument must not be null")
            val interestedThreads = found!!.holders
            if (interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " +
                            safeKey + ", interestedThreads: " + found.holders)
            }
            found.holders = interestedThreads - 1
            if (found.holders == 0) {
                val removed = (first as HashMap<String, KeyLock>).remove(safeKey)
                if (removed!! != found) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + found +
                                ", but actually removed: " + removed +
                                ", safeKey: " + safeKey)
                }
                (second as LockPool).recycle(removed)
            }
            found
        }
        writeLock.lock.unlock()
    }

    /**
     * Returns null for any other event so the caller can handle it, true when the listener ran,
     * and false when there is no listener.
     */
    fun handleBackKey(event: KeyEvent?): Boolean? {
        // Back key released: forward it to the click listener, if any.
        if (event != null && event.keyCode == 4 && event.action == 1) {
            val listener = second as View.OnClickListener?
            if (listener != null) {
                listener.onClick(first as ViewGroup)
                return true
            }
            return false
        }
        return null
    }

    /**
     * The callback in first decides whether the mode is created.
     */
    override fun onCreateActionMode(mode: ActionModeHandle, menu: Menu): Boolean {
        return (first as ActionCallback).onCreateActionMode(mode, menu)
    }

    /**
     * After forwarding to first, tears down on the picker: removes any pending popup show, cancels
     * the previous fade, and fades the mode view to alpha 0, keeping the animator so a later call
     * can cancel it. It then notifies the support callback, clears actionMode, requests insets on
     * subDecor and runs the finish hook.
     */
    override fun onDestroyActionMode(mode: ActionModeHandle) {
        (first as ActionCallback).onDestroyActionMode(mode)
        (second as CountryCodePicker).let { delegate ->
            if (delegate.actionModePopup != null) {
                delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
            }
            if (delegate.actionModeView != null) {
                delegate.fadeAnimator?.cancel()
                val animator = ViewTagCache.animate(delegate.actionModeView)
                animator.alpha(0.0f)
                delegate.fadeAnimator = animator
                animator.setListener(ActionModeAnimListener(this, 2))
            }
            (delegate.appCompatCallback as SupportCallback).onSupportActionModeFinished(delegate.actionMode)
            delegate.actionMode = null
            (delegate.subDecor).let {
                val animators = ViewTagCache.animatorMap
                InsetsRequests.requestApplyInsets(it)
            }
            delegate.afterActionModeFinished()
        }
    }

    override fun onActionItemClicked(mode: ActionModeHandle, item: MenuItem): Boolean {
        return (first as ActionCallback).onActionItemClicked(mode, item)
    }

    /**
     * Wraps this holder in a CallbackAdapter with tag 17 and passes it to p1_2.n to build the
     * result.
     */
    override fun fetchData(): FutureResult<Any?> =
        p1_2.n(CallbackAdapter(this, 17))

    /**
     * Delegates to the two-argument function in first, the counterpart of restore.
     */
    override fun save(scope: SaverScope, value: Any?): Any? {
        return (first as (Any?, Any?) -> Any?).invoke(scope, value)
    }

    /**
     * Requests insets on subDecor before letting the callback in first answer.
     */
    override fun onPrepareActionMode(mode: ActionModeHandle, menu: Menu): Boolean {
        (second as CountryCodePicker).let { delegate ->
            (delegate.subDecor).let {
                val animators = ViewTagCache.animatorMap
                InsetsRequests.requestApplyInsets(it)
            }
            return (first as ActionCallback).onPrepareActionMode(mode, menu)
        }
    }

    /**
     * Replaces the state with a pair whose counter is one higher, so (Int.MIN_VALUE, null) becomes
     * (Int.MIN_VALUE + 1, data).
     */
    fun post(data: Any) {
        val state = first as MutableState<Any?>
        val pair = Pair(((state.value as Pair<*, *>).first as Number).toInt() + 1, data)
        state.update(null, pair)
    }

}
