/*
 * Groups unrelated top-level helpers under one package: protobuf wire-format readers for byte
 * arrays, stream and text readers, resource lookups and several composables, camera viewport math
 * and layout-size helpers. The readers share one convention. Each takes the array and an offset,
 * returns the offset just past what it consumed, and leaves its decoded int in registers.a, long
 * in registers.b or object in registers.c, so a caller must read that register before the next
 * reader call overwrites it. The composables share one pattern: open a group with g0, fold
 * parameter changes into a dirty bit mask, reuse values from Q unless Q returns the o_2.a sentinel
 * or inputs changed, and finally hand the scope from u() an object built from the original
 * arguments. InStoreDepositContent nests ReferenceCodeWithLabel, which nests ReferenceCodeImage,
 * and each level passes its child the caller's 3-bit change slot for the reference.
 */
package app.ui.strings

import app.compose.runtime.b4_2
import app.compose.runtime.n0_2
import app.compose.runtime.o2_2
import app.compose.runtime.o_2
import app.compose.runtime.p_2
import app.compose.runtime.s1_2
import app.compose.runtime.u2_2
import app.compose.runtime.v1_2
import app.compose.runtime.x0_2
import app.compose.runtime.x1_2
import app.compose.runtime.x_2
import app.compose.runtime.z1_2

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.ViewParent

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.dispatch2.g0_2
import app.dispatch2.h0_2

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.a0_2
import com.google.crypto.tink.shaded.protobuf.a1_2
import com.google.crypto.tink.shaded.protobuf.d_2
import com.google.crypto.tink.shaded.protobuf.p1_2
import com.google.crypto.tink.shaded.protobuf.y_2
import com.symelix.qwilihub.R

import app.core2.b1_2

import app.phone2.n_2

import app.util3.s0_2

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

import n3.q_2

import o4.e3_2
import o4.w1_2

import app.render.v6_2
import app.render.w6_2
import app.render.x6_2

import s3.r_2

import app.core4.m_2

import u1.s_2
import u1.t_2

import app.ui.compose.c1_2
import app.ui.compose.f1_2
import app.ui.compose.i0_2

import x2.d1_2
import x2.d4_2

import app.db.query.k0

/**
 * These three constants are all zero, and const val makes the compiler inline each value at its
 * use sites, so changing one means recompiling every caller.
 */
const val DEFAULT_LOG_LEVEL = 0

const val DEFAULT_PAGE_SIZE = 0

const val DEFAULT_FLAGS = 0

@JvmField
var sharedLoader: a4.g_2? = null

/**
 * Same shape as sharedLoader: a public static field of type a4.g_2 that starts null.
 */
@JvmField
var sharedCache: a4.g_2? = null

/**
 * The message is handed to Log.v only when the fixed tag is loggable at VERBOSE, but callers still
 * build the string before the check runs.
 */
fun logVerbose(message: String) {
    if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
        Log.v("InstallReferrerClient", message)
    }
}

/**
 * Same gate as logVerbose at WARN level, using the same fixed tag.
 */
fun logWarning(message: String) {
    if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
        Log.w("InstallReferrerClient", message)
    }
}

// Reads a length-prefixed message from the buffer and merges it into the given instance.
@Throws(InvalidProtocolBufferException::class)
fun parseMessage(
    message: Any,
    schema: a1_2<Any>,
    bytes: ByteArray,
    offset: Int,
    limit: Int,
    registers: d_2,
): Int {
    // The first byte is read signed. A non-negative value is a complete one-byte length; a
    // negative one means the continuation bit is set and more length bytes follow.
    var position = offset + 1
    var length = bytes[offset].toInt()
    // readVarint32Slow continues from position, leaves the full length in registers.a and returns
    // the offset after the varint. Example: bytes 0x96 0x01 give a first byte of -106, and the
    // slow path yields 22 or (1 shl 7) = 150.
    if (length < 0) {
        position = readVarint32Slow(length, bytes, position, registers)
        length = registers.a
    }
    // Rejects negative lengths and any length that would run past limit. With position 5 and limit
    // 20, the largest accepted length is 15.
    if (length < 0 || length > limit - position) {
        throw InvalidProtocolBufferException.g()
    }
    val end = position + length
    // The schema's h receives exactly the sub-range from position to end, and the same registers
    // object, so register contents set before this call may not survive it.
    schema.h(message, bytes, position, end, registers)
    // The merged instance is published through registers.c, as with the other object readers, and
    // end is the offset just past the message.
    registers.c = message
    return end
}

/**
 * Resources come from the composition local read through composer.j and format a plural string
 * with the spread arguments. The composer must be an x_2, otherwise the cast throws
 * ClassCastException.
 */
fun getQuantityString(
    id: Int,
    quantity: Int,
    formatArgs: Array<Any?>,
    composer: p_2,
): String {
    val localResources: n0_2 = AndroidCompositionLocals_androidKt.c
    // The spread operator passes formatArgs as varargs, so an empty array formats with no
    // arguments.
    return ((composer as x_2).j(localResources) as Resources).getQuantityString(id, quantity, *formatArgs)
}

/**
 * Copies the stream in 4096-byte chunks until read returns a negative count, then returns
 * everything collected. An IOException from read propagates, and the stream is left open.
 */
@Throws(IOException::class)
fun readAllBytes(stream: InputStream): ByteArray {
    val byteArray = ByteArrayOutputStream()
    val ioBuffer = ByteArray(4096)

    while (true) {
        val read = stream.read(ioBuffer, 0, 4096)
        // Only a negative count ends the loop; a read of zero bytes writes nothing and reads
        // again.
        if (read < 0) {
            return byteArray.toByteArray()
        }

        byteArray.write(ioBuffer, 0, read)
    }
}

/**
 * Calls read repeatedly, writing at offset plus the running total, until length bytes are stored
 * or the stream ends. The result is below length only at end of stream: asking for 10 bytes from a
 * stream holding 6 returns 6, and length 0 returns 0 without reading.
 */
@Throws(IOException::class)
fun readFully(
    input: InputStream,
    buffer: ByteArray,
    offset: Int,
    length: Int,
): Int {
    var totalBytesRead = 0

    while (totalBytesRead < length) {
        val bytesRead = input.read(buffer, offset + totalBytesRead, length - totalBytesRead)
        if (bytesRead < 0) {
            break
        }
        totalBytesRead += bytesRead
    }

    return totalBytesRead
}

// Sums the elevation of all parent views and applies it to the drawable when elevation overlay is enabled.
fun updateElevation(
    view: View,
    drawable: ag.i_2,
) {
    // drawable.b is the drawable's state, and its c is the overlay object. Nothing happens when c
    // is null or its a flag is false.
    val overlay: rf.a? = drawable.b.c

    if (overlay != null && overlay.a) {
        var parentView: ViewParent? = view.parent
        var elevation = 0.0f

        // Adds each ancestor's elevation, excluding the view's own, and stops at the first parent
        // that is not a View.
        while (parentView is View) {
            elevation += parentView.elevation
            parentView = parentView.parent
        }

        val state: ag.g_2 = drawable.b

        // Writes the sum and calls s() only when the sum differs from the stored value, so
        // repeated calls on an unchanged hierarchy do no further work. Parents at elevations 2 and
        // 4 store 6.0.
        if (state.m != elevation) {
            state.m = elevation
            drawable.s()
        }
    }
}

/**
 * Looks up Resources through the same composition local as getQuantityString and formats the
 * string with the spread arguments; composer must be an x_2.
 */
fun getFormattedString(
    id: Int,
    formatArgs: Array<Any?>,
    composer: p_2,
): String {
    val localResources: n0_2 = AndroidCompositionLocals_androidKt.c
    return ((composer as x_2).j(localResources) as Resources).getString(id, *formatArgs)
}

/**
 * Same lookup as getFormattedString but with no format arguments, so the raw string is returned
 * unformatted.
 */
fun getStringResource(
    composer: p_2,
    id: Int,
): String {
    val localResources: n0_2 = AndroidCompositionLocals_androidKt.c
    return ((composer as x_2).j(localResources) as Resources).getString(id)
}

/**
 * Composable that draws an image generated from the reference string, sized 300 by 64 through the
 * local density's R, in the primary blue on white. The generator yn.a is handed to x0_2.d with
 * reference as its key and receives imageState to fill. Until imageState holds a u3.f_2, nothing
 * is drawn.
 */
fun ReferenceCodeImage(reference: String, modifier: q_2, composer: p_2, changed: Int) {
    val composerImpl = composer as x_2
    composerImpl.g0(36727764)
    val referenceDirty: Int
    // Each parameter owns a 3-bit slot in the flags. When the caller left reference's slot at 0,
    // it becomes 4 if composerImpl.f reports a difference and 2 if not.
    if ((changed and 6) == 0) {
        referenceDirty = changed or (if (composerImpl.f(reference)) 4 else 2)
    } else {
        referenceDirty = changed
    }
    // Modifier uses the second slot, bits 3 to 5, so it contributes 32 for changed or 16 for
    // unchanged.
    val dirty = if ((changed and 0x30) == 0) referenceDirty or (if (composerImpl.f(modifier)) 32 else 16) else referenceDirty
    // The second argument is false only when dirty and 0x13 equals 18, that is, both slots read 2
    // and bit 0 is clear. For example, changed 0 with both f calls false gives 2 or 16 = 18.
    if (composerImpl.V(dirty and 1, (dirty and 0x13) != 18)) {
        val density = composerImpl.j(w1_2.h) as m5.c_2
        // The state holder is created once: a3.c_2.n(null) is stored with p0 only when Q returns
        // the o_2.a sentinel.
        var rememberedState = composerImpl.Q()
        val empty: x1_2 = o_2.a
        if (rememberedState === empty) {
            rememberedState = a3.c_2.n(null)
            composerImpl.p0(rememberedState)
        }
        val imageState = rememberedState as v1_2
        val foregroundColor = u3.o0_2.y(h0.f_2.g(composerImpl, R.color.blue_primary))
        val backgroundColor = u3.o0_2.y(h0.f_2.g(composerImpl, android.R.color.white))
        val width = density.R(300f)
        val height = density.R(64f)
        // (dirty and 0xe) == 4 means reference changed. The generator is also rebuilt when any c
        // or d check on the two sizes or two colors returns true.
        val inputsChanged = ((dirty and 0xe) == 4) or composerImpl.c(width) or composerImpl.c(height) or
            composerImpl.d(foregroundColor) or composerImpl.d(backgroundColor)
        var generator = composerImpl.Q()
        if (inputsChanged || generator === empty) {
            val newGenerator = yn.a(reference, width, height, foregroundColor, backgroundColor, imageState, null)
            composerImpl.p0(newGenerator)
            generator = newGenerator
        }
        @Suppress("UNCHECKED_CAST")
        x0_2.d(composerImpl, reference, generator as Function2<Any?, Any?, Any?>)
        // The branch depends only on whether imageState currently holds a u3.f_2. The two distinct
        // e0 keys keep the empty and drawn cases in separate groups.
        val imageBitmap = imageState.value as u3.f_2?
        if (imageBitmap == null) {
            composerImpl.e0(-1058473141)
        } else {
            composerImpl.e0(-1058473140)
            // Moves modifier's slot from bits 3 to 5 into bits 6 to 8 of the callee's flags and
            // adds 0x30 for its second parameter. The mask 0x3ffff0 below keeps only those bits.
            val imageChanged = ((dirty shl 3) and 0x380) or 0x30
            val bitmapChanged = composerImpl.f(imageBitmap)
            var painter = composerImpl.Q()
            if (bitmapChanged || painter === empty) {
                val bitmap: Bitmap = imageBitmap.a
                // Packs the bitmap size into one Long, with width in the high 32 bits and height
                // in the low 32. A 300 by 64 bitmap gives (300 shl 32) or 64.
                val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 0xffffffffL)
                val newPainter = z3.a(imageBitmap, size)
                newPainter.q = 1
                composerImpl.p0(newPainter)
                painter = newPainter
            }
            m_2.d(painter as z3.a, "", modifier, n3.c_2.e, l4.k_2.b, 1.0f, null, composerImpl, imageChanged and 0x3ffff0, 0)
        }
        composerImpl.q(false)
    } else {
        composerImpl.Y()
    }
    // scope.d receives a vm.f_2 built from the original reference, modifier and changed, so any
    // re-invocation starts from the caller's flags rather than the computed dirty value.
    val scope: u2_2? = composerImpl.u()
    if (scope != null) {
        scope.d = vm.f_2(reference, modifier, changed, 2, 0.toByte())
    }
}

/**
 * Composable column that stacks the reference image above the same reference as text, both
 * centered horizontally. It computes change flags the same way ReferenceCodeImage does.
 */
fun ReferenceCodeWithLabel(reference: String, modifier: q_2, composer: p_2, changed: Int) {
    val composerImpl = composer as x_2
    composerImpl.g0(-1672515553)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.f(reference)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
    }
    if (composerImpl.V(dirty and 1, (dirty and 0x13) != 18)) {
        // From here the node setup runs in a fixed order: build the measure policy, call i0,
        // choose between k and s0, then set the policy, local map, key hash and modifier. The two
        // layouts in AmountEntryContent and InStoreDepositContent repeat this order.
        val measurePolicy: t_2 = s_2.a(u1.j.c, n3.c_2.m, composerImpl, 0)
        val hash = composerImpl.T
        // Folds the 64-bit T into an Int by XOR-ing its high and low halves.
        val compositeKeyHash = ((hash ushr 32) xor hash).toInt()
        val localMap: o2_2 = composerImpl.l()
        val materialized: q_2 = n3.a.c(composerImpl, modifier)
        val factory: n4.j = n4.k_2.b
        composerImpl.i0()
        // Which call runs depends on S: k with the node factory when S is true, s0 otherwise. The
        // setters below run in both cases.
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.s0()
        }
        a3.c_2.r(composerImpl, measurePolicy, n4.k_2.f)
        a3.c_2.r(composerImpl, localMap, n4.k_2.e)
        val setCompositeKeyHash: n4.i_2 = n4.k_2.g
        // The key hash is written only when S is true or Q returns a different value, so an
        // unchanged hash causes no update.
        if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
            s0_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        a3.c_2.r(composerImpl, materialized, n4.k_2.d)
        val centerHorizontally: n3.g_2 = n3.c_2.n
        val imageModifier = androidx.compose.foundation.layout.c_2.f(HorizontalAlignElement(centerHorizontally), 64f)
        // Keeps only reference's slot, bits 1 to 3, so both children see reference as their first
        // parameter with the caller's change state.
        val referenceChanged = dirty and 0xe
        ReferenceCodeImage(reference, imageModifier, composerImpl, referenceChanged)
        val textStyle: k0 = (composerImpl.j(x6_2.b) as w6_2).e
        // The text is the raw reference string, drawn with the e style from the x6_2.b local and
        // centered through k5.k_2(3).
        v6_2.b(reference, HorizontalAlignElement(centerHorizontally), 0L, 0L, null, null, 0L, null, k5.k_2(3), 0L, 0, false,
            0, 0, null, textStyle, composerImpl, referenceChanged, 0, 65020)
        composerImpl.q(true)
    } else {
        composerImpl.Y()
    }
    val scope: u2_2? = composerImpl.u()
    if (scope != null) {
        scope.d = vm.f_2(reference, modifier, changed, 1, 0.toByte())
    }
}

/**
 * Recipient screen. When defaults apply it obtains n_2 through kh.b_2.F from the current
 * ViewModelStoreOwner. It collects the view model's flows, binds its events flow to the lifecycle
 * and forwards it together with navigator to an effect, and registers a login-result handler. It
 * then shows content by UI state plus an unknown-recipient dialog.
 */
fun RecipientScreen(
    viewModel: n_2?,
    topBarState: d1_2?,
    navigator: xp.b_2?,
    loginResultRecipient: yp.g_2,
    composer: p_2,
    changed: Int,
) {
    val composerImpl = composer as x_2
    composerImpl.g0(155199120)
    // Slot 0 is forced to 2, and the other three slots get 4 or 2 from f or h. The body is skipped
    // only when dirty and 0x493 equals 1170, that is, 2+16+128+1024: every slot reads 2 and bit 0
    // is clear.
    val dirty = changed or 2 or (if (composerImpl.f(topBarState)) 32 else 16) or
        (if (composerImpl.f(navigator)) 256 else 128) or
        (if (composerImpl.h(loginResultRecipient)) 2048 else 1024)
    val resultViewModel: n_2?
    if (composerImpl.V(dirty and 1, (dirty and 0x493) != 1170)) {
        composerImpl.a0()
        val dirtyAfterDefaults: Int
        val screenViewModel: n_2
        // With bit 0 of changed set and C() false, the passed viewModel is used as given, and !!
        // throws if it is null. Otherwise a new instance is resolved, which needs a
        // ViewModelStoreOwner or throws IllegalStateException.
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.Y()
            // Clearing bits 1 to 3 drops the view model's slot once its value has been resolved.
            dirtyAfterDefaults = dirty and 0xe.inv()
            screenViewModel = viewModel!!
        } else {
            composerImpl.f0(1890788296)
            val owner: ViewModelStoreOwner = t7.a.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val koinScope: pr.g_2 = m_2.m(owner, composerImpl)
            composerImpl.f0(1729797275)
            // Creation extras come from the owner when it has a default factory, otherwise from
            // s7.a.b.
            val extras: s7.c_2 = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                s7.a.b
            }
            val model: ViewModel = kh.b_2.F(n_2::class.java, owner, koinScope, extras, composerImpl)
            composerImpl.q(false)
            composerImpl.q(false)
            screenViewModel = model as n_2
            dirtyAfterDefaults = dirty and 0xe.inv()
        }
        composerImpl.r()
        // The f and h state values go only to the content lambda below; the o state drives the
        // dialog.
        val firstState = a3.c_2.f(screenViewModel.f, composerImpl)
        val secondState = a3.c_2.f(screenViewModel.h, composerImpl)
        val unknownRecipientDialogState = a3.c_2.f(screenViewModel.o, composerImpl)
        val lifecycleOwner = composerImpl.j(q7.a.a) as LifecycleOwner
        val flowChanged = composerImpl.f(screenViewModel.eventsFlow) or composerImpl.f(lifecycleOwner)
        var lifecycleFlow = composerImpl.Q()
        val empty: x1_2 = o_2.a
        // The lifecycle-bound flow from androidx.lifecycle.e1_2.e is rebuilt only when the events
        // flow or lifecycle owner changes, or when nothing was remembered yet.
        if (flowChanged || lifecycleFlow === empty) {
            val eventsFlow: lx.i_2 = screenViewModel.eventsFlow
            val lifecycle: Lifecycle = lifecycleOwner.lifecycle
            val destroyed = Lifecycle.State.DESTROYED
            lifecycleFlow = androidx.lifecycle.e1_2.e(eventsFlow, lifecycle)
            composerImpl.p0(lifecycleFlow)
        }
        val events = lifecycleFlow as lx.i_2
        // The effect is recreated when h reports a change for the view model or the events, or
        // when navigator's slot, bits 7 to 9, reads 4, which shifted by 6 equals 256.
        val effectChanged = composerImpl.h(screenViewModel) or composerImpl.h(events) or
            ((dirtyAfterDefaults and 0x380) == 256)
        var eventsEffect = composerImpl.Q()
        if (effectChanged || eventsEffect === empty) {
            eventsEffect = a2.g_2(screenViewModel, events, navigator, null, 22)
            composerImpl.p0(eventsEffect)
        }
        // Keying x0_2.d on Unit ties the effect's identity to the remembered lambda, which the
        // block above renews whenever its inputs change.
        @Suppress("UNCHECKED_CAST")
        x0_2.d(composerImpl, Unit, eventsEffect as Function2<Any?, Any?, Any?>)
        val viewModelChanged = composerImpl.h(screenViewModel)
        var onLoginResult = composerImpl.Q()
        if (viewModelChanged || onLoginResult === empty) {
            onLoginResult = s1_2(screenViewModel, 26)
            composerImpl.p0(onLoginResult)
        }
        // (dirtyAfterDefaults shr 6) and 0x70 moves loginResultRecipient's slot, bits 10 to 12,
        // into the second slot of yp.i_2.a's flags. The recipient must be a yp.i_2 for the cast to
        // succeed.
        @Suppress("UNCHECKED_CAST")
        val onResult = onLoginResult as Function1<Any?, Unit>
        (loginResultRecipient as yp.i_2).a(onResult, composerImpl, (dirtyAfterDefaults shr 6) and 0x70)
        // d4_2.a gets two lambdas wrapped by i3.c_2.e: one built from topBarState and navigator,
        // the other from the view model and both collected states. The integer keys passed to
        // i3.c_2.e must stay stable across recompositions.
        d4_2.a(null, i3.c_2.e(352109652, ap.d_2(topBarState, navigator, 11, 0.toByte()), composerImpl), null, null, null, 0,
            0L, 0L, null, i3.c_2.e(-854624289, g0_2(screenViewModel, firstState, secondState, 6), composerImpl), composerImpl,
            805306416, 509)
        // vm.d1_2 shows vm.s_2.J, vm.e1_2 shows nothing, and c1_2 passes its a_2 to vm.s_2.s. Any
        // other type ends in the throw below.
        val uiState = a3.c_2.f(screenViewModel.m, composerImpl).value as f1_2
        if (uiState is vm.d1_2) {
            composerImpl.e0(-2140707353)
            vm.s_2.J(null, composerImpl, 0)
            composerImpl.q(false)
        } else if (uiState is vm.e1_2) {
            composerImpl.e0(-2140616368)
            composerImpl.q(false)
        } else {
            if (uiState !is c1_2) {
                throw org.bouncycastle.jcajce.provider.asymmetric.dh.a.p(composerImpl, -1177436531, false)
            }
            composerImpl.e0(-1177429748)
            vm.s_2.s(null, uiState.a_2, composerImpl, 0)
            composerImpl.q(false)
        }
        // The resolved instance, not the possibly null argument, is what the restart object
        // receives.
        resultViewModel = screenViewModel
        // The dialog shows while the o state is true. Its confirm and dismiss actions are
        // remembered ao.o0_2 objects naming onRecipientConfirmed and dismissUnknownRecipientDialog
        // on the view model, rebuilt only when h reports the view model changed.
        if (unknownRecipientDialogState.value as Boolean) {
            composerImpl.e0(-2140501203)
            val message = getStringResource(composerImpl, R.string.message_dialog_recipient_unknown)
            val confirmText = getStringResource(composerImpl, R.string.i_understand)
            val dismissText = getStringResource(composerImpl, R.string.cancel)
            val confirmChanged = composerImpl.h(screenViewModel)
            var onConfirm = composerImpl.Q()
            if (confirmChanged || onConfirm === empty) {
                val reference = ao.o0_2(0, screenViewModel, n_2::class.java, "onRecipientConfirmed",
                    "onRecipientConfirmed()V", 0, 19)
                composerImpl.p0(reference)
                onConfirm = reference
            }
            @Suppress("UNCHECKED_CAST")
            val confirmAction = onConfirm as () -> Unit
            val dismissChanged = composerImpl.h(screenViewModel)
            var onDismiss = composerImpl.Q()
            if (dismissChanged || onDismiss === empty) {
                val reference = ao.o0_2(0, screenViewModel, n_2::class.java, "dismissUnknownRecipientDialog",
                    "dismissUnknownRecipientDialog()V", 0, 20)
                composerImpl.p0(reference)
                onDismiss = reference
            }
            @Suppress("UNCHECKED_CAST")
            vm.s_2.f(null, message, confirmText, dismissText, confirmAction, onDismiss as () -> Unit, composerImpl, 0, 1)
        } else {
            composerImpl.e0(-2145622062)
        }
        composerImpl.q(false)
    } else {
        composerImpl.Y()
        resultViewModel = viewModel
    }
    val scope: u2_2? = composerImpl.u()
    if (scope != null) {
        scope.d = h0_2(changed, 5, resultViewModel, topBarState, navigator, loginResultRecipient)
    }
}

/**
 * Amount entry form. A weighted column holds the prompt, the formatted balance, a warning and the
 * amount field, with a Next button below it. A remembered focus requester and an effect on the
 * lifecycle-bound events flow connect the field to the keyboard controller and focus manager.
 */
fun AmountEntryContent(
    modifier: q_2,
    balance: Long,
    amount: vm.o0_2,
    onValueChange: (Any?) -> Unit,
    onFocusChanged: (Any?, Any?) -> Unit,
    onSubmit: (Any?) -> Unit,
    eventsFlow: lx.i_2,
    onNextClick: () -> Unit,
    composer: p_2,
    changed: Int,
) {
    val composerImpl = composer as x_2
    composerImpl.g0(1596867647)
    // Eight 3-bit slots follow the parameter order. The body is skipped only when dirty and
    // 0x492493 equals 0x492492 (4793490): all eight slots read 2 and bit 0 is clear.
    val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or (if (composerImpl.e(balance)) 32 else 16) or
        (if (composerImpl.f(amount)) 256 else 128) or (if (composerImpl.h(onValueChange)) 2048 else 1024) or
        (if (composerImpl.h(onFocusChanged)) 16384 else 8192) or (if (composerImpl.h(onSubmit)) 131072 else 65536) or
        (if (composerImpl.h(eventsFlow)) 1048576 else 524288) or (if (composerImpl.h(onNextClick)) 8388608 else 4194304)
    if (composerImpl.V(dirty and 1, (0x492493 and dirty) != 4793490)) {
        composerImpl.a0()
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.Y()
        }
        composerImpl.r()
        val rememberedRequester = composerImpl.Q()
        val empty: x1_2 = o_2.a
        // d2.g0_2.J creates the requester only when Q returns the sentinel; otherwise the
        // remembered one is reused.
        val focusRequester = (if (rememberedRequester === empty) d2.g0_2.J(composerImpl) else rememberedRequester) as r_2
        val lifecycleOwner = composerImpl.j(q7.a.a) as LifecycleOwner
        val focusManager = composerImpl.j(w1_2.i) as s3.i_2
        val keyboardController = composerImpl.j(w1_2.p) as e3_2
        val flowChanged = composerImpl.f(eventsFlow) or composerImpl.f(lifecycleOwner)
        var lifecycleFlow = composerImpl.Q()
        if (flowChanged || lifecycleFlow === empty) {
            val lifecycle: Lifecycle = lifecycleOwner.lifecycle
            val destroyed = Lifecycle.State.DESTROYED
            lifecycleFlow = androidx.lifecycle.e1_2.e(eventsFlow, lifecycle)
            composerImpl.p0(lifecycleFlow)
        }
        val events = lifecycleFlow as lx.i_2
        // The effect is keyed on the events flow, keyboard controller and focus manager; the
        // requester handed to co.j is not one of the keys.
        val effectChanged = composerImpl.h(events) or composerImpl.f(keyboardController) or composerImpl.h(focusManager)
        var eventsEffect = composerImpl.Q()
        if (effectChanged || eventsEffect === empty) {
            eventsEffect = co.j(events, keyboardController, focusManager, focusRequester, null, 5)
            composerImpl.p0(eventsEffect)
        }
        @Suppress("UNCHECKED_CAST")
        x0_2.d(composerImpl, Unit, eventsEffect as Function2<Any?, Any?, Any?>)
        val columnModifier = modifier.k(androidx.compose.foundation.layout.c_2.c)
        val top: u1.e_2 = u1.j.c
        val start: n3.g_2 = n3.c_2.m
        val measurePolicy: t_2 = s_2.a(top, start, composerImpl, 0)
        val hash = composerImpl.T
        val compositeKeyHash = (hash xor (hash ushr 32)).toInt()
        val localMap: o2_2 = composerImpl.l()
        val materialized: q_2 = n3.a.c(composerImpl, columnModifier)
        val factory: n4.j = n4.k_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.s0()
        }
        val setMeasurePolicy: n4.i_2 = n4.k_2.f
        a3.c_2.r(composerImpl, measurePolicy, setMeasurePolicy)
        val setLocalMap: n4.i_2 = n4.k_2.e
        a3.c_2.r(composerImpl, localMap, setLocalMap)
        val setCompositeKeyHash: n4.i_2 = n4.k_2.g
        if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
            s0_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier: n4.i_2 = n4.k_2.d
        a3.c_2.r(composerImpl, materialized, setModifier)
        if (!(1.0f > 0.0f)) {
            v1.a.a("invalid weight; must be greater than zero")
        }
        // LayoutWeightElement(1.0f, true) is weight 1 with fill, so this inner column takes the
        // height left after the button.
        val element = LayoutWeightElement(1.0f, true)
        val spacing = 16f
        val contentModifier = androidx.compose.foundation.layout.a.l(element, spacing)
        // The same 16 goes both to u1.j.g for the measure policy and to layout.a.l for the
        // modifier.
        val contentPolicy: t_2 = s_2.a(u1.j.g(spacing), start, composerImpl, 6)
        val contentHash = composerImpl.T
        val contentKeyHash = (contentHash xor (contentHash ushr 32)).toInt()
        val contentLocalMap: o2_2 = composerImpl.l()
        val contentMaterialized: q_2 = n3.a.c(composerImpl, contentModifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.s0()
        }
        a3.c_2.r(composerImpl, contentPolicy, setMeasurePolicy)
        a3.c_2.r(composerImpl, contentLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.Q() != contentKeyHash) {
            s0_2.y(contentKeyHash, composerImpl, contentKeyHash, setCompositeKeyHash)
        }
        a3.c_2.r(composerImpl, contentMaterialized, setModifier)
        val prompt = getStringResource(composerImpl, R.string.amount_prompt)
        val textAlign = k5.k_2(3)
        val typography: b4_2 = x6_2.b
        v6_2.b(prompt, null, 0L, 0L, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
            (composerImpl.j(typography) as w6_2).e, composerImpl, 0, 0, 65022)
        // The balance is formatted by wm.b_2.a and inserted as the single format argument of
        // R.string.balance.
        v6_2.b(getFormattedString(R.string.balance, arrayOf(wm.b_2.a(balance)), composerImpl),
            HorizontalAlignElement(n3.c_2.n), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composerImpl.j(typography) as w6_2).j, composerImpl, 0, 0, 65532)
        v6_2.b(getStringResource(composerImpl, R.string.send_cash_warning), null, 0L, 0L, null, null, 0L, null,
            k5.k_2(3), 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 130558)
        val base: n3.n_2 = n3.n_2.a
        val requesterModifier = androidx.compose.ui.focus.a.a(androidx.compose.foundation.layout.c_2.d(base, 1.0f), focusRequester)
        // onFocusChanged's slot, bits 13 to 15, reading 4 gives 16384 and forces a new bo.d_2
        // callback.
        val focusCallbackChanged = (dirty and 0xe000) == 16384
        var onFocus = composerImpl.Q()
        if (focusCallbackChanged || onFocus === empty) {
            onFocus = bo.d_2(25, onFocusChanged)
            composerImpl.p0(onFocus)
        }
        @Suppress("UNCHECKED_CAST")
        val fieldModifier = androidx.compose.ui.focus.a.b(requesterModifier, onFocus as Function1<Any?, Unit>)
        val rememberedOptions = composerImpl.Q()
        // uk.c_2.u creates the keyboard options only when Q returns the sentinel.
        val keyboardOptions = (if (rememberedOptions === empty) uk.c_2.u(9, 7, 115, composerImpl) else rememberedOptions) as b1_2
        // onSubmit's slot, bits 16 to 18, reading 4 gives 131072 and renews the fo.f_2 wrapper.
        val submitChanged = (dirty and 0x70000) == 131072
        var onDone = composerImpl.Q()
        if (submitChanged || onDone === empty) {
            onDone = fo.f_2(onSubmit, 9)
            composerImpl.p0(onDone)
        }
        // The flag argument is built from three parts. (dirty shr 3) and 0x70 carries amount's
        // slot into the callee's second slot. (dirty shl 9) and 0x380000 moves onValueChange from
        // bits 10 to 12 into bits 19 to 21. 0x6000 is added as a constant.
        @Suppress("UNCHECKED_CAST")
        vm.s_2.q(fieldModifier, amount, R.string.amount, null, keyboardOptions, null, onValueChange, onDone as () -> Unit,
            null, false, false, null, null, null, composerImpl,
            ((dirty shr 3) and 0x70) or 0x6000 or ((dirty shl 9) and 0x380000), 0, 16168)
        // This q(true) ends the weighted inner column, so the button below belongs to the outer
        // column, which the second q(true) closes.
        composerImpl.q(true)
        // onNextClick's slot, bits 22 to 24, shifted right by 21 lands in bits 1 to 3 as the
        // button's first parameter, and 0x30 is added for its second.
        vm.s_2.h(onNextClick, ra.d_2.i(composerImpl, true, base, 1.0f, spacing), false,
            getStringResource(composerImpl, R.string.next), composerImpl, ((dirty shr 21) and 0xe) or 0x30, 4)
        composerImpl.q(true)
    } else {
        composerImpl.Y()
    }
    val scope: u2_2? = composerImpl.u()
    if (scope != null) {
        // The restart object carries all eight arguments and the original changed flags.
        scope.d = hp.i_2(modifier, balance, amount, onValueChange, onFocusChanged, onSubmit, eventsFlow, onNextClick, changed)
    }
}

/**
 * Screen for an in-store deposit. It resolves yn.c_2 the same way RecipientScreen resolves its
 * view model, collects its b flow, and passes the view model, navigator and that state into the
 * content lambda of d4_2.a.
 */
fun InStoreDepositScreen(
    viewModel: yn.c_2?,
    topBarState: d1_2?,
    navigator: xp.b_2?,
    composer: p_2,
    changed: Int,
) {
    val composerImpl = composer as x_2
    composerImpl.g0(-814853750)
    // Slot 0 is forced to 2 for the view model, and topBarState and navigator give 32/16 and
    // 256/128. The body is skipped only when dirty and 0x93 equals 146, that is, 2+16+128.
    val dirty = changed or 2 or (if (composerImpl.f(topBarState)) 32 else 16) or (if (composerImpl.f(navigator)) 256 else 128)
    val resultViewModel: yn.c_2?
    if (composerImpl.V(dirty and 1, (dirty and 0x93) != 146)) {
        composerImpl.a0()
        val screenViewModel: yn.c_2
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.Y()
            screenViewModel = viewModel!!
        } else {
            composerImpl.f0(1890788296)
            val owner: ViewModelStoreOwner = t7.a.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val koinScope: pr.g_2 = m_2.m(owner, composerImpl)
            composerImpl.f0(1729797275)
            val extras: s7.c_2 = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                s7.a.b
            }
            val model: ViewModel = kh.b_2.F(yn.c_2::class.java, owner, koinScope, extras, composerImpl)
            composerImpl.q(false)
            composerImpl.q(false)
            screenViewModel = model as yn.c_2
        }
        composerImpl.r()
        val state = a3.c_2.f(screenViewModel.b, composerImpl)
        d4_2.a(null, i3.c_2.e(-2063080634, qn.c_2(topBarState, navigator, 21), composerImpl), null, null, null, 0, 0L, 0L,
            null, i3.c_2.e(-897721253, g0_2(screenViewModel, navigator, state, 24), composerImpl), composerImpl,
            805306416, 509)
        resultViewModel = screenViewModel
    } else {
        composerImpl.Y()
        resultViewModel = viewModel
    }
    val scope: u2_2? = composerImpl.u()
    if (scope != null) {
        // The restart object gets the resolved view model, so later runs reuse it rather than
        // resolving a new one.
        scope.d = y7.s_2(resultViewModel, topBarState, navigator, changed, 1)
    }
}

/**
 * Slot order follows the dirty expression, not the parameter list: modifier is slot 0, reference
 * slot 1 and onDone slot 2. Two drawables bracket the prompt and the optional reference, with a
 * Done button at the bottom.
 */
fun InStoreDepositContent(
    changed: Int,
    composer: p_2,
    reference: String?,
    onDone: () -> Unit,
    modifier: q_2,
) {
    val composerImpl = composer as x_2
    composerImpl.g0(-2132217023)
    // The dirty expression starts from modifier's bit and ORs in changed, so slot positions stay
    // the same whatever order the parameters appear in.
    val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed or (if (composerImpl.f(reference)) 32 else 16) or
        (if (composerImpl.h(onDone)) 256 else 128)
    if (composerImpl.V(dirty and 1, (dirty and 0x93) != 146)) {
        val columnModifier = modifier.k(androidx.compose.foundation.layout.c_2.c)
        val top: u1.e_2 = u1.j.c
        val start: n3.g_2 = n3.c_2.m
        val measurePolicy: t_2 = s_2.a(top, start, composerImpl, 0)
        val hash = composerImpl.T
        val compositeKeyHash = (hash xor (hash ushr 32)).toInt()
        val localMap: o2_2 = composerImpl.l()
        val materialized: q_2 = n3.a.c(composerImpl, columnModifier)
        val factory: n4.j = n4.k_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.s0()
        }
        val setMeasurePolicy: n4.i_2 = n4.k_2.f
        a3.c_2.r(composerImpl, measurePolicy, setMeasurePolicy)
        val setLocalMap: n4.i_2 = n4.k_2.e
        a3.c_2.r(composerImpl, localMap, setLocalMap)
        val setCompositeKeyHash: n4.i_2 = n4.k_2.g
        if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
            s0_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier: n4.i_2 = n4.k_2.d
        a3.c_2.r(composerImpl, materialized, setModifier)
        val base: n3.n_2 = n3.n_2.a
        val fillModifier = ra.d_2.x(base)
        val spacing = 16f
        val contentModifier = androidx.compose.foundation.layout.a.l(fillModifier, spacing)
        val contentPolicy: t_2 = s_2.a(u1.j.g(spacing), start, composerImpl, 6)
        val contentHash = composerImpl.T
        val contentKeyHash = (contentHash xor (contentHash ushr 32)).toInt()
        val contentLocalMap: o2_2 = composerImpl.l()
        val contentMaterialized: q_2 = n3.a.c(composerImpl, contentModifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.s0()
        }
        a3.c_2.r(composerImpl, contentPolicy, setMeasurePolicy)
        a3.c_2.r(composerImpl, contentLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.Q() != contentKeyHash) {
            s0_2.y(contentKeyHash, composerImpl, contentKeyHash, setCompositeKeyHash)
        }
        a3.c_2.r(composerImpl, contentMaterialized, setModifier)
        val centerHorizontally: n3.g_2 = n3.c_2.n
        // The drawable IDs are fixed resource integers, and both images pass an empty content
        // description.
        m_2.d(hc.c_2.m(2131231381, composerImpl, 0), "",
            androidx.compose.foundation.layout.c_2.f(HorizontalAlignElement(centerHorizontally), 64f), null, null,
            0.0f, null, composerImpl, 48, 120)
        val prompt = getStringResource(composerImpl, R.string.in_store_deposit_prompt)
        val textStyle: k0 = (composerImpl.j(x6_2.b) as w6_2).j
        v6_2.b(prompt, HorizontalAlignElement(centerHorizontally), 0L, 0L, null, null, 0L, null, k5.k_2(3), 0L, 0, false,
            0, 0, null, textStyle, composerImpl, 0, 0, 65020)
        // The reference block appears only for a non-null, non-empty reference; null and an empty
        // string both take the empty group.
        if (reference != null && reference.length != 0) {
            composerImpl.e0(-1007336980)
            // (dirty shr 3) and 0xe hands reference's slot, bits 4 to 6, to the child as its first
            // slot.
            ReferenceCodeWithLabel(reference, HorizontalAlignElement(centerHorizontally), composerImpl, (dirty shr 3) and 0xe)
        } else {
            composerImpl.e0(-1010926315)
        }
        composerImpl.q(false)
        m_2.d(hc.c_2.m(2131230915, composerImpl, 0), "", HorizontalAlignElement(centerHorizontally), null, null, 0.0f,
            null, composerImpl, 48, 120)
        composerImpl.q(true)
        // (dirty shr 6) and 0xe hands onDone's slot to the button's first parameter, and 0x30 is
        // added for its second.
        vm.s_2.h(onDone, ra.d_2.i(composerImpl, true, base, 1.0f, spacing), false,
            getStringResource(composerImpl, R.string.done), composerImpl, ((dirty shr 6) and 0xe) or 0x30, 4)
        composerImpl.q(true)
    } else {
        composerImpl.Y()
    }
    val scope: u2_2? = composerImpl.u()
    if (scope != null) {
        scope.d = i0_2(modifier, reference, onDone, changed)
    }
}

/**
 * Alpha 1 returns the same modifier with nothing added. Any other value, including 0, goes through
 * androidx.compose.ui.graphics.a.c with alpha as the third float and the fixed mask 520187.
 */
fun withAlpha(modifier: q_2, alpha: Float): q_2 {
    if (alpha == 1.0f) {
        return modifier
    }
    return androidx.compose.ui.graphics.a.c(modifier, 0.0f, 0.0f, alpha, 0.0f, null, 520187)
}

// Reads the response body as text, using the response charset or the given fallback.
suspend fun readText(response: es.f_2, fallbackCharset: Charset): String {
    // The charset comes from the response when a.g finds one, otherwise from the fallback. The
    // decoder serves only to carry that charset into decodeToString.
    val responseCharset = android.support.v4.media.session.a.g(response)
    val decoder = (responseCharset ?: fallbackCharset).newDecoder()
    val call: es.b_2 = response.b()
    val sourceClass: KClass<*> = tx.j::class
    var sourceType: KType? = null
    try {
        sourceType = typeOf<tx.j>()
    } catch (e: Throwable) {
        // The reified type is optional; the class alone is enough.
    }
    // The body is requested as tx.j by passing the KClass and, when available, the KType to the
    // call's a.
    val typeInfo = ys.a(sourceClass, sourceType)
    val source = call.a(typeInfo) as tx.j
    return decodeToString(decoder, source)
}

/**
 * Computes one crop rectangle per surface, in that surface's coordinates. Each surface is fitted
 * centered into the sensor rect, and the fits are intersected into a shared viewport. The viewport
 * is narrowed to the aspect ratio for scale types 0 to 2, reflected by rotation and mirroring,
 * then mapped back through each surface's inverse transform.
 */
fun calculateViewPortRects(
    sensorRect: Rect,
    isFrontCamera: Boolean,
    aspectRatio: Rational,
    rotationDegrees: Int,
    scaleType: Int,
    layoutDirection: Int,
    surfaceSizes: HashMap<*, *>,
): HashMap<c0.w1_2, Rect> {
    val width = sensorRect.width()
    // c0.c_2.h receives the message and the condition that the sensor rect has positive width and
    // height; this happens before any matrix is built.
    c0.c_2.h("Cannot compute viewport crop rects zero sized sensor rect.", width > 0 && sensorRect.height() > 0)
    val sensorRectF = RectF(sensorRect)
    val transforms = HashMap<c0.w1_2, Matrix>()
    var viewPortRect = RectF(sensorRect)
    for (entry in surfaceSizes.entries) {
        val matrix = Matrix()
        val surfaceRect = RectF(0.0f, 0.0f, (entry.value as e0.j).a.width.toFloat(),
            (entry.value as e0.j).a.height.toFloat())
        // CENTER keeps the surface's aspect ratio. In a 4000 by 3000 sensor, a 640 by 480 surface
        // covers the whole sensor, while 1920 by 1080 maps to 4000 by 2250 starting at top 375.
        matrix.setRectToRect(surfaceRect, sensorRectF, Matrix.ScaleToFit.CENTER)
        transforms[entry.key as c0.w1_2] = matrix
        val mappedSurfaceRect = RectF()
        matrix.mapRect(mappedSurfaceRect, surfaceRect)
        // intersect narrows the viewport to the area every surface covers. With the two surfaces
        // above it becomes 0,375 to 4000,2625.
        viewPortRect.intersect(mappedSurfaceRect)
    }
    val rotatedRatio: Rational = com.bumptech.glide.c_2.v(rotationDegrees, aspectRatio)
    // Scale type 3 keeps the intersected viewport. Types 0, 1 and 2 align the ratio rect to the
    // start, center or end of it, and any other value throws IllegalStateException.
    if (scaleType != 3) {
        val matrix = Matrix()
        val ratioRect = RectF(0.0f, 0.0f, rotatedRatio.numerator.toFloat(), rotatedRatio.denominator.toFloat())
        when (scaleType) {
            0 -> matrix.setRectToRect(ratioRect, viewPortRect, Matrix.ScaleToFit.START)
            1 -> matrix.setRectToRect(ratioRect, viewPortRect, Matrix.ScaleToFit.CENTER)
            2 -> matrix.setRectToRect(ratioRect, viewPortRect, Matrix.ScaleToFit.END)
            else -> throw IllegalStateException(l4.n0_2.C(scaleType, "Unexpected scale type: "))
        }
        val fittedRect = RectF()
        matrix.mapRect(fittedRect, ratioRect)
        // Mirroring holds when exactly one of these is true: the camera is front-facing, or
        // layoutDirection is 1.
        val mirrored = isFrontCamera xor (layoutDirection == 1)
        // Each rotation and mirror pair picks a reflection about the viewport's center: none,
        // horizontal, vertical or both. Rotations other than 0, 90, 180 and 270 reach the
        // IllegalArgumentException.
        if ((rotationDegrees == 0 && !mirrored) || (rotationDegrees == 90 && mirrored)) {
            viewPortRect = fittedRect
        } else if ((rotationDegrees == 0 && mirrored) || (rotationDegrees == 270 && !mirrored)) {
            // Horizontal reflection maps x to 2·centerX − x, so left and right swap. With centerX
            // 2000, the span 0 to 1000 becomes 3000 to 4000.
            val centerX = viewPortRect.centerX()
            val doubleCenterX = centerX + centerX
            viewPortRect = RectF(doubleCenterX - fittedRect.right, fittedRect.top, doubleCenterX - fittedRect.left,
                fittedRect.bottom)
        } else if ((rotationDegrees == 90 && !mirrored) || (rotationDegrees == 180 && mirrored)) {
            val centerY = viewPortRect.centerY()
            val doubleCenterY = centerY + centerY
            viewPortRect = RectF(fittedRect.left, doubleCenterY - fittedRect.bottom, fittedRect.right,
                doubleCenterY - fittedRect.top)
        } else if ((rotationDegrees == 180 && !mirrored) || (rotationDegrees == 270 && mirrored)) {
            // Reflects vertically first, then horizontally, both about the center of the viewport
            // as it was before this branch replaced it.
            val centerY = viewPortRect.centerY()
            val doubleCenterY = centerY + centerY
            val flippedRect = RectF(fittedRect.left, doubleCenterY - fittedRect.bottom, fittedRect.right,
                doubleCenterY - fittedRect.top)
            val centerX = viewPortRect.centerX()
            val doubleCenterX = centerX + centerX
            viewPortRect = RectF(doubleCenterX - flippedRect.right, flippedRect.top, doubleCenterX - flippedRect.left,
                flippedRect.bottom)
        } else {
            throw IllegalArgumentException("Invalid argument: mirrored $mirrored rotation $rotationDegrees")
        }
    }
    val cropRects = HashMap<c0.w1_2, Rect>()
    val mappedRect = RectF()
    val inverse = Matrix()
    // Each crop is the viewport mapped through the inverse of that surface's fit and rounded to
    // integers. The RectF and the inverse matrix are reused on every pass, but each surface gets
    // its own Rect.
    for (entry in transforms.entries) {
        entry.value.invert(inverse)
        inverse.mapRect(mappedRect, viewPortRect)
        val cropRect = Rect()
        mappedRect.round(cropRect)
        cropRects[entry.key] = cropRect
    }
    return cropRects
}

/**
 * Returns ag.e_2 only for 1, and ag.k_2 for 0 and for any other value.
 */
fun createStrategy(strategyType: Int): hc.c_2 {
    when (strategyType) {
        0 -> return ag.k_2()
        1 -> return ag.e_2()
        else -> return ag.k_2()
    }
}

/**
 * Calls the class's no-argument constructor by reflection. A missing or non-public constructor, an
 * abstract class (InstantiationException) or an access failure each become a RuntimeException
 * whose message names the class. An exception thrown inside the constructor arrives as
 * InvocationTargetException, which is not caught here.
 */
fun createViewModel(modelClass: Class<*>): ViewModel {
    val constructor: Constructor<*>
    try {
        constructor = modelClass.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException(z1_2.s(modelClass, "Cannot create an instance of "), e)
    }

    if (!Modifier.isPublic(constructor.modifiers)) {
        throw RuntimeException(z1_2.s(modelClass, "Cannot create an instance of "))
    }

    try {
        return constructor.newInstance() as ViewModel
    } catch (e: InstantiationException) {
        throw RuntimeException(z1_2.s(modelClass, "Cannot create an instance of "), e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException(z1_2.s(modelClass, "Cannot create an instance of "), e)
    }
}

fun decodeToString(
    decoder: CharsetDecoder,
    source: tx.j,
): String {
    // The Long from source.c().c is capped at Int.MAX_VALUE before toInt, so a size beyond the Int
    // range cannot wrap to a negative capacity.
    val builder = StringBuilder(Math.min(Int.MAX_VALUE.toLong(), source.c().c).toInt())

    // UTF-8 goes through tx.l_2.b. Any other charset reads all bytes with tx.k_2.b(source, -1) and
    // decodes them with String(bytes, charset), which replaces malformed input rather than
    // throwing.
    if (decoder.charset() == Charsets.UTF_8) {
        builder.append(tx.l_2.b(source))
    } else {
        x9.a.E(source)
        val bytes: ByteArray = tx.k_2.b(source, -1)
        ux.a.c
        builder.append(String(bytes, decoder.charset()))
    }

    return builder.toString()
}

/**
 * Reads a length-delimited bytes field. The length is checked against the end of the whole array,
 * not against a caller limit, and the slice goes into registers.c. Bytes 0x02 0x61 0x62 at offset
 * 3 give position 4 and length 2, and the method returns 6.
 */
@Throws(InvalidProtocolBufferException::class)
fun readBytesField(
    bytes: ByteArray,
    offset: Int,
    registers: d_2,
): Int {
    val position = readVarint32(bytes, offset, registers)
    val length = registers.a

    if (length < 0) {
        throw InvalidProtocolBufferException.e()
    }
    if (length > bytes.size - position) {
        throw InvalidProtocolBufferException.g()
    }
    if (length == 0) {
        // Length 0 stores the shared empty constant i_2.b instead of creating a slice.
        registers.c = com.google.crypto.tink.shaded.protobuf.i_2.b
        return position
    }

    registers.c = com.google.crypto.tink.shaded.protobuf.i_2.k(position, bytes, length)
    return position + length
}

/**
 * Little-endian 32-bit read with each byte masked to 0 to 255. Bytes 01 00 00 00 give 1, and 00 00
 * 00 80 give Int.MIN_VALUE because the top byte lands in the sign bit. Fewer than four bytes after
 * offset throw ArrayIndexOutOfBoundsException.
 */
fun readIntLe(
    offset: Int,
    bytes: ByteArray,
): Int {
    val low = (bytes[offset].toInt() and 0xff) or
        ((bytes[offset + 1].toInt() and 0xff) shl 8) or
        ((bytes[offset + 2].toInt() and 0xff) shl 16)
    return ((bytes[offset + 3].toInt() and 0xff) shl 24) or low
}

/**
 * Little-endian 64-bit counterpart of readIntLe; the byte at offset + 7 supplies bits 56 to 63,
 * including the sign.
 */
fun readLongLe(
    offset: Int,
    bytes: ByteArray,
): Long {
    val low = (bytes[offset].toLong() and 0xffL) or
        ((bytes[offset + 1].toLong() and 0xffL) shl 8) or
        ((bytes[offset + 2].toLong() and 0xffL) shl 16) or
        ((bytes[offset + 3].toLong() and 0xffL) shl 24) or
        ((bytes[offset + 4].toLong() and 0xffL) shl 32) or
        ((bytes[offset + 5].toLong() and 0xffL) shl 40) or
        ((bytes[offset + 6].toLong() and 0xffL) shl 48)
    return ((bytes[offset + 7].toLong() and 0xffL) shl 56) or low
}

/**
 * Parses the first element at offset without a tag, then keeps going while the next varint equals
 * tag. It stops on a different tag without consuming it, so the returned position points at that
 * tag for the caller.
 */
@Throws(InvalidProtocolBufferException::class)
fun readRepeatedMessage(
    schema: a1_2<Any>,
    tag: Int,
    bytes: ByteArray,
    offset: Int,
    limit: Int,
    list: a0_2<Any>,
    registers: d_2,
): Int {
    // schema.d supplies each new instance. After parsing, each instance is passed to schema.b,
    // stored in registers.c and appended to list.
    val first = schema.d()
    var position = parseMessage(first, schema, bytes, offset, limit, registers)
    schema.b(first)
    registers.c = first
    list.add(first)

    while (position < limit) {
        val next = readVarint32(bytes, position, registers)
        if (tag != registers.a) {
            break
        }

        val message = schema.d()
        position = parseMessage(message, schema, bytes, next, limit, registers)
        schema.b(message)
        registers.c = message
        list.add(message)
    }

    return position
}

/**
 * Decodes a length-prefixed string with the charset in b0_2.a. Length 0 stores the empty literal
 * without touching the array, and the returned offset is just past the string bytes.
 */
@Throws(InvalidProtocolBufferException::class)
fun readStringField(
    bytes: ByteArray,
    offset: Int,
    registers: d_2,
): Int {
    val position = readVarint32(bytes, offset, registers)
    val length = registers.a

    if (length < 0) {
        throw InvalidProtocolBufferException.e()
    }
    if (length == 0) {
        registers.c = ""
        return position
    }

    registers.c = String(bytes, position, length, com.google.crypto.tink.shaded.protobuf.b0_2.a)
    return position + length
}

/**
 * Same framing as readStringField, but the bytes are handed to p1_2.a.h, whose result is stored in
 * registers.c.
 */
@Throws(InvalidProtocolBufferException::class)
fun readStringRequireUtf8(
    bytes: ByteArray,
    offset: Int,
    registers: d_2,
): Int {
    val position = readVarint32(bytes, offset, registers)
    val length = registers.a

    if (length < 0) {
        throw InvalidProtocolBufferException.e()
    }
    if (length == 0) {
        registers.c = ""
        return position
    }

    registers.c = p1_2.a.h(position, bytes, length)
    return position + length
}

// Stores a field with an unrecognized tag in the unknown field set, according to its wire type.
@Throws(InvalidProtocolBufferException::class)
fun readUnknownField(
    tag: Int,
    bytes: ByteArray,
    offset: Int,
    limit: Int,
    unknownFields: com.google.crypto.tink.shaded.protobuf.d1_2,
    registers: d_2,
): Int {
    var position = offset

    // Field number 0 is invalid in the wire format, so a tag whose bits above the wire type are
    // all zero is rejected.
    if ((tag ushr 3) == 0) {
        throw InvalidProtocolBufferException.a()
    }

    // The low 3 bits are the wire type: 0 varint, 1 fixed64, 2 length-delimited, 3 start group, 5
    // fixed32. Type 4, which ends a group, and 6 or 7 fall to the else and throw.
    when (tag and 7) {
        0 -> {
            // Varints go through readVarint64 so the full 64-bit payload is kept, and the value is
            // read back from registers.b.
            val end = readVarint64(bytes, position, registers)
            unknownFields.d(tag, registers.b)
            return end
        }
        1 -> {
            // Fixed-width values are read little-endian in place, and the offset advances by 8
            // here and by 4 in the fixed32 case.
            unknownFields.d(tag, readLongLe(position, bytes))
            position += 8
            return position
        }
        2 -> {
            val start = readVarint32(bytes, position, registers)
            val length = registers.a

            // The length is checked against the end of the array; an empty payload shares the
            // i_2.b constant.
            if (length < 0) {
                throw InvalidProtocolBufferException.e()
            }
            if (length > bytes.size - start) {
                throw InvalidProtocolBufferException.g()
            }
            if (length == 0) {
                unknownFields.d(tag, com.google.crypto.tink.shaded.protobuf.i_2.b)
            } else {
                unknownFields.d(tag, com.google.crypto.tink.shaded.protobuf.i_2.k(start, bytes, length))
            }

            return start + length
        }
        3 -> {
            val group = com.google.crypto.tink.shaded.protobuf.d1_2.c()
            // The matching end tag has the same field number with wire type 4. Tag 11 (field 1,
            // type 3) expects 12.
            val endGroupTag = (tag and 7.inv()) or 4
            var lastTag = 0

            while (position < limit) {
                position = readVarint32(bytes, position, registers)
                lastTag = registers.a

                if (lastTag == endGroupTag) {
                    break
                }

                // Each field inside the group, including a nested group, recurses into this method
                // with the new group set as the destination.
                position = readUnknownField(lastTag, bytes, position, limit, group, registers)
            }

            // Passing limit, or reaching it without seeing the end tag, throws; only a cleanly
            // closed group is stored.
            if (position > limit || lastTag != endGroupTag) {
                throw InvalidProtocolBufferException.f()
            }

            unknownFields.d(tag, group)
            return position
        }
        5 -> {
            unknownFields.d(tag, readIntLe(position, bytes))
            position += 4
            return position
        }
        else -> throw InvalidProtocolBufferException.a()
    }
}

/**
 * Finishes a varint whose first byte, already read and negative, is passed in; offset points at
 * the second byte. Each 7-bit chunk is ORed in at the next multiple of 7, and a byte with the high
 * bit clear ends the value. First byte -84 (0xAC) followed by 0x02 gives 44 or (2 shl 7) = 300.
 */
fun readVarint32Slow(
    firstByte: Int,
    bytes: ByteArray,
    offset: Int,
    registers: d_2,
): Int {
    val value0 = firstByte and 0x7f
    val position1 = offset + 1
    val byte1 = bytes[offset]
    if (byte1 >= 0) {
        // byte1 needs no mask because its high bit is clear on this path; the same holds for byte2
        // through byte4 in the checks below.
        registers.a = value0 or (byte1.toInt() shl 7)
        return position1
    }

    val value1 = value0 or ((byte1.toInt() and 0x7f) shl 7)
    val position2 = offset + 2
    val byte2 = bytes[position1]
    if (byte2 >= 0) {
        registers.a = value1 or (byte2.toInt() shl 14)
        return position2
    }

    val value2 = value1 or ((byte2.toInt() and 0x7f) shl 14)
    val position3 = offset + 3
    val byte3 = bytes[position2]
    if (byte3 >= 0) {
        registers.a = value2 or (byte3.toInt() shl 21)
        return position3
    }

    val value3 = value2 or ((byte3.toInt() and 0x7f) shl 21)
    var position4 = offset + 4
    val byte4 = bytes[position3]
    if (byte4 >= 0) {
        registers.a = value3 or (byte4.toInt() shl 28)
        return position4
    }

    // The fifth byte's upper bits shift past bit 31 and are lost. This lets a ten-byte encoding of
    // a negative int32 still produce the right 32-bit value.
    val value4 = value3 or ((byte4.toInt() and 0x7f) shl 28)
    var next: Int
    // Skip the remaining continuation bytes of an oversized varint.
    while (true) {
        next = position4 + 1
        if (bytes[position4] >= 0) {
            break
        }
        position4 = next
    }

    registers.a = value4
    return next
}

/**
 * Values 0 to 127 fit in one byte and return at once. Any other value goes to readVarint32Slow
 * with the first byte and the offset of the second.
 */
fun readVarint32(
    bytes: ByteArray,
    offset: Int,
    registers: d_2,
): Int {
    val position = offset + 1
    val first = bytes[offset]

    if (first >= 0) {
        registers.a = first.toInt()
        return position
    }

    return readVarint32Slow(first.toInt(), bytes, position, registers)
}

/**
 * Reads a first varint value at offset. Then, while position is below limit, it reads a tag and,
 * only if the tag equals tag, reads another value. The list must be a y_2, or the cast throws
 * ClassCastException.
 */
fun readPackedVarint32List(
    tag: Int,
    bytes: ByteArray,
    offset: Int,
    limit: Int,
    list: a0_2<*>,
    registers: d_2,
): Int {
    val intList = list as y_2
    var position = readVarint32(bytes, offset, registers)
    intList.i(registers.a)

    while (position < limit) {
        val next = readVarint32(bytes, position, registers)
        if (tag != registers.a) {
            break
        }

        position = readVarint32(bytes, next, registers)
        intList.i(registers.a)
    }

    return position
}

/**
 * Accumulates 7-bit groups at shifts 0, 7, 14 and so on until a byte has its high bit clear, then
 * stores the value in registers.b. Bytes 0xAC 0x02 give 300, and the method returns offset + 2.
 */
fun readVarint64(
    bytes: ByteArray,
    offset: Int,
    registers: d_2,
): Int {
    val position = offset + 1
    val first = bytes[offset].toLong()

    if (first >= 0L) {
        registers.b = first
        return position
    }

    var next = offset + 2
    var current = bytes[position]
    var result = (first and 0x7fL) or ((current.toInt() and 0x7f).toLong() shl 7)
    var shift = 7

    while (current < 0) {
        current = bytes[next]
        shift += 7
        result = result or ((current.toInt() and 0x7f).toLong() shl shift)
        next++
    }

    registers.b = result
    return next
}

// Builds constraints, limiting the width range to what fits next to the given height range.
fun computeChannelSize(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int,
): Long {
    // heightSize is the capped max height, or the capped min height when max is unbounded. Below
    // 8191 the width limit stays 262142. From 8191 it drops to 65534, from 32767 to 32766, and
    // from 65535 to 8190. For example, maxHeight 40000 gives 32766.
    var widthLimit = 262142
    val cappedMinHeight = Math.min(minHeight, 262142)
    val cappedMaxHeight: Int
    if (maxHeight == Int.MAX_VALUE) {
        cappedMaxHeight = Int.MAX_VALUE
    } else {
        cappedMaxHeight = Math.min(maxHeight, 262142)
    }
    val heightSize: Int
    if (cappedMaxHeight == Int.MAX_VALUE) {
        heightSize = cappedMinHeight
    } else {
        heightSize = cappedMaxHeight
    }

    if (heightSize >= 8191) {
        if (heightSize < 32767) {
            widthLimit = 65534
        } else if (heightSize < 65535) {
            widthLimit = 32766
        } else {
            if (heightSize >= 262143) {
                m5.b_2.l(heightSize)
            }
            widthLimit = 8190
        }
    }

    // An unbounded maxWidth stays Int.MAX_VALUE; otherwise both width bounds are cut to
    // widthLimit. With minWidth 50000 and the limit 32766 above, the min width becomes 32766.
    val cappedMaxWidth = if (maxWidth != Int.MAX_VALUE) Math.min(widthLimit, maxWidth) else Int.MAX_VALUE
    return m5.b_2.a(Math.min(widthLimit, minWidth), cappedMaxWidth, cappedMinHeight, cappedMaxHeight)
}

// Builds constraints, limiting the height range to what fits next to the given width range.
fun computeChannelSizeAlt(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int,
): Long {
    // Mirror of computeChannelSize with the axes swapped: the width picks the same tiers, and the
    // height bounds are cut to the resulting limit.
    var heightLimit = 262142
    val cappedMinWidth = Math.min(minWidth, 262142)
    val cappedMaxWidth: Int
    if (maxWidth == Int.MAX_VALUE) {
        cappedMaxWidth = Int.MAX_VALUE
    } else {
        cappedMaxWidth = Math.min(maxWidth, 262142)
    }
    val widthSize: Int
    if (cappedMaxWidth == Int.MAX_VALUE) {
        widthSize = cappedMinWidth
    } else {
        widthSize = cappedMaxWidth
    }

    if (widthSize >= 8191) {
        if (widthSize < 32767) {
            heightLimit = 65534
        } else if (widthSize < 65535) {
            heightLimit = 32766
        } else {
            if (widthSize >= 262143) {
                m5.b_2.l(widthSize)
            }
            heightLimit = 8190
        }
    }

    // Only height is narrowed here; width bounds are capped at 262142 but otherwise pass through.
    val cappedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
    return m5.b_2.a(cappedMinWidth, cappedMaxWidth, Math.min(heightLimit, minHeight), cappedMaxHeight)
}

/**
 * Returns the value under the fixed key only when it is an instance of configurationClass. A null
 * map, a missing key, a null value or a value of another class all give null.
 */
fun findConfiguration(configurations: Map<*, *>?, configurationClass: Class<*>): w30.a? {
    if (configurations != null && configurations.containsKey("ZENDESK_CONFIGURATION")) {
        val configuration = configurations["ZENDESK_CONFIGURATION"]
        if (configurationClass.isInstance(configuration)) {
            return configuration as w30.a
        }
    }
    return null
}

/**
 * Abstract type whose single member is bounds; each subclass supplies its own Rect.
 */
abstract class AppUtils {

    abstract val bounds: Rect
}
