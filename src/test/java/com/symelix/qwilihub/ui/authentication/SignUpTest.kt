/*
 * Signs a user up through the app's screens with a chosen PIN, then checks the account the backend
 * holds. It must have the phone with 27 in front, the ID number typed in, the surname, and the
 * SHA-512 hash of the PIN rather than the PIN itself.
 */
package com.symelix.qwilihub.ui.authentication

import backend.BackendClient
import com.symelix.qwilihub.MainActivity
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.SA_ID
import com.symelix.qwilihub.common.ext.sha512
import com.symelix.qwilihub.signUp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignUpTest {
    @get:Rule
    val rule = programRule()

    @Test
    fun registeringLandsOnHome() {
        val phone = Player(rule).signUp(pin = "246801")
        // the account the stand-in made holds the form's details, the ID and the PIN's hash
        val user = BackendClient.post(BackendClient.baseUrl + "user-getUserData", JSONObject().put("data", JSONObject()))
            .getJSONObject("result").getJSONObject("user_details")
        assertEquals("27$phone", user.getString("phone"))
        assertEquals(SA_ID, user.getString("id_number"))
        assertEquals("Mokoena", user.getString("surname"))
        // The hash must match the sha512 extension exactly, so the app has to hash the PIN the
        // same way before sending it.
        assertEquals("246801".sha512(), user.getString("login_pin"))
    }
}
