/*
 * Holds a line count, an optional array of number strings and an optional response message, with
 * equality and hashing that look inside the array.
 */
package com.symelix.qwilihub.data.local.entities

data class Lotto(
    var id: Int = 0,
    var number_of_lines: Int = 0,
    var number_list: Array<String>?,
    var response_message: String? = null
) {
    // Equality compares the array contents and leaves out the id.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Lotto

        if (number_of_lines != other.number_of_lines) return false
        // contentEquals treats two null arrays as equal and a null array against a non-null one as
        // unequal.
        if (!number_list.contentEquals(other.number_list)) return false
        if (response_message != other.response_message) return false

        return true
    }

    /**
     * The hash also leaves out id, so objects that are equal always share a hash; contentHashCode
     * gives 0 for a null array.
     */
    override fun hashCode(): Int {
        var result = number_of_lines
        result = 31 * result + number_list.contentHashCode()
        result = 31 * result + (response_message?.hashCode() ?: 0)
        return result
    }
}
