/*
 * Draws the delivery address form as a composable lambda that receives padding, a composer and
 * change flags. Each run reads the current values of the shared MutableState holders. It builds or
 * reuses remembered references to the view model's handlers, then hands all of them to
 * DeliveryAddressComponents.deliveryAddressForm. Remembered values live in composer slots taken in
 * call order, so the sequence of remember blocks must not change between runs. When the flags show
 * no change and skipping is allowed, the body is skipped.
 */
package app.address

import app.actions.AdaptedFunction0Reference
import app.compose.layout.PaddingValues
import app.compose.runtime.Composer
import app.compose.runtime.ComposerCompanion
import app.compose.runtime.ComposerImpl
import app.compose.runtime.MutableState
import app.compose.ui.ModifierCompanion
import app.entry.AdaptedFunction1Reference
import app.entry.Function0Reference
import app.flow.EventFlow
import app.focus.Function2Reference
import app.location.AdaptedFunction2Reference
import app.selection.Function1Reference
import app.ui.compose.InputWrapper
import kotlin.reflect.KFunction

/**
 * The MutableState holders are only read here, never written, and each read is cast to the one
 * type the form expects.
 */
@Suppress("UNCHECKED_CAST")
class DeliveryDetailsScreenContent(
    val viewModel: AddressSearchViewModel,
    val coroutineScope: EventFlow,
    val isLoading: MutableState,
    val uiState: MutableState,
    val isEditing: MutableState,
    val recentAddresses: MutableState,
    val suburbs: MutableState,
    val addresses: MutableState,
    val contactNumberState: MutableState,
    val streetNumberNameState: MutableState,
    val suburbNameState: MutableState,
    val addressTextState: MutableState
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * Bits of changed describe whether paddingValues is known to have changed; invoke fills them
     * in when they are unknown and then either draws the form or skips.
     */
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var flags = changed
        // Bits 1 and 2 (mask 6) carry the padding state. If both are 0, the composer compares
        // paddingValues with its stored copy, giving 4 when it changed and 2 when it is equal. For
        // example, changed 0 with equal padding yields flags 2.
        if ((flags and 6) == 0) {
            flags = flags or if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2
        }
        // Masking with 0x13 keeps bits 0, 1 and 4, and only the value 18 counts as unchanged. For
        // example, flags 18 gives 18, which is false, while flags 2 gives 2 and flags 19 gives 19,
        // which are both true.
        val parametersChanged = (flags and 0x13) != 18
        val composerImpl = composer as ComposerImpl
        // Bit 0 is passed beside parametersChanged. If shouldExecute returns false, the else
        // branch skips the group and keeps the output of the last run.
        if (composerImpl.shouldExecute(flags and 1, parametersChanged)) {
            // The padding from the caller is folded into the modifier that becomes the form's
            // first argument.
            val modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion.INSTANCE, paddingValues)
            // Each cast throws ClassCastException if a holder contains a value of another type.
            val isLoading = this.isLoading.getValue() as Boolean
            val uiState = this.uiState.getValue() as TextPosition
            // This value is read as a plain view model property, not through a MutableState like
            // the other inputs.
            val hasLocationPermission = viewModel.hasLocationPermission
            val isEditing = this.isEditing.getValue() as Boolean
            val recentAddresses = this.recentAddresses.getValue() as List<*>
            // This sentinel marks a slot that has never held a remembered value, as on the first
            // composition.
            val empty = ComposerCompanion.empty

            // Each callback is remembered and only recreated when the view model instance changes.
            val onRecentAddressSelection = run {
                // Every block makes its own changedInstance and rememberedValue calls, so each
                // block uses its own slots. Removing, adding or reordering a block shifts the
                // slots of every block after it.
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                // A new reference is built when the view model instance differs from the stored
                // one or the slot is still empty; otherwise the stored reference is reused, so the
                // form receives the same callback object.
                if (viewModelChanged || remembered === empty) {
                    // The reference binds viewModel as the receiver, so calling it invokes
                    // onRecentAddressSelection on that instance with the selected address.
                    val reference = Function1Reference(1, viewModel, AddressSearchViewModel::class.java, "onRecentAddressSelection",
                        "onRecentAddressSelection(Lcom/symelix/qwilihub/data/local/entities/DeliveryAddress;)V", 0, 2)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                // Plain references are cast through KFunction to the function type the form takes.
                remembered as KFunction<*> as Function1<Any?, Unit>
            }
            val suburbs = this.suburbs.getValue() as List<*>
            val onSuburbSelected = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    val reference = Function1Reference(1, viewModel, AddressSearchViewModel::class.java, "onSuburbSelected",
                        "onSuburbSelected(Ljava/lang/String;)V", 0, 4)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as KFunction<*> as Function1<Any?, Unit>
            }
            val addresses = this.addresses.getValue() as List<*>
            val onAddressSelected = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    // The target returns a Job while the form takes a Unit-returning callback.
                    // This adapted reference is therefore cast straight to Function1 instead of
                    // through KFunction.
                    val reference = AdaptedFunction1Reference(1, viewModel, AddressSearchViewModel::class.java, "onAddressSelected",
                        "onAddressSelected(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 10)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as Function1<Any?, Unit>
            }
            val onNoAddressesOrChooseNewAddress = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    val reference = Function0Reference(0, viewModel, AddressSearchViewModel::class.java, "onNoAddressesOrChooseNewAddress",
                        "onNoAddressesOrChooseNewAddress()V", 0, 8)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as KFunction<*> as Function0<Unit>
            }
            val contactNumber = this.contactNumberState.getValue() as InputWrapper
            val onContactNumberEntered = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    val reference = AdaptedFunction1Reference(1, viewModel, AddressSearchViewModel::class.java, "onContactNumberEntered",
                        "onContactNumberEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 11)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as Function1<Any?, Unit>
            }
            val streetNumberName = this.streetNumberNameState.getValue() as InputWrapper
            val onStreetNumberNameEntered = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    val reference = AdaptedFunction1Reference(1, viewModel, AddressSearchViewModel::class.java, "onStreetNumberNameEntered",
                        "onStreetNumberNameEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 12)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as Function1<Any?, Unit>
            }
            val suburbName = this.suburbNameState.getValue() as InputWrapper
            val onSuburbNameEntered = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    // The descriptor lists a String and an AutocompleteSessionToken, yet the
                    // result is used as a one-argument function; the adapted reference stands
                    // between those two shapes.
                    val reference = AdaptedFunction1Reference(1, viewModel, AddressSearchViewModel::class.java, "onSuburbNameEntered",
                        "onSuburbNameEntered(Ljava/lang/String;Lcom/google/android/libraries/places/api/model/AutocompleteSessionToken;)Lkotlinx/coroutines/Job;",
                        8, 13)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as Function1<Any?, Unit>
            }
            val addressText = this.addressTextState.getValue() as InputWrapper
            val onAddressEntered = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    val reference = AdaptedFunction1Reference(1, viewModel, AddressSearchViewModel::class.java, "onAddressEntered",
                        "onAddressEntered(Ljava/lang/String;Lcom/google/android/libraries/places/api/model/AutocompleteSessionToken;)Lkotlinx/coroutines/Job;",
                        8, 14)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as Function1<Any?, Unit>
            }
            val onAddressInputToggleClick = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    val reference = Function0Reference(0, viewModel, AddressSearchViewModel::class.java, "onAddressInputToggleClick",
                        "onAddressInputToggleClick()V", 0, 9)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as KFunction<*> as Function0<Unit>
            }
            val onTextFieldFocusChanged = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    // This is a two-argument callback: a field key and a Boolean focus flag,
                    // passed as Any? and unboxed by the reference.
                    val reference = Function2Reference(2, viewModel, AddressSearchViewModel::class.java, "onTextFieldFocusChanged",
                        "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/sell/delivery/DeliveryDetailsFieldKey;Z)V", 0, 17)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as KFunction<*> as Function2<Any?, Any?, Unit>
            }
            val onImeActionClick = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    // The IME callback takes a ScreenEvent, which the form supplies when an IME
                    // action fires.
                    val reference = Function1Reference(1, viewModel, AddressSearchViewModel::class.java, "onImeActionClick",
                        "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 3)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as KFunction<*> as Function1<Any?, Unit>
            }
            val onConfirmClick = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    val reference = AdaptedFunction0Reference(0, viewModel, AddressSearchViewModel::class.java, "onConfirmClick",
                        "onConfirmClick()Lkotlinx/coroutines/Job;", 8, 16)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as Function0<Unit>
            }
            val fetchCurrentPlace = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    // This callback takes no arguments and returns the Job from fetchCurrentPlace,
                    // which the caller does not receive.
                    val reference = AdaptedFunction0Reference(0, viewModel, AddressSearchViewModel::class.java, "fetchCurrentPlace",
                        "fetchCurrentPlace()Lkotlinx/coroutines/Job;", 8, 17)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as Function0<Unit>
            }
            val onLocationPinMoveStarted = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    // The target takes two Double values; the form passes them boxed as Any?
                    // through Function2.
                    val reference = AdaptedFunction2Reference(2, viewModel, AddressSearchViewModel::class.java, "onLocationPinMoveStarted",
                        "onLocationPinMoveStarted(DD)Lkotlinx/coroutines/Job;", 8, 4)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as Function2<Any?, Any?, Unit>
            }
            val onLocationPinMoveStopped = run {
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === empty) {
                    val reference = AdaptedFunction2Reference(2, viewModel, AddressSearchViewModel::class.java, "onLocationPinMoveStopped",
                        "onLocationPinMoveStopped(DD)Lkotlinx/coroutines/Job;", 8, 5)
                    composerImpl.updateRememberedValue(reference)
                    remembered = reference
                }
                remembered as Function2<Any?, Any?, Unit>
            }
            // Arguments are positional, so their order must match the form's parameter list
            // exactly. coroutineScope is passed through unchanged, and the trailing 0 passes no
            // change bits, which leaves the form to compare its own parameters.
            DeliveryAddressComponents.deliveryAddressForm(
                modifier, isLoading, uiState, hasLocationPermission, isEditing, recentAddresses,
                onRecentAddressSelection, suburbs, onSuburbSelected, addresses, onAddressSelected,
                onNoAddressesOrChooseNewAddress, contactNumber, onContactNumberEntered, streetNumberName,
                onStreetNumberNameEntered, suburbName, onSuburbNameEntered, addressText, onAddressEntered,
                onAddressInputToggleClick, onTextFieldFocusChanged, onImeActionClick, onConfirmClick,
                this.coroutineScope, fetchCurrentPlace, onLocationPinMoveStarted, onLocationPinMoveStopped,
                composerImpl, 0
            )
        } else {
            // Skipping keeps the UI and every remembered slot from the last run, so no callback is
            // rebuilt.
            composerImpl.skipToGroupEnd()
        }
    }
}
