// Backend stand-in (see BackendServer.kt): JSON helpers and the call a function handler works on.
package backend.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** Kotlin values (maps, lists, numbers, strings, JSON) as JSON. */
fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JsonArray(value.map(::json))
    else -> JsonPrimitive(value.toString())
}

fun obj(vararg pairs: Pair<String, Any?>) = json(mapOf(*pairs)) as JsonObject

/** A success reply in the app's BaseResponse form. */
fun ok(vararg pairs: Pair<String, Any?>) = obj("success" to true, "error" to "", *pairs)

/** A refusal as the app expects it: success=false with the error to show (and [extra] fields its class requires). */
class Refused(message: String, val extra: Map<String, Any?> = emptyMap()) : Exception(message)

fun refuse(message: String): Nothing = throw Refused(message)

/** Refusals of [function] carry [extra]: the fields its response class can't decode without. */
fun refusing(vararg extra: Pair<String, Any?>, function: (Call) -> Any?): (Call) -> Any? = { call ->
    try { function(call) } catch (e: Refused) { throw Refused(e.message!!, mapOf(*extra)) }
}

/** A callable-protocol error ({"error": {"status", "message"}}): the app's Task fails. */
class CallError(val status: String, message: String) : Exception(message)

fun JsonElement?.text(): String? = (this as? JsonPrimitive)?.takeIf { this !is JsonNull }?.content

/** One callable-function call: its request data and the signed-in caller, if any. */
class Call(val name: String, val data: JsonObject, private val uid: String?) {
    fun str(key: String): String = data[key].text()?.trim() ?: ""
    fun long(key: String): Long = data[key].text()?.toDoubleOrNull()?.toLong() ?: 0L
    fun double(key: String): Double = data[key].text()?.toDoubleOrNull() ?: 0.0
    fun bool(key: String): Boolean = (data[key] as? JsonPrimitive)?.booleanOrNull ?: false
    fun obj(key: String): JsonObject = data[key] as? JsonObject ?: JsonObject(emptyMap())
    fun list(key: String): List<JsonElement> = data[key] as? JsonArray ?: emptyList()

    /** The signed-in caller; a call without a valid ID token is refused as Firebase refuses it. */
    val user: User
        get() = uid?.let { State.users[it] }?.takeIf { it.registered }
            ?: throw CallError("UNAUTHENTICATED", "The request does not have valid authentication credentials")
}
