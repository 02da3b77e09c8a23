/*
 * Bundles many unrelated small roles into one class, and the integer tag picks which role an
 * instance plays. Each constructor sets the tag and fills the two shared slots, first and second,
 * with the objects that role needs. The interface methods and plain methods later cast those slots
 * back to the types their role expects, so calling a method on an instance built for another role
 * fails with a ClassCastException. The roles covered are registries, listeners, an elliptic-curve
 * signer, HTTP statement execution, header building, lookup tables and a camera repository. A few
 * methods, such as onSuccess and onError, branch on the tag to serve several roles at once.
 */
package app.tagged

import android.content.Context
import android.database.Cursor
import android.graphics.SurfaceTexture
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.Surface
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.camera.video.internal.encoder.EncodeException
import androidx.recyclerview.widget.n2_2
import androidx.work.impl.WorkDatabase_Impl
import balancer.PickBalancer
import bytes.ByteOptions
import bytes.ByteSeq
import bytes.IoBuffer
import calls.CallAdapting
import calls.ExecutorCall
import calls.PendingCall
import callsaving.CallSaving
import cameraimpl.CameraFactoryImpl
import cameraimpl.Concat
import cancellation.CancellationUnwrapper
import channel.AddressGroup
import channel.Attrs
import channel.CallStatus
import channel.ChannelSlot
import channel.ChannelState
import channel.StateInfo
import channel.StateListener
import checks.CryptoChecks
import checks.Require
import completion.ResultCompleter
import cryptoutil.BigInts
import cryptoutil.ByteArrays
import dbutil.Queries
import decoders.DecoderEntry
import disposal.DisposableSlots
import drag.DragTarget
import dragblocks.DragBlock
import ecmath.CombMultiplier
import ecmath.EcConstants
import ecmath.PointMultiplier
import ecparams.EcKeyParams
import ecparams.EcPrivateParams
import ecparams.EcPublicParams
import ecparams.RandomizedParams
import emoji.EmojiCallback
import emoji.EmojiGlyph
import emoji.EmojiSpannable
import emoji.GlyphSpan
import encoder.EncodeListener
import encoder.EncodedFrame
import encoder.EncoderTask
import encoderconfig.OutputConfigInfo
import equality.KeyEquality
import fatal.FatalErrors
import futures.FutureListener
import headers.HeaderListBuilder
import httpcall.CallResponse
import httpclient.ClientHandle
import httprequest.RequestBuilder
import httpstate.ResponseState
import io.ktor.utils.io.m0_2
import jobs.CompletableJobImpl
import jobs.CompletableJobRef
import jobs.JobBase
import jobs.Jobs
import json.JsonEscapes
import keys.KeySelector
import logging.CameraLog
import observers.SetObserver
import payload.NamedEntry
import payload.PayloadEntry
import payload.PayloadTables
import primitives.ConstructorKey
import primitives.PrimitiveConstructorEntry
import primitives.PrimitiveRegistry
import primitivetypes.TargetPrimitive
import priority.MutationPriority
import recording.MediaSpecValues
import recording.VideoRecorder
import resources.ResourceIds
import roomdb.BoundQuery
import roomdb.RoomDb
import semaphore.MaybeListener
import semaphore.SingleListener
import rxcore.Disposal
import rxfunctions.ValueConsumer
import rxmaybe.MaybeSourceObserver
import rxpeek.PeekSingle
import scatter.MutableOrderedSet
import scatter.ObjectIntTable
import scatter.OrderedSet
import scatter.SetWrapper
import scroll.ScrollableTarget
import scrollscope.ScrollScopeAdapter
import strings.Messages
import trace.StackTraceTrimmer
import trimming.DataCodecHelper
import wrappers.PrimitiveWrapperEntry
import java.io.IOException
import java.lang.reflect.Type
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * Implements every listener and adapter interface used by any of the roles, so one instance can be
 * handed to whichever API its tag was built for.
 */
class TaggedHolder : StateListener, EmojiCallback, KeyEquality, CallAdapting, StackTraceTrimmer, ScrollableTarget,
    org.bouncycastle.crypto.o_2, EncodeListener, FutureListener, MaybeListener, SetObserver, SingleListener {
    /**
     * Chooses the role and never changes after construction, while first and second may be
     * reassigned by methods such as init, applySpan and addEntry.
     */
    @JvmField
    val tag: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    /**
     * Generic constructor that stores both slots as given, for roles that need no setup beyond
     * holding two objects.
     */
    constructor(tag: Int, first: Any?, second: Any?) {
        this.tag = tag
        this.first = first
        this.second = second
    }

    /**
     * Leaves both slots null, so a role built this way must fill them later or use only methods
     * that ignore them.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    constructor(second: Any?, flag: Boolean, first: Any?, tag: Int) {
        this.tag = tag
        this.second = second
        this.first = first
    }

    /**
     * Tag 0 holds the work database in first, which findDependentIds later reads from, and a
     * helper built over the same database in second.
     */
    constructor(b: WorkDatabase_Impl) {
        this.tag = 0
        this.first = b
        this.second = ChoiceCodesHelper(b, 0)
    }

    /**
     * Tag 13 keeps the trimmer chain in first and a fallback trimmer in second, which are read in
     * that order by trimStackTrace.
     */
    constructor(b: Array<StackTraceTrimmer>) {
        this.tag = 13
        this.first = b
        this.second = DataCodecHelper(23)
    }

    /**
     * The set in second compares its members by identity rather than by equals, so two equal but
     * distinct objects can both be present.
     */
    constructor(b: RoomDb) {
        this.tag = 11
        this.first = b
        this.second = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }

    /**
     * Tag 14 is the HTTP statement role used by collect and toString, which read the request
     * template from first and the client from second.
     */
    constructor(b: RequestBuilder, client: ClientHandle) {
        this.tag = 14
        this.first = b
        this.second = client
    }

    /**
     * Builds the empty containers a role needs from the tag alone, so the tag passed here must
     * match the methods called later.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            // Tag 6 uses first only as a lock for snapshotValues and addCameras, and keeps the
            // camera map in second in insertion order.
            6 -> {
                this.first = Any()
                this.second = LinkedHashMap<Any?, Any?>()
                HashSet<Any?>()
            }
            // Tag 18 keeps key order in the list and per-key lists in the map, matching
            // getOrAddList and findMatching.
            18 -> {
                this.first = ArrayList<Any?>()
                this.second = HashMap<Any?, Any?>()
            }
            else -> {
                // The default layout is two hash maps, which the registerPrimitive methods cast
                // first and second to.
                this.first = HashMap<Any?, Any?>()
                this.second = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Copies the registry's maps, so later registrations on this holder do not change the registry
     * it was built from.
     */
    constructor(registry: PrimitiveRegistry) {
        this.tag = 2
        this.first = HashMap(registry.constructors)
        this.second = HashMap(registry.wrappers)
    }

    /**
     * Rejects a null status up front, while the second value may be null.
     */
    constructor(status: CallStatus?, c: Any?) {
        this.tag = 21
        Require.notNull(status, "status")
        this.first = status
        this.second = c
    }

    // Detects the development platform (Unity or Flutter) for Crashlytics.
    constructor(contextRef: AppContextRef) {
        // The lookup returns 0 when the resource is absent, so any nonzero id means the Unity
        // version string exists and can be read.
        this.tag = 1
        val context = contextRef.context as Context
        val resourceId = ResourceIds.find(context, "com.google.firebase.crashlytics.unity_version", "string")
        if (resourceId != 0) {
            this.first = "Unity"
            val version = context.resources.getString(resourceId)
            this.second = version
            val message = Concat.of("Unity Editor version is: ", version)
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            // Flutter is detected only by whether the asset can be opened; an IOException means it
            // is absent and leaves the flag false.
            var flutter = false
            if (context.assets != null) {
                flutter = try {
                    val stream = context.assets.open("flutter_assets/NOTICES.Z")
                    stream?.close()
                    true
                } catch (e: IOException) {
                    false
                }
            }
            if (flutter) {
                this.first = "Flutter"
                this.second = null
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                // Neither platform was found, so both slots stay null and callers see no platform
                // and no version.
                this.first = null
                this.second = null
            }
        }
    }

    /**
     * Tag 25 pairs the key selector with a reusable count table that pruneEntries clears on each
     * call.
     */
    constructor(b: KeySelector) {
        this.tag = 25
        this.first = b
        this.second = ObjectIntTable()
    }

    /**
     * Tag 15 keeps the drag target in second for scroll, and a scroll adapter wrapping the same
     * target in first.
     */
    constructor(c: DragTarget) {
        this.tag = 15
        this.second = c
        this.first = ScrollScopeAdapter(c, 0)
    }

    /**
     * Only the request builder and response are kept; status and cause are accepted but not
     * stored.
     */
    constructor(b: RequestBuilder, status: Int, c: CallResponse?, cause: Throwable?) {
        this.tag = 10
        this.first = b
        this.second = c
    }

    /**
     * Stores constructors keyed by their key class paired with TargetPrimitive, in the map held in
     * first.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(m: PrimitiveConstructorEntry) {
        val map = this.first as HashMap<Any?, Any?>
        val key = ConstructorKey(m.keyClass, TargetPrimitive::class.java)
        // Registering the same entry again is accepted silently, but a different entry under an
        // existing key raises GeneralSecurityException and keeps the original.
        if (map.containsKey(key)) {
            val m2 = map[key] as PrimitiveConstructorEntry
            if (m2 != m || m != m2) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                            + key
                )
            }
            return
        }
        map[key] = m
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveWrapper(n: PrimitiveWrapperEntry?) {
        // Wrappers are keyed by their input class, in the map held in second, and the same
        // equal-or-throw rule for repeats applies as for constructors.
        val map = this.second as HashMap<Any?, Any?>
        if (n == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val class1 = n.inputClass()
        if (map.containsKey(class1)) {
            val n2 = map[class1] as PrimitiveWrapperEntry
            if (n2 != n || n != n2) {
                throw GeneralSecurityException(
                    Messages.withType(
                        class1,
                        "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"
                    )
                )
            }
            return
        }
        map[class1] = n
    }

    /**
     * escapeAll is the only way shown to build a tag 19 holder.
     */
    companion object {
        // Builds JSON-quoted byte strings for the given names.
        @JvmStatic
        fun escapeAll(vararg names: String): TaggedHolder {
            try {
                // One byte string is made per name, at the same index as in names.
                val strings = arrayOfNulls<ByteSeq>(names.size)
                // A single buffer is reused for all names; reading everything back at the end of
                // each pass leaves it empty for the next name.
                val buffer = IoBuffer()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = JsonEscapes.REPLACEMENTS
                    // Each name is written between two writes of byte 34.
                    buffer.writeByte(34)
                    val length = name.length
                    var last = 0
                    // Characters needing no replacement are not copied one by one; last marks the
                    // start of the pending run, which is flushed in bulk when a replacement or the
                    // end is reached.
                    for (index in 0 until length) {
                        val ch = name[index]
                        val replacement: String?
                        if (ch < '\u0080') {
                            // Below 0x80 the escape table decides, and a null entry means the
                            // character is kept as is.
                            replacement = replacements[ch.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < index) {
                            buffer.writeUtf8Range(last, index, name)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    // Copies the tail after the last replacement, or the whole name if nothing was
                    // replaced.
                    if (last < length) {
                        buffer.writeUtf8Range(last, length, name)
                    }
                    buffer.writeByte(34)
                    // Discards the first byte of the buffer, so each stored byte string is the
                    // escaped name followed by the closing byte, without the opening one.
                    buffer.readByte()
                    strings[i] = buffer.readByteString(buffer.size)
                }
                // Clones the names, so later changes to the caller's array do not affect the
                // holder.
                val copy = names.clone()
                return TaggedHolder(19, copy, ByteOptions.of(strings))
            } catch (e: IOException) {
                // The buffer works in memory, so an IOException here is treated as impossible and
                // rethrown as an AssertionError.
                throw AssertionError(e)
            }
        }
    }

    /**
     * Always throws; this role never expects its future to fail.
     */
    override fun onFailure(throwable: Throwable) {
        throw IllegalStateException(
            "Future should never fail. Did it get completed by GC?",
            throwable
        )
    }

    override fun onSubscribe(b: Disposal) {
        // Tag 24 stores the subscription in the observer's slot once, while the default role
        // passes it on to the downstream listener in first.
        when (this.tag) {
            24 -> DisposableSlots.setOnce(this.second as MaybeSourceObserver, b)
            else -> (this.first as SingleListener).onSubscribe(b)
        }
    }

    override fun getType(): Type {
        return this.first as Type
    }

    /**
     * Two objects count as equal when the selector gives keys that are equal under ==, so two null
     * keys are also equal.
     */
    override fun keysEqual(obj: Any?, obj2: Any?): Boolean {
        val selector = this.first as KeySelector
        return selector.keyOf(obj) == selector.keyOf(obj2)
    }

    /**
     * Fails the pending result with the encoder's exception.
     */
    override fun onEncodeError(encodeException: EncodeException) {
        (this.first as ResultCompleter).setException(encodeException)
    }

    /**
     * Runs the scroll block inside a drag on the target, at the given priority, wrapping it in a
     * DragBlock bound to this holder.
     */
    override suspend fun scroll(priority: MutationPriority, block: suspend Any?.() -> Unit) {
        (this.second as DragTarget).drag(priority, DragBlock(this, block, null))
    }

    /**
     * The encoder starting is treated as success, so the pending result completes with null.
     */
    override fun onEncodeStart() {
        (this.first as ResultCompleter).set(null)
    }

    /**
     * Signs with the private key from init. Example: the bytes 01 02 are reversed to 02 01 and
     * read as the positive number 513.
     */
    override fun g(bArr: ByteArray): Array<BigInteger> {
        val reversed = ByteArrays.reverse(bArr)
        val message = BigInteger(1, reversed)
        val key = this.first as EcKeyParams
        val domain = key.domain
        val order = domain.order
        val privateValue = (key as EcPrivateParams).privateValue
        val multiplier: PointMultiplier = CombMultiplier(0)
        // Loops until a nonce gives nonzero k, r and s; each failed check simply draws a new
        // random k.
        while (true) {
            // Draws k with the order's bit length using the SecureRandom stored by init, which may
            // be null when the holder was set up for verifying.
            val k = BigInts.createRandom(order.bitLength(), this.second as SecureRandom?)
            val zero = EcConstants.ZERO
            if (k != zero) {
                val point = multiplier.multiply(domain.generator, k).normalize()
                point.checkNormalized()
                // r is the x coordinate of k times the generator, reduced modulo the order.
                val r = point.x.toBigInteger().mod(order)
                if (r != zero) {
                    // s = (k·e + d·r) mod n, where e is the message value and d the private value;
                    // the pair (r, s) is returned.
                    val s = k.multiply(message).add(privateValue.multiply(r)).mod(order)
                    if (s != zero) {
                        return arrayOf(r, s)
                    }
                }
            }
        }
    }

    /**
     * Requires init to have run, since first holds the key parameters only after it.
     */
    override fun getOrder(): BigInteger {
        return (this.first as EcKeyParams).domain.order
    }

    /**
     * Null until applySpan has added at least one span.
     */
    override fun getResult(): Any? {
        return this.first as EmojiSpannable?
    }

    /**
     * Verifies the signature (r, s) in the first two arguments against the message bytes, read in
     * reverse order as in g.
     */
    override fun h(bigInteger: BigInteger, bigInteger2: BigInteger, bArr: ByteArray): Boolean {
        val reversed = ByteArrays.reverse(bArr)
        val message = BigInteger(1, reversed)
        val order = (this.first as EcKeyParams).domain.order
        val one = EcConstants.ONE
        // Any r or s outside the range 1 to order minus 1 is rejected at once, without touching
        // the curve.
        if (bigInteger.compareTo(one) >= 0 && bigInteger.compareTo(order) < 0 && bigInteger2.compareTo(one) >= 0
            && bigInteger2.compareTo(order) < 0
        ) {
            // The inverse of the message value is found by BigInts.modOddInverse, using the order
            // and the message value.
            val inverse = BigInts.modOddInverse(order, message)
            // z1 = s·v and z2 = (n − r)·v modulo n; the point z1·G + z2·Q has x equal to r mod n
            // only when the signature matches.
            val z1 = bigInteger2.multiply(inverse).mod(order)
            val z2 = order.subtract(bigInteger).multiply(inverse).mod(order)
            val key = this.first as EcKeyParams
            val point = PointMultiplier.sumOfTwoMultiplies(
                key.domain.generator, z1, (key as EcPublicParams).point, z2
            ).normalize()
            // A point at infinity cannot give an x coordinate, so it fails verification.
            if (!point.isInfinity()) {
                point.checkNormalized()
                return point.x.toBigInteger().mod(order) == bigInteger
            }
        }
        return false
    }

    /**
     * Ignores the output configuration event.
     */
    override fun onEvent(b: OutputConfigInfo) {
    }

    /**
     * Must run before g, h or getOrder, which all cast first to key parameters.
     */
    override fun init(forSigning: Boolean, params: org.bouncycastle.crypto.g_2?) {
        var parameters = params
        var random: SecureRandom? = null
        if (forSigning) {
            // Randomized parameters are unwrapped so that the random source and the inner key are
            // stored separately.
            if (parameters is RandomizedParams) {
                random = parameters.random
                parameters = parameters.parameters
            }
            // Signing requires private parameters; anything else fails the cast here.
            this.first = parameters as EcPrivateParams?
            if (random == null) {
                random = org.bouncycastle.crypto.n_2.b()
            }
        } else {
            // Verifying stores public parameters and leaves the random source null.
            this.first = parameters as EcPublicParams?
        }
        this.second = random
        // Registers the scheme name with the key and its direction after both slots are set.
        CryptoChecks.register("ECGOST3410", this.first as EcKeyParams?, forSigning)
        org.bouncycastle.crypto.n_2.a()
    }

    /**
     * Reacts to a subchannel state change for the balancer in second.
     */
    override fun onStateChange(a: StateInfo) {
        val balancer = this.second as PickBalancer
        val slot = this.first as ChannelSlot
        val slots = balancer.slots
        val group = slot.addressGroup()
        // Acts only if this slot is still the exact object the balancer maps its addresses to; a
        // stale or replaced slot is ignored by the identity check.
        if (slots[AddressGroup(group.addresses, Attrs.EMPTY)] === slot) {
            val state = a.state
            val idle = ChannelState.IDLE
            val failure = ChannelState.TRANSIENT_FAILURE
            // Both failure and idle ask the helper to refresh name resolution; idle also asks for
            // a new connection.
            if (state == failure || state == idle) {
                balancer.helper.refreshResolution()
            }
            if (state == idle) {
                slot.requestConnection()
            }
            val ref = PickBalancer.stateRefOf(slot)
            // A stored TRANSIENT_FAILURE is kept when the new state is CONNECTING or IDLE;
            // otherwise the new state is stored and the balancer recomputes. Example: stored
            // failure with new READY is updated, but stored failure with new CONNECTING is not.
            if (ref.value.state != failure || state != ChannelState.CONNECTING && state != idle) {
                ref.value = a
                balancer.updateBalancingState()
                return
            }
        }
    }

    override fun applySpan(charSequence: CharSequence, i: Int, i2: Int, glyph: EmojiGlyph): Boolean {
        // A glyph with bit 4 of its state set gets no span, but true is still returned so
        // processing goes on.
        if ((glyph.state and 4) > 0) {
            return true
        }
        // Creates the spannable lazily on the first span, reusing the input when it is already
        // Spannable and copying it otherwise.
        if (this.first as EmojiSpannable? == null) {
            this.first = EmojiSpannable(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
        }
        val span = GlyphSpan(glyph)
        (this.first as EmojiSpannable).setSpan(span, i, i2, 33)
        // Always returns true, so the caller keeps handing over further glyphs.
        return true
    }

    override fun callOn(call: PendingCall): Any? {
        // With no executor the call is returned unwrapped; otherwise it is wrapped so callbacks
        // run on that executor.
        val executor = this.second as Executor?
        if (executor == null) {
            return call
        }
        return ExecutorCall(executor, call)
    }

    /**
     * Decides per encoded video frame whether to cache, start muxing or drop, and closes frames
     * that are dropped.
     */
    override fun onEncodedFrame(b: EncodedFrame) {
        val recorder = this.second as VideoRecorder
        val pendingAudio = recorder.pendingAudio
        // Frames arriving while the recorder is stopping skip all of this and are closed below.
        if (!recorder.stopping) {
            // Any previously cached keyframe is closed and cleared first, so at most one keyframe
            // is held; replaced records whether that happened, for logging.
            val cached = recorder.cachedKeyFrame
            val replaced: Int
            if (cached != null) {
                cached.close()
                recorder.cachedKeyFrame = null
                replaced = 1
            } else {
                replaced = 0
            }
            // A frame with bit 1 set in its flags is handled as a keyframe and becomes the new
            // cached frame.
            if ((b.info.flags and 1) != 0) {
                recorder.cachedKeyFrame = b
                // With audioState 4 and no audio queued yet, the keyframe stays cached and the
                // method returns to wait for audio.
                if (recorder.audioState == 4 && pendingAudio.isEmpty()) {
                    if (replaced != 0) {
                        CameraLog.debug("Recorder", "Replaced cached video keyframe with newer keyframe.")
                        return
                    }
                    CameraLog.debug(
                        "Recorder",
                        "Cached video keyframe while we wait for first audio sample before starting muxer."
                    )
                    return
                }
                CameraLog.debug("Recorder", "Received video keyframe. Starting muxer...")
                if (recorder.audioState == 4 && pendingAudio.isEmpty()) {
                    throw AssertionError("Audio is enabled but no audio sample is ready. Cannot start media muxer.")
                }
                // The cached keyframe is taken here, and the slot is cleared inside the try before
                // muxing starts.
                val keyFrame = recorder.cachedKeyFrame
                    ?: throw AssertionError("Media muxer cannot be started without an encoded video frame.")
                run muxer@{
                    try {
                        recorder.cachedKeyFrame = null
                        val startTimeUs = keyFrame.info.presentationTimeUs
                        val audioData = ArrayList<EncodedFrame>()
                        // Drains all queued audio, keeping only samples whose timestamp is at or
                        // after the keyframe's, so earlier audio is discarded.
                        while (!pendingAudio.isEmpty()) {
                            val data = pendingAudio.dequeue() as EncodedFrame
                            if (data.info.presentationTimeUs >= startTimeUs) {
                                audioData.add(data)
                            }
                        }
                        keyFrame.size()
                        for (data in audioData) {
                            data.size()
                        }
                        try {
                            if ((VideoRecorder.readSpec(recorder.mediaSpec) as MediaSpecValues).outputFormat == -1) {
                                val formatInfo = recorder.outputFormatInfo
                                val defaultFormat = VideoRecorder.DEFAULT_SPEC.outputFormat
                                if (formatInfo != null) {
                                    val format = formatInfo.format
                                }
                            }
                        } catch (e: IOException) {
                            recorder.onMuxerSetupFailed(e)
                            return@muxer
                        }
                        throw NullPointerException()
                    } catch (e: Throwable) {
                        // On any failure the keyframe is closed; an error from close is attached
                        // as suppressed and the original error is rethrown.
                        try {
                            keyFrame.close()
                        } catch (closeError: Throwable) {
                            e.addSuppressed(closeError)
                        }
                        throw e
                    }
                }
                keyFrame.close()
                return
            }
            // A cached keyframe was just closed because a non-key frame arrived, so muxing will
            // have to wait for a later keyframe.
            if (replaced != 0) {
                CameraLog.debug(
                    "Recorder",
                    "Dropped cached keyframe since we have new video data and have not yet received audio data."
                )
            }
            CameraLog.debug("Recorder", "Dropped video data since muxer has not yet started and data is not a keyframe.")
            val encoder = recorder.videoEncoder
            // Queues an EncoderTask with argument 1 on the encoder's own executor before the frame
            // is dropped.
            encoder.executor.execute(EncoderTask(encoder, 1))
            b.close()
            return
        }
        CameraLog.debug("Recorder", "Drop video data since recording is stopping.")
        // Closes the frame so its buffer is released even though it was not used.
        b.close()
    }

    /**
     * Trims traces longer than 1024 elements by first trying the trimmer chain and then the
     * fallback trimmer in second.
     */
    override fun trimStackTrace(stackTraceElementArr: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTraceElementArr.size <= 1024) {
            return stackTraceElementArr
        }
        val trimmers = this.first as Array<StackTraceTrimmer>
        var arr = stackTraceElementArr
        // The loop runs once, so only the first trimmer in the array is consulted.
        for (i in 0 until 1) {
            val trimmer = trimmers[i]
            if (arr.size <= 1024) {
                break
            }
            arr = trimmer.trimStackTrace(stackTraceElementArr)
        }
        // The fallback trimmer is used only when the result is still above 1024 elements.
        if (arr.size > 1024) {
            return (this.second as DataCodecHelper).trimStackTrace(arr)
        }
        return arr
    }

    // Counts entries per key and drops an entry once its key has been seen seven times.
    override fun pruneEntries(entries: SetWrapper) {
        // Counts are cleared on each call, so they reflect only this pass over the set.
        val counts = this.second as ObjectIntTable
        counts.clear()
        // Walks the set's internal linked order directly, starting from head.
        val backing: OrderedSet = entries.set as MutableOrderedSet
        val elements = backing.elements
        val links = backing.links
        var index = backing.head
        var next: Int
        // Int.MAX_VALUE marks the end of the chain.
        while (index != Int.MAX_VALUE) {
            // The next index is taken from bits 31 upward of the link before the element may be
            // removed, so a removal does not break the walk.
            next = (links[index] shr 31 and 0x7fffffffL).toInt()
            val element = elements[index]
            val key = (this.first as KeySelector).keyOf(element)
            val slot = counts.findIndex(key)
            var count: Int
            if (slot >= 0) {
                count = counts.values[slot]
            } else {
                count = 0
            }
            // Example: with nine elements sharing one key, the first seven raise the count to 7
            // and the eighth and ninth are removed.
            if (count == 7) {
                entries.remove(element)
            } else {
                // Note that put takes the count first and then the key.
                count++
                counts.put(count, key)
            }
            index = next
        }
    }

    /**
     * Used only by the tag 24 role, which forwards completion to the listener in first.
     */
    override fun onComplete() {
        (this.first as MaybeListener).onComplete()
    }

    override fun onError(throwable: Throwable) {
        // Tag 24 forwards to the Maybe listener; every other tag forwards to the Single listener.
        when (this.tag) {
            24 -> (this.first as MaybeListener).onError(throwable)
            else -> (this.first as SingleListener).onError(throwable)
        }
    }

    override fun onSuccess(value: Any?) {
        when (this.tag) {
            // Tag 22 releases both the surface and its texture once the value arrives, and
            // forwards nothing.
            22 -> {
                (this.first as Surface).release()
                (this.second as SurfaceTexture).release()
            }
            24 -> (this.first as MaybeListener).onSuccess(value)
            else -> {
                // The default role runs the peek action on the value before passing the same value
                // downstream.
                val downstream = this.first as SingleListener
                try {
                    ((this.second as PeekSingle).peekAction as ValueConsumer).accept(value)
                } catch (e: Throwable) {
                    // Fatal errors are rethrown; any other error from the action goes to onError
                    // instead, and onSuccess is then skipped.
                    FatalErrors.rethrowIfFatal(e)
                    downstream.onError(e)
                    return
                }
                downstream.onSuccess(value)
            }
        }
    }

    /**
     * Grows the entry array by one on each call, so adding n entries copies the array n times.
     */
    fun addEntry(entry: PayloadEntry) {
        val entries = this.second as Array<PayloadEntry>
        val grown = arrayOfNulls<PayloadEntry>(entries.size + 1)
        System.arraycopy(entries, 0, grown, 0, entries.size)
        // The new entry takes the last slot, at index equal to the old length.
        grown[(this.second as Array<PayloadEntry>).size] = entry
        this.second = grown
    }

    fun addPayload(b: String) {
        // Uses the last element of each of the six payload tables as the byte values of the new
        // named entry.
        val tables = (this.first as n2_2).e as PayloadTables
        val table1 = tables.firstTable
        val bytes1 = table1[table1.size - 1]
        val table2 = tables.secondTable
        val bytes2 = table2[table2.size - 1]
        val table3 = tables.thirdTable
        val bytes3 = table3[table3.size - 1]
        val table4 = tables.fourthTable
        val bytes4 = table4[table4.size - 1]
        val table5 = tables.fifthTable
        val bytes5 = table5[table5.size - 1]
        val table6 = tables.sixthTable
        val bytes6 = table6[table6.size - 1]
        addEntry(NamedEntry(this, b, bytes1, bytes2, bytes3, bytes4, bytes5, bytes6))
    }

    /**
     * Completes the response's job, then waits for it to finish.
     */
    suspend fun awaitCompletion(response: CallResponse) {
        val job = Jobs.jobOf(response.coroutineContext) as CompletableJobRef
        (job as CompletableJobImpl).complete()
        // An unsaved response still has live content, which is handed to m0_2.a; any error from
        // that is ignored.
        if (!ResponseState.isSaved(response)) {
            try {
                m0_2.a(response.content())
            } catch (e: Throwable) {
                // cancelling the body is best effort
            }
        }
        (job as JobBase).join()
    }

    /**
     * Runs the statement and returns a saved copy of the response, whose body stays readable after
     * the live call is finished.
     */
    suspend fun collect(): CallResponse {
        try {
            // A fresh builder is filled from the template, so the template in first is not changed
            // by executing it.
            val builder = RequestBuilder()
            val source = this.first as RequestBuilder
            builder.executionContext = source.executionContext
            builder.takeFrom(source)
            val client = this.second as ClientHandle
            val call = client.execute(builder)
            // The response is taken from the saved call before awaitCompletion, which then
            // completes and joins the original call's job.
            val saved = CallSaving.save(call)
            val response = saved.response()
            awaitCompletion(call.response())
            return response
        } catch (e: CancellationException) {
            // Cancellation is passed through CancellationUnwrapper before being rethrown.
            throw CancellationUnwrapper.unwrap(e)
        }
    }

    /**
     * Copies the values under the same lock addCameras uses, so the snapshot never shows a
     * half-finished update.
     */
    fun snapshotValues(): LinkedHashSet<Any?> {
        synchronized(this.first!!) {
            return LinkedHashSet((this.second as LinkedHashMap<Any?, Any?>).values)
        }
    }

    override fun toString(): String {
        return when (this.tag) {
            14 -> "HttpStatement[" + (this.first as RequestBuilder).url + "]"
            else -> super.toString()
        }
    }

    fun findDependentIds(s: String): ArrayList<String?> {
        // The query has one parameter, bound to the given prerequisite id.
        val query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        query.bindString(1, s)
        val database: RoomDb = this.first as WorkDatabase_Impl
        // The query runs on the caller's thread and returns the ids from the first column in
        // cursor order, or an empty list when none match.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = Queries.query(database, query)
        try {
            val arrayList = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            return arrayList
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Synchronized with findMatching, so the key list and the map are updated together.
     */
    @Synchronized
    fun getOrAddList(s: String): MutableList<Any?> {
        // Keys are recorded once, in first-seen order, which is the order findMatching searches
        // in.
        if (!(this.first as ArrayList<String>).contains(s)) {
            (this.first as ArrayList<String>).add(s)
        }
        // Creates and stores an empty list on the first request for a key, so callers can add to
        // the returned list directly.
        var list: MutableList<Any?>? = (this.second as HashMap<String, MutableList<Any?>>)[s]
        if (list == null) {
            list = ArrayList()
            (this.second as HashMap<String, MutableList<Any?>>)[s] = list
        }
        return list
    }

    /**
     * Returns resource classes in key order and then entry order, with no duplicates.
     */
    @Synchronized
    fun findMatching(cls: Class<*>, cls2: Class<*>): ArrayList<Class<*>> {
        val arrayList = ArrayList<Class<*>>()
        for (s in (this.first as ArrayList<String>)) {
            val list = (this.second as HashMap<String, List<Any?>>)[s] ?: continue
            for (entry in list as List<DecoderEntry>) {
                // An entry matches when it can accept cls as input and its resource class can be
                // assigned to cls2.
                if (entry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resourceClass)
                    && !arrayList.contains(entry.resourceClass)
                ) {
                    arrayList.add(entry.resourceClass)
                }
            }
        }
        return arrayList
    }

    /**
     * Validates the header name and value, then replaces any existing header of that name.
     */
    fun addHeader(str: String, str2: String?) {
        val headers = (this.second as HeaderListBuilder).namesAndValues
        // An empty name is rejected before any character checks.
        if (str.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        val length = str.length
        var i = 0
        for (index in 0 until length) {
            val ch = str[index]
            // Only characters 0x20 to 0x7e are allowed; control characters and anything from DEL
            // upward throw with the character code and its index.
            if (ch <= '\u001f' || ch >= '\u007f') {
                val message = String.format(
                    Locale.US, "Unexpected char %#04x at %d in header name: %s",
                    ch.code, index, str
                )
                throw IllegalArgumentException(message)
            }
        }
        // A null value is rejected only after the name has been fully checked.
        if (str2 == null) {
            throw IllegalArgumentException("value == null")
        }
        val length2 = str2.length
        for (index in 0 until length2) {
            val ch = str2[index]
            if (ch <= '\u001f' || ch >= '\u007f') {
                val message = String.format(
                    Locale.US, "Unexpected char %#04x at %d in header value: %s",
                    ch.code, index, str2
                )
                throw IllegalArgumentException(message)
            }
        }
        // Names and values alternate; drop every existing pair with the same name.
        while (i < headers.size) {
            // Example: in [Accept, a, X, b], adding "accept" removes the first pair, i drops to -2
            // and then returns to 0, and X is checked next.
            if (str.equals(headers[i] as String, ignoreCase = true)) {
                headers.removeAt(i)
                headers.removeAt(i)
                i -= 2
            }
            i += 2
        }
        headers.add(str)
        // The value is trimmed only after validation, so surrounding spaces pass the check and are
        // then removed.
        headers.add(str2.trim())
    }

    @Throws(InitializationException::class)
    fun addCameras(b: CameraFactoryImpl) {
        // Holds the same lock as snapshotValues while filling the camera map.
        synchronized(this.first!!) {
            try {
                // Copying the ids into a LinkedHashSet drops duplicates and keeps their order.
                for (s in LinkedHashSet(b.availableCameraIds)) {
                    CameraLog.debug("CameraRepository", "Added camera: " + s)
                    (this.second as LinkedHashMap<Any?, Any?>)[s] = b.getCamera(s)
                }
            } catch (e: CameraUnavailableException) {
                // Cameras added before the failure remain in the map when the
                // InitializationException is thrown.
                throw InitializationException(e)
            }
        }
    }
}
