/*
 * Navigation arguments naming by id which provider the screen shows.
 */
package com.symelix.qwilihub.ui.sell.providers

data class ProviderScreenArgs(
    val providerId: String = "",
)
