/*
 * Turns a Firestore document's snapshot listener into a Flow. Each collector registers its own
 * listener and removes it when collection ends. asFlow drops null snapshots and null mapper
 * results.
 */
package com.symelix.qwilihub.common.ext

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapNotNull

inline fun <reified T : Any> DocumentReference.asFlow(crossinline mapper: (data: DocumentSnapshot) -> T?): Flow<T?> =
    getDocumentSnapshotFlow().mapNotNull { snapshot -> snapshot?.let { mapper(it) } }

/**
 * Needed because the public inline asFlow is inlined into callers and must reach this internal
 * function.
 */
@PublishedApi
internal fun DocumentReference.getDocumentSnapshotFlow(): Flow<DocumentSnapshot?> {
    return callbackFlow {
        val snapshotListener = addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                // A listener error cancels the flow with the path and exception instead of sending
                // a snapshot.
                cancel("error fetching document at path - $path", exception)
                return@addSnapshotListener
            }
            trySend(snapshot)
        }
        // Suspends until the flow closes or is cancelled, then detaches the listener.
        awaitClose { snapshotListener.remove() }
    }
}
