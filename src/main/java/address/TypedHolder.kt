/*
 * Wraps one delegate object together with an integer tag and implements many unrelated callback
 * interfaces. Each method casts delegate to the one type it needs and forwards to it. A caller
 * must therefore use only the methods that match the delegate it supplied; any other call fails
 * with a ClassCastException from the cast. Some methods share state across calls: the GMAC methods
 * (init, update, doFinal, reset) use a GcmCipher, several reporting methods use a HubDelegate,
 * writeValue, writeArray and writeMap recurse into each other, and produceChanges keeps pointer
 * history in a LongMap. Only build, clone and the Int and Byte constructors branch on type.
 */
package address

import actionbar.ToolbarBar
import adapters.EventAdapter
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.n4_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidComposeView
import arch.Mapper
import bindings.BindingFactory
import boundary.BoundaryCasts
import callbacks.ScheduleCallback
import checkout.CheckoutEvent
import checks.Checks
import cipher.GcmCipher
import co.paystack.android.design.widget.e_2
import co.paystack.android.ui.OtpActivity
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.libraries.vision.visionkit.pipeline.p_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.norbedor.checkout.ui.CheckoutActivity
import com.squareup.moshi.JsonDataException
import completer.Completer
import completer.CompleterResolver
import components.ComponentHolder
import composed.ComposedProvider
import config.ConfigModule
import dates.DateFormats
import deps.Dependency
import encode.Encoder
import encode.Options
import engine.CipherEngine
import engine.CipherSource
import events.RawPointerEvent
import flow.MutableState
import flow.StateFlows
import futures.AsyncTransform
import futures.Futures
import futures.ListResult
import gesture.ViewCommand
import hub.HubDelegate
import images.HolderLoader
import input.PointerBatch
import loader.AssetFetcherFactory
import loader.ChoiceCodes
import loader.ChoiceLoader
import loader.Loader
import loader.PointerPosition
import loader.Registry
import loader.ResourceLoader
import mapping.KeyMapper
import menu.MenuCallback
import menu.MenuModel
import messaging.MessagePort
import modules.ModuleFactory
import params.AeadParams
import params.IvParameters
import params.KeyParams
import pointer.PointerChange
import pointer.PointerEventData
import pointer.PointerHistory
import pool.BufferPool
import ports.PortHandle
import protocol.EventId
import provider.InstanceProvider
import provider.Providers
import reporting.Breadcrumb
import reporting.EmptyScopes
import reporting.ErrorContext
import reporting.ErrorHub
import reporting.HubOptions
import reporting.Logger
import reporting.ReportEvent
import reporting.ResultBuilder
import reporting.ScopeState
import reporting.Transaction
import reporting.UpdateHelpContinuation
import runtime.TransportRuntimeFactory
import scoping.Scoped
import serialization.JsonTypes
import serialization.ObjectWriter
import sessions.SessionEvent
import setup.SetupModule
import setup.SetupProvider
import shared.Bytes
import shared.PendingResult
import sparse.LongMap
import stream.JsonStreamWriter
import supply.Source
import tables.TableCollector
import tagged.CheckoutMessageHandler
import tagged.JsonWriter
import telemetry.TelemetryClient
import telemetry.TelemetryService
import transform.EncodeTransformer
import transport.EncodingFormat
import transport.EventPriority
import transport.TransportEvent
import transport.TransportSource
import viewcompat.ViewTagCache
import wiring.WiringFactory

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.net.InetAddress
import java.net.URI
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray

import javax.crypto.NoSuchPaddingException

import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.Mac
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageCallbackBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * Holder whose behaviour for each implemented callback depends on [type] and the object kept in [delegate].
 */
class TypedHolder : e_2, PointerPosition, AssetFetcherFactory, Encoder, ViewCommand, CipherSource, ErrorHub,
    MenuCallback, AsyncTransform, CompleterResolver, RemoteCall<Any?, Any?>, InstanceProvider, Mac,
    WebMessageCallbackBoundaryInterface {

    /**
     * Tag fixed at construction; build, clone and the Int and Byte constructors read it to choose
     * behaviour.
     */
    @JvmField
    val type: Int

    /**
     * Object that the interface methods cast and forward to. It is nullable and mutable, so
     * buildComponent checks it for null, while the other methods cast it directly.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The char argument is ignored and delegate stays null, so it must be assigned before any
     * forwarding method runs.
     */
    constructor(char: Char, type: Int) {
        this.type = type
        this.delegate = null
    }

    /**
     * Stores the given object as delegate as it is.
     */
    constructor(other: Any?, type: Int) {
        this.type = type
        this.delegate = other
    }

    /**
     * Builds a provider graph under tag 22: a tag-21 holder wraps the module, feeds two module
     * factories (indices 1 and 0) and a binding factory, and the component holder over the wiring
     * provider becomes delegate.
     */
    constructor(module: ConfigModule) {
        this.type = 22
        val moduleHolder = TypedHolder(module, 21)
        val firstProvider = Providers.cached(ModuleFactory(moduleHolder, 1))
        // bindingProvider needs firstProvider, and wiringProvider needs bindingProvider and
        // secondProvider, so these steps must stay in this order.
        val bindingProvider = Providers.cached(BindingFactory(10, moduleHolder, firstProvider))
        val secondProvider = Providers.cached(ModuleFactory(moduleHolder, 0))
        val wiringProvider = Providers.cached(WiringFactory(bindingProvider, secondProvider, moduleHolder))
        this.delegate = Providers.cached(ComponentHolder(wiringProvider))
    }

    /**
     * Tag 29 stores a state flow seeded with a zero-filled int array of length index, which
     * incrementTableIds and collectTableState later use; any other tag stores a p_2 built from
     * index and 8.
     */
    constructor(index: Int, type: Int) {
        this.type = type
        when (type) {
            29 -> delegate = StateFlows.mutableStateFlow(IntArray(index))
            else -> delegate = p_2(index, 8)
        }
    }

    /**
     * Tag 3, with a JsonWriter over the edit text as delegate.
     */
    constructor(editText: EditText) {
        this.type = 3
        this.delegate = JsonWriter(editText)
    }

    /**
     * The byte argument is never read; only type picks the delegate. Tag 5 pairs with the
     * ChoiceLoader branch of build, and every unlisted tag gets the LongMap that produceChanges
     * expects.
     */
    constructor(`object`: Byte, type: Int) {
        this.type = type
        when (type) {
            18 -> delegate = HashSet<Any>()
            19 -> delegate = ComponentHolder(11)
            28 -> delegate = ObjectWriter(KeyMapper(3))
            5 -> delegate = ChoiceCodes(7)
            else -> delegate = LongMap<Any>(null)
        }
    }

    /**
     * Writes the map as a JSON object and skips each entry whose key is not a String, so a map
     * with keys "a" and 2 yields an object holding only a. Values go through writeValue, so nested
     * maps recurse.
     */
    fun writeMap(writer: JsonWriter, logger: Logger, map: Map<*, *>) {
        writer.beginObject()
        for (key in map.keys) {
            if (key is String) {
                writer.name(key)
                writeValue(writer, logger, map[key])
            }
        }
        writer.endObject()
    }

    /**
     * When the behaviour refuses the swipe, returns false and leaves the view alone. Otherwise it
     * moves the view one full width out, makes it fully transparent and asks the listener, if set,
     * to hide it.
     */
    override fun dismissView(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == 1
            // Worked case for a 300-pixel view: direction 0 in left-to-right layout gives +300;
            // direction 0 in right-to-left layout, or direction 1 in left-to-right layout, gives
            // -300.
            val direction = behavior.swipeDirection
            // Slide the view fully out of sight towards the dismiss side.
            val offset = if (direction == 0 && isRtl || direction == 1 && !isRtl) {
                -view.width
            } else {
                view.width
            }
            ViewTagCache.offsetLeftAndRight(offset, view)
            view.alpha = 0.0f
            val listener = behavior.listener
            if (listener != null) {
                listener.hideView(view)
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Takes a parcel from the service, writes the w_2 delegate into it, passes it to zad with 1,
     * and only then completes source with null. An exception from those calls propagates before
     * the task is completed.
     */
    override fun accept(o: Any?, source: TaskCompletionSource<Any?>) {
        val client = o as TelemetryClient
        val service = client.service as TelemetryService
        val telemetry = delegate as w_2
        val parcel = service.zaa()
        zac.zac(parcel, telemetry)
        service.zad(1, parcel)
        source.setResult(null)
    }

    /**
     * The Mapper runs on the calling thread before the future exists, so its exception reaches the
     * caller directly rather than being held in the returned future.
     */
    override fun apply(o: Any?): PendingResult {
        return Futures.immediateFuture((delegate as Mapper).apply(o))
    }

    /**
     * forwardMessage builds a breadcrumb from a string and routes it here.
     */
    override fun forward(breadcrumb: Breadcrumb) {
        (delegate as HubDelegate).addBreadcrumb(breadcrumb)
    }

    /**
     * Tag 4 builds a resource loader over an AssetManager and passes this holder back in. Tag 5
     * builds a choice loader over ChoiceCodes. Tag 6 uses the registry's Uri-to-InputStream
     * loader, and it is the only branch that consults y. Every other tag expects a
     * ComponentHolder.
     */
    override fun build(y: Registry): Loader =
        when (type) {
            4 -> ResourceLoader(0, delegate as AssetManager, this)
            5 -> ChoiceLoader(delegate as ChoiceCodes, 1)
            6 -> ResourceLoader(delegate as Resources, y.loaderFor(Uri::class.java, InputStream::class.java))
            else -> HolderLoader(delegate as ComponentHolder)
        }

    override fun channel(): HubOptions =
        (delegate as HubDelegate).options()

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        // Tag 11 returns the hub delegate's own copy instead of this holder. Other tags use
        // Object.clone, which throws CloneNotSupportedException unless the class is Cloneable.
        return if (type != 11) super.clone() else (delegate as HubDelegate).copy()
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean =
        false

    /**
     * Writes the final tag into bs starting at i and returns the cipher's count. An authentication
     * failure is rethrown as IllegalStateException carrying only the original's text, not the
     * exception as its cause.
     */
    override fun doFinal(bs: ByteArray, i: Int): Int {
        return try {
            (delegate as GcmCipher).doFinal(bs, i)
        } catch (e: InvalidCipherTextException) {
            throw IllegalStateException(e.toString())
        }
    }

    override fun currentTransaction(): Transaction? =
        (delegate as HubDelegate).transaction()

    /**
     * Copies the whole stream into file through a 65536-byte buffer borrowed from the pool.
     * Returns true on success and false on IOException; other throwables propagate. Each path
     * hands the buffer back to the pool once, and the input stream is left open for the caller.
     */
    override fun writeStreamToFile(o: Any?, file: File, options: Options): Boolean {
        val stream = o as InputStream
        val pool = this.delegate as BufferPool
        val buffer = pool.get(ByteArray::class.java, 65536) as ByteArray
        val result = false
        var fileOutputStream: OutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)

                if (-1 == read) {
                    break
                }

                // Only the count just read is written, so a final short read of 100 bytes writes
                // 100 bytes, not the whole buffer.
                fileOutputStream.write(buffer, 0, read)
            }

            fileOutputStream.close()
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                    // Do nothing.
                }
            }

            pool.put(buffer)

            // A false result can leave file partly written with whatever was copied before the
            // failure.
            return result
        } catch (th: Throwable) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                    // Do nothing.
                }
            }

            pool.put(buffer)

            throw th
        }

        try {
            fileOutputStream?.close()
        } catch (ignored: IOException) {
            // Do nothing.
        }

        pool.put(buffer)

        return true
    }

    /**
     * Captures the exception with a new ResultBuilder and no context; toFailureWithCause does the
     * same but passes its context through.
     */
    override fun toFailure(e: Exception): EventId {
        val builder = ResultBuilder()
        return (delegate as HubDelegate).captureException(e, builder, null)
    }

    /**
     * The block cipher's name with -GMAC appended, for example AES-GMAC over an AES block cipher.
     */
    override fun getAlgorithmName(): String =
        "${(delegate as GcmCipher).blockCipher.algorithmName}-GMAC"

    /**
     * A 16-byte tag, matching the 128-bit tag size that init passes to the cipher.
     */
    override fun getMacSize(): Int =
        16

    /**
     * Only the on-message callback feature is advertised to the WebView boundary.
     */
    override fun getSupportedFeatures(): Array<String> =
        arrayOf("WEB_MESSAGE_CALLBACK_ON_MESSAGE")

    /**
     * Like j, passes the string unchanged to the activity's a.
     */
    override fun i(s: String) {
        (delegate as OtpActivity).a(s)
    }

    /**
     * Accepts only IvParameters whose inner parameters are KeyParams. Any other outer type throws
     * IllegalArgumentException, and a different inner type fails the cast. The GCM cipher is then
     * set up with true, a 128-bit tag, the given IV and null associated text.
     */
    override fun init(params: CipherParameters) {
        if (params !is IvParameters) {
            throw IllegalArgumentException("GMAC requires ParametersWithIV")
        } else {
            val iv = params.iv
            val key = params.parameters as KeyParams
            (delegate as GcmCipher).init(true, AeadParams(key, 128, iv, null))
        }
    }

    override fun j(s: String) {
        (delegate as OtpActivity).a(s)
    }

    /**
     * Does not read delegate, so any holder can serve as this factory.
     */
    override fun createFetcher(manager: AssetManager, s: String): DataFetcher<*> =
        com.bumptech.glide.load.data.j(manager, s, 0)

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createCipher(s: String): Any? =
        (delegate as CipherEngine).create(s, null)

    override fun toFailureWithCause(t: Throwable, c: ErrorContext?): EventId {
        val builder = ResultBuilder()
        return (delegate as HubDelegate).captureException(t, builder, c)
    }

    /**
     * Returns the shared empty scope state whatever the delegate.
     */
    override fun getFuture(): ScopeState =
        EmptyScopes.instance

    /**
     * If the toolbar's overflow menu is still showing, the window callback is told the panel
     * closed. Otherwise it is told the menu opened only when it agrees to prepare panel 0; if that
     * returns false, neither call is made.
     */
    override fun onPanelClosed(menu: MenuModel) {
        val bar = delegate as ToolbarBar
        val callback = bar.windowCallback
        if (bar.decorToolbar.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Turns both invocation handlers into boundary interfaces and wraps each incoming port in a
     * PortHandle. If the message has data, it is logged and parsed into a checkout event for the
     * activity. A message with null data does nothing beyond that wrapping.
     */
    override fun onMessage(handler: InvocationHandler, handler1: InvocationHandler) {
        val messageHandler = delegate as CheckoutMessageHandler
        val wmpbi = BoundaryCasts.toInterface(WebMessagePortBoundaryInterface::class.java, handler) as WebMessagePortBoundaryInterface
        val wmbi = BoundaryCasts.toInterface(WebMessageBoundaryInterface::class.java, handler1) as WebMessageBoundaryInterface
        val data: String? = wmbi.data
        val ports: Array<InvocationHandler> = wmbi.ports
        val messagePorts = arrayOfNulls<MessagePort>(ports.size)
        for (i in ports.indices) {
            messagePorts[i] = PortHandle(ports[i])
        }
        if (data != null) {
            Log.i("CheckoutActivity", data)
            try {
                // A null event from the adapter is dropped. Only JsonDataException is caught and
                // logged; other exceptions from fromJson propagate to the caller.
                val event = (messageHandler.adapter as EventAdapter).fromJson(data) as CheckoutEvent?
                if (event != null) {
                    CheckoutActivity.i(messageHandler.activity as CheckoutActivity, event)
                }
            } catch (e: JsonDataException) {
                Log.e("CheckoutActivity", e.message, e)
            }
        }
    }

    /**
     * Throws IllegalStateException naming SetupModule when delegate is null. It fills slots b, c
     * and d from setup providers with indices 0, 2 and 1, then fills e through h with composed
     * providers built from those three. b, c and d must therefore be set first. Only d is left
     * unscoped.
     */
    fun buildComponent(): n4_2 {
        val module = delegate as SetupModule?
        if (module == null) {
            throw IllegalStateException(SetupModule::class.java.canonicalName + " must be set")
        }
        val component = n4_2(6)
        component.b = Scoped.provider(SetupProvider(module, 0))
        val secondSource = Scoped.provider(SetupProvider(module, 2))
        component.c = secondSource
        val thirdProvider = SetupProvider(module, 1)
        component.d = thirdProvider
        component.e = Scoped.provider(ComposedProvider(component.b as Source, secondSource, thirdProvider, 3))
        component.f = Scoped.provider(
            ComposedProvider(component.b as Source, component.c as Source, component.d as SetupProvider, 2)
        )
        component.g = Scoped.provider(
            ComposedProvider(component.b as Source, component.c as Source, component.d as SetupProvider, 0)
        )
        component.h = Scoped.provider(
            ComposedProvider(component.b as Source, component.c as Source, component.d as SetupProvider, 1)
        )
        return component
    }

    override fun forwardMessage(s: String) {
        forward(Breadcrumb(s))
    }

    /**
     * Links the completer to the ListResult only once. A second call fails checkState because
     * completer is no longer null. The returned label embeds this holder's string form.
     */
    override fun setFuture(f: Completer): Any {
        val result = delegate as ListResult
        Checks.checkState("The result can only set once!", result.completer == null)
        result.completer = f
        return "ListFuture[$this]"
    }

    override fun reset() {
        (delegate as GcmCipher).resetState(true)
    }

    /**
     * Records key as a message rather than an exception, with the optional context.
     */
    override fun toFailureForKey(
        key: String,
        errorContext: ErrorContext?
    ): EventId {
        return (delegate as HubDelegate).captureMessage(key, errorContext)
    }

    /**
     * Collects the state into collector and, as the Nothing return type shows, never returns
     * normally; it can end only by cancellation or an exception.
     */
    suspend fun collectTableState(collector: TableCollector): Nothing {
        val state = delegate as MutableState
        state.collect(collector)
    }

    /**
     * Adds one to each count whose index is in tableIds. Each attempt builds a new array from the
     * value just read and retries until compareAndSet accepts it; the old array is never changed
     * in place. Example: counts [0,2,5] with ids {1,2} become [0,3,6], and ids outside the array's
     * range are ignored.
     */
    fun incrementTableIds(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) {
            return
        }
        val state = delegate as MutableState
        do {
            val current = state.value
            val counts = current as IntArray
            val updated = IntArray(counts.size) {
                if (tableIds.contains(it)) counts[it] + 1 else counts[it]
            }
        } while (!state.compareAndSet(current, updated))
    }

    /**
     * Buffers one associated-data byte. When the sixteenth byte arrives, the block is XORed into
     * the hash state and multiplied by H, the offset resets to 0 and the total length grows by 16.
     * Example: with bufOff at 15, this byte fills index 15 and triggers that fold. Smaller partial
     * blocks stay in the buffer.
     */
    override fun update(b: Byte) {
        val gcm = delegate as GcmCipher
        gcm.checkStatus()
        val buffer: ByteArray = gcm.bufBlock
        val offset = gcm.bufOff
        buffer[offset] = b
        gcm.bufOff = offset + 1
        if (gcm.bufOff == 16) {
            val hash = gcm.hashState
            Bytes.xorInPlace(hash, buffer)
            gcm.multiplier.multiplyH(hash)
            gcm.bufOff = 0
            gcm.totalLength += 16L
        }
    }

    /**
     * Resolves the transport runtime from the dependency on every call. It then schedules the
     * session event as JSON under a fixed transport name, with an EncodeTransformer that refers
     * back to this holder.
     */
    fun reportSession(event: SessionEvent) {
        val source = (delegate as Dependency).get() as TransportSource
        val encoding = EncodingFormat("json")
        val transformer = EncodeTransformer(this, 21)
        (source as TransportRuntimeFactory)
            .getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(event, EventPriority.DEFAULT, null), ScheduleCallback(8))
    }

    override fun wrapResult(event: ReportEvent, builder: ResultBuilder): EventId {
        return (delegate as HubDelegate).captureEvent(event, builder)
    }

    /**
     * Turns one raw event into changes keyed by pointer id, pairing each pointer with what
     * delegate remembered from the previous event. A pointer seen for the first time uses its own
     * uptime and position as previous values, with previousDown set to false.
     */
    fun produceChanges(event: RawPointerEvent, view: AndroidComposeView): PointerBatch {
        val previousData = delegate as LongMap<Any>
        val pointers = event.pointers as List<*>
        val changes = LongMap<Any>(pointers.size)
        val size = pointers.size
        for (index in 0 until size) {
            val pointer = pointers[index] as PointerEventData
            val id = pointer.id
            val previous = previousData.get(id) as PointerHistory?
            val previousUptime: Long
            val previousPosition: Offset
            val previousDown: Boolean
            if (previous == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                previousUptime = previous.uptime
                previousDown = previous.down
                // The stored screen position is converted to local coordinates now, so the
                // previous position uses the view's current placement.
                previousPosition = view.screenToLocal(previous.positionOnScreen)
            }
            // On LongMap, put takes the value first and the id second.
            changes.put(
                PointerChange(
                    pointer.id, pointer.uptime, pointer.position, pointer.down, pointer.pressure,
                    previousUptime, previousPosition, previousDown,
                    pointer.type, pointer.historical, pointer.scrollDelta, pointer.originalEventPosition
                ),
                pointer.id
            )
            // Example: a pointer pressed in one event is stored, so the next event reports
            // previousDown true. Once the pointer is lifted its entry is removed, and a later
            // press with the same id starts fresh.
            val down = pointer.down
            if (down) {
                previousData.put(PointerHistory(pointer.uptime, pointer.positionOnScreen, down), id)
            } else {
                previousData.remove(id)
            }
        }
        return PointerBatch(changes, event)
    }

    /**
     * Writes o as a single JSON value, testing types in order so that the first match wins. Null
     * becomes JSON null, as do dates and time zones that fail to format. Strings, chars, locales,
     * enums, URIs, addresses, UUIDs and currencies become text. Collections, object arrays and
     * AtomicIntegerArray become arrays, and maps and calendars become objects.
     */
    fun writeValue(e: JsonWriter, m: Logger, o: Any?) {
        val streamWriter = e.streamWriter as JsonStreamWriter
        if (o == null) {
            streamWriter.nullValue()
            return
        }

        if (o is Char) {
            e.stringValue(o.toString())
            return
        }

        if (o is String) {
            e.stringValue(o)
            return
        }

        if (o is Boolean) {
            e.booleanValue(o)
            return
        }

        if (o is Number) {
            e.numberValue(o)
            return
        }

        if (o is Date) {
            try {
                e.stringValue(DateFormats.formatIso(o))
            } catch (ex: Exception) {
                streamWriter.nullValue()
            }

            return
        }

        if (o is TimeZone) {
            try {
                e.stringValue(o.id)
            } catch (ex: Exception) {
                streamWriter.nullValue()
            }

            return
        }

        if (o is UpdateHelpContinuation) {
            o.serialize(e, m)
            return
        }

        if (o is Collection<*>) {
            writeArray(e, m, o)
            return
        }

        if (o.javaClass.isArray) {
            writeArray(e, m, Arrays.asList(*(o as Array<*>)))
            return
        }

        if (o is Map<*, *>) {
            writeMap(e, m, o)
            return
        }

        if (o is Locale) {
            e.stringValue(o.toString())
            return
        }
        if (o is AtomicIntegerArray) {
            JsonTypes.defaultSize
            val length = o.length()
            val arrayList = ArrayList<Any>(length)

            for (index in 0 until length) {
                arrayList.add(o.get(index))
            }

            writeArray(e, m, arrayList)

            return
        }

        if (o is AtomicBoolean) {
            e.booleanValue(o.get())
            return
        }

        // These four types are written through toString; a UUID, for example, becomes its
        // hyphenated text.
        if (o !is URI && o !is InetAddress && o !is UUID && o !is Currency) {
            if (o is Calendar) {
                writeMap(e, m, JsonTypes.calendarToMap(o))
                return
            }

            if (o.javaClass.isEnum) {
                e.stringValue(o.toString())
                return
            }

            // Other values go through the p_2 delegate and the result is written recursively, so
            // the result must reduce to a type handled above. If that step throws, the literal
            // text [OBJECT] is written instead.
            try {
                val serializer = delegate as p_2
                writeValue(e, m, serializer.n(m, o))
            } catch (ex: Exception) {
                e.stringValue("[OBJECT]")
            }
        } else {
            e.stringValue(o.toString())
        }
    }

    /**
     * Drives the stream writer directly: it flushes any pending name, runs the pre-value step,
     * pushes scope 1 and writes '['. Each element goes through writeValue, and the scope is then
     * closed with ']'.
     */
    fun writeArray(e: JsonWriter, m: Logger, collection: Collection<*>) {
        val streamWriter = e.streamWriter as JsonStreamWriter
        streamWriter.writeDeferredName()
        streamWriter.beforeValue()
        val size = streamWriter.stackSize
        val stack = streamWriter.stack
        // Grow the nesting stack before pushing the new array scope.
        if (size == stack.size) {
            // A full stack doubles, for example from 32 to 64 slots.
            streamWriter.stack = Arrays.copyOf(stack, size * 2)
        }
        streamWriter.stack[streamWriter.stackSize++] = 1
        streamWriter.out.write('['.code)
        val iterator = collection.iterator()
        while (iterator.hasNext()) {
            writeValue(e, m, iterator.next())
        }
        streamWriter.closeScope(1, 2, ']')
    }

    /**
     * Reads the module's instance on every call; this holder keeps no copy.
     */
    override fun provide(): Any? =
        (delegate as ConfigModule).instance

    /**
     * Every byte range is treated as associated data, so with GMAC it feeds only the tag. The
     * arguments reach processAad in a different order: offset, then array, then length.
     */
    override fun update(bs: ByteArray, i: Int, i1: Int) {
        (delegate as GcmCipher).processAad(i, bs, i1)
    }
}
