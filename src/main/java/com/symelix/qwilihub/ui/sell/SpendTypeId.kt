/*
 * Names each sell service by one constant; ordinals follow the order in which they are declared.
 */
package com.symelix.qwilihub.ui.sell

/**
 * The services the home screen offers; also the key of the frequently used services.
 */
enum class SpendTypeId {
    MALL, DATA, AIRTIME, GLOBAL_AIRTIME, ELECTRICITY, DSTV, GAMING, REFERRALS, WATER, WIFI, ADMIN,
    PROMOTIONS, BUS_TICKET, SERVICE, MTN, ACCOUNTS, MUKURU
}
