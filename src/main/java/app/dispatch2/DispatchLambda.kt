/*
 * Turns one stored object into many different Compose content bodies, chosen by `slot`. Each
 * instance holds up to three untyped captured values and an int of `flags`, and casts the values
 * back to concrete types only when the composer invokes it. Most slots forward those values to
 * another composable, passing `updateChangedFlags` of `flags` with bit 0 set. Slots 1, 2 and 15
 * instead hand both the stored `flags` and the incoming `changed` to their target. Slot 9 builds
 * its layout inline: a column holding a clickable header row that toggles a Boolean state, then
 * trip content driven by that same state.
 */
package app.dispatch2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.actions.ActionNavigator
import app.boxes.BoxModel
import app.cards.SummaryCards
import app.checks.Preconditions
import app.colors.ColorResources
import app.common.NavigationHelpers
import app.compose.lambdas.ComposableLambda
import app.compose.lambdas.ComposableLambdas
import app.compose.layout.Arrangements
import app.compose.layout.ColumnPolicies
import app.compose.layout.RowPolicies
import app.compose.node.UiNodeSetters
import app.compose.runtime.ComposeHelpers
import app.compose.runtime.Composer
import app.compose.runtime.ComposerImpl
import app.compose.runtime.ComposerSentinel
import app.compose.runtime.MutableState
import app.compose.runtime.StateHolder
import app.compose.ui.Alignment
import app.compose.ui.Alignments
import app.compose.ui.EmptyModifier
import app.compose.ui.Modifier
import app.compose.ui.Modifiers
import app.containers.AlignedContainers
import app.controls.ControlComposables
import app.controls.ControlSingletons
import app.controlstate.ControlState
import app.controlstyle.ControlStyle
import app.effects.KeyedEffectHost
import app.graphics.GraphicsElement
import app.helpers.NodeKeyHelpers
import app.items.ItemComposables
import app.items.ItemProvider
import app.items.ItemScopeHost
import app.labels.LabeledContent
import app.lists.ListConfig
import app.lists.ListConfigComposables
import app.mall.OrderTypeState
import app.material.ContentScopeState
import app.material.IconComposables
import app.material.TextComposables
import app.material.Typography
import app.material.TypographyLocals
import app.material3.SchemeColors
import app.material3.SchemeTypography
import app.material3.ScreenState
import app.packages.PackageOptionContent
import app.resources.ResourceHelpers
import app.results.ActionResultRecipient
import app.routing.RouteBuilder
import app.selection.SelectionLists
import app.slots.SlotHost
import app.state.StateActionLambda
import app.summary.SummaryModel
import app.text.FontWeight
import app.trips.TripContentLambda
import app.ui.kit.UiComposables
import com.symelix.qwilihub.data.local.entities.DataPackage
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import com.symelix.qwilihub.ui.sell.mall.OrderTypeConfirmationModalKt
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointsInfoScreenArgs
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointsInfoScreenKt
import com.melvadex.compose.theme.SmileThemeSurfaceKt

/**
 * `first`, `second` and `third` have no fixed type; what they must be depends on `slot`. A
 * mismatch is not caught when the object is built, only as a ClassCastException the first time
 * `invoke` runs that branch.
 */
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val flags: Int,
    @JvmField val slot: Int
) : (Composer, Int) -> Unit {

    /**
     * Always selects slot 10, whose branch reads `first` and `second` as DataPackage and `third`
     * as a one-argument callback.
     */
    constructor(
        first: DataPackage,
        flags: Int,
        second: DataPackage,
        third: Function1<*, *>,
        extra: Int
    ) : this(first, second, third, flags, 10)

    /**
     * General form, where the caller chooses `slot` directly; `third` must be some Kotlin
     * Function.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Function<*>,
        extra: Int,
        flags: Int,
        slot: Int
    ) : this(first, second, third, flags, slot)

    /**
     * Always selects slot 7, which passes the modifier, state holder and composable lambda on to
     * `RouteBuilder.render`.
     */
    constructor(
        first: Modifier,
        second: StateHolder,
        third: ComposableLambda,
        flags: Int
    ) : this(first, second, third, flags, 7) {
        ControlSingletons.content
    }

    /**
     * Always selects slot 18. Note the parameter order: `flags` comes before `third` here, unlike
     * the primary constructor.
     */
    constructor(
        first: ItemProvider,
        second: Any?,
        flags: Int,
        third: Any?,
        extra: Int
    ) : this(first, second, third, flags, 18)

    /**
     * Only slots 1, 2, 9 and 15 read `changed`; every other slot gets its changed flags from the
     * stored `flags`.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (slot) {
            0 -> {
                val s0 = first as String

                val s1 = second as String

                val f2 = third as Function0<Unit>

                // Slot 0 takes two strings and a no-argument action.
                TextActionContent.content(s0, s1, f2, composer, ComposeHelpers.updateChangedFlags(flags or 0x1))
            }
            1 -> {
                val a0 = first as OrderTypeState

                val b1 = second as ActionNavigator

                val a2 = third as ActionResultRecipient

                // Here the stored `flags` and the incoming `changed` travel as separate arguments
                // rather than being merged.
                OrderTypeConfirmationModalKt.recomposeModal(a0, b1, a2, flags, composer, changed)
            }
            2 -> {
                val c0 = first as CollectionPointsInfoScreenArgs

                val c1 = second as ScreenState

                val t2 = third as ActionNavigator

                CollectionPointsInfoScreenKt.recomposeScreen(c0, c1, t2, flags, composer, changed)
            }
            3 -> {
                val i0 = first as KeyedEffectHost

                val c1 = second as Array<Any?>

                // Slot 3 takes an array of values and a callback, and `run` is called on the host
                // itself.
                val d2 = third as Function1<Any?, Unit>

                i0.run(c1, d2, composer, ComposeHelpers.updateChangedFlags(flags or 0x1))
            }
            4 -> {
                val n0 = first as SummaryModel

                val b1 = second as Modifier

                val a2 = third as GraphicsElement

                SummaryCards.card(n0, b1, a2, composer, ComposeHelpers.updateChangedFlags(flags or 0x1))
            }
            5 -> {
                val g0 = first as ControlState

                val e1 = second as ControlStyle

                val l2 = third as Function0<Unit>

                ControlComposables.control(g0, e1, l2, composer, ComposeHelpers.updateChangedFlags(flags or 0x1))
            }
            6 -> {
                val b0 = first as ComposableLambda

                // Unlike the other slots, bit 0 is ORed in after `updateChangedFlags` runs rather
                // than before.
                b0.call(second, third, composer, ComposeHelpers.updateChangedFlags(flags) or 0x1)
            }
            7 -> {
                val q0 = first as Modifier

                val r1 = second as StateHolder

                ControlSingletons.content

                val b2 = third as ComposableLambda

                RouteBuilder.render(q0, r1, b2, composer, ComposeHelpers.updateChangedFlags(flags or 0x1))
            }
            8 -> {
                val f0 = first as SlotHost

                val b2 = third as ComposableLambda

                // `second` is passed through without a cast, so its type is up to `content`.
                f0.content(second, b2, composer, ComposeHelpers.updateChangedFlags(0x1 or flags))
            }
            9 -> {
                val s0 = first as MutableState

                val o1 = second as OutboundTrip

                val o2 = third as OutboundTrip

                // Traced: when `changed` is 0, `skippable` is true and `forced` is 0; when
                // `changed` is 2, `skippable` is false. `shouldExecute` decides from both values
                // whether the body runs or the group is skipped.
                val skippable = (changed and 3) != 2
                val forced = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(forced, skippable)) {
                    // Column: a clickable header row, then the animated trip details
                    val columnPolicy = ColumnPolicies.create(Arrangements.columnArrangement, Alignments.columnAlignment, impl, 0)
                    val columnHash = impl.compoundKeyHash
                    // Mixes the compound hash with itself shifted right by 32 and narrows the
                    // result to Int. That value is written to the node only when inserting, or
                    // when it differs from the remembered one.
                    val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals = impl.currentLocalMap()
                    val empty = EmptyModifier.INSTANCE
                    val columnModifier = Modifiers.materialize(impl, empty)
                    val factory = UiNodeSetters.factory
                    // Each `startReusableNode` must be matched by an `end(true)`: this column's is
                    // at the end of the branch, and the row's comes after the icon.
                    impl.startReusableNode()
                    // On first composition a new node is created from `factory`; on later passes
                    // the existing node is reused.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    // The measure policy, local map, key hash and modifier are applied to the node
                    // that was just started, in this order.
                    ComposeHelpers.applyUpdate(impl, columnPolicy, setMeasurePolicy)
                    val setLocalMap = UiNodeSetters.setLocalMap
                    ComposeHelpers.applyUpdate(impl, columnLocals, setLocalMap)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        NodeKeyHelpers.setKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.setModifier
                    ComposeHelpers.applyUpdate(impl, columnModifier, setModifier)
                    val paddedModifier = androidx.compose.foundation.layout.a.l(
                        androidx.compose.foundation.layout.c_2.d(empty, 1.0f), 16
                    )
                    // `ComposerSentinel.EMPTY` means nothing is stored yet. The click action is
                    // therefore created once from `s0` and reused on later recompositions instead
                    // of being rebuilt.
                    var onHeaderClick = impl.rememberedValue()
                    if (onHeaderClick === ComposerSentinel.EMPTY) {
                        onHeaderClick = StateActionLambda(s0, 10)
                        impl.updateRememberedValue(onHeaderClick)
                    }
                    val clickableModifier = androidx.compose.foundation.d_2.b(
                        null, onHeaderClick as Function0<Unit>, paddedModifier, 15
                    )

                    // Header row: title and expand/collapse icon
                    val rowPolicy = RowPolicies.create(Arrangements.rowArrangement, Alignments.rowAlignment, impl, 0)
                    val rowHash = impl.compoundKeyHash
                    val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
                    val rowLocals = impl.currentLocalMap()
                    // The row's modifier includes the clickable one, so a click anywhere on the
                    // header runs the remembered action.
                    val rowModifier = Modifiers.materialize(impl, clickableModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeHelpers.applyUpdate(impl, rowPolicy, setMeasurePolicy)
                    ComposeHelpers.applyUpdate(impl, rowLocals, setLocalMap)
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        NodeKeyHelpers.setKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    ComposeHelpers.applyUpdate(impl, rowModifier, setModifier)
                    val title = ResourceHelpers.stringResource(impl, com.symelix.qwilihub.R.string.your_trip_selection)
                    val fillModifier = androidx.compose.foundation.layout.c_2.d(empty, 1.0f)
                    if (!(1.0f > 0.0)) {
                        Preconditions.requireFailed("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 with fill true gives the title all remaining row width, so the
                    // icon sits after it at the row's end.
                    val weightedModifier = fillModifier.then(LayoutWeightElement(1.0f, true))
                    val titleStyle = (impl.consume(TypographyLocals.typography) as Typography).headerStyle
                    val titleWeight = FontWeight.emphasized
                    TextComposables.text(
                        title, weightedModifier,
                        ColorResources.color(impl, com.symelix.qwilihub.R.color.blue_primary), 0L, null, titleWeight,
                        0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, impl, 196608, 0, 65496
                    )
                    // The icon is chosen from `s0`'s current Boolean and has an empty content
                    // description.
                    IconComposables.icon(
                        if (s0.value as Boolean) UiComposables.expandedIcon() else NavigationHelpers.collapsedIcon(),
                        "", null, ColorResources.color(impl, com.symelix.qwilihub.R.color.blue_primary), impl, 48, 4
                    )
                    // Closes the header row node. The next `end(true)` closes the column.
                    impl.end(true)
                    // Passes `s0`'s Boolean together with a lambda remembered under a fixed key.
                    // That lambda wraps both trips and `flags`, so the trip content follows the
                    // expand state.
                    androidx.compose.animation.b_2.c(
                        s0.value as Boolean, null, null, null, null,
                        ComposableLambdas.remember(890286673, TripContentLambda(o1, o2, flags, 0), impl),
                        impl, 1572870, 30
                    )
                    impl.end(true)
                } else {
                    // When nothing needs to run, the rest of this group is skipped and the
                    // previous output is kept.
                    impl.skipToGroupEnd()
                }
            }
            10 -> {
                val d0 = first as DataPackage

                val d1 = second as DataPackage

                val f2 = third as Function1<DataPackage, Unit>

                // `flags` goes in as its own argument between the two packages, and the changed
                // flags are built from bit 0 alone.
                PackageOptionContent.option(d0, flags, d1, f2, composer, ComposeHelpers.updateChangedFlags(0x1))
            }
            11 -> {
                val k0 = first as BoxModel

                val e1 = second as Alignment

                val b2 = third as ComposableLambda

                AlignedContainers.container(k0, e1, b2, composer, ComposeHelpers.updateChangedFlags(0x1 or flags))
            }
            12 -> {
                val q0 = first as Modifier

                val c1 = second as ListConfig

                val f2 = third as Function1<Any?, Unit>

                // `flags` is passed last as a separate parameter; the changed flags come from bit
                // 0 only.
                ListConfigComposables.configured(q0, c1, f2, composer, ComposeHelpers.updateChangedFlags(0x1), flags)
            }
            13 -> {
                val c0 = first as ListConfig

                val q1 = second as Modifier

                val b2 = third as ComposableLambda

                ListConfigComposables.provided(c0, q1, b2, composer, ComposeHelpers.updateChangedFlags(0x1 or flags))
            }
            14 -> {
                val t0 = first as ContentScopeState

                val q1 = second as Modifier

                val f2 = third as Function3<Any?, Composer, Int, Unit>

                UiComposables.scopedContent(t0, q1, f2, composer, ComposeHelpers.updateChangedFlags(0x1 or flags))
            }
            15 -> {
                val h0 = first as SchemeColors

                val d8 = second as SchemeTypography

                val i32 = third as Function2<Composer, Int, Unit>

                // Receives the stored `flags` and the incoming `changed` as-is.
                SmileThemeSurfaceKt.b(h0, d8, i32, flags, composer, changed)
            }
            16 -> {
                val a0 = first as List<Any?>

                val a1 = second as Function1<Any?, Unit>

                val p2 = third as List<Any?>

                SelectionLists.selectionList(a0, a1, p2, composer, ComposeHelpers.updateChangedFlags(0x1 or flags))
            }
            17 -> {
                val s0 = first as String

                val s1 = second as String

                val f2 = third as Function2<Composer, Int, Unit>

                // As in slot 12, `flags` is a trailing argument and is not merged into the changed
                // flags.
                LabeledContent.labeled(s0, s1, f2, composer, ComposeHelpers.updateChangedFlags(0x1), flags)
            }
            18 -> {
                val w0 = first as ItemProvider

                val changedFlags = ComposeHelpers.updateChangedFlags(0x1)

                // `second` and `third` go through uncast, with `flags` between them.
                ItemComposables.item(w0, second, flags, third, composer, changedFlags)
            }
            else -> {
                // Handles slot 19 and any slot value not listed above.
                val param1 = first as ItemScopeHost

                val param2 = third as ComposableLambda

                param1.render(second, param2, composer, ComposeHelpers.updateChangedFlags(flags or 0x1))
            }
        }
    }
}
