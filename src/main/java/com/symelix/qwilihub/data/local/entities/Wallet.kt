package com.symelix.qwilihub.data.local.entities

/**
 * The points document of a user (TransactionHistory/Points), as read from Firestore.
 */
data class Wallet(
    val pointsHistory: List<PointTransaction> = emptyList()
)
