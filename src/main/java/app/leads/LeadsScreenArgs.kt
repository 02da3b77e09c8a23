/*
 * Holds the ServiceType handed to LeadsScreen as its arguments.
 */
package app.leads

import com.symelix.qwilihub.ui.sell.services.ServiceType

data class LeadsScreenArgs(
    val serviceType: ServiceType
)
