/*
 * Helpers for tests that register users: a fixed valid ID, phone numbers that are unique within a
 * run, reading verification codes from the backend's log, and Player.signUp. signUp drives the
 * app's own registration screens from the first screen to Home.
 */
package com.symelix.qwilihub

import java.io.File
import java.util.concurrent.atomic.AtomicLong

/** A South African ID number that passes the app's Luhn check (born 1 Jan 1980). */
const val SA_ID = "8001015009087"

/** A fresh SA mobile number (9 digits, no leading 0) for each call: the backend stand-in is shared by the whole run. */
private val nextPhone = AtomicLong(System.currentTimeMillis() / 100 % 10_000_000)
/**
 * The counter starts from the clock in tenths of a second, modulo ten million, so separate runs
 * seldom repeat; each call takes the next value. A counter of 42 gives 820000042, and past 9999999
 * the number wraps to 0000000.
 */
fun freshPhone(): String = "82" + (nextPhone.getAndIncrement() % 10_000_000).toString().padStart(7, '0')

/** The newest OTP that the backend stand-in "sent" to [phone] (9 digits), waiting for it to be printed. */
fun otpFor(phone: String, after: Int = 0, millis: Long = 15_000): String {
    // A relative path, so the log is read from target under the working directory.
    val log = File("target/backend.log")
    // Matches this phone's +27 lines that end in a six-digit code; phone is placed into the
    // pattern as it is, digits only.
    val line = Regex("""SMS to \+27$phone: .*verification code is (\d{6})""")
    val end = System.currentTimeMillis() + millis
    while (true) {
        val codes = log.readLines().mapNotNull { line.find(it)?.groupValues?.get(1) }
        // after lets a caller wait for a newer code: with after set to otpCount(phone), only a
        // code logged later is returned.
        if (codes.size > after) return codes.last()
        // Once the deadline has passed, check throws IllegalStateException naming the log's path.
        check(System.currentTimeMillis() < end) { "no verification code for $phone in ${log.absolutePath}" }
        Thread.sleep(200)
    }
}

/** How many OTPs the stand-in has sent to [phone] so far. */
fun otpCount(phone: String): Int =
    File("target/backend.log").readLines().count { it.startsWith("SMS to +27$phone:") && "verification code" in it }

/**
 * Registers a fresh user through the app's own screens, from the register-or-log-in screen to Home:
 * registration form, ID, the OTP the stand-in printed, the PIN, then Skip on the selfie enrolment (with [skipSelfie]
 * false it stops on that screen). Returns the phone (9 digits).
 */
fun Player.signUp(phone: String = freshPhone(), pin: String = "135790", skipSelfie: Boolean = true): String {
    // The form and the ID go in first; the code is read from the log only once SEND ME THE CODE
    // has shown its snackbar.
    run(
        listOf(
            "tap I want to join Symelix",
            "type First name = Thabo",
            "type Last name = Mokoena",
            "type Phone number = $phone",
            "tap No",
            "check I accept the Terms",
            "tap NEXT",
            "type ID number = $SA_ID",
            "tap SEND ME THE CODE",
            "wait A code was sent",
            "gone A code was sent", // the snackbar lies over VERIFY
        )
    )
    // With after left at 0, the newest code for this phone is returned; a fresh phone has only
    // this one.
    step("type Code = ${otpFor(phone)}")
    // The PIN is typed into the first two text fields by position, because PIN cells show no
    // label.
    run(listOf("tap VERIFY", "wait Enter a 6-digit PIN", "type #1 = $pin", "type #2 = $pin", "tap Create PIN", "wait Secure your account"))
    // a new account is offered the selfie enrolment before Home
    if (skipSelfie) run(listOf("tap Skip", "wait Balance"))
    return phone
}
