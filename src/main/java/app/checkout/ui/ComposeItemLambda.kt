/*
 * Renders one row of a list for several checkout screens, chosen by caseId: store tiles, voucher
 * tiles, passenger info cards, passenger surface cards, data packages, question options, quotes,
 * or a clickable column with caller content. The composer calls invoke with a scope, a row index,
 * itself and incoming change flags. dirtyFlags merges in whether the scope and index changed, and
 * that result decides whether the row body runs or is skipped. The four untyped fields are shared
 * by every case but read with different types in each one, so each caseId must be paired with
 * matching arguments.
 */
package app.checkout.ui

import actions.ClickAction
import android.content.Context
import android.view.View
import app.compose.runtime.ComposerDefaults
import app.compose.runtime.ComposerEngine
import app.compose.runtime.NodeUpdater
import cards.CardComponents
import colors.ColorResources
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.DataPackage
import com.symelix.qwilihub.data.local.entities.Store
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import com.symelix.qwilihub.data.local.entities.bus.Passenger
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import com.symelix.qwilihub.data.local.entities.global.Quote
import com.symelix.qwilihub.data.remote.json.Question
import com.symelix.qwilihub.data.remote.json.QuestionOption
import components.CommonComponents
import datapackages.DataPackageComposables
import graphics.RectShapes
import helpers.NodeHelpers
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnPolicies
import material.ShapeLocals
import material.ShapeSet
import money.MoneyFormat
import node.NodeOps
import packagestate.PackageUiState
import passengers.PassengerCardContent
import passengers.PassengerComposables
import quotes.QuoteComposables
import shapes.CornerShape
import shapes.CornerShapes
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer

/**
 * What each field holds depends on caseId: in case 0 onSelect is a (Store) -> Unit and secondary a
 * Context, while in case 5 onSelect holds the Question and secondary the answer callback. A
 * mismatched argument shows up only as a ClassCastException when that row is composed.
 */
class ComposeItemLambda(
    val items: List<*>,
    val extra: Any?,
    val onSelect: Any?,
    val secondary: Any?,
    val caseId: Int,
) : Function4<Any?, Int, Any?, Int, Unit> {
    /**
     * Takes secondary before onSelect and forwards both in the primary constructor's order, so a
     * typed Function1 callback can be passed in that position.
     */
    constructor(
        items: List<*>,
        extra: Any?,
        secondary: Any?,
        onSelect: Function1<*, *>,
        caseId: Int,
    ) : this(items, extra, onSelect, secondary, caseId)

    /**
     * Builds the passenger list row with caseId fixed at 2; extra is the whole passenger list, and
     * its size decides whether removal is offered.
     */
    constructor(
        items: List<*>,
        onSelect: Function1<*, *>,
        extra: List<*>,
        secondary: Function1<*, *>,
    ) : this(items, extra, onSelect, secondary as Any?, 2)

    // Change flags: bits 1-2 describe the item scope, bits 4-5 the index.
    private fun dirtyFlags(
        scope: Any?,
        index: Int,
        impl: ComposerEngine,
        flags: Int,
    ): Int {
        // Bits already set in flags are kept, and only the groups the caller left empty are filled
        // in. Example: flags 0 with the scope unchanged and the index changed gives 2 or 32 = 34.
        var dirty = flags
        // Mask 6 tests whether the caller already supplied the scope status; if not, 4 marks it
        // changed and 2 unchanged.
        if ((flags and 6) == 0) {
            dirty = (if (impl.changed(scope)) 4 else 2) or flags
        }
        // Mask 0x30 does the same for the index: 32 if changedInt reports a change, 16 if not.
        if ((flags and 0x30) == 0) {
            dirty = dirty or if (impl.changedInt(index)) 32 else 16
        }
        return dirty
    }

    override fun invoke(
        scope: Any?,
        index: Int,
        composer: Any?,
        flags: Int,
    ) {
        // The cast throws if the composer is not a ComposerEngine.
        val impl = composer as ComposerEngine
        when (caseId) {
            0 -> {
                val onSelect = onSelect as (Store) -> Unit
                val context = secondary as Context
                val dirty = dirtyFlags(scope, index, impl, flags)
                // shouldExecute receives bit 0 and whether the bits under 0x93 differ from 146,
                // that is, anything other than scope unchanged (2), index unchanged (16) and bit
                // 128 from the incoming flags. Example: flags 128 with nothing changed gives dirty
                // 146, so the second argument is false; flags 0 gives 18 and true. When it
                // declines, skipToGroupEnd keeps the previous output.
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val store = items[index] as Store
                    impl.startReplaceGroup(-378419638)
                    val image: Int
                    // A non-empty image URL takes priority: the drawable id is set to 0 and the
                    // URL is passed to ImageTile. Otherwise the id is looked up from image_name.
                    if (!store.image_url.isNullOrEmpty()) {
                        impl.startReplaceGroup(-377941466)
                        impl.end(false)
                        image = 0
                    } else {
                        impl.startReplaceGroup(-378359716)
                        val nameChanged = impl.changed(store.image_name)
                        var resId = impl.rememberedValue()
                        // The lookup result is remembered and redone only on first composition or
                        // when image_name changes; getIdentifier returns 0 when no drawable has
                        // that name.
                        if (nameChanged || resId === ComposerDefaults.empty) {
                            resId = context.resources.getIdentifier(store.image_name, "drawable", context.packageName)
                            impl.updateRememberedValue(resId)
                        }
                        image = (resId as Number).toInt()
                        impl.end(false)
                    }
                    val description = store.store_name
                    // The tile is drawn with the light blue border when its store_name equals the
                    // string in extra, and with light gray otherwise.
                    val selected = store.store_name == (extra as String?)
                    val borderColor =
                        ColorResources.colorResource(impl, if (selected) R.color.light_blue else R.color.light_gray)
                    val selectableSurface =
                        androidx.compose.foundation.layout.c_2.s(
                            androidx.compose.foundation.layout.c_2.i(
                                androidx.compose.foundation.a.b(
                                    EmptyModifier.instance,
                                    borderColor,
                                    RectShapes.rectangle,
                                ),
                                104f,
                            ),
                            80f,
                        )
                    // The click lambda is remembered and rebuilt only when onSelect or the store
                    // changes, so the tile keeps the same callback across recompositions.
                    val clickChanged = impl.changed(onSelect) or impl.changed(store)
                    var onClick = impl.rememberedValue()
                    if (clickChanged || onClick === ComposerDefaults.empty) {
                        onClick = { onSelect.invoke(store) }
                        impl.updateRememberedValue(onClick)
                    }
                    CommonComponents.ImageTile(
                        description,
                        selectableSurface,
                        image,
                        null,
                        store.image_url ?: "",
                        null,
                        onClick as () -> Unit,
                        impl,
                        0,
                        40,
                    )
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                val onSelect = onSelect as (StoreVoucher) -> Unit
                val context = secondary as Context
                val dirty = dirtyFlags(scope, index, impl, flags)
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val voucher = items[index] as StoreVoucher?
                    impl.startReplaceGroup(1079156218)
                    // A null entry still opens its own group, so the group structure stays
                    // balanced; the two end calls below close it and the outer group in both
                    // branches.
                    if (voucher == null) {
                        impl.startReplaceGroup(1079160060)
                    } else {
                        impl.startReplaceGroup(1079160061)
                        val image: Int
                        if (!voucher.store_image_url.isNullOrEmpty()) {
                            impl.startReplaceGroup(-1265613464)
                            impl.end(false)
                            image = 0
                        } else {
                            impl.startReplaceGroup(-1266104750)
                            val nameChanged = impl.changed(voucher.store_image_name)
                            var resId = impl.rememberedValue()
                            if (nameChanged || resId === ComposerDefaults.empty) {
                                resId =
                                    context.resources.getIdentifier(
                                        voucher.store_image_name,
                                        "drawable",
                                        context.packageName,
                                    )
                                impl.updateRememberedValue(resId)
                            }
                            image = (resId as Number).toInt()
                            impl.end(false)
                        }
                        // The tile text is the voucher value formatted from cents.
                        val description = MoneyFormat.formatCents(voucher.value_in_cents)
                        // A voucher is highlighted when its voucher_id matches the id of the
                        // StoreVoucher held in extra.
                        val voucherId = (extra as StoreVoucher?)?.voucher_id ?: ""
                        val borderColor =
                            ColorResources.colorResource(
                                impl,
                                if (voucher.voucher_id == voucherId) R.color.light_blue else R.color.light_gray,
                            )
                        val selectableSurface2 =
                            androidx.compose.foundation.layout.c_2.s(
                                androidx.compose.foundation.layout.c_2.i(
                                    androidx.compose.foundation.a.b(
                                        EmptyModifier.instance,
                                        borderColor,
                                        RectShapes.rectangle,
                                    ),
                                    104f,
                                ),
                                80f,
                            )
                        val clickChanged = impl.changed(onSelect) or impl.changed(voucher)
                        var onClick = impl.rememberedValue()
                        if (clickChanged || onClick === ComposerDefaults.empty) {
                            onClick = { onSelect.invoke(voucher) }
                            impl.updateRememberedValue(onClick)
                        }
                        CommonComponents.ImageTile(
                            description,
                            selectableSurface2,
                            image,
                            null,
                            voucher.store_image_url ?: "",
                            null,
                            onClick as () -> Unit,
                            impl,
                            0,
                            40,
                        )
                    }
                    // The first end closes the null or non-null branch group and the second closes
                    // the outer group.
                    impl.end(false)
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            2 -> {
                val onRemove = secondary as (Int) -> Unit
                val onSelectInfo = onSelect as (PassengerBasicInfo) -> Unit
                val dirty = dirtyFlags(scope, index, impl, flags)
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as PassengerBasicInfo
                    impl.startReplaceGroup(-483535109)
                    // The select callback is remembered and rebuilt only when the handler or the
                    // passenger item changes.
                    val selectChanged = impl.changed(onSelectInfo) or impl.changedInstance(item)
                    var onSelectCb = impl.rememberedValue()
                    if (selectChanged || onSelectCb === ComposerDefaults.empty) {
                        onSelectCb = { onSelectInfo.invoke(item) }
                        impl.updateRememberedValue(onSelectCb)
                    }
                    // Removal is offered only while the list in extra holds more than one
                    // passenger, so the last one cannot be removed.
                    val canRemove = (extra as List<*>).size > 1
                    // The index counts as changed when dirty bits 0x30 equal 32, or when (dirty
                    // and 0x70) xor 0x30 is above 32 and changedInt reports a change. Example:
                    // masked value 16 gives 16 xor 48 = 32, and 16 is not 32, so the index is
                    // treated as unchanged. The remove callback captures the index, so it must be
                    // rebuilt whenever the index moves.
                    val removeChanged =
                        impl.changed(onRemove) or
                            !(
                                (((dirty and 0x70) xor 0x30) <= 32 || !impl.changedInt(index)) &&
                                    (dirty and 0x30) != 32
                            )
                    var onRemoveCb = impl.rememberedValue()
                    if (removeChanged || onRemoveCb === ComposerDefaults.empty) {
                        onRemoveCb = { onRemove.invoke(index) }
                        impl.updateRememberedValue(onRemoveCb)
                    }
                    PassengerComposables.PassengerInfoCard(
                        item,
                        onSelectCb as () -> Unit,
                        canRemove,
                        onRemoveCb as () -> Unit,
                        impl,
                        0,
                    )
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            3 -> {
                // Here extra is a list that is read only for its size and then passed on to the
                // card content.
                val extraList = extra as List<*>
                val dirty = dirtyFlags(scope, index, impl, flags)
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as Passenger
                    impl.startReplaceGroup(-788657732)
                    // Only the first and last rows of a multi-row list get rounded outer corners.
                    val shape: CornerShape
                    // With a single entry the card gets all four corners rounded at 10, whatever
                    // the index.
                    if (extraList.size == 1) {
                        impl.startReplaceGroup(-995269982)
                        impl.end(false)
                        shape = CornerShapes.rounded(10f)
                    } else {
                        impl.startReplaceGroup(-788500346)
                        if (index == 0) {
                            impl.startReplaceGroup(-995265529)
                            impl.end(false)
                            // First row of several: only the top corners are rounded.
                            shape = CornerShapes.roundedCorners(10f, 10f, 0f, 0f, 12)
                        } else if (index == extraList.lastIndex) {
                            impl.startReplaceGroup(-788245867)
                            impl.end(false)
                            // Last row: only the bottom corners are rounded.
                            shape = CornerShapes.roundedCorners(0f, 0f, 10f, 10f, 3)
                        } else {
                            impl.startReplaceGroup(-995251505)
                            // Middle rows take the small shape from the current ShapeSet supplied
                            // through ShapeLocals.
                            shape = (impl.consume(ShapeLocals.localShapes) as ShapeSet).small
                            impl.end(false)
                        }
                        impl.end(false)
                    }
                    // The card body is wrapped in a remembered lambda that carries the passenger,
                    // the index, the select callback, the list and the Boolean? from secondary.
                    CardComponents.SurfaceCard(
                        null,
                        shape,
                        0L,
                        5,
                        ComposableLambdas.rememberLambda(
                            -1893525428,
                            PassengerCardContent(
                                item,
                                index,
                                onSelect as Function1<Any?, Unit>,
                                extra as List<*>,
                                secondary as Boolean?,
                            ),
                            impl,
                        ),
                        impl,
                        1769472,
                        29,
                    )
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            4 -> {
                val dirty = dirtyFlags(scope, index, impl, flags)
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // A null package opens an empty group, as in case 1, and the two end calls
                    // below close it and the outer group.
                    val item = items[index] as DataPackage?
                    impl.startReplaceGroup(-1557914993)
                    if (item == null) {
                        impl.startReplaceGroup(-1557911151)
                    } else {
                        impl.startReplaceGroup(-1557911150)
                        val managePackageUiState = extra as PackageUiState
                        val selectedPackage = secondary as DataPackage?
                        val onTopUp = onSelect as (DataPackage) -> Unit
                        // The row gets the selection from PackageUiState, the selected package
                        // held in secondary and the top-up callback held in onSelect.
                        DataPackageComposables.DataPackageItem(
                            item,
                            managePackageUiState.selection,
                            selectedPackage,
                            onTopUp,
                            impl,
                            0,
                        )
                    }
                    impl.end(false)
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            5 -> {
                val onAnswer = secondary as (Question, QuestionOption) -> Unit
                val question = onSelect as Question
                val dirty = dirtyFlags(scope, index, impl, flags)
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as QuestionOption
                    impl.startReplaceGroup(-368258617)
                    val label = item.label
                    // The current answer to this question is read from the map in extra, keyed by
                    // question.id.
                    val selected = ((extra as Map<*, *>)[question.id] as String?)
                    // The comparison is case-sensitive; when no answer is stored, String?.equals
                    // returns true only if item.value is also null.
                    val boolVal = selected.equals(item.value, false)
                    val clickChanged =
                        impl.changed(onAnswer) or impl.changedInstance(question) or impl.changedInstance(item)
                    var onClick = impl.rememberedValue()
                    if (clickChanged || onClick === ComposerDefaults.empty) {
                        // The ClickAction is remembered while onAnswer, the question and the
                        // option all stay unchanged.
                        onClick = ClickAction(onAnswer, question, item, 0)
                        impl.updateRememberedValue(onClick)
                    }
                    CommonComponents.SelectableOption(null, null, label, boolVal, onClick as () -> Unit, impl, 0, 3)
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            6 -> {
                val dirty = dirtyFlags(scope, index, impl, flags)
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as Quote
                    impl.startReplaceGroup(-757242774)
                    // extra must be a String and secondary a Quote? for this case; both are passed
                    // to QuoteCard unchanged.
                    QuoteComposables.QuoteCard(item, extra as String, secondary as Quote?, onSelect as (Quote) -> Unit, impl, 0)
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                // In the fallback case extra holds a View and secondary holds the content lambda
                // that draws the item inside the column emitted below.
                val onItemClick = onSelect as Function1<Any?, Unit>
                val view = extra as View
                val dirty = dirtyFlags(scope, index, impl, flags)
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index]
                    impl.startReplaceGroup(-1708122949)
                    val modifier =
                        androidx.compose.foundation.layout.c_2.d(
                            androidx.compose.foundation.layout.a.l(EmptyModifier.instance, 8f),
                            1f,
                        )
                    // The click action captures the view, the handler and the item, so a change to
                    // any of them replaces it.
                    val clickChanged =
                        impl.changedInstance(view) or impl.changed(onItemClick) or impl.changedInstance(item)
                    var onClick = impl.rememberedValue()
                    if (clickChanged || onClick === ComposerDefaults.empty) {
                        onClick = ClickAction(view, onItemClick, item, 1)
                        impl.updateRememberedValue(onClick)
                    }
                    val clickableModifier =
                        androidx.compose.foundation.d_2.b(
                            null,
                            onClick as () -> Unit,
                            modifier,
                            15,
                        )
                    // The column stacks its children from the top, aligned to the start edge.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, impl, 0)
                    val hashSource = impl.compoundKeyHash
                    // Folds the 64-bit compound key into an Int by xoring the high half into the
                    // low half. Example: 0x0000000100000002 ushr 32 is 1; xor gives
                    // 0x0000000100000003, and toInt keeps 3.
                    val keyHash = (hashSource xor (hashSource ushr 32)).toInt()
                    val localMap = impl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(impl, clickableModifier)
                    val factory = NodeOps.nodeFactory
                    // Emits the layout node of the item column.
                    impl.startReusableNode()
                    // A new node is created only while inserting; on later passes the existing
                    // node in this slot is reused.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(impl, columnPolicy, NodeOps.setMeasurePolicy)
                    NodeUpdater.set(impl, localMap, NodeOps.setLocalMap)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only on insert or when it differs from the
                    // remembered value.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(impl, materialized, NodeOps.setModifier)
                    (secondary as Function3<Any?, Any?, Int, Any?>).invoke(item, impl, 0)
                    // The content is invoked before end(true), so it composes inside this node;
                    // end(true) closes the node and end(false) closes the replace group.
                    impl.end(true)
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
