/*
 * Implements DeliveryAddressSource over the local database. It keeps, in a private field, the
 * result of one call tied to the delivery_address table, made once when the repository is
 * constructed.
 */
package app.repository

import com.symelix.qwilihub.data.local.SymelixDatabase
import kotlinx.coroutines.CoroutineDispatcher
import app.db.query.RoomQueryRunner

class DeliveryAddressRepository(
    private val database: SymelixDatabase,
    private val ioDispatcher: CoroutineDispatcher
) : DeliveryAddressSource {
    private val addresses =
        sg.n_2.k(
            database.getPointsTransactionsDao().db,
            arrayOf("delivery_address"),
            RoomQueryRunner(22)
        )
}
