/*
 * Composes one list item: a column holding a points balance card, a recipient input field, a
 * scrolling list of bundles, and then either an empty-state message or a second list built from
 * the recipients. Each lambda handed to a child is kept in the composer's remembered slots and
 * rebuilt only when a value it captures reports a change, so unchanged inputs reuse the same
 * instances. Slot reads and group starts follow a fixed order, and each of the two final branches
 * closes its own replace group before the column's group is closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bundles.ui

import androidx.compose.foundation.layout.HorizontalAlignElement
import app.adapters.BundleRowBuilder
import app.compose.layout.Arrangements
import app.compose.layout.ColumnPolicies
import app.compose.layout.ContentPadding
import app.compose.layout.Spacers
import app.compose.node.NodeSetters
import app.compose.runtime.ComposerDefaults
import app.compose.runtime.Effects
import app.compose.runtime.NodeComposer
import app.compose.runtime.NodeComposerImpl
import app.compose.runtime.NodeUpdater
import app.compose.ui.Alignments
import app.compose.ui.ModifierMaterializer
import app.compose.ui.ModifierRoot
import app.coroutine.TaskScope
import app.dispatch2.ListContentBuilder
import app.focus.FieldValidator
import app.helpers.NodeKeys
import app.lazy.ScrollingLists
import app.list.ListItemScope
import app.list.ListScrollState
import app.list.ListStateFactory
import app.material.TextViews
import app.material.TypeScale
import app.material.TypeScaleLocals
import app.modifiers.AlignModifiers
import app.res.StringResources
import app.scroll.ScrollTask
import app.text.font.FontWeights
import app.text.style.TextAlignment
import app.ui.callbacks.CallbackAdapter
import app.ui.compose.ComposeComponents
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.DataPackage
import wallet.BundleFormatter

class BundleListItemContent(
    val lowerBound: Long,
    val upperBound: Long,
    val enabled: Boolean,
    val onBundleClick: (Any?) -> Unit,
    val listStyle: FieldValidator,
    val onItemLongPress: (Any?, Any?) -> Unit,
    val bundleAction: InputWrapper,
    val onBundleEdit: (Any?) -> Unit,
    val onBundleDelete: (Any?) -> Unit,
    val bundles: List<Any?>,
    val bundleFormatter: BundleFormatter,
    val onEmptyAction: (Any?) -> Unit,
    val recipients: List<Any?>,
    val contentPadding: ListScrollState,
    val dataPackage: DataPackage,
    val onPackageSelect: (Any?) -> Unit,
    val messageState: TaskScope
) : (ListItemScope, NodeComposer, Int) -> Unit {
    override operator fun invoke(scope: ListItemScope, composer: NodeComposer, changed: Int) {
        // Composition is skipped only when bit 4 is set and bit 0 is clear: changed = 16 gives 16
        // and 0x11 = 16, so false, while 17 gives 17 and 0 gives 0, both true; bit 0 is also
        // passed on separately as forceFlag.
        val shouldCompose = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val composerImpl = composer as NodeComposerImpl
        if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
            // Column node holding the balance card, the recipient field and both bundle lists
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
            val hash = composerImpl.compoundKeyHash
            // Folds the upper 32 bits of the compound key hash onto the lower 32 before truncating
            // to Int.
            val keyHash = (hash xor (hash ushr 32)).toInt()
            val localMap = composerImpl.currentLocalMap()
            val modifierRoot = ModifierRoot.instance
            val materialized = ModifierMaterializer.materialize(composerImpl, modifierRoot)
            val factory = NodeSetters.factory
            // The column node is created only while inserting; on recomposition the existing node
            // is reused and the setters below update it.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, columnPolicy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(composerImpl, localMap, NodeSetters.setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written only for a new node or when it differs from the remembered
            // value, avoiding a redundant update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                NodeKeys.setKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            NodeUpdater.set(composerImpl, materialized, NodeSetters.setModifier)
            ComposeComponents.PointsBalanceCard(lowerBound, upperBound, enabled, onBundleClick, composerImpl, 0)
            val smallGap = 8f
            Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierRoot, smallGap))
            val largeGap = 16f
            val fieldModifier = androidx.compose.ui.focus.a.a(
                androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.a.n(modifierRoot, largeGap, 0.0f, 2), 1.0f
                ),
                listStyle
            )
            val focusChange = onItemLongPress
            // The CallbackAdapter wrapping onItemLongPress is rebuilt only when that callback
            // changes or the slot is still empty, so the modifier receives the same handler
            // instance across recompositions.
            val focusChanged = composerImpl.changed(focusChange)
            var focusHandler = composerImpl.rememberedValue()
            val empty = ComposerDefaults.empty
            if (focusChanged || focusHandler === empty) {
                focusHandler = CallbackAdapter(12, focusChange)
                composerImpl.updateRememberedValue(focusHandler)
            }
            val focusedModifier = androidx.compose.ui.focus.a.b(fieldModifier, focusHandler as Function1<Any?, Unit>)
            val deleteAction = onBundleDelete
            val deleteChanged = composerImpl.changed(deleteAction)
            var deleteHandler = composerImpl.rememberedValue()
            // Same remember pattern for the delete handler, which InputField receives as a
            // no-argument action.
            if (deleteChanged || deleteHandler === empty) {
                deleteHandler = ActionInvoker(deleteAction, 0)
                composerImpl.updateRememberedValue(deleteHandler)
            }
            ComposeComponents.InputField(
                null, null, focusedModifier, R.string.recipient_hint, bundleAction, onBundleEdit, null,
                deleteHandler as Function0<Unit>, true, false, false, composerImpl, 905969664, 1091
            )
            Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierRoot, largeGap))
            val fullWidth = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
            val centered = Alignments.centerHorizontally
            val listModifier = AlignModifiers.align(centered, fullWidth)
            // The bundle list gets 16 padding on all four sides and 4 between items; the
            // recipients list below gets no padding argument and 8 between items.
            val padding = ContentPadding(largeGap, largeGap, largeGap, largeGap)
            val listState = ListStateFactory.rememberState(composerImpl)
            val spacing = Arrangements.spacedBy(4f)
            val bundleList = bundles
            val bundlesChanged = composerImpl.changedInstance(bundleList)
            val formatter = bundleFormatter
            // Kotlin's or is not short-circuit, so every changed() call runs on each pass even
            // after an earlier one returned true; a change in bundles, bundleFormatter or
            // onEmptyAction rebuilds the ListContentBuilder.
            val formatterChanged = bundlesChanged or composerImpl.changed(formatter)
            val emptyAction = onEmptyAction
            val contentChanged = formatterChanged or composerImpl.changed(emptyAction)
            var listContent = composerImpl.rememberedValue()
            if (contentChanged || listContent === empty) {
                listContent = ListContentBuilder(bundleList, formatter, emptyAction, 18)
                composerImpl.updateRememberedValue(listContent)
            }
            ScrollingLists.list(
                listModifier, listState, padding, spacing, null, null, false, null,
                listContent as Function1<Any?, Unit>, composerImpl, 24960, 488
            )
            val packages = recipients
            // An empty recipients list shows the empty_bundles text in medium weight with the
            // theme's body style, aligned by centerHorizontally; otherwise the recipients go into
            // a second scrolling list, and the two distinct group keys keep each branch's slots
            // apart.
            if (packages.isEmpty()) {
                composerImpl.startReplaceGroup(204999782)
                val message = StringResources.get(composerImpl, R.string.empty_bundles)
                val element = HorizontalAlignElement(centered)
                val weight = FontWeights.medium
                val style = (composerImpl.consume(TypeScaleLocals.local) as TypeScale).body
                TextViews.text(
                    message, element, 0L, 0L, null, weight, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
                    style, composerImpl, 196608, 0, 64988
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(205461558)
                val rowModifier = androidx.compose.foundation.layout.a.n(HorizontalAlignElement(centered), largeGap, 0.0f, 2)
                val rowSpacing = Arrangements.spacedBy(smallGap)
                // The row builder depends on the recipients, the formatter, the selected
                // dataPackage and onPackageSelect; a change to any of them replaces it.
                val packagesChanged = composerImpl.changedInstance(packages) or composerImpl.changed(formatter)
                val selected = dataPackage
                val selectedChanged = packagesChanged or composerImpl.changed(selected)
                val selectAction = onPackageSelect
                val rowChanged = selectedChanged or composerImpl.changed(selectAction)
                var rowContent = composerImpl.rememberedValue()
                if (rowChanged || rowContent === empty) {
                    val builder = BundleRowBuilder(packages, formatter, selected, selectAction, 9)
                    composerImpl.updateRememberedValue(builder)
                    rowContent = builder
                }
                // The ListScrollState passed in as contentPadding is the recipients list's state
                // and is also handed to ScrollTask, so both refer to the same state.
                val rowState = contentPadding
                ScrollingLists.list(
                    rowModifier, rowState, null, rowSpacing, null, null, false, null,
                    rowContent as Function1<Any?, Unit>, composerImpl, 24576, 492
                )
                val taskScope = messageState
                val scrollChanged = composerImpl.changedInstance(taskScope) or composerImpl.changed(rowState)
                var scrollTask = composerImpl.rememberedValue()
                // ScrollTask is rebuilt only when messageState or the row state changes, but it is
                // registered through Effects.sideEffect on every composition of this branch.
                if (scrollChanged || scrollTask === empty) {
                    scrollTask = ScrollTask(taskScope, rowState, 1)
                    composerImpl.updateRememberedValue(scrollTask)
                }
                Effects.sideEffect(scrollTask as Function0<Unit>, composerImpl)
                composerImpl.end(false)
            }
            // Closes the column group after the branch's replace group has been closed.
            composerImpl.end(true)
        } else {
            // Nothing above runs when skipping; the composer jumps past this item's group.
            composerImpl.skipToGroupEnd()
        }
    }
}
