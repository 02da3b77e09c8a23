// Backend stand-in (see BackendServer.kt): registration, OTP by "SMS" (printed to the log), custom
// tokens and their sign-in, PIN reset (code and quiz), the user's own data.
package backend.server

import java.math.BigInteger
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The app keeps PINs as this hex SHA-512 (leading zeros dropped). */
fun sha512(text: String): String = BigInteger(1, MessageDigest.getInstance("SHA-512").digest(text.toByteArray())).toString(16)

private fun sms(phone: String, text: String) = BackendServer.log("SMS to +$phone: $text")

/**
 * A random string that this server looks up, not a signed JWT as Firebase Auth's custom tokens
 * are.
 */
private fun customToken(user: User) = ("ct_" + State.code(24)).also { State.customTokens[it] = user.uid }

val authFunctions: Map<String, (Call) -> Any?> = mapOf(
    "sendAuthOtp" to { call ->
        val phone = State.phone(call.str("phone_number"))
        if (!State.validPhone(phone)) refuse("Enter a valid South African phone number")
        val otp = State.code(6)
        State.otps[phone] = otp
        sms(phone, "Your Symelix verification code is $otp")
        ok("success_message" to "A verification code was sent to +$phone")
    },
    "verifyAuthOtp" to { call ->
        val phone = State.phone(call.str("phone_number"))
        if (State.otps[phone] == null || State.otps[phone] != call.str("otp")) refuse("The code you entered is incorrect")
        State.otps.remove(phone)
        val user = State.byPhone(phone) ?: User("u" + State.code(20), phone).also { State.users[it.uid] = it }
        ok("uid" to user.uid, "token" to customToken(user), "login_action" to if (user.registered) "existing" else "new",
            "user_details" to if (user.registered) user.userDetails() else null)
    },
    "isSymelixUser" to { call -> ok("user_exists" to (State.byPhone(call.str("phoneNumber"))?.registered == true)) },
    "createAuthenticatedUser" to { call ->
        val user = State.users[call.str("uid")] ?: refuse("Verify your phone number first")
        if (user.registered) refuse("An account already exists for this phone number")
        if (call.str("login_pin").isEmpty()) refuse("Create a PIN first")
        // the identity provider's user id for the selfie jobs: the account's uid
        user.details = JsonObject(call.data - setOf("uid", "version_code", "ip_address", "wallet_balance", "current_points") +
            ("biometric_id" to JsonPrimitive(user.uid)))
        user.symelixId = "SX" + State.code(8)
        user.referralCode = user.symelixId.takeLast(6)
        user.referredBy = call.str("referred_by").ifEmpty { null }
        user.registered = true
        val details = user.userDetails()
        ok("symelix_id" to user.symelixId, "login_pin" to call.str("login_pin"), "referral_code" to user.referralCode,
            "referral_link" to details["referral_link"], "user_details" to details)
    },
    "user-getUserData" to { call -> call.user.let { ok("transactions" to it.transactions, "user_details" to it.userDetails()) } },
    "user-updateUserDetails" to { call ->
        val user = call.user
        val kept = setOf("symelix_id", "phone", "wallet_balance", "current_points", "referral_code", "referred_by", "version_code", "ip_address")
        user.details = JsonObject(user.details + (call.data - kept))
        ok("success_message" to "Your details were saved")
    },
    "resetCode" to { call ->
        val user = State.byPhone(call.str("id"))?.takeIf { it.registered } ?: refuse("No account uses this phone number")
        val code = State.code(5)
        user.details = JsonObject(user.details + ("reset_code" to JsonPrimitive(sha512(code))))
        sms(user.phone, "Your Symelix PIN reset code is $code")
        ok("pin" to sha512(code))
    },
    "reset-getQuiz" to { call ->
        val user = State.bySymelixId(call.str("symelixId")) ?: refuse("Unknown account")
        val surname = user.details["surname"].text() ?: ""
        val month = Instant.ofEpochMilli(user.createdAt).atZone(ZoneOffset.UTC).month.name.lowercase().replaceFirstChar { it.uppercase() }
        val questions = listOf(
            Triple("surname", "What is your surname?", (listOf(surname) + listOf("Dlamini", "Naidoo", "Botha", "Mokoena", "Smith").filter { it != surname }.shuffled().take(3)).shuffled()),
            Triple("month", "In which month did you register?", (listOf(month) + java.time.Month.values().map { m -> m.name.lowercase().replaceFirstChar { it.uppercase() } }.filter { it != month }.shuffled().take(3)).shuffled()))
        user.quizAnswers = mapOf("surname" to surname, "month" to month)
        ok("quiz" to questions.map { (id, title, options) -> obj("id" to id, "title" to title, "options" to options.map { obj("label" to it, "value" to it) }) })
    },
    "reset-submitQuiz" to { call ->
        val user = State.bySymelixId(call.str("symelixId")) ?: refuse("Unknown account")
        val answers = call.obj("quizResponses").mapValues { it.value.text() }
        if (user.quizAnswers.isEmpty() || user.quizAnswers.any { (id, value) -> answers[id] != value }) refuse("Some of your answers are incorrect")
        user.quizAnswers = emptyMap()
        ok("success_message" to "Answers confirmed: you can now create a new PIN")
    },
)

val authRoutes: Map<String, (Request) -> Reply> = mapOf(
    "auth/signInWithCustomToken" to { request ->
        val uid = State.customTokens[request.json["token"].text()]
        if (uid == null) Reply(obj("error" to obj("message" to "INVALID_CUSTOM_TOKEN")), 400)
        else {
            val idToken = "id_" + State.code(24)
            State.idTokens[idToken] = uid
            // Firebase Auth's REST sign-in with a custom token replies with idToken, refreshToken
            // and expiresIn; this reply has no refresh token or expiry and adds uid and createdAt.
            Reply(obj("uid" to uid, "idToken" to idToken, "createdAt" to State.users.getValue(uid).createdAt))
        }
    },
)
