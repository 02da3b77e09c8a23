/*
 * One class plays several unrelated roles: an index visitor, a menu callback, a capture-request
 * monitor, a bidi check, a text writer, a recycle poster and a face event builder. The role is
 * chosen by which constructor built it. Every role keeps its object in the untyped payload and
 * casts it on use, so calling a method meant for another role throws ClassCastException. The
 * meaning of enabled also changes with the role: it can be a first-item flag, a reentrancy guard,
 * a default answer or an on switch.
 */
package app.util2

import com.google.android.gms.internal.mlkit_vision_face.zznr
import com.google.android.gms.internal.mlkit_vision_face.zzoa
import com.google.android.gms.internal.mlkit_vision_face.zzof
import java.util.ArrayList

class CallbackHolder : indexing.IndexVisitor, menus.MenuCallback, zzoa {
    /**
     * Every role shares these three fields, so kind, payload and enabled mean different things
     * depending on the constructor that was used.
     */
    @JvmField var kind = 0; @JvmField var payload: Any? = null; @JvmField var enabled = false

    /**
     * This is the only general-purpose constructor that starts with enabled set to true. visit
     * depends on that to leave out the separator before the first index.
     */
    constructor(payload: Any?, kind: Int) { this.kind = kind; this.payload = payload; this.enabled = true }

    /**
     * Leaves enabled at false whatever Boolean is passed in. Only the kind and the payload are
     * stored.
     */
    constructor(enabled: Boolean, kind: Int, payload: Any?) { this.kind = kind; this.payload = payload }

    constructor(enabled: Boolean, payload: java.io.Serializable?, kind: Int) {
        this.kind = kind
        this.enabled = enabled
        this.payload = payload
    }
    /**
     * For kind 2 the payload becomes a Handler on the main looper, so messages from runOrPost are
     * handled on the main thread. For every other kind the payload stays null.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.payload = null
        when (kind) {
            // Handler
            2 -> payload = android.os.Handler(android.os.Looper.getMainLooper(), recycling.RecyclerCallback(1))
        }
    }
    /**
     * Kind 8. Here enabled only records whether extras were passed, for example false when extras
     * is null.
     */
    constructor(extras: extras.CreationExtras?) {
        this.kind = 8
        this.enabled = extras != null
        this.payload = extras
    }

    // List
    constructor(enabled: Boolean) {
        // Kind 10 keeps a synchronized list of pending results, which monitorCallback adds to and
        // which combineFutures and cancelAll copy before use.
        this.kind = 10
        payload = java.util.Collections.synchronizedList(ArrayList<Any>())
        this.enabled = enabled
    }

    /**
     * Kind 7. In this role enabled is the answer isLeftToRight gives when it has no algorithm or
     * finds no deciding character.
     */
    constructor(algorithm: bidi.DirectionAlgorithm, enabled: Boolean) : this(false, 7, algorithm) {
        this.enabled = enabled
    }
    // BottomSheetBehavior
    constructor(behavior: com.google.android.material.bottomsheet.BottomSheetBehavior<*>, enabled: Boolean) {
        // Kind 1 keeps the bottom sheet behavior as the payload.
        kind = 1
        payload = behavior
        this.enabled = enabled
    }
    /**
     * Joins visited indices into the payload StringBuilder. The first call only clears enabled,
     * and later calls add ", " first. For example, indices 3, 5 and 8 with enabled true at the
     * start give "3, 5, 8".
     */
    override fun visit(target: indexing.IndexTarget, index: Int) {
        val builder: StringBuilder = payload as StringBuilder
        if (enabled) { enabled = false } else { builder.append(", ") }
        builder.append(index)
    }
    /**
     * enabled works as a reentrancy guard here. It is true while the close is being handled, so a
     * nested close that this work triggers returns at once. It is cleared at the end.
     */
    override fun onMenuClosed(appMenu: menus.AppMenu, allMenusAreClosing: Boolean) {
        val actionBar: appbar.ToolbarController = payload as appbar.ToolbarController
        if (enabled) return
        enabled = true
        val menuView: androidx.appcompat.widget.ActionMenuView? = actionBar.toolbarWrapper.toolbar.menuView
        if (menuView != null) {
            val presenter: androidx.appcompat.widget.o_2? = menuView.e
            if (presenter != null) {
                presenter.f()
                val popupHelper: menus.PopupHelper? = presenter.K2
                // The overflow popup is only dismissed if it is actually showing.
                if (popupHelper != null && popupHelper.isShowing()) popupHelper.popup.dismiss()
            }
        }
        // Passes the close on to the window callback with feature id 108, the same id that
        // onMenuOpened uses.
        actionBar.windowCallback.onPanelClosed(108, appMenu)
        enabled = false
    }
    /**
     * When enabled, this makes a new listener, stores its completion in the payload list and
     * attaches a task that runs on the direct executor, so it runs on whatever thread completes
     * the result. It then returns a combined callback that reports to both the listener and the
     * caller's callback. When disabled, it returns the callback unchanged.
     */
    fun monitorCallback(callback: android.hardware.camera2.CameraCaptureSession.CaptureCallback): android.hardware.camera2.CameraCaptureSession.CaptureCallback {
        if (enabled) {
            val listener = capture.RequestListener(3)
            val pendingResult = listener.completion as pending.PendingResult
            (payload as MutableList<Any>).add(pendingResult)
            android.util.Log.d("RequestMonitor", "RequestListener $listener monitoring $this")
            val task = monitor.ListenerTask(this, listener, pendingResult, 2)
            val executor = executors.CameraExecutors.directExecutor()
            pendingResult.delegate.addListener(task, executor)
            val list = java.util.Arrays.asList(listener, callback)
            return capture.ComboCaptureCallback(list)
        }
        return callback
    }
    fun isEnabled(): Boolean {
        return enabled
    }
    /**
     * Combines a copy of the current list, so results added afterwards are not part of the
     * combined future. The combination is mapped on the direct executor. An empty list returns the
     * shared EMPTY future without combining anything.
     */
    fun combineFutures(): concurrent.CancellableFuture {
        with(payload) {
            val list = this as MutableList<Any>
            if (!list.isEmpty()) {
                val combined = futureutil.FutureChains.combine(java.util.ArrayList(list))
                val mapper = mapping.ListMapper(7)
                val executor = executors.CameraExecutors.directExecutor()
                return futureutil.FutureChains.wrap(futureutil.FutureChains.transform(combined, adapters.FunctionAdapter(mapper, 16), executor))
            }
            return futureutil.ImmediateFutures.EMPTY
        }
    }
    /**
     * Requires a non-null sequence and 0 <= count <= length, or else throws
     * IllegalArgumentException. Without an algorithm in the payload it returns enabled without
     * scanning. Otherwise the first deciding character among the first count wins: right-to-left
     * (directionality 1, 2, 16, 17) returns true, and left-to-right (0, 14, 15) returns false. For
     * example, "12 abc" skips the digits and the space, then 'a' gives false.
     */
    fun isLeftToRight(sequence: CharSequence?, count: Int): Boolean {
        if (sequence != null && count >= 0 && sequence.length - count >= 0) {
            val algorithm = payload as bidi.DirectionAlgorithm? ?: return isEnabled()
            var state = 2
            // State 2 means still undecided. The loop stops at the first character that moves it
            // to 0 or 1.
            for (i in 0..<count) {
                if (state != 2) break
                val directionality = Character.getDirectionality(sequence[i]).toInt()
                state = if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) 0
                    else {
                        when (directionality) {
                            14, 15 -> 1
                            16, 17 -> 0
                            else -> 2
                        }
                    }
                } else 1
            }
            if (state == 0) {
                return true
            } else if (state != 1) {
                // No character decided the direction within count, so the constructor's enabled
                // flag is the answer.
                return isEnabled()
            }
            return false
        } else {
            throw IllegalArgumentException()
        }
    }
    fun disable() {
        enabled = false
    }
    /**
     * Forwards the open to the window callback with feature id 108 and always reports the menu as
     * handled.
     */
    override fun onMenuOpened(appMenu: menus.AppMenu): Boolean {
        val actionBar: appbar.ToolbarController = payload as appbar.ToolbarController
        actionBar.windowCallback.onMenuOpened(108, appMenu)
        return true
    }
    /**
     * Writes the byte's decimal text, for example -5 becomes "-5", not a raw byte.
     */
    fun writeByte(b: Byte) {
        with(payload) {
            val writer = this as com.google.android.libraries.vision.visionkit.pipeline.p_2
            writer.p(b.toLong().toString())
        }
    }
    /**
     * Stores the character at index writer.b of the char buffer and then moves b forward by one.
     */
    fun writeChar(c: Char) {
        with(payload) {
            val writer = this as com.google.android.libraries.vision.visionkit.pipeline.p_2
            writer.h(writer.b, 1)
            (writer.c as CharArray)[writer.b++] = c
            return
        }
    }
    fun writeInt(i: Int) {
        with(payload) {
            val writer = this as com.google.android.libraries.vision.visionkit.pipeline.p_2
            writer.p(i.toLong().toString())
        }
    }
    fun writeLong(l: Long) {
        with(payload) {
            val writer = this as com.google.android.libraries.vision.visionkit.pipeline.p_2
            writer.p(l.toString())
        }
    }
    fun writeString(v: String) {
        with(payload) {
            val writer = this as com.google.android.libraries.vision.visionkit.pipeline.p_2
            writer.p(v)
        }
    }
    fun writeShort(s: Short) {
        with(payload) {
            val writer = this as com.google.android.libraries.vision.visionkit.pipeline.p_2
            writer.p(s.toLong().toString())
        }
    }
    /**
     * Fast path: writes an opening quote at b, copies the whole value after it, then scans the
     * copy. If no character is marked it adds the closing quote. For example, "ab" with b=10 fills
     * 10 to 13 with "ab" in quotes and sets b to 14. The first marked character switches to the
     * slow path.
     */
    fun writeEscapedString(value: String) {
        with(payload) {
            val writer = this as com.google.android.libraries.vision.visionkit.pipeline.p_2
            writer.h(writer.b, value.length + 2)
            val chars: CharArray = writer.c as CharArray
            val quoteAt: Int = writer.b
            val start = quoteAt + 1
            chars[quoteAt] = '"'
            val length = value.length
            value.toCharArray(chars, start, 0, length)
            val end = length + start
            for (scan in start..<end) {
                val ch = chars[scan]
                val markers = json.StringEscapes.escapeMarkers
                if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                    // A character needs escaping: write the rest of the value again, escaped
                    var position = scan
                    val valueLength = value.length
                    // scan - start maps the buffer position back to the string index, so the
                    // rewrite starts at the first marked character and overwrites the raw copy
                    // from there on.
                    for (index in scan - start..<valueLength) {
                        writer.h(position, 2)
                        val charAt: Char = value[index]
                        val escapeMarkers: ByteArray = json.StringEscapes.escapeMarkers
                        if (charAt.code < escapeMarkers.size) {
                            val marker = escapeMarkers[charAt.code]
                            if (marker.toInt() != 0) {
                                // Marker 1 means a full replacement string from escapeStrings. Any
                                // other nonzero marker is written as a backslash followed by the
                                // marker taken as a character.
                                if (marker.toInt() == 1) {
                                    val escaped = json.StringEscapes.escapeStrings[charAt.code]!!
                                    writer.h(position, escaped.length)
                                    val buffer = writer.c as CharArray
                                    escaped.toCharArray(buffer, position, 0, escaped.length)
                                    position += escaped.length
                                    writer.b = position
                                    continue
                                }
                                val buffer = writer.c as CharArray
                                buffer[position] = '\\'
                                buffer[position + 1] = marker.toInt().toChar()
                                position += 2
                                writer.b = position
                                continue
                            }
                            // A zero marker, or a character beyond the table, is copied as is. b
                            // is only brought up to date after an escape or at the closing quote.
                            val buffer = writer.c as CharArray
                            buffer[position] = charAt
                        } else {
                            val buffer = writer.c as CharArray
                            buffer[position] = charAt
                        }
                        position++
                    }
                    writer.h(position, 1)
                    val buffer = writer.c as CharArray
                    buffer[position] = '"'
                    writer.b = position + 1
                    return
                }
            }
            chars[end] = '"'
            writer.b = end + 1
            return
        }
    }
    /**
     * Synchronized, with enabled true while a recycle is running. A call made during a recycle, or
     * one with force set, posts message 1 carrying the resource to the handler instead of
     * recycling inline. Otherwise the resource is recycled directly, with enabled held true around
     * the call.
     */
    @Synchronized fun runOrPost(resource: pool.PooledResource, force: Boolean) {
        if (enabled || force) {
            val handler: android.os.Handler = payload as android.os.Handler
            handler.obtainMessage(1, resource).sendToTarget()
        } else {
            enabled = true
            resource.recycle()
            enabled = false
        }
    }
    fun onDetach() {}
    /**
     * Cancels a LinkedList copy of the payload list, so changes to the list during cancelling do
     * not affect the loop. Each element is cancelled with interrupt allowed, and a null element
     * throws NullPointerException.
     */
    fun cancelAll() {
        val list = java.util.LinkedList(payload as MutableList<Any>)
        while (!list.isEmpty()) {
            val future = list.poll() as concurrent.CancellableFuture
            java.util.Objects.requireNonNull(future)
            (future as concurrent.CancellableFuture).cancel(true)
        }
    }
    fun onHide() {}
    /**
     * For kind 0, decodes values[1]: bits 56 to 61 are printed as a number, bit 62 as first and
     * the sign bit as final. For example 0xC500000000000000 prints "5 first: true, final: true".
     */
    override fun toString(): String {
        return when (kind) {
            0 -> StringBuilder().apply {
                val values = payload as LongArray
                append((values[1] ushr 56 and 63).toInt())
                append(" first: ")
                append(values[1] and 0x4000000000000000L != 0L)
                append(", final: ")
                append(values[1] and Long.MIN_VALUE != 0L)
            }.toString()
            else -> super.toString()
        }
    }

    /**
     * enabled chooses TYPE_THICK over TYPE_THIN. The payload supplies the options that are copied
     * into the event's details before the event is wrapped.
     */
    override fun zza(): zznr {
        val thick = this.enabled
        val options = (payload as com.google.android.gms.internal.mlkit_vision_face.zzks)
        val event = com.google.android.gms.internal.mlkit_vision_face.zzku()
        event.zze(if(thick) {com.google.android.gms.internal.mlkit_vision_face.zzkr.TYPE_THICK} else {com.google.android.gms.internal.mlkit_vision_face.zzkr.TYPE_THIN})
        val details = com.google.android.gms.internal.mlkit_vision_face.zzlm()
        details.zzb(options)
        event.zzh(details.zzc())
        return zzof.zzf(event)
    }
}
