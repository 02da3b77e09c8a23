/*
 * Converts IdInfo to and from a JSON object whose keys are the snake_case names listed in options.
 * fromJson matches each key to an index and reads its value with one of three delegate adapters. A
 * bitmask records which optional keys appeared, and errors are collected so they can all be thrown
 * together after the object ends. toJson writes all nine keys in a fixed order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.KotlinNullPointerException

import ra.StringBuilderAppender

class IdInfoJsonAdapter(moshi: Moshi) : JsonAdapter<IdInfo>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the branch
   * numbers 0–8 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "country",
      "id_type",
      "id_number",
      "first_name",
      "middle_name",
      "last_name",
      "dob",
      "bank_code",
      "entered"
  )

  /**
   * Reading a JSON null through this adapter returns null. fromJson turns that into an error
   * instead of accepting it.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "country")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "idType")

  /**
   * javaObjectType selects the boxed Boolean, so a JSON null can be read and written as a Kotlin
   * null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "entered")

  override fun fromJson(reader: JsonReader): IdInfo {
    // Errors are collected rather than thrown at once, so a single exception can report every
    // problem found in the object.
    var errors: Set<String> = emptySet()
    var country: String? = null
    var idType: String? = null
    var idNumber: String? = null
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    var dob: String? = null
    var bankCode: String? = null
    var entered: Boolean? = null
    // Tells an explicit null apart from a missing key, so country gets only one error, not both.
    var countryWasNull = false
    // A cleared bit marks an optional field that was read
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          // The value must be consumed as well as the name, or the reader would treat that value
          // as the next name.
          reader.skipValue()
        }

        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            // Reading goes on after this, so later fields are still parsed and checked.
            errors = StringBuilderAppender.addUnexpectedNull("country", "country", reader, errors)
            countryWasNull = true
          } else {
            country = value
          }
        }

        1 -> {
          idType = nullableStringAdapter.fromJson(reader)
          // Bit n is cleared for option index n, from bit 1 for idType up to bit 8 for entered.
          // Bit 0 is never touched.
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          idNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          middleName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          dob = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          bankCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          entered = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        else -> {}
      }
    }
    reader.endObject()
    // Runs only when the country key never appeared at all.
    if (!countryWasNull && country == null) {
      errors = StringBuilderAppender.addMissingProperty("country", "country", reader, errors)
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // -511 is -1 with bits 1 through 8 cleared, meaning all eight optional keys were seen. If dob
    // was missing, bit 0x40 stays set, mask0 is -447, and the else branch runs.
    return if (mask0 == -511) {
      // country!! cannot fail here, because a null or missing country already added an error and
      // caused a throw.
      IdInfo(
          country = country!!,
          idType = idType,
          idNumber = idNumber,
          firstName = firstName,
          middleName = middleName,
          lastName = lastName,
          dob = dob,
          bankCode = bankCode,
          entered = entered,
      )
    } else {
      // Fields that were not read fall back to their defaults
      IdInfo(
          country = country!!,
          idType = if ((mask0 and 0x2) != 0) null else idType,
          idNumber = if ((mask0 and 0x4) != 0) null else idNumber,
          firstName = if ((mask0 and 0x8) != 0) null else firstName,
          middleName = if ((mask0 and 0x10) != 0) null else middleName,
          lastName = if ((mask0 and 0x20) != 0) null else lastName,
          dob = if ((mask0 and 0x40) != 0) null else dob,
          bankCode = if ((mask0 and 0x80) != 0) null else bankCode,
          entered = if ((mask0 and 0x100) != 0) null else entered,
      )
    }
  }

    override fun toJson(writer: JsonWriter, value: IdInfo?) {
        // Nullable IdInfo values must go through a nullSafe wrapper, which handles null before
        // this method is called.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still passed to their adapters. Whether a null key appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(
            writer,
            value.country
    )
    writer.name("id_type")
    nullableStringAdapter.toJson(
    writer,
    value.idType
    )
    writer.name("id_number")
    nullableStringAdapter.toJson(
    writer,
    value.idNumber
    )
    writer.name("first_name")
    nullableStringAdapter.toJson(
    writer,
    value.firstName
    )
    writer.name("middle_name")
    nullableStringAdapter.toJson(
    writer,
    value.middleName
    )
    writer.name("last_name")
    nullableStringAdapter.toJson(
    writer,
    value.lastName
    )
    writer.name("dob")
    nullableStringAdapter.toJson(
    writer,
    value.dob
    )
    writer.name("bank_code")
    nullableStringAdapter.toJson(
    writer,
    value.bankCode
    )
    writer.name("entered")
    nullableBooleanAdapter.toJson(
    writer,
    value.entered
    )
    writer.endObject()
    }

    override fun toString(): String {
      // The result is always GeneratedJsonAdapter(IdInfo).
      val sb = StringBuilder(31)
      sb.append("GeneratedJsonAdapter").append('(').append("IdInfo").append(')')
      return sb.toString()
    }
}
