/*
 * Field keys whose names are saved to restore focus, with NONE meaning no field is focused, plus
 * holders for each form's per-field error ids.
 */
package com.symelix.qwilihub.ui.authentication

/**
 * The text fields of the log-in screen; the name is the key of ScreenEvent.RequestFocus.
 */
enum class LoginUsingPhoneNumberFieldKey { NONE, PHONE }

/**
 * The text fields of the ID screen; the name is the key of ScreenEvent.RequestFocus.
 */
enum class IdVerificationFieldKey { NONE, NAME, SURNAME, ID_NUMBER, PHONE }

class LoginUsingPhoneNumberInputErrors(val phoneErrorId: Int?)

class CreatePinInputErrors(val enteredPinErrorId: Int?, val confirmedPinNumberErrorId: Int?)
