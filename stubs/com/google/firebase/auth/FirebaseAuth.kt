// Stand-in for Firebase Authentication (firebase-auth, not served), a sign-in service: custom-token
// sign-in only, as the app uses it. signInWithCustomToken hands the token to the backend stand-in, which
// names the user it was issued for and gives an ID token; that user is kept as currentUser and its ID
// token goes with every callable function call. Kept in memory for the process.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import backend.BackendClient
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import org.json.JSONObject

class FirebaseAuth private constructor() {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    /**
     * Held only in memory, so each process starts signed out; the real FirebaseAuth restores a
     * signed-in user when the app starts again.
     */
    @Volatile var currentUser: FirebaseUser? = null
        private set
    private val listeners = mutableListOf<AuthStateListener>()

    fun signInWithCustomToken(token: String): Task<AuthResult> = BackendClient.task {
        val reply = BackendClient.post(BackendClient.baseUrl + "auth/signInWithCustomToken", JSONObject().put("token", token))
        reply.optJSONObject("error")?.let { throw FirebaseException(it.optString("message")) }
        val user = FirebaseUser(reply.getString("uid"), reply.getString("idToken"),
            FirebaseUserMetadata(reply.getLong("createdAt"), System.currentTimeMillis()))
        BackendClient.idToken = user.idToken
        currentUser = user
        notifyListeners()
        AuthResult(user)
    }

    fun signOut() {
        BackendClient.idToken = null
        currentUser = null
        notifyListeners()
    }

    /** As in Firebase, a new listener hears the current state at once. */
    fun addAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners.add(listener) }
        onMain { listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun notifyListeners() = synchronized(listeners) { listeners.toList() }.forEach { onMain { it.onAuthStateChanged(this) } }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(val uid: String, internal val idToken: String, val metadata: FirebaseUserMetadata?) {
    /**
     * forceRefresh is ignored and the token from sign-in always comes back; Firebase fetches a
     * fresh token when forced or when the old one has expired.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = BackendClient.task { GetTokenResult(idToken) }
}

class FirebaseUserMetadata internal constructor(val creationTimestamp: Long, val lastSignInTimestamp: Long)

class GetTokenResult internal constructor(val token: String?)

class AuthResult internal constructor(val user: FirebaseUser?)
