/*
 * Builds the spend home screen, its bottom sheets and its dialogs from the state that
 * SpendViewModel, ProfileViewModel and SelfieViewModel expose. showHomeContent collects the
 * view-model flows and collects the one-off event flow only while the lifecycle is active. It
 * forwards login navigation results and then picks the body from uiState. The sheets and dialogs
 * are drawn after the body, so they appear above it whatever uiState is. showHomeBody reads
 * further profile and wallet state and passes it to showNotificationRewards, which turns the
 * notification, tooltip and campaigns into pager pages and draws the reward stepper above the
 * header. Every click goes back to a view-model method or a navigation helper.
 */
package app.dispatch2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.material.icons.filled.AddShoppingCart
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.TagFaces
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle

import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.ui.home.NotificationType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.skydoves.landscapist.ImageOptions

import cards.AppCard
import cards.ClickableAppCard
import components.ElevatedContainer
import components.InfoDialog
import components.InitUiState
import components.LoadingScreen
import components.NetworkImage
import com.symelix.qwilihub.common.compose.PrimaryButton
import components.SecondaryButton
import components.SpacerSize
import components.VerticalSpacer
import app.biometric2.SelfieRequestDialog
import app.biometric2.SelfieUploaded
import app.biometric2.SelfieViewModel
import wallet.SpendOption
import app.biometric2.ProfileViewModel
import theme.StepCompletedColor
import theme.StepPendingColor

/**
 * Wraps BalanceRowContent in a card with corners rounded to 8 percent and elevation 3, passing all
 * eight arguments through in the same order, so a change to BalanceRowContent's parameter order
 * must be made here too.
 */
@Suppress("LongParameterList")
@Composable
fun showBalanceRow(
    name: String,
    value: String,
    showToolTip: Boolean,
    mapOfToolTipState: Map<BalanceTooltipState, Boolean>,
    onToggleClick: () -> Unit,
    onDepositClick: () -> Unit,
    onLoanMoneyClick: () -> Unit,
    onInteraction: (BalanceTooltipState) -> Unit
) {
    AppCard(
        shape = RoundedCornerShape(8),
        elevation = 3
    ) {
        BalanceRowContent(
            name,
            value,
            showToolTip,
            mapOfToolTipState,
            onToggleClick,
            onDepositClick,
            onLoanMoneyClick,
            onInteraction
        )
    }
}

/**
 * Every flag below is collected before uiState is checked, so the selfie dialog and the three
 * sheets can show even while the body is still loading or has failed.
 */
@Suppress("LongParameterList")
@Composable
internal fun showHomeContent(
    args: HomeScreenArgs,
    viewModel: SpendViewModel,
    profileViewModel: ProfileViewModel,
    selfieViewModel: SelfieViewModel,
    snackbarHostState: SnackbarHostState,
    destinationsNavigator: DestinationsNavigator,
    loginResultRecipient: ResultRecipient<*, Boolean>,
    loginOrRegisterResultRecipient: ResultRecipient<*, Boolean>
) {
    val showSelfieRequest by viewModel.showSelfieRequest.collectAsState()
    val showTooltip by viewModel.showTooltip.collectAsState()
    val showSpendToolTip by viewModel.showSpendToolTip.collectAsState()
    val isSelfieRequestLoading by viewModel.isSelfieRequestLoading.collectAsState()
    val locations by viewModel.locations.collectAsState()
    val billers by viewModel.billers.collectAsState()
    val isLocationSheetVisible by viewModel.isLocationSheetVisible.collectAsState()
    val isBillerSheetVisible by viewModel.isBillerSheetVisible.collectAsState()
    val isActionSheetVisible by viewModel.isActionSheetVisible.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Events are only delivered while the lifecycle is active
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        // Keying remember on the flow and the lifecycle owner keeps the same lifecycle-bound
        // wrapper across recompositions; a new wrapper is built only when one of those two
        // changes.
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Keyed on Unit, this collector starts once when the screen enters composition and is
    // cancelled when it leaves; each event is handled with the navigator, context and snackbar
    // host captured here.
    LaunchedEffect(Unit) {
        events.collect { event ->
            handleHomeEvent(event, viewModel, args, destinationsNavigator, context, snackbarHostState)
        }
    }

    // Both recipients hand the Boolean result from the login destinations to the view model, and
    // the login-or-register path also passes the context.
    loginResultRecipient.onNavResult { result -> viewModel.onLoginResult(result) }
    loginOrRegisterResultRecipient.onNavResult { result -> viewModel.onLoginOrRegisterResult(context, result) }

    // Idle shows the loading screen, Success shows the body, and Error draws nothing here, so only
    // the overlays below can appear in the error state.
    when (val uiState = viewModel.uiState.collectAsState().value) {
        InitUiState.Idle -> LoadingScreen()

        is InitUiState.Success -> {
            // The lambdas capture destinationsNavigator and context so that view-model and helper
            // methods receive them at click time; onDismissReward also captures the Success state
            // from this branch for openRewardDetails.
            showHomeBody(
                viewModel = viewModel,
                profileViewModel = profileViewModel,
                onNoticeClick = viewModel::onNoticeClick,
                onOptionClick = { option -> viewModel.onOptionClick(option, destinationsNavigator) },
                showTooltip = showTooltip,
                showSpendToolTip = showSpendToolTip,
                onToggleBalanceTooltip = viewModel::onBalanceToggle,
                onShowDepositTooltip = { navigateToDeposit(destinationsNavigator) },
                onShowLoanTooltip = { navigateToLoan(destinationsNavigator) },
                onToggleClick = { navigateToTooltipPrompt(destinationsNavigator) },
                onDismissReward = { openRewardDetails(context, uiState) },
                onCampaignClick = { campaign -> openCampaign(destinationsNavigator, campaign) }
            )
        }

        is InitUiState.Error -> Unit
    }

    // Accepting passes the navigator to the view model, and dismissing calls the view model, which
    // is expected to clear showSelfieRequest; the loading flag is passed to the dialog.
    if (showSelfieRequest) {
        SelfieRequestDialog(
            selfieViewModel,
            { viewModel.onSelfieRequestAccepted(destinationsNavigator) },
            viewModel::dismissSelfieRequestDialog,
            isSelfieRequestLoading
        )
    }

    // The sheet exists only while this view-model flag is true, and its dismiss callback goes to
    // the view model to clear it; each time the sheet opens, it starts with fresh sheet state.
    if (isLocationSheetVisible) {
        showLocationSheet(
            locations = locations,
            onLocationClick = { location -> viewModel.onLocationClick(location, destinationsNavigator) },
            onDismiss = { viewModel.dismissLocationSheet() }
        )
    }

    // Works the same way as the location sheet, but for billers: a click sends the biller and the
    // navigator to the view model.
    if (isBillerSheetVisible) {
        showBillerSheet(
            billers = billers,
            onBillerClick = { biller -> viewModel.onBillerClick(biller, destinationsNavigator) },
            onDismiss = { viewModel.dismissBillerSheet() }
        )
    }

    // Each of the three actions sends the navigator to its own view-model method, and dismissing
    // clears the action-sheet flag.
    if (isActionSheetVisible) {
        showSheetWithActions(
            onPrimaryAction = { viewModel.onPrimaryAction(destinationsNavigator) },
            onSecondaryAction = { viewModel.onSecondaryAction(destinationsNavigator) },
            onTertiaryAction = { viewModel.onTertiaryAction(destinationsNavigator) },
            onDismiss = { viewModel.dismissActionSheet() }
        )
    }

    // Confirmation once the selfie upload has succeeded
    val selfieState = selfieViewModel.uploadState.collectAsState().value
    // The check depends only on the upload state, so the confirmation stays on screen for as long
    // as that state is Success holding SelfieUploaded.
    if (selfieState is InitUiState.Success && selfieState.data is SelfieUploaded) {
        InfoDialog(
            Icons.Filled.VerifiedUser,
            colorResource(R.color.green),
            null,
            stringResource(R.string.thans_for_selfie),
            stringResource(R.string.got_it)
        )
    }
}

/**
 * Stacks the notification and reward section, then either a view-all button or a spacer, then a
 * two-column grid of spend options, all on the white-smoke background.
 */
@Suppress("LongParameterList")
@Composable
private fun showHomeBody(
    viewModel: SpendViewModel,
    profileViewModel: ProfileViewModel,
    onNoticeClick: (NotificationType) -> Unit,
    onOptionClick: (SpendOption) -> Unit,
    showTooltip: Boolean,
    showSpendToolTip: Boolean,
    onToggleBalanceTooltip: () -> Unit,
    onShowDepositTooltip: () -> Unit,
    onShowLoanTooltip: () -> Unit,
    onToggleClick: () -> Unit,
    onDismissReward: () -> Unit,
    onCampaignClick: (MarketingCampaign) -> Unit
    ) {
    val color = colorResource(R.color.white_smoke_background)
    Column(
        modifier = Modifier
            .background(color)
            .fillMaxSize()
    ) {
        // This flow is collected with an initial value of false, so until it first emits, the
        // button is hidden and the spacer is shown.
        val hasElectricity by profileViewModel.hasElectricityAccount.collectAsState(initial = false)
        val options = viewModel.options.collectAsState()
        // PersonalDetails() is only the value before the first emission; the elvis fallbacks below
        // also turn a null value into a balance of 0 and 0 points.
        val userDetails by viewModel.personalDetails.collectAsState(initial = PersonalDetails())
        val activeChallenges by viewModel.activeChallenges.collectAsState()
        val notification by viewModel.notification.collectAsState()
        val pendingReward by viewModel.pendingReward.collectAsState()
        val balance = userDetails?.wallet_balance ?: 0L
        val points = userDetails?.current_points ?: 0f

        showNotificationRewards(
            profileViewModel = profileViewModel,
            balance = balance,
            points = points,
            pendingReward = pendingReward,
            notification = notification,
            activeChallenges = activeChallenges,
            showTooltip = showTooltip,
            showSpendToolTip = showSpendToolTip,
            onToggleBalanceTooltip = onToggleBalanceTooltip,
            onShowDepositTooltip = onShowDepositTooltip,
            onShowLoanTooltip = onShowLoanTooltip,
            onNoticeClick = onNoticeClick,
            onToggleClick = onToggleClick,
            onDismissReward = onDismissReward,
            onCampaignClick = onCampaignClick
        )

        // The centred button appears only for users with an electricity account; otherwise a small
        // spacer keeps the gap above the grid.
        if (hasElectricity) {
            TextButton(
                onClick = { profileViewModel.onElectricityAccountClick() },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Text(text = stringResource(R.string.view_all))
            }
        } else {
            VerticalSpacer(size = SpacerSize.SMALL)
        }

        // Two fixed columns lay the options out row by row; for example, five options make three
        // rows, and the last row holds one card.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(horizontal = 8.dp)
        ) {
            items(options.value) { option ->
                showOptionItem(profileViewModel, option) { onOptionClick(option) }
            }
        }

    }
}

/**
 * The whole 75 dp square card, inset by 4 dp, is the click target, and its content comes from
 * OptionItemContent.
 */
@Composable
internal fun showOptionItem(
    profileViewModel: ProfileViewModel,
    option: SpendOption,
    onClick: () -> Unit
) {
    ClickableAppCard(
        onClick = onClick,
        modifier = Modifier
            .padding(4.dp)
            .size(75.dp),
        shape = RoundedCornerShape(8)
    ) {
        OptionItemContent(option, profileViewModel)
    }
}

/**
 * Builds the pager pages in a fixed order, works out a height value from how many pages there are,
 * and hands both to HomeHeaderContent inside a full-width elevated container.
 */
@Suppress("LongParameterList")
@Composable
internal fun showNotificationRewards(
    profileViewModel: ProfileViewModel,
    balance: Long,
    points: Float,
    pendingReward: RewardInfo,
    notification: Triple<NotificationType, String, *>,
    activeChallenges: List<MarketingCampaign>,
    showTooltip: Boolean,
    showSpendToolTip: Boolean,
    onToggleBalanceTooltip: () -> Unit,
    onShowDepositTooltip: () -> Unit,
    onShowLoanTooltip: () -> Unit,
    onNoticeClick: (NotificationType) -> Unit,
    onToggleClick: () -> Unit,
    onDismissReward: () -> Unit,
    onCampaignClick: (MarketingCampaign) -> Unit
) {
    val userProfile = profileViewModel.userProfile.collectAsState()
    val blue = colorResource(R.color.blue_primary)
    // Pages are added in this order: the notification banner if its text is not empty, then the
    // tooltip prompt, then one banner per campaign in list order. For example, a notification, no
    // tooltip and two campaigns give three pages.
    val items = buildList<@Composable () -> Unit> {
        if (notification.second.isNotEmpty()) {
            add { NotificationBanner(notification, onNoticeClick) }
        }
        if (showTooltip) add { TooltipPromptItem(onToggleClick) }
        if (activeChallenges.isNotEmpty()) activeChallenges.forEach {
            add { CampaignBanner(it, onCampaignClick) }
        }
    }
    // The page count is read through a lambda, so the pager follows the list size on every
    // recomposition.
    val pagerState = rememberPagerState(pageCount = { items.size })

    // No pages gives 16 dp, one page gives 88 dp, and two or more give 104 dp, so the three-page
    // example above gets 104 dp; the value is passed to HomeHeaderContent as reward.
    val reward = when (items.size) {
        0 -> 16.dp
        1 -> 88.dp
        else -> 104.dp
    }

    Column {
        // The stepper is drawn above the header only when the pending reward has at least one
        // step, which also means showRewardStepper never receives an empty list from here.
        if (pendingReward.steps.isNotEmpty()) {
            showRewardStepper(
                rewardInfo = pendingReward,
                onDoneClick = onDismissReward
            )
        }
        ElevatedContainer(modifier = Modifier.fillMaxWidth(1f)) {
            HomeHeaderContent(
                blue,
                reward,
                items,
                balance,
                points,
                showSpendToolTip,
                profileViewModel,
                onToggleBalanceTooltip,
                onShowDepositTooltip,
                onShowLoanTooltip,
                userProfile,
                pagerState
            )
        }
    }
}

/**
 * The sheet stays shown as long as the caller keeps composing it; swiping it away or tapping
 * outside only calls onDismiss, and the caller's flag decides whether it goes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun showLocationSheet(
    locations: List<SpendLocation>,
    onLocationClick: (SpendLocation) -> Unit,
    onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        LocationList(
            locations = locations,
            onLocationClick = onLocationClick
        )
    }
}

/**
 * The three actions are passed by position to SheetActionList, so their order here must match its
 * parameter order.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun showSheetWithActions(
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onTertiaryAction: () -> Unit,
    onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        SheetActionList(onPrimaryAction, onSecondaryAction, onTertiaryAction)
    }
}

/**
 * Works the same way as the location sheet, but lists billers and reports the chosen one through
 * onBillerClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun showBillerSheet(
    billers: List<Biller>,
    onBillerClick: (Biller) -> Unit,
    onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        BillerList(billers = billers, onBillerClick = onBillerClick)
    }
}

/**
 * Centres the label above a primary button whose text is the amount in upper case; clicks go
 * straight to onClick.
 */
@Composable
internal fun showLabelledButton(label: String, amount: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        PrimaryButton(onClick, false, Modifier.padding(horizontal = 16.dp), amount.uppercase())
    }

}

/**
 * The Box draws later children on top, so the button overlays the bottom-end corner of the image;
 * ContentScale.Inside shrinks a large image to fit and never enlarges a small one.
 */
@Composable
internal fun showPromotionCard(
    promotion: MarketingCampaign,
    buttonText: String,
    onClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth(1f)) {
        NetworkImage(
            modifier = Modifier.fillMaxSize(),
            imageUrl = promotion.image_url,
            imageOptions = ImageOptions(contentScale = ContentScale.Inside)
        )
        SecondaryButton(
            onClick = onClick,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomEnd),
            text = buttonText.uppercase()
        )
    }
}

/**
 * Padding comes before size, so each step takes 56 dp overall, with a 48 dp circle and a 4 dp gap
 * on each side; the circle's colour shows whether the step is completed.
 */
@Suppress("LongParameterList")
@Composable
private fun showRewardStep(
    modifier: Modifier,
    stepInfo: RewardStep
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(4.dp)
                .clip(CircleShape)
                .background(if (stepInfo.completed) StepCompletedColor else StepPendingColor)
                .size(48.dp)
        ) {
            // The icon depends on the enum's declaration order, so reordering or inserting
            // constants changes the icons, and any ordinal above 3 throws.
            val icon = when (stepInfo.type.ordinal) {
                0 -> Icons.Filled.TagFaces
                1 -> Icons.AutoMirrored.Filled.Label
                2 -> Icons.Filled.AttachMoney
                3 -> Icons.Filled.AddShoppingCart
                else -> throw NoWhenBranchMatchedException()
            }
            Image(
                painter = rememberVectorPainter(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
        }
        Text(text = stepInfo.title, textAlign = TextAlign.Center)
    }
}

/**
 * The title depends on how many steps are completed: none gives the welcome text with the reward,
 * all gives the congratulations text, and otherwise the plural is used. For example, 2 of 4 steps
 * completed selects the plural by 2 and formats it with 2, 4 and the reward.
 */
@Composable
internal fun showRewardStepper(
    rewardInfo: RewardInfo,
    onDoneClick: () -> Unit
) {
    val stepsCompleted = rewardInfo.steps.count { it.completed }
    val totalSteps = rewardInfo.steps.size
    val title = when {
        stepsCompleted == 0 -> stringResource(R.string.reward_stepper_welcome, rewardInfo.reward)
        stepsCompleted == totalSteps -> stringResource(R.string.reward_stepper_congratulations)
        else -> pluralStringResource(
            R.plurals.reward_stepper_title,
            stepsCompleted,
            stepsCompleted,
            totalSteps,
            rewardInfo.reward
        )
    }

    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = title)
        VerticalSpacer(size = SpacerSize.SMALL)
        // The deadline is shown in both cases, but the claim wording is used only once no step
        // remains incomplete.
        val offerText = if (rewardInfo.steps.any { !it.completed }) {
            R.string.time_limited_offer
        } else {
            R.string.time_limited_offer_claim
        }
        Text(text = stringResource(offerText, rewardInfo.deadline))
        VerticalSpacer(size = SpacerSize.SMALL)

        // Once every step is completed the stepper is replaced by the done button
        if (rewardInfo.steps.all { it.completed }) {
            // onDoneClick is the onDismissReward lambda from showHomeContent, so pressing it opens
            // the reward details.
            PrimaryButton(
                onDoneClick,
                false,
                Modifier.align(Alignment.CenterHorizontally),
                stringResource(R.string.done)
            )
        } else {
            // Each step gets equal weight, so four steps each take a quarter of the row, shown in
            // list order.
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                rewardInfo.steps.forEach { step ->
                    showRewardStep(
                        modifier = Modifier.weight(1f),
                        stepInfo = step
                    )
                }
            }
        }
    }
}
