/*
 * Holds one untyped value plus an integer kind tag, and implements several callback and
 * key-agreement interfaces at once. Each constructor stores a different payload in value and fixes
 * kind. Each method casts value to the type it needs, so a method works only on an instance built
 * by the matching constructor and otherwise fails at the cast. The consent-map constructors,
 * parse, setPurpose and toString share one EnumMap form, and parse reads back the string that
 * toString writes for kind 4. calculateAgreement needs init to have stored a private key first.
 */
package app.actions

import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.recyclerview.widget.f0_2

import app.biometric.NavDirection

import arrays.ArrayUtils

import billing.ChargeState

import camera.AeModes

import charge.ChargeCallback

import charging.ChargeRequestSupplier
import payment4.ChargeResultHandler

import checks.Checks

import co.paystack.android.api.request.ChargeParams
import co.paystack.android.api.request.ValidateTransactionParams

import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv

import common.CallObserver
import common.Clock

import compat.ContextHelper

import curve.Field448

import encoder.EncoderInputBuffer
import encoder.MediaEncoder

import futures.CallbackRunnable
import futures.FutureHelpers
import futures.ResultCallback

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicInteger

import keys.X448PrivateKey
import keys.X448PublicKey

import maps.MapConversions

import measurement.ConsentSource
import measurement.ConsentType
import measurement.EnumerationCallback
import measurement.MeasurementHost
import measurement.MeasurementLogger
import measurement.MeasurementRuntime

import navigation.RouteNavigator

import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.RawAgreement
import org.bouncycastle.crypto.k_2
import org.bouncycastle.crypto.n_2

import reactive.AsyncCall

import registry.Registry

import response.EncryptedDataResponse

import support.Logger

import suppliers.SwitchingSupplier

import wrappers.BuilderFunction

/**
 * kind records which constructor built the instance; only toString branches on it, so every other
 * method relies on the caller knowing what value holds.
 */
class DataHolder : Action, zzv, RawAgreement, ResultCallback {

    val kind: Int
    /**
     * Payload whose type depends on the constructor (key array, string array, quirk, preferences,
     * consent map, counter, weak reference); init replaces it with a private key.
     */
    var value: Any? = null

    companion object {

        /**
         * Calls supplier immediately, casts its result to AsyncCall and subscribes an observer
         * that routes outcomes to successHandler or errorHandler; CallObserver takes the error
         * handler as its first argument.
         */
        @JvmStatic
        fun subscribe(
            supplier: Function0<*>,
            successHandler: Function1<*, *>,
            errorHandler: Function1<*, *>,
        ) {
            val block = CallObserver(errorHandler, successHandler)
            (supplier() as AsyncCall).subscribe(block)
        }

        /**
         * The string must start with '1' and hold more characters than there are consent types.
         * Character i+1 gives the source for the i-th type by matching ConsentSource.code, and an
         * unmatched character gives UNSET. With three types, "1" plus three codes is accepted,
         * while a 3-character string or one starting with another digit yields DataHolder(4), an
         * empty map. Extra trailing characters are ignored.
         */
        @JvmStatic
        fun parse(s: String): DataHolder {
            val map = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            if (s.length > ConsentType.values().size && s[0] == '1') {
                val types = ConsentType.values()
                var index = 1
                for (type in types) {
                    val next = index + 1
                    val code = s[index]
                    val sources = ConsentSource.values()
                    var source = ConsentSource.UNSET
                    for (candidate in sources) {
                        if (candidate.code == code) {
                            source = candidate
                            break
                        }
                    }
                    map[type] = source
                    index = next
                }
                return DataHolder(map)
            }
            return DataHolder(4)
        }
    }

    /**
     * Builds kind 2 from public keys. Null elements are rejected before the count is compared with
     * params.d, then each key length must equal params.b, so a list with both a null and a wrong
     * count reports the null.
     */
    constructor(params: f0_2?, publicKeys: Array<ByteArray?>) {
        this.kind = 2
        if (params == null) {
            throw NullPointerException("params == null")
        }

        for (o in publicKeys) {
            if (o == null) {
                throw NullPointerException("publicKey byte array == null")
            }
        }

        if (publicKeys.size != params.d) {
            throw IllegalArgumentException("wrong publicKey size")
        }

        for (o in publicKeys) {
            if (o!!.size != params.b) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }

        this.value = ArrayUtils.copyOf(publicKeys)
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 1 stores the registry entries as a String array, which toString prints as name/value
     * pairs.
     */
    constructor(registry: Registry) {
        this.kind = 1
        val entries = registry.entries
        this.value = entries.toArray(arrayOfNulls<String>(entries.size))
    }

    /**
     * Chooses the payload by i: 11 and 13 store the quirk itself, or null if the registry has
     * none; any other i stores the AeFpsRangeLegacyQuirk field a, or null when that quirk is
     * absent. shouldUseFlashModeTorch expects the 13 form.
     */
    constructor(registry: Registry, i: Int) {
        kind = i
        when (i) {
            11 -> value =
                registry.get(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
            13 -> {
                val torchQuirk =
                    registry.get(TorchFlashRequiredFor3aUpdateQuirk::class.java) as TorchFlashRequiredFor3aUpdateQuirk?
                value = torchQuirk
            }
            else -> {
                val sb = registry.get(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
                value = sb?.a
            }
        }
    }

    /**
     * Locks on this, as the Context constructor does while checking emptiness, and commits
     * synchronously so the clear is written before returning; value must be the kind 8
     * SharedPreferences.
     */
    @Synchronized
    fun clearPreferences() {
        (value as SharedPreferences).edit().clear().commit()
    }

    /**
     * Reports the failure to obtain an encoder input buffer to the MediaEncoder in value, with
     * code 0.
     */
    override fun onError(cause: Throwable) {
        val encoder = value as MediaEncoder
        encoder.handleError(0, "Unable to acquire InputBuffer.", cause)
    }

    /**
     * Computes the X448 shared secret from the private key stored by init and the peer's
     * u-coordinate, writing 56 bytes into sharedSecret from sharedSecretOff, so the array needs
     * that much room past the offset.
     */
    override fun calculateAgreement(
        publicKey: CipherParameters,
        sharedSecret: ByteArray,
        sharedSecretOff: Int,
    ) {
        val privateKeyParams = value as X448PrivateKey
        val publicKeyParams = publicKey as X448PublicKey
        val u = ByteArray(56)
        // Only the first 56 bytes of the public key are used.
        System.arraycopy(publicKeyParams.data, 0, u, 0, 56)
        val k = privateKeyParams.data
        val scalar = IntArray(14)
        // Reads the private key as 14 little-endian 32-bit words, e.g. bytes 01 02 03 04 become
        // 0x04030201; the top byte needs no mask because its sign-extended bits shift out past bit
        // 31.
        for (i in 0 until 14) {
            val j = i * 4
            val low = k[j].toInt() and 0xff
            scalar[i] = ((k[j + 1].toInt() and 0xff) shl 8) or low or
                ((k[j + 2].toInt() and 0xff) shl 16) or (k[j + 3].toInt() shl 24)
        }
        // Clamp the scalar: clear the two lowest bits, set the highest.
        scalar[0] = scalar[0] and 3.inv()
        scalar[13] = scalar[13] or 0x80000000.toInt()
        // Eight decode calls unpack the 56 bytes of u into x1, stepping 7 bytes and two slots at a
        // time.
        val x1 = IntArray(16)
        Field448.decode(0, 0, u, x1)
        Field448.decode(7, 2, u, x1)
        Field448.decode(14, 4, u, x1)
        Field448.decode(21, 6, u, x1)
        Field448.decode(28, 8, u, x1)
        Field448.decode(35, 10, u, x1)
        Field448.decode(42, 12, u, x1)
        Field448.decode(49, 14, u, x1)
        // The ladder starts from (x2:z2) = (1:0) and (x3:z3) = (u:1), while x1 keeps u for the
        // differential step.
        val x3 = IntArray(16)
        Field448.copy(0, 0, x1, x3)
        val z3 = IntArray(16)
        z3[0] = 1
        val x2 = IntArray(16)
        x2[0] = 1
        val z2 = IntArray(16)
        val t1 = IntArray(16)
        val t2 = IntArray(16)
        var bit = 447
        // swap holds the previously read scalar bit, starting at 1 for the clamped bit 447, so
        // each conditional swap fires only when consecutive bits differ.
        var swap = 1
        // Montgomery ladder over the scalar bits, from the top down.
        while (true) {
            // Each pass updates both ladder points in one combined doubling and differential
            // addition before the next scalar bit is read.
            Field448.add(x2, z2, t1)
            Field448.sub(x2, z2, x2)
            Field448.add(x3, z3, z2)
            Field448.sub(x3, z3, x3)
            Field448.mul(t1, x3, t1)
            Field448.mul(x2, z2, x2)
            Field448.sqr(z2, z2)
            Field448.sqr(x3, x3)
            Field448.sub(z2, x3, t2)
            Field448.mulSmall(39082, t2, z3)
            Field448.add(z3, x3, z3)
            Field448.mul(z3, t2, z3)
            Field448.mul(x3, z2, x3)
            Field448.sub(t1, x2, z2)
            Field448.add(t1, x2, x2)
            Field448.sqr(x2, x2)
            Field448.sqr(z2, z2)
            Field448.mul(z2, x1, z2)
            bit--
            val current = (scalar[bit ushr 5] ushr (bit and 0x1f)) and 1
            val flag = swap xor current
            // The swap goes through conditionalSwap with the flag rather than a branch, on both
            // coordinates, so the two points stay paired.
            Field448.conditionalSwap(flag, x3, x2)
            Field448.conditionalSwap(flag, z3, z2)
            // The loop stops after reading bit 1; bits 0 and 1 were cleared by the clamp, so the
            // two doublings below stand in for them.
            if (bit < 2) {
                for (i in 0 until 2) {
                    val t3 = IntArray(16)
                    val t4 = IntArray(16)
                    Field448.add(x3, z3, t3)
                    Field448.sub(x3, z3, t4)
                    Field448.sqr(t3, t3)
                    Field448.sqr(t4, t4)
                    Field448.mul(t3, t4, x3)
                    Field448.sub(t3, t4, t3)
                    Field448.mulSmall(39082, t3, z3)
                    Field448.add(z3, t4, z3)
                    Field448.mul(z3, t3, z3)
                }
                // Divides x3 by z3 through inversion, then reduces twice before encoding the 56
                // result bytes at sharedSecretOff.
                Field448.invert(z3, z3)
                Field448.mul(x3, z3, x3)
                Field448.reduce(x3, 1)
                Field448.reduce(x3, -1)
                Field448.encode(sharedSecretOff, sharedSecret, x3)
                // Reject an all-zero shared secret.
                var acc = 0
                for (i in 0 until 56) {
                    acc = acc or sharedSecret[sharedSecretOff + i].toInt()
                }
                if (acc == 0) {
                    throw IllegalStateException("X448 agreement failed")
                }
                return
            }
            swap = current
        }
    }

    /**
     * value must be a RouteNavigator; the direction's route is passed along with the builder
     * wrapped in BuilderFunction.
     */
    fun navigate(direction: NavDirection, builder: Function1<*, *>) {
        val navigator = value as RouteNavigator
        val route = direction.getRoute()
        navigator.navigate(route, BuilderFunction(builder, 22))
    }

    /**
     * Matches the 56 bytes calculateAgreement writes.
     */
    override fun getAgreementSize(): Int {
        return 56
    }

    /**
     * Calls navigateUp on the RouteNavigator in value and returns its result unchanged.
     */
    fun isReady(): Boolean {
        val navigator = value as RouteNavigator
        return navigator.navigateUp()
    }

    /**
     * True only when the kind 13 quirk is present and either the SDK is below 28 or
     * AeModes.getSupported does not return 5 for the quirk's characteristics; with no quirk the
     * result is false on any SDK. Every call logs the result.
     */
    fun shouldUseFlashModeTorch(): Boolean {
        val quirk = value as TorchFlashRequiredFor3aUpdateQuirk?
        var result = false
        if (quirk != null) {
            val characteristics = quirk.a
            if (!(Build.VERSION.SDK_INT >= 28 && AeModes.getSupported(characteristics, 5) == 5)) {
                result = true
            }
        }
        Logger.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $result")
        return result
    }

    /**
     * Sends state, zip code, city, address and chargeParams.b as "trans" through
     * SwitchingSupplier; the handler built with 4 receives success and the one built with 5
     * receives errors, both sharing the same callback.
     */
    fun chargeWithAddress(
        chargeParams: ChargeParams,
        address: ChargeState,
        callback: ChargeCallback,
    ) {
        val map = HashMap<String, Any?>()
        map["state"] = address.state
        map["zip_code"] = address.zipCode
        map["city"] = address.city
        map["address"] = address.address
        map["trans"] = chargeParams.b
        subscribe(
            SwitchingSupplier(27, this, map),
            ChargeResultHandler(callback, chargeParams, 4),
            ChargeResultHandler(callback, chargeParams, 5)
        )
    }

    /**
     * Same flow for validation: the map carries the token, chargeParams.d as device and
     * chargeParams.b as trans, with success going to the handler built with 6 and errors to the
     * one built with 7.
     */
    fun validateTransaction(
        chargeParams: ChargeParams,
        token: String,
        callback: ChargeCallback,
    ) {
        val reference = chargeParams.b
        val deviceName = chargeParams.d
        ValidateTransactionParams(reference, token, deviceName)
        val map = MapConversions.toLinkedHashMap(
            mapOf(
                "token" to token,
                "device" to deviceName,
                "trans" to reference
            )
        )
        subscribe(
            ChargeRequestSupplier(this, map, 1),
            ChargeResultHandler(callback, chargeParams, 6),
            ChargeResultHandler(callback, chargeParams, 7)
        )
    }

    /**
     * Must run before calculateAgreement; parameters other than X448PrivateKey fail the cast
     * before the assignment, leaving value unchanged.
     */
    override fun init(param: CipherParameters) {
        this.value = param as X448PrivateKey
        // The registry's current entry is only type-checked here.
        n_2.e.get() as k_2
    }

    @Suppress("UNCHECKED_CAST")
    fun setPurposeFromCode(purpose: ConsentType, consent: Int) {
        val consent: ConsentSource = when (consent) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }

        (value as EnumMap<ConsentType, ConsentSource>)[purpose] = consent
    }

    @Suppress("UNCHECKED_CAST")
    fun setPurpose(purpose: ConsentType, dataTypes: ConsentSource) {
        val source = dataTypes
        (value as EnumMap<ConsentType, ConsentSource>)[purpose] = source
    }

    /**
     * value must be a Service; obtains the measurement runtime for it and checks that the logger
     * is initialized before returning it.
     */
    fun createLogger(): MeasurementLogger {
        val games = value as Service
        return MeasurementRuntime.obtain(games, null, null).logger.also { MeasurementRuntime.checkInitialized(it) }
    }

    /**
     * Takes the acquired input buffer and submits it at once as an empty end-of-stream buffer
     * stamped with the current Clock time. terminated is checked before each write, and getAndSet
     * lets only the first submitter queue the buffer; if it was already set, the codec and
     * completer are left alone. When termination completes, EnumerationCallback(this, 9) runs on
     * the encoder's executor.
     */
    override fun onSuccess(summary: Any?) {
        val buffer = summary as EncoderInputBuffer
        val encoder = value as MediaEncoder
        val timeUs = Clock.now()
        val terminated = buffer.terminated
        if (terminated.get()) {
            throw IllegalStateException("The buffer is submitted or canceled.")
        }
        // A negative Clock value throws here, before the buffer is touched.
        Checks.checkArgument(timeUs >= 0L)
        buffer.presentationTimeUs = timeUs
        if (terminated.get()) {
            throw IllegalStateException("The buffer is submitted or canceled.")
        }
        buffer.endOfStream = true
        val completer = buffer.completer
        val byteBuffer = buffer.byteBuffer
        if (!terminated.getAndSet(true)) {
            try {
                // Flag 4 marks the end of the stream.
                buffer.codec.queueInputBuffer(
                    buffer.index,
                    byteBuffer.position(),
                    byteBuffer.limit(),
                    buffer.presentationTimeUs,
                    if (buffer.endOfStream) 4 else 0
                )
                // Completes the submission normally; an IllegalStateException from the codec
                // completes it exceptionally instead of propagating.
                completer.set(null)
            } catch (e: IllegalStateException) {
                completer.setException(e)
            }
        }
        val future = FutureHelpers.wrap(buffer.terminationFuture)
        val callback = EnumerationCallback(this, 9)
        val executor = encoder.executor
        future.addListener(CallbackRunnable(0, future, callback), executor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        when (kind) {
            1 -> {
                // Name and value pairs, one per line.
                val result = StringBuilder()
                val pm = value as Array<String?>
                // size/2 rounds down, so an odd final entry is not printed, e.g. 5 entries give 2
                // lines.
                val inBox = pm.size / 2
                for (field in 0..inBox - 1) {
                    val lastUsed = field * 2
                    result.append(pm.getOrNull(lastUsed))
                    result.append(": ")
                    result.append(pm.getOrNull(lastUsed + 1))
                    result.append("\n")
                }
                return result.toString()
            }
            4 -> {
                // Writes "1" and then each type's source code in enum order, using UNSET's code
                // for missing keys; parse reads this form back.
                val result = StringBuilder("1")
                val types = ConsentType.values()
                for (type in types) {
                    val source = (value as EnumMap<ConsentType, ConsentSource>)[type] ?: ConsentSource.UNSET
                    result.append(source.code)
                }
                return result.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * For ERROR and WARN, state selects the internal level, and otherwise message chooses remote
     * over plain. DEBUG and VERBOSE map directly, and any other value logs at info.
     */
    override fun zza(errors: zzs, method: String, list: List<Any?>, state: Boolean, message: Boolean) {
        val host = value as MeasurementHost
        val level = when (errors) {
            zzs.DEBUG -> host.zzj().debug
            zzs.ERROR -> if (state) {
                host.zzj().internalError
            } else if (!message) {
                host.zzj().error
            } else {
                host.zzj().remoteError
            }
            zzs.WARN -> if (state) {
                host.zzj().internalWarning
            } else if (!message) {
                host.zzj().warning
            } else {
                host.zzj().remoteWarning
            }
            zzs.VERBOSE -> host.zzj().verbose
            else -> host.zzj().info
        }
        // Arguments are placed by count, and with two the first argument comes before method. An
        // empty list or more than three arguments logs only method, e.g. four arguments are all
        // dropped.
        when (list.size) {
            1 -> level.log(method, list[0])
            2 -> level.log(list[0], method, list[1])
            3 -> level.log(method, list[0], list[1], list[2])
            else -> level.log(method)
        }
    }

    /**
     * 9 holds null, 15 a counter at 0, and every other kind, including the 4 used by parse, an
     * empty consent map.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> value = null
            15 -> value = AtomicInteger(0)
            else -> value = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        }
    }

    /**
     * Copies the entries into a fresh EnumMap, so later changes to map do not reach this holder.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        this.kind = 4
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        this.value = copy
        copy.putAll(map)
    }

    constructor(response: EncryptedDataResponse) {
        this.kind = 16
        // The response is held weakly, so this holder does not keep it from being collected.
        this.value = WeakReference(response)
    }

    /**
     * Kind 8 wraps the app-id preferences. When the marker file in the no-backup directory is
     * missing, it creates the marker, and preferences that are already non-empty at that point are
     * treated as restored state and cleared.
     */
    constructor(context: Context) {
        this.kind = 8
        val preferences = context.getSharedPreferences(
            "com.google.android.gms.appid",
            Context.MODE_PRIVATE
        )
        this.value = preferences
        val noBackupDir = ContextHelper.getNoBackupFilesDir(context)
        val file = File(noBackupDir, "com.google.android.gms.appid-no-backup")
        // If the marker already exists, or createNewFile returns false, nothing is cleared.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    val empty = synchronized(this) {
                        preferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearPreferences()
                    }
                }
            } catch (e: IOException) {
                // A failure to create the marker is logged only at debug level and leaves the
                // preferences intact.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d(
                        "FirebaseMessaging",
                        "Error creating file in no backup dir: " + e.message
                    )
                }
            }
        }
    }
}
