/*
 * Casts its two arguments to a PurchaseContext and a Number, narrows the number to Float and
 * passes both with the stored items to PhoneFieldSubmitter.evaluate. Kind 0 passes true and every
 * other kind passes false.
 */
package app.ui.state

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class BooleanFloatLambda(val items: Array<Applier>, val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        return when (kind) {
            0 -> {
                val context = o1 as PurchaseContext
                val floatValue = (o2 as Number).toFloat()
                PhoneFieldSubmitter.evaluate(context, true, items, floatValue)
            }
            else -> {
                val context = o1 as PurchaseContext
                val floatValue = (o2 as Number).toFloat()
                PhoneFieldSubmitter.evaluate(context, false, items, floatValue)
            }
        }
    }
}
