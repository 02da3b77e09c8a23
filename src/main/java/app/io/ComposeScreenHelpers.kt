/*
 * Holds static helpers in the companion of an abstract class. Seven composable functions draw a
 * package card, a recipient form, a bundle purchase screen and a utility payment screen. Each
 * screen function resolves its view model from the current ViewModelStoreOwner, turns the model's
 * flows into state, runs a lifecycle-bound collector for one-off events, and hands everything to a
 * scaffold. Each content function builds its column nodes directly and passes its per-parameter
 * change bits down to the child components. The other helpers stand alone: building the Glide
 * registry, checking tag classes, naming digests, rounding, rotation codes, packed floats, edge
 * effects, navigation options and a shared main-thread handler that is created once and cached.
 */
@file:Suppress("UNCHECKED_CAST")

package app.io

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.widget.EdgeEffect
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import animated.AnimatedDecoder
import animated.AnimatedDecoderAdapter
import animated.ResourceDrawableLoader
import asn1.TaggedElement
import bitmaptranscoding.BitmapBytesTranscoder
import buttonmodifiers.ButtonModifiers
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.DataPackage
import com.symelix.qwilihub.ui.sell.mall.ScreenStateContent
import columnlayout.Arrangements
import columnlayout.ColumnPolicies
import columnlayout.Spacers
import components.ActionFailure
import components.ActionLoading
import components.ActionState
import components.ActionSuccess
import components.Components
import components.InputState
import composeerrors.BranchErrors
import composesupport.HiltSupport
import composesupport.ScrollSupport
import creationextras.ExtrasDefaults
import app.bundles.ui.BundleListContent
import databundles.BundlePurchaseResult
import databundles.BundleResultHandler
import databundles.BundlesContentRestart
import databundles.DataBundlesViewModel
import decoderoptions.SharedComponent
import decoders.ApiHeaderParser
import decoders.BitmapResourceDecoder
import decoders.BitmapWriter
import decoders.BufferFrameSource
import decoders.FrameDecoder
import decoders.HeaderParser
import decoders.PassthroughDecoder
import decoders.PlatformDecoder
import decoders.SampledDecoder
import decoders.SamplingDecoder
import decoders.WrappingDecoder
import defaults.FocusChangeDefault
import edgeeffects.EdgeEffectsApi31
import edgeeffects.LegacyEdgeEffects
import effects.NavigatorTask
import encoders.DrawableEncoder
import flags.DecoderFlag
import flags.ResolverFlag
import focuscallbacks.FocusChangeCallback
import gifdecoding.AnimatedImage
import gifdecoding.GifBufferDecoder
import gifdecoding.GifStreamDecoder
import gifencoders.AnimatedEncoder
import gifframes.FrameSource
import glidemodules.ComponentModule
import handlers.HandlerFactory
import imeactions.ImeActionCallback
import java.io.File
import java.io.InputStream
import java.math.BigInteger
import java.net.URL
import java.nio.ByteBuffer
import keyboard.KeyboardOptionsFactory
import keyboardeffects.FocusEventsEffect
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import lambda.LambdaFactory
import lazylist.LazyLists
import liststate.ListStates
import loaderfactories.MultiFactory
import mediastore.MediaStoreFactory
import metereffects.FieldFocusEffect
import modelloaders.AssetLoaderFactory
import modelloaders.ContentLoaderFactory
import modelloaders.FileLoaderFactory
import modelloaders.LoaderFactory
import modelloaders.ResourceLoaderFactory
import modelloaders.UrlModel
import navigation.ScreenNavigator
import navoptions.NavigationOptions
import navoptions.NavigationOptionsBuilder
import navroutes.ResultRoutes
import network.FeeInfo
import network.MobileNetwork
import nodes.NodeSetters
import numbers.BigConstants
import org.bouncycastle.crypto.Digest
import preconditions.Preconditions
import props.PropertyTarget
import recipient.RecipientContentRestart
import recipient.RecipientEventsCollector
import recipient.RecipientViewModel
import registrystore.StoreEntry
import resourceloaders.ResourceFactory
import restartblocks.ResultScreenRestart
import results.ResultRecipient
import results.ResultRecipientImpl
import rewinders.PooledRewinderFactory
import rewinders.RewinderFactory
import routing.RouteOptions
import runtime.BoundCallback
import runtime.ComposerApi
import runtime.ComposerImplementation
import runtime.Effects
import runtime.IndexedContent
import runtime.RuntimeFunctions
import runtime.ScreenEventsCollector
import runtime.Slots
import runtimeutil.RuntimeHelpers
import scaffold.MessageHost
import scaffold.ScaffoldLayouts
import scaffold.TopBarConfig
import scaffoldparts.TopBarContent
import screenparts.PackageCardRestart
import screenparts.RecipientScreenContent
import screenparts.ScreenRestart
import shapes.CornerShapes
import stringres.StringResources
import textcomponents.TextComponents
import textcomponents.TypeScale
import textcomponents.TypographyLocals
import textinput.FocusSupport
import textinput.KeyboardConfig
import textstyle.TextAlignment
import transcoders.DrawableBytesTranscoder
import transcoding.AnimatedBytesTranscoder
import transitions.NavigateOptions
import uicore.Alignments
import uicore.ModifierMaterializer
import uriloaders.UriFactory
import utility.UtilityContentRestart
import utility.UtilityPurchaseResult
import utility.UtilityResultHandler
import utility.UtilityScreenContent
import utility.UtilityScreenRestart
import utility.UtilityTopBar
import app.functional.UtilityViewModel
import videoframes.AssetFrameSource
import viewmodellocals.ViewModelOwners
import viewmodels.ViewModelLookup
import widgets.WidgetFunctions

abstract class ComposeScreenHelpers {

    /**
     * Subclasses define how a float is read from the given PropertyTarget. setFloatValue below is
     * the matching write.
     */
    abstract fun getFloatValue(target: PropertyTarget): Float

    abstract fun accept(text: String)

    abstract fun setFloatValue(target: PropertyTarget, value: Float)

    companion object {
        // getMainHandler creates this lazily and then reuses it. @Volatile makes a handler
        // published under the lock by one thread visible to the unlocked read in getMainHandler on
        // another thread.
        @JvmField
        @Volatile
        var mainHandler: Handler? = null

        const val DEFAULT_MODE = 0

        @JvmField
        var primaryEntry: StoreEntry? = null

        @JvmField
        var secondaryEntry: StoreEntry? = null

        @JvmField
        var tertiaryEntry: StoreEntry? = null

        const val DEFAULT_FLAGS = 0

        // Draws one package as a clickable card. The caller's changed bits are merged with this
        // call's own comparisons into dirty, which uses three bits per parameter in argument
        // order. For each parameter the higher bit (4, 32, 256, 2048) marks it as changed and the
        // lower bit (2, 16, 128, 1024) marks it as unchanged.
        @JvmStatic
        fun DataPackageCard(
            dataPackage: DataPackage,
            index: Int,
            selectedPackage: DataPackage,
            onSelect: Function1<*, *>,
            composerApi: ComposerApi,
            changed: Int,
        ) {
            // Every composable here casts to ComposerImplementation because it uses members
            // outside ComposerApi. Passing any other ComposerApi type fails with
            // ClassCastException.
            val composer = composerApi as ComposerImplementation
            composer.startRestartGroup(1539186254)
            val dirty = changed or (if (composer.changed(dataPackage)) 4 else 2) or
                (if (composer.changedInt(index)) 32 else 16) or
                (if (composer.changed(selectedPackage)) 256 else 128) or
                (if (composer.changedInstance(onSelect)) 2048 else 1024)
            // Mask 0x493 keeps bit 0 plus the unchanged bit of each of the four slots. The result
            // equals 1170 only when bit 0 is clear and all four slots read unchanged, so the
            // second argument is false only in that case, and shouldExecute can then choose the
            // skip branch.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                // invalid is 1 when the onSelect slot reads 2048 or the dataPackage slot reads 4.
                // A change to index or selectedPackage alone keeps the old click callback, because
                // that callback captures only onSelect and dataPackage.
                val invalid = (if ((dirty and 0x1c00) == 2048) 1 else 0) or (if ((dirty and 0xe) == 4) 1 else 0)
                var onClick = composer.rememberedValue()
                // Slots.EMPTY marks a slot that has never been written, so the first composition
                // always builds the callback and stores it.
                if (invalid != 0 || onClick === Slots.EMPTY) {
                    // The callback binds onSelect to this dataPackage, so a click reports which
                    // package was chosen.
                    onClick = BoundCallback(26, onSelect, dataPackage)
                    composer.updateRememberedValue(onClick)
                }
                // The card gets the remembered click callback and a rounded(8) shape. Its body is
                // a remembered lambda that captures the package, the current selection and the
                // index.
                WidgetFunctions.ClickableCard(
                    onClick as Function0<*>, null, CornerShapes.rounded(8), 0L, null, 0.0f,
                    LambdaFactory.rememberLambda(626160052, IndexedContent(dataPackage, selectedPackage, index, 8), composer),
                    composer, 805306368, 502
                )
            } else {
                // With no parameter changed and execution declined, the recorded content of the
                // group is kept as it is.
                composer.skipToGroupEnd()
            }
            // endRestartGroup returns null when no restart scope was recorded.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block calls this function again with the same arguments and the
                // caller's original changed value, not dirty.
                scope.updateBlock = PackageCardRestart(dataPackage, index, selectedPackage, onSelect, changed)
            }
        }

        // Shows the recipient form. It resolves RecipientViewModel, collects its form, suggestion
        // and navigate-next flows as state, and routes one-off events to a collector. It starts a
        // navigation task when navigateNext is true and lays out the top bar and body in a
        // scaffold.
        @JvmStatic
        fun RecipientScreen(
            viewModel: RecipientViewModel?,
            topBarConfig: TopBarConfig,
            messageHost: MessageHost,
            navigator: ScreenNavigator,
            composerApi: ComposerApi,
            changed: Int,
        ) {
            val composer = composerApi as ComposerImplementation
            composer.startRestartGroup(1155308760)
            // The viewModel slot is fixed at 2 (unchanged) rather than compared, because its real
            // value is settled only inside the defaults block below.
            val dirty = changed or 2 or (if (composer.changed(topBarConfig)) 32 else 16) or
                (if (composer.changed(messageHost)) 256 else 128) or
                (if (composer.changed(navigator)) 2048 else 1024)
            // Holds either the caller's viewModel or the looked-up one. It is declared outside the
            // branch so the restart block can see it.
            val resolvedViewModel: RecipientViewModel?
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.startDefaults()
                val dirtyWithDefaults: Int
                // When bit 0 of changed is set and the defaults are still valid, the caller's
                // arguments stand and the passed viewModel is kept. On every other pass the view
                // model is looked up from the owner, and the passed value is not used.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    // Clearing mask 0xe drops the first slot, so later tests never read the view
                    // model slot as changed. For example, 0x49E becomes 0x490.
                    dirtyWithDefaults = dirty and 0xe.inv()
                    resolvedViewModel = viewModel
                } else {
                    // The two nested replaceable groups wrap the lookup. Both are closed, inner
                    // one first, before endDefaults.
                    composer.startReplaceableGroup(1890788296)
                    // Throws IllegalStateException when the composition provides no
                    // ViewModelStoreOwner.
                    val owner = ViewModelOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = HiltSupport.createFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // An owner that has a default factory also supplies its creation extras. Any
                    // other owner gets ExtrasDefaults.EMPTY.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        ExtrasDefaults.EMPTY
                    }
                    val created = ViewModelLookup.get(RecipientViewModel::class.java, owner, factory, extras, composer)
                    composer.end(false)
                    composer.end(false)
                    resolvedViewModel = created as RecipientViewModel
                    dirtyWithDefaults = dirty and 0xe.inv()
                }
                composer.endDefaults()
                // On the kept-argument path, a null viewModel fails here with
                // NullPointerException, so callers that set bit 0 must pass a model.
                val model = resolvedViewModel!!
                // Each collected state keeps the latest value of its flow. The body lambda below
                // reads suggestionsState and formState.
                val formState = RuntimeFunctions.collectAsState(model.formState, composer)
                val suggestionsState = RuntimeFunctions.collectAsState(model.suggestionsState, composer)
                val navigateNext = RuntimeFunctions.collectAsState(model.navigateNext, composer)
                val context = composer.consume(LocalContext) as Context
                val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
                // The lifecycle-bound flow is rebuilt only when the events flow or the lifecycle
                // owner changes. flowWithLifecycle collects the upstream flow only while the
                // lifecycle is at least STARTED, and cancels collection when it drops below that.
                val eventsChanged = composer.changed(model.eventsFlow) or composer.changed(lifecycleOwner)
                var events = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (eventsChanged || events === empty) {
                    val eventsFlow = model.eventsFlow
                    val lifecycle = lifecycleOwner.lifecycle
                    events = eventsFlow.flowWithLifecycle(lifecycle)
                    composer.updateRememberedValue(events)
                }
                // Reading the remembered slot again would take the next slot, so the flow is cast
                // from the value already read or just stored.
                val lifecycleEvents = events as Flow<*>
                val unit = Unit
                // The collector is rebuilt when the messageHost slot reads 256 (changed) or when
                // the flow or the context is a different instance. This keeps messages going to
                // the current host.
                val collectorChanged = ((dirtyWithDefaults and 0x380) == 256) or
                    (composer.changedInstance(lifecycleEvents) or composer.changedInstance(context))
                var collector = composer.rememberedValue()
                if (collectorChanged || collector === empty) {
                    // The collector captures the lifecycle-bound flow, the context and the message
                    // host.
                    val eventsCollector = RecipientEventsCollector(lifecycleEvents, context, messageHost, null, 0)
                    composer.updateRememberedValue(eventsCollector)
                    collector = eventsCollector
                }
                // The effect is keyed on Unit, a key that stays the same from one pass to the
                // next.
                Effects.launchedEffect(composer, unit, collector as Function2<*, *, *>)
                // Each branch opens its own replace group. Toggling navigateNext therefore adds or
                // drops the remembered navigation task without shifting the slots that come after
                // it. The end call below closes whichever group was opened.
                if (navigateNext.value as Boolean) {
                    composer.startReplaceGroup(-2063428293)
                    // The task is rebuilt when the navigator slot reads 2048 or the model is a
                    // different instance.
                    val navigationChanged = ((dirtyWithDefaults and 0x1c00) == 2048) or composer.changedInstance(model)
                    var navigationTask = composer.rememberedValue()
                    if (navigationChanged || navigationTask === empty) {
                        // The task captures the model and the navigator. It is launched with the
                        // same Unit key as the event collector.
                        navigationTask = NavigatorTask(model, navigator, null, 19)
                        composer.updateRememberedValue(navigationTask)
                    }
                    Effects.launchedEffect(composer, unit, navigationTask as Function2<*, *, *>)
                } else {
                    composer.startReplaceGroup(-2067259862)
                }
                composer.end(false)
                // The scaffold gets a top bar built from topBarConfig and navigator, and a body
                // built from the model and two collected states. Both are remembered lambdas, so
                // they keep their identity across passes.
                ScaffoldLayouts.screen(
                    null,
                    LambdaFactory.rememberLambda(1941951388, TopBarContent(topBarConfig, navigator, 10, 0.toByte()), composer),
                    null, null, null, 0, 0L, 0L, null,
                    LambdaFactory.rememberLambda(
                        -641730585,
                        RecipientScreenContent(model, suggestionsState, formState, 5),
                        composer
                    ),
                    composer, 805306416, 509
                )
            } else {
                composer.skipToGroupEnd()
                // On a skipped pass nothing is resolved, so the caller's argument is passed on to
                // the restart block.
                resolvedViewModel = viewModel
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block passes resolvedViewModel as the viewModel argument of the next
                // run.
                scope.updateBlock = ScreenRestart(changed, 4, resolvedViewModel, topBarConfig, messageHost, navigator)
            }
        }

        // Builds the recipient form as layout nodes. A full-size, vertically scrolling column
        // holds a weighted, padded inner column. The inner column contains a centered prompt, the
        // combined recipient and country field, and a full-width Next button. focusEvents drive
        // the focus requester, the focus manager and the keyboard through a launched effect.
        @JvmStatic
        fun RecipientContent(
            modifier: Modifier,
            recipientInput: InputState,
            onRecipientChange: Function1<*, *>,
            countryInput: InputState,
            onCountryChange: Function1<*, *>,
            onFocusChange: Function2<*, *, *>?,
            onImeAction: Function1<*, *>,
            focusEvents: Flow<*>,
            onNext: Function0<*>,
            composerApi: ComposerApi,
            changed: Int,
        ) {
            val composer = composerApi as ComposerImplementation
            composer.startRestartGroup(-1940703547)
            // Nine slots fill bits 1 to 27. The onFocusChange slot is fixed at 0x30000 rather than
            // compared, because the defaults block may replace that value.
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or
                (if (composer.changed(recipientInput)) 32 else 16) or
                (if (composer.changedInstance(onRecipientChange)) 256 else 128) or
                (if (composer.changed(countryInput)) 2048 else 1024) or
                (if (composer.changedInstance(onCountryChange)) 16384 else 8192) or 0x30000 or
                (if (composer.changedInstance(onImeAction)) 1048576 else 524288) or
                (if (composer.changedInstance(focusEvents)) 8388608 else 4194304) or
                (if (composer.changedInstance(onNext)) 67108864 else 33554432)
            // Declared before the branch so that both the run path and the skip path can hand a
            // value to the restart block.
            val resolvedFocusChange: Function2<*, *, *>?
            if (composer.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                composer.startDefaults()
                val empty = Slots.EMPTY
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    resolvedFocusChange = onFocusChange
                } else {
                    // On the defaults path, onFocusChange is replaced by a remembered
                    // FocusChangeDefault. It is created once, reused on later passes, and the
                    // argument itself is ignored there.
                    var defaultHandler = composer.rememberedValue()
                    if (defaultHandler === empty) {
                        defaultHandler = FocusChangeDefault(11)
                        composer.updateRememberedValue(defaultHandler)
                    }
                    resolvedFocusChange = defaultHandler as Function2<*, *, *>
                }
                composer.endDefaults()
                val rememberedFocus = composer.rememberedValue()
                // The requester is read from its slot. When the slot is empty, the requester comes
                // from FocusSupport.rememberRequester.
                val focusRequester =
                    (if (rememberedFocus === empty) FocusSupport.rememberRequester(composer) else rememberedFocus) as FocusRequester
                // The lifecycle owner, focus manager and keyboard controller come from composition
                // locals. The controller is nullable because no provider may be present.
                val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
                val focusManager = composer.consume(LocalFocusManager) as FocusManager
                val keyboardController = composer.consume(LocalSoftwareKeyboardController) as SoftwareKeyboardController?
                val eventsChanged = composer.changed(focusEvents) or composer.changed(lifecycleOwner)
                var events = composer.rememberedValue()
                // This uses the same rule as the screen's event flow: only a new focusEvents flow
                // or a new lifecycle owner rebuilds the lifecycle-bound flow.
                if (eventsChanged || events === empty) {
                    val lifecycle = lifecycleOwner.lifecycle
                    events = focusEvents.flowWithLifecycle(lifecycle)
                    composer.updateRememberedValue(events)
                }
                val lifecycleEvents = events as Flow<*>
                val unit = Unit
                // The focus effect is rebuilt when the flow, the keyboard controller or the focus
                // manager changes.
                val effectChanged = composer.changedInstance(lifecycleEvents) or composer.changed(keyboardController) or
                    composer.changedInstance(focusManager)
                var focusEffect = composer.rememberedValue()
                if (effectChanged || focusEffect === empty) {
                    // The effect captures the requester, so focus events can target the recipient
                    // field and can hide the keyboard through the controller.
                    focusEffect = FocusEventsEffect(lifecycleEvents, keyboardController, focusManager, focusRequester, null, 4)
                    composer.updateRememberedValue(focusEffect)
                }
                // The effect is keyed on Unit, like the screen-level collectors.
                Effects.launchedEffect(composer, unit, focusEffect as Function2<*, *, *>)
                // The outer column fills the space that modifier allows and scrolls vertically
                // with a remembered scroll state.
                val scrollState = ScrollSupport.rememberScroll(composer)
                val scrolledModifier = ScrollSupport.verticalScroll(modifier.fillMaxSize(), scrollState, true)
                val arrangement = Arrangements.TOP
                val alignment = Alignments.START
                // The outer column stacks its children from the top and aligns them to the start.
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer, 0)
                val keyHash = composer.compoundKeyHash
                // Folds the 64-bit compound key hash into an Int by xoring the high half into the
                // low half. For example, 0x0000000100000002 gives 0x0000000100000003, whose low 32
                // bits are 3.
                val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, scrolledModifier)
                val constructor = NodeSetters.CONSTRUCTOR
                // Opens a reusable layout node. A new node is created while inserting, and on
                // later passes the existing node is reused and only updated.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                // updateNode applies the measure policy, the composition locals and the
                // materialized modifier to the current node, in that order.
                RuntimeFunctions.updateNode(composer, columnPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.SET_RESOLVED_LOCALS
                RuntimeFunctions.updateNode(composer, localMap, setLocals)
                val setCompositeKey = NodeSetters.SET_COMPOSITE_KEY_HASH
                // The composite key is written on insertion, or when it differs from the value in
                // its slot.
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    RuntimeHelpers.applyCompositeKey(compositeKey, composer, compositeKey, setCompositeKey)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                RuntimeFunctions.updateNode(composer, materialized, setModifier)
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // The inner column gets weight 1.0 with fill set and 16 dp of padding on every
                // side.
                val element = LayoutWeightElement(1.0f, true)
                val spacing = 16.dp
                val paddedModifier = element.padding(spacing)
                // The inner column places its children 16 dp apart, with the same start alignment.
                val innerPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(spacing), alignment, composer, 6)
                val innerKeyHash = composer.compoundKeyHash
                val innerCompositeKey = (innerKeyHash xor (innerKeyHash ushr 32)).toInt()
                val innerLocalMap = composer.currentCompositionLocalMap()
                val innerMaterialized = ModifierMaterializer.materialize(composer, paddedModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.updateNode(composer, innerPolicy, setMeasurePolicy)
                RuntimeFunctions.updateNode(composer, innerLocalMap, setLocals)
                if (composer.inserting || composer.rememberedValue() != innerCompositeKey) {
                    RuntimeHelpers.applyCompositeKey(innerCompositeKey, composer, innerCompositeKey, setCompositeKey)
                }
                RuntimeFunctions.updateNode(composer, innerMaterialized, setModifier)
                // The prompt text comes from a string resource and takes the body style of the
                // current typography.
                val prompt = StringResources.string(composer, R.string.recipient_prompt)
                val centered = TextAlignment(3)
                val promptStyle = (composer.consume(TypographyLocals.LOCAL) as TypeScale).bodyStyle
                TextComponents.text(
                    prompt, null, 0L, 0L, null, null, 0L, null, centered, 0L, 0, false, 0, 0, null, promptStyle,
                    composer, 0, 0, 65022
                )
                // The field shows recipientInput's text. Its modifier is full width and attached
                // to focusRequester, so the focus effect can move focus to this field.
                val recipientText = recipientInput.text
                val focusedModifier = Modifier.fillMaxWidth(1.0f).focusRequester(focusRequester)
                var focusCallback = composer.rememberedValue()
                // The focus callback is created only when its slot is empty, so it keeps the
                // resolvedFocusChange from the first composition.
                if (focusCallback === empty) {
                    focusCallback = FocusChangeCallback(24, resolvedFocusChange)
                    composer.updateRememberedValue(focusCallback)
                }
                val fieldModifier = focusedModifier.onFocusChanged(focusCallback as (FocusState) -> Unit)
                val rememberedOptions = composer.rememberedValue()
                // The keyboard options come from their slot, or from
                // KeyboardOptionsFactory.rememberOptions when the slot is empty.
                val keyboardOptions = (if (rememberedOptions === empty) {
                    KeyboardOptionsFactory.rememberOptions(4, 7, 115, composer)
                } else {
                    rememberedOptions
                }) as KeyboardConfig
                // 0x380000 isolates the onImeAction slot, and 1048576 is its changed bit. A
                // changed lambda forces a new IME callback around it.
                val imeChanged = (dirty and 0x380000) == 1048576
                var imeCallback = composer.rememberedValue()
                if (imeChanged || imeCallback === empty) {
                    imeCallback = ImeActionCallback(onImeAction, 8)
                    composer.updateRememberedValue(imeCallback)
                }
                val onIme = imeCallback as Function0<*>
                val shifted = dirty shl 3
                // These flags move this call's slot bits into InputField's slot positions. (dirty
                // shr 3) and 0x70 moves onRecipientChange (bits 7 to 9) into the second slot.
                // shifted and 0xe000 moves countryInput into the fifth slot, and shifted and
                // 0x70000 moves onCountryChange into the sixth. 0x180000 is a fixed value for the
                // seventh slot, the keyboard options.
                Components.InputField(
                    recipientText, onRecipientChange, fieldModifier, R.string.recipient_hint, countryInput,
                    onCountryChange, keyboardOptions, onIme, false, false, false, composer,
                    ((dirty shr 3) and 0x70) or 0x180000 or (0xe000 and shifted) or (shifted and 0x70000), 1792
                )
                // (dirty shr 24) and 0xe moves the onNext slot (bits 25 to 27) into the button's
                // first slot. 0x30 is a fixed value for its modifier slot.
                Components.PrimaryButton(
                    onNext, ButtonModifiers.fillWidthWithPadding(composer, true, Modifier, 1.0f, spacing), false,
                    StringResources.string(composer, R.string.next), composer, ((dirty shr 24) and 0xe) or 0x30, 4
                )
                composer.end(true)
            } else {
                // A skipped pass keeps the caller's onFocusChange for the restart block.
                composer.skipToGroupEnd()
                resolvedFocusChange = onFocusChange
            }
            // The restart block gets resolvedFocusChange, so a rerun passes the default handler
            // whenever one was chosen.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RecipientContentRestart(
                    modifier, recipientInput, onRecipientChange, countryInput, onCountryChange, resolvedFocusChange,
                    onImeAction, focusEvents, onNext, changed, 0
                )
            }
        }

        // Shows the bundle purchase screen. It resolves DataBundlesViewModel and collects screen,
        // package, network, fee, selection and recipient state, plus balance and points. It routes
        // one-off events to a collector and hooks both result recipients to the model. Depending
        // on purchaseState it adds a loading dialog, an error dialog or a navigation.
        @JvmStatic
        fun DataBundlesScreen(
            viewModel: DataBundlesViewModel?,
            topBarConfig: TopBarConfig,
            messageHost: MessageHost,
            navigator: ScreenNavigator,
            loginResultRecipient: ResultRecipient,
            modalResultRecipient: ResultRecipient,
            composerApi: ComposerApi,
            changed: Int,
        ) {
            val composer = composerApi as ComposerImplementation
            composer.startRestartGroup(1824224768)
            // Slot order is viewModel (fixed at 2), topBarConfig, messageHost, navigator,
            // loginResultRecipient, modalResultRecipient.
            val dirty = changed or 2 or (if (composer.changed(topBarConfig)) 32 else 16) or
                (if (composer.changed(messageHost)) 256 else 128) or
                (if (composer.changed(navigator)) 2048 else 1024) or
                (if (composer.changedInstance(loginResultRecipient)) 16384 else 8192) or
                (if (composer.changedInstance(modalResultRecipient)) 131072 else 65536)
            val resolvedViewModel: DataBundlesViewModel?
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                composer.startDefaults()
                val dirtyWithDefaults: Int
                // Same defaults rule as RecipientScreen: the passed viewModel is kept only when
                // bit 0 of changed is set and the defaults are valid.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    dirtyWithDefaults = dirty and 0xe.inv()
                    resolvedViewModel = viewModel
                } else {
                    composer.startReplaceableGroup(1890788296)
                    val owner = ViewModelOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = HiltSupport.createFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        ExtrasDefaults.EMPTY
                    }
                    val created = ViewModelLookup.get(DataBundlesViewModel::class.java, owner, factory, extras, composer)
                    composer.end(false)
                    composer.end(false)
                    resolvedViewModel = created as DataBundlesViewModel
                    dirtyWithDefaults = dirty and 0xe.inv()
                }
                composer.endDefaults()
                // On the kept-argument path, a null viewModel fails here with
                // NullPointerException.
                val model = resolvedViewModel!!
                val screenState = RuntimeFunctions.collectAsState(model.screenState, composer)
                val packagesState = RuntimeFunctions.collectAsState(model.packagesState, composer)
                val networksState = RuntimeFunctions.collectAsState(model.networksState, composer)
                // Balance and points go through WidgetFunctions.collectWithLifecycle, while the
                // other flows use collectAsState.
                val balanceState = WidgetFunctions.collectWithLifecycle(model.balanceFlow, composer)
                val pointsState = WidgetFunctions.collectWithLifecycle(model.pointsFlow, composer)
                val feeState = RuntimeFunctions.collectAsState(model.feeState, composer)
                val selectedPackageState = RuntimeFunctions.collectAsState(model.selectedPackageState, composer)
                val recipientState = RuntimeFunctions.collectAsState(model.recipientState, composer)
                val selectedNetworkState = RuntimeFunctions.collectAsState(model.selectedNetworkState, composer)
                val context = composer.consume(LocalContext) as Context
                val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
                // The events flow is rebuilt only for a new eventsFlow or a new lifecycle owner.
                val eventsChanged = composer.changed(model.eventsFlow) or composer.changed(lifecycleOwner)
                var events = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (eventsChanged || events === empty) {
                    val eventsFlow = model.eventsFlow
                    val lifecycle = lifecycleOwner.lifecycle
                    events = eventsFlow.flowWithLifecycle(lifecycle)
                    composer.updateRememberedValue(events)
                }
                val lifecycleEvents = events as Flow<*>
                val unit = Unit
                // The collector captures model, flow, navigator, context and messageHost, and is
                // rebuilt when any of them changes. messageHost and navigator are tested through
                // their slots (256 and 2048), and the rest by instance.
                val collectorChanged = ((dirtyWithDefaults and 0x380) == 256) or
                    (((dirtyWithDefaults and 0x1c00) == 2048) or
                        (composer.changedInstance(model) or composer.changedInstance(lifecycleEvents)) or
                        composer.changedInstance(context))
                var collector = composer.rememberedValue()
                if (collectorChanged || collector === empty) {
                    // This collector also gets the model and the navigator, unlike the one in the
                    // recipient screen.
                    val eventsCollector = ScreenEventsCollector(model, lifecycleEvents, navigator, context, messageHost, null, 15)
                    composer.updateRememberedValue(eventsCollector)
                    collector = eventsCollector
                }
                Effects.launchedEffect(composer, unit, collector as Function2<*, *, *>)
                // Login results get a BundleResultHandler built with the model and 0. It is
                // rebuilt only for a new model instance.
                val loginChanged = composer.changedInstance(model)
                var loginHandler = composer.rememberedValue()
                if (loginChanged || loginHandler === empty) {
                    loginHandler = BundleResultHandler(model, 0)
                    composer.updateRememberedValue(loginHandler)
                }
                // (dirtyWithDefaults shr 9) and 0x70 moves the login recipient's slot (bits 13 to
                // 15) down to bits 4 to 6 for onResult. The cast means any other ResultRecipient
                // implementation fails with ClassCastException.
                val onLoginResult = loginHandler as Function1<*, *>
                (loginResultRecipient as ResultRecipientImpl).onResult(onLoginResult, composer, (dirtyWithDefaults shr 9) and 0x70)
                // Modal results get their own handler, built with the model and 1, under the same
                // rebuild rule.
                val modalChanged = composer.changedInstance(model)
                var modalHandler = composer.rememberedValue()
                if (modalChanged || modalHandler === empty) {
                    modalHandler = BundleResultHandler(model, 1)
                    composer.updateRememberedValue(modalHandler)
                }
                // For the modal recipient, shr 12 does the same move, bringing bits 16 to 18 down
                // to bits 4 to 6.
                val onModalResult = modalHandler as Function1<*, *>
                (modalResultRecipient as ResultRecipientImpl).onResult(onModalResult, composer, (dirtyWithDefaults shr 12) and 0x70)
                // The body lambda captures the model and all collected states. The top bar is
                // built from topBarConfig and navigator.
                ScaffoldLayouts.screen(
                    null,
                    LambdaFactory.rememberLambda(652562108, TopBarContent(topBarConfig, navigator, 26, 0.toByte()), composer),
                    null, null, null, 0, 0L, 0L, null,
                    LambdaFactory.rememberLambda(
                        83050257,
                        ScreenStateContent(
                            model, screenState, balanceState, pointsState, feeState, packagesState, recipientState,
                            networksState, selectedNetworkState, selectedPackageState, 1
                        ),
                        composer
                    ),
                    composer, 805306416, 509
                )
                // purchaseState is read once per pass, and exactly one of four outcomes follows.
                // ActionLoading shows a loading dialog, ActionSuccess may navigate, ActionFailure
                // shows its message in an error dialog, and any other ActionState throws through
                // BranchErrors.unexpectedBranch.
                val value = model.purchaseState.value as ActionState
                if (value is ActionLoading) {
                    composer.startReplaceGroup(1262429815)
                    Components.LoadingDialog(null, composer, 0)
                    composer.end(false)
                } else if (value is ActionSuccess) {
                    composer.startReplaceGroup(1262530906)
                    // A successful purchase carries a BundlePurchaseResult. A different data type
                    // fails the cast with ClassCastException.
                    val result = value.data as BundlePurchaseResult
                    // Navigation happens only when the result asks for it.
                    if (result.shouldNavigate) {
                        composer.startReplaceGroup(1262579607)
                        // The route is built from result.result. The navigate options are
                        // remembered once, when their slot is empty.
                        val route = ResultRoutes.INSTANCE.build(result.result)
                        var options = composer.rememberedValue()
                        if (options === empty) {
                            options = RouteOptions(19)
                            composer.updateRememberedValue(options)
                        }
                        navigator.navigate(route, options as Function1<*, *>)
                    } else {
                        // An empty group stands in for the navigate branch, so the two end calls
                        // below always close two groups.
                        composer.startReplaceGroup(1254648226)
                    }
                    composer.end(false)
                    composer.end(false)
                } else {
                    if (value !is ActionFailure) {
                        throw BranchErrors.unexpectedBranch(composer, 733458437, false)
                    }
                    composer.startReplaceGroup(1262846734)
                    // The failure message is shown as given, even when it is empty.
                    Components.ErrorDialog(null, value.message, composer, 0)
                    composer.end(false)
                }
            } else {
                // On a skipped pass nothing is drawn, and the caller's viewModel goes to the
                // restart block.
                composer.skipToGroupEnd()
                resolvedViewModel = viewModel
            }
            // The restart block gets the resolved model and the caller's original changed value.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ResultScreenRestart(
                    resolvedViewModel, topBarConfig, messageHost, navigator, loginResultRecipient, modalResultRecipient,
                    changed, 5
                )
            }
        }

        // Builds the bundle form. A full-size column holds a weighted lazy list whose items come
        // from BundleListContent (balance, recipient field, networks and packages), followed by a
        // fee notice and a full-width Buy button. Focus events are wired as in RecipientContent. A
        // remembered list state and coroutine scope are handed to the list content.
        @JvmStatic
        fun DataBundlesContent(
            modifier: Modifier,
            fee: FeeInfo,
            balance: Long,
            points: Long,
            showBalance: Boolean,
            networks: List<*>,
            packages: List<*>,
            selectedNetwork: MobileNetwork,
            selectedPackage: DataPackage,
            onNetworkSelected: Function1<*, *>,
            onToggleBalance: Function1<*, *>,
            recipientInput: InputState,
            onRecipientChange: Function1<*, *>,
            onFocusChange: Function2<*, *, *>,
            onImeAction: Function1<*, *>,
            onBuy: Function0<*>,
            focusEvents: Flow<*>,
            onPackageSelected: Function1<*, *>,
            composerApi: ComposerApi,
            changed: Int,
        ) {
            val composer = composerApi as ComposerImplementation
            composer.startRestartGroup(528897213)
            // Eighteen parameters do not fit in one Int of three-bit slots. The first ten go into
            // dirtyAll (slots 0 to 9, up to bit 30), and the last eight go into dirtyTail, whose
            // slots start again at bit 1.
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or
                (if (composer.changed(fee)) 32 else 16) or
                (if (composer.changedLong(balance)) 256 else 128)
            val dirty2 = dirty or (if (composer.changedLong(points)) 2048 else 1024)
            val dirty3 = dirty2 or (if (composer.changedBoolean(showBalance)) 16384 else 8192)
            val dirty4 = dirty3 or (if (composer.changedInstance(networks)) 131072 else 65536)
            val dirty5 = dirty4 or (if (composer.changedInstance(packages)) 1048576 else 524288)
            val dirty6 = dirty5 or (if (composer.changed(selectedNetwork)) 8388608 else 4194304) or
                (if (composer.changed(selectedPackage)) 67108864 else 33554432)
            val dirtyAll = dirty6 or (if (composer.changedInstance(onNetworkSelected)) 536870912 else 268435456)
            // dirtyTail has no bit 0, so only dirtyAll carries the caller's bit 0.
            val dirtyTail = (if (composer.changedInstance(onToggleBalance)) 4 else 2) or
                (if (composer.changed(recipientInput)) 32 else 16) or
                (if (composer.changedInstance(onRecipientChange)) 256 else 128) or
                (if (composer.changedInstance(onFocusChange)) 2048 else 1024) or
                (if (composer.changedInstance(onImeAction)) 16384 else 8192) or
                (if (!composer.changedInstance(onBuy)) 65536 else 131072) or
                (if (composer.changedInstance(focusEvents)) 1048576 else 524288) or
                (if (composer.changedInstance(onPackageSelected)) 8388608 else 4194304)
            // The body is skipped only when both words read all-unchanged: 306783378 for
            // dirtyAll's ten slots with bit 0 clear, and 4793490 for dirtyTail's eight slots.
            if (composer.shouldExecute(
                    dirtyAll and 1,
                    (dirtyAll and 0x12492493) != 306783378 || (0x492493 and dirtyTail) != 4793490
                )
            ) {
                // No parameter has a default, so the defaults block only skips its group on the
                // kept-argument path.
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                // The requester is read from its slot, or created by
                // FocusSupport.rememberRequester when the slot is empty.
                val rememberedFocus = composer.rememberedValue()
                val empty = Slots.EMPTY
                val focusRequester =
                    (if (rememberedFocus === empty) FocusSupport.rememberRequester(composer) else rememberedFocus) as FocusRequester
                val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
                val focusManager = composer.consume(LocalFocusManager) as FocusManager
                val keyboardController = composer.consume(LocalSoftwareKeyboardController) as SoftwareKeyboardController?
                val listState = ListStates.rememberListState(composer)
                // The coroutine scope is created once with EmptyCoroutineContext through
                // Effects.createCompositionScope and is reused from its slot afterward. The list
                // content receives it along with the list state.
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope === empty) {
                    rememberedScope = Effects.createCompositionScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                // The lifecycle-bound focus flow is rebuilt only for a new focusEvents flow or a
                // new lifecycle owner.
                val eventsChanged = composer.changed(focusEvents) or composer.changed(lifecycleOwner)
                var events = composer.rememberedValue()
                if (eventsChanged || events === empty) {
                    val lifecycle = lifecycleOwner.lifecycle
                    events = focusEvents.flowWithLifecycle(lifecycle)
                    composer.updateRememberedValue(events)
                }
                val lifecycleEvents = events as Flow<*>
                val unit = Unit
                val effectChanged = composer.changedInstance(lifecycleEvents) or composer.changed(keyboardController) or
                    composer.changedInstance(focusManager)
                var focusEffect = composer.rememberedValue()
                if (effectChanged || focusEffect === empty) {
                    // The effect is rebuilt when the flow, the keyboard controller or the focus
                    // manager changes, and it captures focusRequester.
                    focusEffect = FocusEventsEffect(lifecycleEvents, keyboardController, focusManager, focusRequester, null, 9)
                    composer.updateRememberedValue(focusEffect)
                }
                Effects.launchedEffect(composer, unit, focusEffect as Function2<*, *, *>)
                // The column fills the space modifier allows and does not scroll. The lazy list
                // inside handles its own scrolling state through listState.
                val filledModifier = modifier.fillMaxSize()
                // The column stacks its children from the top and aligns them to the start.
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                val keyHash = composer.compoundKeyHash
                val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, filledModifier)
                val constructor = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.updateNode(composer, columnPolicy, NodeSetters.SET_MEASURE_POLICY)
                RuntimeFunctions.updateNode(composer, localMap, NodeSetters.SET_RESOLVED_LOCALS)
                val setCompositeKey = NodeSetters.SET_COMPOSITE_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    RuntimeHelpers.applyCompositeKey(compositeKey, composer, compositeKey, setCompositeKey)
                }
                RuntimeFunctions.updateNode(composer, materialized, NodeSetters.SET_MODIFIER)
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                val element = LayoutWeightElement(1.0f, true)
                // The list lambda is rebuilt when any value it captures changes. From dirtyAll:
                // showBalance, balance, points, selectedNetwork, onNetworkSelected and
                // selectedPackage. From dirtyTail: onToggleBalance, onFocusChange, recipientInput,
                // onRecipientChange, onImeAction and onPackageSelected. networks, packages,
                // listState and coroutineScope are compared directly. focusRequester is not part
                // of the check.
                val listChanged = ((dirtyAll and 0xe000) == 16384) or
                    (((dirtyAll and 0x380) == 256) or ((dirtyAll and 0x1c00) == 2048)) or
                    ((dirtyTail and 0xe) == 4) or
                    ((dirtyTail and 0x1c00) == 2048) or
                    ((((dirtyTail and 0x70) xor 0x30) > 32 && composer.changedInstance(recipientInput)) ||
                        (dirtyTail and 0x30) == 32) or
                    ((dirtyTail and 0x380) == 256) or
                    ((dirtyTail and 0xe000) == 16384) or
                    composer.changedInstance(networks) or
                    ((dirtyAll and 0x1c00000) == 8388608) or
                    ((0x70000000 and dirtyAll) == 536870912) or
                    composer.changedInstance(packages) or
                    composer.changed(listState) or
                    ((dirtyAll and 0xe000000) == 67108864) or
                    ((dirtyTail and 0x1c00000) == 8388608) or
                    composer.changedInstance(coroutineScope)
                // The slot holds the last BundleListContent. It is replaced only when listChanged
                // is true or the slot is empty.
                var listContent = composer.rememberedValue()
                if (listChanged || listContent === empty) {
                    val content = BundleListContent(
                        balance, points, showBalance, onToggleBalance, focusRequester, onFocusChange, recipientInput,
                        onRecipientChange, onImeAction, networks, selectedNetwork, onNetworkSelected, packages, listState,
                        selectedPackage, onPackageSelected, coroutineScope
                    )
                    composer.updateRememberedValue(content)
                    listContent = content
                }
                // The lazy column gets the weight-1 element, so the notice and button below keep
                // their own height under it.
                LazyLists.lazyColumn(
                    element, null, null, null, null, null, false, null, listContent as Function1<*, *>,
                    composer, 0, 510
                )
                // The notice formats fee.amount into the transaction fee string resource.
                val notice = StringResources.format(R.string.transaction_fee_amount_notice, arrayOf<Any?>(fee.amount), composer)
                val fullWidth = Modifier.fillMaxWidth(1.0f)
                val spacing = 16.dp
                Components.NoticeText(notice, fullWidth.padding(spacing), composer, 48)
                // (dirtyTail shr 15) and 0xe moves the onBuy slot (bits 16 to 18) into the
                // button's first slot.
                Components.PrimaryButton(
                    onBuy, Modifier.fillMaxWidth(1.0f).padding(spacing), false,
                    StringResources.string(composer, R.string.buy), composer, ((dirtyTail shr 15) and 0xe) or 0x30, 4
                )
                // Closes the column node opened above.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            // The restart block passes every argument unchanged with the caller's original changed
            // value.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = BundlesContentRestart(
                    modifier, fee, balance, points, showBalance, networks, packages, selectedNetwork, selectedPackage,
                    onNetworkSelected, onToggleBalance, recipientInput, onRecipientChange, onFocusChange, onImeAction,
                    onBuy, focusEvents, onPackageSelected, changed
                )
            }
        }

        // Shows the utility payment screen. It follows the same structure as DataBundlesScreen,
        // with UtilityViewModel and extra meter and amount state. An embedded flag is passed to
        // both the top bar and the body. The error dialog appears only when the failure message is
        // non-empty.
        @JvmStatic
        fun UtilityScreen(
            embedded: Boolean,
            viewModel: UtilityViewModel?,
            topBarConfig: TopBarConfig,
            messageHost: MessageHost,
            navigator: ScreenNavigator,
            loginResultRecipient: ResultRecipient,
            modalResultRecipient: ResultRecipient,
            composerApi: ComposerApi,
            changed: Int,
        ) {
            val composer = composerApi as ComposerImplementation
            composer.startRestartGroup(-1096968228)
            // Slot order is embedded, viewModel (fixed at 0x10, unchanged), topBarConfig,
            // messageHost, navigator, loginResultRecipient, modalResultRecipient. Because the view
            // model sits in the second slot, 0x70 rather than 0xe is cleared after defaults.
            val dirty = changed or (if (composer.changedBoolean(embedded)) 4 else 2) or 0x10 or
                (if (composer.changed(topBarConfig)) 256 else 128) or
                (if (composer.changed(messageHost)) 2048 else 1024) or
                (if (composer.changed(navigator)) 16384 else 8192) or
                (if (composer.changedInstance(loginResultRecipient)) 131072 else 65536) or
                (if (composer.changedInstance(modalResultRecipient)) 1048576 else 524288)
            // Assigned from the defaulted model on the run path and from the argument on the skip
            // path.
            val resolvedViewModel: UtilityViewModel?
            if (composer.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
                // Same defaults rule as the other screens: the passed viewModel is used only when
                // bit 0 of changed is set and the defaults are valid.
                composer.startDefaults()
                val dirtyWithDefaults: Int
                val defaultedViewModel: UtilityViewModel?
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    dirtyWithDefaults = dirty and 0x70.inv()
                    defaultedViewModel = viewModel
                } else {
                    composer.startReplaceableGroup(1890788296)
                    val owner = ViewModelOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = HiltSupport.createFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        ExtrasDefaults.EMPTY
                    }
                    val created = ViewModelLookup.get(UtilityViewModel::class.java, owner, factory, extras, composer)
                    composer.end(false)
                    composer.end(false)
                    defaultedViewModel = created as UtilityViewModel
                    dirtyWithDefaults = dirty and 0x70.inv()
                }
                composer.endDefaults()
                // On the kept-argument path, a null viewModel fails here with
                // NullPointerException.
                val model = defaultedViewModel!!
                val screenState = RuntimeFunctions.collectAsState(model.screenState, composer)
                // Balance and points are collected with WidgetFunctions.collectWithLifecycle, and
                // the remaining flows with collectAsState.
                val balanceState = WidgetFunctions.collectWithLifecycle(model.balanceFlow, composer)
                val pointsState = WidgetFunctions.collectWithLifecycle(model.pointsFlow, composer)
                val feeState = RuntimeFunctions.collectAsState(model.feeState, composer)
                val recipientState = RuntimeFunctions.collectAsState(model.recipientState, composer)
                val meterState = RuntimeFunctions.collectAsState(model.meterState, composer)
                val amountState = RuntimeFunctions.collectAsState(model.amountState, composer)
                val context = composer.consume(LocalContext) as Context
                val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
                val eventsChanged = composer.changed(model.eventsFlow) or composer.changed(lifecycleOwner)
                var events = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (eventsChanged || events === empty) {
                    val eventsFlow = model.eventsFlow
                    val lifecycle = lifecycleOwner.lifecycle
                    events = eventsFlow.flowWithLifecycle(lifecycle)
                    composer.updateRememberedValue(events)
                }
                val lifecycleEvents = events as Flow<*>
                val unit = Unit
                // The collector is rebuilt when the navigator slot (0xe000 reading 16384) or the
                // messageHost slot (0x1c00 reading 2048) changes, or when the model, flow or
                // context is a different instance.
                val collectorChanged = ((dirtyWithDefaults and 0xe000) == 16384) or
                    (composer.changedInstance(model) or composer.changedInstance(lifecycleEvents)) or
                    composer.changedInstance(context) or
                    ((dirtyWithDefaults and 0x1c00) == 2048)
                var collector = composer.rememberedValue()
                if (collectorChanged || collector === empty) {
                    collector = ScreenEventsCollector(model, lifecycleEvents, navigator, context, messageHost, null, 5)
                    composer.updateRememberedValue(collector)
                }
                // The collector runs under a Unit key, like the other screen collectors.
                Effects.launchedEffect(composer, unit, collector as Function2<*, *, *>)
                // Login and modal results each get a UtilityResultHandler built with the model and
                // 0 or 1. Each is rebuilt only for a new model instance.
                val loginChanged = composer.changedInstance(model)
                var loginHandler = composer.rememberedValue()
                if (loginChanged || loginHandler === empty) {
                    loginHandler = UtilityResultHandler(model, 0)
                    composer.updateRememberedValue(loginHandler)
                }
                // Shifts of 12 and 15 bring the login slot (bits 16 to 18) and the modal slot
                // (bits 19 to 21) down to bits 4 to 6 for onResult.
                val onLoginResult = loginHandler as Function1<*, *>
                (loginResultRecipient as ResultRecipientImpl).onResult(onLoginResult, composer, (dirtyWithDefaults shr 12) and 0x70)
                val modalChanged = composer.changedInstance(model)
                var modalHandler = composer.rememberedValue()
                if (modalChanged || modalHandler === empty) {
                    modalHandler = UtilityResultHandler(model, 1)
                    composer.updateRememberedValue(modalHandler)
                }
                val onModalResult = modalHandler as Function1<*, *>
                (modalResultRecipient as ResultRecipientImpl).onResult(onModalResult, composer, (dirtyWithDefaults shr 15) and 0x70)
                // Set before the scaffold so that the restart block below carries the resolved
                // model.
                resolvedViewModel = model
                // The top bar and the body both receive embedded. The body also captures
                // meterState and amountState.
                ScaffoldLayouts.screen(
                    null,
                    LambdaFactory.rememberLambda(431995544, UtilityTopBar(embedded, topBarConfig, navigator), composer),
                    null, null, null, 0, 0L, 0L, null,
                    LambdaFactory.rememberLambda(
                        71249517,
                        UtilityScreenContent(
                            model, embedded, screenState, balanceState, pointsState, feeState, recipientState,
                            meterState, amountState
                        ),
                        composer
                    ),
                    composer, 805306416, 509
                )
                // Same four outcomes as in DataBundlesScreen, except that the failure branch
                // checks the message first.
                val value = model.purchaseState.value as ActionState
                if (value is ActionLoading) {
                    composer.startReplaceGroup(629138331)
                    Components.LoadingDialog(null, composer, 0)
                    composer.end(false)
                } else if (value is ActionSuccess) {
                    composer.startReplaceGroup(629241406)
                    val result = value.data as UtilityPurchaseResult
                    // Navigation runs only when the UtilityPurchaseResult asks for it, with
                    // options remembered once.
                    if (result.shouldNavigate) {
                        composer.startReplaceGroup(629290107)
                        val route = ResultRoutes.INSTANCE.build(result.result)
                        var options = composer.rememberedValue()
                        if (options === empty) {
                            options = NavigateOptions(5)
                            composer.updateRememberedValue(options)
                        }
                        navigator.navigate(route, options as Function1<*, *>)
                    } else {
                        composer.startReplaceGroup(622589798)
                    }
                    composer.end(false)
                    composer.end(false)
                } else {
                    // Any ActionState other than the three handled kinds throws through
                    // BranchErrors.unexpectedBranch.
                    if (value !is ActionFailure) {
                        throw BranchErrors.unexpectedBranch(composer, -1919369564, false)
                    }
                    composer.startReplaceGroup(629558288)
                    val message = value.message
                    // An empty failure message shows no dialog. The empty group keeps the two
                    // closing end calls balanced.
                    if (message.length > 0) {
                        composer.startReplaceGroup(629604106)
                        Components.ErrorDialog(null, message, composer, 0)
                    } else {
                        composer.startReplaceGroup(622589798)
                    }
                    composer.end(false)
                    composer.end(false)
                }
            } else {
                composer.skipToGroupEnd()
                resolvedViewModel = viewModel
            }
            // The restart block carries embedded, the resolved model and the caller's original
            // changed value.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = UtilityScreenRestart(
                    embedded, resolvedViewModel, topBarConfig, messageHost, navigator, loginResultRecipient,
                    modalResultRecipient, changed
                )
            }
        }

        // Builds the utility form. A full-size column holds a weighted inner column with the
        // balance summary and three fields (recipient, meter, amount), followed by an optional fee
        // notice and a Buy button. Three focus requesters go to FieldFocusEffect, which reacts to
        // focusEvents using the keyboard controller and the focus manager.
        @JvmStatic
        fun UtilityContent(
            modifier: Modifier,
            fee: FeeInfo,
            balance: Long,
            points: Long,
            showBalance: Boolean,
            onToggleBalance: Function1<*, *>,
            recipientInput: InputState,
            onRecipientChange: Function1<*, *>,
            amountInput: InputState,
            onAmountChange: Function1<*, *>,
            meterInput: InputState,
            onMeterChange: Function1<*, *>,
            onFocusChange: Function2<*, *, *>,
            onImeAction: Function1<*, *>,
            onBuy: Function0<*>,
            focusEvents: Flow<*>,
            hideFeeNotice: Boolean,
            composerApi: ComposerApi,
            changed: Int,
        ) {
            val composer = composerApi as ComposerImplementation
            composer.startRestartGroup(1594601354)
            // The first ten parameters go into dirtyAll, and the remaining seven (meterInput
            // through hideFeeNotice) go into dirtyTail, each in three-bit slots starting at bit 1.
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or
                (if (composer.changed(fee)) 32 else 16) or
                (if (composer.changedLong(balance)) 256 else 128) or
                (if (composer.changedLong(points)) 2048 else 1024)
            val dirty2 = dirty or (if (composer.changedBoolean(showBalance)) 16384 else 8192)
            val dirty3 = dirty2 or (if (composer.changedInstance(onToggleBalance)) 131072 else 65536)
            val dirtyAll = dirty3 or (if (composer.changed(recipientInput)) 1048576 else 524288) or
                (if (composer.changedInstance(onRecipientChange)) 8388608 else 4194304) or
                (if (composer.changed(amountInput)) 67108864 else 33554432) or
                (if (composer.changedInstance(onAmountChange)) 536870912 else 268435456)
            // In dirtyTail, onFocusChange fills bits 7 to 9, onImeAction bits 10 to 12 and onBuy
            // bits 13 to 15. The field callbacks below read these slots.
            val dirtyTail = (if (composer.changed(meterInput)) 4 else 2) or
                (if (composer.changedInstance(onMeterChange)) 32 else 16) or
                (if (composer.changedInstance(onFocusChange)) 256 else 128) or
                (if (composer.changedInstance(onImeAction)) 2048 else 1024) or
                (if (composer.changedInstance(onBuy)) 16384 else 8192) or
                (if (composer.changedInstance(focusEvents)) 131072 else 65536) or
                (if (composer.changedBoolean(hideFeeNotice)) 1048576 else 524288)
            // 599186 is the all-unchanged value of dirtyTail's seven slots under mask 0x92493.
            // Together with dirtyAll's 306783378, both words must read unchanged for the body to
            // be skipped.
            if (composer.shouldExecute(
                    dirtyAll and 1,
                    (dirtyAll and 0x12492493) != 306783378 || (0x92493 and dirtyTail) != 599186
                )
            ) {
                // No parameter has a default, so the defaults block only skips its group when the
                // caller's arguments stand.
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                val rememberedRecipientFocus = composer.rememberedValue()
                val empty = Slots.EMPTY
                // The requesters are read from consecutive slots in the order recipient, amount,
                // meter, and every pass must read them in that same order. The screen shows the
                // fields in a different order: recipient, meter, amount.
                val recipientFocus = (if (rememberedRecipientFocus === empty) {
                    FocusSupport.rememberRequester(composer)
                } else {
                    rememberedRecipientFocus
                }) as FocusRequester
                val rememberedAmountFocus = composer.rememberedValue()
                val amountFocus = (if (rememberedAmountFocus === empty) {
                    FocusSupport.rememberRequester(composer)
                } else {
                    rememberedAmountFocus
                }) as FocusRequester
                val rememberedMeterFocus = composer.rememberedValue()
                val meterFocus = (if (rememberedMeterFocus === empty) {
                    FocusSupport.rememberRequester(composer)
                } else {
                    rememberedMeterFocus
                }) as FocusRequester
                // These three composition-local reads supply the focus effect. The keyboard
                // controller may be null.
                val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
                val focusManager = composer.consume(LocalFocusManager) as FocusManager
                val keyboardController = composer.consume(LocalSoftwareKeyboardController) as SoftwareKeyboardController?
                val eventsChanged = composer.changed(focusEvents) or composer.changed(lifecycleOwner)
                var events = composer.rememberedValue()
                // The lifecycle-bound flow is rebuilt only for a new focusEvents flow or a new
                // lifecycle owner.
                if (eventsChanged || events === empty) {
                    val lifecycle = lifecycleOwner.lifecycle
                    events = focusEvents.flowWithLifecycle(lifecycle)
                    composer.updateRememberedValue(events)
                }
                val lifecycleEvents = events as Flow<*>
                val unit = Unit
                val effectChanged = composer.changedInstance(lifecycleEvents) or composer.changed(keyboardController) or
                    composer.changedInstance(focusManager)
                var focusEffect = composer.rememberedValue()
                // The effect is rebuilt when the flow, the keyboard controller or the focus
                // manager changes. It holds all three requesters.
                if (effectChanged || focusEffect === empty) {
                    focusEffect = FieldFocusEffect(
                        lifecycleEvents, keyboardController, focusManager, recipientFocus, amountFocus, meterFocus, null, 2
                    )
                    composer.updateRememberedValue(focusEffect)
                }
                Effects.launchedEffect(composer, unit, focusEffect as Function2<*, *, *>)
                // The outer column fills the space modifier allows and does not scroll.
                val filledModifier = modifier.fillMaxSize()
                val arrangement = Arrangements.TOP
                val alignment = Alignments.START
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer, 0)
                val keyHash = composer.compoundKeyHash
                val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, filledModifier)
                val constructor = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                RuntimeFunctions.updateNode(composer, columnPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.SET_RESOLVED_LOCALS
                RuntimeFunctions.updateNode(composer, localMap, setLocals)
                val setCompositeKey = NodeSetters.SET_COMPOSITE_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    RuntimeHelpers.applyCompositeKey(compositeKey, composer, compositeKey, setCompositeKey)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                RuntimeFunctions.updateNode(composer, materialized, setModifier)
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // The inner column gets weight 1.0 with fill set, leaving the notice and button
                // below it in the outer column.
                val element = LayoutWeightElement(1.0f, true)
                // The inner column uses the same top arrangement and start alignment as the outer
                // one, with no spacing between children.
                val innerPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer, 0)
                val innerKeyHash = composer.compoundKeyHash
                val innerCompositeKey = (innerKeyHash xor (innerKeyHash ushr 32)).toInt()
                val innerLocalMap = composer.currentCompositionLocalMap()
                val innerMaterialized = ModifierMaterializer.materialize(composer, element)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.updateNode(composer, innerPolicy, setMeasurePolicy)
                RuntimeFunctions.updateNode(composer, innerLocalMap, setLocals)
                if (composer.inserting || composer.rememberedValue() != innerCompositeKey) {
                    RuntimeHelpers.applyCompositeKey(innerCompositeKey, composer, innerCompositeKey, setCompositeKey)
                }
                RuntimeFunctions.updateNode(composer, innerMaterialized, setModifier)
                // Shifting dirtyAll right by 6 lines up its slots for the calls below. Slot n of
                // dirtyAll lands two slots lower.
                val shiftedDirty = dirtyAll shr 6
                // Masking with 0x1ffe keeps the slots of balance, points, showBalance and
                // onToggleBalance (dirtyAll bits 7 to 18) in BalanceSummary's first four slots
                // (bits 1 to 12).
                Components.BalanceSummary(balance, points, showBalance, onToggleBalance, composer, shiftedDirty and 0x1ffe)
                // The spacers space the balance summary and the three fields 8 dp, 16 dp and 16 dp
                // apart.
                Spacers.spacer(composer, Modifier.height(8.dp))
                val spacing = 16.dp
                // Each field is padded horizontally by 16 dp, runs full width and is tied to its
                // own requester.
                val recipientModifier = Modifier.padding(horizontal = spacing).fillMaxWidth(1.0f).focusRequester(recipientFocus)
                // onFocusChange fills dirtyTail bits 7 to 9, so 256 means it changed. All three
                // field focus callbacks are then rebuilt, each built with a different
                // FocusChangeCallback number.
                val focusChangeFlags = dirtyTail and 0x380
                val recipientFocusChanged = focusChangeFlags == 256
                var recipientFocusCallback = composer.rememberedValue()
                if (recipientFocusChanged || recipientFocusCallback === empty) {
                    recipientFocusCallback = FocusChangeCallback(20, onFocusChange)
                    composer.updateRememberedValue(recipientFocusCallback)
                }
                val recipientFieldModifier = recipientModifier.onFocusChanged(recipientFocusCallback as (FocusState) -> Unit)
                // onImeAction sits in dirtyTail bits 10 to 12, and 2048 means it changed. All
                // three IME callbacks are then rebuilt around the new lambda.
                val imeFlags = dirtyTail and 0x1c00
                val recipientImeChanged = imeFlags == 2048
                var recipientIme = composer.rememberedValue()
                if (recipientImeChanged || recipientIme === empty) {
                    recipientIme = ImeActionCallback(onImeAction, 2)
                    composer.updateRememberedValue(recipientIme)
                }
                // (shiftedDirty and 0xe000) moves recipientInput (dirtyAll bits 19 to 21) into the
                // field's fifth slot, and (shiftedDirty and 0x70000) moves onRecipientChange into
                // the sixth. This field receives null for its keyboard options.
                Components.InputField(
                    null, null, recipientFieldModifier, R.string.recipient_hint, recipientInput, onRecipientChange, null,
                    recipientIme as Function0<*>, true, false, false, composer,
                    (0xe000 and shiftedDirty) or 0x36000000 or (shiftedDirty and 0x70000), 1091
                )
                Spacers.spacer(composer, Modifier.height(spacing))
                // The meter field sits between the recipient and amount fields and gets its own
                // keyboard options from its slot.
                val meterModifier = Modifier.padding(horizontal = spacing).fillMaxWidth(1.0f).focusRequester(meterFocus)
                val meterFocusChanged = focusChangeFlags == 256
                var meterFocusCallback = composer.rememberedValue()
                if (meterFocusChanged || meterFocusCallback === empty) {
                    meterFocusCallback = FocusChangeCallback(18, onFocusChange)
                    composer.updateRememberedValue(meterFocusCallback)
                }
                val meterFieldModifier = meterModifier.onFocusChanged(meterFocusCallback as (FocusState) -> Unit)
                val rememberedMeterOptions = composer.rememberedValue()
                val meterOptions = (if (rememberedMeterOptions === empty) {
                    KeyboardOptionsFactory.rememberOptions(3, 6, 115, composer)
                } else {
                    rememberedMeterOptions
                }) as KeyboardConfig
                val meterImeChanged = imeFlags == 2048
                var meterIme = composer.rememberedValue()
                if (meterImeChanged || meterIme === empty) {
                    meterIme = ImeActionCallback(onImeAction, 3)
                    composer.updateRememberedValue(meterIme)
                }
                // (dirtyTail shl 3) and 0x70 puts the meterInput slot into the second position,
                // and (dirtyTail shl 15) and 0x380000 puts onMeterChange into the seventh,
                // matching the argument order.
                Components.TextInputField(
                    meterFieldModifier, meterInput, R.string.meter_number, null, meterOptions, null, onMeterChange,
                    meterIme as Function0<*>, null, false, false, null, null, null, composer,
                    ((dirtyTail shl 3) and 0x70) or 0x6000 or ((dirtyTail shl 15) and 0x380000), 0, 16168
                )
                Spacers.spacer(composer, Modifier.height(spacing))
                // The amount field comes last and uses amountFocus, the second requester created
                // above.
                val amountModifier = Modifier.padding(horizontal = spacing).fillMaxWidth(1.0f).focusRequester(amountFocus)
                val amountFocusChanged = focusChangeFlags == 256
                var amountFocusCallback = composer.rememberedValue()
                if (amountFocusChanged || amountFocusCallback === empty) {
                    amountFocusCallback = FocusChangeCallback(19, onFocusChange)
                    composer.updateRememberedValue(amountFocusCallback)
                }
                val amountFieldModifier = amountModifier.onFocusChanged(amountFocusCallback as (FocusState) -> Unit)
                val rememberedAmountOptions = composer.rememberedValue()
                val amountOptions = (if (rememberedAmountOptions === empty) {
                    KeyboardOptionsFactory.rememberOptions(9, 7, 115, composer)
                } else {
                    rememberedAmountOptions
                }) as KeyboardConfig
                val amountImeChanged = imeFlags == 2048
                var amountIme = composer.rememberedValue()
                if (amountImeChanged || amountIme === empty) {
                    amountIme = ImeActionCallback(onImeAction, 4)
                    composer.updateRememberedValue(amountIme)
                }
                // (dirtyAll shr 21) and 0x70 brings amountInput (bits 25 to 27) into the second
                // slot, and (dirtyAll shr 9) and 0x380000 brings onAmountChange (bits 28 to 30)
                // into the seventh.
                Components.TextInputField(
                    amountFieldModifier, amountInput, R.string.amount, null, amountOptions, null, onAmountChange,
                    amountIme as Function0<*>, null, false, false, null, null, null, composer,
                    ((dirtyAll shr 21) and 0x70) or 0x6000 or ((dirtyAll shr 9) and 0x380000), 0, 16168
                )
                // Closes the inner column, so the notice and button below are placed in the outer
                // column after it.
                composer.end(true)
                // When hideFeeNotice is true, an empty group takes the notice's place, and the end
                // call after the if closes either group.
                if (!hideFeeNotice) {
                    composer.startReplaceGroup(-920212471)
                    Components.NoticeText(
                        StringResources.format(R.string.transaction_fee_amount_notice, arrayOf<Any?>(fee.amount), composer),
                        Modifier.fillMaxWidth(1.0f).padding(spacing),
                        composer, 48
                    )
                } else {
                    composer.startReplaceGroup(-932710834)
                }
                composer.end(false)
                // (dirtyTail shr 12) and 0xe moves the onBuy slot (bits 13 to 15) into the
                // button's first slot.
                Components.PrimaryButton(
                    onBuy, Modifier.fillMaxWidth(1.0f).padding(spacing), false,
                    StringResources.string(composer, R.string.buy), composer, ((dirtyTail shr 12) and 0xe) or 0x30, 4
                )
                // Closes the outer column node.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            // The restart block passes every argument and the caller's original changed value.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = UtilityContentRestart(
                    modifier, fee, balance, points, showBalance, onToggleBalance, recipientInput, onRecipientChange,
                    amountInput, onAmountChange, meterInput, onMeterChange, onFocusChange, onImeAction, onBuy,
                    focusEvents, hideFeeNotice, changed
                )
            }
        }

        /** Drops the first '-' from a digest name ("SHA-256" becomes "SHA256"), except for SHA3 names. */
        @JvmStatic
        fun digestName(digest: Digest): String {
            var algorithmName = digest.algorithmName
            var index = algorithmName.indexOf('-')
            // Requiring index > 0 leaves untouched any name that starts with '-' or has no dash at
            // all. Only the first dash is removed, so "SHA-512/256" becomes "SHA512/256", while
            // "SHA3-256" stays as it is.
            if (index > 0 && !algorithmName.startsWith("SHA3")) {
                val prefix = algorithmName.substring(0, index)
                index++
                algorithmName = prefix + algorithmName.substring(index)
            }
            return algorithmName
        }

        /** Multiplies by |factor|, shifts right by [bits] rounding half up, and restores the factor's sign. */
        @JvmStatic
        fun multiplyAndRound(bits: Int, value: BigInteger, factor: BigInteger): BigInteger {
            // The product uses the factor's magnitude, and the factor's sign is restored at the
            // end. A negative value still gives a negative product, and shiftRight on a negative
            // product rounds toward negative infinity.
            val negative = factor.signum() < 0
            val product = value.multiply(factor.abs())
            // bits must be at least 1, because testBit(-1) throws ArithmeticException. Example
            // with bits 2, value 5, factor -3: the product is 15 (binary 1111), bit 1 is set, and
            // 15 shr 2 is 3. BigConstants.ROUNDING_UNIT is then added and the sum negated.
            val roundUp = product.testBit(bits - 1)
            var shifted = product.shiftRight(bits)
            if (roundUp) {
                shifted = shifted.add(BigConstants.ROUNDING_UNIT)
            }
            return if (negative) shifted.negate() else shifted
        }

        @JvmStatic
        fun checkContextTag(tagged: TaggedElement) {
            // Returns quietly only when tagClass is 128 (CONTEXT). Any other class throws
            // IllegalStateException naming what was found: 64 as APPLICATION, 192 as PRIVATE and
            // every other value as UNIVERSAL.
            val tagClass = tagged.tagClass
            if (tagClass != 128) {
                val found = if (tagClass != 64) {
                    if (tagClass != 128) {
                        if (tagClass != 192) "UNIVERSAL" else "PRIVATE"
                    } else {
                        "CONTEXT"
                    }
                } else {
                    "APPLICATION"
                }
                throw IllegalStateException("Expected " + "CONTEXT" + " tag but found " + found)
            }
        }

        @JvmStatic
        fun rotationFromDegrees(degrees: Int): Int {
            // Maps exactly 0, 90, 180 and 270 to 0, 1, 2 and 3. Any other value, including
            // negatives and 360, throws IllegalArgumentException with the value in the message.
            if (degrees != 0) {
                if (degrees != 90) {
                    if (degrees != 180) {
                        if (degrees != 270) {
                            throw IllegalArgumentException("Invalid rotation: " + degrees)
                        }
                        return 3
                    }
                    return 2
                }
                return 1
            }
            return 0
        }

        /** Builds the image loading registry with the default decoders, encoders, loaders and transcoders. */
        @JvmStatic
        fun createRegistry(glide: Glide, manifestModules: List<*>, annotationModule: ComponentModule?): Registry {
            // The pools and the application context come from the Glide instance, and the decoders
            // built below share these pools.
            val bitmapPool = glide.bitmapPool
            val arrayPool = glide.arrayPool
            val glideContext = glide.glideContext
            val applicationContext = glideContext.applicationContext
            val experiments = glideContext.experiments
            // The registry starts empty, and everything in it is added by the calls that follow.
            val registry = Registry()
            val byteArrayClass = ByteArray::class.java
            val headerParser = HeaderParser()
            val parserList = registry.imageHeaderParserRegistry
            // The parser list is locked while the default HeaderParser is added directly to it.
            synchronized(parserList) {
                parserList.parsers.add(headerParser)
            }
            val sdk = Build.VERSION.SDK_INT
            // API 27 and up also registers ApiHeaderParser.
            if (sdk >= 27) {
                registry.register(ApiHeaderParser())
            }
            val resources = applicationContext.resources
            val parsers = registry.imageHeaderParsers
            // Parsers are registered before this point, so the list passed to the decoders already
            // contains them.
            val gifBufferDecoder = GifBufferDecoder(applicationContext, parsers, bitmapPool, arrayPool)
            // Used for ParcelFileDescriptor sources, both to Bitmap and wrapped to BitmapDrawable.
            val descriptorDecoder = FrameDecoder(bitmapPool, SharedComponent(0.toByte(), 21))
            // sampledDecoder uses the display metrics and both pools. The fallback stream and
            // buffer decoders below and the ParcelFileDescriptor sampling decoder are built around
            // it.
            val sampledDecoder = SampledDecoder(registry.imageHeaderParsers, resources.displayMetrics, bitmapPool, arrayPool)
            val streamDecoder: BitmapResourceDecoder
            val bufferDecoder: BitmapResourceDecoder
            // The platform decoders are chosen only on API 28 and up with DecoderFlag present in
            // the experiment flags. Otherwise both stream and buffer decoding go through
            // sampledDecoder, with the stream path wrapped with the array pool.
            if (sdk >= 28 && (experiments.flags as Map<*, *>).containsKey(DecoderFlag::class.java)) {
                val platformStreamDecoder = PlatformDecoder(1)
                bufferDecoder = PlatformDecoder(0)
                streamDecoder = platformStreamDecoder
            } else {
                val samplingBufferDecoder = SamplingDecoder(sampledDecoder, 0)
                streamDecoder = WrappingDecoder(2, sampledDecoder, arrayPool)
                bufferDecoder = samplingBufferDecoder
            }
            // On API 28 and up, streams and buffers can also decode straight to a Drawable through
            // AnimatedDecoder.
            if (sdk >= 28) {
                registry.append(
                    "Animation", InputStream::class.java, Drawable::class.java,
                    AnimatedDecoderAdapter(AnimatedDecoder(parsers, arrayPool), 1)
                )
                registry.append(
                    "Animation", ByteBuffer::class.java, Drawable::class.java,
                    AnimatedDecoderAdapter(AnimatedDecoder(parsers, arrayPool), 0)
                )
            }
            val drawableLoader = ResourceDrawableLoader(applicationContext)
            val bitmapWriter = BitmapWriter(arrayPool)
            val bitmapBytesTranscoder = BitmapBytesTranscoder(0.toByte(), 13)
            val animatedBytesTranscoder = AnimatedBytesTranscoder(1)
            val contentResolver = applicationContext.contentResolver
            // For each model and data pair, entries appended earlier are tried before later ones,
            // so the order of the calls below is the lookup order.
            registry.append(ByteBuffer::class.java, LoaderFactory(5))
            registry.append(InputStream::class.java, MultiFactory(arrayPool, 7))
            // Under the "Bitmap" bucket, buffers and streams use the decoders chosen above.
            registry.append("Bitmap", ByteBuffer::class.java, Bitmap::class.java, bufferDecoder)
            registry.append("Bitmap", InputStream::class.java, Bitmap::class.java, streamDecoder)
            val fingerprint = Build.FINGERPRINT
            // When the build fingerprint is "robolectric", the ParcelFileDescriptor sampling
            // decoder here and one rewinder further down are left out.
            if ("robolectric" != fingerprint) {
                registry.append(
                    "Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, SamplingDecoder(sampledDecoder, 1)
                )
            }
            registry.append(
                "Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java,
                FrameDecoder(bitmapPool, AssetFrameSource(21))
            )
            // The second ParcelFileDescriptor decoder comes after the sampling one, so the
            // sampling one is tried first when present.
            registry.append("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, descriptorDecoder)
            val unitFactory = LoaderFactory.UNIT
            // The unit loader and the passthrough decoder let a Bitmap given as the model pass
            // straight through. BitmapWriter then encodes Bitmap output.
            registry.append(Bitmap::class.java, Bitmap::class.java, unitFactory)
            registry.append("Bitmap", Bitmap::class.java, Bitmap::class.java, PassthroughDecoder(0))
            registry.append(Bitmap::class.java, bitmapWriter)
            // The BitmapDrawable decoders wrap the Bitmap decoders with resources, so each source
            // type reaches a drawable through the same decoding path.
            registry.append(
                "BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java,
                WrappingDecoder(resources, bufferDecoder)
            )
            registry.append(
                "BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java,
                WrappingDecoder(resources, streamDecoder)
            )
            registry.append(
                "BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java,
                WrappingDecoder(resources, descriptorDecoder)
            )
            registry.append(BitmapDrawable::class.java, DrawableEncoder(11, bitmapPool, bitmapWriter))
            // GIF decoding into AnimatedImage works in two ways: streams go through
            // GifStreamDecoder, which is given gifBufferDecoder, and buffers use gifBufferDecoder
            // directly.
            registry.append(
                "Animation", InputStream::class.java, AnimatedImage::class.java,
                GifStreamDecoder(parsers, gifBufferDecoder, arrayPool)
            )
            registry.append("Animation", ByteBuffer::class.java, AnimatedImage::class.java, gifBufferDecoder)
            registry.append(AnimatedImage::class.java, AnimatedEncoder(25))
            // FrameSource models pass through the unit loader and are decoded to Bitmap by a
            // SamplingDecoder built on the bitmap pool.
            registry.append(FrameSource::class.java, FrameSource::class.java, unitFactory)
            registry.append("Bitmap", FrameSource::class.java, Bitmap::class.java, SamplingDecoder(bitmapPool, 2))
            // A Uri can load as a Drawable through ResourceDrawableLoader, or as a Bitmap through
            // that loader wrapped with the bitmap pool.
            registry.append("legacy_append", Uri::class.java, Drawable::class.java, drawableLoader)
            registry.append("legacy_append", Uri::class.java, Bitmap::class.java, WrappingDecoder(1, drawableLoader, bitmapPool))
            // Rewinder factories are registered in three places: here, after the File entries, and
            // conditionally on the fingerprint check.
            registry.register(RewinderFactory(2))
            // File models can be read as a ByteBuffer, an InputStream or a ParcelFileDescriptor,
            // or passed through as a File.
            registry.append(File::class.java, ByteBuffer::class.java, LoaderFactory(6))
            registry.append(File::class.java, InputStream::class.java, FileLoaderFactory(LoaderFactory(9), 4))
            registry.append("legacy_append", File::class.java, File::class.java, PassthroughDecoder(2))
            registry.append(File::class.java, ParcelFileDescriptor::class.java, FileLoaderFactory(LoaderFactory(8), 4))
            registry.append(File::class.java, File::class.java, unitFactory)
            registry.register(PooledRewinderFactory(arrayPool))
            if ("robolectric" != fingerprint) {
                registry.register(RewinderFactory(1))
            }
            val context = applicationContext
            // Both resource factories are built with false as their third argument. The drawable
            // one is a UriFactory.
            val resourceStreamFactory = ResourceFactory(context, 3, false)
            val resourceDescriptorFactory = ResourceFactory(context, 2, false)
            val resourceDrawableFactory = UriFactory(context, 2)
            val intClass = Int::class.javaPrimitiveType!!
            // Int::class.javaPrimitiveType and Int::class.javaObjectType are different Class
            // objects, so each resource loader is registered for both. This matches an id given
            // either as int or as Integer.
            registry.append(intClass, InputStream::class.java, resourceStreamFactory)
            registry.append(Int::class.javaObjectType, InputStream::class.java, resourceStreamFactory)
            registry.append(intClass, AssetFileDescriptor::class.java, resourceDescriptorFactory)
            registry.append(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceDescriptorFactory)
            registry.append(intClass, Drawable::class.java, resourceDrawableFactory)
            registry.append(Int::class.javaObjectType, Drawable::class.java, resourceDrawableFactory)
            // Uri models get resource-backed loaders for InputStream and AssetFileDescriptor ahead
            // of the more general Uri loaders below.
            registry.append(Uri::class.java, InputStream::class.java, ResourceFactory(context, 4, false))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, UriFactory(context, 4))
            // The ResourceLoaderFactory variants 1 and 0 serve resource ids to Uri and to
            // AssetFileDescriptor. The MultiFactory built with resources serves them to
            // InputStream.
            val resourceUriFactory = ResourceLoaderFactory(resources, 1)
            val resourceFileFactory = ResourceLoaderFactory(resources, 0)
            val resourceStreamLoader = MultiFactory(resources, 6)
            registry.append(Int::class.javaObjectType, Uri::class.java, resourceUriFactory)
            registry.append(intClass, Uri::class.java, resourceUriFactory)
            registry.append(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceFileFactory)
            registry.append(intClass, AssetFileDescriptor::class.java, resourceFileFactory)
            registry.append(Int::class.javaObjectType, InputStream::class.java, resourceStreamLoader)
            registry.append(intClass, InputStream::class.java, resourceStreamLoader)
            // String and Uri models each get several InputStream loaders, which are tried in the
            // order they were appended.
            registry.append(String::class.java, InputStream::class.java, MultiFactory(0.toByte(), 5))
            registry.append(Uri::class.java, InputStream::class.java, MultiFactory(0.toByte(), 5))
            registry.append(String::class.java, InputStream::class.java, LoaderFactory(13))
            registry.append(String::class.java, ParcelFileDescriptor::class.java, LoaderFactory(12))
            registry.append(String::class.java, AssetFileDescriptor::class.java, LoaderFactory(11))
            // Asset-backed Uri loaders use context.assets for both streams and file descriptors.
            registry.append(Uri::class.java, InputStream::class.java, AssetLoaderFactory(context.assets))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, MultiFactory(context.assets, 4))
            registry.append(Uri::class.java, InputStream::class.java, ResourceFactory(context, 5, false))
            registry.append(Uri::class.java, InputStream::class.java, UriFactory(context, 5))
            // MediaStore loaders for InputStream and ParcelFileDescriptor are added only on API 29
            // and up.
            if (sdk >= 29) {
                registry.append(Uri::class.java, InputStream::class.java, MediaStoreFactory(context, InputStream::class.java, 4))
                registry.append(
                    Uri::class.java, ParcelFileDescriptor::class.java,
                    MediaStoreFactory(context, ParcelFileDescriptor::class.java, 4)
                )
            }
            // Whether ResolverFlag is present is read once and passed to all three
            // content-resolver loaders.
            val resolverFlagEnabled = (experiments.flags as Map<*, *>).containsKey(ResolverFlag::class.java)
            registry.append(Uri::class.java, InputStream::class.java, ContentLoaderFactory(contentResolver, resolverFlagEnabled, 2))
            registry.append(
                Uri::class.java, ParcelFileDescriptor::class.java,
                ContentLoaderFactory(contentResolver, resolverFlagEnabled, 1)
            )
            registry.append(
                Uri::class.java, AssetFileDescriptor::class.java,
                ContentLoaderFactory(contentResolver, resolverFlagEnabled, 0)
            )
            // After the content-resolver loaders, one more Uri-to-InputStream loader is appended,
            // so it is tried after all earlier ones.
            registry.append(Uri::class.java, InputStream::class.java, LoaderFactory(14))
            registry.append(URL::class.java, InputStream::class.java, SharedComponent(0.toByte(), 19))
            registry.append(Uri::class.java, File::class.java, UriFactory(context, 3))
            registry.append(UrlModel::class.java, InputStream::class.java, MultiFactory(0.toByte(), 19))
            // A byte array model can be read as a ByteBuffer or as an InputStream.
            registry.append(byteArrayClass, ByteBuffer::class.java, LoaderFactory(2))
            registry.append(byteArrayClass, InputStream::class.java, LoaderFactory(4))
            // The unit loaders for Uri and Drawable let those models pass through unchanged. A
            // passthrough decoder completes the Drawable path.
            registry.append(Uri::class.java, Uri::class.java, unitFactory)
            registry.append(Drawable::class.java, Drawable::class.java, unitFactory)
            registry.append("legacy_append", Drawable::class.java, Drawable::class.java, PassthroughDecoder(1))
            // The register calls from here set the transcoders. Bitmap to BitmapDrawable uses
            // ResourceLoaderFactory(resources, 2). Bitmap, Drawable and AnimatedImage each go to
            // byte arrays, and the Drawable transcoder reuses the bitmap and animated ones.
            registry.register(Bitmap::class.java, BitmapDrawable::class.java, ResourceLoaderFactory(resources, 2))
            registry.register(Bitmap::class.java, byteArrayClass, bitmapBytesTranscoder)
            registry.register(
                Drawable::class.java, byteArrayClass,
                DrawableBytesTranscoder(bitmapPool, bitmapBytesTranscoder, animatedBytesTranscoder, 20)
            )
            registry.register(AnimatedImage::class.java, byteArrayClass, animatedBytesTranscoder)
            // API 23 and up adds ByteBuffer frame decoders under "legacy_append", both to Bitmap
            // and wrapped to BitmapDrawable.
            if (sdk >= 23) {
                val bufferFrameDecoder = FrameDecoder(bitmapPool, BufferFrameSource())
                registry.append("legacy_append", ByteBuffer::class.java, Bitmap::class.java, bufferFrameDecoder)
                registry.append(
                    "legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java,
                    WrappingDecoder(resources, bufferFrameDecoder)
                )
            }
            // Any entry in manifestModules ends in the exception from
            // RuntimeHelpers.unsupportedEntry, so only an empty list lets the method finish.
            val iterator = manifestModules.iterator()
            if (iterator.hasNext()) {
                throw RuntimeHelpers.unsupportedEntry(iterator)
            }
            // The annotation module runs after all the defaults and receives the filled registry.
            // A null module is skipped.
            if (annotationModule != null) {
                annotationModule.registerComponents(context, glide, registry)
            }
            return registry
        }

        /** Halves both floats packed into the high and low 32 bits. */
        @JvmStatic
        fun halfSize(packed: Long): Long {
            // Example: with 4.0f in the high half and 10.0f in the low half, the result holds 2.0f
            // and 5.0f. Each float is halved on its own, so NaN and infinity stay as they are.
            val first = Float.fromBits((packed shr 32).toInt()) / 2.0f
            val second = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
            val high = first.toRawBits().toLong()
            // The low-half mask stops a float whose top bit is set, such as a negative value, from
            // sign-extending into the high half.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun getEdgeEffectDistance(effect: EdgeEffect): Float {
            // Below API 31 it returns 0 without touching the effect.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectsApi31.getDistance(effect)
            }
            return 0.0f
        }

        @JvmStatic
        fun getMainHandler(): Handler? {
            // The unlocked read handles the common case after the first call.
            if (mainHandler != null) {
                return mainHandler
            }
            // The check is repeated under the class lock, so only one handler is created even when
            // two threads race on the first call.
            synchronized(ComposeScreenHelpers::class.java) {
                if (mainHandler == null) {
                    // The handler is built on the main looper through HandlerFactory.createAsync.
                    mainHandler = HandlerFactory.createAsync(Looper.getMainLooper())
                }
            }
            return mainHandler
        }

        @JvmStatic
        fun tagToString(tagClass: Int, tagNumber: Int): String {
            // Uses the same tag-class names as checkContextTag. For example, tagToString(128, 3)
            // returns "[CONTEXT 3]", and an unlisted class such as 0 gives "[UNIVERSAL 3]".
            val prefix = if (tagClass != 64) {
                if (tagClass != 128) {
                    if (tagClass != 192) "[UNIVERSAL " else "[PRIVATE "
                } else {
                    "[CONTEXT "
                }
            } else {
                "[APPLICATION "
            }
            return prefix + tagNumber + "]"
        }

        /** True for dash, bracket, connector, quote and other punctuation character types. */
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            val type = Character.getType(codePoint)
            // The codes are Character type constants: 20 dash, 21 start, 22 end, 23 connector, 24
            // other, 29 initial quote and 30 final quote punctuation. Math symbols, currency signs
            // and other symbol types return false.
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        @JvmStatic
        fun navOptions(configure: (NavigationOptionsBuilder) -> Unit): NavigationOptions {
            // configure runs on a fresh builder, and the result is then read from the builder and
            // its options builder.
            val builder = NavigationOptionsBuilder()
            configure(builder)
            val singleTop = builder.launchSingleTop
            val restoreState = builder.restoreState
            val popUpToRoute = builder.popUpToRoute
            val options = builder.optionsBuilder
            // A route, when set, wins. The id is reset to -1, and inclusive and saveState are
            // copied over with the route.
            if (popUpToRoute != null) {
                val inclusive = builder.inclusive
                val saveState = builder.saveState
                options.popUpToRoute = popUpToRoute
                options.popUpToId = -1
                options.popUpToInclusive = inclusive
                options.popUpToSaveState = saveState
            } else {
                // Without a route, the builder's id is kept and the route is cleared, along with
                // the same inclusive and saveState flags.
                val popUpToId = builder.popUpToId
                val inclusive = builder.inclusive
                val saveState = builder.saveState
                options.popUpToId = popUpToId
                options.popUpToRoute = null
                options.popUpToInclusive = inclusive
                options.popUpToSaveState = saveState
            }
            val route = options.popUpToRoute
            if (route != null) {
                val inclusive = options.popUpToInclusive
                val saveState = options.popUpToSaveState
                val enterAnim = options.enterAnim
                val exitAnim = options.exitAnim
                // A route target becomes an id by hashing the route with a fixed prefix. The route
                // name is also stored on the result.
                val hashCode = ("android-app://androidx.navigation/" + route).hashCode()
                val navigationOptions = NavigationOptions(singleTop, restoreState, hashCode, inclusive, saveState, enterAnim, exitAnim)
                navigationOptions.popUpToRouteName = route
                return navigationOptions
            }
            // Without a route, the stored id is used as it is, which may be the -1 set only on the
            // route path or whatever id the builder held.
            val popUpToId = options.popUpToId
            val inclusive = options.popUpToInclusive
            val saveState = options.popUpToSaveState
            val enterAnim = options.enterAnim
            val exitAnim = options.exitAnim
            return NavigationOptions(singleTop, restoreState, popUpToId, inclusive, saveState, enterAnim, exitAnim)
        }

        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // API 31 and up returns what the platform call reports.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectsApi31.onPullDistance(effect, deltaDistance, displacement)
            }
            // Below API 31, the legacy pull is applied and deltaDistance is returned unchanged, as
            // if all of it had been consumed.
            LegacyEdgeEffects.onPull(effect, deltaDistance, displacement)
            return deltaDistance
        }
    }
}
