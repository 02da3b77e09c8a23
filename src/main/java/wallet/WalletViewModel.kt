/*
 * Keeps balance and withdrawable amounts, both starting at 0, and a loading flow starting at
 * false. Construction starts a coroutine built from the user repository and sets a transaction
 * reference. refreshBalances launches another coroutine that gets the given flag.
 */
package wallet

import androidx.lifecycle.o0_2
import app.dispatch2.MultiStateSuspendLambda
import com.symelix.qwilihub.common.BaseViewModel
import app.repository.UserRepository
import app.ticketing.TicketFlowCoroutine
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import ig.ClipModifier
import lx.f1_2

abstract class WalletViewModel(userRepo: UserRepository) : BaseViewModel() {
    private val balanceData = o0_2<Long>().apply { k(0L) }
    private val withdrawableData = o0_2<Long>().apply { k(0L) }
    val balance = balanceData
    val withdrawable = withdrawableData
    private val loadingFlow = f1_2.c(false)
    val loading = loadingFlow
    lateinit var details: PersonalDetails
    lateinit var transactionReference: String

    init {
        runCoroutine(TicketFlowCoroutine(userRepo, this, null, 4))
        // Runs in init, so the lateinit transactionReference is set before any caller can read it.
        // Calling generateReference again replaces it.
        generateReference()
    }

    fun generateReference() {
        // The reference is "trn_" followed by the string randomString returns for 12.
        transactionReference = "trn_" + ClipModifier.randomString(12)
    }

    fun refreshBalances(flag: Boolean) {
        runCoroutine(MultiStateSuspendLambda(this, flag, null, 5))
    }
}
