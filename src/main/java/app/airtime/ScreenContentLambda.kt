package app.airtime

import android.graphics.drawable.Drawable
import app.airtime2.AirtimeOptionsPanel
import app.airtime2.GlobalQuoteViewModel
import app.booking.BusBookingScreens
import app.booking.CoroutineRefAdapter
import app.booking.DispatchAction
import app.booking.PassengerCategory
import app.booking.PassengerSelectionViewModel
import app.bundles.ui.ReceiverDispatchFunction
import app.callbacks.FocusedFieldUpdater
import app.commission.CommissionState
import app.commission.SalesStatsViewModel
import app.compose.image.ImageLoaderPainter
import app.compose.image.ImagePainter
import app.compose.layout.ContentPadding
import app.compose.layout.LayoutSpec
import app.compose.runtime.ComposeState
import app.compose.runtime.ComposerCompanion
import app.compose.runtime.UiComposerImpl
import app.compose.ui.ModifierCompanion
import app.core4.AppUtils
import app.core4.ScreenContents
import app.databundles.DataBundlesViewModel
import app.databundles.FieldFocusReference
import app.drawable.ButtonComposables
import app.events2.LabeledValue
import app.executor.ViewModelResolver
import app.form.ProfileFunctionAdapter
import app.leads.EventHandlerReference
import app.phone2.FunctionReferenceAdapter
import app.products.ProductUiModel
import app.references.JobFunctionReference
import app.sell.common.ActionFunctionReference
import app.sell.common.EventFunctionReference
import app.sell.common.LoadingPlaceholderLambda
import app.stats.CommissionScreens
import app.support.MiscUtils
import app.trip.host.ProviderHost
import app.ticketing.ProviderLogoOptions
import app.trip.model.ProviderModel
import app.trip.ui.ProviderError
import app.trip.ui.ProviderIcon
import app.trip.ui.ProviderImage
import app.trip.ui.ProviderLoaded
import app.trip.ui.ProviderLoading
import app.trip.ui.ProviderRequestOptions
import app.trip.ui.ProviderState
import app.ui.common.ComposeHelpers
import app.ui.compose.ComposableLambdas
import app.ui.compose.InputWrapper
import app.ui.input.OptionSelection
import app.util3.SharedHelpers
import com.symelix.qwilihub.data.local.entities.WifiBundle
import com.symelix.qwilihub.data.remote.json.GlobalAirtimeDataConfigJson
import com.symelix.qwilihub.data.remote.json.GlobalNetworkOption

// Content lambdas of several screens; switchIndex picks which one runs.
class ScreenContentLambda(
    val receiver: Any?,
    val state1: Any?,
    val state2: Any?,
    val state3: Any?,
    val state4: Any?,
    val state5: Any?,
    val state6: Any?,
    val state7: Any?,
    val state8: Any?,
    val switchIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Runs one screen's content for a single composition pass. It reads p1 as the content padding
     * (every case except 1), p2 as the composer and p3 as the change-flag bits. The receiver and
     * state1..state8 are cast to the types the selected case expects, so an instance built with
     * the wrong arguments for its switchIndex fails with ClassCastException at the first
     * mismatching cast. The unchecked-cast suppression covers the generic casts to FunctionN and
     * List types, which are not verified when they are made.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel read once per call and compared by identity (===) against rememberedValue to
        // detect a remembered slot that has never been written.
        val empty = ComposerCompanion.empty
        // switchIndex is fixed at construction. Values 0 to 4 select their own branch, and every
        // other value, including negatives, falls through to the data-bundles branch at the end.
        when (switchIndex) {
            0 -> {
                // Case 0 drives the airtime purchase screen from a PaymentViewModel and eight
                // observable states. The value of state4 is used as the points-selected flag and
                // the value of state7 as the recipient input, whatever their local names suggest.
                val vm = receiver as PaymentViewModel
                val amountState = state1 as ComposeState
                val minState = state2 as ComposeState
                val maxState = state3 as ComposeState
                val hasErrors = state4 as ComposeState
                val networkOptions = state5 as ComposeState
                val selectedNetwork = state6 as ComposeState
                val selectedOption = state7 as ComposeState
                val inputText = state8 as ComposeState
                val padding = p1 as ContentPadding
                val composer = p2 as UiComposerImpl
                var changed = p3 as Int
                // Bits 1 and 2 (mask 6) carry the caller's knowledge about the padding argument.
                // When both are clear the state is unknown, so the composer is asked directly: 4
                // marks the padding as changed and 2 as unchanged. For example, incoming 0 with an
                // equal padding becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                // The second argument is false only when bits 0, 1 and 4 read exactly 18, meaning
                // bit 1 (padding unchanged) and bit 4 are set and bit 0 is clear. Worked through:
                // changed=2 gives 2 and 19 = 2, which is not 18, so the value is true. Changed=18
                // gives 18, so the value is false. Whenever the gate declines, the else branch
                // skips the whole group.
                if (composer.shouldExecute(changed and 1, (changed and 19) != 18)) {
                    // The modifier is rebuilt from the padding on every executed pass rather than
                    // remembered, so a padding change reaches the content immediately.
                    val modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion, padding)
                    val uiModel = amountState.getValue() as ProductUiModel?
                    val minAmount = (minState.getValue() as Long?)!!
                    val maxAmount = (maxState.getValue() as Long?)!!
                    // This is a non-null Boolean cast, so a null or non-Boolean value in state4
                    // throws here instead of defaulting to false.
                    val isPointsSelected = hasErrors.getValue() as Boolean
                    val options = networkOptions.getValue() as List<*>?
                    val selected = selectedNetwork.getValue() as String?
                    var vmChanged = composer.changedInstance(vm)
                    // This is the first of seven remembered callback slots. Each
                    // rememberedValue/updateRememberedValue pair reads and writes the next slot in
                    // turn, so these blocks must run in the same order and the same number on
                    // every executed pass. Inserting or conditionally skipping one shifts every
                    // later slot.
                    var remembered = composer.rememberedValue()
                    // The adapter is rebuilt only when the view-model instance differs from the
                    // previous pass or the slot is still the empty sentinel. Otherwise the same
                    // callback object is reused, and children that compare callbacks see no
                    // change.
                    if (vmChanged || remembered === empty) {
                        // The leading 1 is the adapter's arity and matches the Function1 cast
                        // below. The name and JVM descriptor identify a method taking a String and
                        // returning a coroutine Job. Throughout this file, adapters whose
                        // descriptor returns Job pass 8 and those returning void (V) pass 0.
                        remembered = FunctionReferenceAdapter(1, vm, PaymentViewModel::class.java, "onNetworkOptionSelected",
                                "onNetworkOptionSelected(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    // The cast is unchecked at runtime. A mismatch would only surface when the
                    // content calls the callback.
                    val onNetworkOptionSelected = remembered as Function1<Any?, Unit>
                    // changedInstance is asked again for each slot because every slot is keyed
                    // separately. All seven are keyed on the same view-model, so replacing vm
                    // rebuilds all of them on one pass.
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = FunctionReferenceAdapter(1, vm, PaymentViewModel::class.java, "onMoneyOrPointsOptionChanged",
                                "onMoneyOrPointsOptionChanged(Z)Lkotlinx/coroutines/Job;", 8, 7)
                        composer.updateRememberedValue(remembered)
                    }
                    val onMoneyOrPointsOptionChanged = remembered as Function1<Any?, Unit>
                    // The recipient InputWrapper may be null. It is passed through as-is and
                    // paired with onRecipientEntered.
                    val recipient = selectedOption.getValue() as InputWrapper?
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = FunctionReferenceAdapter(1, vm, PaymentViewModel::class.java, "onRecipientEntered",
                                "onRecipientEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onRecipientEntered = remembered as Function1<Any?, Unit>
                    val amount = inputText.getValue() as InputWrapper?
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = FunctionReferenceAdapter(1, vm, PaymentViewModel::class.java, "onAmountEntered",
                                "onAmountEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val onAmountEntered = remembered as Function1<Any?, Unit>
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // Arity 2 matches the Function2 cast. The descriptor takes a field key and
                        // a boolean and returns void, hence the 0 flag.
                        remembered = FocusedFieldUpdater(2, vm, PaymentViewModel::class.java, "onTextFieldFocusChanged",
                                "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/sell/airtime/AirtimeFieldKey;Z)V", 0, 11)
                        composer.updateRememberedValue(remembered)
                    }
                    val onTextFieldFocusChanged = remembered as Function2<Any?, Any?, Unit>
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The IME-action callback takes a ScreenEvent and returns void.
                        remembered = EventFunctionReference(1, vm, PaymentViewModel::class.java, "onImeActionClick",
                                "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 21)
                        composer.updateRememberedValue(remembered)
                    }
                    val onImeActionClick = remembered as Function1<Any?, Unit>
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The buy-click adapter is never bound to a local variable. The remembered
                        // value is cast to Function0 directly in the AirtimeContent call below.
                        remembered = ActionFunctionReference(0, vm, PaymentViewModel::class.java, "onBuyClick", "onBuyClick()V", 0, 27)
                        composer.updateRememberedValue(remembered)
                    }
                    // Arguments are positional and must match AirtimeContent's parameter order
                    // exactly. vm.uiEvents is read fresh on each executed pass, and the trailing 0
                    // passes no change information to the callee, so it performs its own
                    // comparisons.
                    ComposeHelpers.AirtimeContent(modifier, uiModel, minAmount, maxAmount, isPointsSelected, options, selected,
                            onNetworkOptionSelected, onMoneyOrPointsOptionChanged, recipient, onRecipientEntered, amount,
                            onAmountEntered, onTextFieldFocusChanged, onImeActionClick, remembered as Function0<Unit>,
                            vm.uiEvents, composer, 0)
                } else {
                    // When the gate declines, no state is read and no remembered slot is touched.
                    // The composer keeps the previous output of this group.
                    composer.skipToGroupEnd()
                }
            }

            // Case 1 renders an image-provider item whose load state comes from the host. It never
            // reads p1, so the padding bits are not computed here and changed stays read-only.
            1 -> {
                val host = receiver as ProviderHost
                val model = state1 as ProviderModel?
                val constraints = state2 as LayoutSpec
                val logoOptions = state3 as ProviderLogoOptions
                // failureContent is optional. When it is null, the error branch draws only the
                // built-in error content.
                val failureContent = state4 as Function4<Any?, Any?, Any?, Any?, Any?>?
                val dataProvider = state5 as Function0<Any?>
                val requestOptions = state6 as ProviderRequestOptions
                val onStateChanged = state7 as Function1<Any?, Any?>
                val loadingContent = state8 as Function2<Any?, Any?, Any?>
                val composer = p2 as UiComposerImpl
                val changed = p3 as Int
                // Without a padding argument, only bits 0 and 4 (mask 17) matter. The group is
                // skipped when bit 4 is set and bit 0 (forced execution) is clear, that is, when
                // the masked value is 16.
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // The load state is keyed only on the host. A change to requestOptions alone
                    // does not recompute it while the same host is passed.
                    val hostChanged = composer.changed(host)
                    var rememberedState = composer.rememberedValue()
                    if (hostChanged || rememberedState === empty) {
                        // onStateChanged is notified only when a new state is produced, and before
                        // it is stored. On passes that reuse the remembered state the listener is
                        // not called again.
                        rememberedState = ProviderImage.toCallbacks(host, requestOptions)
                        onStateChanged.invoke(rememberedState)
                        composer.updateRememberedValue(rememberedState)
                    }
                    // The stored value must be a ProviderState, or this cast throws. The branches
                    // below test it against four subtypes in a fixed order.
                    val state = rememberedState as ProviderState
                    // Each branch opens a replace group with its own key, so the composer can tell
                    // branches apart when the state type changes between passes. Every
                    // startReplaceGroup below is matched by an end(false) before the branch
                    // finishes. The loading branch emits an empty group.
                    if (state is ProviderLoading) {
                        composer.startReplaceGroup(1251555080)
                        composer.end(false)
                    } else if (state is ProviderLoaded) {
                        composer.startReplaceGroup(143564035)
                        // In the loaded state an item placeholder is drawn. Its slot content is a
                        // composable lambda keyed -738758283 that wraps the data provider, logo
                        // options and loading content.
                        MiscUtils.ItemContentPlaceholder(model, AppUtils.sizeFromConstraints(constraints), logoOptions,
                                ComposableLambdas.composableLambda(-738758283,
                                        LoadingPlaceholderLambda(dataProvider, logoOptions, loadingContent, 12), composer),
                                composer, 3072)
                        // An empty inner group is opened and closed. The second end(false) then
                        // closes the outer 143564035 group of this branch.
                        composer.startReplaceGroup(144105728)
                        composer.end(false)
                        composer.end(false)
                    } else if (state is ProviderError) {
                        composer.startReplaceGroup(144191134)
                        // The error content is always drawn with the state's reason.
                        // Caller-supplied failure content, if any, is added after it inside the
                        // same outer group.
                        MiscUtils.ErrorContent(model, AppUtils.sizeFromConstraints(constraints), logoOptions, state.reason, composer, 0)
                        // Absent and present failure content use different group keys, so
                        // switching between a null and a non-null failureContent replaces the
                        // group rather than reusing its slots.
                        if (failureContent == null) {
                            composer.startReplaceGroup(144399360)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1251584033)
                            // The failure content receives the layout constraints, the error state
                            // itself, the composer and 0 as its change flags.
                            failureContent.invoke(constraints, state, composer, 0)
                            composer.end(false)
                        }
                        // Closes the 144191134 group opened for the error branch.
                        composer.end(false)
                    } else {
                        // ProviderIcon is the only remaining accepted subtype. Any other
                        // ProviderState ends the pass by throwing the value returned from the
                        // helper called with the composer.
                        if (state !is ProviderIcon) {
                            throw org.bouncycastle.jcajce.provider.asymmetric.dh.a.p(composer, 1251555343, false)
                        }
                        composer.startReplaceGroup(144512046)
                        // In the icon branch, the size modifier, the data from dataProvider and a
                        // fresh image request are computed on every executed pass.
                        val itemModifier = AppUtils.sizeFromConstraints(constraints)
                        // dataProvider is invoked once per executed pass of this branch. Its
                        // result goes only to ItemContent.
                        val data = dataProvider.invoke()
                        val imageData = state.data
                        // ItemContent gets its own image request here. A second request is built
                        // from the same inputs for the painter at the non-Drawable path below.
                        MiscUtils.ItemContent(model, itemModifier, data, logoOptions,
                                ProviderImage.toImageRequest(imageData, requestOptions), composer, 0)
                        val painter: ImagePainter
                        // A Drawable payload is wrapped directly by drawableIcon with the model's
                        // image plugins. This path has no remembered slot of its own. A null model
                        // yields an empty plugin list.
                        if (imageData is Drawable) {
                            composer.startReplaceGroup(144923850)
                            painter = ButtonComposables.drawableIcon(imageData,
                                    if (model is ProviderModel) model.imagePlugins else emptyList(), composer, 0)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(145078230)
                            val request = ProviderImage.toImageRequest(imageData, requestOptions)
                            // model is declared as ProviderModel?, so this check only
                            // distinguishes null from non-null. A null model gives emptyList.
                            val imagePlugins = if (model is ProviderModel) {
                                model.imagePlugins
                            } else {
                                emptyList()
                            }
                            // The non-short-circuit `or` makes both changed calls run on every
                            // pass, so the sequence of change checks stays the same whether or not
                            // the request differs.
                            val requestChanged = composer.changed(request) or composer.changed(imagePlugins)
                            var rememberedPainter = composer.rememberedValue()
                            if (requestChanged || rememberedPainter === empty) {
                                // A new ImageLoaderPainter is created only when the request or the
                                // plugin list compares unequal to the previous pass. Otherwise the
                                // remembered painter, and whatever it has loaded, is kept.
                                rememberedPainter = ImageLoaderPainter(request)
                                composer.updateRememberedValue(rememberedPainter)
                            }
                            painter = rememberedPainter as ImageLoaderPainter
                            // The plugin scan runs inside its own replace group, keyed -986555952,
                            // nested in the non-Drawable group.
                            composer.startReplaceGroup(-986555952)
                            val collectedPlugins = ArrayList<Any?>()
                            // No plugin in the list is collected here.
                            for (plugin in imagePlugins as Iterable<*>) {
                            }
                            val iterator = collectedPlugins.iterator()
                            if (iterator.hasNext()) {
                                throw SharedHelpers.newClassCastException(iterator)
                            }
                            // The first end(false) closes the plugin-scan group and the second
                            // closes the 145078230 group.
                            composer.end(false)
                            composer.end(false)
                        }
                        // Whichever painter was chosen is handed to the resolver together with the
                        // logo options and a modifier derived from the constraint size and
                        // logoOptions.tag.
                        composer.startReplaceGroup(145387207)
                        ViewModelResolver.resolve(logoOptions,
                                androidx.compose.ui.platform.a.a(AppUtils.sizeFromConstraints(constraints), logoOptions.tag),
                                painter, composer, 0)
                        composer.end(false)
                        // The first end(false) closes the 145387207 group and the second closes
                        // the 144512046 group of the icon branch.
                        composer.end(false)
                    }
                } else {
                    // When case 1's gate declines, the remembered state and painter are left as
                    // they are and no listener is notified.
                    composer.skipToGroupEnd()
                }
            }

            // Case 2 drives the bus passenger list from a PassengerSelectionViewModel. It uses the
            // same padding-flag and gate logic as case 0, and eight remembered callback slots
            // keyed on the view-model.
            2 -> {
                val vm = receiver as PassengerSelectionViewModel
                val dialogState = state1 as ComposeState
                val schoolCodeState = state2 as ComposeState
                val phoneNumberState = state3 as ComposeState
                val isSchoolCodeValid = state4 as ComposeState
                val passengerList = state5 as ComposeState
                val studentsInfo = state6 as ComposeState
                val learnerNamesMap = state7 as ComposeState
                val selectedPassengerIndex = state8 as ComposeState
                val layoutOptions = p1 as ContentPadding
                val composer = p2 as UiComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(layoutOptions)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 19) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion, layoutOptions)
                    // The list passed to PassengerListContent as its passengers argument is the
                    // value of state1.
                    val passengers = dialogState.getValue() as List<*>?
                    var vmChanged = composer.changedInstance(vm)
                    var remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // Arity 0 matches the Function0 cast. The descriptor takes no arguments
                        // and returns a Job, hence the 8 flag.
                        remembered = ProfileFunctionAdapter(0, vm, PassengerSelectionViewModel::class.java, "onAdd",
                                "onAdd()Lkotlinx/coroutines/Job;", 8, 7)
                        composer.updateRememberedValue(remembered)
                    }
                    val onAdd = remembered as Function0<Unit>
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // onRemove takes a PassengerBasicInfo, per its descriptor, and returns a
                        // Job.
                        remembered = FunctionReferenceAdapter(1, vm, PassengerSelectionViewModel::class.java, "onRemove",
                                "onRemove(Lcom/symelix/qwilihub/data/local/entities/bus/PassengerBasicInfo;)Lkotlinx/coroutines/Job;",
                                8, 14)
                        composer.updateRememberedValue(remembered)
                    }
                    val onRemove = remembered as Function1<Any?, Unit>
                    val ageOptions = schoolCodeState.getValue() as List<*>?
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // Arity 2 matches the Function2 cast used for the age-selection callback.
                        remembered = EventHandlerReference(2, vm, PassengerSelectionViewModel::class.java, "onAgeSelected",
                                "onAgeSelected(Ljava/lang/String;IZ)Lkotlinx/coroutines/Job;", 8, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onAgeSelected = remembered as Function2<Any?, Any?, Unit>
                    // The values of state4, state5 and state6 may be null. Each is passed through
                    // unchanged as the selection, input, categories and category arguments.
                    val selection = phoneNumberState.getValue() as OptionSelection?
                    val input = isSchoolCodeValid.getValue() as InputWrapper?
                    val categories = passengerList.getValue() as List<*>?
                    val category = studentsInfo.getValue() as PassengerCategory?
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = FunctionReferenceAdapter(1, vm, PassengerSelectionViewModel::class.java, "onTabChanged",
                                "onTabChanged(Lcom/symelix/qwilihub/ui/sell/bus/PassengerCategory;Z)Lkotlinx/coroutines/Job;",
                                8, 15)
                        composer.updateRememberedValue(remembered)
                    }
                    // onTabChanged is cast to a one-argument function, matching the arity 1 given
                    // to its adapter.
                    val onTabChanged = remembered as Function1<Any?, Unit>
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = FunctionReferenceAdapter(1, vm, PassengerSelectionViewModel::class.java, "onWheelChairStateChanged",
                                "onWheelChairStateChanged(Z)Lkotlinx/coroutines/Job;", 8, 16)
                        composer.updateRememberedValue(remembered)
                    }
                    val onWheelChairStateChanged = remembered as Function1<Any?, Unit>
                    // The value of state7 is the dialog-visibility flag. This is a non-null
                    // Boolean cast, so null throws.
                    val showDialog = learnerNamesMap.getValue() as Boolean
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = ProfileFunctionAdapter(0, vm, PassengerSelectionViewModel::class.java, "onDismissDialog",
                                "onDismissDialog()Lkotlinx/coroutines/Job;", 8, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDismissDialog = remembered as Function0<Unit>
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = ProfileFunctionAdapter(0, vm, PassengerSelectionViewModel::class.java, "onConfirm",
                                "onConfirm()Lkotlinx/coroutines/Job;", 8, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val onConfirm = remembered as Function0<Unit>
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // onPassengerSelected takes an int index and returns a Job.
                        remembered = FunctionReferenceAdapter(1, vm, PassengerSelectionViewModel::class.java, "onPassengerSelected",
                                "onPassengerSelected(I)Lkotlinx/coroutines/Job;", 8, 17)
                        composer.updateRememberedValue(remembered)
                    }
                    val onPassengerSelected = remembered as Function1<Any?, Unit>
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The save callback occupies the last slot in this case and is cast to
                        // Function0 directly in the call below.
                        remembered = ProfileFunctionAdapter(0, vm, PassengerSelectionViewModel::class.java, "onSave",
                                "onSave()Lkotlinx/coroutines/Job;", 8, 10)
                        composer.updateRememberedValue(remembered)
                    }
                    // The selected index is read as any Number and truncated with toInt, so an Int
                    // or Long state both work. A null value throws at the cast. Arguments must
                    // stay in PassengerListContent's positional order.
                    BusBookingScreens.PassengerListContent(modifier, passengers, onAdd, onRemove, remembered as Function0<Unit>,
                            ageOptions, onAgeSelected, selection, input, categories, category, onTabChanged,
                            onWheelChairStateChanged, showDialog, onDismissDialog, onConfirm, onPassengerSelected,
                            (selectedPassengerIndex.getValue() as Number).toInt(), composer, 0)
                } else {
                    // A declined gate leaves all eight passenger-screen slots untouched.
                    composer.skipToGroupEnd()
                }
            }

            // Case 3 drives the global airtime and data quote screen from a GlobalQuoteViewModel.
            // It has eight remembered callback slots, several kept untyped until the final call.
            3 -> {
                val vm = receiver as GlobalQuoteViewModel
                val phoneNumberState = state1 as ComposeState
                val countryListState = state2 as ComposeState
                val selectedCountryState = state3 as ComposeState
                val availableNetworksState = state4 as ComposeState
                val validationState = state5 as ComposeState
                val selectedProductTypeState = state6 as ComposeState
                val isButtonEnabledState = state7 as ComposeState
                val selectedValidityState = state8 as ComposeState
                val paddingValues = p1 as ContentPadding
                val composer = p2 as UiComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 19) != 18)) {
                    val padding = androidx.compose.foundation.layout.a.k(ModifierCompanion, paddingValues)
                    // The country selection may be null and is passed straight to the content.
                    val countrySelection = phoneNumberState.getValue() as OptionSelection?
                    var vmChanged = composer.changedInstance(vm)
                    var remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The country-change callback takes an option and an int, per its
                        // descriptor, and is cast to Function2.
                        remembered = EventHandlerReference(2, vm, GlobalQuoteViewModel::class.java, "onCountryChanged",
                                "onCountryChanged(Lcom/symelix/qwilihub/common/UiOption;I)Lkotlinx/coroutines/Job;", 8, 7)
                        composer.updateRememberedValue(remembered)
                    }
                    val onCountryChanged = remembered as Function2<Any?, Any?, Unit>
                    // The country list must be non-null, or the cast throws. It is mapped on every
                    // executed pass into label/value pairs of country name and country code. For
                    // example, two configs produce two LabeledValue entries in the same order. The
                    // element cast is unchecked, so a wrong element type fails only at the
                    // property access.
                    val countries = (countryListState.getValue() as List<GlobalAirtimeDataConfigJson>).map {
                        LabeledValue(it.country_name, it.country_code)
                    }
                    // The selected country and network are nullable and passed through unchanged.
                    // The network value comes from state4.
                    val selectedCountry = selectedCountryState.getValue() as GlobalAirtimeDataConfigJson?
                    val selectedNetwork = availableNetworksState.getValue() as GlobalNetworkOption?
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The network-selection callback receives a GlobalNetworkOption and
                        // returns a Job.
                        remembered = CoroutineRefAdapter(1, vm, GlobalQuoteViewModel::class.java, "onNetworkOptionSelected",
                                "onNetworkOptionSelected(Lcom/symelix/qwilihub/data/remote/json/GlobalNetworkOption;)Lkotlinx/coroutines/Job;",
                                8, 20)
                        composer.updateRememberedValue(remembered)
                    }
                    val onNetworkOptionSelected = remembered as Function1<Any?, Unit>
                    // The recipient input comes from state5 and the amount input from state6. Both
                    // may be null.
                    val recipient = validationState.getValue() as InputWrapper?
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = CoroutineRefAdapter(1, vm, GlobalQuoteViewModel::class.java, "onRecipientEntered",
                                "onRecipientEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 21)
                        composer.updateRememberedValue(remembered)
                    }
                    val onRecipientEntered = remembered as Function1<Any?, Unit>
                    val amount = selectedProductTypeState.getValue() as InputWrapper?
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = CoroutineRefAdapter(1, vm, GlobalQuoteViewModel::class.java, "onAmountEntered",
                                "onAmountEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 22)
                        composer.updateRememberedValue(remembered)
                    }
                    val onAmountEntered = remembered as Function1<Any?, Unit>
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = ReceiverDispatchFunction(1, vm, GlobalQuoteViewModel::class.java, "onImeActionClick",
                                "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    // This callback and several below stay untyped here and are cast to their
                    // function types only at the GlobalAirtimeContent call.
                    val onImeActionClick = remembered
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = FocusedFieldUpdater(2, vm, GlobalQuoteViewModel::class.java, "onTextFieldFocusChanged",
                                "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/sell/global/GlobalAirtimeAndDataFieldKey;Z)V",
                                0, 21)
                        composer.updateRememberedValue(remembered)
                    }
                    val onTextFieldFocusChanged = remembered
                    // uiEvents is read between two remembered slots. Reading a property does not
                    // consume a slot, so this placement does not affect slot order.
                    val uiEvents = vm.uiEvents
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The next-click adapter has arity 0 and a void descriptor, and is later
                        // cast to Function0.
                        remembered = DispatchAction(0, vm, GlobalQuoteViewModel::class.java, "onNextClick", "onNextClick()V", 0, 14)
                        composer.updateRememberedValue(remembered)
                    }
                    val onNextClick = remembered
                    // The button-enabled flag comes from state7. The non-null Boolean cast throws
                    // on null.
                    val isButtonEnabled = isButtonEnabledState.getValue() as Boolean
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The airtime-or-data toggle takes a boolean and returns void.
                        remembered = ReceiverDispatchFunction(1, vm, GlobalQuoteViewModel::class.java, "onAirtimeOrDataOptionSelected",
                                "onAirtimeOrDataOptionSelected(Z)V", 0, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val onAirtimeOrDataOptionSelected = remembered
                    // The selected validity may be null and is forwarded as Int?.
                    val selectedValidity = selectedValidityState.getValue() as Int?
                    AirtimeOptionsPanel.GlobalAirtimeContent(padding, countrySelection, onCountryChanged, countries,
                            selectedNetwork, selectedCountry, onNetworkOptionSelected, recipient, onRecipientEntered, amount,
                            onAmountEntered, onTextFieldFocusChanged as Function2<Any?, Any?, Unit>,
                            onImeActionClick as Function1<Any?, Unit>, onNextClick as Function0<Unit>, uiEvents,
                            isButtonEnabled, onAirtimeOrDataOptionSelected as Function1<Any?, Unit>, selectedValidity,
                            composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Case 4 drives the commissions screen from a SalesStatsViewModel. Four numeric states
            // and four list or object states feed CommissionsContent, with three remembered
            // callbacks.
            4 -> {
                val vm = receiver as SalesStatsViewModel
                val dynamicState = state1 as ComposeState
                val invoiceNumberState = state2 as ComposeState
                val fieldName = state3 as ComposeState
                val cardNumberState = state4 as ComposeState
                val inputText = state5 as ComposeState
                val idType = state6 as ComposeState
                val idNumber = state7 as ComposeState
                val walletInfo = state8 as ComposeState
                val paddingValues = p1 as ContentPadding
                val composer = p2 as UiComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 19) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion, paddingValues)
                    // Each of the first four states is read as any Number and widened with toLong,
                    // so Int and Long states both work. For example, an Int 250 becomes 250L. A
                    // null value throws at the Number cast.
                    val value = (dynamicState.getValue() as Number).toLong()
                    val value2 = (invoiceNumberState.getValue() as Number).toLong()
                    val value3 = (fieldName.getValue() as Number).toLong()
                    val value4 = (cardNumberState.getValue() as Number).toLong()
                    var vmChanged = composer.changedInstance(vm)
                    var remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The slider callback has two parameters, a float and a ProductType, per
                        // its descriptor. It returns void and is cast to Function2.
                        remembered = FocusedFieldUpdater(2, vm, SalesStatsViewModel::class.java, "onSliderValueChanged",
                                "onSliderValueChanged(FLcom/symelix/qwilihub/ui/commissions/ProductType;)V", 0, 27)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSliderValueChanged = remembered as Function2<Any?, Any?, Unit>
                    // The commission state and the item list are nullable and passed through
                    // as-is.
                    val commissionState = inputText.getValue() as CommissionState?
                    val items = idType.getValue() as List<*>?
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The item-click callback takes an int position and returns void.
                        remembered = ReceiverDispatchFunction(1, vm, SalesStatsViewModel::class.java, "onItemClicked",
                                "onItemClicked(I)V", 0, 14)
                        composer.updateRememberedValue(remembered)
                    }
                    val onItemClicked = remembered as Function1<Any?, Unit>
                    // The commissions list and the product-type list come from state7 and state8
                    // and may be null.
                    val commissions = idNumber.getValue() as List<*>?
                    val productTypes = walletInfo.getValue() as List<*>?
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The info-dialog callback occupies this case's last slot and is cast to
                        // Function1 directly in the call.
                        remembered = ReceiverDispatchFunction(1, vm, SalesStatsViewModel::class.java, "showInfoDialog",
                                "showInfoDialog(Lcom/symelix/qwilihub/data/remote/json/CommissionByProductType;)V", 0, 15)
                        composer.updateRememberedValue(remembered)
                    }
                    // The four long values are passed in state order, state1 through state4,
                    // before the slider callback.
                    CommissionScreens.CommissionsContent(modifier, value, value2, value3, value4, onSliderValueChanged,
                            commissionState, items, onItemClicked, commissions, productTypes,
                            remembered as Function1<Any?, Unit>, composer, 0)
                } else {
                    // A declined gate leaves the commission screen's three slots untouched.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // The fallback branch covers every switchIndex outside 0 to 4 and drives the
                // data-bundle screen from a DataBundlesViewModel. It has seven remembered callback
                // slots.
                val vm = receiver as DataBundlesViewModel
                val uiModelState = state1 as ComposeState
                val minAmountState = state2 as ComposeState
                val maxAmountState = state3 as ComposeState
                val pointsSelectedState = state4 as ComposeState
                val tabsState = state5 as ComposeState
                val bundlesState = state6 as ComposeState
                val selectedBundleState = state7 as ComposeState
                val recipientState = state8 as ComposeState
                val paddingValues = p1 as ContentPadding
                val composer = p2 as UiComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 19) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion, paddingValues)
                    val uiModel = uiModelState.getValue() as ProductUiModel?
                    val minAmount = (minAmountState.getValue() as Long?)!!
                    val maxAmount = (maxAmountState.getValue() as Long?)!!
                    // The points flag uses a non-null Boolean cast, so null throws.
                    val isPointsSelected = pointsSelectedState.getValue() as Boolean
                    val tabs = tabsState.getValue() as List<*>?
                    val bundles = bundlesState.getValue() as List<*>?
                    val selectedBundle = selectedBundleState.getValue() as WifiBundle?
                    var vmChanged = composer.changedInstance(vm)
                    var remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The tab callback takes an int and returns void. It is cast to Function1
                        // only in the final call.
                        remembered = ReceiverDispatchFunction(1, vm, DataBundlesViewModel::class.java, "onTabSelected",
                                "onTabSelected(I)V", 0, 21)
                        composer.updateRememberedValue(remembered)
                    }
                    val onTabSelected = remembered
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The money-or-points toggle takes a boolean and returns a Job, hence the
                        // 8 flag.
                        remembered = JobFunctionReference(1, vm, DataBundlesViewModel::class.java, "onMoneyOrPointsOptionChanged",
                                "onMoneyOrPointsOptionChanged(Z)Lkotlinx/coroutines/Job;", 8, 15)
                        composer.updateRememberedValue(remembered)
                    }
                    val onMoneyOrPointsOptionChanged = remembered as Function1<Any?, Unit>
                    val recipient = recipientState.getValue() as InputWrapper?
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = JobFunctionReference(1, vm, DataBundlesViewModel::class.java, "onRecipientEntered",
                                "onRecipientEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 16)
                        composer.updateRememberedValue(remembered)
                    }
                    val onRecipientEntered = remembered as Function1<Any?, Unit>
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The focus callback takes a DataBundlesFieldKey and a boolean and returns
                        // void. It is cast to Function2 at the call.
                        remembered = FieldFocusReference(2, vm, DataBundlesViewModel::class.java, "onTextFieldFocusChanged",
                                "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/sell/mtn/DataBundlesFieldKey;Z)V", 0, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onTextFieldFocusChanged = remembered
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        remembered = ReceiverDispatchFunction(1, vm, DataBundlesViewModel::class.java, "onImeActionClick",
                                "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 22)
                        composer.updateRememberedValue(remembered)
                    }
                    val onImeActionClick = remembered
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The buy-click adapter has arity 0 and a void descriptor, and is cast to
                        // Function0 at the call.
                        remembered = DispatchAction(0, vm, DataBundlesViewModel::class.java, "onBuyClick", "onBuyClick()V", 0, 28)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBuyClick = remembered
                    // uiEvents is read fresh on each executed pass, as in cases 0 and 3.
                    val uiEvents = vm.uiEvents
                    vmChanged = composer.changedInstance(vm)
                    remembered = composer.rememberedValue()
                    if (vmChanged || remembered === empty) {
                        // The bundle-selection callback receives a WifiBundle and returns a Job.
                        // It fills the last of this branch's seven slots.
                        remembered = JobFunctionReference(1, vm, DataBundlesViewModel::class.java, "onWifiBundleSelected",
                                "onWifiBundleSelected(Lcom/symelix/qwilihub/data/local/entities/WifiBundle;)Lkotlinx/coroutines/Job;",
                                8, 17)
                        composer.updateRememberedValue(remembered)
                    }
                    val onWifiBundleSelected = remembered as Function1<Any?, Unit>
                    // Arguments are positional. Here the tab callback comes before the tab list,
                    // unlike the state order, so reordering must follow DataBundlesContent's
                    // parameter list.
                    ScreenContents.DataBundlesContent(modifier, uiModel, minAmount, maxAmount, isPointsSelected,
                            onTabSelected as Function1<Any?, Unit>, tabs, bundles, selectedBundle,
                            onMoneyOrPointsOptionChanged, recipient, onRecipientEntered,
                            onTextFieldFocusChanged as Function2<Any?, Any?, Unit>, onImeActionClick as Function1<Any?, Unit>,
                            onBuyClick as Function0<Unit>, uiEvents, onWifiBundleSelected, composer, 0)
                } else {
                    // A declined gate leaves the bundle screen's seven slots untouched.
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every case, whether executed or skipped, returns Unit. The Any? return type only
        // satisfies Function3.
        return Unit
    }
}
