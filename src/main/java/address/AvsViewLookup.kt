/*
 * Resolves one view of the address verification screen on demand. Each instance holds an activity
 * and an index, and calling it with no arguments runs findViewById for the view that index picks,
 * so the lookup happens at call time rather than at construction.
 */
package address

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import co.paystack.android.ui.AddressVerificationActivity

import com.symelix.qwilihub.R

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Looks up one of the address verification views, selected by index.
class AvsViewLookup(
    val activity: AddressVerificationActivity, i: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Fixed at construction. Indexes 0 through 8 pick a specific view, and any other value,
     * including a negative one, falls through to the error text view.
     */
    val index = i
    override
    operator fun invoke(): Any? {
        return when (index) {
            0 -> activity.findViewById<ScrollView>(R.id.avsForm)
            1 -> activity.findViewById<Button>(R.id.btnConfirm)
            2 -> activity.findViewById<Button>(R.id.btnRetry)
            3 -> activity.findViewById<LinearLayout>(R.id.errorContainer)
            4 -> activity.findViewById<EditText>(R.id.etCity)
            5 -> activity.findViewById<EditText>(R.id.etState)
            6 -> activity.findViewById<EditText>(R.id.etStreet)
            7 -> activity.findViewById<EditText>(R.id.etZipCode)
            8 -> activity.findViewById<ProgressBar>(R.id.pbLoadingStates)
            else -> activity.findViewById<TextView>(R.id.tvError)
        }
    }
}
