/*
 * Maps payout method strings to enum constants through each constant's lowercase value.
 */
package com.symelix.qwilihub.data.local.entities

import java.util.Locale

enum class PayoutMethod(val value: String) {
    WALLET("wallet"),
    BANK("bank");

    companion object {
        /**
         * Lowercases with Locale.ROOT, so "BANK" gives BANK; null or any unmatched string returns
         * null.
         */
        fun fromValue(method: String?): PayoutMethod? {
            val lowerValue = method?.lowercase(Locale.ROOT)
            return when (lowerValue) {
                WALLET.value -> WALLET
                BANK.value   -> BANK
                else       -> null
            }
        }
    }
}
