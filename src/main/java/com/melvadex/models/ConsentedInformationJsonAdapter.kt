/*
 * Turns a JSON object into a ConsentedInformation and back, reading consent_granted_date as a
 * string and personal_details, contact_information and document_information as booleans. fromJson
 * walks the object once and keeps each value in a local. It collects null or absent-field problems
 * in an errors set and throws them together as one JsonDataException after the object is closed.
 * The three booleans are required; consent_granted_date may be absent. toJson writes all four
 * names in a fixed order, so its output always includes consent_granted_date.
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

/**
 * The order of names in options must match the when branches in fromJson: index 0 is
 * consent_granted_date, 1 to 3 are the booleans, and -1 means the name is not in the list.
 */
@Suppress("NAME_SHADOWING")
class ConsentedInformationJsonAdapter(
    moshi: ConverterFactory
) : Applier<ConsentedInformation>() {
    private val options: NameOptions = NameOptions.of("consent_granted_date", "personal_details", "contact_information", "document_information")

    private val stringAdapter: Applier<String> = moshi.adapter(String::class.java, emptySet(), "consentGrantedDate")

    /**
     * One boolean adapter serves all three boolean fields; javaPrimitiveType of Boolean is the
     * primitive boolean class, so this !! cannot fail.
     */
    private val booleanAdapter: Applier<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "personalDetails")

    override fun fromJson(reader: CountryCodePicker): ConsentedInformation {
        var consentGrantedDate: String? = null
        var personalDetails: Boolean? = null
        var contactInformation: Boolean? = null
        var documentInformation: Boolean? = null
        // A _set flag becomes 1 only when its field was present but read as null, so the missing
        // checks after the loop skip a field that has already been reported.
        var personalDetails_set = 0
        var contactInformation_set = 0
        var documentInformation_set = 0
        // -1 while consent_granted_date is absent, -2 once it has been read
        var mask0 = -1
        var errors = emptySet<String>()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    consentGrantedDate = stringAdapter.fromJson(reader)
                    // Unlike the booleans, a null date sets no flag, since no missing check
                    // follows for it; the error it adds is thrown before mask0 is looked at.
                    if (consentGrantedDate == null) {
                        errors = StringBuilderAppender.addUnexpectedNull(
                            "consentGrantedDate", "consent_granted_date", reader, errors
                        )
                    }
                    mask0 = -2
                }
                1 -> {
                    personalDetails = booleanAdapter.fromJson(reader)
                    if (personalDetails == null) {
                        errors = StringBuilderAppender.addUnexpectedNull(
                            "personalDetails", "personal_details", reader, errors
                        )
                        personalDetails_set = 1
                    }
                }
                2 -> {
                    contactInformation = booleanAdapter.fromJson(reader)
                    if (contactInformation == null) {
                        errors = StringBuilderAppender.addUnexpectedNull(
                            "contactInformation", "contact_information", reader, errors
                        )
                        contactInformation_set = 1
                    }
                }
                3 -> {
                    documentInformation = booleanAdapter.fromJson(reader)
                    if (documentInformation == null) {
                        errors = StringBuilderAppender.addUnexpectedNull(
                            "documentInformation", "document_information", reader, errors
                        )
                        documentInformation_set = 1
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
        // Example: {"personal_details": null} leads to an addUnexpectedNull call for
        // personalDetails and sets its flag to 1, so addMissing here runs only for
        // contactInformation and documentInformation.
        if (personalDetails_set == 0 && personalDetails == null) {
            errors = StringBuilderAppender.addMissing("personalDetails", "personal_details", reader, errors)
        }
        if (contactInformation_set == 0 && contactInformation == null) {
            errors = StringBuilderAppender.addMissing("contactInformation", "contact_information", reader, errors)
        }
        if (documentInformation_set == 0 && documentInformation == null) {
            errors = StringBuilderAppender.addMissing("documentInformation", "document_information", reader, errors)
        }
        if (errors.isNotEmpty()) {
            // All collected messages are thrown together, one per line, before any !! below is
            // reached; because errors is a Set, identical messages appear only once.
            throw JsonDataException(ListUtils.joinToString(errors, "\n", null, null, null, 62))
        }
        // With errors empty, every boolean was read as non-null, and mask0 alone decides whether
        // the date is passed to the constructor.
        if (mask0 == -2) {
            return ConsentedInformation(
                    consentGrantedDate = consentGrantedDate!!,
                    personalDetails = personalDetails!!,
                    contactInformation = contactInformation!!,
                    documentInformation = documentInformation!!
            )
        }
        // consent_granted_date was absent, so its default value is used.
        return ConsentedInformation(
                personalDetails = personalDetails!!,
                contactInformation = contactInformation!!,
                documentInformation = documentInformation!!
        )
    }

    override fun toJson(writer: PassengerListContent, value_: ConsentedInformation?) {
        if (value_ == null) {
            // A null value is refused outright instead of being written as JSON null.
            throw KotlinNullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("consent_granted_date")
        stringAdapter.toJson(writer, value_.consentGrantedDate)
        writer.name("personal_details")
        booleanAdapter.toJson(writer, value_.personalDetails)
        writer.name("contact_information")
        booleanAdapter.toJson(writer, value_.contactInformation)
        writer.name("document_information")
        booleanAdapter.toJson(writer, value_.documentInformation)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("ConsentedInformation").append(')')
        }
    }
}
