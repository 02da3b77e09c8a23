package com.symelix.qwilihub.ui.intro

/**
 * The text fields of the registration screen; the name is the key of ScreenEvent.RequestFocus.
 */
enum class RegFieldKey { NONE, NAME, SURNAME, PHONE, REFERRAL_CODE }
