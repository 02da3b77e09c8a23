/*
 * Holds the recipient phone number given to the points-amount screen.
 */
package belralio

data class EnterPointsAmountScreenArgs(
    val recipientPhone: String,
)
