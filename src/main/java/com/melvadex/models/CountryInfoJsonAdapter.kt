/*
 * Converts a JSON object with name and id_types into a CountryInfo and back. fromJson reads each
 * known name, skips unknown ones, and gathers null or absent-field problems in an errors set. That
 * set is thrown as a single JsonDataException after the object ends, and both fields are required.
 * The id_types value is read by a map adapter with string keys and AvailableIdType values, and is
 * stored in the _availableIdTypes property. toJson writes name first and then id_types.
 */
package com.melvadex.models

import com.squareup.moshi.JsonDataException
import json.Applier
import json.ConverterFactory
import json.CountryCodePicker
import json.NameOptions
import json.PassengerListContent
import jsonutil.StringBuilderAppender
import util.Collections2
import util.ListUtils

@Suppress("NAME_SHADOWING")
class CountryInfoJsonAdapter(
    moshi: ConverterFactory
) : Applier<CountryInfo>() {
    private val options: NameOptions = NameOptions.of("name", "id_types")

    private val stringAdapter: Applier<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The map type is built from Map with String and AvailableIdType as its type arguments, so
     * this adapter decodes the whole id_types object in one call.
     */
    private val mapOfNullableKNullableVAdapter: Applier<Map<String, AvailableIdType>> = moshi.adapter(
        Collections2.parameterizedType(
        Map::class.java,
            String::class.java, AvailableIdType::class.java
        ),
        emptySet(),
        "_availableIdTypes"
    )

    override fun fromJson(reader: CountryCodePicker): CountryInfo {
        var name: String? = null
        var _availableIdTypes: Map<String, AvailableIdType>? = null
        var name_set = 0
        var _availableIdTypes_set = 0
        var errors = emptySet<String>()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        errors = StringBuilderAppender.addUnexpectedNull("name", "name", reader, errors)
                        // The flag records that name was present but null, so the missing check
                        // below does not also fire for it.
                        name_set = 1
                    }
                }
                1 -> {
                    _availableIdTypes = mapOfNullableKNullableVAdapter.fromJson(reader)
                    if (_availableIdTypes == null) {
                        errors = StringBuilderAppender.addUnexpectedNull(
                            "_availableIdTypes", "id_types", reader, errors
                        )
                        _availableIdTypes_set = 1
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
        if (name_set == 0 && name == null) {
            errors = StringBuilderAppender.addMissing("name", "name", reader, errors)
        }
        // Example: {"name": "X"} leaves _availableIdTypes null with its flag still 0, so
        // addMissing is called for id_types and the exception below is thrown.
        if (_availableIdTypes_set == 0 && _availableIdTypes == null) {
            errors = StringBuilderAppender.addMissing("_availableIdTypes", "id_types", reader,
                    errors)
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(ListUtils.joinToString(errors, "\n", null, null, null, 62))
        }
        // With errors empty, neither local can still be null here.
        return CountryInfo(
                name = name!!,
                _availableIdTypes = _availableIdTypes!!
        )
    }

    override fun toJson(writer: PassengerListContent, value_: CountryInfo?) {
        if (value_ == null) {
            throw KotlinNullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id_types")
        mapOfNullableKNullableVAdapter.toJson(writer, value_._availableIdTypes)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("CountryInfo").append(')')
        }
    }
}
