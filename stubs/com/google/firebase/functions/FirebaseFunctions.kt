// Stand-in for Firebase Cloud Functions (firebase-functions, not served). A callable is reached by its
// full URL, as the app does (preferences.baseUrl + name): the call POSTs {"data": ...} to that URL on the
// backend stand-in and reads {"result": ...}, or {"error": {...}} as a failed Task with a
// FirebaseFunctionsException. Values go as plain JSON (Long too: the backend stand-in reads numbers).
package com.google.firebase.functions

import backend.BackendClient
import com.google.android.gms.tasks.Task
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

class FirebaseFunctions private constructor(val region: String) {
    fun getHttpsCallableFromUrl(url: URL): HttpsCallableReference = HttpsCallableReference(url)

    companion object {
        private val instances = mutableMapOf<String, FirebaseFunctions>()

        @JvmStatic
        fun getInstance(): FirebaseFunctions = getInstance("us-central1")

        @JvmStatic
        fun getInstance(region: String): FirebaseFunctions =
            synchronized(instances) { instances.getOrPut(region) { FirebaseFunctions(region) } }
    }
}

class HttpsCallableReference internal constructor(private val url: URL) {
    fun call(): Task<HttpsCallableResult> = call(null)

    fun call(data: Any?): Task<HttpsCallableResult> = BackendClient.task {
        val reply = BackendClient.post(url.toString(), JSONObject().put("data", encode(data)))
        val error = reply.optJSONObject("error")
        if (error != null) {
            val code = runCatching { FirebaseFunctionsException.Code.valueOf(error.optString("status")) }
                .getOrDefault(FirebaseFunctionsException.Code.INTERNAL)
            throw FirebaseFunctionsException(error.optString("message", code.name), code, decode(error.opt("details")))
        }
        HttpsCallableResult(decode(reply.opt("result")))
    }

    /**
     * Longs go out as plain numbers; the Firebase client wraps each Long as a typed Int64Value
     * object and unwraps such objects in replies, which decode here does not.
     */
    private fun encode(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().also { json -> value.forEach { (k, v) -> json.put(k.toString(), encode(v)) } }
        is Iterable<*> -> JSONArray().also { json -> value.forEach { json.put(encode(it)) } }
        is Array<*> -> encode(value.asList())
        else -> value
    }

    private fun decode(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> value.keys().asSequence().associateWith { decode(value.opt(it)) }
        is JSONArray -> (0 until value.length()).map { decode(value.opt(it)) }
        else -> value
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException(message: String, val code: Code, val details: Any?) :
    com.google.firebase.FirebaseException(message) {
    enum class Code { OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED,
        INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED }
}
