/*
 * Stateless checks that each return a string resource id naming the input's error, or null when
 * the input passes.
 */
package com.symelix.qwilihub.ui.sell.dstv

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.util.PhoneUtil

object DstvValidator {

    fun getPhoneErrorIdOrNull(input: String): Int? =
        if (!PhoneUtil.isValidNumber(input)){
            R.string.error_phone
        } else{
            null
        }

    fun getIdOrAccountNumberErrorIdOrNull(input: String): Int? {
        // Strips leading and trailing characters at or below space, so input made only of
        // whitespace or control characters counts as empty.
        val amount = input.trim { it <= ' ' }
        return if (amount.isEmpty()){
            R.string.error_required_account
        }else {
            null
        }
    }

    fun getAmountErrorIdOrNull(input: String): Int? {
        val amount = input.removeSpaces()
        return if(amount.isEmpty()){
            R.string.error_required_amount
        } else {
            null
        }
    }


}
