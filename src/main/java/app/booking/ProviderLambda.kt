/*
 * Supplies default values through a no-argument function, with kind choosing which one. Most
 * branches return a constant, a shared instance or a newly built object. Kind 3 assembles an HTTP
 * client engine and releases the client when the engine's job completes. Kind 13 builds a color
 * palette and kind 23 a type scale of thirteen styles. Kinds 21 and 26 throw instead of returning,
 * and any kind outside 0 to 28 asks the Zendesk Support provider for its request provider.
 */
package app.booking

import callbacks.SharedCallback
import client.ClientBuilder
import client.HttpClientCore
import colors.BasicColors
import colors.ColorFactory
import com.symelix.qwilihub.MainActivity
import com.melvadex.compose.consent.`ComposableSingletons$ConsentDeniedScreenKt`
import com.melvadex.compose.consent.`ComposableSingletons$ConsentScreenKt`
import defaults.CountHolder
import defaults.DefaultMarker
import defaults.SharedConfig
import dispatch.IoDispatcher
import engine.ClientEngine
import engine.EngineConfig
import font.Families
import font.Weight
import holders.ModeHolder
import jobs.DispatcherSet
import jobs.JobHandle
import jobs.JobKeyHolder
import material.ContentAlphaLocals
import material.DefaultConfig
import material.DefaultState
import material.FlagLocals
import material.NullableLocals
import material.ObjectDefault
import material.ObjectLocals
import material.Palette
import material.TypeScale
import material.TypeScaleDefaults
import metrics.Metrics
import providers.DefaultProvider
import providers.OptionalLocals
import runtime.RuntimeLambda
import text.Style
import units.TextUnits
import zendesk.support.Support
import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * kind is fixed at construction, so an instance always takes the same branch.
 */
class ProviderLambda(@JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return Unit
            1 -> return Unit
            // Builds a new map on each call, so callers never share the returned instance.
            2 -> return LinkedHashMap<Any?, Any?>()
            3 -> {
                // The metadataUpdater of the config is applied to the builder before
                // HttpClientCore is created from it, so its settings are already in place when the
                // client reads the builder.
                val templateEffect = EngineConfig()
                val current = templateEffect.metadataUpdater
                val clientDefaults = HttpClientCore.defaults
                val builder = ClientBuilder()
                builder.factory = SharedCallback(9)
                current.invoke(builder)
                val client = HttpClientCore(builder)
                val engine = ClientEngine(client, templateEffect)
                // The !! throws NullPointerException if the engine's context holds no element
                // under JobKeyHolder.key.
                val job = engine.context.get(JobKeyHolder.key)!!
                // Releases the client once the engine's job completes
                (job as JobHandle).invokeOnCompletion(RuntimeLambda(client, 20))
                return engine
            }
            4 -> {
                val indicationLocal = androidx.compose.foundation.e_2.a
                return DefaultMarker.instance
            }
            5 -> return SharedConfig()
            // Builds a new CountHolder starting at 0 on each call.
            6 -> return CountHolder(0)
            7 -> {
                val dispatcher = DispatcherSet.primary
                return IoDispatcher.instance
            }
            8 -> {
                val optionalLocal = OptionalLocals.local
                return null
            }
            9 -> return DefaultProvider.instance
            10 -> return `ComposableSingletons$ConsentDeniedScreenKt`.f()
            11 -> return `ComposableSingletons$ConsentDeniedScreenKt`.b()
            12 -> return `ComposableSingletons$ConsentScreenKt`.e()
            13 -> {
                // The Palette receives five ARGB colors plus white and black in its constructor's
                // argument order, with true as the last argument.
                val primary = ColorFactory.fromArgb(4284612846L)
                val primaryVariant = ColorFactory.fromArgb(4281794739L)
                val secondary = ColorFactory.fromArgb(4278442694L)
                val secondaryVariant = ColorFactory.fromArgb(4278290310L)
                val white = BasicColors.white
                val error = ColorFactory.fromArgb(4289724448L)
                val black = BasicColors.black
                return Palette(
                    primary, primaryVariant, secondary, secondaryVariant, white, white, error, white,
                    black, black, black, white, true
                )
            }
            14 -> {
                val alphaLocal = ContentAlphaLocals.local
                return 1.0f
            }
            15 -> {
                val objectLocal = ObjectLocals.local
                return ObjectDefault.instance
            }
            16 -> return ModeHolder(0)
            17 -> {
                val flagLocal = FlagLocals.local
                return true
            }
            18 -> return DefaultState()
            19 -> {
                val nullableLocal = NullableLocals.local
                return null
            }
            20 -> return DefaultConfig()
            // Every call fails with NullPointerException, so this kind never yields a value.
            21 -> throw NullPointerException()
            22 -> return TypeScaleDefaults.defaultStyle
            23 -> {
                val systemGray = TypeScaleDefaults.defaultStyle
                val family = Families.standard
                // Each of the thirteen styles copies defaultStyle, overriding a size, a weight,
                // two more text units and the shared family; the first uses 96, light, -1.5 and
                // 112, and the sizes fall to 10 in the last.
                return TypeScale(
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(96), Weight.light, null, TextUnits.fromDouble(-1.5), TextUnits.fromInt(112), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(60), Weight.light, null, TextUnits.fromDouble(-0.5), TextUnits.fromInt(72), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(48), Weight.normal, null, TextUnits.fromInt(0), TextUnits.fromInt(56), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(34), Weight.normal, null, TextUnits.fromDouble(0.25), TextUnits.fromInt(36), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(24), Weight.normal, null, TextUnits.fromInt(0), TextUnits.fromInt(24), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(20), Weight.medium, null, TextUnits.fromDouble(0.15), TextUnits.fromInt(24), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(16), Weight.normal, null, TextUnits.fromDouble(0.15), TextUnits.fromInt(24), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(14), Weight.medium, null, TextUnits.fromDouble(0.1), TextUnits.fromInt(24), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(16), Weight.normal, null, TextUnits.fromDouble(0.5), TextUnits.fromInt(24), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(14), Weight.normal, null, TextUnits.fromDouble(0.25), TextUnits.fromInt(20), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(14), Weight.medium, null, TextUnits.fromDouble(1.25), TextUnits.fromInt(16), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(12), Weight.normal, null, TextUnits.fromDouble(0.4), TextUnits.fromInt(16), null, null, 16646009), family),
                    TypeScaleDefaults.withFamily(Style.copy(systemGray, 0L, TextUnits.fromInt(10), Weight.normal, null, TextUnits.fromDouble(1.5), TextUnits.fromInt(16), null, null, 16646009), family),
                )
            }
            24 -> return Unit
            25 -> {
                val metric = Metrics.value
                return true
            }
            // Fails with an IllegalStateException carrying this message.
            26 -> error("CompositionLocal LocalLifecycleOwner not present")
            // Builds a new empty list on each call, as kind 28 does.
            27 -> return ArrayList<Any?>()
            28 -> return ArrayList<Any?>()
            else -> {
                val requestCode = MainActivity.requestCode
                val store = Support.INSTANCE.provider()
                // Because of the safe call, this returns null when Support.INSTANCE.provider()
                // yields null.
                return store?.requestProvider()
            }
        }
    }
}
