/*
 * Acts as a no-argument supplier that reads one state holder in a way picked by kind. Two kinds
 * delegate to helpers, two rewrap a t3.b_2 value, two test whether a number is positive, and any
 * other kind filters a list.
 */
package com.symelix.qwilihub.ui.sell.mall

import app.compose.runtime.a4_2

class StateSupplierLambda(
    @JvmField val state: a4_2,
    @JvmField val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> basketProductStateValueIntItem(state)
        1 -> isOrdersVisibleStateValueBooleanItem(state)
        2 -> t3.b_2((state.value as t3.b_2).a)
        3 -> {
            // The value of o2.g0_2.a is read and discarded, and that is the only difference from
            // kind 2.
            o2.g0_2.a
            t3.b_2((state.value as t3.b_2).a)
        }
        // Any value above 0.0f gives true, while zero and negatives give false, and a non-Number
        // value throws.
        4 -> (state.value as Number).toFloat() > 0.0f
        5 -> (state.value as Number).toFloat() > 0.0f
        else -> {
            // Keeps the entries tagged "composable"
            val containers = state.value as List<*>
            // Every element must be an x7.i_2 or the cast throws, and filter returns a new list.
            containers.filter { (it as x7.i_2).b.a == "composable" }
        }
    }
}
