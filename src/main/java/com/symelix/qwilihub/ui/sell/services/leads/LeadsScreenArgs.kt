/*
 * Wraps the ServiceType that a leads screen is opened with.
 */
package com.symelix.qwilihub.ui.sell.services.leads

import com.symelix.qwilihub.ui.sell.services.ServiceType

data class LeadsScreenArgs(
    val serviceType: ServiceType
)
