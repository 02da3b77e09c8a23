/*
 * Tests a key as absent from the wrapped Bundle via containsKey; every caseId gives the same
 * result.
 */
package app.navigation

import android.os.Bundle

class MissingBundleKeyPredicate(
    val caseId: Int,
    val bundle: Bundle,
) : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        return when (caseId) {
            0 -> !bundle.containsKey(p1)
            else -> !bundle.containsKey(p1)
        }
    }
}
