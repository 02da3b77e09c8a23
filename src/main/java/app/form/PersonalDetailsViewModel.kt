/*
 * Keeps a personal-details form whose field values live in the SavedStateHandle, so they survive
 * process recreation. On construction it starts a coroutine that copies the stored user's person
 * record into those saved keys, and it sets the UI state to a success state. Focus changes go out
 * as one-shot events through a channel exposed as eventFlow, and the focused field is mirrored
 * into saved state under "focusedTextField" so it can be restored.
 */
package app.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import com.symelix.qwilihub.util.LocaleHelper
import app.repository.AppRepository
import app.repository.UserRepositoryImpl
import app.ui.compose.AirtimeRequest
import app.ui.compose.AirtimeResponse
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.IdleState
import app.ui.compose.SuccessState
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

internal class PersonalDetailsViewModel(
  private val app: UserRepositoryImpl,
  private val repository: AppRepository,
  private val navigator: StringProvider,
  private val session: AnalyticsTracker,
  private val savedState: SavedStateHandle,
) : BaseViewModel() {

  /**
   * Turns the session flow into a StateFlow that starts collecting as soon as the view model is
   * created and reads false until the flow first emits.
   */
  private val loading = app.sessionFlow
    .stateIn(viewModelScope, SharingStarted.Eagerly, false)

  /**
   * Each field is bound to a saved-state key, and loadInitialData writes back to these same keys,
   * so the key strings here and there must match exactly.
   */
  val nameField = savedState.savedMutableState("NAME")
  val surnameField = savedState.savedMutableState("SURNAME")
  val idNumberField = savedState.savedMutableState("ID_NUMBER")
  val emailField = savedState.savedMutableState("EMAIL")
  /**
   * Falls back to a default AirtimeRequest when nothing is saved under this key yet.
   */
  val preferredLanguage = savedState.getStateFlow("PREFERRED_LANGUAGE", AirtimeRequest())
  val idType = savedState.savedMutableState("ID_TYPE")


  val uiState = createState(IdleState)

  val languageNames = LocaleHelper.languages.map { it.second }
  val searchQuery = MutableStateFlow("")
  /**
   * Starts as an empty record and is replaced only when a stored user with a person record is
   * found.
   */
  private var details = PersonalDetails()

  private val submitting = MutableStateFlow(false)

  val isSubmitting: StateFlow<Boolean> = submitting.asStateFlow()

  var focusedField: ComposeUtils = savedState["focusedTextField"] ?: ComposeUtils.NONE
    private set

  /**
   * A default Channel suspends each send until a collector takes the event, and receiveAsFlow
   * hands each event to only one collector.
   */
  private val events = Channel<AirtimeResponse>()
  val eventFlow: Flow<AirtimeResponse> = events.receiveAsFlow()

  init {
    runCoroutine { loadInitialData() }
    // Set here in init without waiting for the stored details to be copied into the fields.
    uiState.value = SuccessState(ProfileScreenFailureState())
  }


  // Fills the saved form fields from the stored user details.
  private suspend fun loadInitialData() {
    // Returns early and leaves every field as it is when there is no user or the user has no
    // person record.
    details = app.user()?.person ?: return
    // copy keeps the field's other properties and replaces only its value; assigning to the saved
    // key is what updates the observed field.
    savedState["NAME"] = nameField.value.copy(value = details.name)
    savedState["SURNAME"] = surnameField.value.copy(value = details.surname)
    savedState["EMAIL"] = emailField.value.copy(value = details.email)
    savedState["ID_NUMBER"] = idNumberField.value.copy(value = details.idNumber)
    savedState["ID_TYPE"] = idType.value.copy(value = details.idType)
    savedState["PREFERRED_LANGUAGE"] = preferredLanguage.value.copy(value = details.language)
  }

  /**
   * Each send suspends until the UI collects it, so the clear event and BooleanSpec(false) arrive
   * in that order before the focus is recorded as NONE.
   */
  suspend fun resetFocusedField() {
    events.send(ClearEvent)
    events.send(BooleanSpec(false))
    focusedField = ComposeUtils.NONE
    savedState["focusedTextField"] = focusedField
  }
}
