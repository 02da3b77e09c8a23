/*
 * Adds one item to a list scope: when called with a ListBuilderScope, it passes all of its
 * constructor values, in the same order, into a new BundleListItemContent and hands that to
 * BorderPainter.item wrapped in a RestartableLambda.
 */
package app.bundles.ui

import app.compose.lambda.RestartableLambda
import app.coroutine.TaskScope
import app.focus.FieldValidator
import app.list.ListBuilderScope
import app.list.ListScrollState
import app.paint.BorderPainter
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.data.local.entities.DataPackage
import wallet.BundleFormatter

class BundleListContent(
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
) : kotlin.jvm.functions.Function1<ListBuilderScope, Unit> {
    override operator fun invoke(t: ListBuilderScope) {
        // Arguments are positional and several neighbours share a type, such as the (Any?) -> Unit
        // callbacks or the two Long bounds, so swapping two of them would still compile.
        val content = BundleListItemContent(
            lowerBound, upperBound, enabled, onBundleClick, listStyle, onItemLongPress, bundleAction,
            onBundleEdit, onBundleDelete, bundles, bundleFormatter, onEmptyAction, recipients,
            contentPadding, dataPackage, onPackageSelect, messageState
        )
        BorderPainter.item(t, RestartableLambda(true, 801421256, content))
    }
}
