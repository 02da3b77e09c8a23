// Stand-in for firebase-firestore-ktx (not served): the Firebase.firestore entry point and the reified
// toObject/toObjects helpers.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()

inline fun <reified T> DocumentSnapshot.toObject(): T? = toObject(T::class.java)

inline fun <reified T> QuerySnapshot.toObjects(): List<T> = toObjects(T::class.java)
