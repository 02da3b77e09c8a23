/*
 * Converts EnhancedKycResult to and from a JSON object with Moshi, delegating request and response
 * to adapters obtained from the Moshi instance. fromJson skips unknown keys and requires request
 * to be present and non-null. It leaves response null when that key is absent or null, and throws
 * one JsonDataException listing every problem found. toJson writes both keys in a fixed order.
 */
package com.melvadex.results

import com.melvadex.models.EnhancedKycRequest
import com.melvadex.models.EnhancedKycResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonerrors.StringBuilderAppender

internal class EnhancedKycResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EnhancedKycResult>() {
  /**
   * Index 0 is request and 1 is response; selectName returns -1 for any other key, which is then
   * skipped along with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request", "response")

  private val enhancedKycRequestAdapter: JsonAdapter<EnhancedKycRequest> =
      moshi.adapter(EnhancedKycRequest::class.java, emptySet(), "request")

  private val nullableEnhancedKycResponseAdapter: JsonAdapter<EnhancedKycResponse?> =
      moshi.adapter(EnhancedKycResponse::class.java, emptySet(), "response")

  public override fun fromJson(reader: JsonReader): EnhancedKycResult {
    var request: EnhancedKycRequest? = null
    var response: EnhancedKycResponse? = null
    var errors: Set<String> = emptySet()
    // Set when request is present but null, so the missing-property check after the loop does not
    // report it a second time.
    var requestWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          request = enhancedKycRequestAdapter.fromJson(reader)
          if (request == null) {
            errors = StringBuilderAppender.unexpectedNull("request", "request", reader,
                errors)
            requestWasNull = true
          }
        }
        1 -> response = nullableEnhancedKycResponseAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    if (!requestWasNull && request == null) {
      errors = StringBuilderAppender.missingProperty("request", "request", reader, errors)
    }
    // Errors are joined one per line; once this check passes, request is known to be non-null,
    // which makes the assertion below hold.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    return EnhancedKycResult(
        request = request!!,
        response = response
    )
  }

  /**
   * Throws on a null value rather than writing JSON null; wrap the adapter with nullSafe to allow
   * nulls.
   */
  public override fun toJson(writer: JsonWriter, value: EnhancedKycResult?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request")
    enhancedKycRequestAdapter.toJson(writer, value.request)
    writer.name("response")
    nullableEnhancedKycResponseAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(EnhancedKycResult)"
}
