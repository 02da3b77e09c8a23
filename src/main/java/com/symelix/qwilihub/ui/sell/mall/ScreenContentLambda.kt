/*
 * Picks one screen body per instance from kind and renders it with the stored receiver and six
 * untyped slots, casting each slot to the type its branch expects, so callers must fill the slots
 * in the order that branch reads them. Kinds 0 and 1 forward everything to scaffoldContent. Most
 * other branches share a prelude that may add bits to the flags from a padding check, decide
 * between drawing and calling Y, and build a modifier from n_2.a and the padding. Each callback
 * handed to a screen is kept from Q and replaced through p0 only when its inputs report a change
 * or Q yields o_2.a. Kind 5 fills a tooltip instead and has no skip check.
 */
package com.symelix.qwilihub.ui.sell.mall

import app.compose.runtime.a4_2
import app.compose.runtime.o_2
import app.compose.runtime.p_2
import app.compose.runtime.v1_2
import app.compose.runtime.x_2
import android.content.Context
import buttons.ButtonClickReference
import callbacks.StateCallbackLambda
import carddeposit.CardDepositScreen
import carddeposit.CardDepositViewModel
import clicks.PayClickReference
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.remote.json.ServiceJson
import dates.DateSetterReference
import focus.FocusChangeReference
import forms.InputField
import app.ui.common.f_2
import handlers.ActionLambda
import app.referrals.m_2
import i3.c_2
import imeactions.ImeActionReference
import inputs.InputEventReference
import app.coroutine.f0_2
import java.util.Date
import jobs.JobCallReference
import keyboard.KeyboardActionReference
import kotlin.reflect.KFunction
import mukuru.MukuruScreen
import mukuru.MukuruViewModel
import n3.n_2
import providers.ServicePaymentScreen
import screens.ProgressScreen
import screens.TripActionReference
import screens.TripDialogReference
import screens.TripSearchScreen
import screens.TripSearchViewModel
import servicepayment.ServicePaymentReference
import servicepayment.ServicePaymentViewModel
import tooltips.TooltipContentLambda
import u1.r0_2
import app.ui.progress.i_2
import x2.g6_2
import x2.t3_2
import x2.u7_2
import x2.w7_2
import x2.y7_2
import app.actions.b_2

/**
 * Composable content lambda shared by several screens; [kind] selects which content is rendered.
 */
class ScreenContentLambda(
    val receiver: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the kind 2 variant with the arguments reordered: the i_2 value lands in receiver and
     * the first v1_2 in first. This matches the slot order that the kind 2 branch reads back.
     */
    constructor(
        first: v1_2,
        receiver: i_2,
        second: m_2,
        third: v1_2,
        fourth: b_2,
        fifth: f0_2,
        sixth: v1_2
    ) : this(receiver, first, second, third, fourth, fifth, sixth, 2)

    /**
     * Each branch casts the stored slots and the three call arguments itself, so a mismatch
     * between kind and slot contents fails at the cast here, not at construction. arg carries the
     * padding, except in kind 5 where it is a w7_2. composerArg is the p_2 passed on to the
     * screens, and changedArg is the integer flags. Kinds 0 and 1 return whatever scaffoldContent
     * returns; every other branch returns Unit.
     */
    override fun invoke(arg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // kind never changes after construction, so one instance renders the same body on every
        // call. Values 0 through 7 have their own branches; any other value, negative ones
        // included, falls to else.
        when (kind) {
            // Kinds 0 and 1 pass all six slots as a4_2 together with the padding, the p_2 and the
            // raw flags. No skip check happens here; flag handling is left to the scaffoldContent
            // functions.
            0 -> return OrderTypeScreenKt.scaffoldContent(
                receiver as OrderTypeViewModel, first as a4_2, second as a4_2, third as a4_2,
                fourth as a4_2, fifth as a4_2, sixth as a4_2, arg as r0_2, composerArg as p_2, changedArg as Int
            )
            // Same slot layout as kind 0, with a ProductsViewModel in receiver and a different
            // scaffoldContent target.
            1 -> return ProductsScreenKt.scaffoldContent(
                receiver as ProductsViewModel, first as a4_2, second as a4_2, third as a4_2,
                fourth as a4_2, fifth as a4_2, sixth as a4_2, arg as r0_2, composerArg as p_2, changedArg as Int
            )
            // Kind 2 wraps a surface around SurfaceContentLambda. The seven captured inputs are
            // handed on without their values being read in this branch.
            2 -> {
                val firstState = first as a4_2
                val owner = receiver as i_2
                val secondValue = second as m_2
                val thirdState = third as v1_2
                val fourthValue = fourth as b_2
                val fifthValue = fifth as f0_2
                val sixthState = sixth as v1_2
                val paddingValues = arg as r0_2
                val composer = composerArg as p_2
                // The flags live in a var because the padding check below may add a bit before the
                // skip decision reads them.
                var changed = changedArg as Int
                // Record whether the padding changed since the last composition
                if ((changed and 6) == 0) {
                    // f is consulted only when neither 2 nor 4 is already set. A true result adds
                    // 4 and a false result adds 2. For example, changedArg 16 becomes 18 with f
                    // false and 20 with f true.
                    changed = changed or if ((composer as x_2).f(paddingValues)) 4 else 2
                }
                // The mask 0x13 keeps the values 16, 2 and 1, and the result equals 18 only when
                // 16 and 2 are set and 1 is clear. In the example above, 18 gives 18 and so false,
                // while 20 gives 16 and so true. Any changedArg of 17 yields true, since 1 stays
                // set.
                val shouldCompose = (changed and 0x13) != 18
                // This is just the lowest bit: 1 for odd changedArg values and 0 for even ones. It
                // is passed to V beside shouldCompose.
                val forceCompose = changed and 1
                val composerImpl = composer as x_2
                // If V returns true the surface is emitted with fresh content. Otherwise the else
                // branch calls Y and nothing else runs in this pass.
                if (composerImpl.V(forceCompose, shouldCompose)) {
                    // The padding reaches the surface only through the first argument, the
                    // modifier made from n_2.a and paddingValues. The content slot is a c_2.e
                    // wrapper keyed by a fixed integer around a SurfaceContentLambda built from
                    // this instance's inputs.
                    g6_2.a(
                        androidx.compose.foundation.layout.a.k(n_2.a, paddingValues), null, 0L, 0L, 0.0f, 0.0f,
                        c_2.e(
                            1750128883,
                            SurfaceContentLambda(
                                firstState, owner, secondValue, thirdState, fourthValue, fifthValue, sixthState
                            ),
                            composerImpl
                        ),
                        composerImpl, 12582912, 126
                    )
                } else {
                    // This path is reached when V returns false, for example with the flags traced
                    // to 18 above. No modifier or lambda is built before returning Unit.
                    composerImpl.Y()
                }
                return Unit
            }
            // Kind 3 expects an Android Context in receiver and six a4_2 states. The progress and
            // count states may hold any Number, because they are converted with toFloat and toInt.
            3 -> {
                val context = receiver as Context
                val textState = first as a4_2
                val actionState = second as a4_2
                val progressState = third as a4_2
                val countState = fourth as a4_2
                val flagState = fifth as a4_2
                val enabledState = sixth as a4_2
                val paddingValues = arg as r0_2
                val composer = composerArg as p_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as x_2).f(paddingValues)) 4 else 2
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceCompose = changed and 1
                val composerImpl = composer as x_2
                if (composerImpl.V(forceCompose, shouldCompose)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    // The state may hold an Int, Long or Double. An Int 3 becomes 3.0f, and a
                    // Double 0.75 becomes 0.75f.
                    val progress = (progressState.value as Number).toFloat()
                    // toInt truncates toward zero for fractional numbers, so a stored 2.9 gives a
                    // count of 2 and -2.9 gives -2.
                    val count = (countState.value as Number).toInt()
                    // flag and text are read as nullable and passed through unchanged. enabled is
                    // cast to a non-null Boolean, so its state has to hold true or false when this
                    // pass runs.
                    val flag = flagState.value as Boolean?
                    val text = textState.value as String?
                    val enabled = enabledState.value as Boolean
                    // Remembered callbacks are rebuilt only when their captured values change
                    val firstChanged = composerImpl.h(context) or composerImpl.f(textState)
                    // Kotlin's Boolean or on the line above does not short-circuit, so both
                    // h(context) and f(textState) run on every pass. The value from Q is replaced
                    // by a new ActionLambda with trailing argument 3 only when either reports a
                    // change or the value is o_2.a.
                    var firstAction = composerImpl.Q()
                    // The marker is compared with ===, so only that exact object counts as empty.
                    // Any other stored value is reused unless a change is reported.
                    val empty = o_2.a
                    if (firstChanged || firstAction === empty) {
                        firstAction = ActionLambda(context, textState, 3)
                        composerImpl.p0(firstAction)
                    }
                    val onFirst = firstAction as Function0<*>
                    // This is keyed on the same context plus actionState instead of textState,
                    // with f called before h. Both calls still run because the or is not
                    // short-circuiting.
                    val secondChanged = composerImpl.f(actionState) or composerImpl.h(context)
                    var secondAction = composerImpl.Q()
                    if (secondChanged || secondAction === empty) {
                        // This uses the two-argument ActionLambda constructor, state first. The
                        // first and third callbacks pass context first and add a trailing integer.
                        secondAction = ActionLambda(actionState, context)
                        composerImpl.p0(secondAction)
                    }
                    val onSecond = secondAction as Function0<*>
                    val thirdChanged = composerImpl.f(textState) or composerImpl.h(context)
                    var thirdAction = composerImpl.Q()
                    // The third callback keys on the same pair as the first but is built with
                    // trailing argument 5. The two therefore stay separate objects, each stored
                    // through its own p0 call.
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = ActionLambda(context, textState, 5)
                        composerImpl.p0(thirdAction)
                    }
                    // The three cached callbacks go in first, second, third order after the
                    // values. A literal 0 is passed last rather than the incoming flags.
                    ProgressScreen.content(
                        modifier, progress, count, flag, text, enabled, onFirst, onSecond,
                        thirdAction as Function0<*>, composerImpl, 0
                    )
                } else {
                    // On a skipped pass none of the six state values is read and no callback
                    // lookup or p0 call happens.
                    composerImpl.Y()
                }
                return Unit
            }
            // Kind 4 reads five InputField states and one Date state, and wires nine view-model
            // references, each cached under the view model alone.
            4 -> {
                val viewModel = receiver as TripSearchViewModel
                val sourceState = first as a4_2
                val destinationState = second as a4_2
                val startDateState = third as a4_2
                val returnDateState = fourth as a4_2
                val passengersState = fifth as a4_2
                val dateState = sixth as a4_2
                val paddingValues = arg as r0_2
                val composer = composerArg as p_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as x_2).f(paddingValues)) 4 else 2
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceCompose = changed and 1
                val composerImpl = composer as x_2
                if (composerImpl.V(forceCompose, shouldCompose)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    // All six values are cast to nullable types, so a state holding null passes
                    // null on to TripSearchScreen instead of failing the cast.
                    val source = sourceState.value as InputField?
                    val destination = destinationState.value as InputField?
                    val startDate = startDateState.value as InputField?
                    val returnDate = returnDateState.value as InputField?
                    val passengers = passengersState.value as InputField?
                    val selectedDate = dateState.value as Date?
                    val startDateChanged = composerImpl.h(viewModel)
                    // Every reference in this branch keys only on h(viewModel). A new view model
                    // rebuilds all nine, while changes in the state values leave the stored
                    // references in place.
                    var startDateRef = composerImpl.Q()
                    val empty = o_2.a
                    if (startDateChanged || startDateRef === empty) {
                        // The name and descriptor strings identify setStartDate taking a
                        // java.util.Date and returning void on TripSearchViewModel. The bound
                        // receiver is the current viewModel.
                        startDateRef = DateSetterReference(
                            1, viewModel, TripSearchViewModel::class.java, "setStartDate",
                            "setStartDate(Ljava/util/Date;)V", 0, 28
                        )
                        composerImpl.p0(startDateRef)
                    }
                    // The reference is held as KFunction here and cast again to Function1 at the
                    // screen call, so the object must satisfy both types.
                    val onStartDate = startDateRef as KFunction<*>
                    val returnDateChanged = composerImpl.h(viewModel)
                    var returnDateRef = composerImpl.Q()
                    if (returnDateChanged || returnDateRef === empty) {
                        returnDateRef = DateSetterReference(
                            1, viewModel, TripSearchViewModel::class.java, "setReturnDate",
                            "setReturnDate(Ljava/util/Date;)V", 0, 29
                        )
                        composerImpl.p0(returnDateRef)
                    }
                    val onReturnDate = returnDateRef as KFunction<*>
                    val passengersChanged = composerImpl.h(viewModel)
                    var passengersRef = composerImpl.Q()
                    if (passengersChanged || passengersRef === empty) {
                        // The descriptor shows onPassengersSelected takes no argument and returns
                        // a Job. The screen receives it as a Function0.
                        passengersRef = JobCallReference(
                            0, viewModel, TripSearchViewModel::class.java, "onPassengersSelected",
                            "onPassengersSelected()Lkotlinx/coroutines/Job;", 8, 14
                        )
                        composerImpl.p0(passengersRef)
                    }
                    val onPassengers = passengersRef as Function0<*>
                    val swapChanged = composerImpl.h(viewModel)
                    var swapRef = composerImpl.Q()
                    if (swapChanged || swapRef === empty) {
                        // The four no-argument void actions (swapSourceAndDestination,
                        // clearReturnDate and the two date shortcuts) share TripActionReference.
                        // They differ only in method name, descriptor and trailing integer 1 to 4.
                        swapRef = TripActionReference(
                            0, viewModel, TripSearchViewModel::class.java, "swapSourceAndDestination",
                            "swapSourceAndDestination()V", 0, 1
                        )
                        composerImpl.p0(swapRef)
                    }
                    val onSwap = swapRef as KFunction<*>
                    val clearChanged = composerImpl.h(viewModel)
                    var clearRef = composerImpl.Q()
                    if (clearChanged || clearRef === empty) {
                        clearRef = TripActionReference(
                            0, viewModel, TripSearchViewModel::class.java, "clearReturnDate",
                            "clearReturnDate()V", 0, 2
                        )
                        composerImpl.p0(clearRef)
                    }
                    val onClearReturnDate = clearRef as KFunction<*>
                    val todayChanged = composerImpl.h(viewModel)
                    var todayRef = composerImpl.Q()
                    if (todayChanged || todayRef === empty) {
                        todayRef = TripActionReference(
                            0, viewModel, TripSearchViewModel::class.java, "updateDateToToday",
                            "updateDateToToday()V", 0, 3
                        )
                        composerImpl.p0(todayRef)
                    }
                    val onToday = todayRef as KFunction<*>
                    val tomorrowChanged = composerImpl.h(viewModel)
                    var tomorrowRef = composerImpl.Q()
                    if (tomorrowChanged || tomorrowRef === empty) {
                        tomorrowRef = TripActionReference(
                            0, viewModel, TripSearchViewModel::class.java, "updateDateToTomorrow",
                            "updateDateToTomorrow()V", 0, 4
                        )
                        composerImpl.p0(tomorrowRef)
                    }
                    val onTomorrow = tomorrowRef as KFunction<*>
                    val searchChanged = composerImpl.h(viewModel)
                    var searchRef = composerImpl.Q()
                    if (searchChanged || searchRef === empty) {
                        // onSearch shares JobCallReference with onPassengersSelected; both take no
                        // argument and return a Job.
                        searchRef = JobCallReference(
                            0, viewModel, TripSearchViewModel::class.java, "onSearch",
                            "onSearch()Lkotlinx/coroutines/Job;", 8, 15
                        )
                        composerImpl.p0(searchRef)
                    }
                    val onSearch = searchRef as Function0<*>
                    val cityDialogChanged = composerImpl.h(viewModel)
                    var cityDialogRef = composerImpl.Q()
                    if (cityDialogChanged || cityDialogRef === empty) {
                        // Descriptor Z means showCitySelectionDialog takes one Boolean and returns
                        // a Job. It reaches the screen as a Function1, and the Boolean is chosen
                        // at each call.
                        cityDialogRef = TripDialogReference(
                            1, viewModel, TripSearchViewModel::class.java, "showCitySelectionDialog",
                            "showCitySelectionDialog(Z)Lkotlinx/coroutines/Job;", 8, 5
                        )
                        composerImpl.p0(cityDialogRef)
                    }
                    val onCitySelection = cityDialogRef as Function1<*, *>
                    // Values and handlers are interleaved: source, destination, then startDate
                    // with onStartDate, returnDate with onReturnDate, passengers with
                    // onPassengers, then selectedDate and the remaining actions. The four
                    // Function0 actions share one type, so swapping two of them would still
                    // compile but exchange their behaviour.
                    TripSearchScreen.content(
                        modifier, source, destination, startDate, onStartDate as Function1<*, *>, returnDate,
                        onReturnDate as Function1<*, *>, passengers, onPassengers, selectedDate,
                        onSwap as Function0<*>, onClearReturnDate as Function0<*>, onToday as Function0<*>,
                        onTomorrow as Function0<*>, onSearch, onCitySelection, composerImpl, 0
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            // Kind 5 fills a tooltip instead of a padded screen. receiver and the slots carry two
            // strings, a y7_2, two actions and more text, and arg is a w7_2. There is no skip
            // check, so u7_2.b runs on every invocation.
            5 -> {
                val titleText = receiver as String
                val titleAction = first as Function0<*>
                val tooltipState = second as y7_2
                val firstAction = third as Function0<*>
                val secondAction = fourth as Function0<*>
                val actionText = fifth as String
                val bodyText = sixth as String
                val tooltipScope = arg as w7_2
                val composer = composerArg as p_2
                // The flags are never modified here. Only the bits in mask 0xe (2, 4 and 8) are
                // forwarded, OR-ed with 0xd80. A changedArg of 6 gives 6 or 3456, that is 3462,
                // while 17 keeps none of those bits and gives 3456.
                val changed = changedArg as Int
                // The scope goes first. Two c_2.e-wrapped TooltipContentLambda instances carry the
                // title pieces and the action pair with its text. The body string is wrapped in a
                // StringContentLambda.
                u7_2.b(
                    tooltipScope, null,
                    c_2.e(-2077171678, TooltipContentLambda(titleText, titleAction, tooltipState, 15), composer),
                    c_2.e(986503075, TooltipContentLambda(firstAction, secondAction, actionText, 16), composer),
                    0.0f, null,
                    t3_2(
                        f_2.g(composer, R.color.tooltip_background),
                        f_2.g(composer, R.color.white),
                        f_2.g(composer, R.color.white),
                        f_2.g(composer, R.color.white)
                    ),
                    0.0f, 0.0f,
                    c_2.e(957389866, StringContentLambda(bodyText, 21, 0.toByte()), composer),
                    composer, (changed and 0xe) or 0xd80
                )
                return Unit
            }
            // Kind 6 drives the card deposit form. The card callback also depends on cardState,
            // and isProcessing and events come straight from the view model rather than from a
            // slot.
            6 -> {
                val viewModel = receiver as CardDepositViewModel
                val cardState = first as a4_2
                val amountState = second as a4_2
                val cardNumberState = third as a4_2
                val expiryMonthState = fourth as a4_2
                val expiryYearState = fifth as a4_2
                val cvvState = sixth as a4_2
                val paddingValues = arg as r0_2
                val composer = composerArg as p_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as x_2).f(paddingValues)) 4 else 2
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceCompose = changed and 1
                val composerImpl = composer as x_2
                if (composerImpl.V(forceCompose, shouldCompose)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    val card = cardState.value as CardData?
                    val cardChanged = composerImpl.h(viewModel) or composerImpl.f(cardState)
                    // This lookup is rebuilt when h reports a change for the view model or f
                    // reports one for cardState. The non-short-circuit or makes both calls run
                    // each pass.
                    var cardCallback = composerImpl.Q()
                    val empty = o_2.a
                    if (cardChanged || cardCallback === empty) {
                        // StateCallbackLambda captures both the view model and cardState, which is
                        // why its cache check looks at both.
                        cardCallback = StateCallbackLambda(28, viewModel, cardState)
                        composerImpl.p0(cardCallback)
                    }
                    val onCard = cardCallback as Function1<*, *>
                    val buttonChanged = composerImpl.h(viewModel)
                    var buttonRef = composerImpl.Q()
                    if (buttonChanged || buttonRef === empty) {
                        // onButtonClick takes no argument and returns a Job, so it is passed as a
                        // Function0.
                        buttonRef = ButtonClickReference(
                            0, viewModel, CardDepositViewModel::class.java, "onButtonClick",
                            "onButtonClick()Lkotlinx/coroutines/Job;", 8, 5
                        )
                        composerImpl.p0(buttonRef)
                    }
                    val onButtonClick = buttonRef as Function0<*>
                    // isProcessing is read from the view model on each pass that is not skipped.
                    // It is not held through Q and p0 like the callbacks.
                    val isProcessing = viewModel.isProcessing
                    val amount = amountState.value as InputField?
                    val amountChanged = composerImpl.h(viewModel)
                    var amountRef = composerImpl.Q()
                    if (amountChanged || amountRef === empty) {
                        // The four text-entry handlers (amount, card number, expiry month, expiry
                        // year) and the cvv handler all use InputEventReference with a one-String
                        // descriptor returning a Job. They differ only in method name and trailing
                        // integers 20 to 24.
                        amountRef = InputEventReference(
                            1, viewModel, CardDepositViewModel::class.java, "onAmountEntered",
                            "onAmountEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 20
                        )
                        composerImpl.p0(amountRef)
                    }
                    val onAmount = amountRef as Function1<*, *>
                    val cardNumber = cardNumberState.value as InputField?
                    val cardNumberChanged = composerImpl.h(viewModel)
                    var cardNumberRef = composerImpl.Q()
                    if (cardNumberChanged || cardNumberRef === empty) {
                        cardNumberRef = InputEventReference(
                            1, viewModel, CardDepositViewModel::class.java, "onCardNumberEntered",
                            "onCardNumberEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 21
                        )
                        composerImpl.p0(cardNumberRef)
                    }
                    val onCardNumber = cardNumberRef as Function1<*, *>
                    val expiryMonth = expiryMonthState.value as InputField?
                    val expiryMonthChanged = composerImpl.h(viewModel)
                    var expiryMonthRef = composerImpl.Q()
                    if (expiryMonthChanged || expiryMonthRef === empty) {
                        expiryMonthRef = InputEventReference(
                            1, viewModel, CardDepositViewModel::class.java, "onExpiryMonthEntered",
                            "onExpiryMonthEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 22
                        )
                        composerImpl.p0(expiryMonthRef)
                    }
                    val onExpiryMonth = expiryMonthRef as Function1<*, *>
                    val expiryYear = expiryYearState.value as InputField?
                    val expiryYearChanged = composerImpl.h(viewModel)
                    var expiryYearRef = composerImpl.Q()
                    if (expiryYearChanged || expiryYearRef === empty) {
                        expiryYearRef = InputEventReference(
                            1, viewModel, CardDepositViewModel::class.java, "onExpiryYearEntered",
                            "onExpiryYearEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 23
                        )
                        composerImpl.p0(expiryYearRef)
                    }
                    val onExpiryYear = expiryYearRef as Function1<*, *>
                    val cvv = cvvState.value as InputField?
                    val cvvChanged = composerImpl.h(viewModel)
                    var cvvRef = composerImpl.Q()
                    if (cvvChanged || cvvRef === empty) {
                        cvvRef = InputEventReference(
                            1, viewModel, CardDepositViewModel::class.java, "onCardCvvEntered",
                            "onCardCvvEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 24
                        )
                        composerImpl.p0(cvvRef)
                    }
                    val onCvv = cvvRef as Function1<*, *>
                    val imeChanged = composerImpl.h(viewModel)
                    var imeRef = composerImpl.Q()
                    if (imeChanged || imeRef === empty) {
                        // onImeActionClick takes a ScreenEvent and returns void. The reference is
                        // cast first to KFunction, then to Function1 for the screen.
                        imeRef = ImeActionReference(
                            1, viewModel, CardDepositViewModel::class.java, "onImeActionClick",
                            "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 27
                        )
                        composerImpl.p0(imeRef)
                    }
                    val onImeAction = (imeRef as KFunction<*>) as Function1<*, *>
                    val focusChanged = composerImpl.h(viewModel)
                    var focusRef = composerImpl.Q()
                    if (focusChanged || focusRef === empty) {
                        // The descriptor takes a CardDepositFieldKey and a Boolean, so the
                        // reference reaches the screen as a two-argument Function2.
                        focusRef = FocusChangeReference(
                            2, viewModel, CardDepositViewModel::class.java, "onTextFieldFocusChanged",
                            "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/deposit/card/CardDepositFieldKey;Z)V",
                            0, 2
                        )
                        composerImpl.p0(focusRef)
                    }
                    // Each value is followed by its handler: card and onCard, then the button and
                    // isProcessing, then amount, card number, expiry month, expiry year and cvv
                    // each with their own callback. The IME and focus callbacks and events come
                    // last, and a literal 0 is passed last instead of the incoming flags.
                    CardDepositScreen.content(
                        modifier, card, onCard, onButtonClick, isProcessing, amount, onAmount, cardNumber,
                        onCardNumber, expiryMonth, onExpiryMonth, expiryYear, onExpiryYear, cvv, onCvv,
                        onImeAction, (focusRef as KFunction<*>) as Function2<*, *, *>, viewModel.events,
                        composerImpl, 0
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            // Kind 7 drives the Mukuru screen. The first two slots hold nullable Long values, the
            // third a Boolean option, and the last three InputField states for recipient, amount
            // and order number.
            7 -> {
                val viewModel = receiver as MukuruViewModel
                val firstValueState = first as a4_2
                val secondValueState = second as a4_2
                val optionState = third as a4_2
                val recipientState = fourth as a4_2
                val amountState = fifth as a4_2
                val orderNumberState = sixth as a4_2
                val paddingValues = arg as r0_2
                val composer = composerArg as p_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as x_2).f(paddingValues)) 4 else 2
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceCompose = changed and 1
                val composerImpl = composer as x_2
                if (composerImpl.V(forceCompose, shouldCompose)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    // A null Long becomes 0L, so the screen always receives a number; two states
                    // holding null yield 0 and 0.
                    val firstValue = (firstValueState.value as Long?) ?: 0L
                    val secondValue = (secondValueState.value as Long?) ?: 0L
                    // option has no null fallback and is cast to a non-null Boolean, so its state
                    // must hold true or false when this pass runs.
                    val option = optionState.value as Boolean
                    val optionChanged = composerImpl.h(viewModel)
                    var optionRef = composerImpl.Q()
                    val empty = o_2.a
                    if (optionChanged || optionRef === empty) {
                        // Descriptor Z shows the option handler takes a Boolean and returns a Job,
                        // so it is used as a Function1.
                        optionRef = InputEventReference(
                            1, viewModel, MukuruViewModel::class.java, "onMoneyOrPointsOptionChanged",
                            "onMoneyOrPointsOptionChanged(Z)Lkotlinx/coroutines/Job;", 8, 25
                        )
                        composerImpl.p0(optionRef)
                    }
                    val onOption = optionRef as Function1<*, *>
                    val recipient = recipientState.value as InputField?
                    val recipientChanged = composerImpl.h(viewModel)
                    var recipientRef = composerImpl.Q()
                    if (recipientChanged || recipientRef === empty) {
                        recipientRef = InputEventReference(
                            1, viewModel, MukuruViewModel::class.java, "onRecipientEntered",
                            "onRecipientEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 26
                        )
                        composerImpl.p0(recipientRef)
                    }
                    val onRecipient = recipientRef as Function1<*, *>
                    val amount = amountState.value as InputField?
                    val amountChanged = composerImpl.h(viewModel)
                    var amountRef = composerImpl.Q()
                    if (amountChanged || amountRef === empty) {
                        amountRef = InputEventReference(
                            1, viewModel, MukuruViewModel::class.java, "onAmountEntered",
                            "onAmountEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 27
                        )
                        composerImpl.p0(amountRef)
                    }
                    val onAmount = amountRef as Function1<*, *>
                    val focusChanged = composerImpl.h(viewModel)
                    var focusRef = composerImpl.Q()
                    if (focusChanged || focusRef === empty) {
                        // The descriptor names MukuruFieldKey, so this focus reference differs
                        // from the card deposit one despite the shared class and method name.
                        focusRef = FocusChangeReference(
                            2, viewModel, MukuruViewModel::class.java, "onTextFieldFocusChanged",
                            "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/sell/mukuru/MukuruFieldKey;Z)V", 0,
                            3
                        )
                        composerImpl.p0(focusRef)
                    }
                    val onFocus = focusRef as KFunction<*>
                    val imeChanged = composerImpl.h(viewModel)
                    var imeRef = composerImpl.Q()
                    if (imeChanged || imeRef === empty) {
                        // ImeActionReference is reused here with MukuruViewModel as owner and
                        // trailing 28. The fallback branch wires the same method name through
                        // KeyboardActionReference instead.
                        imeRef = ImeActionReference(
                            1, viewModel, MukuruViewModel::class.java, "onImeActionClick",
                            "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 28
                        )
                        composerImpl.p0(imeRef)
                    }
                    val onImeAction = imeRef as KFunction<*>
                    val payChanged = composerImpl.h(viewModel)
                    var payRef = composerImpl.Q()
                    if (payChanged || payRef === empty) {
                        payRef = PayClickReference(
                            0, viewModel, MukuruViewModel::class.java, "onPayClick", "onPayClick()V", 0, 5
                        )
                        composerImpl.p0(payRef)
                    }
                    val onPay = payRef as KFunction<*>
                    // events is read from the view model on every pass that is not skipped and
                    // handed straight to the screen.
                    val events = viewModel.events
                    val orderNumber = orderNumberState.value as InputField?
                    val orderNumberChanged = composerImpl.h(viewModel)
                    var orderNumberRef = composerImpl.Q()
                    if (orderNumberChanged || orderNumberRef === empty) {
                        // This is the last of seven cached references in this branch and, like the
                        // others, keys only on the view model. The cast to Function1 happens only
                        // in the call below.
                        orderNumberRef = InputEventReference(
                            1, viewModel, MukuruViewModel::class.java, "onOrderNumberEntered",
                            "onOrderNumberEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 28
                        )
                        composerImpl.p0(orderNumberRef)
                    }
                    // Values are paired with their handlers: option, recipient, amount and order
                    // number each with a callback. Then come focus as Function2, IME as Function1
                    // and pay as Function0, with events last.
                    MukuruScreen.content(
                        modifier, firstValue, secondValue, option, onOption, recipient, onRecipient, amount,
                        onAmount, orderNumber, orderNumberRef as Function1<*, *>, onFocus as Function2<*, *, *>,
                        onImeAction as Function1<*, *>, onPay as Function0<*>, events, composerImpl, 0
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            else -> {
                // This is the fallback for every kind outside 0 to 7 and drives
                // ServicePaymentScreen. Its layout matches kind 7, except that fifth holds a
                // ServiceJson state in place of the amount, and no amount handler is built.
                val viewModel = receiver as ServicePaymentViewModel
                val firstValueState = first as a4_2
                val secondValueState = second as a4_2
                val optionState = third as a4_2
                val recipientState = fourth as a4_2
                val serviceState = fifth as a4_2
                val orderNumberState = sixth as a4_2
                val paddingValues = arg as r0_2
                val composer = composerArg as p_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as x_2).f(paddingValues)) 4 else 2
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceCompose = changed and 1
                val composerImpl = composer as x_2
                if (composerImpl.V(forceCompose, shouldCompose)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    // Same 0L fallback as kind 7, so null Long states reach the screen as zeros.
                    // option below again needs a non-null Boolean.
                    val firstValue = (firstValueState.value as Long?) ?: 0L
                    val secondValue = (secondValueState.value as Long?) ?: 0L
                    val option = optionState.value as Boolean
                    val optionChanged = composerImpl.h(viewModel)
                    var optionRef = composerImpl.Q()
                    val empty = o_2.a
                    if (optionChanged || optionRef === empty) {
                        // ServicePaymentReference covers the three value handlers here (option,
                        // recipient and order number) with trailing integers 0, 1 and 2.
                        optionRef = ServicePaymentReference(
                            1, viewModel, ServicePaymentViewModel::class.java, "onMoneyOrPointsOptionChanged",
                            "onMoneyOrPointsOptionChanged(Z)Lkotlinx/coroutines/Job;", 8, 0
                        )
                        composerImpl.p0(optionRef)
                    }
                    val onOption = optionRef as Function1<*, *>
                    val recipient = recipientState.value as InputField?
                    val recipientChanged = composerImpl.h(viewModel)
                    var recipientRef = composerImpl.Q()
                    if (recipientChanged || recipientRef === empty) {
                        recipientRef = ServicePaymentReference(
                            1, viewModel, ServicePaymentViewModel::class.java, "onRecipientEntered",
                            "onRecipientEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 1
                        )
                        composerImpl.p0(recipientRef)
                    }
                    val onRecipient = recipientRef as Function1<*, *>
                    // The service is read as a nullable ServiceJson and passed to the screen with
                    // no paired handler built in this branch.
                    val service = serviceState.value as ServiceJson?
                    val focusChanged = composerImpl.h(viewModel)
                    var focusRef = composerImpl.Q()
                    if (focusChanged || focusRef === empty) {
                        // The descriptor names ServicePaymentFieldKey with a Boolean, so the
                        // screen's focus callback takes that key type.
                        focusRef = FocusChangeReference(
                            2, viewModel, ServicePaymentViewModel::class.java, "onTextFieldFocusChanged",
                            "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/sell/providers/payment/ServicePaymentFieldKey;Z)V",
                            0, 5
                        )
                        composerImpl.p0(focusRef)
                    }
                    val onFocus = focusRef as KFunction<*>
                    val imeChanged = composerImpl.h(viewModel)
                    var imeRef = composerImpl.Q()
                    if (imeChanged || imeRef === empty) {
                        // Here KeyboardActionReference wraps onImeActionClick instead of
                        // ImeActionReference, with the same ScreenEvent descriptor as the other
                        // two view models.
                        imeRef = KeyboardActionReference(
                            1, viewModel, ServicePaymentViewModel::class.java, "onImeActionClick",
                            "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 1
                        )
                        composerImpl.p0(imeRef)
                    }
                    val onImeAction = imeRef as KFunction<*>
                    val payChanged = composerImpl.h(viewModel)
                    var payRef = composerImpl.Q()
                    if (payChanged || payRef === empty) {
                        // PayClickReference is shared with kind 7 and differs only in owner class
                        // and trailing integer 7.
                        payRef = PayClickReference(
                            0, viewModel, ServicePaymentViewModel::class.java, "onPayClick", "onPayClick()V", 0, 7
                        )
                        composerImpl.p0(payRef)
                    }
                    val onPay = payRef as KFunction<*>
                    val events = viewModel.events
                    val orderNumber = orderNumberState.value as InputField?
                    val orderNumberChanged = composerImpl.h(viewModel)
                    var orderNumberRef = composerImpl.Q()
                    if (orderNumberChanged || orderNumberRef === empty) {
                        orderNumberRef = ServicePaymentReference(
                            1, viewModel, ServicePaymentViewModel::class.java, "onOrderNumberEntered",
                            "onOrderNumberEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 2
                        )
                        composerImpl.p0(orderNumberRef)
                    }
                    // Unlike MukuruScreen, the order number and its handler come before service,
                    // and there is no amount pair. A literal 0 is again the last argument.
                    ServicePaymentScreen.content(
                        modifier, firstValue, secondValue, option, onOption, recipient, onRecipient, orderNumber,
                        orderNumberRef as Function1<*, *>, service, onFocus as Function2<*, *, *>,
                        onImeAction as Function1<*, *>, onPay as Function0<*>, events, composerImpl, 0
                    )
                } else {
                    // On a skipped pass the view model is neither read for events nor checked by
                    // h.
                    composerImpl.Y()
                }
                return Unit
            }
        }
    }
}
