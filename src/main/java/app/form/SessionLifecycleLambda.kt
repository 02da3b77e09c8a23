/*
 * Runs one of four actions on PersonalDetailsViewModel, chosen by page. Page 0 feeds personal
 * details into PersonalDetailsLambda. Page 1 sends a focus key and then BooleanSpec. Page 2 either
 * logs out or navigates to authentication. Any other value validates the four form fields. It then
 * either writes error states into savedStateHandle or copies the fields into details and launches
 * SaveDetailsLambda, which shows the result.
 */
package app.form

import app.dispatch2.AuthDestination
import app.logging.DateValidator
import app.money.StringHelper
import app.phone2.StateFlowCollector
import app.ui.compose.BooleanSpec
import app.ui.compose.TextFieldKey
import app.validation.ValidationErrors
import com.symelix.qwilihub.R
import com.tiktok.TikTokBusinessSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

internal class SessionLifecycleLambda(
    private val viewModel: PersonalDetailsViewModel,
    private val page: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (page == 0) {
            // collectLatest cancels an unfinished PersonalDetailsLambda run when a newer value
            // arrives, and this call suspends for as long as the flow is collected.
            StateFlowCollector(viewModel.app.personalDetails, 2).collectLatest(
                PersonalDetailsLambda(viewModel)
            )
        } else if (page == 1) {
            viewModel.events.send(TextFieldKey(viewModel.focusedField.name))
            // The pause keeps the two events apart, with BooleanSpec sent 250 ms after the focus
            // key.
            delay(250)
            viewModel.events.send(BooleanSpec(true))
        } else if (page == 2) { // Log out
            if (viewModel.loading.value) {
                // These steps run in a fixed order: the app logout, the work-manager call with the
                // SessionTimeoutWorker name, the FocusedField event, and finally the TikTok SDK
                // logout.
                viewModel.app.logout()
                val workManager =
                    l9.q_2.c(viewModel.session.context)
                workManager.a("SessionTimeoutWorker")
                viewModel.sendEvent(FocusedField())
                TikTokBusinessSdk.logout()
            } else {
                viewModel.navigateToAuthentication(AuthDestination.LOGGED_OUT)
            }
        } else { // Validate and save
            var name = viewModel.nameField.value.value
            var surname = viewModel.surnameField.value.value
            var email = viewModel.emailField.value.value
            // This uses the same isBlank rule as IdNumberValidationLambda, so a field that passed
            // there also passes here.
            val useIdNumber = viewModel.idType.value.isBlank == true
            var idNumber = viewModel.idNumberField.value.value

            // All four validators run on every save, so every bad field gets its error in one
            // pass, not only the first one.
            val errors = ValidationErrors(
                name = PassengerScreens.validateFirstName(name),
                surname = PassengerScreens.validateSurname(surname),
                email = PassengerScreens.validateEmail(email),
                idNumber = DateValidator.validateIdNumber(idNumber, useIdNumber).let { if (!it) R.string.id_error else null }
            )

            // Any single error blocks the save. All four fields are rewritten, so a field that now
            // passes has its old error cleared. For example, with a valid name and a bad email,
            // NAME gets a null isError and EMAIL gets the email error.
            if (errors.name != null || errors.surname != null || errors.email != null || errors.idNumber != null) {
                viewModel.savedStateHandle["ID_NUMBER"] = viewModel.idNumberField.value.copy(
                    isError = errors.idNumber
                )
                viewModel.savedStateHandle["EMAIL"] = viewModel.emailField.value.copy(
                    isError = errors.email
                )
                viewModel.savedStateHandle["NAME"] = viewModel.nameField.value.copy(
                    isError = errors.name
                )
                viewModel.savedStateHandle["SURNAME"] = viewModel.surnameField.value.copy(
                    isError = errors.surname
                )
            } else {
                viewModel.resetFocusedField()
                val lang = viewModel.preferredLanguage.value.option.value
                // The comparison must run before details.language is overwritten below; after the
                // overwrite it would always be false.
                val languageChanged = viewModel.details.language != lang

                viewModel.details.name = viewModel.nameField.value.value
                viewModel.details.surname = viewModel.surnameField.value.value
                viewModel.details.email = viewModel.emailField.value.value
                // The phone number comes from searchQuery, not from one of the validated fields.
                viewModel.details.phone =
                    StringHelper.removeWhitespace(viewModel.searchQuery.value)
                viewModel.details.language = lang
                viewModel.details.id_number = viewModel.idNumberField.value.value
                // Only an explicit true gives "za"; false and null both give "other".
                viewModel.details.id_type = if (viewModel.idType.value.isBlank == true) "za" else "other"
                viewModel.details.id = viewModel.label

                // Passing languageChanged as silent swaps the confirmation snackbar for storing
                // the new language and sending LanguageUpdated.
                viewModel.runCoroutine(
                    SaveDetailsLambda(
                        viewModel = viewModel,
                        details = viewModel.details,
                        silent = languageChanged
                    )
                )
            }
        }
    }
}
