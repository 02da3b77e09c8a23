package app.data.dao

import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import app.work.a0_2
import app.executor.b_2

class DeliveryAddressDao(val database: a0_2) {

    // Binder kind 6 writes delivery address rows
    val insertAdapter: InsertStatementBinder = InsertStatementBinder(6)

    /**
     * Every address passed in is inserted in one call, on a single connection.
     */
    fun insertAll(vararg deliveryAddress: DeliveryAddress) {
        // Runs blocking: not read-only, inside a transaction
        b_2.u(database, false, true) { connection ->
            insertAdapter.insert(connection, deliveryAddress)
        }
    }
}
