/*
 * Collects a flow of LayoutSpec values and turns each one into a single action: a BooleanSpec
 * switches the toggle listener on or off, and a ClearEvent hands the screen to
 * StringBuilderAppender.clear. A TextFieldKey may pass the validator to
 * FieldValidator.setFieldError, and an EmptySpec calls setWalletApiError(6) on the screen cast to
 * ErrorScreen. The constructor's kind fixes, for the collector's whole life, which text field keys
 * count, and only the TextFieldKey case differs between kinds. No state is kept between emissions,
 * so each value is handled on its own in arrival order. Values of any other LayoutSpec type do
 * nothing.
 */
package app.checkout

import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.EmptySpec
import app.ui.compose.LayoutSpec
import app.ui.compose.TextFieldKey
import kotlinx.coroutines.flow.FlowCollector
import text.StringBuilderAppender
import toggle.ToggleCallback
import toggle.ToggleHandler
import view.ErrorScreen
import view.FieldValidator
import view.ScreenView

/**
 * Handles form events for one screen; [kind] selects which field key
 * passes its validator to [FieldValidator.setFieldError].
 */
class FormEventCollector(
    val listener: ToggleCallback?,
    val screen: ScreenView,
    val validator: FieldValidator,
    val kind: Int
) : FlowCollector<LayoutSpec> {
    /**
     * Called once for each value the upstream flow emits; the outcome depends only on kind and on
     * the value's type and contents, and nothing is returned or stored.
     */
    override suspend fun emit(value: LayoutSpec) {
        // kind is matched against 0 through 15; any other Int, negative or above 15, falls to the
        // trailing else branch, which accepts AMOUNT alone, so kind 16 or -1 behaves exactly like
        // kind 0.
        when (kind) {
            // For every kind, an EmptySpec casts screen to ErrorScreen, so the screen given to the
            // constructor must be an ErrorScreen whenever an EmptySpec can arrive; here kind 0
            // accepts only AMOUNT.
            0 -> when (value) {
                is BooleanSpec -> {
                    // listener is read into a local and cast to a nullable ToggleHandler, so it
                    // must be null or a ToggleHandler; when it is null, the safe calls below skip
                    // both enable and disable.
                    val toggler = listener
                    // Exactly one of enable or disable runs per BooleanSpec, chosen by its enabled
                    // flag; a repeated value with the same flag simply calls the same method
                    // again.
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    // The key is compared with Kotlin structural equality on the whole string, so
                    // case and spacing must match exactly: amount in lower case, or AMOUNT with a
                    // trailing space, is ignored.
                    val activeField = value.textFieldKey
                    // A key accepted by another kind is not accepted here: PHONE at kind 0 changes
                    // nothing, while the same value at kind 4 reaches the validator.
                    if (activeField == "AMOUNT") {
                        // The validator is passed as an argument to FieldValidator.setFieldError,
                        // and the same instance given to the constructor is used for every match.
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 1 accepts only PROMO_OR_REFERRAL.
            1 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    // Worked cases: listener null with enabled true does nothing; a ToggleHandler
                    // with enabled false runs only disable.
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "PROMO_OR_REFERRAL") {
                        // Each matching TextFieldKey triggers a fresh call, so a PROMO_OR_REFERRAL
                        // key emitted twice calls setFieldError twice; nothing here filters
                        // duplicates.
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 2 accepts only PROMO_CODE.
            2 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    // PROMO_CODE and PROMO_OR_REFERRAL are different literals, so a PROMO_CODE key
                    // sent to kind 1, or the reverse, does nothing.
                    if (activeField == "PROMO_CODE") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 3 accepts two keys, RECIPIENT and AMOUNT, and both lead to the same call.
            3 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "RECIPIENT") {
                        FieldValidator.setFieldError(validator)
                    } else if (activeField == "AMOUNT") {
                        // Reached only after the RECIPIENT test fails: with kind 3 and key AMOUNT
                        // the first comparison is false and this one is true; any third key, such
                        // as PHONE, matches neither.
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 4 accepts only PHONE, as do kinds 6 and 12.
            4 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "PHONE") {
                        // Because the PHONE check and every other case are the same for kinds 4, 6
                        // and 12, those three kinds behave identically for every value.
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 5 accepts only AMOUNT, like kinds 0, 7, 8, 10, 11 and every kind outside 0 to
            // 15.
            5 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "AMOUNT") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 6 accepts only PHONE.
            6 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "PHONE") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 7 accepts only AMOUNT.
            7 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "AMOUNT") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 8 accepts only AMOUNT.
            8 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "AMOUNT") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 9 accepts only RECIPIENT, as does kind 14; unlike kind 3 it ignores an AMOUNT
            // key.
            9 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "RECIPIENT") {
                        // A RECIPIENT key here leads to the same call that kind 3 makes for that
                        // key.
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 10 accepts only AMOUNT.
            10 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "AMOUNT") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 11 accepts only AMOUNT.
            11 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "AMOUNT") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 12 accepts only PHONE; its empty else branch gives a LayoutSpec of any other
            // type the same no-op result that the other kinds give without one.
            12 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "PHONE") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
                else -> {
                }
            }
            // Kind 13 is the only kind that accepts OTP.
            13 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "OTP") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 14 accepts only RECIPIENT.
            14 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "RECIPIENT") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            // Kind 15 is the only kind that accepts CHILD_SIM_SERIAL.
            15 -> when (value) {
                is BooleanSpec -> {
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    if (activeField == "CHILD_SIM_SERIAL") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
            else -> when (value) {
                is BooleanSpec -> {
                    // Toggle handling here is the same as in the numbered kinds, so a BooleanSpec
                    // has the same effect whatever kind holds.
                    val toggler = listener
                    if (value.enabled) {
                        (toggler as ToggleHandler?)?.enable()
                    } else {
                        (toggler as ToggleHandler?)?.disable()
                    }
                }
                is ClearEvent -> StringBuilderAppender.clear(screen)
                is TextFieldKey -> {
                    val activeField = value.textFieldKey
                    // Fallback key for every unlisted kind: with kind 99 and key AMOUNT the
                    // validator is passed on, while with kind 99 and key OTP nothing happens.
                    if (activeField == "AMOUNT") {
                        FieldValidator.setFieldError(validator)
                    }
                }
                is EmptySpec -> (screen as ErrorScreen).setWalletApiError(6)
            }
        }
    }
}
