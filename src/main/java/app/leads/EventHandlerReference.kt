/*
 * Turns one bound member reference into a two-argument function whose behaviour is chosen by
 * switchId, which is fixed at construction. Each branch casts the arguments and the bound receiver
 * to the types it expects. It then hands a new coroutine block to the receiver's runCoroutine,
 * launches one on a scope, forwards to a composable, or, in branch 9, adjusts pull state and
 * returns the consumed velocity. A switchId paired with the wrong receiver or argument types fails
 * with ClassCastException at the first cast, and any switchId outside 0 to 9 takes the card
 * branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE")

package app.leads

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.lifecycle.v_2
import app.address.AddressSearchViewModel
import app.address.CoordinatesUpdate
import app.payout.BankDetailsViewModel
import app.bank.BankQueryUpdate
import app.cards.CardPurpose
import payment3.UnsavedCardViewModel
import app.airtime2.GlobalQuoteViewModel
import app.booking.PassengerSelectionViewModel
import app.passengers.PassengerUpdate
import app.form.PersonalDetailsViewModel
import app.search.QuoteSearchUpdate
import com.symelix.qwilihub.common.BaseViewModel
import app.viewmodel.SelectionItem
import com.symelix.qwilihub.data.local.entities.CardData
import i3.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import m5.q_2
import app.flow.f2_2
import app.flow.g2_2
import app.flow.i2_2
import u4.c_2
import app.ui.progress.i_2
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Bound function reference with two arguments; [switchId] selects the target member.
 */
class EventHandlerReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val switchId: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?>, SuspendFunction {

    /**
     * Returns Unit from every branch except 9, which returns a Float, so callers that use the
     * result must know which switchId they built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (switchId) {
            0 -> {
                val text = first as String
                val receiver = this.receiver as CitizenFormViewModel
                // Branch 0 uses only the first argument and ignores the second; SellScreenContent
                // builds this reference with switchId 0 for CitizenFormViewModel.onTitleChanged.
                receiver.runCoroutine(LeadsFieldUpdate(text, receiver, null, 3))
                return Unit
            }
            1 -> {
                val text = first as String
                val receiver: BaseViewModel = this.receiver as PersonalDetailsViewModel
                receiver.runCoroutine(v_2(receiver, text, null, 13))
                return Unit
            }
            2 -> {
                val composer = first as Composer
                // The second argument arrives boxed, so it is read through Number rather than cast
                // straight to Int.
                val changed = (second as Number).toInt()
                (this.receiver as b_2).a(composer, changed)
                return Unit
            }
            3 -> {
                val text = first as String
                val number = (second as Number).toInt()
                val receiver = this.receiver as PassengerSelectionViewModel
                receiver.runCoroutine(PassengerUpdate(receiver, text, true, number, null))
                return Unit
            }
            4 -> {
                val latitude = (first as Number).toDouble()
                val longitude = (second as Number).toDouble()
                val receiver = this.receiver as AddressSearchViewModel
                // Branches 4 and 5 differ only in the last argument, 0 or 1, given to
                // CoordinatesUpdate.
                receiver.runCoroutine(CoordinatesUpdate(receiver, latitude, longitude, null, 0))
                return Unit
            }
            5 -> {
                val latitude = (first as Number).toDouble()
                val longitude = (second as Number).toDouble()
                val receiver = this.receiver as AddressSearchViewModel
                receiver.runCoroutine(CoordinatesUpdate(receiver, latitude, longitude, null, 1))
                return Unit
            }
            6 -> {
                val velocity = (first as q_2).a
                val receiver = this.receiver as i2_2
                // Launches on the scope returned by S2.c() instead of going through runCoroutine;
                // the block is cast to the lambda type launch takes.
                receiver.S2.c().launch(block = g2_2(receiver, velocity, null, 2) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            7 -> {
                val item = first as SelectionItem
                val index = (second as Number).toInt()
                val receiver = this.receiver as GlobalQuoteViewModel
                receiver.runCoroutine(QuoteSearchUpdate(item, receiver, index, null))
                return Unit
            }
            8 -> {
                val text = first as String
                val receiver = this.receiver as BankDetailsViewModel
                receiver.runCoroutine(BankQueryUpdate(text, receiver, null, 1))
                return Unit
            }
            9 -> {
                val velocity = (first as Number).toFloat()
                val receiver = this.receiver as i_2
                // When receiver.b() is true, the branch changes nothing and returns 0f.
                val refreshing = receiver.b()
                val distance: MutableFloatState = receiver.f
                var consumed = 0.0f
                if (!refreshing) {
                    if (receiver.a() > receiver.g.f()) {
                        (receiver.b.value as Function0<*>).invoke()
                    }
                    receiver.a.launch(block = c_2(receiver, 0.0f, null, 1) as suspend CoroutineScope.() -> Unit)
                    // Reads distance before the next line resets it: distance 12f with velocity
                    // 300f returns 300f, while distance 0f or velocity -50f returns 0f.
                    consumed = if (distance.floatValue == 0.0f || velocity < 0.0f) 0.0f else velocity
                    distance.floatValue = 0.0f
                }
                return consumed
            }
            else -> {
                // Reached by any switchId above 9 as well as by the card case, so an unassigned id
                // reaches these casts and fails there.
                val purpose = first as CardPurpose
                val data = second as CardData
                val receiver: BaseViewModel = this.receiver as UnsavedCardViewModel
                receiver.runCoroutine(f2_2(purpose, receiver, data, null, 10))
                return Unit
            }
        }
    }
}
