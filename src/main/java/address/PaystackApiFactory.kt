/*
 * Builds a ready-to-use Paystack API service. An OkHttp client with a custom TLS socket factory,
 * an interceptor and one-minute timeouts is handed to a builder together with the base URL and two
 * converter factories, and the built instance creates the service interface. Each call builds a
 * new client and service rather than reusing one.
 */
package address

import app.registry.AdapterRegistry

import converter.ResponseConverterFactory

import interceptor.ApiInterceptor

import java.util.concurrent.TimeUnit

import json.ConverterFactory

import jsonconverter.JsonConverterFactory

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import okhttp3.OkHttpClient

import paystack.network.PaystackApiService

import rest.RetrofitBuilder

import tls.TlsSocketFactory

object PaystackApiFactory : Lambda<PaystackApiService>(0), Function0<PaystackApiService> {
    override fun invoke(): PaystackApiService {
        // The same factory also supplies the trust manager that is passed beside it.
        val socketFactory = TlsSocketFactory()
        val builder = OkHttpClient.Builder()
            .addInterceptor(ApiInterceptor(0))
            .sslSocketFactory(socketFactory, socketFactory.trustManager)
        val unit = TimeUnit.MINUTES
        val client = builder.connectTimeout(1L, unit).readTimeout(1L, unit).writeTimeout(1L, unit).build()
        val retrofitBuilder = RetrofitBuilder()
        retrofitBuilder.baseUrl("https://api.paystack.co/")
        retrofitBuilder.client(client)
        retrofitBuilder.addConverterFactory(ResponseConverterFactory(0))
        val registry = AdapterRegistry(2)
        retrofitBuilder.addConverterFactory(JsonConverterFactory.create(ConverterFactory(registry)))
        val retrofit = retrofitBuilder.build()
        return retrofit.create(PaystackApiService::class.java)
    }
}
