/*
 * Runs one of several suspend bodies, chosen by stateIndex, against the captured object, so one
 * suspend-function value can be handed to runCoroutine, withContext or flow collection. Each load
 * case publishes IdleState first and then a SuccessState or ErrorState built from the repository
 * result, so observers see the idle state before every outcome. Other cases run repository work on
 * its dispatcher through withContext, keep collecting a repository flow with collectLatest,
 * animate a value toward zero, or build a navigation route. The caller must pair stateIndex with a
 * captured object of the matching type, and only case 9 reads label.
 */
package agent.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.dispatch2.RemoteConfigContinuation
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import com.symelix.qwilihub.data.remote.json.ActivationsResponse
import com.symelix.qwilihub.data.remote.json.AgentResponse
import app.repository.CampaignsLoadLambda
import app.repository.CardRequestLambda
import app.repository.CommissionRefreshLambda
import app.repository.HelpItemLoadLambda
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.coroutines2.StatsCollectorLambda
import app.di2.MigrationLambda
import app.auth2.NavigationConfigurator
import app.commission.CommissionViewModel
import app.commission.SalesStatsViewModel
import timber.log.Timber
import bonus.BonusStructureViewModel
import com.symelix.qwilihub.ui.sell.marketing.CampaignsState
import campaign.CampaignsViewModel
import app.events2.BaseViewModelLambda
import app.events2.Failure
import app.events2.SessionProvider
import app.events2.Success
import app.payout.BankDetailsViewModel
import app.payout.ProviderDataLambda
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.SuccessState
import activation.screen.ActivationListUiState
import activation.screen.ActivationsViewModel
import payment3.UnsavedCardViewModel
import providerscreen.ProviderViewModel
import serviceorder.ServiceOrderViewModel
import app.help.ArticleViewModel
import app.help.CategoryViewModel
import app.help.HelpViewModel

/**
 * Suspend bodies of several view models and components; [stateIndex] selects which one runs
 * against [captured].
 */
class CoroutineStateMachine(val stateIndex: Int, val captured: Any, var label: Int = 0) : suspend (Any?) -> Any? {

    /**
     * The receiver argument is ignored: all input comes from the captured object and label set at
     * construction.
     */
    override suspend fun invoke(receiver: Any?): Any? = invokeSuspend()

    @Suppress("UNCHECKED_CAST")
    suspend fun invokeSuspend(): Any? {
        // Each cast is unchecked against stateIndex, so pairing an index with the wrong captured
        // type fails with ClassCastException at that cast.
        when (stateIndex) {
            0 -> {
                val vm = captured as StatefulCoroutineViewModel
                val errorMapper = vm.errorMapper
                val state = vm.uiState
                // The state is reset before the call, so the previous result is not shown while
                // the new request is pending.
                state.value = IdleState
                val result = vm.agentsApi.getPendingAgents()
                when (result) {
                    is Success -> {
                        val response = result.value as AgentResponse
                        state.value = if (response.success) {
                            SuccessState(AgentListUiState(response.agents))
                        } else {
                            val error = response.error
                            // An unsuccessful response whose error text is blank (empty or only
                            // whitespace) falls back to the general error string; any non-blank
                            // server message is shown as it is.
                            ErrorState(if (error.isBlank()) {
                                errorMapper.get(R.string.error_general)
                            } else {
                                error
                            })
                        }
                    }
                    is Failure -> {
                        // Every Failure, whatever its cause, maps to the general error string,
                        // with no server text.
                        state.value = ErrorState(errorMapper.get(R.string.error_general))
                    }
                }
            }
            1 -> {
                val repository = (captured as CommissionViewModel).repository
                // The commission refresh runs on the repository's dispatcher, and this body
                // resumes only after it completes; its result is discarded.
                withContext(repository.dispatcher, CommissionRefreshLambda(repository, null))
            }
            2 -> {
                val vm = captured as SalesStatsViewModel
                val flow = vm.source.load()
                // The collection suspends while the flow keeps emitting, and collectLatest cancels
                // the handling of an older value when a newer one arrives.
                flow.collectLatest(StatsCollectorLambda(vm, null, 28))
            }
            3 -> {
                val vm = captured as BonusStructureViewModel
                val flow = vm.repository.load()
                // This is the same collection pattern as case 2, over the bonus repository's flow.
                flow.collectLatest(StatsCollectorLambda(vm, null, 29))
            }
            4 -> {
                val vm = captured as CampaignsViewModel
                val state = vm.state
                // The first argument is true only here and false in both outcomes below, which
                // marks the load as in progress.
                state.value = CampaignsState(true, null, null, 14)
                val repository = vm.repository
                val result = withContext(repository.dispatcher, CampaignsLoadLambda(repository, null))
                when (result) {
                    is Success -> {
                        val filtered = (result.value as List<MarketingCampaign>)
                            .filter { !it.is_home_screen_banner && !it.is_reward }
                        val campaigns = xu.e_2.I0(androidx.recyclerview.widget.r_2(24), filtered)
                        vm.campaigns = campaigns
                        // campaignTypes keeps the order of campaigns, with one entry per remaining
                        // campaign and duplicates kept. The filter is applied again to the stored
                        // list.
                        val campaignTypes = (campaigns as Iterable<MarketingCampaign>)
                            .filter { !it.is_home_screen_banner && !it.is_reward }
                            .map { it.campaign_type }
                        state.value = CampaignsState(false, campaignTypes, campaigns, 4)
                    }
                    is Failure -> {
                        // On failure both lists in the state are null, but vm.campaigns keeps
                        // whatever an earlier successful load stored.
                        state.value = CampaignsState(false, null, null, 14)
                    }
                }
            }
            5 -> {
                val vm = captured as BankDetailsViewModel
                // The bank-details coroutine starts only when the session provider reports it is
                // available; otherwise navigation goes to authentication.
                if ((vm.owner as SessionProvider).isAvailable()) {
                    vm.runCoroutine(BaseViewModelLambda(vm, null, 1))
                } else {
                    vm.navigateToAuthentication(configure = NavigationConfigurator(29))
                }
            }
            6 -> {
                val vm = captured as ActivationsViewModel
                vm.uiState.value = IdleState
                val result = vm.repository.getActivations()
                when (result) {
                    is Success -> {
                        val response = result.value as ActivationsResponse
                        vm.uiState.value = if (response.success) {
                            SuccessState(ActivationListUiState(response.data))
                        } else {
                            val error = response.error
                            ErrorState(if (error.isBlank()) {
                                vm.errorMapper.get(R.string.error_general)
                            } else {
                                error
                            })
                        }
                    }
                    is Failure -> {
                        // Unlike case 0, the failure value is logged before the general error is
                        // shown.
                        Timber.a.d(result.value, "Error while getting activations")
                        vm.uiState.value = ErrorState(vm.errorMapper.get(R.string.error_general))
                    }
                }
            }
            7 -> {
                val worker = captured as ConstraintTrackingWorker
                // This is the only case that returns something other than Unit: the worker call's
                // result goes straight back to the caller.
                return ConstraintTrackingWorker.e(worker)
            }
            8 -> {
                val vm = captured as UnsavedCardViewModel
                val repository = vm.repository
                val cardId = vm.cardId
                // The card id is read from the view model when this body runs, and the request
                // result is discarded.
                withContext(repository.dispatcher, CardRequestLambda(repository, cardId, null, 2))
            }
            9 -> {
                // Moves the list to item [label] at offset 0 and forces a remeasure.
                val listState = captured as x1.e0_2
                val position = listState.d
                // The animator is stopped and cleared only when either read value differs from the
                // target pair (label, 0). For example, with label 3 and reads of 3 and 0, it is
                // left alone.
                if (position.b.f() != label || position.c.f() != 0) {
                    val animator = listState.m
                    animator.d()
                    animator.b = null
                }
                // The target is written in both cases, after any stop, so the stored values always
                // end as label and 0.
                position.a(label, 0)
                position.e = null
                val remeasurement = listState.j
                // A remeasure is requested only when a remeasurement object is attached; when it
                // is null, the step is skipped.
                if (remeasurement != null) {
                    (remeasurement as n4.l0_2).k()
                }
            }
            10 -> (captured as x2.z1_2).b.animateTo(0f)
            // This suspends until the value reaches 0f, and a later animateTo on the same
            // Animatable cancels it.
            11 -> (captured as Animatable<Float, AnimationVector1D>).animateTo(0f)
            12 -> (captured as MigrationLambda).invoke()
            13 -> {
                val vm = captured as ProviderViewModel
                val flow = vm.repository.load()
                // Like cases 2 and 3, this keeps collecting until the flow completes or the
                // coroutine is cancelled.
                flow.collectLatest(ProviderDataLambda(vm, null, 9))
            }
            14 -> {
                val animationState = (captured as oh.e_2).c as AnimationState<Float, AnimationVector1D>
                // This is a spring with stiffness 400 that counts as settled within 0.5 of 0f;
                // true is passed as the sequentialAnimation argument.
                animationState.animateTo(
                    0f,
                    spring(stiffness = 400f, visibilityThreshold = 0.5f),
                    true,
                    k3.d_2(14),
                )
            }
            15 -> {
                val vm = captured as ServiceOrderViewModel
                val args = vm.args
                val providerId = args.providerId
                val service = args.service
                // The route is "service-payment/", then a provider segment, then "/" and the
                // converted service. A providerId equal to the literal "{providerId}" gets a fixed
                // prefix before its conversion, an empty id becomes "%02%03", and any other id
                // goes through wp.a.a alone.
                val direction = w20.b_2.c(
                    "service-payment/" + (if ("{providerId}" == providerId) {
                        "%02def%03" + wp.a.a(providerId)
                    } else if (providerId.length == 0) {
                        "%02%03"
                    } else {
                        wp.a.a(providerId)
                    }) + "/" + wp.a.a((ln.b_2.p.m as pk.e_2).c(service))
                )
                vm.navigateTo(direction)
            }
            16 -> {
                val vm = captured as ArticleViewModel
                val repository = vm.repository
                val id: Long = vm.args.id
                // A null result leaves the article unchanged, and only the first element of the
                // pair is passed on.
                val pair = withContext(repository.dispatcher, HelpItemLoadLambda(repository, id, null, 0)) as Pair<*, *>?
                if (pair != null) {
                    vm.article.l(pair.first)
                }
            }
            17 -> {
                val vm = captured as CategoryViewModel
                val repository = vm.repository
                val id: Long = vm.args.id
                // Unlike case 16, the whole pair is stored, and a null result keeps the previous
                // categories.
                val pair = withContext(repository.dispatcher, HelpItemLoadLambda(repository, id, null, 0)) as Pair<*, *>?
                if (pair != null) {
                    vm.categories.value = pair
                }
            }
            else -> {
                // Index 18 and every value outside 0 to 17 land here.
                val vm = captured as HelpViewModel
                val flow = vm.repository.load()
                flow.collectLatest(RemoteConfigContinuation(vm, null, 12))
            }
        }
        // Every branch except case 7 reaches this line, so callers get Unit whatever the branch
        // computed.
        return Unit
    }
}
