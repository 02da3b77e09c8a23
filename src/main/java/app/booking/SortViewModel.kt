/*
 * Holds the sorting state for a pick-list screen: the screen arguments read from the saved handle,
 * a fixed list of three sorting options, and the selected option, which starts at LOWEST_PRICE.
 * Construction launches a scoped task and sets the page back to 1.
 */
package app.booking

import android.support.v4.media.session.a
import androidx.lifecycle.c1_2
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import data.TripRepository
import flows.MutableFlow
import flows.ReadOnlyFlow
import flows.ValueFlows
import lists.ListHelpers
import runtime.MutableStateHolder
import runtime.RuntimeHelpers
import app.ui.compose.IdleState
import tasks.ScopedTask

class SortViewModel(
    handle: c1_2,
    repository: TripRepository,
    options: StringProvider,
) : BaseViewModel() {
    @JvmField val repository: TripRepository = repository
    @JvmField val options: StringProvider = options
    @JvmField val state: BusPickListScreenArgs =
        a.A(
            BusPickListScreenArgs::class.java,
            handle
        ) as BusPickListScreenArgs
    @JvmField val sortOptionsFlow: MutableFlow = ValueFlows.mutable(emptyList<Any?>())
    /**
     * This is the same object as sortOptionsFlow, so writes through either one are seen by both.
     */
    @JvmField val sortOptionsSource: MutableFlow = sortOptionsFlow
    @JvmField var query: String = ""
    @JvmField var pageNumber: Int = 1
    @JvmField val scope: MutableStateHolder = RuntimeHelpers.mutableState(IdleState.instance)
    @JvmField val sortOptionsState: ReadOnlyFlow =
        ReadOnlyFlow(
            ValueFlows.mutable(
                ListHelpers.ofArray(
                    arrayOf<SortingOption>(
                        SortingOption.LOWEST_PRICE, SortingOption.EARLY_DEPARTURE, SortingOption.LATE_DEPARTURE,
                    )
                )
            )
        )
    @JvmField val selectedSortFlow: MutableFlow =
        ValueFlows.mutable(SortingOption.LOWEST_PRICE)
    /**
     * Read-only view over selectedSortFlow; updates go through the mutable flow.
     */
    @JvmField val selectedSortState: ReadOnlyFlow =
        ReadOnlyFlow(this.selectedSortFlow)

    init {
        // Runs after every field initializer, so the task starts with the flows already built;
        // pageNumber is set to 1 after the launch.
        runCoroutine(ScopedTask(this, null, 19))
        pageNumber = 1
    }
}
