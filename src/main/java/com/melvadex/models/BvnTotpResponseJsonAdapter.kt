/*
 * Converts a BvnTotpResponse to and from a JSON object with the keys message, modes, session_id,
 * signature, success and timestamp. fromJson matches each key against the options table by index
 * and reads it with one of three shared child adapters. It tracks a value plus a flag per field.
 * After the object ends, it uses the flags to tell a missing key from one that held null, and
 * throws a single JsonDataException if any problem was recorded. toJson writes every field under
 * the same JSON names with the same child adapters, so its output can be read back by fromJson.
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
import util.TypeUtils

public class BvnTotpResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BvnTotpResponse>() {
  /**
   * The position of each name here is the index selectName returns and the when branch that
   * handles it; for example, session_id is at index 2 and fills sessionId. Reordering this list
   * without renumbering the branches would put values into the wrong fields.
   */
  private val options: Options = Options.of("message", "modes", "session_id", "signature",
      "success", "timestamp")

  /**
   * One string adapter serves message, session_id, signature and timestamp, for both reading and
   * writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Handles modes as a list of string-to-string maps, with the parameterized type built through
   * TypeUtils.
   */
  private val listOfNullableEAdapter: JsonAdapter<List<Map<String, String>>> =
      moshi.adapter(TypeUtils.newParameterizedType(List::class.java,
      TypeUtils.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
      emptySet(), "modes")

  /**
   * Built for the primitive boolean class and used only for success.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "success")

  public override fun fromJson(reader: JsonReader): BvnTotpResponse {
    var message: String? = null
    var modes: List<Map<String, String>>? = null
    var sessionId: String? = null
    var signature: String? = null
    var success: Boolean? = null
    var timestamp: String? = null
    // Each flag becomes true only when its key was present with a null result, a case already
    // recorded through unexpectedNull.
    var message_set = false
    var modes_set = false
    var sessionId_set = false
    var signature_set = false
    var success_set = false
    var timestamp_set = false
    reader.beginObject()
    // All problems found while reading are collected and reported together.
    var _error_message: Set<String> = emptySet()
    // If a key appears twice, a later non-null value replaces the earlier one, but an error
    // recorded for an earlier null stays in the set.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("message", "message", reader,
                _error_message)
            message_set = true
          } else {
            message = _result
          }
        }
        1 -> {
          val _result = this.listOfNullableEAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("modes", "modes", reader,
                _error_message)
            modes_set = true
          } else {
            modes = _result
          }
        }
        2 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("sessionId", "session_id",
                reader, _error_message)
            sessionId_set = true
          } else {
            sessionId = _result
          }
        }
        3 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("signature", "signature", reader,
                _error_message)
            signature_set = true
          } else {
            signature = _result
          }
        }
        4 -> {
          val _result = this.booleanAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("success", "success", reader,
                _error_message)
            success_set = true
          } else {
            success = _result
          }
        }
        5 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("timestamp", "timestamp", reader,
                _error_message)
            timestamp_set = true
          } else {
            timestamp = _result
          }
        }
      }
    }
    reader.endObject()
    // A field is reported missing only when its key never appeared: a non-null value leaves the
    // variable filled, and a null value sets the flag, so neither case is reported twice.
    if (!message_set && message == null) {
      _error_message = StringBuilderAppender.missingProperty("message", "message", reader,
          _error_message)
    }
    if (!modes_set && modes == null) {
      _error_message = StringBuilderAppender.missingProperty("modes", "modes", reader,
          _error_message)
    }
    if (!sessionId_set && sessionId == null) {
      _error_message = StringBuilderAppender.missingProperty("sessionId", "session_id", reader,
          _error_message)
    }
    if (!signature_set && signature == null) {
      _error_message = StringBuilderAppender.missingProperty("signature", "signature", reader,
          _error_message)
    }
    if (!success_set && success == null) {
      _error_message = StringBuilderAppender.missingProperty("success", "success", reader,
          _error_message)
    }
    if (!timestamp_set && timestamp == null) {
      _error_message = StringBuilderAppender.missingProperty("timestamp", "timestamp", reader,
          _error_message)
    }
    // Any recorded problem aborts here, before the constructor, so no partly filled
    // BvnTotpResponse is returned.
    if (_error_message.size != 0) {
      val message_ = ListUtils.joinToString(_error_message, "\n", null, null, null, 62)
      throw JsonDataException(message_)
    }
    // The !! conversions rely on the checks above; a field still null here would raise a
    // NullPointerException instead of a JsonDataException.
    return BvnTotpResponse(
      message = message!!,
      modes = modes!!,
      sessionId = sessionId!!,
      signature = signature!!,
      success = success!!,
      timestamp = timestamp!!
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BvnTotpResponse?): Unit {
    // Null input is refused; per the exception text, the adapter must be wrapped with nullSafe()
    // to write nulls.
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, with sessionId written under session_id to match the name
    // fromJson selects.
    writer.beginObject()
    writer.name("message")
    this.stringAdapter.toJson(writer, value_.message)
    writer.name("modes")
    this.listOfNullableEAdapter.toJson(writer, value_.modes)
    writer.name("session_id")
    this.stringAdapter.toJson(writer, value_.sessionId)
    writer.name("signature")
    this.stringAdapter.toJson(writer, value_.signature)
    writer.name("success")
    this.booleanAdapter.toJson(writer, value_.success)
    writer.name("timestamp")
    this.stringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  /**
   * "GeneratedJsonAdapter(BvnTotpResponse)" has 37 characters, which fits the initial capacity of
   * 39.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BvnTotpResponse").append(')')
  }
}
