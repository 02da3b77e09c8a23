/*
 * Immutable pair of a purchase-success flag and a message, with data-class equality and copy.
 */
package app.functional

data class UtilityScreenUiState(
    val isPurchaseSuccess: Boolean,
    val message: String
)
