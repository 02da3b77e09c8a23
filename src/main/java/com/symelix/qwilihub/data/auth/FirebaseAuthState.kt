/*
 * Checks whether a user is signed in and caches the current user in user as a side effect of each
 * check.
 */
package com.symelix.qwilihub.data.auth

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class FirebaseAuthState {

    val firebaseSignedIn: Boolean
        get() {
            user = FirebaseAuth.getInstance().currentUser
            return user != null
        }

    var user: FirebaseUser? = null
}
