/*
 * Exposes the stored cards as screen state and turns card clicks into repository calls or
 * navigation. Creating the view model first saves the current card under the id kept in
 * preferences.
 */
package com.symelix.qwilihub.ui.deposit.card

import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.repo.CardsRepository
import com.symelix.qwilihub.destinations.CardDepositScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class PaymentDetailsViewModel @Inject constructor(
    private val repository: CardsRepository,
    private val preferences: Preferences
) : BaseViewModel() {

    /**
     * Starts as an empty list and collects from the repository only while something is subscribed.
     */
    val savedCards = repository.getSavedCards().stateIn(viewModelScope,SharingStarted.WhileSubscribed(), emptyList())
    /**
     * Falls back to "a" when preferences hold no id.
     */
    private val unsavedCardId = preferences.unsavedCard?:"a"

    init {
        runCoroutine {
            repository.saveCurrentCard(unsavedCardId)
        }
    }

    /**
     * ADD ignores cardData and only navigates, passing false.
     */
    fun onCardClick(action: CardAction, cardData: CardData) = runCoroutine {
        when(action) {
            CardAction.REMOVE -> repository.deleteCard(cardData.card_id)
            CardAction.ADD -> navigateTo(CardDepositScreenDestination(false))
            CardAction.PRIMARY -> repository.makePrimary(cardData.card_id)
        }
    }
}
