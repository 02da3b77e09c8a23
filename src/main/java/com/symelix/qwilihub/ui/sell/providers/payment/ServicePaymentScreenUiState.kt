/*
 * Payment screen state, where isSuccess starts false until it is set otherwise.
 */
package com.symelix.qwilihub.ui.sell.providers.payment

data class ServicePaymentScreenUiState(val isSuccess: Boolean = false)
