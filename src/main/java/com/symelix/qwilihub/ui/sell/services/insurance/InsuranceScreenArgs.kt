/*
 * Immutable pair of a configuration key and a service type.
 */
package com.symelix.qwilihub.ui.sell.services.insurance

import com.symelix.qwilihub.ui.sell.services.ServiceType

data class InsuranceScreenArgs(
    val configKey: String,
    val serviceType: ServiceType
)
