/*
 * Chooses what the trip selection body shows from the view model's UI state: a loading indicator
 * while idle, the full TripSelectionScreen on success, and nothing on error. On success it reads
 * the passenger and proceed states, takes both trips from the view model, and passes remembered
 * method references for passenger selection and next-click to the screen. Any other state type
 * throws.
 */
package app.booking

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.compose.ComposeComponents
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.SuccessState
import com.symelix.qwilihub.data.local.entities.bus.Passenger
import kotlin.jvm.functions.Function3

class TripSelectionContent(
    val viewModel: TripSelectionViewModel,
    val tripIndex: Int,
    val passengers: State<List<Passenger>>,
    val canProceed: State<Boolean>
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller has not already reported whether paddingValues changed, the composer is
        // asked directly, and the answer is merged into dirty for the skip check below.
        if (dirty and 6 == 0) {
            dirty =
                dirty or if (composer.changed(paddingValues)) 4 else 2
        }
        if (composer.shouldExecute(dirty and 19 != 18, dirty and 1)) {
            // The current state is read on each execution, and the when dispatches on its runtime
            // type.
            when (val currentState = this.viewModel.uiState.value) {
                is IdleState -> {
                    composer.startReplaceGroup(1909382082)
                    ComposeComponents.LoadingIndicator(null, composer, 0)
                    composer.endReplaceGroup()
                }
                is SuccessState -> {
                    composer.startReplaceGroup(1909512282)
                    // The success payload is cast unchecked to TripState, so a SuccessState
                    // carrying other data fails here with a ClassCastException.
                    val tripState = currentState.data as TripState
                    composer.startReplaceGroup(1909557015)
                    val contentModifier = Modifier.padding(paddingValues)
                    val passengerList = passengers.value
                    val outboundTrip = this.viewModel.outboundTrip
                    val returnTrip = this.viewModel.returnTrip
                    val buttonEnabled = canProceed.value
                    // The onPassengerSelect reference is rebuilt only when the view model instance
                    // changes or nothing is remembered yet, so the screen receives the same
                    // callback across recompositions.
                    val viewModelChanged = composer.changedInstance(this.viewModel)
                    var onPassengerSelect = composer.rememberedValue()
                    if (viewModelChanged || onPassengerSelect === Composer.Empty) {
                        val reference: (Int) -> Unit = this.viewModel::onPassengerSelect
                        composer.updateRememberedValue(reference)
                        onPassengerSelect = reference
                    }
                    val tripIndex = this.tripIndex
                    // This second check and lookup use their own slots, so they must stay in this
                    // order after the first pair for the remembered values to line up.
                    val viewModelChangedForNext = composer.changedInstance(this.viewModel)
                    var onNextClick = composer.rememberedValue()
                    if (viewModelChangedForNext || onNextClick === Composer.Empty) {
                        val reference: () -> Unit = this.viewModel::onNextClick
                        composer.updateRememberedValue(reference)
                        onNextClick = reference
                    }
                    BookingScreens.TripSelectionScreen(
                        contentModifier,
                        passengerList,
                        outboundTrip,
                        returnTrip,
                        tripIndex,
                        buttonEnabled,
                        onPassengerSelect as (Int) -> Unit,
                        onNextClick as () -> Unit,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    // Returns right after closing both groups the success branch opened.
                    return
                }
                else -> {
                    // Error states draw nothing but still open an empty group; any state that is
                    // not idle, success or error throws NoWhenBranchMatchedException.
                    if (currentState !is ErrorState) {
                        // Exhaustive state check: no other state is expected here
                        composer.startReplaceGroup(1862706737)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceGroup(1910187059)
                    composer.endReplaceGroup()
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
