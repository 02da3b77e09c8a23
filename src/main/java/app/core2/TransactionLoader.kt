/*
 * Serves one entry id through four kinds of callback. Kind 0 draws a handle image sized from the
 * draw scope, kind 1 puts cursor handle info into the semantics, kind 2 returns the id, and any
 * other kind loads the matching transaction row from SQLite. Each kind casts its parameter to the
 * type it expects, so a wrong parameter type throws.
 */
package app.core2

import com.symelix.qwilihub.data.local.entities.Transaction
import drawing.DrawCacheScope
import graphics.TintFilter
import selection.HandleAnchor
import selection.HandleInfo
import selection.SelectionKeys
import semantics.SemanticsConfig
import semantics.SemanticsReceiver
import sqlite.Connection
import sqlutil.Columns
import support.HandleImages

class TransactionLoader(val kind: Int, val entryId: Long) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {


        when (kind) {

            0 -> {
                val d = param as DrawCacheScope

                val validMask = d.params.size()

                // The width is packed in the upper 32 bits of the size
                val previewWidth = Float.fromBits((validMask shr 32).toInt()) / 2f

                val s = HandleImages.create(d, previewWidth)

                // entryId is passed as is to the tint filter here and to the cursor handle info in
                // kind 1.
                val load = TintFilter(5, entryId)


                return d.onDrawContent(HandleDrawer(previewWidth, s, load))
            }

            1 -> {

                val y = param as SemanticsReceiver

                (y as SemanticsConfig).set(
                    SelectionKeys.HANDLE_INFO, HandleInfo(Handle.Cursor, entryId, HandleAnchor.Middle, true)
                )

                return Unit
            }

            2 -> return entryId

            else -> {

                val connection = param as Connection

                val sql = "SELECT * FROM transactions WHERE entry_id = ?"

                val query = connection.prepare(sql)

                val transaction: Transaction?
                try {
                    query.bindLong(1, entryId)

                    // Column indexes are looked up by name on the prepared statement before the
                    // first step.
                    val entryId1 = Columns.indexOrThrow(query, "entry_id")
                    val reference = Columns.indexOrThrow(query, "reference")
                    val type = Columns.indexOrThrow(query, "type")
                    val amount = Columns.indexOrThrow(query, "amount")
                    val balanceAfter = Columns.indexOrThrow(query, "balance_after")
                    val balanceBefore = Columns.indexOrThrow(query, "balance_before")
                    val createdAt = Columns.indexOrThrow(query, "created_at")
                    val columnReceipt = Columns.indexOrThrow(query, "receipt")


                    // Only the first matching row is read; with no match, the result is null.
                    transaction =
                        if (query.step()) {
                            Transaction(query.getLong(entryId1),
                                query.getText(reference),
                                query.getText(type),
                                query.getLong(amount),
                                query.getLong(balanceAfter),
                                query.getLong(balanceBefore),
                                query.getText(createdAt),
                                query.getText(columnReceipt))
                        } else {
                            null
                        }
                } finally {
                    // Closing in finally releases the statement even when a lookup or a read
                    // throws.
                    query.close()
                }

                return transaction


            }
        }

    }
}
