/*
 * Reads and writes PrepUploadRequest as JSON, mapping ten snake_case keys to its properties
 * through a fixed key table and a set of per-type value adapters obtained from moshi at
 * construction. fromJson walks the object once and stores each recognized value in a local. It
 * collects problems in a string set instead of failing at the first one, and tracks in an integer
 * bitmask which defaultable properties appeared. After the loop it reports missing required
 * values. It then builds the object through the ordinary constructor when every defaultable key
 * was seen, or otherwise reflectively through the synthetic default-argument constructor. toJson
 * emits all ten keys in the same order as the key table.
 */
package com.melvadex.models

import com.melvadex.metadata.models.Metadatum
import com.squareup.moshi.JsonDataException
import kotlin.jvm.internal.DefaultConstructorMarker
import ra.d_2
import wq.h0_2
import wq.p_2
import wq.s_2
import wq.u_2
import wq.a0_2
import xu.b_2

internal class PrepUploadRequestJsonAdapter(moshi: h0_2) : p_2<PrepUploadRequest>() {
    /**
     * Key order is significant: fromJson's branches use each key's position here, 0 for
     * partner_params through 9 for signature, so inserting or reordering keys means renumbering
     * those branches and the matching mask bits.
     */
    private val options: s_2 = s_2.a(*arrayOf("partner_params", "callback_url",
            "allow_new_enroll", "smile_client_id", "metadata", "retry", "source_sdk",
            "source_sdk_version", "timestamp", "signature"))

    private val partnerParamsAdapter: p_2<PartnerParams> =
            moshi.c(PartnerParams::class.java, emptySet(), "partnerParams")

    private val nullableStringAdapter: p_2<String?> =
            moshi.c(String::class.java, emptySet(), "callbackUrl")

    private val booleanAdapter: p_2<Boolean> =
            moshi.c(Boolean::class.javaPrimitiveType!!, emptySet(), "allowNewEnroll")

    /**
     * Shared by every non-null String property (partnerId, sourceSdk, sourceSdkVersion, timestamp,
     * signature); the last argument names only the first of them.
     */
    private val stringAdapter: p_2<String> =
            moshi.c(String::class.java, emptySet(), "partnerId")

    private val nullableListOfNullableEAdapter: p_2<List<Metadatum>?> =
            moshi.c(b_2.K(List::class.java, Metadatum::class.java), emptySet(),
                    "metadata")

    private val nullableBooleanAdapter: p_2<Boolean?> =
            moshi.c(Boolean::class.javaObjectType, emptySet(), "retry")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("PrepUploadRequest")
        append(')')
    }

    override fun fromJson(reader: u_2): PrepUploadRequest {
        // Problems are gathered here rather than thrown immediately, so a single JsonDataException
        // at the end can list every bad key, joined by newlines.
        var errors = emptySet<String>()
        reader.i()
        // A cleared bit marks an optional property that was read from the JSON
        var mask0 = -1
        // These flags separate an explicit JSON null, which is already reported, from a key that
        // never appeared, so the absence check after the loop does not report the same property
        // twice.
        var partnerParamsSetToNull = false
        var allowNewEnrollSetToNull = false
        // Every local starts null; if a key repeats, a later non-null value overwrites the earlier
        // one.
        var partnerParams: PartnerParams? = null
        var callbackUrl: String? = null
        var allowNewEnroll: Boolean? = null
        var partnerId: String? = null
        var metadata: List<Metadatum>? = null
        var retry: Boolean? = null
        var sourceSdk: String? = null
        var sourceSdkVersion: String? = null
        var timestamp: String? = null
        var signature: String? = null
        while (reader.A()) {
            when (reader.F0(this.options)) {
                -1 -> {
                    reader.H0()
                    reader.I0()
                }
                0 -> {
                    // A null result for this non-nullable property is recorded in errors rather
                    // than thrown, and partnerParams stays unset.
                    val temp = partnerParamsAdapter.fromJson(reader)
                    if (temp == null) {
                        val set = d_2.q("partnerParams", "partner_params", reader, errors)
                        errors = set
                        partnerParamsSetToNull = true
                    } else {
                        partnerParams = temp
                    }
                }
                1 -> {
                    callbackUrl = nullableStringAdapter.fromJson(reader)
                    // callback_url may legitimately be null, so reading it, even as null, clears
                    // bit 1 (value 2) to mark it present.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val temp = booleanAdapter.fromJson(reader)
                    if (temp == null) {
                        val set = d_2.q("allowNewEnroll", "allow_new_enroll", reader, errors)
                        errors = set
                        allowNewEnrollSetToNull = true
                    } else {
                        allowNewEnroll = temp
                    }
                }
                3 -> {
                    val temp = stringAdapter.fromJson(reader)
                    if (temp == null) {
                        val set = d_2.q("partnerId", "smile_client_id", reader, errors)
                        errors = set
                    } else {
                        partnerId = temp
                    }
                    // The bit is cleared even when the value was null; the error already recorded
                    // stops construction, so the constructor default is never silently used in
                    // place of an explicit null.
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    metadata = nullableListOfNullableEAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    retry = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    val temp = stringAdapter.fromJson(reader)
                    if (temp == null) {
                        val set = d_2.q("sourceSdk", "source_sdk", reader, errors)
                        errors = set
                    } else {
                        sourceSdk = temp
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    val temp = stringAdapter.fromJson(reader)
                    if (temp == null) {
                        val set = d_2.q("sourceSdkVersion", "source_sdk_version", reader, errors)
                        errors = set
                    } else {
                        sourceSdkVersion = temp
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    val temp = stringAdapter.fromJson(reader)
                    if (temp == null) {
                        val set = d_2.q("timestamp", "timestamp", reader, errors)
                        errors = set
                    } else {
                        timestamp = temp
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    val temp = stringAdapter.fromJson(reader)
                    if (temp == null) {
                        val set = d_2.q("signature", "signature", reader, errors)
                        errors = set
                    } else {
                        signature = temp
                    }
                    mask0 = mask0 and 512.inv()
                }
            }
        }
        reader.n()
        // All optional properties were present
        if (mask0 == -1019) {
            val set = if (partnerParams == null && !partnerParamsSetToNull) {
                d_2.h("partnerParams", "partner_params", reader, errors)
            } else {
                errors
            }
            val set1 = if (allowNewEnroll == null && !allowNewEnrollSetToNull) {
                d_2.h("allowNewEnroll", "allow_new_enroll", reader, set)
            } else {
                set
            }
            // An empty error set guarantees the !! casts below hold, because each required value
            // was either read non-null or produced an error.
            if (set1.isNotEmpty()) {
                throw JsonDataException(set1.joinToString("\n"))
            } else {
                return PrepUploadRequest(
                        partnerParams = partnerParams!!,
                        callbackUrl = callbackUrl,
                        allowNewEnroll = allowNewEnroll!!,
                        partnerId = partnerId!!,
                        metadata = metadata,
                        retry = retry,
                        sourceSdk = sourceSdk!!,
                        sourceSdkVersion = sourceSdkVersion!!,
                        timestamp = timestamp!!,
                        signature = signature!!
                )
            }
        } else {
            val set2 = if (partnerParams == null && !partnerParamsSetToNull) {
                d_2.h("partnerParams", "partner_params", reader, errors)
            } else {
                errors
            }
            val set3 = if (allowNewEnroll == null && !allowNewEnrollSetToNull) {
                d_2.h("allowNewEnroll", "allow_new_enroll", reader, set2)
            } else {
                set2
            }
            if (set3.isNotEmpty()) {
                throw JsonDataException(set3.joinToString("\n"))
            } else {
                // Absent optional properties take their defaults through the synthetic
                // constructor, which takes the presence mask and a marker argument
                val constructor = PrepUploadRequest::class.java.getDeclaredConstructor(
                        PartnerParams::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
                        Boolean::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                )
                // Set bits in mask0 tell the constructor which arguments to replace with defaults,
                // so the nulls passed for absent keys such as partnerId are ignored;
                // allowNewEnroll needs !! because its parameter is a primitive Boolean.
                return constructor.newInstance(
                        partnerParams,
                        callbackUrl,
                        allowNewEnroll!!,
                        partnerId,
                        metadata,
                        retry,
                        sourceSdk,
                        sourceSdkVersion,
                        timestamp,
                        signature,
                        mask0,
                        null
                )
            }
        }
    }

    override fun toJson(writer: a0_2, value: PrepUploadRequest?) {
        // This adapter cannot write a null value itself; callers that need null output must wrap
        // it, as the message says.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.i()
            // Keys are written in the same order as options, and the nullable properties are
            // handed to their adapters even when null.
            writer.B("partner_params")
            partnerParamsAdapter.toJson(writer, value.partnerParams)
            writer.B("callback_url")
            nullableStringAdapter.toJson(writer, value.callbackUrl)
            writer.B("allow_new_enroll")
            booleanAdapter.toJson(writer, value.allowNewEnroll)
            writer.B("smile_client_id")
            stringAdapter.toJson(writer, value.partnerId)
            writer.B("metadata")
            nullableListOfNullableEAdapter.toJson(writer, value.metadata)
            writer.B("retry")
            nullableBooleanAdapter.toJson(writer, value.retry)
            writer.B("source_sdk")
            stringAdapter.toJson(writer, value.sourceSdk)
            writer.B("source_sdk_version")
            stringAdapter.toJson(writer, value.sourceSdkVersion)
            writer.B("timestamp")
            stringAdapter.toJson(writer, value.timestamp)
            writer.B("signature")
            stringAdapter.toJson(writer, value.signature)
            writer.o()
        }
    }
}
