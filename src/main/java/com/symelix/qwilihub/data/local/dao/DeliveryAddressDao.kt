/*
 * A Room DAO over delivery_address, whose queries tell street addresses from collection points by
 * which columns are non-empty.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import kotlinx.coroutines.flow.Flow

@Dao
interface DeliveryAddressDao {

    /**
     * Rows with a non-empty location_id count as collection points. Rows whose location_id is NULL
     * are kept, because NULL != '' is never true.
     */
    @Query("DELETE FROM delivery_address WHERE location_id != ''")
    fun removeCollectionPoints()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg deliveryAddress: DeliveryAddress)

    /**
     * The Flow re-emits on every table change and returns at most the three newest street
     * addresses by id.
     */
    @Query("""SELECT * FROM delivery_address 
        WHERE street_number_name != '' ORDER BY id DESC LIMIT 3""")
    fun getDeliveryDetails(): Flow<List<DeliveryAddress>>

    /**
     * Returns the three newest collection points for one location, and skips rows with an empty
     * operator_id.
     */
    @Query("""SELECT * FROM delivery_address 
        WHERE location_id = :locationId 
        AND operator_id != '' 
        ORDER BY id DESC LIMIT 3""")
    fun getCollectionPoints(locationId: String): Flow<List<DeliveryAddress>>

}
