/*
 * Turns each SnackBarData event collected from a flow into a UI effect. Update events go to the
 * two update callbacks. ShowToast displays a long toast. ShowSnackBar shows a snackbar on the
 * shared host state, and the event's listener runs only if the user taps the action.
 */
package com.symelix.qwilihub.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.symelix.qwilihub.CompleteUpdate
import com.symelix.qwilihub.StartUpdateFlow
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import kotlinx.coroutines.flow.FlowCollector

class AppNavigationSnackbarCollector(
    private val onStartUpdateFlow: (AppUpdateInfo, Int)-> Unit,
    private val onCompleteUpdate: ()-> Unit,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState
): FlowCollector<SnackBarData> {
    override suspend fun emit(value: SnackBarData) {
        when(value){
            is StartUpdateFlow -> onStartUpdateFlow(value.info, value.immediate)
            is CompleteUpdate -> onCompleteUpdate()
            is ShowToast -> Toast.makeText(context, value.message, Toast.LENGTH_LONG).show()
            is ShowSnackBar -> {
                // showSnackbar suspends until the snackbar is dismissed or its action is tapped.
                // Until then emit does not return, so the flow holds back its next event.
                when(snackbarHostState.showSnackbar(value.message, value.actionText)){
                    SnackbarResult.Dismissed -> {/* No-Op */}
                    SnackbarResult.ActionPerformed ->{
                        value.actionListener()
                    }
                }
            }
        }
    }
}
