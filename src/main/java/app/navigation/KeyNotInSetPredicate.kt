/*
 * Tests a key as absent from the collection returned by source.c(); both caseId branches do the
 * same check.
 */
package app.navigation

import x7.r_2

class KeyNotInSetPredicate(
    val source: r_2,
    val caseId: Int,
) : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        return when (caseId) {
            0 -> !source.c().contains(p1)
            else -> !source.c().contains(p1)
        }
    }
}
