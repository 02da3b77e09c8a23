/*
 * Provides a reusable two-argument function reference: invoke builds j(p0, p1, 0) from the long
 * and the nullable j, and the companion's single instance carries the createSegment name and
 * signature.
 */
package semaphore

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class SemaphoreSegmentFactory(arity: Int,  type: Class<*>, createSegment: String, signature: String, index: Int
) : FunctionReferenceImpl(arity,
    type,
    createSegment,
    signature,
    index), Function2<Long, j?, j> {

    override fun invoke(p0: Long, p1: j?): j {
        i_2.a
        return j(p0, p1, 0)
    }

    companion object {
        @JvmField
        val  instance = SemaphoreSegmentFactory(2, i_2::class.java,
            "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }
}
