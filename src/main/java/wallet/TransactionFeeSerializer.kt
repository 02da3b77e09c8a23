/*
 * Reads and writes TransactionFee with kotlinx.serialization under the field names amount and
 * is_percentage. deserialize reads field indexes until it gets -1 and records which fields
 * appeared in a bit mask, which it passes to the TransactionFee constructor. serialize leaves out
 * a field that holds its default value unless q(descriptor) returns true.
 */
package wallet

import ay.a0_2
import ay.g_2
import ay.r_2
import ay.s0_2
import ay.u0_2
import dy.s_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TransactionFeeSerializer : a0_2<TransactionFee> {
    override val descriptor: SerialDescriptor = u0_2(
        "com.symelix.qwilihub.ui.sell.TransactionFee",
        this,
        2
    ).apply {
        k("amount", true)
        k("is_percentage", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        r_2.a,
        g_2.a
    )

    override fun deserialize(decoder: Decoder): TransactionFee {
        val inputStream = decoder.c(descriptor)
        var amount = 0.0
        var isPercentage = false
        var complete = true
        // bit set of the fields that were present in the input
        var seen = 0

        while (complete) {
            // Index -1 ends the loop. Any index other than 0 or 1 throws UnknownFieldException.
            when (val inputIndex = inputStream.t(descriptor)) {
                -1 -> complete = false
                0 -> {
                    amount = inputStream.w(descriptor, inputIndex)
                    // Example: input with only is_percentage leaves seen = 2, and amount stays
                    // 0.0.
                    seen = seen or 1
                }
                1 -> {
                    isPercentage = inputStream.o(descriptor, inputIndex)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(inputIndex)
            }
        }

        inputStream.a(descriptor)
        return TransactionFee(seen, amount, isPercentage)
    }

    override fun serialize(encoder: Encoder, value: TransactionFee) {
        val isPercentage = value.isPercentage
        val amount = value.amount
        val outputStream = encoder.c(descriptor)

        // Double.compare tells -0.0 and NaN apart from 0.0, so only an exact 0.0 is skipped.
        if (outputStream.q(descriptor) || java.lang.Double.compare(amount, 0.0) != 0) {
            (outputStream as s_2).u(descriptor, 0, amount)
        }
        // false is the default, so only true is written unless q(descriptor) returns true.
        if (outputStream.q(descriptor) || isPercentage) {
            (outputStream as s_2).t(descriptor, 1, isPercentage)
        }

        outputStream.a(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = s0_2.b
}
