package app.address

/**
 * Sets the result back. The only state is the [DeliveryDetails]
 */
data class SetResultBack(
  val details: DeliveryDetails,
)
