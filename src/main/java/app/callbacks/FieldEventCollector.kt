/*
 * Turns each LayoutSpec it receives into a call on the listener, the form or one of the two
 * fields. In every branch of caseIndex, BooleanSpec calls b() on the listener cast to x1_2 when
 * enabled and a() otherwise, ClearEvent passes form to d_2.d, and EmptySpec calls g(6) on form
 * cast to m_2. Only the two TextFieldKey keys that select primaryField or secondaryField for r_2.b
 * change from case to case. Nothing is stored between emissions, so values may arrive in any
 * order.
 */
package app.callbacks

import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.EmptySpec
import app.ui.compose.LayoutSpec
import app.ui.compose.TextFieldKey
import lx.j
import o4.e3_2
import o4.x1_2
import ra.d_2
import s3.i_2
import s3.m_2
import s3.r_2

// caseIndex selects which pair of field keys is mapped to the primary and secondary field.
class FieldEventCollector(
    val listener: e3_2?,
    val form: i_2,
    val primaryField: r_2,
    val secondaryField: r_2,
    val caseIndex: Int
) : j<LayoutSpec> {

    /**
     * Each when is a statement, so a spec type or key that matches no branch makes no call. A null
     * listener also leaves BooleanSpec with no effect, because of the safe call.
     */
    override suspend fun emit(value: LayoutSpec) {
        when (caseIndex) {
            // For example, caseIndex 0 with key "SURNAME" calls r_2.b(secondaryField), while key
            // "RECIPIENT" calls nothing in this case.
            0 -> when (value) {
                is BooleanSpec -> if (value.enabled) (listener as x1_2?)?.b() else (listener as x1_2?)?.a()
                is ClearEvent -> d_2.d(form)
                is TextFieldKey -> when (value.key) {
                    "NAME" -> r_2.b(primaryField)
                    "SURNAME" -> r_2.b(secondaryField)
                }
                is EmptySpec -> (form as m_2).g(6)
            }
            // Uses the same key pair as case 4, so the two cases give identical results.
            1 -> when (value) {
                is BooleanSpec -> if (value.enabled) (listener as x1_2?)?.b() else (listener as x1_2?)?.a()
                is ClearEvent -> d_2.d(form)
                is TextFieldKey -> when (value.key) {
                    "RECIPIENT" -> r_2.b(primaryField)
                    "AMOUNT" -> r_2.b(secondaryField)
                }
                is EmptySpec -> (form as m_2).g(6)
            }
            // Uses the same key pair as case 3, so the two cases give identical results.
            2 -> when (value) {
                is BooleanSpec -> if (value.enabled) (listener as x1_2?)?.b() else (listener as x1_2?)?.a()
                is ClearEvent -> d_2.d(form)
                is TextFieldKey -> when (value.key) {
                    "RECIPIENT" -> r_2.b(primaryField)
                    "ID_OR_ACCOUNT_NUMBER" -> r_2.b(secondaryField)
                }
                is EmptySpec -> (form as m_2).g(6)
            }
            3 -> when (value) {
                is BooleanSpec -> if (value.enabled) (listener as x1_2?)?.b() else (listener as x1_2?)?.a()
                is ClearEvent -> d_2.d(form)
                is TextFieldKey -> when (value.key) {
                    "RECIPIENT" -> r_2.b(primaryField)
                    "ID_OR_ACCOUNT_NUMBER" -> r_2.b(secondaryField)
                }
                is EmptySpec -> (form as m_2).g(6)
            }
            4 -> when (value) {
                is BooleanSpec -> if (value.enabled) (listener as x1_2?)?.b() else (listener as x1_2?)?.a()
                is ClearEvent -> d_2.d(form)
                is TextFieldKey -> when (value.key) {
                    "RECIPIENT" -> r_2.b(primaryField)
                    "AMOUNT" -> r_2.b(secondaryField)
                }
                is EmptySpec -> (form as m_2).g(6)
            }
            // Only this case maps "ID_NUMBER" and "PHONE".
            5 -> when (value) {
                is BooleanSpec -> if (value.enabled) (listener as x1_2?)?.b() else (listener as x1_2?)?.a()
                is ClearEvent -> d_2.d(form)
                is TextFieldKey -> when (value.key) {
                    "ID_NUMBER" -> r_2.b(primaryField)
                    "PHONE" -> r_2.b(secondaryField)
                }
                is EmptySpec -> (form as m_2).g(6)
            }
            // Any caseIndex outside 0 to 6, including a negative one, takes the branch after this
            // one, which pairs "RECIPIENT" with "ORDER_NUMBER".
            6 -> when (value) {
                is BooleanSpec -> if (value.enabled) (listener as x1_2?)?.b() else (listener as x1_2?)?.a()
                is ClearEvent -> d_2.d(form)
                is TextFieldKey -> when (value.key) {
                    "NAME" -> r_2.b(primaryField)
                    "ACCOUNT_NUMBER" -> r_2.b(secondaryField)
                }
                is EmptySpec -> (form as m_2).g(6)
            }
            else -> when (value) {
                is BooleanSpec -> if (value.enabled) (listener as x1_2?)?.b() else (listener as x1_2?)?.a()
                is ClearEvent -> d_2.d(form)
                is TextFieldKey -> when (value.key) {
                    "RECIPIENT" -> r_2.b(primaryField)
                    "ORDER_NUMBER" -> r_2.b(secondaryField)
                }
                is EmptySpec -> (form as m_2).g(6)
            }
        }
    }
}
