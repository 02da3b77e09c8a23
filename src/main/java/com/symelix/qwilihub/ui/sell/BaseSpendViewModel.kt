/*
 * Holds state that the spend screens share. A collector started in init keeps a cached copy of the
 * user's details current. Only onUsePointsChanged writes the points switch. The purchase reference
 * changes only through generateTransactionRef.
 */
package com.symelix.qwilihub.ui.sell

import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

/**
 * Base of the spend view models: the signed-in user's details, whether the spend is paid with
 * points, and the unique reference that each purchase request carries.
 */
abstract class BaseSpendViewModel(userRepo: UserRepository) : BaseViewModel() {

    val personalDetails: Flow<PersonalDetails> = userRepo.personDetails

    /** The latest stored details of the user; defaults until the first are read. */
    var details: PersonalDetails = PersonalDetails()
        private set

    init {
        // This block must stay below personalDetails and details. Property initializers and init
        // blocks run top to bottom, so moving it up could let the collector read a flow that is
        // still null. Until the first emission, details keeps its default value.
        runCoroutine { personalDetails.collect { details = it } }
    }

    private val usingPoints = MutableStateFlow(false)
    val isUsingPoints: StateFlow<Boolean> = usingPoints

    /** The same flow, for the callers that read it as a call. */
    @JvmName("isUsingPointsFlow")
    fun isUsingPoints(): StateFlow<Boolean> = usingPoints

    fun onUsePointsChanged(use: Boolean) {
        usingPoints.value = use
    }

    /** Sent with a purchase, so the backend can refuse a repeated one; renewed after a refusal. */
    var transactionReference: String = newReference()
        private set

    fun generateTransactionRef() {
        transactionReference = newReference()
    }

    /**
     * Example: the UUID 123e4567-e89b-12d3-... loses its dashes and keeps its first 12 characters,
     * which gives trn_123e4567e89b.
     */
    private fun newReference() = "trn_" + UUID.randomUUID().toString().replace("-", "").take(12)
}
