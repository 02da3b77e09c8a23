package sessions

import java.util.UUID

/**
 * A [Function0] implementation that gets a random UUID.
 */
object RandomUuidFunction : () -> @JvmSuppressWildcards UUID {
    /**
     * Each call returns a new random UUID, with no state kept between calls.
     */
    override fun invoke(): UUID {
        return UUID.randomUUID()
    }
}
