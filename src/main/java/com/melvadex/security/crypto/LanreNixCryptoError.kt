/*
 * Defines the two serializable failure types that the crypto code can throw as exceptions.
 */
package com.melvadex.security.crypto

import kotlinx.serialization.Serializable

@Serializable
sealed class LanreNixCryptoError : Exception() {
    @Serializable
    data object EncodingError : LanreNixCryptoError()

    @Serializable
    data object DeriveKeyError : LanreNixCryptoError()
}
