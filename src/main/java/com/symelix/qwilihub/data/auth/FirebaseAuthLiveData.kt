/*
 * Exposes the signed-in user as LiveData, listening to auth changes only while at least one
 * observer is active.
 */
package com.symelix.qwilihub.data.auth

import androidx.lifecycle.LiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

class FirebaseAuthLiveData(private val auth: FirebaseAuth = Firebase.auth) : LiveData<FirebaseUser?>() {

    /**
     * The listener is held in a field so that the same instance is added in onActive and removed
     * in onInactive.
     */
    private val authStateListener = FirebaseAuth.AuthStateListener { value = it.currentUser }

    override fun onActive() {
        super.onActive()
        auth.addAuthStateListener(authStateListener)
    }

    override fun onInactive() {
        super.onInactive()
        auth.removeAuthStateListener(authStateListener)
    }

}
