/*
 * Holds the state of a phone-number entry screen: a validity flag, number and dial-code inputs
 * built from saved-state keys, and an event channel. It also joins the two inputs into one
 * international number. A coroutine is launched during construction.
 */
package belralio

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import app.repository.PersonalDetailsRepository
import lx.ReadOnlyValueFlow
import lx.asEventFlow
import lx.mutableValueFlow
import app.ui.cache.createChannel
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider

class PhoneEntryViewModel constructor(
    val handle: SavedStateHandle,
    private val repository: PersonalDetailsRepository,
    private val callback: StringProvider,
) : BaseViewModel() {
    private val phoneValidState = mutableValueFlow(false)
    val phoneValid = ReadOnlyValueFlow(phoneValidState)

    val phoneNumber = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "PHONE")
    /**
     * The dial code starts as "27" and is stored under its own PHONE_CODE key.
     */
    val phoneCode = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q("27", 2, handle, "PHONE_CODE")
    private val events = createChannel()
    val eventsFlow = events.asEventFlow()

    init {
        if (handle.get<PhoneTextField>("focusedTextField") == null) {
            val focusedField = PhoneTextField.PHONE
        }
        runCoroutine(androidx.lifecycle.b_2(this, null, 18))
    }

    lateinit var personalDetails: PersonalDetails

    /**
     * Adds "+" and the dial code, then strips leading zeros from the typed number. For example,
     * code 27 and input 0821234567 give +27821234567. An input of only zeros leaves just "+27".
     */
    fun buildFullPhone(): String {
        val dialCode = "+${phoneCode.value.text}"
        val input = phoneNumber.value.text
        val phone = input.trimStart('0')
        return "$dialCode$phone"
    }
}
