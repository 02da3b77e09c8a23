/*
 * Formats Long byte counts and cent amounts for display; both money formats share one pattern with
 * US symbols, grouping and two decimals.
 */
package com.symelix.qwilihub.common.ext

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

val moneyFormat = DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US))

fun Long.toFileSize(): String = DecimalFormat("0.# MB").format(this.toDouble() / 1048576)

/**
 * Cents are divided by 100, so 123450 gives "ZAR 1,234.50".
 */
fun Long.toMoneyFormat(): String = "ZAR ${moneyFormat.format(this / 100.toDouble())}"

fun Long.toShortMoneyFormat(): String = "R ${moneyFormat.format(this / 100.toDouble())}"
