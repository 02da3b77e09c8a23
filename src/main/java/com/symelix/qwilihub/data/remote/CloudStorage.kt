/*
 * Downloads an image from Firebase Storage at folder/imageName into the app's internal files
 * directory, and skips the fetch when a file of that name already exists there. The started task
 * is kept so that cancelDownload can stop it. Progress callbacks write the total and transferred
 * byte counts into two public fields that callers can poll. Failures are reported to Crashlytics.
 */
package com.symelix.qwilihub.data.remote

import android.content.Context
import android.os.Environment
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.StorageTask
import com.symelix.qwilihub.analytics.firebaseEvents.CrashlyticsManagement
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

class CloudStorage  @Inject constructor(
     @ApplicationContext private val context: Context
)  {

    /**
     * Both progress fields start at 0 and change only in updateProgress; halfway through a
     * 2000-byte file, maxProgress reads 2000 and currentProgress reads 1000.
     */
    var maxProgress: Long = 0
    var currentProgress: Long = 0
    private val storageReference: StorageReference = FirebaseStorage.getInstance().reference

    /**
     * Holds only the latest started task, so a second download replaces the first and
     * cancelDownload then targets the newer one.
     */
    private lateinit var currentDownloadTask: StorageTask<*>
    private val crashlyticsManagement: CrashlyticsManagement by lazy { CrashlyticsManagement() }

    fun downloadInternalImage(folder: String, imageName: String) {
        val storagePath = "$folder/$imageName"

        val storageRef = storageReference.child(storagePath)
        // The local name uses only imageName, so "logos/a.png" and "banners/a.png" both map to
        // filesDir/a.png and whichever is requested second is skipped.
        val findFile = File( context.filesDir,"${imageName}")

        // An early return leaves currentDownloadTask as it was, so no new task is recorded for
        // files already on disk.
        if (findFile.exists() ) {
            return
        }

        val onSuccessListener = OnSuccessListener<FileDownloadTask.TaskSnapshot> { onDownloadSuccess(it) }
        val onFailureListener = OnFailureListener { reportDownloadError(it) }
        val onProgressListener = OnProgressListener<FileDownloadTask.TaskSnapshot> { updateProgress(taskSnapshot = it) }

        currentDownloadTask = storageRef.getFile(findFile)
            .addOnSuccessListener(onSuccessListener)
            .addOnFailureListener(onFailureListener)
            .addOnProgressListener(onProgressListener)
    }

    private fun onDownloadSuccess(snapshot: FileDownloadTask.TaskSnapshot) {

    }

    private fun reportDownloadError(exception: Exception) {
        CrashlyticsManagement().crashlyticsEvent(exception, "Download partner image error")
    }

    private fun updateProgress(taskSnapshot: FileDownloadTask.TaskSnapshot) {
        maxProgress = taskSnapshot.totalByteCount
        currentProgress = taskSnapshot.bytesTransferred
    }

    /**
     * Throws if no call to downloadInternalImage has yet started a download, because the lateinit
     * task field would still be unassigned.
     */
    fun cancelDownload() {
        currentDownloadTask.cancel()
    }

    private fun getAppSpecificAlbumStorageDir(albumName: String): File {
        val file = File(
            context .getExternalFilesDir(Environment.DIRECTORY_PICTURES), "partner_logo2.png"
        )
        Log.d("CloudStorage",file.absolutePath)
        if (!file.mkdirs() ) {
            Log.d("CloudStorage", "cloud storage:  Directory not created")

            file.mkdirs()
        }
        return file
    }

}
