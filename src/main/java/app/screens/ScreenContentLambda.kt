/*
 * Packs the arguments of one of twelve composable calls into a single function of composer and
 * changed flags, so it can be stored and invoked later. The kind field, given to the general
 * constructors or fixed by the typed ones, picks the branch in invoke. first to fourth, extra and
 * modifierFlags hold that branch's inputs and are cast back to their types on each call. Most
 * branches forward to another composable with flags passed through
 * RuntimeHelpers.updateChangedFlags, while kinds 9 and 10 build their layout directly: a boxed
 * image card with an optional rank badge, and an outlined text field.
 */
package app.screens

import androidx.compose.foundation.layout.HorizontalAlignElement
import app.actions.ProductActions
import app.payments.AnimatedScope
import app.compose.foundation.Arrangements
import app.compose.foundation.BoxLayout
import app.compose.foundation.ColumnLayout
import app.compose.foundation.LayoutScope
import app.compose.foundation.Spacers
import app.compose.graphics.ColorValue
import app.compose.graphics.CornerShapes
import app.compose.graphics.ImagePainter
import app.compose.interaction.InteractionSource
import app.compose.lambda.ComposableLambda
import app.compose.lambda.ComposableLambdas
import app.compose.lambda.ValueSupplier
import app.compose.layout.ScaleModes
import app.compose.material.TextFields
import app.compose.material.Typography
import app.compose.material.TypographyLocals
import app.compose.material3.BorderConfig
import app.compose.material3.ElevationConfig
import app.compose.material3.MaterialColors
import app.compose.material3.ShapeConfig
import app.compose.material3.SnackbarState
import app.compose.material3.SurfaceConfig
import app.compose.material3.SurfaceLayouts
import app.compose.node.NodeHelpers
import app.compose.node.UiNodeOps
import app.compose.res.ColorResources
import app.compose.runtime.Composer
import app.compose.runtime.ComposerEmpty
import app.compose.runtime.MutableState
import app.compose.runtime.RuntimeHelpers
import app.compose.runtime.SlotComposer
import app.compose.selection.SelectionContainers
import app.compose.selection.SelectionHandles
import app.compose.selection.SelectionManager
import app.compose.selection.SelectionRegistrar
import app.compose.sheet.SheetOptions
import app.compose.sheet.SheetScaffolds
import app.compose.style.FontWeights
import app.compose.style.TextAlign
import app.compose.ui.Alignments
import app.compose.ui.ComposedModifiers
import app.compose.ui.Modifier
import app.compose.ui.ModifierRoot
import app.compose.util.ModifierAlign
import app.navigation.BackStackEntry
import app.navigation.NavGraphScope
import app.navigation.NavHostController
import app.navigation.Navigator
import app.rewards.RankTier
import app.ui.components.CommonComposables
import app.ui.components.FieldIconContent
import app.ui.components.FormField
import app.ui.forms.FieldPickers
import app.ui.images.ImageOptions
import app.ui.images.RemoteImage
import app.ui.lambdas.SimpleCallbacks
import app.ui.navigation.NavigationScreens
import app.ui.orders.OrderScreens
import app.ui.orders.OrderSummary
import app.ui.transactions.TransactionRows
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.Transaction
import com.symelix.qwilihub.ui.sell.mall.MallStateContent
import com.symelix.qwilihub.ui.sell.mall.ProductDetailsScreenKt
import com.melvadex.compose.components.ProcessingScreenKt

class ScreenContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; any value outside 0 to 10 falls to the surface layout branch.
     */
    private val kind: Int
    private val extra: Any?
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val modifierFlags: Int

    /**
     * Typed constructor for kind 3; the arguments land in the same fields the general constructors
     * fill.
     */
    constructor(extra: ComposableLambda, first: Float?, second: ColorValue, third: Any?, fourth: Any?, modifierFlags: Int) {
        kind = 3
        this.extra = extra
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.modifierFlags = modifierFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = first as AnimatedScope
                val destination = second as ScreenDestination
                val navController = third as NavHostController
                val entry = fourth as BackStackEntry
                val content = extra as ComposableLambda
                val composer = p1 as Composer
                // The caller's changed value is not forwarded here; the flags come from
                // modifierFlags alone.
                p2 as Int
                // Kinds 0, 4, 7, 8 and the default branch OR 1 into modifierFlags before
                // updateChangedFlags, while kind 3 ORs 1 into the result after the update.
                NavigationScreens.destination(scope, destination, navController, entry, content, composer, RuntimeHelpers.updateChangedFlags(modifierFlags or 1))
                Unit
            }
            1 -> {
                val snackbarState = first as SnackbarState
                val actions = second as ProductActions
                val entry = fourth as BackStackEntry
                val navigator = third as Navigator
                val colors = extra as MaterialColors
                val composer = p1 as Composer
                val changed = p2 as Int
                // Kinds 1 and 2 pass the caller's changed value through unchanged and give
                // modifierFlags as its own argument; the callee's return value becomes the result
                // of invoke.
                ProductDetailsScreenKt.productDetailsContent(snackbarState, actions, entry, navigator, colors, modifierFlags, composer, changed)
            }
            2 -> {
                val painter = first as ImagePainter
                val title = second as String
                val subtitle = third as String
                val message = fourth as String
                val onClose = extra as Function0<Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                ProcessingScreenKt.s(painter, title, subtitle, message, onClose, modifierFlags, composer, changed)
            }
            3 -> {
                val content = extra as ComposableLambda
                val value = first as Float?
                val color = second as ColorValue
                val composer = p1 as Composer
                p2 as Int
                val flags = RuntimeHelpers.updateChangedFlags(modifierFlags) or 1
                // third and fourth are passed uncast, so content receives exactly what the
                // constructor stored.
                content.invoke(value, color, third, fourth, composer, flags)
                Unit
            }
            4 -> {
                val scope = first as LayoutScope
                val summary = second as OrderSummary
                val graphScope = third as NavGraphScope
                val navigator = fourth as Navigator
                val onBack = extra as Function0<Unit>
                val composer = p1 as Composer
                p2 as Int
                OrderScreens.content(scope, summary, graphScope, navigator, onBack, composer, RuntimeHelpers.updateChangedFlags(modifierFlags or 1))
                Unit
            }
            5 -> {
                val colors = first as MaterialColors
                val content = second as Function2<Composer, Int, Unit>
                val label = third as String
                val selected = fourth as Int?
                val options = extra as List<*>
                val composer = p1 as Composer
                p2 as Int
                // The changed flags here are a fixed value, not modifierFlags, which goes in the
                // last argument instead.
                FieldPickers.picker(colors, content, label, selected, options, composer, RuntimeHelpers.updateChangedFlags(49), modifierFlags)
                Unit
            }
            6 -> {
                val modifier = first as Modifier
                val transaction = second as Transaction
                val label = third as String
                val onClick = fourth as Function0<Unit>
                val onDismiss = extra as Function0<Unit>
                val composer = p1 as Composer
                p2 as Int
                val flags = RuntimeHelpers.updateChangedFlags(1)
                // modifierFlags goes to the row as its fourth argument, between the label and the
                // click callback.
                TransactionRows.row(modifier, transaction, label, modifierFlags, onClick, onDismiss, composer, flags)
                Unit
            }
            7 -> {
                val manager = first as SelectionManager
                val registrar = second as SelectionRegistrar
                val handles = extra as SelectionHandles
                val composer = p1 as Composer
                p2 as Int
                val flags = RuntimeHelpers.updateChangedFlags(modifierFlags or 1)
                // third and fourth go to the container uncast, between the registrar and the
                // handles.
                SelectionContainers.container(manager, registrar, third, fourth, handles, composer, flags)
                Unit
            }
            8 -> {
                val title = first as String
                val options = second as SheetOptions
                val modifier = third as Modifier
                val content = fourth as Function3<Any?, Composer, Int, Unit>
                val onDismiss = extra as Function0<Unit>
                val composer = p1 as Composer
                p2 as Int
                SheetScaffolds.scaffold(title, options, modifier, content, onDismiss, composer, RuntimeHelpers.updateChangedFlags(modifierFlags or 1))
                Unit
            }
            9 -> {
                val modifier = first as Modifier
                val tier = second as RankTier
                val storageImage = third as com.google.firebase.storage.e_2?
                val imageUrl = fourth as String
                val title = extra as String
                val changed = p2 as Int
                val composer = p1 as SlotComposer
                // The card is built only when shouldExecute agrees: for changed = 2 the call is
                // shouldExecute(0, false), for changed = 0 it is shouldExecute(0, true).
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    // The outer box is emitted by hand. The measure policy, composition locals,
                    // key hash and materialized modifier are read first; a node is then created
                    // when inserting or reused otherwise, and each value is written to it through
                    // its setter.
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val boxKey = composer.compoundKeyHash
                    val boxKeyHash = (boxKey xor (boxKey ushr 32)).toInt()
                    val boxLocals = composer.currentCompositionLocalMap()
                    val boxModifier = ComposedModifiers.materialize(composer, fillMaxSize)
                    val nodeFactory = UiNodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                    RuntimeHelpers.setNodeValue(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = UiNodeOps.setLocals
                    RuntimeHelpers.setNodeValue(composer, boxLocals, setLocals)
                    val setKeyHash = UiNodeOps.setKeyHash
                    // The key hash is applied only when the node is new or the remembered value
                    // differs from it, so an unchanged node skips that write.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        NodeHelpers.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = UiNodeOps.setModifier
                    RuntimeHelpers.setNodeValue(composer, boxModifier, setModifier)

                    val padding = 4f
                    val paddedModifier = androidx.compose.foundation.layout.a.l(modifier, padding)
                    val center = Alignments.center
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val columnModifier = boxScope.a(paddedModifier, center)
                    // The column node repeats the box's emit sequence with the same factory and
                    // setters, and stays open until the first composer.end(true) below.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKey = composer.compoundKeyHash
                    val columnKeyHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnNodeModifier = ComposedModifiers.materialize(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                    RuntimeHelpers.setNodeValue(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeHelpers.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(composer, columnNodeModifier, setModifier)

                    // Storage image first, then the URL, then a drawable resource id if one was given
                    val imageModel: Any? = if (storageImage != null) {
                        storageImage
                    } else if (imageUrl.length > 0) {
                        imageUrl
                    } else {
                        // modifierFlags serves as a drawable resource id here, with 0 meaning
                        // none, so no storage image, an empty URL and 0 give a null model.
                        val drawableRes = modifierFlags
                        if (drawableRes != 0) drawableRes else null
                    }
                    // The supplier is rebuilt when the model changes or the slot is empty, so
                    // RemoteImage gets the same function while the model stays the same.
                    val modelChanged = composer.changedInstance(imageModel)
                    var modelSupplier = composer.rememberedValue()
                    if (modelChanged || modelSupplier === ComposerEmpty.EMPTY) {
                        modelSupplier = ValueSupplier(imageModel, 10)
                        composer.updateRememberedValue(modelSupplier)
                    }
                    val imageSupplier = modelSupplier as Function0<Any?>
                    val imageSize = 48f
                    val root = ModifierRoot.INSTANCE
                    val imageModifier = androidx.compose.foundation.layout.a.n(
                        androidx.compose.foundation.layout.c_2.u(androidx.compose.foundation.layout.c_2.f(root, imageSize), imageSize, 0.0f, 2),
                        padding,
                        0.0f,
                        2
                    )
                    val centerHorizontally = Alignments.centerHorizontally
                    RemoteImage.show(
                        imageSupplier, ModifierAlign.alignHorizontally(centerHorizontally, imageModifier), null, null, null, null,
                        ImageOptions(ScaleModes.defaultScale, 123), null, null, CommonComposables.imagePlaceholder, composer,
                        12582912, 3072, 8060
                    )
                    val spacing = 8f
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.s(root, spacing))
                    val alignElement = HorizontalAlignElement(centerHorizontally)
                    val fontWeight = FontWeights.strong
                    val typographyLocal = TypographyLocals.local
                    // The title is centered through a HorizontalAlignElement and styled with the
                    // strong font weight and the titleStyle read from the Typography composition
                    // local.
                    CommonComposables.text(
                        title, alignElement, 0L, fontWeight, (composer.consume(typographyLocal) as Typography).titleStyle,
                        TextAlign(3), 2, composer, 1575936, 4
                    )
                    // Closes the column node, so the badge that follows becomes a sibling of the
                    // column inside the box.
                    composer.end(true)
                    if (tier != RankTier.OTHER) {
                        // Each branch opens a replace group with its own key, and both close at
                        // the next end(false), so switching between badge and no badge keeps their
                        // slots apart.
                        composer.startReplaceGroup(374957223)
                        val label = tier.label.uppercase()
                        val ordinal = tier.ordinal
                        // Maps the tier ordinal to a color: 0 is gold, 1 silver, 2 bronze, and any
                        // other ordinal white.
                        val badgeColor = if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) R.color.white else R.color.bronze
                            } else {
                                R.color.silver
                            }
                        } else {
                            R.color.gold
                        }
                        val badgeModifier = androidx.compose.foundation.layout.a.n(
                            boxScope.a(
                                androidx.compose.foundation.a.b(
                                    root,
                                    ColorResources.colorResource(composer, badgeColor),
                                    CornerShapes.rounded(0.0f, 0.0f, 0.0f, spacing, 7)
                                ),
                                Alignments.topEnd
                            ),
                            5f,
                            0.0f,
                            2
                        )
                        // The badge text uses the labelStyle from the same Typography local and
                        // ColorValue.labelColor.
                        val labelStyle = (composer.consume(typographyLocal) as Typography).labelStyle
                        CommonComposables.text(label, badgeModifier, ColorValue.labelColor, fontWeight, labelStyle, null, 0, composer, 3456, 96)
                    } else {
                        composer.startReplaceGroup(366471407)
                    }
                    composer.end(false)
                    // Closes the box node opened at the start of this branch.
                    composer.end(true)
                } else {
                    // Skipping passes over the whole box, badge included.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val field = first as FormField
                val icon = second as app.compose.graphics.IconVector?
                val modifier = third as Modifier
                val interactionSource = fourth as InteractionSource
                val state = extra as MutableState<*>
                val changed = p2 as Int
                val composer = p1 as SlotComposer
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val text = field.label.text
                    // isError is true for any non-null error, whatever it holds.
                    val isError = field.error != null
                    val leadingIcon: ComposableLambda?
                    if (icon == null) {
                        composer.startReplaceGroup(-136667006)
                        composer.end(false)
                        leadingIcon = null
                    } else {
                        composer.startReplaceGroup(-136667005)
                        leadingIcon = ComposableLambdas.remember(1653851866, FieldIconContent(icon, 1), composer)
                        composer.end(false)
                    }
                    var onValueChange = composer.rememberedValue()
                    // The change callback is remembered with no key, so it is created on the first
                    // composition and kept for as long as this slot lives, even when field or
                    // state change.
                    if (onValueChange === ComposerEmpty.EMPTY) {
                        onValueChange = SimpleCallbacks(15)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // modifierFlags goes to the g_2 constructor and state to the MallStateContent
                    // lambda, and each is wrapped by ComposableLambdas.remember under its own
                    // fixed key.
                    TextFields.outlined(
                        text, onValueChange as Function1<String, Unit>, modifier, false, true, null,
                        ComposableLambdas.remember(-331783562, com.melvadex.compose.selfie.g_2(modifierFlags, 8), composer), null, leadingIcon,
                        ComposableLambdas.remember(1643365075, MallStateContent(state, 4), composer), isError, null,
                        null, null, false, 0, 0, interactionSource, null, null, composer, 806903856, 12582912, 915624
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Any kind other than 0 to 10 lands here and expects surface, shape, elevation and
                // border configs in first to fourth, failing with ClassCastException otherwise.
                val surface = first as SurfaceConfig
                val shape = second as ShapeConfig
                val elevation = third as ElevationConfig
                val border = fourth as BorderConfig
                val content = extra as Function2<Composer, Int, Unit>
                val composer = p1 as Composer
                p2 as Int
                SurfaceLayouts.layout(surface, shape, elevation, border, content, composer, RuntimeHelpers.updateChangedFlags(modifierFlags or 1))
                Unit
            }
        }
    }

    /**
     * General constructor with modifierFlags before extra. The caller picks kind, and the stored
     * values must match the types that branch casts to, or invoke throws ClassCastException.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, modifierFlags: Int, extra: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.modifierFlags = modifierFlags
        this.extra = extra
    }

    /**
     * Same as the previous constructor, with extra and modifierFlags swapped in the parameter
     * list.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, extra: Any?, modifierFlags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.extra = extra
        this.modifierFlags = modifierFlags
    }

    /**
     * Typed constructor for kind 6, taking the row's arguments in the order TransactionRows.row
     * uses them.
     */
    constructor(first: Modifier, second: Transaction, third: String, modifierFlags: Int, fourth: Function0<Unit>, extra: Function0<Unit>, changed: Int) {
        kind = 6
        this.first = first
        this.second = second
        this.third = third
        this.modifierFlags = modifierFlags
        this.fourth = fourth
        this.extra = extra
    }

    /**
     * Typed constructor for kind 5, matching the order in which FieldPickers.picker takes its
     * first five arguments.
     */
    constructor(first: MaterialColors, second: Function2<Composer, Int, Unit>, third: String, fourth: Int?, extra: List<*>, changed: Int, modifierFlags: Int) {
        kind = 5
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.extra = extra
        this.modifierFlags = modifierFlags
    }

    /**
     * Typed constructor for kind 1; fourth comes before third in the parameter list, matching the
     * order in which productDetailsContent takes the entry and the navigator.
     */
    constructor(first: SnackbarState, second: ProductActions, fourth: BackStackEntry, third: Navigator, extra: MaterialColors, modifierFlags: Int) {
        kind = 1
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
        this.extra = extra
        this.modifierFlags = modifierFlags
    }
}
