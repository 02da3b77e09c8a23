/*
 * Renders one of ten Compose screen bodies from a single Function3 object. caseIndex picks the
 * branch in invoke. Six untyped slots carry that branch's view model, state holders and callbacks,
 * and are cast back to concrete types only when invoke runs. Most form branches share one pattern:
 * fold the padding's state into the changed flags, call Y() when V(...) returns false, and
 * otherwise read each state's value, reuse or rebuild the view-model method references, and pass
 * everything to one screen composable. Cases 1, 2 and 8 hand their arguments to a separate
 * function. Case 0 instead opens nested column and row nodes itself and caches a vector icon in a
 * static field.
 */
package app.dispatch2

import app.compose.runtime.a4_2
import app.compose.runtime.v1_2
import app.activation.ActivateServiceViewModel
import app.activation.MenuItemClickAction
import app.activation.form.activateServiceForm
import app.billpay.details.billDetailsScreen
import app.billpay.payment.billPaymentScreen
import app.billpay.ui.BillDetailsViewModel
import app.billpay.ui.BillPaymentViewModel
import app.booking.PriceSummaryViewModel
import app.booking.tripPriceSummary
import app.di2.OnboardingStep
import dstv.DstvPaymentsViewModel
import app.dstv.dstvPaymentScreen
import app.mall.CollectionPointSelection
import app.menus.MenuItemContent
import app.payout.BankDetailsViewModel
import app.payout.bankDetailsScreen
import app.services.ServiceProviderState
import app.ui.compose.ComposeComponents
import app.ui.compose.DropdownInput
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.symelix.qwilihub.data.local.entities.PayoutMethod
import com.symelix.qwilihub.ui.commissions.payout.CommissionsPayoutFieldKey
import com.symelix.qwilihub.ui.sell.bills.BillDetailsFieldKey
import com.symelix.qwilihub.ui.sell.bills.BillPaymentFieldKey
import com.symelix.qwilihub.ui.sell.dstv.DstvPaymentFieldKey
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorViewModel
import com.symelix.qwilihub.ui.sell.mall.collection.collectionPointOperatorContent
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressViewModel
import com.symelix.qwilihub.ui.sell.mall.delivery.deliveryAddressContent
import com.symelix.qwilihub.ui.sell.mtn.ActivateServiceFieldKey
import app.render.v6_2
import app.render.w6_2
import app.render.x6_2
import x2.y7_2

/**
 * Content lambdas of several screens merged into one class; [caseIndex] selects the one that runs.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda2 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 8 each name a case, and every other value,
     * negative ones included, falls to the menu-item branch. It is fixed at construction, and the
     * secondary constructor always sets 0.
     */
    @JvmField val caseIndex: Int
    /**
     * The six slots have no fixed meaning of their own; each branch of invoke casts them to its
     * own types. A slot holding the wrong type for the chosen caseIndex therefore throws a
     * ClassCastException only when invoke runs, not here. For example, first is the title String
     * in case 0, a view model in cases 3 to 8 and the item List in the else branch.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: v1_2?, sixth: Any?, caseIndex: Int) {
        // Values are stored as given, with no checks. fifth is declared v1_2? in this constructor,
        // but it is read back through casts that differ per caseIndex.
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Case 8 body, kept in its own method. It treats paddingArg as the padding values and the five
     * slots second to sixth as holders whose value is an InputWrapper. It then passes those inputs
     * and seven view-model callbacks to activateServiceForm.
     */
    private fun activateServiceContent(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Each of these casts throws if its slot holds another type, for example when the object
        // was built for a different caseIndex.
        val viewModel = first as ActivateServiceViewModel
        val simSerialState = second as a4_2
        val nameState = third as a4_2
        val surnameState = fourth as a4_2
        val customerPhoneState = fifth as a4_2
        val customerEmailState = sixth as a4_2
        val paddingValues = paddingArg as u1.r0_2
        val composer = composerArg as a3.p_2
        var changed = changedArg as Int
        // The padding is checked only when neither bit of 6 is set: f(paddingValues) returning
        // true adds 4, and false adds 2. Worked: changed 0 becomes 4 or 2, while changed 18
        // already has bit 2 set and is left as it is.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as a3.x_2).f(paddingValues)) 4 else 2
        }
        // Worked: changed 4 gives 4 and 0x13 = 0, which is not 18, so the result is true. changed
        // 18 gives 18 and 0x13 = 18, so the result is false. This flag and the low bit of changed
        // go to V, which decides between emitting the form and calling Y().
        val parametersChanged = (changed and 0x13) != 18
        val composerImpl = composer as a3.x_2
        if (composerImpl.V(changed and 1, parametersChanged)) {
            // The modifier is rebuilt from n3.n_2.a and the padding on every pass that gets this
            // far, so a new padding value reaches the form at once.
            val modifier = androidx.compose.foundation.layout.a.k(n3.n_2.a, paddingValues)
            // Each state's value is read here, in this order, just before its matching callback is
            // resolved.
            val simSerial = simSerialState.value as InputWrapper
            // Every callback check below compares against this sentinel by identity (===), not by
            // equals.
            val emptyValue = a3.o_2.a
            // This pattern is repeated for every callback. The value from Q() is kept unless
            // h(viewModel) returns true or the value is the emptyValue sentinel. Only then is a
            // new bound reference built and handed to p0, and the local variable is replaced by
            // it. Otherwise the object that Q() returned is passed on unchanged.
            var onSimSerialEntered = composerImpl.Q()
            if (composerImpl.h(viewModel) || onSimSerialEntered === emptyValue) {
                // A bound reference captures this particular viewModel instance, so calls made
                // from the form reach the instance that was current when the reference was built.
                val reference: (String) -> Unit = viewModel::onSimSerialEntered
                onSimSerialEntered = reference
                composerImpl.p0(onSimSerialEntered)
            }
            val name = nameState.value as InputWrapper
            var onNameEntered = composerImpl.Q()
            if (composerImpl.h(viewModel) || onNameEntered === emptyValue) {
                val reference: (String) -> Unit = viewModel::onNameEntered
                composerImpl.p0(reference)
                onNameEntered = reference
            }
            val surname = surnameState.value as InputWrapper
            var onSurnameEntered = composerImpl.Q()
            if (composerImpl.h(viewModel) || onSurnameEntered === emptyValue) {
                val reference: (String) -> Unit = viewModel::onSurnameEntered
                composerImpl.p0(reference)
                onSurnameEntered = reference
            }
            val customerPhone = customerPhoneState.value as InputWrapper
            var onCustomerPhoneEntered = composerImpl.Q()
            if (composerImpl.h(viewModel) || onCustomerPhoneEntered === emptyValue) {
                val reference: (String) -> Unit = viewModel::onCustomerPhoneEntered
                composerImpl.p0(reference)
                onCustomerPhoneEntered = reference
            }
            val customerEmail = customerEmailState.value as InputWrapper
            var onCustomerEmailEntered = composerImpl.Q()
            if (composerImpl.h(viewModel) || onCustomerEmailEntered === emptyValue) {
                val reference: (String) -> Unit = viewModel::onCustomerEmailEntered
                composerImpl.p0(reference)
                onCustomerEmailEntered = reference
            }
            var onFocusChanged = composerImpl.Q()
            if (composerImpl.h(viewModel) || onFocusChanged === emptyValue) {
                // The focus callback receives the field key together with the new focus flag, and
                // it is resolved with the same h(viewModel) check as the text callbacks.
                val reference: (ActivateServiceFieldKey, Boolean) -> Unit = viewModel::onTextFieldFocusChanged
                composerImpl.p0(reference)
                onFocusChanged = reference
            }
            var onImeActionClick = composerImpl.Q()
            if (composerImpl.h(viewModel) || onImeActionClick === emptyValue) {
                val reference: (ScreenEvent) -> Unit = viewModel::onImeActionClick
                composerImpl.p0(reference)
                onImeActionClick = reference
            }
            var onActivateClick = composerImpl.Q()
            if (composerImpl.h(viewModel) || onActivateClick === emptyValue) {
                val reference: () -> Unit = viewModel::onActivateClick
                composerImpl.p0(reference)
                onActivateClick = reference
            }
            // events is read directly on each pass and takes no part in the reuse checks above.
            val events = viewModel.events
            // Arguments follow the form's parameter order, which starts with the email input, not
            // the order in which the states were read above. The unchecked casts restore the
            // callback types that were lost when the callbacks were held as Any?.
            activateServiceForm(
                modifier, customerEmail, onCustomerEmailEntered as (String) -> Unit, name,
                onNameEntered as (String) -> Unit, surname, onSurnameEntered as (String) -> Unit, customerPhone,
                onCustomerPhoneEntered as (String) -> Unit, simSerial, onSimSerialEntered as (String) -> Unit,
                onFocusChanged as (ActivateServiceFieldKey, Boolean) -> Unit,
                onImeActionClick as (ScreenEvent) -> Unit, onActivateClick as () -> Unit, events, composerImpl, 0
            )
        } else {
            // Reached when V returns false. Nothing above runs, so no state value is read and no
            // callback is built or stored on this pass.
            composerImpl.Y()
        }
        // Unit is returned as Any to match Function3's Any? result type.
        return Unit
    }

    /**
     * Dispatches on caseIndex. scope is read only by cases 1 to 8, which cast it to the padding
     * type u1.r0_2.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // These two values are looked up once per call and shared by every branch below.
        val emptyValue = a3.o_2.a
        val modifierCompanion = n3.n_2.a
        when (caseIndex) {
            // Wallet header. An outer column holds a title row (title text plus a Happy Pay icon
            // button) and a balance row (label and balance in a column, followed by a step-three
            // onboarding tooltip). The slot-to-name mapping matches the secondary constructor.
            0 -> {
                val title = first as String
                val onHappyPayClick = third as () -> Unit
                val onDepositStepAction = fifth as Function1<*, *>
                val tooltipStates = sixth as Map<*, *>
                val walletBalance = second as String
                val onDepositCardAction = fourth as Function0<*>
                val composer = composerArg as a3.p_2
                // This branch does not derive flags from changedArg. It passes fixed values such
                // as 6, 0 and 196608 to the calls below.
                changedArg as Int
                // Outer column
                val spacing = u1.j.g(8.0f)
                val startAlignment = n3.c_2.m
                // The column measure policy is built from an 8.0f spacing via u1.j.g and from
                // start alignment, and the trailing 6 is passed as it is.
                val columnPolicy = u1.s_2.a(spacing, startAlignment, composer, 6)
                val composerImpl = composer as a3.x_2
                val columnKey = composerImpl.T
                // Folds the key with its upper 32 bits into an Int. For a Long key of
                // 0x1_0000_0002 the result is 3. The same folding is repeated for every node
                // below.
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals = composerImpl.l()
                val columnModifier = n3.a.c(composer, modifierCompanion)
                val nodeFactory = n4.k_2.b
                // This node sequence is used four times in this branch: i0; then k(nodeFactory)
                // when S is true, or s0() otherwise; then measure policy, locals, key hash and
                // modifier through a3.c_2.r. Each of the four i0 calls is matched by one later
                // q(true), innermost node first.
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                val setMeasurePolicy = n4.k_2.f
                a3.c_2.r(composer, columnPolicy, setMeasurePolicy)
                val setLocals = n4.k_2.e
                a3.c_2.r(composer, columnLocals, setLocals)
                val setKeyHash = n4.k_2.g
                // The hash goes through hu.s0_2.y only when S is true or when Q() differs from it.
                // With S false and an equal value, nothing is written.
                if (composerImpl.S || composerImpl.Q() != columnHash) {
                    hu.s0_2.y(columnHash, composerImpl, columnHash, setKeyHash)
                }
                val setModifier = n4.k_2.d
                a3.c_2.r(composer, columnModifier, setModifier)
                // Title row
                val titleRowModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                val rowArrangement = u1.j.a
                val topAlignment = n3.c_2.j
                val titleRowPolicy = u1.y0_2.a(rowArrangement, topAlignment, composer, 0)
                val titleRowKey = composerImpl.T
                val titleRowHash = (titleRowKey xor (titleRowKey ushr 32)).toInt()
                val titleRowLocals = composerImpl.l()
                val titleRowMaterialized = n3.a.c(composer, titleRowModifier)
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                a3.c_2.r(composer, titleRowPolicy, setMeasurePolicy)
                a3.c_2.r(composer, titleRowLocals, setLocals)
                if (composerImpl.S || composerImpl.Q() != titleRowHash) {
                    hu.s0_2.y(titleRowHash, composerImpl, titleRowHash, setKeyHash)
                }
                a3.c_2.r(composer, titleRowMaterialized, setModifier)
                val rowScope = u1.b1_2.a_2
                // The title text and the balance column get the same wrapping: rowScope.a around
                // the bare modifier, then rowScope.b.
                val titleModifier = rowScope.b(rowScope.a(modifierCompanion))
                // blue_primary is resolved here for the title. The balance text below looks it up
                // again rather than reusing this value.
                val bluePrimary = h0.f_2.g(composer, R.color.blue_primary)
                val titleWeight = c5.z_2.X
                val typographyLocal = x6_2.b
                // Title text. Only the text, modifier, colour, weight and typography style g are
                // set; 196608 and 65496 are passed through unchanged.
                v6_2.b(
                    title, titleModifier, bluePrimary, 0L, null, titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.j(typographyLocal) as w6_2).g, composer, 196608, 0, 65496
                )
                // The button's modifier comes from c_2.u with 152.0f as its second value, then
                // goes through rowScope.b.
                val happyPayModifier = rowScope.b(
                    androidx.compose.foundation.layout.c_2.u(modifierCompanion, 0.0f, 152.0f, 1)
                )
                val happyPayText = ic.i_2.J(composer, R.string.title_happy_pay)
                // The icon is built once and kept in the static field c0.c_2.b. Later calls, from
                // this or any other instance, find the field non-null and skip the whole block.
                var moreTimeIcon = c0.c_2.b
                if (moreTimeIcon == null) {
                    // Builds a 24 by 24 vector named Filled.MoreTime from three paths (handsNodes,
                    // dialPath, plusPath). Each path has its own fill made from u3.t_2.b and is
                    // passed to a4.f_2.a in that order.
                    val iconBuilder = a4.f_2("Filled.MoreTime", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val black = u3.t_2.b
                    val handsFill = u3.v0_2(black)
                    val handsNodes = arrayListOf(
                        a4.p_2(10.0f, 8.0f),
                        a4.w_2(0.0f, 6.0f),
                        a4.w_2(4.7f, 2.9f),
                        a4.w_2(0.8f, -1.2f),
                        a4.w_2(-4.0f, -2.4f),
                        a4.w_2(0.0f, -5.3f),
                        a4.l_2.c
                    )
                    a4.f_2.a(iconBuilder, handsNodes, handsFill)
                    val dialFill = u3.v0_2(black)
                    val dialPath = a4.h_2(0)
                    dialPath.p(17.92f, 12.0f)
                    dialPath.f(0.05f, 0.33f, 0.08f, 0.66f, 0.08f, 1.0f)
                    dialPath.f(0.0f, 3.9f, -3.1f, 7.0f, -7.0f, 7.0f)
                    dialPath.t(-7.0f, -3.1f, -7.0f, -7.0f)
                    dialPath.f(0.0f, -3.9f, 3.1f, -7.0f, 7.0f, -7.0f)
                    dialPath.f(0.7f, 0.0f, 1.37f, 0.1f, 2.0f, 0.29f)
                    dialPath.w(4.23f)
                    dialPath.e(12.36f, 4.08f, 11.69f, 4.0f, 11.0f, 4.0f)
                    dialPath.f(-5.0f, 0.0f, -9.0f, 4.0f, -9.0f, 9.0f)
                    dialPath.t(4.0f, 9.0f, 9.0f, 9.0f)
                    dialPath.t(9.0f, -4.0f, 9.0f, -9.0f)
                    dialPath.f(0.0f, -0.34f, -0.02f, -0.67f, -0.06f, -1.0f)
                    dialPath.l(17.92f)
                    dialPath.c()
                    a4.f_2.a(iconBuilder, dialPath.b, dialFill)
                    val plusFill = u3.v0_2(black)
                    val plusPath = a4.h_2(0)
                    plusPath.p(20.0f, 5.0f)
                    plusPath.o(0.0f, -3.0f)
                    plusPath.o(-2.0f, 0.0f)
                    plusPath.o(0.0f, 3.0f)
                    plusPath.o(-3.0f, 0.0f)
                    plusPath.o(0.0f, 2.0f)
                    plusPath.o(3.0f, 0.0f)
                    plusPath.o(0.0f, 3.0f)
                    plusPath.o(2.0f, 0.0f)
                    plusPath.o(0.0f, -3.0f)
                    plusPath.o(3.0f, 0.0f)
                    plusPath.o(0.0f, -2.0f)
                    plusPath.c()
                    a4.f_2.a(iconBuilder, plusPath.b, plusFill)
                    // iconBuilder.b() is called once, after all three paths have been passed in.
                    // Its result is stored in the static field before it is used.
                    moreTimeIcon = iconBuilder.b()
                    c0.c_2.b = moreTimeIcon
                }
                // The cached icon and onHappyPayClick from the third slot are passed on every
                // pass, together with the resolved title_happy_pay text.
                ComposeComponents.iconTextButton(onHappyPayClick, happyPayModifier, null, happyPayText, moreTimeIcon, composer, 0, 4)
                // Closes the title row opened above.
                composerImpl.q(true)
                // Balance row
                val balanceRowModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                val balanceRowPolicy = u1.y0_2.a(rowArrangement, topAlignment, composer, 0)
                val balanceRowKey = composerImpl.T
                val balanceRowHash = (balanceRowKey xor (balanceRowKey ushr 32)).toInt()
                val balanceRowLocals = composerImpl.l()
                val balanceRowMaterialized = n3.a.c(composer, balanceRowModifier)
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                a3.c_2.r(composer, balanceRowPolicy, setMeasurePolicy)
                a3.c_2.r(composer, balanceRowLocals, setLocals)
                if (composerImpl.S || composerImpl.Q() != balanceRowHash) {
                    hu.s0_2.y(balanceRowHash, composerImpl, balanceRowHash, setKeyHash)
                }
                a3.c_2.r(composer, balanceRowMaterialized, setModifier)
                // Balance column
                val balanceColumnModifier = rowScope.b(rowScope.a(modifierCompanion))
                val balanceColumnPolicy = u1.s_2.a(u1.j.c, startAlignment, composer, 0)
                val balanceColumnKey = composerImpl.T
                val balanceColumnHash = (balanceColumnKey xor (balanceColumnKey ushr 32)).toInt()
                val balanceColumnLocals = composerImpl.l()
                val balanceColumnMaterialized = n3.a.c(composer, balanceColumnModifier)
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                a3.c_2.r(composer, balanceColumnPolicy, setMeasurePolicy)
                a3.c_2.r(composer, balanceColumnLocals, setLocals)
                if (composerImpl.S || composerImpl.Q() != balanceColumnHash) {
                    hu.s0_2.y(balanceColumnHash, composerImpl, balanceColumnHash, setKeyHash)
                }
                a3.c_2.r(composer, balanceColumnMaterialized, setModifier)
                // Label text in typography style h. The wallet_balance string is given one format
                // argument here.
                v6_2.b(
                    ic.i_2.I(R.string.wallet_balance, arrayOf<Any>(""), composer), null, 0L, 0L, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, (composerImpl.j(typographyLocal) as w6_2).h, composer, 0, 0, 65534
                )
                // The balance string is shown exactly as the caller formatted it, in blue_primary
                // with the title's weight and style g.
                v6_2.b(
                    walletBalance, null, h0.f_2.g(composer, R.color.blue_primary), 0L, null, titleWeight, 0L, null,
                    null, 0L, 0, false, 0, 0, null, (composerImpl.j(typographyLocal) as w6_2).g, composer, 196608, 0,
                    65498
                )
                // Closes the balance column. The balance row stays open so that the tooltip
                // becomes part of it.
                composerImpl.q(true)
                // The three tooltip texts are resolved from resources on every pass.
                val depositTitle = ic.i_2.J(composer, R.string.onboarding_deposit_title)
                val depositDetails = ic.i_2.J(composer, R.string.onboarding_deposit_details)
                val depositNextButton = ic.i_2.J(composer, R.string.onboarding_deposit_next_button)
                // Three step actions wrap the same onDepositStepAction with indices 0, 1 and 2.
                // Each one is rebuilt when f(onDepositStepAction) returns true or its stored value
                // is emptyValue, so a new function instance replaces all three together.
                var firstStepAction = composerImpl.Q()
                if (composerImpl.f(onDepositStepAction) || firstStepAction === emptyValue) {
                    firstStepAction = OnboardingStepAction(onDepositStepAction, 0)
                    composerImpl.p0(firstStepAction)
                }
                var secondStepAction = composerImpl.Q()
                if (composerImpl.f(onDepositStepAction) || secondStepAction === emptyValue) {
                    secondStepAction = OnboardingStepAction(onDepositStepAction, 1)
                    composerImpl.p0(secondStepAction)
                }
                var thirdStepAction = composerImpl.Q()
                if (composerImpl.f(onDepositStepAction) || thirdStepAction === emptyValue) {
                    thirdStepAction = OnboardingStepAction(onDepositStepAction, 2)
                    composerImpl.p0(thirdStepAction)
                }
                // !! throws a NullPointerException when tooltipStates has no entry for STEP_THREE.
                // The value found is then cast to y7_2 for the tooltip.
                val stepThreeTooltip = tooltipStates[OnboardingStep.STEP_THREE]!!
                // The tooltip's content is OnboardingCardContent around onDepositCardAction,
                // wrapped by i3.c_2.e with a fixed key.
                ComposeComponents.onboardingTooltip(
                    depositTitle, depositDetails, depositNextButton, firstStepAction as () -> Unit,
                    secondStepAction as () -> Unit, thirdStepAction as () -> Unit, stepThreeTooltip as y7_2,
                    i3.c_2.e(526837079, OnboardingCardContent(onDepositCardAction, 0, 0.toByte()), composer), composer,
                    805306368, 258
                )
                // These two calls close the balance row and then the outer column. Removing either
                // one would leave four i0 calls with only three q(true) calls.
                composerImpl.q(true)
                composerImpl.q(true)
                return Unit
            }
            // Cases 1 and 2 pass all six slots and all three invoke arguments straight through,
            // with scope cast to the padding type here as well.
            1 -> return collectionPointOperatorContent(
                first as CollectionPointSelection, second as a4_2, third as CollectionPointOperatorViewModel,
                fourth as a4_2, fifth as a4_2, sixth as a4_2, scope as u1.r0_2, composerArg as a3.p_2,
                changedArg as Int
            )
            // In this case the second slot is cast to lx.i_2 instead of to a state holder.
            2 -> return deliveryAddressContent(
                first as DeliveryAddressViewModel, second as lx.i_2, third as a4_2, fourth as a4_2, fifth as a4_2,
                sixth as a4_2, scope as u1.r0_2, composerArg as a3.p_2, changedArg as Int
            )
            // Bill details form. It uses the same flag handling and callback reuse as
            // activateServiceContent and reads five state slots on each pass.
            3 -> {
                val viewModel = first as BillDetailsViewModel
                val serviceState = second as a4_2
                val recipientState = third as a4_2
                val accountNumberState = fourth as a4_2
                val detailTextState = fifth as a4_2
                val billerState = sixth as a4_2
                val paddingValues = scope as u1.r0_2
                val composer = composerArg as a3.p_2
                var changed = changedArg as Int
                // Same flag folding as case 8: the padding is consulted only when neither bit of 6
                // is set.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as a3.x_2).f(paddingValues)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(changed and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(modifierCompanion, paddingValues)
                    // service is cast to a non-null type, so a null state value throws here.
                    // recipient and account number must be InputWrapper values.
                    val service = serviceState.value as ServiceProviderState
                    val recipient = recipientState.value as InputWrapper
                    var onRecipientEntered = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onRecipientEntered === emptyValue) {
                        val reference: (String) -> Unit = viewModel::onRecipientEntered
                        onRecipientEntered = reference
                        composerImpl.p0(onRecipientEntered)
                    }
                    val accountNumber = accountNumberState.value as InputWrapper
                    var onAccountNumberEntered = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onAccountNumberEntered === emptyValue) {
                        val reference: (String) -> Unit = viewModel::onAccountNumberEntered
                        onAccountNumberEntered = reference
                        composerImpl.p0(onAccountNumberEntered)
                    }
                    var onFocusChanged = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onFocusChanged === emptyValue) {
                        val reference: (BillDetailsFieldKey, Boolean) -> Unit = viewModel::onTextFieldFocusChanged
                        onFocusChanged = reference
                        composerImpl.p0(onFocusChanged)
                    }
                    var onImeActionClick = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onImeActionClick === emptyValue) {
                        val reference: (ScreenEvent) -> Unit = viewModel::onImeActionClick
                        onImeActionClick = reference
                        composerImpl.p0(onImeActionClick)
                    }
                    // onNext is the only no-argument callback in this case, and it is bound with
                    // the same reuse check as the others.
                    var onNext = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onNext === emptyValue) {
                        val reference: () -> Unit = viewModel::onNext
                        composerImpl.p0(reference)
                        onNext = reference
                    }
                    val events = viewModel.events
                    // A null detail text is replaced with an empty string before it is passed to
                    // the screen.
                    val detailText = detailTextState.value as String? ?: ""
                    // The biller may be null. In that case billerId is null and an empty string is
                    // passed in its place below.
                    val biller = billerState.value as BillerInfo?
                    val billerId: String? = biller?.biller_id
                    // Unlike the payment cases, no fees or service value is read from the view
                    // model here; only events is.
                    billDetailsScreen(
                        modifier, service, recipient, onRecipientEntered as (String) -> Unit, accountNumber,
                        onAccountNumberEntered as (String) -> Unit,
                        onFocusChanged as (BillDetailsFieldKey, Boolean) -> Unit,
                        onImeActionClick as (ScreenEvent) -> Unit, onNext as () -> Unit, events, detailText,
                        billerId ?: "", composerImpl, 0
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            // Bill payment form. A balance defaults to 0 when its state holds null. The view
            // model's transactionFees and service are passed alongside the service read from the
            // second slot.
            4 -> {
                val viewModel = first as BillPaymentViewModel
                val serviceState = second as a4_2
                val walletBalanceState = third as a4_2
                val pointsBalanceState = fourth as a4_2
                val payWithPointsState = fifth as a4_2
                val amountState = sixth as a4_2
                val paddingValues = scope as u1.r0_2
                val composer = composerArg as a3.p_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as a3.x_2).f(paddingValues)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(changed and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(modifierCompanion, paddingValues)
                    val service = serviceState.value as ServiceProviderState
                    // Example: a null wallet balance and a points balance of 250 give walletAmount
                    // 0 and pointsAmount 250. The cast to Long? throws if the state holds an Int.
                    val walletBalance = walletBalanceState.value as Long?
                    val walletAmount = walletBalance ?: 0L
                    val pointsBalance = pointsBalanceState.value as Long?
                    val pointsAmount = pointsBalance ?: 0L
                    // payWithPoints is cast to a non-null Boolean, so a null value throws.
                    val payWithPoints = payWithPointsState.value as Boolean
                    var onOptionChanged = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onOptionChanged === emptyValue) {
                        // A single Boolean callback switches between money and points; the view
                        // model receives the value as given.
                        val reference: (Boolean) -> Unit = viewModel::onMoneyOrPointsOptionChanged
                        onOptionChanged = reference
                        composerImpl.p0(onOptionChanged)
                    }
                    val amount = amountState.value as InputWrapper
                    var onAmountEntered = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onAmountEntered === emptyValue) {
                        val reference: (String) -> Unit = viewModel::onAmountEntered
                        onAmountEntered = reference
                        composerImpl.p0(onAmountEntered)
                    }
                    var onFocusChanged = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onFocusChanged === emptyValue) {
                        val reference: (BillPaymentFieldKey, Boolean) -> Unit = viewModel::onTextFieldFocusChanged
                        onFocusChanged = reference
                        composerImpl.p0(onFocusChanged)
                    }
                    var onImeActionClick = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onImeActionClick === emptyValue) {
                        val reference: (ScreenEvent) -> Unit = viewModel::onImeActionClick
                        onImeActionClick = reference
                        composerImpl.p0(onImeActionClick)
                    }
                    var onPay = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onPay === emptyValue) {
                        val reference: () -> Unit = viewModel::onPay
                        onPay = reference
                        composerImpl.p0(onPay)
                    }
                    // transactionFees and service are read from the view model on each pass,
                    // outside the reuse checks.
                    billPaymentScreen(
                        modifier, service, walletAmount, pointsAmount, payWithPoints,
                        onOptionChanged as (Boolean) -> Unit, amount, onAmountEntered as (String) -> Unit,
                        onFocusChanged as (BillPaymentFieldKey, Boolean) -> Unit,
                        onImeActionClick as (ScreenEvent) -> Unit, onPay as () -> Unit, viewModel.transactionFees,
                        viewModel.service, composerImpl, 0
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            // Trip price summary. It is emitted only while the second slot's value is true. The
            // view model supplies both trips and the passenger list directly, without state
            // holders.
            5 -> {
                val viewModel = first as PriceSummaryViewModel
                val visibleState = second as a4_2
                val totalPriceState = third as a4_2
                val walletBalanceState = fourth as a4_2
                val pointsBalanceState = fifth as a4_2
                val payWithPointsState = sixth as a4_2
                val paddingValues = scope as u1.r0_2
                val composer = composerArg as a3.p_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as a3.x_2).f(paddingValues)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(changed and 1, parametersChanged)) {
                    // Each side calls e0 once with its own fixed key, and both sides share the
                    // q(false) below. The hidden side emits nothing else.
                    if (visibleState.value as Boolean) {
                        composerImpl.e0(-143135800)
                        val modifier = androidx.compose.foundation.layout.a.k(modifierCompanion, paddingValues)
                        val outboundTrip = viewModel.outboundTrip
                        val returnTrip = viewModel.returnTrip
                        // The passenger count is the size of viewModel.passengers, so an empty
                        // list gives 0.
                        val passengerCount = viewModel.passengers.size
                        // Any Number is accepted and truncated by toLong: a Double 1499.9 becomes
                        // 1499, and an Int 1500 stays 1500.
                        val totalPrice = (totalPriceState.value as Number).toLong()
                        val walletBalance = walletBalanceState.value as Long?
                        val walletAmount = walletBalance ?: 0L
                        val pointsBalance = pointsBalanceState.value as Long?
                        val pointsAmount = pointsBalance ?: 0L
                        val payWithPoints = payWithPointsState.value as Boolean
                        var onOptionChanged = composerImpl.Q()
                        if (composerImpl.h(viewModel) || onOptionChanged === emptyValue) {
                            val reference: (Boolean) -> Unit = viewModel::onMoneyOrPointsOptionChanged
                            composerImpl.p0(reference)
                            onOptionChanged = reference
                        }
                        var onConfirm = composerImpl.Q()
                        if (composerImpl.h(viewModel) || onConfirm === emptyValue) {
                            val reference: () -> Unit = viewModel::confirmTransaction
                            composerImpl.p0(reference)
                            onConfirm = reference
                        }
                        tripPriceSummary(
                            modifier, outboundTrip, returnTrip, walletAmount, pointsAmount, payWithPoints,
                            passengerCount, totalPrice, onOptionChanged as (Boolean) -> Unit, onConfirm as () -> Unit,
                            composerImpl, 0
                        )
                    } else {
                        composerImpl.e0(-149334591)
                    }
                    // Runs on both the visible and the hidden side, pairing with whichever e0 call
                    // ran.
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            // Same shape as case 4, but with DstvPaymentsViewModel and DstvPaymentFieldKey.
            // Keeping the two payment cases in step means changing both.
            6 -> {
                val viewModel = first as DstvPaymentsViewModel
                val serviceState = second as a4_2
                val walletBalanceState = third as a4_2
                val pointsBalanceState = fourth as a4_2
                val payWithPointsState = fifth as a4_2
                val amountState = sixth as a4_2
                val paddingValues = scope as u1.r0_2
                val composer = composerArg as a3.p_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as a3.x_2).f(paddingValues)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(changed and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(modifierCompanion, paddingValues)
                    val service = serviceState.value as ServiceProviderState
                    // Null balances fall back to 0 here, as in case 4.
                    val walletBalance = walletBalanceState.value as Long?
                    val walletAmount = walletBalance ?: 0L
                    val pointsBalance = pointsBalanceState.value as Long?
                    val pointsAmount = pointsBalance ?: 0L
                    val payWithPoints = payWithPointsState.value as Boolean
                    var onOptionChanged = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onOptionChanged === emptyValue) {
                        val reference: (Boolean) -> Unit = viewModel::onMoneyOrPointsOptionChanged
                        onOptionChanged = reference
                        composerImpl.p0(onOptionChanged)
                    }
                    val amount = amountState.value as InputWrapper
                    var onAmountEntered = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onAmountEntered === emptyValue) {
                        val reference: (String) -> Unit = viewModel::onAmountEntered
                        onAmountEntered = reference
                        composerImpl.p0(onAmountEntered)
                    }
                    var onFocusChanged = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onFocusChanged === emptyValue) {
                        val reference: (DstvPaymentFieldKey, Boolean) -> Unit = viewModel::onTextFieldFocusChanged
                        onFocusChanged = reference
                        composerImpl.p0(onFocusChanged)
                    }
                    var onImeActionClick = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onImeActionClick === emptyValue) {
                        val reference: (ScreenEvent) -> Unit = viewModel::onImeActionClick
                        onImeActionClick = reference
                        composerImpl.p0(onImeActionClick)
                    }
                    var onPay = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onPay === emptyValue) {
                        val reference: () -> Unit = viewModel::onPay
                        onPay = reference
                        composerImpl.p0(onPay)
                    }
                    // As in case 4, transactionFees and service come straight from the view model,
                    // next to the service read from the second slot.
                    dstvPaymentScreen(
                        modifier, service, walletAmount, pointsAmount, payWithPoints,
                        onOptionChanged as (Boolean) -> Unit, amount, onAmountEntered as (String) -> Unit,
                        onFocusChanged as (DstvPaymentFieldKey, Boolean) -> Unit,
                        onImeActionClick as (ScreenEvent) -> Unit, onPay as () -> Unit, viewModel.transactionFees,
                        viewModel.service, composerImpl, 0
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            // Bank details form: two text inputs, a bank dropdown with its list of banks, a payout
            // method and seven view-model callbacks.
            7 -> {
                val viewModel = first as BankDetailsViewModel
                val nameState = second as a4_2
                val accountNumberState = third as a4_2
                val bankState = fourth as a4_2
                val banksState = fifth as a4_2
                val payoutMethodState = sixth as a4_2
                val paddingValues = scope as u1.r0_2
                val composer = composerArg as a3.p_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as a3.x_2).f(paddingValues)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(changed and 1, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(modifierCompanion, paddingValues)
                    val name = nameState.value as InputWrapper
                    var onNameEntered = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onNameEntered === emptyValue) {
                        val reference: (String) -> Unit = viewModel::onNameEntered
                        composerImpl.p0(reference)
                        onNameEntered = reference
                    }
                    val accountNumber = accountNumberState.value as InputWrapper
                    var onAccountNumberEntered = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onAccountNumberEntered === emptyValue) {
                        val reference: (String) -> Unit = viewModel::onAccountNumberEntered
                        onAccountNumberEntered = reference
                        composerImpl.p0(onAccountNumberEntered)
                    }
                    // bank must be a DropdownInput. A selection reports a String and a nullable
                    // Int through onBankSelected.
                    val bank = bankState.value as DropdownInput
                    var onBankSelected = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onBankSelected === emptyValue) {
                        val reference: (String, Int?) -> Unit = viewModel::onBankSelected
                        onBankSelected = reference
                        composerImpl.p0(onBankSelected)
                    }
                    // Casting to List<*> leaves the element type unchecked, and bankDetailsScreen
                    // receives the list as it is.
                    val banks = banksState.value as List<*>
                    val events = viewModel.events
                    var onFocusChanged = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onFocusChanged === emptyValue) {
                        val reference: (CommissionsPayoutFieldKey, Boolean) -> Unit =
                            viewModel::onTextFieldFocusChanged
                        composerImpl.p0(reference)
                        onFocusChanged = reference
                    }
                    var onImeActionClick = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onImeActionClick === emptyValue) {
                        val reference: (ScreenEvent) -> Unit = viewModel::onImeActionClick
                        composerImpl.p0(reference)
                        onImeActionClick = reference
                    }
                    // payoutMethod may be null, unlike the other values read in this case.
                    val payoutMethod = payoutMethodState.value as PayoutMethod?
                    var onSave = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onSave === emptyValue) {
                        val reference: () -> Unit = viewModel::onSave
                        composerImpl.p0(reference)
                        onSave = reference
                    }
                    var onPayoutMethodChanged = composerImpl.Q()
                    if (composerImpl.h(viewModel) || onPayoutMethodChanged === emptyValue) {
                        // setPayoutMethod is bound as the payout-method change callback, under the
                        // same reuse check as the others.
                        val reference: (PayoutMethod) -> Unit = viewModel::setPayoutMethod
                        composerImpl.p0(reference)
                        onPayoutMethodChanged = reference
                    }
                    bankDetailsScreen(
                        modifier, payoutMethod, name, onNameEntered as (String) -> Unit, accountNumber,
                        onAccountNumberEntered as (String) -> Unit, bank, onBankSelected as (String, Int?) -> Unit,
                        banks, onPayoutMethodChanged as (PayoutMethod) -> Unit,
                        onFocusChanged as (CommissionsPayoutFieldKey, Boolean) -> Unit,
                        onImeActionClick as (ScreenEvent) -> Unit, onSave as () -> Unit, events, composerImpl, 0
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            // Case 8 handles padding in the same way but lives in its own method.
            8 -> return activateServiceContent(scope, composerArg, changedArg)
            else -> {
                // Menu items: one clickable entry per element of the first slot's list. Each entry
                // is sized from itemHeight.a and itemWidth.a, and its content is built from
                // itemContent and the item.
                val items = first as List<*>
                val itemHeight = second as m5.f_2
                val itemWidth = third as m5.f_2
                val onItemSelected = fourth as Function2<*, *, *>
                val expandedState = fifth as v1_2
                val itemContent = sixth as Function3<*, *, *, *>
                val composer = composerArg as a3.p_2
                val changed = changedArg as Int
                // This branch compares with mask 0x11 against 16 and folds in no padding check.
                // Worked: changed 16 gives false, while changed 0 or 1 gives true.
                val parametersChanged = (changed and 0x11) != 16
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(changed and 1, parametersChanged)) {
                    // An empty list emits no entries, but V has still been called for this pass.
                    items.forEachIndexed { index, item ->
                        val itemModifier = androidx.compose.foundation.layout.c_2.s(
                            androidx.compose.foundation.layout.c_2.f(modifierCompanion, itemHeight.a), itemWidth.a
                        )
                        // Kotlin's or on Booleans evaluates all three calls every time, unlike ||.
                        // The click action is rebuilt when any of f, h or d returns true, or when
                        // the stored value is emptyValue.
                        val invalid = composerImpl.f(onItemSelected) or composerImpl.h(item) or composerImpl.d(index)
                        var onClick = composerImpl.Q()
                        if (invalid || onClick === emptyValue) {
                            // The action captures onItemSelected, the item, its index and
                            // expandedState, with 1 as its last argument.
                            onClick = MenuItemClickAction(onItemSelected, item, index, expandedState, 1)
                            composerImpl.p0(onClick)
                        }
                        // Each entry's content is MenuItemContent(14, itemContent, item) wrapped
                        // by i3.c_2.e, and the same fixed key is used for every item.
                        p2.x_2.b(
                            onClick as () -> Unit, itemModifier, false, null,
                            i3.c_2.e(-1040951368, MenuItemContent(14, itemContent, item), composerImpl), composerImpl,
                            196608, 28
                        )
                    }
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
        }
    }

    /**
     * Builds case 0 only. caseIndex is fixed at 0, and each argument is stored in the slot that
     * case 0 casts it from. So title goes to first and walletBalance to second, even though they
     * are not adjacent parameters.
     */
    constructor(
        title: String?,
        onHappyPayClick: Function0<*>?,
        onDepositStepAction: Function1<*, *>?,
        tooltipStates: Map<*, *>?,
        walletBalance: String?,
        onDepositCardAction: Function0<*>?,
    ) {
        caseIndex = 0
        first = title
        // The order of the assignments differs from slot order. What matters is that
        // onHappyPayClick lands in third, onDepositStepAction in fifth and tooltipStates in sixth,
        // as case 0 reads them.
        third = onHappyPayClick
        fifth = onDepositStepAction
        sixth = tooltipStates
        second = walletBalance
        fourth = onDepositCardAction
    }
}
