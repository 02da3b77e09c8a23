/*
 * Drives an onboarding flow. It exposes step, loading, result and printer state, and moves the
 * current OnboardingStep back, forward or to null in response to ChoiceCodes interactions. Each
 * step has its own job entry, which is cancelled when the flow leaves that step. A completed link
 * task can store the inviter's id in preferences, and six EventHandlerLambda coroutines start once
 * every property is initialised.
 */
package app.di2

import android.net.Uri
import androidx.lifecycle.e1_2
import app.coroutines3.NetworkStateMonitor
import app.coroutines3.SuspendTask
import app.dispatch2.PayoutCheckLambda
import app.events2.AppContext
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.SpendRecorder
import app.events2.StringProvider
import app.repository.BaseUrlConnectionChecker
import app.repository.UserRepositoryImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import il.CacheRefresher
import lx.a1_2
import lx.f1_2
import lx.i1_2
import lx.v0_2
import x2.u7_2
import x2.y7_2
import xu.e_2

class SetupViewModel(
    cacheRefresher: CacheRefresher,
    private val settingsStore: SpendRecorder,
    val repository: UserRepositoryImpl,
    private val connectionChecker: BaseUrlConnectionChecker,
    private val networkMonitor: NetworkStateMonitor,
    private val stringProvider: StringProvider
) : BaseViewModel(), OnCompleteListener<oi.b_2>, OnSuccessListener<ig.a> {
    
    var startTime: Int = 0
    
    private val _stepState = f1_2.c(0)
    val stepState = a1_2(_stepState)
    
    val personalDetails = f1_2.r(
        repository.personalDetailsFlow,
        e1_2.j(this),
        i1_2.a(3),
        null
    )
    
    private val eventFlow = v0_2(
        repository.bankDetailsFlow,
        repository.personalDetailsFlow,
        PayoutCheckLambda(this, 2)
    )
    
    private val _loadingState = f1_2.c(false)
    val loadingState = a1_2(_loadingState)
    
    private val _pending: Int = cacheRefresher.pendingCount()
    /**
     * Jobs exist only for these three steps; cancelStep and the step-change logic skip any step
     * without an entry.
     */
    private val stepJobs: MutableMap<OnboardingStep, y7_2> = mutableMapOf(
        Pair(OnboardingStep.STEP_ONE, u7_2.d()),
        Pair(OnboardingStep.STEP_TWO, u7_2.d()),
        Pair(OnboardingStep.STEP_THREE, u7_2.d())
    )
    
    private val _resultState = f1_2.c(null)
    val resultState = a1_2(_resultState)
    
    /**
     * Seeded from the stored `printer_paired` flag, falling back to false when the preferences are
     * null. The cast throws if `settingsStore` is not an AppContext.
     */
    private val _printerState = a1_2(
        f1_2.c((settingsStore as AppContext).printerPreferences?.getBoolean("printer_paired", false) ?: false)
    )
    
    /**
     * Ordinal 0 moves back one step, ordinal 1 moves forward, and ordinal 2 clears the step; any
     * other ordinal throws.
     */
    fun onInteraction(interactions: ChoiceCodes) {
        when {
            interactions.ordinal == 0 -> {
                val currentStep = _resultState.value as OnboardingStep?
                val prevStep = e_2.l0(
                    (_resultState.value as OnboardingStep?)!!.ordinal - 1,
                    OnboardingStep.entries
                )
                _resultState.l(prevStep)
                val scope = (_resultState.value as OnboardingStep?)?.let { stepJobs[it] }
                // When the new step has a job, SessionCleanupLambda in direction 0 receives the
                // old step and that job. The method returns early if `runCoroutine` gives a
                // non-null result.
                if (scope != null && runCoroutine(SessionCleanupLambda(0, currentStep, scope, this)) != null) {
                    return
                }
                // Reached only when the new step has no job or `runCoroutine` returned null; it
                // cancels the step being left.
                currentStep?.let { cancelStep(it) }
            }
            interactions.ordinal != 1 -> {
                if (interactions.ordinal != 2) {
                    throw NoWhenBranchMatchedException()
                }
                val currentStep = _resultState.value as OnboardingStep?
                currentStep?.let { cancelStep(it) }
                // The old step's job is cancelled before the state is cleared.
                _resultState.l(null)
            }
            else -> {
                val currentStep = _resultState.value as OnboardingStep?
                val nextStep = if (currentStep == null) {
                    // With no current step, moving forward always starts at STEP_ONE.
                    OnboardingStep.STEP_ONE
                } else {
                    e_2.l0(
                        (_resultState.value as OnboardingStep?)!!.ordinal + 1,
                        OnboardingStep.entries
                    ) as OnboardingStep?
                }
                _resultState.l(nextStep)
                val scope = (_resultState.value as OnboardingStep?)?.let { stepJobs[it] }
                // Same handover as moving back, but with direction 1.
                if (scope != null && runCoroutine(SessionCleanupLambda(1, currentStep, scope, this)) != null) {
                    return
                }
                currentStep?.let { cancelStep(it) }
            }
        }
    }
    
    override fun onComplete(task: Task<oi.b_2>) {
        if (task.isSuccessful) {
            val dynamicLink = task.result
            if (dynamicLink != null) {
                val deepLink = dynamicLink.a?.b?.let { Uri.parse(it) }
                if (deepLink != null) {
                    // Android's getBooleanQueryParameter returns false when the parameter is
                    // absent, `false` or `0`, so a link such as `invitedby=0` stores nothing.
                    val invitedBy = deepLink.getBooleanQueryParameter("invitedby", false)
                    if (invitedBy) {
                        // Remember who sent the invite link
                        val queryParameter = deepLink.getQueryParameter("invitedby")
                        val baseContext = settingsStore as AppContext
                        baseContext.printerPreferences?.let {
                            val editor = it.edit()
                            // A missing value is stored as an empty string. `apply` writes the
                            // change in the background, so it is not on disk when this method
                            // returns.
                            editor.putString("referred_by", queryParameter ?: "")
                            editor.apply()
                        }
                    }
                }
            }
        }
    }
    
    override fun onSuccess(info: ig.a) {
        // Hands the received info to SuspendTask with mode 25.
        runCoroutine(SuspendTask(
            info,
            this@SetupViewModel,
            null,
            25
        ))
    }
    
    /**
     * Calls `a()` on the step's job and then `d?.a(null)`; nothing happens for a step with no
     * entry.
     */
    fun cancelStep(step: OnboardingStep) {
        stepJobs[step]?.a()
        stepJobs[step]?.d?.a(null)
    }
    
    /**
     * This block comes after every property declaration, so all state exists before coroutine
     * modes 0 to 5 start.
     */
    init {
        runCoroutine(EventHandlerLambda(
            0, this@SetupViewModel
        ))
        runCoroutine(EventHandlerLambda(
            1, this@SetupViewModel
        ))
        runCoroutine(EventHandlerLambda(
            2, this@SetupViewModel
        ))
        runCoroutine(EventHandlerLambda(
            3, this@SetupViewModel
        ))
        runCoroutine(EventHandlerLambda(
            4, this@SetupViewModel
        ))
        runCoroutine(EventHandlerLambda(
            5, this@SetupViewModel
        ))
    }
}
