/*
 * Gathers many unrelated interface implementations in one class, with the constructor value
 * compress choosing between alternatives in create and createSortedCollection. The secondary
 * constructor draws eight corner-bracket strokes and then fixes compress at 8, while fromStyle
 * validates a calendar item style and returns an instance with compress 5. Other members create
 * bitmaps and message digests, map profile-install result codes to log lines, pick a
 * weight-suffixed typeface family with a fallback, pad and unpad blocks, run a WorkSpec migration
 * and wrap registered components. The settings getter is synchronized and rereads the active
 * config on every call.
 */
package app.utils

import analytics.AnalyticsModule
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Log
import app.db.Database
import app.tagged.GridRenderer
import callbacks.BitmapCallback
import checks.PreconditionChecks
import com.google.firebase.components.ComponentRegistrar
import components.CollectionFactory
import components.Component
import components.ComponentContainer
import components.ComponentFactory
import configuration.ConfigProvider
import containers.ContainerImpl
import digest.DigestProvider
import drawing.CanvasScope
import fonts.ChoiceCodes
import fonts.ColorPalette
import fonts.TypefaceProvider
import geometry.Vector2
import imaging.Bitmaps
import app.marker2.Marker
import migrations.Migration
import modules.AnalyticsBinding
import nav.parcelable.TypeSerializer
import org.bouncycastle.crypto.InvalidCipherTextException
import painting.BorderPainter
import payments.PaymentController
import payments.Settings
import profiles.ProfileCallbacks
import randomness.Randomizer
import sources.SettingsSource
import styles.Styleable
import u3.v0_2
import units.FloatUtils
import wrappers.FactoryWrapper
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.SecureRandom
import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet

open class CompatHelper(compress: Int) :
    Bitmaps, TypefaceProvider, BitmapCallback, ComponentFactory, Marker, ProfileCallbacks,
    DigestProvider, SettingsSource, Migration, Randomizer,
    CollectionFactory, TypeSerializer {
    /**
     * Read by create and createSortedCollection to pick the object they return.
     */
    val compress: Int = compress

    // Draws the four corner brackets of a frame of the given size.
    constructor(
        drawScope: CanvasScope,
        width: Float,
        height: Float,
        strokeWidth: Float,
        paint: v0_2,
        cornerLength: Float
    ) : this(8) {
        // Stroke and corner lengths arrive in density-independent units; with density 2 and
        // strokeWidth 3, strokePx is 6 and halfStroke is 3.
        val strokePx = drawScope.density * strokeWidth
        val halfStroke = strokePx / 2
        // When FloatUtils.areEqual reports cornerLength equal to NaN, each arm is a quarter of the
        // width, so width 100 gives 25 whatever the height.
        val cornerPx = if (!FloatUtils.areEqual(cornerLength, Float.NaN)) drawScope.density * cornerLength else width / 4
        val cornerStartX = width - cornerPx
        val cornerStartY = height - cornerPx
        val bottomLeft = Vector2.of(0.0f, height)
        val bottomLeftEnd = Vector2.of(cornerPx, height)
        // Vertical arms sit at halfStroke and at width minus halfStroke so their full stroke stays
        // inside 0..width; horizontal arms are not inset.
        val rightX = width - halfStroke
        // Bottom corners: each pairs a horizontal arm on y = height with a vertical arm running up
        // to cornerStartY.
        BorderPainter.drawLine(drawScope, paint, bottomLeft, bottomLeftEnd, strokePx, 0.0f, 496)
        BorderPainter.drawLine(drawScope, paint, Vector2.of(halfStroke, height), Vector2.of(halfStroke, cornerStartY), strokePx, 0.0f, 496)
        BorderPainter.drawLine(drawScope, paint, Vector2.of(cornerStartX, height), Vector2.of(width, height), strokePx, 0.0f, 496)
        BorderPainter.drawLine(drawScope, paint, Vector2.of(rightX, height), Vector2.of(rightX, cornerStartY), strokePx, 0.0f, 496)
        // Top corners mirror the bottom ones, with vertical arms running down from 0 to cornerPx.
        BorderPainter.drawLine(drawScope, paint, Vector2.of(0.0f, 0.0f), Vector2.of(cornerPx, 0.0f), strokePx, 0.0f, 496)
        BorderPainter.drawLine(drawScope, paint, Vector2.of(halfStroke, 0.0f), Vector2.of(halfStroke, cornerPx), strokePx, 0.0f, 496)
        BorderPainter.drawLine(drawScope, paint, Vector2.of(cornerStartX, 0.0f), Vector2.of(width, 0.0f), strokePx, 0.0f, 496)
        BorderPainter.drawLine(drawScope, paint, Vector2.of(rightX, 0.0f), Vector2.of(rightX, cornerPx), strokePx, 0.0f, 496)
    }

    /**
     * Codes 6, 7 and 8 are logged at error level with the throwable, which must be a Throwable or
     * null or the cast throws; every other code goes to debug. The message must be non-null.
     */
    private fun logResultMessage(resultCode: Int, message: String?, throwable: Any?) {
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message!!, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", message!!)
        }
    }

    val settings: Settings
        /**
         * Synchronized, and queries PaymentController afresh on each read, so a config change
         * shows on the next access; with no active config a new default Settings is created each
         * time.
         */
        @Synchronized get() {
            val config = PaymentController.getActiveConfig(ConfigProvider.current())
            if (config == null) {
                return Settings.Default.create()
            }
            return config.settings
        }

    /**
     * The two arguments become the width and height of an ARGB_8888 bitmap, so (4, 2) gives a 4x2
     * image.
     */
    override fun createBitmap(capacity: Int, padding: Int): Bitmap {
        return Bitmap.createBitmap(capacity, padding, Bitmap.Config.ARGB_8888)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(
        algorithm: String?,
        provider: Provider?
    ): Any {
        // A null provider means the default provider lookup; either path throws
        // NoSuchAlgorithmException for an unknown algorithm.
        if (provider == null) {
            return MessageDigest.getInstance(algorithm)
        }
        return MessageDigest.getInstance(algorithm, provider)
    }

    override fun create(container: ComponentContainer): Any {
        // compress 11 yields a BillersContinuation without touching the container; any other value
        // requires the container to be a ContainerImpl, else the cast throws.
        return when (compress) {
            11 -> BillersContinuation()
            else -> AnalyticsBinding((container as ContainerImpl).lookup(AnalyticsModule::class.java))
        }
    }

    override fun createBitmapWithConfig(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun getTypeface(
        palette: ColorPalette?,
        flags: Int
    ): Typeface {
        // Passes no preferred family, so the result is the default family in the style derived
        // from palette and flags.
        return createTypeface(null, palette, flags)
    }

    override fun logDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun logResult(
        resultCode: Int,
        throwable: Any?
    ) {
        var s: String
        // Code 9 and any unknown code map to an empty message, which still reaches
        // logResultMessage and is logged at debug level.
        when (resultCode) {
            1 -> s = "RESULT_INSTALL_SUCCESS"
            2 -> s = "RESULT_ALREADY_INSTALLED"
            3 -> s = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> s = "RESULT_NOT_WRITABLE"
            5 -> s = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> s = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> s = "RESULT_IO_EXCEPTION"
            8 -> s = "RESULT_PARSE_EXCEPTION"
            10 -> s = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> s = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> {
                s = ""
            }
        }

        this.logResultMessage(resultCode, s, throwable)
    }

    override fun getTypeface(
        choiceCodes: ChoiceCodes?,
        palette: ColorPalette?,
        flags: Int
    ): Typeface {
        val resolvedTypeface: Typeface?
        var family: String? = choiceCodes!!.family

        // Integer division buckets the weight by hundreds: 350 gives 3 and the -light suffix, 450
        // gives 4 and no suffix, 500 gives -medium, 650 keeps the plain name and 900 gives -black;
        // weights of 1100 and above add no suffix.
        val weightClass = palette!!.weight / 100
        if (weightClass >= 0 && weightClass < 2) {
            family = "$family-thin"
        } else if (2 <= weightClass && weightClass < 4) {
            family = "$family-light"
        } else if (weightClass != 4) {
            if (weightClass == 5) {
                family = "$family-medium"
            } else if (6 <= weightClass && weightClass < 8) {
                // these weights keep the plain family name
            } else if (8 <= weightClass && weightClass < 11) {
                family = "$family-black"
            }
        }

        // An empty family string skips the suffixed lookup and falls through to the fallback.
        if (!family!!.isEmpty()) {
            resolvedTypeface = resolveTypeface(family, palette, flags)
        } else {
            resolvedTypeface = null
        }
        if (resolvedTypeface != null) {
            return resolvedTypeface
        }

        // Fallback when the suffixed family did not resolve: the unsuffixed family from
        // choiceCodes in the same style.
        return createTypeface(choiceCodes.family, palette, flags)
    }

    private fun resolveTypeface(
        family: String,
        palette: ColorPalette,
        flags: Int
    ): Typeface? {
        val candidate = createTypeface(family, palette, flags)
        val baseline = Typeface.create(Typeface.DEFAULT, GridRenderer.styleOf(palette, flags))
        // A candidate equal to the default face or to the no-family face in the same style is
        // treated as not found, so the caller falls back instead of accepting a silent default.
        if (candidate == baseline || candidate == createTypeface(null, palette, flags)) return null
        return candidate
    }

    override fun migrate(db: Database) {
        // Only rows whose last_enqueue_time is exactly 0 change; running it again has no further
        // effect.
        db.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    override fun onCreate() {
    }

    override fun onFinish() {
    }

    override fun addPadding(
        blockSize: Int,
        block: ByteArray?
    ): Int {
        // blockSize is the offset where padding starts and must be below block.size, since that
        // index is written; with 8 bytes and offset 5, byte 5 becomes 0x80, bytes 6 and 7 become
        // 0, and 3 is returned.
        val pad = block!!.size - blockSize
        block[blockSize] = -128
        for (i in blockSize + 1 until block.size) {
            block[i] = 0
        }
        return pad
    }

    override fun onTrimMemory(level: Int) {
    }

    // Constant-time scan for the 0x80 marker that precedes the trailing zero bytes.
    @Throws(InvalidCipherTextException::class)
    override fun unpad(block: ByteArray?): Int {
        // Walks from the last byte down to index 0 without an early exit, so every byte is visited
        // whatever the content.
        var count: Int = block!!.size
        var good = -1
        var result = -1
        --count
        while (count >= 0) {
            val current = 0xff and block[count].toInt()
            val isPad = current xor 0x80
            // mask is -1 only when the byte is 0x80; good stays -1 while every byte seen so far
            // from the end has been zero, so result records the first 0x80 reached past the
            // trailing zeros and bytes before it cannot change it.
            val mask = (isPad - 1) shr 31
            result = result xor (mask and good and (count xor result))
            good = good and ((current - 1) shr 31)
            count--
        }
        // Trace [a, b, 0x80, 0, 0]: result becomes 2 and 5 - 2 = 3 is returned, matching
        // addPadding; an all-zero block, an empty one, or one ending in another nonzero byte
        // leaves result at -1 and throws.
        if (result < 0) {
            throw InvalidCipherTextException("pad block corrupted")
        }
        return block.size - result
    }

    override fun setRandom(random: SecureRandom?) {
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, callback: BitmapCallback?) {
    }

    override fun createSortedCollection(): Any {
        // compress 27 gives a TreeSet and every other value a TreeMap; both use natural ordering
        // of their keys.
        return if (compress != 27) TreeMap<Any, Any>() else TreeSet<Any>()
    }

    override fun wrapComponents(registrar: ComponentRegistrar): List<Component<*>> {
        val components: MutableList<Component<*>> = ArrayList<Component<*>>()
        // Order is preserved; components whose a is null are passed through unchanged.
        for (registered in registrar.components as List<Component<*>>) {
            var component = registered
            val name: String? = component.a
            if (name != null) {
                val factory = FactoryWrapper(0, name, component)
                // The rebuilt component keeps the original b, c, d, e and g values and takes, as
                // its sixth argument, a FactoryWrapper built from the name and the original
                // component.
                component = Component(name, component.b, component.c, component.d, component.e, factory, component.g)
            }
            components.add(component)
        }
        return components
    }

    companion object {
        fun fromStyle(
            context: Context,
            styleResId: Int
        ): CompatHelper {
            // A zero style id is rejected before any attributes are read.
            PreconditionChecks.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0
            )
            val array: TypedArray =
                context.obtainStyledAttributes(styleResId, Styleable.calendarItem)
            val month: Int = array.getDimensionPixelOffset(0, 0)
            val year: Int = array.getDimensionPixelOffset(2, 0)
            val day: Int = array.getDimensionPixelOffset(1, 0)
            val dayOfWeek: Int = array.getDimensionPixelOffset(3, 0)
            // Rect takes left, top, right, bottom, so index 0 becomes left, 2 top, 1 right and 3
            // bottom.
            val containerInsets: Rect = Rect(month, year, day, dayOfWeek)
            j30.k_2.h(context, array, 4)
            j30.k_2.h(context, array, 9)
            j30.k_2.h(context, array, 7)
            array.getDimensionPixelSize(8, 0)
            ag.m_2.a(
                context,
                array.getResourceId(5, 0),
                array.getResourceId(6, 0), ag.a(0)
            ).a()
            // Recycled after the last attribute read; the inset checks below use the copied Rect
            // values, not the array.
            array.recycle()
            PreconditionChecks.checkDimension(containerInsets.left)
            PreconditionChecks.checkDimension(containerInsets.top)
            PreconditionChecks.checkDimension(containerInsets.right)
            PreconditionChecks.checkDimension(containerInsets.bottom)
            // The result always has compress 5; the style only matters through the checks above,
            // which can throw.
            return CompatHelper(5)
        }

        fun createTypeface(
            preferredFamily: String?,
            palette: ColorPalette?,
            flags: Int
        ): Typeface {
            // Fast path: no flags, the default palette and no family name return the shared
            // Typeface.DEFAULT without computing a style.
            if (flags == 0 && palette == ColorPalette.DEFAULT &&
                (preferredFamily == null || preferredFamily.length == 0)
            ) {
                return Typeface.DEFAULT
            }
            val systemStyle = GridRenderer.styleOf(palette, flags)
            // A non-empty family is looked up by name; a null or empty one falls back to the
            // default family in the computed style.
            return if (preferredFamily != null && preferredFamily.length != 0) {
                Typeface.create(preferredFamily, systemStyle)
            } else {
                Typeface.defaultFromStyle(systemStyle)
            }
        }
    }
}
