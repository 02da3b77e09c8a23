/*
 * Parses a JSON object into a Country and writes a Country back as JSON, with code, continent and
 * name all required strings. fromJson maps each known name to a local through options and skips
 * unknown names. After the closing brace it checks for absent fields, and every problem it finds
 * goes into one errors set, which is thrown as a single JsonDataException. toJson writes the three
 * names in a fixed order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonDataException
import json.Applier
import json.ConverterFactory
import json.CountryCodePicker
import json.NameOptions
import json.PassengerListContent
import jsonutil.StringBuilderAppender
import util.ListUtils

@Suppress("NAME_SHADOWING")
class CountryJsonAdapter(
    moshi: ConverterFactory
) : Applier<Country>() {
    /**
     * This order fixes the indexes 0, 1 and 2 that the when branches in fromJson expect.
     */
    private val options: NameOptions = NameOptions.of("code", "continent", "name")

    /**
     * A single string adapter reads and writes all three fields.
     */
    private val stringAdapter: Applier<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: CountryCodePicker): Country {
        var code: String? = null
        var continent: String? = null
        var name: String? = null
        var code_set = 0
        var continent_set = 0
        var name_set = 0
        var errors = emptySet<String>()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        errors = StringBuilderAppender.addUnexpectedNull("code", "code", reader, errors)
                        // The flag is set only for a code that is present but null, so the later
                        // missing check skips it and the field is not reported twice.
                        code_set = 1
                    }
                }
                1 -> {
                    continent = stringAdapter.fromJson(reader)
                    if (continent == null) {
                        errors = StringBuilderAppender.addUnexpectedNull("continent", "continent", reader, errors)
                        continent_set = 1
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        errors = StringBuilderAppender.addUnexpectedNull("name", "name", reader, errors)
                        name_set = 1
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
        // Example: {"code": "FR", "continent": null} sets continent_set to 1, so addMissing is
        // called only for name, alongside the earlier addUnexpectedNull call for continent.
        if (code_set == 0 && code == null) {
            errors = StringBuilderAppender.addMissing("code", "code", reader, errors)
        }
        if (continent_set == 0 && continent == null) {
            errors = StringBuilderAppender.addMissing("continent", "continent", reader, errors)
        }
        if (name_set == 0 && name == null) {
            errors = StringBuilderAppender.addMissing("name", "name", reader, errors)
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(ListUtils.joinToString(errors, "\n", null, null, null, 62))
        }
        return Country(
                code = code!!,
                continent = continent!!,
                name = name!!
        )
    }

    override fun toJson(writer: PassengerListContent, value_: Country?) {
        if (value_ == null) {
            // A null Country is refused instead of being written as JSON null.
            throw KotlinNullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("continent")
        stringAdapter.toJson(writer, value_.continent)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("Country").append(')')
        }
    }
}
