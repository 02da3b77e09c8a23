/*
 * Plain value holder for a country's name, flag emoji and alpha2Code, compared field by field.
 */
package app.ui.compose

data class CountryItem(
    val name: String,
    val flagEmoji: String,
    val alpha2Code: String
)
