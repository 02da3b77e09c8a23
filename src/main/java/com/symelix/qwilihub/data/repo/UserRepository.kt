/*
 * Declares access to the signed-in user. Login state, personal details and bank details are
 * exposed as Flows to observe, while lookups, updates, syncs and promo codes are suspend calls,
 * most of which return ResultOf. Personal details are written through two separate methods,
 * updateLocal and updateRemote, so keeping the local and remote copies in step takes both calls.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.ApplyPromoResponse
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.PayoutMethod
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.remote.json.CreateAuthedUserResponse
import com.symelix.qwilihub.data.remote.json.ExistingUserResponse
import com.symelix.qwilihub.data.remote.json.GetUserDataResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    /**
     * These are streams of state rather than one-shot reads, and collectors receive each value as
     * it is emitted.
     */
    val loggedIn: Flow<Boolean>

    val personDetails: Flow<PersonalDetails>

    val bankDetails: Flow<BankDetails>

    /** Whether a Firebase user is signed in, as it changes. */
    fun getSessionFlow(): Flow<Boolean>

    suspend fun getCurrentDetails(): ResultOf<PersonalDetails>

    /**
     * Returns a bare Long with no ResultOf, so the signature carries no wrapped failure case.
     */
    suspend fun getUserCreatedTimeStamp(): Long

    suspend fun userExists(phone: String): ResultOf<ExistingUserResponse>

    suspend fun updateLocal(personalDetails: PersonalDetails)

    suspend fun updateRemote(personalDetails: PersonalDetails): ResultOf<StandardResponse>

    suspend fun updateBankDetails(bankDetails: BankDetails): ResultOf<StandardResponse>

    suspend fun updateFcmToken(fcmToken: String)

    suspend fun setPayoutMethod(payoutMethod: PayoutMethod)

    suspend fun syncRemoteData()

    suspend fun syncRemoteBalances()

    suspend fun clearMonthlyCommissionStats()

    suspend fun clearVouchers()

    suspend fun observeRemoteDetails(): ResultOf<GetUserDataResponse>

    suspend fun fetchRemoteUserData(): ResultOf<GetUserDataResponse>

    suspend fun createAuthenticatedUser(uid: String): ResultOf<CreateAuthedUserResponse>

    /**
     * Check to see if the remote user is signed in
     */
    fun remoteSignedIn(): Boolean

    suspend fun signOutUser()

    /**
     * Synchronous and unwrapped, unlike most members of this interface.
     */
    fun getBanks(): List<String>

    suspend fun applyPromoCode(promoCode: String): ResultOf<StandardResponse>

    /**
     * Takes the same kind of code as applyPromoCode but returns ApplyPromoResponse instead of
     * StandardResponse.
     */
    suspend fun redeemPromoCode(promoCode: String): ResultOf<ApplyPromoResponse>
}
