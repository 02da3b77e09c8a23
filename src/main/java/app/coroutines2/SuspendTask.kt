/*
 * Implements a single suspend function value in which the integer kind chooses one of thirty
 * branches, covering screens for bills, bus booking, printing, PDFs, data bundles, addresses,
 * sign-up, commission and bonuses. Preference-driven branches receive a String map as the invoke
 * argument, decode the JSON stored under one key through StringHelper.json, and write the result
 * into a view model state. When that key is missing, they fall back to a default AmountState or an
 * empty list. Other branches ignore the argument and act on the two constructor values, storing a
 * selection or an input error state. Most branches return Unit, but kinds 4, 5, 11 and 18 return a
 * Job, a Boolean, null or a Uri.
 */
package app.coroutines2

import android.content.ContentResolver
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import com.google.android.libraries.places.api.model.Place
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.DataPackage
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.local.entities.bus.Passenger
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo
import com.symelix.qwilihub.data.remote.json.BonusStructureJson
import com.symelix.qwilihub.data.remote.json.BusTicketConfigJson
import com.symelix.qwilihub.data.remote.json.CommissionByProductType
import com.symelix.qwilihub.data.remote.json.CommissionJson
import com.symelix.qwilihub.data.remote.json.GlobalAirtimeDataConfigJson
import com.symelix.qwilihub.data.remote.json.GlobalNetworkOption
import com.symelix.qwilihub.workers.BackgroundUpdateWorker
import com.rajat.pdfviewer.PdfRendererView
import com.rajat.pdfviewer.PdfViewerActivity
import app.account.reset.PdfViewerHolder
import app.address.AddressSearchViewModel
import app.address.PlaceMarker
import agent.ui.AgentDetailsViewModel
import app.airtime2.GlobalQuoteViewModel
import app.auth2.IdScreenViewModel
import app.auth2.OtpViewModel
import app.auth2.PinSetupViewModel
import app.auth2.SecuritySetupViewModel
import app.billpay.ui.BillDetailsViewModel
import app.billpay.ui.BillPaymentViewModel
import bonus.BonusStructureViewModel
import app.booking.PassengerFormViewModel
import app.booking.PassengerSelectionViewModel
import app.booking.PrinterInitCoroutine
import app.booking.PrinterViewModel
import app.bundles.ui.DataPageViewModel
import app.bundles.ui.MessageLambda
import app.commission.SalesStatsViewModel
import app.commission.TagColor
import app.country.CountrySelection
import utils.PhoneNumbers
import app.money.StringHelper
import app.pdf.PdfStatusListener
import app.quote.CountryLoadTask
import app.ticketing.TicketFlowCoroutine
import app.ui.ActivityRunnable
import app.updates.BackgroundUpdateWorkerTask
import app.validation.OtpValidator
import wallet.AmountState
import app.wallet.DataProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import java.io.IOException

/**
 * Suspend body shared by several screens; [kind] selects the branch. Some branches take their
 * first value from the constructor, others from the argument they are invoked with.
 */
class SuspendTask(
    var firstArg: Any?,
    val secondArg: Any?,
    val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves firstArg null, so it suits only the kinds that read their first value from the invoke
     * argument rather than from firstArg.
     */
    constructor(secondArg: Any?, kind: Int) : this(null, secondArg, kind)

    /**
     * Each branch casts input and the constructor values to the types it expects, so pairing a
     * kind with the wrong arguments throws ClassCastException.
     */
    override suspend fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = input as CoroutineScope
                val receiver = secondArg as LaunchGroup
                // Starts three independent child coroutines on the given scope and returns Unit at
                // once without waiting for them. A failure in one child cancels the scope and its
                // siblings under normal structured concurrency.
                scope.launch(block = LaunchGroupTask(receiver, null, 0))
                scope.launch(block = LaunchGroupTask(receiver, null, 1))
                scope.launch(block = LaunchGroupTask(receiver, null, 2))
                return Unit
            }
            1 -> {
                val prefs = input as Map<String, String>
                val destination = (secondArg as BillDetailsViewModel).billFee
                val billFee = prefs["bill_fee"]
                val amountState = if (billFee != null) {
                    StringHelper.json.decode(billFee, AmountState.serializer())
                } else null
                // A missing "bill_fee" entry still resets the state to a fresh AmountState()
                // rather than leaving the previous value in place.
                destination.value = amountState ?: AmountState()
                return Unit
            }
            2 -> {
                val prefs = input as Map<String, String>
                val destination = (secondArg as BillPaymentViewModel).billFee
                val billFee = prefs["bill_fee"]
                val amountState = if (billFee != null) {
                    StringHelper.json.decode(billFee, AmountState.serializer())
                } else null
                // Same decoding and fallback as kind 1, but it writes to the payment screen's
                // billFee.
                destination.value = amountState ?: AmountState()
                return Unit
            }
            3 -> {
                // The amount text comes from the constructor, and the invoke argument is unused.
                val amount = firstArg as String
                var errorId: Int? = null
                // Whitespace is stripped before the emptiness test, so "  " counts as missing and
                // gets the required-amount error, while " 12 " becomes "12" and leaves errorId
                // null.
                if (StringHelper.removeWhitespace(amount).isEmpty()) {
                    errorId = R.string.error_required_amount
                }
                val viewModel = secondArg as BillPaymentViewModel
                val amountErrorState = viewModel.amountInput.value
                // The current input state, the raw text, the chosen error id, the saved state
                // handle and the key "AMOUNT" are all passed on together.
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(amountErrorState, amount, errorId, viewModel.savedStateHandle, "AMOUNT")
                return Unit
            }
            4 -> {
                val scope = input as CoroutineScope
                val worker = secondArg as BackgroundUpdateWorker
                scope.launch(block = BackgroundUpdateWorkerTask(worker, null, 0))
                scope.launch(block = BackgroundUpdateWorkerTask(worker, null, 1))
                // Unlike kind 0, this branch returns the Job of the third launch, so the caller
                // can follow that child alone.
                return scope.launch(block = BackgroundUpdateWorkerTask(worker, null, 2))
            }
            5 -> {
                val holder = secondArg as PdfViewerHolder
                // getAndSet(null) takes the current job and empties the slot in one atomic step.
                // Because of this, only one caller can hand a given previous job to the new
                // coroutine.
                val previousJob = holder.job.getAndSet(null)
                val newJob = (input as CoroutineScope).launch(block = TicketFlowCoroutine(previousJob, holder, null, 13))
                // Store the new job only while no other job has been stored in the meantime.
                var stored = false
                while (true) {
                    if (holder.job.compareAndSet(null, newJob)) {
                        stored = true
                        break
                    }
                    // When the slot has become null again between the failed compareAndSet and
                    // this read, the loop tries to store the new job once more.
                    if (holder.job.get() != null) {
                        break
                    }
                }
                return stored
            }
            6 -> {
                val prefs = input as Map<String, String>
                val receiver = secondArg as PassengerSelectionViewModel
                val bookingJson = prefs["bus_ticket_booking"]
                val config = if (bookingJson != null) {
                    StringHelper.json.decode(bookingJson, BusTicketConfigJson.serializer())
                } else null
                // When the key is missing, maxPassengers keeps its earlier value, unlike the fee
                // branches, which reset to a default.
                if (config != null) {
                    receiver.maxPassengers.value = config.max_passengers
                }
                return Unit
            }
            7 -> {
                val currentPassengers = (firstArg as PassengerSelectionViewModel).selectedPassengers
                val newPassenger = secondArg as PassengerBasicInfo
                // MutableStateFlow.update can run its lambda more than once under contention, so
                // the combining call must not have side effects.
                currentPassengers.update { current -> xu.e_2.x0(current, newPassenger) }
                return Unit
            }
            8 -> {
                val viewModel = firstArg as PassengerFormViewModel
                // A copy of the list is written. passengerInfo.position must be a valid index into
                // the current list, or the assignment throws IndexOutOfBoundsException.
                val passengerList = ArrayList(viewModel.passengers.value as ArrayList<Passenger>)
                val passengerInfo = secondArg as PassengerInfo
                passengerList[passengerInfo.position] = passengerInfo.passengers
                // Replacing the flow value with a new list, rather than mutating the old one,
                // gives collectors a distinct value.
                viewModel.passengers.update { passengerList }
                // The contact and delivery fields are taken only from the entry at position 0, so
                // edits to any other passenger leave them unchanged.
                if (passengerInfo.position == 0) {
                    viewModel.customerEmail = passengerInfo.customerEmail
                    viewModel.customerContactNumber = passengerInfo.customerContactNumber
                    viewModel.sendTicketViaEmail = passengerInfo.isSendTicketViaEmail
                    viewModel.whatsAppNumber = passengerInfo.whatsAppNumber
                }
                // While the form is locked, formValid keeps its last value, and isFormValid is not
                // called.
                if (viewModel.formLocked.value == false) {
                    viewModel.formValid.update { viewModel.isFormValid() }
                }
                return Unit
            }
            9 -> {
                // The printer is initialised only for an explicit false; both null and true skip
                // it.
                val isSetupPrinter = input as Boolean?
                if (isSetupPrinter == false) {
                    val printerViewModel = secondArg as PrinterViewModel
                    printerViewModel.runCoroutine(PrinterInitCoroutine(printerViewModel, null))
                }
                return Unit
            }
            10 -> {
                val callback = firstArg as (Size) -> Unit
                val size = secondArg as Size
                // Passes the size straight to the stored callback on the calling coroutine.
                callback(size)
                return Unit
            }
            11 -> {
                val view = firstArg as PdfRendererView
                val statusListener = view.statusListener
                if (statusListener != null) {
                    val exception = secondArg as Exception
                    val activity = (statusListener as PdfStatusListener).activity as PdfViewerActivity
                    // Hands the exception to the viewer activity through a runnable posted to the
                    // UI thread, since the error can arrive on any thread.
                    activity.runOnUiThread(ActivityRunnable(15, activity, exception))
                    return Unit
                }
                // A null result tells the caller that no status listener was attached and the
                // exception went unhandled here.
                return null
            }
            12 -> {
                val prefs = input as Map<String, String>
                val destination = (secondArg as DataPageViewModel).dataFee
                val dataFee = prefs["data_fee"]
                val amountState = if (dataFee != null) {
                    StringHelper.json.decode(dataFee, AmountState.serializer())
                } else null
                // Same pattern as the bill fee branches, but it uses the "data_fee" key and the
                // data page's dataFee.
                destination.value = amountState ?: AmountState()
                return Unit
            }
            13 -> {
                val source = (firstArg as DataPageViewModel).selectedPackage
                val destination = secondArg as DataPackage
                source.update { destination }
                return Unit
            }
            14 -> {
                val dataPageViewModel = firstArg as DataPageViewModel
                val currentState = dataPageViewModel.selectedProvider.value
                val newState = secondArg as DataProvider
                // The selected package is cleared only when the provider id changes. Choosing the
                // same provider again keeps the chosen package.
                if (currentState.id != newState.id) {
                    dataPageViewModel.selectedPackage.update { null }
                }
                dataPageViewModel.selectedProviderFlow.update { newState }
                // The follow-up coroutine runs for every selection, including a repeat of the
                // current provider.
                dataPageViewModel.runCoroutine(MessageLambda(dataPageViewModel, newState.id, null, 1))
                return Unit
            }
            15 -> {
                val recipient = firstArg as String
                var errorId: Int? = null
                // The recipient is checked with PhoneNumbers.isValidNumber and a fixed region
                // argument, and any failure sets R.string.error_phone.
                if (!PhoneNumbers.isValidNumber(recipient, "27")) {
                    errorId = R.string.error_phone
                }
                val viewModel = secondArg as DataPageViewModel
                val recipientErrorState = viewModel.recipientInput.value
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(recipientErrorState, recipient, errorId, viewModel.savedStateHandle, "RECIPIENT")
                return Unit
            }
            16 -> {
                val data = input as List<PlaceMarker>
                val receiver = secondArg as AddressSearchViewModel
                receiver.suggestions.value = data
                // hasSuggestions is derived from the same list, so an empty result both clears the
                // suggestions and sets the flag to false.
                receiver.hasSuggestions.value = data.isNotEmpty()
                return Unit
            }
            17 -> {
                val addressSearchViewModel = firstArg as AddressSearchViewModel
                val place = secondArg as Place?
                var addr = place?.address ?: ""
                if (addr.isEmpty()) {
                    addr = place?.name ?: ""
                }
                addressSearchViewModel.updateAddress(addr)
                // Location and marker are updated only when both the place and its coordinates
                // exist. Otherwise only the address text changes.
                if (place != null) {
                    val latLng = place.latLng
                    if (latLng != null) {
                        addressSearchViewModel.updateLocation(latLng.latitude, latLng.longitude)
                        addressSearchViewModel.selectedPlace.value = PlaceMarker(
                            name = place.name ?: "",
                            latitude = latLng.latitude,
                            longitude = latLng.longitude
                        )
                    }
                }
                return Unit
            }
            18 -> {
                val contentResolver = firstArg as ContentResolver
                val fileName = secondArg as String
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    // RELATIVE_PATH exists only from Android Q on, so on older releases the record
                    // is created without a target folder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
                    }
                }
                val uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                // insert can return null, and that is turned into an IOException so callers never
                // receive a null Uri.
                uri ?: throw IOException("Failed to create new MediaStore record.")
                // The returned Uri points to an empty record, and the caller must open it through
                // the resolver and write the PDF bytes.
                return uri
            }
            19 -> {
                val prefs = input as Map<String, String>
                val destination = (secondArg as DstvPaymentsViewModel).dstvFee
                val dstvFee = prefs["dstv_fee"]
                val amountState = if (dstvFee != null) {
                    StringHelper.json.decode(dstvFee, AmountState.serializer())
                } else null
                // A missing "dstv_fee" entry resets dstvFee to a default AmountState().
                destination.value = amountState ?: AmountState()
                return Unit
            }
            20 -> {
                val amount = firstArg as String
                var errorId: Int? = null
                if (StringHelper.removeWhitespace(amount).isEmpty()) {
                    errorId = R.string.error_required_amount
                }
                val viewModel = secondArg as DstvPaymentsViewModel
                val amountErrorState = viewModel.amountInput.value
                // The state is written straight to the saved state handle with the
                // whitespace-stripped text. For example, "1 000" is stored as "1000" together with
                // the chosen error id.
                viewModel.savedStateHandle.set("AMOUNT", amountErrorState.copy(StringHelper.removeWhitespace(amount), errorId))
                return Unit
            }
            21 -> {
                val amount = firstArg as String
                var errorId: Int? = null
                // The error is chosen only by whether bx.i_2.K returns null for the stripped text.
                if (bx.i_2.K(StringHelper.removeWhitespace(amount)) == null) {
                    errorId = R.string.error_required_amount
                }
                val receiver = secondArg as AgentDetailsViewModel
                val amountErrorState = receiver.amountInput.value
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(amountErrorState, amount, errorId, receiver.savedStateHandle, "AMOUNT")
                return Unit
            }
            22 -> {
                val prefs = input as Map<String, String>
                val viewModel = secondArg as GlobalQuoteViewModel
                val states = viewModel.configs
                val options = viewModel.configsFlow
                val globalAirtimeData = prefs["global_airtime_data"]
                val configs = if (globalAirtimeData != null) {
                    // A missing key or a null decode result both give an empty list.
                    StringHelper.json.decode(globalAirtimeData, ListSerializer(GlobalAirtimeDataConfigJson.serializer())) ?: emptyList()
                } else emptyList()
                options.value = configs
                // Only the first entry's country_name starts a CountryLoadTask. When
                // viewModel.configs is empty, nothing is loaded.
                if (states.value.isNotEmpty()) {
                    val firstCountry = CountrySelection(states.value[0].country_name)
                    viewModel.runCoroutine(CountryLoadTask(firstCountry, viewModel, 0, null))
                }
                return Unit
            }
            23 -> {
                val viewModel = firstArg as GlobalQuoteViewModel
                val option = secondArg as GlobalNetworkOption
                viewModel.selectedNetwork.update { option }
                // Choosing a network clears the selected index, so an index from the previous
                // network is not carried over.
                viewModel.selectedIndex.update { null }
                return Unit
            }
            24 -> {
                val personalDetails = input as PersonalDetails
                (secondArg as PinSetupViewModel).personalDetails = personalDetails
                return Unit
            }
            25 -> {
                val personalDetails = input as PersonalDetails
                (secondArg as IdScreenViewModel).personalDetails = personalDetails
                return Unit
            }
            26 -> {
                val personalDetails = input as PersonalDetails
                (secondArg as SecuritySetupViewModel).personalDetails = personalDetails
                return Unit
            }
            27 -> {
                val otp = firstArg as String
                // The validator's result is used directly as the error resource passed on with the
                // OTP text.
                val errorMessageRes = OtpValidator.validate(otp)
                val receiver = secondArg as OtpViewModel
                val otpErrorState = receiver.otpInput.value
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(otpErrorState, otp, errorMessageRes, receiver.savedStateHandle, "OTP")
                return Unit
            }
            28 -> {
                val prefs = input as Map<String, String>
                val receiver = secondArg as SalesStatsViewModel
                val commissionStructureJson = prefs["commission_structure"]
                val commissionStructure = if (commissionStructureJson != null) {
                    StringHelper.json.decode(commissionStructureJson, ListSerializer(CommissionJson.serializer())) ?: emptyList()
                } else emptyList()
                // A missing "commission_structure" entry sets the list to empty rather than
                // keeping old data.
                receiver.commissionStructure.value = commissionStructure

                val commissionStructureJsonByProductType = prefs["commission_by_product_type"]
                val commissionStructureJsonFinal = if (commissionStructureJsonByProductType != null) {
                    StringHelper.json.decode(commissionStructureJsonByProductType, ListSerializer(CommissionByProductType.serializer())) ?: emptyList()
                } else emptyList()
                receiver.commissionByProductTypeFlow.value = commissionStructureJsonFinal

                val goldCommissionStructureResponse = receiver.commissionByProductType.value.find { it.productType == TagColor.GOLD }
                // Percentages become fractions, so a GOLD entry of 12.5 gives 0.125. With no GOLD
                // entry the rate is 0.0.
                receiver.goldRate = (goldCommissionStructureResponse?.percentage ?: 0.0f) / 100.0f

                val silverCommissionStructureResponse = receiver.commissionByProductType.value.find { it.productType == TagColor.SILVER }
                // SILVER follows the same rule, reading from receiver.commissionByProductType
                // after commissionByProductTypeFlow has been set.
                receiver.silverRate = (silverCommissionStructureResponse?.percentage ?: 0.0f) / 100.0f

                val bronzeCommissionStructureResponse = receiver.commissionByProductType.value.find { it.productType == TagColor.BRONZE }
                // BRONZE uses the same lookup and division by 100, so a missing entry yields 0.0.
                receiver.bronzeRate = (bronzeCommissionStructureResponse?.percentage ?: 0.0f) / 100.0f

                val otherCommissionStructureResponse = receiver.commissionByProductType.value.find { it.productType == TagColor.OTHER }
                // OTHER is handled the same way, and find takes the first matching entry if there
                // are duplicates.
                receiver.otherRate = (otherCommissionStructureResponse?.percentage ?: 0.0f) / 100.0f

                return Unit
            }
            else -> {
                // Every kind outside 0 to 28 ends up here, so an unexpected kind is treated as the
                // bonus structure case.
                val prefs = input as Map<String, String>
                val receiver = secondArg as BonusStructureViewModel
                val destination = receiver.bonusStructure
                // The preference key is not fixed but comes from the view model's bonusType, so
                // each bonus type reads its own entry.
                val bonusStructureResponseJson = prefs[receiver.bonusType.configKey]
                val bonusStructureResponse = if (bonusStructureResponseJson != null) {
                    StringHelper.json.decode(bonusStructureResponseJson, ListSerializer(BonusStructureJson.serializer())) ?: emptyList()
                } else emptyList()
                destination.value = bonusStructureResponse
                return Unit
            }
        }
    }
}
