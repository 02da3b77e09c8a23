/*
 * Routes a single three-argument Compose content call to one of eight screen bodies, picked by the
 * integer branch fixed at construction. The four captured slots hold whatever each screen needs,
 * such as states, view models, a context or navigation objects. Each branch casts them back to its
 * own types, so the constructor that fills the slots and the branch that reads them must agree on
 * slot order. invoke takes the content-lambda arguments (padding, a scope or a container, the
 * Composer, and an int of change flags) and decides whether the body must run. If it runs, it
 * caches click handlers in the composer's remembered slots and calls the screen composable;
 * otherwise it skips the group.
 */
package com.symelix.qwilihub.ui.sell.mall

import activity.BackStackOwner
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import booking.ButtonBar
import booking.SortOptionsBar
import app.booking.SortViewModel
import app.booking.SortingOption
import booking.SortingTabs
import app.booking.TripDetailsViewModel
import bottombar.BottomAppBarContent
import app.ui.ToggleAction
import com.symelix.qwilihub.data.local.entities.Transaction
import com.symelix.qwilihub.data.remote.json.InsuranceConfig
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.SpendRecorder
import app.coroutine.CoroutineScope
import app.actions.DependencyContainer
import deposit.DepositFeesScreen
import app.deposit.DepositViewModel
import factories.createViewModelFactory
import insurance.InsuranceDetails
import insurance.InsuranceScreenArgs
import insurance.ServiceLaunchAction
import insurance.ShippingViewModel
import navigation.BusSearchEvents
import navigation.NavBackStackEntry
import app.biometric2.ProfileViewModel
import referrals.ReferralAction
import screens.ScreenEntry
import screens.ScreenOwner
import app.di2.SetupViewModel
import app.dispatch2.SpendViewModel
import transactions.TransactionDetail
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.SuccessState
import viewmodels.lookupViewModel

/**
 * Dispatcher for compose lambda expressions. The [branch] value selects which
 * lambda body to invoke; all captured references are stored
 * generically and cast at the call site.
 */
class ComposeLambdaDispatcher(
    val capturedD: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedE: Any?,
    val branch: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fills the slots for branch 4: the last parameter becomes capturedD and the context becomes
     * capturedB. Branch 4 therefore reads the context from capturedB, the text state from
     * capturedC, the transaction state from capturedE and the count state from capturedD.
     */
    constructor(
        context: Context,
        capturedC: MutableState<*>,
        capturedE: MutableState<*>,
        capturedD: MutableState<*>,
    ) : this(capturedD, context, capturedC, capturedE, 4)

    /**
     * Fills the slots for branch 1 in a different order from its parameters: args goes to
     * capturedD, context to capturedB, the config state to capturedC and the view model to
     * capturedE, matching the casts made in that branch.
     */
    constructor(
        args: InsuranceScreenArgs,
        viewModel: ShippingViewModel,
        context: Context,
        config: MutableState<*>,
    ) : this(args, context, config, viewModel, 1)

    /**
     * Puts the view model in capturedD and keeps each state in its own slot; the branch passes
     * through unchanged, so a view model whose runtime type does not match the chosen branch fails
     * only when invoke casts it.
     */
    constructor(
        viewModel: BaseViewModel,
        capturedC: MutableState<*>,
        capturedE: MutableState<*>,
        capturedB: MutableState<*>,
        branch: Int,
    ) : this(viewModel, capturedB, capturedC, capturedE, branch)

    /**
     * p1 is the content lambda's first argument (padding, row scope or dependency container,
     * depending on branch), p2 the current Composer and p3 the caller's change flags. No cast is
     * checked against the branch at construction: a wrong type throws ClassCastException at call
     * time. Only branch 0 returns its callee's result; all others end in Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Values 0 to 6 each pick a screen; any other value, negatives included, reaches the
        // deposit fees body under else.
        when (branch) {
            // Passes all four captured values and the three call arguments straight through and
            // returns whatever orderDetailsContent returns.
            0 -> return orderDetailsContent(
                capturedD as OrderDetailsScreenArgs,
                capturedB as Context,
                capturedC as State<*>,
                capturedE as State<*>,
                p1 as PaddingValues,
                p2 as Composer,
                p3 as Int,
            )

            1 -> {
                val args = capturedD as InsuranceScreenArgs
                val viewModel = capturedE as ShippingViewModel
                val context = capturedB as Context
                val configState = capturedC as State<*>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var flags = p3 as Int
                // Record whether paddingValues changed unless the caller already did
                if (flags and 6 == 0) {
                    flags = flags or if (composer.changed(paddingValues)) 4 else 2
                }
                // Worked example: with p3 = 0 and an unchanged padding, flags becomes 2, and 2 and
                // 0x13 gives 2, which is not 18, so the first argument is true. With flags = 18
                // the masked value equals 18, the first argument is false, and shouldExecute
                // decides from the low bit whether the body runs or the group is skipped.
                if (composer.shouldExecute(flags and 0x13 != 18, flags and 1)) {
                    val modifier = Modifier.padding(paddingValues)
                    val serviceType = args.serviceType
                    // The config state may hold null, and the null is passed on to
                    // InsuranceDetails as is.
                    val config = configState.value as InsuranceConfig?
                    val primaryChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                    // rememberedValue reads the composer's next stored slot, so the two remember
                    // steps below must keep this order across compositions. A handler is rebuilt
                    // only when the view model or context instance changed, or on first
                    // composition, when the slot still holds Composer.Empty.
                    var primaryAction = composer.rememberedValue()
                    if (primaryChanged || primaryAction === Composer.Empty) {
                        // The trailing 0 here and the 1 below are the only difference between the
                        // two cached handlers.
                        primaryAction = ServiceLaunchAction(viewModel, context, 0)
                        composer.updateRememberedValue(primaryAction)
                    }
                    val secondaryChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                    var secondaryAction = composer.rememberedValue()
                    if (secondaryChanged || secondaryAction === Composer.Empty) {
                        secondaryAction = ServiceLaunchAction(viewModel, context, 1)
                        composer.updateRememberedValue(secondaryAction)
                    }
                    InsuranceDetails(
                        modifier,
                        serviceType,
                        config,
                        primaryAction as Function0<*>,
                        secondaryAction as Function0<*>,
                        composer,
                        0,
                    )
                } else {
                    // When execution is not needed, the composer jumps past this group and keeps
                    // what it emitted before.
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val backStackEntry = capturedD as NavBackStackEntry
                val busSearchEvents = capturedB as BusSearchEvents
                val spendRecorder = capturedC as SpendRecorder
                val appcompatActivity = capturedE as BackStackOwner
                val dependencyContainer = p1 as DependencyContainer
                val composer = p2 as Composer
                var flags = p3 as Int
                if (flags and 6 == 0) {
                    // Same flag merge as in the padding branches, but keyed on the dependency
                    // container passed as p1.
                    flags = flags or if (composer.changed(dependencyContainer)) 4 else 2
                }
                if (composer.shouldExecute(flags and 0x13 != 18, flags and 1)) {
                    // The three captured objects are bound under their class keys each time the
                    // body runs, before any view model lookup.
                    dependencyContainer.bind(NavBackStackEntry::class, backStackEntry)
                    dependencyContainer.bind(BusSearchEvents::class, busSearchEvents)
                    dependencyContainer.bind(SpendRecorder::class, spendRecorder)

                    // Each lookup sits inside two nested replaceable groups, opened and closed in
                    // matching order. The factory is built from the activity, and the lookup
                    // passes that activity as owner together with its default creation extras.
                    composer.startReplaceableGroup(1890788296)
                    val profileFactory = createViewModelFactory(appcompatActivity, composer)
                    composer.startReplaceableGroup(1729797275)
                    val profileViewModel = lookupViewModel(
                        ProfileViewModel::class.java,
                        appcompatActivity,
                        profileFactory,
                        appcompatActivity.defaultViewModelCreationExtras,
                        composer,
                    )
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // Once bound, the profile view model can be fetched from the container by
                    // class, alongside the captured objects.
                    dependencyContainer.bind(ProfileViewModel::class, profileViewModel)

                    composer.startReplaceableGroup(1890788296)
                    val spendFactory = createViewModelFactory(appcompatActivity, composer)
                    composer.startReplaceableGroup(1729797275)
                    val spendViewModel = lookupViewModel(
                        SpendViewModel::class.java,
                        appcompatActivity,
                        spendFactory,
                        appcompatActivity.defaultViewModelCreationExtras,
                        composer,
                    )
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    dependencyContainer.bind(SpendViewModel::class, spendViewModel)

                    // The third and last lookup follows the same group pattern and is bound under
                    // SetupViewModel.
                    composer.startReplaceableGroup(1890788296)
                    val setupFactory = createViewModelFactory(appcompatActivity, composer)
                    composer.startReplaceableGroup(1729797275)
                    val setupViewModel = lookupViewModel(
                        SetupViewModel::class.java,
                        appcompatActivity,
                        setupFactory,
                        appcompatActivity.defaultViewModelCreationExtras,
                        composer,
                    )
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    dependencyContainer.bind(SetupViewModel::class, setupViewModel)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val screenOwner = capturedD as ScreenOwner
                val screenEntry = capturedB as ScreenEntry
                val coroutineScope = capturedC as CoroutineScope
                val busSearchEvents = capturedE as BusSearchEvents
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // Unlike the padding branches, flags is used as passed, with no change bit added
                // for the row scope. The mask is 0x11 against 16: p3 = 0 gives a true first
                // argument and p3 = 16 gives false.
                if (composer.shouldExecute(flags and 0x11 != 16, flags and 1)) {
                    // changed compares the events object by equality, while changedInstance
                    // compares the coroutine scope by identity; either change rebuilds the toggle
                    // handler with id 1.
                    val changed = composer.changedInstance(coroutineScope) or composer.changed(busSearchEvents)
                    var toggleAction = composer.rememberedValue()
                    if (changed || toggleAction === Composer.Empty) {
                        toggleAction = ToggleAction(coroutineScope, busSearchEvents, 1)
                        composer.updateRememberedValue(toggleAction)
                    }
                    BottomAppBarContent(
                        screenOwner,
                        screenEntry,
                        toggleAction as Function0<*>,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                val context = capturedB as Context
                val textState = capturedC as State<*>
                val transactionState = capturedE as State<*>
                val countState = capturedD as State<*>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var flags = p3 as Int
                if (flags and 6 == 0) {
                    flags = flags or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute(flags and 0x13 != 18, flags and 1)) {
                    val modifier = Modifier.padding(paddingValues)
                    // The transaction and text may be null. The count state must hold a non-null
                    // Number, which toInt truncates: 2.9 becomes 2 and 7L becomes 7.
                    val transaction = transactionState.value as Transaction?
                    val text = textState.value as String?
                    val count = (countState.value as Number).toInt()
                    // Both referral handlers depend on the context instance and the text state
                    // object, so a new state object rebuilds both; they differ only in the
                    // trailing 1 and 2.
                    val primaryChanged = composer.changedInstance(context) or composer.changed(textState)
                    var primaryAction = composer.rememberedValue()
                    if (primaryChanged || primaryAction === Composer.Empty) {
                        primaryAction = ReferralAction(context, textState, 1)
                        composer.updateRememberedValue(primaryAction)
                    }
                    val secondaryChanged = composer.changedInstance(context) or composer.changed(textState)
                    var secondaryAction = composer.rememberedValue()
                    if (secondaryChanged || secondaryAction === Composer.Empty) {
                        secondaryAction = ReferralAction(context, textState, 2)
                        composer.updateRememberedValue(secondaryAction)
                    }
                    TransactionDetail(
                        modifier,
                        transaction,
                        text,
                        count,
                        primaryAction as Function0<*>,
                        secondaryAction as Function0<*>,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                val sortViewModel = capturedD as SortViewModel
                val tripsState = capturedC as State<*>
                val sortingState = capturedE as State<*>
                val optionsState = capturedB as State<*>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var flags = p3 as Int
                if (flags and 6 == 0) {
                    flags = flags or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute(flags and 0x13 != 18, flags and 1)) {
                    val modifier = Modifier.padding(paddingValues)
                    // The scope state picks one of three renderings: IdleState shows ButtonBar,
                    // SuccessState shows the sorting tabs, and ErrorState emits an empty group.
                    // Each arm opens a replace group with its own key, so content from one arm is
                    // not matched against another.
                    val scope = sortViewModel.scope.value
                    if (scope is IdleState) {
                        composer.startReplaceGroup(757447130)
                        ButtonBar(modifier, composer, 0)
                        composer.endReplaceGroup()
                    } else if (scope is SuccessState) {
                        composer.startReplaceGroup(757592117)
                        // The trips and options lists may be null and are passed on unchecked.
                        val trips = tripsState.value as List<*>?
                        val tripChanged = composer.changedInstance(sortViewModel)
                        var onTripSelect = composer.rememberedValue()
                        if (tripChanged || onTripSelect === Composer.Empty) {
                            // A bound reference to onTripSelect is cached and reused until a
                            // different view model instance arrives, so SortingTabs gets the same
                            // handler object across recompositions.
                            onTripSelect = sortViewModel::onTripSelect
                            composer.updateRememberedValue(onTripSelect)
                        }
                        val sortingOption = sortingState.value as SortingOption?
                        val options = optionsState.value as List<*>?
                        val tabChanged = composer.changedInstance(sortViewModel)
                        var onTabChanged = composer.rememberedValue()
                        if (tabChanged || onTabChanged === Composer.Empty) {
                            onTabChanged = sortViewModel::onTabChanged
                            composer.updateRememberedValue(onTabChanged)
                        }
                        SortingTabs(
                            modifier,
                            trips,
                            onTripSelect as Function1<*, *>,
                            onTabChanged as Function1<*, *>,
                            options,
                            sortingOption,
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        // Any state that is none of the three throws NoWhenBranchMatchedException;
                        // the group opened and closed just before keeps start and end calls paired
                        // on that path.
                        if (scope !is ErrorState) {
                            composer.startReplaceGroup(1825547261)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        // In ErrorState nothing is drawn here; only an empty group is recorded.
                        composer.startReplaceGroup(757974223)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val tripDetailsViewModel = capturedD as TripDetailsViewModel
                val tripsState = capturedC as State<*>
                val sortingState = capturedE as State<*>
                val optionsState = capturedB as State<*>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var flags = p3 as Int
                if (flags and 6 == 0) {
                    flags = flags or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute(flags and 0x13 != 18, flags and 1)) {
                    val modifier = Modifier.padding(paddingValues)
                    // Same three-way split as branch 5, but it is driven by uiState, uses its own
                    // group keys and renders SortOptionsBar on success.
                    val scope = tripDetailsViewModel.uiState.value
                    if (scope is IdleState) {
                        composer.startReplaceGroup(383268540)
                        ButtonBar(modifier, composer, 0)
                        composer.endReplaceGroup()
                    } else if (scope is SuccessState) {
                        composer.startReplaceGroup(383411481)
                        val trips = tripsState.value as List<*>?
                        val tripChanged = composer.changedInstance(tripDetailsViewModel)
                        var onTripSelect = composer.rememberedValue()
                        if (tripChanged || onTripSelect === Composer.Empty) {
                            // The handlers are cached in the same order as branch 5, each
                            // refreshed only when the trip details view model instance changes.
                            onTripSelect = tripDetailsViewModel::onTripSelect
                            composer.updateRememberedValue(onTripSelect)
                        }
                        val sortingOption = sortingState.value as SortingOption?
                        val options = optionsState.value as List<*>?
                        val tabChanged = composer.changedInstance(tripDetailsViewModel)
                        var onTabChanged = composer.rememberedValue()
                        if (tabChanged || onTabChanged === Composer.Empty) {
                            onTabChanged = tripDetailsViewModel::onTabChanged
                            composer.updateRememberedValue(onTabChanged)
                        }
                        SortOptionsBar(
                            modifier,
                            trips,
                            onTripSelect as Function1<*, *>,
                            onTabChanged as Function1<*, *>,
                            options,
                            sortingOption,
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        // As in branch 5, an unexpected state closes an empty group and then
                        // throws.
                        if (scope !is ErrorState) {
                            composer.startReplaceGroup(843645655)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(383791665)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Renders the deposit fees screen from three states and two handlers bound to the
                // deposit view model.
                val depositViewModel = capturedD as DepositViewModel
                val typesState = capturedC as State<*>
                val itemsState = capturedE as State<*>
                val feesState = capturedB as State<*>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var flags = p3 as Int
                if (flags and 6 == 0) {
                    flags = flags or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute(flags and 0x13 != 18, flags and 1)) {
                    val modifier = Modifier.padding(paddingValues)
                    val types = typesState.value as List<*>?
                    val typeChanged = composer.changedInstance(depositViewModel)
                    // The two handler slots are read in this order on every run, and each is
                    // refreshed only when the deposit view model instance changes or the slot is
                    // still empty.
                    var onDepositTypeSelected = composer.rememberedValue()
                    if (typeChanged || onDepositTypeSelected === Composer.Empty) {
                        onDepositTypeSelected = depositViewModel::onDepositTypeSelected
                        composer.updateRememberedValue(onDepositTypeSelected)
                    }
                    val items = itemsState.value as List<*>?
                    val itemChanged = composer.changedInstance(depositViewModel)
                    var onItemClicked = composer.rememberedValue()
                    if (itemChanged || onItemClicked === Composer.Empty) {
                        onItemClicked = depositViewModel::onItemClicked
                        composer.updateRememberedValue(onItemClicked)
                    }
                    // Fees are read from feesState at call time and, like types and items, may be
                    // null.
                    DepositFeesScreen(
                        modifier,
                        types,
                        onDepositTypeSelected as Function1<*, *>,
                        items,
                        onItemClicked as Function1<*, *>,
                        feesState.value as List<*>?,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Reached by every branch except 0, whether its body ran or was skipped.
        return Unit
    }
}
