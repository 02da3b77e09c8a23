/*
 * Applies a collected value to PaymentViewModel: index 0 copies PersonalDetails fields into the
 * view model, and any other index passes the value, cast to CardData, to cardDataHolder.l.
 */
package payment3

import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import kotlin.coroutines.Continuation
import app.auth2.ScreenFactory
import app.money.StringHelper

class UserDetailsLambda(
    private val viewModel: PaymentViewModel,
    // Completion supplied by the caller; the coroutine machinery creates its own
    continuation: Continuation<*>?,
    private val actionIndex: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(data: Any?) {
        when (actionIndex) {
            0 -> {
                val detail = data as PersonalDetails
                viewModel.referenceId = detail.symelix_id
                viewModel.emailAddress = detail.email
                val phone = detail.phone
                // When phone is null, StringHelper.orDefault receives null along with
                // ScreenFactory(27); its result is combined with a fixed string by d2.g0_2.C.
                viewModel.buyerName = d2.g0_2.C(
                    StringHelper.orDefault(
                        if (phone != null) bx.k_2.E0(phone).toString() else null,
                        ScreenFactory(27)
                    ),
                    "@wallet.example"
                )
                // The wallet id is converted with toString before k receives it.
                viewModel.walletIdHolder.k(detail.wallet_id.toString())
            }
            else -> {
                viewModel.cardDataHolder.l(data as CardData)
            }
        }
    }
}
