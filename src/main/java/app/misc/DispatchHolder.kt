/*
 * Packs many unrelated callbacks and helpers into one class: each constructor records a mode
 * number in index and the object that mode needs in target, and most methods cast target to the
 * type they work on. The callback entry points I, onSuccess and then branch on index, while the
 * other methods assume target came from one particular constructor, such as the Parcel built from
 * a Base64 string for the read methods or a w.w_2 for the transform helpers. A method called on an
 * instance built for a different mode fails at its cast, so the constructor chosen fixes which
 * methods are usable.
 */
package app.misc

import android.app.Application
import android.graphics.Region
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import androidx.work.impl.WorkDatabase

import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.common.api.internal.f0_2
import com.google.android.gms.common.api.internal.g0_2
import com.google.android.gms.common.api.internal.i1_2
import com.google.android.gms.internal.firebase_auth_api.zzg
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.internal.GenericIdpActivity

import e0.d1_2
import e0.e1_2
import e0.j0_2

import java.io.IOException
import java.io.StringWriter
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

import app.ui2.l2_2

import u3.d0_2
import u3.l0_2

import ur.x0_2

import v.a1_2

import app.request.j2_2
import app.request.q2

import app.session.t1_2
import app.session.v1_2

class DispatchHolder : c0.v_2<Any?, Any?>, i0.c_2<Any?>, q2, Continuation<Any?, Any?>, pt.c_2 {
    /**
     * Mode number set by every constructor; I, onSuccess and then pick their branch from it, and
     * constructors without an index parameter hard-code one.
     */
    @JvmField
    val index: Int

    /**
     * Per-mode payload, left null by the (index, flag) constructor; each method reads it through a
     * runtime cast.
     */
    @JvmField
    var target: Any? = null

    /**
     * Only value is kept; extra is not stored.
     */
    constructor(index: Int, value: Any?, extra: Any?) {
        this.index = index
        target = value
    }

    constructor(index: Int, flag: Boolean) {
        this.index = index
    }

    constructor(value: Any?, index: Int) {
        this.index = index
        target = value
    }

    constructor(workDatabase: WorkDatabase) {
        index = 9
        target = workDatabase
    }

    constructor(handler: Handler) {
        index = 27
        target = f0_2(handler, 3)
    }

    /**
     * On SDK 28 and above the session is wrapped without the handler; below 28 the handler first
     * goes through w.h_2 and both are passed to qb.o_2.
     */
    constructor(session: CameraCaptureSession, handler: Handler) {
        index = 16
        target = if (Build.VERSION.SDK_INT >= 28) {
            w.g_2(session, null)
        } else {
            qb.o_2(session, w.h_2(handler))
        }
    }

    constructor(config: sh.c_2, executor: Executor, scheduler: ScheduledExecutorService) {
        index = 1
        target = executor
    }

    /**
     * Four SDK tiers pick the wrapper: 28 and above take only the device and throw through
     * requireNonNull if it is null, 24 to 27 and 23 pass w.o_2(handler), and anything older goes
     * through aj.h_2.
     */
    constructor(device: CameraDevice, handler: Handler) {
        index = 17
        val sdk = Build.VERSION.SDK_INT
        target = if (sdk >= 28) {
            w.n_2(Objects.requireNonNull(device), null)
        } else if (sdk >= 24) {
            w.m_2(device, w.o_2(handler))
        } else if (sdk >= 23) {
            w.l_2(device, w.o_2(handler))
        } else {
            aj.h_2(device, w.o_2(handler))
        }
    }

    constructor(appContext: kh.g_2) {
        index = 21
        appContext.a()
        val applicationContext = appContext.a
        val instance = wh.h_2()
        wh.h_2.e.d("Initializing TokenRefresher")
        // The thread has to be started before its looper is read, because a HandlerThread only
        // creates its looper once it runs.
        val handlerThread = HandlerThread("TokenRefresher", 10)
        handlerThread.start()
        val looper = handlerThread.looper
        instance.c = zzg(looper)
        appContext.a()
        val appName = appContext.b
        instance.d = u9.l_2(instance, appName)
        target = instance
        com.google.android.gms.common.api.internal.d_2.b(applicationContext.applicationContext as Application)
        // Registered after target is assigned, so anything reached through g0_2 sees the
        // initialised instance.
        com.google.android.gms.common.api.internal.d_2.e.a(g0_2(this, 1))
    }

    /**
     * Indices 13 and 15 get a fresh Region or AtomicLong; every other value gets e1_2.i(), which
     * setCaptureOption later casts to e1_2.
     */
    constructor(index: Int) {
        this.index = index
        when (index) {
            13 -> target = Region()
            15 -> target = AtomicLong()
            else -> target = e1_2.i()
        }
    }

    constructor(encoded: String) {
        index = 2
        val parcel = Parcel.obtain()
        target = parcel
        // Flag 0 is Base64.DEFAULT; malformed input makes decode throw IllegalArgumentException
        // before anything is unmarshalled.
        val decode = Base64.decode(encoded, 0)
        parcel.unmarshall(decode, 0, decode.size)
        // Rewinds to the start because unmarshall leaves the position at the end; without this
        // readPackedLong and readFloatWithScale would read past the data.
        parcel.setDataPosition(0)
    }

    /**
     * Failure callback: index 7 logs and calls r() on the l2_2, and every other index treats
     * target as a1_2.
     */
    override fun I(p0: Throwable) {
        when (index) {
            7 -> {
                sg.m_2.J("VideoEncoderSession", "VideoEncoder configuration failed.", p0)
                (target as l2_2).r()
            }
            else -> {
                // The lock stays held across the state read and the d() call so both act on the
                // same state.
                synchronized((target as a1_2).a_2) {
                    (target as a1_2).d.u()
                    val state = v.t_2.m((target as a1_2).i)
                    // Only states 3, 5 and 6 are handled, and a CancellationException is ignored
                    // even in those states, so a cancel produces no log and no d() call.
                    if ((state == 3 || state == 5 || state == 6) && p0 !is CancellationException) {
                        sg.m_2.J(
                            "CaptureSession",
                            "Opening session with fail " + v.t_2.o((target as a1_2).i),
                            p0)
                        (target as a1_2).d()
                    }
                }
            }
        }
    }

    override fun apply(o: Any?): Any? {
        // Wraps the single argument in a one-element array before handing it to the qb.f_2 held in
        // wt.h_2's c field.
        return ((target as wt.h_2).c as qb.f_2).apply(arrayOf<Any?>(o))
    }

    // Splits bytes into symbols of the configured bit width, most significant bits first.
    fun unpackNibbles(codeword: ByteArray, position: Int, result: IntArray, index: Int, numSymbols: Int) {
        var readPos = position
        var writePos = index
        var bitsAvailable = 0
        var bitBuffer: Byte = 0
        // A new byte is loaded only when the available count is exactly zero, so the width taken
        // from target must divide 8 to stay aligned, and the 0xf mask keeps at most four bits per
        // symbol. With width 4 and byte 0xA7 the first symbol is 0xA (shift 4) and the second 0x7
        // (shift 0); sign extension of the Byte does not matter because the mask drops the upper
        // bits.
        for (x in 0 until numSymbols) {
            if (bitsAvailable == 0) {
                bitBuffer = codeword[readPos]
                bitsAvailable += 8
                readPos++
            }
            bitsAvailable -= (target as t10.f_2).b
            result[writePos] = bitBuffer.toInt() ushr bitsAvailable and 0xf
            writePos++
        }
    }

    // Applies the chaining function `steps` times starting at `start`; null when the chain would run past its end.
    fun transformBlocks(value: ByteArray, start: Int, steps: Int, seed: ByteArray, address: t10.a): ByteArray? {
        // Zero steps return q20.e_2.e(value) before the range check, so start is not validated in
        // that case.
        if (steps == 0) {
            return q20.e_2.e(value)
        }
        // Start 10 with 5 steps ends at 15 and runs; start 10 with 6 steps returns null.
        if (start + steps > 15) {
            return null
        }
        var result: ByteArray? = value
        for (step in 0 until steps) {
            // q20.e_2.w gets the absolute position start + step and address.a before each call,
            // and each output becomes the next call's input.
            q20.e_2.w(start + step, address.a, 28)
            result = (target as t10.f_2).a(address, seed, result)
        }
        return result
    }

    fun drawLayer(layer: l0_2, op: Int) {
        (target as w.w_2).a().m(layer, op)
    }

    fun addRect(left: Float, top: Float, right: Float, bottom: Float, dir: Int) {
        (target as w.w_2).a().p(left, top, right, bottom, dir)
    }

    // Reads a packed long; low 6 bits values of 16 and above are shifted up by one.
    fun readPackedLong(): Long {
        u3.t_2.l
        val readLong = (target as Parcel).readLong()
        val low = 0x3fL and readLong
        // Only the six low bits are cleared before OR-ing in low + 1, so upper bits survive: low
        // 15 stays 15, 16 becomes 17, 40 becomes 41, and 63 becomes 64, which leaves the low six
        // bits zero and sets bit 6.
        return if (low >= 16L) readLong and 0x3fL.inv() or (low + 1L) else readLong
    }

    // Reads a unit marker byte followed by a float value.
    fun readFloatWithScale(): Long {
        val parcel = target as Parcel
        val readByte = parcel.readByte()
        // Markers 1 and 2 select two fixed nonzero units and any other byte selects 0.
        val unit: Long = if (readByte.toInt() == 1) {
            4294967296L
        } else if (readByte.toInt() == 2) {
            8589934592L
        } else {
            0L
        }
        // When this holds for the unit and 0, m5.o_2.c is returned without reading the float, so
        // the parcel advances past the marker byte only.
        if (m5.p_2.a(unit, 0L)) {
            return m5.o_2.c
        }
        return oc.f_2.D(parcel.readFloat(), unit)
    }

    fun serializeToString(obj: Any?): String {
        val stringWriter = StringWriter()
        try {
            val options = target as ui.d_2
            val writer = ui.e_2(stringWriter, options.a, options.b, options.c, options.d)
            writer.a(obj)
            writer.c()
            writer.b.flush()
        } catch (unused: IOException) {
        }
        // After an IOException this still returns whatever reached the StringWriter, possibly an
        // empty string.
        return stringWriter.toString()
    }

    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        (target as w.w_2).let { r_ ->
            val transform = r_.a()
            // r_.e() packs the width as float bits in the high 32 bits and the height in the low
            // 32; the insets are subtracted from both, so 100×50 with left 10, right 5, top 2,
            // bottom 3 gives 85×45 followed by q(10, 2).
            val width = Float.fromBits((r_.e() shr 32).toInt()) - (right + left)
            val height = Float.fromBits((r_.e() and 0xFFFFFFFFL).toInt()) - (bottom + top)
            val widthBits = width.toRawBits().toLong()
            // The height bits are masked because toRawBits().toLong() sign-extends a negative
            // float, which would otherwise overwrite the width half.
            val size = height.toRawBits().toLong() and 0xFFFFFFFFL or (widthBits shl 32)
            // NaN also fails this check, since every comparison with NaN is false.
            if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits((size and 0xFFFFFFFFL).toInt()) >= 0.0f)) {
                d0_2.a("Width and height must be greater than or equal to zero")
            }
            r_.j(size)
            transform.q(left, top)
        }
    }

    fun handleInstallReferrer(i: Int) {
        val installReferrerClient = target as wa.a
        // When yc.a.b(this) is true the whole method is skipped; throwables are handed to yc.a.a
        // instead of propagating.
        if (yc.a.b(this)) {
            return
        }
        try {
            // Response 0 reads the referrer, 2 only sets the updated flag, and any other nonzero
            // code writes nothing; all three paths then call installReferrerClient.a().
            if (i != 0) {
                if (i == 2) {
                    ec.s_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val installReferrerFromClient: ReferrerDetails = try {
                    installReferrerClient.b()
                } catch (ignored: RemoteException) {
                    // A RemoteException returns before the updated flag is written and before a()
                    // is called.
                    return
                }
                val referrerUrl = installReferrerFromClient.a.getString("install_referrer")
                // The referrer is saved only when bx.k_2.Y accepts it for one of the two keywords,
                // while the updated flag is set after any successful read, including a null
                // referrer.
                if (referrerUrl != null && (bx.k_2.Y(referrerUrl, "fb", false) || bx.k_2.Y(referrerUrl, "facebook", false))) {
                    fc.l_2.c
                    ec.s_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("install_referrer", referrerUrl).apply()
                }
                ec.s_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply()
            }
            try {
                installReferrerClient.a()
            } catch (ignored: Exception) {
            }
        } catch (th: Throwable) {
            yc.a.a(th, this)
        }
    }

    fun postResponse(request: ya.j, response: ya.n_2, callback: u9.l_2) {
        // Both steps run before the executor hand-off, so i1_2 runs against a request already
        // marked delivered; target is the f0_2 built by the Handler constructor.
        request.markDelivered()
        request.addMarker("post-response")
        (target as f0_2).execute(i1_2(request, response, callback, 14, false))
    }

    /**
     * Locks this holder, so concurrent puts into the wk.a cache through one instance run one at a
     * time.
     */
    @Synchronized
    fun cachePattern(regex: String, pattern: Pattern) {
        (target as wk.a).put(regex, pattern)
    }

    fun scaleAt(amount: Float, pivot: Long) {
        (target as w.w_2).a().let { m ->
            val xBits = (pivot shr 32).toInt()
            val pivotX = Float.fromBits(xBits)
            val yBits = (pivot and 0xFFFFFFFFL).toInt()
            // q with the pivot and q with the negated pivot bracket the e(amount) call.
            m.q(pivotX, Float.fromBits(yBits))
            m.e(amount)
            m.q(-Float.fromBits(xBits), -Float.fromBits(yBits))
        }
    }

    fun translateAt(dx: Float, dy: Float, pivot: Long) {
        (target as w.w_2).a().let { m ->
            val xBits = (pivot shr 32).toInt()
            val pivotX = Float.fromBits(xBits)
            val yBits = (pivot and 0xFFFFFFFFL).toInt()
            m.q(pivotX, Float.fromBits(yBits))
            // Same bracketing as scaleAt, with d(dx, dy) between the two opposite q calls.
            m.d(dx, dy)
            m.q(-Float.fromBits(xBits), -Float.fromBits(yBits))
        }
    }

    /**
     * Only checks the result type for the index: a non-null value of another type throws
     * ClassCastException, otherwise nothing happens.
     */
    override fun onSuccess(p0: Any?) {
        when (index) {
            7 -> {
                p0 as z0.h_2?
            }
            else -> {
                p0 as Void?
            }
        }
    }

    fun setCaptureOption(key: CaptureRequest.Key<*>, value: Any?) {
        // u.a.c0 turns the platform key into an option, which is stored in the e1_2 at
        // j0_2.REQUIRED.
        val option = u.a.c0(key)
        (target as e1_2).H(option, j0_2.REQUIRED, value)
    }

    fun translate(dx: Float, dy: Float) {
        (target as w.w_2).a().q(dx, dy)
    }

    fun setFlag(flag: Boolean) {
        val stream = target as j2_2
        // Passes the stream's own D together with flag to its W.e0.
        stream.W.e0(stream.D, flag)
    }

    fun sendRequest(messageType: x0_2, content: ByteArray?) {
        kt.b_2.c()
        try {
            var path = "/" + ((target as wr.j).A.d as String?)
            // Non-null content sets Z and is appended after "?" through pg.d_2.d.c; null content
            // leaves Z untouched and sends the bare path.
            if (content != null) {
                (target as wr.j).Z = true
                path = path + "?" + pg.d_2.d.c(content)
            }
            // wr.i_2.k runs while U.w's monitor is held.
            synchronized((target as wr.j).U.w) {
                wr.i_2.k((target as wr.j).U, messageType, path)
            }
        } catch (th: Throwable) {
            // kt.b_2.a_2 is touched on both the failure and the success path after kt.b_2.c(); a
            // throwable from that access during a failure is added as suppressed, so th is what
            // propagates.
            try {
                kt.b_2.a_2.javaClass
            } catch (th2: Throwable) {
                th.addSuppressed(th2)
            }
            throw th
        }
        kt.b_2.a_2.javaClass
    }

    /**
     * Index 19 returns a rebuilt Uri; any other index passes a token string to wrapper.X.
     */
    override fun then(p0: Task<Any?>): Any? {
        return when (index) {
            19 -> {
                val uri = target as Uri
                GenericIdpActivity.c
                val builder = uri.buildUpon()
                // On success result.a goes into the fragment, so "abc" gives "#fac=abc" even when
                // result.b holds an error, which is only logged; on failure the Uri is rebuilt
                // unchanged.
                if (p0.isSuccessful) {
                    val result = p0.result as sh.b_2
                    val error: FirebaseException? = result.b
                    if (error != null) {
                        Log.w("GenericIdpActivity",
                            "Error getting App Check token; using placeholder token instead. Error: $error")
                    }
                    builder.fragment("fac=" + result.a)
                } else {
                    Log.e("GenericIdpActivity",
                        "Unexpected error getting App Check token: " + p0.exception!!.message)
                }
                builder.build()
            }
            else -> {
                val wrapper = target as oc.f_2
                // A failed task logs and passes "NO_RECAPTCHA" to X instead of throwing; a
                // successful one passes its String result, which may be null.
                if (!p0.isSuccessful) {
                    val exception = p0.exception
                    com.google.android.gms.common.internal.j0_2.j(exception)
                    Log.e("RecaptchaCallWrapper",
                        "Failed to get Recaptcha token, error - " + exception!!.message
                            + "\n\n Failing open with a fake token.")
                    wrapper.X("NO_RECAPTCHA")
                } else {
                    wrapper.X(p0.result as String?)
                }
            }
        }
    }

    override fun a(): d1_2 {
        // Always throws NullPointerException; no d1_2 is ever returned.
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun forCode(code: String?): DispatchHolder {
            // Only a single-character code goes through v1_2.c: "A" gives v1_2.c('A'), while null,
            // "" or "AB" give UNINITIALIZED; the result is wrapped with index 28.
            val status: t1_2 = if (!TextUtils.isEmpty(code) && code!!.length <= 1) v1_2.c(code[0]) else t1_2.UNINITIALIZED
            return DispatchHolder(status, 28)
        }
    }
}
