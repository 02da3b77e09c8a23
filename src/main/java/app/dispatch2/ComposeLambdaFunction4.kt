/*
 * Implements a four-argument function type whose body is picked by caseIndex, with captured
 * holding the value each case casts and uses. Case 0 wraps a page of images in a fixed-height
 * rounded card. Case 1 resolves a typeface through a cache. Case 2 draws one paged point
 * transaction as a row, and case 3 renders an image once its state maps to a loaded drawable. Any
 * other index binds a query and opens a SQLite cursor. Cases 2 and 3 follow the composer's
 * changed-flag steps: compute flags, ask shouldExecute, then either open, fill and end a group or
 * skip to the group end.
 */
package app.dispatch2

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.cache.ChainedResult
import app.cards.CardComposables
import app.composition.UiComposer
import app.composition.UiComposerImpl
import com.symelix.qwilihub.util.DateUtil
import app.fonts.TypefaceCache
import app.imageview.ImageContent
import app.lambdas.ComposableLambdas
import app.modifiers.EmptyModifier
import app.numbers.NumberFormats
import app.paging.PagedItems
import app.painters.Painters
import app.shapes.CornerShapes
import app.sqlprogram.QueryProgram
import app.sqlquery.BindableQuery
import app.transactions.TransactionRows
import app.trip.ui.ImageLoaded
import app.trip.ui.ImageSource
import app.trip.ui.ImageStateMapper
import app.typography.FontFamilySpec
import app.typography.FontStyleSpec
import app.typography.FontSynthesisSpec
import app.typography.FontWeightSpec
import app.typography.ImmutableTypefaceResult
import app.typography.TypefaceResolverImpl
import app.ui.content.ImageDisplayOptions
import app.ui.content.ProviderImageState
import com.symelix.qwilihub.data.local.entities.PointTransaction
import java.text.SimpleDateFormat

/** Four-argument callback whose behaviour is selected by [caseIndex]. */
class ComposeLambdaFunction4(val captured: Any?, val caseIndex: Int) :
    (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Pairs the display options with case 3, so an instance built this way always takes the
     * image-rendering branch.
     */
    constructor(options: ImageDisplayOptions) : this(options, 3) {
        ImageSource.DRAWABLE
    }

    /**
     * Each branch casts its arguments to fixed types, so a wrong argument type or a caseIndex that
     * does not match captured fails with ClassCastException; composable cases return Unit, case 1
     * returns a Typeface and the default branch returns a cursor.
     */
    override operator fun invoke(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val modifier = EmptyModifier
        return when (caseIndex) {
            0 -> {
                val images = captured as ArrayList<*>
                // arg0 is ignored in this case; the page index comes from arg1 and is handed, with
                // the captured image list, to PageContentLambda, which the composer remembers
                // under a fixed key.
                val page = arg1 as Int
                val composer = arg2 as UiComposer
                CardComposables.card(
                    androidx.compose.foundation.layout.c_2.f(modifier, 136), CornerShapes.rounded(8), 0L, 3,
                    ComposableLambdas.remember(-1725291574, PageContentLambda(page, 0, images), composer),
                    composer, 1769478, 28
                )
                Unit
            }
            1 -> {
                val cache = captured as TypefaceCache
                val family = arg0 as FontFamilySpec?
                val weight = arg1 as FontWeightSpec?
                val style = (arg2 as FontStyleSpec).value
                val synthesis = (arg3 as FontSynthesisSpec).value
                // Both kinds of result end in a Typeface; only results that are not
                // ImmutableTypefaceResult are recorded on the cache.
                val result = (cache.familyResolver as TypefaceResolverImpl).resolve(family, weight, style, synthesis)
                val typeface: Typeface
                if (result !is ImmutableTypefaceResult) {
                    // Remember the pending result so later lookups can observe it.
                    val state = ChainedResult(result, cache.resolvedState)
                    // The new state wraps the previous resolvedState and then replaces it, so each
                    // pending result keeps a link to the one stored before it.
                    cache.resolvedState = state
                    typeface = state.current as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                typeface
            }
            2 -> {
                val items = captured as PagedItems
                val index = arg1 as Int
                val composer = arg2 as UiComposer
                var changed = arg3 as Int
                // If neither 0x30 bit is set yet, the composer is asked whether index changed: 32
                // is OR-ed in when it did, 16 when it did not.
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as UiComposerImpl).changed(index)) 32 else 16
                }
                // shouldRun is false only when the bits under 0x91 equal exactly 144; for example
                // changed = 16 gives 16 and runs, while changed = 0x90 gives 144 and passes false
                // to shouldExecute.
                val shouldRun = (changed and 0x91) != 144
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
                    val transaction = items.get(index) as PointTransaction?
                    if (transaction == null) {
                        composerImpl.startGroup(420562452)
                    } else {
                        composerImpl.startGroup(420562453)
                        // A transaction without event_name is shown as "undefined transaction";
                        // created_at and point_value are formatted before they reach the row.
                        val title = transaction.event_name ?: "undefined transaction"
                        val dateFormat: SimpleDateFormat = DateUtil.displayFormat
                        TransactionRows.transactionRow(
                            title, DateUtil.format(transaction.created_at),
                            NumberFormats.formatValue(transaction.point_value),
                            null, false, 0L, composerImpl, 0, 56
                        )
                    }
                    composerImpl.endGroup(false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val source = ImageSource.DRAWABLE
                val options = captured as ImageDisplayOptions
                val imageState = arg1 as ProviderImageState
                val composer = arg2 as UiComposer
                var changed = arg3 as Int
                if ((changed and 0x30) == 0) {
                    // Here the change test uses changedInstance on the image state rather than
                    // changed on an index as in case 2.
                    changed = changed or if ((composer as UiComposerImpl).changedInstance(imageState)) 32 else 16
                }
                val shouldRun = (changed and 0x91) != 144
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
                    // Only an ImageLoaded result draws anything; any other mapped state leaves an
                    // empty group under a separate key.
                    val result = ImageStateMapper.map(imageState, source)
                    if (result is ImageLoaded) {
                        composerImpl.startGroup(-1311423400)
                        ImageContent.render(
                            options, modifier,
                            Painters.rememberDrawable(result.data as Drawable?, emptyList(), composerImpl, 48),
                            composerImpl, 48
                        )
                    } else {
                        composerImpl.startGroup(-1324014391)
                    }
                    composerImpl.endGroup(false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val bindableQuery = captured as BindableQuery
                val driver = arg1 as SQLiteCursorDriver?
                val editTable = arg2 as String?
                val query = arg3 as SQLiteQuery?
                bindableQuery.bindTo(QueryProgram(query!!))
                SQLiteCursor(driver, editTable, query)
            }
        }
    }
}
