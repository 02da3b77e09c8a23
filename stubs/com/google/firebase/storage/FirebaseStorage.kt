// Stand-in for Cloud Storage for Firebase (firebase-storage, not served): downloads only, as the app
// uses it. Objects are files the backend stand-in serves at storage/<path>; a gs://bucket/<path> URL names
// one. Other URLs are refused, as Firebase refuses URLs outside its buckets (the app then loads them as
// plain links).
package com.google.firebase.storage

import backend.BackendClient
import com.google.android.gms.tasks.Task
import java.io.File

class FirebaseStorage private constructor() {
    val reference: StorageReference get() = StorageReference("")

    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        // Refuses https URLs too, though the real method also accepts Firebase Storage download
        // URLs; the bucket name is dropped, so gs URLs naming any bucket reach the same path.
        require(fullUrl.startsWith("gs://")) { "Firebase Storage URLs must point to an object in your Storage Bucket" }
        return StorageReference(fullUrl.removePrefix("gs://").substringAfter('/', ""))
    }

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

class StorageReference internal constructor(val path: String) {
    val name: String get() = path.substringAfterLast('/')

    fun child(pathString: String) = StorageReference(listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    fun getFile(destinationFile: File): FileDownloadTask =
        FileDownloadTask(BackendClient.task { BackendClient.download("storage/$path", destinationFile).let { FileDownloadTask.TaskSnapshot(it, it) } })
}

fun interface OnProgressListener<T> {
    fun onProgress(snapshot: T)
}

/** A real Task underneath; the listener methods hand back this StorageTask, as Firebase's do. */
open class StorageTask<T> internal constructor(private val task: Task<T>) : Task<T>() {
    override fun isComplete() = task.isComplete
    override fun isSuccessful() = task.isSuccessful
    override fun isCanceled() = task.isCanceled
    override fun getResult(): T = task.result
    override fun <X : Throwable?> getResult(exceptionType: Class<X>): T = task.getResult(exceptionType)
    override fun getException() = task.exception
    override fun addOnSuccessListener(listener: com.google.android.gms.tasks.OnSuccessListener<in T>) = apply { task.addOnSuccessListener(listener) }
    override fun addOnSuccessListener(executor: java.util.concurrent.Executor, listener: com.google.android.gms.tasks.OnSuccessListener<in T>) = apply { task.addOnSuccessListener(executor, listener) }
    override fun addOnSuccessListener(activity: android.app.Activity, listener: com.google.android.gms.tasks.OnSuccessListener<in T>) = apply { task.addOnSuccessListener(activity, listener) }
    override fun addOnFailureListener(listener: com.google.android.gms.tasks.OnFailureListener) = apply { task.addOnFailureListener(listener) }
    override fun addOnFailureListener(executor: java.util.concurrent.Executor, listener: com.google.android.gms.tasks.OnFailureListener) = apply { task.addOnFailureListener(executor, listener) }
    override fun addOnFailureListener(activity: android.app.Activity, listener: com.google.android.gms.tasks.OnFailureListener) = apply { task.addOnFailureListener(activity, listener) }
    override fun addOnCompleteListener(listener: com.google.android.gms.tasks.OnCompleteListener<T>) = apply { task.addOnCompleteListener(listener) }

    /** The download runs at once, so the only progress is the finished one. */
    fun addOnProgressListener(listener: OnProgressListener<in T>) = apply { if (task.isSuccessful) listener.onProgress(task.result) }

    /** Nothing is left running to cancel. */
    fun cancel(): Boolean = false
}

class FileDownloadTask internal constructor(task: Task<TaskSnapshot>) : StorageTask<FileDownloadTask.TaskSnapshot>(task) {
    class TaskSnapshot internal constructor(val bytesTransferred: Long, val totalByteCount: Long)
}
