/*
 * Holds a reward's deadline text, an integer amount and a list of untyped steps.
 */
package app.dispatch2

data class RewardInfo(val deadline: String, val amount: Int, val steps: List<Any>)
