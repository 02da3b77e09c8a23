/*
 * Converts Value.StringValue to and from a JSON object holding one "value" string, with the string
 * itself read and written by an adapter from moshi. Parsing collects field problems into a set
 * instead of stopping at the first one. It then throws them as one JsonDataException after the
 * object ends, and writing refuses a null StringValue.
 */
package com.melvadex.metadata.models

import com.squareup.moshi.JsonDataException
import ra.StringBuilderAppender
import wq.Applier
import wq.ConverterFactory
import wq.CountryCodePicker
import wq.JsonOptions
import wq.PassengerListContent

public class Value_StringValueJsonAdapter(
  moshi: ConverterFactory,
) : Applier<Value.StringValue>() {
  private val options: JsonOptions = JsonOptions.of("value")

  private val stringAdapter: Applier<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  public override fun fromJson(reader: CountryCodePicker): Value.StringValue {
    var value_: String? = null
    var value_IsInitialized: Boolean = false

    var errors: Set<String> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value__ = stringAdapter.fromJson(reader)
          // A JSON null such as {"value": null} is not stored; it goes into errors through
          // unexpectedNull.
          if (value__ == null) {
            errors = StringBuilderAppender.unexpectedNull("value_", "value", reader, errors)
            value_IsInitialized = true
          } else {
            value_ = value__
            value_IsInitialized = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both parts lets unknown fields pass, so {"value": "a", "id": 3} still gives
          // StringValue("a").
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (!value_IsInitialized) {
      errors = StringBuilderAppender.missingProperty("value_", "value", reader, errors)
    }

    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    val _result = Value.StringValue(
      value = value_!!
    )

    return _result
  }

  public override fun toJson(writer: PassengerListContent, value_: Value.StringValue?) {
    if (value_ == null) {
      // A null StringValue is rejected here instead of being written as JSON null.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)

    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Value.StringValue)"
}
