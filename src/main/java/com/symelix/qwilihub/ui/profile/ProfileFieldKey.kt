/*
 * Keys for the profile text fields. Their names key the screen's focus requesters, and NONE means
 * no field.
 */
package com.symelix.qwilihub.ui.profile

enum class ProfileFieldKey {
    NAME, SURNAME, EMAIL, ID_NUMBER, NONE
}
