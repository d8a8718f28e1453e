/*
 * Stand-in for Firebase Storage (firebase-storage, not served here), only what the launcher calls:
 * `reference.child(path).putFile(uri)`. The "upload" copies the file to filesDir/firebase/storage/<path> of the
 * running app and returns a completed gms Task (failed with the copy's exception when the copy fails).
 */
package com.google.firebase.storage

import android.app.ActivityThread
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File

class FirebaseStorage private constructor() {
    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseStorage()
    }
}

class StorageReference internal constructor(val path: String) {
    fun child(pathString: String) = StorageReference(if (path.isEmpty()) pathString else "$path/$pathString")

    /**
     * Real putFile returns an async UploadTask; this copies on the calling thread and returns a
     * finished Task.
     */
    fun putFile(uri: Uri): Task<Uri> = try {
        val target = File(ActivityThread.currentApplication().filesDir, "firebase/storage/$path")
        Tasks.forResult(Uri.fromFile(File(uri.path!!).copyTo(target, overwrite = true)))
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}
