/*
 * Adds a LanreNix-Request-Mac header to annotated OkHttp requests whose Policy header decodes to
 * an active payload_signing entry. The request's own headers and body go to the shared crypto
 * manager, so the MAC covers the request as it was before that header is added. All other requests
 * proceed unchanged.
 */
package com.melvadex.security.interceptor

import com.melvadex.security.crypto.LanreNixCryptoManager
import com.melvadex.security.util.decodePolicyBitCode
import com.melvadex.security.util.getCustomAnnotation

import okhttp3.Interceptor
import okhttp3.Response

object SmileSecurityInterceptor : Interceptor {
    /**
     * Only requests carrying the LanreNixSecurity annotation are changed; all others go through
     * untouched.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val isFlaggedForSecurity: LanreNixSecurity? =
            request.getCustomAnnotation(LanreNixSecurity::class.java)
        return if (isFlaggedForSecurity != null) {
            val policyHeader = request.header("Policy")
            // A missing or non-numeric Policy header reaches decodePolicyBitCode as null.
            val decodedPolicy = policyHeader?.toIntOrNull().decodePolicyBitCode()
            val processedRequest = request.newBuilder().apply {
                for (policy in decodedPolicy) {
                    if (policy.name == "payload_signing") {
                        if (policy.active) {
                            val signedRequest = LanreNixCryptoManager.shared.sign(
                                request.headers,
                                request.body
                            )
                            header("LanreNix-Request-Mac", signedRequest)
                            // Stops at the first active payload_signing entry; entries with that
                            // name that are inactive are passed over.
                            break
                        }
                    }
                }
            }.build()
            chain.proceed(processedRequest)
        } else {
            chain.proceed(request)
        }
    }
}
