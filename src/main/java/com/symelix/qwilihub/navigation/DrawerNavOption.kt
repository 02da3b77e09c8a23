/*
 * Defines a sealed set of drawer entries, each a data object that carries the route a tap
 * navigates to.
 */
package com.symelix.qwilihub.navigation

/**
 * The drawer's options. route is the destination a tap opens; Printer and Logout have none, the
 * shell handles them.
 */
sealed class DrawerNavOption(val route: String) {
    data object Home : DrawerNavOption("_home")
    data object Profile : DrawerNavOption("profile")
    data object CommissionsPayout : DrawerNavOption("commissions-payout")
    data object SendMoney : DrawerNavOption("send")
    data object Referral : DrawerNavOption("referrals")
    data object ApplyPromo : DrawerNavOption("apply-promo-code")
    data object PaymentMethods : DrawerNavOption("payment-details")
    /**
     * Printer and Logout both hold "", so the route alone cannot tell them apart; match on the
     * object itself.
     */
    data object Printer : DrawerNavOption("")
    data object Logout : DrawerNavOption("")
    data object About : DrawerNavOption("about")
}
