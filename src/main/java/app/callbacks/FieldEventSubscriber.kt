/*
 * Wraps its constructor arguments in one FieldEventCollector and passes it to flow.c, so each
 * LayoutSpec reaching that collector is dispatched by caseIndex.
 */
package app.callbacks

import app.ui.compose.LayoutSpec
import o4.e3_2
import s3.r_2

class FieldEventSubscriber(
    val flow: lx.i_2<LayoutSpec>,
    val listener: e3_2?,
    val form: s3.i_2,
    val primaryField: r_2,
    val secondaryField: r_2,
    val caseIndex: Int
) {
    suspend fun subscribe() {
        flow.c(
            FieldEventCollector(listener, form, primaryField, secondaryField, caseIndex)
        )
    }
}
