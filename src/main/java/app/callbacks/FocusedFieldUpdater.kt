/*
 * Routes two-argument callbacks to one of many view models, a fragment or the main activity, and
 * the integer variant given at construction picks the behaviour. Most variants take a field key
 * and a focus flag. They store either that key or the type's NONE value as the view model's
 * focused field, and write the same value under "focusedTextField" in its saved-state holder. The
 * other variants check a serialization element, route a city choice, react to a camera permission
 * change, start an app update, record a route value or recompute a commission summary. The
 * receiver held by FunctionReferenceImpl is cast to the type the variant expects, so the variant,
 * receiver and argument types must match when the instance is built, or the casts throw
 * ClassCastException.
 */
package app.callbacks

import android.content.IntentSender
import app.address.AddressSearchViewModel
import app.airtime.AirtimeFocus
import app.airtime.PaymentViewModel
import app.airtime2.AirtimeQuoteFocus
import app.airtime2.GlobalQuoteViewModel
import app.auth2.AuthFocus
import app.auth2.AuthViewModel
import app.auth2.OtpFocus
import app.auth2.OtpViewModel
import app.auth2.PersonalDetailsFocus
import app.auth2.PersonalDetailsViewModel
import app.auth2.SecuritySetupViewModel
import app.billpay.ui.BillDetailsViewModel
import app.billpay.ui.BillFocus
import app.billpay.ui.BillPaymentFocus
import app.billpay.ui.BillPaymentViewModel
import app.booking.PassengerDetailsViewModel
import app.bundles.ui.BundleFocus
import app.bundles.ui.DataPageViewModel
import app.checkout.AmountEntryViewModel
import app.checkout.CheckoutFocus
import app.checkout.ui.CheckoutViewModel2
import app.checkout.ui.FocusedField
import app.commission.CommissionState
import app.commission.SalesStatsViewModel
import app.commission.TagColor
import app.core.CameraCallback
import app.customerform.ContactField
import app.customerform.FormViewModel
import app.form.FormFocus
import app.form.PersonalFormFocus
import app.form.PersonalFormViewModel
import app.form.PromoViewModel
import app.fragments.FragmentHelper
import app.functional.TextFieldFocus
import app.functional.UtilityViewModel
import app.handles.CallbackHandle
import app.leads.CitizenFormFocus
import app.leads.CitizenFormViewModel
import app.payout.BankDetailsViewModel
import app.payout.BankField
import app.phone2.PhoneFocus
import app.phone2.WithdrawViewModel
import app.result.ResultWrapper
import app.scope.ScopeRelease
import app.scope.ScopeToken
import app.serialization.ElementFlagHolder
import app.update.UpdateInfo
import app.update.UpdateType
import com.symelix.qwilihub.MainActivity
import com.symelix.qwilihub.data.local.entities.bus.City
import agent.ui.AgentDetailsViewModel
import agent.ui.AgentFocus
import dstv.DstvFocus
import dstv.DstvPageFocus
import dstv.DstvPaymentViewModel
import dstv.DstvPaymentsViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import belralio.EnterPointsAmountViewModel
import belralio.PointsFocus
import timber.log.Timber

/**
 * The first six parameters go unchanged to FunctionReferenceImpl, which keeps the receiver that
 * each branch casts; variant is only read by invoke to choose a branch.
 */
class FocusedFieldUpdater(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    /**
     * Both arguments arrive untyped and each branch casts them to its own types. Variant 3 returns
     * the computed flag, and variants 14, 16 and 22 return Unit explicitly.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (variant) {
            0 -> {
                val field = first as FocusedTextField
                val focused = second as Boolean
                val viewModel = receiver as RegistrationViewModel
                // A field that loses focus always clears the selection to NONE, even when another
                // field holds focus now. For a field F, (F, true) stores F and (F, false) stores
                // NONE; every focus variant below works the same way.
                val value = if (focused) field else FocusedTextField.NONE
                viewModel.focusedTextField = value
                // The property and the saved entry are written together with the same value so the
                // two never disagree.
                viewModel.savedStateHandler.set("focusedTextField", value)
            }

            1 -> {
                val field = first as CheckoutFocus
                val focused = second as Boolean
                val viewModel = receiver as AmountEntryViewModel
                val value = if (focused) field else CheckoutFocus.NONE
                viewModel.focusedField = value
                // The holder's property name differs between view models (savedState,
                // savedStateHandler, handle, savedStateHandle), but every focus variant uses the
                // same key string.
                viewModel.savedState.set("focusedTextField", value)
            }

            2 -> {
                val field = first as CitizenFormFocus
                val focused = second as Boolean
                val viewModel = receiver as CitizenFormViewModel
                val value = if (focused) field else CitizenFormFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            3 -> {
                val descriptor = first as SerialDescriptor
                // Casting to Number first accepts any boxed numeric type for the index.
                val index = (second as Number).toInt()
                val holder = receiver as ElementFlagHolder
                // The flag is true only when the element is not optional and its element
                // descriptor's c() is also true. Because && checks optionality first, c() is never
                // called for optional elements.
                val flag = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).c()
                // The flag is stored on the holder and is also returned as this branch's result.
                holder.flag = flag
                flag
            }

            4 -> {
                val field = first as PersonalFormFocus
                val focused = second as Boolean
                val viewModel = receiver as PersonalFormViewModel
                val value = if (focused) field else PersonalFormFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            5 -> {
                val field = first as FormFocus
                val focused = second as Boolean
                val viewModel = receiver as PromoViewModel
                val value = if (focused) field else FormFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            6 -> {
                val field = first as TextFieldFocus
                val focused = second as Boolean
                val viewModel = receiver as UtilityViewModel
                val value = if (focused) field else TextFieldFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            7 -> {
                // This name is fully qualified because the simple name FocusedField already refers
                // to the imported checkout type, which variant 8 uses.
                val field = first as app.promo.FocusedField
                val focused = second as Boolean
                val viewModel = receiver as app.promo.PromoViewModel
                val value = if (focused) field else app.promo.FocusedField.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            8 -> {
                val field = first as FocusedField
                val focused = second as Boolean
                val viewModel = receiver as CheckoutViewModel2
                val value = if (focused) field else FocusedField.NONE
                viewModel.focusedField = value
                viewModel.savedStateHandler.set("focusedTextField", value)
            }

            9 -> {
                val field = first as PhoneFocus
                val focused = second as Boolean
                val viewModel = receiver as WithdrawViewModel
                val value = if (focused) field else PhoneFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            10 -> {
                val field = first as PointsFocus
                val focused = second as Boolean
                val viewModel = receiver as EnterPointsAmountViewModel
                val value = if (focused) field else PointsFocus.NONE
                viewModel.focusedField = value
                viewModel.handle.set("focusedTextField", value)
            }

            11 -> {
                val field = first as AirtimeFocus
                val focused = second as Boolean
                val viewModel = receiver as PaymentViewModel
                val value = if (focused) field else AirtimeFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            12 -> {
                val field = first as BillFocus
                val focused = second as Boolean
                val viewModel = receiver as BillDetailsViewModel
                val value = if (focused) field else BillFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            13 -> {
                val field = first as BillPaymentFocus
                val focused = second as Boolean
                val viewModel = receiver as BillPaymentViewModel
                val value = if (focused) field else BillPaymentFocus.NONE
                viewModel.focusedField = value
                viewModel.savedStateHandler.set("focusedTextField", value)
            }

            14 -> {
                val city = first as City
                val isOrigin = second as Boolean
                val callback = receiver as PassengerDetailsViewModel
                // One callback serves both ends: true sends the city to onOriginSelected and false
                // to onDestinationSelected.
                if (isOrigin) {
                    callback.onOriginSelected(city)
                } else {
                    callback.onDestinationSelected(city)
                }
                Unit
            }

            15 -> {
                val field = first as BundleFocus
                val focused = second as Boolean
                val viewModel = receiver as DataPageViewModel
                val value = if (focused) field else BundleFocus.NONE
                viewModel.focusedField = value
                viewModel.savedStateHandler.set("focusedTextField", value)
            }

            16 -> {
                // These are the previous and the new permission results, and only the isSuccess of
                // each matters below.
                val oldPermission = first as ResultWrapper
                val newPermission = second as ResultWrapper
                val fragment = receiver as CameraCallback

                // A detached fragment ignores the change entirely: no listener call, no camera
                // work and no scope changes.
                if (!fragment.isAttached) {
                    return Unit
                }

                val granted = newPermission.isSuccess
                val previousGranted = oldPermission.isSuccess
                // Only a real transition goes on, from failure to success or the reverse. Two
                // successes or two failures return here, so repeating the same result never
                // restarts the camera or rebinds scopes.
                if (granted == previousGranted) {
                    return Unit
                }

                // The optional listener hears the new state before any camera, retry or scope
                // changes are made.
                val callback = fragment.onPermissionChanged
                if (callback != null) {
                    callback(granted)
                }

                if (granted) {
                    // The camera starts in a coroutine on the fragment's scope, so it may finish
                    // after the rest of this branch has run.
                    fragment.coroutineScope.launch {
                        fragment.startCamera()
                    }

                    // handle is only filled inside the lambda given to bindFragment. If that
                    // lambda has not run by the next line, nothing is attached and cameraHandle
                    // becomes null.
                    var handle: CallbackHandle? = null
                    FragmentHelper.bindFragment(fragment) {
                        handle = fragment.currentCallbackHandle()
                    }
                    val boundHandle = handle
                    boundHandle?.attach()
                    fragment.cameraHandle = boundHandle

                    val hostFragment = fragment.hostFragment
                    // The retry target is set only when a host fragment exists and its node is
                    // attached; otherwise the retry controller keeps whatever target it had.
                    if (hostFragment != null && hostFragment.node.isAttached) {
                        val retryController = fragment.retryContinuation()
                        retryController?.setRetryTarget(fragment.hostFragment)
                    }
                } else {
                    // Revocation undoes the grant path: the stored handle is detached and dropped,
                    // and the retry target is cleared to null.
                    fragment.cameraHandle?.detach()
                    fragment.cameraHandle = null
                    val retryController = fragment.retryContinuation()
                    retryController?.setRetryTarget(null)
                }

                // This runs on both paths, so the fragment is notified once per real change, after
                // the camera state is set and before the scope tokens change.
                FragmentHelper.notifyUpdated(fragment)

                // With no scope holder, the token state stays as it is, even when permission is
                // revoked.
                val contract = fragment.scopeHolder
                if (contract != null) {
                    if (granted) {
                        // Any token left from an earlier grant is released first, so this code
                        // keeps at most one live ScopeToken per fragment. A fresh token is then
                        // bound and stored so a later revocation can release it.
                        fragment.scopeToken?.let {
                            fragment.bindScope(contract, ScopeRelease(it))
                            fragment.scopeToken = null
                        }
                        val token = ScopeToken()
                        fragment.bindScope(contract, token)
                        fragment.scopeToken = token
                    } else {
                        fragment.scopeToken?.let {
                            fragment.bindScope(contract, ScopeRelease(it))
                            fragment.scopeToken = null
                        }
                    }
                }
                Unit
            }

            17 -> {
                // This name is qualified for the same reason as variant 7.
                val field = first as app.address.FocusedField
                val focused = second as Boolean
                val viewModel = receiver as AddressSearchViewModel
                val value = if (focused) field else app.address.FocusedField.NONE
                viewModel.focusedField = value
                viewModel.handle.set("focusedTextField", value)
            }

            18 -> {
                val field = first as DstvFocus
                val focused = second as Boolean
                val viewModel = receiver as DstvPaymentViewModel
                val value = if (focused) field else DstvFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            19 -> {
                val field = first as DstvPageFocus
                val focused = second as Boolean
                val viewModel = receiver as DstvPaymentsViewModel
                val value = if (focused) field else DstvPageFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            20 -> {
                val field = first as AgentFocus
                val focused = second as Boolean
                val viewModel = receiver as AgentDetailsViewModel
                val value = if (focused) field else AgentFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            21 -> {
                val field = first as AirtimeQuoteFocus
                val focused = second as Boolean
                val viewModel = receiver as GlobalQuoteViewModel
                val value = if (focused) field else AirtimeQuoteFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            22 -> {
                val info = first as UpdateInfo
                // The update type arrives as a number and is mapped through UpdateType.fromValue
                // before the info is asked for its pending intent.
                val updateType = (second as Number).toInt()
                val activity = receiver as MainActivity
                try {
                    // Reading the lateinit manager fails early when it was never set up
                    activity.appUpdateManager
                    val type = UpdateType.fromValue(updateType)
                    val intentSender = info.pendingIntent(type)
                    // pendingStarted is set before the launch, so later calls with the same info
                    // start nothing. A null intent sender for this type skips the launch and
                    // leaves the flag untouched.
                    if (intentSender != null && !info.pendingStarted) {
                        info.pendingStarted = true
                        // The launch passes request code 1 and no fill-in intent, flag values or
                        // options; the outcome is delivered to the activity's onActivityResult.
                        activity.startIntentSenderForResult(
                            intentSender.intentSender,
                            1,
                            null,
                            0,
                            0,
                            0,
                            null
                        )
                    }
                } catch (error: IntentSender.SendIntentException) {
                    // Only SendIntentException is caught and logged at debug level. Any other
                    // exception, such as the one from reading an unset manager, propagates to the
                    // caller.
                    Timber.d(error, "App update ($updateType) failed to start")
                }
                Unit
            }

            23 -> {
                val field = first as PersonalDetailsFocus
                val focused = second as Boolean
                val viewModel = receiver as PersonalDetailsViewModel
                val value = if (focused) field else PersonalDetailsFocus.NONE
                // This view model names its property focusedTextField and its holder
                // savedStateHandle, but it behaves like the other focus variants.
                viewModel.focusedTextField = value
                viewModel.savedStateHandle.set("focusedTextField", value)
            }

            24 -> {
                val field = first as AuthFocus
                val focused = second as Boolean
                val viewModel = receiver as AuthViewModel
                val value = if (focused) field else AuthFocus.NONE
                viewModel.focusedField = value
                viewModel.handle.set("focusedTextField", value)
            }

            25 -> {
                val route = first as String
                val value = second as String
                val viewModel = receiver as SecuritySetupViewModel
                // MutableStateFlow.update may run its lambda more than once until the
                // compare-and-set succeeds, so the copy-and-put must stay free of side effects.
                // The previous map is never mutated, and an existing route key is overwritten.
                viewModel.routeValues.update { current ->
                    current.toMutableMap().apply { put(route, value) }
                }
            }

            26 -> {
                val field = first as OtpFocus
                val focused = second as Boolean
                val viewModel = receiver as app.auth2.OtpViewModel
                val value = if (focused) field else OtpFocus.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            27 -> {
                // weight is read as a Float, but each flow stores weight.toLong(), which drops the
                // fraction: 12.9 is stored as 12.
                val weight = (first as Number).toFloat()
                val level = second as TagColor
                val stats = receiver as SalesStatsViewModel
                // The TagColor ordinal picks which of the four source flows receives the value;
                // any ordinal above 3 throws NoWhenBranchMatchedException.
                when (level.ordinal) {
                    0 -> stats.salesFlow.update { weight.toLong() }
                    1 -> stats.commissionFlow.update { weight.toLong() }
                    2 -> stats.targetFlow.update { weight.toLong() }
                    3 -> stats.rateFlow.update { weight.toLong() }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Each value is divided by 100 in floating point before its factor is applied, so
                // no remainder is dropped: 250 / 100 * 3 gives 7.5.
                val salesValue = stats.salesState.value / 100f * stats.salesFactor
                val commissionValue = stats.commissionState.value / 100f * stats.commissionFactor
                val targetValue = stats.targetState.value / 100f * stats.targetFactor
                val rateValue = stats.rateState.value / 100f * stats.rateFactor
                // All four parts are recomputed from their states on every call, not only the
                // source just changed. For example, a sales part of 7.5, a commission part of 2.0
                // from 200 with factor 1, and zero target and rate parts give a total of 9.5.
                val total = salesValue + commissionValue + targetValue + rateValue
                // The first CommissionState argument is the total scaled back up by 100, while the
                // four parts stay in the divided scale: a total of 9.5 is passed as 950.
                stats.summaryFlow.update {
                    CommissionState(
                        total * 100,
                        salesValue,
                        commissionValue,
                        targetValue,
                        rateValue
                    )
                }
            }

            28 -> {
                val field = first as BankField
                val focused = second as Boolean
                val viewModel = receiver as BankDetailsViewModel
                val value = if (focused) field else BankField.NONE
                viewModel.focusedField = value
                viewModel.savedState.set("focusedTextField", value)
            }

            else -> {
                // Any variant not matched above, including negative values, ends up here and is
                // handled as a contact form focus change.
                val field = first as ContactField
                val focused = second as Boolean
                val viewModel = receiver as FormViewModel
                val value = if (focused) field else ContactField.NONE
                viewModel.focusedTextField = value
                viewModel.savedState.set("focusedTextField", value)
            }
        }
    }
}
