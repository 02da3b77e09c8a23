/*
 * Turns request bodies, files and secrets into the byte inputs used for signing: bodies become
 * compact JSON with keys sorted, files are concatenated, and keys come from HMAC-SHA256 or PBKDF2.
 * An integer bit code is also decoded into per-policy flags. Multipart parts are gathered into a
 * name-to-content map by extractPartName and extractPartContent, converted with anyToJsonElement
 * and sorted by sortJsonElement; other bodies are parsed as JSON and sorted the same way. The HMAC
 * and key-derivation helpers log failures and return an empty array, while calculateFileContent
 * rethrows as EncodingError.
 */
@file:JvmName("UtilsKt")

package com.melvadex.security.util

import android.util.Base64

import com.melvadex.security.arkana.ArkanaKeys
import com.melvadex.security.crypto.LanreNixCryptoError

import gy.Buffer

import java.io.ByteArrayOutputStream
import java.io.File
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Security

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import l30.CountryCodePicker

import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

import org.bouncycastle.jce.provider.BouncyCastleProvider

import timber.log.Timber

/**
 * PBKDF2 iteration count that both derive functions use when the caller passes none.
 */
private const val DEFAULT_ITERATIONS = 200000

/**
 * Key length in bytes; the derive functions multiply it by 8, so the default asks PBKDF2 for 256
 * bits.
 */
private const val DEFAULT_KEY_LENGTH = 32

/**
 * Extracts actual content from MIME multipart parts
 */
private fun extractPartContent(partBody: RequestBody): Any =
    Buffer().apply { partBody.writeTo(this) }.let { buffer ->
        when {
            // Only text, JSON-like or form content types are decoded as UTF-8 text; a part with no
            // content type or any other type yields its raw bytes.
            partBody.contentType()?.let { type ->
                type.toString().startsWith("text/") ||
                    type.toString().contains("json") ||
                    type.toString().contains("form")
            } == true -> {
                // Reading drains the buffer, and trimming means a body of " TRUE " still becomes
                // Boolean true below.
                val text = buffer.readString(Charsets.UTF_8).trim()
                // Other text is tried as JSON, so a part holding {"x":1} becomes a JsonObject
                // while "42" stays the String "42".
                when (text.lowercase()) {
                    "true" -> true
                    "false" -> false
                    else -> tryParseJson(text) ?: text
                }
            }
            else -> buffer.readByteArray(buffer.size)
        }
    }

// Extract field name from Content-Disposition header
private fun extractPartName(contentDisposition: String?): String? {
    if (contentDisposition == null) {
        return null
    }
    // Takes the quoted value of the first name= match, so `form-data; name="avatar";
    // filename="a.png"` gives "avatar"; no match gives null.
    val match = Regex("name=\"([^\"]+)\"").find(contentDisposition)
    return match?.groupValues?.get(1)?.trim()
}


/**
 * Try to parse a string as a JSON element for proper JSON object handling
 */
private fun tryParseJson(jsonString: String): JsonElement? =
    when {
        jsonString.equals("true", ignoreCase = true) -> JsonPrimitive(true)
        jsonString.equals("false", ignoreCase = true) -> JsonPrimitive(false)
        // Only text wrapped in matching braces or brackets is handed to the parser; any other text
        // returns null and callers keep the plain string.
        jsonString.startsWith("{") && jsonString.endsWith("}") ||
            jsonString.startsWith("[") && jsonString.endsWith("]") -> {
            // Lenient parsing accepts loosely formatted JSON, and a parse failure returns null
            // instead of throwing.
            val json = Json { isLenient = true }
            try {
                json.decodeFromString<JsonElement>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
        else -> null
    }

/**
 * Helper function to convert any object to JsonElement
 */
private fun anyToJsonElement(value: Any?): JsonElement =
    when (value) {
        // Strings are tried as JSON first, byte arrays become Base64 strings without line breaks,
        // and unknown types fall back to toString(). Map keys must be Strings, otherwise the cast
        // throws.
        null -> JsonNull
        is String -> tryParseJson(value) ?: JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is ByteArray -> JsonPrimitive(Base64.encodeToString(value, Base64.NO_WRAP))
        is Map<*, *> ->
            JsonObject(
                value.asIterable().associate { (k, v) -> k as String to anyToJsonElement(v) },
            )
        is List<*> -> JsonArray(value.map { anyToJsonElement(it) })
        is JsonElement -> value
        else -> JsonPrimitive(value.toString())
    }

/** Calculate content for signature based on files */
@Throws(LanreNixCryptoError.EncodingError::class)
fun calculateFileContent(files: List<File>): ByteArray = try {
    /*
    Concatenate the contents of the existing files: files without a .json extension as Base64,
    files with a .json extension as raw bytes
     */
    val output = ByteArrayOutputStream()
    // Files are written in list order, and a file that does not exist is skipped without error, so
    // reordering the list changes the output.
    files.forEach { file ->
        if (file.exists()) {
            // A file holding the bytes "hi" without a .json name adds "aGk=" (its Base64 text),
            // while a .json file adds its bytes unchanged.
            if (!file.name.endsWith(".json")) {
                // Non-JSON file - encode to base64 before signing
                val base64Image = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
                output.write(base64Image.toByteArray(Charsets.UTF_8))
            } else {
                // JSON files - read raw bytes
                output.write(file.readBytes())
            }
        }
    }
    // Any I/O or encoding exception above is logged and replaced by EncodingError.
    output.toByteArray()
} catch (e: Exception) {
    Timber.d(e, "Error processing file contents for signature")
    throw LanreNixCryptoError.EncodingError
}

/**
 * Each value is chosen once per process from the range and stored as a base-2 string; 33 would
 * give "100001".
 */
private val isLoader = (31..34).random().toLoader()
private val isNotLoader = (36..39).random().toLoader()

private fun Int.toLoader(): String = toString(2)

/**
 * Returns one of the two strings fixed at load time, so repeated calls in the same process give
 * the same result.
 */
fun checkLoader(loader: Boolean) = if (loader) isLoader else isNotLoader

/**
 * Returns the 32-byte HMAC-SHA256 of data, or an empty array if the Mac cannot be created or
 * initialised with the key.
 */
fun computeHmac(key: ByteArray, data: ByteArray): ByteArray =
    try {
        javax.crypto.Mac.getInstance("HmacSHA256").apply {
            init(SecretKeySpec(key, "HmacSHA256"))
        }.doFinal(data)
    } catch (e: Exception) {
        Timber.e(e)
        if (e is NoSuchAlgorithmException || e is InvalidKeyException) {
            Timber.e(LanreNixCryptoError.DeriveKeyError)
        } else {
            Timber.e(e)
        }
        ByteArray(0)
    }

/**
 * The order of this list gives each policy's bit position in decodePolicyBitCode, starting at the
 * lowest bit.
 */
val POLICY_NAMES =
    listOf("payload_signing", "payload_encryption", "rooted_device_check", "play_integrity_check")

/**
 * A null code marks every policy active.
 */
fun Int?.decodePolicyBitCode(): List<PolicyStatus> =
    if (this == null) {
        POLICY_NAMES.map { PolicyStatus(it, true) }
    } else {
        // The binary string is read from its right end, so index 0 is the lowest bit. For 5
        // ("101"), payload_signing and rooted_device_check are active, and play_integrity_check is
        // inactive because index 3 lies past the string.
        val binary = this.toString(2)
        POLICY_NAMES.mapIndexed { index, policyName ->
            PolicyStatus(policyName, index < binary.length && binary[binary.length - 1 - index] == '1')
        }
    }

/**
 * Derive key using PBKDF2 with SHA256
 * @param salt The salt to use for key derivation
 * @param sdkSecret The SDK secret to use for key derivation
 * @param keyLength The length of the key to derive
 * @param iterations The number of iterations to use for key derivation
 */
fun deriveKey(
    salt: ByteArray,
    sdkSecret: String = ArkanaKeys.Global.SIGNING_SECRET,
    keyLength: Int = DEFAULT_KEY_LENGTH,
    iterations: Int = DEFAULT_ITERATIONS,
): ByteArray = try {
    // PBEKeySpec takes its length in bits, hence the multiplication by 8.
    val spec = PBEKeySpec(sdkSecret.toCharArray(), salt, iterations, keyLength * 8)
    // First try the default provider
    SecretKeyFactory
        .getInstance("PBKDF2WithHmacSHA256")
        .generateSecret(spec)
        .encoded
} catch (e: NoSuchAlgorithmException) {
    // Fallback to BouncyCastle if the default provider lacks the algorithm
    deriveKeyWithBouncyCastleProvider(salt = salt, sdkSecret = sdkSecret, keyLength = keyLength, iterations = iterations)
} catch (e: Exception) {
    // Failures other than a missing algorithm give an empty array, so callers must check the
    // length before using the key.
    Timber.e(LanreNixCryptoError.DeriveKeyError)
    ByteArray(0)
}

/**
 * Note: Ensures BouncyCastle provider is added before use
 */
fun deriveKeyWithBouncyCastleProvider(
    salt: ByteArray,
    sdkSecret: String = ArkanaKeys.Global.SIGNING_SECRET,
    keyLength: Int = DEFAULT_KEY_LENGTH,
    iterations: Int = DEFAULT_ITERATIONS,
): ByteArray = try {
    // A new provider instance is created on each call; it is registered at the top priority only
    // if no provider with that name is installed yet.
    val bouncyCastleProvider = BouncyCastleProvider()
    if (Security.getProvider(bouncyCastleProvider.name) == null) {
        Security.insertProviderAt(bouncyCastleProvider, 1)
    }

    val spec = PBEKeySpec(sdkSecret.toCharArray(), salt, iterations, keyLength * 8)
    // The provider object is passed directly, so lookup does not depend on the global registration
    // above.
    SecretKeyFactory
        .getInstance("PBKDF2WithHmacSHA256", bouncyCastleProvider)
        .generateSecret(spec)
        .encoded
} catch (e: Exception) {
    Timber.e(LanreNixCryptoError.DeriveKeyError)
    ByteArray(0)
}

/**
 * Extension function to get custom annotations from a Request
 */
fun <T : Annotation> Request.getCustomAnnotation(annotationClass: Class<T>): T? =
    this.tag(CountryCodePicker::class.java)?.method?.getAnnotation(annotationClass)

/**
 * Helper to parse string values that contain JSON
 */
private fun parseNestedJsonStrings(contentMap: MutableMap<String, Any>) {
    // Values are replaced while looping, so the loop runs over a snapshot of the keys.
    val keys = contentMap.keys.toList()
    val json = Json { isLenient = true }
    for (key in keys) {
        val value = contentMap[key]
        when (value) {
            is String -> {
                val trimmed = value.trim()
                // Only bracket-wrapped strings are parsed; on a parse error the error is logged
                // and the original string stays in place.
                if ((trimmed.startsWith("{") && trimmed.endsWith("}")) ||
                    (trimmed.startsWith("[") && trimmed.endsWith("]"))
                ) {
                    try {
                        val parsed = json.decodeFromString<JsonElement>(trimmed)
                        contentMap[key] = parsed
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
            is Map<*, *> -> {
                // Recursively process nested maps
                @Suppress("UNCHECKED_CAST")
                parseNestedJsonStrings(value as MutableMap<String, Any>)
            }
            is List<*> -> {
                // Process lists for nested objects
                value.forEachIndexed { _, item ->
                    if (item is Map<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        parseNestedJsonStrings(item as MutableMap<String, Any>)
                    }
                }
            }
        }
    }
}

/**
 * Helper function to convert content map to JsonElement
 */
private fun partContentMapToJsonElement(contentMap: Map<String, Any>): JsonElement =
    JsonObject(contentMap.mapValues { (_, value) ->
        anyToJsonElement(value)
    })

/** Process JSON body for sorting */
fun processSortedJsonBody(requestBody: RequestBody?): ByteArray {
    // A null body signs as zero bytes.
    requestBody ?: return ByteArray(0)

    val buffer = Buffer()
    // The whole body is copied into an in-memory buffer before it is decoded.
    requestBody.writeTo(buffer)
    val jsonString = buffer.readString(Charsets.UTF_8)

    val json =
        Json {
            encodeDefaults = true
            isLenient = true
        }

    // Text that is not valid JSON makes this throw, and nothing in this function catches it.
    val rootElement = json.decodeFromString<JsonElement>(jsonString)
    // Keys are sorted at every depth and array order is kept, so {"b":1,"a":{"d":2,"c":3}} becomes
    // {"a":{"c":3,"d":2},"b":1}.
    val sortedElement = sortJsonElement(rootElement)

    // toString() gives compact JSON with no whitespace, so the bytes depend only on content and
    // key order.
    val sortedString = sortedElement.toString()
    return sortedString.encodeToByteArray()
}


/** Sort multipart body */
private fun processSortedMultipartBody(multipartBody: MultipartBody): ByteArray {
    val contentMap = mutableMapOf<String, Any>()

    // Parts without a Content-Disposition name are dropped from the signed content.
    multipartBody.parts.forEach { part ->
        val fieldName = extractPartName(part.headers?.get("Content-Disposition"))

        fieldName?.let { name ->
            when {
                // A name seen twice is turned into a list, so two parts named "file" give "file":
                // [first, second] in arrival order.
                contentMap.containsKey(name) -> {
                    val existing = contentMap[name]
                    if (existing !is MutableList<*>) {
                        contentMap[name] = mutableListOf(existing)
                    }
                    @Suppress("UNCHECKED_CAST")
                    (contentMap[name] as MutableList<Any>).add(extractPartContent(part.body))
                }
                else -> {
                    contentMap[name] = extractPartContent(part.body)
                }
            }
        }
    }

    val json =
        partContentMapToJsonElement(contentMap)

    // Byte parts reach this point as Base64 strings, and the map is then sorted like any JSON
    // body.
    return sortJsonElement(json).toString().encodeToByteArray()
}


/** Process request body for sorting */
fun processSortedRequestBody(requestBody: RequestBody?): ByteArray =
    requestBody?.let { body ->
        when {
            // The multipart path needs both a multipart/ content type and an actual MultipartBody
            // instance; anything else is parsed as JSON.
            body.contentType()?.toString()?.startsWith("multipart/") == true &&
                body is MultipartBody -> {
                processSortedMultipartBody(body)
            }
            else -> processSortedJsonBody(body)
        }
    } ?: ByteArray(0)

/**
 * Sort JSON element keys recursively
 */
private fun sortJsonElement(element: JsonElement): JsonElement = when (element) {
    is JsonObject ->
        JsonObject(
            element.entries
                .sortedWith(compareBy { it.key })
                .associate { (key, value) ->
                    key to sortJsonElement(value)
                },
        )
    is JsonArray -> JsonArray(element.map { sortJsonElement(it) })
    else -> element
}
