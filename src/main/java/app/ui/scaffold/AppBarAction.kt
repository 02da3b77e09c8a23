/*
 * Holds one app bar action: icon, optional title, description and click callback.
 */
package app.ui.scaffold

data class AppBarAction(
    val icon: Int,
    val title: String? = null,
    val titleRes: Int = 0,
    val description: Int,
    val onClick: () -> Unit
)
