/*
 * Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here), only the members the launcher calls.
 * Nothing is sent: each entry is appended to filesDir/firebase/crashlytics.log of the running app.
 */
package com.google.firebase.crashlytics

import android.app.ActivityThread
import java.io.File

class FirebaseCrashlytics private constructor() {
    fun log(message: String) = write("log $message")

    fun recordException(throwable: Throwable) = write("exception ${throwable.stackTraceToString()}")

    fun setCustomKey(key: String, value: String) = write("key $key=$value")

    fun setCustomKey(key: String, value: Boolean) = write("key $key=$value")

    private fun write(entry: String) {
        // Firebase takes the app context from its init provider; the stand-in asks the process for it,
        // before its lock: an app that is being created holds the process's while it writes here.
        val file = File(ActivityThread.currentApplication().filesDir, "firebase/crashlytics.log")
        synchronized(this) {
            file.parentFile?.mkdirs()
            file.appendText("${System.currentTimeMillis()} $entry\n")
        }
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
