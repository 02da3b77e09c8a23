/*
 * Converts Config to and from a JSON object with partner_id, auth_token, prod_lambda_url and
 * test_lambda_url, all read and written as strings through one shared adapter. fromJson fills a
 * nullable variable and a flag per field and skips unknown keys. After the object closes, it
 * records each field that was null or absent and throws one JsonDataException if any problem was
 * recorded. toJson always writes all four keys in the same order.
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

public class ConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Config>() {
  /**
   * Index order here must match the when branches: 0 is partner_id, 1 is auth_token, 2 is
   * prod_lambda_url and 3 is test_lambda_url.
   */
  private val options: Options = Options.of("partner_id", "auth_token", "prod_lambda_url",
      "test_lambda_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "partnerId")

  public override fun fromJson(reader: JsonReader): Config {
    var partnerId: String? = null
    var authToken: String? = null
    var prodLambdaUrl: String? = null
    var testLambdaUrl: String? = null
    // A flag is set only when its key held null, which is already recorded, so the missing-key
    // check below skips that field.
    var partnerId_set = false
    var authToken_set = false
    var prodLambdaUrl_set = false
    var testLambdaUrl_set = false
    reader.beginObject()
    // All problems found while reading are collected and reported together.
    var _error_message: Set<String> = emptySet()
    while (reader.hasNext()) {
      // Keys may come in any order; each value lands in the variable chosen by its index, and a
      // repeated key overwrites the earlier value.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("partnerId", "partner_id",
                reader, _error_message)
            partnerId_set = true
          } else {
            partnerId = _result
          }
        }
        1 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("authToken", "auth_token",
                reader, _error_message)
            authToken_set = true
          } else {
            authToken = _result
          }
        }
        2 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("prodLambdaUrl",
                "prod_lambda_url", reader, _error_message)
            prodLambdaUrl_set = true
          } else {
            prodLambdaUrl = _result
          }
        }
        3 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            _error_message = StringBuilderAppender.unexpectedNull("testLambdaUrl",
                "test_lambda_url", reader, _error_message)
            testLambdaUrl_set = true
          } else {
            testLambdaUrl = _result
          }
        }
      }
    }
    reader.endObject()
    // For example, input with partner_id present, auth_token as null and no URL keys passes
    // through unexpectedNull once and missingProperty twice. The returned set then decides whether
    // the exception below is thrown.
    if (!partnerId_set && partnerId == null) {
      _error_message = StringBuilderAppender.missingProperty("partnerId", "partner_id", reader,
          _error_message)
    }
    if (!authToken_set && authToken == null) {
      _error_message = StringBuilderAppender.missingProperty("authToken", "auth_token", reader,
          _error_message)
    }
    if (!prodLambdaUrl_set && prodLambdaUrl == null) {
      _error_message = StringBuilderAppender.missingProperty("prodLambdaUrl", "prod_lambda_url",
          reader, _error_message)
    }
    if (!testLambdaUrl_set && testLambdaUrl == null) {
      _error_message = StringBuilderAppender.missingProperty("testLambdaUrl", "test_lambda_url",
          reader, _error_message)
    }
    // Throwing before the constructor means a Config is returned only when no problem was
    // recorded.
    if (_error_message.size != 0) {
      val message_ = ListUtils.joinToString(_error_message, "\n", null, null, null, 62)
      throw JsonDataException(message_)
    }
    // A field still null here would make !! throw a NullPointerException rather than a
    // JsonDataException.
    return Config(
      partnerId = partnerId!!,
      authToken = authToken!!,
      prodLambdaUrl = prodLambdaUrl!!,
      testLambdaUrl = testLambdaUrl!!
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Config?): Unit {
    // Writing null is refused; per the exception text, the adapter must be wrapped with nullSafe()
    // for that.
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("partner_id")
    this.stringAdapter.toJson(writer, value_.partnerId)
    writer.name("auth_token")
    this.stringAdapter.toJson(writer, value_.authToken)
    writer.name("prod_lambda_url")
    this.stringAdapter.toJson(writer, value_.prodLambdaUrl)
    writer.name("test_lambda_url")
    this.stringAdapter.toJson(writer, value_.testLambdaUrl)
    writer.endObject()
  }

  /**
   * "GeneratedJsonAdapter(Config)" is 28 characters, within the initial capacity of 32.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Config").append(')')
  }
}
