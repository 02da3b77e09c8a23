/*
 * Supplies the padded body of a scaffold for one of four sell screens, chosen by switchId: the
 * citizen leads form (0), airtime (1), data confirmation (2) and child SIM activation (any other
 * value, set to 3 by its constructor). Each constructor stores its view model, states and values
 * in the shared fields in its own layout, and invoke reads them back with the matching casts.
 * During composition, invoke records the padding in the change flags and reads the states. It then
 * builds or reuses one remembered callback per view-model action and passes everything to the
 * screen's content composable, skipping the group when nothing changed.
 */
package app.leads

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.actions.ClickReference
import app.activations.ActivationCallback
import app.activations.FieldFocusReference
import app.airtime.BuyClickReference
import airtime.quotation.GlobalAirtimeViewModel
import app.airtimeui.AirtimeScreen
import app.callbacks.ActionReference
import app.callbacks.AdaptedCallReference
import app.callbacks.ScreenEventReference
import activation.screen.ActivationViewModel
import app.childsim.ChildSimScreen
import app.focus.FocusChangeReference
import app.globalquote.ConfirmDataScreen
import airtime.confirm.ConfirmDataViewModel
import app.inputs.DropdownField
import app.ui.compose.InputWrapper
import app.purchase.PurchaseViewModel
import app.quotes.SelectionReference
import app.toggles.ToggleReference
import com.symelix.qwilihub.data.local.entities.ActivationData
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteResponse
import com.symelix.qwilihub.data.local.entities.global.Quote
import com.symelix.qwilihub.ui.sell.services.ServiceType
import kotlinx.coroutines.CoroutineScope
import o4.r1_2
import kotlin.reflect.KFunction

/**
 * Scaffold content shared by several sell screens; [switchId] selects the screen.
 */
class SellScreenContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set by the constructor; invoke branches on it, and any value other than 0, 1 or 2 takes the
     * activation branch.
     */
    @JvmField val switchId: Int
    /**
     * Holds the screen arguments for branch 0 and the view model for the other branches.
     */
    @JvmField val target: Any?
    @JvmField val extra: Any?
    @JvmField val firstState: State<*>
    @JvmField val secondState: State<*>
    @JvmField val thirdState: State<*>
    /**
     * These hold MutableState objects for the first two constructors but a host state, a context
     * and a string for the third, so invoke casts them differently per branch.
     */
    @JvmField val fourthValue: Any?
    @JvmField val fifthValue: Any?
    @JvmField val sixthValue: Any?

    constructor(
        args: LeadsScreenArgs,
        viewModel: CitizenFormViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>
    ) {
        // Branch 0 keeps the view model in extra and the arguments in target, the reverse of the
        // other constructors.
        switchId = 0
        target = args
        extra = viewModel
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        fourthValue = fourthState
        fifthValue = fifthState
        sixthValue = sixthState
    }

    /**
     * The caller supplies switchId, which picks branch 1 or 2 of invoke; both branches cast target
     * to their own view model type and read extra as a State.
     */
    constructor(
        viewModel: PurchaseViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
        seventhState: MutableState<*>,
        switchId: Int
    ) {
        this.switchId = switchId
        target = viewModel
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        fourthValue = fourthState
        fifthValue = fifthState
        sixthValue = sixthState
        // The seventh state goes into extra, which branch 1 reads as text and branch 2 as a
        // Boolean flag.
        extra = seventhState
    }

    /**
     * Fixes switchId at 3; only three of the values are states, and the rest are stored as plain
     * objects.
     */
    constructor(
        viewModel: ActivationViewModel,
        scope: CoroutineScope,
        hostState: r1_2,
        context: Context,
        text: String,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>
    ) {
        switchId = 3
        target = viewModel
        extra = scope
        // These plain values are not State objects, so reading them in invoke does not subscribe
        // to changes; new values arrive only with a new instance.
        fourthValue = hostState
        fifthValue = context
        sixthValue = text
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
    }

    /**
     * Expects PaddingValues, a Composer and an Int change mask, in that order; every branch
     * returns Unit.
     */
    override fun invoke(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (switchId) {
            0 -> {
                val args = target as LeadsScreenArgs
                val viewModel = extra as CitizenFormViewModel
                val optionsState = fourthValue as State<*>
                val phoneState = fifthValue as State<*>
                val citizenTypeState = sixthValue as State<*>
                val paddingValues = paddingArg as PaddingValues
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // Compose change flags for the padding parameter
                if ((changed and 6) == 0) {
                    // If the padding equals the one last stored, 2 is ORed in, otherwise 4; the
                    // check runs only when bits 1 and 2 of changedArg are both clear.
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                // With changedArg 16 and an unchanged padding, changed is 18, the masked value
                // equals 18 and the body may be skipped; a changed padding gives 20 and the body
                // runs.
                val parametersChanged = (changed and 0x13) != 18
                val flags = changed and 1
                if (composer.shouldExecute(parametersChanged, flags)) {
                    // serviceType comes from the plain arguments object, not a State, so it
                    // changes only with a new instance.
                    val serviceType: ServiceType = args.serviceType
                    val modifier = Modifier.padding(paddingValues)
                    // Reading State values inside composition subscribes this body to them, so a
                    // change to any of these states recomposes it.
                    val name = firstState.value as InputWrapper
                    val nameChanged = composer.changedInstance(viewModel)
                    // rememberedValue returns the next slot of the slot table, so the remember
                    // blocks below must run in the same order on every composition; reordering
                    // them would hand one callback's stored object to another's cast.
                    var nameCallback = composer.rememberedValue()
                    val empty = Composer.Empty
                    // A new reference is built on first composition, when the slot is
                    // Composer.Empty, or when a different view model instance is passed; otherwise
                    // the stored one is reused, so the same function object is passed on.
                    if (nameChanged || nameCallback === empty) {
                        val reference = AdaptedCallReference(1, viewModel, CitizenFormViewModel::class.java, "onNameEntered",
                                "onNameEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 9)
                        composer.updateRememberedValue(reference)
                        nameCallback = reference
                    }
                    val onNameEntered = nameCallback as Function1<*, *>
                    val surname = secondState.value as InputWrapper
                    val surnameChanged = composer.changedInstance(viewModel)
                    var surnameCallback = composer.rememberedValue()
                    if (surnameChanged || surnameCallback === empty) {
                        val reference = AdaptedCallReference(1, viewModel, CitizenFormViewModel::class.java, "onSurnameEntered",
                                "onSurnameEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 10)
                        composer.updateRememberedValue(reference)
                        surnameCallback = reference
                    }
                    val onSurnameEntered = surnameCallback as Function1<*, *>
                    val title = thirdState.value as DropdownField
                    val titleChanged = composer.changedInstance(viewModel)
                    var titleCallback = composer.rememberedValue()
                    if (titleChanged || titleCallback === empty) {
                        // This EventHandlerReference is built with switchId 0, so invoking it
                        // casts the receiver to CitizenFormViewModel, takes the first argument as
                        // the text and ignores the second.
                        val reference = EventHandlerReference(2, viewModel, CitizenFormViewModel::class.java, "onTitleChanged",
                                "onTitleChanged(Ljava/lang/String;Ljava/lang/Integer;)Lkotlinx/coroutines/Job;", 8,
                                0)
                        composer.updateRememberedValue(reference)
                        titleCallback = reference
                    }
                    val onTitleChanged = titleCallback as Function2<*, *, *>
                    // The options list is read from the fourth field's state; a null value fails
                    // the List cast.
                    val options = optionsState.value as List<*>
                    val phone = phoneState.value as InputWrapper
                    val phoneChanged = composer.changedInstance(viewModel)
                    var phoneCallback = composer.rememberedValue()
                    if (phoneChanged || phoneCallback === empty) {
                        val reference = AdaptedCallReference(1, viewModel, CitizenFormViewModel::class.java, "onPhoneEntered",
                                "onPhoneEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 11)
                        composer.updateRememberedValue(reference)
                        phoneCallback = reference
                    }
                    val onPhoneEntered = phoneCallback as Function1<*, *>
                    val citizenType = citizenTypeState.value as InputWrapper
                    val citizenTypeChanged = composer.changedInstance(viewModel)
                    var citizenTypeCallback = composer.rememberedValue()
                    if (citizenTypeChanged || citizenTypeCallback === empty) {
                        val reference = AdaptedCallReference(1, viewModel, CitizenFormViewModel::class.java, "onCitizenTypeStateChanged",
                                "onCitizenTypeStateChanged(Z)Lkotlinx/coroutines/Job;", 8, 12)
                        composer.updateRememberedValue(reference)
                        citizenTypeCallback = reference
                    }
                    val onCitizenTypeChanged = citizenTypeCallback as Function1<*, *>
                    // The events object is taken from the view model on each execution and passed
                    // on unchanged.
                    val events = viewModel.events
                    val focusChanged = composer.changedInstance(viewModel)
                    var focusCallback = composer.rememberedValue()
                    if (focusChanged || focusCallback === empty) {
                        val reference = FocusChangeReference(2, viewModel, CitizenFormViewModel::class.java, "onTextFieldFocusChanged",
                                "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/sell/services/leads/LeadsFieldKey;Z)V",
                                0, 2)
                        composer.updateRememberedValue(reference)
                        focusCallback = reference
                    }
                    // The cast to Function2 in the call below requires this same object to
                    // implement that interface too.
                    val onFocusChanged = focusCallback as KFunction<*>
                    val imeChanged = composer.changedInstance(viewModel)
                    var imeCallback = composer.rememberedValue()
                    if (imeChanged || imeCallback === empty) {
                        val reference = ScreenEventReference(1, viewModel, CitizenFormViewModel::class.java, "onImeActionClick",
                                "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 3)
                        composer.updateRememberedValue(reference)
                        imeCallback = reference
                    }
                    val onImeActionClick = imeCallback as KFunction<*>
                    val callMeBackChanged = composer.changedInstance(viewModel)
                    var callMeBackCallback = composer.rememberedValue()
                    if (callMeBackChanged || callMeBackCallback === empty) {
                        // Arity 0, because onCallMeBack takes no arguments; the reference is later
                        // cast to Function0.
                        val reference = ActionReference(0, viewModel, CitizenFormViewModel::class.java, "onCallMeBack", "onCallMeBack()V", 0, 10)
                        composer.updateRememberedValue(reference)
                        callMeBackCallback = reference
                    }
                    val onCallMeBack = callMeBackCallback as KFunction<*>
                    LeadsScreen.content(serviceType, modifier, phone, onPhoneEntered, name, onNameEntered, surname, onSurnameEntered,
                            title, onTitleChanged, citizenType, onCitizenTypeChanged, options,
                            onFocusChanged as Function2<*, *, *>, onImeActionClick as Function1<*, *>,
                            onCallMeBack as Function0<*>, events, composer, 0)
                } else {
                    // Reached when shouldExecute returns false; the group keeps its earlier
                    // output, and no state is read and no remembered slot is touched.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Branch 1: the fourth to sixth fields and extra hold the quote, amount and two
                // text states, and the first three states hold two amounts and the option flag.
                val viewModel = target as GlobalAirtimeViewModel
                val quoteState = fourthValue as State<*>
                val amountState = fifthValue as State<*>
                val firstTextState = sixthValue as State<*>
                val secondTextState = extra as State<*>
                val paddingValues = paddingArg as PaddingValues
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                // Same skip test as in branch 0.
                val parametersChanged = (changed and 0x13) != 18
                val flags = changed and 1
                if (composer.shouldExecute(parametersChanged, flags)) {
                    val modifier = Modifier.padding(paddingValues)
                    // A null amount becomes 0L, so an unset first amount is passed as 0; the
                    // option and amount states have no such default and must not hold null.
                    val firstAmount = firstState.value as Long?
                    val first = firstAmount ?: 0L
                    val secondAmount = secondState.value as Long?
                    val second = secondAmount ?: 0L
                    val option = thirdState.value as Boolean
                    val quote = quoteState.value as AirtimeQuoteResponse?
                    val amount = (amountState.value as Number).toLong()
                    // Both text states may hold null and are passed on without defaults.
                    val firstText = firstTextState.value as String?
                    val secondText = secondTextState.value as String?
                    val optionChanged = composer.changedInstance(viewModel)
                    var optionCallback = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Only two callbacks are remembered in this branch, so it uses two slots, in
                    // this order.
                    if (optionChanged || optionCallback === empty) {
                        val reference = ToggleReference(1, viewModel, GlobalAirtimeViewModel::class.java, "onMoneyOrPointsOptionChanged",
                                "onMoneyOrPointsOptionChanged(Z)Lkotlinx/coroutines/Job;", 8, 5)
                        composer.updateRememberedValue(reference)
                        optionCallback = reference
                    }
                    val onOptionChanged = optionCallback as Function1<*, *>
                    val buyChanged = composer.changedInstance(viewModel)
                    var buyCallback = composer.rememberedValue()
                    if (buyChanged || buyCallback === empty) {
                        val reference = BuyClickReference(0, viewModel, GlobalAirtimeViewModel::class.java, "onBuyClick",
                                "onBuyClick()Lkotlinx/coroutines/Job;", 8, 0)
                        composer.updateRememberedValue(reference)
                        buyCallback = reference
                    }
                    // The buy callback is passed as a zero-argument function, matching the arity 0
                    // it was built with.
                    AirtimeScreen.content(modifier, first, second, option, quote, amount, firstText, secondText, onOptionChanged,
                            buyCallback as Function0<*>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Branch 2: the fourth to sixth fields and extra hold the items, text, quote and
                // flag states, and the first three states again hold two amounts and the option.
                val viewModel = target as ConfirmDataViewModel
                val itemsState = fourthValue as State<*>
                val textState = fifthValue as State<*>
                val quoteState = sixthValue as State<*>
                val flagState = extra as State<*>
                val paddingValues = paddingArg as PaddingValues
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val flags = changed and 1
                if (composer.shouldExecute(parametersChanged, flags)) {
                    val modifier = Modifier.padding(paddingValues)
                    // As in branch 1, null amounts default to 0L while the option must be a
                    // non-null Boolean.
                    val firstAmount = firstState.value as Long?
                    val first = firstAmount ?: 0L
                    val secondAmount = secondState.value as Long?
                    val second = secondAmount ?: 0L
                    val option = thirdState.value as Boolean
                    val items = itemsState.value as List<*>
                    // The text state may hold null and is passed on as is.
                    val text = textState.value as String?
                    val optionChanged = composer.changedInstance(viewModel)
                    var optionCallback = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (optionChanged || optionCallback === empty) {
                        // Here the new reference is assigned straight to optionCallback before
                        // being stored, with the same effect as in the other branches.
                        optionCallback = ToggleReference(1, viewModel, ConfirmDataViewModel::class.java, "onMoneyOrPointsOptionChanged",
                                "onMoneyOrPointsOptionChanged(Z)Lkotlinx/coroutines/Job;", 8, 6)
                        composer.updateRememberedValue(optionCallback)
                    }
                    val onOptionChanged = optionCallback as Function1<*, *>
                    val buyChanged = composer.changedInstance(viewModel)
                    var buyCallback = composer.rememberedValue()
                    if (buyChanged || buyCallback === empty) {
                        val reference = BuyClickReference(0, viewModel, ConfirmDataViewModel::class.java, "onBuyClick",
                                "onBuyClick()Lkotlinx/coroutines/Job;", 8, 1)
                        composer.updateRememberedValue(reference)
                        buyCallback = reference
                    }
                    val onBuyClick = buyCallback as Function0<*>
                    // A null quote is passed through unchanged; no default is applied here.
                    val quote = quoteState.value as Quote?
                    val quoteChanged = composer.changedInstance(viewModel)
                    var quoteCallback = composer.rememberedValue()
                    if (quoteChanged || quoteCallback === empty) {
                        // Three callbacks are remembered in this branch, in this slot order:
                        // option toggle, buy and quote selection.
                        val reference = SelectionReference(1, viewModel, ConfirmDataViewModel::class.java, "onQuoteSelected",
                                "onQuoteSelected(Lcom/symelix/qwilihub/data/local/entities/global/Quote;)V", 0, 16)
                        composer.updateRememberedValue(reference)
                        quoteCallback = reference
                    }
                    val onQuoteSelected = quoteCallback as KFunction<*>
                    // The flag stays nullable and is passed on as is.
                    val flag = flagState.value as Boolean?
                    ConfirmDataScreen.content(modifier, first, second, option, onOptionChanged, items, onBuyClick, text, quote,
                            onQuoteSelected as Function1<*, *>, flag, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Handles switchId 3 from the activation constructor and any other value not
                // matched above.
                val viewModel = target as ActivationViewModel
                // Here extra and the fourth to sixth fields are plain values cast to their own
                // types; only the first three fields are states.
                val scope = extra as CoroutineScope
                val hostState = fourthValue as r1_2
                val context = fifthValue as Context
                val text = sixthValue as String
                val paddingValues = paddingArg as PaddingValues
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val flags = changed and 1
                if (composer.shouldExecute(parametersChanged, flags)) {
                    val modifier = Modifier.padding(paddingValues)
                    // Read directly from the view model on every execution of this body, not from
                    // a passed State.
                    val activationData: ActivationData = viewModel.activationData
                    val serial = firstState.value as InputWrapper
                    val serialChanged = composer.changedInstance(viewModel)
                    var serialCallback = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (serialChanged || serialCallback === empty) {
                        val reference = ToggleReference(1, viewModel, ActivationViewModel::class.java, "onChildSerialEntered",
                                "onChildSerialEntered(Ljava/lang/String;Z)Lkotlinx/coroutines/Job;", 8, 19)
                        composer.updateRememberedValue(reference)
                        serialCallback = reference
                    }
                    val onSerialEntered = serialCallback as Function1<*, *>
                    val focusChanged = composer.changedInstance(viewModel)
                    var focusCallback = composer.rememberedValue()
                    if (focusChanged || focusCallback === empty) {
                        // Focus changes carry a field key and a Boolean, hence arity 2 and the
                        // Function2 cast before the call.
                        val reference = FieldFocusReference(2, viewModel, ActivationViewModel::class.java, "onTextFieldFocusChanged",
                                "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/sell/mtn/activations/ChildSimFieldKey;Z)V",
                                0, 1)
                        composer.updateRememberedValue(reference)
                        focusCallback = reference
                    }
                    val onFocusChanged = focusCallback as KFunction<*>
                    val imeChanged = composer.changedInstance(viewModel)
                    var imeCallback = composer.rememberedValue()
                    if (imeChanged || imeCallback === empty) {
                        val reference = SelectionReference(1, viewModel, ActivationViewModel::class.java, "onImeActionClick",
                                "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 25)
                        composer.updateRememberedValue(reference)
                        imeCallback = reference
                    }
                    val onImeActionClick = imeCallback as KFunction<*>
                    // The second and third states hold a count and the child list; the count is
                    // read through Number, so a null value fails the cast.
                    val count = (secondState.value as Number).toInt()
                    val children = thirdState.value as List<*>
                    // The add, remove and submit callbacks follow the serial, focus and IME ones,
                    // giving six remembered slots in a fixed order before the result callback.
                    val addChanged = composer.changedInstance(viewModel)
                    var addCallback = composer.rememberedValue()
                    if (addChanged || addCallback === empty) {
                        val reference = ClickReference(0, viewModel, ActivationViewModel::class.java, "onAddChildClick", "onAddChildClick()V", 0, 3)
                        composer.updateRememberedValue(reference)
                        addCallback = reference
                    }
                    val onAddChildClick = addCallback as KFunction<*>
                    val removeChanged = composer.changedInstance(viewModel)
                    var removeCallback = composer.rememberedValue()
                    if (removeChanged || removeCallback === empty) {
                        // onRemoveChild receives a String, passed as the single argument of a
                        // Function1.
                        val reference = SelectionReference(1, viewModel, ActivationViewModel::class.java, "onRemoveChild",
                                "onRemoveChild(Ljava/lang/String;)V", 0, 26)
                        composer.updateRememberedValue(reference)
                        removeCallback = reference
                    }
                    val onRemoveChild = removeCallback as KFunction<*>
                    val submitChanged = composer.changedInstance(viewModel)
                    var submitCallback = composer.rememberedValue()
                    if (submitChanged || submitCallback === empty) {
                        val reference = ClickReference(0, viewModel, ActivationViewModel::class.java, "onSubmitClick", "onSubmitClick()V", 0, 4)
                        composer.updateRememberedValue(reference)
                        submitCallback = reference
                    }
                    val onSubmitClick = submitCallback as KFunction<*>
                    val events = viewModel.events
                    // The KFunction references are recast to the plain function types that
                    // ChildSimScreen.content takes.
                    val addChild = onAddChildClick as Function0<*>
                    val removeChild = onRemoveChild as Function1<*, *>
                    val fieldFocus = onFocusChanged as Function2<*, *, *>
                    val imeAction = onImeActionClick as Function1<*, *>
                    val submit = onSubmitClick as Function0<*>
                    // Non-short-circuit so every input is recorded with the composer
                    val inputsChanged = composer.changedInstance(scope) or composer.changedInstance(hostState) or
                            composer.changedInstance(context) or composer.changed(text)
                    // The result callback uses its own slot after the six view-model callbacks; it
                    // is rebuilt when the scope, host state, context or text changes, not when the
                    // view model does.
                    var resultCallback = composer.rememberedValue()
                    if (inputsChanged || resultCallback === empty) {
                        resultCallback = ActivationCallback(scope, hostState, context, text, 3)
                        composer.updateRememberedValue(resultCallback)
                    }
                    ChildSimScreen.content(modifier, activationData, serial, onSerialEntered, count, children, addChild, removeChild,
                            fieldFocus, imeAction, events, submit, resultCallback as Function2<*, *, *>, composer, 0)
                } else {
                    // Skips the whole activation body, including the remembered result callback,
                    // when nothing changed.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
