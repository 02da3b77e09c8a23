/*
 * Builds an Executor-based value on demand. Four shared instances differ only in kind. create
 * casts c to ae.c_2, fetches an Executor with a key made from the kind's qualifier class paired
 * with Executor, and passes it to j0_2.k.
 */
package app.executor

import app.coroutine.j0_2
import java.util.concurrent.Executor
import xh.c_2
import xh.d_2
import xh.o_2

class ExecutorFactory(@JvmField val kind: Int) : d_2 {
    companion object {
        @JvmField
        val Primary: ExecutorFactory = ExecutorFactory(0)
        @JvmField
        val Secondary: ExecutorFactory = ExecutorFactory(1)
        @JvmField
        val Tertiary: ExecutorFactory = ExecutorFactory(2)
        @JvmField
        val Quaternary: ExecutorFactory = ExecutorFactory(3)
    }
    // Each kind resolves the executor registered under its own qualifier
    override fun create(c: c_2): Any = when (kind) {
        // Any kind other than 0, 1 or 2 falls to the qh.d_2 qualifier.
        0 -> j0_2.k((c as ae.c_2).f(o_2(qh.a::class.java, Executor::class.java)) as Executor)
        1 -> j0_2.k((c as ae.c_2).f(o_2(qh.c_2::class.java, Executor::class.java)) as Executor)
        2 -> j0_2.k((c as ae.c_2).f(o_2(qh.b_2::class.java, Executor::class.java)) as Executor)
        else -> j0_2.k((c as ae.c_2).f(o_2(qh.d_2::class.java, Executor::class.java)) as Executor)
    }
}
