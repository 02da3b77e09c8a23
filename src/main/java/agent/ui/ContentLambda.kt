/*
 * Implements one Function2 that supplies composable content for many unrelated screens: the
 * integer component1 picks a branch in invoke, and the three captured values are cast to whatever
 * that branch needs. Most branches hand the three values and the composer to a screen or component
 * function. Branches 0, 8, 11 and 15 to 19 build their UI inline. Each inline branch reads the
 * flags from p2, then either runs its body or calls skipToGroupEnd, and keeps its callbacks in the
 * composer's remembered slots so the same instance survives recomposition until an input changes.
 * Callers must pair each component1 with arguments of the matching types, since every branch casts
 * them without checking.
 */
package agent.ui

import actions.ActionLambda
import activations.ActivationListData
import activations.ActivationListScreen
import activation.screen.ActivationListViewModel
import alignment.PlacementAlignment
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import biometrics.BiometricScreens
import biometrics.EmptyActionLambda
import biometrics.ListContentLambda
import bonus.BonusStructureScreenArgs
import buttons.Buttons
import callbacks.NavigateLambda
import campaigndetails.CampaignDetailsScreen
import campaignlist.CampaignsScreen
import campaign.CampaignDetailsViewModel
import campaign.CampaignsViewModel
import cards.UnsavedCardScreens
import payment3.UnsavedCardViewModel
import checks.Preconditions
import color.ColorConversions
import color.ColorValue
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.WifiBundle
import com.symelix.qwilihub.data.remote.json.BiometricConfigJson
import com.symelix.qwilihub.data.remote.json.ProviderJson
import com.symelix.qwilihub.data.remote.json.Question
import com.symelix.qwilihub.ui.sell.mall.MallTextLambda
import com.melvadex.compose.theme.SmileThemeSurfaceKt
import app.commission.CommissionViewModel
import commission.CountryCodeState
import commissionui.CommissionScreen
import common.CommonComponents
import app.ui.compose.ErrorState
import common.GapSize
import app.ui.compose.IdleState
import app.ui.compose.SuccessState
import common.UiState
import components.BackStackEntryState
import components.ColorPalette
import components.ContainerComponents
import components.ContentHosts
import components.ScopeHolder
import components.ScreenComponents
import components.ScreenHostState
import components.Tabs
import components.TextViews
import components.TypeScale
import content.NavigatorContentLambda
import countrycode.CountryCodeScreen
import decoration.TextDecorations
import drawing.DensityScope
import app.ui.state.DrawStyle
import helpers.CompositionHelpers
import hosting.HostComponents
import hosts.ContentOwnerHolder
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ContentOwner
import layout.RowPolicies
import layout.Spacers
import lists.ListComponents
import material.AppTypography
import material.ButtonStyles
import material.ContentColors
import material.TextComponents
import material.ThemeColors
import material.ThemeLocals
import material.TypographyLocals
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierMaterializer
import modifier.UiModifier
import navigation.Navigator
import nodes.NodeUpdaters
import pager.ListenerHolder
import providerscreen.ProviderScreens
import providerscreen.ProviderViewModel
import resources.StringResources
import activation.screen.ActivationListUiState
import runtime.Composer
import app.compose.runtime.ComposerImpl
import app.compose.runtime.MutableState2
import runtime.SlotMarkers
import runtime.Updaters
import scaffold.ScreenScaffold
import selection.SelectionComponents
import shapes.Shapes
import tabs.TabClickLambda
import tasks.TaskScope
import text.TextWeight
import units.DensityConverter
import units.DpValue
import whatsapp.WhatsAppScreen
import app.points.WhatsAppViewModel
import wifi.WifiBundleComponents

/**
 * Composable content shared by several screens; [component1] selects which content runs.
 */
class ContentLambda(
    val component2: Any?,
    val component3: Any?,
    val component4: Any?,
    val component1: Int,
) : Function2<Any?, Any?, Any?> {

    // The first Int is not read; the second one selects the content.
    constructor(component2: Any?, component3: Any?, component4: Any?, unused: Int, component1: Int) :
        this(component2, component3, component4, component1)

    /**
     * Called by the composition with p1 as the composer and p2 as the Int flags word. Branch 1
     * returns whatever its callee returns, and every other branch returns Unit. If the runtime
     * types of the three captured values do not match component1, the first cast throws
     * ClassCastException. The same happens if p1 is not a ComposerImpl in an inline branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read once so the inline branches share them. centerVertically aligns row children, idle
        // is the loading state matched by equality, modifier is the empty chain every modifier
        // here starts from, and emptyMarker is the sentinel compared with rememberedValue to spot
        // a slot that holds nothing yet.
        val centerVertically = Alignments.centerVertically
        val idle = IdleState.INSTANCE
        val modifier = EmptyModifier.INSTANCE
        val emptyMarker = SlotMarkers.EMPTY
        // Values 0 to 28 each have their own branch. Any other value, negatives included, falls to
        // the else branch.
        return when (component1) {
            0 -> {
                val holder = component2 as AgentRequestHolder
                val listState = component3 as MutableState2
                val navigator = component4 as Navigator
                val flags = p2 as Int
                // This branch must receive the concrete ComposerImpl, because it calls group, slot
                // and remember methods on it directly rather than through Composer.
                val composer = p1 as ComposerImpl
                // The body runs only when shouldRun allows it, given bit 0 of flags and whether
                // the low two bits differ from 2. For example, flags 2 gives false as the second
                // argument, and flags 0 or 3 gives true. When the body does not run,
                // skipToGroupEnd keeps what the previous composition emitted.
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    // uiState is read on every run, so the branch shows whichever state the holder
                    // has now: a loading indicator for idle, the agent list for success, and the
                    // message for an error.
                    val value = holder.uiState.value as UiState
                    if (value == idle) {
                        // Each of the three outcomes sits in its own replaceable group with its
                        // own key, so a change from loading to success replaces the old content
                        // rather than reusing its slots. Every startReplaceableGroup must be
                        // matched by the endGroup that follows it.
                        composer.startReplaceableGroup(348403495)
                        CommonComponents.loadingIndicator(null, composer, 0)
                        composer.endGroup(false)
                    } else if (value is SuccessState) {
                        composer.startReplaceableGroup(348537787)
                        // The success payload must be a PaginationState; only its agents list is
                        // passed on.
                        val agents = (value.data as PaginationState).agents
                        // The navigation callback is rebuilt only when navigator changed or the
                        // slot is still empty. Otherwise the agent list keeps receiving the same
                        // callback instance across recompositions.
                        val changed = composer.changed(navigator)
                        var onSelect = composer.rememberedValue()
                        if (changed || onSelect === emptyMarker) {
                            onSelect = NavigateLambda(navigator, 6)
                            composer.updateRememberedValue(onSelect)
                        }
                        // listState is owned by the caller and passed straight through, so it
                        // outlives this group.
                        AgentListScreen.agentList(agents, listState, onSelect as Function1<*, *>, composer, 48)
                        composer.endGroup(false)
                    } else {
                        if (value !is ErrorState) {
                            throw org.bouncycastle.jcajce.provider.asymmetric.dh.a.p(composer, 703973409, false)
                        }
                        // A state that is neither idle nor success must be an ErrorState to get
                        // here, and its message is shown unchanged.
                        composer.startReplaceableGroup(348779742)
                        CommonComponents.errorMessage(null, value.message, composer, 0)
                        composer.endGroup(false)
                    }
                } else {
                    // When skipped, the state is not read and no callback is created or stored.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Passes p1 and p2 through unchanged, unlike the later forwarding branches, and its
            // callee's result becomes the value of invoke.
            1 -> SmileThemeSurfaceKt.a(
                component2 as ColorPalette,
                component3 as TypeScale,
                component4 as Function2<*, *, *>,
                p1 as Composer,
                p2 as Int,
            )
            2 -> {
                // This and every later forwarding branch pass component2, component3 and
                // component4 in that order, plus the composer. Their flags come from
                // Updaters.updateFlags instead of p2.
                BiometricScreens.consentDialog(
                    component2 as UiModifier,
                    component3 as Function0<*>,
                    component4 as Function0<*>,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            3 -> {
                // Passes the biometric config with two no-argument callbacks, in the same order as
                // the consent dialog above.
                BiometricScreens.configScreen(
                    component2 as BiometricConfigJson,
                    component3 as Function0<*>,
                    component4 as Function0<*>,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            4 -> {
                // The question is passed with a map and a two-argument callback; this branch does
                // not look inside the map.
                BiometricScreens.questionField(
                    component2 as Question,
                    component3 as Map<*, *>,
                    component4 as Function2<*, *, *>,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            5 -> {
                // The two lists and the callback go to selectionList in constructor order, so
                // callers must put the options list first and the second list last.
                SelectionComponents.selectionList(
                    component2 as List<*>,
                    component3 as Function1<*, *>,
                    component4 as List<*>,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            6 -> {
                // Branches 6, 7, 9, 10, 20, 22, 23 and 28 share one shape: a view model or state
                // object, a ScreenHostState and a Navigator handed to a screen route.
                CommissionScreen.route(
                    component2 as CommissionViewModel,
                    component3 as ScreenHostState,
                    component4 as Navigator,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            7 -> {
                CountryCodeScreen.route(
                    component2 as CountryCodeState,
                    component3 as ScreenHostState,
                    component4 as Navigator,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            8 -> {
                // Lays out a scaffold from the host state. Its title is args.titleRes, and its
                // body is a composable lambda built from NavigatorContentLambda around navigator.
                // Nothing else is read from args.
                val args = component2 as BonusStructureScreenArgs
                val hostState = component3 as ScreenHostState
                val navigator = component4 as Navigator
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                // Uses the same run-or-skip check on the flags as branch 0.
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    val titleRes = args.titleRes
                    ScreenScaffold.scaffold(
                        hostState,
                        ComposableLambdas.composableLambda(
                            -1304571756,
                            NavigatorContentLambda(navigator, 16, 0.toByte()),
                            composer,
                        ),
                        null,
                        titleRes,
                        null,
                        composer,
                        48,
                        20,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                // Campaign details and the campaign list below take the same three arguments and
                // differ only in the view model type.
                CampaignDetailsScreen.route(
                    component2 as CampaignDetailsViewModel,
                    component3 as ScreenHostState,
                    component4 as Navigator,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            10 -> {
                CampaignsScreen.route(
                    component2 as CampaignsViewModel,
                    component3 as ScreenHostState,
                    component4 as Navigator,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            11 -> {
                // state, viewModel and navigator are all captured by the list content built below,
                // so all three are compared before it is reused.
                val state = component2 as ActivationListUiState
                val viewModel = component3 as CampaignsViewModel
                val navigator = component4 as Navigator
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    val listModifier = androidx.compose.foundation.layout.a.p(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        0.0f,
                        8f,
                        0.0f,
                        0.0f,
                        13,
                    )
                    // The checks are combined with or rather than ||, so all three run and are
                    // recorded on every pass; short-circuiting would skip the later comparisons.
                    // The view model is compared by instance with changedInstance, while the other
                    // two use changed.
                    val changed = composer.changed(state) or composer.changedInstance(viewModel) or
                        composer.changed(navigator)
                    var content = composer.rememberedValue()
                    // A new ListContentLambda is created only on the first composition or when one
                    // of the three inputs changed. Otherwise the stored lambda is reused and
                    // handed to verticalList as its item content.
                    if (changed || content === emptyMarker) {
                        content = ListContentLambda(state, viewModel, navigator, 3)
                        composer.updateRememberedValue(content)
                    }
                    // Only the modifier and the content are supplied; the other parameters are
                    // given as null or false.
                    ListComponents.verticalList(
                        listModifier, null, null, null, null, null, false, null,
                        content as Function1<*, *>, composer, 6, 510,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                // Shows the bundle list with one bundle passed separately and a one-argument
                // callback.
                WifiBundleComponents.bundleList(
                    component2 as List<*>,
                    component3 as WifiBundle,
                    component4 as Function1<*, *>,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            13 -> {
                // Passes two WifiBundle values and a callback, in constructor order.
                WifiBundleComponents.bundleComparison(
                    component2 as WifiBundle,
                    component3 as WifiBundle,
                    component4 as Function1<*, *>,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            14 -> {
                // Takes two strings and the navigator, so callers must place the two strings
                // before the navigator.
                CommonComponents.labelledRow(
                    component2 as String,
                    component3 as String,
                    component4 as Navigator,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            15 -> {
                // Lays out one row: a strong title, a weighted spacer, then an underlined
                // dismiss-all link pushed to the far end of the row.
                val title = component2 as String
                val onDismiss = component3 as Function0<*>
                val scope = component4 as ScopeHolder
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    // The row's measure policy places children from the start and centres them
                    // vertically.
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 0)
                    val hashLong = composer.compoundKeyHash
                    // Folds the 64-bit compound key hash into an Int by xoring it with its upper
                    // half. For example, 0x1_00000002 xor 0x1 gives 0x1_00000003, which truncates
                    // to 3.
                    val keyHash = (hashLong xor (hashLong ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val rowModifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeConstructor = NodeUpdaters.constructor
                    // startNode opens the row node that the endGroup(true) call after the link
                    // closes. Every child emitted in between becomes part of this row.
                    composer.startNode()
                    // On the first composition a node is built from the constructor; on later runs
                    // the existing node is reused. In both cases the set calls below apply the
                    // policy, locals and modifier.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, rowPolicy, NodeUpdaters.setMeasurePolicy)
                    Updaters.set(composer, locals, NodeUpdaters.setLocals)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered hash
                    // differs from the freshly computed one.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositionHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, rowModifier, NodeUpdaters.setModifier)
                    val titleWeight = TextWeight.strong
                    val typographyLocal = TypographyLocals.local
                    // The title uses the strong weight and the titleStyle read from the typography
                    // local, so the text follows the current theme.
                    TextViews.styledText(
                        title, null, 0L, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.readLocal(typographyLocal) as AppTypography).titleStyle,
                        composer, 1572864, 0, 131006,
                    )
                    // The weight given to LayoutWeightElement must be positive, and 1.0f passes.
                    // With fill set to true, the spacer takes the row's remaining width.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    Spacers.spacer(composer, LayoutWeightElement(1.0f, true))
                    composer.startReplaceableGroup(1057460489)
                    // The label is a localized string read inside its own replaceable group.
                    val dismissAll = StringResources.string(composer, R.string.dimiss_all)
                    composer.endGroup(false)
                    // onDismiss is checked with changed and scope with changedInstance, and both
                    // checks run because or does not short-circuit. ActionLambda is rebuilt only
                    // when one of them changed or the slot is empty.
                    val changed = composer.changed(onDismiss) or composer.changedInstance(scope)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === emptyMarker) {
                        onClick = ActionLambda(14, onDismiss, scope)
                        composer.updateRememberedValue(onClick)
                    }
                    // The modifier built around onClick is chained with VerticalAlignElement so
                    // the link is centred vertically in the row, like the title.
                    val dismissModifier = androidx.compose.foundation.d_2.b(null, onClick as Function0<*>, modifier, 15)
                        .then(VerticalAlignElement(centerVertically))
                    // The link text uses linkStyle from the same typography local as the title,
                    // plus an underline decoration.
                    val linkStyle = (composer.readLocal(typographyLocal) as AppTypography).linkStyle
                    TextViews.styledText(
                        dismissAll, dismissModifier, 0L, 0L, null, 0L, TextDecorations.underline, null, 0L, 0,
                        false, 0, 0, linkStyle, composer, 805306368, 0, 130556,
                    )
                    // Closes the row node opened by startNode. Leaving it out would leave the
                    // composer's groups unbalanced for everything emitted after this branch.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                // Either callback may be null. label is required and goes into the second button's
                // content.
                val onFirst = component2 as Function0<*>?
                val onSecond = component3 as Function0<*>?
                val label = component4 as String
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    // Builds a full-width row node with the same create-or-reuse steps as branch
                    // 15. A weighted spacer comes first so both buttons sit at the end of the row.
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 0)
                    val hashLong = composer.compoundKeyHash
                    val keyHash = (hashLong xor (hashLong ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val nodeConstructor = NodeUpdaters.constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, rowPolicy, NodeUpdaters.setMeasurePolicy)
                    Updaters.set(composer, locals, NodeUpdaters.setLocals)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositionHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, NodeUpdaters.setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    Spacers.spacer(composer, LayoutWeightElement(1.0f, true))
                    // A missing callback is replaced by a remembered no-op and the button is disabled.
                    val firstAction: Function0<*>
                    if (onFirst == null) {
                        // Each side of the null check opens a group with its own key, so switching
                        // a callback between null and non-null swaps whole groups instead of
                        // mixing their slots. The non-null group stays empty.
                        composer.startReplaceableGroup(300847129)
                        var fallback = composer.rememberedValue()
                        if (fallback === emptyMarker) {
                            // The no-op is created once and stored, so repeated runs with a null
                            // callback reuse the same instance.
                            fallback = EmptyActionLambda(22)
                            composer.updateRememberedValue(fallback)
                        }
                        firstAction = fallback as Function0<*>
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceableGroup(-1098674221)
                        composer.endGroup(false)
                        firstAction = onFirst
                    }
                    // Both buttons use this width and a rounded shape with corner radius 24f, so
                    // changing buttonWidth or cornerRadius resizes both.
                    val buttonWidth = 96f
                    val firstModifier = androidx.compose.foundation.layout.c_2.b(modifier, buttonWidth, 0.0f, 2)
                    // Enabled follows the nullable parameter, not firstAction. A null callback
                    // therefore gives a disabled button, even though a no-op is passed as its
                    // action.
                    val firstEnabled = onFirst != null
                    val cornerRadius = 24f
                    val firstShape = Shapes.rounded(cornerRadius)
                    val contentPadding = ButtonStyles.contentPadding
                    // The first button's colors are built from background and foreground plus a
                    // copy of foreground at alpha 0.38f.
                    val background = ColorValue.background
                    val foreground = ColorValue.foreground
                    val contentColor = (composer.readLocal(ContentColors.local) as ColorValue).value
                    if ((composer.readLocal(ThemeLocals.local) as ThemeColors).isLight()) {
                        ColorConversions.argbOf(contentColor)
                    } else {
                        ColorConversions.argbOf(contentColor)
                    }
                    // The first button uses the shared primaryButtonContent. The second passes
                    // null colors and its own content built from label.
                    Buttons.button(
                        firstAction,
                        firstModifier,
                        firstEnabled,
                        firstShape,
                        ButtonStyles.colors(background, foreground, ColorValue.withAlpha(0.38f, foreground), composer, 0),
                        CommonComponents.primaryButtonContent,
                        composer,
                        805306416,
                        344,
                    )
                    val gapSize = GapSize.small
                    // A small gap follows each button, so the row also ends with a gap after the
                    // second button.
                    CommonComponents.gap(null, null, gapSize, composer, 384, 3)
                    val secondAction: Function0<*>
                    if (onSecond == null) {
                        composer.startReplaceableGroup(301922457)
                        var fallback = composer.rememberedValue()
                        if (fallback === emptyMarker) {
                            fallback = EmptyActionLambda(23)
                            composer.updateRememberedValue(fallback)
                        }
                        secondAction = fallback as Function0<*>
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceableGroup(-1098639533)
                        composer.endGroup(false)
                        secondAction = onSecond
                    }
                    val secondModifier = androidx.compose.foundation.layout.c_2.b(modifier, buttonWidth, 0.0f, 2)
                    // As with the first button, a null onSecond disables the second button while
                    // the stored no-op stands in as its action.
                    val secondEnabled = onSecond != null
                    Buttons.button(
                        secondAction,
                        secondModifier,
                        secondEnabled,
                        Shapes.rounded(cornerRadius),
                        null,
                        ComposableLambdas.composableLambda(
                            290393648,
                            com.melvadex.compose.components.h_2(label, 18),
                            composer,
                        ),
                        composer,
                        805306416,
                        472,
                    )
                    CommonComponents.gap(null, null, gapSize, composer, 384, 3)
                    // Ends the row node begun by startNode, after both buttons and both gaps have
                    // been emitted.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                // Converts size.width and size.height through density.toDp and passes both to
                // content as DpValue, width first, followed by the composer.
                val content = component2 as ComposableLambda
                val density: DensityConverter = component3 as DensityScope
                val size = component4 as DrawStyle
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    val width = density.toDp(size.width)
                    val widthDp = DpValue(width)
                    val height = density.toDp(size.height)
                    content.invoke(widthDp, DpValue(height), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                // Emits one tab per label. Every item must be a String, since each one is cast.
                val labels = component2 as List<*>
                val pagerState = component3 as ListenerHolder
                val scope = component4 as TaskScope
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    labels.forEachIndexed { index, item ->
                        val label = item as String
                        // A tab is selected only when its index equals pagerState.selectedIndex().
                        // With labels A, B and C and index 1 selected, only B is selected.
                        val selected = pagerState.selectedIndex() == index
                        // Each tab's click action is compared against scope, pagerState and its
                        // own index. TabClickLambda is rebuilt only when one of them changed or
                        // the slot is empty.
                        val changed = composer.changedInstance(scope) or composer.changed(pagerState) or
                            composer.changedInt(index)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === emptyMarker) {
                            onClick = TabClickLambda(scope, pagerState, index)
                            composer.updateRememberedValue(onClick)
                        }
                        // The tab's text is a composable lambda built from MallTextLambda around
                        // the label, so each tab shows its own label.
                        Tabs.tab(
                            selected,
                            onClick as Function0<*>,
                            null,
                            false,
                            ComposableLambdas.composableLambda(
                                1814125181,
                                MallTextLambda(label, 22, 0.toByte()),
                                composer,
                            ),
                            0L,
                            0L,
                            composer,
                            24576,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                // Follows the same idle, success and error flow as branch 0, reading the view
                // model's uiState. It adds a separate outcome for an empty result.
                val viewModel = component2 as ActivationListViewModel
                val listState = component3 as MutableState2
                val navigator = component4 as Navigator
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    val value = viewModel.uiState.value as UiState
                    if (value == idle) {
                        composer.startReplaceableGroup(2072483801)
                        CommonComponents.loadingIndicator(null, composer, 0)
                        composer.endGroup(false)
                    } else if (value is SuccessState) {
                        composer.startReplaceableGroup(2072631423)
                        // The success payload must be ActivationListData.
                        val activations = (value.data as ActivationListData).activations
                        // A non-empty list shows the activations with a remembered navigation
                        // callback. An empty list shows the no_activations_found text instead, and
                        // each outcome has its own group inside the success group.
                        if (!activations.isEmpty()) {
                            composer.startReplaceableGroup(2072690261)
                            val changed = composer.changed(navigator)
                            var onSelect = composer.rememberedValue()
                            if (changed || onSelect === emptyMarker) {
                                onSelect = NavigateLambda(navigator, 7)
                                composer.updateRememberedValue(onSelect)
                            }
                            ActivationListScreen.activationList(
                                activations, listState, onSelect as Function1<*, *>, composer, 48,
                            )
                            composer.endGroup(false)
                        } else {
                            composer.startReplaceableGroup(2072925768)
                            TextComponents.text(
                                StringResources.string(composer, R.string.no_activations_found),
                                androidx.compose.foundation.layout.a.l(modifier, 16f),
                                0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 48, 0, 131068,
                            )
                            composer.endGroup(false)
                        }
                        // Closes the outer success group after the inner list-or-empty group has
                        // closed; groups must end in the reverse order of their start.
                        composer.endGroup(false)
                    } else {
                        if (value !is ErrorState) {
                            // Any state other than idle, success or error ends here, as in branch
                            // 0.
                            throw org.bouncycastle.jcajce.provider.asymmetric.dh.a.p(composer, 1036683935, false)
                        }
                        composer.startReplaceableGroup(2073225104)
                        CommonComponents.errorMessage(null, value.message, composer, 0)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                ActivationListScreen.route(
                    component2 as ActivationListViewModel,
                    component3 as ScreenHostState,
                    component4 as Navigator,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            21 -> {
                // Takes a modifier, a list and a two-argument callback for the card list, in
                // constructor order.
                UnsavedCardScreens.cardList(
                    component2 as UiModifier,
                    component3 as List<*>,
                    component4 as Function2<*, *, *>,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            22 -> {
                UnsavedCardScreens.route(
                    component2 as UnsavedCardViewModel,
                    component3 as ScreenHostState,
                    component4 as Navigator,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            23 -> {
                WhatsAppScreen.route(
                    component2 as WhatsAppViewModel,
                    component3 as ScreenHostState,
                    component4 as Navigator,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            24 -> {
                // Branches 24 and 26 and the else branch call Updaters.updateFlags with arguments
                // other than 1.
                ContainerComponents.container(
                    component2 as ComposableLambda,
                    component3 as UiModifier,
                    component4 as Function3<*, *, *, *>,
                    p1 as Composer,
                    Updaters.updateFlags(391),
                )
                Unit
            }
            25 -> {
                // The content owner is passed last, after the two lambdas, in constructor order.
                ContentHosts.host(
                    component2 as Function2<*, *, *>,
                    component3 as ComposableLambda,
                    component4 as ContentOwner,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            26 -> {
                ScreenComponents.entryContent(
                    component2 as BackStackEntryState,
                    component3 as UiModifier,
                    component4 as Function3<*, *, *, *>,
                    p1 as Composer,
                    Updaters.updateFlags(7),
                )
                Unit
            }
            27 -> {
                // Renders one provider card from ProviderJson with a one-argument callback; the
                // screen route for providers follows as branch 28.
                ProviderScreens.providerCard(
                    component2 as UiModifier,
                    component3 as ProviderJson,
                    component4 as Function1<*, *>,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            28 -> {
                ProviderScreens.route(
                    component2 as ProviderViewModel,
                    component3 as ScreenHostState,
                    component4 as Navigator,
                    p1 as Composer,
                    Updaters.updateFlags(1),
                )
                Unit
            }
            else -> {
                // Reached for any component1 outside 0 to 28. The value itself is not checked, so
                // an unexpected selector still casts its arguments as host content and fails if
                // their types do not match.
                HostComponents.hostContent(
                    component2 as ContentOwnerHolder,
                    component3 as PlacementAlignment,
                    component4 as ComposableLambda,
                    p1 as Composer,
                    Updaters.updateFlags(385),
                )
                Unit
            }
        }
    }
}
