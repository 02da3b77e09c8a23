package app.dispatch5

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.MediaFormat
import android.text.TextUtils
import android.util.Log
import android.view.Surface

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.datastore.preferences.protobuf.p1_2
import androidx.recyclerview.widget.u_2

import com.google.android.gms.internal.firebase_auth_api.zzafm
import com.google.android.gms.internal.firebase_auth_api.zzxv

import tasks.ExecutorRunnable

import app.coroutine.c2_2
import app.coroutine.f0_2
import app.coroutine.v1_2

import `j$`.util.DesugarCollections
import `j$`.util.Objects
import `j$`.util.concurrent.ConcurrentHashMap

import java.math.BigInteger
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import app.coroutine2.DispatchRunnable

import components.AnimatedFloatState
import components.AnimationStates
import components.EncoderSession
import components.VectorValue

import params.GroupParameters
import params.PrivateKeyParameters
import params.PublicKeyParameters
import params.RandomizedParameters

import org.bouncycastle.crypto.g_2
import org.bouncycastle.crypto.k_2
import org.bouncycastle.crypto.n_2
import org.bouncycastle.crypto.o_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.messaging.ChatConnection
import app.messaging.ConnectionResult
import app.messaging.ResultSink

import app.core4.ListRenderer
import app.core4.PendingResult

import video.RecorderHook
import video.RecorderState
import video.VideoRecorder

import scheduling.ScheduledHandle

import camera.CameraHost
import camera.ExecutorStateCallback
import camera.AvailabilityListener

import cameracompat.CameraManagerState
import cameracompat.WrappedAvailabilityCallback

import app.session.MeasurementSession
import app.session.DelayedRetry
import app.session.MeasurementHost
import app.session.PendingTrigger
import app.session.LogArgs
import app.session.Flags

import encoder.CreatedEncoder
import encoder.EncoderInput
import encoder.EncoderTask
import encoder.VideoEncoderImpl

import analytics.EventNamesReceiver
import appcore.AppInstance
import aggregation.CountdownGroup
import auth.AuthUser
import auth.StoredUserMetadata
import auth.UserInfoEntry
import concurrency.ExecutorProvider
import counters.Counter
import cryptoutil.BigIntHelper
import cryptoutil.ByteHelper
import density.ScreenDensity
import executors.SerialExecutor
import futures.CallbackRunnable
import futures.FutureHelpers
import futures.ResultCallback
import gestures.ScrollThresholds
import guards.StateChecks
import handlers.RecorderFutureCallback
import http.RequestUrl
import httpcore.HeaderBuilder
import httpheaders.HeaderList
import keys.KeyParameters
import lambdas.AnimationBlock
import logging.LogTag
import multifactor.PhoneFactorInfo
import multifactor.TotpFactorInfo
import outputsizes.OutputSizeProvider
import pipeline.DefaultMode
import pipeline.DefaultPolicy
import pipeline.Sink
import pipeline.Source
import preconditions.Checks
import quirks.QuirkRegistry
import records.Record
import reedsolomon.FieldPolynomial
import reedsolomon.GaloisField
import registry.KeyProvider
import registry.RecordSink
import results.GatherState
import results.RequestBuilder
import schema.PropertyDescriptor
import snapshots.SnapshotScope
import support.ReleaseCallback
import support.TimeSource
import timers.CancellableTimer

/**
 * Multi-purpose task object; [kind] selects which behaviour an instance carries
 * and how [primary] and [secondary] are interpreted.
 */
open class DispatchTask : EventNamesListener, ChatConnection, o_2, ResultCallback, RecordSink {
    @JvmField
    val kind:Int
    @JvmField
    var primary:Any? = null
    @JvmField
    var secondary:Any? = null

    constructor(kind:Int,secondary:Any?,primary:Any?){
        this.kind=kind
        this.primary=primary
        this.secondary=secondary
    }

    constructor(kind:Int,z: Boolean){
        this.kind=kind
    }

    constructor(p:Any?, z: Boolean, s:Any?, kind:Int){
        this.kind=kind
        this.primary=p
        this.secondary=s
    }

    constructor(p:Any?){
        this.kind=10
        this.primary=p
        this.secondary=java.lang.Thread.currentThread()
    }

    constructor(s:SerialExecutor){
        this.kind=15
        this.primary=s
        this.secondary=AtomicInteger(0)
    }

    constructor(s:RequestBuilder){
        this.kind=23
        this.primary=s.url as RequestUrl?
        this.secondary=HeaderList(s.headers as HeaderBuilder)
    }

    constructor(p:GaloisField){
        this.kind=12
        this.primary=p
        val list=ArrayList<Any>()
        this.secondary=list
        list.add(FieldPolynomial(p, intArrayOf(1)))
    }
    constructor(context:Context,s:CameraManagerState){
        this.kind=16
        this.primary=context.getSystemService("camera") as CameraManager?
        this.secondary=s
    }

    constructor(p:KeyProvider){
        this.kind=22
        this.primary=ConcurrentHashMap<Any, Any>()
        this.secondary=p
    }

    constructor(s1: String, kind:Int){
        this.kind=kind
        when(this.kind){
            21->{
                primary=QuirkRegistry.instance.get(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?
                secondary=OutputSizeProvider(s1, 10, false)
            }
            else->{
                secondary=null
                primary=s1
            }
        }
    }
    constructor(s: CameraHost){
        kind=14
        secondary=s
        primary=null
    }

    constructor(s1: Source, s2: Sink){
        kind=3
        val d = DefaultMode.instance
        val e = DefaultPolicy.instance

        primary=s1
        secondary=s2
    }

    constructor(s1: ScheduledHandle, s2: ScheduledFuture<*>){
        kind=13
        primary=s1
        Checks.checkNotNull(s2, "future")
        secondary=s2
    }

    constructor(kind:Int){
        this.kind=kind
        when(kind){
            19->{
                val j1 = AnimationStates.floatConverter
                val j = 0f
                val a1 = AnimatedFloatState(j1, j, j1.toVector.invoke(j) as VectorValue, Long.MIN_VALUE, Long.MIN_VALUE, false)
                this.secondary = a1
            }
            else->{
                primary = Counter(0)
                secondary = Counter(0)
            }
        }
    }

    override fun onFailure(e1: Throwable) {
        when(kind){
            11->{
                ListRenderer.logError("Recorder", "VideoEncoder Setup error: $e1", e1)
                val c=this.secondary as u_2
                if (c.b < c.a) {
                    c.b++
                    val runnable = DispatchRunnable(this,19)
                    c.f = ExecutorProvider.scheduler().schedule(
                        ExecutorRunnable(29, (c.q as VideoRecorder).executor, runnable),
                        VideoRecorder.retryDelayMs,
                        TimeUnit.MILLISECONDS
                    )
                } else {
                    val q1 = c.q as VideoRecorder
                    synchronized(q1.lock) {
                        when (q1.state.ordinal) {
                            0, 1, 2 -> {
                                q1.setStreamId(-1)
                                q1.setState(RecorderState.ERROR)
                            }
                            3, 4, 5, 6, 7 -> throw java.lang.AssertionError(
                                "Encountered encoder setup error while in unexpected state " + q1.state + ": " + e1
                            )
                            8 -> {}
                        }
                    }
                }
            }
            else->{
                val session = this.secondary as MeasurementSession
                session.checkOnWorkerThread()
                session.registering = false
                val host = session.host as MeasurementHost
                if (!host.config.isEnabled(null, Flags.triggerRetry)) {
                    session.resetTriggerState()
                    session.logger().error.log(
                        "registerTriggerAsync failed with throwable",
                        e1
                    )
                } else {
                    session.pendingTriggers().add(this.primary as PendingTrigger?)
                    if (session.retryDelaySeconds > 64) {
                        session.retryDelaySeconds = 1
                        session.logger().warning.logTagged(
                            LogArgs.wrap(host.identity().appId()),
                            "registerTriggerAsync failed. May try later. App ID, throwable",
                            LogArgs.wrap(e1.toString())
                        )
                    } else {
                        session.logger().warning.logArgs(
                            "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                            LogArgs.wrap(host.identity().appId()),
                            LogArgs.wrap(session.retryDelaySeconds.toString()),
                            LogArgs.wrap(e1.toString())
                        )
                        val j = session.retryDelaySeconds
                        if (session.retryTask == null) {
                            session.retryTask = DelayedRetry(session, host, 0)
                        }
                        session.retryTask.schedule((j * 1000).toLong())
                        session.retryDelaySeconds = session.retryDelaySeconds shl 1
                    }
                }
            }
        }

    }

    override fun registerEventNames(set: Set<*>?) {
        val registry = this.secondary as ListenerRegistry
        val origin = this.primary as String
        val listeners = registry.listeners
        if (!origin.isEmpty() && listeners.containsKey(origin) && listeners.get(origin) != null
            && origin == "fiam" && set != null && !set.isEmpty()) {
            (listeners.get(origin) as EventNamesReceiver).registerEventNames(set)
        }
    }

    fun register(d_1: Record) {
        (this.primary as ConcurrentHashMap<Any?, Any?>).put(
            (this.secondary as KeyProvider).keyOf(d_1),
            d_1
        )
    }

    fun build(): PropertyDescriptor {
        val annotations = this.secondary as HashMap<Any?, Any?>?
        return PropertyDescriptor(
            this.primary as String,
            if (annotations == null) Collections.EMPTY_MAP
            else DesugarCollections.unmodifiableMap(HashMap<Any?, Any?>(annotations))
        )
    }

    override fun getOrder(): BigInteger {
        return ((this.primary as KeyParameters).groupParameters as GroupParameters).order
    }

    override fun init(z: Boolean, s: g_2?) {
        var random:SecureRandom?=null
        val random1:SecureRandom?
        var params: g_2? = s
        if (z) {
            if (s is RandomizedParameters) {
                random = s.random
                params = s.parameters
            }
            primary=params as PrivateKeyParameters?
            if (random == null) {
                random = n_2.b()
            } else {
                val threadLocal = n_2.a
            }
        } else {
            this.primary=s as PublicKeyParameters?
        }
        random1 = random
        secondary=random1

        val cipherParams = ((this.primary as KeyParameters).groupParameters as GroupParameters).modulus
        ParameterChecks.validateModulus(cipherParams)
        (n_2.e.get() as k_2).javaClass
    }

    // Signs the message: r = g^k mod p mod q, s = (k * m + x * r) mod q.
    override fun g(bArr: ByteArray): Array<BigInteger>{
        val messageBytes = ByteHelper.toMessageBytes(bArr)
        val message = BigInteger(1, messageBytes)
        val groupParams = ((this.primary as KeyParameters).groupParameters as GroupParameters)
        val order: BigInteger = groupParams.order
        while (true) {
            val nonce = BigIntHelper.randomBits(
                order.bitLength(),
                this.secondary as SecureRandom
            )
            if (nonce.compareTo(order) < 0) {
                val r = groupParams.generator.modPow(nonce, groupParams.modulus).mod(order)
                val privateKey = this.primary as PrivateKeyParameters
                var signaturePart = privateKey.privateValue
                val c = signaturePart.multiply(r)
                signaturePart = nonce.multiply(message).add(c).mod(order)
                val signature = arrayOf<BigInteger>(r, signaturePart)
                return signature
            }
        }
    }

    override fun h(r: BigInteger, s: BigInteger, bArr: ByteArray): Boolean {
        val messageBytes = ByteHelper.toMessageBytes(bArr)
        val message = BigInteger(1, messageBytes)
        val groupParams = ((this.primary as KeyParameters).groupParameters as GroupParameters)
        val zero = BigInteger.valueOf(0L)
        if (zero >= r) {
            return false
        }
        val order = groupParams.order
        val modulus = groupParams.modulus
        if (order.compareTo(r) <= 0) {
            return false
        }
        if (zero.compareTo(s) >= 0) {
            return false
        }
        if (order.compareTo(s) <= 0) {
            return false
        }
        val modInverse = message.modPow(order.subtract(BigInteger("2")), order)
        val z1 = s.multiply(modInverse).mod(order)
        val z2 = order.subtract(r)
            .multiply(modInverse).mod(order)
        val c = groupParams.generator.modPow(z1, modulus)
        val publicKey = this.primary as PublicKeyParameters
        val publicValue = publicKey.publicValue
        val u = publicValue.modPow(z2, modulus)
        val v = c.multiply(u).mod(modulus).mod(order)
        return v == r
    }

    fun registerAvailabilityCallback(g_1: SerialExecutor, r_1: AvailabilityListener) {
        val h = this.secondary as CameraManagerState
        val h1 = synchronized(h.callbacks) {
            var callback = h.callbacks.get(r_1) as WrappedAvailabilityCallback?
            if (callback == null) {
                callback = WrappedAvailabilityCallback(g_1, r_1)
                h.callbacks.put(r_1, callback)
            }
            callback
        }
        (this.primary as CameraManager).registerAvailabilityCallback(h1, h.handler)
    }

    fun unregisterAvailabilityCallback(callback: CameraManager.AvailabilityCallback?) {
        var h1:WrappedAvailabilityCallback?
        if (callback != null) {
            val h = this.secondary as CameraManagerState
            h1 = synchronized(h.callbacks) {
                h.callbacks.remove(callback) as WrappedAvailabilityCallback?
            }
        } else {
            h1=null
        }
        h1?.disable()
        (this.primary as CameraManager).unregisterAvailabilityCallback(h1)
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera(s: String, executor: Executor, callback: CameraDevice.StateCallback) {
        executor.javaClass
        callback.javaClass

        val stateCallback = ExecutorStateCallback(executor,callback)
        val h = this.secondary as CameraManagerState
        try {
            (this.primary as CameraManager).openCamera(s, stateCallback, h.handler)
        } catch (e1: CameraAccessException) {
            throw CameraAccessExceptionCompat(e1)
        }
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraCharacteristics(s: String): CameraCharacteristics {
        try {
            return (this.primary as CameraManager).getCameraCharacteristics(s)
        } catch (e1: CameraAccessException) {
            throw CameraAccessExceptionCompat(e1)
        }
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraIdCombinations(): Set<*> {
        return Collections.EMPTY_SET
    }

    fun cancel() {
        when(this.kind){
            13->{
                (this.primary as ScheduledHandle).cancelled = true
                (this.secondary as ScheduledFuture<*>).cancel(false)
            }
            else->{
                val timer = this.primary as CancellableTimer?

                if (timer != null) {
                    val atomicBoolean = timer.stopped as AtomicBoolean
                    atomicBoolean.set(true)
                    val future2 = timer.future as ScheduledFuture<*>
                    future2.cancel(true)
                }
                this.primary = null
            }
        }
    }

    fun onResult(l: ConnectionResult, z: Boolean) {
        if (z) {
            (this.primary as ArrayList<Any?>).add(l)
        }

        val group = this.secondary as CountdownGroup
        val remaining = group.remaining as AtomicInteger
        val decrementAndGet = remaining.decrementAndGet()
        if (decrementAndGet == 0) {
            val state = group.state as GatherState
            val sink = state.sink as ResultSink
            val successes = state.successes as ArrayList<ConnectionResult>
            if (Checks.hasItems(successes)) {
                sink.accept(successes[0])
            } else {
                val failures: List<ConnectionResult> = state.failures as List<ConnectionResult>
                sink.accept(failures[0])
            }
        }
    }

    fun animateDelta(delta: Float, density: ScreenDensity, scope: f0_2) {
        if (delta <= density.toPx(ScrollThresholds.minDistance)) {
            return
        }
        val snapshot = SnapshotScope.current()
        val observer = if (snapshot != null) snapshot.readObserver() else null
        val previous = SnapshotScope.enter(snapshot)
        try {
            val current = ((this.secondary as AnimatedFloatState).valueState.getValue() as Number).toFloat()
            val job: v1_2? = this.primary as c2_2?
            job?.i(null)
            val state = this.secondary as AnimatedFloatState
            if (state.isRunning) {
                this.secondary = AnimationStates.copy(state, current - delta, 0.0f, 30)
            } else {
                val converter = AnimationStates.floatConverter
                val target: Float = -delta
                this.secondary = AnimatedFloatState(converter, target, null, 60)
            }
            this.primary = ix.j0_2.s(scope, null, null, AnimationBlock(this, null, 14), 3)
        } finally {
            SnapshotScope.restore(snapshot, previous, observer)
        }
    }

    fun addAnnotation(annotation: Annotation) {
        if (this.secondary as HashMap<*, *>? == null) {
            this.secondary = HashMap<Any?, Any?>()
        }
        (this.secondary as HashMap<Any?, Any?>).put(annotation.annotationClass.java, annotation)
    }

    fun parseUser(json: JSONObject): AuthUser? {
        val e: Exception
        try {
            val cachedTokenState: String? = json.getString("cachedTokenState")
            val applicationName: String? = json.getString("applicationName")
            val anonymous = json.getBoolean("anonymous")
            var version: String? = json.getString("version")
            if (version == null) {
                version = "2"
            }
            val userInfos: JSONArray = json.getJSONArray("userInfos")
            val length = userInfos.length()
            if (length == 0) {
                return null
            }
            val userInfoList = ArrayList<UserInfoEntry>(length)
            for (i in 0 until length) {
                userInfoList.add(UserInfoEntry.fromJson(userInfos.getString(i)))
            }
            val app = AppInstance.getInstance(applicationName)
            val user = AuthUser(app, userInfoList)
            if (!TextUtils.isEmpty(cachedTokenState)) {
                val tokenState = zzafm.zzb(cachedTokenState)
                com.google.android.gms.common.internal.j0_2.j(tokenState)
                user.tokenState = tokenState
            }
            if (!anonymous) {
                user.anonymousFlag = java.lang.Boolean.FALSE
            }
            user.version = version
            if (json.has("userMetadata")) {
                val metadata = StoredUserMetadata.fromJson(json.getJSONObject("userMetadata"))
                if (metadata != null) {
                    user.metadata = metadata
                }
            }
            if (json.has("userMultiFactorInfo")) {
                val factorArray = json.getJSONArray("userMultiFactorInfo")
                if (factorArray != null) {
                    val factorList = ArrayList<Any?>()
                    for (i2 in 0 until factorArray.length()) {
                        val factorJson = factorArray.getString(i2)
                        val factorObject = JSONObject(factorJson)
                        val factorIdKey = factorObject.optString("factorIdKey")
                        factorList.add(
                            if ("phone" == factorIdKey) PhoneFactorInfo.fromJson(factorObject) else if (
                                Objects.equals(
                                    factorIdKey,
                                    "totp"
                                )
                            ) TotpFactorInfo.fromJson(factorObject) else null
                        )
                    }
                    user.setMultiFactorInfo(factorList)
                }
            }
            return user
        } catch (e2: JSONException) {
            e = e2
            Log.wtf((secondary as LogTag).tag, e)
            return null
        } catch (e3: ArrayIndexOutOfBoundsException) {
            e = e3
            Log.wtf((secondary as LogTag).tag, e)
            return null
        } catch (e4: IllegalArgumentException) {
            e = e4
            Log.wtf((secondary as LogTag).tag, e)
            return null
        } catch (tokenError: zzxv) {
            e = tokenError
            Log.wtf((secondary as LogTag).tag, e)
            return null
        }
    }

    override fun onSuccess(result: Any?) {
        val createdEncoder = result as CreatedEncoder?
        ListRenderer.logDebug("Recorder", "VideoEncoder is created. ${createdEncoder}")
        if (createdEncoder != null) {
            val activeSession = ((this.secondary as u_2).q as VideoRecorder).videoEncoderSession
            val expectedSession = this.primary as EncoderSession
            StateChecks.checkState(null, activeSession === expectedSession)
            val recorder = (this.secondary as u_2).q as VideoRecorder
            StateChecks.checkState(null, recorder.videoEncoder == null)
            val b3 = (this.secondary as u_2).q as VideoRecorder
            val b = this.primary as EncoderSession

            val executor = b3.executor
            b3.videoEncoder = b.encoder as VideoEncoderImpl?
            (b3.videoEncoder.input as EncoderInput).prepare()
            val mediaFormat = b3.videoEncoder.mediaFormat

            val videoBitRate =
                if (mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE))
                    mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE)
                else 0

            val surface = if (b.status == 4)
                b.surface as Surface?
            else
                null

            b3.latestSurface = surface
            b3.onSurfaceUpdated(surface)

            val listener = RecorderHook(b3)
            b.surfaceExecutor = executor
            b.surfaceListener = listener
            val releaseFuture = FutureHelpers.nonCancelling(b.releaseFuture as PendingResult?)
            val runnable = CallbackRunnable(0, releaseFuture, ReleaseCallback(b3, false, b, 5))
            releaseFuture.addListener(runnable, executor)
            val b4 = (this.secondary as u_2).q as VideoRecorder
            var startEncoding = false
            var pauseEncoder = false
            synchronized(b4.lock) {
                when (b4.state.ordinal) {
                    0 -> b4.setState(RecorderState.IDLING)
                    1, 2 -> {
                        if (b4.pendingAction == 3) {
                            if (!VideoRecorder.PENDING_STATES.contains(b4.state)) {
                                throw java.lang.AssertionError("Cannot restore non-pending state when in state " + b4.state)
                            }
                            b4.setState(b4.previousState)
                        } else {
                            val state: RecorderState = b4.state
                            if (state != RecorderState.PENDING_PAUSED && state != RecorderState.PENDING_RECORDING) {
                                throw java.lang.AssertionError("makePendingRecordingActiveLocked() can only be called from a pending state.")
                            }
                            throw java.lang.AssertionError("Pending recording should exist when in a PENDING state.")
                        }
                    }
                    3, 7 -> throw java.lang.AssertionError(
                        "Incorrectly invoke onConfigured() in state " + b4.state
                    )
                    4 -> {
                        StateChecks.checkState(
                            "Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording",
                            false
                        )
                        startEncoding = true
                    }
                    5 -> {
                        pauseEncoder = true
                        StateChecks.checkState(
                            "Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording",
                            false
                        )
                        startEncoding = true
                    }
                    6 -> if (!b4.awaitingNewSurface) {
                        throw java.lang.AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.")
                    }
                    8 -> ListRenderer.logWarning(
                        "Recorder",
                        "onConfigured() was invoked when the Recorder had encountered error"
                    )
                }
            }

            if (startEncoding) {
                val futures = b4.encodingFutures
                if (!futures.isEmpty()) {
                    val pending = FutureHelpers.allOf(futures)
                    if (!pending.isDone) {
                        pending.cancel(true)
                    }
                    futures.clear()
                }
                futures.add(p1_2.n(RecorderHook(b4)))
                val combined = FutureHelpers.allOf(futures)
                val c = RecorderFutureCallback(b4, 10)
                val mainExecutor = ExecutorProvider.mainExecutor()
                combined.addListener(CallbackRunnable(0, combined, c), mainExecutor)
                val videoEncoder = b4.videoEncoder
                videoEncoder.clock.javaClass
                val startTime = TimeSource.now()
                videoEncoder.encoderExecutor.execute(
                    EncoderTask(videoEncoder, startTime, 1)
                )
                if (pauseEncoder) {
                    b4.videoEncoder.pause()
                }
            }
        }
    }

    override fun toString(): String {
        when(this.kind){
            23->{
                return "Request{url=${this.primary as RequestUrl?}}"
            }
        }
        return super.toString()
    }


}
