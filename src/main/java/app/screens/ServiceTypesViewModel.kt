/*
 * Holds a fixed list of three service types, built once in the constructor from string resources
 * and exposed read-only through serviceTypes. The backing MutableStateFlow exists only inside
 * init, so after construction the list never changes, and the empty initial value is replaced
 * before the constructor returns.
 */
package app.screens

import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import com.symelix.qwilihub.R
import com.symelix.qwilihub.ui.sell.services.ServiceType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ServiceTypesViewModel(strings: StringProvider) : BaseViewModel() {
    val serviceTypes: StateFlow<List<ServiceType>>

    init {
        val serviceTypesFlow = MutableStateFlow<List<ServiceType>>(emptyList())
        serviceTypes = serviceTypesFlow.asStateFlow()
        // The first entry passes four strings by position, while the other two name only provider
        // and rely on ServiceType's default values for the rest.
        serviceTypesFlow.value = listOf(
            ServiceType(
                ServiceKind.EASI_FLEX,
                R.drawable.old_mutual,
                R.drawable.old_mutual,
                strings.get(R.string.easi_flex_title),
                strings.get(R.string.easi_flex_title),
                strings.get(R.string.easi_flex_subtitle),
                strings.get(R.string.easi_flex_description)
            ),
            ServiceType(
                ServiceKind.CAR_INSURANCE,
                R.drawable.ic_car_insurance,
                R.drawable.ic_pineapple_insurance,
                provider = strings.get(R.string.title_car_insurance)
            ),
            ServiceType(
                ServiceKind.FUNERAL_COVER,
                R.drawable.vd_bank,
                R.drawable.old_mutual,
                provider = strings.get(R.string.title_old_mutual_funeral_cover)
            )
        )
    }
}
