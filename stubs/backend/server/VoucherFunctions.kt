// Backend stand-in (see BackendServer.kt): store vouchers (digital, stamp, generic) and partner
// vouchers and payments; partner vouchers are kept for the Firestore document the app reads.
package backend.server

import java.time.Instant
import java.time.temporal.ChronoUnit

private fun buyVouchers(call: Call, store: String, value: Long, count: Int, type: String): String {
    val voucher = Catalog.storeVouchers.firstOrNull { it["store_name"].text() == store && it["value_in_cents"].text()!!.toLong() == value }
        ?: refuse("$store has no R%.2f voucher".format(value / 100.0))
    if (count !in 1..10) refuse("Choose between 1 and 10 vouchers")
    if (type == "voucher_stamp" && voucher["is_stamp_voucher"].text() != "true") refuse("$store does not sell stamp vouchers")
    if (!State.validPhone(call.str("phone_number"))) refuse("Enter a valid phone number")
    val codes = List(count) { State.code(16) }
    call.user.spend(value * count, call.bool("using_points"), call.str("transactionReference"), type, "$store ${codes.joinToString()}")
    return "$count $store voucher(s) sent to +${State.phone(call.str("phone_number"))}: ${codes.joinToString()}"
}

private fun partnerVoucher(call: Call, withPayment: Boolean): String {
    val (name, packages) = Catalog.partners[call.str("partnerId")] ?: refuse("Unknown partner")
    val price = packages[call.str("chosenPackageId")] ?: refuse("This package is no longer available")
    if (call.long("amountInCents") != price) refuse("The price of this package is R%.2f".format(price / 100.0))
    if (withPayment && !State.validPhone(call.str("phoneNumber"))) refuse("Enter a valid phone number")
    val user = call.user
    val reference = call.str("transactionReference")
    val code = State.code(12)
    user.spend(price, call.bool("usingPoints"), reference, if (withPayment) "partner_payment" else "partner_voucher", "$name voucher $code")
    val now = Instant.now()
    user.partnerVouchers += obj("reference" to reference, "voucher_code" to code, "value_in_cents" to price, "issue_date" to now.toString(),
        "expiry_date" to now.plus(365, ChronoUnit.DAYS).toString(), "is_redeemed" to withPayment, "redeem_date" to if (withPayment) now.toString() else "",
        "redeem_value_in_cents" to if (withPayment) price else 0, "partner_name" to name)
    return if (withPayment) "$name paid for +${State.phone(call.str("phoneNumber"))}" else "$name voucher $code"
}

val voucherFunctions: Map<String, (Call) -> Any?> = mapOf(
    "store-updateVouchers" to { ok("store_additions" to Catalog.stores, "store_removals" to emptyList<String>(),
        "voucher_additions" to Catalog.storeVouchers, "voucher_removals" to emptyList<String>()) },
    "store-redeemVoucher" to { call ->
        ok("success_message" to buyVouchers(call, call.str("store_name"), call.long("voucher_amount_in_cents"), call.long("number_of_vouchers").toInt(), "voucher"))
    },
    "store-buyVoucherStamp" to { call ->
        if (call.str("streetNumberName").isEmpty() || call.str("suburb").isEmpty()) refuse("Enter the delivery address")
        ok("success_message" to buyVouchers(call, call.str("store_name"), call.long("voucher_amount_in_cents"), call.long("number_of_vouchers").toInt(), "voucher_stamp") +
            "; delivery to ${call.str("streetNumberName")}, ${call.str("suburb")}")
    },
    "store-buyGenericVoucher" to { call ->
        val voucher = Catalog.storeVouchers.firstOrNull { it["voucher_id"].text() == call.str("product_id") } ?: refuse("This voucher is no longer available")
        ok("success_message" to buyVouchers(call, voucher["store_name"].text()!!, call.long("amount_in_cents"), call.long("voucher_count").toInt(), "voucher"))
    },
    "partners-createPartnerVoucher" to { call -> ok("success_message" to partnerVoucher(call, false)) },
    "partners-makePartnerPayment" to { call -> ok("success_message" to partnerVoucher(call, true)) },
)
