package app.core

/**
 * Suspend lambda whose cases complete without suspending: case 1 yields `false`,
 * every other case yields [Unit].
 */
class MultiCaseSuspendLambda(val caseIndex: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (caseIndex) {
            0 -> Unit
            // Only case 1 yields a value other than Unit.
            1 -> false
            2 -> Unit
            3 -> Unit
            else -> Unit
        }
    }
}
