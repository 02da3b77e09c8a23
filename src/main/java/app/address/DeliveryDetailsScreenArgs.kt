/*
 * Carries the contact number that the delivery details screen receives as its default.
 */
package app.address

data class DeliveryDetailsScreenArgs(
    val defaultContactNumber: String
)
