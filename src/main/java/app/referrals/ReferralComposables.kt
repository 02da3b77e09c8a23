/*
 * Composes the referral list screen from a scaffold, a top bar, a pull-to-refresh state and a
 * content area. The refresh callback launches the view model's refresh and flips a flag that
 * drives the indicator. The referral list pairs a filtered LazyColumn, which reads the shared
 * search text, with a bonus-structure button below it.
 */
package app.referrals

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.ReferralData
import app.actions.DataHolder
import com.symelix.qwilihub.common.compose.PrimaryButton
import kotlin.jvm.internal.Ref
import x2.d1_2

@Composable
fun ReferralItem(referral: ReferralData, onClick: (ReferralData) -> Unit) {
    // The whole card is clickable and hands the referral it shows back to the callback.
    Card(
        onClick = { onClick(referral) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(
            text = "${referral.firstName} ${referral.lastName}",
            modifier = Modifier.padding(16.dp),
        )
    }
}

@Composable
@Suppress("UNCHECKED_CAST")
fun ReferralList(
    referrals: List<ReferralData>,
    state: MutableState<TextFieldValue>,
    onReferralClick: (ReferralData) -> Unit,
    onBonusStructureClick: () -> Unit
) {
    // A new holder is created each time this function recomposes, and FilteredListContent fills it
    // with the rows it last emitted.
    val filteredHolder = Ref.ObjectRef<List<Any?>>()
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives the list the height left over after the button, so the button stays
        // visible below a long list.
        LazyColumn(
            modifier = Modifier.weight(1f),
            content = FilteredListContent(
                state,
                filteredHolder,
                referrals,
                onReferralClick as (Any?) -> Unit,
                0,
            ),
        )

        PrimaryButton(
            onClick = onBonusStructureClick,
            text = stringResource(R.string.title_referral_bonus_structure),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReferralListScreen(
    viewModel: ReferralListViewModel = hiltViewModel(),
    payoutType: d1_2,
    dataHolder: DataHolder
) {
    // Loading reads as false until the view model's flow emits its first value.
    val isLoading = viewModel.isLoading.collectAsState(initial = false)
    // The search text is remembered across recompositions and passed to both the top bar and the
    // content.
    val searchQuery = remember { mutableStateOf(TextFieldValue("")) }

    val isRefreshing = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Reading the value during composition makes the screen recompose when a refresh starts or
    // ends, which updates the indicator.
    val refreshing = isRefreshing.value
    // Because it is keyed on the scope and the view model, the callback stays the same object
    // across recompositions and is rebuilt only when either of them changes.
    val onRefresh = remember(coroutineScope, viewModel) {
        RefreshTriggerAction(coroutineScope, viewModel, isRefreshing)
    }
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = onRefresh)

    Scaffold(
        topBar = {
            ReferralListTopBar(payoutType, searchQuery, dataHolder)
        },
    ) { paddingValues ->
        ReferralListContent(
            paddingValues = paddingValues,
            isLoading = isLoading,
            pullRefreshState = pullRefreshState,
            viewModel = viewModel,
            searchQuery = searchQuery,
            dataHolder = dataHolder,
            coroutineScope = coroutineScope,
            isRefreshing = isRefreshing,
        )
    }
}
