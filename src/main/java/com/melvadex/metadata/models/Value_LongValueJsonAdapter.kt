/*
 * Converts Value.LongValue to and from a JSON object whose only field is "value", handing the
 * number itself to a Long adapter got from moshi. fromJson keeps the last "value" it reads and
 * skips other names. It throws a single JsonDataException that joins every recorded problem, and
 * only after the object is closed.
 */
package com.melvadex.metadata.models

import com.squareup.moshi.JsonDataException
import ra.StringBuilderAppender
import wq.Applier
import wq.ConverterFactory
import wq.CountryCodePicker
import wq.JsonOptions
import wq.PassengerListContent

public class Value_LongValueJsonAdapter(
  moshi: ConverterFactory,
) : Applier<Value.LongValue>() {
  private val options: JsonOptions = JsonOptions.of("value")

  private val longAdapter: Applier<Long> = moshi.adapter(Long::class.java, emptySet(),
      "value")

  public override fun fromJson(reader: CountryCodePicker): Value.LongValue {
    var value_: Long? = null
    var value_IsInitialized: Boolean = false

    var errors: Set<String> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value__ = longAdapter.fromJson(reader)
          if (value__ == null) {
            errors = StringBuilderAppender.unexpectedNull("value_", "value", reader, errors)
            // Set even on null so that missingProperty below does not report the same field a
            // second time.
            value_IsInitialized = true
          } else {
            value_ = value__
            value_IsInitialized = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Name and value are both consumed, so for {"value": 5, "x": 1} the result is
          // LongValue(5).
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

    // Reached only with no errors, so the !! depends on both the missing case and the null case
    // having added to errors.
    val _result = Value.LongValue(
      value = value_!!
    )

    return _result
  }

  public override fun toJson(writer: PassengerListContent, value_: Value.LongValue?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    longAdapter.toJson(writer, value_.value)

    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Value.LongValue)"
}
