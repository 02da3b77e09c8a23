/*
 * Converts SmartSelfieResult to and from a JSON object with Moshi. selfieFile and livenessFiles
 * are required: a JSON null or an absent key for either becomes an error. All errors are thrown
 * together as one JsonDataException once the whole object has been read. apiResponse may be absent
 * or null and then stays null. Unknown keys are skipped, and toJson writes the three properties in
 * a fixed order.
 */
package com.melvadex.results

import com.melvadex.models.v2.SmartSelfieResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import jsonerrors.StringBuilderAppender

internal class SmartSelfieResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmartSelfieResult>() {
  /**
   * selectName maps selfieFile to 0, livenessFiles to 1 and apiResponse to 2; any other key gives
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selfieFile", "livenessFiles",
      "apiResponse")

  private val fileAdapter: JsonAdapter<File> = moshi.adapter(File::class.java, emptySet(),
      "selfieFile")

  /**
   * A JSON null for the whole list comes back as null and is turned into an unexpected-null error
   * in fromJson.
   */
  private val listOfNullableEAdapter: JsonAdapter<List<File>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, File::class.java), emptySet(),
      "livenessFiles")

  private val nullableSmartSelfieResponseAdapter: JsonAdapter<SmartSelfieResponse?> =
      moshi.adapter(SmartSelfieResponse::class.java, emptySet(), "apiResponse")

  public override fun fromJson(reader: JsonReader): SmartSelfieResult {
    var selfieFile: File? = null
    var livenessFiles: List<File>? = null
    var apiResponse: SmartSelfieResponse? = null
    var errors: Set<String> = emptySet()
    // Each flag marks a property seen as an explicit null, so it gets an unexpected-null error but
    // not also a missing-property one.
    var selfieFileWasNull = false
    var livenessFilesWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          selfieFile = fileAdapter.fromJson(reader)
          if (selfieFile == null) {
            errors = StringBuilderAppender.unexpectedNull("selfieFile", "selfieFile", reader,
                errors)
            selfieFileWasNull = true
          }
        }
        1 -> {
          livenessFiles = listOfNullableEAdapter.fromJson(reader)
          if (livenessFiles == null) {
            errors = StringBuilderAppender.unexpectedNull("livenessFiles", "livenessFiles", reader,
                errors)
            livenessFilesWasNull = true
          }
        }
        2 -> apiResponse = nullableSmartSelfieResponseAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // These checks run only after the whole object is consumed, so an absent key is found wherever
    // the other keys appeared; a duplicate key that was first null keeps its error even if a later
    // value is valid.
    if (!selfieFileWasNull && selfieFile == null) {
      errors = StringBuilderAppender.missingProperty("selfieFile", "selfieFile", reader, errors)
    }
    if (!livenessFilesWasNull && livenessFiles == null) {
      errors = StringBuilderAppender.missingProperty("livenessFiles", "livenessFiles", reader,
          errors)
    }
    // Both non-null assertions below rely on this throw, since any null or missing required
    // property leaves an error in the set.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString(separator = "\n"))
    }

    return SmartSelfieResult(
      selfieFile = selfieFile!!,
      livenessFiles = livenessFiles!!,
      apiResponse = apiResponse
    )
  }

  /**
   * A null value throws; callers who need JSON null must wrap the adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: SmartSelfieResult?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selfieFile")
    fileAdapter.toJson(writer, value.selfieFile)
    writer.name("livenessFiles")
    listOfNullableEAdapter.toJson(writer, value.livenessFiles)
    writer.name("apiResponse")
    nullableSmartSelfieResponseAdapter.toJson(writer, value.apiResponse)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SmartSelfieResult)"
}
