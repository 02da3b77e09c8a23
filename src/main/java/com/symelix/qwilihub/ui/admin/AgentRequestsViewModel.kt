/*
 * Loads the agent list from the admin repository and exposes the outcome as Compose state that is
 * Loading, Success or Error. Loading starts once on construction and can be rerun through
 * getAgents, which first resets the state to Loading. Reads go through getUiState, so a composable
 * that reads it recomposes when the state changes.
 */
package com.symelix.qwilihub.ui.admin

import androidx.compose.runtime.mutableStateOf
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.repo.AdminRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job

@HiltViewModel
class AgentRequestsViewModel @Inject constructor(
    private val repository: AdminRepository,
    private val resources: ResourcesProvider
) : BaseViewModel() {



    /**
     * Starts as Loading, so the screen shows progress until the first call returns.
     */
    private val uiState = mutableStateOf<UiState<AgentRequestUiState>>(UiState.Loading)
    fun getUiState(): UiState<AgentRequestUiState> {
        return uiState.value
    }
    private fun setUiState(state: UiState<AgentRequestUiState>) {
        uiState.value = state
    }


    init {
        getAgents()
    }




    fun getAgents(): Job = runCoroutine {

        // Resetting first makes a retry show Loading again instead of the previous result.
        setUiState(UiState.Loading)


        // Call backend
        val result = repository.getAgents()
        when (result) {
            is ResultOf.Success -> {
                // A response flagged unsuccessful becomes Error with the backend's own message, or
                // with the generic message if that message is blank.
                setUiState(
                    if (result.value.success)
                       UiState.Success(AgentRequestUiState(result.value.agents))
                    else
                        UiState.Error(result.value.error.ifBlank {
                            resources.getString(
                                R.string.error_general
                            )
                        })
                )
            }

            is ResultOf.Failure -> {
                // A failed call has no server message, so only the generic text is shown.
                setUiState(
                    UiState.Error(
                        resources.getString(
                            R.string.error_general
                        )
                    )
                )
            }
        }
    }





}
