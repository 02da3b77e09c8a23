/*
 * Immutable record of one drawer entry: its option, two resolved text ids and icons.
 */
package app.drawer

import app.dispatch.g_2
import `in`.TextPosition

data class AppDrawerItemInfo(
    val drawerOption: TextPosition,
    val title: Int,
    val descriptionId: Int,
    val primaryImage: g_2,
    val secondaryImage: g_2?,
)
