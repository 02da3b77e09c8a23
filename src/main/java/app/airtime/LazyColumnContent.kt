/*
 * Builds a RecipientItem from all fifteen constructor values in their declared order. It then
 * passes that item, wrapped by i3.b_2, to uk.c_2.o together with the t_2 scope.
 */
package app.airtime

import s3.r_2
import app.ui.compose.InputWrapper
import w1.t_2

class LazyColumnContent(
    val onColor: Long,
    val offColor: Long,
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val recipientFocus: r_2,
    val onFocusChanged: Function2<*, *, *>,
    val recipientInput: InputWrapper,
    val onRecipientChange: (String) -> Unit,
    val onNext: Function1<*, *>,
    val amountFocus: r_2,
    val amountInput: InputWrapper,
    val onAmountChange: (String) -> Unit,
    val networks: List<*>,
    val selectedNetwork: String,
    val onNetworkSelected: Function1<*, *>
) : (t_2) -> Unit {
    override fun invoke(scope: t_2) {
        // The argument order must match RecipientItem's constructor exactly. Several neighbours
        // share a type, such as the two Long colours and the two r_2 focus values, so a swap would
        // still compile.
        val recipientItem = RecipientItem(
            onColor, offColor, checked, onCheckedChange, recipientFocus, onFocusChanged, recipientInput,
            onRecipientChange, onNext, amountFocus, amountInput, onAmountChange, networks, selectedNetwork,
            onNetworkSelected
        )
        uk.c_2.o(scope, i3.b_2(true, -848018356, recipientItem))
    }
}
