/*
 * Lists the bus passenger types with their backend string, display name and tab index. of maps a
 * backend string back to a type, and null gives ADULT as well.
 */
package com.symelix.qwilihub.ui.sell.bus

/**
 * A passenger type of a bus booking: value is the category sent to the backend, index the tab.
 */
enum class PassengerCategory(val value: String, val displayName: String, val index: Int) {
    ADULT("adult", "Adult", 0),
    YOUTH("youth", "Youth", 1),
    SENIOR("senior", "Senior", 2);

    companion object {
        /** An unknown category counts as an adult. */
        fun of(value: String?): PassengerCategory = values().firstOrNull { it.value == value } ?: ADULT
    }
}
