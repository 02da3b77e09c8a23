/*
 * Creates one shared PaystackService whose settings come from ConfigHolder when first accessed.
 */
package payments

import app.listeners.PaystackService
import app.settings.ConfigHolder

object PaystackHolder {
    val paystackService: PaystackService = PaystackService().apply {
        settings = ConfigHolder.settings
    }
}
