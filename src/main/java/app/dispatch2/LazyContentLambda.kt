/*
 * Registers a list's items with a lazy layout receiver. Every kind passes items.size, an accessor
 * over items, and a keyed composable wrapping ListItemContent with itemContent. Kinds 4 and 5 cast
 * the receiver to w1.i_2 and call n with an extra null; all other kinds cast it to x1.h_2 and call
 * m.
 */
package app.dispatch2

/** Adds the [items] to a lazy grid or lazy list scope; [kind] selects the layout. */
class LazyContentLambda(
    val items: List<Any?>,
    val kind: Int,
    val itemContent: Function1<Any?, Any?>
) : Function1<Any?, Any?> {
    /**
     * kind maps to accessor and content kinds as 0→2/1, 1→0/0, 2→3/2, 3→4/3, 4→11/5 and 5→13/6.
     * Any other kind uses ListElementAccessor 0 with content kind 9. A receiver that does not
     * match its kind's cast throws ClassCastException.
     */
    override fun invoke(lg: Any?): Any? {
        when (kind) {
            0 -> {
                val list = items
                // For an empty list, kind 0 first adds emptyListItem through the x1.w_2 view of
                // the same receiver, then still calls m with a count of 0.
                if (list.isEmpty()) {
                    uk.c_2.p(lg as x1.w_2, ComposableLambdas.emptyListItem)
                }
                (lg as x1.h_2).m(list.size, IndexedListAccessor(2, list), i3.b_2(true, -1117249557,
                    ListItemContent(list, 1, itemContent)
                ))
                return Unit
            }
            1 -> {
                val list = items
                (lg as x1.h_2).m(list.size, IndexedListAccessor(0, list), i3.b_2(true, -1117249557,
                    ListItemContent(list, 0, itemContent)
                ))
                return Unit
            }
            2 -> {
                val list = items
                (lg as x1.h_2).m(list.size, IndexedListAccessor(3, list), i3.b_2(true, -1117249557,
                    ListItemContent(list, 2, itemContent)
                ))
                return Unit
            }
            3 -> {
                val list = items
                (lg as x1.h_2).m(list.size, IndexedListAccessor(4, list), i3.b_2(true, -1117249557,
                    ListItemContent(list, 3, itemContent)
                ))
                return Unit
            }
            4 -> {
                val list = items
                (lg as w1.i_2).n(list.size, null, IndexedListAccessor(11, list), i3.b_2(true, 802480018,
                    ListItemContent(list, 5, itemContent)
                ))
                return Unit
            }
            5 -> {
                val list = items
                (lg as w1.i_2).n(list.size, null, IndexedListAccessor(13, list), i3.b_2(true, 802480018,
                    ListItemContent(list, 6, itemContent)
                ))
                return Unit
            }
            else -> {
                val list = items
                (lg as x1.h_2).m(list.size, app.deposit.ListElementAccessor(0, list), i3.b_2(true, -1117249557,
                    ListItemContent(list, 9, itemContent)
                ))
                return Unit
            }
        }
    }
}
