/*
 * Reads one user's Firestore data (vouchers, points history, monthly commission stats, bank
 * details) along with project-wide documents. Two properties expose live document updates through
 * the asFlow extension, and the suspend getters each do a single read. Each getter wraps a
 * Firestore Task in suspendCoroutine and resumes it from the Task's success or failure listener,
 * so the caller gets either ResultOf.Success or ResultOf.Failure and no exception is thrown. None
 * of the reads depend on each other, so they can be called in any order.
 */
package com.symelix.qwilihub.data.remote

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.toObject
import com.google.firebase.firestore.ktx.toObjects
import com.google.firebase.ktx.Firebase
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.asFlow
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.DataPackages
import com.symelix.qwilihub.data.local.entities.FirestoreDataUpdate
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.local.entities.PointTransaction
import com.symelix.qwilihub.data.local.entities.Spend
import com.symelix.qwilihub.data.local.entities.Voucher
import com.symelix.qwilihub.data.local.entities.VoucherDocument
import com.symelix.qwilihub.data.local.entities.Wallet
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * All user paths below are built once from symelixId, so a different user needs a new DataSync.
 */
class DataSync(
    val symelixId: String,
    val db: FirebaseFirestore = Firebase.firestore
) {
    /**
     * This document and mobileData sit under /Project rather than under Users, so they are the
     * same for every symelixId.
     */
    private val projectVersion: DocumentReference =
        db.document("/Project/ProjectVersion")

    /**
     * Each access to this getter builds a new flow; a null snapshot, or one that cannot be mapped,
     * comes through as a null FirestoreDataUpdate.
     */
    val projectDataFlow
        get() = projectVersion.asFlow { snapshot -> snapshot?.toObject<FirestoreDataUpdate>() }

    private val mobileData: DocumentReference =
        db.document("/Project/Kazang/Products/MobileData")

    private val vouchers: DocumentReference =
        db.collection("Users").document(symelixId).collection("TransactionHistory")
            .document("vouchers")

    val voucherDataFlow
        get() = vouchers.asFlow { snapshot -> snapshot?.toObject<Voucher>() }

    private val points: DocumentReference =
        db.collection("Users").document(symelixId).collection("TransactionHistory")
            .document("Points")

    private val bankDetails: DocumentReference =
        db.collection("Users").document(symelixId).collection("UserStatus")
            .document("BankDetails")

    /**
     * This points document lives under the UnAutheticatedUsers collection, not Users, and
     * getPointsTransactions reads it when loggedIn is false.
     */
    private val unathenticatedPoints: DocumentReference =
        db.collection("UnAutheticatedUsers")
            .document(symelixId).collection("TransactionHistory").document("Points")


    private val monthlyCommissionStats: CollectionReference =
        db.collection("Users").document(symelixId).collection("UserStatus")
            .document("CommissionStats").collection("Monthly")


    /**
     * A voucher document that does not exist makes toObject return null, so the result is Success
     * with an empty list rather than Failure.
     */
    suspend fun getVouchers(): ResultOf<List<Voucher>> = suspendCoroutine { continuation ->
        vouchers.get().addOnSuccessListener {
            continuation.resume(
                ResultOf.Success(
                    it.toObject<VoucherDocument>()?.vouchers ?: emptyList()
                )
            )
        }.addOnFailureListener {
            continuation.resume(ResultOf.Failure(it))
        }
    }

    suspend fun getPointsTransactions(loggedIn: Boolean): ResultOf<List<PointTransaction>> =
        suspendCoroutine { continuation ->
            if (loggedIn) {
                points.get().addOnSuccessListener {
                    // toObject can throw when stored fields do not match Wallet; catching here
                    // turns that into Failure so the suspended caller is still resumed.
                    try {
                        val wallet = it.toObject<Wallet>()
                        continuation.resume(ResultOf.Success(wallet?.pointsHistory ?: emptyList()))
                    } catch (e: Exception) {
                        continuation.resume(ResultOf.Failure(e))
                    }
                }.addOnFailureListener {
                    continuation.resume(ResultOf.Failure(it))
                }
            }else{
                unathenticatedPoints.get().addOnSuccessListener {
                    val wallet = it.toObject<Wallet>()
                    continuation.resume(ResultOf.Success(wallet?.pointsHistory?: emptyList()))
                }.addOnFailureListener {
                    continuation.resume(ResultOf.Failure(it))
                }
            }
        }

    suspend fun getDataPackages(): ResultOf<List<DataPackages>> = suspendCoroutine { continuation ->
        mobileData.get().addOnSuccessListener {
            val spend = it.toObject<Spend>()
            // Each entry in spend.data becomes one DataPackages holding only id, network, rand
            // cost and description; a missing document or a null data list gives an empty list.
            val dataPackages = spend?.data?.map { DataPackages(it.product_id, it.network_name, it.cost_in_rands, it.product_description) } ?: emptyList()
            continuation.resume(ResultOf.Success(dataPackages))
        }.addOnFailureListener {
            continuation.resume(ResultOf.Failure(it))
        }
    }

    suspend fun getCommissionStatsMonthly(): ResultOf<List<MonthlyCommissionStats>> =
        suspendCoroutine { continuation ->
            monthlyCommissionStats.get().addOnSuccessListener {
                // toObjects returns one MonthlyCommissionStats per document in the Monthly
                // collection, so an empty collection gives Success with an empty list.
                continuation.resume(ResultOf.Success(it.toObjects<MonthlyCommissionStats>()))
            }.addOnFailureListener {
                continuation.resume(ResultOf.Failure(it))
            }
        }

    suspend fun getBankDetails(): ResultOf<BankDetails?> = suspendCoroutine { continuation ->
      bankDetails.get().addOnSuccessListener {
          // If the BankDetails document does not exist, this resumes with Success(null), which is
          // why the result type is nullable.
          continuation.resume(ResultOf.Success(it.toObject<BankDetails>()))
      }.addOnFailureListener {
          continuation.resume(ResultOf.Failure(it))
      }
    }
}
