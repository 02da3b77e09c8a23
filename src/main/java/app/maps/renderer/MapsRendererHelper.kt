/*
 * Provides static helpers: three composables (a material theme, a horizontal pager and a
 * predictive back handler), remember helpers for animation, scanner options, camera state and
 * frame analysis, a paged SQL loader, a cloud-function request and its result decoder, a
 * sorted-array search, a path splitter, a reflective theme-cache flush and a one-time maps
 * renderer loader. The composables share one pattern. Each parameter's change state is packed into
 * 3-bit fields of a dirty int, and those fields decide between running the body and calling
 * skipToGroupEnd. Helper objects are cached through rememberedValue and updateRememberedValue,
 * where the empty marker means nothing is stored yet, and a restart block is installed when the
 * group ends. Shared state lives only in companion fields: lookup results and done flags for the
 * reflective flush, and the initialized flag and renderer type for the maps loader.
 * initializeRenderer is the only synchronized member.
 */
package app.maps.renderer

import actions.PagerSemanticsLambda
import analysis.FrameAnalyzer
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.util.LongSparseArray
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import backhandler.BackDispatcherOwnerLocal
import backhandler.BackProgressCallback
import backhandler.BackRestartLambda
import cache.SharedCache
import app.maps.callbacks.MapCallbackWrapper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.internal.maps.zzj
import com.google.android.gms.maps.model.RuntimeRemoteException
import common.LoadPage
import common.LoadParams
import common.PrependParams
import common.RefreshParams
import common.AppendParams
import composable.ComposableLambda
import composable.ComposableLambdas
import composition.AnimationComposition
import configs.JsonConfigLambda
import continuations.ContextContinuation
import app.coroutine.CoroutineScope
import drawing.SharedDrawScope
import font.FontFamilyResolver
import font.FontLoader
import font.FontResolveInterceptor
import font.FontWeightApi31
import functions.ApiResponseBody
import functions.CallOptions
import functions.CloudFunctions
import gestures.BringIntoViewLocals
import gestures.BringIntoViewSpec
import app.flow.Orientation
import graphics.Color
import graphics.ColorFunctions
import graphics.SharedCanvas
import graphics.SharedImage
import guard.StateChecks
import handlers.DisposableCallback
import handlers.RestartCallback
import handlers.SuspendCallback
import input.PointerLambda
import java.io.File
import java.lang.reflect.Field
import java.net.URL
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.io.FilePathComponents
import kotlin.reflect.KProperty0
import kotlinx.serialization.KSerializer
import layout.PaddingValues
import lazylayout.LayoutSemanticState
import lazylayout.LazyLayoutMeasurePolicy
import lazylayout.LazyLayouts
import loader.CreatorLoader
import material.ColorDefaults
import material.Colors
import material.ContentAlpha
import material.ContentColor
import material.Ripples
import material.ShapeLocals
import material.Shapes
import material.Typography
import material.TypographyLocals
import nestedscroll.ScrollConnection
import network.ApiClient
import network.PreferencesApiClient
import org.json.JSONObject
import overscroll.OverscrollEffect
import pager.PageSize
import pager.PagerBeyondBoundsState
import pager.PagerBringIntoViewSpec
import pager.PagerFlingBehavior
import pager.PagerMeasurePolicy
import pager.PagerRestartLambda
import pager.PagerState
import pager.PagerStateLambda
import player.AnimationAnimatable
import player.AnimationEffect
import player.ClipSpec
import preconditions.Checks
import providers.FactoryLambda
import providers.StateLambda
import query.SqlQuery
import requests.CallContinuation
import rows.QueryLoader
import runtime.ComposeFunctions
import runtime.Composer
import app.compose.runtime.ComposerCompanion
import app.compose.runtime.ComposerImpl
import runtime.ContentLambda
import runtime.Effects
import runtime.MutableState
import runtime.RuntimeMarker
import runtime.ScopeHolder
import saveable.RememberSaveable
import scanner.AnalyzerHolder
import scanner.CameraState
import scanner.ScannerOptions
import selection.MergedLambda
import selection.TextSelectionColors
import selection.TextSelectionLocals
import semantics.PagerSemanticState
import services.MapsCreator
import services.TaskAwait
import snapping.FlingBehavior
import snapping.SnapPosition
import support.ContrastUtils
import support.JsonFactory
import support.ValueFuture
import app.tagged.TaggedHolder2
import threads.Threads
import timber.log.Timber
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import ui.VerticalAlignment
import uisemantics.SemanticsModifiers

abstract class MapsRendererHelper {

    /**
     * Does nothing by default; a subclass that overrides it receives the context together with the
     * options object.
     */
    open fun configure(context: Context, options: com.bumptech.glide.f_2) {}

    /**
     * Also a no-op unless overridden; an overriding class receives the context and the two objects
     * passed with it.
     */
    open fun register(context: Context, glide: com.bumptech.glide.b_2, registry: com.bumptech.glide.j) {}

    /**
     * All mutable state here is plain static fields. Only initializeRenderer holds a lock while
     * reading and writing its own fields.
     */
    companion object {
        /**
         * Becomes true only after initializeRenderer has stored both delegates. While it is false,
         * each call to initializeRenderer tries the whole load again.
         */
        @JvmField
        var rendererInitialized = false

        // 1 indicates legacy, 2 indicates latest.
        @JvmField
        var rendererType = 1

        const val DEFAULT_MODE = 0

        @JvmField
        var cacheField: Field? = null

        @JvmField
        var cacheFieldFetched = false

        /**
         * Resolved once by flushThemedResourceCache. It stays null when the platform class cannot
         * be found, and then every later flush returns at once.
         */
        @JvmField
        var themedResourceCacheClass: Class<*>? = null

        /**
         * Set after the first class lookup whether or not it succeeded, so a failed lookup is
         * never repeated.
         */
        @JvmField
        var classLookupDone = false

        /**
         * Holds the reflected field made accessible on first use. It stays null if the field is
         * absent, which also ends every later flush early.
         */
        @JvmField
        var unthemedEntriesField: Field? = null

        /**
         * Set after the single field lookup attempt, successful or not.
         */
        @JvmField
        var fieldLookupDone = false

        @JvmField
        var resourcesField: Field? = null

        @JvmField
        var resourcesFieldFetched = false

        @JvmField
        var sharedImage: SharedImage? = null

        @JvmField
        var sharedCanvas: SharedCanvas? = null

        @JvmField
        var sharedDrawScope: SharedDrawScope? = null

        @JvmField
        var sharedCache: SharedCache? = null

        const val DEFAULT_STATE = 0

        const val DEFAULT_LEVEL = 0

        /**
         * Provides theme colors, content alpha, ripple, shapes, text selection colors and
         * typography as composition locals around the content. It keeps a single remembered Colors
         * object and refreshes its states on every pass.
         */
        @JvmStatic
        fun materialTheme(
            colors: Colors,
            typography: Typography,
            shapes: Shapes,
            content: ComposableLambda,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(53836214)
            // Each themed argument adds 4 when the composer reports a change and 2 when it does
            // not, at bit offsets 1, 4 and 7. For example, when only typography changed the result
            // is changed or 2 or 32 or 128.
            val dirty = changed or (if (composerImpl.changed(colors)) 4 else 2) or
                (if (composerImpl.changed(typography)) 32 else 16) or
                (if (composerImpl.changed(shapes)) 256 else 128)
            // The second argument is false only when dirty masked by 0x493 equals 1170 = 2 + 16 +
            // 128 + 1024. That happens when all three arguments read unchanged, the caller's
            // content field also holds its unchanged bit, and bit 0 is clear.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                composerImpl.startDefaults()
                // When the caller set bit 0 and the defaults are still valid, the default block is
                // skipped.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                }
                composerImpl.endDefaults()
                // The Colors copy is built only on first composition. After that its identity
                // stays fixed across recompositions, and only the values inside its states move.
                var rememberedColors = composerImpl.rememberedValue()
                val empty = ComposerCompanion.empty
                if (rememberedColors === empty) {
                    val copy = Colors(
                        colors.primary(),
                        (colors.primaryVariantState.value as Color).packedValue,
                        colors.secondary(),
                        (colors.secondaryVariantState.value as Color).packedValue,
                        colors.background(),
                        colors.surface(),
                        colors.error(),
                        (colors.onPrimaryState.value as Color).packedValue,
                        (colors.onSecondaryState.value as Color).packedValue,
                        colors.onBackground(),
                        colors.onSurface(),
                        (colors.onErrorState.value as Color).packedValue,
                        colors.isLight()
                    )
                    composerImpl.updateRememberedValue(copy)
                    rememberedColors = copy
                }
                // Because every state below is overwritten on each pass, a color change reaches
                // readers through that state rather than through a new Colors object.
                val themeColors = rememberedColors as Colors
                // Copies the latest values into the remembered colors.
                themeColors.primaryState.value = Color(colors.primary())
                themeColors.primaryVariantState.value = Color((colors.primaryVariantState.value as Color).packedValue)
                themeColors.secondaryState.value = Color(colors.secondary())
                themeColors.secondaryVariantState.value = Color((colors.secondaryVariantState.value as Color).packedValue)
                themeColors.backgroundState.value = Color(colors.background())
                themeColors.surfaceState.value = Color(colors.surface())
                themeColors.errorState.value = Color(colors.error())
                themeColors.onPrimaryState.value = Color((colors.onPrimaryState.value as Color).packedValue)
                themeColors.onSecondaryState.value = Color((colors.onSecondaryState.value as Color).packedValue)
                themeColors.onBackgroundState.value = Color(colors.onBackground())
                themeColors.onSurfaceState.value = Color(colors.onSurface())
                themeColors.onErrorState.value = Color((colors.onErrorState.value as Color).packedValue)
                themeColors.isLightState.value = colors.isLight()
                // The ripple is created anew on every pass and is not remembered.
                val ripple = Ripples.create(0.0f, 7, 0L, false)
                val primary = themeColors.primary()
                val background = themeColors.background()
                composerImpl.startReplaceGroup(-2060761573)
                val contentColorForBackground = ColorDefaults.contentColorFor(themeColors, background)
                // 16L is the packed value of an unspecified color.
                val textContentColor = if (contentColorForBackground == 16L) {
                    (composerImpl.consume(ContentColor.local) as Color).packedValue
                } else {
                    contentColorForBackground
                }
                composerImpl.endReplaceGroup(false)
                val currentContentColor = (composerImpl.consume(ContentColor.local) as Color).packedValue
                // Text color gets alpha 0.74 when the current content color's luminance is on the
                // same side of 0.5 as the theme's brightness (above it on a light theme, below it
                // on a dark one), and 0.6 otherwise. For example, white content (luminance 1.0) on
                // a light theme gets 0.74.
                val textColor = Color.copyWithAlpha(
                    if (if ((composerImpl.consume(ColorDefaults.localColors) as Colors).isLight()) {
                            ColorFunctions.luminance(currentContentColor) > 0.5
                        } else {
                            ColorFunctions.luminance(currentContentColor) < 0.5
                        }
                    ) 0.74f else 0.6f,
                    textContentColor
                )
                // Selection colors are recomputed only when primary, background or the derived
                // text color changes, or on first composition.
                val selectionChanged = composerImpl.changed(primary) or composerImpl.changed(background) or
                    composerImpl.changed(textColor)
                var rememberedSelection = composerImpl.rememberedValue()
                val defaultAlpha = 1.0f
                if (selectionChanged || rememberedSelection === empty) {
                    val handleColor = themeColors.primary()
                    // Contrast is measured with the primary color overlaid at alpha 0.4 and at
                    // alpha 0.2. A ratio of 4.5 is the threshold tested throughout the search, and
                    // contrast is treated as falling as alpha rises.
                    val contrastAtMaxAlpha = ContrastUtils.contrastRatio(primary, 0.4f, textColor, background)
                    val contrastAtMinAlpha = ContrastUtils.contrastRatio(primary, 0.2f, textColor, background)
                    var selectionAlpha = 0.4f
                    // There are three outcomes. If 0.4 already reaches 4.5, keep 0.4. If even 0.2
                    // falls short, use 0.2. Otherwise search between 0.2 and 0.4.
                    if (contrastAtMaxAlpha >= 4.5f) {
                        selectionAlpha = 0.4f
                    } else {
                        var lowAlpha = 0.2f
                        if (!(contrastAtMinAlpha < 4.5f)) {
                            // Binary search for an alpha whose contrast lies just above 4.5.
                            var attempts = 0
                            var highAlpha = 0.4f
                            // The search runs at most seven halvings. For example, the first pass
                            // measures 0.4, finds it too low, sets highAlpha to 0.4 and tries 0.3,
                            // then tries 0.25 or 0.35 depending on the next deviation. If the loop
                            // runs out, the last midpoint is used even when it misses the band.
                            while (attempts < 7) {
                                val deviation = ContrastUtils.contrastRatio(primary, selectionAlpha, textColor, background) / 4.5f - 1.0f
                                // Stops once the contrast lies between 4.5 and 1% above it.
                                if (0.0f <= deviation && deviation <= 0.01f) {
                                    break
                                }
                                // A negative deviation means too little contrast, so the upper
                                // bound drops to the current alpha. A positive deviation raises
                                // the lower bound instead.
                                if (deviation < 0.0f) {
                                    highAlpha = selectionAlpha
                                } else {
                                    lowAlpha = selectionAlpha
                                }
                                attempts++
                                selectionAlpha = (highAlpha + lowAlpha) / 2.0f
                            }
                        } else {
                            selectionAlpha = 0.2f
                        }
                    }
                    // Handles use the opaque primary color; only the selection background carries
                    // the computed alpha.
                    val selectionColors = TextSelectionColors(handleColor, Color.copyWithAlpha(selectionAlpha, primary))
                    composerImpl.updateRememberedValue(selectionColors)
                    rememberedSelection = selectionColors
                }
                val textSelectionColors = rememberedSelection as TextSelectionColors
                val localColors = ColorDefaults.localColors
                val colorsValue = localColors.provides(themeColors)
                val contentAlpha = ContentAlpha.local
                val latestContentColor = (composerImpl.consume(ContentColor.local) as Color).packedValue
                ComposeFunctions.compositionLocalProvider(
                    arrayOf(
                        colorsValue,
                        contentAlpha.provides(
                            if (if ((composerImpl.consume(localColors) as Colors).isLight()) {
                                    !(ColorFunctions.luminance(latestContentColor) > 0.5)
                                } else {
                                    !(ColorFunctions.luminance(latestContentColor) < 0.5)
                                }
                            ) 0.87f else defaultAlpha
                        ),
                        androidx.compose.foundation.e_2.a.provides(ripple),
                        ShapeLocals.local.provides(shapes),
                        TextSelectionLocals.local.provides(textSelectionColors),
                        TypographyLocals.local.provides(typography)
                    ),
                    ComposableLambdas.composableLambda(496803446, ContentLambda(5, typography, content), composerImpl),
                    composerImpl,
                    56
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            // endRestartGroup yields null when no restart scope was recorded. Otherwise the block
            // is given the original arguments and the caller's changed flags.
            val restartScope = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = RestartCallback(changed, 20, colors, typography, shapes, content)
            }
        }

        /**
         * Composes a horizontally scrolling pager. It validates the page count and remembers each
         * helper object, keyed on the arguments that helper depends on. It then chains modifiers
         * for semantics, scrolling, pointer input and nested scroll, and hands the item provider
         * and measure policy to a lazy layout.
         */
        @JvmStatic
        fun horizontalPager(
            pageSpacing: Float,
            beyondViewportPageCount: Int,
            changed: Int,
            changed1: Int,
            composer: Composer,
            nestedScrollConnection: ScrollConnection,
            pageContent: ComposableLambda,
            verticalAlignment: VerticalAlignment,
            modifier: Modifier,
            overscrollEffect: OverscrollEffect,
            flingBehavior: FlingBehavior,
            snapPosition: SnapPosition,
            contentPadding: PaddingValues,
            pageSize: PageSize,
            state: PagerState,
            userScrollEnabled: Boolean
        ) {
            val orientation = Orientation.Horizontal
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-572816025)
            // Each parameter owns a 3-bit field in dirty, starting at bits 1, 4, 7 and so on up to
            // 28. A field the caller left at 0 is filled with 4 when the composer reports a change
            // and 2 when it does not. Fields the caller already set are kept as given.
            var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.changed(modifier)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // The fixed values false and 1 still take the fields at bits 10 and 13, so the
                // fields after them keep their offsets.
                dirty = dirty or (if (composerImpl.changed(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(1)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changed(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.changed(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.changed(overscrollEffect)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(beyondViewportPageCount)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(pageSpacing)) 536870912 else 268435456)
            }
            // dirty1 holds the remaining seven parameters in the same 3-bit scheme, starting again
            // at bit 1.
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composerImpl.changed(pageSize)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(nestedScrollConnection)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(null)) 256 else 128)
            }
            val horizontalAlignment = Alignments.centerHorizontally
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(horizontalAlignment)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(verticalAlignment)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(snapPosition)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(pageContent)) 1048576 else 524288)
            }
            // The body runs unless every field in both words has its low "unchanged" bit set and
            // bit 0 of dirty is clear. The masks 0x12492493 and 0x92493 select exactly those bits,
            // and the constants are the same masks without bit 0.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x92493 and dirty1) != 599186)) {
                // A negative count fails the requirement before anything is remembered.
                if (beyondViewportPageCount < 0) {
                    Checks.failRequirement("beyondViewportPageCount should be greater than or equal to 0, you selected $beyondViewportPageCount")
                }
                // stateBits is the state's field, and 32 means the state was marked changed. Each
                // page-count lambda is rebuilt only in that case or on first composition.
                val stateBits = dirty and 0x70
                var rememberedContentCount = composerImpl.rememberedValue()
                val empty = ComposerCompanion.empty
                if (stateBits == 32 || rememberedContentCount === empty) {
                    // A second lambda over the same state, built with 1, is remembered further
                    // down and given to the measure policy.
                    rememberedContentCount = PagerStateLambda(state, 0)
                    composerImpl.updateRememberedValue(rememberedContentCount)
                }
                val contentPageCount = rememberedContentCount as Function0<*>
                // Shifting right by 3 moves the state field from bits 4–6 to bits 1–3. For
                // example, a state marked changed (32) becomes 4, which the "(x and 6) == 4" tests
                // below read as changed.
                val shiftedDirty = dirty shr 3
                val stateDirty = shiftedDirty and 0xe
                // Shifting dirty1 right by 15 moves snapPosition's field from bits 16–18 to bits
                // 1–3 and pageContent's field from bits 19–21 to bits 4–6.
                val contentDirty = dirty1 shr 15
                val latestContent = ComposeFunctions.rememberUpdatedState(pageContent, composerImpl)
                val providerDirty = stateDirty or (contentDirty and 0x70) or (dirty1 and 0x380)
                val latestKey = ComposeFunctions.rememberUpdatedState(null, composerImpl)
                // The recurring test "((f xor base) > limit && changed(x)) || (f and mask) ==
                // changedBit" reads one 3-bit field. A field marked changed is true without any
                // call, and a field marked unchanged is false. Any other field, such as 0, asks
                // the composer; for example, 0 xor 6 = 6 > 4, so changed(state) decides.
                val providerChanged = ((((providerDirty and 0xe) xor 6) > 4 && composerImpl.changed(state)) || (providerDirty and 6) == 4) or
                    composerImpl.changed(latestContent) or
                    composerImpl.changed(latestKey) or
                    composerImpl.changed(contentPageCount)
                var rememberedProvider = composerImpl.rememberedValue()
                if (providerChanged || rememberedProvider === empty) {
                    val policy = RuntimeMarker.structuralPolicy
                    // Two derived states are built. The interval content reads the latest content,
                    // key and page count, and the item provider derives from that content plus the
                    // pager state. The remembered value is the property reference to the
                    // provider's value, not the state object.
                    val intervalContent = ComposeFunctions.derivedStateOf(policy, StateLambda(latestContent, latestKey, contentPageCount, 15))
                    val itemProviderState = ComposeFunctions.derivedStateOf(policy, MergedLambda(27, intervalContent, state))
                    rememberedProvider = itemProviderState::value
                    composerImpl.updateRememberedValue(rememberedProvider)
                }
                val itemProvider = rememberedProvider as KProperty0<*>
                var rememberedScope = composerImpl.rememberedValue()
                if (rememberedScope === empty) {
                    // The coroutine scope is created once for this slot and is also one of the
                    // measure policy's keys below.
                    rememberedScope = Effects.createScope(EmptyCoroutineContext, composerImpl)
                    composerImpl.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                var rememberedMeasureCount = composerImpl.rememberedValue()
                if (stateBits == 32 || rememberedMeasureCount === empty) {
                    rememberedMeasureCount = PagerStateLambda(state, 1)
                    composerImpl.updateRememberedValue(rememberedMeasureCount)
                }
                val measurePageCount = rememberedMeasureCount as Function0<*>
                val shiftedDirty9 = dirty shr 9
                val shiftedDirty1 = dirty1 shl 15
                // Packs the fields the measure policy needs into one word. Bits 4–15 of dirty stay
                // in place (state, contentPadding and the two constants). beyondViewportPageCount
                // moves from bits 25–27 to 16–18 and pageSpacing from 28–30 to 19–21. From dirty1,
                // pageSize moves from bits 1–3 to 22–24 and the two alignments from bits 10–15 to
                // 25–30.
                val policyDirty = (dirty and 0xfff0) or (shiftedDirty9 and 0x70000) or (shiftedDirty9 and 0x380000) or
                    ((dirty1 shl 21) and 0x1c00000) or (shiftedDirty1 and 0xe000000) or (shiftedDirty1 and 0x70000000)
                val stateChanged = (((policyDirty and 0x70) xor 0x30) > 32 && composerImpl.changed(state)) || (policyDirty and 0x30) == 32
                val policyChanged = ((((policyDirty and 0x380) xor 0x180) > 256 && composerImpl.changed(contentPadding)) || (policyDirty and 0x180) == 256) or
                    stateChanged or
                    ((((policyDirty and 0x1c00) xor 0xc00) > 2048 && composerImpl.changed(false)) || (policyDirty and 0xc00) == 2048) or
                    ((((0xe000 and policyDirty) xor 0x6000) > 16384 && composerImpl.changed(1)) || (policyDirty and 0x6000) == 16384) or
                    ((((policyDirty and 0xe000000) xor 0x6000000) > 67108864 && composerImpl.changed(horizontalAlignment)) || (policyDirty and 0x6000000) == 67108864) or
                    ((((policyDirty and 0x70000000) xor 0x30000000) > 536870912 && composerImpl.changed(verticalAlignment)) || (policyDirty and 0x30000000) == 536870912) or
                    ((((policyDirty and 0x380000) xor 0x180000) > 1048576 && composerImpl.changed(pageSpacing)) || (policyDirty and 0x180000) == 1048576) or
                    ((((policyDirty and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.changed(pageSize)) || (policyDirty and 0xc00000) == 8388608) or
                    ((((contentDirty and 0xe) xor 6) > 4 && composerImpl.changed(snapPosition)) || (contentDirty and 6) == 4) or
                    // measurePageCount and coroutineScope have no field, so they are always
                    // compared through the composer.
                    composerImpl.changed(measurePageCount) or
                    ((((policyDirty and 0x70000) xor 0x30000) > 131072 && composerImpl.changed(beyondViewportPageCount)) || (policyDirty and 0x30000) == 131072) or
                    composerImpl.changed(coroutineScope)
                var rememberedPolicy = composerImpl.rememberedValue()
                if (policyChanged || rememberedPolicy === empty) {
                    // A new policy is built when any of its inputs changed; otherwise the
                    // remembered one is reused.
                    val pagerPolicy = PagerMeasurePolicy(
                        state,
                        contentPadding,
                        pageSpacing,
                        pageSize,
                        itemProvider,
                        measurePageCount,
                        verticalAlignment,
                        beyondViewportPageCount,
                        snapPosition,
                        coroutineScope
                    )
                    composerImpl.updateRememberedValue(pagerPolicy)
                    rememberedPolicy = pagerPolicy
                }
                val measurePolicy = rememberedPolicy as LazyLayoutMeasurePolicy
                // Rebuilt when the state was marked or reported changed, or when the constant
                // false reports a change.
                val semanticChanged = ((((stateDirty xor 6) > 4 && composerImpl.changed(state)) || (shiftedDirty and 6) == 4)) or
                    composerImpl.changed(false)
                var rememberedSemantic = composerImpl.rememberedValue()
                if (semanticChanged || rememberedSemantic === empty) {
                    rememberedSemantic = PagerSemanticState(state, false, 1)
                    composerImpl.updateRememberedValue(rememberedSemantic)
                }
                val semanticState = rememberedSemantic as LayoutSemanticState
                // The fling wrapper depends only on state and flingBehavior. A value of 131072
                // under mask 0x70000 means flingBehavior's field (dirty bits 16–18) was marked
                // changed.
                val flingChanged = (stateBits == 32) or ((dirty and 0x70000) == 131072)
                var rememberedFling = composerImpl.rememberedValue()
                if (flingChanged || rememberedFling === empty) {
                    rememberedFling = PagerFlingBehavior(flingBehavior, state)
                    composerImpl.updateRememberedValue(rememberedFling)
                }
                val pagerFlingBehavior = rememberedFling as PagerFlingBehavior
                // The ambient spec is wrapped together with the state, and a new ambient spec or a
                // changed state rebuilds the wrapper.
                val bringIntoViewSpec = composerImpl.consume(BringIntoViewLocals.local) as BringIntoViewSpec
                val specChanged = (stateBits == 32) or composerImpl.changed(bringIntoViewSpec)
                var rememberedSpec = composerImpl.rememberedValue()
                if (specChanged || rememberedSpec === empty) {
                    rememberedSpec = PagerBringIntoViewSpec(state, bringIntoViewSpec)
                    composerImpl.updateRememberedValue(rememberedSpec)
                }
                val pagerBringIntoViewSpec = rememberedSpec as PagerBringIntoViewSpec
                val emptyModifier = ModifierCompanion.INSTANCE
                val beyondBoundsModifier: Modifier
                // Beyond-bounds handling is attached only when user scrolling is enabled.
                // Otherwise an empty replace group still opens and closes, so both branches
                // produce one group, and the modifier stays empty.
                if (userScrollEnabled) {
                    composerImpl.startReplaceGroup(-853761213)
                    // boundsDirty puts the state at bits 1–3 and beyondViewportPageCount (dirty
                    // bits 25–27 shifted right by 21) at bits 4–6.
                    val boundsDirty = stateDirty or ((dirty shr 21) and 0x70)
                    val boundsChanged = ((((boundsDirty and 0xe) xor 6) > 4 && composerImpl.changed(state)) || (boundsDirty and 6) == 4) or
                        ((((boundsDirty and 0x70) xor 0x30) > 32 && composerImpl.changed(beyondViewportPageCount)) || (boundsDirty and 0x30) == 32)
                    var rememberedBounds = composerImpl.rememberedValue()
                    if (boundsChanged || rememberedBounds === empty) {
                        rememberedBounds = PagerBeyondBoundsState(state, beyondViewportPageCount)
                        composerImpl.updateRememberedValue(rememberedBounds)
                    }
                    beyondBoundsModifier = androidx.compose.foundation.lazy.layout.a.a(
                        rememberedBounds as PagerBeyondBoundsState,
                        state.beyondBoundsInfo,
                        orientation
                    )
                    composerImpl.endReplaceGroup(false)
                } else {
                    composerImpl.startReplaceGroup(-853331429)
                    composerImpl.endReplaceGroup(false)
                    beyondBoundsModifier = emptyModifier
                }
                // The chain is assembled in this order: the caller's modifier, the state's
                // remeasurement and await-layout modifiers, and layout semantics. Scroll-action
                // semantics and the beyond-bounds modifier follow, then scrolling, pointer input
                // and finally nested scroll.
                val semanticsModifier = androidx.compose.foundation.lazy.layout.a.b(
                    modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                    itemProvider,
                    semanticState,
                    orientation,
                    userScrollEnabled
                )
                val scrollModifier = androidx.compose.foundation.a.e(
                    (if (userScrollEnabled) {
                        // Scroll semantics actions are added only when user scrolling is enabled.
                        semanticsModifier.then(
                            SemanticsModifiers.semantics(emptyModifier, false, PagerSemanticsLambda(false, state, coroutineScope, 6))
                        )
                    } else {
                        semanticsModifier.then(emptyModifier)
                    }).then(beyondBoundsModifier),
                    state,
                    orientation,
                    userScrollEnabled,
                    pagerFlingBehavior,
                    state.interactionSource,
                    false,
                    overscrollEffect,
                    pagerBringIntoViewSpec
                )
                val pointerHandler = PointerLambda(state, 6)
                // The lazy layout receives the remembered item provider, the fully chained
                // modifier, the state's prefetch state and the remembered measure policy.
                LazyLayouts.lazyLayout(
                    itemProvider,
                    androidx.compose.ui.input.nestedscroll.a.a(
                        scrollModifier.then(SuspendPointerInputElement(state, null, null, pointerHandler, 6)),
                        nestedScrollConnection,
                        null
                    ),
                    state.prefetchState,
                    measurePolicy,
                    composerImpl,
                    0
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val restartScope = composerImpl.endRestartGroup()
            if (restartScope != null) {
                // The restart block receives every argument plus both original changed words, so a
                // restart recomputes the dirty fields from the same inputs.
                restartScope.block = PagerRestartLambda(
                    modifier,
                    state,
                    contentPadding,
                    flingBehavior,
                    userScrollEnabled,
                    overscrollEffect,
                    beyondViewportPageCount,
                    pageSpacing,
                    pageSize,
                    nestedScrollConnection,
                    verticalAlignment,
                    snapPosition,
                    pageContent,
                    changed,
                    changed1
                )
            }
        }

        /**
         * Registers a back callback with the dispatcher taken from the nearest dispatcher owner,
         * tied to the current lifecycle owner. The callback always holds the newest onBack and the
         * scope created for this slot.
         */
        @JvmStatic
        fun predictiveBackHandler(enabled: Boolean, onBack: Function2<*, *, *>, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-642000585)
            // enabled uses bits 1–3 and onBack uses bits 4–6, in the same 4/2 scheme as the other
            // composables.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(enabled)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onBack)) 32 else 16)
            }
            // 18 = 2 + 16, meaning both inputs read unchanged and bit 0 is clear. Only then, and
            // only while the composer is skipping, is the body skipped.
            if ((dirty and 0x13) == 18 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // Keeps the newest onBack reachable without rebuilding the callback.
                val currentOnBack = ComposeFunctions.rememberUpdatedState(onBack, composerImpl)
                var rememberedHolder = composerImpl.rememberedValue()
                val empty = ComposerCompanion.empty
                if (rememberedHolder === empty) {
                    // The scope is wrapped in a holder created once, so the same scope is reused
                    // across recompositions.
                    val createdScope = Effects.createScope(EmptyCoroutineContext, composerImpl)
                    val holder = ScopeHolder(createdScope)
                    composerImpl.updateRememberedValue(holder)
                    rememberedHolder = holder
                }
                val scope = (rememberedHolder as ScopeHolder).scope
                var rememberedCallback = composerImpl.rememberedValue()
                // The callback is built once with the first enabled value. Later enabled values
                // are passed to the effect below, which is keyed on enabled.
                if (rememberedCallback === empty) {
                    val latestOnBack = currentOnBack.value as Function2<*, *, *>
                    val callback = BackProgressCallback(enabled)
                    rememberedCallback = callback
                    callback.scope = scope
                    callback.onBack = latestOnBack
                    composerImpl.updateRememberedValue(rememberedCallback)
                }
                val callback = rememberedCallback as BackProgressCallback
                val callbackChanged = composerImpl.changed(currentOnBack.value as Function2<*, *, *>) or composerImpl.changed(scope)
                // This slot stores only Unit as a marker. It makes the update run at first
                // composition and again whenever onBack or the scope changes.
                val updateMarker = composerImpl.rememberedValue()
                if (callbackChanged || updateMarker === empty) {
                    callback.onBack = currentOnBack.value as Function2<*, *, *>
                    callback.scope = scope
                    composerImpl.updateRememberedValue(Unit)
                }
                // A value of 4 under mask 0xe means enabled was marked changed, which makes a new
                // effect block get remembered.
                val effectChanged = ((dirty and 0xe) == 4) or composerImpl.changedInstance(callback)
                var rememberedEffect = composerImpl.rememberedValue()
                if (effectChanged || rememberedEffect === empty) {
                    rememberedEffect = SuspendCallback(callback, enabled, null, 1)
                    composerImpl.updateRememberedValue(rememberedEffect)
                }
                Effects.launchedEffect(composerImpl, enabled, rememberedEffect as Function2<*, *, *>)
                // Without a dispatcher owner in the composition this throws, so the handler has to
                // sit beneath one.
                val dispatcherOwner = BackDispatcherOwnerLocal.current(composerImpl)
                    ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                val onBackPressedDispatcher = dispatcherOwner.onBackPressedDispatcher
                val lifecycleOwner = composerImpl.consume(LocalLifecycleOwner) as LifecycleOwner
                // The disposable block is rebuilt when the dispatcher, lifecycle owner or callback
                // instance changes. The effect itself is keyed on the lifecycle owner and the
                // dispatcher.
                val disposableChanged = composerImpl.changedInstance(onBackPressedDispatcher) or
                    composerImpl.changedInstance(lifecycleOwner) or
                    composerImpl.changedInstance(callback)
                var rememberedDisposable = composerImpl.rememberedValue()
                if (disposableChanged || rememberedDisposable === empty) {
                    rememberedDisposable = DisposableCallback(onBackPressedDispatcher, lifecycleOwner, callback, 7)
                    composerImpl.updateRememberedValue(rememberedDisposable)
                }
                Effects.disposableEffect(lifecycleOwner, onBackPressedDispatcher, rememberedDisposable as Function1<*, *>, composerImpl)
            }
            val restartScope = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = BackRestartLambda(enabled, onBack, changed, 0)
            }
        }

        /**
         * Returns an animatable created once for this slot and launches an effect that drives it
         * from the composition, the play flag and the clip spec. Callers therefore read progress
         * from the same object on every pass.
         */
        @JvmStatic
        fun animateComposition(
            composition: AnimationComposition?,
            isPlaying: Boolean,
            clipSpec: ClipSpec?,
            composer: ComposerImpl
        ): AnimationAnimatable {
            composer.startReplaceableGroup(683659508)
            val restartOnPlay: Boolean = true
            val speed = 1.0f
            // With speed fixed at 1.0, this check always passes.
            if (speed.isInfinite() || speed.isNaN()) {
                throw IllegalArgumentException("Speed must be a finite number. It is $speed.")
            }
            composer.startReplaceableGroup(2024497114)
            composer.startReplaceableGroup(-610207850)
            var rememberedAnimatable = composer.rememberedValue()
            val empty = ComposerCompanion.empty
            if (rememberedAnimatable === empty) {
                rememberedAnimatable = AnimationAnimatable()
                composer.updateRememberedValue(rememberedAnimatable)
            }
            val animatable = rememberedAnimatable as AnimationAnimatable
            composer.endReplaceGroup(false)
            composer.endReplaceGroup(false)
            composer.startReplaceableGroup(-180606964)
            // wasPlaying starts as true, the value of restartOnPlay, and the same state object is
            // handed to the effect on each pass.
            var rememberedPlaying = composer.rememberedValue()
            if (rememberedPlaying === empty) {
                rememberedPlaying = ComposeFunctions.mutableStateOf(restartOnPlay)
                composer.updateRememberedValue(rememberedPlaying)
            }
            val wasPlaying = rememberedPlaying as MutableState<*>
            composer.endReplaceGroup(false)
            composer.startReplaceableGroup(-180606834)
            composer.endReplaceGroup(false)
            // Among these keys only composition, isPlaying and clipSpec vary, so only they
            // relaunch the effect.
            Effects.launchedEffect(
                arrayOf<Any?>(composition, isPlaying, restartOnPlay, clipSpec, speed, Int.MAX_VALUE),
                AnimationEffect(animatable, composition, isPlaying, speed, clipSpec, wasPlaying, null),
                composer
            )
            composer.endReplaceGroup(false)
            return animatable
        }

        /**
         * Requires values sorted ascending. Example: for values [1, 3, 5] and key 4, mid 1 (value
         * 3) moves low to 2, mid 2 (value 5) moves high to 1, and the loop ends returning -(2 + 1)
         * = -3, from which the insertion index is -result - 1 = 2. An empty array returns -1.
         */
        @JvmStatic
        fun binarySearch(values: LongArray, key: Long): Int {
            var high = values.size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = values[mid]
                if (key > midValue) {
                    low = mid + 1
                    continue
                }
                // A key that is neither greater nor less is equal; with duplicate keys, any one of
                // the matching indices may come back.
                if (key >= midValue) {
                    return mid
                }
                high = mid - 1
            }
            // Not found: the insertion point is returned as a negative value.
            return -(low + 1)
        }

        @JvmStatic
        fun createFontFamilyResolver(context: Context): FontFamilyResolver {
            val fontLoader = FontLoader(context, 0)
            // The interceptor gets a weight adjustment read from the context on API 31 and above,
            // and 0 below that.
            val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) FontWeightApi31.INSTANCE.fontWeightAdjustment(context) else 0
            val interceptor = FontResolveInterceptor(weightAdjustment)
            return FontFamilyResolver(fontLoader, interceptor)
        }

        @JvmStatic
        suspend fun sendRequest(
            cloudFunctions: CloudFunctions,
            function: String,
            parameters: Map<String, Any?>,
            api: ApiClient
        ): Any? {
            // Works on a copy, so the caller's map is left untouched.
            val mutableParameters = parameters.toMutableMap()
            mutableParameters["version_code"] = 288
            val preferencesClient = api as PreferencesApiClient
            val preferences = preferencesClient.preferences
            var baseUrlOverride: String? = null
            // When the preferences or the key are missing, the parameter is simply left out.
            val ipAddress = preferences?.getString("ip_address", null)
            if (ipAddress != null) {
                mutableParameters["ip_address"] = ipAddress
            }
            // The base URL stored under base_url, when present, replaces the built-in base;
            // otherwise the built-in one is used.
            val latestPreferences = preferencesClient.preferences
            if (latestPreferences != null) {
                baseUrlOverride = latestPreferences.getString("base_url", null)
            }

            // The function name is appended directly, with no separator added between it and the
            // base.
            val baseUrl = (baseUrlOverride ?: "https://api-host.example/") + function
            Timber.n("API")
            Timber.a("Request: $baseUrl")
            Timber.n("API")
            Timber.a("Payload: $mutableParameters")
            Timber.n("API")
            Timber.a("ZeroRated: " + (latestPreferences?.getBoolean("zero_rated", false) ?: false))

            // URL rejects a malformed base with MalformedURLException before any task is started.
            val url = URL(baseUrl)
            val options = CallOptions()
            options.timeout = CallOptions.defaultTimeout
            // Each continuation runs on the functions executor after the previous task finishes.
            // The chain goes from the provider-installed task to the context step, then to the
            // call carrying the URL, parameters and options.
            val providerTask = CloudFunctions.providerInstalled.task
            val executor = cloudFunctions.executor
            val resultTask = providerTask
                .continueWithTask(executor, ContextContinuation(cloudFunctions, options))
                .continueWithTask(executor, CallContinuation(cloudFunctions, url, mutableParameters, options))
            // Suspends until the last task in the chain completes and returns its result.
            return TaskAwait.await(resultTask)
        }

        /**
         * Clears the unthemed entries of a platform theme resource cache through reflection. The
         * class and the field are each looked up at most once. A failed lookup is logged and
         * remembered through the done flags, which turns every later call into an immediate
         * return.
         */
        @JvmStatic
        fun flushThemedResourceCache(cache: Any?) {
            if (!classLookupDone) {
                try {
                    themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
                } catch (exception: ClassNotFoundException) {
                    Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", exception)
                }
                classLookupDone = true
            }
            if (themedResourceCacheClass == null) return

            if (!fieldLookupDone) {
                try {
                    unthemedEntriesField = themedResourceCacheClass?.getDeclaredField("mUnthemedEntries")
                    unthemedEntriesField?.isAccessible = true
                } catch (exception: NoSuchFieldException) {
                    Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", exception)
                }
                fieldLookupDone = true
            }
            if (unthemedEntriesField == null) return

            // An access failure is logged and treated as nothing to clear; a null map is skipped
            // as well.
            val unthemedEntries = try {
                unthemedEntriesField?.get(cache) as LongSparseArray<*>?
            } catch (exception: IllegalAccessException) {
                Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", exception)
                null
            }
            unthemedEntries?.clear()
        }

        /**
         * The future must already be done, or the state check fails. get() is retried after each
         * interrupt, and the finally block restores the interrupt flag so the caller still sees
         * it, even when get() throws.
         */
        @JvmStatic
        fun awaitUninterruptibly(future: ValueFuture) {
            var interrupted = false
            try {
                StateChecks.checkState(future.isDone, "Future was expected to be done: %s", future)
                while (true) {
                    try {
                        future.get()
                        return
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * Loads the maps renderer once and returns 0, or the Play services error code
         * when the renderer cannot be loaded.
         */
        @JvmStatic
        @Synchronized
        fun initializeRenderer(context: Context): Int {
            Preconditions.checkNotNull(context, "Context is null")
            Log.d("e", "preferredRenderer: null")
            // Because the method is synchronized, the flag check and the later set cannot
            // interleave between threads. Once the flag is set, later calls go straight to the
            // success result.
            if (!rendererInitialized) {
                val creator: MapsCreator
                try {
                    creator = CreatorLoader.load(context)
                } catch (exception: GooglePlayServicesNotAvailableException) {
                    // A missing Play services install is reported by returning its error code. The
                    // flag stays false, so a later call tries again.
                    return exception.errorCode
                }

                try {
                    val cameraDelegate = creator.cameraUpdateDelegate()
                    Preconditions.checkNotNull(cameraDelegate)
                    TaggedHolder2.delegate = cameraDelegate
                    val parcel = creator.zzJ(5, creator.zza())
                    val descriptorDelegate = zzj.zzb(parcel.readStrongBinder())
                    parcel.recycle()
                    // The descriptor delegate is stored only when none has been set before; a null
                    // delegate fails the precondition at that point.
                    if (com.bumptech.glide.d_2.c == null) {
                        Preconditions.checkNotNull(descriptorDelegate, "delegate must not be null")
                        com.bumptech.glide.d_2.c = descriptorDelegate
                    }
                } catch (remoteException: RemoteException) {
                    // A remote failure in this block propagates as an unchecked exception and
                    // leaves the renderer uninitialized.
                    throw RuntimeRemoteException(remoteException)
                }
                // Indicates that the renderer is available and should not be checked again.
                rendererInitialized = true

                // Failures in this second block are only logged. Initialization stays marked done,
                // and rendererType keeps its value, which is 1 unless 2 was read.
                try {
                    val parcel = creator.zzJ(9, creator.zza())
                    val loadedType = parcel.readInt()
                    parcel.recycle()
                    if (loadedType == 2) {
                        rendererType = 2
                    }
                    val contextWrapper = MapCallbackWrapper(context)
                    val request = creator.zza()
                    zzc.zzg(request, contextWrapper)
                    request.writeInt(0)
                    creator.zzc(10, request)
                } catch (exception: RemoteException) {
                    Log.e("e", "Failed to retrieve renderer type or log initialization.", exception)
                }
                val loaded = rendererType
                // Logs LEGACY for 1, LATEST for 2 and null for any other value.
                Log.d("e", "loadedRenderer: " + (if (loaded != 1) (if (loaded != 2) "null" else "LATEST") else "LEGACY"))
            }

            return ConnectionResult.SUCCESS
        }

        /**
         * Round-trips the response data through JSON text: the map is serialized with JSONObject
         * and decoded with the given serializer. The data cast happens before the try, so non-map
         * data fails with a cast error. Any decoding error is replaced by a RuntimeException that
         * carries no cause.
         */
        @JvmStatic
        fun decodeResult(result: ApiResponseBody, serializer: KSerializer<*>): Any? {
            @Suppress("UNCHECKED_CAST")
            val data = result.data as Map<String, Any>
            val json = JSONObject(data).toString()
            Timber.n("API")
            Timber.a("Result: $json")
            val format = JsonFactory.create(JsonConfigLambda(27))
            try {
                return format.decode(json, serializer)
            } catch (exception: Exception) {
                throw RuntimeException("Result data is not the expected type")
            }
        }

        /**
         * Pads the set with a spacer whose length equals the longest child including its start
         * delay. For example, A with duration 300 and delay 100 and B with duration 450 and delay
         * 0 give max(400, 450) = 450. The spacer is inserted at index 0 of the caller's list,
         * which is modified. An empty list yields a single spacer of duration 0.
         */
        @JvmStatic
        fun playTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
            val size = animators.size
            var totalDuration = 0L
            for (index in 0 until size) {
                val animator = animators[index]
                val startDelay = animator.startDelay
                totalDuration = Math.max(totalDuration, animator.duration + startDelay)
            }
            // An empty animator that keeps the set running for the longest child.
            val spacer: Animator = ValueAnimator.ofInt(0, 0)
            spacer.duration = totalDuration
            animators.add(0, spacer)
            animatorSet.playTogether(animators)
        }

        /**
         * Loads one page of rows by wrapping the source query in LIMIT and OFFSET, using the same
         * bind arguments. The key is the offset of the page's first row, and a null key starts at
         * 0.
         */
        @JvmStatic
        suspend fun queryPage(
            params: LoadParams,
            sourceQuery: SqlQuery,
            itemCount: Int,
            loader: QueryLoader
        ): LoadPage {
            val key = params.key() as Int?
            var offset = key ?: 0
            val isPrepend = params is PrependParams
            var loadSize: Int
            // A prepend page ends at the key, so it cannot be longer than the key itself; for
            // example, key 30 with loadSize 50 loads 30 rows.
            if (isPrepend) {
                loadSize = (params as PrependParams).loadSize
                if (offset < loadSize) {
                    loadSize = offset
                }
            } else {
                loadSize = params.loadSize
            }
            // Uses the original key and size. Key 100 with size 20 gives offset 80 (rows 80–99),
            // and key 30 with size 50 gives offset 0, so both pages end exactly at the key. Append
            // keeps the key and size as they are.
            if (isPrepend) {
                val prependSize = (params as PrependParams).loadSize
                offset = if (offset < prependSize) 0 else offset - prependSize
            } else if (params !is AppendParams) {
                if (params !is RefreshParams) {
                    throw NoWhenBranchMatchedException()
                }
                // A refresh near the end is pulled back so a full page fits. For example,
                // itemCount 100, loadSize 30 and key 90 give offset 70. With fewer items than
                // loadSize, lastOffset is negative and the offset clamps to 0.
                val lastOffset = itemCount - params.loadSize
                if (offset >= lastOffset) {
                    offset = Math.max(0, lastOffset)
                }
            }
            // Trims the count to the rows that remain; for example, offset 90, loadSize 30 and
            // itemCount 100 give 10.
            val limit = if (loadSize + offset > itemCount) itemCount - offset else loadSize
            val pagedQuery = SqlQuery(
                "SELECT * FROM ( " + sourceQuery.sql + " ) LIMIT " + loadSize + " OFFSET " + offset,
                sourceQuery.bindArgs
            )
            // The loader receives both the paged query and the trimmed count.
            val rows = loader(pagedQuery, limit) as List<*>
            val nextOffset = rows.size + offset
            // A next key exists only when a full page came back and rows remain after it. For
            // example, offset 70 with 30 rows out of 100 gives nextOffset 100, which is not below
            // 100, so there is no next key.
            val nextKey = if (!rows.isEmpty() && rows.size >= loadSize && nextOffset < itemCount) nextOffset else null
            // The previous key is this page's own offset, so a prepend from it ends right where
            // this page starts.
            val prevKey = if (offset > 0 && !rows.isEmpty()) offset else null
            // The last value counts the items after this page and never goes below 0.
            return LoadPage(rows, prevKey, nextKey, offset, Math.max(0, itemCount - nextOffset))
        }

        /**
         * Returns saveable state restored and saved through ScannerOptions.saver. The factory
         * lambda is remembered on first composition with that call's options, so options passed on
         * later calls do not replace it. With no inputs, no key change can reset the state.
         */
        @JvmStatic
        fun rememberScannerOptions(options: ScannerOptions, composer: ComposerImpl): MutableState<*> {
            composer.startReplaceGroup(-213615147)
            val inputs = arrayOf<Any?>()
            val saver = ScannerOptions.saver
            composer.startReplaceGroup(-482044962)
            var rememberedInit = composer.rememberedValue()
            if (rememberedInit === ComposerCompanion.empty) {
                rememberedInit = FactoryLambda(options, 16)
                composer.updateRememberedValue(rememberedInit)
            }
            val init = rememberedInit as Function0<*>
            composer.endReplaceGroup(false)
            val state = RememberSaveable.rememberSaveable(inputs, saver, init, composer, 72, 4) as MutableState<*>
            composer.endReplaceGroup(false)
            return state
        }

        /**
         * Creates a CameraState once, with the context current at first composition; later context
         * changes do not rebuild it.
         */
        @JvmStatic
        fun rememberCameraState(composer: Composer): CameraState {
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-2070740076)
            val context = composerImpl.consume(LocalContext) as Context
            composerImpl.startReplaceGroup(-2063357347)
            var remembered = composerImpl.rememberedValue()
            if (remembered === ComposerCompanion.empty) {
                remembered = CameraState(context)
                composerImpl.updateRememberedValue(remembered)
            }
            val cameraState = remembered as CameraState
            composerImpl.endReplaceGroup(false)
            composerImpl.endReplaceGroup(false)
            return cameraState
        }

        /**
         * Must run on the main thread, because each controller access first checks the thread. The
         * holder is rebuilt, storing the given analyzer, only on first composition or when the
         * state reports a change. The analyzer passed on any other call is not stored.
         */
        @JvmStatic
        fun rememberAnalyzerHolder(
            state: CameraState,
            analyzer: FrameAnalyzer,
            composer: ComposerImpl,
            changed: Int,
            defaults: Int
        ): AnalyzerHolder {
            composer.startReplaceGroup(1732446446)
            val controller = state.controller
            Threads.checkMainThread()
            val resolutionSelector = controller.analysisResolution
            Threads.checkMainThread()
            val queueDepth = controller.imageAnalysis.imageQueueDepth()
            composer.startReplaceGroup(150634860)
            val stateChanged = composer.changed(state)
            var remembered = composer.rememberedValue()
            if (stateChanged || remembered === ComposerCompanion.empty) {
                val holder = AnalyzerHolder()
                remembered = holder
                holder.analyzer = analyzer
                Threads.checkMainThread()
                // When the strategy is not 0, analysis is reconfigured with 0 while the queue
                // depth and output format are kept, and the camera is restarted. The condition is
                // checked again after the second thread check before acting.
                if (controller.imageAnalysis.backpressureStrategy() != 0) {
                    Threads.checkMainThread()
                    if (controller.imageAnalysis.backpressureStrategy() != 0) {
                        controller.configureAnalysis(
                            0,
                            controller.imageAnalysis.imageQueueDepth(),
                            controller.imageAnalysis.outputImageFormat()
                        )
                        controller.restartCamera(null)
                    }
                }
                Threads.checkMainThread()
                // Resolution and queue depth were read at the start of this call and are compared
                // with the controller's current values. A mismatch reconfigures analysis with the
                // earlier value and restarts the camera.
                if (controller.analysisResolution != resolutionSelector) {
                    Threads.checkMainThread()
                    val current = controller.analysisResolution
                    if (current !== resolutionSelector && (current == null || current != resolutionSelector)) {
                        controller.analysisResolution = resolutionSelector
                        controller.configureAnalysis(
                            controller.imageAnalysis.backpressureStrategy(),
                            controller.imageAnalysis.imageQueueDepth(),
                            controller.imageAnalysis.outputImageFormat()
                        )
                        controller.restartCamera(null)
                    }
                }
                Threads.checkMainThread()
                if (controller.imageAnalysis.imageQueueDepth() != queueDepth) {
                    Threads.checkMainThread()
                    if (controller.imageAnalysis.imageQueueDepth() != queueDepth) {
                        controller.configureAnalysis(
                            controller.imageAnalysis.backpressureStrategy(),
                            queueDepth,
                            controller.imageAnalysis.outputImageFormat()
                        )
                        controller.restartCamera(null)
                    }
                }
                // The holder is stored only after the controller has been adjusted.
                composer.updateRememberedValue(remembered)
            }
            val analyzerHolder = remembered as AnalyzerHolder
            composer.endReplaceGroup(false)
            composer.endReplaceGroup(false)
            return analyzerHolder
        }

        /**
         * Splits a path into a root and its name segments using the platform separator. Examples
         * with '/': "/usr/lib" gives root "/" and segments usr and lib, while "a/b" gives an empty
         * root.
         */
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun toFilePathComponents(file: File): FilePathComponents {
            val path = file.path
            val separatorChar = File.separatorChar
            val firstSeparator = path.indexOf(separatorChar, 0)
            val rootLength: Int
            if (firstSeparator == 0) {
                if (path.length > 1 && path[1] == separatorChar) {
                    // Network path: the root covers the host and the share name.
                    val hostEnd = path.indexOf(separatorChar, 2)
                    // For "//host/share/x", hostEnd is 6 and shareEnd is 12, so the root is
                    // "//host/share/" and x is the only segment. Without a share end the whole
                    // path is the root, and "//host" alone falls back to a one-character root.
                    if (hostEnd >= 0) {
                        val shareEnd = path.indexOf(separatorChar, hostEnd + 1)
                        rootLength = if (shareEnd >= 0) shareEnd + 1 else path.length
                    } else {
                        rootLength = 1
                    }
                } else {
                    rootLength = 1
                }
            } else if (firstSeparator > 0 && path[firstSeparator - 1] == ':') {
                rootLength = firstSeparator + 1
            } else if (firstSeparator == -1 && path.endsWith(':')) {
                rootLength = path.length
            } else {
                rootLength = 0
            }
            val root = path.substring(0, rootLength)
            val rest = path.substring(rootLength)
            // An empty remainder gives no segments. A trailing separator leaves an empty last
            // segment; for example, "a/" splits into "a" and "".
            val segments: List<File> = if (rest.length == 0) {
                emptyList()
            } else {
                rest.split(separatorChar).map { File(it) }
            }
            return FilePathComponents(File(root), segments)
        }
    }
}
