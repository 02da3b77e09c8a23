/*
 * Holds the configuration key and service type that open an insurance screen.
 */
package insurance

import com.symelix.qwilihub.ui.sell.services.ServiceType

data class InsuranceScreenArgs(
    val configKey: String,
    val serviceType: ServiceType,
)
