/*
 * Builds one shared CheckoutApi when the companion is first initialised. It combines an OkHttp
 * client carrying a network logging interceptor, a JSON converter backed by an adapter registry
 * holding the Wrapped adapter factory, and a fixed base URL.
 */
package paystack

import app.registry.AdapterRegistry
import checkout.api.CheckoutApi
import com.ixsaza.moshi.adapters.Wrapped
import converters.JsonConverterFactory
import http.RetrofitBuilder
import json.JsonCodec
import okhttp3.logging.HttpLoggingInterceptor

abstract class PaystackClient {
    companion object {
        @JvmField
        val api: CheckoutApi

        init {
            // Level NONE keeps the interceptor in place but logs nothing.
            val loggingInterceptor =
                HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE)

            val httpClient =
                okhttp3.OkHttpClient.Builder().addNetworkInterceptor(loggingInterceptor).build()

            val moshiRegistry = AdapterRegistry(2)
            moshiRegistry.registerAdapter(Wrapped.ADAPTER_FACTORY)
            val moshiFactory = JsonCodec(moshiRegistry)

            val retrofitBuilder = RetrofitBuilder()
            retrofitBuilder.client(httpClient)
            retrofitBuilder.addConverterFactory(JsonConverterFactory.create(moshiFactory))
            retrofitBuilder.baseUrl("https://api.paystack.co")

            // Any exception thrown here surfaces during class initialisation, before api can be
            // read.
            api = retrofitBuilder.build().create(CheckoutApi::class.java)
        }
    }
}
