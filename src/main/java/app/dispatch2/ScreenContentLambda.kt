/*
 * Supplies one three-argument content function that many screens use as a Compose content slot.
 * invoke reads kind and runs the matching body: the three captures hold that body's fixed inputs,
 * and the call arguments carry a layout scope or content padding, the composer, and an Int of
 * change flags. Most bodies follow one path. They fold into the flags whether the padding or scope
 * changed, ask the composer whether to run, build or reuse callbacks kept in the composer's
 * remembered slots, and pass state values and callbacks to a screen function. Kinds 19 to 24 run
 * private helpers, and any kind outside 0 to 24 runs the service screen body.
 */
package app.dispatch2

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.payments.AnimatedScope
import bankdetails.BankDetailsScreen
import bankdetails.BankDetailsViewModel
import binding.BindingArgs
import binding.BindingViewModel
import binding.InflateReference
import bindingview.BindingViews
import bottomnav.BottomNavDestination
import bottomnav.BottomNavItems
import callbacks.BiFunctionReference
import app.biometric2.ResultCallback
import com.bumptech.glide.RequestBuilder
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse
import com.symelix.qwilihub.data.remote.json.ServiceJson
import com.symelix.qwilihub.ui.sell.mall.ProductsScreenKt
import com.symelix.qwilihub.ui.sell.mall.ProductsViewModel
import com.melvadex.LanreNix
import com.melvadex.compose.LanreNixExtKt
import com.melvadex.compose.consent.ConsentScreenKt
import com.melvadex.compose.selfie.enhanced.SelfieCaptureScreenEnhancedKt
import com.melvadex.viewmodel.SmartSelfieEnhancedViewModel
import com.melvadex.viewmodel.SmartSelfieV2UiState
import common.CommonScreens
import app.ui.compose.ErrorState
import common.FieldState
import common.LoadingState
import app.ui.compose.SuccessState
import common.UiState
import composablelambdas.ComposableLambdas
import app.compose.runtime.ComposerCompanion
import app.compose.runtime.ComposerImpl
import composeruntime.FlowStates
import composeruntime.MutableState
import composeruntime.State
import constraintscope.ConstraintsScope
import glidecontent.GlideImageContent
import glidemodel.ImageRequestOptions
import glidemodel.ModelHolder
import gridcells.FixedGridCells
import intrefs.IntFunctionReference
import itemlist.ItemListViewModel
import itemscreen.ItemListScreen
import jobrefs.JobActionReference
import kotlin.reflect.KFunction
import launchers.ContextStateAction
import layouts.Arrangements
import layouts.BoxContentScope
import layouts.ColumnContentScope
import layouts.ContentPadding
import layouts.ContentPaddingValues
import layouts.RowContentScope
import layouts.Spacers
import lazygrid.LazyGrids
import listing.ListingViewModel
import loan.EnterLoanAmountViewModel
import loanamount.LoanAmountState
import material.IconViews
import material.TextViews
import modifiers.ModifierCompanion
import mukuru.MukuruScreen
import mukuru.MukuruViewModel
import navigation.NavigationController
import navigation.NavigationEntry
import painters.Painter
import panels.PanelViewModel
import panels.SurfaceContent
import phoneentry.PhoneEntryScreen
import pointsphone.PointsPhoneScreen
import referencecode.ReferenceCodeViewModel
import references.JobReference
import resetquiz.ContextCallback
import resetquiz.ResetQuizScreen
import resetquiz.ResetQuizViewModel
import routing.Router
import selfiecapture.SelfieCaptureController
import sendmoney.EnterMoneyAmountViewModel
import sendmoney.EnterPhoneViewModel
import sendmoney.StringJobReference
import belralio.EnterPointsAmountViewModel
import sendpoints.PointsPhoneViewModel
import sendscreens.SendScreens
import serviceconfirm.ServiceScreen
import serviceconfirm.ServiceViewModel
import shared.PairCallback
import surfaces.Surfaces
import transfer.PaymentAction
import transfer.PaymentOptionsViewModel
import transfer.PaymentScreen
import transfer.PaymentState
import transfer.PaymentViewModel
import transfer.RouterAction
import vectors.ImageVector
import verification.NavigatorCallback
import verification.VerificationScreen
import verificationnav.VerificationNavigator
import verificationstatus.ExpectedStatus
import verificationstatus.StatusResult

/**
 * Composable content lambda shared by several screens; [kind] selects which body runs
 * and the three captures hold the values that body closes over.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda(
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 4 with onBack in capture0, uiState in capture1 and onResult in capture2. Branch
     * 4 therefore reads capture1 as the UI state and capture0 as the back action. If this storage
     * order or that branch's reads change, the other must change with it, or the first cast in
     * branch 4 fails.
     */
    constructor(uiState: SmartSelfieV2UiState, onBack: Function0<*>, onResult: Function1<*, *>) :
        this(onBack, uiState, onResult, 4)

    /**
     * Builds kind 7 with onBack in capture0, the navigation entry in capture1 and the controller
     * in capture2. These positions match the reads in branch 7, which takes capture1 as the entry
     * and capture2 as the owner.
     */
    constructor(node: NavigationEntry, owner: NavigationController, onBack: Function0<*>) :
        this(onBack, node, owner, 7)

    /**
     * Every branch casts its captures and arguments to the types it expects. A kind built with
     * captures of other types therefore fails with ClassCastException at the first mismatched
     * cast. Branches that delegate return whatever the called function returns; all others return
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Kind 0 fills a column scope with a two-column lazy grid. The grid's item content
            // closes over three actions.
            0 -> {
                val firstAction = capture0 as Function0<*>
                val secondAction = capture1 as Function0<*>
                val thirdAction = capture2 as Function0<*>
                val scope = p1 as ColumnContentScope
                val composer = p2 as ComposerImpl
                val changedFlags = p3 as Int
                // Masks bits 0 and 4 only; the column scope is never compared in this branch.
                // Flags 16 give 16 and leave parametersChanged false. Flags 17 give 17 and flags 0
                // give 0, and both count as changed.
                val parametersChanged = (changedFlags and 0x11) != 16
                // Bit 0 is passed on its own, next to the computed change result. When the
                // composer declines, the else branch calls skipToGroupEnd and emits nothing new.
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    // Two fixed columns. Despite the variable name, this is the grid's cell
                    // layout, and lazyVerticalGrid takes it first.
                    val modifier = FixedGridCells(2)
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val spacing = 8f
                    // The same spacing of 8 on all four sides around the grid content.
                    val padding = ContentPaddingValues(spacing, spacing, spacing, spacing)
                    val gap = 4f
                    // Items and lines are both spaced by 4. They go into separate arguments, with
                    // lineSpacing passed before itemSpacing.
                    val itemSpacing = Arrangements.spacedBy(gap)
                    val lineSpacing = Arrangements.spacedBy(gap)
                    // Compares each action with changed rather than changedInstance. The three
                    // results are or'ed, so a change in any one action rebuilds the item content.
                    val changed = composer.changed(firstAction) or composer.changed(secondAction) or
                        composer.changed(thirdAction)
                    // rememberedValue takes no key, so each remembered value is matched by call
                    // order alone. Adding, removing or reordering these reads shifts which stored
                    // value each call gets back.
                    var onHide = composer.rememberedValue()
                    if (changed || onHide === ComposerCompanion.empty) {
                        // Variant 1 of BottomSheetGridItems binds the three actions. It is the
                        // only value here that survives across runs; the cells, padding and
                        // spacings are built fresh each time.
                        onHide = BottomSheetGridItems(firstAction, secondAction, thirdAction, 1)
                        composer.updateRememberedValue(onHide)
                    }

                    // The grid gets the cells, the fill element, the padding, both spacings and
                    // the remembered item content. The other positions are filled with null or
                    // false.
                    LazyGrids.lazyVerticalGrid(
                        modifier, fillModifier, null, padding, lineSpacing, itemSpacing, null, false, null,
                        onHide as Function1<*, *>, composer, 1772592, 916)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 1 renders loan amount entry inside scaffold padding. It binds four view-model
            // methods as callbacks.
            1 -> {
                val viewModel = capture0 as EnterLoanAmountViewModel
                val amountSource = capture1 as State<*>
                val focusSource = capture2 as State<*>
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                // Bits 1 and 2 are zero when the caller left padding's change state unknown. The
                // composer comparison then sets 4 for changed or 2 for same. For example, flags 16
                // with unchanged padding become 18.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                // Masks bits 0, 1 and 4. Flags 18 (caller bit 16 plus unchanged padding) give 18
                // and report no change. Flags 20 (padding changed) give 16, and flags 19 (bit 0
                // set) give 19; both count as changed.
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding)
                    // Both State values are read while this body runs. A value of another type
                    // throws ClassCastException here, before any callback is built.
                    val amount = amountSource.value as LoanAmountState
                    val focus = focusSource.value as FieldState
                    // All four callbacks below are keyed only on the view model instance. A new
                    // view model rebuilds all of them, while new amount or focus values reuse
                    // them.
                    var changed = composer.changedInstance(viewModel)
                    var onAmount = composer.rememberedValue()
                    val empty = ComposerCompanion.empty
                    if (changed || onAmount === empty) {
                        // A reference to onAmountEntered taking a String and returning the Job it
                        // starts. The JVM signature string selects the exact method.
                        onAmount = StringJobFunction(1, viewModel, EnterLoanAmountViewModel::class.java, "onAmountEntered",
                            "onAmountEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 8)
                        composer.updateRememberedValue(onAmount)
                    }

                    changed = composer.changedInstance(viewModel)
                    var onFocus = composer.rememberedValue()
                    if (changed || onFocus === empty) {
                        // A two-argument reference taking the loan field key and a Boolean focus
                        // flag, as its signature shows.
                        onFocus = BiFunctionReference(2, viewModel, EnterLoanAmountViewModel::class.java, "onTextFieldFocusChanged",
                            "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/loan/EnterLoanAmountFieldKey;Z)V", 0, 1)
                        composer.updateRememberedValue(onFocus)
                    }

                    changed = composer.changedInstance(viewModel)
                    var onIme = composer.rememberedValue()
                    if (changed || onIme === empty) {
                        // A one-argument reference taking the screen event raised by the keyboard
                        // action.
                        onIme = ImeActionReference(1, viewModel, EnterLoanAmountViewModel::class.java, "onImeActionClick",
                            "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 1)
                        composer.updateRememberedValue(onIme)
                    }

                    changed = composer.changedInstance(viewModel)
                    var onNext = composer.rememberedValue()
                    if (changed || onNext === empty) {
                        // A zero-argument reference for the next button, with no return value.
                        onNext = NextClickReference(0, viewModel, EnterLoanAmountViewModel::class.java, "onNextClick",
                            "onNextClick()V", 0, 9)
                        composer.updateRememberedValue(onNext)
                    }

                    // The focus, IME and next references are cast first to KFunction and then to
                    // the FunctionN arity the call expects. onAmount is passed straight as
                    // Function1. focusRequests is read from the view model on every run and is not
                    // remembered.
                    com.bumptech.glide.e_2.b(modifier, amount, focus, onAmount as Function1<*, *>,
                        (onFocus as KFunction<*>) as Function2<*, *, *>, (onIme as KFunction<*>) as Function1<*, *>,
                        (onNext as KFunction<*>) as Function0<*>, viewModel.focusRequests, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 2 passes the view model, both states and all three call arguments to
            // productsContent and returns its result.
            2 -> {
                return ProductsScreenKt.productsContent(capture0 as ProductsViewModel,
                    capture1 as State<*>,
                    capture2 as State<*>,
                    p1 as ColumnContentScope,
                    p2 as ComposerImpl,
                    p3 as Int)
            }
            // Kind 3 hands the selfie controller, view model and mutable state, with the box
            // scope, to the selfie capture body.
            3 -> {
                return SelfieCaptureScreenEnhancedKt.m(capture0 as SelfieCaptureController,
                    capture1 as SmartSelfieEnhancedViewModel,
                    capture2 as MutableState<*>,
                    p1 as BoxContentScope,
                    p2 as ComposerImpl,
                    p3 as Int)
            }
            // Reads capture1 before capture0 to undo the swapped storage done by the first
            // secondary constructor.
            4 -> {
                return SelfieCaptureScreenEnhancedKt.n(capture1 as SmartSelfieV2UiState,
                    capture0 as Function0<*>,
                    capture2 as Function1<*, *>,
                    p1 as ColumnContentScope,
                    p2 as ComposerImpl,
                    p3 as Int)
            }
            // Kind 5 renders phone entry. It has separate code and number fields, each with its
            // own callback, plus a keyboard action, focus requests and a next action.
            5 -> {
                val viewModel = capture0 as EnterPhoneViewModel
                val phoneCodeSource = capture1 as State<*>
                val phoneSource = capture2 as State<*>
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding)
                    // The code field is read before its callback and the number field after. Both
                    // reads finish before phoneEntryContent runs, so the order has no visible
                    // effect.
                    val phoneCode = phoneCodeSource.value as FieldState
                    var changed = composer.changedInstance(viewModel)
                    var onPhoneCode = composer.rememberedValue()
                    val empty = ComposerCompanion.empty
                    if (changed || onPhoneCode === empty) {
                        // Takes the selected code as a String and returns a Job. It is keyed only
                        // on the view model, like every callback in this branch.
                        onPhoneCode = StringJobFunction(1, viewModel, EnterPhoneViewModel::class.java, "onPhoneCodeSelected",
                            "onPhoneCodeSelected(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 29)
                        composer.updateRememberedValue(onPhoneCode)
                    }

                    val phone = phoneSource.value as FieldState
                    changed = composer.changedInstance(viewModel)
                    var onPhone = composer.rememberedValue()
                    if (changed || onPhone === empty) {
                        // Takes the typed number as a String and returns a Job.
                        onPhone = StringJobReference(1, viewModel, EnterPhoneViewModel::class.java, "onPhoneEntered",
                            "onPhoneEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 0)
                        composer.updateRememberedValue(onPhone)
                    }

                    changed = composer.changedInstance(viewModel)
                    var onIme = composer.rememberedValue()
                    if (changed || onIme === empty) {
                        onIme = ImeActionReference(1, viewModel, EnterPhoneViewModel::class.java, "onImeActionClick",
                            "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 11)
                        composer.updateRememberedValue(onIme)
                    }

                    // Read directly from the view model on each run; it is not remembered and has
                    // no key.
                    val focusSource = viewModel.focusRequests
                    changed = composer.changedInstance(viewModel)
                    var onNext = composer.rememberedValue()
                    if (changed || onNext === empty) {
                        onNext = NextClickReference(0, viewModel, EnterPhoneViewModel::class.java, "onNextClick",
                            "onNextClick()V", 0, 17)
                        composer.updateRememberedValue(onNext)
                    }

                    // The null fills the argument between the number callback and the
                    // keyboard-action callback.
                    PhoneEntryScreen.phoneEntryContent(modifier, phoneCode, onPhoneCode as Function1<*, *>, phone,
                        onPhone as Function1<*, *>, null, (onIme as KFunction<*>) as Function1<*, *>, focusSource,
                        (onNext as KFunction<*>) as Function0<*>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 6 renders money amount entry. Its shape matches kind 1, but the amount is a
            // Long.
            6 -> {
                val viewModel = capture0 as EnterMoneyAmountViewModel
                val amountSource = capture1 as State<*>
                val fieldSource = capture2 as State<*>
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding)
                    // The value is converted through Number, so any numeric state value is
                    // accepted. A Double is truncated toward zero, so 12.9 becomes 12.
                    val amount = (amountSource.value as Number).toLong()
                    val focus = fieldSource.value as FieldState
                    var changed = composer.changedInstance(viewModel)
                    var onAmount = composer.rememberedValue()
                    val empty = ComposerCompanion.empty
                    if (changed || onAmount === empty) {
                        // Takes the typed amount as a String and returns a Job.
                        onAmount = StringJobReference(1, viewModel, EnterMoneyAmountViewModel::class.java, "onAmountEntered",
                            "onAmountEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 1)
                        composer.updateRememberedValue(onAmount)
                    }

                    changed = composer.changedInstance(viewModel)
                    var onFocus = composer.rememberedValue()
                    if (changed || onFocus === empty) {
                        // Takes the money field key and a Boolean focus flag.
                        onFocus = BiFunctionReference(2, viewModel, EnterMoneyAmountViewModel::class.java, "onTextFieldFocusChanged",
                            "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/send/money/EnterMoneyAmountFieldKey;Z)V", 0, 9)
                        composer.updateRememberedValue(onFocus)
                    }

                    changed = composer.changedInstance(viewModel)
                    var onIme = composer.rememberedValue()
                    if (changed || onIme === empty) {
                        onIme = ImeActionReference(1, viewModel, EnterMoneyAmountViewModel::class.java, "onImeActionClick",
                            "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 12)
                        composer.updateRememberedValue(onIme)
                    }

                    // Read before the next callback is remembered. It is passed after the IME
                    // callback and before the next callback.
                    val focusSource2 = viewModel.focusRequests
                    changed = composer.changedInstance(viewModel)
                    var onNext = composer.rememberedValue()
                    if (changed || onNext === empty) {
                        onNext = NextClickReference(0, viewModel, EnterMoneyAmountViewModel::class.java, "onNextClick",
                            "onNextClick()V", 0, 18)
                        composer.updateRememberedValue(onNext)
                    }

                    // Arguments in order: modifier, the Long amount, field state, the four
                    // callbacks with focus requests between IME and next, then the composer and 0.
                    SendScreens.moneyAmountContent(modifier, amount, focus, onAmount as Function1<*, *>,
                        (onFocus as KFunction<*>) as Function2<*, *, *>, (onIme as KFunction<*>) as Function1<*, *>,
                        focusSource2, (onNext as KFunction<*>) as Function0<*>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 7 fills a row with one bottom navigation item per destination.
            7 -> {
                val node = capture1 as NavigationEntry
                val owner = capture2 as NavigationController
                val onBack = capture0 as Function0<*>
                val scope = p1 as RowContentScope
                val composer = p2 as ComposerImpl
                val changedFlags = p3 as Int
                // Fills the scope's change bits when the caller left them unset. For example, 0
                // becomes 4 if the composer saw a different scope, or 2 if it did not.
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                // Same mask as the padding branches. Flags 18 report no change, while 20 or 19
                // count as changed.
                val parametersChanged = (flags and 0x13) != 18
                if (composer.shouldExecute(flags and 1, parametersChanged)) {
                    // Emits items in list order. An empty list emits no items, but the body still
                    // runs.
                    for (destination in BottomNavItems.destinations as List<BottomNavDestination>) {
                        // Masking with 0xe keeps only bits 1 to 3, the scope's change state. For
                        // example, 18 becomes 2, so each item sees whether the scope changed
                        // without the force bit or bit 4.
                        BottomNavItems.bottomNavItem(scope, destination, node, owner, onBack, composer, flags and 0xe)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 8 shows passport document verification inside an animated scope. It never reads
            // p3 and never asks the composer whether to skip, so the body runs on every call.
            8 -> {
                val label = capture0 as String
                val onResult = capture1 as Function1<*, *>
                val valueState = capture2 as MutableState<*>
                val scope = p1 as AnimatedScope
                val composer = p2 as ComposerImpl

                val lanreNix = LanreNix
                // The mutable state must hold a String. A null or another type fails this cast.
                val value = valueState.value as String
                // onDone is rebuilt only when the composer sees a different onResult. The label
                // and the state's value are read fresh on each call.
                val changed = composer.changed(onResult)
                var onDone = composer.rememberedValue()
                if (changed || onDone === ComposerCompanion.empty) {
                    // Variant 7 of ResultCallback wraps onResult. That wrapper is the completion
                    // callback, not onResult itself.
                    onDone = ResultCallback(onResult, 7)
                    composer.updateRememberedValue(onDone)
                }

                // The document type is the literal "PASSPORT". Apart from onDone, the captured
                // inputs passed are the current value and the label; the other positions get null,
                // false, true or 0.
                LanreNixExtKt.DocumentVerification_8ENUUp4(
                    lanreNix, value, null, "PASSPORT", false, null, null, label, null,
                    0L, null, true, false, false, false, false, false, null, null, null, onDone as Function1<*, *>,
                    composer, LanreNix.`$stable` or 0x6c00, 197040, 0, 504754)
                return Unit
            }
            // Kind 9 chooses between verification content and the general status screen by
            // comparing the result's status with ExpectedStatus.instance using ==, which means
            // equals.
            9 -> {
                val status = capture0 as StatusResult
                val label = capture1 as String
                val callback = capture2 as VerificationNavigator
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                val changedFlags = p3 as Int
                // Same mask as kind 0: only the caller's bit 4 and bit 0 decide, because padding
                // is never compared here.
                val parametersChanged = (changedFlags and 0x11) != 16
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    val value = status.status
                    if (value == ExpectedStatus.instance) {
                        // Each outcome opens its own replace group with a distinct fixed key and
                        // closes it before leaving. The remembered callback slot exists only
                        // inside the matching group.
                        composer.startReplaceGroup(2117951381)
                        val changed = composer.changedInstance(callback)
                        var onResult = composer.rememberedValue()
                        if (changed || onResult === ComposerCompanion.empty) {
                            // Variant 0 of NavigatorCallback wraps the navigator. It is rebuilt
                            // only when the composer sees a different navigator instance.
                            onResult = NavigatorCallback(callback, 0)
                            composer.updateRememberedValue(onResult)
                        }

                        // Receives the captured label and the wrapped callback. The status itself
                        // is not passed in this branch.
                        VerificationScreen.verificationContent(label, onResult as Function1<*, *>, composer, 0)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(2117955767)
                        // Receives the whole StatusResult, not only its status field.
                        CommonScreens.status(status, composer, 0)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 10 renders phone entry for points. It matches kind 5 except for the view model
            // type and the screen called.
            10 -> {
                val viewModel = capture0 as PointsPhoneViewModel
                val phoneCodeSource = capture1 as State<*>
                val phoneSource = capture2 as State<*>
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding)
                    // Read before its callback. A value that is not a FieldState throws here.
                    val phoneCode = phoneCodeSource.value as FieldState
                    var changed = composer.changedInstance(viewModel)
                    var onPhoneCode = composer.rememberedValue()
                    val empty = ComposerCompanion.empty
                    if (changed || onPhoneCode === empty) {
                        // Takes the chosen code as a String and returns a Job.
                        onPhoneCode = StringJobReference(1, viewModel, PointsPhoneViewModel::class.java, "onPhoneCodeSelected",
                            "onPhoneCodeSelected(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 2)
                        composer.updateRememberedValue(onPhoneCode)
                    }

                    val phone = phoneSource.value as FieldState
                    changed = composer.changedInstance(viewModel)
                    var onPhone = composer.rememberedValue()
                    if (changed || onPhone === empty) {
                        // Takes the typed number as a String and returns a Job.
                        onPhone = StringJobReference(1, viewModel, PointsPhoneViewModel::class.java, "onPhoneEntered",
                            "onPhoneEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 3)
                        composer.updateRememberedValue(onPhone)
                    }

                    changed = composer.changedInstance(viewModel)
                    var onIme = composer.rememberedValue()
                    if (changed || onIme === empty) {
                        onIme = ImeActionReference(1, viewModel, PointsPhoneViewModel::class.java, "onImeActionClick",
                            "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 15)
                        composer.updateRememberedValue(onIme)
                    }

                    // Read directly on each run, without a key.
                    val focusSource = viewModel.focusRequests
                    changed = composer.changedInstance(viewModel)
                    var onNext = composer.rememberedValue()
                    if (changed || onNext === empty) {
                        onNext = NextClickReference(0, viewModel, PointsPhoneViewModel::class.java, "onNextClick",
                            "onNextClick()V", 0, 22)
                        composer.updateRememberedValue(onNext)
                    }

                    // The null fills the slot between the number callback and the keyboard-action
                    // callback, the same shape as kind 5.
                    PointsPhoneScreen.pointsPhoneContent(modifier, phoneCode, onPhoneCode as Function1<*, *>, phone,
                        onPhone as Function1<*, *>, null, (onIme as KFunction<*>) as Function1<*, *>, focusSource,
                        (onNext as KFunction<*>) as Function0<*>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 11 renders points amount entry. Its shape matches kind 6, but the amount is a
            // Float.
            11 -> {
                val viewModel = capture0 as EnterPointsAmountViewModel
                val amountSource = capture1 as State<*>
                val focusSource = capture2 as State<*>
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding)
                    // Converted through toFloat, so a Long 3 becomes 3.0f. Kind 6 keeps money as a
                    // Long instead.
                    val amount = (amountSource.value as Number).toFloat()
                    val focus = focusSource.value as FieldState
                    var changed = composer.changedInstance(viewModel)
                    var onAmount = composer.rememberedValue()
                    val empty = ComposerCompanion.empty
                    if (changed || onAmount === empty) {
                        onAmount = StringJobReference(1, viewModel, EnterPointsAmountViewModel::class.java, "onAmountEntered",
                            "onAmountEntered(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 4)
                        composer.updateRememberedValue(onAmount)
                    }

                    changed = composer.changedInstance(viewModel)
                    var onFocus = composer.rememberedValue()
                    if (changed || onFocus === empty) {
                        // Takes the points field key and a Boolean focus flag.
                        onFocus = BiFunctionReference(2, viewModel, EnterPointsAmountViewModel::class.java, "onTextFieldFocusChanged",
                            "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/send/points/EnterPointsAmountFieldKey;Z)V", 0, 10)
                        composer.updateRememberedValue(onFocus)
                    }

                    changed = composer.changedInstance(viewModel)
                    var onIme = composer.rememberedValue()
                    if (changed || onIme === empty) {
                        onIme = ImeActionReference(1, viewModel, EnterPointsAmountViewModel::class.java, "onImeActionClick",
                            "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 16)
                        composer.updateRememberedValue(onIme)
                    }

                    val focusSource2 = viewModel.focusRequests
                    changed = composer.changedInstance(viewModel)
                    var onNext = composer.rememberedValue()
                    if (changed || onNext === empty) {
                        onNext = NextClickReference(0, viewModel, EnterPointsAmountViewModel::class.java, "onNextClick",
                            "onNextClick()V", 0, 23)
                        composer.updateRememberedValue(onNext)
                    }

                    // Receives the Float amount, the field state, the four callbacks and the focus
                    // requests. The focus requests come before the next callback, unlike kind 1,
                    // where they come last before the composer.
                    com.bumptech.glide.d_2.e(modifier, amount, focus, onAmount as Function1<*, *>,
                        (onFocus as KFunction<*>) as Function2<*, *, *>, (onIme as KFunction<*>) as Function1<*, *>,
                        focusSource2, (onNext as KFunction<*>) as Function0<*>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 12 renders a Glide image inside a constraints scope. The model comes from a
            // provider, and the request comes from a composable content function.
            12 -> {
                val modelProvider = capture0 as Function0<*>
                val state = capture1 as ImageRequestOptions
                val content = capture2 as Function2<Any?, Any?, Any?>
                val scope = p1 as ConstraintsScope
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                // Compares the scope's constraints as a Long, so the change bits follow the
                // constraints value rather than the scope object.
                if ((changedFlags and 6) == 0) {
                    val constraints = scope.constraints
                    changedFlags = changedFlags or (if (composer.changedLong(constraints)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    // Read again here because the earlier read happens only when the caller left
                    // the change bits unset.
                    val constraints = scope.constraints
                    // modelProvider is invoked twice on each run: once here for the holder and
                    // once for the request. A provider that returns a new object on each call
                    // gives the two different models.
                    val model = modelProvider.invoke()
                    val modelHolder = ModelHolder(model)
                    // content is invoked with the composer and flags 0. It must return a
                    // RequestBuilder, or the cast throws.
                    val request = (content.invoke(composer, 0) as RequestBuilder<*>).x(modelProvider.invoke())
                        as RequestBuilder<Any>
                    // Only bits 1 to 3, which hold the constraints' change state, are forwarded.
                    // For example, flags 20 pass 4.
                    GlideImageContent.render(constraints, modelHolder, state, ModelHolder(request), composer,
                        changedFlags and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 13 passes a painter and two strings, with the column scope, to the consent body
            // and returns its result.
            13 -> {
                return ConsentScreenKt.e(capture0 as Painter,
                    capture1 as String,
                    capture2 as String,
                    p1 as ColumnContentScope,
                    p2 as ComposerImpl,
                    p3 as Int)
            }
            // Kind 14 wraps the padded area in a surface whose content is a remembered composable
            // lambda carrying the view model, UI state and router.
            14 -> {
                val viewModel = capture0 as PanelViewModel
                val uiState = capture1 as MutableState<*>
                val actions = capture2 as Router
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    Surfaces.surface(androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding), null, 0L, 0L, 0f,
                        ComposableLambdas.rememberComposableLambda(2105758136,
                            SurfaceContent(viewModel, uiState, actions, 0), composer),
                        composer, 1572864, 62)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 15 renders the reset quiz from a quiz response and a map of answers.
            15 -> {
                val viewModel = capture0 as ResetQuizViewModel
                val quizState = capture1 as State<*>
                val answersState = capture2 as State<*>
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding)
                    // The quiz state must hold a GetResetQuizResponse; it is read before any
                    // callback is built.
                    val quiz = quizState.value as GetResetQuizResponse
                    var changed = composer.changedInstance(viewModel)
                    var onAnswer = composer.rememberedValue()
                    val empty = ComposerCompanion.empty
                    if (changed || onAnswer === empty) {
                        // Takes two Strings, as its signature shows: the question and the chosen
                        // answer.
                        onAnswer = BiFunctionReference(2, viewModel, ResetQuizViewModel::class.java, "onQuestionAnswerChanged",
                            "onQuestionAnswerChanged(Ljava/lang/String;Ljava/lang/String;)V", 0, 25)
                        composer.updateRememberedValue(onAnswer)
                    }

                    // The cast is done once, before the submit callback is remembered, and this
                    // cast value is what resetQuizContent receives.
                    val answerFunction = onAnswer as KFunction<*>
                    changed = composer.changedInstance(viewModel)
                    var onSubmit = composer.rememberedValue()
                    if (changed || onSubmit === empty) {
                        // The submit reference returns the Job it starts. Like the answer
                        // callback, it is keyed only on the view model.
                        onSubmit = JobActionReference(0, viewModel, ResetQuizViewModel::class.java, "onSubmitClick",
                            "onSubmitClick()Lkotlinx/coroutines/Job;", 8, 26)
                        composer.updateRememberedValue(onSubmit)
                    }

                    // answersState must hold a Map, and it is read only at this point. The submit
                    // callback is passed before the answer callback.
                    ResetQuizScreen.resetQuizContent(modifier, quiz, answersState.value as Map<*, *>,
                        onSubmit as Function0<*>, answerFunction as Function2<*, *, *>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 16 renders a clickable item list next to the currently selected items.
            16 -> {
                val viewModel = capture0 as ItemListViewModel
                val itemsState = capture1 as State<*>
                val selectedState = capture2 as State<*>
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding)
                    // Both states must hold Lists. They are read once per run and passed
                    // unchanged.
                    val items = itemsState.value as List<*>
                    val selectedItems = selectedState.value as List<*>
                    val changed = composer.changedInstance(viewModel)
                    var onItem = composer.rememberedValue()
                    if (changed || onItem === ComposerCompanion.empty) {
                        // Takes an Int, as the signature shows. It is keyed on the view model
                        // only.
                        onItem = IntFunctionReference(1, viewModel, ItemListViewModel::class.java, "onItemClicked",
                            "onItemClicked(I)V", 0, 17)
                        composer.updateRememberedValue(onItem)
                    }

                    // The list comes before the click callback, and the selected list after it.
                    ItemListScreen.itemListContent(modifier, items, (onItem as KFunction<*>) as Function1<*, *>,
                        selectedItems, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 17 renders payment options with three remembered actions built from the
            // context, state and view model.
            17 -> {
                val context = capture0 as Context
                val state = capture1 as State<*>
                val viewModel = capture2 as PaymentViewModel
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding)
                    val screen = state.value as PaymentState
                    // Compares the state object with changed and the context and view model with
                    // changedInstance. The first two callbacks share these same keys.
                    var changed = composer.changedInstance(context) or composer.changed(state) or
                        composer.changedInstance(viewModel)
                    var onMpesa = composer.rememberedValue()
                    val empty = ComposerCompanion.empty
                    if (changed || onMpesa === empty) {
                        // The two PaymentAction callbacks close over the same three values and
                        // differ only in the variant number, 0 or 1.
                        onMpesa = PaymentAction(context, state, viewModel, 0)
                        composer.updateRememberedValue(onMpesa)
                    }

                    changed = composer.changedInstance(context) or composer.changed(state) or
                        composer.changedInstance(viewModel)
                    var onBank = composer.rememberedValue()
                    if (changed || onBank === empty) {
                        onBank = PaymentAction(context, state, viewModel, 1)
                        composer.updateRememberedValue(onBank)
                    }

                    // The third callback does not capture the view model, so only the context and
                    // state key it.
                    changed = composer.changedInstance(context) or composer.changed(state)
                    var onMukuru = composer.rememberedValue()
                    if (changed || onMukuru === empty) {
                        // Variant 6 of ContextStateAction holds the context and the state object,
                        // not the state's current value.
                        onMukuru = ContextStateAction(context, state, 6)
                        composer.updateRememberedValue(onMukuru)
                    }

                    // The callbacks are passed after the current state value in this order: first,
                    // second, then the Mukuru action.
                    PaymentScreen.paymentContent(modifier, screen, onMpesa as Function0<*>, onBank as Function0<*>,
                        onMukuru as Function0<*>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 18 uses the same surface shape as kind 14, but its captures are stored as
            // state, view model and router, in that order.
            18 -> {
                val state = capture0 as State<*>
                val viewModel = capture1 as PaymentOptionsViewModel
                val session = capture2 as Router
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    Surfaces.surface(androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding), null, 0L, 0L, 0f,
                        ComposableLambdas.rememberComposableLambda(-376325406,
                            SurfaceContent(state, viewModel, session, 11), composer),
                        composer, 1572864, 62)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kinds 19 to 24 delegate to the private helpers below with the raw arguments.
            19 -> {
                return bankDetailsContent(p1, p2, p3)
            }
            20 -> {
                return outlinedButtonContent(p1, p2, p3)
            }
            21 -> {
                val viewModel = capture0 as ListingViewModel
                val state = capture1 as MutableState<*>
                val actions = capture2 as Router
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    Surfaces.surface(androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding), null, 0L, 0L, 0f,
                        ComposableLambdas.rememberComposableLambda(2115042886,
                            SurfaceContent(viewModel, state, actions, 19), composer),
                        composer, 1572864, 62)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                return mukuruPaymentContent(p1, p2, p3)
            }
            23 -> {
                return loanStateContent(p1, p2, p3)
            }
            24 -> {
                return referenceCodeContent(p1, p2, p3)
            }
            else -> {
                // Handles every kind not matched above, including 25, negative numbers and
                // anything larger. capture0 must be a ServiceViewModel.
                val viewModel = capture0 as ServiceViewModel
                val serviceState = capture1 as State<*>
                val context = capture2 as Context
                val padding = p1 as ContentPadding
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val parametersChanged = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(
                        ModifierCompanion.instance, padding)
                    // The service state must hold a ServiceJson.
                    val service = serviceState.value as ServiceJson
                    var changed = composer.changedInstance(viewModel)
                    var onContinue = composer.rememberedValue()
                    val empty = ComposerCompanion.empty
                    if (changed || onContinue === empty) {
                        // The continue reference returns the Job it starts and is keyed on the
                        // view model only.
                        onContinue = JobReference(0, viewModel, ServiceViewModel::class.java, "onContinueClick",
                            "onContinueClick()Lkotlinx/coroutines/Job;", 8, 7)
                        composer.updateRememberedValue(onContinue)
                    }

                    // The back action is keyed on the state object and the context. It captures
                    // both but not the view model.
                    changed = composer.changed(serviceState) or composer.changedInstance(context)
                    var onBack = composer.rememberedValue()
                    if (changed || onBack === empty) {
                        onBack = ContextStateAction(context, serviceState, 8)
                        composer.updateRememberedValue(onBack)
                    }

                    // The back callback is passed before the continue callback.
                    ServiceScreen.serviceContent(modifier, service, onBack as Function0<*>, onContinue as Function0<*>,
                        composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Kind 19 shows bank details for confirmation. The confirm action comes from the view model
     * and the back action from the router.
     */
    private fun bankDetailsContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val viewModel = capture0 as BankDetailsViewModel
        val session = capture1 as Router
        val detailsState = capture2 as State<*>
        val padding = p1 as ContentPadding
        val composer = p2 as ComposerImpl
        var changedFlags = p3 as Int
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
        }
        val parametersChanged = (changedFlags and 0x13) != 18
        if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
            val modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion.instance, padding)
            // The details state must hold BankDetails when this body runs.
            val details = detailsState.value as BankDetails
            var changed = composer.changedInstance(viewModel)
            var onConfirm = composer.rememberedValue()
            val empty = ComposerCompanion.empty
            if (changed || onConfirm === empty) {
                // The confirm reference returns the Job it starts and is rebuilt only for a
                // different view model instance.
                onConfirm = JobReference(0, viewModel, BankDetailsViewModel::class.java, "onConfirmClick",
                    "onConfirmClick()Lkotlinx/coroutines/Job;", 8, 4)
                composer.updateRememberedValue(onConfirm)
            }

            // Keyed on the router only, because variant 4 of RouterAction captures nothing else.
            changed = composer.changed(session)
            var onBack = composer.rememberedValue()
            if (changed || onBack === empty) {
                onBack = RouterAction(session, 4)
                composer.updateRememberedValue(onBack)
            }

            // The confirm callback is passed before the back callback.
            BankDetailsScreen.bankDetailsContent(modifier, details, onConfirm as Function0<*>, onBack as Function0<*>,
                composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 20 lays out an optional icon, a spacer and a text label in a row. A vector icon takes
     * precedence over a painter when both are set.
     */
    private fun outlinedButtonContent(p1: Any?, p2: Any?, p3: Any?): Any {
        // Both icon captures may be null; the label must be a String.
        val iconVector = capture0 as ImageVector?
        val iconPainter = capture1 as Painter?
        val label = capture2 as String
        val scope = p1 as RowContentScope
        val composer = p2 as ComposerImpl
        val changedFlags = p3 as Int
        // Same mask as kind 0: the row scope is never compared.
        val parametersChanged = (changedFlags and 0x11) != 16
        if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
            if (iconVector != null) {
                // The vector branch opens and closes its own group.
                composer.startReplaceGroup(-2120492410)
                IconViews.vectorIcon(iconVector, "", null, 0L, composer, 48, 12)
                composer.endGroup(false)
            } else {
                // The painter case and the no-icon case share the single endGroup after this inner
                // if. Each path therefore opens exactly one group and closes it.
                if (iconPainter != null) {
                    composer.startReplaceGroup(-2120382422)
                    // Uses an empty content description and the same flag words as the vector
                    // icon.
                    IconViews.painterIcon(iconPainter, "", null, 0L, composer, 48, 12)
                } else {
                    // With no icon, a group is still opened with its own key and left empty, so
                    // every path produces one group.
                    composer.startReplaceGroup(-2122517578)
                }
                composer.endGroup(false)
            }
            // The spacer and text follow in every case, whether or not an icon was drawn.
            val spacing = 8f
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.s(ModifierCompanion.instance, spacing))
            // Only the label is set. Every other position gets null, zero or false.
            TextViews.text(
                label, null, 0L, 0L, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 22 shows Mukuru payment details with a confirm action from the view model and a back
     * action built from context and state.
     */
    private fun mukuruPaymentContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val viewModel = capture0 as MukuruViewModel
        val detailsState = capture1 as State<*>
        val context = capture2 as Context
        val padding = p1 as ContentPadding
        val composer = p2 as ComposerImpl
        var changedFlags = p3 as Int
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
        }
        val parametersChanged = (changedFlags and 0x13) != 18
        if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
            val modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion.instance, padding)
            // The details state must hold a String.
            val details = detailsState.value as String
            var changed = composer.changedInstance(viewModel)
            var onConfirm = composer.rememberedValue()
            val empty = ComposerCompanion.empty
            if (changed || onConfirm === empty) {
                // The confirm reference returns the Job it starts and is keyed on the view model
                // instance only.
                onConfirm = JobReference(0, viewModel, MukuruViewModel::class.java, "goToMukuruPayment",
                    "goToMukuruPayment()Lkotlinx/coroutines/Job;", 8, 6)
                composer.updateRememberedValue(onConfirm)
            }

            // Keyed on the state object and the context, both of which variant 7 of
            // ContextStateAction captures.
            changed = composer.changed(detailsState) or composer.changedInstance(context)
            var onBack = composer.rememberedValue()
            if (changed || onBack === empty) {
                onBack = ContextStateAction(context, detailsState, 7)
                composer.updateRememberedValue(onBack)
            }

            // The back callback is passed before the confirm callback, the same order as the
            // service body.
            MukuruScreen.mukuruContent(modifier, details, onBack as Function0<*>, onConfirm as Function0<*>, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 23 collects the view model's state flow and shows a loading, success or error screen
     * depending on the current UiState.
     */
    private fun loanStateContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val viewModel = capture0 as BindingViewModel
        val context = capture1 as Context
        val args = capture2 as BindingArgs
        val padding = p1 as ContentPadding
        val composer = p2 as ComposerImpl
        var changedFlags = p3 as Int
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
        }
        val parametersChanged = (changedFlags and 0x13) != 18
        if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
            // collectAsState runs on every pass through this body, before any branch, so its slot
            // always comes ahead of the branch groups.
            val state = FlowStates.collectAsState(viewModel.state, composer).value as UiState
            if (state is LoadingState) {
                // Each outcome opens a replace group with its own fixed key and closes it before
                // leaving.
                composer.startReplaceGroup(151928965)
                CommonScreens.loading(null, composer, 0)
                composer.endGroup(false)
            } else if (state is SuccessState) {
                composer.startReplaceGroup(414897178)
                var inflate = composer.rememberedValue()
                val empty = ComposerCompanion.empty
                // Has no change key: the reference is stored once and reused for as long as its
                // slot lives.
                if (inflate === empty) {
                    inflate = InflateReference.instance
                    composer.updateRememberedValue(inflate)
                }

                // Used as the three-argument factory that bindingView takes first.
                val factory = (inflate as KFunction<*>) as Function3<*, *, *, *>
                val modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion.instance, padding)
                // Rebuilt when the context instance, the args or the view model instance changes.
                // Variant 10 of ContextCallback captures all three.
                val changed = composer.changedInstance(context) or composer.changed(args) or
                    composer.changedInstance(viewModel)
                var onDone = composer.rememberedValue()
                if (changed || onDone === empty) {
                    onDone = ContextCallback(context, args, viewModel, 10)
                    composer.updateRememberedValue(onDone)
                }

                // Receives the factory, the padded modifier and the completion callback, with flag
                // word 6.
                BindingViews.bindingView(factory, modifier, onDone as Function1<*, *>, composer, 6)
                composer.endGroup(false)
            } else {
                // Any UiState other than loading, success or error leaves the body by throwing the
                // value that the call below returns.
                if (state !is ErrorState) {
                    throw org.bouncycastle.jcajce.provider.asymmetric.dh.a.p(composer, 151926471, false)
                }
                composer.startReplaceGroup(151945774)
                // Shows the error state's message; the null fills the first argument.
                CommonScreens.error(null, state.message, composer, 0)
                composer.endGroup(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 24 shows a reference code with a callback that closes over the view model and router.
     */
    private fun referenceCodeContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val viewModel = capture0 as ReferenceCodeViewModel
        val session = capture1 as Router
        val codeState = capture2 as State<*>
        val padding = p1 as ContentPadding
        val composer = p2 as ComposerImpl
        var changedFlags = p3 as Int
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
        }
        val parametersChanged = (changedFlags and 0x13) != 18
        if (composer.shouldExecute(changedFlags and 1, parametersChanged)) {
            val modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion.instance, padding)
            // The code state must hold a String.
            val referenceCode = codeState.value as String
            // Keyed on both the view model and the router, because variant 26 of PairCallback
            // captures both.
            val changed = composer.changedInstance(viewModel) or composer.changed(session)
            var onCopy = composer.rememberedValue()
            if (changed || onCopy === ComposerCompanion.empty) {
                onCopy = PairCallback(26, viewModel, session)
                composer.updateRememberedValue(onCopy)
            }

            // Arguments go in this order: flags 0, composer, code, callback, modifier. This
            // differs from the modifier-first order of the other screens.
            SendScreens.referenceCodeScreen(0, composer, referenceCode, onCopy as Function0<*>, modifier)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
