/*
 * Checks the profile form runs on its fields. Name and surname are required; email and ID number
 * may be left empty.
 */
package com.symelix.qwilihub.ui.profile

import com.symelix.qwilihub.R
import com.symelix.qwilihub.util.ValidationUtil

/**
 * Each check returns a string resource id for the error, or null when the input passes.
 */
object ProfileValidator {

    /**
     * The trim drops every character up to and including space, so input of only spaces or tabs
     * counts as empty. The same holds for the surname check.
     */
    fun getNameErrorIdOrNull(input: String): Int? =
        if (input.trim { it <= ' ' }.isEmpty()) R.string.error_name else null

    fun getSurnameErrorIdOrNull(input: String): Int? =
        if (input.trim { it <= ' ' }.isEmpty()) R.string.error_surname else null

    /**
     * The ID number may be left empty; when given it must be valid for its type.
     */
    fun getIdNumberErrorIdOrNull(input: String, isSaId: Boolean): Int? =
        if (input.isEmpty() || ValidationUtil().isIDValid(input, isSaId)) null else R.string.id_error

    /**
     * The email may be left empty; when given it must be a valid address.
     */
    fun getEmailErrorIdOrNull(input: String): Int? =
        if (input.isEmpty() || ValidationUtil().isValidEmail(input)) null else R.string.error_email
}
