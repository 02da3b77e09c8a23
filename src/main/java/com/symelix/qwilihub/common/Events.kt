/*
 * Navigate pairs a destination with its navigation options, while ShowToast and ShowSnackBar both
 * implement SnackBarData, so either can be passed where that type is expected. FunctionError
 * carries the user-facing text of a failed call.
 */
package com.symelix.qwilihub.common

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavOptionsBuilder
import com.symelix.qwilihub.navigation.SnackBarData
import com.ramcosta.composedestinations.spec.Direction

/*
 * One-off events that view models send through BaseViewModel.eventsFlow; screens collect them and
 * act on them.
 */

data class Navigate(
    val direction: Direction,
    val builder: NavOptionsBuilder.() -> Unit = {}
)

data class ShowToast(val message: String) : SnackBarData {
    fun show(context: Context) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

fun ShowToastMessage(toastMsg: ShowToast, context: Context) = toastMsg.show(context)

/**
 * actionListener runs only when the user taps the action.
 */
class ShowSnackBar(
    val message: String,
    actionLabel: String? = null,
    val actionListener: () -> Unit = {}
) : SnackBarData {
    // Exposes the constructor's actionLabel, null when none was passed; as a plain class,
    // ShowSnackBar compares by identity, so two snackbars with the same message are never equal.
    val actionText: String? = actionLabel
}

/**
 * A callable function answered, but with an error for the user, e.g. its statusText.
 */
data class FunctionError(val message: String)
