/*
 * Reacts to changes of a delegated property on the address verification screen, in one of two
 * modes fixed by the constructor used. When the list of states changes, it rebuilds a dropdown
 * popup of state names anchored to the state field. When the selected state changes, it writes
 * that state's name into the field and then calls the activity's i method.
 */
package address

import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListPopupWindow

import callbacks.IndexedCallback

import co.paystack.android.model.AvsState
import co.paystack.android.ui.AddressVerificationActivity

import com.google.android.material.datepicker.k_2

import com.symelix.qwilihub.R

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Mode 0 observes the list of available states, mode 1 the selected state.
class StateSelectionProperty private constructor(
    val mode: Int, val activity: AddressVerificationActivity, initialValue: Any?
) : ObservableProperty<Any?>(initialValue) {
    /**
     * Selected-state mode (1), starting with no state.
     */
    constructor(activity: AddressVerificationActivity) : this(1, activity, null)

    /**
     * State-list mode (0), starting with the given list.
     */
    constructor(initialValue: Any?, activity: AddressVerificationActivity) : this(0, activity, initialValue)

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (this.mode) {
            0 -> {
                // Unchecked cast, so a new value that is not a list fails here with a
                // ClassCastException. names keeps the order of states, so positions in the popup
                // line up with positions in states.
                val states = newValue as List<AvsState>
                val names = states.map { it.b() }

                // Every new list creates a fresh popup and replaces the field's click listener, so
                // only the latest list is shown.
                val etState = activity.e.value as EditText
                val onStatePicked = IndexedCallback(7, activity, states)
                val popup = ListPopupWindow(activity, null, R.attr.listPopupWindowStyle)

                popup.setAdapter(ArrayAdapter(activity, R.layout.support_simple_spinner_dropdown_item, names))
                popup.anchorView = etState
                popup.setOnItemClickListener(PopupItemClickListener(onStatePicked, popup))

                (activity.e.value as EditText).setOnClickListener(k_2(popup, 1))
            }

            else -> {
                val state = newValue as AvsState?
                (activity.e.value as EditText).setText(state?.b())
                AddressVerificationActivity.i(activity)
            }
        }
    }
}
