/*
 * Casts the input to String and passes it to method a of handler, cast to a1_2, returning Unit.
 */
package app.callbacks

import o4.a1_2
import o4.i3_2

/** Opens the received link through [handler]. */
class LinkCallback(val handler: i3_2, val id: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val link = input as String
        // Both branches do the same thing, so id does not change the result.
        when (id) {
            0 -> {
                (handler as a1_2).a(link)
                return Unit
            }
            else -> {
                (handler as a1_2).a(link)
                return Unit
            }
        }
    }
}
