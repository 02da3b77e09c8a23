/*
 * Wraps a receiver and a mode. Invoking it casts the receiver to the view model type that the mode
 * selects and launches that model's task through runCoroutine. Modes 2 and 3 both use
 * AccountsViewModel with different AccountsTask modes, and modes 4 and the else branch both use
 * SharedTask on different receivers.
 */
package airtime.quotation

import accounts.AccountSettingsViewModel
import accounts.AccountsTask
import accounts.AccountsViewModel
import rewards.RewardsViewModel
import shared.SharedTask
import transfers.TransfersTask
import transfers.TransfersViewModel
import vouchers.VouchersTask
import vouchers.VouchersViewModel
import wallet.WalletTask
import wallet.WalletViewModel

/**
 * Function reference that launches a coroutine task on its receiver view model;
 * [mode] selects the receiver type and the task.
 */
class RunCoroutineReference(
    private val receiver: Any?,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Any mode outside 0 to 6, including negative ones, goes to the RewardsViewModel branch. A
        // receiver of the wrong type, or null, throws when its cast runs.
        when (mode) {
            0 -> {
                val viewModel = receiver as GlobalAirtimeViewModel
                // Mode 0 starts ConfirmAirtimeCoroutine in mode 1, which is the navigation branch
                // rather than the quote confirmation.
                viewModel.runCoroutine(ConfirmAirtimeCoroutine(viewModel, 1))
            }

            1 -> {
                val viewModel = receiver as TransfersViewModel
                viewModel.runCoroutine(TransfersTask(viewModel, 1))
            }

            2 -> {
                val viewModel = receiver as AccountsViewModel
                viewModel.runCoroutine(AccountsTask(viewModel, 7))
            }

            3 -> {
                val viewModel = receiver as AccountsViewModel
                viewModel.runCoroutine(AccountsTask(viewModel, 8))
            }

            4 -> {
                val viewModel = receiver as AccountSettingsViewModel
                viewModel.runCoroutine(SharedTask(viewModel, 5))
            }

            5 -> {
                val viewModel = receiver as VouchersViewModel
                viewModel.runCoroutine(VouchersTask(viewModel, 5))
            }

            6 -> {
                val viewModel = receiver as WalletViewModel
                viewModel.runCoroutine(WalletTask(viewModel, 1))
            }

            else -> {
                val viewModel = receiver as RewardsViewModel
                viewModel.runCoroutine(SharedTask(viewModel, 15))
            }
        }
    }
}
