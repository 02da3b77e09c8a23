/*
 * Reads and writes an AvsState as a JSON object whose three string keys are name, slug and
 * abbreviation, all going through one string adapter. fromJson loops over the keys, stores each
 * value, and then requires all three before it builds the object. toJson writes the same three
 * keys in the same order.
 */
package co.paystack.android.model

import wq.a0_2
import wq.h0_2
import wq.p_2
import wq.s_2
import wq.u_2
import yq.f_2

/**
 * JSON adapter for [AvsState].
 */
class AvsStateJsonAdapter(moshi: h0_2) : p_2<AvsState>() {
    private val options: s_2 = s_2.a("name", "slug", "abbreviation")

    /**
     * This one adapter serves all three fields, since each of them is a String.
     */
    private val stringAdapter: p_2<String> = moshi.c(String::class.java, emptySet(), "name")

    override fun fromJson(reader: u_2): AvsState? {
        var name: String? = null
        var slug: String? = null
        var abbreviation: String? = null

        reader.i()
        while (reader.A()) {
            when (reader.F0(options)) {
                // Branch numbers 0, 1 and 2 follow the order of the names given to options, so
                // reordering either one without the other would swap fields.
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw f_2.m("name", "name",
                        reader)

                1 -> slug = stringAdapter.fromJson(reader)
                        ?: throw f_2.m("slug", "slug",
                        reader)

                2 -> abbreviation = stringAdapter.fromJson(reader)
                        ?: throw f_2.m("abbreviation", "abbreviation", reader)

                -1 -> {
                    reader.H0()
                    reader.I0()
                }
            }
        }
        reader.n()
        // Missing keys are reported in the order name, slug, abbreviation, so an object with none
        // of them reports name.
        if (name == null) {
            throw f_2.g("name", "name",
                    reader)
        }
        if (slug == null) {
            throw f_2.g("slug", "slug",
                    reader)
        }
        if (abbreviation == null) {
            throw f_2.g("abbreviation",
                    "abbreviation", reader)
        }
        return AvsState(
                name = name,
                slug = slug,
                abbreviation = abbreviation
        )
    }

    override fun toJson(writer: a0_2, value_: AvsState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.i()
        writer.B("name")
        stringAdapter.toJson(writer, value_.name)
        writer.B("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.B("abbreviation")
        stringAdapter.toJson(writer, value_.abbreviation)
        writer.o()
    }

    /**
     * 30 is the exact length of GeneratedJsonAdapter(AvsState): 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AvsState").append(')')
    }
}
