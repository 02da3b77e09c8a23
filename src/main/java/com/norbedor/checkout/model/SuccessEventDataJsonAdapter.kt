/*
 * Converts SuccessEventData to and from the JSON keys reference and status, with one stringAdapter
 * serving both. Reading throws on a null value, or on a key still unseen after the loop. Writing
 * handles reference before status.
 */
package com.norbedor.checkout.model

import wq.a0_2
import wq.h0_2
import wq.p_2
import wq.s_2
import wq.u_2
import yq.f_2

internal class SuccessEventDataJsonAdapter(
  moshi: h0_2
) : p_2<SuccessEventData>() {
  /**
   * Index order matters: the when branches in fromJson treat 0 as reference and 1 as status.
   */
  private val options: s_2 = s_2.a("reference", "status")

  private val stringAdapter: p_2<String> = moshi.c(String::class.java, emptySet(),
      "reference")

  public override fun fromJson(reader: u_2): SuccessEventData {
    reader.i()
    var reference: String? = null
    var status: String? = null
    while (reader.A()) {
      when (reader.F0(options)) {
        0 -> reference = stringAdapter.fromJson(reader) ?: throw f_2.m("reference",
            "reference", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw f_2.m("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.H0()
          reader.I0()
        }
      }
    }
    reader.n()
    // A repeated key keeps its last value, and a key never seen leaves its local null, which fails
    // here.
    return SuccessEventData(
        reference = reference ?: throw f_2.g("reference", "reference", reader),
        status = status ?: throw f_2.g("status", "status", reader)
    )
  }

  public override fun toJson(writer: a0_2, value_: SuccessEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.i()
    writer.B("reference")
    stringAdapter.toJson(writer, value_.reference)
    writer.B("status")
    stringAdapter.toJson(writer, value_.status)
    writer.o()
  }

  /**
   * The capacity 38 is the exact length of GeneratedJsonAdapter(SuccessEventData).
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SuccessEventData").append(')') }
}
