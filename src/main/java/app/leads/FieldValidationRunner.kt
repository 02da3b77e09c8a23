/*
 * Runs a validation pass by building a FieldStateCollector from the stored branch, payload, source
 * and three fields and handing it to flow.c.
 */
package app.leads

import o4.e3_2
import s3.r_2

class FieldValidationRunner(
    private val branch: Int,
    private val flow: lx.i_2,
    private val payload: e3_2,
    private val source: s3.i_2,
    private val firstField: r_2,
    private val secondField: r_2,
    private val thirdField: r_2,
) {
    suspend fun run() =
        flow.c(FieldStateCollector(payload, source, firstField, secondField, thirdField, branch))
}
