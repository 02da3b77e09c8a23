/*
 * Renders one row of a lazy city list. The row looks up its city by index and shows the city name
 * with a bottom border. On tap it reports the city and this instance's isSelected flag to
 * onCitySelected, then calls onClick.
 */
package app.booking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.bottomBorder
import com.symelix.qwilihub.data.local.entities.bus.City

class CityItemContent(
    private val cities: List<City>,
    private val onCitySelected: (City, Boolean) -> Unit,
    private val isSelected: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
     operator fun LazyItemScope.invoke(
        index: Int
    ) {
        // index must lie within cities, otherwise the list lookup throws
        // IndexOutOfBoundsException.
        val city = cities[index]
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .bottomBorder(0.5.dp, u3.t_2.e)
                .clickable {
                    // isSelected is passed on exactly as given at construction, not toggled, so
                    // every row built from one instance reports the same flag.
                    onCitySelected(city, isSelected)
                    onClick()
                }
        ) {
            // A null cityName is shown as empty text instead of failing.
            Text(
                text = city.cityName ?: "",
                color = u3.t_2.b,
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}
