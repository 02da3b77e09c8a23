/*
 * Adapts view-model methods into no-argument callbacks. Each instance is bound to one view model,
 * and when invoked it starts one coroutine task on that view model through runCoroutine. Only the
 * callbackId chosen at construction decides which receiver type is expected and which task is
 * built. The name and signature go only to the base class. ProfileScreenContent builds one with id
 * 0 for its login callback, so invoking that one starts a ProfileTask on the bound
 * ProfileViewModel.
 */
package app.form

import accounts.AccountViewModel
import accounts.HistoryTask
import accounts.HistoryViewModel
import accounts.HomeTask
import accounts.HomeViewModel
import accounts.NoticeViewModel
import accounts.SecurityActionTask
import accounts.SecurityTask
import accounts.SecurityViewModel
import accounts.SupportViewModel
import accounts.WalletTask
import wallet.WalletViewModel
import editor.EditorActionTask
import editor.EditorTask
import editor.EditorViewModel
import entries.ConfirmTask
import entries.ConfirmViewModel
import entries.EntryActionTask
import entries.EntryTask
import entries.EntryViewModel
import entries.ReviewViewModel
import entries.StepViewModel
import entries.SummaryViewModel
import forms.FormTask
import forms.FormViewModel
import kotlin.jvm.internal.AdaptedFunctionReference
import lists.DetailTask
import lists.DetailViewModel
import lists.ListTask
import lists.ListViewModel
import orders.OrderLoadTask
import orders.OrderTask
import orders.OrderViewModel
import settings.SettingsTask
import settings.SettingsViewModel
import support.SupportTask
import tasks.SharedTask
import viewmodel.CoroutineViewModel

/**
 * arity, boundReceiver, owner, name, signature and flags are handed to AdaptedFunctionReference
 * unchanged. callbackId is kept here and must agree with the type of boundReceiver, because invoke
 * casts the receiver without checking it first.
 */
class ProfileFunctionAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val callbackId: Int,
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags),
    Function0<Unit> {

    /**
     * Every branch ends with Unit, so whatever runCoroutine gives back never reaches the caller,
     * even though the named method's signature declares a Job.
     */
    override fun invoke() {
        // Each branch casts the bound receiver to the view model its id belongs to. It then hands
        // runCoroutine a fresh task built from that receiver, a null second argument and, for most
        // tasks, a small integer. A receiver of another type, or a null receiver, makes the cast
        // throw instead.
        when (callbackId) {
            0 -> {
                // Id 0 is the login callback that ProfileScreenContent builds for
                // ProfileViewModel.
                val receiver = this.receiver as ProfileViewModel
                receiver.runCoroutine(ProfileTask(receiver, null, 2))
            }
            1 -> {
                val receiver = this.receiver as FormViewModel
                receiver.runCoroutine(FormTask(receiver, null, 2))
            }
            2 -> {
                val receiver = this.receiver as EditorViewModel
                receiver.runCoroutine(EditorTask(receiver, null, 3))
            }
            3 -> {
                val receiver = this.receiver as EditorViewModel
                receiver.runCoroutine(EditorActionTask(receiver, null, 1))
            }
            4 -> {
                val receiver = this.receiver as ListViewModel
                receiver.runCoroutine(ListTask(receiver, null, 1))
            }
            5 -> {
                val receiver = this.receiver as DetailViewModel
                receiver.runCoroutine(DetailTask(receiver, null, 1))
            }
            6 -> {
                val receiver = this.receiver as SettingsViewModel
                receiver.runCoroutine(SettingsTask(receiver, null, 2))
            }
            7 -> {
                // Ids 7, 8 and 9 share the EntryViewModel cast and EntryTask and differ only in
                // the third argument, passed in the order 0, 2, 1.
                val receiver = this.receiver as EntryViewModel
                receiver.runCoroutine(EntryTask(receiver, null, 0))
            }
            8 -> {
                val receiver = this.receiver as EntryViewModel
                receiver.runCoroutine(EntryTask(receiver, null, 2))
            }
            9 -> {
                val receiver = this.receiver as EntryViewModel
                receiver.runCoroutine(EntryTask(receiver, null, 1))
            }
            10 -> {
                val receiver = this.receiver as EntryViewModel
                receiver.runCoroutine(EntryActionTask(receiver, null, 2))
            }
            11 -> {
                // In this branch and the others typed as CoroutineViewModel, the concrete cast
                // only checks the receiver's type. runCoroutine is then called through the base
                // type.
                val receiver: CoroutineViewModel = this.receiver as StepViewModel
                receiver.runCoroutine(androidx.lifecycle.b_2(receiver, null, 24))
            }
            12 -> {
                val receiver: CoroutineViewModel = this.receiver as ReviewViewModel
                receiver.runCoroutine(androidx.lifecycle.b_2(receiver, null, 25))
            }
            13 -> {
                val receiver: CoroutineViewModel = this.receiver as SummaryViewModel
                // SharedTask serves ids 13, 15, 18, 21 and 25 across different view models, and
                // each use passes its own third argument: 9, 10, 17, 18 and 19.
                receiver.runCoroutine(SharedTask(receiver, null, 9))
            }
            14 -> {
                val receiver = this.receiver as ConfirmViewModel
                receiver.runCoroutine(ConfirmTask(receiver, null, 2))
            }
            15 -> {
                val receiver: CoroutineViewModel = this.receiver as ConfirmViewModel
                receiver.runCoroutine(SharedTask(receiver, null, 10))
            }
            16 -> {
                val receiver = this.receiver as OrderViewModel
                receiver.runCoroutine(OrderTask(receiver, null, 3))
            }
            17 -> {
                val receiver = this.receiver as OrderViewModel
                // OrderLoadTask, and SupportTask at id 26, are built without a third argument.
                receiver.runCoroutine(OrderLoadTask(receiver, null))
            }
            18 -> {
                val receiver: CoroutineViewModel = this.receiver as AccountViewModel
                receiver.runCoroutine(SharedTask(receiver, null, 17))
            }
            19 -> {
                val receiver = this.receiver as HomeViewModel
                receiver.runCoroutine(HomeTask(receiver, null, 0))
            }
            20 -> {
                val receiver = this.receiver as HomeViewModel
                receiver.runCoroutine(HomeTask(receiver, null, 1))
            }
            21 -> {
                val receiver: CoroutineViewModel = this.receiver as WalletViewModel
                receiver.runCoroutine(SharedTask(receiver, null, 18))
            }
            22 -> {
                val receiver = this.receiver as WalletViewModel
                receiver.runCoroutine(WalletTask(receiver, null, 5))
            }
            23 -> {
                val receiver = this.receiver as HistoryViewModel
                receiver.runCoroutine(HistoryTask(receiver, null, 1))
            }
            24 -> {
                val receiver = this.receiver as HistoryViewModel
                receiver.runCoroutine(HistoryTask(receiver, null, 2))
            }
            25 -> {
                val receiver: CoroutineViewModel = this.receiver as NoticeViewModel
                receiver.runCoroutine(SharedTask(receiver, null, 19))
            }
            26 -> {
                val receiver = this.receiver as SupportViewModel
                receiver.runCoroutine(SupportTask(receiver, null))
            }
            27 -> {
                val receiver = this.receiver as SecurityViewModel
                receiver.runCoroutine(SecurityTask(receiver, null, 4))
            }
            28 -> {
                val receiver = this.receiver as SecurityViewModel
                receiver.runCoroutine(SecurityActionTask(receiver, null, 1))
            }
            else -> {
                // Any callbackId outside 0 to 28, negatives included, lands here. An unexpected id
                // therefore either starts SecurityActionTask with 0 on a SecurityViewModel
                // receiver or fails the cast.
                val receiver = this.receiver as SecurityViewModel
                receiver.runCoroutine(SecurityActionTask(receiver, null, 0))
            }
        }
    }
}
