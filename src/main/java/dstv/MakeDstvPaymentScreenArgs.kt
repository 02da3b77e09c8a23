package dstv

/**
 * Immutable holder of four required, non-null strings.
 */
data class MakeDstvPaymentScreenArgs(
    val dataReferenceNumber: String,
    val accountDetails: String,
    val analyticsEventId: String,
    val recipient: String,
)
