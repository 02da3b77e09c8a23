/*
 * Turns an Executor obtained from the component into a coroutine dispatcher, with the
 * constructor's type choosing which of four lookups is made; the companion holds one shared
 * instance per lookup.
 */
package app.payments.executors

import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorRegistrar(@JvmField val type: Int) : xh.d_2 {
    /**
     * Types 0, 1 and 2 each pick their own lookup, and every other value, including the 3 used by
     * UI_EXECUTOR, takes the else branch.
     */
    override fun create(component: xh.c_2): Any {
        return when (type) {
            0 -> ((component as ae.c_2).f(xh.o_2(qh.a::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
            1 -> ((component as ae.c_2).f(xh.o_2(qh.c_2::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
            2 -> ((component as ae.c_2).f(xh.o_2(qh.b_2::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
            else -> ((component as ae.c_2).f(xh.o_2(qh.d_2::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
        }
    }

    companion object {
        @JvmField
        val BACKGROUND = ExecutorRegistrar(2)

        @JvmField
        val BLOCKING = ExecutorRegistrar(0)

        @JvmField
        val LIGHTWEIGHT = ExecutorRegistrar(1)

        @JvmField
        val UI_EXECUTOR = ExecutorRegistrar(3)
    }
}
