/*
 * Converts ConsentInfo to and from a JSON object with can_access and consent_required, both
 * handled by one primitive boolean adapter. fromJson tracks a value and a null-seen flag per field
 * and skips unknown keys. After the object ends, it throws one JsonDataException covering null or
 * missing fields. toJson writes both keys in a fixed order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonDataException
import errors.StringBuilderAppender
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Options
import util.ListUtils

public class ConsentInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConsentInfo>() {
  /**
   * Index 0 is can_access and index 1 is consent_required, matching the when branches below.
   */
  private val options: Options = Options.of("can_access", "consent_required")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "canAccess")

  public override fun fromJson(reader: JsonReader): ConsentInfo {
    var canAccess: Boolean? = null
    var consentRequired: Boolean? = null
    // Each flag is true only when its key held null, so that field is not also reported as
    // missing.
    var canAccess_set = false
    var consentRequired_set = false
    reader.beginObject()
    // All problems found while reading are collected and reported together.
    var _error_message: Set<String> = emptySet()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A false result is non-null and is stored; only a null result takes the error branch.
          val _result = this.booleanAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("canAccess", "can_access",
                reader, _error_message)
            canAccess_set = true
          } else {
            canAccess = _result
          }
        }
        1 -> {
          val _result = this.booleanAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("consentRequired",
                "consent_required", reader, _error_message)
            consentRequired_set = true
          } else {
            consentRequired = _result
          }
        }
      }
    }
    reader.endObject()
    // For {"can_access": true}, canAccess is filled and consentRequired stays null with its flag
    // false, so only consent_required is reported missing.
    if (!canAccess_set && canAccess == null) {
      _error_message = StringBuilderAppender.missingProperty("canAccess", "can_access", reader,
          _error_message)
    }
    if (!consentRequired_set && consentRequired == null) {
      _error_message = StringBuilderAppender.missingProperty("consentRequired", "consent_required",
          reader, _error_message)
    }
    // Any recorded problem stops here, so no ConsentInfo is built when a problem was found.
    if (_error_message.size != 0) {
      val message_ = ListUtils.joinToString(_error_message, "\n", null, null, null, 62)
      throw JsonDataException(message_)
    }
    return ConsentInfo(
      canAccess = canAccess!!,
      consentRequired = consentRequired!!
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ConsentInfo?): Unit {
    // Null input is refused; per the exception text, nullSafe() is needed to write nulls.
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("can_access")
    this.booleanAdapter.toJson(writer, value_.canAccess)
    writer.name("consent_required")
    this.booleanAdapter.toJson(writer, value_.consentRequired)
    writer.endObject()
  }

  /**
   * "GeneratedJsonAdapter(ConsentInfo)" is 33 characters, within the initial capacity of 38.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ConsentInfo").append(')')
  }
}
