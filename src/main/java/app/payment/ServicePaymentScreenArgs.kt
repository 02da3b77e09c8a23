/*
 * Navigation arguments for the payment screen: a provider id and the selected service.
 */
package app.payment

import com.symelix.qwilihub.data.remote.json.ServiceJson

data class ServicePaymentScreenArgs(
    val providerId: String,
    val service: ServiceJson
)
