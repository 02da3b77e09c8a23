/*
 * Reads and writes a TransactionInitResponse as a JSON object with eight required keys. Two of
 * them, access_code and transaction_status, differ from their Kotlin property names. fromJson
 * stores each value in a nullable local while looping over the keys, then passes all eight to the
 * constructor, throwing for the first one that is still null. toJson writes every key back under
 * its JSON name in the same order as options. Two shared adapters do all the value work: one for
 * strings and one for longs.
 */
package com.norbedor.checkout.data.remote

import wq.a0_2
import wq.h0_2
import wq.p_2
import wq.s_2
import wq.u_2
import yq.f_2

/**
 * JSON adapter for [TransactionInitResponse].
 */
class TransactionInitResponseJsonAdapter(moshi: h0_2) : p_2<TransactionInitResponse>() {
    private val options: s_2 = s_2.a("status", "message", "id",
            "access_code", "amount", "currency", "email", "transaction_status")
    /**
     * Shared by all six String properties, not only status.
     */
    private val stringAdapter: p_2<String> = moshi.c(String::class.java, emptySet(), "status")
    /**
     * Serves both id and amount; a change to how one of them is parsed affects the other.
     */
    private val longAdapter: p_2<Long> = moshi.c(Long::class.java, emptySet(), "id")

    override fun fromJson(reader: u_2): TransactionInitResponse {
        // Every local starts null so that, after the loop, null means the key was absent; if a key
        // appears twice, its last value wins.
        var status: String? = null
        var message: String? = null
        var id: Long? = null
        var accessCode: String? = null
        var amount: Long? = null
        var currency: String? = null
        var email: String? = null
        var transactionStatus: String? = null

        reader.i()
        while (reader.A()) {
            when (reader.F0(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw f_2.m("status",
                        "status", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw f_2.m("message",
                        "message", reader)
                2 -> id = longAdapter.fromJson(reader) ?: throw f_2.m("id", "id",
                        reader)
                // Errors carry the Kotlin name first and the JSON name second, e.g. accessCode
                // then access_code, which helps match a failure to the payload.
                3 -> accessCode = stringAdapter.fromJson(reader) ?: throw f_2.m("accessCode",
                        "access_code", reader)
                4 -> amount = longAdapter.fromJson(reader) ?: throw f_2.m("amount",
                        "amount", reader)
                5 -> currency = stringAdapter.fromJson(reader) ?: throw f_2.m("currency",
                        "currency", reader)
                6 -> email = stringAdapter.fromJson(reader) ?: throw f_2.m("email",
                        "email", reader)
                7 -> transactionStatus = stringAdapter.fromJson(reader)
                        ?: throw f_2.m("transactionStatus", "transaction_status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.H0()
                    reader.I0()
                }
            }
        }
        // From here on, a missing key is caught in the constructor arguments below rather than in
        // the loop.
        reader.n()

        // Arguments are evaluated top to bottom, so when several keys are missing, only the first
        // in declaration order is reported, starting with status.
        return TransactionInitResponse(
                status = status ?: throw f_2.g("status",
                        "status", reader),
                message = message ?: throw f_2.g("message",
                        "message", reader),
                id = id ?: throw f_2.g("id", "id", reader),
                accessCode = accessCode ?: throw f_2.g("accessCode",
                        "access_code", reader),
                amount = amount ?: throw f_2.g("amount", "amount",
                        reader),
                currency = currency ?: throw f_2.g("currency",
                        "currency", reader),
                email = email ?: throw f_2.g("email", "email",
                        reader),
                transactionStatus = transactionStatus ?: throw f_2.g("transactionStatus",
                        "transaction_status", reader)
        )
    }

    override fun toJson(writer: a0_2, value_: TransactionInitResponse?) {
        if (value_ == null) {
            // A null value is refused outright rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.i()
        writer.B("status")
        stringAdapter.toJson(writer, value_.status)
        writer.B("message")
        stringAdapter.toJson(writer, value_.message)
        writer.B("id")
        longAdapter.toJson(writer, value_.id)
        writer.B("access_code")
        // The JSON name access_code is written here, not the property name, so output round-trips
        // through fromJson.
        stringAdapter.toJson(writer, value_.accessCode)
        writer.B("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.B("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.B("email")
        stringAdapter.toJson(writer, value_.email)
        writer.B("transaction_status")
        stringAdapter.toJson(writer, value_.transactionStatus)
        writer.o()
    }

    /**
     * Fixed text, so no builder capacity is needed here, unlike the other adapters.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TransactionInitResponse)"
}
