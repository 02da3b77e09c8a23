/*
 * Carries the ServiceType that the service details screen is opened with.
 */
package com.symelix.qwilihub.ui.sell.services.details

import com.symelix.qwilihub.ui.sell.services.ServiceType

data class ServiceDetailsScreenArgs(
    val serviceType: ServiceType
)
