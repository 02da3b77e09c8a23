/*
 * Packs several unrelated helpers into one abstract class. Its constructor fixes a kind number and
 * fills two untyped slots, primary and secondary, which each method casts to the types it needs.
 * Depending on the constructor, the slots hold a Context and data class for Glide model loading,
 * or a receiver host and ChangeReceiver for broadcast registration. Other constructors store two
 * ChaCha20 ciphers for Poly1305-authenticated encryption, a menu item cache, a reused range array,
 * a content string with name/value parameters, or an output stream with pending bytes for an
 * ESC/POS printer. A method works only on an instance built by the constructor that sets its slot
 * types; otherwise its casts fail. Subclasses supply the abstract hooks, such as the intent
 * filter, the connection check and the cipher factory.
 */
package hardware.printer

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import androidx.datastore.preferences.protobuf.ComposableDepositBody
import channel.ChannelHandler
import channel.DataChannel
import collection.PayoutType
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import fips.FipsCheck
import headers.ActivationOwner
import headers.Param
import host.ReceiverHost
import loader.MediaUriLoader
import mac.PolyMac
import menuwrap.FunctionReference2
import receiver.ChangeReceiver
import supportmenu.SupportMenuItem
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.MessageDigest
import javax.crypto.AEADBadTagException

abstract class PrinterChannel : ModelLoaderFactory<Uri, Any> {
    /**
     * Fixed at construction; toString uses it to pick the parameter formatting for kind 8.
     */
    @JvmField
    val kind: Int

    /**
     * The meaning of secondary and primary depends on the constructor used, and methods cast them
     * without type checks.
     */
    @JvmField
    var secondary: Any? = null

    @JvmField
    var primary: Any? = null

    /**
     * Generic constructor; build expects first to be a Context and serializable to be the Class of
     * the loaded data type.
     */
    constructor(first: Any?, serializable: Serializable?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = serializable
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, Any> {
        // secondary holds the data class; both delegate loaders are built for that same class and
        // passed to MediaUriLoader with the Context from primary.
        val dataClass = secondary as Class<Any>
        return MediaUriLoader(
            primary as Context,
            multiFactory.build(File::class.java, dataClass),
            multiFactory.build(Uri::class.java, dataClass),
            dataClass
        )
    }

    /**
     * Unregisters the receiver stored in primary from the host's context; with no receiver it does
     * nothing.
     */
    fun cleanup() {
        val receiver = primary as ChangeReceiver?
        if (receiver != null) {
            try {
                (secondary as ReceiverHost).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
            // Cleared even when unregistering failed, so a second call does nothing and setup
            // starts from an empty slot.
            primary = null
        }
    }

    /**
     * Expects ciphertext followed by a 16-byte tag in the buffer's remaining bytes: 100 remaining
     * bytes give 84 bytes of ciphertext and a tag taken from the last 16. The tag is checked
     * before any decryption, and on success the returned array holds exactly the plaintext.
     */
    @Throws(GeneralSecurityException::class)
    fun decrypt(ciphertext: ByteBuffer, nonce: ByteArray, associatedData: ByteArray?): ByteArray {
        if (ciphertext.remaining() < 16) {
            throw GeneralSecurityException("ciphertext too short")
        }
        val position = ciphertext.position()
        // The tag is read after jumping to limit minus 16. The position is then restored and the
        // limit lowered, so later reads see only the ciphertext, and the buffer keeps that lowered
        // limit after return.
        val tag = ByteArray(16)
        (ciphertext as Buffer).position(ciphertext.limit() - 16)
        ciphertext.get(tag)
        (ciphertext as Buffer).position(position)
        (ciphertext as Buffer).limit(ciphertext.limit() - 16)
        val aad = associatedData ?: ByteArray(0)
        try {
            // The first 32 bytes of keystream block 0 from the secondary cipher form the one-time
            // Poly1305 key. The primary cipher, created with counter 1, handles the data.
            val keyStream = (secondary as ComposableDepositBody).keyStreamBlock(0, nonce)
            val macKey = ByteArray(32)
            keyStream.get(macKey)
            // MessageDigest.isEqual compares the tags in time that does not depend on where they
            // differ.
            if (!MessageDigest.isEqual(PolyMac.compute(macKey, build_mac_input(aad, ciphertext)), tag)) {
                throw GeneralSecurityException("invalid MAC")
            }
        } catch (e: GeneralSecurityException) {
            // Any failure in key derivation or in the MAC check surfaces as AEADBadTagException.
            throw AEADBadTagException(e.toString())
        }
        (ciphertext as Buffer).position(position)
        // Position was rewound just before, because building the MAC input consumed the
        // ciphertext.
        val cipher = primary as ComposableDepositBody
        val output = ByteBuffer.allocate(ciphertext.remaining())
        cipher.process(nonce, output, ciphertext)
        return output.array()
    }

    /**
     * Writes ciphertext followed by a 16-byte tag into output, so output needs the plaintext size
     * plus 16 remaining bytes. With position 0, limit 116 and 100 bytes of plaintext, the
     * ciphertext fills 0 to 99 and the tag fills 100 to 115.
     */
    @Throws(GeneralSecurityException::class)
    fun encrypt(output: ByteBuffer, nonce: ByteArray, plaintext: ByteArray, associatedData: ByteArray?) {
        if (output.remaining() < plaintext.size + 16) {
            throw IllegalArgumentException("Given ByteBuffer output is too small")
        }
        val position = output.position()
        val cipher = primary as ComposableDepositBody
        if (output.remaining() < plaintext.size) {
            throw IllegalArgumentException("Given ByteBuffer output is too small")
        }
        // The primary cipher writes ciphertext at output's position. The position is then rewound
        // and the limit pulled back 16, so the MAC input covers everything up to the tag slot.
        cipher.process(nonce, output, ByteBuffer.wrap(plaintext))
        (output as Buffer).position(position)
        (output as Buffer).limit(output.limit() - 16)
        val aad = associatedData ?: ByteArray(0)
        val keyStream = (secondary as ComposableDepositBody).keyStreamBlock(0, nonce)
        val macKey = ByteArray(32)
        keyStream.get(macKey)
        // build_mac_input consumed output up to the lowered limit, so once the limit is restored
        // the tag lands in the final 16 bytes.
        val tag = PolyMac.compute(macKey, build_mac_input(aad, output))
        (output as Buffer).limit(output.limit() + 16)
        output.put(tag)
    }

    /**
     * Caches one wrapper per SupportMenuItem in a lazily created PayoutType map, so repeated calls
     * return the same wrapper; other items, and null, come back unchanged.
     */
    fun wrapMenuItem(item: MenuItem?): MenuItem? {
        if (item is SupportMenuItem) {
            if (secondary as PayoutType? == null) {
                secondary = PayoutType(0)
            }
            var wrapped = (secondary as PayoutType).get(item) as MenuItem?
            if (wrapped == null) {
                wrapped = FunctionReference2(primary as Context, item)
                (secondary as PayoutType).put(item, wrapped)
            }
            return wrapped
        }
        return item
    }

    /**
     * Accepts only non-negative, distinct bounds in either order, so range(3, 3) and range(-1, 4)
     * give null. It writes into and returns the single IntArray created by the kind 7 constructor,
     * so each call overwrites the array an earlier call returned.
     */
    fun range(start: Int, end: Int): IntArray? {
        if (start >= 0 && end >= 0 && start != end) {
            val bounds = secondary as IntArray
            bounds[0] = start
            bounds[1] = end
            return bounds
        }
        return null
    }

    /**
     * Throws UninitializedPropertyAccessException while primary is null; otherwise returns primary
     * as the text.
     */
    fun requireText(): String {
        val text = primary as String?
        if (text == null) {
            throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
        return text
    }

    /**
     * Scans the parameter list in order and returns the value of the first name that matches,
     * ignoring case; an empty list or no match gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun parameter(name: String): String? {
        val parameters = secondary as List<Param>
        val last = parameters.lastIndex
        if (last >= 0) {
            var index = 0
            while (true) {
                val param = parameters[index]
                if (param.name.equals(name, ignoreCase = true)) {
                    return param.value
                }
                if (index == last) {
                    return null
                }
                index++
            }
        }
        return null
    }

    /**
     * Fails with EscPosConnectionException, before touching the buffer, when isConnected reports
     * false. Otherwise it flushes the bytes gathered by write, then blocks for addWaitingTime plus
     * one millisecond per 16 bytes sent, so 160 bytes with no extra wait sleep 10 ms.
     */
    @Throws(EscPosConnectionException::class)
    fun send(addWaitingTime: Int) {
        if (!isConnected()) {
            throw EscPosConnectionException("Unable to send data to device.")
        }
        try {
            (primary as OutputStream).write(secondary as ByteArray)
            (primary as OutputStream).flush()
            val waitingTime = addWaitingTime + (secondary as ByteArray).size / 16
            // The buffer is emptied only after a successful write and flush; if either throws
            // IOException, the bytes stay pending.
            secondary = ByteArray(0)
            if (waitingTime > 0) {
                Thread.sleep(waitingTime.toLong())
                return
            }
            return
        } catch (e: IOException) {
            e.printStackTrace()
            throw EscPosConnectionException(e.message)
        } catch (e: InterruptedException) {
            e.printStackTrace()
            throw EscPosConnectionException(e.message)
        }
    }

    /**
     * For kind 8 it renders the content followed by "; name=value" for each parameter, so content
     * c with parameter n=v gives "c; n=v" when v needs no quoting. Other kinds fall back to the
     * default Object.toString.
     */
    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        when (kind) {
            8 -> {
                var content = primary as String
                val parameters = secondary as List<Param>
                if (!parameters.isEmpty()) {
                    val length = content.length
                    var extra = 0
                    for (param in parameters) {
                        val nameLength = param.name.length
                        // Each parameter adds "; " and "=", which is 3 characters, plus its name
                        // and value, so the builder is sized for the unquoted result.
                        extra += param.value.length + nameLength + 3
                    }
                    val builder = StringBuilder(length + extra)
                    builder.append(content)
                    val last = parameters.lastIndex
                    if (last >= 0) {
                        var index = 0
                        while (true) {
                            val param = parameters[index]
                            builder.append("; ")
                            builder.append(param.name)
                            builder.append("=")
                            val value = param.value
                            // Empty values, and values with separators outside a proper quoted form, get quoted.
                            var needsQuotes = true
                            if (value.length != 0) {
                                needsQuotes = false
                                var scan = true
                                // A value already wrapped in quotes is kept as is when every inner
                                // quote is escaped by an odd run of backslashes. A quoted value
                                // with no inner quote stops at once, because indexOf finds the
                                // closing quote.
                                if (value.length >= 2 && value.first() == '"' && value.last() == '"') {
                                    scan = false
                                    var quoteIndex = 1
                                    do {
                                        quoteIndex = value.indexOf('"', quoteIndex)
                                        if (quoteIndex == value.lastIndex) {
                                            break
                                        }
                                        var slashes = 0
                                        var back = quoteIndex - 1
                                        // This stops at index 0 at the latest, since the value
                                        // starts with a quote.
                                        while (value[back] == '\\') {
                                            slashes++
                                            back--
                                        }
                                        // An even count means this inner quote is unescaped, so
                                        // the value falls back to the separator scan.
                                        if (slashes % 2 == 0) {
                                            scan = true
                                            break
                                        }
                                        quoteIndex++
                                    } while (quoteIndex < value.length)
                                }
                                if (scan) {
                                    for (ch in value) {
                                        if (ActivationOwner.separators.contains(ch)) {
                                            needsQuotes = true
                                            break
                                        }
                                    }
                                }
                            }
                            if (!needsQuotes) {
                                builder.append(value)
                            } else {
                                // Quoting escapes tab, newline, carriage return, quote and
                                // backslash, and an empty value becomes just two quote characters.
                                val quoted = StringBuilder("\"")
                                for (ch in value) {
                                    when (ch) {
                                        '\t' -> quoted.append("\\t")
                                        '\n' -> quoted.append("\\n")
                                        '\r' -> quoted.append("\\r")
                                        '"' -> quoted.append("\\\"")
                                        '\\' -> quoted.append("\\\\")
                                        else -> quoted.append(ch)
                                    }
                                }
                                builder.append(quoted.append("\"").toString())
                            }
                            if (index == last) {
                                break
                            }
                            index++
                        }
                    }
                    content = builder.toString()
                }
                return content
            }
            else -> return super.toString()
        }
    }

    /**
     * Drops any earlier registration, then registers a new ChangeReceiver with the host's context
     * for the subclass's filter. A filter with no actions leaves nothing registered.
     */
    fun setup() {
        cleanup()
        val filter = createIntentFilter()
        if (filter.countActions() == 0) {
            return
        }
        if (primary as ChangeReceiver? == null) {
            primary = ChangeReceiver(false, 5, this)
        }
        (secondary as ReceiverHost).context.registerReceiver(primary as ChangeReceiver, filter)
    }

    /**
     * Appends to the pending buffer by copying both arrays into a new one, so 3 pending and 2 new
     * bytes give 5; nothing reaches the stream until send.
     */
    fun write(bytes: ByteArray) {
        val length = bytes.size
        val buffer = secondary as ByteArray
        val combined = ByteArray(length + buffer.size)
        System.arraycopy(buffer, 0, combined, 0, buffer.size)
        System.arraycopy(bytes, 0, combined, (secondary as ByteArray).size, bytes.size)
        secondary = combined
    }

    constructor(secondState: LongArray?, firstState: LongArray?) {
        kind = 2
        secondary = secondState
        primary = firstState
    }

    constructor(content: String, parameters: List<Param>) {
        kind = 8
        primary = content
        secondary = parameters
    }

    constructor(context: Context?) {
        kind = 6
        primary = context
    }

    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray?) {
        kind = 9
        if (!FipsCheck.isCompatible(1)) {
            throw GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.")
        }
        primary = newCipher(1, key)
        secondary = newCipher(0, key)
    }

    /**
     * Only kind 7 gets a slot value, the two-element array that range reuses; other kinds leave
     * both slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                secondary = IntArray(2)
                return
            }
            else -> return
        }
    }

    constructor(channel: DataChannel, handler: ChannelHandler?) {
        kind = 1
        primary = channel
        secondary = handler
    }

    /**
     * Keeps the host whose context setup and cleanup register against.
     */
    constructor(host: ReceiverHost?) {
        kind = 3
        secondary = host
    }

    /**
     * setup registers nothing when this filter has no actions.
     */
    abstract fun createIntentFilter(): IntentFilter

    abstract fun processStates(first: LongArray, second: LongArray)

    abstract fun updateStates(first: LongArray, second: LongArray)

    abstract fun nextRange(position: Int): IntArray?

    abstract fun currentMode(): Int

    /**
     * send checks this before writing anything.
     */
    abstract fun isConnected(): Boolean

    /**
     * The key constructor calls this with counter 1 for primary and counter 0 for secondary.
     */
    @Throws(InvalidKeyException::class)
    abstract fun newCipher(initialCounter: Int, key: ByteArray?): ComposableDepositBody

    abstract fun release()

    abstract fun previousRange(position: Int): IntArray?

    companion object {
        /**
         * Builds the Poly1305 input: the associated data and the ciphertext, each padded to
         * 16 bytes, followed by both lengths as little-endian longs.
         */
        @JvmStatic
        fun build_mac_input(aad: ByteArray, ciphertext: ByteBuffer): ByteArray {
            // Pads both lengths up to multiples of 16: 5 bytes of associated data and 20 of
            // ciphertext give 16 plus 32, so the two lengths sit at offsets 48 and 56 of a 64-byte
            // buffer.
            val length = if (aad.size % 16 == 0) {
                aad.size
            } else {
                aad.size + 16 - aad.size % 16
            }
            val remaining = ciphertext.remaining()
            val remainder = remaining % 16
            val total = (if (remainder == 0) remaining else remaining + 16 - remainder) + length
            val buffer = ByteBuffer.allocate(total + 16).order(ByteOrder.LITTLE_ENDIAN)
            buffer.put(aad)
            (buffer as Buffer).position(length)
            // Moves the ciphertext buffer's position to its limit; decrypt rewinds it before
            // decrypting.
            buffer.put(ciphertext)
            (buffer as Buffer).position(total)
            buffer.putLong(aad.size.toLong())
            buffer.putLong(remaining.toLong())
            return buffer.array()
        }
    }
}
