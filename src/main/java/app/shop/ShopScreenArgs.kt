package app.shop

/**
 * Navigation arguments of the shop screen.
 */
data class ShopScreenArgs(
    val locationId: String
)
