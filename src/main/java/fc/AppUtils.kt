/*
 * Collects unrelated top-level helpers: fixed-length unsigned arithmetic on 32-bit word arrays,
 * byte and stream helpers, distinguished-name formatting and comparison, a store for hashed user
 * data, a few Android and Compose helpers, and the two composables of the registration screen. The
 * arithmetic functions share one layout: word 0 is least significant, each word is read as
 * unsigned by masking with 0xffffffff, and carries or borrows are returned rather than stored. The
 * name helpers build on each other: appendRdn calls appendTypeAndValue, which escapes with
 * valueToString, and rdnAreEqual compares values through canonicalize, which also starts from
 * valueToString. RegistrationScreen resolves its view model, collects its state flows, builds
 * callbacks and passes them all to RegistrationContent, then shows a loading or error dialog over
 * the form.
 */
package fc

import app.compose.runtime.v1_2
import app.compose.runtime.x0_2
import app.compose.runtime.z1_2

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.ExtractedText

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.e1_2
import androidx.lifecycle.p1_2

import app.dispatch2.e0_2
import app.dispatch2.f0_2
import app.dispatch2.p0_2

import app.callbacks.RegistrationDetails
import app.callbacks.RegistrationViewModel

import c5.v_2

import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.Highlight

import app.core2.b1_2

import e5.y_2

import app.util3.s0_2

import iy.d1_2
import iy.x_2

import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Hashtable
import java.util.Locale
import java.util.TreeSet

import app.ui.state.l1_2
import app.ui.state.n0_2

import lx.s1_2

import o4.e3_2
import o4.i3_2
import o4.w1_2

import app.render.r0_2
import app.render.t0_2
import app.render.v6_2
import app.render.w6_2
import app.render.x6_2

import app.auth2.c0_2

import tc.g0_2

import u1.y0_2

import app.ui.compose.Components
import app.ui.compose.InputFieldState
import app.ui.compose.LinkTexts
import app.ui.compose.UiState
import app.ui.compose.UiStateError
import app.ui.compose.UiStateLoading
import app.ui.compose.UiStateSuccess

import app.db.query.j0_2

var primaryInstance: a4.g_2? = null

var secondaryInstance: a4.g_2? = null

const val zero = 0

/** Compares two unsigned multi-word numbers, most significant word first. */
fun isGreaterOrEqual(len: Int, x: IntArray, y: IntArray): Boolean {
    // Scans from the top word down, so the first unequal pair decides the result and lower words
    // are never read.
    for (i in len - 1 downTo 0) {
        // Flipping the sign bit makes a signed comparison give the unsigned order: 0xFFFFFFFF
        // becomes 0x7FFFFFFF, while 1 becomes Int.MIN_VALUE + 1, so the larger unsigned value
        // still compares larger.
        val xi = x[i] xor Int.MIN_VALUE
        val yi = Int.MIN_VALUE xor y[i]
        if (xi < yi) {
            return false
        }
        if (xi > yi) {
            return true
        }
    }
    // Reached only when every word is equal, so equal inputs count as greater-or-equal; a len of 0
    // also returns true.
    return true
}

/** Writes x + 1 into z and returns the carry. */
fun incrementTo(len: Int, x: IntArray, z: IntArray): Int {
    // Adds one at word 0 and moves up only while each word wraps from 0xFFFFFFFF to 0.
    var i = 0
    while (i < len) {
        // The sum is 0 only when x[i] was 0xFFFFFFFF, so a nonzero value means the carry has been
        // absorbed at this word.
        val value = x[i] + 1
        z[i] = value
        i++
        if (value != 0) {
            // The rest of x is copied unchanged so that z holds the whole result even when z and x
            // are different arrays.
            while (i < len) {
                z[i] = x[i]
                i++
            }
            return 0
        }
    }
    // Every word wrapped, for example x = [0xFFFFFFFF, 0xFFFFFFFF] gives z = [0, 0] and a carry of
    // 1; a len of 0 also returns 1.
    return 1
}

/**
 * Increments the first 16 words in place, so x needs at least 16 elements; it returns 1 only when
 * all 16 wrapped to zero.
 */
fun incrementSixteenWords(x: IntArray): Int {
    for (i in 0 until 16) {
        x[i]++
        if (x[i] != 0) {
            return 0
        }
    }
    return 1
}

/**
 * Ripples a carry upward in place from word start; add33At, addWordAt and addWordTo call it after
 * a carry leaves their lower words. It returns 1 when every word up to len wrapped, and also when
 * start is already at or past len.
 */
fun incrementFrom(x: IntArray, len: Int, start: Int): Int {
    for (i in start until len) {
        x[i]++
        if (x[i] != 0) {
            return 0
        }
    }
    return 1
}

/**
 * Has the same body as incrementFrom and gives the same results for the same arguments.
 */
fun incrementAt(x: IntArray, len: Int, start: Int): Int {
    for (i in start until len) {
        x[i]++
        if (x[i] != 0) {
            return 0
        }
    }
    return 1
}

@Throws(IOException::class)
fun inputStreamToBytes(stream: InputStream, size: Int, pool: com.android.volley.toolbox.a): ByteArray {
    // The output is built from the pool and the size value, then filled chunk by chunk; its
    // toByteArray gives the result.
    val output = am.h_2(pool, size)
    // Declared outside the try so that the finally block can give the chunk back; if pool.a
    // throws, it is still null when passed to pool.b.
    var buffer: ByteArray? = null
    try {
        // Each read fills at most this 1024-byte chunk, and only the count actually read is copied
        // into the output.
        val chunk = pool.a(1024)
        buffer = chunk
        while (true) {
            val read = stream.read(chunk)
            // read returns -1 at end of stream; the bytes are taken before the finally block
            // closes the stream and output.
            if (read == -1) {
                return output.toByteArray()
            }
            output.write(chunk, 0, read)
        }
    } finally {
        // A failed close is only logged, so it neither replaces the returned bytes nor hides an
        // exception that is already in flight.
        try {
            stream.close()
        } catch (e: IOException) {
            ya.r_2.d("Error occurred when closing InputStream")
        }
        pool.b(buffer)
        output.close()
    }
}

fun isOne(x: IntArray, len: Int): Boolean {
    // The value one has 1 in word 0 and zeros above it; x[0] is read even when len is 0.
    if (x[0] != 1) {
        return false
    }
    for (i in 1 until len) {
        if (x[i] != 0) {
            return false
        }
    }
    return true
}

fun isZero(x: IntArray, len: Int): Boolean {
    // A len of 0 counts as zero.
    for (i in 0 until len) {
        if (x[i] != 0) {
            return false
        }
    }
    return true
}

/** Returns the borrow of x - y without storing the difference. */
fun subtractBorrow(len: Int, x: IntArray, y: IntArray): Int {
    // Works like subtract but keeps only the running borrow, so it can test whether x < y without
    // a destination array.
    var c = 0L
    for (i in 0 until len) {
        // The arithmetic shift makes the borrow 0 or -1; for x = [0] and y = [1] the difference is
        // -1, so the result is -1, and when x >= y it is 0.
        c = ((x[i].toLong() and 0xffffffffL) - (0xffffffffL and y[i].toLong()) + c) shr 32
    }
    return c.toInt()
}

/**
 * Returns the delegate unchanged when it is already an ng.m_2 or an ng.l_2, so a delegate is never
 * wrapped twice.
 */
fun <T> memoize(delegate: ng.k_2<T>): ng.k_2<T> {
    if (delegate !is ng.m_2<*>) {
        if (delegate is ng.l_2<*>) {
            return delegate
        }
        // A Serializable delegate is wrapped in ng.l_2; any other delegate goes into a new ng.m_2
        // through its field a.
        if (delegate is Serializable) {
            return ng.l_2(delegate)
        }
        val memoizing = ng.m_2<T>()
        memoizing.a = delegate
        return memoizing
    }
    return delegate
}

/** Adds y * x into z starting at zOff and returns the carry. */
fun mulWordAddTo(len: Int, x: Int, zOff: Int, y: IntArray, z: IntArray): Int {
    // Both the multiplier and each word of y are masked to unsigned before multiplying.
    val multiplier = x.toLong() and 0xffffffffL
    var carry = 0L
    var i = 0
    // The do-while runs its body before testing the bound, so len must be at least 1 and z needs
    // room for zOff + len words.
    do {
        val product = (y[i].toLong() and 0xffffffffL) * multiplier
        val index = zOff + i
        // This cannot overflow 64 bits: (2^32 - 1)^2 plus two more 32-bit terms is exactly 2^64 -
        // 1, and ushr reads it as unsigned.
        val sum = product + (z[index].toLong() and 0xffffffffL) + carry
        z[index] = sum.toInt()
        carry = sum ushr 32
    } while (++i < len)
    // The final carry is returned, not written into z[zOff + len].
    return carry.toInt()
}

/** Drops leading, trailing and repeated slashes. */
fun normalizePath(path: String?): String {
    if (path.isNullOrEmpty()) {
        return ""
    }
    // When there is no leading slash, trailing slash or double slash, the input is returned as it
    // is, without building a new string.
    if (!path.startsWith("/") && !path.endsWith("/") && !path.contains("//")) {
        return path
    }
    val builder = StringBuilder()
    // Splitting "/a//b/" gives "", "a", "", "b", ""; the empty parts are skipped and the rest are
    // joined with single slashes, giving "a/b".
    for (part in path.split("/")) {
        if (part.isNotEmpty()) {
            if (builder.length > 0) {
                builder.append("/")
                builder.append(part)
            } else {
                builder.append(part)
            }
        }
    }
    return builder.toString()
}

fun rdnAreEqual(first: uy.b_2, second: uy.b_2): Boolean {
    // Two names with a different number of entries in a_2.a are unequal before any value is
    // compared.
    if (first.a_2.a.size != second.a_2.a.size) {
        return false
    }
    val values = first.x()
    val others = second.x()
    if (values.size != others.size) {
        return false
    }
    // Compares entries position by position, so the same entries in a different order count as
    // unequal.
    for (i in values.indices) {
        val value = values[i]
        val other = others[i]
        // A pair matches when both are the same reference, or when both are non-null, their a
        // fields match through B and their canonical value strings are equal.
        if (value !== other && (value == null || other == null || !value.a.B(other.a) || canonicalize(value.b) != canonicalize(other.b))) {
            return false
        }
    }
    return true
}

/** Hashes the given user data and keeps up to five values per key. */
fun setInternalUserData(userData: HashMap<String, String>) {
    // The map u_2.e keeps, for each key, a comma-joined string of hashed values, and it is updated
    // in place.
    val hashedUserData = u_2.e
    val instance = u_2.a_2
    // The whole update is skipped when yc.a.b returns true for the u_2 class; exceptions inside
    // are passed to yc.a.a instead of being thrown.
    if (!yc.a.b(u_2::class.java)) {
        try {
            // instance.b() runs first whenever the flag u_2.c reads false.
            if (!u_2.c.get()) {
                instance.b()
            }
            for ((key, rawValue) in userData) {
                // Trims every leading and trailing character at or below a space before hashing.
                val value = rawValue.trim { it <= ' ' }
                val hashed = g0_2.J(instance.c(key, value))
                if (hashedUserData.containsKey(key)) {
                    val existing = hashedUserData[key] as String?
                    var previous: Array<String>? = existing?.let { Regex(",").split(it).toTypedArray() }
                    if (previous == null) {
                        previous = arrayOf()
                    }
                    val userDataSet = mutableSetOf(*previous)
                    // A value that is already stored for the key leaves that key's entry untouched
                    // and moves on to the next key.
                    if (userDataSet.contains(hashed)) {
                        continue
                    }
                    val builder = StringBuilder()
                    if (previous.isEmpty()) {
                        builder.append(hashed)
                    } else if (previous.size >= 5) {
                        var i = 1
                        while (true) {
                            val next = i + 1
                            builder.append(previous[i])
                            builder.append(",")
                            if (next >= 5) {
                                builder.append(hashed)
                                userDataSet.remove(previous[0])
                                break
                            }
                            i = next
                        }
                    } else {
                        // With fewer than five stored values, the new hash is appended after the
                        // existing string.
                        builder.append(existing)
                        builder.append(",")
                        builder.append(hashed)
                    }
                    hashedUserData[key] = builder.toString()
                } else {
                    hashedUserData[key] = hashed
                }
            }
            // The whole map is serialized by g0_2.C once all keys are processed.
            val serialized = g0_2.C(hashedUserData)
            if (yc.a.b(instance)) {
                return
            }
            try {
                // The serialized map is passed in a t_2 task to the executor from ec.s_2.c(), so
                // the work after the map update runs off the caller's thread.
                ec.s_2.c().execute(t_2(serialized, 0))
            } catch (e: Throwable) {
                yc.a.a(e, instance)
            }
        } catch (e: Throwable) {
            yc.a.a(e, u_2::class.java)
        }
    }
}

/**
 * Shifts the array left by one bit; the top bit of carryIn fills bit 0 of word 0, and each word's
 * top bit moves into the next word.
 */
fun shiftUpBit(len: Int, carryIn: Int, x: IntArray, z: IntArray): Int {
    var carry = carryIn
    var i = 0
    while (i < len) {
        val next = x[i]
        // next is read before z[i] is written, so z may be the same array as x.
        z[i] = (carry ushr 31) or (next shl 1)
        i++
        carry = next
    }
    // Returns the bit shifted out of the top word; for example x = [0x80000000, 0] gives z = [0,
    // 1] and returns 0.
    return carry ushr 31
}

/**
 * Shifts left by three bits, starting with no incoming bits; x = [0xE0000001] gives z =
 * [0x00000008] and returns 7, the three bits shifted out.
 */
fun shiftUpBits3(len: Int, x: IntArray, z: IntArray): Int {
    var i = 0
    var carry = 0
    while (i < len) {
        val next = x[i]
        z[i] = (carry ushr 29) or (next shl 3)
        i++
        carry = next
    }
    return carry ushr 29
}

/**
 * Shifts z left by two bits in place; each word is read before it is overwritten, and the two bits
 * shifted out of the top word are returned.
 */
fun shiftUpBits2InPlace(z: IntArray, len: Int): Int {
    var i = 0
    var carry = 0
    while (i < len) {
        val next = z[i]
        z[i] = (carry ushr 30) or (next shl 2)
        i++
        carry = next
    }
    return carry ushr 30
}

/** Writes x - y into z and returns the borrow. */
fun subtract(len: Int, x: IntArray, y: IntArray, z: IntArray): Int {
    // c carries the borrow as 0 or -1, and adding it to the next difference takes the borrow away
    // from that word.
    var c = 0L
    for (i in 0 until len) {
        val diff = (x[i].toLong() and 0xffffffffL) - (0xffffffffL and y[i].toLong()) + c
        z[i] = diff.toInt()
        // The arithmetic shift keeps the sign: for x = [0, 1] and y = [1, 0], word 0 becomes
        // 0xFFFFFFFF with c = -1, then word 1 is 1 - 0 - 1 = 0 and the result is 0. A result of -1
        // means x < y.
        c = diff shr 32
    }
    return c.toInt()
}

/** Subtracts x from the low word and one from the next word of z. */
fun sub33At(z: IntArray, len: Int, x: Int) {
    // Takes x from word 0 and then one more from word 1, so in total (1 shl 32) + x is subtracted;
    // z needs at least two words.
    val c = (z[0].toLong() and 0xffffffffL) - (x.toLong() and 0xffffffffL)
    z[0] = c.toInt()
    val c1 = (0xffffffffL and z[1].toLong()) - 1L + (c shr 32)
    z[1] = c1.toInt()
    // With no borrow out of word 1 nothing changes above it; otherwise decrementFrom carries the
    // borrow up from word 2.
    if (c1 shr 32 == 0L) {
        return
    }
    decrementFrom(z, len, 2)
}

/**
 * Subtracts x from the len words of z that start at zOff, in place, and returns the final borrow
 * as 0 or -1.
 */
fun subtractFromAt(len: Int, zOff: Int, x: IntArray, z: IntArray): Int {
    var c = 0L
    for (i in 0 until len) {
        val index = zOff + i
        val diff = (z[index].toLong() and 0xffffffffL) - (0xffffffffL and x[i].toLong()) + c
        z[index] = diff.toInt()
        c = diff shr 32
    }
    return c.toInt()
}

/**
 * The same in-place subtraction starting at word 0; the borrow out of the top word is not
 * returned.
 */
fun subtractFrom(len: Int, x: IntArray, z: IntArray) {
    var c = 0L
    for (i in 0 until len) {
        val diff = (z[i].toLong() and 0xffffffffL) - (0xffffffffL and x[i].toLong()) + c
        z[i] = diff.toInt()
        c = diff shr 32
    }
}

fun toBigInteger(x: IntArray, len: Int): BigInteger {
    // Four bytes per word, and zero words are skipped because the new array already holds zeros.
    val bytes = ByteArray(len shl 2)
    for (i in 0 until len) {
        val word = x[i]
        if (word != 0) {
            // Word i is written at byte offset (len - 1 - i) * 4, so word 0 lands in the last four
            // bytes and the array reads most significant first.
            q20.e_2.w(word, bytes, (len - 1 - i) shl 2)
        }
    }
    // Signum 1 reads the bytes as a non-negative magnitude, so a set top bit does not make the
    // result negative.
    return BigInteger(1, bytes)
}

fun toExtractedText(value: y_2): ExtractedText {
    val extracted = ExtractedText()
    // value.a.b supplies the text and value.b the selection; the selection ends are read from it
    // with j0_2.f and j0_2.e.
    val text = value.a.b
    extracted.text = text
    extracted.startOffset = 0
    extracted.partialEndOffset = text.length
    // A partialStartOffset of -1 tells the input method that the whole text is sent, not a changed
    // range.
    extracted.partialStartOffset = -1
    val selection = value.b
    extracted.selectionStart = j0_2.f(selection)
    extracted.selectionEnd = j0_2.e(selection)
    // flags is 1, which is ExtractedText.FLAG_SINGLE_LINE, when bx.k_2.Z(text, '\n') is false, and
    // 0 otherwise.
    extracted.flags = if (!bx.k_2.Z(value.a.b, '\n')) 1 else 0
    return extracted
}

/** Escapes a name value for its string form. */
fun valueToString(value: iy.f_2): String {
    val builder = StringBuilder()
    var start = 0
    // x_2 values other than d1_2 are written as their string; all others are written as '#'
    // followed by the text r20.c_2.e makes from their encoded bytes.
    if (value is x_2 && value !is d1_2) {
        val s = value.k()
        // A string that itself starts with '#' gets a backslash first, so it cannot be read as the
        // encoded form.
        if (s.length > 0 && s[0] == '#') {
            builder.append('\\')
        }
        builder.append(s)
    } else {
        try {
            builder.append('#')
            val bytes = value.i().u()
            builder.append(r20.c_2.e(0, bytes, bytes.size))
        } catch (e: IOException) {
            // Failing to encode is rethrown as IllegalArgumentException, so callers see no checked
            // exception.
            throw IllegalArgumentException("Other value has no encoded form")
        }
    }
    var length = builder.length
    var index = 2
    // The scan starts after a leading backslash and '#', so that prefix is not escaped a second
    // time; in every other case it starts at 0.
    if (builder.length < 2 || builder[0] != '\\' || builder[1] != '#') {
        index = 0
    }
    while (index != length) {
        when (builder[index]) {
            '"', '\\', '+', ',', ';', '<', '=', '>' -> {
                // Each special character gets a backslash in front of it; index moves past both
                // characters and length grows by one, so "a+b" becomes "a\+b".
                builder.insert(index, "\\")
                index += 2
                length++
            }
            else -> index++
        }
    }
    if (builder.length > 0) {
        // Every leading space is escaped: "  x" becomes "\ \ x", with start moving two characters
        // each time.
        while (builder.length > start && builder[start] == ' ') {
            builder.insert(start, "\\")
            start += 2
        }
    }
    var end = builder.length - 1
    // Trailing spaces are escaped from the end back, so "x " becomes "x\ ". The loop stops at
    // start, so an all-space value already escaped by the leading loop is not escaped again.
    while (end >= start && builder[end] == ' ') {
        builder.insert(end, '\\')
        end--
    }
    return builder.toString()
}

fun visitScrollCaptureCandidates(node: v4.p_2, depth: Int, onCandidate: c0_2) {
    // A depth-first walk over the semantics node's children that uses its own stack with room for
    // 16 entries at first; the node passed in is never reported itself.
    val stack = c3.f_2(arrayOfNulls<v4.p_2>(16))
    var children = node.i(false, false)
    while (true) {
        // The children of the last node expanded are pushed all at once; the inner loop then takes
        // them off the end one at a time.
        stack.e(stack.c, children)
        while (true) {
            var size = stack.c
            if (size == 0) {
                return
            }
            size--
            val child = stack.l(size) as v4.p_2
            val hidden = v4.s_2.e(child)
            val config = child.d.a
            // Hidden nodes and nodes whose config contains v4.u_2.i are skipped along with their
            // whole subtree.
            if (!hidden && !config.b(v4.u_2.i)) {
                val coordinator = child.d() ?: throw n0_2.M("Expected semantics node to have a coordinator.")
                val bounds = l9.s_2.A(l1_2.e(coordinator))
                // Nodes whose bounds have no area are skipped too, subtree included.
                if (bounds.a < bounds.c && bounds.b < bounds.d) {
                    val scrollByOffset = config.d(v4.j.e) as Function2<*, *, *>?
                    val scrollRange = config.d(v4.u_2.u) as v4.i_2?
                    if (scrollByOffset != null && scrollRange != null && (scrollRange.b.invoke() as Number).toFloat() > 0.0f) {
                        val nextDepth = depth + 1
                        // The candidate is reported one level deeper than its parent, and its
                        // subtree is walked by recursion with that depth.
                        onCandidate.invoke(u4.i_2(child, nextDepth, bounds, coordinator))
                        visitScrollCaptureCandidates(child, nextDepth, onCandidate)
                        continue
                    }
                    // A visible node that is not a candidate passes its children to the outer
                    // loop, so they are checked at the same depth and no depth is added for them.
                    children = child.i(false, false)
                    break
                }
            }
        }
    }
}

fun xorBuffers(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, len: Int) {
    // All three buffers must have at least len bytes left; the relative get and put calls move
    // each buffer's position forward by len.
    if (len < 0 || x.remaining() < len || y.remaining() < len || output.remaining() < len) {
        throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
    }
    for (i in 0 until len) {
        output.put((x.get().toInt() xor y.get().toInt()).toByte())
    }
}

/** Builds a rect from a packed offset and a packed size. */
fun rectFromOffsetAndSize(offset: Long, size: Long): t3.c_2 {
    // The high 32 bits of each packed Long hold the x or width float bits, and the low 32 bits
    // hold the y or height.
    val xBits = (offset shr 32).toInt()
    val left = Float.fromBits(xBits)
    val yBits = (offset and 0xffffffffL).toInt()
    val top = Float.fromBits(yBits)
    val offsetX = Float.fromBits(xBits)
    // right and bottom are the offset plus the size: an offset of (10, 20) with a size of (30, 40)
    // gives the rect 10, 20, 40, 60.
    val right = Float.fromBits((size shr 32).toInt()) + offsetX
    val offsetY = Float.fromBits(yBits)
    val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + offsetY
    return t3.c_2(left, top, right, bottom)
}

fun xorRange(x: ByteArray, xOff: Int, yOff: Int, y: ByteArray, len: Int): ByteArray {
    // Written as size - len < offset rather than offset + len > size, so a large offset cannot
    // overflow Int; len is checked first, so size - len cannot overflow either.
    if (len < 0 || x.size - len < xOff || y.size - len < yOff) {
        throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
    }
    // The result is always a new array of len bytes, and neither input is changed.
    val result = ByteArray(len)
    for (i in 0 until len) {
        result[i] = (x[i + xOff].toInt() xor y[i + yOff].toInt()).toByte()
    }
    return result
}

/**
 * Puts the registration form on screen, wired to a RegistrationViewModel, and shows a loading or
 * error dialog from the view model's UI state.
 */
fun RegistrationScreen(
    viewModel: RegistrationViewModel?,
    navigator: xp.b_2,
    loginResultRecipient: yp.g_2,
    composer: a3.p_2,
    changed: Int
) {
    val composerImpl = composer as a3.x_2
    composerImpl.g0(1709918031)
    // Each parameter has a three-bit slot: the view model at bits 1-3, the navigator at bits 4-6
    // (32 different, 16 same) and the recipient at bits 7-9 (256 different, 128 same); "or 2"
    // always marks the view model slot as same.
    val dirty = changed or 2 or (if (composerImpl.f(navigator)) 32 else 16) or
        (if (composerImpl.h(loginResultRecipient)) 256 else 128)
    val currentViewModel: RegistrationViewModel?
    if (composerImpl.V(dirty and 1, (dirty and 0x93) != 146)) {
        composerImpl.a0()
        val resolvedViewModel: RegistrationViewModel
        val flags: Int
        // When changed has bit 0 set and C() is false, the view model passed in is used and must
        // be non-null; otherwise one is looked up from the current ViewModelStoreOwner.
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.Y()
            flags = dirty and 0xe.inv()
            resolvedViewModel = viewModel!!
        } else {
            composerImpl.f0(1890788296)
            // Without a ViewModelStoreOwner the screen cannot get a view model, so it throws
            // instead of creating one.
            val owner = t7.a.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = sg.m_2.m(owner, composerImpl)
            composerImpl.f0(1729797275)
            // Owners with a default factory supply their own creation extras; for any other owner
            // s7.a.b is used.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else s7.a.b
            val created = kh.b_2.F(RegistrationViewModel::class.java, owner, factory, extras, composerImpl)
            composerImpl.q(false)
            composerImpl.q(false)
            resolvedViewModel = created as RegistrationViewModel
            // 0xe clears the view model's slot bits, so later checks read only the navigator and
            // recipient slots.
            flags = dirty and 0xe.inv()
        }
        composerImpl.r()
        val nameFlow = resolvedViewModel.nameState
        val uiState = resolvedViewModel.uiState
        val referredFlow = resolvedViewModel.referredState
        // Each state flow is collected through a3.c_2.f, and the .value of each result is read
        // further down.
        val nameValue = a3.c_2.f(nameFlow, composerImpl)
        val surnameValue = a3.c_2.f(resolvedViewModel.surnameState, composerImpl)
        val phoneValue = a3.c_2.f(resolvedViewModel.phoneState, composerImpl)
        val phoneCodeValue = a3.c_2.f(resolvedViewModel.phoneCodeState, composerImpl)
        val referredValue = a3.c_2.f(referredFlow, composerImpl)
        val referralCodeValue = a3.c_2.f(resolvedViewModel.referralCodeState, composerImpl)
        val termsValue = a3.c_2.f(resolvedViewModel.termsState, composerImpl)
        val lifecycleOwner = composerImpl.j(q7.a.a) as LifecycleOwner
        val eventsChanged = composerImpl.f(resolvedViewModel.eventsFlow) or composerImpl.f(lifecycleOwner)
        var cachedEvents = composerImpl.Q()
        val empty = a3.o_2.a
        // The events flow tied to the lifecycle is built again only when the flow or the lifecycle
        // owner changes, or when Q returns the sentinel a3.o_2.a; otherwise the stored one is
        // reused.
        if (eventsChanged || cachedEvents === empty) {
            cachedEvents = e1_2.e(resolvedViewModel.eventsFlow, lifecycleOwner.lifecycle)
            composerImpl.p0(cachedEvents)
        }
        val lifecycleEvents = cachedEvents as lx.i_2<*>
        val viewModelChanged = composerImpl.h(resolvedViewModel) or composerImpl.h(lifecycleEvents)
        val navigatorFlags = flags and 0x70
        // A navigator slot equal to 32 means the navigator was marked different, so callbacks that
        // capture it are built again.
        val effectChanged = viewModelChanged or (navigatorFlags == 32)
        var eventsEffect = composerImpl.Q()
        if (effectChanged || eventsEffect === empty) {
            // The events effect captures the view model, the lifecycle-bound events and the
            // navigator, and x0_2.d runs it keyed on Unit.
            eventsEffect = a2.g_2(resolvedViewModel, lifecycleEvents, navigator, null, 11)
            composerImpl.p0(eventsEffect)
        }
        x0_2.d(composerImpl, Unit, eventsEffect as Function2<*, *, *>)
        var onLoginResult = composerImpl.Q()
        // The login-result callback captures only the navigator, so the navigator slot alone
        // decides whether it is built again.
        if (navigatorFlags == 32 || onLoginResult === empty) {
            onLoginResult = f0_2(navigator, 2)
            composerImpl.p0(onLoginResult)
        }
        (loginResultRecipient as yp.i_2).a(onLoginResult as Function1<*, *>, composerImpl, (flags shr 3) and 0x70)
        val name = nameValue.value as InputFieldState
        val nameChanged = composerImpl.h(resolvedViewModel)
        var onNameEntered = composerImpl.Q()
        if (nameChanged || onNameEntered === empty) {
            // Each input handler is a bound reference to a view model method, built again only
            // when h reports a different view model; the last int argument tells the references
            // apart.
            onNameEntered = p0_2(1, resolvedViewModel, RegistrationViewModel::class.java, "onNameEntered",
                "onNameEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 2)
            composerImpl.p0(onNameEntered)
        }
        val surname = surnameValue.value as InputFieldState
        val surnameChanged = composerImpl.h(resolvedViewModel)
        var onSurnameEntered = composerImpl.Q()
        if (surnameChanged || onSurnameEntered === empty) {
            onSurnameEntered = p0_2(1, resolvedViewModel, RegistrationViewModel::class.java, "onSurnameEntered",
                "onSurnameEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 3)
            composerImpl.p0(onSurnameEntered)
        }
        val phoneCode = phoneCodeValue.value as InputFieldState
        val phoneCodeChanged = composerImpl.h(resolvedViewModel)
        var onPhoneCodeSelected = composerImpl.Q()
        if (phoneCodeChanged || onPhoneCodeSelected === empty) {
            onPhoneCodeSelected = p0_2(1, resolvedViewModel, RegistrationViewModel::class.java, "onPhoneCodeSelected",
                "onPhoneCodeSelected(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 4)
            composerImpl.p0(onPhoneCodeSelected)
        }
        val phone = phoneValue.value as InputFieldState
        val phoneChanged = composerImpl.h(resolvedViewModel)
        var onPhoneEntered = composerImpl.Q()
        if (phoneChanged || onPhoneEntered === empty) {
            onPhoneEntered = p0_2(1, resolvedViewModel, RegistrationViewModel::class.java, "onPhoneEntered",
                "onPhoneEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 5)
            composerImpl.p0(onPhoneEntered)
        }
        val state = uiState.value as UiState
        // A successful state with a non-empty referral code chooses referred_by_friend; otherwise
        // a referred field marked true chooses enter_referral_code, and anything else chooses
        // were_you_referred.
        val referralQuestionRes = if (state is UiStateSuccess &&
            !(state.data as RegistrationDetails).referralCode.isNullOrEmpty()
        ) {
            R.string.referred_by_friend
        } else {
            // Reads the current value straight from referredFlow.a_2 rather than from the
            // collected referredValue.
            if (((referredFlow.a_2 as s1_2<*>).value as InputFieldState).selected == true) R.string.enter_referral_code
            else R.string.were_you_referred
        }
        val referred = referredValue.value as InputFieldState
        val referredChanged = composerImpl.h(resolvedViewModel)
        var onReferredChanged = composerImpl.Q()
        if (referredChanged || onReferredChanged === empty) {
            onReferredChanged = p0_2(1, resolvedViewModel, RegistrationViewModel::class.java, "onReferredChanged",
                "onReferredChanged(Z)Lkotlinx/coroutines/Job;", 8, 6)
            composerImpl.p0(onReferredChanged)
        }
        val referralCode = referralCodeValue.value as InputFieldState
        val referralCodeChanged = composerImpl.h(resolvedViewModel)
        var onReferralCodeEntered = composerImpl.Q()
        if (referralCodeChanged || onReferralCodeEntered === empty) {
            onReferralCodeEntered = p0_2(1, resolvedViewModel, RegistrationViewModel::class.java, "onReferralCodeEntered",
                "onReferralCodeEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 7)
            composerImpl.p0(onReferralCodeEntered)
        }
        val focusEvents = resolvedViewModel.focusEvents
        val focusChanged = composerImpl.h(resolvedViewModel)
        var onFocusChanged = composerImpl.Q()
        if (focusChanged || onFocusChanged === empty) {
            onFocusChanged = bo.h_2(2, resolvedViewModel, RegistrationViewModel::class.java, "onTextFieldFocusChanged",
                "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/intro/RegFieldKey;Z)V", 0, 0)
            composerImpl.p0(onFocusChanged)
        }
        val imeChanged = composerImpl.h(resolvedViewModel)
        var onImeAction = composerImpl.Q()
        if (imeChanged || onImeAction === empty) {
            onImeAction = ao.o0_2(0, resolvedViewModel, RegistrationViewModel::class.java, "onImeActionClick",
                "onImeActionClick()V", 0, 5)
            composerImpl.p0(onImeAction)
        }
        val nextChanged = composerImpl.h(resolvedViewModel)
        var onNextClick = composerImpl.Q()
        if (nextChanged || onNextClick === empty) {
            onNextClick = ao.o0_2(0, resolvedViewModel, RegistrationViewModel::class.java, "onNextClick",
                "onNextClick()V", 0, 6)
            composerImpl.p0(onNextClick)
        }
        var onBackClick = composerImpl.Q()
        if (navigatorFlags == 32 || onBackClick === empty) {
            onBackClick = e0_2(navigator, 4)
            composerImpl.p0(onBackClick)
        }
        val terms = termsValue.value as InputFieldState
        val termsChanged = composerImpl.h(resolvedViewModel)
        var onTermsChanged = composerImpl.Q()
        if (termsChanged || onTermsChanged === empty) {
            onTermsChanged = p0_2(1, resolvedViewModel, RegistrationViewModel::class.java, "onTermsAndConditionStateChanged",
                "onTermsAndConditionStateChanged(Z)Lkotlinx/coroutines/Job;", 8, 1)
            composerImpl.p0(onTermsChanged)
        }
        // The trailing 0 marks every slot as uncertain, so RegistrationContent works out its own
        // flags for each argument.
        RegistrationContent(
            name, onNameEntered as Function1<*, *>, surname, onSurnameEntered as Function1<*, *>,
            phoneCode, onPhoneCodeSelected as Function1<*, *>, phone, onPhoneEntered as Function1<*, *>,
            referralQuestionRes, referred, onReferredChanged as Function1<*, *>, referralCode,
            onReferralCodeEntered as Function1<*, *>, focusEvents, onFocusChanged as Function2<*, *, *>,
            onImeAction as Function0<*>, onNextClick as Function0<*>, onBackClick as Function0<*>, terms,
            onTermsChanged as Function1<*, *>, resolvedViewModel.prefilledPhone, composerImpl, 0
        )
        val currentState = uiState.value as UiState
        // A loading state shows a loading dialog over the form; a success state opens an empty
        // group and adds nothing.
        if (currentState == UiStateLoading) {
            composerImpl.e0(1858474792)
            Components.LoadingDialog(null, composerImpl, 0)
            composerImpl.q(false)
        } else if (currentState is UiStateSuccess) {
            composerImpl.e0(1858568071)
            composerImpl.q(false)
        } else {
            // Only loading, success and error states are handled; any other state reaches the
            // throw.
            if (currentState !is UiStateError) {
                throw org.bouncycastle.jcajce.provider.asymmetric.dh.a.p(composerImpl, -1741166475, false)
            }
            composerImpl.e0(1858609983)
            // The error dialog shows the message carried by the error state.
            Components.ErrorDialog(null, currentState.message, composerImpl, 0)
            composerImpl.q(false)
        }
        // The view model actually used, resolved or passed in, is the one handed on to the scope
        // below.
        currentViewModel = resolvedViewModel
    } else {
        composerImpl.Y()
        currentViewModel = viewModel
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // The scope from u(), when there is one, gets an ao.g_2 built from the same arguments in
        // its field d, with the resolved view model in place of the argument.
        scope.d = ao.g_2(currentViewModel, navigator, loginResultRecipient, changed, 3)
    }
}

fun xorBytes(x: ByteArray, y: ByteArray): ByteArray {
    // The lengths must match exactly; the result is a new array produced by xorRange with both
    // offsets at 0.
    if (x.size != y.size) {
        throw IllegalArgumentException("The lengths of x and y should match.")
    }
    return xorRange(x, 0, 0, y, x.size)
}

/**
 * Lays out the registration form from the states and callbacks it is given; it holds no state of
 * its own beyond focus objects and the objects it reuses between calls.
 */
fun RegistrationContent(
    nameState: InputFieldState,
    onNameEntered: Function1<*, *>,
    surnameState: InputFieldState,
    onSurnameEntered: Function1<*, *>,
    phoneCodeState: InputFieldState,
    onPhoneCodeSelected: Function1<*, *>,
    phoneState: InputFieldState,
    onPhoneEntered: Function1<*, *>,
    referralQuestionRes: Int,
    referredState: InputFieldState,
    onReferredChanged: Function1<*, *>,
    referralCodeState: InputFieldState,
    onReferralCodeEntered: Function1<*, *>,
    focusEvents: lx.i_2<*>,
    onFocusChanged: Function2<*, *, *>,
    onImeAction: Function0<*>,
    onNextClick: Function0<*>,
    onBackClick: Function0<*>,
    termsState: InputFieldState,
    onTermsChanged: Function1<*, *>,
    prefilledPhone: String,
    composer: a3.p_2,
    changed: Int
) {
    val composerImpl = composer as a3.x_2
    composerImpl.g0(1055636733)
    // Packs ten arguments into three-bit slots of dirty, starting at bit 1 (for example
    // onNameEntered at bits 4-6 and referredState at bits 28-30); the lower of each pair of values
    // means same.
    val dirty = changed or (if (composerImpl.f(nameState)) 4 else 2) or
        (if (composerImpl.h(onNameEntered)) 32 else 16) or
        (if (composerImpl.f(surnameState)) 256 else 128) or
        (if (composerImpl.h(onSurnameEntered)) 2048 else 1024) or
        (if (composerImpl.f(phoneCodeState)) 16384 else 8192) or
        (if (composerImpl.h(onPhoneCodeSelected)) 131072 else 65536) or
        (if (composerImpl.f(phoneState)) 1048576 else 524288) or
        (if (composerImpl.h(onPhoneEntered)) 8388608 else 4194304) or
        (if (composerImpl.d(referralQuestionRes)) 67108864 else 33554432) or
        (if (composerImpl.f(referredState)) 536870912 else 268435456)
    // dirty1 holds the next ten arguments the same way, starting at bit 1, so onFocusChanged is at
    // bits 13-15 and onTermsChanged at bits 28-30.
    val dirty1 = (if (composerImpl.h(onReferredChanged)) 4 else 2) or
        (if (composerImpl.f(referralCodeState)) 32 else 16) or
        (if (composerImpl.h(onReferralCodeEntered)) 256 else 128) or
        (if (composerImpl.h(focusEvents)) 2048 else 1024) or
        (if (composerImpl.h(onFocusChanged)) 16384 else 8192) or
        (if (composerImpl.h(onImeAction)) 131072 else 65536) or
        (if (composerImpl.h(onNextClick)) 1048576 else 524288) or
        (if (composerImpl.h(onBackClick)) 8388608 else 4194304) or
        (if (composerImpl.f(termsState)) 67108864 else 33554432) or
        (if (composerImpl.h(onTermsChanged)) 536870912 else 268435456)
    // prefilledPhone has the only slot in dirty2, at bits 1-3.
    val dirty2 = if (composerImpl.f(prefilledPhone)) 4 else 2
    if (composerImpl.V(
            dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 || (dirty2 and 3) != 2
        )
    ) {
        composerImpl.a0()
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.Y()
        }
        composerImpl.r()
        composerImpl.j(AndroidCompositionLocals_androidKt.c())
        // The lifecycle owner, focus manager and keyboard controller are read here for the focus
        // effect built below.
        val lifecycleOwner = composerImpl.j(q7.a.a()) as LifecycleOwner
        val focusManager = composerImpl.j(w1_2.c()) as s3.i_2
        val keyboardController = composerImpl.j(w1_2.d()) as e3_2
        val flowChanged = composerImpl.f(focusEvents) or composerImpl.f(lifecycleOwner)
        var cachedFlow = composerImpl.Q()
        val empty = a3.o_2.a
        if (flowChanged || cachedFlow === empty) {
            // The focus events flow is tied to the lifecycle and built again only when the flow or
            // the owner changes.
            cachedFlow = e1_2.e(focusEvents, lifecycleOwner.lifecycle)
            composerImpl.p0(cachedFlow)
        }
        val lifecycleFocusEvents = cachedFlow as lx.i_2<*>
        val cachedNameFocus = composerImpl.Q()
        // Each of the four fields gets its own focus object from d2.g0_2.J when Q returns the
        // sentinel; otherwise the value from Q is reused.
        val nameFocus = (if (cachedNameFocus === empty) d2.g0_2.J(composerImpl) else cachedNameFocus) as s3.r_2
        val cachedSurnameFocus = composerImpl.Q()
        val surnameFocus = (if (cachedSurnameFocus === empty) d2.g0_2.J(composerImpl) else cachedSurnameFocus) as s3.r_2
        val cachedPhoneFocus = composerImpl.Q()
        val phoneFocus = (if (cachedPhoneFocus === empty) d2.g0_2.J(composerImpl) else cachedPhoneFocus) as s3.r_2
        val cachedReferralFocus = composerImpl.Q()
        val referralFocus = (if (cachedReferralFocus === empty) d2.g0_2.J(composerImpl) else cachedReferralFocus) as s3.r_2
        val focusEffectChanged = composerImpl.h(lifecycleFocusEvents) or composerImpl.f(keyboardController) or
            composerImpl.h(focusManager)
        var focusEffect = composerImpl.Q()
        if (focusEffectChanged || focusEffect === empty) {
            // The focus effect gets the events, the keyboard controller, the focus manager, and
            // only the name and surname focus objects.
            focusEffect = bo.j(lifecycleFocusEvents, keyboardController, focusManager, nameFocus, surnameFocus, null, 0)
            composerImpl.p0(focusEffect)
        }
        x0_2.d(composerImpl, Unit, focusEffect as Function2<*, *, *>)
        val scrollState = sg.n_2.w(composerImpl)
        val vertical = u1.j.c
        val start = n3.c_2.m

        // Outer column
        val rootPolicy = u1.s_2.a(vertical, start, composerImpl, 0)
        val rootHash = z1_2.o(a3.c_2.k(composerImpl))
        val rootLocals = composerImpl.A()
        val modifier = n3.n_2.a
        val rootModifier = n3.a.c(composerImpl, modifier)
        val rootConstructor = n4.k_2.a()
        if (!z1_2.z(composerImpl.z())) {
            a3.c_2.m()
        }
        // The node is created with the constructor through k when E() is true, otherwise s0 is
        // called; then r sets the measure policy, the locals and the modifier with the setter keys
        // from n4.k_2. Every column and row below repeats this sequence.
        composerImpl.i0()
        if (composerImpl.E()) {
            composerImpl.k(rootConstructor)
        } else {
            composerImpl.s0()
        }
        a3.c_2.r(composerImpl, rootPolicy, n4.k_2.c())
        a3.c_2.r(composerImpl, rootLocals, n4.k_2.e())
        val rootSetHash = n4.k_2.b()
        // The compound hash is written only for a new node or when Q gives a different hash.
        if (composerImpl.E() || composerImpl.Q() != rootHash) {
            s0_2.y(rootHash, composerImpl, rootHash, rootSetHash)
        }
        a3.c_2.r(composerImpl, rootModifier, n4.k_2.d())
        val scrollModifier = sg.n_2.F(modifier, scrollState)
        if (!(1.0f > 0.0)) {
            v1.a.a("invalid weight; must be greater than zero")
        }
        // A weight of 1 with fill makes the scrolling column take all the height left, so the Next
        // button placed after it stays below the scrolling part.
        val weightedModifier = scrollModifier.k(LayoutWeightElement(1.0f, true))

        // Scrolling column
        val scrollPolicy = u1.s_2.a(vertical, start, composerImpl, 0)
        val scrollHash = z1_2.o(a3.c_2.k(composerImpl))
        val scrollLocals = composerImpl.A()
        val scrollColumnModifier = n3.a.c(composerImpl, weightedModifier)
        val scrollConstructor = n4.k_2.a()
        if (!z1_2.z(composerImpl.z())) {
            a3.c_2.m()
        }
        composerImpl.i0()
        if (composerImpl.E()) {
            composerImpl.k(scrollConstructor)
        } else {
            composerImpl.s0()
        }
        a3.c_2.r(composerImpl, scrollPolicy, n4.k_2.c())
        a3.c_2.r(composerImpl, scrollLocals, n4.k_2.e())
        val scrollSetHash = n4.k_2.b()
        if (composerImpl.E() || composerImpl.Q() != scrollHash) {
            s0_2.y(scrollHash, composerImpl, scrollHash, scrollSetHash)
        }
        a3.c_2.r(composerImpl, scrollColumnModifier, n4.k_2.d())
        // shr 21 moves onBackClick's slot in dirty1 from bits 22-24 to bits 1-3, the first
        // argument's slot, and 0x180 marks the third argument's slot as static (0b011).
        Components.TopBar(onBackClick, 0, 1, false, null, composerImpl, ((dirty1 shr 21) and 0xe) or 0x180, 26)
        val spacing = 16f
        val paddedModifier = androidx.compose.foundation.layout.a.n(modifier, spacing, 0.0f, 2)

        // Form column
        val formPolicy = u1.s_2.a(vertical, start, composerImpl, 0)
        val formHash = z1_2.o(a3.c_2.k(composerImpl))
        val formLocals = composerImpl.A()
        val formModifier = n3.a.c(composerImpl, paddedModifier)
        val formConstructor = n4.k_2.a()
        if (!z1_2.z(composerImpl.z())) {
            a3.c_2.m()
        }
        composerImpl.i0()
        if (composerImpl.E()) {
            composerImpl.k(formConstructor)
        } else {
            composerImpl.s0()
        }
        a3.c_2.r(composerImpl, formPolicy, n4.k_2.c())
        a3.c_2.r(composerImpl, formLocals, n4.k_2.e())
        val formSetHash = n4.k_2.b()
        if (composerImpl.E() || composerImpl.Q() != formHash) {
            s0_2.y(formHash, composerImpl, formHash, formSetHash)
        }
        a3.c_2.r(composerImpl, formModifier, n4.k_2.d())
        u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 32f))
        // Locale.ROOT keeps the uppercase title the same whatever the device locale, so rules such
        // as the Turkish dotted i do not change it.
        val title = ic.i_2.J(composerImpl, R.string.lets_get_to_know_you).uppercase(Locale.ROOT)
        val typography = x6_2.b
        val titleStyle = (composerImpl.j(typography) as w6_2).f
        v6_2.b(title, HorizontalAlignElement(n3.c_2.n), 0L, 0L, null, null, 0L, null, k5.k_2.a(3), 0L, 0, false, 0,
            0, null, titleStyle, composerImpl, 0, 0, 65020)
        val smallSpacing = 8f
        u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, smallSpacing))

        // First name
        val nameModifier = androidx.compose.ui.focus.a.a(androidx.compose.foundation.layout.c_2.e(modifier), nameFocus)
        // Keeps onFocusChanged's slot, bits 13-15 of dirty1; 16384 means different, so the focus
        // callbacks for each field are built again only then.
        val focusFlags = dirty1 and 0xe000
        var nameFocusCallback = composerImpl.Q()
        if (focusFlags == 16384 || nameFocusCallback === empty) {
            // bo.d_2 gets a different first argument for each field, 0 for the first name through
            // 3 for the referral code, together with the shared onFocusChanged.
            nameFocusCallback = bo.d_2(0, onFocusChanged)
            composerImpl.p0(nameFocusCallback)
        }
        val nameFieldModifier = androidx.compose.ui.focus.a.b(nameModifier, nameFocusCallback as Function1<*, *>)
        val cachedNameKeyboard = composerImpl.Q()
        // The first and last name fields call uk.c_2.u with the same arguments; the referral field
        // uses 7 as its second argument.
        val nameKeyboard = (if (cachedNameKeyboard === empty) uk.c_2.u(1, 6, 115, composerImpl) else cachedNameKeyboard) as b1_2
        // Moves onImeAction's slot from bits 16-18 of dirty1 to bits 22-24, the slot of the eighth
        // argument of InputField and PhoneInputField, where onImeAction is passed.
        val imeFlags = (dirty1 shl 6) and 0x1c00000
        Components.InputField(nameFieldModifier, nameState, R.string.hint_first_name, null, nameKeyboard, null,
            onNameEntered, onImeAction, null, false, false, null, null, null, composerImpl,
            ((dirty shl 3) and 0x70) or 0x6000 or ((dirty shl 15) and 0x380000) or imeFlags, 0, 16168)
        u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, spacing))

        // Last name
        val surnameModifier = androidx.compose.ui.focus.a.a(androidx.compose.foundation.layout.c_2.e(modifier), surnameFocus)
        var surnameFocusCallback = composerImpl.Q()
        if (focusFlags == 16384 || surnameFocusCallback === empty) {
            surnameFocusCallback = bo.d_2(1, onFocusChanged)
            composerImpl.p0(surnameFocusCallback)
        }
        val surnameFieldModifier = androidx.compose.ui.focus.a.b(surnameModifier, surnameFocusCallback as Function1<*, *>)
        val cachedSurnameKeyboard = composerImpl.Q()
        Components.InputField(surnameFieldModifier, surnameState, R.string.hint_last_name, null,
            (if (cachedSurnameKeyboard === empty) uk.c_2.u(1, 6, 115, composerImpl) else cachedSurnameKeyboard) as b1_2,
            null, onSurnameEntered, onImeAction, null, false, false, null, null, null, composerImpl,
            ((dirty shr 3) and 0x70) or 0x6000 or ((dirty shl 9) and 0x380000) or imeFlags, 0, 16168)
        u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, spacing))

        // Phone number
        val phoneDescription = ic.i_2.J(composerImpl, R.string.phone_description)
        val descriptionWeight = v_2(1)
        v6_2.b(phoneDescription, null, 0L, 0L, descriptionWeight, w20.b_2.r(), 0L, null, null, 0L, 0, false, 0, 0, null,
            (composerImpl.j(typography) as w6_2).b(), composerImpl, 196608, 0, 65486)
        u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
        val phoneCode = phoneCodeState.text
        val phoneModifier = androidx.compose.ui.focus.a.a(modifier, phoneFocus)
        var phoneFocusCallback = composerImpl.Q()
        if (focusFlags == 16384 || phoneFocusCallback === empty) {
            phoneFocusCallback = bo.d_2(2, onFocusChanged)
            composerImpl.p0(phoneFocusCallback)
        }
        val phoneFieldModifier = androidx.compose.ui.focus.a.b(phoneModifier, phoneFocusCallback as Function1<*, *>)
        // The phone field can be edited only when no phone number was prefilled.
        val phoneEditable = prefilledPhone.length == 0
        val shiftedFlags = dirty shr 6
        Components.PhoneInputField(phoneCode, onPhoneCodeSelected, phoneFieldModifier, R.string.hint_phone_number,
            phoneState, onPhoneEntered, null, onImeAction, false, false, phoneEditable, composerImpl,
            ((dirty shr 12) and 0x70) or 0x6000000 or (shiftedFlags and 0xe000) or (shiftedFlags and 0x70000) or imeFlags,
            576)
        u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, spacing))

        // Referral question
        v6_2.b(ic.i_2.J(composerImpl, referralQuestionRes), null, 0L, 0L, v_2(1), w20.b_2.r(), 0L, null, null, 0L, 0,
            false, 0, 0, null, (composerImpl.j(typography) as w6_2).b(), composerImpl, 196608, 0, 65486)
        u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, spacing))

        // Referral column
        val referralPolicy = u1.s_2.a(vertical, start, composerImpl, 0)
        val referralHash = z1_2.o(a3.c_2.k(composerImpl))
        val referralLocals = composerImpl.A()
        val referralColumnModifier = n3.a.c(composerImpl, modifier)
        val referralConstructor = n4.k_2.a()
        if (!z1_2.z(composerImpl.z())) {
            a3.c_2.m()
        }
        composerImpl.i0()
        if (composerImpl.E()) {
            composerImpl.k(referralConstructor)
        } else {
            composerImpl.s0()
        }
        a3.c_2.r(composerImpl, referralPolicy, n4.k_2.c())
        a3.c_2.r(composerImpl, referralLocals, n4.k_2.e())
        val referralSetHash = n4.k_2.b()
        if (composerImpl.E() || composerImpl.Q() != referralHash) {
            s0_2.y(referralHash, composerImpl, referralHash, referralSetHash)
        }
        a3.c_2.r(composerImpl, referralColumnModifier, n4.k_2.d())

        // Yes / no row
        val horizontal = u1.j.a
        val choicePolicy = y0_2.a(horizontal, n3.c_2.j, composerImpl, 0)
        val choiceHash = z1_2.o(a3.c_2.k(composerImpl))
        val choiceLocals = composerImpl.A()
        val choiceModifier = n3.a.c(composerImpl, modifier)
        val choiceConstructor = n4.k_2.a()
        if (!z1_2.z(composerImpl.z())) {
            a3.c_2.m()
        }
        composerImpl.i0()
        if (composerImpl.E()) {
            composerImpl.k(choiceConstructor)
        } else {
            composerImpl.s0()
        }
        a3.c_2.r(composerImpl, choicePolicy, n4.k_2.c())
        a3.c_2.r(composerImpl, choiceLocals, n4.k_2.e())
        val choiceSetHash = n4.k_2.b()
        if (composerImpl.E() || composerImpl.Q() != choiceHash) {
            s0_2.y(choiceHash, composerImpl, choiceHash, choiceSetHash)
        }
        a3.c_2.r(composerImpl, choiceModifier, n4.k_2.d())
        val yesLabel: Int = R.string.yes
        // Yes is highlighted only when selected is true, and No only when it is false, so a null
        // choice highlights neither button.
        val isYes = referredState.selected == true
        // onReferredChanged's slot is bits 1-3 of dirty1; a value of 4 means different, so both
        // choice callbacks are built again then.
        val referredFlags = dirty1 and 0xe
        var onYesClick = composerImpl.Q()
        if (referredFlags == 4 || onYesClick === empty) {
            onYesClick = ao.k_2(onReferredChanged, 3)
            composerImpl.p0(onYesClick)
        }
        Components.ChoiceButton(null, yesLabel, null, isYes, onYesClick as Function0<*>, composerImpl, 0, 5)
        val noLabel: Int = R.string.no
        val isNo = referredState.selected == false
        var onNoClick = composerImpl.Q()
        if (referredFlags == 4 || onNoClick === empty) {
            onNoClick = ao.k_2(onReferredChanged, 4)
            composerImpl.p0(onNoClick)
        }
        Components.ChoiceButton(null, noLabel, null, isNo, onNoClick as Function0<*>, composerImpl, 0, 5)
        composerImpl.s()
        // A non-null error is looked up through the same string function as the R.string ids and
        // shown under the choice row in the error color.
        val referredError = referredState.error
        if (referredError != null) {
            composerImpl.e0(-1170053081)
            val errorText = ic.i_2.J(composerImpl, referredError)
            val errorColor = (composerImpl.j(t0_2.a) as p2.s0_2).b()
            val errorStyle = (composerImpl.j(typography) as w6_2).l
            v6_2.b(errorText, androidx.compose.foundation.layout.a.p(modifier, spacing, 0.0f, 0.0f, 0.0f, 14), errorColor,
                0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composerImpl, 48, 0, 65528)
        } else {
            composerImpl.e0(-1183682851)
        }
        composerImpl.t()
        // Closes the referral column, which holds the choice row and its error.
        composerImpl.s()

        // Referral code
        if (referredState.selected == true) {
            composerImpl.e0(1548844219)
            u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, smallSpacing))
            val referralModifier = androidx.compose.ui.focus.a.a(androidx.compose.foundation.layout.c_2.e(modifier), referralFocus)
            var referralFocusCallback = composerImpl.Q()
            if (focusFlags == 16384 || referralFocusCallback === empty) {
                referralFocusCallback = bo.d_2(3, onFocusChanged)
                composerImpl.p0(referralFocusCallback)
            }
            val referralFieldModifier = androidx.compose.ui.focus.a.b(referralModifier, referralFocusCallback as Function1<*, *>)
            val cachedReferralKeyboard = composerImpl.Q()
            Components.InputField(referralFieldModifier, referralCodeState, R.string.hint_referral_code, null,
                (if (cachedReferralKeyboard === empty) uk.c_2.u(1, 7, 115, composerImpl) else cachedReferralKeyboard) as b1_2,
                null, onReferralCodeEntered, onImeAction, null, false, false, null, null, null, composerImpl,
                (dirty1 and 0x70) or 0x6000 or ((dirty1 shl 12) and 0x380000) or imeFlags, 0, 16168)
        } else {
            composerImpl.e0(1534786215)
        }
        composerImpl.t()

        // Terms row
        val termsPolicy = y0_2.a(horizontal, n3.c_2.k, composerImpl, 48)
        val termsHash = z1_2.o(a3.c_2.k(composerImpl))
        val termsLocals = composerImpl.A()
        val termsModifier = n3.a.c(composerImpl, modifier)
        val termsConstructor = n4.k_2.a()
        if (!z1_2.z(composerImpl.z())) {
            a3.c_2.m()
        }
        composerImpl.i0()
        if (composerImpl.E()) {
            composerImpl.k(termsConstructor)
        } else {
            composerImpl.s0()
        }
        a3.c_2.r(composerImpl, termsPolicy, n4.k_2.c())
        a3.c_2.r(composerImpl, termsLocals, n4.k_2.e())
        val termsSetHash = n4.k_2.b()
        if (composerImpl.E() || composerImpl.Q() != termsHash) {
            s0_2.y(termsHash, composerImpl, termsHash, termsSetHash)
        }
        a3.c_2.r(composerImpl, termsModifier, n4.k_2.d())
        val termsAccepted = termsState.selected == true
        var onTermsCheckedChange = composerImpl.Q()
        // onTermsChanged's slot is bits 28-30 of dirty1; 536870912 means different, so the
        // checkbox callback is built again only then.
        if ((dirty1 and 0x70000000) == 536870912 || onTermsCheckedChange === empty) {
            onTermsCheckedChange = bo.e_2(onTermsChanged, 0)
            composerImpl.p0(onTermsCheckedChange)
        }
        r0_2.a(termsAccepted, onTermsCheckedChange as Function1<*, *>, null, false, null, composerImpl, 0)
        val uriHandler = composerImpl.j(w1_2.r) as i3_2
        val termsText = ic.i_2.J(composerImpl, R.string.login_terms_conditions)
        val termsLinkText = ic.i_2.J(composerImpl, R.string.terms_conditions)
        val handlerChanged = composerImpl.h(uriHandler)
        var onLinkClick = composerImpl.Q()
        if (handlerChanged || onLinkClick === empty) {
            // The link callback captures the URI handler, so it is built again when h reports a
            // different handler.
            onLinkClick = bo.f_2(uriHandler, 0)
            composerImpl.p0(onLinkClick)
        }
        // termsLinkText is highlighted inside termsText, and clicking it calls onLinkClick.
        LinkTexts.LinkText(termsText, 0L,
            listOf(Highlight(termsLinkText, "https://app.example/terms-and-conditions", onLinkClick as Function1<*, *>)),
            androidx.compose.foundation.layout.a.p(modifier, 0.0f, 0.0f, spacing, 0.0f, 11), composerImpl, 3072)
        composerImpl.s()
        val termsError = termsState.error
        if (termsError != null) {
            composerImpl.e0(1551034524)
            val errorText = ic.i_2.J(composerImpl, termsError)
            val errorColor = (composerImpl.j(t0_2.a) as p2.s0_2).b()
            val errorStyle = (composerImpl.j(typography) as w6_2).l
            v6_2.b(errorText, androidx.compose.foundation.layout.a.p(modifier, spacing, 0.0f, 0.0f, 0.0f, 14), errorColor,
                0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composerImpl, 48, 0, 65528)
        } else {
            composerImpl.e0(1534786215)
        }
        composerImpl.t()
        // These two calls close the form column and then the scrolling column, so the Next button
        // below goes into the outer column.
        composerImpl.s()
        composerImpl.s()
        Components.PrimaryButton(onNextClick,
            androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.c_2.e(modifier), spacing), false,
            ic.i_2.J(composerImpl, R.string.next), composerImpl, ((dirty1 shr 18) and 0xe) or 0x30, 4)
        composerImpl.s()
    } else {
        composerImpl.Y()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // The scope receives a bo.c_2 holding every argument and the original changed value, not
        // the dirty values worked out above.
        scope.g(bo.c_2(nameState, onNameEntered, surnameState, onSurnameEntered, phoneCodeState, onPhoneCodeSelected,
            phoneState, onPhoneEntered, referralQuestionRes, referredState, onReferredChanged, referralCodeState,
            onReferralCodeEntered, focusEvents, onFocusChanged, onImeAction, onNextClick, onBackClick, termsState,
            onTermsChanged, prefilledPhone, changed))
    }
}

/** Writes x + y into z and returns the carry. */
fun add(len: Int, x: IntArray, y: IntArray, z: IntArray): Int {
    // Each word sum fits in 33 bits, so ushr 32 gives a carry of 0 or 1; 0xFFFFFFFF + 1 leaves 0
    // in the word and a carry of 1.
    var c = 0L
    for (i in 0 until len) {
        val sum = (x[i].toLong() and 0xffffffffL) + (0xffffffffL and y[i].toLong()) + c
        z[i] = sum.toInt()
        c = sum ushr 32
    }
    return c.toInt()
}

/** Adds x to the low word and one to the next word of z. */
fun add33At(z: IntArray, len: Int, x: Int) {
    // Adds x to word 0 and then one more plus its carry to word 1, so in total (1 shl 32) + x is
    // added; z needs at least two words.
    val c = (z[0].toLong() and 0xffffffffL) + (x.toLong() and 0xffffffffL)
    z[0] = c.toInt()
    val c1 = (0xffffffffL and z[1].toLong()) + 1L + (c ushr 32)
    z[1] = c1.toInt()
    // Without a carry out of word 1 the upper words stay as they are; otherwise incrementFrom
    // carries it on from word 2.
    if (c1 ushr 32 == 0L) {
        return
    }
    incrementFrom(z, len, 2)
}

/** Adds x and y into z and returns the carry. */
fun addBothTo(len: Int, x: IntArray, y: IntArray, z: IntArray): Int {
    var c = 0L
    for (i in 0 until len) {
        // Three words plus a carry can reach 3 * 0xFFFFFFFF + 2 = 0x2FFFFFFFF, so the carry may be
        // 0, 1 or 2.
        val sum = (x[i].toLong() and 0xffffffffL) + (y[i].toLong() and 0xffffffffL) + (0xffffffffL and z[i].toLong()) + c
        z[i] = sum.toInt()
        c = sum ushr 32
    }
    return c.toInt()
}

/**
 * Adds x into the len words of z that start at zOff, in place, and returns the final carry, 0 or
 * 1.
 */
fun addToAt(len: Int, zOff: Int, x: IntArray, z: IntArray): Int {
    var c = 0L
    for (i in 0 until len) {
        val word = x[i].toLong() and 0xffffffffL
        val index = zOff + i
        val sum = word + (0xffffffffL and z[index].toLong()) + c
        z[index] = sum.toInt()
        c = sum ushr 32
    }
    return c.toInt()
}

/**
 * Adds x into z in place, starting at word 0, and returns the carry out of the top word.
 */
fun addTo(len: Int, x: IntArray, z: IntArray): Int {
    var c = 0L
    for (i in 0 until len) {
        val sum = (x[i].toLong() and 0xffffffffL) + (0xffffffffL and z[i].toLong()) + c
        z[i] = sum.toInt()
        c = sum ushr 32
    }
    return c.toInt()
}

fun addWordAt(len: Int, x: Int, zPos: Int, z: IntArray) {
    // Adds one word at position zPos; a carry goes on through incrementFrom from zPos + 1, and its
    // return value is not passed back.
    val c = (x.toLong() and 0xffffffffL) + (0xffffffffL and z[zPos].toLong())
    z[zPos] = c.toInt()
    if (c ushr 32 == 0L) {
        return
    }
    incrementFrom(z, len, zPos + 1)
}

fun addWordTo(z: IntArray, len: Int, x: Int): Int {
    // Adds one word at word 0 and returns 0 when no carry is left, or incrementFrom's result,
    // which is 1 only when every higher word wrapped.
    val c = (x.toLong() and 0xffffffffL) + (0xffffffffL and z[0].toLong())
    z[0] = c.toInt()
    if (c ushr 32 == 0L) {
        return 0
    }
    return incrementFrom(z, len, 1)
}

fun appendRdn(builder: StringBuilder, rdn: uy.b_2, oidSymbols: Hashtable<Any, Any>) {
    val length = rdn.a_2.a.size
    var first = true
    // A name with more than one entry writes every type and value joined by '+', and a
    // single-entry name writes only v().
    if (length > 1) {
        val values = rdn.x()
        for (i in values.indices) {
            if (first) {
                first = false
            } else {
                builder.append('+')
            }
            appendTypeAndValue(builder, values[i], oidSymbols)
        }
    } else if (rdn.v() != null) {
        appendTypeAndValue(builder, rdn.v(), oidSymbols)
    }
}

fun appendTypeAndValue(builder: StringBuilder, typeAndValue: uy.a, oidSymbols: Hashtable<Any, Any>) {
    // A type found in oidSymbols is written by its symbol; any other type falls back to a.I().
    val symbol = oidSymbols[typeAndValue.a] as String?
    builder.append(symbol ?: typeAndValue.a.I())
    builder.append('=')
    // The value is escaped by valueToString, so characters such as ',' and '+' cannot be taken for
    // separators.
    builder.append(valueToString(typeAndValue.b))
}

/** Returns the value in a form used for comparing names. */
fun canonicalize(value: iy.f_2): String {
    var s = valueToString(value)
    // An encoded value, shown as '#' plus its text form, is decoded again so that a string value
    // compares by its text.
    if (s.length > 0 && s[0] == '#') {
        val decoded: iy.s_2
        try {
            decoded = iy.s_2.C(r20.c_2.b(s.length - 1, s))
        } catch (e: IOException) {
            // A value whose text after '#' cannot be decoded makes the comparison fail with
            // IllegalStateException.
            throw IllegalStateException("unknown encoding in name: $e")
        }
        if (decoded is x_2) {
            s = decoded.k()
        }
    }
    var canonical = q20.l_2.d(s)
    val length = canonical.length
    // Strings shorter than two characters cannot hold an escaped space and are returned at once.
    if (length < 2) {
        return canonical
    }
    val last = length - 1
    var start = 0
    // Drops escaped spaces at the edges: "\ ab\ " has start moved to 2 and end moved to 3, leaving
    // "ab". minEnd stops the end loop from moving past start + 1.
    while (start < last && canonical[start] == '\\' && canonical[start + 1] == ' ') {
        start += 2
    }
    val minEnd = start + 1
    var end = last
    while (end > minEnd && canonical[end - 1] == '\\' && canonical[end] == ' ') {
        end -= 2
    }
    if (start > 0 || end < last) {
        canonical = canonical.substring(start, end + 1)
    }
    // Runs of spaces inside are reduced to one, so "a  b" becomes "a b"; a string with no double
    // space skips the rebuild.
    if (canonical.indexOf("  ") < 0) {
        return canonical
    }
    val builder = StringBuilder()
    var previous = canonical[0]
    builder.append(previous)
    for (i in 1 until canonical.length) {
        val current = canonical[i]
        if (previous != ' ' || current != ' ') {
            builder.append(current)
            previous = current
        }
    }
    return builder.toString()
}

fun collectInteractionAsState(interactionSource: s1.j, composer: a3.p_2, changed: Int): v1_2<Boolean> {
    val composerImpl = composer as a3.x_2
    // The state starts at false and is built once, when Q returns the sentinel; later calls reuse
    // the same object.
    var cachedState = composerImpl.Q()
    val empty = a3.o_2.a
    if (cachedState === empty) {
        cachedState = a3.c_2.n(false)
        composerImpl.p0(cachedState)
    }
    @Suppress("UNCHECKED_CAST")
    val state = cachedState as v1_2<Boolean>
    // With the source's slot at bits 1-3: uncertain (0) asks f whether the source changed,
    // different (4) always builds again, and same (2) or static (6) keeps the stored effect.
    val sourceChanged = ((changed and 0xe) xor 6) > 4 && composerImpl.f(interactionSource) || (changed and 6) == 4
    var collectEffect = composerImpl.Q()
    if (sourceChanged || collectEffect === empty) {
        // The effect gets the source and the state and runs keyed on the interaction source, so a
        // new source starts a new effect.
        collectEffect = s1.f_2(interactionSource, state, null, 0)
        composerImpl.p0(collectEffect)
    }
    x0_2.d(composerImpl, interactionSource, collectEffect as Function2<*, *, *>)
    return state
}

@Throws(GeneralSecurityException::class)
fun concat(vararg chunks: ByteArray): ByteArray {
    var total = 0
    for (chunk in chunks) {
        // Checking before adding keeps the total at or below Int.MAX_VALUE: a total of
        // Int.MAX_VALUE - 10 followed by an 11-byte chunk throws.
        if (total > Int.MAX_VALUE - chunk.size) {
            throw GeneralSecurityException("exceeded size limit")
        }
        total += chunk.size
    }
    // With no chunks the result is an empty array.
    val result = ByteArray(total)
    var offset = 0
    for (chunk in chunks) {
        System.arraycopy(chunk, 0, result, offset, chunk.size)
        offset += chunk.size
    }
    return result
}

fun containsPoint(rect: t3.c_2, x: Float, y: Float): Boolean {
    val left = rect.a
    // Every edge is inclusive, so points on the left, right, top or bottom edge count as inside.
    if (x <= rect.c && left <= x) {
        val top = rect.b
        if (y <= rect.d && top <= y) {
            return true
        }
    }
    return false
}

fun buildImageLoader(context: Context): x7.b0_2 {
    // Three components are added to the builder's options.s before the builder is returned.
    val builder = x7.b0_2(context)
    val options = builder.b
    val registry = options.s
    registry.a(y7.g_2(registry))
    val components = options.s
    components.a(y7.i_2())
    components.a(y7.m_2())
    return builder
}

fun decrementFrom(z: IntArray, len: Int, start: Int): Int {
    // A word that was 0 becomes -1 (0xFFFFFFFF), so the borrow moves on to the next word; any
    // other result stops it.
    for (i in start until len) {
        z[i]--
        if (z[i] != -1) {
            return 0
        }
    }
    // -1 means every word from start to len wrapped, leaving a borrow out of the top word.
    return -1
}

fun isEqual(len: Int, x: IntArray, y: IntArray): Boolean {
    // Compares from the top word down; a len of 0 counts as equal.
    for (i in len - 1 downTo 0) {
        if (x[i] != y[i]) {
            return false
        }
    }
    return true
}

fun fromBigInteger(value: BigInteger, bits: Int): IntArray {
    var remaining = value
    // Negative values, and values needing more than bits bits, are rejected with
    // IllegalArgumentException.
    if (remaining.signum() < 0 || remaining.bitLength() > bits) {
        throw IllegalArgumentException()
    }
    // Rounds up to whole words: 255 bits need (255 + 31) shr 5 = 8 words.
    val len = (bits + 31) shr 5
    val words = IntArray(len)
    for (i in 0 until len) {
        // toInt keeps the low 32 bits, and the shift brings the next 32 bits down for the next
        // word.
        words[i] = remaining.toInt()
        remaining = remaining.shiftRight(32)
    }
    return words
}

fun fromBigInteger64(value: BigInteger, bits: Int): LongArray {
    var remaining = value
    if (remaining.signum() < 0 || remaining.bitLength() > bits) {
        throw IllegalArgumentException()
    }
    // The same conversion with 64-bit words: 255 bits need (255 + 63) shr 6 = 4 longs.
    val len = (bits + 63) shr 6
    val words = LongArray(len)
    for (i in 0 until len) {
        words[i] = remaining.toLong()
        remaining = remaining.shiftRight(64)
    }
    return words
}

fun getApplication(context: Context): Application {
    if (context is Application) {
        return context
    }
    var current: Context? = context
    // Follows baseContext through each ContextWrapper until an Application turns up; a chain
    // ending anywhere else throws.
    while (current is ContextWrapper) {
        current = current.baseContext
        if (current is Application) {
            return current
        }
    }
    throw IllegalStateException("Could not find an Application in the given context: $context")
}

fun lowestBit(x: IntArray): Int {
    // Returns 1 for an odd value and 0 for an even one, from the lowest bit of word 0.
    return x[0] and 1
}

fun getFileExtension(name: String?): String {
    if (ir.c_2.c(name)) {
        val path = name!!
        // Only the text after the last dot is used, so "archive.tar.gz" gives "gz", and a name
        // ending with a dot gives "".
        var lastDot = path.lastIndexOf(".")
        if (lastDot != -1) {
            lastDot++
            return path.substring(lastDot).lowercase(Locale.US).trim { it <= ' ' }
        }
    }
    // Names that fail the ir.c_2.c check, and names without a dot, give an empty string.
    return ""
}

fun obtainViewModel(store: p1_2): x7.n_2 {
    val factory = x7.o_2.a
    val extras = s7.a.b
    // The provider is built from the store, the factory x7.o_2.a and the extras s7.a.b.
    val provider = t9.i_2(store, factory, extras)
    val modelClass = x7.n_2::class
    val qualifiedName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // The key joins a fixed prefix with the class's qualified name, so every call with the same
    // store gets the instance stored under that one key.
    return provider.k("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as x7.n_2
}

/** Builds a 304 response that merges the cached headers into the given ones. */
fun notModifiedResponse(request: ya.j, headers: List<ya.d_2>): ya.f_2 {
    // Without a cache entry, the response carries only the given headers and a null body.
    val cacheEntry = request.cacheEntry ?: return ya.f_2(304, null, true, headers)
    // Header names are compared without case, so a cached "etag" is left out when "ETag" is
    // already given.
    val headerNames = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
    if (headers.isNotEmpty()) {
        for (header in headers) {
            headerNames.add(header.a)
        }
    }
    val combined = ArrayList<ya.d_2>(headers)
    val cachedHeaders = cacheEntry.h
    // The list h is preferred whenever it is non-null, even when empty; the map g is used only
    // when h is null.
    if (cachedHeaders != null) {
        if (cachedHeaders.isNotEmpty()) {
            for (header in cacheEntry.h) {
                if (!headerNames.contains(header.a)) {
                    combined.add(header)
                }
            }
        }
    } else if (cacheEntry.g.isNotEmpty()) {
        for ((key, value) in cacheEntry.g) {
            if (!headerNames.contains(key)) {
                combined.add(ya.d_2(key, value))
            }
        }
    }
    // The result is status 304 with the cached body cacheEntry.a and the given headers followed by
    // the cached ones not already present.
    return ya.f_2(304, cacheEntry.a, true, combined)
}
