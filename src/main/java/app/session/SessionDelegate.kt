/*
 * Implements several unrelated listener and agreement interfaces in one class, with behaviour
 * chosen by kind and by what delegate holds. Each method casts delegate to the one type it needs,
 * so an instance serves only the callbacks matching how it was built. Kind 5 is an X25519 key
 * agreement: init stores the private key, then calculateAgreement writes the secret and
 * getAgreementSize reports its length. Kind 11 holds a state flow for getState and setState. The
 * session methods share a SessionTracker delegate, and checkForegroundSession and onSessionTick
 * both end in startSession.
 */
package app.session

import android.app.ActivityManager
import android.media.MediaCodec
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.coordinatorlayout.widget.CoordinatorLayout
import camera.quirks.DeviceQuirkLookup
import com.google.android.gms.internal.measurement.zzql
import curve25519.Field25519
import encoder.ErrorLogger
import futures.ResultCallback
import app.actions.DataHolder
import insets.InsetsListener
import insets.WindowInsetsWrapper
import keyparams.UnifiedPrivateParams
import keyparams.X25519PrivateParams
import keyparams.X25519PublicParams
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.RawAgreement
import org.bouncycastle.crypto.k_2
import org.bouncycastle.crypto.n_2
import paramcheck.Checks
import stateflow.MutableState
import stateflow.StateFlows
import workstate.ActiveState
import workstate.EmptyState
import workstate.InitialState
import workstate.TerminalState
import workstate.WorkState

class SessionDelegate : ErrorEventListener, ResponseListener, RawAgreement, ResultCallback, InsetsListener {

    /**
     * Chooses the constructor setup and the branches in calculateAgreement, getAgreementSize and
     * init; the other methods ignore it.
     */
    val kind: Int
    /**
     * Every method casts this to a different type, so calling a method that does not match the
     * delegate fails with ClassCastException.
     */
    var delegate: Any? = null

    /**
     * The flag is unused and delegate starts null; for kind 5 it is filled in by init.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        delegate = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 8 and any unlisted value store a camera quirk lookup result, which may be null.
        // Kind 11 creates the state holder, starting at EmptyState, used by getState and setState.
        when (kind) {
            8 -> delegate = DeviceQuirkLookup.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
            11 -> delegate = StateFlows.create(EmptyState.instance)
            12 -> delegate = null
            else -> delegate = DeviceQuirkLookup.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
        }
    }


    /**
     * The delegate must be a DataHolder whose value is an ErrorLogger. Codec exceptions are logged
     * with level 1 and every other throwable with level 0.
     */
    override fun onFailure(throwable: Throwable) {
        val logger = (delegate as DataHolder).value as ErrorLogger
        if (throwable is MediaCodec.CodecException) {
            logger.log(1, throwable.message, throwable)
        } else {
            logger.log(0, throwable.message, throwable)
        }
    }

    /**
     * A non-empty source is rejected. Otherwise an "_err" event is logged under origin "auto",
     * with the given bundle and the current wall-clock time.
     */
    override fun onErrorEvent(source: String?, eventName: String?, bundle: Bundle?) {
        val logger = delegate as EventLogger
        val host = logger.host as MeasurementHost
        if (!TextUtils.isEmpty(source)) {
            host.javaClass
            throw IllegalStateException("Unexpected call on client side")
        }
        val clock = host.clock
        clock.javaClass
        logger.logEventWithFlags("auto", "_err", bundle, true, true, System.currentTimeMillis())

    }

    /**
     * Kind 5 computes the X25519 shared secret from the private key stored by init and the peer's
     * 32-byte u coordinate. It writes 32 bytes into out starting at off, so out needs at least off
     * + 32 bytes.
     */
    override fun calculateAgreement(publicKey: CipherParameters, out: ByteArray, off: Int) {
        when (kind) {
            5 -> {
                val privateKey = delegate as X25519PrivateParams
                val peerKey = publicKey as X25519PublicParams
                val u = ByteArray(32)
                // The u bytes are copied so decoding never reads or alters the peer key's own
                // array.
                System.arraycopy(peerKey.data, 0, u, 0, 32)
                val k = privateKey.data
                // decode the scalar as little-endian words and clamp it
                val n = IntArray(8)
                for (i in 0 until 8) {
                    val pos = i * 4
                    val low = (k[pos].toInt() and 0xff) or ((k[pos + 1].toInt() and 0xff) shl 8)
                    // Packs four bytes little-endian into one word, e.g. bytes 01 02 03 04 give
                    // 0x04030201. The top byte is not masked, but shl 24 pushes its sign-extended
                    // bits out of the Int.
                    n[i] = ((k[pos + 2].toInt() and 0xff) shl 16) or low or (k[pos + 3].toInt() shl 24)
                }
                // Clears bits 0 to 2, so the scalar is a multiple of 8; a low word ending in 0xF
                // becomes one ending in 0x8.
                n[0] = n[0] and 7.inv()
                // Clears bit 255 and sets bit 254, so the highest scalar bit the ladder uses is
                // always 1.
                n[7] = (n[7] and 0x7fffffff) or 0x40000000
                val x1 = IntArray(10)
                // The two calls read u from byte offsets 0 and 16 into limb positions 0 and 5; the
                // mask on limb 9 then keeps only its low 24 bits.
                Field25519.decode(0, 0, u, x1)
                Field25519.decode(16, 5, u, x1)
                x1[9] = x1[9] and 0xffffff
                // The ladder starts from (x2, z2) = (u, 1), the input point, and (x3, z3) = (1,
                // 0), the identity in projective form.
                val x2 = IntArray(10)
                Field25519.copy(0, 0, x1, x2)
                val z2 = IntArray(10)
                z2[0] = 1
                val x3 = IntArray(10)
                x3[0] = 1
                val z3 = IntArray(10)
                val t1 = IntArray(10)
                val t2 = IntArray(10)
                // bit is decremented before it is read, so the first bit read is 253. swap = 1
                // stands for bit 254, which clamping always sets.
                var bit = 254
                var swap = 1
                // Montgomery ladder over the scalar bits
                while (true) {
                    // One combined differential addition and doubling of the two ladder points.
                    Field25519.addSub(x3, z3, t1, x3)
                    Field25519.addSub(x2, z2, z3, x2)
                    Field25519.mul(t1, x2, t1)
                    Field25519.mul(x3, z3, x3)
                    Field25519.sqr(z3, z3)
                    Field25519.sqr(x2, x2)
                    Field25519.sub(z3, x2, t2)
                    Field25519.mulA24(t2, z2)
                    Field25519.add(z2, x2, z2)
                    Field25519.mul(z2, t2, z2)
                    Field25519.mul(x2, z3, x2)
                    Field25519.addSub(t1, x3, x3, z3)
                    Field25519.sqr(x3, x3)
                    Field25519.sqr(z3, z3)
                    Field25519.mul(z3, x1, z3)
                    bit--
                    val current = (n[bit ushr 5] ushr (bit and 0x1f)) and 1
                    // Swapping only when this bit differs from the last one lets a single
                    // conditional swap per pair replace swapping back and then swapping again.
                    val doSwap = swap xor current
                    Field25519.cswap(doSwap, x2, x3)
                    Field25519.cswap(doSwap, z2, z3)
                    // When bit reaches 2, that bit is 0, so the swaps above only undo any pending
                    // swap. The ladder has then used bits 254 down to 3.
                    if (bit < 3) {
                        // the three low scalar bits are cleared, so only doublings remain
                        for (step in 0 until 3) {
                            val a = IntArray(10)
                            val b = IntArray(10)
                            Field25519.addSub(x2, z2, a, b)
                            Field25519.sqr(a, a)
                            Field25519.sqr(b, b)
                            Field25519.mul(a, b, x2)
                            Field25519.sub(a, b, a)
                            Field25519.mulA24(a, z2)
                            Field25519.add(z2, b, z2)
                            Field25519.mul(z2, a, z2)
                        }
                        // Inverting z2 and multiplying turns the projective x2/z2 into a plain x
                        // coordinate.
                        Field25519.inv(z2, z2)
                        Field25519.mul(x2, z2, x2)
                        Field25519.normalize(x2)
                        Field25519.encode(0, off, out, x2)
                        // The normalized value is written as two 16-byte halves, from limbs 0 and
                        // 5.
                        Field25519.encode(5, off + 16, out, x2)
                        // reject an all-zero shared secret
                        var acc = 0
                        for (i in 0 until 32) {
                            acc = acc or out[off + i].toInt()
                        }
                        // The accumulator is zero only if all 32 bytes are zero; the zeros stay in
                        // out when the exception is thrown.
                        if (acc == 0) {
                            throw IllegalStateException("X25519 agreement failed")
                        }
                        return
                    }
                    swap = current
                }
            }
            else -> {
                Checks.requireSupported(publicKey)
                throw NullPointerException()
            }
        }
    }

    /**
     * Passes every response argument unchanged to the UploadService in delegate.
     */
    override fun onResponse(tag: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        val uploadService = delegate as UploadService
        uploadService.handleResponse(tag, status, error, body, headers)
    }

    /**
     * Hands the insets to the CoordinatorLayout in delegate and returns whatever it gives back.
     */
    override fun onApplyInsets(view: View?, insets: WindowInsetsWrapper?): WindowInsetsWrapper? {
        val controller = delegate as CoordinatorLayout
        return controller.setWindowInsets(insets)
    }

    /**
     * Kind 5 reports the 32 bytes calculateAgreement writes. Other kinds double the wrapped
     * agreement's size, e.g. 32 becomes 64.
     */
    override fun getAgreementSize(): Int {
        return when (kind) {
            5 -> 32
            else -> (delegate as RawAgreement).agreementSize shl 1
        }
    }


    /**
     * Only usable when delegate is a MutableState, as kind 11 sets up.
     */
    public fun getState(): WorkState = (delegate as MutableState).value as WorkState

    /**
     * Retries until the update is applied without interference. InitialState or EmptyState accept
     * any value. ActiveState is replaced only by a strictly higher level, e.g. level 2 stays when
     * 2 arrives but gives way to 3. TerminalState never changes, and any other state type throws.
     */
    public fun setState(value: WorkState) {
        val state = delegate as MutableState
        while (true) {
            val prev = state.value
            val prior = prev as WorkState
            val next = if (prior is InitialState || prior == EmptyState.instance) {
                value
            } else if (prior is ActiveState) {
                if (value.level <= prior.level) prior else value
            } else if (prior is TerminalState) {
                prior
            } else {
                throw NoWhenBranchMatchedException()
            }
            // A failed compare-and-set means another thread changed the value since it was read,
            // so the next state is worked out again from the new value.
            if (state.compareAndSet(prev, next)) break
        }
    }


    /**
     * Does nothing unless the session has expired at the current wall-clock time. It then marks
     * that a new session is needed and starts one at once only if the process is in the
     * foreground. Otherwise the mark stays set for a later onSessionTick to act on.
     */
    public fun checkForegroundSession() {
        val tracker = delegate as SessionTracker
        tracker.checkThread()
        val prefs: SessionPrefs = tracker.prefs()
        val host = (tracker.host as MeasurementHost)
        val clock = host.clock
        clock.javaClass
        if (!prefs.isSessionExpired(System.currentTimeMillis())) {
            return;
        }
        val prefs2: SessionPrefs = tracker.prefs();
        prefs2.startNewSession.set(true)
        val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(runningAppProcessInfo)
        // 100 is ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
        if (runningAppProcessInfo.importance != 100) {
            return;
        }

        tracker.zzj().debug.log("Detected application was in foreground");
        val clock2 = host.clock
        clock2.javaClass
        startSession(System.currentTimeMillis());
    }


    /**
     * j is a time in milliseconds, matching the seconds conversion in startSession. lastActiveTime
     * is updated on every call, and a session starts whenever the new-session mark is set, whether
     * by this call or an earlier one.
     */
    public fun onSessionTick(j: Long) {
        val tracker = delegate as SessionTracker
        val host = tracker.host as MeasurementHost
        tracker.checkThread()
        tracker.checkInitialized()
        if (tracker.prefs().isSessionExpired(j)) {
            tracker.prefs().startNewSession.set(true)
            // The lifecycle hears about an expired session only when both checks pass; the mark is
            // set either way.
            if (zzql.zza() && host.config.isFlagEnabled(null, FeatureFlags.sessionFlag)) {
                host.lifecycle().onNewSession();
            }
        }
        tracker.prefs().lastActiveTime.set(j);
        val startNewSession = tracker.prefs().startNewSession
        if (!startNewSession.get()) {
            return;
        }
        startSession(j);
    }

    /**
     * For kind 5 this must run before calculateAgreement, which reads the private key stored here.
     */
    override fun init(params: CipherParameters) {
        when (kind) {
            5 -> {
                delegate = params as X25519PrivateParams
                (n_2.e.get() as k_2).javaClass
            }
            else -> {
                params as UnifiedPrivateParams
                throw NullPointerException()
            }
        }
    }

    /**
     * Returns at once when the host is disabled, leaving lastActiveTime and the new-session mark
     * untouched.
     */
    public fun startSession(j: Long) {
        val tracker = delegate as SessionTracker
        tracker.checkThread();
        val host = tracker.host as MeasurementHost
        if (!host.isEnabled()) {
            return;
        }
        tracker.prefs().lastActiveTime.set(j);
        val clock = host.clock
        clock.javaClass
        // The elapsed-realtime value is only logged; every stored and logged time below comes from
        // j.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        tracker.zzj().debug.logValue("Session started, time", elapsedRealtime)
        // The session id is j in whole seconds, e.g. 12345678 ms gives 12345.
        val j2 = j / 1000
        tracker.events().setUserProperty(j, j2, "auto", "_sid")
        tracker.prefs().sessionId.set(j2);
        // Clearing the mark stops onSessionTick from starting the same session again.
        tracker.prefs().startNewSession.set(false)
        val sessionBundle = Bundle()
        sessionBundle.putLong("_sid", j2)
        tracker.events().logEvent("auto", "_s", sessionBundle, j);
        val ffr = tracker.prefs().ffrPref.value()
        // The "_ssr" event is logged only when the stored ffr value is non-empty.
        if (TextUtils.isEmpty(ffr)) {
            return;
        }
        val ffrBundle = Bundle()
        ffrBundle.putString("_ffr", ffr)
        tracker.events().logEvent("auto", "_ssr", ffrBundle, j);
    }


    /**
     * Success results are ignored.
     */
    override fun onSuccess(obj: Any?) {

    }
}
