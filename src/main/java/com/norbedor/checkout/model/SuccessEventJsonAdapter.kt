/*
 * Converts SuccessEvent to and from a JSON object with a single data key, and hands the nested
 * value to successEventDataAdapter in both directions. Reading throws if that nested value is null
 * or the key never appears.
 */
package com.norbedor.checkout.model

import wq.a0_2
import wq.h0_2
import wq.p_2
import wq.s_2
import wq.u_2
import yq.f_2

internal class SuccessEventJsonAdapter(
  moshi: h0_2
) : p_2<SuccessEvent>() {
  private val options: s_2 = s_2.a("data")

  private val successEventDataAdapter: p_2<SuccessEventData> =
      moshi.c(SuccessEventData::class.java, emptySet(), "data")

  public override fun fromJson(reader: u_2): SuccessEvent {
    reader.i()
    var data: SuccessEventData? = null
    while (reader.A()) {
      when (reader.F0(options)) {
        0 -> data = successEventDataAdapter.fromJson(reader) ?: throw f_2.m("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.H0()
          reader.I0()
        }
      }
    }
    reader.n()
    // If data repeats, only its last value survives, and unknown keys never touch data.
    return SuccessEvent(
        data = data ?: throw f_2.g("data_", "data", reader)
    )
  }

  public override fun toJson(writer: a0_2, value_: SuccessEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.i()
    writer.B("data")
    successEventDataAdapter.toJson(writer, value_.data)
    writer.o()
  }

  /**
   * 34 is the exact length of GeneratedJsonAdapter(SuccessEvent): 21 prefix characters, 12 for the
   * name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SuccessEvent").append(')') }
}
