/*
 * Models a serializable fee that is either flat or a percentage.
 */
package com.symelix.qwilihub.ui.sell

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransactionFee(
	val amount: Double = 0.0,
	@SerialName("is_percentage") val isPercentage: Boolean = false
) {
	/**
	 * As a percentage, an amount of 2.5 on 200.0 gives 5.0.
	 */
	fun feeAmount(transactionAmount: Double = 0.0) =
		if (isPercentage) transactionAmount * amount / 100 else amount
}
