/*
 * Converts Transaction to and from JSON, with one adapter per value kind: longs for id and amount,
 * non-null strings for three fields and nullable strings for reference. Reading gathers the keys
 * into locals. It then calls the constructor directly when reference was read, and otherwise uses
 * a cached reflective constructor so that reference takes its declared default.
 */
package com.norbedor.checkout.model

import java.lang.reflect.Constructor
import wq.a0_2
import wq.h0_2
import wq.p_2
import wq.s_2
import wq.u_2
import yq.f_2

internal class TransactionJsonAdapter(
  moshi: h0_2
) : p_2<Transaction>() {
  /**
   * Positions line up with the when branches in fromJson, so index 5 is reference, the only key
   * that touches mask0.
   */
  private val options: s_2 = s_2.a("id", "accessCode", "amount", "currency", "email",
      "reference")

  private val longAdapter: p_2<Long> = moshi.c(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: p_2<String> = moshi.c(String::class.java, emptySet(),
      "accessCode")

  /**
   * Kept apart from stringAdapter because reference alone accepts null instead of throwing.
   */
  private val nullableStringAdapter: p_2<String?> = moshi.c(String::class.java,
      emptySet(), "reference")

  @Volatile
  private var constructorRef: Constructor<Transaction>? = null

  public override fun fromJson(reader: u_2): Transaction {
    var id: Long? = null
    var accessCode: String? = null
    var amount: Long? = null
    var currency: String? = null
    var email: String? = null
    var reference: String? = null
    // A cleared bit marks a parameter that was read and must not take its default.
    var mask0 = -1
    reader.i()
    while (reader.A()) {
      when (reader.F0(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw f_2.m("id", "id", reader)
        1 -> accessCode = stringAdapter.fromJson(reader) ?: throw f_2.m("accessCode",
            "accessCode", reader)
        2 -> amount = longAdapter.fromJson(reader) ?: throw f_2.m("amount", "amount",
            reader)
        3 -> currency = stringAdapter.fromJson(reader) ?: throw f_2.m("currency",
            "currency", reader)
        4 -> email = stringAdapter.fromJson(reader) ?: throw f_2.m("email", "email",
            reader)
        5 -> {
          reference = nullableStringAdapter.fromJson(reader)
          // 0xffffffdf is -33, which clears bit 5 (value 32) for reference, the sixth parameter,
          // so mask0 goes from -1 to -33.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.H0()
          reader.I0()
        }
      }
    }
    reader.n()
    // True only once reference was read, so no default is needed; the mask is cleared whatever
    // nullableStringAdapter returns, null included.
    if (mask0 == 0xffffffdf.toInt()) {
      return Transaction(
          id = id ?: throw f_2.g("id", "id", reader),
          accessCode = accessCode ?: throw f_2.g("accessCode", "accessCode", reader),
          amount = amount ?: throw f_2.g("amount", "amount", reader),
          currency = currency ?: throw f_2.g("currency", "currency", reader),
          email = email ?: throw f_2.g("email", "email", reader),
          reference = reference
      )
    }
    // Absent optional values go through the synthetic constructor so their defaults apply.
    val localConstructor: Constructor<Transaction> = this.constructorRef
        ?: Transaction::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, Long::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            f_2.c).also { this.constructorRef = it }
    // Reached with mask0 still -1, which asks for reference's default; required values still throw
    // if missing, and the final null fills the last declared parameter.
    return localConstructor.newInstance(
        id ?: throw f_2.g("id", "id", reader),
        accessCode ?: throw f_2.g("accessCode", "accessCode", reader),
        amount ?: throw f_2.g("amount", "amount", reader),
        currency ?: throw f_2.g("currency", "currency", reader),
        email ?: throw f_2.g("email", "email", reader),
        reference,
        mask0,
        null
    )
  }

  public override fun toJson(writer: a0_2, value_: Transaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.i()
    writer.B("id")
    longAdapter.toJson(writer, value_.id)
    writer.B("accessCode")
    stringAdapter.toJson(writer, value_.accessCode)
    writer.B("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.B("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.B("email")
    stringAdapter.toJson(writer, value_.email)
    writer.B("reference")
    nullableStringAdapter.toJson(writer, value_.reference)
    writer.o()
  }

  /**
   * 33 is the exact length of GeneratedJsonAdapter(Transaction).
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Transaction").append(')') }
}
