// Stand-in for Cloud Firestore (firebase-firestore, not served): reads only, as the app uses it. Each
// get() asks the backend stand-in for the document or collection at the path; documents map to the
// app's classes through Gson (the served package), the way Firestore maps fields by name. A snapshot
// listener hears the document as it stands when the listener is added.
package com.google.firebase.firestore

import backend.BackendClient
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.gson.Gson
import org.json.JSONObject

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String) = CollectionReference(collectionPath.trim('/'))

    fun document(documentPath: String) = DocumentReference(documentPath.trim('/'))

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

private fun read(path: String): JSONObject {
    val reply = BackendClient.post(BackendClient.baseUrl + "firestore/get", JSONObject().put("path", path))
    reply.optJSONObject("error")?.let { throw FirebaseFirestoreException(it.optString("message")) }
    return reply
}

class CollectionReference internal constructor(val path: String) {
    fun document(documentPath: String) = DocumentReference("$path/$documentPath")

    fun get(): Task<QuerySnapshot> = BackendClient.task {
        val documents = read(path).getJSONArray("documents")
        QuerySnapshot((0 until documents.length()).map { i ->
            documents.getJSONObject(i).let { DocumentSnapshot(it.getString("id"), it.getJSONObject("data")) }
        })
    }
}

class DocumentReference internal constructor(val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference("$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> = BackendClient.task { DocumentSnapshot(id, read(path).optJSONObject("data")) }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val task = get()
        listener.onEvent(task.result.takeIf { task.isSuccessful },
            task.exception?.let { it as? FirebaseFirestoreException ?: FirebaseFirestoreException(it.message ?: "read failed") })
        // The listener has already been called once, before this returns, and remove() does
        // nothing; Firestore calls it later, on the main thread, and again on each change until
        // removed.
        return ListenerRegistration {}
    }
}

class DocumentSnapshot internal constructor(val id: String, private val json: JSONObject?) {
    fun exists(): Boolean = json != null

    fun <T> toObject(valueType: Class<T>): T? = json?.let { Gson().fromJson(it.toString(), valueType) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    fun <T> toObjects(clazz: Class<T>): List<T> = documents.mapNotNull { it.toObject(clazz) }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : FirebaseException(message)
