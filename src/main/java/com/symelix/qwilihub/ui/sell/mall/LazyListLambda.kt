/*
 * Acts as a one-argument function object whose kind picks how a list is added to the scope passed
 * as p1. Kinds 0 and 1 hand off to buildProductItems and populateProductGrid. Kind 2 and every
 * other kind call n directly with one item per element. Those two direct paths differ only in the
 * number given to ListElementAccessor (2 or 5) and to ListItemContent (0 or 2).
 */
package com.symelix.qwilihub.ui.sell.mall

import app.deposit.ListElementAccessor
import payment3.ListItemContent

class LazyListLambda(
    @JvmField val kind: Int,
    @JvmField val carousel: List<*>,
    @JvmField val itemIconRes: Function2<*, *, *>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val factory = p1

        when (kind) {
            0 -> {
                return buildProductItems(
                    carousel,
                    itemIconRes,
                    factory as w1.t_2
                )
            }

            1 -> {
                // Only this kind casts p1 to x1.w_2, while every other kind expects w1.t_2, and a
                // mismatched scope throws ClassCastException.
                return populateProductGrid(
                    carousel,
                    itemIconRes,
                    factory as x1.w_2
                )
            }

            2 -> {
                val scope = factory as w1.t_2
                val list = carousel
                // The size is read once here, so n is given the element count at the time of this
                // call.
                val count = list.size

                // Adds one lazy item per list element
                (scope as w1.i_2).n(
                    count,
                    null,
                    ListElementAccessor(2, list),
                    i3.b_2(
                        true,
                        802480018,
                        ListItemContent(
                            list,
                            0,
                            itemIconRes
                        )
                    )
                )
                return Unit
            }

            else -> {
                // Uses accessor number 5 and content number 2 for every kind above 2.
                val scope = factory as w1.t_2
                val list = carousel
                val count = list.size

                (scope as w1.i_2).n(
                    count,
                    null,
                    ListElementAccessor(5, list),
                    i3.b_2(
                        true,
                        802480018,
                        ListItemContent(
                            list,
                            2,
                            itemIconRes
                        )
                    )
                )
                return Unit
            }
        }
    }

}
