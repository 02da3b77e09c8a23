/*
 * Holds a fixed list of three service types for the UI and opens a details screen when one is
 * tapped. The list is built once in init from drawable and string resources and exposed as a
 * read-only StateFlow. As the click listener, the class passes the tapped ServiceType unchanged
 * into navigation.
 */
package com.symelix.qwilihub.ui.sell.services

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ItemClickListener
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.destinations.ServiceDetailsScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ServiceTypesViewModel @Inject constructor(
    private val resources: ResourcesProvider
) : BaseViewModel(), ItemClickListener<ServiceType> {
    /**
     * This starts empty, but init replaces it during construction, so collectors of planTypes only
     * ever see the three-entry list.
     */
    private val mutablePlanTypes = MutableStateFlow<List<ServiceType>>(emptyList())
    val planTypes: StateFlow<List<ServiceType>> = mutablePlanTypes.asStateFlow()

    init {
        // The list order is kept as given, and nothing else in the class assigns this value
        // afterwards.
        mutablePlanTypes.value = listOf(
            ServiceType(
                ServiceTypeId.EASI_FLEX,
                R.drawable.old_mutual,
                R.drawable.old_mutual,
                resources.getString(R.string.easi_flex_title),
                resources.getString(R.string.easi_flex_title),
                resources.getString(R.string.easi_flex_subtitle),
                resources.getString(R.string.easi_flex_description),
            ),
            ServiceType(
                ServiceTypeId.CAR_INSURANCE,
                R.drawable.ic_car_insurance,
                R.drawable.ic_pineapple_insurance,
                "",
                resources.getString(R.string.title_car_insurance),
                "",
                ""
            ),
            ServiceType(
                ServiceTypeId.FUNERAL_COVER,
                R.drawable.vd_bank,
                R.drawable.old_mutual,
                "",
                resources.getString(R.string.title_old_mutual_funeral_cover),
                "",
                ""
            )
        )
    }

    override fun onItemClick(item: ServiceType) {
        runCoroutine {
            // Builds the destination straight from the clicked ServiceType, the same type
            // ServiceDetailsScreenArgs carries, inside runCoroutine from BaseViewModel.
            val action = ServiceDetailsScreenDestination(item)
            navigateTo(action)
        }
    }
}
