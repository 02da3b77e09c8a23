/*
 * Runs one of five array writes, or a list-content call, chosen by taskId when invoked with a
 * connection or scope. For taskIds 0 to 4, the receiver, connection and argument are cast to the
 * owner, x8.a and entity array that the branch expects. The array is then passed to that owner's
 * adapter through z, and the branch returns Unit. A wrong type throws ClassCastException.
 */
package app.data.dao

import app.deposit.ListElementAccessor
import com.symelix.qwilihub.data.local.entities.ProjectInfo
import com.symelix.qwilihub.data.local.entities.ShopInfo
import com.symelix.qwilihub.data.local.entities.Store
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import com.symelix.qwilihub.data.local.entities.Transaction
import payment3.ListItemContent

// taskId selects which insert, or the lazy list content, this task runs.
class BatchInsertTask(
    val taskId: Int, val receiver: Any?, val argument: Any?
) : Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any? {
        return when(taskId) {
            0 -> {
                receiver as SwitchingSuspendLambda
                connection as x8.a
                receiver.insertAdapter.z(connection, argument as Array<ProjectInfo>)
                Unit
            }
            1 -> {
                receiver as ShopRepository
                connection as x8.a
                receiver.insertAdapter.z(connection, argument as Array<ShopInfo>)
                Unit
            }
            2 -> {
                receiver as StoreDeleter
                connection as x8.a
                // StoreDeleter holds two adapters: taskId 2 sends StoreVoucher arrays to
                // voucherInsertAdapter, and taskId 3 sends Store arrays to storeInsertAdapter.
                receiver.voucherInsertAdapter.z(connection, argument as Array<StoreVoucher>)
                Unit
            }
            3 -> {
                receiver as StoreDeleter
                connection as x8.a
                receiver.storeInsertAdapter.z(connection, argument as Array<Store>)
                Unit
            }
            4 -> {
                receiver as TransactionDao
                connection as x8.a
                receiver.insertAdapter.z(connection, argument as Array<Transaction>)
                Unit
            }
            else -> {
                // Any other taskId expects receiver to be a Pair whose second value is the list.
                // Its size goes to n as the first argument, so an empty list passes 0.
                val items = (receiver as Pair<*, *>).second as List<*>
                val contentProvider = argument as Function2<*, *, *>
                val scope = connection as w1.t_2
                (scope as w1.i_2).n(items.size, null, ListElementAccessor(4, items), i3.b_2(true, 802480018, ListItemContent(items, 1, contentProvider)))
                Unit
            }
        }
    }
}
