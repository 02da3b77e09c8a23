/*
 * Decides for the spend view model whether to start a biometric enrolment request. It first
 * rejects an unsupported config version, then a last timestamp from the data source that is still
 * within the request interval, then a user who is enrolled or has no biometric_id, then a balance
 * load already in progress. If all of these pass, it sets the balance-loading flow to true and,
 * unless a refresh is running, launches SpendViewModelLambda kind 13. Each run reads owner's
 * current config, details and flows, so calls need no fixed order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch2

import com.symelix.qwilihub.data.remote.json.BiometricConfigJson
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import lx.s1_2

/** Kind 0 does nothing; other kinds decide whether to start the biometric enrolment request. */
class BiometricCheckSuspendLambda(
    val owner: SpendViewModel,
    continuation: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Any kind other than 0 yields a kind-1 instance, so kinds 2 and up behave as 1. The value
     * argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = when (kind) {
            0 -> BiometricCheckSuspendLambda(owner, completion as Continuation<Any?>, 0)
            else -> BiometricCheckSuspendLambda(owner, completion as Continuation<Any?>, 1)
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Each call builds a fresh instance via create and runs it at once with a successful Unit
     * result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as BiometricCheckSuspendLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                result.getOrThrow()
                return Unit
            }
            else -> {
                // A failure result is rethrown here before any check runs.
                result.getOrThrow()
                val vm = owner
                // A missing config falls back to 288, which passes. With minimumSupportedVersion
                // 300 the run stops here, because 288 < 300.
                val currentVersion = (vm.biometricConfig.value as BiometricConfigJson?)?.minimumSupportedVersion ?: 288
                if (288 < currentVersion) return Unit
                val now = System.currentTimeMillis()
                val last = (ix.j0_2.t(
                    EmptyCoroutineContext,
                    androidx.lifecycle.b_2(vm.dataSource, null, 7)
                ) as Number).toLong()
                // With no config the interval is 48 hours, which is 172,800,000 ms. A last value
                // 10 hours old gives a difference of 36,000,000 ms, which is below that and ends
                // the run.
                val intervalHours = (vm.biometricConfig.value as BiometricConfigJson?)?.request_interval_in_hours ?: 48L
                val requestIntervalMs = TimeUnit.HOURS.toMillis(intervalHours)
                if ((now - last) < requestIntervalMs) return Unit
                // A null personalDetails leaves biometric_id null, so needsCheck is false. Only a
                // user who is not yet enrolled and has a non-empty biometric_id continues.
                val needsCheck = vm.personalDetails?.is_biometric_enrolled != true &&
                    !vm.personalDetails?.biometric_id.isNullOrEmpty()
                if (!needsCheck || ((vm.isBalanceLoading.a_2 as s1_2).value as Boolean)) return Unit
                val isBalanceLoadingFlow = vm.isBalanceLoadingFlow
                // Loops, reading the flow value and calling k with it and true, until k returns
                // true. This runs before the refresh check, so the flow is set even when no
                // coroutine is launched.
                do {
                    val current = isBalanceLoadingFlow.value
                } while (!isBalanceLoadingFlow.k(current, true))
                if (!((vm.isRefreshing.a_2 as s1_2).value as Boolean)) {
                    vm.runCoroutine(
                        SpendViewModelLambda(vm, null, 13)
                    )
                }
                return Unit
            }
        }
    }
}
