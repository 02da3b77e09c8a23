/*
 * Wraps remote callable endpoints and a local database into the user account repository. Each
 * remote call goes through MapsRendererHelper.sendRequest with an endpoint name, a parameter map
 * and tokenProvider, and a successful body is decoded with a serializer into a Success, while
 * decoding exceptions become a Failure. The two fetch methods write decoded data into the database
 * through TransactionRunner, and the query flows watch the personal_details and bank_details
 * tables. The remaining operations hand their work to lambdas that CoroutineLauncher.withContext
 * runs on ioDispatcher or on a data source's own dispatcher, suspending until each one finishes.
 */
package app.repository

import androidx.lifecycle.v_2
import app.auth.AuthStateCallback
import app.core.FlowSource
import app.core.ScopeLambda
import app.core4.ListRenderer
import app.core4.StateFlows
import app.coroutine.CoroutineLauncher
import app.coroutine.IoDispatcher
import app.data.LocalDataSource
import app.data.dao.DbQueryTask
import app.db.TransactionRunner
import app.db.query.RoomQueryRunner
import app.events2.AppContext
import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import app.events2.SuspendTaskLambda
import app.core4.AppUtils
import app.flow.CoroutineDispatcherRef
import app.maps.renderer.MapsRendererHelper
import app.reporting.ErrorReporter
import app.tasks.DaoWriteTask
import app.util.EmptyArgs
import app.util.MapUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.ApplyPromoRequest
import com.symelix.qwilihub.data.local.entities.ApplyPromoResponse
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.remote.json.CreateAuthedUserResponse
import com.symelix.qwilihub.data.remote.json.ExistingUserResponse
import com.symelix.qwilihub.data.remote.json.PointsTransactionHistoryResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import network.ApiClient
import network.ApiResponseBody
import java.util.concurrent.CancellationException

/**
 * tokenProvider is passed to every sendRequest call here, and logout also casts it to AppContext,
 * so logout needs an instance of that type. logoutScope and syncScope are used only by logout.
 */
class UserRepositoryImpl(
    private val database: SymelixDatabase,
    private val api: ApiClient,
    private val ioDispatcher: IoDispatcher,
    private val logoutScope: LocalDataSource,
    private val syncScope: LocalDataSource,
    private val tokenProvider: SpendRecorder
) : UserRepository {
    override val sessionFlow: RetryingFlow = RetryingFlow(
        AppUtils.fromLambda(
            SuspendTaskLambda(AuthStateCallback(29), null, 14)
        ), this, 0
    )
    /**
     * Query flow keyed on the personal_details table name, using the database reference exposed by
     * the point stats DAO.
     */
    override val personalDetailsFlow: CoroutineDispatcherRef = StateFlows.createQueryFlow(
        database.getPointStatsDao().database,
        arrayOf("personal_details"),
        DbQueryTask(0)
    )

    /**
     * fetchBankDetails writes through the same getLocationsDao handle whose database this flow is
     * built on.
     */
    override val bankDetailsFlow: FlowSource = FlowSource(StateFlows.createQueryFlow(
        database.getLocationsDao().database,
        arrayOf("bank_details"),
        RoomQueryRunner(10)
    ), 2)

    /**
     * Returns nothing, so a failed request or decode is only logged and recorded with
     * ErrorReporter, and callers cannot tell whether new data was stored.
     */
    suspend fun fetchBankDetails() {
        val result: SideEffect = when (val apiResult = MapsRendererHelper.sendRequest(api, "banking-getUserBankDetails", EmptyArgs, tokenProvider)) {
            is Success -> try {
                Success(MapsRendererHelper.decodeResult(apiResult.value as ApiResponseBody, BankDetails.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(apiResult.error)
        }
        if (result is Success) {
            val details = result.value as BankDetails
            val dao = database.getLocationsDao()
            // The single record is passed as a one-element array, the same shape
            // fetchPointsHistory uses for many transactions.
            val items = arrayOf(details)
            // Store the fetched bank details in a write transaction
            TransactionRunner.performBlocking(dao.database, false, true, DaoWriteTask(16, dao, items))
        }
        if (result is Failure) {
            val e = result.error as Exception
            val message = "Failure calling banking-getUserBankDetails: $e"
            ErrorReporter.getInstance().logger.log(message)
            ErrorReporter.getInstance().recordException(e)
        }
    }

    /**
     * Same request, decode, store and report sequence as fetchBankDetails, but the response's data
     * list becomes the array handed to the write task; an empty list still reaches the write task
     * as an empty array.
     */
    suspend fun fetchPointsHistory() {
        val result: SideEffect = when (val apiResult = MapsRendererHelper.sendRequest(api, "points-getUserPointsTransactionHistory", EmptyArgs, tokenProvider)) {
            is Success -> try {
                Success(MapsRendererHelper.decodeResult(apiResult.value as ApiResponseBody, PointsTransactionHistoryResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(apiResult.error)
        }
        if (result is Success) {
            val response = result.value as PointsTransactionHistoryResponse
            val dao = database.getPointTransactionDao()
            val transactions = response.data.toTypedArray()
            // Store the fetched transactions in a write transaction
            TransactionRunner.performBlocking(dao.database, false, true, DaoWriteTask(29, dao, transactions))
        }
        if (result is Failure) {
            val e = result.error as Exception
            val message = "Failure calling points-getUserPointsTransactionHistory: $e"
            ErrorReporter.getInstance().logger.log(message)
            ErrorReporter.getInstance().recordException(e)
        }
    }

    /**
     * Reads only the Firebase session, so it is unaffected by the logged_in_time preference that
     * logout removes.
     */
    override fun isLoggedIn(): Boolean = FirebaseAuth.getInstance().currentUser != null

    /**
     * Steps run strictly in order: Firebase sign-out, the two preference edits, then four
     * withContext calls, each suspending until its lambda finishes before the next starts.
     */
    override suspend fun logout() {
        FirebaseAuth.getInstance().signOut()
        val prefs = (tokenProvider as AppContext).printerConfig
        // printerConfig may be null, in which case both preference edits are skipped; each edit is
        // applied separately.
        prefs?.edit()?.remove("logged_in_time")?.apply()
        prefs?.edit()?.putBoolean("full_transactions_loaded", false)?.apply()
        // Each data source supplies its own dispatcher, cast to IoDispatcher, for the lambda built
        // over it.
        CoroutineLauncher.withContext(logoutScope.tertiary as IoDispatcher, ScopeLambda(logoutScope, null, 6))
        CoroutineLauncher.withContext(syncScope.secondary as IoDispatcher, ScopeLambda(syncScope, null, 2))
        // The same lambda class runs twice with different selectors, the selector 1 run before the
        // selector 0 run.
        CoroutineLauncher.withContext<Unit>(ioDispatcher, PersonalDetailsLambda(this, null, 1))
        CoroutineLauncher.withContext<Unit>(ioDispatcher, PersonalDetailsLambda(this, null, 0))
    }

    /**
     * refreshAccountData and refreshPointsData differ only in the selector passed to SyncLambda;
     * both suspend until it completes on ioDispatcher.
     */
    override suspend fun refreshAccountData() {
        CoroutineLauncher.withContext<Unit>(ioDispatcher, SyncLambda(this, null, 0))
    }

    override suspend fun refreshPointsData() {
        CoroutineLauncher.withContext<Unit>(ioDispatcher, SyncLambda(this, null, 1))
    }

    /**
     * Maps the three entity fields to the request keys bankName, accountHolder and accountNumber;
     * the local bank_details table is not written here, and the caller receives Success wrapping a
     * StandardResponse or a Failure.
     */
    override suspend fun updateBankDetails(bankDetails: BankDetails): SideEffect {
        val params = mapOf(
            "bankName" to bankDetails.bank_name,
            "accountHolder" to bankDetails.account_holder,
            "accountNumber" to bankDetails.account_number
        )
        return when (val apiResult = MapsRendererHelper.sendRequest(api, "updateBankDetails", params, tokenProvider)) {
            is Success -> try {
                Success(MapsRendererHelper.decodeResult(apiResult.value as ApiResponseBody, StandardResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(apiResult.error)
        }
    }

    /**
     * This and savePersonalDetails both hand the details to a lambda on ioDispatcher; they differ
     * in which lambda runs.
     */
    override suspend fun updatePersonalDetails(personalDetails: PersonalDetails) {
        CoroutineLauncher.withContext<Unit>(ioDispatcher, v_2(this, personalDetails, null, 11))
    }

    override suspend fun savePersonalDetails(details: PersonalDetails): Unit =
        CoroutineLauncher.withContext(ioDispatcher, UpdateUserLambda(this, details, null))

    /**
     * The phone number is sent exactly as given, with no reformatting; a Success wraps an
     * ExistingUserResponse.
     */
    override suspend fun checkExistingUser(phoneNumber: String): SideEffect {
        val params = MapUtils.of("phoneNumber" to phoneNumber)
        return when (val apiResult = MapsRendererHelper.sendRequest(api, "isSymelixUser", params, tokenProvider)) {
            is Success -> try {
                Success(MapsRendererHelper.decodeResult(apiResult.value as ApiResponseBody, ExistingUserResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(apiResult.error)
        }
    }

    override suspend fun applyPromoCode(promoCode: String): SideEffect {
        val params = MapUtils.of("promoCode" to promoCode)
        return when (val apiResult = MapsRendererHelper.sendRequest(api, "promo-applyCode", params, tokenProvider)) {
            is Success -> try {
                Success(MapsRendererHelper.decodeResult(apiResult.value as ApiResponseBody, StandardResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(apiResult.error)
        }
    }

    /**
     * Unlike applyPromoCode, the parameters come from Gson converting an ApplyPromoRequest into a
     * map, so the request keys follow that class's serialized field names.
     */
    override suspend fun redeemPromoCode(promoCode: String): SideEffect {
        val params = ListRenderer.toMap(Gson(),
            ApplyPromoRequest(promoCode)
        )
        return when (val apiResult = MapsRendererHelper.sendRequest(api, "promo-redeemPromoCode", params, tokenProvider)) {
            is Success -> try {
                Success(MapsRendererHelper.decodeResult(apiResult.value as ApiResponseBody, ApplyPromoResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(apiResult.error)
        }
    }

    /**
     * clearLocalData runs first; if it fails its error is returned and no request is sent.
     * Otherwise its value is used as the PersonalDetails to register.
     */
    suspend fun registerUser(uid: String): SideEffect {
        val localData = when (val result = this.clearLocalData()) {
            is Success -> result
            is Failure -> return Failure(result.error)
        }
        // The outer catch turns a failed cast or a failed map conversion into a Failure, while
        // still rethrowing cancellation.
        return try {
            val details = localData.value as PersonalDetails
            val params = ListRenderer.toMap(Gson(), details)
            // uid is added after the conversion, so it replaces any uid key the details map
            // already held.
            params.put("uid", uid)
            when (val apiResult = MapsRendererHelper.sendRequest(api, "createAuthenticatedUser", params, tokenProvider)) {
                is Success -> try {
                    Success(MapsRendererHelper.decodeResult(apiResult.value as ApiResponseBody, CreateAuthedUserResponse.serializer()))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
                is Failure -> Failure(apiResult.error)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
    }

    /**
     * registerUser requires the Success returned here to carry a PersonalDetails value.
     */
    suspend fun clearLocalData(): SideEffect = CoroutineLauncher.withContext<SideEffect>(ioDispatcher, PersonalDetailsLambda(
        this, null, 2
    ))
}
