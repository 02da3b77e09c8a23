package app.repository

import app.core.LoadStateCollector
import app.core.PagingCollector
import lx.f1_2
import lx.i_2
import lx.j
import lx.v0_2
import retry.RetryPredicate
import sessions.SessionTracker

/**
 * Flow that collects [upstream] in the way picked by [kind]; kind 2 collects again
 * after a failure for as long as the predicate in [arg] allows another attempt.
 */
internal class RetryingFlow(
    @JvmField val upstream: i_2,
    @JvmField val arg: Any,
    @JvmField val kind: Int,
) : i_2 {

    override suspend fun c(e: j) { when (kind) {
        0 -> (upstream as lx.c_2).c(PagingCollector(2, e, arg as PaymentProcessor))
        1 -> (upstream as lx.v_2).c(LoadStateCollector(e, arg as SessionTracker))
        2 -> {
            var attempt = 0L
            while(true) {
                val k = upstream as v0_2
                // A null result means the upstream finished without error, which ends the loop.
                val thrown = f1_2.g(k, e) as Throwable?
                if (thrown === null) break
                // attempt is 0 for the first retry decision and grows by one per retry; a refusal
                // rethrows the caught throwable.
                val retry = (arg as RetryPredicate).invoke(e, thrown, attempt) as Boolean
                if (!retry) throw thrown
                attempt++
            }
        }
        else -> upstream.c(PagingCollector(7, e, arg as Function1<*, *>)) } }
}
