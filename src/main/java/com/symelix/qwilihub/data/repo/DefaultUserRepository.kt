/*
 * Joins the signed-in user's local Room rows, the server's callable functions and the Firebase
 * Auth session. Reads come from Room flows, while writes go to the server through call, which
 * decodes each reply into a ResultOf; the sync methods copy what the server returns back into the
 * tables. signOutUser ends the session and clears local data, partly through the transaction and
 * cards repositories.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.asHashMap
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.auth.FirebaseAuthFlow
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.ApplyPromoRequest
import com.symelix.qwilihub.data.local.entities.ApplyPromoResponse
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.EntityNotFoundException
import com.symelix.qwilihub.data.local.entities.PayoutMethod
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.remote.json.CreateAuthedUserResponse
import com.symelix.qwilihub.data.remote.json.ExistingUserResponse
import com.symelix.qwilihub.data.remote.json.GetUserDataResponse
import com.symelix.qwilihub.data.remote.json.PointsTransactionHistoryResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import timber.log.Timber

/**
 * The signed-in user: local details in Room, remote ones through the callable functions, and the
 * Firebase sign-in state.
 */
class DefaultUserRepository(
    private val database: SymelixDatabase,
    private val functions: FirebaseFunctions,
    private val ioDispatcher: CoroutineDispatcher,
    private val transactionRepository: TransactionRepository,
    private val cardsRepository: CardsRepository,
    private val preferences: Preferences,
) : UserRepository {

    /**
     * True whenever the auth flow emits a non-null value, and false otherwise.
     */
    override val loggedIn: Flow<Boolean> = FirebaseAuthFlow().authFlow.map { it != null }

    /**
     * Emits nothing while no details row exists, and after that the row with the highest id.
     */
    override val personDetails: Flow<PersonalDetails> =
        database.personalDetailsDao().getPersonDetails().filterNotNull()

    override val bankDetails: Flow<BankDetails> = database.bankDetailsDao().getBankDetails().filterNotNull()

    override fun getSessionFlow(): Flow<Boolean> = loggedIn

    /**
     * Runs the read on ioDispatcher; when no row is stored, the result is a Failure with
     * EntityNotFoundException rather than null.
     */
    override suspend fun getCurrentDetails(): ResultOf<PersonalDetails> = withContext(ioDispatcher) {
        database.personalDetailsDao().getCurrentDetails()?.let { ResultOf.Success(it) }
            ?: ResultOf.Failure(EntityNotFoundException())
    }

    /**
     * Returns 0 when nobody is signed in or the metadata is missing.
     */
    override suspend fun getUserCreatedTimeStamp(): Long =
        FirebaseAuth.getInstance().currentUser?.metadata?.creationTimestamp ?: 0L

    override suspend fun userExists(phone: String): ResultOf<ExistingUserResponse> =
        call("isSymelixUser", mapOf("phoneNumber" to phone), ExistingUserResponse.serializer())

    override suspend fun updateLocal(personalDetails: PersonalDetails) = withContext(ioDispatcher) {
        database.personalDetailsDao().upsert(personalDetails)
    }

    /** Saves [personalDetails] on the server and, once it has taken them, here too. */
    override suspend fun updateRemote(personalDetails: PersonalDetails): ResultOf<StandardResponse> =
        call("user-updateUserDetails", asHashMap(personalDetails, Gson()), StandardResponse.serializer()).also {
            // The local copy changes only when the call succeeded and the reply's success flag is
            // true; any other outcome leaves it as it was.
            if (it is ResultOf.Success && it.value.success) updateLocal(personalDetails)
        }

    override suspend fun updateBankDetails(bankDetails: BankDetails): ResultOf<StandardResponse> {
        val params = mapOf(
            "bankName" to bankDetails.bank_name,
            "accountHolder" to bankDetails.account_holder,
            "accountNumber" to bankDetails.account_number
        )
        // Nothing is written locally here; the stored bank details change only when syncRemoteData
        // fetches them back.
        return call("updateBankDetails", params, StandardResponse.serializer())
    }

    override suspend fun updateFcmToken(fcmToken: String) = updateDetails { it.copy(fcm_token = fcmToken) }

    override suspend fun setPayoutMethod(payoutMethod: PayoutMethod) =
        updateDetails { it.copy(payout_method = payoutMethod.value) }

    /** Saves [change] of the stored details here and on the server. */
    private suspend fun updateDetails(change: (PersonalDetails) -> PersonalDetails) {
        // Nothing happens when no details are stored.
        val current = getCurrentDetails()
        if (current is ResultOf.Success) {
            val details = change(current.value)
            // The local write comes first, so the change shows at once and remains even if the
            // server call fails; the result of updateRemote is dropped.
            updateLocal(details)
            updateRemote(details)
        }
    }

    /** Balances and transactions, then the bank details and the points history. */
    override suspend fun syncRemoteData() {
        // Balances go first, and a failed fetch there does not stop the bank and points steps that
        // follow.
        syncRemoteBalances()
        withContext(ioDispatcher) {
            val bank = call("banking-getUserBankDetails", emptyMap(), BankDetails.serializer())
            // Each part is stored only on success, so a failed call keeps the rows already in the
            // table.
            if (bank is ResultOf.Success) database.bankDetailsDao().insert(bank.value)
            val points = call("points-getUserPointsTransactionHistory", emptyMap(), PointsTransactionHistoryResponse.serializer())
            // Points rows are inserted with replace on conflict, so rows missing from the reply
            // are not removed.
            if (points is ResultOf.Success) database.pointsDao().insert(*points.value.data.toTypedArray())
        }
    }

    /** Takes the wallet (its number and balance), points and transactions the server holds for the user. */
    override suspend fun syncRemoteBalances() {
        val remote = fetchRemoteUserData()
        // A failed fetch returns quietly and leaves the local data unchanged.
        if (remote !is ResultOf.Success) return
        withContext(ioDispatcher) {
            val remoteDetails = remote.value.userDetails
            val local = database.personalDetailsDao().getCurrentDetails()
            if (remoteDetails != null) {
                // Only wallet_id, wallet_balance and current_points come from the server, and
                // every other field keeps its local value. For example, a local wallet_id of W1,
                // with a remote null id and a balance of 500, stores W1 with 500. When there is no
                // local row, the remote details are stored whole.
                database.personalDetailsDao().upsert(
                    local?.copy(wallet_id = remoteDetails.wallet_id ?: local.wallet_id, wallet_balance = remoteDetails.wallet_balance,
                        current_points = remoteDetails.current_points)
                        ?: remoteDetails
                )
            }
            // Transactions are added, or replaced by key, even when the reply carries no user
            // details; ones the reply lacks stay stored.
            database.transactionDao().insert(*remote.value.transactions.toTypedArray())
        }
    }

    override suspend fun clearMonthlyCommissionStats() = withContext(ioDispatcher) {
        database.monthlyCommissionStatsDao().clearMonthlyCommissionStats()
    }

    override suspend fun clearVouchers() = withContext(ioDispatcher) {
        database.vouchersDao().clearVouchers()
    }

    /**
     * Makes the same call as fetchRemoteUserData, and the result is not stored.
     */
    override suspend fun observeRemoteDetails(): ResultOf<GetUserDataResponse> = fetchRemoteUserData()

    override suspend fun fetchRemoteUserData(): ResultOf<GetUserDataResponse> =
        call("user-getUserData", emptyMap(), GetUserDataResponse.serializer())

    /** Registers the locally saved details under [uid]. */
    override suspend fun createAuthenticatedUser(uid: String): ResultOf<CreateAuthedUserResponse> {
        val details = getCurrentDetails()
        // With no local details, the Failure is returned without calling the server.
        if (details is ResultOf.Failure) return details
        val params = asHashMap((details as ResultOf.Success).value, Gson())
        // The server receives the fields of the details plus uid in the same map.
        params["uid"] = uid
        return call("createAuthenticatedUser", params, CreateAuthedUserResponse.serializer())
    }

    override fun remoteSignedIn(): Boolean = FirebaseAuth.getInstance().currentUser != null

    /** Signs out of Firebase, then forgets the session and the user's local data. */
    override suspend fun signOutUser() {
        // The session ends before any local data is cleared.
        FirebaseAuth.getInstance().signOut()
        preferences.setLoggedOut()
        transactionRepository.clearTransactions()
        cardsRepository.clearAllCards()
        // These tables are cleared here directly, while transactions and cards were cleared
        // through their own repositories above.
        withContext(ioDispatcher) {
            database.pointsDao().clearPointsTransactions()
            database.bankDetailsDao().clearBankDetails()
            database.monthlyCommissionStatsDao().clearMonthlyCommissionStats()
            database.personalDetailsDao().clearDetails()
        }
    }

    /**
     * A fixed list of twenty names, returned in this order without any server call.
     */
    override fun getBanks(): List<String> = listOf(
        "Absa", "African Bank", "Bank Zero", "Bidvest Bank", "Capitec Bank",
        "Discovery", "First National Bank", "FirstRand Bank", "Finbond Mutual Bank", "GBS Mutual Bank",
        "Grindrod Bank", "Imperial Bank", "Investec Bank", "Mercantile Bank", "Nedbank", "Sasfin Bank",
        "Standard Bank", "Ubank", "TymeBank", "VBS Mutual Bank"
    )

    override suspend fun applyPromoCode(promoCode: String): ResultOf<StandardResponse> =
        call("promo-applyCode", mapOf("promoCode" to promoCode), StandardResponse.serializer())

    /**
     * Sends the code as an ApplyPromoRequest converted to a map, unlike applyPromoCode, which
     * sends a plain map.
     */
    override suspend fun redeemPromoCode(promoCode: String): ResultOf<ApplyPromoResponse> =
        call("promo-redeemPromoCode", asHashMap(ApplyPromoRequest(promoCode), Gson()), ApplyPromoResponse.serializer())

    /** Calls [name] and decodes its reply; a failed call or an undecodable reply is a Failure. */
    private suspend fun <T> call(name: String, data: Map<String, Any?>, serializer: KSerializer<T>): ResultOf<T> =
        when (val result = functions.execute(name, data, preferences)) {
            is ResultOf.Success -> try {
                ResultOf.Success(result.value.jsonData(serializer))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of reporting a Failure.
                throw e
            } catch (e: Exception) {
                // Only decode errors are logged here; a failed function call is passed on as a
                // Failure without logging.
                Timber.e(e, "Failure calling $name")
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
}
