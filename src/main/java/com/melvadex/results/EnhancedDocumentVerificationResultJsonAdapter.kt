/*
 * Converts EnhancedDocumentVerificationResult to and from a JSON object with Moshi, using delegate
 * adapters obtained from the Moshi instance at construction. fromJson reads keys in any order into
 * local variables and skips unknown keys. It collects every null or missing required property into
 * one error set and throws them all together before building the result. A bit mask records
 * whether livenessFiles and documentBackFile appeared; if either is missing, construction goes
 * through the reflective defaults constructor. toJson writes all five properties in a fixed order.
 */
package com.melvadex.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.lang.reflect.Constructor
import jsonerrors.StringBuilderAppender
import kotlin.jvm.internal.DefaultConstructorMarker

internal class EnhancedDocumentVerificationResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EnhancedDocumentVerificationResult>() {
  /**
   * Key order fixes the indexes selectName returns, from 0 for selfieFile to 4 for
   * didSubmitEnhancedDocVJob; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selfieFile",
      "documentFrontFile", "livenessFiles", "documentBackFile", "didSubmitEnhancedDocVJob")

  /**
   * Shared by both required file properties, selfieFile and documentFrontFile; a null it returns
   * is turned into an error in fromJson rather than kept.
   */
  private val fileAdapter: JsonAdapter<File> = moshi.adapter(File::class.java, emptySet(),
      "selfieFile")

  private val nullableListOfNullableEAdapter: JsonAdapter<List<File>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, File::class.java), emptySet(),
      "livenessFiles")

  private val nullableFileAdapter: JsonAdapter<File?> = moshi.adapter(File::class.java, emptySet(),
      "documentBackFile")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "didSubmitEnhancedDocVJob")

  public override fun fromJson(reader: JsonReader): EnhancedDocumentVerificationResult {
    var selfieFile: File? = null
    var documentFrontFile: File? = null
    var livenessFiles: List<File>? = null
    var documentBackFile: File? = null
    var didSubmitEnhancedDocVJob: Boolean? = null
    // All bits start set; reading livenessFiles clears 0x4 and reading documentBackFile clears
    // 0x8, so a bit still set marks that property as absent from the JSON.
    var mask0 = -1
    var errors: Set<String> = emptySet()
    // These flags mark a property that was present but null, so after the loop it is not reported
    // as missing as well.
    var selfieFileWasNull = false
    var documentFrontFileWasNull = false
    var didSubmitEnhancedDocVJobWasNull = false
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
          documentFrontFile = fileAdapter.fromJson(reader)
          if (documentFrontFile == null) {
            errors = StringBuilderAppender.unexpectedNull("documentFrontFile", "documentFrontFile",
                reader, errors)
            documentFrontFileWasNull = true
          }
        }
        2 -> {
          livenessFiles = nullableListOfNullableEAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          documentBackFile = nullableFileAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          didSubmitEnhancedDocVJob = booleanAdapter.fromJson(reader)
          if (didSubmitEnhancedDocVJob == null) {
            errors = StringBuilderAppender.unexpectedNull("didSubmitEnhancedDocVJob",
                "didSubmitEnhancedDocVJob", reader, errors)
            didSubmitEnhancedDocVJobWasNull = true
          }
        }
      }
    }
    reader.endObject()
    // A required property still null here with its flag unset was never seen, since an explicit
    // null would have set the flag; each such property adds a missing-property error.
    if (!selfieFileWasNull && selfieFile == null) {
      errors = StringBuilderAppender.missingProperty("selfieFile", "selfieFile", reader, errors)
    }
    if (!documentFrontFileWasNull && documentFrontFile == null) {
      errors = StringBuilderAppender.missingProperty("documentFrontFile", "documentFrontFile", reader, errors)
    }
    if (!didSubmitEnhancedDocVJobWasNull && didSubmitEnhancedDocVJob == null) {
      errors = StringBuilderAppender.missingProperty("didSubmitEnhancedDocVJob",
          "didSubmitEnhancedDocVJob", reader, errors)
    }
    // Errors are raised together, one per line, so a payload with several bad fields reports every
    // one; a duplicate key whose first value was null still fails even if a later value is valid.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    // 0xfffffff3 is -1 with bits 0x4 and 0x8 cleared, so this branch runs only when both optional
    // keys appeared; the non-null assertions hold because any null or missing required value has
    // already thrown.
    return if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      EnhancedDocumentVerificationResult(
        selfieFile = selfieFile!!,
        documentFrontFile = documentFrontFile!!,
        livenessFiles = livenessFiles,
        documentBackFile = documentBackFile,
        didSubmitEnhancedDocVJob = didSubmitEnhancedDocVJob!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then return
      val localConstructor:
          Constructor<EnhancedDocumentVerificationResult> =
          EnhancedDocumentVerificationResult::class.java.getDeclaredConstructor(File::class.java,
          File::class.java, List::class.java, File::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
      // Each bit still set asks the constructor to use the declared default for that parameter;
      // for example, JSON with livenessFiles but no documentBackFile leaves mask0 at 0xfffffffb,
      // so documentBackFile takes its default while livenessFiles keeps the value read.
      val localResult = localConstructor.newInstance(
        selfieFile,
        documentFrontFile,
        livenessFiles,
        documentBackFile,
        didSubmitEnhancedDocVJob,
        mask0,
          /* DefaultConstructorMarker */ null)

      localResult
    }
  }

  /**
   * Rejects a null value instead of writing JSON null; wrapping the adapter with nullSafe handles
   * nulls before this is reached.
   */
  public override fun toJson(writer: JsonWriter, value: EnhancedDocumentVerificationResult?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selfieFile")
    fileAdapter.toJson(writer, value.selfieFile)
    writer.name("documentFrontFile")
    fileAdapter.toJson(writer, value.documentFrontFile)
    writer.name("livenessFiles")
    nullableListOfNullableEAdapter.toJson(writer, value.livenessFiles)
    writer.name("documentBackFile")
    nullableFileAdapter.toJson(writer, value.documentBackFile)
    writer.name("didSubmitEnhancedDocVJob")
    booleanAdapter.toJson(writer, value.didSubmitEnhancedDocVJob)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(EnhancedDocumentVerificationResult)"
}
