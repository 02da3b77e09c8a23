/*
 * Builds the drawer's ten rows in display order; each row pairs a DrawerNavOption with a title, a
 * description string, an icon and, on one row, an alert icon. The two flags only change how rows
 * look and never which rows appear. For example, showNotice = false and isPrinterConnected = true
 * leave Commissions payout without an alert and label the printer row title_printer_connected with
 * the Print icon.
 */
package com.symelix.qwilihub.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.PersonOutline
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.PrintDisabled
import androidx.compose.material.icons.filled.SmsFailed
import androidx.compose.material.icons.outlined.Verified
import com.symelix.qwilihub.R
import com.symelix.qwilihub.navigation.appdrawer.AppDrawerItemInfo

/**
 * drawerButtons builds a new list on every call, so callers pass the current flags each time.
 * Several rows share drawer_settings_description or drawer_info_description. On the printer row
 * the title and icon switch together: disconnected gives title_connect_printer with PrintDisabled.
 * When showNotice is false, Commissions payout gets null as its alert icon.
 */
object DrawerParams {
    /**
     * showNotice marks Commissions payout with an alert; the printer row tells whether one is
     * connected.
     */
    fun drawerButtons(showNotice: Boolean, isPrinterConnected: Boolean): List<AppDrawerItemInfo> = listOf(
        AppDrawerItemInfo(DrawerNavOption.Home, R.string.drawer_home, R.string.drawer_home_description, Icons.Filled.Home),
        AppDrawerItemInfo(DrawerNavOption.Profile, R.string.title_profile, R.string.drawer_settings_description, Icons.Filled.PersonOutline),
        AppDrawerItemInfo(
            DrawerNavOption.CommissionsPayout,
            R.string.title_commissions_payout,
            R.string.drawer_settings_description,
            Icons.Filled.AccountBalance,
            if (showNotice) Icons.Filled.Error else null
        ),
        AppDrawerItemInfo(DrawerNavOption.SendMoney, R.string.send_money, R.string.drawer_settings_description, Icons.Filled.Payments),
        AppDrawerItemInfo(DrawerNavOption.Referral, R.string.refer_a_friend, R.string.drawer_info_description, Icons.Filled.SmsFailed),
        AppDrawerItemInfo(DrawerNavOption.ApplyPromo, R.string.apply_promo, R.string.drawer_info_description, Icons.Outlined.Verified),
        AppDrawerItemInfo(DrawerNavOption.PaymentMethods, R.string.payment, R.string.drawer_info_description, Icons.Filled.CreditCard),
        AppDrawerItemInfo(
            DrawerNavOption.Printer,
            if (isPrinterConnected) R.string.title_printer_connected else R.string.title_connect_printer,
            R.string.drawer_settings_description,
            if (isPrinterConnected) Icons.Filled.Print else Icons.Filled.PrintDisabled
        ),
        AppDrawerItemInfo(DrawerNavOption.Logout, R.string.sign_out, R.string.drawer_info_description, Icons.Filled.Logout),
        AppDrawerItemInfo(DrawerNavOption.About, R.string.drawer_about, R.string.drawer_info_description, Icons.Filled.Info),
    )
}
