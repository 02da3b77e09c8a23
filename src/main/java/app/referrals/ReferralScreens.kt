/*
 * Renders the referral screens with Jetpack Compose. ReferralScreens and ReferralPerformance each
 * collect their view model's flows as Compose state. They put a TitledScreenContent top bar in a
 * Scaffold and pass the current state values down to content composables. ReferralCard chooses
 * between the referral code, sharing and rules view and a login prompt. CommissionStats lays out
 * one month's commission list, points, sales, commission and bonus figures from a nullable
 * MonthlyCommissionStats, showing zero wherever the stats are missing.
 */
package app.referrals

import app.actions.DataHolder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.local.entities.totalCommission
import commissions.CommissionsList
import components.IconTextButton
import com.symelix.qwilihub.common.compose.PrimaryButton
import formatting.formatNumber
import money.formatCents
import x2.d1_2

/**
 * Entry composable for the referrals screen. The view model comes from Hilt unless a caller passes
 * one in. The navigation and action holders are only forwarded to the top bar.
 */
@Composable
fun ReferralScreens(
    viewModel: LoyaltyViewModel = hiltViewModel(),
    navController: d1_2,
    screenActions: DataHolder,
) {
    // Each collected state triggers a recomposition when its flow emits. Until then the initial
    // value is used, so the first frame shows "not loading" and an empty PersonalDetails.
    val isLoading = viewModel.isLoading.collectAsState(initial = false)
    val personalDetails = viewModel.personalDetails.collectAsState(initial = PersonalDetails())
    // No initial value is given here, so referralState must already hold a current value, as a
    // StateFlow does.
    val referralState = viewModel.referralState.collectAsState()
    val context = LocalContext.current

    Scaffold(
        topBar = {
            TitledScreenContent(
                navController = navController,
                screenActions = screenActions,
            )
        },
        content = {
            ReferralsContent(viewModel, personalDetails.value, context, isLoading.value, referralState.value)
        },
    )
}

/**
 * Stateless card: all data and both click handlers come from the caller. isLoggedIn alone decides
 * which branch is drawn.
 */
@Composable
fun ReferralCard(
    modifier: Modifier,
    isLoggedIn: Boolean,
    referralCode: String?,
    referralRules: String,
    toLogin: () -> Unit,
    shareReferralUrl: () -> Unit,
) {
    Column(modifier.fillMaxSize()) {
        // weight(1f) lets this text column take all the height the login button does not use,
        // which pins the button to the bottom of the card.
        Column(
            Modifier
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (isLoggedIn) {
                // The referral code is put into a formatted string resource as a string argument.
                MaterialText(
                    stringResource(R.string.referrals_title, referralCode.toString()),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )

                IconTextButton(
                    shareReferralUrl,
                    Modifier.fillMaxWidth(),
                    painterResource(R.drawable.vd_share),
                    stringResource(R.string.send_your_referral_link_to_a_friend),
                )

                MaterialText(referralRules)
            } else {
                MaterialText(
                    stringResource(R.string.to_get_your_referral_code_you_need_to_log_in),
                )
            }
        }

        // The login button sits outside the weighted column so it stays below the text. It is only
        // added when the user is logged out, the same case that shows the login message above.
        if (!isLoggedIn) {
            PrimaryButton(
                toLogin,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.login),
            )
        }
    }
}

/**
 * Shows one referral's performance. The screen title is built from args.referral.firstName, and
 * everything else comes from the view model's uiState.
 */
@Composable
fun ReferralPerformance(
    args: ReferralPerformanceArgs,
    viewModel: ReferralPerformanceViewModel = hiltViewModel(),
    navController: d1_2,
    screenActions: DataHolder,
) {
    val uiState = viewModel.uiState.collectAsState()

    val title = stringResource(
        R.string.title_referall_performance,
        args.referral.firstName
    )
    Scaffold(
        topBar = { TitledScreenContent(navController = navController, title = title, screenActions = screenActions) },
        content = {
            ReferralPerformanceContent(viewModel, uiState.value)
        }
    )
}


/**
 * Stateless monthly summary. A null monthStats is allowed, and every figure then falls back to 0.
 * Click, share and scroll callbacks are only handed on to CommissionsList.
 */
@Composable
fun CommissionStats(
    modifier: Modifier,
    items: List<ReferralData>,
    onCommissionClicked: (ReferralData) -> Unit,
    monthStats: MonthlyCommissionStats?,
    shareReferralUrl: () -> Unit,
    scrollToTier: () -> Unit,
    showCommissions: Boolean,
) {
    // The outer column paints the background and padding. The inner weighted column holds the
    // actual content.
    Column(
        modifier
            .fillMaxSize()
            .background(colorResource(R.color.white_smoke_background))
            .padding(16.dp),
    ) {

        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The commission list is left out entirely when there are no referrals, so the summary
            // figures move up to the top.
            if (items.isNotEmpty()) {
                CommissionsList(items, onCommissionClicked, monthStats, shareReferralUrl, showCommissions, scrollToTier)
            }

            Row(
                Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.title_points_earned),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
                // Points are a tenth of the total commission
                val points = (monthStats?.totalCommission ?: 0L) / 10
                // Integer division drops the remainder. For example, a total commission of 12345
                // gives 1234 points, and a null monthStats gives 0.
                Text(
                    formatNumber(points),
                    color = colorResource(R.color.blue_primary),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }

            // Three columns with equal weight split the width evenly between sales, commission and
            // bonus.
            Row(Modifier.fillMaxWidth()) {
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.title_sales),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Amounts are held in cents, as Long, and formatCents turns them into display
                    // text.
                    val total = monthStats?.total_sales_in_cents ?: 0L
                    Text(
                        formatCents(total),
                        color = colorResource(R.color.blue_primary),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.title_commissions),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // This is the same totalCommission value that the points above are derived
                    // from, shown here as money rather than divided by ten.
                    val total = monthStats?.totalCommission ?: 0L
                    Text(
                        formatCents(total),
                        color = colorResource(R.color.blue_primary),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.title_bonus),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    val total = monthStats?.total_bonus_in_cents ?: 0L
                    Text(
                        formatCents(total),
                        color = colorResource(R.color.blue_primary),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }

            // A two-column grid whose cells are added by monthlyStatsItems. The possibly null
            // monthStats is passed through unchanged, so that function decides what to show when
            // no stats are present.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                monthlyStatsItems(monthStats)
            }
        }
    }
}
