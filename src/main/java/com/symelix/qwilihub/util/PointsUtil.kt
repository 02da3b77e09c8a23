/*
 * Converts between cents and points at ten cents per point; integer division drops the remainder,
 * so 15 cents gives 1 point.
 */
package com.symelix.qwilihub.util

object PointsUtil {

    fun moneyInCentsToPoints(amountInCents: Long): Long {
        return amountInCents / 10
    }

    fun pointsToMoneyInCents(points: Long): Long {
        return points * 10
    }
}
