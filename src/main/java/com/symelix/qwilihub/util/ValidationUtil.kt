package com.symelix.qwilihub.util

import android.graphics.Color
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

class ValidationUtil{

    fun clearEditTextValidation(editText: EditText) {
        editText.error = null
    }

    fun editTextValidation(editText: EditText, errorMessage: String?) {
        editText.error = errorMessage
        // Focus moves to the field so that its error is shown.
        editText.requestFocus()
    }

    fun spinnerValidation(spinner: Spinner, errorMessage: String?) {
        val selectedView = spinner.selectedView
        // Nothing is marked if nothing is selected or the selected view is not a TextView.
        val selectedTextView = selectedView as? TextView
        selectedTextView?.error = errorMessage
        selectedTextView?.setTextColor(Color.RED)
        spinner.requestFocus()
    }

    fun isValidEmail(target: CharSequence?): Boolean {
        return !(target == null || target.isBlank()) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    fun isValidPin(pinCode: String?): Boolean {
        return !(pinCode == null || pinCode.isBlank()) &&
                (pinCode.length == 6) && (pinCode.toIntOrNull() != null)
    }

    /**
     * Luhn check: starting second from the right, every other digit is doubled, with 9 taken off
     * results above 9, and the total must divide by 10.
     */
    private fun saIDValidation(idNumber: String?): Boolean {
        var sum = 0; var n: Int // n = doubled digit
        if (idNumber != null && idNumber.length == 13 && idNumber.all { "0123456789".contains(it) }) { // SA ID numbers are 13 characters long
            for (i in idNumber.indices) { // looping every char in the ID String
                if ("0123456789".contains(idNumber[i])) { // the checksum is computed once a digit is found
                    for (j in idNumber.length - 1 downTo 0 step 2) { // last place, then every second place towards the start
                        sum += idNumber[j] - '0'
                    }
                    for (j in idNumber.length - 2 downTo 0 step 2) { // Start Second last place of the ID number String
                        n = (idNumber[j] - '0') * 2
                        if (n > 9) {
                            n -= 9
                        }
                        sum += n
                    }
                    return (sum % 10 == 0) // Checking if we get a remainder if we divide the sum by 10
                }
            }
        }
        return false
    }

    fun isIDValid(idNumber: String?, isSaID: Boolean): Boolean {
        return if (isSaID) saIDValidation(idNumber) else {
            (idNumber != null) && (idNumber.length > 6)
        }
    }
}
