/*
 * Holds the provider id and service that the order screen forwards to payment.
 */
package com.symelix.qwilihub.ui.sell.providers.payment

import com.symelix.qwilihub.data.remote.json.ServiceJson

data class ServicePaymentScreenArgs(val providerId: String, val service: ServiceJson)
