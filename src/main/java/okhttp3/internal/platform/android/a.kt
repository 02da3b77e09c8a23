/*
 * a always returns false and b always returns null, whatever the SocketAdapter or
 * SSLSocketFactory. c and d forward their arguments to a and b, so they give the same constant
 * results.
 */
package okhttp3.internal.platform.android

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

abstract class a {
    companion object {
        @JvmStatic
        fun a(adapter: SocketAdapter?, sslSocketFactory: SSLSocketFactory): Boolean = false

        @JvmStatic
        fun b(adapter: SocketAdapter?, sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

        /** Delegates to [a]. */
        @JvmStatic
        fun c(adapter: SocketAdapter?, factory: SSLSocketFactory): Boolean =
            a(adapter, factory)

        /** Delegates to [b]. */
        @JvmStatic
        fun d(adapter: SocketAdapter?, factory: SSLSocketFactory): X509TrustManager? =
            b(adapter, factory)
    }
}
