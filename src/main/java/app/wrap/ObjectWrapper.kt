package app.wrap

import app.compose.runtime.e0_2
import android.app.ActivityManager
import android.content.Context
import android.media.Image
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import androidx.appcompat.widget.n4_2
import androidx.datastore.core.CorruptionException
import app.imageloader.t0_2
import app.core.c0_2
import app.core.m2_2
import app.core.n1_2
import app.core.w2_2
import app.core.y2_2
import c0.v0_2
import c0.y0_2
import cg.i_2
import co.paystack.android.api.service.converter.WrappedResponse
import co.paystack.android.design.widget.PinPadButton
import co.paystack.android.design.widget.PinPadView
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.tasks.Task
import app.core2.g0_2
import db.n_2
import db.r_2
import di.b0_2
import di.l_2
import e0.i1_2
import e0.j0_2
import e0.k0
import e0.q1_2
import e0.t_2
import `j$`.util.DesugarCollections
import java.nio.ByteBuffer
import java.util.concurrent.TimeoutException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import l30.m_2
import compat.adapters.g_2
import app.dispatch5.d_2
import okhttp3.ResponseBody
import app.request.s3_2
import app.core5.p_2
import z6.f_2

/**
 * Holds a single value together with a kind tag; which of the implemented
 * interface methods are meaningful depends on that kind.
 */
open class ObjectWrapper : z6.b_2,
    q1_2,
    bi.a,
    i0.c_2,
    m_2,
    co.paystack.android.design.widget.b_2,
    e_2,
    f_2,
    yb.a,
    t_2 {

    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(context: Context) {
        this.kind = 6
        // Touches t0_2 first so its static state is set up.
        t0_2.a
        val activityManager = context.getSystemService("activity") as ActivityManager
        // A seventh of the memory class in bytes; large-heap apps use the large memory class.
        val memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
            activityManager.largeMemoryClass
        } else {
            activityManager.memoryClass
        }
        val maxSize = (memoryClass * 1048576L / 7L).toInt()
        this.value = ar.r_2(maxSize, 0)
    }

    constructor(kind: Int) {
        this.kind = kind
        this.value = when (kind) {
            26 -> {
                LongSparseArray<Any?>()
            }

            28 -> {
                val lock = Any()
                e0.g_2(lock)
            }

            else -> {
                HashSet<Any?>()
            }
        }
    }

    constructor(lambda: Function1<*, *>) {
        this.kind = 2
        this.value = lambda as Lambda<*>
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ObjectWrapper? = null
    }

    private fun ignoreError(e: Throwable) {}

    override fun B(button: PinPadButton?) {
        val pinPad = value as PinPadView
        if (pinPad.a3.length > 0) {
            // Remove the last entered character
            val digits = pinPad.a3
            digits.replace(digits.length - 1, pinPad.a3.length, "")
            PinPadView.a(pinPad, pinPad.a3.toString().trim { it <= ' ' })
            return
        }
        (pinPad.context.getSystemService("vibrator") as Vibrator).vibrate(300L)
    }

    override fun C(key: e0.c_2?): Boolean {
        return g0_2.a(this, key)
    }

    override fun H(predicate: Function2<*, *, *>?, continuation: Continuation<*>?): Any? {
        return (value as f_2).H(m2_2(predicate, null, 1), continuation)
    }

    override fun I(error: Throwable?) {
        when (kind) {
            13 -> (value as y0_2).close()
        }
    }

    override fun K(key: e0.c_2?): Any? {
        return g0_2.t(this, key)
    }

    override fun O(key: e0.c_2?, optional: j0_2?): Any? {
        return g0_2.v(this, key, optional)
    }

    override fun P(bundle: Bundle?) {
        (value as d_2).e("clx", "_ae", bundle)
    }

    fun forward(item: y2_2?) {
        val host = (value as n1_2).e
        (host.b as p_2).Y(item as? w2_2, c0_2(item, 0))
    }

    // Throws if no e0_2 is held.
    fun requireValue() {
        value as e0_2
    }

    fun getBuffer2(): ByteBuffer {
        return (value as Image.Plane).buffer
    }

    fun getPixelStride2(): Int {
        return (value as Image.Plane).pixelStride
    }

    fun snapshot(): Set<Any?> {
        synchronized(value as HashSet<Any?>) {
            return DesugarCollections.unmodifiableSet(value as HashSet<Any?>)
        }
    }

    fun getRowStride2(): Int {
        return (value as Image.Plane).rowStride
    }

    fun verifyNoValue() {
        if ((g() as i1_2).x(t_2.j, null) != null) {
            throw ClassCastException()
        }
    }

    fun hideAndReset(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (value as i_2).a(0)
    }

    override fun a(isCorrect: b0.e_2?) {
        when (kind) {
            8 -> {
                g().a(isCorrect)
            }

            else -> {
                g0_2.b(this, isCorrect)
            }
        }
    }

    fun handleUncaughtException(settingsProvider: fi.c0_2?, thread: Thread, throwable: Throwable?) {
        val controller = value as di.p_2
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val timestamp = System.currentTimeMillis()
            val task: Task<*> = controller.e.j0(l_2(controller, timestamp, throwable, thread, settingsProvider))
            try {
                b0_2.a(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    override fun b(view: CorruptionException?): Any? {
        return ((value as Lambda<*>) as Function1<CorruptionException?, Any?>).invoke(view)
    }

    fun flushPendingValue() {
        val owner = value as v0_2
        synchronized(owner.p) {
            val pending = owner.p.getAndSet(null) as Int?
            if (pending != null) {
                if (pending != owner.E()) {
                    owner.H()
                }
                return
            }
        }
    }

    override fun c(key: e0.c_2?): Set<Any?> {
        return g0_2.j(this, key)
    }

    override fun create(): Any? {
        val providers = value as n4_2
        return r_2(
            providers.b as gb.d_2,
            providers.c as gb.d_2,
            providers.d as gb.d_2,
            providers.e as gb.d_2,
            providers.f as n_2,
            providers.g as n_2,
            providers.h as s3_2
        )
    }

    override fun g(): k0 {
        when (kind) {
            8 -> {
                return value as k0
            }

            else -> {
                return i1_2.c
            }
        }
    }

    override fun getData(): lx.i_2? {
        return (value as f_2).getData()
    }

    override fun i(o: Any?): Any? {
        val body = o as ResponseBody
        val response = (this.value as m_2).i(body) as WrappedResponse?
        if (response != null) {
            return response.a
        }
        return null
    }

    override fun m(): Set<Any?> {
        return g0_2.r(this)
    }

    override fun onSuccess(p0: Any?) {
        when (kind) {
            13 -> {
                p0 as Void?
            }

            else -> {
                p0 as Void?
                val block = value as g_2
                block.run()
            }
        }
    }

    override fun w(key: e0.c_2?): j0_2? {
        return g0_2.h(this, key)
    }

    override fun x(key: e0.c_2?, defaultValue: Any?): Any? {
        return g0_2.u(this, key, defaultValue)
    }
}
