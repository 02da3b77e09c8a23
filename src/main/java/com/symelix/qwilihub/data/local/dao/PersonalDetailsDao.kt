/*
 * Room access to personal details, where both the observed read and the synchronous read treat the
 * row with the highest id as current.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import kotlinx.coroutines.flow.Flow

@Dao
interface PersonalDetailsDao {

    /**
     * Inserts the row, or updates it when its primary key already exists.
     */
    @Upsert
    fun upsert(details: PersonalDetails)

    @Query("DELETE FROM personal_details")
    fun clearDetails()

    @Query("SELECT * FROM personal_details ORDER BY id DESC LIMIT 1")
    fun getPersonDetails(): Flow<PersonalDetails?>

    @Query("SELECT * FROM personal_details ORDER BY id DESC LIMIT 1")
    fun getCurrentDetails(): PersonalDetails?
}
