/*
 * Gathers unrelated helpers in one class implementing many interfaces, where kind affects only
 * what x() returns. The companion object builds n_2 byte strings from text, byte arrays, hex and
 * Base64. Instance methods cover KeyAgreement lookup, JSON profile parsing, writing a drawable's
 * buffer to a file, stack-trace trimming, byte filling and counting, and building an image result
 * with EXIF-based rotation. The s_2 methods return fixed UNKNOWN, -1 or null values, and process()
 * uses them through DataCodec(8) when an image has no j0.c_2 metadata.
 */
package app.codec

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CaptureResult
import android.net.Uri
import android.util.Log
import android.util.Size
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import bb.l_2
import app.dispatch3.j
import com.facebook.FacebookException
import app.core2.g0_2
import db.a0_2
import db.z_2
import e0.d2_2
import e0.p_2
import e0.r_2
import e0.s_2
import app.io.i_2
import gy.i0_2
import gy.n_2
import hh.k_2
import hy.e_2
import hy.q_2
import i7.g_2
import app.ui2.b0_2
import ob.f_2
import org.json.JSONObject
import nav.parcelable.o_2
import tc.f0_2
import xh.d_2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.Arrays
import javax.crypto.KeyAgreement

open class DataCodec(val kind: Int) : s7.b_2, yb.a, s_2, f0_2, d_2, k_2, li.a, mz.a, l_2, o_2, b0_2 {

    companion object {
        @JvmStatic
        fun encodeString(text: String): n_2 {
            val bytes = text.toByteArray(Charsets.b)
            val byteString = n_2(bytes)
            byteString.c = text
            return byteString
        }

        @JvmStatic
        fun copyBytes(count: Int, bytes: ByteArray): n_2 {
            var byteCount = count
            // -1234567890 stands for the whole array
            if (byteCount == -1234567890) {
                byteCount = bytes.size
            }
            gy.b_2.e(bytes.size, 0, byteCount)
            return n_2(x9.a.u(0, bytes, byteCount))
        }

        @JvmStatic
        fun wrapBytes(vararg data: Byte): n_2 {
            val bytes = Arrays.copyOf(data, data.size)
            return n_2(bytes)
        }

        @JvmStatic
        fun relativePath(path: i0_2, base: i0_2): i0_2 {
            val basePath = base.a.z()
            return hy.k_2.d.k(j.V(bx.k_2.o0(path.a.z(), basePath), '\\', '/'))
        }

        @JvmStatic
        fun isNotClassFile(path: i0_2): Boolean {
            var name = path.a
            var index = n_2.q(name, e_2.a)
            if (index == -1) {
                index = n_2.q(path.a, e_2.b)
            }
            if (index != -1) {
                name = n_2.w(name, index + 1, 0, 2)
            } else if (path.m() != null && name.j() == 2) {
                name = n_2.d
            }
            return !j.P(name.z(), ".class", true)
        }

        @JvmStatic
        fun decodeBase64(text: String): n_2? {
            var limit = text.length
            // trailing padding and whitespace are ignored
            while (limit > 0) {
                val last = text[limit - 1]
                if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                    break
                }
                limit--
            }
            // Each character carries 6 bits, so limit * 6 / 8 bounds the output; for example, 4
            // characters give 3 bytes.
            val outSize = (limit * 6L / 8L).toInt()
            var out = ByteArray(outSize)
            var inCount = 0
            var word = 0
            var outCount = 0
            for (pos in 0 until limit) {
                var bits = text[pos].code
                // Maps 'A'..'Z' to 0..25, 'a'..'z' to 26..51 (97 - 71 = 26) and '0'..'9' to 52..61
                // (48 + 4 = 52). '+' or '-' become 62, and '/' or '_' become 63.
                if (bits in 65..90) {
                    bits -= 65
                } else if (bits in 97..122) {
                    bits -= 71
                } else if (bits in 48..57) {
                    bits += 4
                } else if (bits == 43 || bits == 45) {
                    bits = 62
                } else if (bits == 47 || bits == 95) {
                    bits = 63
                } else if (bits == 10 || bits == 13 || bits == 32 || bits == 9) {
                    continue
                } else {
                    return null
                }
                word = (word shl 6) or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }
            // A leftover of 2 symbols holds 12 bits and yields 1 byte; 3 symbols hold 18 bits and
            // yield 2. For "TWE" the values T=19, W=22 and E=4 give word 79236, which is shifted
            // to 5071104 and produces bytes 77 and 97.
            when (inCount % 4) {
                1 -> return null
                2 -> out[outCount++] = ((word shl 12) shr 16).toByte()
                3 -> {
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // Whitespace counted in limit makes the estimate too large, so the array is cut to the
            // bytes actually written.
            if (outCount != outSize) {
                out = Arrays.copyOf(out, outCount)
            }
            return n_2(out)
        }

        @JvmStatic
        fun decodeHex(text: String): n_2 {
            if (text.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $text")
            }
            val size = text.length / 2
            val bytes = ByteArray(size)
            for (i in 0 until size) {
                val pos = i * 2
                val high = q_2.a(text[pos]) shl 4
                bytes[i] = (q_2.a(text[pos + 1]) + high).toByte()
            }
            return n_2(bytes)
        }
    }

    fun matches(sequence: CharSequence): Boolean {
        return false
    }

    override fun a(): d2_2 {
        return d2_2.b
    }

    override fun b(builder: i_2) {
        g0_2.s(this, builder)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun c(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            return KeyAgreement.getInstance(algorithm)
        }
        return KeyAgreement.getInstance(algorithm, provider)
    }

    override fun create(container: xh.c_2): Any {
        return hl.d_2((container as ae.c_2).e(hl.i_2::class.java))
    }

    /**
     * Logs a warning and returns when json is null. Otherwise it builds the profile from the id,
     * name parts, link and picture and passes it with true to ec.g0_2.d.N().a.
     */
    override fun d(json: JSONObject?) {
        val userId: String?
        if (json == null) {
            userId = null
        } else {
            userId = json.optString("id")
        }
        if (json == null || userId == null) {
            Log.w("f0", "No user ID returned on Me request")
            return
        }
        val link = json.optString("link")
        val picture = json.optString("profile_picture", null)
        val profile = ec.f0_2(userId, json.optString("first_name"), json.optString("middle_name"),
                json.optString("last_name"), json.optString("name"), if (link != null) Uri.parse(link) else null,
                if (picture != null) Uri.parse(picture) else null)
        ec.g0_2.d.N().a(profile, true)
    }

    override fun e(): Float {
        return 0.0f
    }

    override fun f(data: Any?, file: File, options: bb.i_2): Boolean {
        val drawable = (data as a0_2).get() as ob.b_2
        try {
            // asReadOnlyBuffer shares the bytes but has its own position, so writing leaves the
            // drawable buffer's position unchanged.
            xb.b_2.d((drawable.a.b as f_2).a.d.asReadOnlyBuffer(), file)
            return true
        } catch (e: IOException) {
            // 5 is Log.WARN, so the failure is logged only when that level is enabled; false is
            // returned either way.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            return false
        }
    }

    override fun g(): r_2 {
        return r_2.UNKNOWN
    }

    override fun getTimestamp(): Long {
        return -1L
    }

    override fun h(options: bb.i_2): Int {
        return 1
    }

    override fun i(): Int {
        return 1
    }

    override fun j(): p_2 {
        return p_2.UNKNOWN
    }

    override fun k(): CaptureResult? {
        return null
    }

    override fun l(value: Float, time: Long): Float {
        return 0.0f
    }

    override fun m(): e0.q_2 {
        return e0.q_2.UNKNOWN
    }

    override fun n(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // For 3000 frames the result holds indices 0..511 followed by 2488..2999. Arrays of 1024
        // or fewer frames are returned as the same object.
        if (elements.size <= 1024) {
            return elements
        }
        // keeps the first and the last 512 frames
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        return trimmed
    }

    override fun o(value: Float, velocity: Float, time: Long): Float {
        return 0.0f
    }

    override fun p(offset: Int, bytes: ByteArray): Int {
        var pos = offset
        val count = bytes.size - pos
        // the fill byte complements the last bit of the data
        val lastBitClear = if (pos > 0) (bytes[pos - 1].toInt() and 1) == 0 else (bytes[bytes.size - 1].toInt() and 1) == 0
        val fill = (if (lastBitClear) 255 else 0).toByte()
        while (pos < bytes.size) {
            bytes[pos] = fill
            pos++
        }
        return count
    }

    override fun q(error: FacebookException?) {
        Log.e("f0", "Got unexpected exception: $error")
    }

    @Throws(ImageCaptureException::class)
    fun process(input: Any?): Any {
        val request = input as d0.d_2
        val image = request.b
        val bundle = request.a
        val exif: g0.e_2? = if (com.bumptech.glide.c_2.A(image.format)) {
            try {
                // Rewinds before copying the full capacity, because an earlier reader may have
                // moved the position. An IOException during parsing becomes an
                // ImageCaptureException.
                val buffer = image.m()[0].T()
                buffer.rewind()
                val bytes = ByteArray(buffer.capacity())
                buffer.get(bytes)
                val stream = ByteArrayInputStream(bytes)
                val result = g0.e_2(g_2(stream))
                image.m()[0].T().rewind()
                result
            } catch (e: IOException) {
                throw ImageCaptureException("Failed to extract EXIF data.", e)
            }
        } else {
            null
        }
        if (l0.a.a.g(ImageCaptureRotationOptionQuirk::class.java) as ImageCaptureRotationOptionQuirk? != null) {
            // the bundle's crop and rotation are used as they are
        } else if (com.bumptech.glide.c_2.A(image.format)) {
            c0.c_2.n(exif, "JPEG image must have exif.")
            val size = Size(image.b(), image.a())
            // Only the rotation the EXIF data does not already carry is applied; bundle rotation
            // 90 with EXIF rotation 0 gives 90.
            val rotation = bundle.d - exif!!.b()
            val rotatedSize: Size
            // When g0.o_2.c accepts the normalized rotation, width and height swap, so a 4000x3000
            // image gets a 3000x4000 size.
            if (g0.o_2.c(g0.o_2.h(rotation))) {
                rotatedSize = Size(size.height, size.width)
            } else {
                rotatedSize = size
            }
            val matrix = g0.o_2.a(RectF(0.0f, 0.0f, size.width.toFloat(), size.height.toFloat()),
                    RectF(0.0f, 0.0f, rotatedSize.width.toFloat(), rotatedSize.height.toFloat()), rotation, false)
            val cropRect = bundle.c
            val mappedCrop = RectF(cropRect)
            matrix.mapRect(mappedCrop)
            // Rotation can leave left above right or top above bottom; sort() reorders them before
            // the crop is rounded to whole pixels.
            mappedCrop.sort()
            val rect = Rect()
            mappedCrop.round(rect)
            val exifRotation = exif.b()
            val sensorToBuffer = bundle.f
            val transform = Matrix(sensorToBuffer)
            // postConcat applies the rotation after the sensor-to-buffer transform. The EXIF
            // rotation, not the remaining rotation, is reported as the result's rotation.
            transform.postConcat(matrix)
            val captureResult: s_2 = if (image.b0() is j0.c_2) (image.b0() as j0.c_2).a else DataCodec(8)
            image.getFormat()
            return o0.b_2(image, exif, image.format, rotatedSize, rect, exifRotation, transform, captureResult)
        }
        // Reached when the quirk is present or c_2.A rejects the format. The bundle crop, rotation
        // and transform pass through with the image's own size.
        val cropRect = bundle.c
        val rotationDegrees = bundle.d
        val sensorToBuffer = bundle.f
        val captureResult: s_2 = if (image.b0() is j0.c_2) (image.b0() as j0.c_2).a else DataCodec(8)
        val size = Size(image.b(), image.a())
        if (com.bumptech.glide.c_2.A(image.format)) {
            c0.c_2.n(exif, "JPEG image must have Exif.")
        }
        return o0.b_2(image, exif, image.format, size, cropRect, rotationDegrees, sensorToBuffer, captureResult)
    }

    override fun t(bytes: ByteArray): Int {
        var pos = bytes.size - 1
        val last = bytes[pos].toInt() and 0xff
        var count = 1
        var mask = -1
        // counts the trailing bytes equal to the last one without branching on their values
        while (--pos >= 0) {
            // A matching byte gives xor 0, and 0 - 1 shifted right by 31 keeps mask at -1, so
            // count rises. Any mismatch turns mask to 0 for good. Needs a non-empty array; for [7,
            // 3, 3, 3] the result is 3.
            mask = mask and ((((bytes[pos].toInt() and 0xff) xor last) - 1) shr 31)
            count -= mask
        }
        return count
    }

    override fun w(value: Float): Long {
        return 0L
    }

    override fun x(): Any {
        // Each call returns a new object: an ArrayDeque for kind 27, and pk.n_2(true) for any
        // other kind.
        when (kind) {
            27 -> return ArrayDeque<Any?>()
            else -> return pk.n_2(true)
        }
    }

    override fun y(value: Float, velocity: Float): Float {
        return 0.0f
    }

    override fun z(random: SecureRandom?) {}

    override fun create(): Any {
        return z_2()
    }
}
