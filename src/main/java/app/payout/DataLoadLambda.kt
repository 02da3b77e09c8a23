/*
 * One class serves twelve branches chosen by caseIndex. invoke builds a fresh instance that holds
 * either its argument or the original payload, then runs invokeSuspend. Each branch casts payload
 * and owner to the types it expects and writes decoded or validated values into a view model,
 * seeds a database, or requests a permission. The last branch returns a Boolean version check
 * instead of Unit. If a case is built with the wrong payload or owner type, its cast fails with a
 * ClassCastException.
 */
package app.payout

import android.Manifest
import androidx.compose.runtime.State
import activation.screen.ActivationViewModel
import activation.screen.SimSerialValidator
import app.customerform.ProfileEditViewModel
import app.customerform.Validators
import app.deposit.DepositViewModel
import app.events2.LabeledValue
import app.json.JsonConfig
import app.payments.instanteft.InstantEftDepositViewModel
import app.permissions.PermissionRequester
import app.state.DataState
import app.state.VersionedState
import providerscreen.ProviderViewModel
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.HelpArticle
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.local.entities.Store
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import com.symelix.qwilihub.data.local.entities.WifiBundle
import com.symelix.qwilihub.data.remote.json.DepositFeesStructureJson
import com.symelix.qwilihub.data.remote.json.ProviderJson
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import wallet.AmountState

/** Loads and validates data into the view-model state for one of several cases. */
class DataLoadLambda(
    private val caseIndex: Int,
    private var payload: Any?,
    private val owner: Any?,
) {
    /**
     * Runs a fresh copy. The cases that collect a value take [argument] as their payload;
     * the others receive the coroutine scope and keep the payload they were built with.
     */
    suspend fun invoke(argument: Any?): Any? {
        // Cases 0, 1, 5, 7 and 9 take the invoke argument as their payload. For example, case 0
        // invoked with a BankDetails value receives that value. Any index outside 0..10 is
        // rewritten to 11 and reaches the else branch.
        val copy = when (caseIndex) {
            0, 1, 5, 7, 9 -> DataLoadLambda(caseIndex, argument, owner)
            2, 3, 4, 6, 8, 10 -> DataLoadLambda(caseIndex, payload, owner)
            else -> DataLoadLambda(11, argument, owner)
        }
        // No branch reads result; Unit is passed only to fill the parameter.
        return copy.invokeSuspend(Unit)
    }

    fun invokeSuspend(result: Any?): Any? =
        when (caseIndex) {
            // Each non-empty field is validated and stored under its own saved-state key, in a
            // coroutine started through vm.runCoroutine. An empty string leaves the current field
            // untouched. For example, details with only an account number filled update
            // ACCOUNT_NUMBER and leave NAME and BANK as they are.
            0 -> {
                val vm = owner as BankDetailsViewModel
                val details = payload as BankDetails
                if (details.account_number.isNotEmpty()) {
                    val number = details.account_number
                    vm.runCoroutine {
                        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                            vm.accountNumberField.value,
                            number,
                            validateAccountNumber(number),
                            vm.handle,
                            "ACCOUNT_NUMBER"
                        )
                    }
                }
                if (details.account_holder.isNotEmpty()) {
                    val holder = details.account_holder
                    vm.runCoroutine {
                        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                            vm.nameField.value,
                            holder,
                            validateAccountHolder(holder),
                            vm.handle,
                            "NAME"
                        )
                    }
                }
                if (details.bank_name.isNotEmpty()) {
                    val bankName = details.bank_name
                    vm.runCoroutine {
                        // Validation runs inside the launched coroutine, not before the launch.
                        val error = validateBankName(bankName)
                        // The bank is kept as a label/value pair together with its validation result.
                        vm.handle["BANK"] = vm.bankField.value.copy(LabeledValue(bankName, bankName), error)
                    }
                }
                Unit
            }
            1 -> {
                val responses = payload as Map<String, String>
                val vm = owner as ProfileEditViewModel
                // If the "wifi_bundle_fee" key is missing, a default AmountState is stored.
                // Malformed JSON throws from the decoder, and the assignments that follow are
                // skipped.
                val fee = responses["wifi_bundle_fee"]?.let {
                    JsonConfig.json.decodeFromString(AmountState.serializer(), it)
                } ?: AmountState()
                vm.wifiBundleFee.value = fee
                // A missing key gives an empty list, and entries inside the list may be null.
                vm.wifiBundles.value = decodeBundles(responses["mtn_wifi_bundles"])
                vm.childWifiBundles.value = decodeBundles(responses["mtn_child_wifi_bundles"])
                Unit
            }
            2 -> {
                // Case 2 keeps the payload it was built with; the invoke argument is not used.
                val number = payload as String
                val vm = owner as ProfileEditViewModel
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    vm.recipientInput.value,
                    number,
                    Validators.validatePhone(number),
                    vm.savedState,
                    "RECIPIENT"
                )
                Unit
            }
            3 -> {
                // Here payload is the view model and owner is the chosen bundle, the reverse of
                // the other cases.
                val vm = payload as ProfileEditViewModel
                val bundle = owner as WifiBundle
                vm.selectedBundle.update { bundle }
                Unit
            }
            4 -> {
                // Fine location is requested only while the observed grant is false; when it is
                // already granted, nothing happens.
                val granted = owner as State<Boolean>
                if (!granted.value) {
                    (payload as PermissionRequester).request(Manifest.permission.ACCESS_FINE_LOCATION)
                }
                Unit
            }
            5 -> {
                val responses = payload as Map<String, String>
                val vm = owner as DepositViewModel
                // If the "deposit_fees_structure" key is missing, an empty fee list is stored.
                vm.depositFees.value = decodeFees(responses["deposit_fees_structure"])
                Unit
            }
            6 -> {
                val serial = payload as String
                val vm = owner as ActivationViewModel
                // The expected length and options are read from the view model at call time.
                // serialLength is read as a Number, so any numeric type converts through toInt.
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    vm.simSerialInput.value,
                    serial,
                    SimSerialValidator.validateSimSerial(
                        serial,
                        (vm.serialLength.value as Number).toInt(),
                        vm.serialOptions.value
                    ),
                    vm.savedState,
                    "CHILD_SIM_SERIAL"
                )
                Unit
            }
            7 -> {
                val details = payload as PersonalDetails
                val vm = owner as InstantEftDepositViewModel
                vm.email = details.email
                vm.userId = details.symelix_id
                // Built by appending a fixed suffix to the phone number.
                vm.phoneEmail = details.phone + "@zentro.example"
                // The numeric wallet id is turned into text before it is set.
                vm.walletId.setValue(details.wallet_id.toString())
                Unit
            }
            8 -> {
                val amount = payload as String
                val vm = owner as InstantEftDepositViewModel
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    vm.amountInput.value,
                    amount,
                    androidx.datastore.preferences.protobuf.p1_2.m(amount),
                    vm.savedState,
                    "AMOUNT"
                )
                Unit
            }
            9 -> {
                val responses = payload as Map<String, String>
                // If the "providers" key is missing, the list is empty, so the lookup below yields
                // null.
                val providers = decodeProviders(responses["providers"])
                val vm = owner as ProviderViewModel
                // find returns the first provider whose id matches ignoring case, so "ABC" matches
                // "abc". When no id matches, selectedProvider becomes null.
                vm.selectedProvider.value = providers.find { vm.args.providerId.equals(it.provider_id, true) }
                Unit
            }
            10 -> {
                // The owner here is the database itself, and the payload is not read. Fixed
                // stores, vouchers and a placeholder help article are inserted.
                val db = owner as SymelixDatabase
                db.locationsDao().run {
                    insertStores(
                        Store("Shoprite", "shoprite", null),
                        Store("Ikeja", "ikeja_logo", null, false, true),
                        Store("TooMuchWifi", "too_much_wifi_logo", null, false, true)
                    )
                    insertVouchers(
                        StoreVoucher(storeName = "Shoprite", storeLogo = "shoprite"),
                        StoreVoucher("shoprite_stamp_20", 2000L, "Shoprite", "shoprite", isStampCard = true)
                    )
                }
                // A placeholder article is inserted so the help section has content before real
                // articles arrive.
                db.shopsDao().insertArticles(
                    HelpArticle(
                        description = "Help section still loading...\n" +
                                "Learn more about Zentro below. If you still have questions click on the " +
                                "Ask Zentro button and send us a message."
                    )
                )
                Unit
            }
            else -> {
                // True once the state holds data whose version is not newer than the reference state.
                val state = payload as VersionedState
                // For example, a DataState at version 3 against a reference at version 5 gives
                // true. Any state that is not a DataState gives false, whatever its version.
                state is DataState && state.version <= (owner as VersionedState).version
            }
        }

  /**
   * Null input gives an empty list, and decoding errors propagate to the caller. The nullable
   * element serializer lets individual entries be null.
   */
  private fun decodeBundles(json: String?): List<WifiBundle?> =
    json?.let {
        JsonConfig.json.decodeFromString(ListSerializer(WifiBundle.serializer().nullable), it)
    }.orEmpty()

  /**
   * Null input gives an empty list; malformed JSON throws from the decoder.
   */
  private fun decodeFees(json: String?): List<DepositFeesStructureJson> =
    json?.let {
        JsonConfig.json.decodeFromString(ListSerializer(DepositFeesStructureJson.serializer()), it)
    }.orEmpty()

  /**
   * Null input gives an empty list; malformed JSON throws from the decoder.
   */
  private fun decodeProviders(json: String?): List<ProviderJson> =
    json?.let {
        JsonConfig.json.decodeFromString(ListSerializer(ProviderJson.serializer()), it)
    }.orEmpty()
}
