/*
 * Declares the deposit operations, each returning a ResultOf: charging a saved card under a
 * transaction ID, and recording a card or EFT deposit by its reference.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.remote.json.CardDepositResponse
import com.symelix.qwilihub.data.remote.json.SavedCardDepositResponse

interface DepositRepository {
    /**
     * The amount is in whole cents, so 25.50 is passed as 2550.
     */
    suspend fun payWithSavedCard(cardId: String, amountInCents: Int, transactionId: String): ResultOf<SavedCardDepositResponse>
    suspend fun recordCardDeposit(depositReference: String): ResultOf<CardDepositResponse>
    suspend fun recordEftDeposit(depositReference: String): ResultOf<CardDepositResponse>
}
