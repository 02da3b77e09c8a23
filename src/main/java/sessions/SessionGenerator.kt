/*
 * Creates one session id at construction from a random UUID with the dashes removed, lowercased
 * with Locale.ROOT. currentSession must be assigned before it is read.
 */
package sessions

import java.util.Locale
import java.util.UUID

/**
 * Generates session ids and holds the current session.
 */
class SessionGenerator {

    val timeSource: TimeSource
    val uuidGenerator: () -> @JvmSuppressWildcards UUID

    /**
     * Starts at -1 and is changed only by callers.
     */
    var sessionIndex: Int = -1
    lateinit var currentSession: PassengerListContent
    val sessionId: String

    init {
        timeSource = TimeSource
        uuidGenerator = RandomUuidFunction
        this.sessionId = generateSessionId()
    }

    fun generateSessionId(): String {
        // Example: 123e4567-e89b-12d3-a456-426614174000 becomes the 32-character
        // 123e4567e89b12d3a456426614174000.
        return uuidGenerator().toString().replace("-", "").lowercase(Locale.ROOT)
    }
}
