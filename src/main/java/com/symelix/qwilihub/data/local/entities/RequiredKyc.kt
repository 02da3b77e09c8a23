/*
 * Enumerates the KYC methods by their lowercase wire strings.
 */
package com.symelix.qwilihub.data.local.entities

enum class RequiredKyc(val value: String) {
    BIOMETRIC("biometric"),
    DOCUMENT("document"),
    PARTIAL_DOCUMENT("partial_document");

    companion object {
        /**
         * Matching ignores case, so "Document" yields DOCUMENT; null or any unknown string yields
         * null rather than throwing.
         */
        fun fromValue(method: String?): RequiredKyc? = when (method?.lowercase()) {
            BIOMETRIC.value -> BIOMETRIC
            DOCUMENT.value -> DOCUMENT
            PARTIAL_DOCUMENT.value -> PARTIAL_DOCUMENT
            else -> null
        }
    }
}
