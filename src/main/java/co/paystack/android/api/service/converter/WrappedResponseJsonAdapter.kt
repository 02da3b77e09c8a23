/*
 * Reads and writes a WrappedResponse<T> as a JSON object with the keys data, message and status,
 * using adapters fetched from moshi once in the constructor. fromJson gathers the three values in
 * a loop, then checks that each one was seen before building the result. toJson writes all three
 * keys in a fixed order. The single entry in types decides how data is read and written.
 */
package co.paystack.android.api.service.converter

import java.lang.reflect.Type
import wq.a0_2
import wq.h0_2
import wq.p_2
import wq.s_2
import wq.u_2
import yq.f_2

/**
 * JSON adapter for [WrappedResponse].
 */
class WrappedResponseJsonAdapter<T>(moshi: h0_2, types: Array<Type>) : p_2<WrappedResponse<T>>() {
    init {
        // Exactly one type argument is accepted; passing two makes require throw
        // IllegalArgumentException with a message ending in "received 2".
        require(types.size == 1) {
            buildString {
                append("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ")
                append(types.size)
            }
        }
    }

    private val options: s_2 = s_2.a("data", "message", "status")

    private val tNullableAnyAdapter: p_2<T?> = moshi.c(types[0], emptySet(), "data")

    private val stringAdapter: p_2<String> = moshi.c(String::class.java, emptySet(), "message")

    private val booleanAdapter: p_2<Boolean> = moshi.c(Boolean::class.java,
            emptySet(), "status")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: u_2): WrappedResponse<T>? {
        // Null here means the key never appeared, and a repeated key simply overwrites the earlier
        // value.
        var data_: T? = null
        var message: String? = null
        var status: Boolean? = null

        reader.i()
        while (reader.A()) {
            when (reader.F0(options)) {
                // A null data value is rejected even though the adapter is typed T?; the error
                // names both the property data_ and the JSON key data.
                0 -> data_ = tNullableAnyAdapter.fromJson(reader)
                        ?: throw f_2.m("data_", "data", reader)
                1 -> message = stringAdapter.fromJson(reader)
                        ?: throw f_2.m("message", "message", reader)

                2 -> status = booleanAdapter.fromJson(reader)
                        ?: throw f_2.m("status",
                        "status", reader)

                -1 -> {
                    reader.H0()
                    reader.I0()
                }
            }
        }
        reader.n()
        // These checks catch keys that were absent, while the throws inside the loop catch keys
        // that were present with a null value. data is checked first, so an empty object is
        // reported as missing data.
        if (data_ == null) {
            throw f_2.g("data_",
                    "data", reader)
        }
        if (message == null) {
            throw f_2.g("message", "message",
                reader)
        }
        if (status == null) {
            throw f_2.g("status", "status",
                reader)
        }
        return WrappedResponse(
                status = status,
                message = message,
                data = data_
        )
    }

    override fun toJson(writer: a0_2, value_: WrappedResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.i()
        writer.B("data")
        tNullableAnyAdapter.toJson(writer, value_.data)
        writer.B("message")
        stringAdapter.toJson(writer, value_.message)
        writer.B("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.o()
    }

    /**
     * The capacity 37 is the exact length of GeneratedJsonAdapter(WrappedResponse): 21 + 15 + 1
     * characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WrappedResponse").append(')')
    }
}
