/*
 * Decodes backend JSON with a lenient Json that skips unknown keys. One test checks that
 * SpendResponse falls back to its defaults when keys are missing. The other checks that
 * ApplyPromoResponse refuses a body without a status code.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.ApplyPromoResponse
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ResponseDecodingTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test fun missingKeysDecodeAsFailureWithTheFixedMessage() {
        // An empty object supplies no fields, so every property takes its default: success false
        // and the fixed success_message.
        val response = json.decodeFromString(SpendResponse.serializer(), "{}")
        assertFalse(response.success)
        assertEquals("The voucher has been sent to your phone", response.success_message)
    }

    @Test(expected = SerializationException::class)
    fun aPromoAnswerWithoutStatusCodeDoesNotDecode() {
        json.decodeFromString(ApplyPromoResponse.serializer(), """{"success":true}""")
    }
}
