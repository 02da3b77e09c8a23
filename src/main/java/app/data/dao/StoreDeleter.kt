/*
 * Deletes stores and store vouchers whose name or voucher ID is in a given list. Each method
 * builds a DELETE with an IN clause and hands it to b_2.u as a SqlAction, passing false and true
 * where the shop lookup passes true and false.
 */
package app.data.dao

import app.work.a0_2
import app.executor.b_2
import app.ui.cache.f_2

class StoreDeleter(val db: a0_2) {

    val storeAdapter = DaoEntityAdapter(15)
    val voucherAdapter = DaoEntityAdapter(16)

    fun deleteStoreVouchersByStoreName(store_names: List<String>) {
        val sql = StringBuilder()
            .append("DELETE FROM store_vouchers WHERE store_name IN (")
            .apply { f_2.h(store_names.size, this) }
            .append(")").toString()

        // Kind 2 only labels the action, because SqlAction treats every kind other than 0 alike:
        // it binds store_names from position 1 and steps once.
        b_2.u(
            db,
            false,
            true,
            SqlAction(
                sql = sql,
                kind = 2,
                args = store_names,
            ),
        )
    }

    fun deleteStoresByName(store_names: List<String>) {
        val sql = StringBuilder()
            .append("DELETE FROM stores WHERE store_name IN (")
            .apply { f_2.h(store_names.size, this) }
            .append(")").toString()

        b_2.u(
            db,
            false,
            true,
            SqlAction(
                sql = sql,
                kind = 1,
                args = store_names,
            ),
        )
    }

    /**
     * Matches on voucher_id rather than store_name, so it removes single vouchers.
     */
    fun deleteStoreVouchersById(voucher_ids: List<String>) {
        val sql = StringBuilder()
            .append("DELETE FROM store_vouchers WHERE voucher_id IN (")
            .apply { f_2.h(voucher_ids.size, this) }
            .append(")").toString()

        b_2.u(
            db,
            false,
            true,
            SqlAction(
                sql = sql,
                kind = 3,
                args = voucher_ids,
            ),
        )
    }

}
