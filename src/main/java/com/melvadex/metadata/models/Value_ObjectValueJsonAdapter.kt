/*
 * Converts Value.ObjectValue to and from a JSON object with one "map" field. The map's contents
 * are handled by an adapter that moshi builds for Map<String, Value> from a parameterized type.
 * fromJson keeps the last "map" seen, skips unknown names, and throws all collected problems
 * together after endObject. toJson writes the map under that name and throws on a null
 * ObjectValue.
 */
package com.melvadex.metadata.models

import com.squareup.moshi.JsonDataException
import ra.StringBuilderAppender
import wq.Applier
import wq.ConverterFactory
import wq.CountryCodePicker
import wq.JsonOptions
import wq.PassengerListContent
import xu.Collections2

public class Value_ObjectValueJsonAdapter(
  moshi: ConverterFactory,
) : Applier<Value.ObjectValue>() {
  private val options: JsonOptions = JsonOptions.of("map")

  /**
   * The parameterized type carries the String key and Value element types, which Map::class.java
   * alone would lose to erasure.
   */
  private val mapOfNullableKNullableVAdapter: Applier<Map<String, Value>> =
      moshi.adapter(Collections2.newParameterizedType(Map::class.java, String::class.java,
      Value::class.java), emptySet(), "map")

  public override fun fromJson(reader: CountryCodePicker): Value.ObjectValue {
    var map: Map<String, Value>? = null
    var mapIsInitialized: Boolean = false

    var errors: Set<String> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val map_ = mapOfNullableKNullableVAdapter.fromJson(reader)
          if (map_ == null) {
            errors = StringBuilderAppender.unexpectedNull("map", "map", reader, errors)
            // Marking the field as seen on null keeps missingProperty from adding a second message
            // for it.
            mapIsInitialized = true
          } else {
            map = map_
            mapIsInitialized = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (!mapIsInitialized) {
      errors = StringBuilderAppender.missingProperty("map", "map", reader, errors)
    }

    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // Only reached when errors is empty, which the !! relies on.
    val _result = Value.ObjectValue(
      map = map!!
    )

    return _result
  }

  public override fun toJson(writer: PassengerListContent, value_: Value.ObjectValue?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("map")
    mapOfNullableKNullableVAdapter.toJson(writer, value_.map)

    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Value.ObjectValue)"
}
