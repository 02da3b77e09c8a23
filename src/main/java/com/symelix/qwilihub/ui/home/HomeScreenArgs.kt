/*
 * Home screen arguments; by default launcherScreen is null and refresh is false.
 */
package com.symelix.qwilihub.ui.home

data class HomeScreenArgs(
    val launcherScreen: String? = null,
    val refresh: Boolean = false
)
