/*
 * Wraps FirebaseAuth state changes in a Flow of the signed-in user, which is null when signed out.
 * Each collector registers its own listener, and that listener is removed when collection stops.
 */
package com.symelix.qwilihub.data.auth

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FirebaseAuthFlow(private val auth: FirebaseAuth = Firebase.auth) {

    /**
     * This is a getter, so every read builds a new, independent flow.
     */
    val authFlow: Flow<FirebaseUser?>
        get() = callbackFlow {
            val listener = FirebaseAuth.AuthStateListener {
                trySend(it.currentUser)
            }
            auth.addAuthStateListener(listener)
            // This suspends until the collector cancels and then unregisters the listener.
            awaitClose {
                auth.removeAuthStateListener(listener)
            }
        }

}
