/*
 * The saved cards as the UI observes them, with suspend calls that add, save or delete a card or
 * make it primary.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.data.local.entities.CardData
import kotlinx.coroutines.flow.Flow

interface CardsRepository {
    val primaryCard: Flow<CardData?>
    suspend fun clearAllCards()
    fun getSavedCards(): Flow<List<CardData>>
    suspend fun makePrimary(cardId: String)
    suspend fun addCard(cardData: CardData)
    suspend fun saveCurrentCard(cardId: String)
    suspend fun deleteCard(cardId: String)
}
