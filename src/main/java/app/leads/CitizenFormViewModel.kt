/*
 * Holds the state of a lead form with name, surname, phone, title and citizen type fields. Each
 * field is kept in savedState under a fixed key such as "NAME" or "TITLE", and FieldSaver and
 * FormSubmitter read and write the fields under those same keys. The focused field is mirrored
 * under "focusedTextField", so it is restored when the view model is rebuilt. Construction seeds
 * the title choices, records a page visit and sets the UI state to a SuccessState whose isSuccess
 * is false.
 */
package app.leads

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines3.DefaultPolicy
import app.coroutines3.NetworkStateMonitor
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.LeadSubmitter
import app.repository.UserRepositoryImpl
import lx.a1_2
import lx.f1_2
import lx.i1_2
import tm.AnalyticsTracker
import app.ui.compose.AirtimeRequest
import app.ui.compose.IdleState
import app.ui.compose.SuccessState
import xu.Collections2

class CitizenFormViewModel(
    userRepository: UserRepositoryImpl,
    val session: LeadSubmitter,
    val navigator: StringProvider,
    val analytics: AnalyticsTracker,
    networkStateMonitor: NetworkStateMonitor,
    val savedState: SavedStateHandle,
) : BaseViewModel() {
    val args =
        android.support.v4.media.session.a.A(LeadsScreenArgs::class.java, savedState) as LeadsScreenArgs

    private val titlesState = f1_2.c(emptyList<String>())
    val titles = a1_2(titlesState)

    val nameField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedState, "NAME")
    val surnameField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedState, "SURNAME")
    val phoneField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedState, "PHONE")
    /**
     * Unlike the other fields, title is read straight through getStateFlow, so any set of "TITLE"
     * on savedState shows up here.
     */
    val titleField = savedState.getStateFlow("TITLE", AirtimeRequest())
    val citizenTypeField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedState, "CITIZEN_TYPE")

    /**
     * Falls back to NONE when nothing was saved, and ClearFocusContinuation keeps this value and
     * the saved entry in step.
     */
    var focusedField: FocusedField = savedState.get<FocusedField>("focusedTextField") ?: FocusedField.NONE

    val events = oc.f_2.d(0, 7, null)
    val eventFlow = f1_2.q(events)

    val uiState = a3.c_2.n(IdleState)
    val derivedState = f1_2.r(
        networkStateMonitor.networkState,
        viewModelScope,
        i1_2.a,
        DefaultPolicy,
    )

    init {
        titlesState.l(Collections2.asList(arrayOf("Mr", "Mrs", "Miss", "Ms", "Dr", "Prof")))
        analytics.track("Example Insurer Page Visit")
        uiState.value = SuccessState(LeadsScreenUiState(isSuccess = false))
    }

    suspend fun clearFocus() = ClearFocusContinuation(this).run()
}
