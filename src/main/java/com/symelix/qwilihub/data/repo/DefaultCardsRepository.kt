/*
 * Gives access to stored cards through the database's cards DAO, running each write on the
 * supplied IO dispatcher while the saved-cards and primary-card streams come straight from the
 * DAO. Making a card primary, saving the current card and deleting a card each issue two DAO calls
 * in a fixed order.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.CardData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DefaultCardsRepository(
    val database: SymelixDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) : CardsRepository {

    /**
     * The DAO query is obtained once at construction, and getSavedCards returns this same object
     * on every call.
     */
    private val savedCards = database.cardsDao().getCards()

    override val primaryCard = database.cardsDao().getPrimaryCard()

    override suspend fun clearAllCards() =
        withContext(ioDispatcher) {
            database.cardsDao().clearAllCards()
        }

    override fun getSavedCards() = savedCards

    override suspend fun makePrimary(cardId: String) =
        withContext(ioDispatcher) {
            database.cardsDao().makePrimary(cardId)
            // Runs only after the chosen card has been marked, using the same cardId.
            database.cardsDao().makeOthersBackUp(cardId)
        }

    override suspend fun addCard(cardData: CardData) = withContext(ioDispatcher) {
        database.cardsDao().insert(cardData)
    }

    override suspend fun saveCurrentCard(cardId: String) = withContext(ioDispatcher) {
        database.cardsDao().saveUsedCard(cardId)
        // Runs only after saveUsedCard has finished for cardId.
        database.cardsDao().deleteUnsavedCards()
    }

    override suspend fun deleteCard(cardId: String) = withContext(ioDispatcher) {
        database.cardsDao().deleteCard(cardId)
        // Runs after the delete, so the card just removed is already gone when the next primary is
        // picked.
        database.cardsDao().makeNextCardPrimary()
    }

}
