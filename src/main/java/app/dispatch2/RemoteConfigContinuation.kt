/*
 * Applies one remote-config snapshot, a string-to-string map, to a single view model picked by the
 * integer kind fixed at construction. It casts the stored BaseViewModel to the type that kind
 * expects. Each branch reads its keys with hard-coded string fallbacks, parses numbers with toInt
 * or toLong, and writes the results into the view model's fields or state holders. Any kind
 * outside 0–11 is handled as a HelpViewModel.
 */
package app.dispatch2

import app.childsims.ChildSimsViewModel
import app.contact.ContactViewModel
import app.deposit.card.CardDepositViewModel
import dstv.DstvPaymentViewModel
import com.symelix.qwilihub.common.BaseViewModel
import app.fees.FeeConfig
import app.help.HelpViewModel
import app.mukuru.MukuruViewModel
import app.payments.happypay.HappyPayViewModel
import app.payments.instanteft.InstantEftDepositViewModel
import app.referrals.ReferralViewModel
import app.serialization.AppJson
import app.simlinking.LinkSimViewModel
import app.support.ChatSupportViewModel
import app.support.ContactSupportViewModel

import kotlinx.coroutines.flow.update

/**
 * Consumes the latest remote-config snapshot and applies the keys relevant to the given view model.
 */
class RemoteConfigContinuation(
  private val kind: Int,
  private val self: BaseViewModel,
) : suspend (Map<String, String>) -> Unit {

  override suspend fun invoke(map: Map<String, String>) {
    // Kind must match the runtime type of self, or the cast in the chosen branch throws
    // ClassCastException.
    when (kind) {
      0 -> {
        val viewModel = self as SpendViewModel
        // A missing key gives 24; a non-numeric value makes toLong throw, and the job below is not
        // started.
        viewModel.showPromoCodeInHours = map.getOrDefault("show_promo_code_in_hours", "24").toLong()
        // Launched after the assignment above, so the field is already set.
        viewModel.runCoroutine(VerificationSyncJob(viewModel, null, 12))
      }
      1 -> {
        val viewModel = self as HappyPayViewModel
        // Cents, so the defaults allow 20.00 to 10000.00 in whole currency units.
        viewModel.minAmountCents = map.getOrDefault("happy_pay_min_amount_cents", "2000").toInt()
        viewModel.maxAmountCents = map.getOrDefault("happy_pay_max_amount_cents", "1000000").toInt()
        // Falls back to the default fee when the key is missing
        viewModel.fee.value = map["happy_pay_fee"]?.let { AppJson.json.decodeFromString(FeeConfig.serializer(), it) }
          ?: FeeConfig()
      }
      // Literal backslash-n pairs in the stored text become real newlines; a missing key leaves
      // the rules empty.
      2 -> {
        (self as ReferralViewModel).referralRules.value =
          map.getOrDefault("referral_rules", "").replace("\\n", "\n")
      }
      3 -> {
        val viewModel = self as DstvPaymentViewModel
        viewModel.accountDetails.value = map.getOrDefault("dstv_account", "").replace("\\n", "\n")
        // Falls back to the default fee when the key is missing
        viewModel.fee.value = map["dstv_fee"]?.let { AppJson.json.decodeFromString(FeeConfig.serializer(), it) }
          ?: FeeConfig()
      }
      // Kinds 4 to 6 read the same key with the same fallback, each into its own view model's
      // state.
      4 -> {
        (self as ContactSupportViewModel).whatsAppNumber.update {
          map.getOrDefault("whatsapp_number", "555000000")
        }
      }
      5 -> {
        (self as ChatSupportViewModel).whatsAppNumber.update {
          map.getOrDefault("whatsapp_number", "555000000")
        }
      }
      6 -> {
        (self as ContactViewModel).uiState.update {
          // copy leaves every other UI-state field as it was.
          it.copy(whatsAppNumber = map.getOrDefault("whatsapp_number", "555000000"))
        }
      }
      // Kinds 7 and 8 share this key but fall back differently: 0 here, 3 for ChildSimsViewModel.
      7 -> {
        (self as LinkSimViewModel).maxChildSimCount.value = map.getOrDefault("max_child_sim_count", "0").toInt()
      }
      8 -> {
        (self as ChildSimsViewModel).maxChildSimCount.value = map.getOrDefault("max_child_sim_count", "3").toInt()
      }
      9 -> {
        val viewModel = self as CardDepositViewModel
        viewModel.cardBaseLink.value = map.getOrDefault("card_base_link", "").replace("\\n", "\n")
        // Default range is 2000 to 300000 cents, a lower ceiling than the HappyPay and EFT
        // branches.
        viewModel.minAmountCents = map.getOrDefault("deposit_min_amount_cents", "2000").toInt()
        viewModel.maxAmountCents = map.getOrDefault("deposit_max_amount_cents", "300000").toInt()
      }
      10 -> {
        val viewModel = self as MukuruViewModel
        // Falls back to the view model's own default link rather than a literal.
        viewModel.mukuruLink.value =
          map.getOrDefault("mukuru_link", viewModel.defaultMukuruLink).replace("\\n", "\n")
      }
      11 -> {
        val viewModel = self as InstantEftDepositViewModel
        viewModel.minAmountCents = map.getOrDefault("deposit_eft_min_amount_cents", "2000").toInt()
        viewModel.maxAmountCents = map.getOrDefault("deposit_eft_max_amount_cents", "1000000").toInt()
      }
      else -> {
        val viewModel = self as HelpViewModel
        // Keeps the current number when the key is absent.
        viewModel.whatsAppNumber = map.getOrDefault("whatsapp_number", viewModel.whatsAppNumber)
      }
    }
  }
}
