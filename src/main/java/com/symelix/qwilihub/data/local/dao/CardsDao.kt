/*
 * Room access to stored cards, where the primary and saved flags live in their own columns and are
 * changed by separate update queries.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.CardData
import kotlinx.coroutines.flow.Flow

@Dao
interface CardsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg card: CardData)

    @Query("DELETE FROM cards")
    fun clearAllCards()

    /**
     * Sets only this card, so pair it with makeOthersBackUp to keep a single card primary.
     */
    @Query("UPDATE cards SET is_primary = 1 WHERE card_id = :card_id")
    fun makePrimary(card_id: String)

    /**
     * Marks the one card that sorts first by is_primary descending, so a card that is already
     * primary is picked ahead of the rest.
     */
    @Query("UPDATE cards SET is_primary = 1  WHERE card_id IN (SELECT card_id FROM cards ORDER BY is_primary DESC LIMIT 1)")
    fun makeNextCardPrimary()

    @Query("UPDATE cards SET is_primary = 0 WHERE card_id != :card_id")
    fun makeOthersBackUp(card_id: String)

    @Query("DELETE FROM cards WHERE card_id = :card_id ")
    fun deleteCard(card_id: String)

    @Query("UPDATE cards SET is_saved = 1 WHERE card_id = :card_id")
    fun saveUsedCard(card_id: String)

    @Query("DELETE FROM cards WHERE is_saved = 0 ")
    fun deleteUnsavedCards()

    @Query("SELECT * FROM cards WHERE is_saved = 1 ORDER BY is_primary DESC")
    fun getCards(): Flow<List<CardData>>

    /**
     * Unlike getCards, this read does not filter on is_saved.
     */
    @Query("SELECT * FROM cards WHERE is_primary = 1 LIMIT 1")
    fun getPrimaryCard(): Flow<CardData?>
}
