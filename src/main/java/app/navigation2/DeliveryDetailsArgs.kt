package app.navigation2

import com.symelix.qwilihub.ui.sell.delivery.DeliveryDetails

/**
 * Payload passed to the order type confirmation modal.
 */
data class DeliveryDetailsArgs(
    val deliveryDetails: DeliveryDetails,
) {
    /**
     * Prints as NavArgs with the full delivery details, not the class name.
     */
    override fun toString(): String = "NavArgs(deliveryDetails=$deliveryDetails)"
}
