/*
 * Wraps a single URI string in a value-comparable data class.
 */
package app.checkout

data class EnterLoanAmountScreenArgs(val uri: String)
